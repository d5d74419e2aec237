/*
 * Ties the four view fields of HGiftLogDialog to views found in its inflated layout, and clears
 * them again. bind does a required lookup for each id and casts the view to the field's type;
 * unbind nulls the same fields.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HGiftLogDialog$$ViewBinder<T extends com.lorrotro.sweetchat.ui.dialog.HGiftLogDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.vp_data, "field 'vpData'");
    target.vpData = finder.castView(view, R.id.vp_data, "field 'vpData'");
    // The rl_all id comes from the com.oaks.halanpro R class; the other ids come from the app's
    // own R.
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
    target.rlAll = finder.castView(view, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
  }

  @Override
  public void unbind(T target) {
    target.magicIndicator = null;
    target.rlTitle = null;
    target.vpData = null;
    target.rlAll = null;
  }
}
