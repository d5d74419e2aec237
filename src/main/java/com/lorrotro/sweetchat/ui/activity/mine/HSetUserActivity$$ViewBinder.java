/*
 * Copies view references from an inflated layout into the fields of an HSetUserActivity and later
 * clears them. bind looks up each layout id in the source, checks the view's type, and assigns it
 * to the field with the same description. unbind sets the same nineteen fields back to null. The
 * fields are package-private so that this class, in the same package, can write them directly.
 */
package com.lorrotro.sweetchat.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

/**
 * T is bounded by HSetUserActivity, so bind and unbind can reach the activity's fields without a
 * cast on the target.
 */
public class HSetUserActivity$$ViewBinder<T extends HSetUserActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each line follows the same two steps. findRequiredView fetches the id from the source
        // and reports a missing view using the "field '...'" text. castView then converts it to
        // the field's type and reports a type mismatch using the same text.
        target.btnBack = (android.widget.ImageView) finder.castView((View) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'"), R.id.btn_back, "field 'btnBack'");
        target.rlTop = (android.widget.RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'"), R.id.rl_top, "field 'rlTop'");
        target.iv1 = (android.widget.ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_1, "field 'iv1'"), R.id.iv_1, "field 'iv1'");
        // This id comes from the R class in com.oaks.halanpro rather than the app's own R. The
        // layout bound here must therefore contain a view whose id matches that class's iv_icon.
        target.ivIcon = (android.widget.ImageView) finder.castView((View) finder.findRequiredView(source, com.oaks.halanpro.R.id.iv_icon, "field 'ivIcon'"), com.oaks.halanpro.R.id.iv_icon, "field 'ivIcon'");
        target.rlHead = (android.widget.RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'"), R.id.rl_head, "field 'rlHead'");
        target.tvNickname = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'"), R.id.tv_nickname, "field 'tvNickname'");
        target.iv2 = (android.widget.ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_2, "field 'iv2'"), R.id.iv_2, "field 'iv2'");
        target.rlNickname = (android.widget.RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_nickname, "field 'rlNickname'"), R.id.rl_nickname, "field 'rlNickname'");
        // The tv_sex view is cast to ImageView because the tvSex field is declared as ImageView.
        // The activity sets a drawable background on it, not text.
        target.tvSex = (android.widget.ImageView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'"), R.id.tv_sex, "field 'tvSex'");
        target.rlSex = (android.widget.RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_sex, "field 'rlSex'"), R.id.rl_sex, "field 'rlSex'");
        target.tvBirthday = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'"), R.id.tv_birthday, "field 'tvBirthday'");
        target.iv4 = (android.widget.ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_4, "field 'iv4'"), R.id.iv_4, "field 'iv4'");
        target.rlBirthday = (android.widget.RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday'"), R.id.rl_birthday, "field 'rlBirthday'");
        target.tvSign = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'"), R.id.tv_sign, "field 'tvSign'");
        target.iv5 = (android.widget.ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_5, "field 'iv5'"), R.id.iv_5, "field 'iv5'");
        target.rlSign = (android.widget.RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_sign, "field 'rlSign'"), R.id.rl_sign, "field 'rlSign'");
        // vTop and vBg are plain View fields, so the looked-up view is assigned without a castView
        // step.
        target.vTop = (View) finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
        target.vBg = (View) finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
        target.rvHead = (androidx.recyclerview.widget.RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_head, "field 'rvHead'"), R.id.rv_head, "field 'rvHead'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field stops the activity from keeping its old views reachable after
        // unbinding. Any field added to bind needs a matching null here.
        target.btnBack = null;
        target.rlTop = null;
        target.iv1 = null;
        target.ivIcon = null;
        target.rlHead = null;
        target.tvNickname = null;
        target.iv2 = null;
        target.rlNickname = null;
        target.tvSex = null;
        target.rlSex = null;
        target.tvBirthday = null;
        target.iv4 = null;
        target.rlBirthday = null;
        target.tvSign = null;
        target.iv5 = null;
        target.rlSign = null;
        target.vTop = null;
        target.vBg = null;
        target.rvHead = null;
    }
}
