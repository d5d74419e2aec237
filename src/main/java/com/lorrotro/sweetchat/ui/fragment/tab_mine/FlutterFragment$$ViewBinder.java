/*
 * Binds FlutterFragment's eight view fields to views found in an inflated layout, and clears them
 * again, through ButterKnife's ViewBinder contract. bind looks each view up by resource id and
 * casts it to the field's type. unbind nulls the same fields, so the fields only hold views
 * between a bind call and the next unbind.
 */
package com.lorrotro.sweetchat.ui.fragment.tab_mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

public class FlutterFragment$$ViewBinder<T extends FlutterFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails instead of returning null when an id is missing from source, and
     * castView fails when the view is not of the field's type. Each call carries the field name,
     * so the resulting error names the field that could not be bound.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.rvList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'");
        target.llNoData = (LinearLayout) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_no_data, "field 'llNoData'"), com.lorrotro.sweetchat.R.id.ll_no_data, "field 'llNoData'");
        target.tvZuanshiNum = (TextView) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_zuanshi_num, "field 'tvZuanshiNum'"), com.lorrotro.sweetchat.R.id.tv_zuanshi_num, "field 'tvZuanshiNum'");
        target.llZuanshi = (LinearLayout) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_zuanshi, "field 'llZuanshi'"), com.lorrotro.sweetchat.R.id.ll_zuanshi, "field 'llZuanshi'");
        target.tvZengsong = (TextView) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_zengsong, "field 'tvZengsong'"), com.lorrotro.sweetchat.R.id.tv_zengsong, "field 'tvZengsong'");
        target.tvBuy = (TextView) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_buy, "field 'tvBuy'"), com.lorrotro.sweetchat.R.id.tv_buy, "field 'tvBuy'");
        target.llBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_bottom, "field 'llBottom'"), com.lorrotro.sweetchat.R.id.ll_bottom, "field 'llBottom'");
        target.ivGold = (ImageView) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.iv_gold, "field 'ivGold'"), com.lorrotro.sweetchat.R.id.iv_gold, "field 'ivGold'");
    }

    /**
     * Nulls every field that bind set, in the same order, so the fragment no longer references the
     * old views. Any code that reads these fields after this call must handle null, as
     * FlutterFragment's RefreshCoinEvent does.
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
