/*
 * Binds and releases the view fields of HShopQipaoFragment for ButterKnife. bind looks up eight
 * required views in source by resource id and stores each one in the matching field of the target.
 * unbind sets the same eight fields back to null. After unbind, the fragment's null checks on
 * ivGold and tvZuanshiNum treat the views as gone.
 */
package com.lorrotro.sweetchat.ui.fragment.tab_mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

public class HShopQipaoFragment$$ViewBinder<T extends HShopQipaoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // rv_list resolves through the imported R class, the other ids through com.lorrotro.sweetchat.R.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    // castView converts the found view to the field's declared type, so a layout whose id belongs
    // to another widget class fails at this step.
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

  @Override
  public void unbind(T target) {
    // ButterKnife.unbind calls this from the fragment's onDestroyView, so the fields are null from
    // then until the next bind.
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
