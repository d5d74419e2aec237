package com.lorrotro.sweetchat.ui.adapter.search;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorrotro.sweetchat.ui.fragment.search.HSearchPeopleFragment;
import com.lorrotro.sweetchat.ui.fragment.search.HSearchRoomFragment;

/**
 * The two search pages, in the order of the search screen's titles: rooms, then users.
 */
public class SearchTabAdapter extends FragmentPagerAdapter {

    public SearchTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            return new HSearchPeopleFragment();
        }
        return new HSearchRoomFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
