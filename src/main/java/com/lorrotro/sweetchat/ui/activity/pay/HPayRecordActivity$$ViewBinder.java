/*
 * Binds the record screen's views to its fields. bind looks up each required view by resource id
 * in the given source, casts it to the field's type and stores it on the target. unbind sets the
 * same nine fields back to null. The description string passed with each lookup names the field,
 * for the error reported when that view is missing.
 */
package com.lorrotro.sweetchat.ui.activity.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HPayRecordActivity$$ViewBinder<T extends HPayRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
        // vTop and vBg are plain View fields, so they are assigned without a cast.
        view = finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
        target.vTop = view;
        view = finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
        target.vBg = view;
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        // The list's id comes from another package's R class, not the R class imported here, so
        // the layout must carry that id for the lookup to succeed.
        view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
        target.rvList = finder.castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
        target.srlRefreshLayout = finder.castView(view, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind, in the same order, so the target holds no views after
        // unbinding.
        target.btnBack = null;
        target.rlTitle = null;
        target.tvTitle = null;
        target.llNoData = null;
        target.vTop = null;
        target.vBg = null;
        target.rlBack = null;
        target.rvList = null;
        target.srlRefreshLayout = null;
    }
}
