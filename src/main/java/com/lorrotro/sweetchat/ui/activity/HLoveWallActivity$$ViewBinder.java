/*
 * Wires the love wall screen's six view fields. bind finds each view by resource id in source,
 * failing if it is absent, and casts it to the field's type. unbind sets the same six fields back
 * to null, so the activity stops holding its views; code that runs later must null-check them.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HLoveWallActivity$$ViewBinder<T extends HLoveWallActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.rl_help, "field 'rlHelp'");
    target.rlHelp = finder.castView(view, R.id.rl_help, "field 'rlHelp'");
    // Unlike the other ids here, the list's id comes from com.oaks.halanpro.R, so the inflated
    // layout must contain a view with that id.
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
    target.srlRefreshLayout = finder.castView(view, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
    // vTop and vBg are declared as plain View, so the found view is assigned directly with no
    // castView step.
    view = finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.vTop = view;
    view = finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    target.vBg = view;
  }

  @Override
  public void unbind(T target) {
    target.rlBack = null;
    target.rlHelp = null;
    target.rvList = null;
    target.srlRefreshLayout = null;
    target.vTop = null;
    target.vBg = null;
  }
}
