/*
 * Connects the five view fields of a RedBagAdapter row holder to their views by id, and later
 * disconnects them. bind looks up each view with findRequiredView, which fails with the quoted
 * field description if the row layout lacks that id, and then casts it to the field's type. unbind
 * sets all five fields back to null.
 */
package com.lorrotro.sweetchat.ui.adapter.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

public class RedBagAdapter$MyAdapterViewHolder$$ViewBinder<T extends RedBagAdapter.MyAdapterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, com.lorrotro.sweetchat.R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, com.lorrotro.sweetchat.R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.btn_get_rb, "field 'btnGetRb'");
    target.btnGetRb = finder.castView(view, com.lorrotro.sweetchat.R.id.btn_get_rb, "field 'btnGetRb'");
    view = finder.findRequiredView(source, R.id.rl_all, "field 'rlAll'");
    target.rlAll = finder.castView(view, R.id.rl_all, "field 'rlAll'");
  }

  /**
   * After this runs, the holder's fields are null, so the adapter must not touch that holder's
   * views again without a new bind.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvNickname = null;
    target.tvDes = null;
    target.btnGetRb = null;
    target.rlAll = null;
  }
}
