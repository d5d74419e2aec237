/*
 * Connects the views of the chat screen's layout to fields of HChatActivity. bind looks up each
 * required view by its resource id, casts it to the field's type and stores it on the target. It
 * also wires the back button's clicks to finishActivity. unbind sets all fourteen fields that bind
 * fills back to null, so the fields are usable only between a bind call and the matching unbind.
 */
package com.lorrotro.sweetchat.msg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.widget.ChatInputLayout;
import com.lorrotro.sweetchat.widget.LockableScrollView;
import com.lorrotro.sweetchat.widget.MsgRecyclerView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * T is bounded by HChatActivity, so the generated code can assign the activity's fields directly,
 * without reflection.
 */
public class HChatActivity$$ViewBinder<T extends com.lorrotro.sweetchat.msg.activity.HChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source view tree. The description string
    // names the field, so a missing view is reported against the field that needed it.
    view = finder.findRequiredView(source, R.id.rcv_msg_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rcv_msg_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.input_layout, "field 'mInputLayout'");
    target.mInputLayout = finder.castView(view, R.id.input_layout, "field 'mInputLayout'");
    view = finder.findRequiredView(source, R.id.msg_chat_add_friend_rel_id, "field 'mAddFriendTipsRel'");
    target.mAddFriendTipsRel = finder.castView(view, R.id.msg_chat_add_friend_rel_id, "field 'mAddFriendTipsRel'");
    view = finder.findRequiredView(source, R.id.msg_chat_add_friend_btn_id, "field 'mAddFriendTv'");
    target.mAddFriendTv = finder.castView(view, R.id.msg_chat_add_friend_btn_id, "field 'mAddFriendTv'");
    view = finder.findRequiredView(source, R.id.emoji_rv_id, "field 'mEmojiRecyclerView'");
    target.mEmojiRecyclerView = finder.castView(view, R.id.emoji_rv_id, "field 'mEmojiRecyclerView'");
    view = finder.findRequiredView(source, R.id.emoji_close_bottom_linear_id, "field 'mEmojiCloseBottomTv'");
    target.mEmojiCloseBottomTv = finder.castView(view, R.id.emoji_close_bottom_linear_id, "field 'mEmojiCloseBottomTv'");
    view = finder.findRequiredView(source, R.id.emoji_bottom_linear_id, "field 'mEmojiBottomLinear'");
    target.mEmojiBottomLinear = finder.castView(view, R.id.emoji_bottom_linear_id, "field 'mEmojiBottomLinear'");
    view = finder.findRequiredView(source, R.id.iv_chat_bg, "field 'ivChatBg'");
    target.ivChatBg = finder.castView(view, R.id.iv_chat_bg, "field 'ivChatBg'");
    view = finder.findRequiredView(source, R.id.sv_bg_temp, "field 'svBgTemp'");
    target.svBgTemp = finder.castView(view, R.id.sv_bg_temp, "field 'svBgTemp'");
    // One view backs both a field and a click method, so the description names both for error
    // reporting.
    view = finder.findRequiredView(source, R.id.iv_back_btn, "field 'ivBackBtn' and method 'finishActivity'");
    target.ivBackBtn = finder.castView(view, R.id.iv_back_btn, "field 'ivBackBtn'");
    // ButterKnife's debouncing listener ignores taps that follow too closely on an accepted one,
    // so a burst of taps on back reaches finishActivity once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.msg_chat_add_friend_tips_id, "field 'msgChatAddFriendTipsId'");
    target.msgChatAddFriendTipsId = finder.castView(view, R.id.msg_chat_add_friend_tips_id, "field 'msgChatAddFriendTipsId'");
    view = finder.findRequiredView(source, R.id.svga_gift, "field 'svgaGift'");
    target.svgaGift = finder.castView(view, R.id.svga_gift, "field 'svgaGift'");
    view = finder.findRequiredView(source, R.id.sv_temp, "field 'svTemp'");
    target.svTemp = finder.castView(view, R.id.sv_temp, "field 'svTemp'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to the views. Any code that touches these
    // fields after unbind sees null rather than a stale view.
    target.mRecyclerView = null;
    target.mInputLayout = null;
    target.mAddFriendTipsRel = null;
    target.mAddFriendTv = null;
    target.mEmojiRecyclerView = null;
    target.mEmojiCloseBottomTv = null;
    target.mEmojiBottomLinear = null;
    target.ivChatBg = null;
    target.svBgTemp = null;
    target.ivBackBtn = null;
    target.tvTitle = null;
    target.msgChatAddFriendTipsId = null;
    target.svgaGift = null;
    target.svTemp = null;
  }
}
