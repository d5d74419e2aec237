/*
 * Binds eleven view fields on the rank activity and later clears them. bind looks up each id in
 * the source view and casts it to the field's declared type. The lookup throws if the layout lacks
 * the id. unbind sets each of those same fields back to null.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HExclusiveRankActivity$$ViewBinder<T extends com.lorrotro.sweetchat.ui.activity.HExclusiveRankActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Its value only matters between a find and
    // the cast or assignment that follows.
    View view;
    // vTop and vBg are declared as plain View, so they are assigned directly without castView.
    view = finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.vTop = view;
    view = finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    target.vBg = view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    // castView checks the found view against the target field's type. The quoted description is
    // only used in the exception message when a lookup or cast fails.
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_toprl, "field 'rlToprl'");
    target.rlToprl = finder.castView(view, R.id.rl_toprl, "field 'rlToprl'");
    view = finder.findRequiredView(source, R.id.tv_series, "field 'tvSeries'");
    target.tvSeries = finder.castView(view, R.id.tv_series, "field 'tvSeries'");
    view = finder.findRequiredView(source, R.id.rv_top, "field 'rvTop'");
    target.rvTop = finder.castView(view, R.id.rv_top, "field 'rvTop'");
    view = finder.findRequiredView(source, R.id.ll_gift, "field 'llGift'");
    target.llGift = finder.castView(view, R.id.ll_gift, "field 'llGift'");
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
    target.srlRefreshLayout = finder.castView(view, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound above is nulled here, so the target no longer holds references to the
    // layout's views after unbinding.
    target.vTop = null;
    target.vBg = null;
    target.btnBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.rlToprl = null;
    target.tvSeries = null;
    target.rvTop = null;
    target.llGift = null;
    target.rvList = null;
    target.srlRefreshLayout = null;
  }
}
