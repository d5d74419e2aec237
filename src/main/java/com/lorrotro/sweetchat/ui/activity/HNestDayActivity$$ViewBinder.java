/*
 * Connects each view field of HNestDayActivity to its view in the layout, and clears those fields
 * again. bind looks up every id with findRequiredView, which fails with the given description when
 * the id is absent. It casts typed fields with castView and assigns plain View fields directly.
 * unbind sets the same fields back to null once the activity no longer needs them.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.view.View;

import com.lorrotro.sweetchat.R;

public class HNestDayActivity$$ViewBinder<T extends com.lorrotro.sweetchat.ui.activity.HNestDayActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as a scratch holder for each lookup. The quoted description names the field
    // in the error when a required id cannot be found.
    View view;
    view = finder.findRequiredView(source, R.id.iv_all, "field 'ivAll'");
    target.ivAll = finder.castView(view, R.id.iv_all, "field 'ivAll'");
    view = finder.findRequiredView(source, R.id.v_all, "field 'vAll'");
    // vAll, vTop and vTitleBar are declared as plain View, so they take the found view without a
    // cast.
    target.vAll = view;
    view = finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.vTop = view;
    view = finder.findRequiredView(source, R.id.v_title_bar, "field 'vTitleBar'");
    target.vTitleBar = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.fl_photo, "field 'flPhoto'");
    target.flPhoto = finder.castView(view, R.id.fl_photo, "field 'flPhoto'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime'");
    target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'");
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.srl_refresh, "field 'srlRefresh'");
    target.srlRefresh = finder.castView(view, R.id.srl_refresh, "field 'srlRefresh'");
  }

  /**
   * Must mirror bind field for field: every field assigned there is set to null here. A field
   * added to bind but left out here would keep its reference after unbinding.
   */
  @Override 
  public void unbind(T target) {
    target.ivAll = null;
    target.vAll = null;
    target.vTop = null;
    target.vTitleBar = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvAdd = null;
    target.rlTitle = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.flPhoto = null;
    target.tvTime = null;
    target.llTime = null;
    target.rvList = null;
    target.srlRefresh = null;
  }
}
