/*
 * Supplies one HGiftLogFragment per entry of the type array, and each fragment gets the room id
 * under the key "roomid". The first page is created once in the constructor and is returned on
 * every request for position 0. Any other position gets a new fragment with its own copy of the
 * argument bundle.
 */
package com.lorrotro.sweetchat.ui.adapter.chatroom;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorrotro.sweetchat.ui.fragment.gift.HGiftLogFragment;

public class GiftRBLogPagerAdapter extends FragmentPagerAdapter {
    Bundle params;
    HGiftLogFragment giftLogFragment;
    String[] type;

    /**
     * The length of the type array fixes the page count, so an empty array yields no pages.
     */
    public GiftRBLogPagerAdapter(FragmentManager fm, String roomid, String[] type) {
        super(fm);
        params = new Bundle();
        params.putSerializable("roomid", roomid);
        giftLogFragment = new HGiftLogFragment();
        giftLogFragment.setArguments(params);
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = giftLogFragment;
                break;
            case 1:
            default:
                HGiftLogFragment page = new HGiftLogFragment();
                // Copying the bundle keeps later pages from sharing the argument object held by
                // the first page.
                page.setArguments(new Bundle(params));
                fragment = page;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return type.length;
    }
}
