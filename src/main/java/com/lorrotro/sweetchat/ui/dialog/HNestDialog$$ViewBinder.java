/*
 * Binds HNestDialog's five views by id into its package-level fields, and clears them again on
 * unbind.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HNestDialog$$ViewBinder<T extends HNestDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup uses findRequiredView, so a layout lacking any of these ids fails at bind
        // time instead of leaving a null field; the quoted field name appears in that error.
        view = (View) finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
        target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
        view = (View) finder.findRequiredView(source, R.id.rl_cancel, "field 'rlCancel'");
        target.rlCancel = finder.castView(view, R.id.rl_cancel, "field 'rlCancel'");
        view = (View) finder.findRequiredView(source, R.id.rl_ok, "field 'rlOk'");
        target.rlOk = finder.castView(view, R.id.rl_ok, "field 'rlOk'");
        view = (View) finder.findRequiredView(source, R.id.tv_oktext, "field 'tvOktext'");
        target.tvOktext = finder.castView(view, R.id.tv_oktext, "field 'tvOktext'");
        view = (View) finder.findRequiredView(source, R.id.tv_canceltext, "field 'tvCanceltext'");
        target.tvCanceltext = finder.castView(view, R.id.tv_canceltext, "field 'tvCanceltext'");
    }

    @Override
    public void unbind(T target) {
        // After unbind every bound field is null, so the dialog must not use these views
        // afterwards.
        target.tvNotice = null;
        target.rlCancel = null;
        target.rlOk = null;
        target.tvOktext = null;
        target.tvCanceltext = null;
    }
}
