// Stand-in for NetEase IM (com.netease.nimlib.sdk.msg.model.SystemMessage): a notice from the IM server (e.g. a friend request).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SystemMessageType;

import java.io.Serializable;

/**
 * Lacks members of the SDK's SystemMessage such as getStatus and isUnread.
 */
public class SystemMessage implements Serializable {
    private long messageId;
    private SystemMessageType type;
    private String fromAccount;
    private String targetId;
    private String content;
    private long time;
    private Object attachObject;

    public SystemMessage(long messageId, SystemMessageType type, String fromAccount, String targetId, String content, long time, Object attachObject) {
        this.messageId = messageId;
        this.type = type;
        this.fromAccount = fromAccount;
        this.targetId = targetId;
        this.content = content;
        this.time = time;
        this.attachObject = attachObject;
    }

    public long getMessageId() {
        return messageId;
    }

    public SystemMessageType getType() {
        return type;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public Object getAttachObject() {
        return attachObject;
    }
}
