/*
 * Connects the views of HShopDriverFragment's layout to its fields and releases them again. bind
 * looks up each required view id in the source through the finder, casts it to the field's
 * declared type and stores it on the target. unbind sets the same eight fields back to null, so
 * the fragment must not touch them between unbind and the next bind.
 */
package com.lorrotro.sweetchat.ui.fragment.tab_mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

public class HShopDriverFragment$$ViewBinder<T extends com.lorrotro.sweetchat.ui.fragment.tab_mine.HShopDriverFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, so a layout missing any of these ids stops binding instead of leaving a null field;
    // castView then converts the view to the field's type.
    target.rvList = finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'");
    target.llNoData = finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_no_data, "field 'llNoData'"), com.lorrotro.sweetchat.R.id.ll_no_data, "field 'llNoData'");
    target.tvZuanshiNum = finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_zuanshi_num, "field 'tvZuanshiNum'"), com.lorrotro.sweetchat.R.id.tv_zuanshi_num, "field 'tvZuanshiNum'");
    target.llZuanshi = finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_zuanshi, "field 'llZuanshi'"), com.lorrotro.sweetchat.R.id.ll_zuanshi, "field 'llZuanshi'");
    target.tvZengsong = finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_zengsong, "field 'tvZengsong'"), com.lorrotro.sweetchat.R.id.tv_zengsong, "field 'tvZengsong'");
    target.tvBuy = finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_buy, "field 'tvBuy'"), com.lorrotro.sweetchat.R.id.tv_buy, "field 'tvBuy'");
    target.llBottom = finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_bottom, "field 'llBottom'"), com.lorrotro.sweetchat.R.id.ll_bottom, "field 'llBottom'");
    target.ivGold = finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.iv_gold, "field 'ivGold'"), com.lorrotro.sweetchat.R.id.iv_gold, "field 'ivGold'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the references to the old view tree; the fragment's event
    // handler checks ivGold and tvZuanshiNum for null because events can still arrive after this
    // runs.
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
