/*
 * Connects the dialog's view fields to views in an inflated layout, and later clears them. bind
 * looks up each id through the ButterKnife Finder against the given source. Because the lookups
 * are required, a missing id makes the bind fail; the description string names the field in that
 * error. unbind sets every field back to null. BoxStartDialog calls ButterKnife.bind(this, dialog)
 * in onCreate and ButterKnife.unbind(this) in dismiss, and these reach this binder.
 */
package com.lorrotro.sweetchat.room.box.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class BoxStartDialog$$ViewBinder<T extends BoxStartDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // vGold, vPeople and vBox keep the plain View type, so they need no cast.
        target.vGold = finder.findRequiredView(source, R.id.v_gold, "field 'vGold'");
        // castView converts the found view to the field's declared type, here TextView, and
        // reports the id and field on a mismatch.
        target.tvGoldNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_gold_num, "field 'tvGoldNum'"), R.id.tv_gold_num, "field 'tvGoldNum'");
        target.flGold = finder.castView((View) finder.findRequiredView(source, R.id.fl_gold, "field 'flGold'"), R.id.fl_gold, "field 'flGold'");
        target.vPeople = finder.findRequiredView(source, R.id.v_people, "field 'vPeople'");
        target.tvPeopleNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_people_num, "field 'tvPeopleNum'"), R.id.tv_people_num, "field 'tvPeopleNum'");
        target.flPeople = finder.castView((View) finder.findRequiredView(source, R.id.fl_people, "field 'flPeople'"), R.id.fl_people, "field 'flPeople'");
        target.vBox = finder.findRequiredView(source, R.id.v_box, "field 'vBox'");
        target.tvBoxNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_box_num, "field 'tvBoxNum'"), R.id.tv_box_num, "field 'tvBoxNum'");
        target.flBox = finder.castView((View) finder.findRequiredView(source, R.id.fl_box, "field 'flBox'"), R.id.fl_box, "field 'flBox'");
        target.tvDetermine = finder.castView((View) finder.findRequiredView(source, R.id.tv_determine, "field 'tvDetermine'"), R.id.tv_determine, "field 'tvDetermine'");
        target.tvCancel = finder.castView((View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'"), R.id.tv_cancel, "field 'tvCancel'");
        target.rvGold = finder.castView((View) finder.findRequiredView(source, R.id.rv_gold, "field 'rvGold'"), R.id.rv_gold, "field 'rvGold'");
        target.rvPeople = finder.castView((View) finder.findRequiredView(source, R.id.rv_people, "field 'rvPeople'"), R.id.rv_people, "field 'rvPeople'");
        target.rvBox = finder.castView((View) finder.findRequiredView(source, R.id.rv_box, "field 'rvBox'"), R.id.rv_box, "field 'rvBox'");
        target.rlAll = finder.castView((View) finder.findRequiredView(source, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'"), com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the dialog's references to the view tree once it is
        // dismissed.
        target.vGold = null;
        target.tvGoldNum = null;
        target.flGold = null;
        target.vPeople = null;
        target.tvPeopleNum = null;
        target.flPeople = null;
        target.vBox = null;
        target.tvBoxNum = null;
        target.flBox = null;
        target.tvDetermine = null;
        target.tvCancel = null;
        target.rvGold = null;
        target.rvPeople = null;
        target.rvBox = null;
        target.rlAll = null;
    }
}
