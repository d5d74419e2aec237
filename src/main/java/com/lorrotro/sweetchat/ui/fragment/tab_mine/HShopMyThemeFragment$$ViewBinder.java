/*
 * Binds the seven view fields of the theme-list fragment to views in its layout, and clears them
 * again. bind finds each required view by ID, casts it to the field's declared type and stores it
 * on the target. unbind nulls the same seven fields. The fragment triggers bind through
 * ButterKnife.bind in initView and onCreateView, and unbind in onDestroyView.
 */
package com.lorrotro.sweetchat.ui.fragment.tab_mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

public class HShopMyThemeFragment$$ViewBinder<T extends com.lorrotro.sweetchat.ui.fragment.tab_mine.HShopMyThemeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is missing from the layout rather than leaving the field
    // null, and the quoted text names the field in that failure; castView then converts the view
    // to the field's type, such as RecyclerView or TextView.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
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

  @Override
  public void unbind(T target) {
    // Clearing every field that bind set lets the views be released once the fragment's view is
    // gone; any use of these fields before the next bind sees null.
    target.rvList = null;
    target.llNoData = null;
    target.tvZuanshiNum = null;
    target.llZuanshi = null;
    target.tvBuy = null;
    target.llBottom = null;
    target.tvNodata = null;
  }
}
