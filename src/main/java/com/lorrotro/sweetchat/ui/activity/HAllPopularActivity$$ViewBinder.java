/*
 * Looks up each view of HAllPopularActivity's layout by id in the given source, assigns it to the
 * matching package-visible field of the target, and clears all eight fields again in unbind.
 */
package com.lorrotro.sweetchat.ui.activity;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HAllPopularActivity$$ViewBinder<T extends HAllPopularActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws when the id is absent, so the layout must contain every one of these
    // ids; the quoted text only names the field in that error message.
    target.vTop = finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.vBg = finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    // castView converts the found View to the field's declared type, here ImageView, and fails
    // with an exception if the view has another class.
    target.btnBack = finder.castView(finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'"), R.id.btn_back, "field 'btnBack'");
    target.rlBack = finder.castView(finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'"), R.id.rl_back, "field 'rlBack'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.rlToprl = finder.castView(finder.findRequiredView(source, R.id.rl_toprl, "field 'rlToprl'"), R.id.rl_toprl, "field 'rlToprl'");
    // This id is taken from the com.oaks.halanpro R class rather than this app's R, so the layout
    // must hold a view with that id.
    target.rvList = finder.castView(finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'"), com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    target.srlRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'"), R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each field drops the activity's references to its views, so any use of them after
    // unbind finds null.
    target.vTop = null;
    target.vBg = null;
    target.btnBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.rlToprl = null;
    target.rvList = null;
    target.srlRefreshLayout = null;
  }
}
