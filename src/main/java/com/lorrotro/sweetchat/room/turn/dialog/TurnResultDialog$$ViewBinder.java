/*
 * Connects the TurnResultDialog fields to the views of its inflated layout through ButterKnife.
 * bind looks up each id with findRequiredView, casts the view to the field's type and stores it,
 * and unbind clears all six fields. The dialog calls bind in onCreate and unbind from dismiss, so
 * the fields are non-null only between those two calls.
 */
package com.lorrotro.sweetchat.room.turn.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class TurnResultDialog$$ViewBinder<T extends TurnResultDialog> implements ButterKnife.ViewBinder<T> {
        @Override
        public void bind(ButterKnife.Finder finder, T target, Object source) {
            View view;
            // findRequiredView throws, naming the quoted field, when the id is absent from the
            // layout, so bind never leaves a field silently null.
            view = (View) finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
            target.ivTitle = (ImageView) finder.castView(view, R.id.iv_title, "field 'ivTitle'");
            view = (View) finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
            target.tvResult = (TextView) finder.castView(view, R.id.tv_result, "field 'tvResult'");
            view = (View) finder.findRequiredView(source, R.id.rv_one, "field 'rvOne'");
            target.rvOne = (RecyclerView) finder.castView(view, R.id.rv_one, "field 'rvOne'");
            view = (View) finder.findRequiredView(source, R.id.rv_two, "field 'rvTwo'");
            target.rvTwo = (RecyclerView) finder.castView(view, R.id.rv_two, "field 'rvTwo'");
            view = (View) finder.findRequiredView(source, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
            target.rlAll = (RelativeLayout) finder.castView(view, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
            view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
            target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
        }

        @Override
        public void unbind(T target) {
            // Clearing the references lets the dismissed dialog drop its view tree.
            target.ivTitle = null;
            target.tvResult = null;
            target.rvOne = null;
            target.rvTwo = null;
            target.rlAll = null;
            target.ivClose = null;
        }
    }
