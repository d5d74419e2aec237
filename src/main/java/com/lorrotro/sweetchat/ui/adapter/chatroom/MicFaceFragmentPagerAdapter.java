/*
 * Pages a list of face groups, one HMicFaceFragment per inner list, and tracks each created
 * fragment by position through soft references. setData removes the tracked fragments from the
 * FragmentManager before it takes the new groups and notifies. Because getItemPosition also
 * returns POSITION_NONE, the pager drops its pages and calls getItem again instead of reusing
 * fragments that still hold old groups.
 */
package com.lorrotro.sweetchat.ui.adapter.chatroom;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.model.chatroom.MicFaceModel;
import com.lorrotro.sweetchat.ui.fragment.gift.HMicFaceFragment;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MicFaceFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<ArrayList<MicFaceModel>> mData = new ArrayList<>();
    private FragmentManager mFragmentManager;
    /**
     * Maps each position to the fragment getItem built for it. Soft references let unused
     * fragments be collected while still allowing their removal on reset.
     */
    private HashMap<Integer,SoftReference<BaseFragment>> mFragmentMap;

    public MicFaceFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        mFragmentManager = fm;
        mFragmentMap = new HashMap<>();
    }

    public MicFaceFragmentPagerAdapter(FragmentManager fm, List data){
        this(fm);
        setData(data);
    }

    /**
     * The order matters: old fragments are removed before the new data arrives and the pager is
     * notified, so reloaded pages are built fresh. A null argument leaves zero pages.
     */
    public void setData(List data){
        mData.clear();
        removeAll();
        if (data != null){
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<ArrayList<MicFaceModel>> getData(){
        return mData;
    }

    @Override
    public BaseFragment getItem(int position) {
        // A position past the data yields a fragment built with a null group rather than throwing.
        BaseFragment fragment =  HMicFaceFragment.getInstance(mData.size() > position?mData.get(position):null,position);
        if (mFragmentMap != null){
            mFragmentMap.put(position,new SoftReference<>(fragment));
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are just indexes, for example "0" for the first page.
        return position+"";
    }

    @Override
    public int getCount() {
        return  mData.size();
    }

    private void removeAll(){
        try {
            if (mFragmentManager != null){
                // All removals go in one transaction. It is committed allowing state loss and
                // executed at once, so the removals finish before notifyDataSetChanged rebuilds
                // pages.
                FragmentTransaction ft = mFragmentManager.beginTransaction();
                if (mFragmentMap != null){
                    Iterator<Map.Entry<Integer, SoftReference<BaseFragment>>> it = mFragmentMap.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<Integer, SoftReference<BaseFragment>> entry = it.next();
                        SoftReference<BaseFragment> f = entry.getValue();
                        if (f != null && f.get() != null){
                            ft.remove(f.get());
                            f.clear();
                        }
                    }
                    ft.commitAllowingStateLoss();
                    mFragmentManager.executePendingTransactions();
                }
            }
        }catch (Exception e){

        }
        // The map is cleared even when removal threw, so it only ever holds fragments of the
        // current data.
        mFragmentMap.clear();
    }


    public void notifyFragmentRefresh(int currItem) {
        if (mFragmentMap.containsKey(currItem)){
            SoftReference<BaseFragment> fragment = mFragmentMap.get(currItem);
            if (fragment != null){
                fragment.get();
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page as gone on each data change, so the pager rebuilds all of them.
        return POSITION_NONE;
    }
}
