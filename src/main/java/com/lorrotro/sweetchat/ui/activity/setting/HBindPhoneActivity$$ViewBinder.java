/*
 * Binds the bind-phone screen's views to HBindPhoneActivity's fields and wires its three clickable
 * views, then releases those references. bind looks each view up by id in the source, casts it to
 * the field's type and stores it on the target. The back button, the get-code text and the bind
 * button all forward clicks to the target's onViewClicked, which branches on the view id. unbind
 * clears the same fields, so it must follow bind, and the target must not use those views
 * afterwards.
 */
package com.lorrotro.sweetchat.ui.activity.setting;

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
 * T may be the activity or a subclass; the binder writes the fields directly, so they cannot be
 * private.
 */
public class HBindPhoneActivity$$ViewBinder<T extends com.lorrotro.sweetchat.ui.activity.setting.HBindPhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error quoting the description when the id is absent from
        // the layout, so binding stops there instead of leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
        target.vTop = view;
        // The found view is kept in view so that the listener goes on the same instance that is
        // stored in btnBack; the description names both the field and the method for error
        // messages.
        view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = (ImageView) finder.castView(view, R.id.btn_back, "field 'btnBack'");
        // The debouncing listener drops repeat clicks that arrive before ButterKnife re-enables it
        // on the main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are found and cast in one expression; castView reports a
        // type mismatch with the description, for example if rl_title were not a RelativeLayout.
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
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.view_bind_phone_btn, "field 'viewBindPhoneBtn' and method 'onViewClicked'");
        target.viewBindPhoneBtn = (TextView) finder.castView(view, R.id.view_bind_phone_btn, "field 'viewBindPhoneBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llUp = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_up, "field 'llUp'"), R.id.ll_up, "field 'llUp'");
        target.rlClearPhone = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_clear_phone, "field 'rlClearPhone'"), R.id.rl_clear_phone, "field 'rlClearPhone'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same thirteen fields that bind assigned, dropping the activity's references to
        // the view tree.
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
    }
}
