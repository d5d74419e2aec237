/*
 * Binds and releases the view fields of HNestPraiseActivity for ButterKnife. bind looks up each
 * view by id in the source and casts it to the field's type. unbind sets the same seven fields
 * back to null. bind can only succeed after the layout is inflated, since every lookup is a
 * required one.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HNestPraiseActivity$$ViewBinder<T extends HNestPraiseActivity>  implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each id is looked up with findRequiredView, so a layout missing any of these ids fails
        // the bind instead of leaving a field null. vTop and vBg are stored as plain Views without
        // a cast.
        View view;
        view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = (ImageView) finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = (View) finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
        target.rlTop = (RelativeLayout) finder.castView(view, R.id.rl_top, "field 'rlTop'");
        view = (View) finder.findRequiredView(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
        target.srlRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
        view = (View) finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
        target.rvList = (RecyclerView) finder.castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
        view = (View) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = (LinearLayout) finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
        view = (View) finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
        target.vTop = view;
        view = (View) finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
        target.vBg = view;
    }

    @Override
    public void unbind(T target) {
        target.btnBack = null;
        target.rlTop = null;
        target.srlRefreshLayout = null;
        target.rvList = null;
        target.llNoData = null;
        target.vTop = null;
        target.vBg = null;
    }
}
