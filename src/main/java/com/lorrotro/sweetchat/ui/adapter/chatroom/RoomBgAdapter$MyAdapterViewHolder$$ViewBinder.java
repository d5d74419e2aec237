/*
 * Connects the three view fields of a RoomBgAdapter row holder to their views by id, and later
 * disconnects them. bind uses findRequiredView, which fails with the quoted field description if
 * the id is missing, and then casts each view to its field type. unbind sets all three fields back
 * to null.
 */
package com.lorrotro.sweetchat.ui.adapter.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class RoomBgAdapter$MyAdapterViewHolder$$ViewBinder<T extends RoomBgAdapter.MyAdapterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_room_bg, "field 'ivRoomBg'");
    target.ivRoomBg = finder.castView(view, R.id.iv_room_bg, "field 'ivRoomBg'");
    view = finder.findRequiredView(source, R.id.rl_checked, "field 'rlChecked'");
    target.rlChecked = finder.castView(view, R.id.rl_checked, "field 'rlChecked'");
    view = finder.findRequiredView(source, R.id.tv_bg_name, "field 'tvBgName'");
    target.tvBgName = finder.castView(view, R.id.tv_bg_name, "field 'tvBgName'");
  }

  @Override public void unbind(T target) {
    target.ivRoomBg = null;
    target.rlChecked = null;
    target.tvBgName = null;
  }
}
