/*
 * Binds the invite dialog's phone icon, info text, cancel button and OK button into the target's
 * fields by resource id, and clears them again. bind looks up each view as required, so a missing
 * id fails with the quoted field name, then casts it to the field's type; unbind nulls the same
 * four fields.
 */
package com.lorrotro.sweetchat.room.single.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class SingleInviteDialog$$ViewBinder<T extends com.lorrotro.sweetchat.room.single.dialog.SingleInviteDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by a cast to the target field's declared type.
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone'");
    target.ivPhone = finder.castView(view, R.id.iv_phone, "field 'ivPhone'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the target's references to the views after unbinding.
    target.ivPhone = null;
    target.tvInfo = null;
    target.tvCancel = null;
    target.tvOk = null;
  }
}
