/*
 * Pages one HDefInfoFragment per DefInfoModel, each built with the shared defModel, master
 * nickname, room id and its own position. setData replaces the list, removes from the
 * FragmentManager every fragment still cached in mFragmentMap, and then notifies the pager.
 * Because getItemPosition returns POSITION_NONE, the pager then drops its old pages and calls
 * getItem again for each position.
 */
package com.lorrotro.sweetchat.ui.adapter.chatroom;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.model.DefInfoModel;
import com.lorrotro.sweetchat.model.chatroom.DefModel;
import com.lorrotro.sweetchat.ui.fragment.HDefInfoFragment;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefInfoFragmentPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager mFragmentManager;
    /**
     * Maps each position to the fragment getItem made for it. The fragments are held softly, so
     * this cache alone does not keep one in memory; removeAll uses it to find fragments to remove.
     */
    private HashMap<Integer, SoftReference<BaseFragment>> mFragmentMap;
    private List<DefInfoModel> mData = new ArrayList<>();
    private DefModel defModel;
    private String master_nickname;
    private String roomid;

    public DefInfoFragmentPagerAdapter(FragmentManager fm, DefModel defModel, String master_nickname, String roomid) {
        super(fm);
        mFragmentManager = fm;
        mFragmentMap = new HashMap<>();
        this.defModel = defModel;
        this.master_nickname = master_nickname;
        this.roomid = roomid;
    }

    /**
     * Takes a raw List, so its elements are assumed to be DefInfoModel without a check, and null
     * leaves zero pages. Old fragments are removed before notifyDataSetChanged so the pager
     * rebuilds from the new list.
     */
    public void setData(List list) {
        mData.clear();
        removeAll();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<DefInfoModel> getData() {
        return mData;
    }

    @Override
    public BaseFragment getItem(int position) {
        BaseFragment fragment;
        // Passes a null model for a position past the end of mData. Since getCount equals
        // mData.size, this happens only if the pager asks beyond the count.
        DefInfoModel model = mData.size() > position ? mData.get(position) : null;

        fragment = HDefInfoFragment.getInstance(model, defModel, master_nickname, roomid, position);

        if (mFragmentMap != null) {
            mFragmentMap.put(position, new SoftReference<>(fragment));
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is just the index as text, for example 0 for the first page.
        return position + "";
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    private void removeAll() {
        try {
            if (mFragmentManager != null) {
                // Removes every cached fragment that is still reachable in one transaction.
                // commitAllowingStateLoss lets this run even after state is saved, and
                // executePendingTransactions applies it at once, so the removal is done before
                // setData notifies the pager.
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                if (mFragmentMap != null) {
                    for (Map.Entry<Integer, SoftReference<BaseFragment>> entry : mFragmentMap.entrySet()) {
                        SoftReference<BaseFragment> fragmentSoftReference = entry.getValue();
                        if (fragmentSoftReference != null && fragmentSoftReference.get() != null) {
                            transaction.remove(fragmentSoftReference.get());
                            fragmentSoftReference.clear();
                        }
                    }
                    transaction.commitAllowingStateLoss();
                    mFragmentManager.executePendingTransactions();
                }
            }
        } catch (Exception e) {

        }
        // The map is cleared even when the transaction threw, since that exception is ignored
        // above.
        mFragmentMap.clear();

    }

    public void notifyFragmentRefresh(int position) {
        if (mFragmentMap.containsKey(position)) {
            SoftReference<BaseFragment> fragmentSoftReference = mFragmentMap.get(position);
            if (fragmentSoftReference != null) {
                fragmentSoftReference.get();
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
