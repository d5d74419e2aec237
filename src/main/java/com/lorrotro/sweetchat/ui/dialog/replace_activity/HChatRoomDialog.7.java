package com.lorrotro.sweetchat.ui.dialog.replace_activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.dao.ComeingMsgRecordModelDao;
import com.lorrotro.sweetchat.dao.DbHelper;
import com.lorrotro.sweetchat.model.ComeingMsgRecordModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.ui.adapter.chatroom.MicPlace8Adapter;
import com.lorrotro.sweetchat.ui.dialog.HDefLineUpMicDialog;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.msg.RoomMsgUtil;
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedListener;
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedListener;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;
import java.util.ArrayList;
import java.util.List;

/**
 * Chat-room messaging: sending peer and channel messages, logging in to and joining the RTM channel,
 * handling member join and leave events, and refreshing the online count and microphone sync state.
 */
public class HChatRoomDialog extends BaseRoomDialog implements MqttClientConnectedListener, MqttClientDisconnectedListener {

    TextView tvOnline;
    TextView tvSupermanager;
    /**
     * One flag per seat slot, ten in all. It is reset to all false on every channel join.
     */
    private boolean[] mic_sync_status = new boolean[]{false, false, false, false, false, false, false, false, false, false};
    private MicPlace8Adapter micPlace8Adapter;
    private List<String> lineup_list = new ArrayList<>();
    HDefLineUpMicDialog dialog;
    //================================发送消息部分
    TextView tvNumAll, tvNumNow, tvSend;
    SendMessageOptions sendMessageOptions = new SendMessageOptions();
    /**
     * Input length limit shown as "/60" next to the typed count.
     */
    int input_all_num = 60;
    int input_now_num = 0;
    Handler micPostDelayedCanRunHandler = new Handler();
    /**
     * Delayed unlock of the mic, used while seat state is being synced. It is removed below when
     * the user turns out to be alone in the room, because is_can_mic is already set there.
     */
    Runnable micPostDelayedCanRunRunnable = new Runnable() {
        @Override
        public void run() {
            is_can_mic = true;
        }
    };

