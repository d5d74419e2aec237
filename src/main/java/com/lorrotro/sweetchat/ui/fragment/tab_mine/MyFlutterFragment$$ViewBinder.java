/*
 * Connects the seven view fields of a MyFlutterFragment to views in a layout, and later clears
 * them. bind looks up each id in source through the finder and casts the view to the field's type.
 * unbind sets the same seven fields back to null, so it belongs after bind, and the fragment's
 * view code cannot use them afterwards.
 */
package com.lorrotro.sweetchat.ui.fragment.tab_mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

/**
 * The type parameter lets one binder fill any subclass of MyFlutterFragment, because it writes
 * only the fields declared on that class.
 */
public class MyFlutterFragment$$ViewBinder<T extends MyFlutterFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the id is absent, so the layout must contain every id listed
        // here. rv_list resolves through the imported R, the others through
        // com.lorrotro.sweetchat.R.
        target.rvList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'");
        target.llNoData = (LinearLayout) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_no_data, "field 'llNoData'"), com.lorrotro.sweetchat.R.id.ll_no_data, "field 'llNoData'");
        target.tvZuanshiNum = (TextView) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_zuanshi_num, "field 'tvZuanshiNum'"), com.lorrotro.sweetchat.R.id.tv_zuanshi_num, "field 'tvZuanshiNum'");
        target.llZuanshi = (LinearLayout) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_zuanshi, "field 'llZuanshi'"), com.lorrotro.sweetchat.R.id.ll_zuanshi, "field 'llZuanshi'");
        target.tvBuy = (TextView) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_buy, "field 'tvBuy'"), com.lorrotro.sweetchat.R.id.tv_buy, "field 'tvBuy'");
        target.llBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_bottom, "field 'llBottom'"), com.lorrotro.sweetchat.R.id.ll_bottom, "field 'llBottom'");
        target.tvNodata = (TextView) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_nodata, "field 'tvNodata'"), com.lorrotro.sweetchat.R.id.tv_nodata, "field 'tvNodata'");
    }

    /**
     * After this call every bound view field is null, so any later read of one of them throws a
     * NullPointerException.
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
