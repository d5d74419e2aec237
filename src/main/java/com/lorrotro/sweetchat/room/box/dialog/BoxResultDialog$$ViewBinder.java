/*
 * ButterKnife view binder for BoxResultDialog that fills the dialog's six view fields from an
 * inflated layout and clears them again. bind looks up each id in the source and casts it to the
 * field's declared type, and unbind sets the same fields back to null.
 */
package com.lorrotro.sweetchat.room.box.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class BoxResultDialog$$ViewBinder<T extends BoxResultDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so every one
    // of these six views must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
    target.ivTitle = finder.castView(view, R.id.iv_title, "field 'ivTitle'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.rv_one, "field 'rvOne'");
    target.rvOne = finder.castView(view, R.id.rv_one, "field 'rvOne'");
    view = finder.findRequiredView(source, R.id.rv_two, "field 'rvTwo'");
    target.rvTwo = finder.castView(view, R.id.rv_two, "field 'rvTwo'");
    // Unlike the other five fields, rlAll's id is taken from com.oaks.halanpro.R instead of the
    // imported R.
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
    target.rlAll = finder.castView(view, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
  }

  @Override public void unbind(T target) {
    target.ivTitle = null;
    target.tvResult = null;
    target.rvOne = null;
    target.rvTwo = null;
    target.rlAll = null;
    target.ivClose = null;
  }
}
