// Stand-in for NetEase IM (com.netease.nimlib.sdk.AbortableFuture): a pending result that can be abandoned.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
