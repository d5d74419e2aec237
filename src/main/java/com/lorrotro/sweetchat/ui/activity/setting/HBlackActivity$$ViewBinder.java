/*
 * Binds the views of HBlackActivity's layout onto its fields and clears them again. bind looks up
 * each id in source as a required view, casts it to the field's type and assigns it. unbind nulls
 * the same seven fields so the activity no longer holds its views.
 */
package com.lorrotro.sweetchat.ui.activity.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HBlackActivity$$ViewBinder<T extends HBlackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails when the id is absent from source, and the quoted field name labels
    // that failure, so a layout missing any of these views fails at bind time.
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = (RelativeLayout) finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
    target.srlRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
    // This id comes from a different R class than the other ids, so it must still resolve to a
    // view inside the layout that source holds at runtime.
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    target.rvList = (RecyclerView) finder.castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    // vTop and vBg are plain View fields, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.vTop = view;
    view = finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    target.vBg = view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rlBack'");
  }

  @Override public void unbind(T target) {
    // Each field set in bind is nulled here, so adding a binding above needs a matching line in
    // this method.
    target.rlTop = null;
    target.srlRefreshLayout = null;
    target.rvList = null;
    target.tvEmpty = null;
    target.vTop = null;
    target.vBg = null;
    target.rlBack = null;
  }
}
