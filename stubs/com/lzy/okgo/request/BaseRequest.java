// Stand-in for OkGo 2.x BaseRequest: url, tag, params and timeouts; execute() sends it with okhttp3.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {
    protected String url;
    protected Object tag;
    protected long connectTimeout;
    protected long readTimeOut;
    protected final Map<String, String> urlParams = new LinkedHashMap<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        if (params != null) {
            urlParams.putAll(params);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        // The isReplace flag is ignored here, so a repeated key always overwrites the earlier
        // value; in OkGo itself, passing false keeps both values under that key.
        urlParams.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R connTimeOut(long connTimeOut) {
        this.connectTimeout = connTimeOut;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    protected abstract Request generateRequest();

    public Call getCall() {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        if (connectTimeout > 0 || readTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (connectTimeout > 0) {
                builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            }
            if (readTimeOut > 0) {
                builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        }
        return client.newCall(generateRequest());
    }

    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final Call call = getCall();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResult(call, null, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    sendFailResult(call, response, new IllegalStateException("HTTP " + response.code()), callback);
                    return;
                }
                try {
                    T data = callback.convertSuccess(response);
                    sendSuccessResult(data, call, response, callback);
                } catch (Exception e) {
                    sendFailResult(call, response, e, callback);
                }
            }
        });
    }

    private <T> void sendSuccessResult(final T data, final Call call, final Response response, final AbsCallback<T> callback) {
        OkGo.getInstance().getDelivery().postAtTime(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                callback.onSuccess(data, call, response);
                callback.onAfter(data, null);
            }
        }, tag, android.os.SystemClock.uptimeMillis()); // the tag as token: cancelTag takes back an answer not yet delivered
    }

    private <T> void sendFailResult(final Call call, final Response response, final Exception e, final AbsCallback<T> callback) {
        OkGo.getInstance().getDelivery().postAtTime(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        }, tag, android.os.SystemClock.uptimeMillis());
    }
}
