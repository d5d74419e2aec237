/*
 * Copies views out of the fragment's inflated layout into its package-visible fields, and clears
 * them again. bind looks up each id with findRequiredView and then casts the result with castView.
 * Both calls get a field description that names the field in their error message. unbind nulls the
 * same eight fields, so the fragment keeps no view references after its view is gone. The
 * fragment's ButterKnife.bind and ButterKnife.unbind calls drive the two methods.
 */
package com.lorrotro.sweetchat.ui.fragment.tab_mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

public class HShopHeadFragment$$ViewBinder<T extends HShopHeadFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup: every field is found first and then cast to its
        // declared type before the next id is read.
        View view;
        // findRequiredView treats a missing id as an error carrying the "field 'rvList'" text, so
        // a layout without this id fails here rather than leaving the field null.
        view = (View) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
        // The same id and description go to castView, so a wrong widget type in the layout reports
        // against the same field name.
        target.rvList = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rvList'");
        view = (View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = (LinearLayout) finder.castView(view, com.lorrotro.sweetchat.R.id.ll_no_data, "field 'llNoData'");
        view = (View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_zuanshi_num, "field 'tvZuanshiNum'");
        target.tvZuanshiNum = (TextView) finder.castView(view, com.lorrotro.sweetchat.R.id.tv_zuanshi_num, "field 'tvZuanshiNum'");
        view = (View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_zuanshi, "field 'llZuanshi'");
        target.llZuanshi = (LinearLayout) finder.castView(view, com.lorrotro.sweetchat.R.id.ll_zuanshi, "field 'llZuanshi'");
        view = (View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_buy, "field 'tvBuy'");
        target.tvBuy = (TextView) finder.castView(view, com.lorrotro.sweetchat.R.id.tv_buy, "field 'tvBuy'");
        view = (View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_zengsong, "field 'tvZengsong'");
        target.tvZengsong = (TextView) finder.castView(view, com.lorrotro.sweetchat.R.id.tv_zengsong, "field 'tvZengsong'");
        view = (View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_bottom, "field 'llBottom'");
        target.llBottom = (LinearLayout) finder.castView(view, com.lorrotro.sweetchat.R.id.ll_bottom, "field 'llBottom'");
        view = (View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.iv_gold, "field 'ivGold'");
        target.ivGold = (ImageView) finder.castView(view, com.lorrotro.sweetchat.R.id.iv_gold, "field 'ivGold'");
    }

    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order they were bound; a field added to bind must also be
        // nulled here.
        target.rvList = null;
        target.llNoData = null;
        target.tvZuanshiNum = null;
        target.llZuanshi = null;
        target.tvBuy = null;
        target.tvZengsong = null;
        target.llBottom = null;
        target.ivGold = null;
    }
}
