/*
 * A ButterKnife ViewBinder for HExclusiveGiftSeriveFragment. bind assigns the rv_list and
 * srl_refresh_layout views to rvList and srlRefreshLayout, and findRequiredView fails if either
 * view is absent.
 */
package com.lorrotro.sweetchat.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

public class HExclusiveGiftSeriveFragment$$ViewBinder<T extends com.lorrotro.sweetchat.ui.fragment.HExclusiveGiftSeriveFragment>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		target.rvList = finder.castView((View) finder.findRequiredView(source, R.id.rv_list,
				"field 'rvList'"), R.id.rv_list, "field 'rvList'");
		target.srlRefreshLayout = finder.castView((View) finder.findRequiredView(source,
				com.lorrotro.sweetchat.R.id.srl_refresh_layout, "field 'srlRefreshLayout'"),
				com.lorrotro.sweetchat.R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
	}

	@Override
	public void unbind(T target) {

		// Clearing both fields lets the views be released; later refresh handling in the fragment
		// checks srlRefreshLayout for null.
		target.rvList = null;
		target.srlRefreshLayout = null;
	}
}
