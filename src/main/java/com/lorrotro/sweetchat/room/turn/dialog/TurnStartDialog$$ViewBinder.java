/*
 * Connects the TurnStartDialog fields to the views of its layout through ButterKnife. bind finds
 * each of the eleven ids with findRequiredView and casts it to its field's type, and unbind sets
 * every field back to null. TurnStartDialog invokes bind in onCreate and unbind in dismiss, so its
 * click handlers and adapter callbacks depend on these fields between those calls.
 */
package com.lorrotro.sweetchat.room.turn.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class TurnStartDialog$$ViewBinder<T extends TurnStartDialog> implements ButterKnife.ViewBinder<T> {
        @Override
        public void bind(ButterKnife.Finder finder, T target, Object source) {
            View view;
            // v_gold is stored as a plain View with no cast, because the dialog only toggles its
            // visibility.
            view = (View) finder.findRequiredView(source, R.id.v_gold, "field 'vGold'");
            target.vGold = view;
            // Any id missing from dialog_turn_start makes findRequiredView throw with the quoted
            // field description instead of leaving the field null.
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
            // These are the two option lists whose visibility the dialog toggles together with
            // vGold and vPeople.
            view = (View) finder.findRequiredView(source, R.id.rv_gold, "field 'rvGold'");
            target.rvGold = (RecyclerView) finder.castView(view, R.id.rv_gold, "field 'rvGold'");
            view = (View) finder.findRequiredView(source, R.id.rv_people, "field 'rvPeople'");
            target.rvPeople = (RecyclerView) finder.castView(view, R.id.rv_people, "field 'rvPeople'");
            view = (View) finder.findRequiredView(source, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
            target.rlAll = (RelativeLayout) finder.castView(view, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
            view = (View) finder.findRequiredView(source, R.id.iv_help, "field 'ivHelp'");
            target.ivHelp = (ImageView) finder.castView(view, R.id.iv_help, "field 'ivHelp'");
        }

        @Override
        public void unbind(T target) {
            // Nulling all eleven references after dismissal lets the view tree be released while
            // the dialog object lives on.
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
            target.ivHelp = null;
        }
    }
