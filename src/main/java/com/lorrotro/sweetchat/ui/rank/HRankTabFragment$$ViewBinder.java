/*
 * Sets HRankTabFragment's tab strip and pager fields from views found by id in source, and nulls
 * both in unbind. bind must run before initAdapter uses either field, and a missing or mistyped
 * view makes findRequiredView or castView throw.
 */
package com.lorrotro.sweetchat.ui.rank;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HRankTabFragment$$ViewBinder<T extends HRankTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'");
    target.idStickynavlayoutViewpager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'");
  }

  @Override
  public void unbind(T target) {
    target.magicIndicator = null;
    target.idStickynavlayoutViewpager = null;
  }
}
