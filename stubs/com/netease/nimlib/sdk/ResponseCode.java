// Stand-in for NetEase IM (com.netease.nimlib.sdk.ResponseCode): result codes.
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
    int RES_EPASSWORD = 302;
    int RES_ENONEXIST = 404;
    int RES_EUNKNOWN = 500;
    int RES_ETIMEOUT = 408;
    int RES_EXCEPTION = 1000;
}
