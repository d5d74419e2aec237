/*
 * Connects six views of the rank dialog's layout to its package-private fields by resource id, and
 * clears them again in unbind. findRequiredView fails when an id is missing, and the quoted field
 * name is what its error message reports.
 */
package com.lorrotro.sweetchat.room.plate.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HPlateRankDialog$$ViewBinder<T extends HPlateRankDialog> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
		target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
		view = finder.findRequiredView(source, R.id.iv_two, "field 'ivTwo'");
		target.ivTwo = finder.castView(view, R.id.iv_two, "field 'ivTwo'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.rv_history, "field 'rvHistory'");
		target.rvHistory = finder.castView(view, R.id.rv_history, "field 'rvHistory'");
		view = finder.findRequiredView(source, R.id.srl_refresh, "field 'srlRefresh'");
		target.srlRefresh = finder.castView(view, R.id.srl_refresh, "field 'srlRefresh'");
		// This id is looked up through a different R class than the other five views.
		view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
		target.rlAll = finder.castView(view, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
	}
	
	@Override
	public void unbind(T target) {
		// Nulling the fields means the dialog no longer references its views once it has been
		// unbound.
		target.ivClose = null;
		target.ivTwo = null;
		target.tvTitle = null;
		target.rvHistory = null;
		target.srlRefresh = null;
		target.rlAll = null;
	}
}
