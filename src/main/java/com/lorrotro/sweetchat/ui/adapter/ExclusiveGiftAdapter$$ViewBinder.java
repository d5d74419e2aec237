/*
 * Fills the four view fields of an ExclusiveGiftAdapter from a row view and clears them again.
 * ButterKnife.bind(adapter, itemView) reaches this class by the adapter's class name followed by
 * $$ViewBinder, so the field names here must match the adapter's fields.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class ExclusiveGiftAdapter$$ViewBinder<T extends com.lorrotro.sweetchat.ui.adapter.ExclusiveGiftAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent from the
        // source view, so every id listed must exist in the row layout; castView then checks the
        // view type.
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.ivTab = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_tab, "field 'ivTab'"), R.id.iv_tab, "field 'ivTab'");
        target.rvList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'"), com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
        target.tvTop = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'"), R.id.tv_top, "field 'tvTop'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.ivTab = null;
        target.rvList = null;
        target.tvTop = null;
    }
}
