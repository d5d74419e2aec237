/*
 * Wires the views of HSeriesRankActivity's layout into the activity's fields and clears them
 * again. bind looks up each id in the given source, casts the view to the field's declared type
 * and assigns it. unbind sets the same fields back to null. bind must run after the layout is the
 * activity's content, since every lookup is required.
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

/**
 * The type parameter lets this binder serve the activity or any subclass, because it only touches
 * fields declared on HSeriesRankActivity.
 */
public class HSeriesRankActivity$$ViewBinder<T extends HSeriesRankActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required: if the id is absent from source, ButterKnife fails with a
        // message naming the quoted field rather than leaving it null. castView then converts the
        // view to the field's type, such as ImageView for btnBack.
        target.btnBack = finder.castView((View) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'"), R.id.btn_back, "field 'btnBack'");
        target.rlBack = finder.castView((View) finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'"), R.id.rl_back, "field 'rlBack'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.rlToprl = finder.castView((View) finder.findRequiredView(source, R.id.rl_toprl, "field 'rlToprl'"), R.id.rl_toprl, "field 'rlToprl'");
        target.tvSeries = finder.castView((View) finder.findRequiredView(source, R.id.tv_series, "field 'tvSeries'"), R.id.tv_series, "field 'tvSeries'");
        target.ivGiftOne = finder.castView((View) finder.findRequiredView(source, R.id.iv_gift_one, "field 'ivGiftOne'"), R.id.iv_gift_one, "field 'ivGiftOne'");
        target.ivGiftTwo = finder.castView((View) finder.findRequiredView(source, R.id.iv_gift_two, "field 'ivGiftTwo'"), R.id.iv_gift_two, "field 'ivGiftTwo'");
        target.ivGiftThree = finder.castView((View) finder.findRequiredView(source, R.id.iv_gift_three, "field 'ivGiftThree'"), R.id.iv_gift_three, "field 'ivGiftThree'");
        target.ivGiftFour = finder.castView((View) finder.findRequiredView(source, R.id.iv_gift_four, "field 'ivGiftFour'"), R.id.iv_gift_four, "field 'ivGiftFour'");
        target.llGift = finder.castView((View) finder.findRequiredView(source, R.id.ll_gift, "field 'llGift'"), R.id.ll_gift, "field 'llGift'");
        // This id and the one for rlAll are taken from the com.oaks.halanpro.R class rather than
        // the app's own R, and each must still resolve to a view in the layout being bound.
        target.rvList = finder.castView((View) finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'"), com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
        target.srlRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'"), R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
        target.rlAll = finder.castView((View) finder.findRequiredView(source, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'"), com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
        // vTop and vBg are declared as plain View, so the found view is assigned without castView.
        target.vTop = (View) finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
        target.vBg = (View) finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field bound above drops the target's references to the views, so any use
        // of these fields after unbind sees null.
        target.btnBack = null;
        target.rlBack = null;
        target.tvTitle = null;
        target.rlToprl = null;
        target.tvSeries = null;
        target.ivGiftOne = null;
        target.ivGiftTwo = null;
        target.ivGiftThree = null;
        target.ivGiftFour = null;
        target.llGift = null;
        target.rvList = null;
        target.srlRefreshLayout = null;
        target.rlAll = null;
        target.vTop = null;
        target.vBg = null;
    }
}
