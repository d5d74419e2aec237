/*
 * Binds each view field of HKuoTaActivity to its view in the layout, then clears those fields
 * again on unbind. bind looks each id up in the source with findRequiredView, which makes
 * ButterKnife fail when the view is absent. castView then converts the found view to the field's
 * declared type before it is assigned. unbind nulls the same eighteen fields that bind assigns, so
 * the two lists must be edited together.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

/**
 * Generic in T, so it also binds subclasses of HKuoTaActivity. It writes the target's fields
 * directly, so those fields must stay visible within this package.
 */
public class HKuoTaActivity$$ViewBinder<T extends HKuoTaActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused to hold each found view until it is cast and stored.
        View view;
        // The quoted text goes into the error ButterKnife raises when the id is missing, so every
        // id below must exist in the layout the activity has set.
        view = (View) finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        view = (View) finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon'");
        target.ivLeftIcon = finder.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'");
        view = (View) finder.findRequiredView(source, R.id.tv_left_nickname, "field 'tvLeftNickname'");
        target.tvLeftNickname = finder.castView(view, R.id.tv_left_nickname, "field 'tvLeftNickname'");
        view = (View) finder.findRequiredView(source, R.id.tv_left_gx, "field 'tvLeftGx'");
        target.tvLeftGx = finder.castView(view, R.id.tv_left_gx, "field 'tvLeftGx'");
        view = (View) finder.findRequiredView(source, R.id.iv_change_gx, "field 'ivChangeGx'");
        target.ivChangeGx = finder.castView(view, R.id.iv_change_gx, "field 'ivChangeGx'");
        view = (View) finder.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon'");
        target.ivRightIcon = finder.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'");
        view = (View) finder.findRequiredView(source, R.id.tv_right_nickname, "field 'tvRightNickname'");
        target.tvRightNickname = finder.castView(view, R.id.tv_right_nickname, "field 'tvRightNickname'");
        view = (View) finder.findRequiredView(source, R.id.tv_right_gx, "field 'tvRightGx'");
        target.tvRightGx = finder.castView(view, R.id.tv_right_gx, "field 'tvRightGx'");
        view = (View) finder.findRequiredView(source, R.id.et_msg, "field 'etMsg'");
        target.etMsg = finder.castView(view, R.id.et_msg, "field 'etMsg'");
        view = (View) finder.findRequiredView(source, R.id.tv_send_msg, "field 'tvSendMsg'");
        target.tvSendMsg = finder.castView(view, R.id.tv_send_msg, "field 'tvSendMsg'");
        view = (View) finder.findRequiredView(source, R.id.iv_temp1, "field 'ivTemp1'");
        target.ivTemp1 = finder.castView(view, R.id.iv_temp1, "field 'ivTemp1'");
        view = (View) finder.findRequiredView(source, R.id.tv_change_bq, "field 'tvChangeBq'");
        target.tvChangeBq = finder.castView(view, R.id.tv_change_bq, "field 'tvChangeBq'");
        // This id is taken from com.oaks.halanpro.R rather than the app's own R class, and the
        // view must still carry that id in the inflated layout.
        view = (View) finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
        target.rvList = finder.castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
        view = (View) finder.findRequiredView(source, R.id.rl_change_gx, "field 'rlChangeGx'");
        target.rlChangeGx = finder.castView(view, R.id.rl_change_gx, "field 'rlChangeGx'");
        view = (View) finder.findRequiredView(source, R.id.rl_question, "field 'rlQuestion'");
        target.rlQuestion = finder.castView(view, R.id.rl_question, "field 'rlQuestion'");
        view = (View) finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
        // vTop and vBg are declared as plain View, so the found view is stored without castView.
        target.vTop = view;
        view = (View) finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
        target.vBg = view;
    }

    /**
     * Sets every bound reference back to null so the activity no longer holds its views. Code that
     * reads these fields after unbind sees null.
     */
    @Override
    public void unbind(T target) {
        target.rlBack = null;
        target.rlTitle = null;
        target.ivLeftIcon = null;
        target.tvLeftNickname = null;
        target.tvLeftGx = null;
        target.ivChangeGx = null;
        target.ivRightIcon = null;
        target.tvRightNickname = null;
        target.tvRightGx = null;
        target.etMsg = null;
        target.tvSendMsg = null;
        target.ivTemp1 = null;
        target.tvChangeBq = null;
        target.rvList = null;
        target.rlChangeGx = null;
        target.rlQuestion = null;
        target.vTop = null;
        target.vBg = null;
    }
}
