package com.lorrotro.sweetchat.ui.dialog.replace_activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.app.HalanApplication;
import com.lorrotro.sweetchat.event.chatroom.GetOutShowDialogEvent;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.model.DanmakuModel;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;
import com.lorrotro.sweetchat.model.chatroom.OneGiftMsgModel;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.model.chatroom.RoomMsgAndPushModel;
import com.lorrotro.sweetchat.model.chatroom.SendGiftModelAll;
import com.lorrotro.sweetchat.model.chatroom.SendGiftToUserModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.ui.adapter.chatroom.MicPlace8Adapter;
import com.lorrotro.sweetchat.ui.adapter.msg.RoomMsgAdapter;
import com.lorrotro.sweetchat.ui.dialog.HOkDialog;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.UtilsHelper;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.lorrotro.sweetchat.utils.msg.RoomMsgUtil;
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedListener;
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedListener;
import com.opensource.svgaplayer.SVGAImageView;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import java.util.ArrayList;
import java.util.List;

/**
 * 语音房
 */
public class HChatRoomDialog
        extends BaseRoomDialog
        implements MqttClientConnectedListener,
        MqttClientDisconnectedListener {

    CheckBox cbMicOnoff;
    CheckBox cbSoundOnoff;
    private List<SendGiftToUserModel> entryModels;
    ImageView ivBg;
    ImageView ivFace;
    ImageView ivLock;
    ImageView ivMusic;
    ImageView ivRoomIcon;
    ImageView ivUpMic;
    private MicPlace8Adapter micPlace8Adapter;
    private RoomMsgAdapter roomMsgAdapter;
    private List<RoomMsgAndPushModel> roomMsgAndPushModelList;
    RecyclerView rvMsg;
    SVGAImageView svgaZj;
    TextView tvOnline;
    TextView tvRoomhot;
    TextView tvRoomname;

    private boolean[] mic_sync_status = new boolean[]{false, false, false, false, false, false, false, false, false, false};

    private List<String> lineup_list = new ArrayList<>();

    private int my_xdz = 0;

    boolean msgIsScrollBottom = true;


    private synchronized void ChannelRunMethod(String sendwowoid, String msg) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    if (msg.equals(getStrRes(R.string.guanlijiesanfangjian))) {
                        new HOkDialog(mContext, mContext.getStrRes(R.string.main_disband_the_room), new DialogOKCallBack() {

                            @Override
                            public void onClickOK() {
                                RealExit();
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        }).show();

                        try {
                            mRtcEngine.leaveChannel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        mRtmChannel.leave(new ResultCallback<Void>() {
                            @Override
                            public void onSuccess(Void arg0) {
                                LogUtil.e("xxx", "RTM离开频道成功");
                            }

                            @Override
                            public void onFailure(ErrorInfo info) {

                            }
                        });


                        mRtmClient.logout(new ResultCallback<Void>() {
                            @Override
                            public void onSuccess(Void arg0) {
                                LogUtil.e("xxx", "RTM主动登出成功");
                            }

                            @Override
                            public void onFailure(ErrorInfo info) {

                            }
                        });
                        return;
                    }
                    SendRoomMsgEvent(sendwowoid, msg);

                    RoomMsgAndPushModel roomMsgAndPushModel;
                    roomMsgAndPushModel = (RoomMsgAndPushModel) BaseJson.parserObject(RoomMsgAndPushModel.class, msg);
                    int msgType = roomMsgAndPushModel.getMsg_type();
                    switch (msgType) {
                        //普通消息缓存至数组
                        case 1:
                            addMsg(roomMsgAndPushModel);
                            break;
                        //普通弹幕消息 播放弹幕至屏幕
                        case 14:
                        case 56:
                            LogUtil.e("zzz", "ROOM_NORMAL_MSG");
                            addMsg(roomMsgAndPushModel);
                            if (roomMsgAndPushModel.isIs_barrage()) {
                                //弹幕消息加热度
                                roomhot += mContext.getConfig().getDanmaku_hot();
                                RefreshHotString();
                                tvRoomhot.setText(UtilsHelper.formatString(roomhot));


                                boolean isTop = ((HalanApplication) mContext.getApplication()).isTop();
                                //只有应用在前台界面，才这么做
                                if (isShowing() && isTop) {
                                    DanmakuModel danmakuModel = new DanmakuModel();
                                    danmakuModel.setContent(roomMsgAndPushModel.getMsg());
                                    danmakuModel.setHead_url(roomMsgAndPushModel.getM_user_info().getIcon_url());
                                    danmakuModel.setIcon_url(roomMsgAndPushModel.getIcon_url());


                                    roomSomeUtil.addImageDanmaku(danmakuModel);
                                } else {
                                    LogUtil.e("test_danmaku", "应用未在前台或者聊天室最小化");
                                }

                            } else {
                                //非弹幕消息加热度
                                roomhot += mContext.getConfig().getMsg_hot();
                                RefreshHotString();
                            }
                            break;
                        case 7:
                            addMsg(roomMsgAndPushModel);
                            break;
                        //用户进入房间 播放至屏幕
                        case 2:
                            LogUtil.e("zzz", "ROOM_COMEING");
                            try {
                                if (roomMsgAndPushModel.getM_user_info().getUser_identity().equals("2") || roomMsgAndPushModel.getM_user_info().getUser_identity().equals("3")) {

                                } else {
                                    addMsg(roomMsgAndPushModel);
                                    ShowComingBanner(roomMsgAndPushModel.getM_user_info());
                                }
                            } catch (Exception e) {
                                addMsg(roomMsgAndPushModel);
                                if (roomMsgAndPushModel.getM_user_info().getWealth_level() >= mContext.getConfig().getCf_icon_show()) {
                                    ShowComingBanner(roomMsgAndPushModel.getM_user_info());
                                }
                            }
                            break;
                        //房间欢迎语消息 播放至屏幕
                        case 15:
                            LogUtil.e("zzz", "ROOM_WELCOME_MSG");
                            addMsg(roomMsgAndPushModel);
                            break;
                        //排麦列表
                        case 52:
                            lineup_list = roomMsgAndPushModel.getLineups();
                            RefreshLineUpUI();
                            break;
                        //有人上麦
                        case 53: {
                            UserModel to_user_info = roomMsgAndPushModel.getTo_user_info();
                            int up_mic_num = roomMsgAndPushModel.getMic_num();
                            if (to_user_info != null && to_user_info.getWowo_id().equals(mContext.getSafeUser().getWowo_id())) {
                                UpMic(up_mic_num);
                            } else if (to_user_info != null) {
                                micPlaceModelList.get(up_mic_num).setIs_leave(false);
                                micPlaceModelList.get(up_mic_num).setIs_null(0);
                                micPlaceModelList.get(up_mic_num).setMic_wowo_id(to_user_info.getWowo_id());
                                micPlaceModelList.get(up_mic_num).setCf_lv(to_user_info.getWealth_level());
                                micPlaceModelList.get(up_mic_num).setZx_lv(to_user_info.getOnline_level());
                                micPlaceModelList.get(up_mic_num).setMl_lv(to_user_info.getCharm_level());
                                micPlaceModelList.get(up_mic_num).setMic_like(0);
                                micPlaceModelList.get(up_mic_num).setMic_nickname(to_user_info.getNickname());
                                micPlaceModelList.get(up_mic_num).setMic_icon(to_user_info.getIcon_url());
                                micPlaceModelList.get(up_mic_num).setMic_token(System.currentTimeMillis());
                                micPlace8Adapter.notifyItemChanged(up_mic_num);
                            }
                            if (to_user_info != null) {
                                RefreshLineUpUI();
                            }
                            break;
                        }
                        case 55:
                            addMsg(roomMsgAndPushModel);
                            break;
                        //喜欢
                        case 24: {
                            LogUtil.e("zzz", "PUSH_LIKE");
                            int like_mic_num = roomMsgAndPushModel.getMic_num();
                            String wowo_id = roomMsgAndPushModel.getTo_user_info().getWowo_id();
                            String old_like_wowoid = roomMsgAndPushModel.getOld_like_wowoid();
                            int old_like_micnum = roomMsgAndPushModel.getOld_like_micnum();
                            String old_like_room_token = roomMsgAndPushModel.getOld_like_room_token();
                            String the_new_like_room_token = roomMsgAndPushModel.getThe_new_like_room_token();
                            String old_mic_token = roomMsgAndPushModel.getOld_mic_token();
                            LogUtil.e("yyy", "喜欢事件：new_micnum==" + like_mic_num);
                            LogUtil.e("yyy", "喜欢事件：new_to_wowoid==" + wowo_id);
                            LogUtil.e("yyy", "喜欢事件：old_wowoid==" + old_like_wowoid);
                            LogUtil.e("yyy", "喜欢事件：old_micnum==" + old_like_micnum);
                            LogUtil.e("yyy", "喜欢事件：old_mic_token==" + old_mic_token);
                            //同一房间内之前喜欢的麦位减一
                            if (the_new_like_room_token.equals(old_like_room_token)
                                    && old_like_micnum != -999
                                    && micPlaceModelList.get(old_like_micnum).getMic_wowo_id().equals(old_like_wowoid)) {
                                micPlaceModelList.get(old_like_micnum).setMic_like(micPlaceModelList.get(old_like_micnum).getMic_like() - 1);
                                micPlace8Adapter.notifyItemChanged(old_like_micnum);
                            }
                            if (micPlaceModelList.get(like_mic_num).getMic_wowo_id().equals(wowo_id)) {
                                micPlaceModelList.get(like_mic_num).setMic_like(micPlaceModelList.get(like_mic_num).getMic_like() + 1);
                                micPlace8Adapter.notifyItemChanged(like_mic_num);
                            }
                            break;
                        }
                        //取消喜欢
                        case 25:
                            LogUtil.e("zzz", "PUSH_NO_LIKE");
                            try {
                                if (micPlaceModelList.get(roomMsgAndPushModel.getMic_num()).getMic_wowo_id().equals(roomMsgAndPushModel.getTo_user_info().getWowo_id())) {
                                    if (micPlaceModelList.get(roomMsgAndPushModel.getMic_num()).getMic_like() > 0) {
                                        micPlaceModelList.get(roomMsgAndPushModel.getMic_num()).setMic_like(micPlaceModelList.get(roomMsgAndPushModel.getMic_num()).getMic_like() - 1);
                                    }
                                    micPlace8Adapter.notifyItemChanged(roomMsgAndPushModel.getMic_num());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        //心动值开关
                        case 26:
                            XDZ_Turn_OnOff = roomMsgAndPushModel.isXdz_turnonoff();
                            for (int i = 0; i < micPlaceModelList.size(); i++) {
                                micPlaceModelList.get(i).setHeart_num(0);
                            }
                            micPlace8Adapter.notifyDataSetChanged();
                            break;
                        //清空全部心动值
                        case 27:
                            for (int i = 0; i < micPlaceModelList.size(); i++) {
                                micPlaceModelList.get(i).setHeart_num(0);
                            }
                            micPlace8Adapter.notifyDataSetChanged();
                            showToast(mContext.getStrRes(R.string.xindongzhiyiqingkong_54096b78740c795edf9fa5c3ff23d168));
                            break;
                        //清空单个麦位心动值
                        case 28:
                            micPlaceModelList.get(roomMsgAndPushModel.getMic_num()).setHeart_num(0);
                            micPlace8Adapter.notifyDataSetChanged();
                            break;
                        //修改房间信息
                        case 29: {
                            RoomModel room_info = roomMsgAndPushModel.getRoom_info();
                            roomModel.setRoom_name(room_info.getRoom_name());
                            roomModel.setRoom_info(room_info.getRoom_info());
                            roomModel.setRoom_theme(room_info.getRoom_theme());
                            roomModel.setPassword(room_info.getPassword());
                            roomModel.setRoom_icon(room_info.getRoom_icon());
                            roomModel.setRoom_bg_name(room_info.getRoom_bg_name());
                            roomModel.setRoom_bg_url(room_info.getRoom_bg_url());
                            if (!StringUtils.isEmpty(roomModel.getPassword())) {
                                ivLock.setVisibility(View.VISIBLE);
                                roomModel.setIs_lock(2);
                            } else {
                                ivLock.setVisibility(View.GONE);
                                roomModel.setIs_lock(1);
                            }
                            LogUtil.e("yyy", "PUSH_CHANGE_ROOMINFO 修改房间信息：房间名==" + roomModel.getRoom_name());
                            LogUtil.e("yyy", "PUSH_CHANGE_ROOMINFO 修改房间信息：房间公告==" + roomModel.getRoom_info());
                            LogUtil.e("yyy", "PUSH_CHANGE_ROOMINFO 修改房间信息：房间主题==" + roomModel.getRoom_theme());
                            LogUtil.e("yyy", "PUSH_CHANGE_ROOMINFO 修改房间信息：房间密码==" + roomModel.getPassword());
                            LogUtil.e("yyy", "PUSH_CHANGE_ROOMINFO 修改房间信息：房间音质==" + roomModel.getMusic_quality());
                            LogUtil.e("yyy", "PUSH_CHANGE_ROOMINFO 修改房间信息：房间封面==" + roomModel.getRoom_icon());
                            LogUtil.e("yyy", "PUSH_CHANGE_ROOMINFO 修改房间信息：房间背景名==" + roomModel.getRoom_bg_name());
                            LogUtil.e("yyy", "PUSH_CHANGE_ROOMINFO 修改房间信息：房间背景URL==" + roomModel.getRoom_bg_url());
                            GlideUtils.loadRoundImage(mContext, roomModel.getRoom_icon(), ivRoomIcon, SizeUtils.dp2px(4.0F));
                            tvRoomname.setText(roomModel.getRoom_name());
                            ChangeRoomBg(ivBg);
                            break;
                        }
                        //机器人进入 在线人数+1
                        case 43:
                            LogUtil.e("zzz", "ROBOT_COMEING");
                            roomModel.setRobot_num(roomModel.getRobot_num() + 1);
                            roomModel.setOnline(roomModel.getOnline() + 1);
                            tvOnline.setText("" + roomModel.getOnline());
                            addMsg(roomMsgAndPushModel);
                            break;
                        //机器人离开 不播放文字 在线人数-?
                        case 44:
                            roomModel.setOnline(roomModel.getOnline() - roomMsgAndPushModel.getRobot_leave_num());
                            roomModel.setRobot_num(roomModel.getRobot_num() - roomMsgAndPushModel.getRobot_leave_num());
                            if (roomModel.getRobot_num() > 0) {
                                roomModel.setRobot_num(roomModel.getRobot_num() - 1);
                            } else {
                                roomModel.setRobot_num(0);
                            }
                            if (roomModel.getOnline() >= 0) {
                                tvOnline.setText("" + roomModel.getOnline());
                            } else {
                                roomModel.setOnline(0);
                                tvOnline.setText("0");
                            }
                            break;
                        //关闭公屏消息
                        case 45: {
                            Screen_Msg_Turn_OnOff = false;
                            msgIsScrollBottom = true;
                            try {
                                ((LinearLayoutManager) rvMsg.getLayoutManager()).setStackFromEnd(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            roomMsgAndPushModelList.clear();
                            roomMsgAdapter.setNewData(roomMsgAndPushModelList);
                            RoomMsgAndPushModel closeTip = new RoomMsgAndPushModel();
                            closeTip.setMsg_type(888);
                            closeTip.setMsg(mContext.getStrRes(R.string.gongpingxiaoxiyiguan_8c42b845992f0f991ed9614d82dae1b4));
                            addMsg(closeTip);
                            break;
                        }
                        //打开公屏消息
                        case 46: {
                            Screen_Msg_Turn_OnOff = true;
                            msgIsScrollBottom = true;
                            addMsg(RoomMsgUtil.GetRoomMsgBean_Green_Notice(mContext.getSafeUser()));
                            if (!StringUtils.isEmpty(room_notice)) {
                                addMsg(RoomMsgUtil.GetRoomMsgBean_Notice(mContext.getSafeUser(), room_notice));
                            }
                            RoomMsgAndPushModel openTip = new RoomMsgAndPushModel();
                            openTip.setMsg_type(888);
                            openTip.setMsg(mContext.getStrRes(R.string.gongpingxiaoxiyidaka_ddfac2775bfd6ca7872c40b51de35b20));
                            addMsg(openTip);
                            break;
                        }
                        //麦位开关麦
                        case 47: {
                            MicPlaceModel state_micplace_info = roomMsgAndPushModel.getChange_micplace_info();
                            int state_mic_num = roomMsgAndPushModel.getMic_num();
                            if (state_mic_num == mContext.getSafeUser().getMic_identity()) {
                                if (state_micplace_info.getMic_state() == 1) {
                                    setMicStatus(!cbMicOnoff.isChecked());
                                    if (cbMicOnoff.isChecked()) {
                                        showToast(mContext.getStrRes(R.string.ninxianzaikeyishuohu_e71f6b799ad819a6495e6b8865e6f5cf));
                                    }
                                } else {
                                    setMicStatus(true);
                                }
                            }
                            micPlaceModelList.get(state_mic_num).setMic_state(state_micplace_info.getMic_state());
                            micPlace8Adapter.notifyItemChanged(state_mic_num);
                            break;
                        }
                        //麦位锁
                        case 48: {
                            MicPlaceModel lock_micplace_info = roomMsgAndPushModel.getChange_micplace_info();
                            int lock_mic_num = roomMsgAndPushModel.getMic_num();
                            micPlaceModelList.get(lock_mic_num).setIs_lock(lock_micplace_info.getIs_lock());
                            micPlace8Adapter.notifyItemChanged(lock_mic_num);
                            break;
                        }

                        //送礼物 播放礼物动画 播放横幅动画
                        case 49: {

                            SendGiftModelAll sendGiftModelAll = roomMsgAndPushModel.getSendGiftModelAll();

                            UserModel userModel = new UserModel();
                            userModel.setWowo_id(sendGiftModelAll.getM_wowoid());
                            userModel.setNickname(sendGiftModelAll.getM_nickname());

                            if (entryModels != null) {
                                //暂存
                                String zjm_nickname = sendGiftModelAll.getM_nickname();
                                String zjm_icon_url = sendGiftModelAll.getM_icon_url();
                                List<SendGiftToUserModel> zjmModels = sendGiftModelAll.getSendGiftToUserModels();
                                if (zjmModels != null) {
                                    if (zjmModels.size() > 0) {
                                        for (SendGiftToUserModel m : zjmModels) {
                                            m.setM_nickname(zjm_nickname);
                                            m.setM_icon_url(zjm_icon_url);
                                            entryModels.add(m);
                                        }
                                    }
                                }
                                goEntry();
                            }


                            //播放礼物横幅动画
                            GoSendGiftStart(roomMsgAndPushModel.getSendGiftModelAll());

                            for (int i = 0; i < sendGiftModelAll.getSendGiftToUserModels().size(); i++) {
                                //礼物热点数值计算
                                roomhot += sendGiftModelAll.getGiftnum() * sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getInc_hot();
                            }
                            RefreshHotString();

                            for (int i = 0; i < sendGiftModelAll.getSendGiftToUserModels().size(); i++) {

                                //判断礼物是否是发送给我的，然后计算自己的心动值
                                if (sendGiftModelAll.getSendGiftToUserModels().get(i).getTo_wowoid().equals(mContext.getSafeUser().getWowo_id())) {
                                    //判断礼物大小是否达到进场SVGA大小
                                    roomSomeUtil.check_small_gift(sendGiftModelAll.getSendGiftToUserModels().get(i));

                                    //只有可叠加的礼物才可以添加心动值
                                    //判断是否是可叠加礼物 use_account -1不可叠加 2可叠加金币 1可叠加钻石
                                    if (sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getUse_account() == 2 || sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getUse_account() == 1) {
                                        my_xdz += sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getInc_charm() * sendGiftModelAll.getGiftnum();
                                    }
                                }
                                //判断礼物对方是否在麦位
                                int micnum = sendGiftModelAll.getSendGiftToUserModels().get(i).getMicnum();

                                if (XDZ_Turn_OnOff) {
                                    //判断是否是可叠加礼物 use_account -1不可叠加 2可叠加金币 1可叠加钻石
                                    if (sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getUse_account() == 2 || sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getUse_account() == 1) {
                                        //给麦位加心动值的操作
                                        for (int j = 0; j < micPlaceModelList.size(); j++) {

                                            if (sendGiftModelAll.getSendGiftToUserModels().get(i).getTo_wowoid().equals(micPlaceModelList.get(j).getMic_wowo_id())) {
                                                micPlaceModelList.get(j).setHeart_num(micPlaceModelList.get(j).getHeart_num() + sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getInc_charm() * sendGiftModelAll.getGiftnum());
                                            }
                                        }
                                    }
                                }

                                //开始设置麦位显示的最高礼物
                                if (sendGiftModelAll.getSendGiftToUserModels().get(i).getMicnum() != -999) {
                                    try {

                                        if (!StringUtils.isEmpty(micPlaceModelList.get(micnum).getGift_icon())) {
                                            //有了最高价值礼物
                                            //比较当前最高礼物和新礼物价值哪个大，如果大于旧的就设置当前礼物
                                            //比较基准是礼物价值+礼物类型*10000
                                            int oldpmg = micPlaceModelList.get(micnum).getGift_price() + micPlaceModelList.get(micnum).getGift_type() * 10000;
                                            int newpmg = 0;
                                            newpmg = sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getPrice() + sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getUse_account() * 10000;
                                            LogUtil.e("xxx", "麦位" + micnum + "   原始礼物价值+礼物类型 * 10000===" + oldpmg);
                                            LogUtil.e("xxx", "麦位" + micnum + "   新礼物价值+礼物类型 * 10000===" + newpmg);
                                            //旧礼物<新礼物，才成为新的最高价值礼物，一样则保留旧的礼物
                                            if (oldpmg < newpmg) {
                                                micPlaceModelList.get(micnum).setGift_icon(sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getGift_small_img());
                                                micPlaceModelList.get(micnum).setGift_price(sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getPrice());
                                                micPlaceModelList.get(micnum).setGift_type(sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getUse_account());
                                                LogUtil.e("测试礼物，老的价值小于新的，重新赋值");
                                            }
                                        } else {
                                            //本来就是空的 直接赋值
                                            micPlaceModelList.get(micnum).setGift_icon(sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getGift_small_img());
                                            micPlaceModelList.get(micnum).setGift_price(sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getPrice());
                                            micPlaceModelList.get(micnum).setGift_type(sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getUse_account());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                micPlace8Adapter.notifyItemChanged(micnum);
                            }


                            //开始在聊天框最新显示礼物动画
                            try {
                                if (sendGiftModelAll.getSendGiftToUserModels().size() > 0) {
                                    oneGiftMsgModel = new OneGiftMsgModel();
                                    oneGiftMsgModel.setMsg_type(0);
                                    oneGiftMsgModel.setM_nickname(sendGiftModelAll.getM_nickname());
                                    oneGiftMsgModel.setTo_num(sendGiftModelAll.getSendGiftToUserModels().size());
                                    oneGiftMsgModel.setTo_nickname(sendGiftModelAll.getSendGiftToUserModels().get(0).getTo_nickname());
                                    if (sendGiftModelAll.getSendGiftToUserModels().get(0).getGiftModel().getIs_random_gift() == 1) {
                                        //是随机礼物
                                        oneGiftMsgModel.setGift_name(sendGiftModelAll.getSendGiftToUserModels().get(0).getGiftModel().getOld_gift_name());
                                        oneGiftMsgModel.setGift_num(sendGiftModelAll.getGiftnum());
                                        oneGiftMsgModel.setGift_small_icon(sendGiftModelAll.getSendGiftToUserModels().get(0).getGiftModel().getOld_gift_small_img());
                                    } else {
                                        //非随机礼物
                                        oneGiftMsgModel.setGift_name(sendGiftModelAll.getSendGiftToUserModels().get(0).getGiftModel().getGift_name());
                                        oneGiftMsgModel.setGift_num(sendGiftModelAll.getGiftnum());
                                        oneGiftMsgModel.setGift_small_icon(sendGiftModelAll.getSendGiftToUserModels().get(0).getGiftModel().getGift_small_img());
                                    }
                                    roomSomeUtil.RefreshNewGiftMsg(oneGiftMsgModel);
                                }
                            } catch (Exception x) {
                                x.printStackTrace();
                            }

                            LogUtil.e("test_tx", "接收到送礼物事件，准备播放礼物特效：" + sendGiftModelAll.getSendGiftToUserModels().get(0).getGiftModel().getGif_id());

                            if (isShowing()) {
                                LogUtil.e("test_tx", "当前处于show状态，可以播放");
                                List<String> anim_list = new ArrayList<>();

                                //去重后加入特效列表
                                for (int i = 0; i < sendGiftModelAll.getSendGiftToUserModels().size(); i++) {
                                    if (!StringUtils.isEmpty(sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getGif_id())) {
                                        boolean exsit = false;


                                        for (int w = 0; w < anim_list.size(); w++) {
                                            try {
                                                if (anim_list.get(w).equals(sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getGif_id())) {
                                                    exsit = true;
                                                }
                                            } catch (Exception x) {
                                                x.printStackTrace();
                                            }
                                        }

                                        if (!exsit) {
                                            anim_list.add(sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getGif_id());
                                        }
                                    }

                                }

                                LogUtil.e("test_tx", "最终礼物的特效列表为：" + anim_list.toString());


                                for (int ani = 0; ani < anim_list.size(); ani++) {
                                    AddPlayGiftAnimList(anim_list.get(ani));
                                }
                            }


                            break;
                        }

                        //座驾动画
                        case 33:
                            try {
                                String zj_id = roomMsgAndPushModel.getZj_id();
                                if (!StringUtils.isEmpty(zj_id)) {
                                    LogUtil.e("zj", "接收到播放座驾动画事件");
                                    LogUtil.e("zj", "SVGA_IS_PLAY==" + SVGA_IS_PLAY);
                                    if (SVGA_IS_PLAY) {
                                        ZjAnimList.add(zj_id);
                                    } else {
                                        ZjAnimList.add(zj_id);
                                        SVGA_IS_PLAY = true;
                                        svgaZj.setVisibility(View.VISIBLE);
                                        RecursionPlayZjAnim();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 58:
                            addMsg(roomMsgAndPushModel);
                            break;
                        case 60:
                            addMsg(roomMsgAndPushModel);
                            break;
                        //锁麦位
                        case 39:
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (roomMsgAndPushModel.getMic_num() == -1) {
                                            //直接就是全麦
                                            for (int i = 0; i < micPlaceModelList.size(); i++) {
                                                micPlaceModelList.get(i).setIs_lock(1);
                                            }
                                            micPlace8Adapter.notifyDataSetChanged();
                                        } else {
                                            micPlaceModelList.get(roomMsgAndPushModel.getMic_num()).setIs_lock(1);
                                            micPlace8Adapter.notifyDataSetChanged();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            break;
                        //踢出房间
                        case 22:
                            LogUtil.e("zzz", "PUSH_ALL_GET_OUT");
                            if (roomMsgAndPushModel.getTo_user_info().getWowo_id().equals(mContext.getSafeUser().getWowo_id())) {
                                EventUtil.post(new GetOutShowDialogEvent());
                                RealExit();
                            }
                            break;
                        case 18: {
                            LogUtil.e("zzz", "PUSH_SYNC_MIC_PLACE_INFO");
                            MicPlaceModel change_micplace_info = roomMsgAndPushModel.getChange_micplace_info();
                            int mic_num = roomMsgAndPushModel.getMic_num();
                            try {
                                mic_sync_status[mic_num] = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                //清空该用户原来所在的麦位
                                String replace_wowoid = change_micplace_info.getMic_wowo_id();

                                for (int i = 0; i < micPlaceModelList.size(); i++) {
                                    if (micPlaceModelList.get(i).getIs_null() == 0) {
                                        if (micPlaceModelList.get(i).getMic_wowo_id().equals(replace_wowoid)) {
                                            micPlaceModelList.get(i).setIs_null(1);
                                            micPlaceModelList.get(i).setMic_icon("");
                                            micPlaceModelList.get(i).setGift_icon("");
                                            micPlaceModelList.get(i).setMic_wowo_id("");
                                            micPlaceModelList.get(i).setCf_lv(0);
                                            micPlaceModelList.get(i).setMl_lv(0);
                                            micPlaceModelList.get(i).setZx_lv(0);
                                            micPlaceModelList.get(i).setMic_nickname("");
                                            micPlaceModelList.get(i).setIs_leave(false);
                                            micPlaceModelList.get(i).setHeart_num(0);
                                            micPlaceModelList.get(i).setMic_token(System.currentTimeMillis());
                                            micPlace8Adapter.notifyItemChanged(i);
                                        }
                                    }
                                }

                                LogUtil.e("xxx", "接收到麦位需要更新的昵称：" + change_micplace_info.getMic_nickname());
                                //替换、赋值
                                micPlaceModelList.set(mic_num, change_micplace_info);
                                //刷新布局
                                micPlace8Adapter.notifyItemChanged(mic_num);

                                String ROOM_LIKE_INFO = SharedPreferencesUtils.getParam(mContext, "ROOM_LIKE_INFO_" + roomModel.getRoom_id(), "").toString();
                                String[] temp_like = ROOM_LIKE_INFO.split("###");
                                String old_wowoid_like = "";
                                String old_room_begin_time = "";

                                try {
                                    old_wowoid_like = temp_like[0];
                                } catch (Exception v) {
                                }

                                try {
                                    old_room_begin_time = temp_like[2];
                                } catch (Exception v) {
                                }


                                try {
                                    if (old_wowoid_like.equals(change_micplace_info.getMic_wowo_id())) {
                                        if (old_room_begin_time.equals(roomModel.getBegin_time())) {
                                            //配置表清
                                            SharedPreferencesUtils.setParam(mContext, "ROOM_LIKE_INFO_" + room_id, "");
                                        }
                                    }
                                    if (mic_num == mContext.getSafeUser().getMic_identity()) {
                                        //是下给自己的
                                        if (change_micplace_info.getMic_state() == 1) {
                                            //是开麦的
                                            setMicStatus(!cbMicOnoff.isChecked());
                                            cbMicOnoff.isChecked();
                                        } else {
                                            //必须关麦
                                            setMicStatus(true);
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                if (!mContext.getSafeUser().getIdentity().equals("master")) {
                                    boolean Master_is_leave = true;
                                    for (int i = 0; i < micPlaceModelList.size(); i++) {
                                        if (micPlaceModelList.get(i).getMic_wowo_id().equals(mContext.getSafeUser().getWowo_id())) {

                                            Master_is_leave = false;

                                        }
                                    }

                                    if (Master_is_leave) {

                                        mContext.getSafeUser().setMic_identity(-1);
                                        mContext.setUser(mContext.getSafeUser());
                                        //设置拉流端角色为观众
                                        MicClientRole = 2;
                                        mRtcEngine.setClientRole(MicClientRole);
                                        cbSoundOnoff.setChecked(cbSoundOnoff.isChecked());
                                        cbMicOnoff.setChecked(false);

                                        ivFace.setVisibility(View.GONE);
                                        ivMusic.setVisibility(View.GONE);

                                        cbMicOnoff.setVisibility(View.GONE);
                                        ivUpMic.setVisibility(View.VISIBLE);

                                        setMicStatus(true);
                                        RefreshLineUpUI();
                                    }
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                        //麦位表情
                        case 37:
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (StringUtils.isEmpty(roomMsgAndPushModel.getMicFaceModel().getMic_face_img_url()) == false && roomMsgAndPushModel.getMicFaceModel().getIs_random() == 1) {

                                        RoomMsgAndPushModel roomMsgAndPushModel1 = new RoomMsgAndPushModel();
                                        roomMsgAndPushModel1.setM_user_info(roomMsgAndPushModel.getM_user_info());
                                        roomMsgAndPushModel1.setMicFaceModel(roomMsgAndPushModel.getMicFaceModel());
                                        roomMsgAndPushModel1.setMsg_type(57);

                                        startMicFaceAnim(roomMsgAndPushModel.getMicFaceModel(), roomMsgAndPushModel.getMic_num(), roomMsgAndPushModel1);
                                    } else if (StringUtils.isEmpty(roomMsgAndPushModel.getMicFaceModel().getS_micface()) == false) {

                                        String mianju_type = roomMsgAndPushModel.getMicFaceModel().getS_micface();
                                        switch (mianju_type) {
                                            case "lhj":
                                                RoomMsgAndPushModel roomMsgAndPushModel1 = new RoomMsgAndPushModel();
                                                roomMsgAndPushModel1.setM_user_info(roomMsgAndPushModel.getM_user_info());
                                                roomMsgAndPushModel1.setMicFaceModel(roomMsgAndPushModel.getMicFaceModel());
                                                roomMsgAndPushModel1.setMsg_type(62);

                                                startMicFaceAnim(roomMsgAndPushModel.getMicFaceModel(), roomMsgAndPushModel.getMic_num(), roomMsgAndPushModel1);
                                                break;
                                        }
                                    } else {
                                        startMicFaceAnim(roomMsgAndPushModel.getMicFaceModel(), roomMsgAndPushModel.getMic_num());
                                    }
                                }
                            });
                            break;
                        case 3000:
                            try {
                                SendGiftModelAll sendGiftModelAll1 = roomMsgAndPushModel.getSendGiftModelAll();
                                if (sendGiftModelAll1 != null) {
                                    List<SendGiftToUserModel> list = sendGiftModelAll1.getSendGiftToUserModels();
                                    if (list != null) {
                                        if (list.size() > 0) {
                                            for (int i = 0; i < list.size(); i++) {
                                                SendGiftToUserModel sendGiftToUserModel = list.get(i);
                                                //接收者在麦上才播放
                                                if (sendGiftToUserModel.getMicnum() != 999 && sendGiftToUserModel.getMicnum() != -999) {
                                                    String user_wowoid = sendGiftToUserModel.getTo_wowoid();
                                                    if (user_wowoid.equals(micPlaceModelList.get(sendGiftToUserModel.getMicnum()).getMic_wowo_id())) {
                                                        //播放动画
                                                        startMicFaceAnim(sendGiftToUserModel.getMagicModel(), sendGiftToUserModel.getMicnum());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * true 关麦，false 开麦
     */
    public void setMicStatus(boolean mute) {
        if (!mute) {
            try {
                if (mContext.getConfig().getSet_mic_state_good() == 1) {
                    MicClientRole = 1;
                    mRtcEngine.setClientRole(MicClientRole);
                    mRtcEngine.adjustRecordingSignalVolume(200);
                } else {
                    mRtcEngine.adjustRecordingSignalVolume(200);
                }
            } catch (Exception e) {
                e.printStackTrace();
                MicClientRole = 1;
                mRtcEngine.setClientRole(MicClientRole);
                mRtcEngine.adjustRecordingSignalVolume(200);
            }
        } else {
            try {
                if (mContext.getConfig().getSet_mic_state_good() == 1) {
                    MicClientRole = 2;
                    mRtcEngine.setClientRole(MicClientRole);
                } else {
                    mRtcEngine.adjustRecordingSignalVolume(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                MicClientRole = 2;
                mRtcEngine.setClientRole(MicClientRole);
                mRtcEngine.adjustRecordingSignalVolume(0);
            }
        }
    }

}
