/*
 * Wires the line-up dialog's five view fields to views found by id in the given source, and clears
 * them again on unbind. Each lookup passes a field description that ButterKnife uses in its error
 * when a required view is missing or has the wrong type.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HDefLineUpMicDialog$$ViewBinder<T extends com.lorrotro.sweetchat.ui.dialog.HDefLineUpMicDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_lineup_num, "field 'tvLineupNum'");
    target.tvLineupNum = finder.castView(view, R.id.tv_lineup_num, "field 'tvLineupNum'");
    // The close button, list and root layout ids come from the com.oaks.halanpro R class, while
    // the two text views use the app's own R.
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rl_close, "field 'rlClose'");
    target.rlClose = finder.castView(view, com.oaks.halanpro.R.id.rl_close, "field 'rlClose'");
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.tv_btn_lineup, "field 'tvBtnLineup'");
    target.tvBtnLineup = finder.castView(view, R.id.tv_btn_lineup, "field 'tvBtnLineup'");
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
    target.rlAll = finder.castView(view, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the dialog's view references; the dialog triggers this through
    // ButterKnife.unbind in dismiss.
    target.tvLineupNum = null;
    target.rlClose = null;
    target.rvList = null;
    target.tvBtnLineup = null;
    target.rlAll = null;
  }
}
