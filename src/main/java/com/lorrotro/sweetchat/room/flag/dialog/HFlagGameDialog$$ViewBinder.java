/*
 * Copies the views with ids rv_list and tv_time from the inflated layout into the dialog's
 * package-visible fields, and sets both fields back to null on unbind.
 */
package com.lorrotro.sweetchat.room.flag.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

public class HFlagGameDialog$$ViewBinder<T extends com.lorrotro.sweetchat.room.flag.dialog.HFlagGameDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field it was meant for.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, com.lorrotro.sweetchat.R.id.tv_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.rvList = null;
    target.tvTime = null;
  }
}
