/*
 * Supplies ViewPager pages, one HRoomListFragment per CategoryModel, each titled by its category
 * name. When type is explore, each category is tagged with that type and the adapter's country
 * before its fragment is built. Fragments are tracked by position through soft references so
 * setData can remove them from the FragmentManager before notifying. getItemPosition makes every
 * page be recreated after each change.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_wowo;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.lorrotro.sweetchat.base.BaseLazyFragment;
import com.lorrotro.sweetchat.model.tab_wowo.CategoryModel;
import com.lorrotro.sweetchat.ui.fragment.tab_wowo.HRoomListFragment;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HomeCategoryPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager mFragmentManager;
    /**
     * Maps each position to the fragment last built for it, through soft references. removeAll
     * uses the map to find the fragments to take out.
     */
    private HashMap<Integer, SoftReference<BaseLazyFragment>> mFragmentMap;
    private List<CategoryModel> mData = new ArrayList<>();
    /**
     * Only the value explore changes behaviour; null or any other value leaves categories
     * untouched.
     */
    private String type;
    /**
     * Copied into each category when type is explore. Only fragments created afterwards, such as
     * after setData, see a new value.
     */
    private String country;

    public HomeCategoryPagerAdapter(FragmentManager fm) {
        super(fm);
        mFragmentManager = fm;
        mFragmentMap = new HashMap<>();
    }

    public HomeCategoryPagerAdapter(FragmentManager fm, List list) {
        this(fm);
        setData(list);
    }

    /**
     * Old fragments are removed before notifyDataSetChanged. Otherwise the FragmentManager would
     * return the fragment saved for that position instead of calling getItem. A null list leaves
     * the pager empty.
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
    public BaseLazyFragment getItem(int position) {
        CategoryModel model = null;
        // A position beyond the data gives a null model instead of an exception, and getInstance
        // then receives null.
        if (mData.size() > position) {
            model = mData.get(position);
        }
        if (model != null) {
            // Writes into the CategoryModel held in mData, so the change is visible through
            // getData and remains even if type later changes.
            if ("explore".equals(type)) {
                model.setType("explore");
                model.setCountry(country);
            }
        }
        // The fragment is recorded under its position so removeAll can find it when the data is
        // replaced.
        BaseLazyFragment fragment = HRoomListFragment.getInstance(model, position);
        if (mFragmentMap != null) {
            mFragmentMap.put(position, new SoftReference<BaseLazyFragment>(fragment));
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
     * Removes every fragment still reachable through the map in a single transaction, skipping
     * cleared references.
     */
    private void removeAll() {
        try {
            if (mFragmentManager != null) {
                FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
                if (mFragmentMap != null) {
                    Set<Map.Entry<Integer, SoftReference<BaseLazyFragment>>> entrySet = mFragmentMap.entrySet();
                    SoftReference<BaseLazyFragment> sr;
                    for (Map.Entry<Integer, SoftReference<BaseLazyFragment>> entry : entrySet) {
                        sr = entry.getValue();
                        if (sr != null) {
                            if (sr.get() != null) {
                                fragmentTransaction.remove(sr.get());
                                sr.clear();
                            }
                        }
                    }
                    // Executed right away so the old pages are gone before new ones are requested.
                    // The removal is allowed after state is saved; any other failure is swallowed.
                    fragmentTransaction.commitAllowingStateLoss();
                    mFragmentManager.executePendingTransactions();
                }
            }
        } catch (Exception e) {

        }
        // Runs even when the transaction fails, so the map always starts empty for the new data.
        mFragmentMap.clear();
    }

    public void notifyFragmentRefresh(int position) {
        if (mFragmentMap.containsKey(position)) {
            SoftReference<BaseLazyFragment> sr = mFragmentMap.get(position);
            if (sr != null) {
                sr.get();
            }
        }
    }

    public String getType() {
        return type;
    }

    /**
     * Takes effect only for fragments created afterwards; existing pages are not rebuilt by this
     * setter.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes the pager drop and re-request all pages on
        // each notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }

}
