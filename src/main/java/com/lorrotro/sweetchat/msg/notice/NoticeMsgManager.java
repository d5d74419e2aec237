/*
 * Turns batches of incoming NIM messages into EventBus refresh events and one status-bar
 * notification. getInstance hands out a single shared manager, and registerObservers stores a
 * Context and adds or removes the message observer with the SDK. Each delivered batch goes to
 * onMessageIncoming. That method first scans every message for refresh flags in its remote
 * extension. It then looks only at the batch's last message, applies the friend-request and
 * stranger settings from SettingManager, builds the notice text from the message type and batch
 * size, and hands that text to NotificationHelper.
 */
package com.lorrotro.sweetchat.msg.notice;

import android.content.Context;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.msg.custom_msg.AddFriendAttachment;
import com.lorrotro.sweetchat.msg.custom_msg.AddGxAttachment;
import com.lorrotro.sweetchat.msg.custom_msg.CreateRoomAttachment;
import com.lorrotro.sweetchat.msg.custom_msg.DecorateAttachment;
import com.lorrotro.sweetchat.msg.custom_msg.JumpH5Attachment;
import com.lorrotro.sweetchat.msg.custom_msg.StickerAttachment;
import com.lorrotro.sweetchat.msg.custom_msg.TipsAttachment;
import com.lorrotro.sweetchat.msg.custom_msg.UnionAttachment;
import com.lorrotro.sweetchat.msg.manager.SettingManager;
import com.lorrotro.sweetchat.msg.module.EventRefreshFriendList;
import com.lorrotro.sweetchat.msg.module.EventRefreshGX;
import com.lorrotro.sweetchat.msg.share.NimUIKit;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 接收通知消息管理
 */
public class NoticeMsgManager {

    private static NoticeMsgManager mNoticeMsgManager;

    private Context mContext;

    public static NoticeMsgManager getInstance() {
        if (mNoticeMsgManager == null) {
            mNoticeMsgManager = new NoticeMsgManager();
        }
        return mNoticeMsgManager;
    }

