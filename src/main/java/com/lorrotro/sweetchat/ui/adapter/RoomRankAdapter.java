/*
 * A three-page pager whose pages are HItemRankFragment instances. Each is created with the
 * constructor's rank type and room id plus its page position. Each created fragment is also
 * recorded in a position-keyed map of soft references.
 */
package com.lorrotro.sweetchat.ui.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorrotro.sweetchat.ui.fragment.HItemRankFragment;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class RoomRankAdapter extends FragmentPagerAdapter {
    private FragmentManager mFragmentManager;
    /**
     * Maps a page position to its latest fragment. Soft references let the system reclaim an entry
     * under memory pressure.
     */
    private HashMap<Integer, SoftReference<HItemRankFragment>> mFragmentMap;
    private int ranktype;
    private String roomid;

    public RoomRankAdapter(FragmentManager fm, int ranktype, String roomid) {
        super(fm);
        mFragmentManager = fm;
        mFragmentMap = new HashMap<>();
        this.ranktype = ranktype;
        this.roomid = roomid;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public HItemRankFragment getItem(int position) {
        // getInstance takes the rank type, the page position and the room id, in that order.
        HItemRankFragment contentFragment = HItemRankFragment.getInstance(ranktype, position, roomid);// 在这里传递参数给fragment
        if (mFragmentMap != null) {
            // A second call for the same position replaces the earlier entry, so the map holds at
            // most one fragment per position.
            mFragmentMap.put(position, new SoftReference<>(contentFragment));
        }
        return contentFragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged remove and re-instantiate every page.
        return POSITION_NONE;
    }
}
