/*
 * Binds the ten view fields of HFloatScreenDialog to views looked up in its inflated layout, and
 * clears them again. bind finds each id as a required view, casts it to the field's type, and
 * passes a label naming the field for error messages. unbind sets the same ten fields back to
 * null, so the dialog no longer references the views.
 */
package com.lorrotro.sweetchat.msg.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.opensource.svgaplayer.SVGAImageView;

public class HFloatScreenDialog$$ViewBinder<T extends HFloatScreenDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup. Each id is fetched and then cast into its field, in
    // the order the fields are declared.
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_left, "field 'ivHeadLeft'");
    target.ivHeadLeft = (ImageView) finder.castView(view, R.id.iv_head_left, "field 'ivHeadLeft'");
    view = finder.findRequiredView(source, R.id.iv_head_right, "field 'ivHeadRight'");
    target.ivHeadRight = (ImageView) finder.castView(view, R.id.iv_head_right, "field 'ivHeadRight'");
    view = finder.findRequiredView(source, R.id.sv_bg, "field 'svBg'");
    target.svBg = (SVGAImageView) finder.castView(view, R.id.sv_bg, "field 'svBg'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = (TextView) finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.iv_gift, "field 'ivGift'");
    target.ivGift = (ImageView) finder.castView(view, R.id.iv_gift, "field 'ivGift'");
    // This id comes from a different R class than the others. The required lookup succeeds only if
    // the inflated layout has a view with that resource id.
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
    target.rlAll = (RelativeLayout) finder.castView(view, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
    view = finder.findRequiredView(source, R.id.iv_gift_egg, "field 'ivGiftEgg'");
    target.ivGiftEgg = (ImageView) finder.castView(view, R.id.iv_gift_egg, "field 'ivGiftEgg'");
    view = finder.findRequiredView(source, R.id.tv_number_egg, "field 'tvNumberEgg'");
    target.tvNumberEgg = (TextView) finder.castView(view, R.id.tv_number_egg, "field 'tvNumberEgg'");
    view = finder.findRequiredView(source, R.id.iv_game, "field 'ivGame'");
    target.ivGame = (ImageView) finder.castView(view, R.id.iv_game, "field 'ivGame'");
    view = finder.findRequiredView(source, R.id.iv_game_gold, "field 'ivGameGold'");
    target.ivGameGold = (ImageView) finder.castView(view, R.id.iv_game_gold, "field 'ivGameGold'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is nulled here. After unbind, any access to these views from
    // the dialog sees null, which is why the dialog null-checks svBg.
    target.ivHeadLeft = null;
    target.ivHeadRight = null;
    target.svBg = null;
    target.tvNumber = null;
    target.ivGift = null;
    target.rlAll = null;
    target.ivGiftEgg = null;
    target.tvNumberEgg = null;
    target.ivGame = null;
    target.ivGameGold = null;
  }
}
