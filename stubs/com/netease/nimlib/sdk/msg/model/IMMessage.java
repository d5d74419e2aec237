// Stand-in for NetEase IM (com.netease.nimlib.sdk.msg.model.IMMessage): one message of a conversation (kept by the stand-in in
// com.netease.nimlib.standin.MessageImpl).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

/**
 * Declares only part of the NetEase IM SDK's IMMessage, which also has members such as
 * getPushContent and isRemoteRead.
 */
public interface IMMessage extends Serializable {
    String getUuid();

    boolean isTheSame(IMMessage other);

    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    String getFromNick();

    MsgTypeEnum getMsgType();

    MsgDirectionEnum getDirect();

    String getContent();

    void setContent(String content);

    long getTime();

    MsgStatusEnum getStatus();

    void setStatus(MsgStatusEnum status);

    AttachStatusEnum getAttachStatus();

    void setAttachStatus(AttachStatusEnum status);

    MsgAttachment getAttachment();

    void setAttachment(MsgAttachment attachment);

    Map<String, Object> getRemoteExtension();

    void setRemoteExtension(Map<String, Object> remoteExtension);

    Map<String, Object> getLocalExtension();

    void setLocalExtension(Map<String, Object> localExtension);

    CustomMessageConfig getConfig();

    void setConfig(CustomMessageConfig config);
}
