// Stand-in for NetEase IM (com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser): turns a custom attachment's JSON back into an object.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
