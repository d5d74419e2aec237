/*
 * Hosts the dynamics view: it reads wowo_id from its arguments and puts an HDocFragment for that
 * id into the Fl_Layout container. Views are bound with ButterKnife on creation and unbound when
 * the view is destroyed.
 */
package com.lorrotro.sweetchat.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;

/**
 * 用户动态
 */
public class HUserDynamicFragment extends BaseFragment {


    @Bind(R.id.Fl_Layout)
    FrameLayout FlLayout;
    /**
     * Stays null when no arguments are given, and is then passed on as null.
     */
    private String wowo_id;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_user_dynamic, container, false);
        ButterKnife.bind(this, mRootView);
        if (getArguments() != null) {
            wowo_id = getArguments().getString("wowo_id");
        }
        setInitFragment();


    }

    //    设置初始化fragment
    private void setInitFragment() {
        //将第一个fragment添加到布局中
        try {
            HDocFragment fragment1 = HDocFragment.getInstance(wowo_id);
            // Uses the host activity's fragment manager, not getChildFragmentManager, so the
            // transaction runs at activity level on the Fl_Layout container.
            FragmentManager fragmentManager = mContext.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes any fragment already in the container before adding the new one.
            transaction.replace(R.id.Fl_Layout, fragment1);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initValue() {

    }

    @Override
    public void initNetCallback() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view that super returns, so the @Bind fields point into that view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding when the view goes away drops the references to the destroyed views.
        ButterKnife.unbind(this);
    }
}
