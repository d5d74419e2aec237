/*
 * Connects SingleBottomDialog to its layout: bind finds tv_top and rv_list in the inflated view
 * and assigns them to the dialog's fields, and unbind clears those fields.
 */
package com.lorrotro.sweetchat.room.single.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class SingleBottomDialog$$ViewBinder<T extends SingleBottomDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the source view, so a layout without
    // either id fails at bind time.
    view = finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'");
    target.tvTop = finder.castView(view, R.id.tv_top, "field 'tvTop'");
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
  }

  @Override public void unbind(T target) {
    target.tvTop = null;
    target.rvList = null;
  }
}
