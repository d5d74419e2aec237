/*
 * Connects the poker start dialog's layout to its view fields and later releases them. bind looks
 * up each view by resource id in the given source, casts it to the field's declared type and
 * stores it on the target. unbind sets the same eight fields back to null, so the target keeps no
 * views after release.
 */
package com.lorrotro.sweetchat.room.poker.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

/**
 * Generic over the dialog type, so the same binder serves the dialog or any subclass that keeps
 * these package-visible fields.
 */
public class HPokerStartDialog$$ViewBinder<T extends com.lorrotro.sweetchat.room.poker.dialog.HPokerStartDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One temporary view is reused for every lookup, and each find is followed at once by the cast
    // into its field.
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field name is
    // the label used in that failure's message.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.iv_poker_start_num_left, "field 'ivPokerStartNumLeft'");
    target.ivPokerStartNumLeft = finder.castView(view, com.lorrotro.sweetchat.R.id.iv_poker_start_num_left, "field 'ivPokerStartNumLeft'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_poker_start_num, "field 'tvPokerStartNum'");
    target.tvPokerStartNum = finder.castView(view, com.lorrotro.sweetchat.R.id.tv_poker_start_num, "field 'tvPokerStartNum'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.iv_poker_start_num_right, "field 'ivPokerStartNumRight'");
    target.ivPokerStartNumRight = finder.castView(view, com.lorrotro.sweetchat.R.id.iv_poker_start_num_right, "field 'ivPokerStartNumRight'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.iv_poker_start_people_left, "field 'ivPokerStartPeopleLeft'");
    target.ivPokerStartPeopleLeft = finder.castView(view, com.lorrotro.sweetchat.R.id.iv_poker_start_people_left, "field 'ivPokerStartPeopleLeft'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_poker_start_people, "field 'tvPokerStartPeople'");
    target.tvPokerStartPeople = finder.castView(view, com.lorrotro.sweetchat.R.id.tv_poker_start_people, "field 'tvPokerStartPeople'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.iv_poker_start_people_right, "field 'ivPokerStartPeopleRight'");
    target.ivPokerStartPeopleRight = finder.castView(view, com.lorrotro.sweetchat.R.id.iv_poker_start_people_right, "field 'ivPokerStartPeopleRight'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_determine, "field 'tvDetermine'");
    target.tvDetermine = finder.castView(view, com.lorrotro.sweetchat.R.id.tv_determine, "field 'tvDetermine'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, so a field added to bind needs a matching line in
    // this method.
    target.rvList = null;
    target.ivPokerStartNumLeft = null;
    target.tvPokerStartNum = null;
    target.ivPokerStartNumRight = null;
    target.ivPokerStartPeopleLeft = null;
    target.tvPokerStartPeople = null;
    target.ivPokerStartPeopleRight = null;
    target.tvDetermine = null;
  }
}
