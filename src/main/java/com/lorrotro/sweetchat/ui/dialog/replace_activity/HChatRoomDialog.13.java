package com.lorrotro.sweetchat.ui.dialog.replace_activity;

import android.content.Intent;
import android.os.Handler;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.BackToTopRefreshRoomUIEvent;
import com.lorrotro.sweetchat.event.BossMicStatsEvent;
import com.lorrotro.sweetchat.event.ExitRoomForChangeScreenEvent;
import com.lorrotro.sweetchat.event.LineUpChatroomNewEvent;
import com.lorrotro.sweetchat.event.LockAndUnLockMicEvent;
import com.lorrotro.sweetchat.event.OpenAdminPageEvent;
import com.lorrotro.sweetchat.event.RefreshActiveEvent;
import com.lorrotro.sweetchat.event.RoomMusicEvent;
import com.lorrotro.sweetchat.event.RoomNoticeFbEvent;
import com.lorrotro.sweetchat.event.chatroom.DownMicEvent;
import com.lorrotro.sweetchat.event.chatroom.GetOutEvent;
import com.lorrotro.sweetchat.event.chatroom.GetOutNoWebEvent;
import com.lorrotro.sweetchat.event.chatroom.LikeEvent;
import com.lorrotro.sweetchat.event.chatroom.LineUpDownEvent;
import com.lorrotro.sweetchat.event.chatroom.NoLikeEvent;
import com.lorrotro.sweetchat.event.chatroom.SendWelcomeMsgEvent;
import com.lorrotro.sweetchat.event.chatroom.SetAdminDialogEvent;
import com.lorrotro.sweetchat.event.chatroom.SetAdminEvent;
import com.lorrotro.sweetchat.event.chatroom.ShutDownEvent;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.model.chatroom.LineUpModel;
import com.lorrotro.sweetchat.model.chatroom.RoomMsgAndPushModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.ui.activity.chatroom.HAdminActivity;
import com.lorrotro.sweetchat.ui.adapter.chatroom.MicPlace8Adapter;
import com.lorrotro.sweetchat.ui.adapter.msg.RoomMsgAdapter;
import com.lorrotro.sweetchat.ui.dialog.HDefLineUpMicDialog;
import com.lorrotro.sweetchat.ui.dialog.HOkAndCancelDialog;
import com.lorrotro.sweetchat.ui.dialog.HPlayMusicDialog;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.msg.RoomMsgUtil;
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedListener;
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedListener;
import com.youth.mybanner.Banner;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelMember;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HChatRoomDialog extends BaseRoomDialog implements MqttClientConnectedListener, MqttClientDisconnectedListener {
    Banner banner;
    Banner banner2;
    HDefLineUpMicDialog dialog;
    private MicPlace8Adapter micPlace8Adapter;
    RelativeLayout rlTitle;
    private RoomMsgAdapter roomMsgAdapter;
    private List<RoomMsgAndPushModel> roomMsgAndPushModelList;
    RecyclerView rvMsg;

    //http联网请求
    private void CheckMsgDanmaku(String msg, String typeid) {
        HashMap<String, String> map = getBaseParams();
        map.put("user_id", mContext.getSafeUser().getUser_id());
        map.put("room_id", room_id);
        map.put("msg", msg);
        map.put("is_barrage", "1");
        map.put("money_type", typeid);
        // This request goes through POST_NO_JM rather than POST, and is_barrage is fixed to 1.
        // typeid is sent as money_type.
        startHttp("POST_NO_JM", InterfaceAddress.URL_SEND_DANMAKU, map, 602912720);
    }

    private void UserComingLeaveRoom(String status) {// status  join  leave  tout
        // Valid status values are join, leave and tout. A null status throws on equals, the catch
        // handles it, and no request is sent.
        try {
            if (status.equals("leave")) {
                LogUtil.e("chatroomDialog离开房间！！！");
            } else if (status.equals("join")) {
                LogUtil.e("chatroomDialog加入房间！！！");
            }
            HashMap<String, String> map = getBaseParams();
            map.put("wowo_id", mContext.getSafeUser().getWowo_id());
            map.put("room_id", room_id);
            map.put("status", status);
            // Request code 20002 is also used by both kick paths below, so responses to joining,
            // leaving and kicking share one code.
            startHttp("POST", InterfaceAddress.URL_ROOM_USER_COMING_LEAVE, map, 20002);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void SetRoomONLINE() {
        HashMap<String, String> map = getBaseParams();
        map.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.URL_SET_ROOM_ONLINE, map, 20004);
    }

    public void SetUserElation_Attent(String idtoget) {
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", mContext.getSafeUser().getWowo_id());
        map.put("to_wowo_id", idtoget);
        map.put("status", "0");
        startHttp("POST", InterfaceAddress.URL_SET_USER_ELATION, map, 20005);
    }

    private void GetUserElation_Attent() {
        try {
            // Here room_id is compared with a wowo_id, so the room id is the owner's wowo_id. The
            // follow status is not requested when the user is in their own room.
            if (!mContext.getSafeUser().getWowo_id().equals(room_id)) {
                HashMap<String, String> map = getBaseParams();
                map.put("wowo_id", mContext.getSafeUser().getWowo_id());
                map.put("to_wowo_id", room_id);
                map.put("status", "0");
                startHttp("POST", InterfaceAddress.URL_GET_USER_ELATION, map, 20006);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void AddHot(String event, String gift_id) {
        HashMap<String, String> map = getBaseParams();
        map.put("event", event);
        map.put("gift_id", gift_id);
        map.put("room_id", room_id);
        map.put("wowo_id", mContext.getSafeUser().getWowo_id());
        startHttp("POST", InterfaceAddress.URL_ADD_HOT, map, 20007);
    }

    public void GetHot() {
        HashMap<String, String> map = getBaseParams();
        map.put("room_id", room_id);
        map.put("room_type", roomModel.getRoom_type() + "");
        try {
            // If reading the user throws, only wowo_id is left out and the request is still sent.
            map.put("wowo_id", mContext.getSafeUser().getWowo_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        startHttp("POST", InterfaceAddress.URL_GET_HOT, map, 20008);
    }

    public void GetOutAllAndCloseRoom() {
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", mContext.getSafeUser().getWowo_id());
        map.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.URL_CLOSE_ROOM_ALL, map, 20000101);
    }

    public void GetGiftList() {
        HashMap<String, String> map = getBaseParams();
        map.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.URL_GET_GIFT_LIST_NEW, map, 20009);
    }

    public void StartShutdown() {
        CanSendScreenMsg = false;
        // The current time is saved under a per-room key so the mute can be resumed later. The
        // runnable writes "0" to the same key when the mute ends, so any reader has to treat "0"
        // as "not muted".
        SharedPreferencesUtils.setParam(this.mContext, "SHUTDOWN_EVENT_" + room_id, "" + System.currentTimeMillis());
        // The pending runnable is removed from the old handler before the field is replaced.
        // Otherwise a timer already queued on the old handler would still fire and turn sending
        // back on too early.
        if (handlerShutdown != null) {
            if (runnable != null) {
                handlerShutdown.removeCallbacks(runnable);
            }
        }
        handlerShutdown = new Handler();
        handlerShutdown.postDelayed(runnable, shutdown_time);
    }

    /**
     * time is the remaining mute in milliseconds. The log uses integer division, so 59999 ms
     * prints as 59 seconds.
     */
    public void ContinueShutdown(int time) {
        LogUtil.e("yyy", "禁言还剩：" + time / 1000 + "秒");
        CanSendScreenMsg = false;
        if (handlerShutdown != null) {
            if (runnable != null) {
                handlerShutdown.removeCallbacks(runnable);
            }
        }
        handlerShutdown = new Handler();
        handlerShutdown.postDelayed(runnable, time);
    }

    Handler handlerShutdown = new Handler();
    // 禁言结束：恢复发言并清除本地禁言记录
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            CanSendScreenMsg = true;
            SharedPreferencesUtils.setParam(mContext, "SHUTDOWN_EVENT_" + room_id, "0");
        }
    };
    /**
     * 1800000 / 10 = 180000 ms, so a fresh mute lasts 3 minutes.
     */
    int shutdown_time = 1800000 / 10;

    //EventBus事件

    //当前页面生命周期
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BackToTopRefreshRoomUIEvent(BackToTopRefreshRoomUIEvent event) {

        // Both refreshes are posted through rlTitle with a 1 ms delay, so they run on the view's
        // queue after this event handler returns instead of inside it. They are only queued while
        // the dialog is showing.
        try {
            if (isShowing()) {
                // When the current user is this room's master, the identity is set to master and
                // the user is stored again through setUser.
                if (mContext.getSafeUser().getWowo_id().equals(master_id)) {//如果对比发现是自己而且房主，需要修改识别
                    mContext.getSafeUser().setIdentity("master");
                    mContext.setUser(mContext.getSafeUser());
                }

                LogUtil.e("test", "收到Main resume事件，刷新UI");
                if (micPlaceModelList != null) {
                    rlTitle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            micPlace8Adapter.setNewData(micPlaceModelList);
                        }
                    }, 1);
                }


                if (roomMsgAndPushModelList != null) {
                    try {
                        rlTitle.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    roomMsgAdapter.setNewData(roomMsgAndPushModelList);
                                    rvMsg.smoothScrollToPosition(roomMsgAdapter.getData().size() - 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //联麦相关
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LockAndUnLockMicEvent(LockAndUnLockMicEvent event) {

        LockAndUnlockMic(event.getMicnum(), event.getType());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ExitRoomForChangeScreenEvent(ExitRoomForChangeScreenEvent event) {
        RealExit();
    }


    //欢迎发言
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SendWelcomeMsgEvent(SendWelcomeMsgEvent event) {
        LogUtil.e("测试房间", "点击欢迎发送的消息：" + event.getToUserInfo().getNickname());
        sendChannelMessage(BaseJson.toJson(RoomMsgUtil.GetRoomMsgBean_Welcome(mContext.getSafeUser(), event.getToUserInfo())));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RoomNoticeFbEvent(RoomNoticeFbEvent event) {
        sendChannelMessage(BaseJson.toJson(RoomMsgUtil.GetRoomMsgBean_Notice(mContext.getSafeUser(), event.getRoom_notice())));
    }


    //房间老板mic
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BossMicStatsEvent(BossMicStatsEvent event) {
        if (event.isIs_open()) {
            OpenCloseBossMic(1);
        } else {
            OpenCloseBossMic(0);
        }

    }

    //房间下麦
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DownMicEvent(DownMicEvent event) {
        LogUtil.e("接收到事件：DownMicEvent");
        if (event.isIs_self()) {
            // -999 is the slot value used when the user leaves the microphone on their own.
            ReadyDownMic(-999);
        } else {
            BeDownWowoid = event.getTo_wowoid();
            BeDownMicnum = event.getMic_num();
            ReadyBeDownMic(event.getMic_num(), BeDownWowoid);
        }

    }


    int BeDownMicnum;
    String BeDownWowoid;


    //房间排麦
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LineUpChatroomNewEvent(LineUpChatroomNewEvent event) {
        UpLineUp();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LineUpDownEvent(LineUpDownEvent event) {

        // The JSON round trip copies the fields whose names match from the user model into a
        // LineUpModel.
        LineUpModel r = BaseJson.parserObject(LineUpModel.class, BaseJson.toJson(event.getUserModel()));

        sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushMicLineUp(event.isLineUp(), r)));
        if (event.isLineUp()) {//上麦事件，请求排麦
            showToast(mContext.getStrRes(R.string.paiduichenggong_5f53031967bc3436afce922a62ea7e98));
        } else {
            showToast(mContext.getStrRes(R.string.quxiaopaidui_3a45a0ed939aa4ad6883b31654dd19b7));
        }
    }


    /*
     * 房间管理员
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    //选择成为管理员
    public void SetAdminEvent(SetAdminEvent event) {
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", event.getTo_wowoid());
        map.put("status", event.getStatus());
        map.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.URL_SET_USER_IDENTITY_ID, map, 20003);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    //打开房间管理员
    public void OpenAdminPageEvent(OpenAdminPageEvent event) {
        //获取房间内成员

        showLoadingDialog(false);
        mRtmChannel.getMembers(new ResultCallback<List<RtmChannelMember>>() {
            @Override
            public void onSuccess(List<RtmChannelMember> responseInfo) {

                closeLoadingDialog();
                // The channel member ids are passed to the admin page as one JSON array string,
                // together with the room's admin limit.
                List<String> mlist = new ArrayList<String>();
                for (int i = 0; i < responseInfo.size(); i++) {
                    mlist.add(responseInfo.get(i).getUserId());
                }
                String userids = BaseJson.toJson(mlist);
                Intent intent = new Intent(mContext, HAdminActivity.class);
                intent.putExtra("room_id", room_id);
                intent.putExtra("userid_list", userids);
                intent.putExtra("admin_max", roomModel.getMax_admin());


                mContext.launchActivity(intent);

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                showToast(mContext.getStrRes(R.string.dianjitaikuaixiuxiyi_cd733b98d4dc2fe23c261f6b293210eb));

            }
        });


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    //设置或取消管理员后通知设置
    public void SetAdminDialogEvent(SetAdminDialogEvent event) {
        String adminIds = event.getAdmin_ids();
        // The local admin list is updated first, then every client in the channel gets the same
        // list.
        initAdminIds(adminIds);//房主更新本地管理员列表
        //管理员全体都更新
        sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushAllSetAdmin(adminIds)));
    }

    public void GetMasterUserInfo() {
        showLoadingDialog(false);
        HashMap<String, String> map = getBaseParams();
        // The room id is passed as wowo_id here as well, which fetches the owner's profile.
        map.put("wowo_id", room_id);
        startHttp("POST", InterfaceAddress.GET_USERINFO_OTHER, map, 20000202);
    }

    public void GetRoomRobot() {
        HashMap<String, String> map = getBaseParams();
        map.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.GET_ROOM_ROBOT, map, 200876851);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetOutEvent(GetOutEvent event) {
        new HOkAndCancelDialog(mContext, mContext.getString(R.string.shifoujiang, event.getTo_nickname()),
                new DialogOKCallBack() {
                    @Override
                    public void onClickOK() {
                        //http
                        HashMap<String, String> map = getBaseParams();
                        map.put("wowo_id", event.getTo_wowoid());
                        map.put("room_id", room_id);
                        map.put("m_wowo_id", mContext.getSafeUser().getWowo_id());
                        map.put("status", "tout");
                        startHttp("POST", InterfaceAddress.URL_ROOM_USER_COMING_LEAVE, map, 20002);


                        //mq
                        UserModel getOutUser = new UserModel();
                        getOutUser.setWowo_id(event.getTo_wowoid());
                        getOutUser.setNickname(event.getTo_nickname());
                        String json = BaseJson.toJson(RoomMsgUtil.PushAllGetOut(getOutUser));
                        sendChannelMessage(json);

                    }

                    @Override
                    public void onClickCancel() {

                    }
                }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetOutNoWebEvent(GetOutNoWebEvent event) {


        //http
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", event.getTo_wowoid());
        map.put("room_id", room_id);
        map.put("m_wowo_id", mContext.getSafeUser().getWowo_id());
        map.put("status", "tout");
        startHttp("POST", InterfaceAddress.URL_ROOM_USER_COMING_LEAVE, map, 20002);


        //mq
        UserModel getOutUser = new UserModel();
        getOutUser.setWowo_id(event.getTo_wowoid());
        getOutUser.setNickname(event.getTo_nickname());
        sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushAllGetOut(getOutUser)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShutDownEvent(ShutDownEvent event) {


        //mq
        com.lorrotro.sweetchat.model.user.UserModel shutDownUser = new com.lorrotro.sweetchat.model.user.UserModel();
        shutDownUser.setWowo_id(event.getTo_wowoid());
        shutDownUser.setNickname(event.getTo_nickname());
        String json = BaseJson.toJson(RoomMsgUtil.PushShutdown(shutDownUser, room_id));
        // The mute notice is sent as a peer message to the muted user only, not to the whole
        // channel.
        sendPeerMessage(event.getTo_wowoid(), json);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshActiveEvent(RefreshActiveEvent event) {

        ActiveBannerUI(banner, banner2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RoomMusicEvent(RoomMusicEvent event) {
        if (mContext.getSafeUser().getMic_identity() != -1) {
            new HPlayMusicDialog(mContext, this).show();
        } else {//游客不能点歌
            showToast(mContext.getStrRes(R.string.ninxuyaoshangmaicaik_344c7b92ed8239e304720e847f19b1eb));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LikeEvent(LikeEvent event) {//喜欢

        UserModel sender = new UserModel();
        sender.setWowo_id(event.getTo_wowoid());

        String likeInfo = SharedPreferencesUtils.getParam(mContext, "ROOM_LIKE_INFO_" + room_id, "").toString();
        String[] likeInfos = likeInfo.split("###");
        String likeywowoid = "", begin_time = "", mic_token = "";
        int likemicnum = -999;

        // 上次记录：wowo_id###麦位###开播时间###mic_token，缺失的部分保持默认值
        try {
            likeywowoid = likeInfos[0];
            // If a field is missing or not a number, reading stops there. That field and every
            // later one keep their defaults, and -999 means there is no previous microphone slot.
            likemicnum = Integer.parseInt(likeInfos[1]);
            begin_time = likeInfos[2];
            mic_token = likeInfos[3];
        } catch (Exception e) {
        }


        LogUtil.e("yyy", "喜欢的麦位==" + event.getMic_num());
        LogUtil.e("yyy", "喜欢的ID==" + event.getTo_wowoid());

        // The push carries both the new target and the previously stored like. It has to be sent
        // before the record below is overwritten, or the previous like would be lost.
        sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushLike(sender, event.getMic_num(), likeywowoid, likemicnum, begin_time, mic_token, roomModel.getBegin_time())));


        // The record is stored as wowo_id###slot###room begin time###mic_token. LikeEvent reads it
        // back in that order, so the field order must stay the same.
        String post = event.getTo_wowoid() + "###" + event.getMic_num() + "###" + roomModel.getBegin_time() + "###" + event.getMic_token();
        SharedPreferencesUtils.setParam(mContext, "ROOM_LIKE_INFO_" + room_id, post);//更新本地喜欢记录

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NoLikeEvent(NoLikeEvent event) {//取消喜欢


        UserModel sender = new UserModel();
        sender.setWowo_id(event.getTo_wowoid());

        LogUtil.e("yyy", "喜欢的麦位==" + event.getMic_num());
        LogUtil.e("yyy", "喜欢的ID==" + event.getTo_wowoid());
        sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushNoLike(sender, event.getMic_num())));
        // Clearing the record means the next LikeEvent sends the defaults as the previous like.
        SharedPreferencesUtils.setParam(mContext, "ROOM_LIKE_INFO_" + room_id, "");//更新本地喜欢记录


    }
}
