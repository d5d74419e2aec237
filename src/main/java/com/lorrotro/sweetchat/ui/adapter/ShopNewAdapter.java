/*
 * Pages a two-tab shop: position 0 is a HShopNewDiamondFragment and position 1 a
 * HShopNewGoldFragment. Both are created once, and getItem hands each one out with a fresh Bundle
 * holding the current page and a use_account code of 2 or 1.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorrotro.sweetchat.ui.fragment.HShopNewDiamondFragment;
import com.lorrotro.sweetchat.ui.fragment.HShopNewGoldFragment;

public class ShopNewAdapter extends FragmentPagerAdapter {
    /**
     * This value is copied into the arguments only inside getItem, so setPage has to be called
     * before the pager first asks for a fragment.
     */
    private int page = 0;
    private HShopNewDiamondFragment oneFragment;
    private HShopNewGoldFragment twoFragment;

    public ShopNewAdapter(FragmentManager fm) {
        super(fm);
        oneFragment = new HShopNewDiamondFragment();
        twoFragment = new HShopNewGoldFragment();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        Bundle b;
        switch (position) {
            case 0:
                b = new Bundle();
                b.putInt("page", page);
                b.putInt("use_account", 2);//钻石
                oneFragment.setArguments(b);
                fragment = oneFragment;
                break;
            case 1:
                b = new Bundle();
                b.putInt("page", page);
                b.putInt("use_account", 1);//金币
                twoFragment.setArguments(b);
                fragment = twoFragment;
                break;
        }
        // Positions other than 0 and 1 return null; getCount limits the pager to these two.
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
