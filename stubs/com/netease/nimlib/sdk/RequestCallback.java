// Stand-in for NetEase IM (com.netease.nimlib.sdk.RequestCallback): outcome of a call (code 200 is success in NIM terms).
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
