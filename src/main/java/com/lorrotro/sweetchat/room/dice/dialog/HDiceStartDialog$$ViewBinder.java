/*
 * Connects HDiceStartDialog's view fields to the views of an inflated layout and disconnects them
 * again. bind looks up each id in the source with findRequiredView, casts it with castView to the
 * field's declared type, and stores it straight into the target's package-visible field. unbind
 * sets the same fields back to null.
 */
package com.lorrotro.sweetchat.room.dice.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

/**
 * The type parameter lets one binder serve HDiceStartDialog and any subclass of it.
 */
public class HDiceStartDialog$$ViewBinder<T extends HDiceStartDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the source, and castView throws when
        // the view has another type. The quoted field name is the text used in those error
        // messages.
        view = (View) finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
        target.ivBg = (ImageView) finder.castView(view, R.id.iv_bg, "field 'ivBg'");
        view = (View) finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
        target.ivTitle = (ImageView) finder.castView(view, R.id.iv_title, "field 'ivTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
        target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
        view = (View) finder.findRequiredView(source, R.id.iv_help, "field 'ivHelp'");
        target.ivHelp = (ImageView) finder.castView(view, R.id.iv_help, "field 'ivHelp'");
        view = (View) finder.findRequiredView(source, R.id.iv_rank, "field 'ivRank'");
        target.ivRank = (ImageView) finder.castView(view, R.id.iv_rank, "field 'ivRank'");
        // vGold and vPeople are declared as plain View, so they are stored without a cast.
        view = (View) finder.findRequiredView(source, R.id.v_gold, "field 'vGold'");
        target.vGold = view;
        view = (View) finder.findRequiredView(source, R.id.tv_gold_num, "field 'tvGoldNum'");
        target.tvGoldNum = (TextView) finder.castView(view, R.id.tv_gold_num, "field 'tvGoldNum'");
        view = (View) finder.findRequiredView(source, R.id.fl_gold, "field 'flGold'");
        target.flGold = (FrameLayout) finder.castView(view, R.id.fl_gold, "field 'flGold'");
        view = (View) finder.findRequiredView(source, R.id.v_people, "field 'vPeople'");
        target.vPeople = view;
        view = (View) finder.findRequiredView(source, R.id.tv_people_num, "field 'tvPeopleNum'");
        target.tvPeopleNum = (TextView) finder.castView(view, R.id.tv_people_num, "field 'tvPeopleNum'");
        view = (View) finder.findRequiredView(source, R.id.fl_people, "field 'flPeople'");
        target.flPeople = (FrameLayout) finder.castView(view, R.id.fl_people, "field 'flPeople'");
        view = (View) finder.findRequiredView(source, R.id.tv_start, "field 'tvStart'");
        target.tvStart = (TextView) finder.castView(view, R.id.tv_start, "field 'tvStart'");
        view = (View) finder.findRequiredView(source, R.id.rv_gold, "field 'rvGold'");
        target.rvGold = (RecyclerView) finder.castView(view, R.id.rv_gold, "field 'rvGold'");
        view = (View) finder.findRequiredView(source, R.id.rv_people, "field 'rvPeople'");
        target.rvPeople = (RecyclerView) finder.castView(view, R.id.rv_people, "field 'rvPeople'");
        // rlAll's id comes from com.oaks.halanpro.R rather than com.lorrotro.sweetchat.R. It still
        // has to match a view in the inflated layout.
        view = (View) finder.findRequiredView(source, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
        target.rlAll = (RelativeLayout) finder.castView(view, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
    }

    /**
     * Clears the same fifteen fields that bind sets, so any change to the field list has to be
     * made in both methods.
     */
    @Override
    public void unbind(T target) {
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
