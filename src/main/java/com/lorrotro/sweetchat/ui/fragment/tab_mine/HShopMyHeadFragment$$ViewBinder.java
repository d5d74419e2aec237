/*
 * Connects the fragment's fields to views in an inflated layout and later lets them go. bind looks
 * up each required view by its resource id under the given source and casts it to the field's
 * type. unbind clears the same seven fields so the fragment no longer holds those views.
 */
package com.lorrotro.sweetchat.ui.fragment.tab_mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

public class HShopMyHeadFragment$$ViewBinder<T extends HShopMyHeadFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every
    // listed id must exist in the layout being bound.
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, com.lorrotro.sweetchat.R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, com.lorrotro.sweetchat.R.id.ll_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_zuanshi_num, "field 'tvZuanshiNum'");
    target.tvZuanshiNum = finder.castView(view, com.lorrotro.sweetchat.R.id.tv_zuanshi_num, "field 'tvZuanshiNum'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_zuanshi, "field 'llZuanshi'");
    target.llZuanshi = finder.castView(view, com.lorrotro.sweetchat.R.id.ll_zuanshi, "field 'llZuanshi'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_buy, "field 'tvBuy'");
    target.tvBuy = finder.castView(view, com.lorrotro.sweetchat.R.id.tv_buy, "field 'tvBuy'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, com.lorrotro.sweetchat.R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_nodata, "field 'tvNodata'");
    target.tvNodata = finder.castView(view, com.lorrotro.sweetchat.R.id.tv_nodata, "field 'tvNodata'");
  }

  /**
   * Sets each field bound above back to null; any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.rvList = null;
    target.llNoData = null;
    target.tvZuanshiNum = null;
    target.llZuanshi = null;
    target.tvBuy = null;
    target.llBottom = null;
    target.tvNodata = null;
  }
}
