/*
 * Binds the six view fields of a blacklist row holder to views found by id in the row, and clears
 * them again. bind looks up each id with findRequiredView and casts the result to the field's type
 * with castView; unbind sets the same six fields back to null.
 */
package com.lorrotro.sweetchat.ui.adapter.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

public class BlackListAdapter$MyViewHolder$$ViewBinder<T extends BlackListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first finds the view by id, failing with the quoted field description if the row has
   * no such view, then casts it to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = (View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = (TextView) finder.castView(view, com.lorrotro.sweetchat.R.id.tv_nickname, "field 'tvNickname'");
    view = (View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.iv_sex, "field 'ivSex'");
    target.ivSex = (ImageView) finder.castView(view, com.lorrotro.sweetchat.R.id.iv_sex, "field 'ivSex'");
    view = (View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_join_time, "field 'tvJoinTime'");
    target.tvJoinTime = (TextView) finder.castView(view, com.lorrotro.sweetchat.R.id.tv_join_time, "field 'tvJoinTime'");
    view = (View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = (TextView) finder.castView(view, com.lorrotro.sweetchat.R.id.tv_cancel, "field 'tvCancel'");
    view = (View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_all, "field 'llAll'");
    target.llAll = (LinearLayout) finder.castView(view, com.lorrotro.sweetchat.R.id.ll_all, "field 'llAll'");
  }

  /**
   * Nulling every bound field means the holder keeps no references to the row's views once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvNickname = null;
    target.ivSex = null;
    target.tvJoinTime = null;
    target.tvCancel = null;
    target.llAll = null;
  }
}
