// Stand-in for NetEase IM (com.netease.nimlib.sdk.msg.constant.SystemMessageType): kind of system message.
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageType {
    undefined, AddFriend
}
