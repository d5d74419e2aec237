/*
 * Fills the four view fields of an HRoomNoticeDialog from an inflated layout and clears them
 * again. bind looks up each id in the source view and casts it to the field's type, and unbind
 * nulls those same fields.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HRoomNoticeDialog$$ViewBinder<T extends HRoomNoticeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_fb, "field 'ivFb'");
    target.ivFb = finder.castView(view, R.id.iv_fb, "field 'ivFb'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
    // The rlAll id is taken from the com.oaks.halanpro generated R class, not from the app's own
    // R.
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
    target.rlAll = finder.castView(view, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.ivFb = null;
    target.tvNotice = null;
    target.rlAll = null;
    target.tvTitle = null;
  }
}
