/*
 * Fills the view fields of an HGameTenResultDialog from the view passed as source, and clears them
 * again. The dialog's onCreate reaches bind through ButterKnife.bind(this, view) with the inflated
 * result layout, and its dismiss reaches unbind through ButterKnife.unbind. The fields therefore
 * hold real views only between those two calls, and every id below must exist in that layout.
 */
package com.lorrotro.sweetchat.room.ten;

import android.view.View;

import com.lorrotro.sweetchat.R;

public class HGameTenResultDialog$$ViewBinder<T extends com.lorrotro.sweetchat.room.ten.HGameTenResultDialog> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each of the twelve fields takes the same two steps. findRequiredView looks the id up under
   * source and throws if it is absent, using the quoted text to name the field in the error.
   * castView then converts the view to the field's declared type and throws if the layout uses a
   * different widget there.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_help, "field 'ivHelp'");
    target.ivHelp = finder.castView(view, R.id.iv_help, "field 'ivHelp'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'");
    target.tvTop = finder.castView(view, R.id.tv_top, "field 'tvTop'");
    view = finder.findRequiredView(source, R.id.iv_point, "field 'ivPoint'");
    target.ivPoint = finder.castView(view, R.id.iv_point, "field 'ivPoint'");
    view = finder.findRequiredView(source, R.id.iv_num_two, "field 'ivNumTwo'");
    target.ivNumTwo = finder.castView(view, R.id.iv_num_two, "field 'ivNumTwo'");
    view = finder.findRequiredView(source, R.id.iv_num_one, "field 'ivNumOne'");
    target.ivNumOne = finder.castView(view, R.id.iv_num_one, "field 'ivNumOne'");
    view = finder.findRequiredView(source, R.id.iv_num_three, "field 'ivNumThree'");
    target.ivNumThree = finder.castView(view, R.id.iv_num_three, "field 'ivNumThree'");
    view = finder.findRequiredView(source, R.id.iv_num_four, "field 'ivNumFour'");
    target.ivNumFour = finder.castView(view, R.id.iv_num_four, "field 'ivNumFour'");
    view = finder.findRequiredView(source, R.id.rl_num, "field 'rlNum'");
    target.rlNum = finder.castView(view, R.id.rl_num, "field 'rlNum'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.ll_gold, "field 'llGold'");
    target.llGold = finder.castView(view, R.id.ll_gold, "field 'llGold'");
  }

  /**
   * Drops every reference that bind set, so the dismissed dialog no longer holds its views; any
   * later use of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.ivHelp = null;
    target.ivClose = null;
    target.tvTop = null;
    target.ivPoint = null;
    target.ivNumTwo = null;
    target.ivNumOne = null;
    target.ivNumThree = null;
    target.ivNumFour = null;
    target.rlNum = null;
    target.tvCenter = null;
    target.tvNum = null;
    target.llGold = null;
  }
}
