/*
 * Ties the six view fields of HEggResultDialog to views found in its inflated layout, and clears
 * them again. bind looks up each id as a required view and casts it to the field's declared type.
 * unbind nulls the same six fields, so the dialog keeps no views once its own view is gone.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HEggResultDialog$$ViewBinder<T extends com.lorrotro.sweetchat.ui.dialog.HEggResultDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with the quoted field description when the id is absent, so the
    // dialog layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_diamond, "field 'tvDiamond'");
    target.tvDiamond = finder.castView(view, R.id.tv_diamond, "field 'tvDiamond'");
    view = finder.findRequiredView(source, R.id.rl_one, "field 'rlOne'");
    target.rlOne = finder.castView(view, R.id.rl_one, "field 'rlOne'");
    // The list id comes from the com.oaks.halanpro R class, while every other id here comes from
    // the app's own R.
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.fl_ten, "field 'flTen'");
    target.flTen = finder.castView(view, R.id.fl_ten, "field 'flTen'");
    view = finder.findRequiredView(source, R.id.tv_define, "field 'tvDefine'");
    target.tvDefine = finder.castView(view, R.id.tv_define, "field 'tvDefine'");
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in the dialog's onDestroyView.
    target.tvName = null;
    target.tvDiamond = null;
    target.rlOne = null;
    target.rvList = null;
    target.flTen = null;
    target.tvDefine = null;
  }
}
