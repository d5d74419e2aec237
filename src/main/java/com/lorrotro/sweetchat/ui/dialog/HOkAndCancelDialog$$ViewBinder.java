/*
 * Connects an HOkAndCancelDialog to its inflated layout. bind looks up five views by id in source,
 * casts each one to its field type and stores it on the target, and unbind clears the same five
 * fields.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HOkAndCancelDialog$$ViewBinder<T extends HOkAndCancelDialog>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent from
        // source, so the layout must contain every id used here.
        view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
        target.tvNotice = (TextView) finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
        view = finder.findRequiredView(source, R.id.rl_cancel, "field 'rlCancel'");
        target.rlCancel = (RelativeLayout) finder.castView(view, R.id.rl_cancel, "field 'rlCancel'");
        view = finder.findRequiredView(source, R.id.rl_ok, "field 'rlOk'");
        target.rlOk = (RelativeLayout) finder.castView(view, R.id.rl_ok, "field 'rlOk'");
        view = finder.findRequiredView(source, R.id.tv_oktext, "field 'tvOktext'");
        target.tvOktext = (TextView) finder.castView(view, R.id.tv_oktext, "field 'tvOktext'");
        view = finder.findRequiredView(source, R.id.tv_canceltext, "field 'tvCanceltext'");
        target.tvCanceltext = (TextView) finder.castView(view, R.id.tv_canceltext, "field 'tvCanceltext'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the view references the dialog holds once it is unbound.
        target.tvNotice = null;
        target.rlCancel = null;
        target.rlOk = null;
        target.tvOktext = null;
        target.tvCanceltext = null;
    }
}
