/*
 * Pages one HRankTabFragment per entry of the ranktype array. Each fragment is given its code, its
 * position and the room id. Created fragments are kept in mFragmentMap under soft references.
 * POSITION_NONE from getItemPosition makes every page count as changed on notifyDataSetChanged.
 */
package com.lorrotro.sweetchat.ui.rank;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/*
 * 排行榜 tab adapter
 * */
public class RankTabAdapter extends FragmentPagerAdapter {
    private FragmentManager mFragmentManager;
    private HashMap<Integer, SoftReference<HRankTabFragment>> mFragmentMap;
    private int[] ranktype;
    private String roomid;

    public RankTabAdapter(FragmentManager fm, int[] ranktype, String roomid) {
        super(fm);
        mFragmentManager = fm;
        mFragmentMap = new HashMap<Integer, SoftReference<HRankTabFragment>>();
        this.ranktype = ranktype;
        this.roomid = roomid;
    }

    public int[] getData() {
        // Returns the adapter's own array, so changes made by a caller also change what later
        // fragments receive.
        return ranktype;
    }

    @Override
    public HRankTabFragment getItem(int position) {
        // Indexing ranktype by position is in range only because getCount returns the array's
        // length. For {4, 5}, position 1 gets 5.
        HRankTabFragment fragment = HRankTabFragment.getInstance(ranktype[position], position, roomid);
        if (mFragmentMap != null) {
            mFragmentMap.put(position, new SoftReference<HRankTabFragment>(fragment));
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return ranktype.length;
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
