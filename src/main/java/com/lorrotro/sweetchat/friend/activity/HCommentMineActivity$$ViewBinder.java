/*
 * Connects HCommentMineActivity's view fields to the views in its layout. bind looks up each id in
 * source with findRequiredView, which throws when a view is missing. castView checks the view's
 * type before it is assigned to target, and the quoted field names only feed those error messages.
 * unbind sets the same nine fields back to null.
 */
package com.lorrotro.sweetchat.friend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HCommentMineActivity$$ViewBinder<T extends HCommentMineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // vTop and vBg are plain Views, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.vTop = view;
    view = finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    target.vBg = view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = (ImageView) finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = (RelativeLayout) finder.castView(view, R.id.rl_top, "field 'rlTop'");
    // This id is read from the com.oaks.halanpro R class rather than the app's own R, so it must
    // name the list view in the inflated layout.
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    target.rvList = (RecyclerView) finder.castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.dynamics_ptr_frame, "field 'dynamicsPtrFrame'");
    target.dynamicsPtrFrame = (PtrClassicFrameLayout) finder.castView(view, R.id.dynamics_ptr_frame, "field 'dynamicsPtrFrame'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = (LinearLayout) finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field means the target stops holding the views once it is unbound.
    target.vTop = null;
    target.vBg = null;
    target.btnBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.rlTop = null;
    target.rvList = null;
    target.dynamicsPtrFrame = null;
    target.llNoData = null;
  }
}
