package com.lorrotro.sweetchat.ui.dialog.replace_activity;

import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.model.chatroom.RoomMsgAndPushModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.ui.adapter.chatroom.MicPlace8Adapter;
import com.lorrotro.sweetchat.ui.adapter.msg.RoomMsgAdapter;
import com.lorrotro.sweetchat.ui.dialog.HOkAndCancelDialog;
import com.lorrotro.sweetchat.ui.dialog.HOkDialog;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.msg.RoomMsgUtil;
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedListener;
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedListener;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HChatRoomDialog extends BaseRoomDialog implements MqttClientConnectedListener, MqttClientDisconnectedListener {

    RecyclerView rvMsg;
    TextView tvSupermanager;
    CheckBox cbMicOnoff;
    ImageView ivUpMic;
    RelativeLayout rlBottomMenu;
    CheckBox cbSoundOnoff;
    TextView tvOnline;
    ImageView ivFace;
    ImageView ivMusic;


    private MicPlace8Adapter micPlace8Adapter;

    private boolean[] mic_sync_status = new boolean[]{false, false, false, false, false, false, false, false, false, false};

    private RoomMsgAdapter roomMsgAdapter;
    private List<RoomMsgAndPushModel> roomMsgAndPushModelList;


    private List<String> lineup_list = new ArrayList<String>();

    Handler sync_micinfo_handler = new Handler();

    Runnable sync_micinfo_Runnable = new Runnable() {
        @Override
        public void run() {
            closeLoadingDialog();
        }
    };

    Handler micPostDelayedCanRunHandler = new Handler();

    Runnable micPostDelayedCanRunRunnable = new Runnable() {
        @Override
        public void run() {
            is_can_mic = true;
        }
    };

    Handler noWebHandler = new Handler();

    Runnable noWebRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    public void initRTM() {
        LogUtil.e("test_online", "初始化RTM");
        try {
            mRtmClient = RtmClient.createInstance(mContext, mContext.getString(R.string.private_app_id), new RtmClientListener() {
                @Override
                public void onConnectionStateChanged(final int state, final int reason) {
                    LogUtil.e("gogogo", "RTM::on connection state changed to "
                            + state + " reason: " + reason);
                    switch (state) {
                        //已连接
                        case 3:
                            if (isReLogin) {
                                rlBottomMenu.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mContext.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    if (mContext.getConfig().getShow_toast() == 1) {
                                                        showToast(mContext.getStrRes(R.string.duanxianzhonglianche_a38cadc6a0b705c4afe52c5e1162bb42));
                                                    }
                                                    mic_sync_status = null;
                                                    mic_sync_status = new boolean[]{false, false, false, false, false, false, false, false, false, false};
                                                    UserComingLeaveRoom("join");
                                                    if (noWebHandler != null) {
                                                        noWebHandler.removeCallbacks(noWebRunnable);
                                                    }
                                                    if (mContext.getSafeUser().getIdentity().equals("master")) {
                                                        SetRoomONLINE();
                                                    }
                                                    try {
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
                                                            mContext.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    try {
                                                                        if (rtmChannelMembers != null) {
                                                                            roomModel.setOnline(rtmChannelMembers.size() + roomModel.getRobot_num());
                                                                            tvOnline.setText("" + roomModel.getOnline());
                                                                        } else {
                                                                            roomModel.setOnline(roomModel.getRobot_num());
                                                                            tvOnline.setText("" + roomModel.getOnline());
                                                                        }

                                                                        LogUtil.e("xxx", "打印房间用户列表：" + BaseJson.toJson(rtmChannelMembers));

                                                                        if (rtmChannelMembers != null && rtmChannelMembers.size() > 1) {
                                                                            //里面不只有自己

                                                                            int master_index = 100;

                                                                            for (int k = 0; k < rtmChannelMembers.size(); k++) {
                                                                                if (rtmChannelMembers.get(k).getUserId().equals(master_id)) {
                                                                                    master_index = k;
                                                                                }
                                                                            }

                                                                            if (mContext.getConfig().getMic_sync_mode() > 0) {
                                                                                //需要同步麦位信息

                                                                                List<String> userIDList = new ArrayList<>();

                                                                                //人数大于配置之
                                                                                if (rtmChannelMembers.size() - 1 > mContext.getConfig().getMic_sync_mode()) {
                                                                                    boolean big_looper = true;
                                                                                    int default_looper = 0;
                                                                                    while (big_looper) {
                                                                                        if (!rtmChannelMembers.get(default_looper).getUserId().equals(mContext.getSafeUser().getWowo_id())) {
                                                                                            userIDList.add(rtmChannelMembers.get(default_looper).getUserId());
                                                                                        }

                                                                                        default_looper++;
                                                                                        if (userIDList.size() >= mContext.getConfig().getMic_sync_mode()) {
                                                                                            big_looper = false;
                                                                                        }
                                                                                    }
                                                                                } else {
                                                                                    for (int k = 0; k < rtmChannelMembers.size(); k++) {
                                                                                        if (!rtmChannelMembers.get(k).getUserId().equals(mContext.getSafeUser().getWowo_id())) {
                                                                                            userIDList.add(rtmChannelMembers.get(k).getUserId());
                                                                                        }
                                                                                    }
                                                                                }

                                                                                for (int p = 0; p < userIDList.size(); p++) {
                                                                                    if (!userIDList.get(p).equals(mContext.getSafeUser().getWowo_id())) {
                                                                                        LogUtil.e("xxx", "发送获取麦位信息请求");
                                                                                        UserModel peerUser = new UserModel();
                                                                                        peerUser.setWowo_id(userIDList.get(p));

                                                                                        LogUtil.e("xxx", "要去请求的WOWOID===" + userIDList.get(p));
                                                                                        String msg = BaseJson.toJson(RoomMsgUtil.PushTellMeMicPlaceInfo(mContext.getSafeUser(), peerUser, room_id));
                                                                                        sendPeerMessage(peerUser.getWowo_id(), msg);
                                                                                    } else {
                                                                                        LogUtil.e("xxx", "是自己的WOWOID，不需要请求");
                                                                                    }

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

                                                                            try {
                                                                                mContext.getSafeUser().getWowo_id().equals(master_id);
                                                                            } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                            }

                                                                        }
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            });
                                                        }

                                                        @Override
                                                        public void onFailure(ErrorInfo errorInfo) {

                                                        }
                                                    });
                                                    mRtcEngine.setClientRole(MicClientRole);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                }, 1000);

                            }
                            break;
                        //重连中
                        case 4:
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mContext.getConfig().getShow_toast() == 1)
                                        Toast.makeText(mContext, mContext.getStrRes(R.string.ninyiduanxianzidongz_4d7a3ac68a62fcb7c2d880129e61c566) + state + ",reason=" + reason, Toast.LENGTH_LONG).show();
                                    no_web_time = System.currentTimeMillis();
                                    isReLogin = true;
                                    isCanSyncMicInfo = true;
                                    isCanSyncMicInfo_LINEUP = true;
                                }
                            });
                            break;
                    }
                }

                @Override
                public void onTokenExpired() {

                }

                @Override
                public synchronized void onMessageReceived(RtmMessage rtmMessage, final String peerId) {
                    final String msg = rtmMessage.getText();
                    LogUtil.e("xxx", "RTM 点对点消息 Receives message: " + msg + " from " + peerId);

                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                SendRoomMsgEvent(peerId, msg);
                                RoomMsgAndPushModel msgModel = (RoomMsgAndPushModel) BaseJson.parserObject(RoomMsgAndPushModel.class, msg);
                                switch (msgModel.getMsg_type()) {
                                    case 16: {
                                        //自己是房主/自己是有权限的用户，正在维护麦位信息
                                        if (msgModel.getRoomid() != null && msgModel.getRoomid().equals(room_id)) {
                                            LogUtil.e("zzz", "PUSH_TELL_ME_MIC_PLACE_INFO");
                                            String mic_msg = BaseJson.toJson(RoomMsgUtil.PushTellYouMicPlaceInfo(micPlaceModelList, XDZ_Turn_OnOff, room_id, BossMic_Turn_OnOff, Screen_Msg_Turn_OnOff,oneGiftMsgModel));
                                            LogUtil.e("xxx", "给需要的人发送麦位信息");
                                            LogUtil.e("xxx", "需要接收的人==" + msgModel.getM_user_info().getWowo_id());
                                            sendPeerMessage(msgModel.getM_user_info().getWowo_id(), mic_msg);
                                            String notice_msg = BaseJson.toJson(RoomMsgUtil.PushLineUpListNew(lineup_list, room_id));
                                            sendPeerMessage(msgModel.getM_user_info().getWowo_id(), notice_msg);
                                        }
                                    }
                                    break;
                                    case 17: {
                                        if (msgModel.getRoomid() != null && msgModel.getRoomid().equals(room_id) && isCanSyncMicInfo) {
                                            LogUtil.e("22222222222222222222");

                                            is_can_mic = true;
                                            try {
                                                if (micPostDelayedCanRunHandler != null) {
                                                    micPostDelayedCanRunHandler.removeCallbacks(micPostDelayedCanRunRunnable);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            if (mContext.getSafeUser().getWowo_id().equals(master_id)) {
                                                mContext.getSafeUser().setIdentity("master");
                                                mContext.setUser(mContext.getSafeUser());
                                            }

                                            isReLogin = false;
                                            isCanSyncMicInfo = false;
                                            LogUtil.e("zzz", "PUSH_TELL_YOU_MIC_PLACE_INFO");
                                            List micPlaceModelList1 = msgModel.getMic1_8PlaceModels();
                                            LogUtil.e("test_mmm", "到底有多少值：" + micPlaceModelList1.size());
                                            for (int p = 0; p < mic_sync_status.length; p++) {
                                                if (mic_sync_status[p] == false) {
                                                    LogUtil.e("test_mmm", "mic_sync_status：" + p + " ===false");
                                                    ((List) micPlaceModelList).set(p, micPlaceModelList1.get(p));
                                                }
                                            }

                                            //小灵通开关
                                            XDZ_Turn_OnOff = msgModel.isXdz_turnonoff();
                                            //刷新麦位信息
                                            micPlace8Adapter.notifyDataSetChanged();


                                            //判断自己坐在那个麦上
                                            int my_mic = -999;
                                            boolean is_empty = false;
                                            for (int i = 0; i < micPlaceModelList.size(); i++) {
                                                if (!StringUtils.isEmpty(micPlaceModelList.get(i).getMic_wowo_id()) && micPlaceModelList.get(i).getMic_wowo_id().equals(mContext.getSafeUser().getWowo_id()) && micPlaceModelList.get(i).getIs_null() == 0) {
                                                    UserModel userModel = mContext.getSafeUser();
                                                    userModel.setMic_identity(i);
                                                    mContext.setUser(userModel);
                                                    is_empty = true;
                                                    my_mic = i;
                                                }
                                            }

                                            if (is_empty) {
                                                // 主播
                                                MicClientRole = 1;
                                                mRtcEngine.setClientRole(MicClientRole);
                                                mRtcEngine.adjustRecordingSignalVolume(200);
                                                cbSoundOnoff.setChecked(cbSoundOnoff.isChecked());

                                                ivFace.setVisibility(View.VISIBLE);
                                                try {
                                                    if (!mContext.getSafeUser().getWowo_id().equals(master_id)) {
                                                        ivMusic.setVisibility(View.VISIBLE);
                                                    } else {
                                                        ivMusic.setVisibility(View.GONE);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    ivMusic.setVisibility(View.VISIBLE);
                                                }
                                                cbMicOnoff.setVisibility(View.VISIBLE);
                                                ivUpMic.setVisibility(View.GONE);

                                                if (micPlaceModelList.get(my_mic).getMic_state() == 1) {
                                                    //禁言之
                                                    cbMicOnoff.setChecked(cbMicOnoff.isChecked());
                                                    setMicStatus(!cbMicOnoff.isChecked());
                                                } else {
                                                    setMicStatus(true);
                                                }

                                            } else {

                                                UserModel userModel = mContext.getSafeUser();
                                                userModel.setMic_identity(-1);
                                                mContext.setUser(userModel);

                                                // 观众
                                                MicClientRole = 2;
                                                mRtcEngine.setClientRole(MicClientRole);
                                                cbSoundOnoff.setChecked(cbSoundOnoff.isChecked());
                                                cbMicOnoff.setChecked(false);

                                                ivFace.setVisibility(View.GONE);
                                                ivMusic.setVisibility(View.GONE);
                                                cbMicOnoff.setVisibility(View.GONE);
                                                ivUpMic.setVisibility(View.VISIBLE);
                                                setMicStatus(true);
                                            }


                                            if (sync_micinfo_handler != null) {
                                                sync_micinfo_handler.removeCallbacks(sync_micinfo_Runnable);
                                            }

                                            //刷新记录器是否开启
                                            Screen_Msg_Turn_OnOff = msgModel.isScreen_msg_turnonoff();
                                            if (Screen_Msg_Turn_OnOff) {
                                                rvMsg.setVisibility(View.VISIBLE);
                                            } else {
                                                //隐藏列表ui，并清空值
                                                rvMsg.setVisibility(View.INVISIBLE);
                                                roomMsgAndPushModelList.clear();
                                                roomMsgAdapter.setNewData(roomMsgAndPushModelList);
                                            }

                                            //不管是不是房主进入，都应该刷新一下排麦UI
                                            RefreshLineUpUI();

                                            //同步礼物信息并展示
                                            oneGiftMsgModel = msgModel.getOneGiftMsgModel();
                                            roomSomeUtil.RefreshNewGiftMsg(oneGiftMsgModel);
                                        }
                                    }
                                    break;
                                    case 19: {
                                        if (msgModel.getRoomid() != null && msgModel.getRoomid().equals(room_id)) {
                                            LogUtil.e("zzz", "PUSH_TELL_YOU_DOWN_MIC");
                                            BeDownMic();
                                        }
                                    }
                                    break;
                                    case 23: {
                                        if (msgModel.getRoomid() != null && msgModel.getRoomid().equals(room_id)) {
                                            LogUtil.e("zzz", "PUSH_SHUTDOWN");
                                            new HOkDialog(mContext, mContext.getStrRes(R.string.ninyibeijinyan3fenzh)).show();
                                            StartShutdown();
                                        }
                                    }
                                    break;
                                    case 30: {
                                        LogUtil.e("xxx", "接收到抱麦消息");
                                        if (msgModel.getRoomid() != null && msgModel.getRoomid().equals(room_id)) {
                                            LogUtil.e("xxx", "判断房间ID通过");
                                            //判断是否是自己房主，判断是否自己在麦上
                                            if (!mContext.getSafeUser().getIdentity().equals("master") && mContext.getSafeUser().getMic_identity() == -1) {
                                                new HOkAndCancelDialog(mContext, mContext.getString(R.string.ninbeiyaoqingshang, msgModel.getMic_num() + 1), new DialogOKCallBack() {
                                                    @Override
                                                    public void onClickOK() {
                                                        checkCanUpBaoMic(msgModel.getMic_num());
                                                    }

                                                    @Override
                                                    public void onClickCancel() {

                                                    }
                                                }).show();
                                            }
                                        }
                                    }
                                    break;
                                    case 52: {
                                        if (msgModel.getRoomid() != null && msgModel.getRoomid().equals(room_id)) {
                                            lineup_list = msgModel.getLineups();
                                            RefreshLineUpUI();
                                        }
                                    }
                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }

                @Override
                public void onImageMessageReceivedFromPeer(final RtmImageMessage rtmImageMessage, final String s) {

                }

                @Override
                public void onFileMessageReceivedFromPeer(final RtmFileMessage rtmFileMessage, final String s) {

                }

                @Override
                public void onMediaUploadingProgress(final RtmMediaOperationProgress rtmMediaOperationProgress, final long l) {

                }

                @Override
                public void onMediaDownloadingProgress(final RtmMediaOperationProgress rtmMediaOperationProgress, final long l) {

                }

                @Override
                public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

                }
            });
            DG_LoginRTM();
        } catch (Exception e) {
            LogUtil.e("xxx", "RTM SDK init fatal error!");
            throw new RuntimeException("You need to check the RTM init process.");
        }
    }
}
