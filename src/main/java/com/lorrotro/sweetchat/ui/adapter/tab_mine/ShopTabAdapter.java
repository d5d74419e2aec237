/*
 * Builds the six pages of a shop ViewPager, each a fragment created once with the adapter and
 * returned for its fixed position. Each time getItem hands out a page, it gives that fragment a
 * new Bundle carrying use_account. A fragment therefore receives whatever value setUse_account
 * last set before its page was requested. FragmentPagerAdapter calls getItem only when the
 * FragmentManager does not already hold that page's fragment.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_mine;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorrotro.sweetchat.ui.fragment.tab_mine.FlutterFragment;
import com.lorrotro.sweetchat.ui.fragment.tab_mine.HShopDriverFragment;
import com.lorrotro.sweetchat.ui.fragment.tab_mine.HShopHeadFragment;
import com.lorrotro.sweetchat.ui.fragment.tab_mine.HShopQipaoFragment;
import com.lorrotro.sweetchat.ui.fragment.tab_mine.HShopThemeFragment;
import com.lorrotro.sweetchat.ui.fragment.tab_mine.PropFragment;

public class ShopTabAdapter extends FragmentPagerAdapter {

    /**
     * Starts at 2 and is written into each page's arguments under the key "use_account".
     */
    private int use_account = 2;

    HShopHeadFragment headFragment = new HShopHeadFragment();
    HShopDriverFragment driverFragment = new HShopDriverFragment();
    HShopQipaoFragment qpFragment = new HShopQipaoFragment();
    HShopThemeFragment themeFragment = new HShopThemeFragment();
    FlutterFragment luckidFragment = new FlutterFragment();
    PropFragment propFragment = new PropFragment();

    public ShopTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        Bundle bundle;
        switch (i) {
            case 0:
                // The key is put after setArguments and still reaches the fragment, because the
                // fragment reads its arguments from this same Bundle object.
                driverFragment.setArguments(bundle = new Bundle());
                bundle.putInt("use_account",use_account);
                return driverFragment;
            case 1:
                headFragment.setArguments(bundle = new Bundle());
                bundle.putInt("use_account",use_account);
                return headFragment;
            case 2:
                themeFragment.setArguments(bundle = new Bundle());
                bundle.putInt("use_account",use_account);
                return themeFragment;
            case 3:
                qpFragment.setArguments(bundle = new Bundle());
                bundle.putInt("use_account",use_account);
                return qpFragment;
            case 4:
                luckidFragment.setArguments(bundle = new Bundle());
                bundle.putInt("use_account",use_account);
                return luckidFragment;
            case 5:
                propFragment.setArguments(bundle = new Bundle());
                bundle.putInt("use_account",use_account);
                return propFragment;
        }
        // Returned only for a position outside 0–5, which the pager does not request while
        // getCount is 6.
        return null;
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of cases in getItem, or the extra position yields null.
        return 6;
    }

    /**
     * Affects only later getItem calls; fragments already handed out keep the Bundle they were
     * given, so call this before the pages are created.
     */
    public void setUse_account(int use_account) {
        this.use_account = use_account;
    }
}
