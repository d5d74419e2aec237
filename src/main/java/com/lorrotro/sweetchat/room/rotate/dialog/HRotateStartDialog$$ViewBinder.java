/*
 * Connects the rotate start dialog's two images and three text views to the dialog's fields, with
 * bind filling them from the source and unbind clearing them.
 */
package com.lorrotro.sweetchat.room.rotate.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

/**
 * Binds the views of the dialog's layout to its fields.
 */
public class HRotateStartDialog$$ViewBinder<T extends HRotateStartDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The left and right image ids must name ImageViews in the layout; a missing id or a different
    // class fails here with the quoted field description.
    view = finder.findRequiredView(source, R.id.iv_poker_start_num_left, "field 'ivPokerStartNumLeft'");
    target.ivPokerStartNumLeft = (ImageView) finder.castView(view, R.id.iv_poker_start_num_left, "field 'ivPokerStartNumLeft'");
    view = finder.findRequiredView(source, R.id.iv_poker_start_num_right, "field 'ivPokerStartNumRight'");
    target.ivPokerStartNumRight = (ImageView) finder.castView(view, R.id.iv_poker_start_num_right, "field 'ivPokerStartNumRight'");
    // The order of the five lookups does not change the result because each is independent, but a
    // failure stops the ones after it.
    view = finder.findRequiredView(source, R.id.tv_poker_start_num, "field 'tvPokerStartNum'");
    target.tvPokerStartNum = (TextView) finder.castView(view, R.id.tv_poker_start_num, "field 'tvPokerStartNum'");
    view = finder.findRequiredView(source, R.id.tv_determine, "field 'tvDetermine'");
    target.tvDetermine = (TextView) finder.castView(view, R.id.tv_determine, "field 'tvDetermine'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
  }

  /**
   * Drops all five references so the views can be released once the dialog is gone.
   */
  @Override public void unbind(T target) {
    target.ivPokerStartNumLeft = null;
    target.ivPokerStartNumRight = null;
    target.tvPokerStartNum = null;
    target.tvDetermine = null;
    target.tvCancel = null;
  }
}
