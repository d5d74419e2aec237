/*
 * Builds NIM messages addressed to one ChatSession, whose account and session type every factory
 * method uses, and pages through that session's stored history. Text, image and audio go through
 * the SDK's own builders. Room invites, stickers, friend requests and gifts are custom messages
 * whose attachment carries the fields, with a localized string or the gift text as the message
 * content. loadMessage asks the SDK for messages older than an anchor and hands them to an
 * OnLoadMsgListener, and dealLoadMessage removes the anchor from such a page.
 */
package com.lorrotro.sweetchat.msg.handler;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.msg.custom_msg.AddFriendAttachment;
import com.lorrotro.sweetchat.msg.custom_msg.CreateRoomAttachment;
import com.lorrotro.sweetchat.msg.custom_msg.SendGiftAttachment;
import com.lorrotro.sweetchat.msg.custom_msg.StickerAttachment;
import com.lorrotro.sweetchat.msg.module.ChatSession;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.velvaza.emoji.EmojiConstant;
import com.velvaza.emoji.StickerBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息发送与接收处理类: builds the messages of one chat session and loads its history page by page.
 */
public class ChatMsgHandler {
    /**
     * Number of messages asked for in each history query.
     */
    private static final int LOAD_MESSAGE_COUNT = 20;

    private BaseActivity mActivity;
    private ChatSession mChatSession;

    public ChatMsgHandler(BaseActivity activity, ChatSession chatSession) {
        mActivity = activity;
        mChatSession = chatSession;
    }

    public IMMessage createTextMessage(String text) {
        return MessageBuilder.createTextMessage(mChatSession.getChatAccount(), mChatSession.getSessionType(), text);
    }

    public IMMessage createImageMessage(File file) {
        // The file's own name is passed as the display name.
        return MessageBuilder.createImageMessage(mChatSession.getChatAccount(), mChatSession.getSessionType(), file, file.getName());
    }

    public IMMessage createAudioMessage(String audioPath, long recordTime) {
        // recordTime goes into the message as the audio duration.
        return MessageBuilder.createAudioMessage(mChatSession.getChatAccount(), mChatSession.getSessionType(), new File(audioPath), recordTime);
    }

    /**
     * 房间邀请卡片
     */
    public IMMessage createCustomizeMessage(String roomId, String roomName, String roomIcon) {
        CreateRoomAttachment attachment = new CreateRoomAttachment();
        attachment.setRoomId(roomId);
        attachment.setRoomName(roomName);
        attachment.setRoomIcon(roomIcon);
        // Every custom message here gets a new default CustomMessageConfig, so none of the SDK's
        // per-message options are changed.
        return MessageBuilder.createCustomMessage(mChatSession.getChatAccount(), mChatSession.getSessionType(), mActivity.getString(R.string.msg_create_room_attachment), attachment, new CustomMessageConfig());
    }

    public IMMessage createStickerMessage(StickerBean bean) {
        StickerAttachment attachment = new StickerAttachment();
        // The category is always the fixed sticker folder name, so only the bean's name tells
        // stickers apart.
        attachment.setStickerCategory(EmojiConstant.STICKER_FOLDER_NAME);
        attachment.setStickerName(bean.getName());
        return MessageBuilder.createCustomMessage(mChatSession.getChatAccount(), mChatSession.getSessionType(), mActivity.getString(R.string.msg_sticker_attachment), attachment, new CustomMessageConfig());
    }

    /**
     * 好友申请卡片, sent with my wowo_id and the waiting state "1".
     */
    public IMMessage createAddFriendMessage() {
        AddFriendAttachment attachment = new AddFriendAttachment();
        // The card carries the sender's own id, not the peer's, so the receiver can tell who is
        // asking.
        attachment.setFriendId(mActivity.getSafeUser().getWowo_id());
        attachment.setState("1");
        return MessageBuilder.createCustomMessage(mChatSession.getChatAccount(), mChatSession.getSessionType(), mActivity.getString(R.string.msg_add_friend_attachment), attachment, new CustomMessageConfig());
    }

    /**
     * 礼物卡片; gifPlay "1" means the animation has not been played yet.
     */
    public IMMessage createSendGiftMessage(String wowoId, String toWowoId, String giftImg, String content, String gifId) {
        SendGiftAttachment attachment = new SendGiftAttachment();
        attachment.setSendGiftWoId(wowoId);
        attachment.setGetGiftWoId(toWowoId);
        attachment.setGiftImg(giftImg);
        attachment.setGiftInfo(content);
        attachment.setGifId(gifId);
        attachment.setGifPlay("1");
        // Unlike the other cards, the content here is the caller's gift text rather than a
        // localized string.
        return MessageBuilder.createCustomMessage(mChatSession.getChatAccount(), mChatSession.getSessionType(), content, attachment, new CustomMessageConfig());
    }

    /**
     * Loads the page of messages older than anchor; the listener gets them oldest first.
     */
    public void loadMessage(final IMMessage anchor, final OnLoadMsgListener listener) {
        // QUERY_OLD with the anchor as its start fetches up to LOAD_MESSAGE_COUNT older messages,
        // and the final true asks for ascending order; the anchor is passed back unchanged so the
        // listener can hand it to dealLoadMessage.
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, LOAD_MESSAGE_COUNT, true)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> param) {
                        listener.loadSuccess(param, anchor);
                    }

                    @Override
                    public void onFailed(int code) {
                        // The numeric code is only turned into text, so code 1 arrives as "1".
                        listener.loadFail("" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        // getMessage can return null, so loadFail may receive null.
                        listener.loadFail(exception.getMessage());
                    }
                });
    }

    /**
     * Drops the anchor itself from a loaded page, keeping the order.
     */
    public List<IMMessage> dealLoadMessage(List<IMMessage> messages, IMMessage anchor) {
        List<IMMessage> result = new ArrayList<>();
        for (IMMessage message : messages) {
            // A null anchor keeps every message. Otherwise each message that isTheSame reports
            // equal to the anchor is dropped, so a page [a, b, anchor] becomes [a, b].
            if (anchor == null || !message.isTheSame(anchor)) {
                result.add(message);
            }
        }
        return result;
    }

    public interface OnLoadMsgListener {
        void loadSuccess(List<IMMessage> messages, IMMessage anchor);

        void loadFail(String msg);
    }
}
