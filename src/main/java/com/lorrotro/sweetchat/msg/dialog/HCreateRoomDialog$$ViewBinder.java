/*
 * Binds the create-room dialog's notice text, cancel and OK containers and tips text to its
 * fields, and sets them to null on unbind.
 */
package com.lorrotro.sweetchat.msg.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HCreateRoomDialog$$ViewBinder<T extends com.lorrotro.sweetchat.msg.dialog.HCreateRoomDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.rl_cancel, "field 'rlCancel'");
    target.rlCancel = finder.castView(view, R.id.rl_cancel, "field 'rlCancel'");
    // The OK and tips fields use the create_room ids instead of ids shared with the add-friend
    // layout. The create-room layout must define both ids, or findRequiredView fails during
    // binding.
    view = finder.findRequiredView(source, R.id.create_room_rl_ok, "field 'rlOk'");
    target.rlOk = finder.castView(view, R.id.create_room_rl_ok, "field 'rlOk'");
    view = finder.findRequiredView(source, R.id.create_room_tv_tips_id, "field 'mCreateRoomTipsTv'");
    target.mCreateRoomTipsTv = finder.castView(view, R.id.create_room_tv_tips_id, "field 'mCreateRoomTipsTv'");
  }

  @Override public void unbind(T target) {
    target.tvNotice = null;
    target.rlCancel = null;
    target.rlOk = null;
    target.mCreateRoomTipsTv = null;
  }
}
