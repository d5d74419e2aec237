/*
 * Connects the gift-record fragment's list field and refresh-layout field to views found in a
 * given root, and clears them again on unbind. bind looks up each view by id as a required view
 * and casts it to the field's type.
 */
package com.lorrotro.sweetchat.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GiftGroupRightFragment$$ViewBinder<T extends GiftGroupRightFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
        view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
        target.srlRefreshLayout = finder.castView(view, com.lorrotro.sweetchat.R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling both fields lets the fragment drop its view references once the view is torn
        // down.
        target.rvList = null;
        target.srlRefreshLayout = null;
    }
}
