/*
 * Copies the fragment's eight view references out of an inflated layout in bind and clears them
 * again in unbind. The fragment may use those fields only between the two calls.
 */
package com.lorrotro.sweetchat.ui.fragment.tab_mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

/**
 * ButterKnife finds this binder by the fragment's class name plus the "$$ViewBinder" suffix, so
 * this class's name has to follow BackgroundFragment's name.
 */
public class BackgroundFragment$$ViewBinder<T extends BackgroundFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field is bound in two steps. findRequiredView fails with the quoted field
        // description if the id is absent from source. castView then checks the found view against
        // the field's declared type.
        view = (View) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
        target.rvList = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rvList'");
        view = (View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = (LinearLayout) finder.castView(view, com.lorrotro.sweetchat.R.id.ll_no_data, "field 'llNoData'");
        view = (View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_zuanshi_num, "field 'tvZuanshiNum'");
        target.tvZuanshiNum = (TextView) finder.castView(view, com.lorrotro.sweetchat.R.id.tv_zuanshi_num, "field 'tvZuanshiNum'");
        view = (View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_zuanshi, "field 'llZuanshi'");
        target.llZuanshi = (LinearLayout) finder.castView(view, com.lorrotro.sweetchat.R.id.ll_zuanshi, "field 'llZuanshi'");
        view = (View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_zengsong, "field 'tvZengsong'");
        target.tvZengsong = (TextView) finder.castView(view, com.lorrotro.sweetchat.R.id.tv_zengsong, "field 'tvZengsong'");
        view = (View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_buy, "field 'tvBuy'");
        target.tvBuy = (TextView) finder.castView(view, com.lorrotro.sweetchat.R.id.tv_buy, "field 'tvBuy'");
        view = (View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_bottom, "field 'llBottom'");
        target.llBottom = (LinearLayout) finder.castView(view, com.lorrotro.sweetchat.R.id.ll_bottom, "field 'llBottom'");
        view = (View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.iv_gold, "field 'ivGold'");
        target.ivGold = (ImageView) finder.castView(view, com.lorrotro.sweetchat.R.id.iv_gold, "field 'ivGold'");
    }

    /**
     * Nulls every field that bind assigned, so the fragment holds no views after its view is torn
     * down. A field added to bind needs a matching line here.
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
