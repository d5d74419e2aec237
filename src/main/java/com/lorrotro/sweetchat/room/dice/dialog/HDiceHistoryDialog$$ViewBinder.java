/*
 * Looks up the history dialog's views in the inflated content view and stores each one in the
 * matching field of the dialog; unbind sets those same fields back to null.
 */
package com.lorrotro.sweetchat.room.dice.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HDiceHistoryDialog$$ViewBinder<T extends HDiceHistoryDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking one of these ids fails at bind time, and the
    // quoted field description names the field in that failure.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.fl_top, "field 'flTop'");
    target.flTop = finder.castView(view, R.id.fl_top, "field 'flTop'");
    view = finder.findRequiredView(source, R.id.rv_history, "field 'rvHistory'");
    target.rvHistory = finder.castView(view, R.id.rv_history, "field 'rvHistory'");
    view = finder.findRequiredView(source, R.id.srl_refresh, "field 'srlRefresh'");
    target.srlRefresh = finder.castView(view, R.id.srl_refresh, "field 'srlRefresh'");
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
    target.rlAll = finder.castView(view, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
  }

  @Override
  public void unbind(T target) {
    // After this runs, any code in the dialog that touches these fields gets null;
    // HDiceHistoryDialog calls it from dismiss.
    target.ivClose = null;
    target.flTop = null;
    target.rvHistory = null;
    target.srlRefresh = null;
    target.rlAll = null;
  }
}
