// Stand-in for NetEase IM (com.netease.nimlib.sdk.StatusCode): the login state of this client.
package com.netease.nimlib.sdk;

public enum StatusCode {
    INVALID, UNLOGIN, NET_BROKEN, CONNECTING, LOGINING, LOGINED, KICKOUT, PWD_ERROR;

    public boolean wontAutoLogin() {
        return this == KICKOUT || this == PWD_ERROR;
    }
}
