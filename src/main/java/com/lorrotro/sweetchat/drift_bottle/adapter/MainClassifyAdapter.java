/*
 * Backs a ViewPager with one HMySoundFragment per ThemeItem; getCount follows the list last given
 * to setData, and titles come from types. getItem builds a page's fragment once, from its
 * ThemeItem and the HMyVoiceActivity.TOP_TYPE entry at that position, then returns the cached
 * instance.
 */
package com.lorrotro.sweetchat.drift_bottle.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorrotro.sweetchat.drift_bottle.activity.HMyVoiceActivity;
import com.lorrotro.sweetchat.drift_bottle.fragment.HMySoundFragment;
import com.lorrotro.sweetchat.drift_bottle.model.ThemeItem;
import com.lorrotro.sweetchat.msg.fragment.BaseHasPullToRefreshFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainClassifyAdapter extends FragmentPagerAdapter {
    private String[] types;
    /**
     * Cache keyed by page position; setData does not clear it.
     */
    private HashMap<Integer, BaseHasPullToRefreshFragment> fragments;
    private List<ThemeItem> mDriftBottleList;

    public MainClassifyAdapter(FragmentManager fm, String[] type) {
        super(fm);
        this.types = type;
        fragments = new HashMap<>();
        mDriftBottleList = new ArrayList<>();
    }

    /**
     * The null check lets setData(null) empty the pager; notifyDataSetChanged makes the pager ask
     * getCount again.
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
        HMySoundFragment fragment = HMySoundFragment.getInstance(mDriftBottleList.get(position), getTopType(position));
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return mDriftBottleList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position >= types.length) {
            return types[types.length - 1];
        }
        return types[position];
    }


    private String getTopType(int position) {
        // Clamps like getPageTitle: a position at or past TOP_TYPE.length uses its last entry,
        // e.g. length 2 and position 4 give TOP_TYPE[1].
        if (position >= HMyVoiceActivity.TOP_TYPE.length) {
            position = HMyVoiceActivity.TOP_TYPE.length - 1;
        }
        return HMyVoiceActivity.TOP_TYPE[position];
    }
}
