/*
 * Looks up the notice text and the cancel and confirm containers in an inflated delete-message
 * dialog view and stores them on the dialog's fields, and unbind clears those references again.
 */
package com.lorrotro.sweetchat.msg.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HDeleteMsgDialog$$ViewBinder<T extends HDeleteMsgDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an error naming the field if the id is absent from the source view,
    // so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.delete_msg_cancel, "field 'rlCancel'");
    target.rlCancel = finder.castView(view, R.id.delete_msg_cancel, "field 'rlCancel'");
    view = finder.findRequiredView(source, R.id.delete_msg_ok, "field 'rlOk'");
    target.rlOk = finder.castView(view, R.id.delete_msg_ok, "field 'rlOk'");
  }

  @Override
  public void unbind(T target) {
    target.tvNotice = null;
    target.rlCancel = null;
    target.rlOk = null;
  }
}
