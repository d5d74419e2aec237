/*
 * Connects four text views of the box selection dialog's layout to the dialog's fields; bind must
 * run before the dialog touches them, and unbind clears them so the dialog no longer holds the
 * views.
 */
package com.lorrotro.sweetchat.room.box.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

/**
 * Binds the views of the dialog's layout to its fields.
 */
public class BoxSelectDialog$$ViewBinder<T extends BoxSelectDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so an id absent from the source fails at once with a
   * message naming the field; castView then checks that the view is a TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = (TextView) finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = (TextView) finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.tvCancel = null;
    target.tvInfo = null;
    target.tvOk = null;
    target.tvTime = null;
  }
}
