/*
 * Fills the view fields of a QmRankAdapter.MyViewHolder from one row view through ButterKnife's
 * Finder, and clears them again on unbind. bind pairs each layout id with one holder field. For
 * every pair it first locates the view, then casts it to the field's declared type. unbind sets
 * the same fifteen fields back to null, so a released holder keeps no references to its views.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class QmRankAdapter$MyViewHolder$$ViewBinder<T extends QmRankAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted string names the
    // field in that error. This means every one of these ids must exist in the row layout.
    view = finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex'");
    // castView checks the found view against the field's type and reports the same field
    // description if the types don't match.
    target.tvIndex = finder.<TextView>castView(view, R.id.tv_index, "field 'tvIndex'");
    view = finder.findRequiredView(source, R.id.iv_icon_left, "field 'ivIconLeft'");
    target.ivIconLeft = finder.<ImageView>castView(view, R.id.iv_icon_left, "field 'ivIconLeft'");
    view = finder.findRequiredView(source, R.id.tv_tag_left, "field 'tvTagLeft'");
    target.tvTagLeft = finder.<TextView>castView(view, R.id.tv_tag_left, "field 'tvTagLeft'");
    view = finder.findRequiredView(source, R.id.tv_left_nickname, "field 'tvLeftNickname'");
    target.tvLeftNickname = finder.<TextView>castView(view, R.id.tv_left_nickname, "field 'tvLeftNickname'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.<LinearLayout>castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft'");
    target.rlLeft = finder.<RelativeLayout>castView(view, R.id.rl_left, "field 'rlLeft'");
    view = finder.findRequiredView(source, R.id.iv_gx_level_icon, "field 'ivGxLevelIcon'");
    target.ivGxLevelIcon = finder.<ImageView>castView(view, R.id.iv_gx_level_icon, "field 'ivGxLevelIcon'");
    view = finder.findRequiredView(source, R.id.iv_icon_right, "field 'ivIconRight'");
    target.ivIconRight = finder.<ImageView>castView(view, R.id.iv_icon_right, "field 'ivIconRight'");
    view = finder.findRequiredView(source, R.id.tv_tag_right, "field 'tvTagRight'");
    target.tvTagRight = finder.<TextView>castView(view, R.id.tv_tag_right, "field 'tvTagRight'");
    view = finder.findRequiredView(source, R.id.tv_right_nickname, "field 'tvRightNickname'");
    target.tvRightNickname = finder.<TextView>castView(view, R.id.tv_right_nickname, "field 'tvRightNickname'");
    view = finder.findRequiredView(source, R.id.ll_top_right, "field 'llTopRight'");
    target.llTopRight = finder.<LinearLayout>castView(view, R.id.ll_top_right, "field 'llTopRight'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'");
    target.rlRight = finder.<RelativeLayout>castView(view, R.id.rl_right, "field 'rlRight'");
    view = finder.findRequiredView(source, R.id.tv_qinmi_num, "field 'tvQinmiNum'");
    target.tvQinmiNum = finder.<TextView>castView(view, R.id.tv_qinmi_num, "field 'tvQinmiNum'");
    // This id comes from a different package's R class than the others. It must still resolve to a
    // view inside the same row layout.
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
    target.rlAll = finder.<RelativeLayout>castView(view, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
    view = finder.findRequiredView(source, R.id.tv_space, "field 'tvSpace'");
    target.tvSpace = finder.<TextView>castView(view, R.id.tv_space, "field 'tvSpace'");
  }

  @Override
  public void unbind(T target) {
    // The fields cleared here must stay in step with those assigned in bind. A field set in bind
    // but not cleared here would keep its view alive after unbind.
    target.tvIndex = null;
    target.ivIconLeft = null;
    target.tvTagLeft = null;
    target.tvLeftNickname = null;
    target.llTop = null;
    target.rlLeft = null;
    target.ivGxLevelIcon = null;
    target.ivIconRight = null;
    target.tvTagRight = null;
    target.tvRightNickname = null;
    target.llTopRight = null;
    target.rlRight = null;
    target.tvQinmiNum = null;
    target.rlAll = null;
    target.tvSpace = null;
  }
}
