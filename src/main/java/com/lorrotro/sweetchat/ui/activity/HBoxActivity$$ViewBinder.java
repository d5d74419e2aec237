/*
 * Connects each view field of HBoxActivity to a view in its inflated layout, and releases those
 * views again. bind looks up every id through the finder and stores the view, cast where needed,
 * straight into the activity's package-private fields. A missing view or a view of the wrong type
 * stops binding with a message that names the field. unbind sets the same 29 fields back to null.
 * bind must run after the layout is set, and after unbind the activity no longer holds any of
 * these views.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * T is HBoxActivity or a subclass of it. The binder assigns the target's fields directly, so those
 * fields must be visible from this package.
 */
public class HBoxActivity$$ViewBinder<T extends HBoxActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each result is stored in its field before
    // the next lookup overwrites the variable.
    View view;
    // vTop and vBg are declared as plain View, so they are stored without a castView step. The
    // activity passes both of them to setStatusBarColor.
    view = finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.vTop = view;
    view = finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    target.vBg = view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule'");
    target.tvRule = (TextView) finder.castView(view, R.id.tv_rule, "field 'tvRule'");
    view = finder.findRequiredView(source, R.id.fl_title, "field 'flTitle'");
    target.flTitle = (FrameLayout) finder.castView(view, R.id.fl_title, "field 'flTitle'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = (TextView) finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = (TextView) finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.ll_rank, "field 'llRank'");
    target.llRank = (LinearLayout) finder.castView(view, R.id.ll_rank, "field 'llRank'");
    view = finder.findRequiredView(source, R.id.tv_record, "field 'tvRecord'");
    target.tvRecord = (TextView) finder.castView(view, R.id.tv_record, "field 'tvRecord'");
    view = finder.findRequiredView(source, R.id.iv_bg_box, "field 'ivBgBox'");
    target.ivBgBox = (ImageView) finder.castView(view, R.id.iv_bg_box, "field 'ivBgBox'");
    view = finder.findRequiredView(source, R.id.iv_top, "field 'ivTop'");
    target.ivTop = (ImageView) finder.castView(view, R.id.iv_top, "field 'ivTop'");
    // ivBox is also declared as a plain View despite its prefix, so no cast is made here. It is
    // the view the user taps to request a result.
    view = finder.findRequiredView(source, R.id.iv_box, "field 'ivBox'");
    target.ivBox = view;
    view = finder.findRequiredView(source, R.id.iv_light_box, "field 'ivLightBox'");
    target.ivLightBox = (ImageView) finder.castView(view, R.id.iv_light_box, "field 'ivLightBox'");
    view = finder.findRequiredView(source, R.id.tv_one_magic, "field 'tvOneMagic'");
    target.tvOneMagic = (TextView) finder.castView(view, R.id.tv_one_magic, "field 'tvOneMagic'");
    view = finder.findRequiredView(source, R.id.tv_one_normal, "field 'tvOneNormal'");
    target.tvOneNormal = (TextView) finder.castView(view, R.id.tv_one_normal, "field 'tvOneNormal'");
    view = finder.findRequiredView(source, R.id.ll_one, "field 'llOne'");
    target.llOne = (LinearLayout) finder.castView(view, R.id.ll_one, "field 'llOne'");
    view = finder.findRequiredView(source, R.id.tv_btn_ten, "field 'tvBtnTen'");
    target.tvBtnTen = (TextView) finder.castView(view, R.id.tv_btn_ten, "field 'tvBtnTen'");
    view = finder.findRequiredView(source, R.id.tv_diamond_ten, "field 'tvDiamondTen'");
    target.tvDiamondTen = (TextView) finder.castView(view, R.id.tv_diamond_ten, "field 'tvDiamondTen'");
    view = finder.findRequiredView(source, R.id.rl_btn_ten, "field 'rlBtnTen'");
    target.rlBtnTen = (RelativeLayout) finder.castView(view, R.id.rl_btn_ten, "field 'rlBtnTen'");
    view = finder.findRequiredView(source, R.id.tv_btn_one, "field 'tvBtnOne'");
    target.tvBtnOne = (TextView) finder.castView(view, R.id.tv_btn_one, "field 'tvBtnOne'");
    view = finder.findRequiredView(source, R.id.tv_diamond_one, "field 'tvDiamondOne'");
    target.tvDiamondOne = (TextView) finder.castView(view, R.id.tv_diamond_one, "field 'tvDiamondOne'");
    view = finder.findRequiredView(source, R.id.rl_btn_one, "field 'rlBtnOne'");
    target.rlBtnOne = (RelativeLayout) finder.castView(view, R.id.rl_btn_one, "field 'rlBtnOne'");
    view = finder.findRequiredView(source, R.id.ll_two, "field 'llTwo'");
    target.llTwo = (LinearLayout) finder.castView(view, R.id.ll_two, "field 'llTwo'");
    view = finder.findRequiredView(source, R.id.tv_diamond, "field 'tvDiamond'");
    target.tvDiamond = (TextView) finder.castView(view, R.id.tv_diamond, "field 'tvDiamond'");
    // rvList takes its id from com.oaks.halanpro.R rather than from this package's R class. That
    // id must still exist in the inflated layout, or findRequiredView fails.
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    target.rvList = (RecyclerView) finder.castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom'");
    target.tvBottom = (TextView) finder.castView(view, R.id.tv_bottom, "field 'tvBottom'");
    // The three SVGAImageView casts need the layout to declare these ids as SVGAImageView or a
    // subclass of it. Any other view type fails at the castView step.
    view = finder.findRequiredView(source, R.id.sv_box, "field 'svBox'");
    target.svBox = (SVGAImageView) finder.castView(view, R.id.sv_box, "field 'svBox'");
    view = finder.findRequiredView(source, R.id.sv_box_result, "field 'svBoxResult'");
    target.svBoxResult = (SVGAImageView) finder.castView(view, R.id.sv_box_result, "field 'svBoxResult'");
    view = finder.findRequiredView(source, R.id.sv_one_magic, "field 'svOneMagic'");
    target.svOneMagic = (SVGAImageView) finder.castView(view, R.id.sv_one_magic, "field 'svOneMagic'");
  }

  @Override
  public void unbind(T target) {
    target.vTop = null;
    target.vBg = null;
    target.ivBack = null;
    target.tvRule = null;
    target.flTitle = null;
    target.tvNotice = null;
    target.tvRank = null;
    target.llRank = null;
    target.tvRecord = null;
    target.ivBgBox = null;
    target.ivTop = null;
    target.ivBox = null;
    target.ivLightBox = null;
    target.tvOneMagic = null;
    target.tvOneNormal = null;
    target.llOne = null;
    target.tvBtnTen = null;
    target.tvDiamondTen = null;
    target.rlBtnTen = null;
    target.tvBtnOne = null;
    target.tvDiamondOne = null;
    target.rlBtnOne = null;
    target.llTwo = null;
    target.tvDiamond = null;
    target.rvList = null;
    target.tvBottom = null;
    target.svBox = null;
    target.svBoxResult = null;
    target.svOneMagic = null;
  }
}
