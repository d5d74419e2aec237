/*
 * Supplies one HDynamicsListFragment per DynamicsCategory to a ViewPager, keeping soft references
 * to the fragments it creates, keyed by position. setData removes each fragment still alive from
 * the FragmentManager before it swaps the list. getItemPosition returning POSITION_NONE makes the
 * pager rebuild every page after notifyDataSetChanged instead of reusing old fragments.
 */
package com.lorrotro.sweetchat.friend.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.lorrotro.sweetchat.base.BaseHasRefreshFragment;
import com.lorrotro.sweetchat.base.BaseHasScrollToTopFragment;
import com.lorrotro.sweetchat.friend.entity.DynamicsCategory;
import com.lorrotro.sweetchat.friend.fragment.HDynamicsListFragment;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicsTabAdapter extends FragmentPagerAdapter {
    private List<DynamicsCategory> mData = new ArrayList<>();
    private FragmentManager mFragmentManager;
    /**
     * Soft references may be cleared by the GC; the map only serves to find fragments to remove in
     * removeAll.
     */
    private HashMap<Integer, SoftReference<BaseHasRefreshFragment>> mFragmentMap;


    public DynamicsTabAdapter(FragmentManager fm) {
        super(fm);
        mFragmentManager = fm;
        mFragmentMap = new HashMap<>();
    }

    /**
     * The order matters: old fragments are removed before the new list is added and the pager is
     * notified. A null list leaves the pager empty.
     */
    public void setData(List<DynamicsCategory> list) {
        mData.clear();
        removeAll();
        if (list != null)
            mData.addAll(list);

        notifyDataSetChanged();
    }

    public List<DynamicsCategory> getData() {
        return mData;
    }

    @Override
    public BaseHasScrollToTopFragment getItem(int position) {

        // A position past the end of the list gets a fragment built with a null category.
        HDynamicsListFragment fragment = HDynamicsListFragment.getInstance(mData.size() > position ? mData.get(position) : null, position);


        if (mFragmentMap != null) {
            mFragmentMap.put(position, new SoftReference<>(fragment));
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The index is not range-checked here, unlike getItem.
        DynamicsCategory messageCategory = mData.get(position);
        return messageCategory.getTitle();
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    private void removeAll() {
        // Commits and executes at once, so removal is done before notifyDataSetChanged. Fragments
        // already collected by the GC are skipped. Removal is allowed after state save, and other
        // exceptions are swallowed.
        try {
            if (mFragmentManager != null) {
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                if (mFragmentMap != null) {
                    for (Map.Entry<Integer, SoftReference<BaseHasRefreshFragment>> entry : mFragmentMap.entrySet()) {
                        SoftReference<BaseHasRefreshFragment> value = entry.getValue();
                        if (value != null && value.get() != null) {
                            transaction.remove(value.get());

                            value.clear();

                        }
                    }
                    transaction.commitAllowingStateLoss();
                    mFragmentManager.executePendingTransactions();
                }

            }
        } catch (Exception e) {
        }
        // The map is emptied even when the transaction failed or was skipped.
        mFragmentMap.clear();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


}
