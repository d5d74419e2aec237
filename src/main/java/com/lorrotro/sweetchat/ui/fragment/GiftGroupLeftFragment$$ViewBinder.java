/*
 * Connects GiftGroupLeftFragment to its layout. bind finds the list and the refresh layout in the
 * source view and sets them on the fragment's fields. unbind sets both fields back to null.
 */
package com.lorrotro.sweetchat.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GiftGroupLeftFragment$$ViewBinder<T extends com.lorrotro.sweetchat.ui.fragment.GiftGroupLeftFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the text names the field in its message;
    // castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
    target.srlRefreshLayout = finder.castView(view, com.lorrotro.sweetchat.R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // After this, the fragment's srlRefreshLayout is null, which is why the fragment's
    // endRefreshLayout checks for null.
    target.rvList = null;
    target.srlRefreshLayout = null;
  }
}
