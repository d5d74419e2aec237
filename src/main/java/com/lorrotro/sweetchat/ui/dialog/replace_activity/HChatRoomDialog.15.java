package com.lorrotro.sweetchat.ui.dialog.replace_activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.CloseRoomAndDintingEvent;
import com.lorrotro.sweetchat.event.GiftSendDialogEvent;
import com.lorrotro.sweetchat.event.JudgeIsCanCloseRoomEvent;
import com.lorrotro.sweetchat.event.RoomNewMsgEvent;
import com.lorrotro.sweetchat.event.ShowServiceCloseDialogRoomEvent;
import com.lorrotro.sweetchat.event.ad.ServiceGetOutRoomEvent;
import com.lorrotro.sweetchat.event.chatroom.AdminMenuCleanXDZEvent;
import com.lorrotro.sweetchat.event.chatroom.AdminMenuShareEvent;
import com.lorrotro.sweetchat.event.chatroom.AdminMenuTurnOnOffXDZEvent;
import com.lorrotro.sweetchat.event.chatroom.AttentRoomEvent;
import com.lorrotro.sweetchat.event.chatroom.AttentRoomEvent_Userpage;
import com.lorrotro.sweetchat.event.chatroom.CleanOneXDZEvent;
import com.lorrotro.sweetchat.event.chatroom.CloseRoomAndNewRoomEvent;
import com.lorrotro.sweetchat.event.chatroom.CloseRoomEvent;
import com.lorrotro.sweetchat.event.chatroom.InviteMicEvent;
import com.lorrotro.sweetchat.event.chatroom.SetRoomInfoOkEvent;
import com.lorrotro.sweetchat.event.chatroom.ShowSmallRoomEvent;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.model.PointXY;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.model.chatroom.RoomMsgAndPushModel;
import com.lorrotro.sweetchat.msg.manager.YxSendMsgManager;
import com.lorrotro.sweetchat.ui.dialog.HDefLineUpMicDialog;
import com.lorrotro.sweetchat.ui.dialog.HOkAndCancelDialog;
import com.lorrotro.sweetchat.ui.dialog.HShareDialog;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.msg.RoomMsgUtil;
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedListener;
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedListener;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HChatRoomDialog extends BaseRoomDialog implements
        MqttClientConnectedListener,
        MqttClientDisconnectedListener {


    HDefLineUpMicDialog dialog;
    TextView ivGuanzhu;
    TextView tvRoomId;
    ImageView ivNewmsgIcon;
    RelativeLayout rlNewMsg;

    private List<RoomMsgAndPushModel> roomMsgAndPushModelList;
    private boolean keyBoardIsShow = false;

    boolean isNeedNewRoom = false;
    String old_roomid = "";
    String is_new_roomid = "";

    boolean isDintingEvent = false;
    int event_type = 0;

    /**
     * 点击麦位某个点进行礼物赠送或者其他动效类普效
     *
     * @param micIndex 麦位下标
     */
    private PointXY GetEndXY(int micIndex) {

        PointXY endPointXY = null;
        // Example: Max_X 1080 gives 270, so x offsets are -405, -135, 135 and 405. These are four
        // columns spaced symmetrically about the horizontal centre. Integer division drops
        // remainders, so Max_X 1082 also gives 270.
        int quarterMaxScreen = Max_X / 4;

        // Indices 0 to 3 form the first row and 4 to 7 the second. Indices 8 and 9 reuse the x and
        // y of index 7. Any other index falls through and returns null, so callers must handle
        // null.
        switch (micIndex) {

            case 0:
                int endXCase0 = -(quarterMaxScreen + quarterMaxScreen / 2);
                LogUtil.e("xxx", "一行麦位的高度：" + micListHeight / 2);
                LogUtil.e("xxx", "心动值高度：" + MasterXDZHeight);
                LogUtil.e("xxx", "昵称的高度：" + MasterNicknameHeight);
                // Negative y moves upward. Row one adds micListHeight / 2 on top of row two's
                // offset, so with micListHeight 400 it ends 200 px higher. Half of GiftView_W is
                // subtracted from the total.
                int endYCase0 = -(micListHeight / 2 + micListHeight / 4 + SizeUtils.dp2px(25) + MasterXDZHeight +
                        MasterNicknameHeight - GiftView_W / 2) * 1;
                endPointXY = new PointXY(endXCase0, endYCase0);
                break;
            case 1:
                int endXCase1 = -(quarterMaxScreen / 2);
                int endYCase1 = -(micListHeight / 2 + micListHeight / 4 + SizeUtils.dp2px(25) + MasterXDZHeight +
                        MasterNicknameHeight - GiftView_W / 2) * 1;
                endPointXY = new PointXY(endXCase1, endYCase1);
                break;
            case 2:
                int endXCase2 = quarterMaxScreen / 2;
                int endYCase2 = -(micListHeight / 2 + micListHeight / 4 + SizeUtils.dp2px(25) + MasterXDZHeight +
                        MasterNicknameHeight - GiftView_W / 2) * 1;
                endPointXY = new PointXY(endXCase2, endYCase2);
                break;
            case 3:
                int endXCase3 = quarterMaxScreen + quarterMaxScreen / 2;
                int endYCase3 = -(micListHeight / 2 + micListHeight / 4 + SizeUtils.dp2px(25) + MasterXDZHeight +
                        MasterNicknameHeight - GiftView_W / 2) * 1;
                endPointXY = new PointXY(endXCase3, endYCase3);
                break;

            case 4:
                int endXCase4 = -(quarterMaxScreen + quarterMaxScreen / 2);
                // The second row omits the micListHeight / 2 term, placing it half a mic-list
                // height below the first row.
                int endYCase4 = -(SizeUtils.dp2px(25) + micListHeight / 4 +
                        MasterXDZHeight + MasterNicknameHeight - GiftView_W / 2) * 1;
                endPointXY = new PointXY(endXCase4, endYCase4);
                break;
            case 5:
                int endXCase5 = -(quarterMaxScreen / 2);
                int endYCase5 = -(SizeUtils.dp2px(25) + micListHeight / 4 +
                        MasterXDZHeight + MasterNicknameHeight - GiftView_W / 2) * 1;
                endPointXY = new PointXY(endXCase5, endYCase5);
                break;
            case 6:
                int endXCase6 = quarterMaxScreen / 2;
                int endYCase6 = -(SizeUtils.dp2px(25) + micListHeight / 4 +
                        MasterXDZHeight + MasterNicknameHeight - GiftView_W / 2) * 1;
                endPointXY = new PointXY(endXCase6, endYCase6);
                break;
            case 7:
                int endXCase7 = quarterMaxScreen + quarterMaxScreen / 2;
                int endYCase7 = -(SizeUtils.dp2px(25) + micListHeight / 4 +
                        MasterXDZHeight + MasterNicknameHeight - GiftView_W / 2) * 1;
                endPointXY = new PointXY(endXCase7, endYCase7);
                break;
            case 8:
                int endXCase8 = quarterMaxScreen + quarterMaxScreen / 2;
                int endYCase8 = -(SizeUtils.dp2px(25) + micListHeight / 4 +
                        MasterXDZHeight + MasterNicknameHeight - GiftView_W / 2) * 1;
                endPointXY = new PointXY(endXCase8, endYCase8);
                break;
            case 9:
                int endXCase9 = quarterMaxScreen + quarterMaxScreen / 2;
                int endYCase9 = -(SizeUtils.dp2px(25) + micListHeight / 4 +
                        MasterXDZHeight + MasterNicknameHeight - GiftView_W / 2) * 1;
                endPointXY = new PointXY(endXCase9, endYCase9);
                break;
        }


        return endPointXY;

    }

    /**
     * 点击麦位某个点进行礼物赠送或者其他动效类普效
     *
     * @param gift_img_path 礼物的动态文件的地址
     */
    private ImageView CreateGiftView(String gift_img_path) {

        ImageView ivGiftView = new ImageView(mContext);
        ivGiftView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The view is sized GiftView_W by GiftView_H, and FIT_XY stretches the image to that box
        // regardless of its aspect ratio. Centring it horizontally matches the centre-based x
        // offsets from GetEndXY.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(GiftView_W, GiftView_H);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ivGiftView.setLayoutParams(param);
        mContext.loadOriginalImage(gift_img_path, ivGiftView);

        return ivGiftView;

    }

    /**
     * The body is identical to CreateGiftView.
     */
    private ImageView CreateGiftViewNew(String gift_img_path) {

        ImageView ivGiftView = new ImageView(mContext);
        ivGiftView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(GiftView_W, GiftView_H);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ivGiftView.setLayoutParams(param);
        mContext.loadOriginalImage(gift_img_path, ivGiftView);

        return ivGiftView;

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AttentRoomEvent(AttentRoomEvent event) {
        // Only follow changes aimed at the room master are handled; follows of other users are
        // ignored.
        if (event.getTo_wowo_id().equals(master_id)) {
            // Following announces it to the whole channel and hides the follow button. Unfollowing
            // only shows the button again and sends nothing.
            if (event.isAttent()) {
                sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushAttentOver(mContext.getSafeUser())));
                ivGuanzhu.setVisibility(View.GONE);
            } else {
                ivGuanzhu.setVisibility(View.VISIBLE);
            }

            // -1 means there is no message row to remove. Any other value is used as a position in
            // roomMsgAndPushModelList and must be within its bounds.
            if (event.getMsg_list_position() != -1) {
                roomMsgAndPushModelList.remove(event.getMsg_list_position());
            }
        }
    }


    /**
     * Handled exactly like AttentRoomEvent, including the message row removal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AttentRoomEvent_Userpage(AttentRoomEvent_Userpage event) {
        if (event.getTo_wowo_id().equals(master_id)) {
            if (event.isAttent()) {
                sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushAttentOver(mContext.getSafeUser())));
                ivGuanzhu.setVisibility(View.GONE);
            } else {
                ivGuanzhu.setVisibility(View.VISIBLE);
            }

            if (event.getMsg_list_position() != -1) {
                roomMsgAndPushModelList.remove(event.getMsg_list_position());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AdminMenuShareEvent(AdminMenuShareEvent event) {
        new HShareDialog(mContext, true, roomModel).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AdminMenuTurnOnOffXDZEvent(final AdminMenuTurnOnOffXDZEvent event) {
        // Turning on is broadcast at once. Turning off is broadcast only after the user confirms,
        // and cancelling sends nothing.
        if (event.isXdz_trun_on_off()) {
            sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushXdzTurnOnOff(event.isXdz_trun_on_off())));
        } else {
            new HOkAndCancelDialog(mContext, mContext.getStrRes(R.string.quedingguanbixindong_f76ae3e0ee85104f8a0ac195b0b86ca9),
                    new DialogOKCallBack() {
                        @Override
                        public void onClickOK() {
                            String msg = BaseJson.toJson(RoomMsgUtil.PushXdzTurnOnOff(event.isXdz_trun_on_off()));
                            sendChannelMessage(msg);

                        }

                        @Override
                        public void onClickCancel() {

                        }
                    }).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AdminMenuCleanXDZEvent(AdminMenuCleanXDZEvent event) {
        // Clearing all values is broadcast only after confirmation.
        new HOkAndCancelDialog(mContext, mContext.getStrRes(R.string.quedingqingkongsuoyo_f42e547c2a07781b790c143139018ffc),
                new DialogOKCallBack() {
                    @Override
                    public void onClickOK() {
                        String msg = BaseJson.toJson(RoomMsgUtil.PushCleanAllXdz());
                        sendChannelMessage(msg);
                    }

                    @Override
                    public void onClickCancel() {

                    }
                }).show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CleanOneXDZEvent(CleanOneXDZEvent event) {
        sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushCleanOneXdz(event.getMicnum())));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SetRoomInfoOkEvent(SetRoomInfoOkEvent event) {
        // Only these seven fields are copied into the existing roomModel. Its other fields and any
        // holders of the same object keep their state, and the whole updated model is then
        // broadcast.
        RoomModel roomModel2 = event.getRoomModel();
        roomModel.setRoom_name(roomModel2.getRoom_name());
        roomModel.setRoom_info(roomModel2.getRoom_info());
        roomModel.setRoom_theme(roomModel2.getRoom_theme());
        roomModel.setPassword(roomModel2.getPassword());
        roomModel.setRoom_icon(roomModel2.getRoom_icon());
        roomModel.setRoom_bg_url(roomModel2.getRoom_bg_url());
        roomModel.setRoom_bg_name(roomModel2.getRoom_bg_name());

        LogUtil.e("yyy", "SetRoomInfoOkEvent 修改房间信息：房间名==" + roomModel.getRoom_name());
        LogUtil.e("yyy", "SetRoomInfoOkEvent 修改房间信息：房间公告==" + roomModel.getRoom_info());
        LogUtil.e("yyy", "SetRoomInfoOkEvent 修改房间信息：房间主题==" + roomModel.getRoom_theme());
        LogUtil.e("yyy", "SetRoomInfoOkEvent 修改房间信息：房间密码==" + roomModel.getPassword());
        LogUtil.e("yyy", "SetRoomInfoOkEvent 修改房间信息：房间封面==" + roomModel.getRoom_icon());
        LogUtil.e("yyy", "SetRoomInfoOkEvent 修改房间信息：房间背景名==" + roomModel.getRoom_bg_name());
        LogUtil.e("yyy", "SetRoomInfoOkEvent 修改房间信息：房间背景URL==" + roomModel.getRoom_bg_url());

        sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushChangeRoomInfo(roomModel)));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InviteMicEvent(InviteMicEvent event) {
        String msg = BaseJson.toJson(RoomMsgUtil.PushInviteMic(event.getMicnum(), room_id));
        // The invite goes to one user as a peer message, not to the channel. The success toast
        // follows the send call directly.
        sendPeerMessage(event.getTo_wowoid(), msg);
        showToast(getStrRes(R.string.yaoqingchenggong));

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CloseRoomEvent(CloseRoomEvent event) {
        LogUtil.e("yyy", "关闭房间！！");
        RealExit();

    }

    /**
     * This calls ExitRoom directly, so the loading views, stopMqtt, SendDownMicLeft and the
     * SHOW_ROOM_TYPE reset done by RealExit do not happen here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ServiceGetOutRoomEvent(ServiceGetOutRoomEvent event) {
        LogUtil.e("test_fenghao", "收到封号事件---2");
        ExitRoom();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JudgeIsCanCloseRoomEvent(JudgeIsCanCloseRoomEvent event) {
        // Only a matching room id triggers the close. The dialog event is posted before the exit
        // begins.
        if (event.getRoomid().equals(room_id)) {
            EventUtil.post(new ShowServiceCloseDialogRoomEvent());
            RealExit();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RoomNewMsgEvent(final RoomNewMsgEvent event) {
        LogUtil.e("xxx", "接收到新消息推送");
        mContext.loadCircleImage(event.getUserModel().getIcon_url(), ivNewmsgIcon);
        // Each new message replaces the listener, so tapping the icon opens a chat with the most
        // recent sender only.
        ivNewmsgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner is hidden before the chat is opened, so it stays hidden even when
                // opening fails and the error toast is shown.
                rlNewMsg.setVisibility(View.INVISIBLE);
                try {
                    YxSendMsgManager.getInstance().startSendMsg(mContext, event.getUserModel().getYunxin_accid());
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(mContext.getStrRes(R.string.user_page_im_error));
                }
            }
        });

        rlNewMsg.setVisibility(View.VISIBLE);
    }


    /**
     * 返回键：键盘未弹出时保存房间信息并缩小为小窗
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here. The real work runs 200 ms later, and
        // keyBoardIsShow is read at that moment; if it is true, nothing happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            tvRoomId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!keyBoardIsShow) {
                            String roomModelStr = BaseJson.toJson(roomModel);
                            // The room is saved as JSON under ROOM_INFO before ShowSmallRoomEvent
                            // is posted and the dialog dismissed. Any exception is only printed,
                            // and the dialog stays open.
                            SharedPreferencesUtils.setParam(mContext, "ROOM_INFO", roomModelStr);
                            EventUtil.post(new ShowSmallRoomEvent(roomModel));
                            HChatRoomDialog.this.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 200);

            return true;
        }


        return super.onKeyDown(keyCode, event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CloseRoomAndNewRoomEvent(CloseRoomAndNewRoomEvent event) {
        // The flags and room ids are all set before RealExit is called, so they are already in
        // place during the exit.
        isDintingEvent = false;

        old_roomid = event.getOld_roomid();
        is_new_roomid = event.getIs_new_roomid();

        isNeedNewRoom = true;
        RealExit();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CloseRoomAndDintingEvent(CloseRoomAndDintingEvent event) {
        // Only isDintingEvent, old_roomid and event_type change. isNeedNewRoom and is_new_roomid
        // keep whatever an earlier event left in them.
        isDintingEvent = true;

        old_roomid = event.getOld_roomid();
        event_type = event.getType();

        RealExit();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftSendDialogEvent(GiftSendDialogEvent event) {
        try {
            // Open type 0 posts the gift request with code 7000010 and records the join point even
            // when params is null. Type 10 posts with code 800001. Other types, or a null event,
            // do nothing. Exceptions are only printed.
            if (event != null && event.getOpenType() == 0) {
                HashMap params = event.getGiftMap();
                if (params != null) {
                    startHttp("POST", InterfaceAddress.URL_SENT_GIFT, params, 7000010);
                }
                jointPoint("hl_room_sendGift");

            } else if (event != null && event.getOpenType() == 10) {
                LogUtil.rd("GiftSendDialogEvent");
                HashMap params = event.getGiftMap();
                if (params != null) {
                    startHttp("POST", InterfaceAddress.URL_GET_MICFACE_MF_USE, params, 800001);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //-------------------------离开房间----------------------------------------

    public void RealExit() {
        // Order: loading views are shown and MQTT is stopped before leaving. SendDownMicLeft runs
        // before ExitRoom only when mic_identity is not -1. SHOW_ROOM_TYPE is reset to -1 last.
        mContext.showExitRoomLoading();
        showExitRoomLoading();

        stopMqtt();

        if (mContext.getSafeUser().getMic_identity() != -1) {
            SendDownMicLeft();
            ExitRoom();
        } else {
            ExitRoom();
        }

        SharedPreferencesUtils.setParam(mContext, "SHOW_ROOM_TYPE", -1);

    }

}
