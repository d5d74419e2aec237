/*
 * Adapts an OkGo AbsCallback to a NetAndParseCallback. convertSuccess reads the body and lets the
 * requester parse it. onSuccess then hands over the parsed object, or onError hands over the
 * failure, each with the request code. Every step fetches the callback afresh through callback()
 * and does nothing further once the activity is finishing.
 */
package com.lorrotro.sweetchat.base;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 网络请求结果分发：onParseCallback 在子线程解析，onSuccessCallback/onFailureCallback 在主线程，
 * 页面已结束时丢弃结果
 */
abstract class HttpCallback extends AbsCallback<Object> {

    private final Activity mActivity;
    private final String url;
    private final int requestcode;

    HttpCallback(Activity activity, String url, int requestcode) {
        this.mActivity = activity;
        this.url = url;
        this.requestcode = requestcode;
    }

    /**
     * @return 请求方的 mCallback（为空时先 initNetCallback）
     */
    abstract NetAndParseCallback callback();

    @Override
    public Object convertSuccess(Response response) throws Exception {
        // The body is read once here. The object returned becomes the o argument of onSuccess, and
        // null is returned when there is no callback or the activity is finishing.
        String httpresult = response.body().string();
        LogUtils.d("http============= result", "comeurl==" + url + "    result=" + httpresult);
        NetAndParseCallback callback = callback();
        if (callback != null && !mActivity.isFinishing()) {
            return callback.onParseCallback(requestcode, httpresult);
        }
        return null;
    }

    @Override
    public void onSuccess(Object o, Call call, Response response) {
        NetAndParseCallback callback = callback();
        if (callback != null) {
            if (mActivity.isFinishing()) return;
            callback.onSuccessCallback(requestcode, o);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // Guarded because response can be null here, as the 999 fallback below allows.
        try {
            LogUtils.d("http============= result", "comeurl==" + url + "    onError  message : " + response.code());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        NetAndParseCallback callback = callback();
        if (callback != null) {
            if (mActivity.isFinishing()) return;
            // With no response, 999 is passed as the code.
            callback.onFailureCallback(requestcode, response == null ? 999 : response.code(), e);
        }
    }
}
