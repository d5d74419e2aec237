/*
 * Wires the phone-login layout's views into the fields of an HPhoneLoginActivity and releases them
 * again. bind looks up each of the 17 views by resource id on the given source through the
 * ButterKnife Finder, casts it to the field's type and stores it. The back button, the get-code
 * text and the submit button also get a click listener that forwards to the activity's
 * onViewClicked, which switches on the view id. unbind sets every bound field back to null, so
 * bind must run before any field is read.
 */
package com.lorrotro.sweetchat.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrotro.sweetchat.R;

/**
 * T may be the activity or a subclass; the binder only touches fields declared on
 * HPhoneLoginActivity.
 */
public class HPhoneLoginActivity$$ViewBinder<T extends HPhoneLoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws, quoting the description string, when the id is not found in
        // source; vTop and vBg are plain View fields, so they are stored without castView.
        target.vTop = finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
        View view;
        // One lookup serves both the field and the listener, which is why the description names
        // both; the same view object is cast for the field and given the click handler.
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        // DebouncingOnClickListener drops further taps until the main thread has handled the first
        // one, so a quick double press reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // For views without a listener the lookup and the cast happen in one expression; castView
        // checks that the found view fits the field's declared type.
        target.rlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
        target.tvLoop = finder.castView(finder.findRequiredView(source, R.id.tv_loop, "field 'tvLoop'"), R.id.tv_loop, "field 'tvLoop'");
        target.tv86 = finder.castView(finder.findRequiredView(source, R.id.tv_86, "field 'tv86'"), R.id.tv_86, "field 'tv86'");
        target.tv1 = finder.castView(finder.findRequiredView(source, R.id.tv_1, "field 'tv1'"), R.id.tv_1, "field 'tv1'");
        target.viewBindPhoneNumEt = finder.castView(finder.findRequiredView(source, R.id.view_bind_phone_num_et, "field 'viewBindPhoneNumEt'"), R.id.view_bind_phone_num_et, "field 'viewBindPhoneNumEt'");
        target.ivClearPhone = finder.castView(finder.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone'"), R.id.iv_clear_phone, "field 'ivClearPhone'");
        view = finder.findRequiredView(source, R.id.view_bind_phone_get_code_tv, "field 'viewBindPhoneGetCodeTv' and method 'onViewClicked'");
        target.viewBindPhoneGetCodeTv = finder.castView(view, R.id.view_bind_phone_get_code_tv, "field 'viewBindPhoneGetCodeTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewBindPhoneVerifyCodeEt = finder.castView(finder.findRequiredView(source, R.id.view_bind_phone_verify_code_et, "field 'viewBindPhoneVerifyCodeEt'"), R.id.view_bind_phone_verify_code_et, "field 'viewBindPhoneVerifyCodeEt'");
        target.ivClearCode = finder.castView(finder.findRequiredView(source, R.id.iv_clear_code, "field 'ivClearCode'"), R.id.iv_clear_code, "field 'ivClearCode'");
        view = finder.findRequiredView(source, R.id.view_bind_phone_btn, "field 'viewBindPhoneBtn' and method 'onViewClicked'");
        target.viewBindPhoneBtn = finder.castView(view, R.id.view_bind_phone_btn, "field 'viewBindPhoneBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llUp = finder.castView(finder.findRequiredView(source, R.id.ll_up, "field 'llUp'"), R.id.ll_up, "field 'llUp'");
        target.tvYhxy = finder.castView(finder.findRequiredView(source, R.id.tv_yhxy, "field 'tvYhxy'"), R.id.tv_yhxy, "field 'tvYhxy'");
        target.tvYszc = finder.castView(finder.findRequiredView(source, R.id.tv_yszc, "field 'tvYszc'"), R.id.tv_yszc, "field 'tvYszc'");
        target.llBottomText = finder.castView(finder.findRequiredView(source, R.id.ll_bottom_text, "field 'llBottomText'"), R.id.ll_bottom_text, "field 'llBottomText'");
        target.vBg = finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each reference lets the views be released with the activity; any field read
        // after unbind is null.
        target.vTop = null;
        target.btnBack = null;
        target.rlTitle = null;
        target.tvLoop = null;
        target.tv86 = null;
        target.tv1 = null;
        target.viewBindPhoneNumEt = null;
        target.ivClearPhone = null;
        target.viewBindPhoneGetCodeTv = null;
        target.viewBindPhoneVerifyCodeEt = null;
        target.ivClearCode = null;
        target.viewBindPhoneBtn = null;
        target.llUp = null;
        target.tvYhxy = null;
        target.tvYszc = null;
        target.llBottomText = null;
        target.vBg = null;

    }
}
