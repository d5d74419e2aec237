/*
 * Supplies a three-page ViewPager where each page is a GameItemFragment built from the rank type,
 * the page position and the room id given at construction.
 */
package com.lorrotro.sweetchat.ui.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorrotro.sweetchat.model.tab_wowo.CategoryModel;
import com.lorrotro.sweetchat.ui.fragment.GameItemFragment;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

public class GameItemAdapter extends FragmentPagerAdapter {
    private FragmentManager mFragmentManager;
    /**
     * Maps page position to a soft reference of the fragment made for it, so the map does not keep
     * fragments from being collected.
     */
    private HashMap<Integer, SoftReference<GameItemFragment>> mFragmentMap;
    private int ranktype;
    private String roomid;


    public GameItemAdapter(FragmentManager fm, int ranktype, String roomid) {
        super(fm);

        mFragmentManager = fm;
        mFragmentMap = new HashMap<Integer, SoftReference<GameItemFragment>>();
        this.ranktype = ranktype;
        this.roomid = roomid;
    }

    @Override
    public GameItemFragment getItem(int position) {
        GameItemFragment fragment = GameItemFragment.getInstance(ranktype,
                position, roomid);
        if (mFragmentMap != null) {
            mFragmentMap.put(position, new SoftReference<GameItemFragment>(
                    fragment));

        }
        return fragment;

    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every current page as stale, so notifyDataSetChanged makes the pager
        // drop and rebuild its pages.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    public List<CategoryModel> getData() {
        return null;
    }

}
