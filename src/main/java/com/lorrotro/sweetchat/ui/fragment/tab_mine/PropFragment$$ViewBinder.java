/*
 * Connects PropFragment's view fields to its inflated layout and later releases them. bind looks
 * up each view by id in the source through the finder, which fails with the given field
 * description if a required view is absent. It then casts the view and assigns it to the matching
 * field on the target. unbind nulls the same eight fields, so the fragment stops holding views
 * once its view is torn down.
 */
package com.lorrotro.sweetchat.ui.fragment.tab_mine;

import android.view.View;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

public class PropFragment$$ViewBinder<T extends com.lorrotro.sweetchat.ui.fragment.tab_mine.PropFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup-then-cast pair uses the same id; the string only labels the field in the error
    // raised when the view is missing or of the wrong type.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, com.lorrotro.sweetchat.R.id.ll_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_zuanshi_num, "field 'tvZuanshiNum'");
    target.tvZuanshiNum = finder.castView(view, com.lorrotro.sweetchat.R.id.tv_zuanshi_num, "field 'tvZuanshiNum'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_zuanshi, "field 'llZuanshi'");
    target.llZuanshi = finder.castView(view, com.lorrotro.sweetchat.R.id.ll_zuanshi, "field 'llZuanshi'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_zengsong, "field 'tvZengsong'");
    target.tvZengsong = finder.castView(view, com.lorrotro.sweetchat.R.id.tv_zengsong, "field 'tvZengsong'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_buy, "field 'tvBuy'");
    target.tvBuy = finder.castView(view, com.lorrotro.sweetchat.R.id.tv_buy, "field 'tvBuy'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, com.lorrotro.sweetchat.R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.iv_gold, "field 'ivGold'");
    target.ivGold = finder.castView(view, com.lorrotro.sweetchat.R.id.iv_gold, "field 'ivGold'");
  }

  /**
   * Once this runs, code reading these fields sees null, which the fragment's coin-refresh event
   * handler checks before touching the views.
   */
  @Override
  public void unbind(T target) {
    target.rvList = null;
    target.llNoData = null;
    target.tvZuanshiNum = null;
    target.llZuanshi = null;
    target.tvZengsong = null;
    target.tvBuy = null;
    target.llBottom = null;
    target.ivGold = null;
  }
}
