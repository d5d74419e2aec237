/*
 * Inflates the test layout and binds views to it. The other BaseFragment hooks are empty, so the
 * fragment has no data, listeners or network handling.
 */
package com.lorrotro.sweetchat.ui.fragment.tab_mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;

public class HTestStoreFragment extends BaseFragment {

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView=inflater.inflate(R.layout.fragment_test,null);
        ButterKnife.bind(this,mRootView);
    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initValue() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initNetCallback() {

    }
}
