/*
 * Connects the rotate info dialog's views to its fields: eight editable entries, each with its own
 * LinearLayout row, plus an outer container and three text views. bind fills every field from the
 * source the Finder searches, and unbind sets each back to null so the dialog stops holding the
 * views. The dialog's fields must keep exactly these names and types, because both methods assign
 * them directly.
 */
package com.lorrotro.sweetchat.room.rotate.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

/**
 * Binds the views of the dialog's layout to its fields.
 */
public class HRotateInfoDialog$$ViewBinder<T extends HRotateInfoDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup; each pair of lines finds one required id and
   * casts it to the field's declared class before assigning it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The EditText entries are looked up in order from one through eight; each must be an EditText
    // in the layout, and an id missing from the source stops binding with a message naming that
    // field, leaving earlier fields assigned and later ones untouched.
    view = finder.findRequiredView(source, R.id.et_info_one, "field 'etInfoOne'");
    target.etInfoOne = (EditText) finder.castView(view, R.id.et_info_one, "field 'etInfoOne'");
    view = finder.findRequiredView(source, R.id.et_info_two, "field 'etInfoTwo'");
    target.etInfoTwo = (EditText) finder.castView(view, R.id.et_info_two, "field 'etInfoTwo'");
    view = finder.findRequiredView(source, R.id.et_info_three, "field 'etInfoThree'");
    target.etInfoThree = (EditText) finder.castView(view, R.id.et_info_three, "field 'etInfoThree'");
    view = finder.findRequiredView(source, R.id.et_info_four, "field 'etInfoFour'");
    target.etInfoFour = (EditText) finder.castView(view, R.id.et_info_four, "field 'etInfoFour'");
    view = finder.findRequiredView(source, R.id.et_info_five, "field 'etInfoFive'");
    target.etInfoFive = (EditText) finder.castView(view, R.id.et_info_five, "field 'etInfoFive'");
    view = finder.findRequiredView(source, R.id.et_info_six, "field 'etInfoSix'");
    target.etInfoSix = (EditText) finder.castView(view, R.id.et_info_six, "field 'etInfoSix'");
    view = finder.findRequiredView(source, R.id.et_info_seven, "field 'etInfoSeven'");
    target.etInfoSeven = (EditText) finder.castView(view, R.id.et_info_seven, "field 'etInfoSeven'");
    view = finder.findRequiredView(source, R.id.et_info_eight, "field 'etInfoEight'");
    target.etInfoEight = (EditText) finder.castView(view, R.id.et_info_eight, "field 'etInfoEight'");
    // The eight LinearLayout rows use the same one-to-eight suffixes as the entries, so a row and
    // its entry match by name; a ninth entry would need a new id, field, bind pair and unbind line
    // for both.
    view = finder.findRequiredView(source, R.id.ll_info_one, "field 'llInfoOne'");
    target.llInfoOne = (LinearLayout) finder.castView(view, R.id.ll_info_one, "field 'llInfoOne'");
    view = finder.findRequiredView(source, R.id.ll_info_two, "field 'llInfoTwo'");
    target.llInfoTwo = (LinearLayout) finder.castView(view, R.id.ll_info_two, "field 'llInfoTwo'");
    view = finder.findRequiredView(source, R.id.ll_info_three, "field 'llInfoThree'");
    target.llInfoThree = (LinearLayout) finder.castView(view, R.id.ll_info_three, "field 'llInfoThree'");
    view = finder.findRequiredView(source, R.id.ll_info_four, "field 'llInfoFour'");
    target.llInfoFour = (LinearLayout) finder.castView(view, R.id.ll_info_four, "field 'llInfoFour'");
    view = finder.findRequiredView(source, R.id.ll_info_five, "field 'llInfoFive'");
    target.llInfoFive = (LinearLayout) finder.castView(view, R.id.ll_info_five, "field 'llInfoFive'");
    view = finder.findRequiredView(source, R.id.ll_info_six, "field 'llInfoSix'");
    target.llInfoSix = (LinearLayout) finder.castView(view, R.id.ll_info_six, "field 'llInfoSix'");
    view = finder.findRequiredView(source, R.id.ll_info_seven, "field 'llInfoSeven'");
    target.llInfoSeven = (LinearLayout) finder.castView(view, R.id.ll_info_seven, "field 'llInfoSeven'");
    view = finder.findRequiredView(source, R.id.ll_info_eight, "field 'llInfoEight'");
    target.llInfoEight = (LinearLayout) finder.castView(view, R.id.ll_info_eight, "field 'llInfoEight'");
    // ll_all is also bound as a LinearLayout, so the outer container must use that class, and the
    // three text views after it must be TextViews, or castView fails.
    view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll'");
    target.llAll = (LinearLayout) finder.castView(view, R.id.ll_all, "field 'llAll'");
    view = finder.findRequiredView(source, R.id.tv_see, "field 'tvSee'");
    target.tvSee = (TextView) finder.castView(view, R.id.tv_see, "field 'tvSee'");
    view = finder.findRequiredView(source, R.id.tv_determine, "field 'tvDetermine'");
    target.tvDetermine = (TextView) finder.castView(view, R.id.tv_determine, "field 'tvDetermine'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
  }

  /**
   * Clears all twenty fields in the same grouping as bind; a field added to bind but left out here
   * would keep its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.etInfoOne = null;
    target.etInfoTwo = null;
    target.etInfoThree = null;
    target.etInfoFour = null;
    target.etInfoFive = null;
    target.etInfoSix = null;
    target.etInfoSeven = null;
    target.etInfoEight = null;
    target.llInfoOne = null;
    target.llInfoTwo = null;
    target.llInfoThree = null;
    target.llInfoFour = null;
    target.llInfoFive = null;
    target.llInfoSix = null;
    target.llInfoSeven = null;
    target.llInfoEight = null;
    target.llAll = null;
    target.tvSee = null;
    target.tvDetermine = null;
    target.tvCancel = null;
  }
}
