/*
 * Connects the activity's view fields to the views in its layout through ButterKnife. bind looks
 * up each view by id in the given source, casts it where the field is narrower than View, and
 * stores it. unbind clears the same eight fields so the activity no longer holds the views.
 */
package com.lorrotro.sweetchat.ui.activity.chatroom;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HSetRoomBgActivity$$ViewBinder<T extends HSetRoomBgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a missing id is reported by the finder with the quoted field
    // description instead of leaving the field null.
    View view;
    view = finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.vTop = view;
    view = finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    target.vBg = view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_svae, "field 'tvSvae'");
    target.tvSvae = (TextView) finder.castView(view, R.id.tv_svae, "field 'tvSvae'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    // The list's id comes from the com.oaks.halanpro R class, not from the app's own R class.
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    target.rvList = (RecyclerView) finder.castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = (TextView) finder.castView(view, R.id.tv_more, "field 'tvMore'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned, in the same order.
    target.vTop = null;
    target.vBg = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvSvae = null;
    target.rlTitle = null;
    target.rvList = null;
    target.tvMore = null;
  }
}
