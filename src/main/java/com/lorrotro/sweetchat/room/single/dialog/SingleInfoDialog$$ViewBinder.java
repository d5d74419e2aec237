/*
 * Connects the single info dialog's button row, five text views and close image to the dialog's
 * fields; bind fills them from the source, and unbind clears them.
 */
package com.lorrotro.sweetchat.room.single.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

/**
 * Binds the views of the dialog's layout to its fields.
 */
public class SingleInfoDialog$$ViewBinder<T extends SingleInfoDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ll_btn must be a LinearLayout and iv_close an ImageView; the remaining five ids must be
    // TextViews, or castView fails naming the field.
    view = finder.findRequiredView(source, R.id.ll_btn, "field 'llBtn'");
    target.llBtn = (LinearLayout) finder.castView(view, R.id.ll_btn, "field 'llBtn'");
    // Lookups run one after another, so a missing required id stops binding there and leaves only
    // the earlier fields set.
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = (TextView) finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_remind, "field 'tvRemind'");
    target.tvRemind = (TextView) finder.castView(view, R.id.tv_remind, "field 'tvRemind'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = (TextView) finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
    target.tvOne = (TextView) finder.castView(view, R.id.tv_one, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
  }

  /**
   * Nulls all seven fields; the dialog must not touch them after this until bind runs again.
   */
  @Override public void unbind(T target) {
    target.llBtn = null;
    target.tvInfo = null;
    target.tvCancel = null;
    target.tvRemind = null;
    target.tvOk = null;
    target.tvOne = null;
    target.ivClose = null;
  }
}
