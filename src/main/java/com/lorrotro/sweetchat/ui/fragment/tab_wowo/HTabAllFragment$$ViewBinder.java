/*
 * Copies the fragment's recycler view and refresh layout out of the inflated view into its fields
 * through ButterKnife's Finder, and sets both fields back to null on unbind. A missing id makes
 * findRequiredView fail, so binding needs a layout that holds both views.
 */
package com.lorrotro.sweetchat.ui.fragment.tab_wowo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HTabAllFragment$$ViewBinder<T extends HTabAllFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is only used in the error ButterKnife raises when this view is
        // missing or has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
        target.rvList = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rvList'");
        view = (View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
        target.srlRefreshLayout = (SmartRefreshLayout) finder.castView(view, com.lorrotro.sweetchat.R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.rvList = null;
        target.srlRefreshLayout = null;
    }
}
