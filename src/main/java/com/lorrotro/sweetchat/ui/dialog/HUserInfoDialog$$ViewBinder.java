/*
 * Binds the user-info dialog's view fields to views in its inflated layout, then clears them
 * again. ButterKnife.bind calls bind once, after the layout is inflated. For each field, bind
 * looks the id up in source through the finder, casts the view to the field's type and stores it
 * on the target. unbind nulls the same 23 fields, so bind and unbind must list the same fields.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Generic over T so the binder also serves subclasses of HUserInfoDialog. It assigns the dialog's
 * package-private view fields directly, which only works because both classes sit in the same
 * package.
 */
public class HUserInfoDialog$$ViewBinder<T extends HUserInfoDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup: each find result is consumed by the cast on the
    // next line before the next find overwrites it.
    View view;
    // With ButterKnife's Finder, findRequiredView fails with the quoted field description when the
    // id is absent from source, and castView fails the same way when the view is not of the cast
    // type. A layout mismatch therefore surfaces at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
    target.ivSex = (ImageView) finder.castView(view, R.id.iv_sex, "field 'ivSex'");
    view = finder.findRequiredView(source, R.id.ll_nickname, "field 'llNickname'");
    target.llNickname = (LinearLayout) finder.castView(view, R.id.ll_nickname, "field 'llNickname'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
    target.tvId = (TextView) finder.castView(view, R.id.tv_id, "field 'tvId'");
    view = finder.findRequiredView(source, R.id.ll_id_xunzhang, "field 'llIdXunzhang'");
    target.llIdXunzhang = (LinearLayout) finder.castView(view, R.id.ll_id_xunzhang, "field 'llIdXunzhang'");
    view = finder.findRequiredView(source, R.id.btn_downmic, "field 'btnDownmic'");
    target.btnDownmic = (TextView) finder.castView(view, R.id.btn_downmic, "field 'btnDownmic'");
    view = finder.findRequiredView(source, R.id.ll_myself, "field 'llMyself'");
    target.llMyself = (LinearLayout) finder.castView(view, R.id.ll_myself, "field 'llMyself'");
    view = finder.findRequiredView(source, R.id.btn_add_friend, "field 'btnAddFriend'");
    target.btnAddFriend = (TextView) finder.castView(view, R.id.btn_add_friend, "field 'btnAddFriend'");
    view = finder.findRequiredView(source, R.id.btn_to_msg, "field 'btnToMsg'");
    target.btnToMsg = (TextView) finder.castView(view, R.id.btn_to_msg, "field 'btnToMsg'");
    view = finder.findRequiredView(source, R.id.btn_gift, "field 'btnGift'");
    target.btnGift = (TextView) finder.castView(view, R.id.btn_gift, "field 'btnGift'");
    view = finder.findRequiredView(source, R.id.ll_btn_user, "field 'llBtnUser'");
    target.llBtnUser = (LinearLayout) finder.castView(view, R.id.ll_btn_user, "field 'llBtnUser'");
    view = finder.findRequiredView(source, R.id.btn_1, "field 'btn1'");
    target.btn1 = (TextView) finder.castView(view, R.id.btn_1, "field 'btn1'");
    view = finder.findRequiredView(source, R.id.btn_getout_room, "field 'btnGetoutRoom'");
    target.btnGetoutRoom = (TextView) finder.castView(view, R.id.btn_getout_room, "field 'btnGetoutRoom'");
    view = finder.findRequiredView(source, R.id.btn_join_roomblack, "field 'btnJoinRoomblack'");
    target.btnJoinRoomblack = (TextView) finder.castView(view, R.id.btn_join_roomblack, "field 'btnJoinRoomblack'");
    view = finder.findRequiredView(source, R.id.ll_btn_admin, "field 'llBtnAdmin'");
    target.llBtnAdmin = (LinearLayout) finder.castView(view, R.id.ll_btn_admin, "field 'llBtnAdmin'");
    view = finder.findRequiredView(source, R.id.rl_menu, "field 'rlMenu'");
    target.rlMenu = (RelativeLayout) finder.castView(view, R.id.rl_menu, "field 'rlMenu'");
    // ivIcon and rlAll take their ids from com.oaks.halanpro.R rather than the app's own R class,
    // so the inflated layout must contain views carrying those ids.
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) finder.castView(view, com.oaks.halanpro.R.id.iv_icon, "field 'ivIcon'");
    // Must be an SVGAImageView in the layout, because the dialog calls its setImageDrawable,
    // startAnimation, stopAnimation and clearAnimation.
    view = finder.findRequiredView(source, R.id.svga_head, "field 'svgaHead'");
    target.svgaHead = (SVGAImageView) finder.castView(view, R.id.svga_head, "field 'svgaHead'");
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
    target.rlAll = (RelativeLayout) finder.castView(view, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
    view = finder.findRequiredView(source, R.id.ll_user_1, "field 'llUser1'");
    target.llUser1 = (LinearLayout) finder.castView(view, R.id.ll_user_1, "field 'llUser1'");
    view = finder.findRequiredView(source, R.id.ll_user_2, "field 'llUser2'");
    target.llUser2 = (LinearLayout) finder.castView(view, R.id.ll_user_2, "field 'llUser2'");
    view = finder.findRequiredView(source, R.id.ll_user_3, "field 'llUser3'");
    target.llUser3 = (LinearLayout) finder.castView(view, R.id.ll_user_3, "field 'llUser3'");
    // Must be a RecyclerView, because the dialog gives it a horizontal LinearLayoutManager and a
    // medal adapter.
    view = finder.findRequiredView(source, R.id.rv_level, "field 'rvLevel'");
    target.rvLevel = (RecyclerView) finder.castView(view, R.id.rv_level, "field 'rvLevel'");
  }

  /**
   * Nulls exactly the fields that bind set, so a dialog reference kept after unbinding no longer
   * pins the views. Any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.tvNickname = null;
    target.ivSex = null;
    target.llNickname = null;
    target.tvId = null;
    target.llIdXunzhang = null;
    target.btnDownmic = null;
    target.llMyself = null;
    target.btnAddFriend = null;
    target.btnToMsg = null;
    target.btnGift = null;
    target.llBtnUser = null;
    target.btn1 = null;
    target.btnGetoutRoom = null;
    target.btnJoinRoomblack = null;
    target.llBtnAdmin = null;
    target.rlMenu = null;
    target.ivIcon = null;
    target.svgaHead = null;
    target.rlAll = null;
    target.llUser1 = null;
    target.llUser2 = null;
    target.llUser3 = null;
    target.rvLevel = null;
  }
}
