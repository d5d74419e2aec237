/*
 * Connects HMustBindPhoneActivity's view fields to the views found in a layout source and routes
 * three of those views' clicks back to the activity. bind looks up each id through the Finder,
 * casts the view to the field's widget type and stores it on the target. The back button, the
 * get-code text and the bind button also get a debouncing listener that forwards to
 * target.onViewClicked, which tells them apart by view id. unbind nulls the same fourteen fields
 * so the target stops holding those views.
 */
package com.lorrotro.sweetchat.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrotro.sweetchat.R;

/**
 * Fields are written directly on the target, so they must stay non-private in the activity and
 * reachable from this package.
 */
public class HMustBindPhoneActivity$$ViewBinder<T extends HMustBindPhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error quoting the description string when the id is
        // absent, so every id used here must exist in the bound layout; vTop is kept as a plain
        // View with no cast.
        view = (View) finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
        target.vTop = view;
        // For clickable views the found View is kept in a local so the same instance receives both
        // the field and the listener, and the description names the method so a lookup error
        // points at both.
        view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = (ImageView) finder.castView(view, R.id.btn_back, "field 'btnBack'");
        // DebouncingOnClickListener drops clicks that arrive before it re-enables after a previous
        // one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views with no click handling are found and cast in one expression; castView fails with
        // the description if the view is not of the field's type.
        target.rlTitle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
        target.tv86 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_86, "field 'tv86'"), R.id.tv_86, "field 'tv86'");
        target.tv1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_1, "field 'tv1'"), R.id.tv_1, "field 'tv1'");
        target.viewBindPhoneNumEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.view_bind_phone_num_et, "field 'viewBindPhoneNumEt'"), R.id.view_bind_phone_num_et, "field 'viewBindPhoneNumEt'");
        target.ivClearPhone = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone'"), R.id.iv_clear_phone, "field 'ivClearPhone'");
        target.viewBindPhoneVerifyCodeEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.view_bind_phone_verify_code_et, "field 'viewBindPhoneVerifyCodeEt'"), R.id.view_bind_phone_verify_code_et, "field 'viewBindPhoneVerifyCodeEt'");
        target.ivClearCode = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_clear_code, "field 'ivClearCode'"), R.id.iv_clear_code, "field 'ivClearCode'");
        view = (View) finder.findRequiredView(source, R.id.view_bind_phone_get_code_tv, "field 'viewBindPhoneGetCodeTv' and method 'onViewClicked'");
        target.viewBindPhoneGetCodeTv = (TextView) finder.castView(view, R.id.view_bind_phone_get_code_tv, "field 'viewBindPhoneGetCodeTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.view_bind_phone_btn, "field 'viewBindPhoneBtn' and method 'onViewClicked'");
        target.viewBindPhoneBtn = (TextView) finder.castView(view, R.id.view_bind_phone_btn, "field 'viewBindPhoneBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llUp = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_up, "field 'llUp'"), R.id.ll_up, "field 'llUp'");
        target.rlClearPhone = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_clear_phone, "field 'rlClearPhone'"), R.id.rl_clear_phone, "field 'rlClearPhone'");
        target.tvLoginOne = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_login_one, "field 'tvLoginOne'"), R.id.tv_login_one, "field 'tvLoginOne'");
    }

    /**
     * Clears only the fields; the click listeners set in bind stay attached to the views.
     */
    @Override public void unbind(T target) {
        target.vTop = null;
        target.btnBack = null;
        target.rlTitle = null;
        target.tv86 = null;
        target.tv1 = null;
        target.viewBindPhoneNumEt = null;
        target.ivClearPhone = null;
        target.viewBindPhoneVerifyCodeEt = null;
        target.ivClearCode = null;
        target.viewBindPhoneGetCodeTv = null;
        target.viewBindPhoneBtn = null;
        target.llUp = null;
        target.rlClearPhone = null;
        target.tvLoginOne = null;
    }
}
