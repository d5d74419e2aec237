/*
 * Copies views from an inflated layout into the fields of the gift record grid screen, and clears
 * them again. bind looks each view up by id and casts it to the type of the field it fills; unbind
 * sets all eight fields back to null.
 */
package com.lorrotro.sweetchat.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

/**
 * Writes straight into the target's fields, so the activity's bound fields must stay non-private
 * and the activity must stay in this package.
 */
public class HGiftRecordActivity$$ViewBinder<T extends com.lorrotro.sweetchat.ui.activity.mine.HGiftRecordActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent from the
        // layout; vTop and vBg are plain View fields, so they need no cast.
        view = finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
        target.vTop = view;
        view = finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
        target.vBg = view;
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
        target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
        view = finder.findRequiredView(source, R.id.ll_title_2, "field 'llTitle2'");
        target.llTitle2 = finder.castView(view, R.id.ll_title_2, "field 'llTitle2'");
        // This view's id is resolved through a different R class than the other ids in this
        // binder.
        view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
        target.rvList = finder.castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
        target.srlRefreshLayout = finder.castView(view, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.vTop = null;;
        target.vBg = null;;
        target.btnBack = null;;
        target.rlBack = null;;
        target.rlTop = null;;
        target.llTitle2 = null;;
        target.rvList = null;;
        target.srlRefreshLayout = null;;
    }
}
