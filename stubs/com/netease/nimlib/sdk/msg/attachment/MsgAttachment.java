// Stand-in for NetEase IM (com.netease.nimlib.sdk.msg.attachment.MsgAttachment): a message's attachment, carried as JSON.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    String toJson(boolean send);
}
