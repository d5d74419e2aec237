/*
 * Connects HToastDialog's eight view fields to views in the inflated banner layout and nulls them
 * on unbind. HToastDialog binds in its constructor and unbinds from dismiss, which is why its
 * later code checks these fields for null.
 */
package com.lorrotro.sweetchat.msg.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.widget.MarqueeDrawView;
import com.opensource.svgaplayer.SVGAImageView;

// Generated code from Butter Knife. Do not modify!
public class HToastDialog$$ViewBinder<T extends HToastDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required, so a layout that lacks any one of them makes the bind fail, and with it
   * the HToastDialog constructor.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_normal_bg, "field 'ivNormalBg'");
    target.ivNormalBg = finder.castView(view, R.id.iv_normal_bg, "field 'ivNormalBg'");
    // This id and rl_all are resolved through a different R class from the other six, but the
    // inflated layout must still contain views with those ids.
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.svga_test, "field 'svgaTest'");
    target.svgaTest = finder.castView(view, com.oaks.halanpro.R.id.svga_test, "field 'svgaTest'");
    view = finder.findRequiredView(source, R.id.mv_main3, "field 'mvMain3'");
    target.mvMain3 = finder.castView(view, R.id.mv_main3, "field 'mvMain3'");
    view = finder.findRequiredView(source, R.id.iv_gift_icon, "field 'ivGiftIcon'");
    target.ivGiftIcon = finder.castView(view, R.id.iv_gift_icon, "field 'ivGiftIcon'");
    view = finder.findRequiredView(source, R.id.goto_look_id, "field 'gotoLookId'");
    target.gotoLookId = finder.castView(view, R.id.goto_look_id, "field 'gotoLookId'");
    view = finder.findRequiredView(source, R.id.rl_center, "field 'rlCenter'");
    target.rlCenter = finder.castView(view, R.id.rl_center, "field 'rlCenter'");
    view = finder.findRequiredView(source, R.id.root_rel_id, "field 'rootRelId'");
    target.rootRelId = finder.castView(view, R.id.root_rel_id, "field 'rootRelId'");
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
    target.rlAll = finder.castView(view, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
  }

  /**
   * Nulling all eight fields is what dismiss relies on. Afterwards svgaTest, mvMain3 and the rest
   * stay null unless the dialog is bound again.
   */
  @Override public void unbind(T target) {
    target.ivNormalBg = null;
    target.svgaTest = null;
    target.mvMain3 = null;
    target.ivGiftIcon = null;
    target.gotoLookId = null;
    target.rlCenter = null;
    target.rootRelId = null;
    target.rlAll = null;
  }
}
