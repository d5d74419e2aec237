/*
 * Binds seven view fields of the driver-list fragment to views in its layout, and clears them
 * again. bind looks up each required id under source through the finder, casts it to the field's
 * widget type and assigns it straight into the target's package-visible field; unbind sets the
 * same seven fields back to null.
 */
package com.lorrotro.sweetchat.ui.fragment.tab_mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

public class HShopMyDriverFragment$$ViewBinder<T extends com.lorrotro.sweetchat.ui.fragment.tab_mine.HShopMyDriverFragment>
        implements ButterKnife.ViewBinder<T>
{

    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // findRequiredView and castView take the quoted field description for their error
        // messages, so a missing id or a view of another type fails here with the field named, not
        // later as a null field.
        target.rvList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'");
        target.llNoData = (LinearLayout) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_no_data, "field 'llNoData'"), com.lorrotro.sweetchat.R.id.ll_no_data, "field 'llNoData'");
        target.tvZuanshiNum = (TextView) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_zuanshi_num, "field 'tvZuanshiNum'"), com.lorrotro.sweetchat.R.id.tv_zuanshi_num, "field 'tvZuanshiNum'");
        target.llZuanshi = (LinearLayout) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_zuanshi, "field 'llZuanshi'"), com.lorrotro.sweetchat.R.id.ll_zuanshi, "field 'llZuanshi'");
        target.tvBuy = (TextView) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_buy, "field 'tvBuy'"), com.lorrotro.sweetchat.R.id.tv_buy, "field 'tvBuy'");
        target.llBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_bottom, "field 'llBottom'"), com.lorrotro.sweetchat.R.id.ll_bottom, "field 'llBottom'");
        target.tvNodata = (TextView) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_nodata, "field 'tvNodata'"), com.lorrotro.sweetchat.R.id.tv_nodata, "field 'tvNodata'");
    }

    public void unbind(T target)
    {
        // Nulling the fields drops the fragment's view references once its view is torn down; any
        // use of them after this sees null.
        target.rvList = null;
        target.llNoData = null;
        target.tvZuanshiNum = null;
        target.llZuanshi = null;
        target.tvBuy = null;
        target.llBottom = null;
        target.tvNodata = null;
    }

}
