package com.lorrotro.sweetchat.ui.dialog.replace_activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.event.chatroom.SendWelcomeMsgEvent;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;
import com.lorrotro.sweetchat.model.chatroom.Rank3Model;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.model.chatroom.RoomMsgAndPushModel;
import com.lorrotro.sweetchat.ui.adapter.chatroom.MicPlace8Adapter;
import com.lorrotro.sweetchat.ui.adapter.chatroom.RoomOnline5Adapter;
import com.lorrotro.sweetchat.ui.adapter.msg.RoomMsgAdapter;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.lorrotro.sweetchat.utils.msg.RoomMsgUtil;
import com.lorrotro.sweetchat.widget.MyLinearLayoutManager;
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedListener;
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedListener;
import java.util.ArrayList;
import java.util.List;

public class HChatRoomDialog extends BaseRoomDialog implements MqttClientConnectedListener, MqttClientDisconnectedListener {
    RecyclerView rvMsg;
    TextView ivMoreMsg;
    RecyclerView rvMicPlace;
    RecyclerView rvOnline5;
    ImageView ivRoomIcon;
    private MicPlace8Adapter micPlace8Adapter;
    private RoomOnline5Adapter online5Adapter;
    private List<Rank3Model> rank3Models;
    private List<RoomMsgAndPushModel> roomMsgAndPushModelList;

    private int mic_all_num = 10;
    private RoomMsgAdapter roomMsgAdapter;


    //是否留在底部，默认是true;
    boolean msgIsScrollBottom = true;
    //键盘是否显示
    private boolean keyBoardIsShow = false;

    int shutdown_time = 180 * 1000;
    boolean isNeedNewRoom = false;
    String old_roomid = "";
    String is_new_roomid = "";

