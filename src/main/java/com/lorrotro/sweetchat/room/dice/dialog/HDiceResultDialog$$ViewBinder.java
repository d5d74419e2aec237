/*
 * Looks up the result dialog's close button, title image, result text, both winner rows and the
 * root layout in the inflated view and assigns them to the dialog's fields; unbind clears the same
 * fields.
 */
package com.lorrotro.sweetchat.room.dice.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HDiceResultDialog$$ViewBinder<T extends HDiceResultDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout lacking one of these ids fails at bind time with the
    // quoted field description instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
    target.ivTitle = finder.castView(view, R.id.iv_title, "field 'ivTitle'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.rv_one, "field 'rvOne'");
    target.rvOne = finder.castView(view, R.id.rv_one, "field 'rvOne'");
    view = finder.findRequiredView(source, R.id.rv_two, "field 'rvTwo'");
    target.rvTwo = finder.castView(view, R.id.rv_two, "field 'rvTwo'");
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
    target.rlAll = finder.castView(view, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
  }

  @Override
  public void unbind(T target) {
    // HDiceResultDialog.dismiss calls this, after which rvOne, rvTwo and tvResult are null.
    target.ivClose = null;
    target.ivTitle = null;
    target.tvResult = null;
    target.rvOne = null;
    target.rvTwo = null;
    target.rlAll = null;
  }
}
