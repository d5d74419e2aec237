/*
 * Fills the view fields of HPlayMusicDialog from its inflated layout and clears them again.
 * ButterKnife.bind(this, mView) in the dialog's constructor reaches bind. bind looks up each view
 * by resource id under source and casts it to the field's declared type. unbind sets the same
 * fourteen fields back to null. The dialog's fields are package-private, so this class in the same
 * package can assign them directly.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

/**
 * The type bound on T lets the same binder serve HPlayMusicDialog or any subclass of it.
 */
public class HPlayMusicDialog$$ViewBinder<T extends HPlayMusicDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent under
    // source, so binding stops at the first missing view. castView then checks the found view
    // against the requested widget type and fails the same way on a mismatch.
    view = finder.findRequiredView(source, R.id.tv_mp3_num, "field 'tvMp3Num'");
    target.tvMp3Num = finder.<TextView>castView(view, R.id.tv_mp3_num, "field 'tvMp3Num'");
    view = finder.findRequiredView(source, R.id.iv_add_mp3, "field 'ivAddMp3'");
    target.ivAddMp3 = finder.<ImageView>castView(view, R.id.iv_add_mp3, "field 'ivAddMp3'");
    view = finder.findRequiredView(source, R.id.tv_add_mp3, "field 'tvAddMp3'");
    target.tvAddMp3 = finder.<TextView>castView(view, R.id.tv_add_mp3, "field 'tvAddMp3'");
    view = finder.findRequiredView(source, R.id.ll_add_mp3, "field 'llAddMp3'");
    target.llAddMp3 = finder.<LinearLayout>castView(view, R.id.ll_add_mp3, "field 'llAddMp3'");
    // This id is taken from the com.oaks.halanpro R class rather than the app's own R, so it has
    // to resolve to the list view inside dialog_play_music.
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    target.rvList = finder.<RecyclerView>castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.tv_none, "field 'tvNone'");
    target.tvNone = finder.<TextView>castView(view, R.id.tv_none, "field 'tvNone'");
    view = finder.findRequiredView(source, R.id.iv_music_up, "field 'ivMusicUp'");
    target.ivMusicUp = finder.<ImageView>castView(view, R.id.iv_music_up, "field 'ivMusicUp'");
    view = finder.findRequiredView(source, R.id.rl_music_up, "field 'rlMusicUp'");
    target.rlMusicUp = finder.<RelativeLayout>castView(view, R.id.rl_music_up, "field 'rlMusicUp'");
    view = finder.findRequiredView(source, R.id.cb_play, "field 'cbPlay'");
    target.cbPlay = finder.<CheckBox>castView(view, R.id.cb_play, "field 'cbPlay'");
    view = finder.findRequiredView(source, R.id.iv_music_next, "field 'ivMusicNext'");
    target.ivMusicNext = finder.<ImageView>castView(view, R.id.iv_music_next, "field 'ivMusicNext'");
    view = finder.findRequiredView(source, R.id.rl_music_next, "field 'rlMusicNext'");
    target.rlMusicNext = finder.<RelativeLayout>castView(view, R.id.rl_music_next, "field 'rlMusicNext'");
    view = finder.findRequiredView(source, R.id.rl_play, "field 'rlPlay'");
    target.rlPlay = finder.<RelativeLayout>castView(view, R.id.rl_play, "field 'rlPlay'");
    view = finder.findRequiredView(source, R.id.ll_dialog, "field 'llDialog'");
    target.llDialog = finder.<LinearLayout>castView(view, R.id.ll_dialog, "field 'llDialog'");
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'rlBg'");
    target.rlBg = finder.<RelativeLayout>castView(view, R.id.rl_bg, "field 'rlBg'");
  }

  /**
   * Releases every view reference that bind set, so the dialog no longer holds its views. The
   * fields stay null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.tvMp3Num = null;
    target.ivAddMp3 = null;
    target.tvAddMp3 = null;
    target.llAddMp3 = null;
    target.rvList = null;
    target.tvNone = null;
    target.ivMusicUp = null;
    target.rlMusicUp = null;
    target.cbPlay = null;
    target.ivMusicNext = null;
    target.rlMusicNext = null;
    target.rlPlay = null;
    target.llDialog = null;
    target.rlBg = null;
  }
}
