/*
 * Connects the ranking fragment's list field and refresh-layout field to views found in a given
 * root, and nulls both again on unbind. Each view is looked up by id as a required view, then cast
 * to the type of its field.
 */
package com.lorrotro.sweetchat.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HCpRankFragment$$ViewBinder<T extends HCpRankFragment> implements ButterKnife.ViewBinder<T> {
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
        // Clearing the fields here keeps the fragment from holding views after they are destroyed.
        target.rvList = null;
        target.srlRefreshLayout = null;
    }
}
