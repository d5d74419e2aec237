/*
 * Wires the pay-over dialog's fourteen view fields to views found by id in the given source, and
 * clears all fourteen on unbind. The fields cover a title and description, three image and text
 * pairs, a root layout and two alternative button rows with their buttons. Each lookup carries a
 * field description for ButterKnife's error when a view is missing or has the wrong type.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HDefPayOverDialog$$ViewBinder<T extends com.lorrotro.sweetchat.ui.dialog.HDefPayOverDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is followed by a cast to the declared type of the target field, so a layout view
    // of another class fails here during bind.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.iv_1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv_1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.iv_2, "field 'iv2'");
    target.iv2 = finder.castView(view, R.id.iv_2, "field 'iv2'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv_2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.iv_3, "field 'iv3'");
    target.iv3 = finder.castView(view, R.id.iv_3, "field 'iv3'");
    view = finder.findRequiredView(source, R.id.tv_3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv_3, "field 'tv3'");
    // btn_ok and rl_all come from the com.oaks.halanpro R class; every other id here is from the
    // app's own R.
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.btn_ok, "field 'btnOk'");
    target.btnOk = finder.castView(view, com.oaks.halanpro.R.id.btn_ok, "field 'btnOk'");
    view = finder.findRequiredView(source, R.id.ll_btn_on_mic, "field 'llBtnOnMic'");
    target.llBtnOnMic = finder.castView(view, R.id.ll_btn_on_mic, "field 'llBtnOnMic'");
    view = finder.findRequiredView(source, R.id.btn_mic_up, "field 'btnMicUp'");
    target.btnMicUp = finder.castView(view, R.id.btn_mic_up, "field 'btnMicUp'");
    view = finder.findRequiredView(source, R.id.btn_no_mic_ok, "field 'btnNoMicOk'");
    target.btnNoMicOk = finder.castView(view, R.id.btn_no_mic_ok, "field 'btnNoMicOk'");
    view = finder.findRequiredView(source, R.id.ll_btn_no_mic, "field 'llBtnNoMic'");
    target.llBtnNoMic = finder.castView(view, R.id.ll_btn_no_mic, "field 'llBtnNoMic'");
    view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
    target.rlAll = finder.castView(view, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvDes = null;
    target.iv1 = null;
    target.tv1 = null;
    target.iv2 = null;
    target.tv2 = null;
    target.iv3 = null;
    target.tv3 = null;
    target.btnOk = null;
    target.llBtnOnMic = null;
    target.btnMicUp = null;
    target.btnNoMicOk = null;
    target.llBtnNoMic = null;
    target.rlAll = null;
  }
}
