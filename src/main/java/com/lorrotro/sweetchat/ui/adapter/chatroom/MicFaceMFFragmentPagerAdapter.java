/*
 * Pages groups of priced faces, one HMicFaceMFFragment per inner list, and remembers each created
 * fragment by position through soft references. On setData, the remembered fragments are removed
 * from the FragmentManager first, and then the new groups are stored and the pager is notified.
 * getItemPosition answers POSITION_NONE, so the pager discards every page and asks getItem for
 * fresh ones rather than keeping fragments bound to old groups.
 */
package com.lorrotro.sweetchat.ui.adapter.chatroom;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.model.chatroom.MicFaceModel;
import com.lorrotro.sweetchat.ui.fragment.gift.HMicFaceMFFragment;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MicFaceMFFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<ArrayList<MicFaceModel>> mData = new ArrayList<>();
    private FragmentManager mFragmentManager;
    /**
     * Holds the fragments created by getItem, keyed by position. Soft references let the system
     * collect them, and removeAll uses them to tear down old pages.
     */
    private HashMap<Integer,SoftReference<BaseFragment>> mFragmentMap;

    public MicFaceMFFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        mFragmentManager = fm;
        mFragmentMap = new HashMap<>();
    }

    public MicFaceMFFragmentPagerAdapter(FragmentManager fm, List data){
        this(fm);
        setData(data);
    }

    /**
     * The old fragments must be gone before notifyDataSetChanged, or the rebuilt pages could come
     * back with the old groups. A null list leaves the pager with no pages.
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
        // A position beyond the data builds a fragment with a null group instead of raising an
        // index error.
        BaseFragment fragment =  HMicFaceMFFragment.getInstance(mData.size() > position?mData.get(position):null,position);
        if (mFragmentMap != null){
            mFragmentMap.put(position,new SoftReference<>(fragment));
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the page index as text, so the third page reads "2".
        return position+"";
    }

    @Override
    public int getCount() {
        return  mData.size();
    }

    private void removeAll(){
        try {
            if (mFragmentManager != null){
                // One transaction removes all live fragments. Committing with state loss allowed
                // and executing immediately completes the removal before pages are rebuilt.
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
        // Cleared even if the removal threw, so entries for old data never survive a reset.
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
        // Every page counts as removed on each notify, which forces a full rebuild from getItem.
        return POSITION_NONE;
    }
}
