// Stand-in for NetEase IM (com.netease.nimlib.sdk.Observer): receives events the IM stand-in reports (on the main thread).
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
