/*
 * Dialog base that forwards network requests, toasts, string lookups and tracking points to the
 * hosting BaseActivity held in mContext. mContext comes from the one-argument constructor or from
 * onAttach, so it must be set before startHttp or any helper here runs. Subclasses fill mCallback
 * in initNetCallback. Both onCreate and the request callback call it lazily, so the callback
 * exists by the time results arrive.
 */
package com.lorrotro.sweetchat.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;

import java.util.HashMap;

/**
 * DialogFragment 基类：网络请求（结果交给 mCallback）、吐司、字符串、打点，都经由所在的 BaseActivity
 */
public abstract class BaseFragmentDialog extends DialogFragment implements View.OnClickListener {

    protected BaseActivity mContext;
    /**
     * Callback for network results
     */
    protected NetAndParseCallback mCallback;

    /**
     * Needed so the framework can re-create the dialog; mContext is then filled in by onAttach.
     */
    public BaseFragmentDialog() {
    }

    public BaseFragmentDialog(BaseActivity context) {
        this.mContext = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mContext = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // The request is tagged with this dialog. The anonymous callback reads mCallback when a
        // result arrives, not when the request starts, so a callback set up later is still used.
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

    public void goPoint(String pointName) {
        mContext.goPoint(pointName);
    }
}
