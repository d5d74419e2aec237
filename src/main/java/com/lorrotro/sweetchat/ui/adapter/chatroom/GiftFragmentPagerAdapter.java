/*
 * Builds one HGiftFragment per gift list, passing the page index and the current use_account.
 * setData replaces the lists and first removes the tracked fragments from the FragmentManager, so
 * that stale pages are not reused. Because getItemPosition returns POSITION_NONE,
 * notifyDataSetChanged recreates every page from the new lists.
 */
package com.lorrotro.sweetchat.ui.adapter.chatroom;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.model.chatroom.GiftModel;
import com.lorrotro.sweetchat.ui.fragment.gift.HGiftFragment;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each page holds one list of gifts and gets its own HGiftFragment, tagged with the currency
 * (use_account) of the tab it sits on.
 */
public class GiftFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<ArrayList<GiftModel>> mData = new ArrayList<>();
    private FragmentManager mFragmentManager;
    /**
     * Created fragments keyed by page index, held by SoftReference; entries the collector has
     * cleared are skipped when removing.
     */
    private HashMap<Integer, SoftReference<BaseFragment>> mFragmentMap;
    /**
     * Read in getItem when a page is created, so it must be set before setData; pages already
     * built keep the value they were given.
     */
    private String use_account;

    public GiftFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        mFragmentManager = fm;
        mFragmentMap = new HashMap<>();
    }

    public void setUse_account(String use_account) {
        this.use_account = use_account;
    }

    public void setData(List data) {
        mData.clear();
        // Old fragments are removed from the FragmentManager here, because FragmentPagerAdapter
        // would otherwise reattach them instead of asking getItem for pages built from the new
        // lists.
        removeAll();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseFragment getItem(int position) {
        // A position beyond the data gets a null list.
        BaseFragment fragment = HGiftFragment.getInstance(mData.size() > position ? mData.get(position) : null, position, use_account);
        mFragmentMap.put(position, new SoftReference<>(fragment));
        return fragment;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    private void removeAll() {
        try {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            for (Map.Entry<Integer, SoftReference<BaseFragment>> entry : mFragmentMap.entrySet()) {
                if (entry.getValue() != null && entry.getValue().get() != null) {
                    ft.remove(entry.getValue().get());
                }
            }
            ft.commitAllowingStateLoss();
            // Forces the removal through immediately, so it finishes before the pager rebuilds.
            // Any exception is only printed, and the map is emptied regardless.
            mFragmentManager.executePendingTransactions();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mFragmentMap.clear();
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so each notify rebuilds them all.
        return POSITION_NONE;
    }
}
