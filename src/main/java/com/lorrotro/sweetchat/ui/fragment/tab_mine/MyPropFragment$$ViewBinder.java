/*
 * Attaches seven views from an inflated layout to package-visible fields of a MyPropFragment, then
 * clears them again. bind looks up each id through the Finder's required-view lookup and casts the
 * result to that field's type. The quoted field description is passed to the Finder alongside each
 * id. unbind nulls the same fields, so the fragment keeps no view references after teardown.
 */
package com.lorrotro.sweetchat.ui.fragment.tab_mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

public class MyPropFragment$$ViewBinder<T extends MyPropFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The rv_list id comes from the imported R class, while every later id is read from the fully
    // qualified sweetchat R class.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = (LinearLayout) finder.castView(view, com.lorrotro.sweetchat.R.id.ll_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_zuanshi_num, "field 'tvZuanshiNum'");
    target.tvZuanshiNum = (TextView) finder.castView(view, com.lorrotro.sweetchat.R.id.tv_zuanshi_num, "field 'tvZuanshiNum'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_zuanshi, "field 'llZuanshi'");
    target.llZuanshi = (LinearLayout) finder.castView(view, com.lorrotro.sweetchat.R.id.ll_zuanshi, "field 'llZuanshi'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_buy, "field 'tvBuy'");
    target.tvBuy = (TextView) finder.castView(view, com.lorrotro.sweetchat.R.id.tv_buy, "field 'tvBuy'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = (LinearLayout) finder.castView(view, com.lorrotro.sweetchat.R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_nodata, "field 'tvNodata'");
    target.tvNodata = (TextView) finder.castView(view, com.lorrotro.sweetchat.R.id.tv_nodata, "field 'tvNodata'");
  }

  /**
   * Must clear exactly the fields that bind assigned, so both methods change together when a view
   * field is added or removed.
   */
  @Override public void unbind(T target) {
    target.rvList = null;
    target.llNoData = null;
    target.tvZuanshiNum = null;
    target.llZuanshi = null;
    target.tvBuy = null;
    target.llBottom = null;
    target.tvNodata = null;
  }
}
