/*
 * Binds the more-options dialog's tag and report text views into the target by resource id,
 * failing with the quoted field name if either is missing, and nulls both fields on unbind.
 */
package com.lorrotro.sweetchat.room.single.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class SingleMoreDialog$$ViewBinder<T extends com.lorrotro.sweetchat.room.single.dialog.SingleMoreDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tv_report, "field 'tvReport'");
    target.tvReport = finder.castView(view, R.id.tv_report, "field 'tvReport'");
  }

  /**
   * Called from SingleMoreDialog.dismiss.
   */
  @Override public void unbind(T target) {
    target.tvTag = null;
    target.tvReport = null;
  }
}
