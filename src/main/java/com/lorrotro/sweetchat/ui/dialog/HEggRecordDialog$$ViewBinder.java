/*
 * Fills the list, refresh layout and close button of HEggRecordDialog from the inflated view when
 * ButterKnife.bind runs. unbind nulls the same three fields, and the dialog calls it from
 * onDestroyView.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HEggRecordDialog$$ViewBinder<T extends HEggRecordDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws if its id is missing, naming the target field, so the layout
    // must contain all three views.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.srl_refresh, "field 'srlRefresh'");
    target.srlRefresh = (SmartRefreshLayout) finder.castView(view, com.lorrotro.sweetchat.R.id.srl_refresh, "field 'srlRefresh'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.iv_close, "field 'ivClose'");
    target.ivClose = (ImageView) finder.castView(view, com.lorrotro.sweetchat.R.id.iv_close, "field 'ivClose'");
  }

  @Override
  public void unbind(T target) {
    target.rvList = null;
    target.srlRefresh = null;
    target.ivClose = null;
  }
}
