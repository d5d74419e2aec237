/*
 * Binds five views of the paged gift record list screen to fields of its activity, and clears them
 * again. bind looks up each id, failing if it is absent, and casts each view to its field's type;
 * unbind nulls every field.
 */
package com.lorrotro.sweetchat.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HGiftRecordListActivity$$ViewBinder<T extends com.lorrotro.sweetchat.ui.activity.mine.HGiftRecordListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
        target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
        // Unlike the other ids here, this one is resolved through a different R class.
        view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
        target.rvList = finder.castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
        target.srlRefreshLayout = finder.castView(view, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, any code that still touches these fields gets null.
        target.btnBack = null;;
        target.rlTop = null;;
        target.rvList = null;;
        target.srlRefreshLayout = null;;
        target.llNoData = null;;
    }
}