    public void initParam() {
        LogUtil.e("xxx","得到的房间信息："+room_info_json);
        roomModel = (RoomModel) BaseJson.parserObject(RoomModel.class, room_info_json);

        LogUtil.e("xxx","房间信息：房间ID=="+roomModel.getRoom_id());
        LogUtil.e("xxx","房间信息：房主ID=="+roomModel.getMasterid());
        LogUtil.e("xxx","房间信息：房间名=="+roomModel.getRoom_name());
        LogUtil.e("xxx","房间信息：玩法公告=="+roomModel.getRoom_info());
        LogUtil.e("xxx","房间信息：房间主题=="+roomModel.getRoom_theme());
        LogUtil.e("xxx","房间信息：房间token=="+roomModel.getBegin_time());

        LogUtil.e("xxx","房间信息--管理员IDS："+roomModel.getAdmin_id_new());

        // Resets the role to normal first so a role left over from an earlier room does not carry
        // into this one. The real role is set further down.
        mContext.getSafeUser().setIdentity("nomal");
        mContext.setUser(mContext.getSafeUser());

        room_id = roomModel.getRoom_id();
        GlideUtils.loadRoundImage(mContext,roomModel.getRoom_icon(), ivRoomIcon,SizeUtils.dp2px(4));


        try {
            master_id = roomModel.getMasterid();

        } catch (Exception e) {
            e.printStackTrace();
        }
        room_notice = roomModel.getRoom_info();

        // Clears the room-switch state on every init.
        isNeedNewRoom = false;
        old_roomid = "";
        is_new_roomid = "";
        // Admin ids must be loaded before the role check below, which reads admin_ids.
        initAdminIds(roomModel.getAdmin_id_new());

        long now_shutdowntime = System.currentTimeMillis();

        long old_shutdowntime = 0;
        try {
            old_shutdowntime = Long.parseLong(SharedPreferencesUtils.getParam(mContext, "SHUTDOWN_EVENT_" + room_id, "0").toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("yyy", "now_time==" + now_shutdowntime);
        LogUtil.e("yyy", "old_shutdowntime==" + old_shutdowntime);

        // A timestamp is stored per room under "SHUTDOWN_EVENT_" plus the room id. If more than
        // shutdown_time (180000 ms) has passed since then, screen messages may be sent. Otherwise
        // the remaining time is resumed. For example, a timestamp stored 100 s ago resumes with
        // 180000 - 100000 = 80000 ms. If the stored value is missing or unparsable,
        // old_shutdowntime stays 0, so the elapsed time is huge and sending is allowed.
        if ((now_shutdowntime - old_shutdowntime) > shutdown_time) {
            CanSendScreenMsg = true;
        } else {
            ContinueShutdown(shutdown_time - (int) (now_shutdowntime - old_shutdowntime));
        }


        LogUtil.e("xxx", "mContext.getSafeUser().getWowo_id()==" + mContext.getSafeUser().getWowo_id() + "   room_id==" + room_id);
        // The master check comes first, so a master who is also listed as an admin still gets the
        // master role.
        if (mContext.getSafeUser().getWowo_id().equals(master_id)) {
            mContext.getSafeUser().setIdentity("master");
        } else if (admin_ids.contains(mContext.getSafeUser().getWowo_id())) {
            mContext.getSafeUser().setIdentity("admin");
        } else {
            mContext.getSafeUser().setIdentity("nomal");
        }
        mContext.setUser(mContext.getSafeUser());

        // Builds mic_all_num (10) empty places numbered 0 to 9. Their nicknames read 1 to 10 until
        // someone takes the place. With the 5-column grid they fill two rows.
        micPlaceModelList = new ArrayList<>();
        for (int i = 0; i < mic_all_num; i++) {
            MicPlaceModel micPlaceModel = new MicPlaceModel();
            micPlaceModel.setMic_num(i);
            micPlaceModel.setIs_null(1);
            micPlaceModel.setIs_leave(false);
            micPlaceModel.setMic_icon("");
            micPlaceModel.setGift_icon("");
            micPlaceModel.setMic_nickname((i + 1) + "");
            micPlaceModelList.add(micPlaceModel);
        }


        roomMsgAndPushModelList = new ArrayList<>();
    }

    private void addMsg(RoomMsgAndPushModel roomMsgAndPushModel) {
        //简单做个处理，最多100条

        try {
            // Type 1 messages are dropped when the config's show_notice is "0". If that check
            // throws, the message is kept.
            if (roomMsgAndPushModel.getMsg_type() == 1) {
                if (mContext.getConfig().getShow_notice().equals("0")) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //消息超过6条之后，改为从底部开始排列
        try {
            // The size is checked before the new message is added. Stacking from the end therefore
            // begins with the 8th message, when 7 are already held.
            if (roomMsgAndPushModelList.size() > 6) {
                if ( !((LinearLayoutManager) rvMsg.getLayoutManager()).getStackFromEnd()) {
                    ((LinearLayoutManager) rvMsg.getLayoutManager()).setStackFromEnd(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Type 888 messages are added even while the public screen is turned off.
            if (Screen_Msg_Turn_OnOff||roomMsgAndPushModel.getMsg_type()==888) {
                //当公屏消息开启，或者msgtype是公屏消息关闭说明的时候，才将消息加入到消息列表
                LogUtil.e("test_msg", "当公屏消息开启，或者msgtype是公屏消息关闭说明的时候，才将消息加入到消息列表");

                roomMsgAndPushModelList.add(roomMsgAndPushModel);
                // Drops the oldest entry, so the list never holds more than 100 messages.
                if (roomMsgAndPushModelList.size() > 100) {
                    roomMsgAndPushModelList.remove(0);
                }
                roomMsgAdapter.setNewData(roomMsgAndPushModelList);
                //如果当前聊天墙是在底部，则滚动到底部，否则就提示有新消息

                if (msgIsScrollBottom) {
                    try{
                        // The index is read when the delayed task runs, so it targets the last
                        // item at that moment.
                        rvMsg.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    rvMsg.smoothScrollToPosition(roomMsgAdapter.getData().size() - 1);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }, 300);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    ivMoreMsg.setVisibility(View.GONE);
                } else {
                    // The new-message hint only appears when the list is not at the bottom and the
                    // keyboard is hidden.
                    if (keyBoardIsShow==false){
                        ivMoreMsg.setVisibility(View.VISIBLE);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void initAdapter() {
        //麦位
        micPlace8Adapter = new MicPlace8Adapter(mContext, micPlaceModelList, roomModel,this);
        GridLayoutManager gridLayoutManager8 = new GridLayoutManager(mContext, 5);
        rvMicPlace.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(4)));
        rvMicPlace.setLayoutManager(gridLayoutManager8);
        rvMicPlace.setAdapter(micPlace8Adapter);

        //在线用户
        online5Adapter = new RoomOnline5Adapter(mContext, rank3Models);
        LinearLayoutManager gridLayoutManager5 = new LinearLayoutManager(mContext);
        gridLayoutManager5.setOrientation(RecyclerView.HORIZONTAL);
        rvOnline5.addItemDecoration(new SpaceItemDecoration(0, SizeUtils.dp2px(6), 0, 0));
        rvOnline5.setLayoutManager(gridLayoutManager5);
        rvOnline5.setAdapter(online5Adapter);

        //公屏消息
        roomMsgAdapter = new RoomMsgAdapter(mContext, roomMsgAndPushModelList,this);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(mContext);

        rvMsg.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(10)));
        rvMsg.setLayoutManager(linearLayoutManager);
        rvMsg.setAdapter(roomMsgAdapter);
        micPlace8Adapter.bindToRecyclerView(rvMicPlace);
        // Both starting messages pass through addMsg, so the screen on/off filter applies to them
        // too. This needs roomMsgAdapter and rvMsg set up first. The notice is added only when it
        // is not empty.
        addMsg(RoomMsgUtil.GetRoomMsgBean_Green_Notice(mContext.getSafeUser()));//顺序第一条：绿色欢迎语
         if(!StringUtils.isEmpty(room_notice)){
            addMsg(RoomMsgUtil.GetRoomMsgBean_Notice(mContext.getSafeUser(),room_notice));// 顺序第二条：公告信息
        }


        roomMsgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.e("房间测试", "点击欢迎按钮");

                // The flag is cleared before setNewData rebinds the list, so the welcome button
                // stays hidden.
                roomMsgAndPushModelList.get(position).setIs_new_coming(false);
                view.setVisibility(View.GONE);
                EventUtil.post(new SendWelcomeMsgEvent(roomMsgAndPushModelList.get(position).getM_user_info()));
                roomMsgAdapter.setNewData(roomMsgAndPushModelList);
            }
        });
    }


}
