/*
 * Connects an HOkDialog to its inflated layout by finding the notice text, the OK container and
 * the OK label by id and storing them on the target; unbind clears all three.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HOkDialog$$ViewBinder<T extends HOkDialog>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id, or a view of another type, makes binding fail with the quoted field
        // description.
        view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
        target.tvNotice = (TextView) finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
        view = finder.findRequiredView(source, R.id.rl_ok, "field 'rlOk'");
        target.rlOk = (RelativeLayout) finder.castView(view, R.id.rl_ok, "field 'rlOk'");
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
        target.tvOk = (TextView) finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    }

    @Override
    public void unbind(T target) {
        target.tvNotice = null;
        target.rlOk = null;
        target.tvOk = null;
    }
}
