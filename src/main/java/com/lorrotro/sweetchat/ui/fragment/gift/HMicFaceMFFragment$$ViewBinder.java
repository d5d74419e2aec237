/*
 * Locates the required view with id rv_list in source, stores it cast to RecyclerView in the
 * target's rvList, and clears rvList to null when unbind is called.
 */
package com.lorrotro.sweetchat.ui.fragment.gift;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

public class HMicFaceMFFragment$$ViewBinder<T extends HMicFaceMFFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.rvList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'");
  }

  @Override
  public void unbind(T target) {
    target.rvList = null;
  }
}
