/*
 * Binds the remind dialog's three option TextViews from an inflated view and releases them again
 * on unbind.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HNestRemindDialog$$ViewBinder<T extends HNestRemindDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails at bind time if an ID is missing from the layout, so a renamed
        // layout ID shows up at once instead of as a later null.
        target.tvRemindNo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_remind_no, "field 'tvRemindNo'"), R.id.tv_remind_no, "field 'tvRemindNo'");
        target.tvRemindMonth = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_remind_month, "field 'tvRemindMonth'"), R.id.tv_remind_month, "field 'tvRemindMonth'");
        target.tvRemindYear = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_remind_year, "field 'tvRemindYear'"), R.id.tv_remind_year, "field 'tvRemindYear'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the references to the views once the binding is released.
        target.tvRemindNo = null;
        target.tvRemindMonth = null;
        target.tvRemindYear = null;
    }
}
