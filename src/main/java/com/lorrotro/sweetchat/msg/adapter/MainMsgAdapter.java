/*
 * A two-page pager: page 0 is the message fragment in MESSAGE mode and page 1 is the friend
 * fragment.
 */
package com.lorrotro.sweetchat.msg.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorrotro.sweetchat.msg.fragment.HFriendNewFragment;
import com.lorrotro.sweetchat.msg.fragment.HMsgFragment;

/**
 * 消息页的两页: conversations and notices, then friends.
 */
public class MainMsgAdapter extends FragmentPagerAdapter {

    public MainMsgAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return HMsgFragment.getInstance(HMsgFragment.MESSAGE);
        }
        // Since getCount is 2, only position 1 reaches this line, and it is passed on to the
        // friend fragment.
        return HFriendNewFragment.getInstance(position);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
