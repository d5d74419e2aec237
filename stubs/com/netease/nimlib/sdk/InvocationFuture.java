// Stand-in for NetEase IM (com.netease.nimlib.sdk.InvocationFuture): the pending result of a call; the callback is called on the main thread.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
