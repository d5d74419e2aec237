/*
 * Supplies a fixed three-page pager of rank fragments. Each fragment is built from the rank type
 * and room id given at construction plus its page position, and is also remembered by position in
 * a map of soft references.
 */
package com.lorrotro.sweetchat.ui.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorrotro.sweetchat.model.tab_wowo.CategoryModel;
import com.lorrotro.sweetchat.ui.fragment.HItemRankFragment;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

public class ItemRankAdapter extends FragmentPagerAdapter {

    /**
     * Filled by getItem and keyed by page position. Soft references let the fragments be collected
     * under memory pressure, so an entry may read back as null.
     */
    private HashMap<Integer, SoftReference<HItemRankFragment>> mFragmentMap;
    private FragmentManager mFragmentManager;
    private int ranktype;
    private String roomid;

    public ItemRankAdapter(FragmentManager paramFragmentManager, int type, String roomid){
        super(paramFragmentManager);
        this.mFragmentManager = paramFragmentManager;
        this.mFragmentMap = new HashMap<>();
        this.ranktype=type;
        this.roomid=roomid;

    }
    @Override
    public HItemRankFragment getItem(int position) {
        HItemRankFragment localHomeSecondFragment = HItemRankFragment.getInstance(ranktype, position, roomid);
        if (this.mFragmentMap != null)
            this.mFragmentMap.put(Integer.valueOf(position), new SoftReference(localHomeSecondFragment));
        return localHomeSecondFragment;
    }
    /**
     * Returning POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged,
     * so each page is instantiated again.
     */
    public int getItemPosition(Object paramObject) {
        return POSITION_NONE;
    }

    public List<CategoryModel> getData() {
        return null;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public int getCount() {
        // The count is fixed, so getItem only ever receives positions 0, 1 and 2.
        return 3;
    }

}
