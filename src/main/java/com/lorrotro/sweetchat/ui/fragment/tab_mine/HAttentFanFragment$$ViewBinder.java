/*
 * Binds the three view fields of HAttentFanFragment for ButterKnife and releases them again. bind
 * looks up each view by id in the given source and casts it into its field. unbind sets those same
 * fields back to null.
 */
package com.lorrotro.sweetchat.ui.fragment.tab_mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HAttentFanFragment$$ViewBinder<T extends HAttentFanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if the id is absent from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
    target.srlRefreshLayout = finder.castView(view, com.lorrotro.sweetchat.R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
    view = finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, com.lorrotro.sweetchat.R.id.ll_no_data, "field 'llNoData'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same three fields that bind fills, so the target holds no views after unbinding.
    target.rvList = null;
    target.srlRefreshLayout = null;
    target.llNoData = null;
  }
}
