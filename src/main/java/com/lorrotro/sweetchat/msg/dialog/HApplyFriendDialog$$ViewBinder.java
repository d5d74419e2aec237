/*
 * Binds the four views of the add-friend dialog layout to the dialog's package-visible fields, and
 * clears them again on unbind.
 */
package com.lorrotro.sweetchat.msg.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HApplyFriendDialog$$ViewBinder<T extends com.lorrotro.sweetchat.msg.dialog.HApplyFriendDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView looks the id up under the source view and castView converts
   * it to the field's type. The quoted field name appears only in the error raised when the view
   * is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.rl_cancel, "field 'rlCancel'");
    target.rlCancel = finder.castView(view, R.id.rl_cancel, "field 'rlCancel'");
    view = finder.findRequiredView(source, R.id.rl_ok, "field 'rlOk'");
    target.rlOk = finder.castView(view, R.id.rl_ok, "field 'rlOk'");
    view = finder.findRequiredView(source, R.id.add_friend_msg_et_id, "field 'mInputAddFriendMsgEt'");
    target.mInputAddFriendMsgEt = finder.castView(view, R.id.add_friend_msg_et_id, "field 'mInputAddFriendMsgEt'");
  }

  @Override public void unbind(T target) {
    target.tvNotice = null;
    target.rlCancel = null;
    target.rlOk = null;
    target.mInputAddFriendMsgEt = null;
  }
}
