/*
 * Wires the croupier dialog's six view fields to views in an inflated layout and clears them
 * again. bind looks each id up with findRequiredView, which throws when the layout lacks that id,
 * and then casts the view to the field's declared type. unbind sets the same six fields back to
 * null so the dialog stops referencing those views.
 */
package com.lorrotro.sweetchat.room.poker.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HPokerCroupierDialog$$ViewBinder<T extends HPokerCroupierDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.ivPokerStartNumLeft = finder.castView(finder.findRequiredView(source, R.id.iv_poker_start_num_left, "field 'ivPokerStartNumLeft'"), R.id.iv_poker_start_num_left, "field 'ivPokerStartNumLeft'");
        target.tvPokerStartNum = finder.castView(finder.findRequiredView(source, R.id.tv_poker_start_num, "field 'tvPokerStartNum'"), R.id.tv_poker_start_num, "field 'tvPokerStartNum'");
        target.ivPokerStartNumRight = finder.castView(finder.findRequiredView(source, R.id.iv_poker_start_num_right, "field 'ivPokerStartNumRight'"), R.id.iv_poker_start_num_right, "field 'ivPokerStartNumRight'");
        // rvList takes its id from a different generated R class than the other five fields, and
        // both lookups use that class's rv_list value.
        target.rvList = finder.castView(finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'"), com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
        target.tvCancel = finder.castView(finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'"), R.id.tv_cancel, "field 'tvCancel'");
        target.tvOk = finder.castView(finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'"), R.id.tv_ok, "field 'tvOk'");
    }

    @Override
    public void unbind(T target) {
        target.ivPokerStartNumLeft = null;
        target.tvPokerStartNum = null;
        target.ivPokerStartNumRight = null;
        target.rvList = null;
        target.tvCancel = null;
        target.tvOk = null;
    }
}
