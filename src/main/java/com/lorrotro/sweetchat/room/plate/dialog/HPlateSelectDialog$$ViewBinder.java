/*
 * Connects the plate selection dialog's four text views and its bottom row to the dialog's fields,
 * with bind assigning them and unbind clearing them.
 */
package com.lorrotro.sweetchat.room.plate.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

/**
 * Binds the views of the dialog's layout to its fields.
 */
public class HPlateSelectDialog$$ViewBinder<T extends HPlateSelectDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and binding stops at the first missing id with the earlier fields
    // already set.
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = (TextView) finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = (TextView) finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    // ll_bottom is cast to LinearLayout, so the bottom row must be declared with that class.
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
  }

  /**
   * Clears all five fields so the dialog keeps no view references between bind calls.
   */
  @Override public void unbind(T target) {
    target.tvInfo = null;
    target.tvTime = null;
    target.tvCancel = null;
    target.tvOk = null;
    target.llBottom = null;
  }
}
