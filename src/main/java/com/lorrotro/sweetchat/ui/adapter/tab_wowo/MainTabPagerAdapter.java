/*
 * Supplies the pages of a tab pager from a list of categories, one page per category, and picks
 * each page's fragment class from that category's type. It also remembers every fragment it
 * creates, by position, through a soft reference. setData uses that record to remove the old
 * fragments from the fragment manager before the new list is shown. Together with getItemPosition
 * returning POSITION_NONE, this makes a data change rebuild every page rather than reuse fragments
 * built for the old list.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_wowo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.model.tab_wowo.CategoryModel;
import com.lorrotro.sweetchat.ui.fragment.tab_wowo.HExploreFragment;
import com.lorrotro.sweetchat.ui.fragment.tab_wowo.HRelatedFragment;
import com.lorrotro.sweetchat.ui.fragment.tab_wowo.HTabAllFragment;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainTabPagerAdapter extends FragmentPagerAdapter {


    /**
     * Backing list. setData copies the given elements into it, so the caller's list object is not
     * kept. getData returns this live list itself.
     */
    private List<CategoryModel> mData = new ArrayList<>();

    private FragmentManager mFragmentManager;
    /**
     * Maps each position to the fragment most recently created for it. Soft references let the
     * garbage collector reclaim a page; removeAll then skips that entry because get() returns
     * null.
     */
    private HashMap<Integer, SoftReference<Fragment>> mFragmentMap;

    public MainTabPagerAdapter(FragmentManager fm) {
        super(fm);
        this.mFragmentManager = fm;
        mFragmentMap = new HashMap<>();
    }

    public MainTabPagerAdapter(FragmentManager fm, List data) {
        this(fm);
        setData(data);
    }

    /**
     * Order matters here. Fragments are removed while the map still holds them, and
     * notifyDataSetChanged comes last so the pager asks for fresh pages. A null list leaves the
     * adapter empty.
     */
    public void setData(List datas) {
        mData.clear();
        removeAll();
        if (datas != null) {
            mData.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public List<CategoryModel> getData() {
        return mData;
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or past the end of the list leaves model null, which falls through to the
        // last branch.
        CategoryModel model = null;
        if (mData.size() > position) {
            model = mData.get(position);
        }

        BaseFragment fragment;
        // Example: cate_type 1 gives HTabAllFragment and 2 gives HExploreFragment. Any other
        // value, or no model at all, gives HRelatedFragment. Each branch overwrites the map entry
        // for this position.
        if (model != null && model.getCate_type() == 1) {
            fragment = new HTabAllFragment();
            if (mFragmentMap != null) {
                mFragmentMap.put(position, new SoftReference<>(fragment));
            }
        } else if (model != null && model.getCate_type() == 2) {
            fragment = new HExploreFragment();
            if (mFragmentMap != null) {
                mFragmentMap.put(position, new SoftReference<>(fragment));
            }
        } else {
            fragment = new HRelatedFragment();
            if (mFragmentMap != null) {
                mFragmentMap.put(position, new SoftReference<>(fragment));
            }
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mData.get(position).getCate_name();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * FragmentPagerAdapter reuses any fragment it finds already in the manager, so the tracked
     * ones are removed here. executePendingTransactions applies the removal at once, before
     * notifyDataSetChanged runs. commitAllowingStateLoss lets the commit go through even after the
     * host has saved its state.
     */
    private void removeAll() {
        try {

            if (mFragmentManager != null) {
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                if (mFragmentMap != null) {
                    for (Map.Entry<Integer, SoftReference<Fragment>> entry : mFragmentMap.entrySet()) {
                        SoftReference<Fragment> model = entry.getValue();
                        if (model != null && model.get() != null) {
                            transaction.remove(model.get());
                            model.clear();
                        }
                    }
                    transaction.commitAllowingStateLoss();
                    mFragmentManager.executePendingTransactions();
                }
            }

        } catch (Exception e) {


        }
        // The map is emptied whether or not the removal above succeeded.
        mFragmentMap.clear();
    }

    public void notifyFragmentRefresh(int tabPosition) {

        if (mFragmentMap.containsKey(tabPosition)) {
            SoftReference<Fragment> softReference = mFragmentMap.get(tabPosition);
            if (softReference != null) {

                Fragment fragment = softReference.get();

            }
        }

    }

    /**
     * Returns POSITION_NONE so that every page is recreated after notifyDataSetChanged().
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