    //点对点发消息
    public void sendPeerMessage(String uid, String msg) {
        RtmMessage message = mRtmClient.createMessage();
        message.setText(msg);
        mRtmClient.sendMessageToPeer(uid, message, sendMessageOptions, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                LogUtil.e("xxx", "*******点对点消息发送成功*********");
                LogUtil.e("xxx", msg);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                LogUtil.e("xxx", "Fails to send the message to the peer, errorCode = " + errorInfo.getErrorCode());
            }
        });
    }

    //频道发消息
    public void sendChannelMessage(final String msg) {
        // Drops the message silently until both the RTM client and the channel exist.
        if (mRtmClient == null || mRtmChannel == null) {
            return;
        }
        try {
            RtmMessage message = mRtmClient.createMessage();
            // Concatenation turns a null msg into the text "null" instead of failing.
            message.setText("" + msg);
            mRtmChannel.sendMessage(message, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void responseInfo) {
                    Log.e("xxx", "RTM 频道消息(自己发的)：onMessageChannelReceive  msg = " + msg);
                    // After a successful send, the message is passed through the same handler as
                    // received messages, under this user's own id, so the sender's screen reacts
                    // too. Nothing runs on failure.
                    ChannelRunMethod(mContext.getSafeUser().getWowo_id(), msg);
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    LogUtil.e("xxx", "Fails to send the message to the channel, errorCode = " + errorInfo.getErrorCode());
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    //======================================================
    // ---------------------------------------------------------------RTM
    /**
     * 登陆RTM
     */
    private void DG_LoginRTM() {
        LogUtil.e("test_online", "开始登陆RTM");
        mRtmClient.login(null, mContext.getSafeUser().getWowo_id(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                try {
                    // Sync is enabled before the channel is created, so messages arriving once it
                    // joins can be handled.
                    isCanSyncMicInfo = true;
                    isCanSyncMicInfo_LINEUP = true;
                    LogUtil.e("test_online", "登陆RTM成功");
                    //连接MQTT
                    initMqtt();

                    mRtmChannel = mRtmClient.createChannel(room_id, new RtmChannelListener() {
                        @Override
                        public void onMemberCountUpdated(int i) {
                            try {
                                // Member count callbacks come from the SDK thread, so the view
                                // update is posted to the UI thread.
                                tvOnline.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Shown online count is RTM members plus robots. For
                                            // example, 5 members and 3 robots display 8.
                                            roomModel.setOnline(i + roomModel.getRobot_num());
                                            tvOnline.setText("" + roomModel.getOnline());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember) {
                            try {
                                String msg = rtmMessage.getText();
                                String account = rtmChannelMember.getUserId();
                                ChannelRunMethod(account, msg);
                                LogUtil.e("xxx", "RTM 频道消息：onMessageChannelReceive  account = " + account + " msg = " + msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember rtmChannelMember) {

                        }

                        @Override
                        public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {

                        }

                        @Override
                        public void onMemberJoined(RtmChannelMember rtmChannelMember) {
                            try {
                                // Seat list and adapter are touched only on the UI thread.
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            for (int k = 0; k < micPlaceModelList.size(); k++) {
                                                if (micPlaceModelList.get(k).getIs_null() != 1) {
                                                    // Only a seat whose user rejoined and is marked as
                                                    // left is restored. Seats with is_null == 1 are
                                                    // skipped.
                                                    if (micPlaceModelList.get(k).getMic_wowo_id().equals(rtmChannelMember.getUserId()) && micPlaceModelList.get(k).isIs_leave()) {
                                                        LogUtil.e("test_room", "麦上用户离开事件");
                                                        micPlaceModelList.get(k).setIs_leave(false);
                                                        micPlace8Adapter.notifyItemChanged(k);
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // Mode 0 is push sync: every member already in the room
                                        // sends its seat and queue state straight to the newcomer.
                                        // Modes above 0 are pull sync, where the newcomer asks a
                                        // few members itself (see the getMembers handler).
                                        if (mContext.getConfig().getMic_sync_mode() == 0) {
                                            //主动给新加入的人发送麦位信息
                                            String mic_msg1 = BaseJson.toJson(RoomMsgUtil.PushTellYouMicPlaceInfo(micPlaceModelList, XDZ_Turn_OnOff, room_id, BossMic_Turn_OnOff, Screen_Msg_Turn_OnOff, oneGiftMsgModel));
                                            LogUtil.e("xxx", "用getMic_sync_mode=0的方式给需要的人发送麦位信息");
                                            LogUtil.e("xxx", "需要接收的人==" + rtmChannelMember.getUserId());
                                            // Seat state is sent first and the queue second, as
                                            // two separate peer messages.
                                            sendPeerMessage(rtmChannelMember.getUserId(), mic_msg1);
                                            //主动给新加入的人发送排麦信息
                                            String lineup_msg = BaseJson.toJson(RoomMsgUtil.PushLineUpListNew(lineup_list, room_id));
                                            sendPeerMessage(rtmChannelMember.getUserId(), lineup_msg);
                                        }
                                    }
                                });
                                LogUtil.e("test_online", "触发有人进入房间，在线人数加1,加入的用户为：" + rtmChannelMember.getUserId() + "  加入的房间为：" + rtmChannelMember.getChannelId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onMemberLeft(RtmChannelMember rtmChannelMember) {
                            try {
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            for (int j = 0; j < micPlaceModelList.size(); j++) {
                                                // Marks every seat held by the leaving user as left,
                                                // but keeps the seat itself. onMemberJoined clears
                                                // the mark if the user returns.
                                                if (micPlaceModelList.get(j).getIs_null() != 1) {
                                                    if (micPlaceModelList.get(j).getMic_wowo_id().equals(rtmChannelMember.getUserId())) {
                                                        LogUtil.e("test_room", "麦上用户离开事件");
                                                        micPlaceModelList.get(j).setIs_leave(true);
                                                        micPlace8Adapter.notifyItemChanged(j);
                                                    }
                                                }
                                            }
                                            LogUtil.e("test_online", "声网用户离开频道回调：" + rtmChannelMember.getUserId());

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAttributesUpdated(List<RtmChannelAttribute> list) {

                        }
                    });

                    DG_JoinChannel();

                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                LogUtil.e("xxx", "RTM登入失败，尝试重新登录");
                // Retries right away on every failure, with no count or delay, until login
                // succeeds.
                DG_LoginRTM();
            }
        });
    }

    /**
     * 加入房间
     */
    private void DG_JoinChannel() {
        LogUtil.e("test_online", "开始加入频道");
        mRtmChannel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogUtil.e("test_online", "加入频道成功！");
                            // On a re-login the entry announcement, mount animation and InitUI are
                            // skipped. The RTC join, join report, lock info and online count still
                            // run every time.
                            if (!isReLogin) {
                                try {
                                    //发送进入房间的消息
                                    //新用户首次进入该房间时按新用户身份通知所有人
                                    String img = BaseJson.toJson(RoomMsgUtil.GetRoomMsgBean_Coming(mContext.getSafeUser()));
                                    // A new user is announced as new only on the first entry to
                                    // this room. A record per room is stored so later entries fall
                                    // into the else branch.
                                    if (mContext.getSafeUser().getIs_newuser() == 1) {
                                        ComeingMsgRecordModel model = DbHelper.getInstance().getmDaoSession().getComeingMsgRecordModelDao().queryBuilder().where(ComeingMsgRecordModelDao.Properties.Coming_roomid.eq(room_id)).unique();
                                        LogUtil.e("xxx", model == null ? "空数据，说明此用户是新用户且首次进入该房间" : "非空数据，Recod_ROOMID===" + model.getComing_roomid() + "  roomid===" + room_id);
                                        if (model == null) {
                                            img = BaseJson.toJson(RoomMsgUtil.GetRoomMsgBean_Coming(mContext.getSafeUser()));
                                            ComeingMsgRecordModel record = new ComeingMsgRecordModel(room_id);
                                            DbHelper.getInstance().getmDaoSession().getComeingMsgRecordModelDao().insert(record);
                                        } else {
                                            // The session user is copied through JSON so that
                                            // clearing is_newuser affects only the message, not
                                            // the user held by the context.
                                            UserModel userModel = (UserModel) BaseJson.parserObject(UserModel.class, BaseJson.toJson(mContext.getSafeUser()));
                                            userModel.setIs_newuser(0);
                                            img = BaseJson.toJson(RoomMsgUtil.GetRoomMsgBean_Coming(userModel));
                                        }
                                    }

                                    sendChannelMessage(img);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                //发送坐骑动画
                                if (!StringUtils.isEmpty(mContext.getSafeUser().getCar_ids())) {
                                    // Sends the second "###"-separated segment of car_ids. The
                                    // string must contain at least one "###" followed by text, or
                                    // indexing throws.
                                    String car_img = BaseJson.toJson(RoomMsgUtil.PushZjAnim(mContext.getSafeUser().getCar_ids().split("###")[1]));
                                    sendChannelMessage(car_img);
                                }
                            }

                            // The RTC uid is the numeric form of wowo_id. If it is not a number,
                            // the NumberFormatException skips everything after this in the block,
                            // including the member fetch, and is caught below.
                            mRtcEngine.joinChannel(null, room_id, "", Integer.parseInt(mContext.getSafeUser().getWowo_id()));
                            UserComingLeaveRoom("join");
                            GetMicLockInfo();

                            try {
                                // The super-manager button is wired only after the channel join,
                                // so it cannot act before the room is joined.
                                tvSupermanager.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        GetOutAllAndCloseRoom();
                                    }
                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            mRtmChannel.getMembers(new ResultCallback<List<RtmChannelMember>>() {
                                @Override
                                public void onSuccess(List<RtmChannelMember> rtmChannelMembers) {
                                    try {


                                        mContext.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    //================等待麦位信息进行初始化
                                                    mic_sync_status = null;
                                                    mic_sync_status = new boolean[]{false, false, false, false, false, false, false, false, false, false};
                                                    if (rtmChannelMembers != null) {
                                                        // The same member plus robot formula as
                                                        // onMemberCountUpdated. A null list counts as zero
                                                        // members.
                                                        roomModel.setOnline(rtmChannelMembers.size() + roomModel.getRobot_num());
                                                        tvOnline.setText("" + roomModel.getOnline());
                                                    } else {
                                                        roomModel.setOnline(roomModel.getRobot_num());
                                                        tvOnline.setText("" + roomModel.getOnline());
                                                    }
                                                    LogUtil.e("xxx", "打印房间用户列表：" + BaseJson.toJson(rtmChannelMembers));
                                                    // More than one member means someone besides this
                                                    // user can answer a seat request. Otherwise the user
                                                    // is alone, so there is nothing to wait for: mics
                                                    // are unlocked at once and the delayed unlock is
                                                    // cancelled so it cannot fire later.
                                                    if (rtmChannelMembers != null && rtmChannelMembers.size() > 1) {
                                                        for (int k = 0; k < rtmChannelMembers.size(); k++) {
                                                            if (rtmChannelMembers.get(k).getUserId().equals(master_id)) {
                                                            }
                                                        }
                                                        //挑选需要的人，向其发送获取麦位信息的请求
                                                        if (mContext.getConfig().getMic_sync_mode() > 0) {

                                                            List<String> users = new ArrayList<>();
                                                            // Pull mode asks at most getMic_sync_mode() other
                                                            // members for the seat state. With mode 3 and 10
                                                            // members (9 others), only the first 3 non-self
                                                            // members in list order are asked. With mode 3 and 3
                                                            // members (2 others), the else branch asks both. The
                                                            // loop below always stops, because more than mode
                                                            // others exist.
                                                            if (rtmChannelMembers.size() - 1 > mContext.getConfig().getMic_sync_mode()) {
                                                                boolean is_not_need = true;
                                                                for (int k = 0; is_not_need; k++) {
                                                                    if (!rtmChannelMembers.get(k).getUserId().equals(mContext.getSafeUser().getWowo_id())) {
                                                                        users.add(rtmChannelMembers.get(k).getUserId());
                                                                    }
                                                                    if (users.size() >= mContext.getConfig().getMic_sync_mode()) {
                                                                        is_not_need = false;
                                                                    }
                                                                }
                                                            } else {
                                                                for (int k = 0; k < rtmChannelMembers.size(); k++) {
                                                                    if (!rtmChannelMembers.get(k).getUserId().equals(mContext.getSafeUser().getWowo_id())) {
                                                                        users.add(rtmChannelMembers.get(k).getUserId());
                                                                    }
                                                                }
                                                            }

                                                            for (int i = 0; i < users.size(); i++) {
                                                                LogUtil.e("xxx", "发送获取麦位信息请求");
                                                                UserModel userModel = new UserModel();
                                                                userModel.setWowo_id(users.get(i));
                                                                LogUtil.e("xxx", "要去请求的WOWOID===" + users.get(i));
                                                                String mic_json = BaseJson.toJson(RoomMsgUtil.PushTellMeMicPlaceInfo(mContext.getSafeUser(), userModel, room_id));
                                                                sendPeerMessage(userModel.getWowo_id(), mic_json);
                                                            }
                                                        }
                                                    } else {
                                                        LogUtil.e("xxx", "房间里就你一个人，不用同步");
                                                        is_can_mic = true;
                                                        try {
                                                            if (micPostDelayedCanRunHandler != null) {
                                                                micPostDelayedCanRunHandler.removeCallbacks(micPostDelayedCanRunRunnable);
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        if (mContext.getSafeUser().getWowo_id().equals(master_id)) {//============房主
                                                        }
                                                    }
                                                    if (!isReLogin) {
                                                        InitUI();

                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // On failure the online count is not refreshed, no seat sync is
                                // started and InitUI does not run.
                                @Override
                                public void onFailure(ErrorInfo errorInfo) {

                                }
                            });
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                LogUtil.e("xxx", "RTM加入频道失败，尝试重新加入");
                // Same immediate, unbounded retry as login.
                DG_JoinChannel();
            }
        });
    }

    /**
     * 设置输入字数
     */
    private void setTextNumUtil() {
        // The send button looks active only when at least one character has been typed.
        if (input_now_num > 0) {
            tvSend.setBackgroundResource(R.drawable.chatroom_bottom_but_ic_send);
        } else {
            tvSend.setBackgroundResource(R.drawable.chatroom_bottom_but_ic_send_front);
        }
        tvNumAll.setText("/" + input_all_num);
        tvNumNow.setText("" + input_now_num);
        // The count turns red only past the limit. With a limit of 60, 60 stays grey and 61 is
        // red.
        if (input_now_num > input_all_num) {
            tvNumNow.setTextColor(0xFFFF4F4F);
        } else {
            tvNumNow.setTextColor(0xFFD6D6D6);
        }
    }

}
