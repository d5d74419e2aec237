/*
 * Supplies the seven pages of a ViewPager, mapping each position to one fragment instance created
 * along with the adapter. The fragments are fields, so getItem returns the same object each time
 * for a given position. FragmentPagerAdapter keeps pages it has created in the FragmentManager, so
 * each page is built once per adapter.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_mine;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorrotro.sweetchat.ui.fragment.tab_mine.HShopMyDriverFragment;
import com.lorrotro.sweetchat.ui.fragment.tab_mine.HShopMyHeadFragment;
import com.lorrotro.sweetchat.ui.fragment.tab_mine.HShopMyQipaoFragment;
import com.lorrotro.sweetchat.ui.fragment.tab_mine.HShopMyThemeFragment;
import com.lorrotro.sweetchat.ui.fragment.tab_mine.MyFlutterFragment;
import com.lorrotro.sweetchat.ui.fragment.tab_mine.MyLightFragment;
import com.lorrotro.sweetchat.ui.fragment.tab_mine.MyPropFragment;

public class ShopMyTabAdapter extends FragmentPagerAdapter {

    HShopMyHeadFragment headFragment = new HShopMyHeadFragment();
    HShopMyDriverFragment driverFragment = new HShopMyDriverFragment();
    HShopMyQipaoFragment qpFragment = new HShopMyQipaoFragment();
    HShopMyThemeFragment themeFragment = new HShopMyThemeFragment();
    MyFlutterFragment flutterFragment = new MyFlutterFragment();
    MyLightFragment lightFragment = new MyLightFragment();
    MyPropFragment myPropFragment = new MyPropFragment();

    public ShopMyTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        // Page order is fixed here and differs from the field order: 0 is the driver page, 1 head,
        // 2 theme, 3 qp, then flutter, light and prop.
        switch (i) {
            case 0:
                return driverFragment;
            case 1:
                return headFragment;
            case 2:
                return themeFragment;
            case 3:
                return qpFragment;
            case 4:
                return flutterFragment;
            case 5:
                return lightFragment;
            case 6:
                return myPropFragment;
        }
        // Reached only for a position outside 0–6, which the pager does not request while getCount
        // returns 7.
        return null;
    }

    @Override
    public int getCount() {
        // Must match the number of cases in getItem; raising it without adding a case makes
        // getItem return null for the extra page.
        return 7;
    }

}
