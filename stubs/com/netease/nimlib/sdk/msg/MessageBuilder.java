// Stand-in for NetEase IM (com.netease.nimlib.sdk.msg.MessageBuilder): builds the messages the app
// sends (text, image, voice, custom attachment) and the empty anchor used to read history.
package com.netease.nimlib.sdk.msg;

import android.graphics.BitmapFactory;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.standin.MessageImpl;

import java.io.File;

public class MessageBuilder {

    private static IMMessage create(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type, String content,
                                    MsgAttachment attachment, CustomMessageConfig config) {
        return MessageImpl.create(sessionId, sessionType, type, content, attachment, config);
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return create(sessionId, sessionType, MsgTypeEnum.text, text, null, null);
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file) {
        return createImageMessage(sessionId, sessionType, file, file.getName());
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        ImageAttachment a = new ImageAttachment();
        a.setPath(file.getAbsolutePath());
        a.setSize(file.length());
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), o);
        a.setWidth(o.outWidth);
        a.setHeight(o.outHeight);
        return create(sessionId, sessionType, MsgTypeEnum.image, displayName, a, null);
    }

    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration) {
        AudioAttachment a = new AudioAttachment();
        a.setPath(file.getAbsolutePath());
        a.setSize(file.length());
        a.setDuration(duration);
        return create(sessionId, sessionType, MsgTypeEnum.audio, null, a, null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content,
                                                MsgAttachment attachment, CustomMessageConfig config) {
        return create(sessionId, sessionType, MsgTypeEnum.custom, content, attachment, config);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        return create(sessionId, sessionType, MsgTypeEnum.custom, content, attachment, null);
    }

    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return MessageImpl.anchor(sessionId, sessionType, time);
    }
}
