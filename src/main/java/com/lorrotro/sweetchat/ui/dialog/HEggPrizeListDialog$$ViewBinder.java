/*
 * Fills the three view fields of HEggPrizeListDialog from an inflated layout when ButterKnife.bind
 * runs on that dialog, and unbind sets each of them back to null.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

public class HEggPrizeListDialog$$ViewBinder<T extends HEggPrizeListDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, quoting the field name in the message, so all
    // three views must exist in the layout.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.fl_ten, "field 'flTen'");
    target.flTen = (RelativeLayout) finder.castView(view, com.lorrotro.sweetchat.R.id.fl_ten, "field 'flTen'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_define, "field 'tvDefine'");
    target.tvDefine = (ImageView) finder.castView(view, com.lorrotro.sweetchat.R.id.tv_define, "field 'tvDefine'");
  }

  @Override
  public void unbind(T target) {
    target.rvList = null;
    target.flTen = null;
    target.tvDefine = null;
  }
}
