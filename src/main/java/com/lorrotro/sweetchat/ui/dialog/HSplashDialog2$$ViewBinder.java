/*
 * Binds the five views of the second agreement dialog into HSplashDialog2's fields, and clears
 * them again. bind looks up each id with findRequiredView, which fails on a missing view, and
 * casts it to the field's type. unbind sets the same five fields to null.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HSplashDialog2$$ViewBinder<T extends HSplashDialog2> implements ButterKnife.ViewBinder<T> {
  /**
   * HSplashDialog2's constructor calls ButterKnife.bind before setting any listener, so
   * tvCanceltext and rlOk are already set when it uses them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, com.oaks.halanpro.R.id.tv_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.tv_oktext, "field 'tvOktext'");
    target.tvOktext = finder.castView(view, R.id.tv_oktext, "field 'tvOktext'");
    view = finder.findRequiredView(source, R.id.rl_ok, "field 'rlOk'");
    target.rlOk = finder.castView(view, R.id.rl_ok, "field 'rlOk'");
    view = finder.findRequiredView(source, R.id.tv_canceltext, "field 'tvCanceltext'");
    target.tvCanceltext = finder.castView(view, R.id.tv_canceltext, "field 'tvCanceltext'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvMsg = null;
    target.tvOktext = null;
    target.rlOk = null;
    target.tvCanceltext = null;
  }
}
