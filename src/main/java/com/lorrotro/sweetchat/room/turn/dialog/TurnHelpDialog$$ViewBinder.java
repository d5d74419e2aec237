/*
 * Fills TurnHelpDialog's close icon and info text from its inflated layout, throwing if either id
 * is missing or has another view type; unbind, which the dialog's dismiss triggers, nulls both.
 */
package com.lorrotro.sweetchat.room.turn.dialog;

import android.view.View;

import com.lorrotro.sweetchat.R;

public class TurnHelpDialog$$ViewBinder<T extends com.lorrotro.sweetchat.room.turn.dialog.TurnHelpDialog> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
  }

  @Override public void unbind(T target) {
    target.ivClose = null;
    target.tvInfo = null;
  }
}
