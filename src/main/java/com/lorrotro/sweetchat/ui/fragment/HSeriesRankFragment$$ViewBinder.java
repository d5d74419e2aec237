/*
 * Sets HSeriesRankFragment's rvList and srlRefreshLayout from the views with ids rv_list and
 * srl_refresh_layout, failing with the quoted field name if either is missing. unbind nulls both,
 * so the fragment's null-checked refresh calls do nothing afterwards.
 */
package com.lorrotro.sweetchat.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HSeriesRankFragment$$ViewBinder<T extends HSeriesRankFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        target.rvList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'");
        target.srlRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.srl_refresh_layout, "field 'srlRefreshLayout'"), com.lorrotro.sweetchat.R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.rvList = null;
        target.srlRefreshLayout = null;
    }
}
