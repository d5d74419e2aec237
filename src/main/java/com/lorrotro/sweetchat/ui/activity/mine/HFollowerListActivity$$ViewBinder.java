/*
 * Connects the follower-list activity's fields to its layout views and detaches them again. For
 * each of eight ids, bind looks the view up in the source, casts it where the field needs a
 * narrower type, and assigns it to the target. unbind then nulls those fields.
 */
package com.lorrotro.sweetchat.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HFollowerListActivity$$ViewBinder<T extends HFollowerListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only for the error raised when the required id cannot be found in
    // the layout.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
    target.srlRefreshLayout = finder.castView(view, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
    // vTop and vBg are typed as View, so the found view is assigned directly with no cast.
    target.vTop = view;
    view = finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    target.vBg = view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
  }

  @Override
  public void unbind(T target) {
    // Nulling these lets the views be released even while the activity object lives on.
    target.btnBack = null;
    target.rlTop = null;
    target.srlRefreshLayout = null;
    target.rvList = null;
    target.llNoData = null;
    target.vTop = null;
    target.vBg = null;
    target.rlBack = null;
  }
}
