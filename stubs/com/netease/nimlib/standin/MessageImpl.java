// Stand-in for NetEase IM: a message as kept in the client's history and as sent over the transport
// (toJson / fromJson). The attachment is kept as its JSON too, so a message can be put in an Intent.
package com.netease.nimlib.standin;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class MessageImpl implements IMMessage {
    String uuid = UUID.randomUUID().toString();
    String sessionId;
    SessionTypeEnum sessionType = SessionTypeEnum.P2P;
    String fromAccount;
    String fromNick;
    MsgTypeEnum msgType = MsgTypeEnum.text;
    MsgDirectionEnum direct = MsgDirectionEnum.Out;
    String content;
    long time = System.currentTimeMillis();
    MsgStatusEnum status = MsgStatusEnum.sending;
    AttachStatusEnum attachStatus = AttachStatusEnum.def;
    String attachJson;
    transient MsgAttachment attachment;
    HashMap<String, Object> remoteExtension;
    HashMap<String, Object> localExtension;
    CustomMessageConfig config;

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean isTheSame(IMMessage other) {
        return other != null && uuid.equals(other.getUuid());
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    @Override
    public void setAttachStatus(AttachStatusEnum attachStatus) {
        this.attachStatus = attachStatus;
    }

    @Override
    public MsgAttachment getAttachment() {
        if (attachment == null && attachJson != null) {
            attachment = NimCore.get().parseAttachment(msgType, attachJson);
        }
        return attachment;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
        this.attachJson = attachment == null ? null : attachment.toJson(false);
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension == null ? null : new HashMap<>(remoteExtension);
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    @Override
    public void setLocalExtension(Map<String, Object> localExtension) {
        this.localExtension = localExtension == null ? null : new HashMap<>(localExtension);
    }

    @Override
    public CustomMessageConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }

    public static MessageImpl create(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type, String content,
                                     MsgAttachment attachment, CustomMessageConfig config) {
        MessageImpl m = new MessageImpl();
        m.sessionId = sessionId;
        m.sessionType = sessionType;
        m.msgType = type;
        m.content = content;
        m.config = config;
        m.setAttachment(attachment);
        return m;
    }

    public static MessageImpl anchor(String sessionId, SessionTypeEnum sessionType, long time) {
        MessageImpl m = new MessageImpl();
        m.sessionId = sessionId;
        m.sessionType = sessionType;
        m.time = time;
        m.uuid = "";
        return m;
    }

    /** The message as it travels: the receiver's view (attachment without local path). */
    String toJson() {
        JSONObject json = new JSONObject();
        json.put("uuid", uuid);
        json.put("from", fromAccount);
        json.put("fromNick", fromNick);
        json.put("to", sessionId);
        json.put("sessionType", sessionType.getValue());
        json.put("msgType", msgType.getValue());
        json.put("content", content);
        json.put("attach", getAttachment() == null ? null : getAttachment().toJson(true));
        json.put("remoteExt", remoteExtension);
        json.put("time", time);
        return json.toJSONString();
    }

    /** A received message: its session is the sender. */
    static MessageImpl fromJson(String text) {
        JSONObject json = JSONObject.parseObject(text);
        MessageImpl m = new MessageImpl();
        m.uuid = json.getString("uuid");
        m.fromAccount = json.getString("from");
        m.fromNick = json.getString("fromNick");
        // Always the sender, also when the session type is Team; in the SDK a team message's
        // session is the team.
        m.sessionId = m.fromAccount;
        m.sessionType = SessionTypeEnum.typeOfValue(json.getIntValue("sessionType"));
        m.msgType = MsgTypeEnum.typeOfValue(json.getIntValue("msgType"));
        m.direct = MsgDirectionEnum.In;
        m.content = json.getString("content");
        m.attachJson = json.getString("attach");
        JSONObject ext = json.getJSONObject("remoteExt");
        m.remoteExtension = ext == null ? null : new HashMap<String, Object>(ext);
        m.time = json.getLongValue("time");
        m.status = MsgStatusEnum.success;
        return m;
    }
}
