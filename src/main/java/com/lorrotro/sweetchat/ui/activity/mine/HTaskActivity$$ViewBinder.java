/*
 * Connects the task screen's view fields to views in a layout and disconnects them again. bind
 * looks up each view by resource id through the supplied Finder and stores it in the matching
 * package-private field on the target, casting it wherever the field type is narrower than View.
 * unbind clears the same twelve fields to null. bind must run before the target uses any of these
 * fields, and after unbind they are null again.
 */
package com.lorrotro.sweetchat.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HTaskActivity$$ViewBinder<T extends com.lorrotro.sweetchat.ui.activity.mine.HTaskActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * A required view that is missing makes findRequiredView throw with the quoted field
	 * description, so a layout lacking any of these ids fails here rather than later through a
	 * null field.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// vTop and vBg are declared as plain View, so they are stored without a cast.
		view = finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
		target.vTop = view;
		view = finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
		target.vBg = view;
		view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
		// castView converts the found view to the field's declared type and reports the same
		// description if the view has a different class.
		target.tvTopTitle = (TextView) finder.castView(view, R.id.tv_top_title, "field 'tvTopTitle'");
		view = finder.findRequiredView(source, R.id.rl_2, "field 'rl2'");
		target.rl2 = (RelativeLayout) finder.castView(view, R.id.rl_2, "field 'rl2'");
		view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
		target.btnBack = (ImageView) finder.castView(view, R.id.btn_back, "field 'btnBack'");
		view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
		target.rlTop = (RelativeLayout) finder.castView(view, R.id.rl_top, "field 'rlTop'");
		view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
		target.rvList = (RecyclerView) finder.castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
		view = finder.findRequiredView(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
		target.srlRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.srl_refresh_layout, "field 'srlRefreshLayout'");
		view = finder.findRequiredView(source, R.id.tv_lianxu_day, "field 'tvLianxuDay'");
		target.tvLianxuDay = (TextView) finder.castView(view, R.id.tv_lianxu_day, "field 'tvLianxuDay'");
		view = finder.findRequiredView(source, R.id.tv_shengyu_day, "field 'tvShengyuDay'");
		target.tvShengyuDay = (TextView) finder.castView(view, R.id.tv_shengyu_day, "field 'tvShengyuDay'");
		view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
		target.tvSign = (TextView) finder.castView(view, R.id.tv_sign, "field 'tvSign'");
		view = finder.findRequiredView(source, R.id.rv_task_center_photo, "field 'rvTaskCenterPhoto'");
		target.rvTaskCenterPhoto = (RecyclerView) finder.castView(view, R.id.rv_task_center_photo, "field 'rvTaskCenterPhoto'");
	}

	/**
	 * Dropping every reference detaches the target from the view hierarchy; the target must not
	 * touch these fields after this call.
	 */
	@Override
	public void unbind(T target) {
		target.vTop = null;
		target.vBg = null;
		target.tvTopTitle = null;
		target.rl2 = null;
		target.btnBack = null;
		target.rlTop = null;
		target.rvList = null;
		target.srlRefreshLayout = null;
		target.tvLianxuDay = null;
		target.tvShengyuDay = null;
		target.tvSign = null;
		target.rvTaskCenterPhoto = null;
	}
}