    /**
     * Pass true to start receiving batches and false to stop. The same observer object is used
     * both times so the SDK can match it. The context is stored even when null.
     */
    public void registerObservers(Context context, boolean register) {
        mContext = context;
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, register);
    }

    private Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            onMessageIncoming(messages);
        }
    };

    private void onMessageIncoming(List<IMMessage> messages) {
        if (messages == null) {
            return;
        }
        // When no context was stored, NimUIKit's is used instead; settings and string resources
        // below are read through it.
        Context context = mContext != null ? mContext : NimUIKit.getContext();

        // Refresh events are posted for every qualifying message in the batch before any
        // notification filter runs, so a suppressed notification still triggers them.
        for (IMMessage message : messages) {
            LogUtil.e("eee", "11111111");

            // Only one-to-one text messages that carry a remote extension map are checked. The two
            // flags are tested separately, so a message with both set to "1" posts both events.
            if (message.getSessionType() == SessionTypeEnum.P2P && message.getMsgType() == MsgTypeEnum.text
                    && message.getRemoteExtension() != null) {

                if ("1".equals(message.getRemoteExtension().get("accept"))) {
                    //主动刷新联系人列表
                    EventBus.getDefault().post(new EventRefreshFriendList());
                }

                if ("1".equals(message.getRemoteExtension().get("isAcceptRela"))) {
                    //主动刷新关系谱
                    EventBus.getDefault().post(new EventRefreshGX());
                    LogUtil.e("test_gx", "接收到消息，准备刷新关系谱");
                }
            }
        }
        // Counts every message in the batch whatever its type; this is the number shown in the
        // prefix for image, audio and text notices.
        int audioCount = messages.size();

        // Only the last message in the list decides whether a notification appears and what it
        // says.
        IMMessage notify = messages.get(messages.size() - 1);

        // 验证消息
        if (notify.getAttachment() instanceof AddFriendAttachment) {
            if (SettingManager.getInstance().getFriendApplyNotice(context) == 0) {//接受好友申请关
                return;
            }
        }

        // With the stranger setting at 1, a message from an account that FriendService does not
        // report as a friend produces no notification.
        if (SettingManager.getInstance().getStarangerNotice(context) == 1) {//陌生人
            if (!NIMClient.getService(FriendService.class).isMyFriend(notify.getFromAccount())) {//不是好友
                return;
            }
        }
        StringBuffer notifyContent = new StringBuffer();

        String messageContent = notify.getContent();
        String fromName = notify.getFromNick();
        //获取到消息格式时展示规则
        if (notify.getMsgType() == MsgTypeEnum.image) {//图片
            // For more than one message, the text is "[" + count + the
            // R.string.tiao_0dd6f1e5650cda20913ab53c68127460 string + sender nick + "：", then the
            // type label. For example, a batch of 3 whose last message is an image from nick N
            // gives "[3", that string, "N：" and the R.string.tupian text.
            if (audioCount > 1) {
                notifyContent.append("[" + audioCount + context.getResources().
                        getString(R.string.tiao_0dd6f1e5650cda20913ab53c68127460) + fromName + "："
                );

                notifyContent.append(context.getString(R.string.tupian));
            } else {
                notifyContent.append(fromName + "：");
                notifyContent.append(context.getString(R.string.tupian));
            }
        } else if (notify.getMsgType() == MsgTypeEnum.audio) {//语音
            if (audioCount > 1) {
                notifyContent.append("[" + audioCount + context.getResources().
                        getString(R.string.tiao_0dd6f1e5650cda20913ab53c68127460) + fromName + "："
                );
                notifyContent.append(context.getResources().getString(R.string.yuyin_b28dac055bb2b442c924ddb4c1d26e61));
            } else {
                notifyContent.append(fromName + "：");
                notifyContent.append(context.getResources().
                        getString(R.string.yuyin_b28dac055bb2b442c924ddb4c1d26e61));
            }
        } else if (notify.getMsgType() == MsgTypeEnum.custom) {//自定义
            // Custom messages never get the count prefix. Each listed attachment class maps to its
            // own label, while TipsAttachment and any unlisted attachment end the method with no
            // notification.
            String msg = "";
            if (notify.getAttachment() instanceof AddFriendAttachment) {
                msg = context.getString(R.string.msg_add_friend_attachment);
            } else if (notify.getAttachment() instanceof JumpH5Attachment) {
                msg = context.getString(R.string.msg_jump_h5_attachment);
            } else if (notify.getAttachment() instanceof CreateRoomAttachment) {
                msg = context.getString(R.string.msg_create_room_attachment);
            } else if (notify.getAttachment() instanceof DecorateAttachment) {
                msg = context.getString(R.string.msg_decorate_attachment);
            } else if (notify.getAttachment() instanceof TipsAttachment) {
                return;
            } else if (notify.getAttachment() instanceof UnionAttachment) {
                msg = context.getString(R.string.msg_union_attachment);
            } else if (notify.getAttachment() instanceof StickerAttachment) {
                msg = context.getString(R.string.msg_sticker_attachment);
            } else if (notify.getAttachment() instanceof AddGxAttachment) {
                msg = context.getString(R.string.msg_add_gx_attachment);
            } else {
                return;
            }
            notifyContent.append(fromName + "：");
            notifyContent.append(msg);

        } else {//文本消息展示方式
            if (audioCount > 1) {
                notifyContent.append("[" + audioCount + context.getResources().
                        getString(R.string.tiao_0dd6f1e5650cda20913ab53c68127460) + fromName + "："
                );

                notifyContent.append(messageContent);
            } else {
                notifyContent.append(fromName + "：");
                notifyContent.append(messageContent);
            }
        }
        // Passing true makes the helper rebuild the notification and post it under its fixed id,
        // replacing any earlier one.
        new NotificationHelper(context).activeCallingNotification(notify, true, notifyContent.toString());

    }

}
