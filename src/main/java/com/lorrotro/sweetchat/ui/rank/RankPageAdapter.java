/*
 * Pages a fixed three HRankFragment instances. They share one rank type and room id and differ
 * only by position. Each created fragment is also stored in mFragmentMap under a soft reference.
 * Because getItemPosition returns POSITION_NONE, notifyDataSetChanged treats every page as
 * changed.
 */
package com.lorrotro.sweetchat.ui.rank;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorrotro.sweetchat.model.tab_wowo.CategoryModel;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

/*
 * rank 主页 adapter
 * */
public class RankPageAdapter extends FragmentPagerAdapter {
    private FragmentManager mFragmentManager;
    private HashMap<Integer, SoftReference<HRankFragment>> mFragmentMap;
    private int ranktype = 0;
    private String roomid = null;

    public RankPageAdapter(FragmentManager fm, int ranktype, String roomid) {
        super(fm);
        mFragmentManager = fm;
        mFragmentMap = new HashMap<Integer, SoftReference<HRankFragment>>();
        this.ranktype = ranktype;
        this.roomid = roomid;
    }

    public List<CategoryModel> getData() {
        // Always returns null.
        return null;
    }

    @Override
    public HRankFragment getItem(int position) {
        // The position is passed to the factory along with the shared rank type and room id.
        HRankFragment fragment = HRankFragment.getInstance(ranktype, position, roomid);
        if (mFragmentMap != null) {
            mFragmentMap.put(position, new SoftReference<HRankFragment>(fragment));
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count stays at 3 whatever ranktype or roomid hold.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public int getItemPosition(Object item) {
        return POSITION_NONE;
    }
}
