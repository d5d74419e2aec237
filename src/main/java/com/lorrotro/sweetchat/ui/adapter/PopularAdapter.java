/*
 * Supplies one HPopularFragment page per entry in the ranktype array, passing each new fragment
 * its rank type, page index and room id.
 */
package com.lorrotro.sweetchat.ui.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorrotro.sweetchat.ui.fragment.HPopularFragment;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class PopularAdapter extends FragmentPagerAdapter {

    private FragmentManager mFragmentManager;
    /**
     * Filled in getItem with soft references keyed by page index, so the garbage collector may
     * drop entries.
     */
    private HashMap<Integer, SoftReference<HPopularFragment>> mFragmentMap;

    private int[] ranktype;
    private String roomid;

    public PopularAdapter(FragmentManager fm, int[] list, String roomid) {
        super(fm);
        this.mFragmentManager = fm;
        mFragmentMap = new HashMap<>();
        ranktype = list;
        this.roomid = roomid;
    }

    public int[] getData() {
        return ranktype;
    }


    @Override
    public HPopularFragment getItem(int position) {
        HPopularFragment fragment = HPopularFragment.getInstance(ranktype[position], position, roomid);
        if (mFragmentMap != null) {
            mFragmentMap.put(position, new SoftReference<>(fragment));
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return ranktype.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard and rebuild every page on notifyDataSetChanged.
        return POSITION_NONE;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Every page has an empty title.
        return "";
    }
}
