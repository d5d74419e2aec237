// Stand-in for NetEase IM (com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum): history query direction from an anchor message.
package com.netease.nimlib.sdk.msg.constant;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
