/*
 * Supplies a tab pager with one page per CategoryModel, titled by its cate_name, where the
 * fragment class is chosen by position, not by category: position 1 gets HMatchFragment, 2 gets
 * HDriftBottleMainFragment and any other HSingleFragment. Each fragment getItem creates is
 * remembered through a soft reference, so setData can remove those fragments from the
 * FragmentManager before the new list takes effect, and getItemPosition lets the pager rebuild
 * every page.
 */
package com.lorrotro.sweetchat.drift_bottle.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.lorrotro.sweetchat.drift_bottle.fragment.HDriftBottleMainFragment;
import com.lorrotro.sweetchat.drift_bottle.fragment.HMatchFragment;
import com.lorrotro.sweetchat.model.tab_wowo.CategoryModel;
import com.lorrotro.sweetchat.ui.fragment.tab_wowo.HSingleFragment;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabExploreAdapter extends FragmentPagerAdapter {

    private List<CategoryModel> mData = new ArrayList<>();
    /**
     * Fragments created by getItem, keyed by position; the garbage collector may clear an entry,
     * and removeAll then skips it.
     */
    private HashMap<Integer, SoftReference<Fragment>> mFragmentMap;
    private FragmentManager mFragmentManager;

    public TabExploreAdapter(FragmentManager fm) {
        super(fm);
        this.mFragmentManager = fm;
        mFragmentMap = new HashMap<>();
    }

    public TabExploreAdapter(FragmentManager fm, List data) {
        this(fm);
        setData(data);
    }

    /**
     * Old fragments are removed before notifyDataSetChanged, so the pager calls getItem for fresh
     * pages instead of reattaching the ones FragmentPagerAdapter finds by tag.
     */
    public void setData(List data) {
        mData.clear();
        removeAll();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<CategoryModel> getData() {
        return mData;
    }

    @Override
    public Fragment getItem(int position) {
        // Always builds a new fragment; FragmentPagerAdapter calls getItem only when no fragment
        // for that page is already in the FragmentManager.
        Fragment fragment;
        if (position == 1) {
            fragment = new HMatchFragment();
            if (mFragmentMap != null) {
                mFragmentMap.put(position, new SoftReference<Fragment>(fragment));
            }
        } else if (position == 2) {
            fragment = new HDriftBottleMainFragment();
            if (mFragmentMap != null) {
                mFragmentMap.put(position, new SoftReference<Fragment>(fragment));
            }
        } else {
            fragment = new HSingleFragment();
            if (mFragmentMap != null) {
                mFragmentMap.put(position, new SoftReference<Fragment>(fragment));
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mData.get(position).getCate_name();
    }


    @Override
    public int getItemPosition(Object object) {
        // 在notifyDataSetChanged时返回POSITION_NONE，强制更新
        return POSITION_NONE;
    }

    private void removeAll() {
        try {
            if (mFragmentManager != null) {
                FragmentTransaction ft = mFragmentManager.beginTransaction();
                if (mFragmentMap != null) {
                    for (Map.Entry<Integer, SoftReference<Fragment>> entry : mFragmentMap.entrySet()) {
                        SoftReference<Fragment> reference = entry.getValue();
                        Fragment fragment = reference != null ? reference.get() : null;
                        if (fragment != null) {
                            ft.remove(fragment);
                            reference.clear();
                        }
                    }

                    // commitAllowingStateLoss lets the removal go through even after state is
                    // saved, and executePendingTransactions applies it at once so the following
                    // notify sees the fragments gone.
                    ft.commitAllowingStateLoss();
                    mFragmentManager.executePendingTransactions();
                }
            }
        } catch (Exception e) {
        }

        // Cleared even when the transaction throws, so entries never outlive a setData.
        mFragmentMap.clear();
    }
}
