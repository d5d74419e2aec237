/*
 * Supplies a ViewPager with one HBottleVoiceItemFragment per ThemeItem, so the page count equals
 * the size of the list last passed to setData. Each page's fragment is built once from its
 * ThemeItem and the matching HBottleVoiceActivity.TOP_TYPE entry, then reused from a
 * position-keyed cache, while page titles come from the types array.
 */
package com.lorrotro.sweetchat.drift_bottle.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorrotro.sweetchat.drift_bottle.activity.HBottleVoiceActivity;
import com.lorrotro.sweetchat.drift_bottle.fragment.HBottleVoiceItemFragment;
import com.lorrotro.sweetchat.drift_bottle.model.ThemeItem;
import com.lorrotro.sweetchat.msg.fragment.BaseHasPullToRefreshFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BottleVoiceAdapter extends FragmentPagerAdapter {
    private String[] types;
    /**
     * Fragment cache keyed by page position; setData leaves it untouched, so a position keeps the
     * fragment first built for it.
     */
    private HashMap<Integer, BaseHasPullToRefreshFragment> fragments;
    private List<ThemeItem> mDriftBottleList;

    public BottleVoiceAdapter(FragmentManager fm, String[] type) {
        super(fm);
        this.types = type;
        fragments = new HashMap<>();
        mDriftBottleList = new ArrayList<>();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not show; null empties the pager.
     */
    public void setData(List data) {
        mDriftBottleList.clear();
        if (data != null) {
            mDriftBottleList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<ThemeItem> getData() {
        return mDriftBottleList;
    }

    @Override
    public BaseHasPullToRefreshFragment getItem(int position) {
        if (fragments.containsKey(position)) {
            return fragments.get(position);
        }
        HBottleVoiceItemFragment fragment = HBottleVoiceItemFragment.getInstance(mDriftBottleList.get(position), getTopType(position));
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return mDriftBottleList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the end of types reuse the last title, e.g. three titles and position 5
        // give types[2]; types must hold at least one entry.
        if (position >= types.length) {
            return types[types.length - 1];
        }
        return types[position];
    }


    private String getTopType(int position) {
        if (position >= HBottleVoiceActivity.TOP_TYPE.length) {
            position = HBottleVoiceActivity.TOP_TYPE.length - 1;
        }
        return HBottleVoiceActivity.TOP_TYPE[position];
    }
}
