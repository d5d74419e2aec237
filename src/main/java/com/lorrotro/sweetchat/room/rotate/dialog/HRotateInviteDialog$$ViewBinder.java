/*
 * Binds the four views of the invite dialog's layout to the dialog's package-private fields, and
 * clears them again. bind looks up each id in the source view, failing if a required view is
 * missing, and casts it to the field's type. unbind sets the same four fields to null so the
 * dialog stops holding the views.
 */
package com.lorrotro.sweetchat.room.rotate.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

public class HRotateInviteDialog$$ViewBinder<T extends HRotateInviteDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One lookup variable is reused for all four ids. Each lookup and cast carries the field's
        // name, so a failure message points at that field.
        View view;
        view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
        target.rvList = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rvList'");
        view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_determine, "field 'tvDetermine'");
        target.tvDetermine = (TextView) finder.castView(view, com.lorrotro.sweetchat.R.id.tv_determine, "field 'tvDetermine'");
        view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_cancel, "field 'tvCancel'");
        target.tvCancel = (TextView) finder.castView(view, com.lorrotro.sweetchat.R.id.tv_cancel, "field 'tvCancel'");
        view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_all, "field 'llAll'");
        target.llAll = (LinearLayout) finder.castView(view, com.lorrotro.sweetchat.R.id.ll_all, "field 'llAll'");
    }

    @Override
    public void unbind(T target) {
        target.rvList = null;
        target.tvDetermine = null;
        target.tvCancel = null;
        target.llAll = null;
    }
}
