package com.lorrotro.sweetchat.ui.dialog.replace_activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.callback.OnSheetItemCancelCallBack;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;
import com.lorrotro.sweetchat.ui.activity.chatroom.HBaoMicActivity;
import com.lorrotro.sweetchat.ui.activity.chatroom.HJuBaoActivity;
import com.lorrotro.sweetchat.ui.adapter.chatroom.MicPlace8Adapter;
import com.lorrotro.sweetchat.ui.dialog.HBottomDialog;
import com.lorrotro.sweetchat.ui.dialog.HDefLineUpMicDialog;
import com.lorrotro.sweetchat.ui.dialog.HOkAndCancelDialog;
import com.lorrotro.sweetchat.ui.dialog.HOkDialog;
import com.lorrotro.sweetchat.ui.dialog.HShareDialog;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.msg.RoomMsgUtil;
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedListener;
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedListener;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelMember;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Room dialog for seat (mic) actions: going up and down, locking seats, inviting, room menus and
 * the server requests behind them. It also registers for MQTT client connect and disconnect
 * events.
 */
public class HChatRoomDialog extends BaseRoomDialog implements MqttClientConnectedListener,
        MqttClientDisconnectedListener {

    HDefLineUpMicDialog dialog;
    private MicPlace8Adapter micPlace8Adapter;
    CheckBox cbMicOnoff;
    ImageView ivFace;
    ImageView ivMusic;

    long CheckTimeOut = 0L;

    /**
     * Handles being taken off the mic. Does nothing when the user is not seated (mic identity -1).
     * Unlike DownMicNoChannelMsg, it leaves the seat entry in micPlaceModelList as it is and only
     * resets the role, the controls and the music.
     */
    public void BeDownMic() {
        LogUtil.e("xxx", "接收到下麦动作");
        try {
            if (mContext.getSafeUser().getMic_identity() != -1) {
                //退到听众
                MicClientRole = 2;
                mRtcEngine.setClientRole(MicClientRole);
                // -1 is the off-mic value every seat check in this class tests. setUser stores the
                // changed user back so later reads see it.
                mContext.getSafeUser().setMic_identity(-1);
                mContext.setUser(mContext.getSafeUser());
                cbMicOnoff.setVisibility(View.GONE);
                ivFace.setVisibility(View.GONE);
                ivMusic.setVisibility(View.GONE);

                new HOkDialog(mContext, mContext.getStrRes(R.string.ninyibeiyixiamai_8a96ecff1f4cecf596ce2dcde92c26a9)).show();

                // Music is stopped in its own try so a failure here does not skip RefreshLineUpUI
                // and the mic_open reset below.
                try {
                    cz_mp3_status();
                    mRtcEngine.pauseAudioMixing();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                RefreshLineUpUI();
                mic_open = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the user off their seat locally: it clears the seat entry, drops to audience, stops
     * music and shows the network notice. Does nothing when mic identity is already -1.
     */
    public void DownMicNoChannelMsg() {
        LogUtil.e("xxx", "接收到下麦动作");
        try {
            // Every seat update below is indexed by the current mic identity, so it must run
            // before the identity is reset to -1. An identity beyond micPlaceModelList throws at
            // the first get and is caught, leaving nothing changed.
            if (mContext.getSafeUser().getMic_identity() != -1) {
                //将自己从麦位上抹掉
                micPlaceModelList.get(mContext.getSafeUser().getMic_identity()).setIs_null(1);
                micPlaceModelList.get(mContext.getSafeUser().getMic_identity()).setMic_icon("");
                micPlaceModelList.get(mContext.getSafeUser().getMic_identity()).setGift_icon("");
                micPlaceModelList.get(mContext.getSafeUser().getMic_identity()).setMic_wowo_id("");
                micPlaceModelList.get(mContext.getSafeUser().getMic_identity()).setMl_lv(0);
                micPlaceModelList.get(mContext.getSafeUser().getMic_identity()).setCf_lv(0);
                micPlaceModelList.get(mContext.getSafeUser().getMic_identity()).setZx_lv(0);
                micPlaceModelList.get(mContext.getSafeUser().getMic_identity()).setMic_nickname("");
                micPlaceModelList.get(mContext.getSafeUser().getMic_identity()).setMic_like(0);
                micPlaceModelList.get(mContext.getSafeUser().getMic_identity()).setIs_leave(false);
                micPlaceModelList.get(mContext.getSafeUser().getMic_identity()).setHeart_num(0);
                // Stamps the cleared seat with the current time in milliseconds.
                micPlaceModelList.get(mContext.getSafeUser().getMic_identity()).setMic_token(System.currentTimeMillis());
                // Saved here because mic identity becomes -1 below, and notifyItemChanged still
                // needs the old seat index.
                int tmp_micx = mContext.getSafeUser().getMic_identity();

                //退到听众
                MicClientRole = 2;
                mRtcEngine.setClientRole(MicClientRole);
                mContext.getSafeUser().setMic_identity(-1);
                mContext.setUser(mContext.getSafeUser());
                cbMicOnoff.setVisibility(View.GONE);
                ivFace.setVisibility(View.GONE);
                ivMusic.setVisibility(View.GONE);

                micPlace8Adapter.notifyItemChanged(tmp_micx);
                try {
                    cz_mp3_status();
                    mRtcEngine.pauseAudioMixing();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                RefreshLineUpUI();
                mic_open = true;
                // Both callbacks are empty, so the dialog is only a notice.
                new HOkDialog(mContext, getStrRes(R.string.nindewangluoyanchibu), new DialogOKCallBack() {
                    @Override
                    public void onClickOK() {

                    }

                    @Override
                    public void onClickCancel() {

                    }
                }).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置麦位的麦克风状态并通知频道
     */
    public void SetMicPlace(int mic_num, boolean b) {
        // An out-of-range mic_num throws at the first get and is caught, so nothing is updated or
        // sent.
        try {

            // Seat mic_state uses 1 for open and 2 for closed. Each branch also sends its own
            // tracking point.
            if (b) {//麦克风打开
                micPlaceModelList.get(mic_num).setMic_state(1);
                goPoint("room_mic_micOpen");
            } else {//麦克风关闭
                micPlaceModelList.get(mic_num).setMic_state(2);
                goPoint("room_mic_micClose");
            }
            if (micPlace8Adapter != null) {
                micPlace8Adapter.notifyItemChanged(mic_num);
            }
            if (micPlaceModelList != null) {
                // Broadcasts the updated seat together with its index on the room channel.
                sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PUSH_SET_MIC_STATUS(micPlaceModelList.get(mic_num), mic_num)));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 右上角菜单
     */
    public void showBottomDialogRightMenu() {

        HBottomDialog dialog = new HBottomDialog(mContext)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        dialog.addSheetItem(mContext.getStrRes(R.string.zhaojihaoyou_2ffe75b8a8967270cbc8f89dc3cc0387), HBottomDialog.SheetItemColor.Blue, new HBottomDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                //分享
                try {
                    new HShareDialog(mContext, true, roomModel).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.addSheetItem(getStrRes(R.string.jubaofangjian), HBottomDialog.SheetItemColor.Blue,
                new HBottomDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        //房间举报
                        Intent intent = new Intent(mContext, HJuBaoActivity.class);
                        intent.putExtra("towowoid", master_id);//需要知道举报的人是谁
                        mContext.launchActivity(intent);
                    }
                });
        //房主有解散房间
        if ("master".equals(mContext.getSafeUser().getIdentity())) {
            // Only the master gets a confirmation before RealExit; everyone else exits at once.
            dialog.addSheetItem(mContext.getString(R.string.room_close), HBottomDialog.SheetItemColor.Blue, new HBottomDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    new HOkAndCancelDialog(mContext,
                            mContext.getStrRes(R.string.tuichu2fenzhonghoufa_e6ae082e89436a1b665f3baf06ba55a7),
                            new DialogOKCallBack() {
                                @Override
                                public void onClickOK() {
                                    RealExit();
                                }

                                @Override
                                public void onClickCancel() {

                                }
                            }
                    ).show();
                }
            });
        } else {
            dialog.addSheetItem(mContext.getStrRes(R.string.tuichufangjian_687d00fe866bcc3c18e11d87bc2d5fd9), HBottomDialog.SheetItemColor.Blue, new HBottomDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    RealExit();
                }
            });
        }
        dialog.show();

    }

    /**
     * 麦位的弹窗
     */
    public void showBottomDialog(MicPlaceModel micPlaceModel, int micpos) {
        try {
            HBottomDialog dialog = new HBottomDialog(mContext)
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);
            dialog.setCallBack(new OnSheetItemCancelCallBack() {
                @Override
                public void sheetCancel() {
                    //取消操作关闭弹窗埋点
                    goPoint("room_mic_cancel");
                }
            });
            // is_lock 0 means the seat is open, so the item offered is lock (type 1). Any other
            // value offers unlock (type 0).
            if (micPlaceModel.getIs_lock() == 0) {
                dialog.addSheetItem(mContext.getString(R.string.locked), HBottomDialog.SheetItemColor.Blue, new HBottomDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        LockAndUnlockMic(micpos, 1);
                        //锁麦位埋点
                        goPoint("room_mic_lock");
                    }
                });
            } else {
                dialog.addSheetItem(mContext.getString(R.string.unlocked), HBottomDialog.SheetItemColor.Blue, new HBottomDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        //解锁
                        try {
                            LockAndUnlockMic(micpos, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            dialog.addSheetItem(mContext.getString(R.string.baomai), HBottomDialog.SheetItemColor.Blue, new HBottomDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // clickTime is only updated when a click gets through, so taps within 500 ms
                    // of the last accepted one are dropped. For example, an accepted click at 1000
                    // ms blocks clicks until after 1500 ms.
                    if (System.currentTimeMillis() - clickTime > 500) {//两次点击间隔需超过500毫秒
                        //邀请上麦，先获取频道成员列表
                        showLoadingDialog(false);
                        clickTime = System.currentTimeMillis();
                        if (mRtmChannel != null) {
                            // The RTM channel's member ids go to HBaoMicActivity as a JSON list,
                            // along with the seat index and the whole seat list as JSON.
                            mRtmChannel.getMembers(new ResultCallback<List<RtmChannelMember>>() {
                                @Override
                                public void onSuccess(List<RtmChannelMember> responseInfo) {
                                    closeLoadingDialog();
                                    List<String> userId_list = new ArrayList<>();
                                    for (int i = 0; i < responseInfo.size(); i++) {
                                        userId_list.add(responseInfo.get(i).getUserId());
                                    }
                                    String userid_json = BaseJson.toJson(userId_list);
                                    Intent intent = new Intent(mContext, HBaoMicActivity.class);
                                    intent.putExtra("roominfo", roomModel);
                                    intent.putExtra("action", "invite_mic");
                                    intent.putExtra("micnum", micpos);
                                    intent.putExtra("mic_list_info", BaseJson.toJson(micPlaceModelList));
                                    intent.putExtra("userid_list", userid_json);
                                    mContext.launchActivity(intent);
                                }

                                @Override
                                public void onFailure(ErrorInfo errorInfo) {
                                    // On failure the loading dialog is closed and only a toast is
                                    // shown; no screen is opened.
                                    closeLoadingDialog();
                                    showToast(mContext.getStrRes(R.string.dianjitaikuaixiuxiyi_cd733b98d4dc2fe23c261f6b293210eb));
                                }
                            });
                        }
                        //埋点报麦
                        goPoint("room_mic_bao");
                    }
                }
            });

            dialog.addSheetItem(mContext.getString(R.string.shangmai), HBottomDialog.SheetItemColor.Blue, new HBottomDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // Going by mic identity, the same item sends an up request when the user is
                    // off mic (-1), or a down request for this seat when already seated.
                    if (mContext.getSafeUser().getMic_identity() == -1) {
                        //直接进行上麦请求
                        ReadyUpMic(micpos);
                    } else {
                        //下麦请求
                        ReadyDownMic(micpos);
                    }
                    //麦上点击埋点
                    goPoint("room_mic_up");
                }
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //设置房间密码
    private void SetRoomInfo(String changeRoomPsd) {
        showLoadingDialog(false);
        HashMap params = getBaseParams();
        params.put("room_id", roomModel.getRoom_id());
        params.put("password", changeRoomPsd);
        // The last number tags this request. Every request in this class passes its own distinct
        // code.
        startHttp("POST", InterfaceAddress.URL_SET_ROOM_INFO_NEW, params, 511245);
    }


    /**
     * 检查管理员权限
     */
    private void CheckIsAdmin(String locktm) {
        HashMap params = getBaseParams();
        params.put("room_id", roomModel.getRoom_id());
        LogUtil.e("test_admin", "ChatRoomDialog中检查管理员接口：" + "room_id====" + roomModel.getRoom_id());
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        LogUtil.e("test_admin", "ChatRoomDialog中检查管理员接口：" + "wowo_id====" + mContext.getSafeUser().getWowo_id());
        // locktm is sent as the request_code parameter. This call's own code is still 5141255.
        params.put("request_code", locktm + "");
        startHttp("POST", InterfaceAddress.URL_CHECK_ADMIN, params, 5141255);
    }

    /**
     * 请求检查是否可以自动上麦
     */
    private void checkCanAutoUpMic() {
        try {
            // CheckTimeOut records when the check started, and isMicLoading marks a mic request as
            // pending until it is cleared elsewhere.
            CheckTimeOut = System.currentTimeMillis();
            showLoadingDialog(false);
            isMicLoading = true;
            HashMap params = getBaseParams();
            params.put("wowo_id", mContext.getSafeUser().getWowo_id());
            params.put("room_id", room_id);
            params.put("room_type", roomModel.getRoom_type() + "");
            startHttp("POST", InterfaceAddress.URL_CHECK_CAN_AUTO_UPMIC, params, 9879813);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void OpenCloseBossMic(int open_type) {
        showLoadingDialog(false);
        HashMap params = getBaseParams();
        params.put("room_id", room_id);
        params.put("room_type", roomModel.getRoom_type() + "");
        params.put("status", open_type + "");
        startHttp("POST", InterfaceAddress.URL_TURN_BOSS_MIC_ONOFF, params, 1188104);
    }

    //锁麦或解锁麦位
    public void LockAndUnlockMic(int mic_num, int type) {
        showLoadingDialog(false);
        HashMap params = getBaseParams();
        params.put("room_id", room_id);
        params.put("room_type", roomModel.getRoom_type() + "");
        params.put("micnum", mic_num + "");
        params.put("type", type + "");
        startHttp("POST", InterfaceAddress.URL_LOCK_AND_UNLOCK, params, 1188102);
    }


    //获取麦位锁
    private void GetMicLockInfo() {
        HashMap params = getBaseParams();
        params.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.URL_GET_LOCK_MIC, params, 12386197);
    }


    /**
     * Same URL and parameters as checkCanUpBaoMic. Only the request code differs: 8971934 here and
     * 89719341 there.
     */
    private void checkCanUpMic(int mic_num) {
        CheckTimeOut = System.currentTimeMillis();
        showLoadingDialog(false);
        isMicLoading = true;
        HashMap params = getBaseParams();
        params.put("mic_num", "" + mic_num);
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        params.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.URL_CHECK_CAN_UPMIC, params, 8971934);
    }

    private void checkCanUpBaoMic(int mic_num) {
        CheckTimeOut = System.currentTimeMillis();
        showLoadingDialog(false);
        isMicLoading = true;
        HashMap params = getBaseParams();
        params.put("mic_num", "" + mic_num);
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        params.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.URL_CHECK_CAN_UPMIC, params, 89719341);
    }

    /**
     * No loading dialog and no isMicLoading flag here, unlike the check requests.
     */
    private void ConfirmUpMic(int mic_num) {
        //直接告知服务器要上麦
        HashMap params = getBaseParams();
        params.put("mic_num", "" + mic_num);
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        params.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.URL_CONFIRM_UPMIC, params, 8971935);
    }


    private void ReportVIP_SendMfMicFace(String label) {
        //上报VIP
        HashMap params = getBaseParams();
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        params.put("action", "Report_Action_Vip_Send_Micface");
        params.put("opt_label", label);
        params.put("opt_value", "1");
        startHttp("POST", InterfaceAddress.URL_REPORT_SERVICE, params, 189731931);
    }


    /**
     * Sends a down request for another user's seat, with no loading dialog and no isMicLoading
     * flag.
     */
    private void SendDownMicOnLeft(int tmp_microleft, String user_id) {
        LogUtil.e("xxx", "下麦传的麦位号是：：：：" + tmp_microleft);
        HashMap params = getBaseParams();
        params.put("mic_num", "" + tmp_microleft);
        params.put("wowo_id", user_id);
        params.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.URL_DEF_DOWNMIC, params, 89719311);
    }


    /**
     * Sends mic_num -999 plus room_type instead of a seat index. No loading dialog is shown.
     */
    private void SendDownMicLeft() {
        //通知服务器要下麦
        HashMap params = getBaseParams();
        params.put("mic_num", "-999");
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        params.put("room_id", room_id);
        params.put("room_type", roomModel.getRoom_type() + "");
        startHttp("POST", InterfaceAddress.URL_DEF_DOWNMIC, params, 8973672);
    }


    /**
     * Sends the actual seat number and marks a mic request pending, unlike SendDownMicLeft.
     */
    private void SendDownMic(int mic_num) {
        //通知服务器要下麦
        isMicLoading = true;
        showLoadingDialog(false);
        LogUtil.e("xxx", "下麦传的麦位号是：：：：" + mic_num);
        HashMap params = getBaseParams();
        params.put("mic_num", mic_num + "");
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        params.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.URL_DEF_DOWNMIC, params, 8971936);
    }


    private void SendBeDownMic(int mic_num, String user_id) {
        //通知服务器要下麦
        isMicLoading = true;
        showLoadingDialog(false);
        HashMap params = getBaseParams();
        params.put("mic_num", mic_num + "");
        params.put("wowo_id", user_id);
        params.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.URL_DEF_DOWNMIC, params, 8971937);
    }


    /**
     * Going up always goes through a server check first, while going down is requested at once.
     */
    public void ReadyUpMic(int mic_num) {
        //是否可以上麦检查
        checkCanUpMic(mic_num);
    }

    public void ReadyDownMic(int mic_num) {
        SendDownMic(mic_num);
    }

    public void ReadyBeDownMic(int mic_num, String user_id) {
        SendBeDownMic(mic_num, user_id);
    }


    //找到第一个空闲且可用的麦位并请求上麦
    public void ReadyAutoUpMic(boolean isfirst) {
        // Takes the first seat that is empty (is_null 1) and also unlocked, or any empty seat when
        // the user is admin, and stops there. With no such seat, nothing is requested.
        for (int i = 0; i < micPlaceModelList.size(); i++) {
            if (micPlaceModelList.get(i).getIs_null() == 1 &&
                    (micPlaceModelList.get(i).getIs_lock() == 0 || mContext.getSafeUser().getIdentity().equals("admin"))) {
                checkCanUpMic(i);
                return;
            }
        }
    }

    private void SetRoomBlack(String to_wowo) {
        // Uses the activity's own loading dialog rather than the one this dialog shows elsewhere.
        mContext.showLoadingDialog();
        HashMap params = getBaseParams();
        params.put("m_user", mContext.getSafeUser().getWowo_id());
        LogUtil.e("test_admin", "设置房间黑名单：" + "m_user====" + mContext.getSafeUser().getWowo_id());
        params.put("to_user", to_wowo);
        params.put("room_id", room_id);
        LogUtil.e("test_admin", "设置房间黑名单：" + "room_id====" + room_id);
        params.put("status", "1");
        startHttp("POST", InterfaceAddress.SET_ROOM_BLACK, params, 10000499);
    }


    private void SendRoomMsgEvent(String to_wowo, String channel_msg) {
        try {
            // Sent only when the config flag equals 1; any other value skips the request.
            if (mContext.getConfig().getSend_room_msg_event() == 1) {
                HashMap params = getBaseParams();
                params.put("m_wowoid", mContext.getSafeUser().getWowo_id());
                params.put("roomid", room_id);
                params.put("send_wowoid", to_wowo);

                // Falls back to a string resource if reading the identity throws. An off-mic user
                // sends -1.
                String strMicNun = getStrRes(R.string.maiweixinxidiushi);
                try {
                    strMicNun = mContext.getSafeUser().getMic_identity() + "";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                params.put("mic_num", strMicNun);
                params.put("msg_json", channel_msg);
                params.put("msg_time", System.currentTimeMillis() + "");
                // Posted with POST_NO_JM to the room log domain from config rather than a fixed
                // address.
                startHttp("POST_NO_JM", mContext.getConfig().getRoom_log_domain(), params, 110119120);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void CheckMsg(String msgcontent) {
        HashMap params = getBaseParams();
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        params.put("room_id", room_id);
        params.put("msg", msgcontent);
        startHttp("POST_NO_JM", InterfaceAddress.URL_GET_CHECK_MSG, params, 10202220);
    }
}
