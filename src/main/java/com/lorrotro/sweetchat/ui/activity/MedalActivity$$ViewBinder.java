/*
 * Binds MedalActivity's six view fields from a source view hierarchy and clears them again,
 * writing the target's package-visible fields directly. bind() looks up each ID with
 * findRequiredView, which fails with the given field description when the ID is absent, and
 * castView converts the result to the field's declared type; vTop and vBg are stored as plain
 * Views. unbind() nulls the same six fields so the activity no longer references its views.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class MedalActivity$$ViewBinder<T extends MedalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.vTop = view;
    view = finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    target.vBg = view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.fl_interval, "field 'flInterval'");
    target.flInterval = finder.castView(view, R.id.fl_interval, "field 'flInterval'");
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
  }

  @Override public void unbind(T target) {
    target.vTop = null;
    target.vBg = null;
    target.ivBack = null;
    target.rlTop = null;
    target.flInterval = null;
    target.rvList = null;
  }
}
