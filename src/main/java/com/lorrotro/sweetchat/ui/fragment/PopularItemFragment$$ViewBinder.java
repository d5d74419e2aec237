/*
 * Binds and releases the two views that PopularItemFragment uses. bind looks up the rv_list and
 * tv_no views in the given source, casts them and stores them in the fragment's rvList and tvNo
 * fields. unbind sets both fields back to null.
 */
package com.lorrotro.sweetchat.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

public class PopularItemFragment$$ViewBinder<T extends PopularItemFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent, and the quoted field name appears in that
        // error.
        view = (View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.rv_list, "field 'rvList'");
        target.rvList = (RecyclerView) finder.castView(view, com.lorrotro.sweetchat.R.id.rv_list, "field 'rvList'");
        view = (View) finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.tv_no, "field 'tvNo'");
        target.tvNo = (TextView) finder.castView(view, com.lorrotro.sweetchat.R.id.tv_no, "field 'tvNo'");
    }

    @Override
    public void unbind(T target) {
        target.rvList = null;
        target.tvNo = null;
    }
}
