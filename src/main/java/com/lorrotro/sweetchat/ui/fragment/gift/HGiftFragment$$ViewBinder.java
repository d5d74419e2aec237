/*
 * Binds the rv_list view found in the given source to HGiftFragment's rvList field, and
 * findRequiredView throws if the view is missing. unbind sets the field back to null, so the view
 * is released.
 */
package com.lorrotro.sweetchat.ui.fragment.gift;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

public class HGiftFragment$$ViewBinder<T extends HGiftFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
        target.rvList = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rvList'");
    }

    @Override
    public void unbind(T target) {
        target.rvList = null;
    }
}
