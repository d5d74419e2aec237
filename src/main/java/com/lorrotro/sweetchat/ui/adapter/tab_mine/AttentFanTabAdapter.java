/*
 * Supplies a two-page pager of HAttentFanFragment instances that differ only in their "type"
 * argument: 0 at position 0 and 1 at position 1. Both fragments are created once in the
 * constructor, and every getItem call returns the same instances.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_mine;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorrotro.sweetchat.ui.fragment.tab_mine.HAttentFanFragment;

public class AttentFanTabAdapter extends FragmentPagerAdapter {
    HAttentFanFragment attentFragment;
    HAttentFanFragment fanFragment;

    public AttentFanTabAdapter(FragmentManager fm) {
        super(fm);
        //添加第一个Fragment
        Bundle data = new Bundle();
        // The "type" argument is the only difference between the two pages, and setArguments has
        // to run before the fragment is attached.
        data.putInt("type", 0);
        attentFragment = new HAttentFanFragment();
        attentFragment.setArguments(data);

        //添加第二个Fragment
        Bundle data_two = new Bundle();
        data_two.putInt("type", 1);
        fanFragment = new HAttentFanFragment();
        fanFragment.setArguments(data_two);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {      //根据position来添加fragment
            case 0:
                return attentFragment;
            case 1:
                return fanFragment;
        }
        // Positions other than 0 and 1 return null; getCount keeps the pager to those two.
        return null;
    }

    @Override
    public int getCount() {
        return 2;               //返回fragment的总个数
    }

}
