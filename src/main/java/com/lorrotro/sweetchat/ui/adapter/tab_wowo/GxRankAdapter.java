/*
 * Supplies ViewPager pages, one fragment per CategoryModel, each titled by its category name.
 * Position 0 gets an HCpRankFragment, position 1 an HQmRankFragment, and every later position an
 * HSeriesRankFragment. Each fragment created is remembered by position through a soft reference.
 * setData first removes those fragments from the FragmentManager and then notifies, and
 * getItemPosition forces every page to be rebuilt, so the pager shows fresh fragments for the new
 * list.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_wowo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.lorrotro.sweetchat.model.tab_wowo.CategoryModel;
import com.lorrotro.sweetchat.ui.fragment.HCpRankFragment;
import com.lorrotro.sweetchat.ui.fragment.HQmRankFragment;
import com.lorrotro.sweetchat.ui.fragment.HSeriesRankFragment;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GxRankAdapter extends FragmentPagerAdapter {

    private FragmentManager mFragmentManager;
    /**
     * Maps each position to the fragment last created for it. Soft references keep the map from
     * holding a fragment alive. Entries are read only by removeAll and notifyFragmentRefresh.
     */
    private HashMap<Integer, SoftReference<Fragment>> mFragmentMap;
    /**
     * Copy of the list given to setData; its size is the page count.
     */
    private List<CategoryModel> mData = new ArrayList<>();

    public GxRankAdapter(FragmentManager fm) {
        super(fm);
        mFragmentManager = fm;
        mFragmentMap = new HashMap<>();
    }

    /**
     * The list is raw-typed, but getPageTitle reads its elements as CategoryModel.
     */
    public GxRankAdapter(FragmentManager fm, List list) {
        this(fm);
        setData(list);
    }

    /**
     * Old fragments must be removed before notifyDataSetChanged. FragmentPagerAdapter finds pages
     * in the FragmentManager by a tag built from the position, so a fragment left there would be
     * reused instead of calling getItem. A null list leaves the pager empty.
     */
    public void setData(List list) {
        mData.clear();
        removeAll();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<CategoryModel> getData() {
        return mData;
    }

    @Override
    public Fragment getItem(int position) {
        CategoryModel model = null;
        if (mData.size() > position) {
            model = mData.get(position);
        }
        Fragment fragment = null;
        // The fragment type depends only on the position. With four categories, the pages are
        // HCpRankFragment, HQmRankFragment, then HSeriesRankFragment twice.
        if (position == 0) {
            //CP
            fragment = new HCpRankFragment();
            if (mFragmentMap != null) {
                mFragmentMap.put(position, new SoftReference<Fragment>(fragment));
            }
        } else if (position == 1) {
            fragment = new HQmRankFragment();
            if (mFragmentMap != null) {
                mFragmentMap.put(position, new SoftReference<Fragment>(fragment));
            }
        } else {
            fragment = new HSeriesRankFragment();
            if (mFragmentMap != null) {
                mFragmentMap.put(position, new SoftReference<Fragment>(fragment));
            }
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Expects a position below getCount.
        return mData.get(position).getCate_name();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Removes, in one transaction, every fragment still reachable through the map. Entries whose
     * reference is already cleared are skipped.
     */
    private void removeAll() {
        try {
            if (mFragmentManager != null) {
                FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
                if (mFragmentMap != null) {
                    Set<Map.Entry<Integer, SoftReference<Fragment>>> entrySet = mFragmentMap.entrySet();
                    SoftReference<Fragment> sr;
                    for (Map.Entry<Integer, SoftReference<Fragment>> entry : entrySet) {
                        sr = entry.getValue();
                        if (sr != null) {
                            if (sr.get() != null) {
                                fragmentTransaction.remove(sr.get());
                                // Cleared once its removal is queued, so the fragment is no longer
                                // reachable through the map.
                                sr.clear();
                            }
                        }
                    }
                    // Executed right away so the old pages are gone before notifyDataSetChanged
                    // asks for new ones. Committed allowing state loss so removal also works after
                    // state is saved; any other failure is swallowed.
                    fragmentTransaction.commitAllowingStateLoss();
                    mFragmentManager.executePendingTransactions();
                }
            }
        } catch (Exception e) {

        }
        // Runs even when the transaction throws, so the map always starts empty for the next data
        // set.
        mFragmentMap.clear();
    }

    public void notifyFragmentRefresh(int position) {
        if (mFragmentMap.containsKey(position)) {
            SoftReference<Fragment> sr = mFragmentMap.get(position);
            if (sr != null) {
                sr.get();
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for every page makes the pager destroy and re-request all pages on each
        // notifyDataSetChanged, which lets setData replace them.
        return PagerAdapter.POSITION_NONE;
    }

}
