/*
 * Binds the four view fields of HFlagStartDialog from an inflated layout, and unbind clears them
 * again. bind must run before the dialog reads rvList, tvDetermine, tvCancel or llAll, and
 * findRequiredView fails on any id the layout lacks.
 */
package com.lorrotro.sweetchat.room.flag.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

public class HFlagStartDialog$$ViewBinder<T extends HFlagStartDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each field is looked up by id and cast to its declared widget type. The description string
    // names the field in the failure message.
    target.rvList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'");
    target.tvDetermine = (TextView) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_determine, "field 'tvDetermine'"), com.lorrotro.sweetchat.R.id.tv_determine, "field 'tvDetermine'");
    target.tvCancel = (TextView) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_cancel, "field 'tvCancel'"), com.lorrotro.sweetchat.R.id.tv_cancel, "field 'tvCancel'");
    target.llAll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_all, "field 'llAll'"), com.lorrotro.sweetchat.R.id.ll_all, "field 'llAll'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the dialog's references to the views. Any use of them after unbind
    // would hit a null reference.
    target.rvList = null;
    target.tvDetermine = null;
    target.tvCancel = null;
    target.llAll = null;
  }
}
