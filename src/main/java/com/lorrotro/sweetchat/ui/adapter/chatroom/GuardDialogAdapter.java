/*
 * Returns the caller's fragments by index, giving the same instances each time, and takes the page
 * count from the list.
 */
package com.lorrotro.sweetchat.ui.adapter.chatroom;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorrotro.sweetchat.base.BaseFragment;

import java.util.List;

/**
 * Pages a fixed list of fragments in list order.
 */
public class GuardDialogAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> mFragments;

    public GuardDialogAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public BaseFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is never called.
        return mFragments != null ? mFragments.size() : 0;
    }
}
