/*
 * Fills HRotateSelectDialog's four text fields from its inflated layout on bind, and nulls them on
 * unbind. findRequiredView throws if an id is missing, and castView throws if a view is not of the
 * field's type.
 */
package com.lorrotro.sweetchat.room.turn.dialog;

import android.view.View;

import com.lorrotro.sweetchat.R;

public class HRotateSelectDialog$$ViewBinder<T extends com.lorrotro.sweetchat.room.turn.dialog.HRotateSelectDialog> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  /**
   * Nulls all four fields, releasing the dialog's references to its views.
   */
  @Override public void unbind(T target) {
    target.tvInfo = null;
    target.tvCancel = null;
    target.tvOk = null;
    target.tvTime = null;
  }
}
