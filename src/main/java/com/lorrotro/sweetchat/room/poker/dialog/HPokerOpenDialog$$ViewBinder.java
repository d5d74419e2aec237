/*
 * Wires the dialog's list and two text views from an inflated layout into its package-visible
 * fields. ButterKnife.bind in the dialog's onCreate calls bind, which looks up each required id in
 * the source view and casts it to the field's type.
 */
package com.lorrotro.sweetchat.room.poker.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

public class HPokerOpenDialog$$ViewBinder<T extends HPokerOpenDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_ok, "field 'tvOk'");
    target.tvOk = (TextView) finder.castView(view, com.lorrotro.sweetchat.R.id.tv_ok, "field 'tvOk'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_no, "field 'tvNo'");
    target.tvNo = (TextView) finder.castView(view, com.lorrotro.sweetchat.R.id.tv_no, "field 'tvNo'");
  }

  /**
   * Clears the three view references so the dialog stops holding the inflated views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.rvList = null;
    target.tvOk = null;
    target.tvNo = null;
  }
}
