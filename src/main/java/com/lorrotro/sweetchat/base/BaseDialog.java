/*
 * Lets a plain Dialog share its owning BaseActivity's helpers: startHttp uses the activity's
 * newRequest tagged with the dialog, and the rest forward to the activity. mCallback is created in
 * onCreate if unset, and again on demand when a result arrives, so a request sent before the
 * dialog is shown still gets a callback.
 */
package com.lorrotro.sweetchat.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;

import java.util.HashMap;

/**
 * 对话框基类：网络请求（结果交给 mCallback）、吐司、字符串、加载框、打点，都经由所在的 BaseActivity
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    protected BaseActivity mContext;
    /**
     * Callback for network results
     */
    protected NetAndParseCallback mCallback;

    public BaseDialog(BaseActivity context) {
        super(context, R.style.dialog_style);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when a subclass constructor already set mCallback, so that callback is not
        // replaced.
        if (mCallback == null) {
            initNetCallback();
        }
    }

    /**
     * 【描 述】：sets up mCallback
     */
    public abstract void initNetCallback();

    @Override
    public void onClick(View v) {
    }

    public void startHttp(final String type, final String url, HashMap<String, String> param, final int requestcode) {
        // Tagged with the dialog, not the activity; HttpCallback is still built with the activity.
        mContext.newRequest(type, url, param, requestcode).tag(this).execute(new HttpCallback(mContext, url, requestcode) {
            @Override
            NetAndParseCallback callback() {
                if (mCallback == null) {
                    initNetCallback();
                }
                return mCallback;
            }
        });
    }

    public HashMap getBaseParams() {
        return mContext.getBaseParams();
    }

    public void showToast(String text) {
        mContext.showToast(text);
    }

    public String getStrRes(int id) {
        return mContext.getStrRes(id);
    }

    public void showLoadingDialog() {
        mContext.showLoadingDialog();
    }

    public void closeLoadingDialog() {
        mContext.closeLoadingDialog();
    }

    public void goPoint(String pointName) {
        mContext.goPoint(pointName);
    }
}
