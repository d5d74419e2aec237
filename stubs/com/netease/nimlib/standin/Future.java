// Stand-in for NetEase IM: a result that arrives later; the callback is called on the main thread,
// also when it is set after the result arrived.
package com.netease.nimlib.standin;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

class Future<T> implements AbortableFuture<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private RequestCallback<T> callback;
    private boolean done;
    private boolean aborted;
    private int code;
    private T result;
    private Throwable exception;

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        if (done) {
            deliver();
        }
    }

    @Override
    public synchronized boolean abort() {
        aborted = true;
        return !done;
    }

    synchronized void success(T result) {
        finish(200, result, null);
    }

    synchronized void failed(int code) {
        finish(code, null, null);
    }

    synchronized void exception(Throwable e) {
        finish(0, null, e);
    }

    private void finish(int code, T result, Throwable e) {
        if (done) {
            return;
        }
        this.done = true;
        this.code = code;
        this.result = result;
        this.exception = e;
        if (callback != null) {
            deliver();
        }
    }

    private void deliver() {
        final RequestCallback<T> cb = callback;
        final int c = code;
        final T r = result;
        final Throwable e = exception;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (aborted) {
                    return;
                }
                if (e != null) {
                    cb.onException(e);
                } else if (c == 200) {
                    cb.onSuccess(r);
                } else {
                    cb.onFailed(c);
                }
            }
        });
    }
}
