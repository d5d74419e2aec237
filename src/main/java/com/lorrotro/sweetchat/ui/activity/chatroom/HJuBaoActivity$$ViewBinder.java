/*
 * Connects the report screen's layout to its activity. bind looks up each required view in the
 * source by resource id, casts it to the field's declared type and stores it in the activity's
 * package-visible fields. unbind sets the same eighteen fields back to null. The activity can use
 * these fields only after bind has run, and because every lookup is required, the layout must
 * contain every id listed here.
 */
package com.lorrotro.sweetchat.ui.activity.chatroom;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

/**
 * ButterKnife finds this binder by the activity's class name, so the class name must stay the
 * activity's name followed by $$ViewBinder.
 */
public class HJuBaoActivity$$ViewBinder<T extends HJuBaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The description string passed with each id names the
    // field in the error raised when the id is missing or the view has the wrong type.
    View view;
    // The top and background views stay plain Views, so they need no cast; the activity passes
    // them to its status bar colour setup.
    view = (View) finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.vTop = view;
    view = (View) finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    target.vBg = view;
    view = (View) finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = (View) finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    // This id comes from the com.oaks.halanpro resource class rather than the app's own R, so that
    // resource set must define rv_list for this layout.
    view = (View) finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    target.rvList = (RecyclerView) finder.castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    view = (View) finder.findRequiredView(source, R.id.tv_text_num, "field 'tvTextNum'");
    target.tvTextNum = (TextView) finder.castView(view, R.id.tv_text_num, "field 'tvTextNum'");
    view = (View) finder.findRequiredView(source, R.id.et_info, "field 'etInfo'");
    target.etInfo = (EditText) finder.castView(view, R.id.et_info, "field 'etInfo'");
    // The next nine lookups fill three image slots, each with a picture, a clear icon and a
    // container. The activity groups them by index 0 to 2 in this same order.
    view = (View) finder.findRequiredView(source, R.id.iv_up_1, "field 'ivUp1'");
    target.ivUp1 = (ImageView) finder.castView(view, R.id.iv_up_1, "field 'ivUp1'");
    view = (View) finder.findRequiredView(source, R.id.iv_clean_1, "field 'ivClean1'");
    target.ivClean1 = (ImageView) finder.castView(view, R.id.iv_clean_1, "field 'ivClean1'");
    view = (View) finder.findRequiredView(source, R.id.ll_up_1, "field 'llUp1'");
    target.llUp1 = (LinearLayout) finder.castView(view, R.id.ll_up_1, "field 'llUp1'");
    view = (View) finder.findRequiredView(source, R.id.iv_up_2, "field 'ivUp2'");
    target.ivUp2 = (ImageView) finder.castView(view, R.id.iv_up_2, "field 'ivUp2'");
    view = (View) finder.findRequiredView(source, R.id.iv_clean_2, "field 'ivClean2'");
    target.ivClean2 = (ImageView) finder.castView(view, R.id.iv_clean_2, "field 'ivClean2'");
    view = (View) finder.findRequiredView(source, R.id.ll_up2, "field 'llUp2'");
    target.llUp2 = (LinearLayout) finder.castView(view, R.id.ll_up2, "field 'llUp2'");
    view = (View) finder.findRequiredView(source, R.id.iv_up_3, "field 'ivUp3'");
    target.ivUp3 = (ImageView) finder.castView(view, R.id.iv_up_3, "field 'ivUp3'");
    view = (View) finder.findRequiredView(source, R.id.iv_clean_3, "field 'ivClean3'");
    target.ivClean3 = (ImageView) finder.castView(view, R.id.iv_clean_3, "field 'ivClean3'");
    view = (View) finder.findRequiredView(source, R.id.ll_up3, "field 'llUp3'");
    target.llUp3 = (LinearLayout) finder.castView(view, R.id.ll_up3, "field 'llUp3'");
    view = (View) finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = (TextView) finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view = (View) finder.findRequiredView(source, R.id.tv_img_num, "field 'tvImgNum'");
    target.tvImgNum = (TextView) finder.castView(view, R.id.tv_img_num, "field 'tvImgNum'");
  }

  /**
   * Drops every reference taken in bind so the views are not held afterwards. It must clear the
   * same fields that bind sets.
   */
  @Override
  public void unbind(T target) {
    target.vTop = null;
    target.vBg = null;
    target.rlBack = null;
    target.rlTitle = null;
    target.rvList = null;
    target.tvTextNum = null;
    target.etInfo = null;
    target.ivUp1 = null;
    target.ivClean1 = null;
    target.llUp1 = null;
    target.ivUp2 = null;
    target.ivClean2 = null;
    target.llUp2 = null;
    target.ivUp3 = null;
    target.ivClean3 = null;
    target.llUp3 = null;
    target.tvOk = null;
    target.tvImgNum = null;
  }
}
