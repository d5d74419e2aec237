/*
 * Generated ButterKnife binder for HDefInfoDialog. bind looks up four views in the source by id
 * and casts them into the target's package-visible fields, and unbind clears those fields. The
 * string passed with each lookup names the field in the error that a missing required view
 * produces.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HDefInfoDialog$$ViewBinder<T extends com.lorrotro.sweetchat.ui.dialog.HDefInfoDialog> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.rl_question, "field 'rlQuestion'");
    target.rlQuestion = finder.castView(view, R.id.rl_question, "field 'rlQuestion'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'");
    target.idStickynavlayoutViewpager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'");
    // This view's id is resolved through a different R class from the other three.
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
    target.rlAll = finder.castView(view, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the dialog drop its views after the fragment's view is
    // destroyed.
    target.magicIndicator = null;
    target.rlQuestion = null;
    target.idStickynavlayoutViewpager = null;
    target.rlAll = null;
  }
}
