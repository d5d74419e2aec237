// Stand-in for NetEase IM (com.netease.nimlib.sdk.msg.constant.MsgStatusEnum): sending state of a message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    draft, sending, success, fail, read, unread
}
