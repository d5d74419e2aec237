/*
 * Connects HPlateStartDialog's view fields to the views of its inflated layout and clears them
 * again. bind looks up each view by id in the source view and stores it in the target, and unbind
 * sets all fifteen fields back to null. HPlateStartDialog reaches these two methods through
 * ButterKnife.bind in onCreate and ButterKnife.unbind in dismiss.
 */
package com.lorrotro.sweetchat.room.plate.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HPlateStartDialog$$ViewBinder<T extends HPlateStartDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the layout, and castView converts the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
        target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
        view = finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
        target.ivTitle = finder.castView(view, R.id.iv_title, "field 'ivTitle'");
        view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
        target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
        view = finder.findRequiredView(source, R.id.iv_help, "field 'ivHelp'");
        target.ivHelp = finder.castView(view, R.id.iv_help, "field 'ivHelp'");
        view = finder.findRequiredView(source, R.id.iv_rank, "field 'ivRank'");
        target.ivRank = finder.castView(view, R.id.iv_rank, "field 'ivRank'");
        view = finder.findRequiredView(source, R.id.v_gold, "field 'vGold'");
        // vGold is declared as a plain View, so it is stored without a cast; vPeople below is
        // handled the same way.
        target.vGold = view;
        view = finder.findRequiredView(source, R.id.tv_gold_num, "field 'tvGoldNum'");
        target.tvGoldNum = finder.castView(view, R.id.tv_gold_num, "field 'tvGoldNum'");
        view = finder.findRequiredView(source, R.id.fl_gold, "field 'flGold'");
        target.flGold = finder.castView(view, R.id.fl_gold, "field 'flGold'");
        view = finder.findRequiredView(source, R.id.v_people, "field 'vPeople'");
        target.vPeople = view;
        view = finder.findRequiredView(source, R.id.tv_people_num, "field 'tvPeopleNum'");
        target.tvPeopleNum = finder.castView(view, R.id.tv_people_num, "field 'tvPeopleNum'");
        view = finder.findRequiredView(source, R.id.fl_people, "field 'flPeople'");
        target.flPeople = finder.castView(view, R.id.fl_people, "field 'flPeople'");
        view = finder.findRequiredView(source, R.id.tv_start, "field 'tvStart'");
        target.tvStart = finder.castView(view, R.id.tv_start, "field 'tvStart'");
        view = finder.findRequiredView(source, R.id.rv_gold, "field 'rvGold'");
        target.rvGold = finder.castView(view, R.id.rv_gold, "field 'rvGold'");
        view = finder.findRequiredView(source, R.id.rv_people, "field 'rvPeople'");
        target.rvPeople = finder.castView(view, R.id.rv_people, "field 'rvPeople'");
        view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
        target.rlAll = finder.castView(view, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field lets the views be released after dismissal; any code touching these
        // fields after unbind sees null.
        target.ivBg = null;
        target.ivTitle = null;
        target.ivClose = null;
        target.ivHelp = null;
        target.ivRank = null;
        target.vGold = null;
        target.tvGoldNum = null;
        target.flGold = null;
        target.vPeople = null;
        target.tvPeopleNum = null;
        target.flPeople = null;
        target.tvStart = null;
        target.rvGold = null;
        target.rvPeople = null;
        target.rlAll = null;
    }
}
