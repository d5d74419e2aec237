/*
 * Lets a full-screen dialog use its owning BaseActivity's request and UI helpers: each helper here
 * forwards to the activity. startHttp builds the request with the activity's newRequest but tags
 * it with the dialog. Results go to mCallback, which subclasses set in initNetCallback during
 * onCreate.
 */
package com.lorrotro.sweetchat.base;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;

import java.util.HashMap;

/**
 * 当作页面用的全屏对话框（房间），AlertDialog 以便 setView 后能弹出软键盘；
 * onCreate 里依次 initAdapter、initListener、initNetCallback
 */
public abstract class BaseActivityDialog extends AlertDialog implements View.OnClickListener {

    protected BaseActivity mContext;
    /**
     * Callback for network results
     */
    protected NetAndParseCallback mCallback;

    public BaseActivityDialog(BaseActivity context) {
        super(context, R.style.dialog_style);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAdapter();
        initListener();
        initNetCallback();
    }

    /**
     * 【描 述】：adapter初始化
     */
    public abstract void initAdapter();

    /**
     * 【描 述】：各种点击事件
     */
    public abstract void initListener();

    /**
     * 【描 述】：sets up mCallback
     */
    public abstract void initNetCallback();

    @Override
    public void onClick(View v) {
    }

    public void startHttp(final String type, final String url, HashMap<String, String> param, final int requestcode) {
        // callback() returns mCallback as it is, without calling initNetCallback, so requests must
        // start after onCreate has run. The tag is the dialog, so the activity's cancelTag in
        // onDestroy does not match these requests.
        mContext.newRequest(type, url, param, requestcode).tag(this).execute(new HttpCallback(mContext, url, requestcode) {
            @Override
            NetAndParseCallback callback() {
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

    public void showLoadingDialog(boolean cancelable) {
        mContext.showLoadingDialog(cancelable);
    }

    public void closeLoadingDialog() {
        mContext.closeLoadingDialog();
    }

    public void showExitRoomLoading() {
        mContext.showExitRoomLoading();
    }

    public void closeLoadingExitRoomLoading() {
        mContext.closeLoadingExitRoomLoading();
    }
}
