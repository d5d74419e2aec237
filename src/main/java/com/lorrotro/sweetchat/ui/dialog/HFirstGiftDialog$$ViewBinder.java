/*
 * Ties the four view fields of HFirstGiftDialog to views found in its inflated layout, and clears
 * them again. bind does a required lookup for each id and casts the view to the field's type;
 * unbind nulls the same fields.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HFirstGiftDialog$$ViewBinder<T extends com.lorrotro.sweetchat.ui.dialog.HFirstGiftDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_des, "field 'tvTitleDes'");
    target.tvTitleDes = finder.castView(view, R.id.tv_title_des, "field 'tvTitleDes'");
    // The list id comes from the com.oaks.halanpro R class; the other ids come from the app's own
    // R.
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.btn_go_pay, "field 'btnGoPay'");
    target.btnGoPay = finder.castView(view, R.id.btn_go_pay, "field 'btnGoPay'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitleDes = null;
    target.rvList = null;
    target.btnGoPay = null;
    target.btnClose = null;
  }
}
