package com.lorrotro.sweetchat.ui.dialog.replace_activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.event.CloseEggHomeEvent;
import com.lorrotro.sweetchat.event.EndFlagEvent;
import com.lorrotro.sweetchat.event.EndPokerGameEvent;
import com.lorrotro.sweetchat.event.GameDiceEndEvent;
import com.lorrotro.sweetchat.event.GamePlateEndEvent;
import com.lorrotro.sweetchat.event.GameTenEndEvent;
import com.lorrotro.sweetchat.event.LongClickAtEvnet;
import com.lorrotro.sweetchat.event.RotateEndEvent;
import com.lorrotro.sweetchat.model.BannerMsgInRoomGift;
import com.lorrotro.sweetchat.model.LinkSendModel;
import com.lorrotro.sweetchat.model.LongClickInfoModel;
import com.lorrotro.sweetchat.room.box.view.BoxLayout;
import com.lorrotro.sweetchat.room.dice.view.DiceLayout;
import com.lorrotro.sweetchat.room.plate.view.PlateLayout;
import com.lorrotro.sweetchat.room.turn.view.TurnLayout;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.DialogManagerUtil;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SoftKeyBoardListener;
import com.lorrotro.sweetchat.utils.UtilsHelper;
import com.lorrotro.sweetchat.utils.msg.RoomMsgUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.hivemq.client.mqtt.MqttClient;
import com.hivemq.client.mqtt.datatypes.MqttQos;
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedContext;
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedListener;
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedContext;
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedListener;
import com.hivemq.client.mqtt.mqtt3.Mqtt3AsyncClient;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HChatRoomDialog extends BaseRoomDialog implements MqttClientConnectedListener, MqttClientDisconnectedListener
{
    private Mqtt3AsyncClient mqtt_client;
    private int noviceType;


    TextView ivGuanzhu;
    ImageView ivMusic;
    TextView tvRoomhot;
    ImageView ivUpMic;
    CheckBox cbMicOnoff;
    CheckBox cbSoundOnoff;
    TextView tvRankPoint;
    RelativeLayout rlBtnSetting;
    ImageView ivAdminMenu;
    RelativeLayout rlInput;
    EditText etMsg;
    RelativeLayout rlComing;

    RelativeLayout rlGame;
    TextView tvGameSmall;


    PlateLayout plGamePlate;

    DiceLayout dlGameDice;

    BoxLayout blGameBox;

    TurnLayout tlGameTurn;

    Timer reConnTimer;// 断线重连定时器

    ReConnectionTask reConnTask;// 断线重连任务

    private List<String> lineup_list = new ArrayList<>();

    List<LongClickInfoModel> longClickInfoList = new ArrayList<>();

    public class ReConnectionTask extends TimerTask
    {

        @Override
        public void run()
        {
            Log.e("mq", "开始执行断线重连任务...");
            initMqtt();
        }
    }

    private boolean isExit = false;// 出去标记， true:退出房间，销毁连接，重连任务不执行；false: 没有退出房间，打开重连任务
    private boolean isDisconnected = false;// 断线标记， true:MQTT断线中；false:MQTT正常

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            try
            {
                View v = getCurrentFocus();
                if (isShouldHideKeyboard(v, ev))
                {
                    SoftKeyBoardListener.HideSoftKeyboard(etMsg);

                    rlInput.setVisibility(View.GONE);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideKeyboard(View view, MotionEvent event) {
        if (view != null && view instanceof EditText) {
            int[] location = { 0, 0 };
            view.getLocationInWindow(location);
            int leftTop[] = location;
            //获取输入框当前的location位置
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (event.getY() > top && event.getY() < bottom) {
                //点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void InitUI(){

        this.hideKeyboard();

        tvRankPoint.setText(UtilsHelper.formatString(roomModel.getRoom_contribution_day()));

        if (mContext.getSafeUser().getIdentity().equals("admin") || mContext.getSafeUser().getIdentity().equals("master")) {
            mContext.getSafeUser().setMic_identity(-1);

            //隐藏 必须隐藏关注
            ivGuanzhu.setVisibility(View.GONE);
            cbMicOnoff.setVisibility(View.GONE);
            ivMusic.setVisibility(View.GONE);
            cbSoundOnoff.setChecked(true);
            cbMicOnoff.setChecked(false);
            MicClientRole = 2;// 观众角色
            mRtcEngine.setClientRole(MicClientRole);
            if (mContext.getSafeUser().getIdentity().equals("master")) {
                rlBtnSetting.setVisibility(View.VISIBLE);
                ivAdminMenu.setVisibility(View.VISIBLE);
            } else {
                rlBtnSetting.setVisibility(View.GONE);
                ivAdminMenu.setVisibility(View.GONE);
            }

            if (!isReLogin) {
                GetUserElation_Attent();
                if(mContext.getSafeUser().getIdentity().equals("master")){
                    this.checkCanAutoUpMic();
                }
            }
        } else {
            mContext.getSafeUser().setMic_identity(-1);

            ivMusic.setVisibility(View.GONE);
            ivGuanzhu.setVisibility(View.GONE);
            rlBtnSetting.setVisibility(View.GONE);
            cbMicOnoff.setVisibility(View.GONE);
            ivAdminMenu.setVisibility(View.GONE);
            ivMusic.setVisibility(View.GONE);
            cbMicOnoff.setChecked(false);
            cbSoundOnoff.setChecked(true);
            MicClientRole = 2;// 观众角色
            mRtcEngine.setClientRole(MicClientRole);
            if (!isReLogin) {
                GetUserElation_Attent();
            }
        }

        mContext.setUser(mContext.getSafeUser());

        this.GetHot();
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
        try{
            EventUtil.post(new CloseEggHomeEvent());
            //退出房间界面
            is_show = false;
            noviceType = 0;
            hideKeyboard();
            try{
                if(rlComing != null){
                    rlComing.setVisibility(View.GONE);
                }
                ImmersionBar.destroy(mContext, this);
            }catch (Exception ex){ex.printStackTrace();}
            if(dvDanmaku != null){
                try{
                    dvDanmaku.pause();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }

            //退出房间关闭所有游戏弹框
            DialogManagerUtil.getInstance().dismissFlagGameDialog();
            DialogManagerUtil.getInstance().dismissFlagStartDialog();
            DialogManagerUtil.getInstance().dismissPokerStartDialog();
            DialogManagerUtil.getInstance().dismissRotateStartDialog();
            DialogManagerUtil.getInstance().dismissRotateGameDialog();
            DialogManagerUtil.getInstance().dismissRotateGameSixDialog();
            DialogManagerUtil.getInstance().dismissRotateGameEightDialog();

            EventUtil.post(new EndPokerGameEvent());
            EventUtil.post(new EndFlagEvent());
            EventUtil.post(new RotateEndEvent());
            EventUtil.post(new GameTenEndEvent(0));
            EventUtil.post(new GamePlateEndEvent(0));

            EventUtil.post(new GameDiceEndEvent(0));

            if(rlGame != null){
                rlGame.setVisibility(View.GONE);
            }

            if(tvGameSmall != null){
                tvGameSmall.setVisibility(View.GONE);
            }

            if(plGamePlate != null){
                plGamePlate.setVisibility(View.GONE);
                plGamePlate.refreshView(5);
            }

            if(dlGameDice != null){
                dlGameDice.setVisibility(View.GONE);
                dlGameDice.modifyView(0);
            }

            if(blGameBox != null){
                blGameBox.setVisibility(View.GONE);
                blGameBox.refreshView(0);
            }

            if(tlGameTurn != null){
                tlGameTurn.setVisibility(View.GONE);
                tlGameTurn.refreshView(0);
            }


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void cz_mp3_status() {
        try {
            for (int i = 0; i < mp3Models.size(); i++) {
                mp3Models.get(i).setPlay_status(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void RefreshLineUpUI() {

        if (mContext.getSafeUser().getWowo_id().equals(master_id)) {
            mContext.getSafeUser().setIdentity("master");
            mContext.setUser(mContext.getSafeUser());
        }
        ivUpMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCanAutoUpMic();
            }
        });
        //这里如果大于等于0表示 已经有麦 既然有麦 就不显示抱上麦按钮了
        if (mContext.getSafeUser().getMic_identity() != -1) {
            ivUpMic.setVisibility(View.GONE);
        } else {
            ivUpMic.setVisibility(View.VISIBLE);
            SetMasterMicBtnState();
            cbMicOnoff.setVisibility(View.GONE);
            if(lineup_list != null){
                int lucLen = lineup_list.size();
            }
        }
    }

    /**
     * 推送礼物消息
     */
    private void getPushIdea(String data)
    {
        BannerMsgInRoomGift giftMsg = (BannerMsgInRoomGift) BaseJson.parserObject(BannerMsgInRoomGift.class, data);

        addMsg(RoomMsgUtil.getBannerMsgInRoomGift(giftMsg));
    }

    /**
     * 接受点击@到输入框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LongClickAtEvnet(LongClickAtEvnet event) {
        LogUtil.e("收到长按@事件");
        if(Screen_Msg_Turn_OnOff){

            boolean isCan = true;
            for( int i=0;i<longClickInfoList.size();i++){
                if(longClickInfoList.get(i).getLong_nickname().equals(event.getNickname())){
                    isCan = false;
                    break;
                }
            }

            if(isCan){
                //添加到长按集合里
                LongClickInfoModel longClickInfoModel = new LongClickInfoModel();
                longClickInfoModel.setLong_nickname(event.getNickname());
                longClickInfoModel.setLong_wowoid(event.getWowoid());
                longClickInfoModel.setName_str("@" + event.getNickname() + " ");
                longClickInfoModel.setIdentity(event.getIdentity());
                longClickInfoList.add(longClickInfoModel);

                //显示窗体并且自动飘动键盘
                rlInput.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                etMsg.requestFocus();
                String etMsg_str = etMsg.getText().toString() + "@" + event.getNickname() + " ";
                etMsg.setText(etMsg_str);
                etMsg.setSelection(etMsg.getText().length() );
            }else{
                //显示窗体并且自动飘动键盘
                rlInput.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                etMsg.requestFocus();
                etMsg.setSelection(etMsg.getText().length() );
            }
        }else{
            showToast(mContext.getStrRes(R.string.guanliyiguanbigongpi_a352517129286e6bb8c44ca384bd5a73));
        }
    }

    //规定秒数过后 重新允许上下麦操作
    public void IsCanMicTimeOver(){
        try{
            int is_mic_time = 0;
            try
            {
                is_mic_time = mContext.getConfig().getMic_loading_time()*1000;
            }
            catch (Exception ex)
            {
                is_mic_time = 10*1000;
                ex.printStackTrace();
            }
            micPostDelayedCanRunHandler.postDelayed(micPostDelayedCanRunRunnable, is_mic_time);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    Handler micPostDelayedCanRunHandler = new Handler();
    Runnable micPostDelayedCanRunRunnable = new Runnable() {
        @Override
        public void run() {
            is_can_mic = true;
        }
    };

    private void RefreshHotString() {
        tvRoomhot.setText(UtilsHelper.formatString(roomhot));
    }

    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null) {
                // 隐藏软键盘
                if(getWindow() != null){
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }

            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void initMqtt()
    {
        try
        {
            if(mqtt_client != null){
                mqtt_client = null;
            }

            mqtt_client = MqttClient.builder()
                    .useMqttVersion3()
                    .identifier(mContext.getSafeUser().getWowo_id())
                    .serverHost("mqtt.chatserver.example")
                    .serverPort(1883)
                    .addConnectedListener(this)
                    .addDisconnectedListener(this)
                    .buildAsync();

            mqtt_client.connectWith()
                    .keepAlive(60)
                    .simpleAuth()
                    .username(mContext.getSafeUser().getWowo_id())
                    .password(mContext.getSafeUser().getUser_id().getBytes())
                    .applySimpleAuth()
                    .send();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void stopMqtt()
    {
        isExit = true;
        try
        {
            // 退出该房间先取消该房间的订阅消息
            if(mqtt_client != null){
                try{
                    mqtt_client.unsubscribeWith()
                            .topicFilter(room_id)
                            .send();
                }catch (Exception ex){
                    ex.printStackTrace();
                }

                mqtt_client.disconnect();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }


    @Override
    public void onConnected(MqttClientConnectedContext context)
    {
        LogUtil.e("mqtt", "测试MQTT onConnected 回调");
        isDisconnected = false;
        // 重连成功，取消所有重连任务并且清空
        try
        {
            if (reConnTimer != null)
            {
                reConnTimer.cancel();
                reConnTimer = null;
            }
            if (reConnTask != null)
            {
                reConnTask.cancel();
                reConnTask = null;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // 先取消旧的房间频道订阅
        try
        {
            mqtt_client.unsubscribeWith().topicFilter(room_id).send();
        }catch (Exception ex){
            ex.printStackTrace();
        }


        // 先取消旧的p2p 点对点频道订阅
        try
        {
            mqtt_client.unsubscribeWith().topicFilter("connected/" + mContext.getSafeUser().getWowo_id()).send();
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // 先订阅私有频道，成功后再订阅房间频道
        try{
            mqtt_client.toAsync().subscribeWith().topicFilter("connected/" + mContext.getSafeUser().getWowo_id()).qos(MqttQos.AT_MOST_ONCE)
                    .callback(roomMsgCallBack).send().whenComplete((ack, e) -> {
                        try{
                            if (e != null) {
                                LogUtil.e("mqtt","MQTT加入私有频道失败==="+e.getMessage());
                            } else {
                                LogUtil.e("mqtt","MQTT加入私有频道成功---" + ack.toString());
                                mqtt_client.toAsync().subscribeWith().topicFilter(room_id).qos(MqttQos.AT_MOST_ONCE)
                                        .callback(roomMsgCallBack).send().whenComplete((ack2, e2) -> {
                                    try{
                                        if (e2 != null) {
                                            LogUtil.e("mqtt","MQTT加入公共频道失败==="+e2.getMessage());
                                        } else {
                                            LogUtil.e("mqtt","MQTT加入公共频道成功---" + ack.toString());

                                            //订阅成功同步游戏状态
                                            gameSync();

                                        }
                                    }catch (Exception ex){
                                        ex.printStackTrace();
                                    }
                                });
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onDisconnected(MqttClientDisconnectedContext context)
    {
        try{
            LogUtil.e("mqtt", "测试MQTT onDisconnected 回调:" +  context.getCause().getMessage());
            // 未退出房间时，每5秒尝试重连
            if(!isExit)
            {
                isDisconnected = true;
                try
                {
                    if (reConnTimer != null)
                    {
                        reConnTimer.cancel();
                        reConnTimer = null;
                    }
                    if (reConnTask != null)
                    {
                        reConnTask.cancel();
                        reConnTask = null;
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }

                reConnTask = new ReConnectionTask();
                reConnTimer = new Timer();

                reConnTimer.schedule(reConnTask, 5000,5000);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    public void SendP2PMqttMsg(LinkSendModel model, String wowoid){

        try{
            model.setRoomid(room_id);//房间ID

            model.setSend_wowoid(mContext.getSafeUser().getWowo_id());//发送者ID

            model.setTo_wowoid(wowoid);//接受者ID

            model.setMsg_class(1);//通道

            model.setLanguage(UtilsHelper.getSystemLanguage());
            LogUtil.e("mqtt","发送的P2P消息JOSN====="+BaseJson.toJson(model));
            mqtt_client.publishWith()
                    .topic("msg/" + model.getMsg_type() + "/" + "0")
                    .payload(BaseJson.toJson(model).getBytes())
                    .qos(MqttQos.AT_MOST_ONCE)
                    .retain(false)
                    .send().whenComplete((publish, throwable) -> {
                if (throwable != null) {
                    // handle failure
                    LogUtil.e("mqtt","发送失败===" + throwable.getMessage());
                } else {
                    // handle success
                    LogUtil.e("mqtt","P2P Msg发送成功---" + publish.getTopic());
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void SendChannelMqttMsg(LinkSendModel model){
        try{
            model.setRoomid(room_id);//房间ID

            model.setSend_wowoid(mContext.getSafeUser().getWowo_id());//发送者ID

            model.setMsg_class(2);//通道

            model.setLanguage(UtilsHelper.getSystemLanguage());
            LogUtil.e("mqtt","发送的频道消息JOSN====="+BaseJson.toJson(model));
            mqtt_client.publishWith()
                    .topic("msg/" + model.getMsg_type() + "/" + "0")
                    .payload(BaseJson.toJson(model).getBytes())
                    .qos(MqttQos.AT_MOST_ONCE)
                    .retain(false)
                    .send().whenComplete((publish, throwable) -> {
                if (throwable != null) {
                    // handle failure
                    LogUtil.e("mqtt","发送失败===" + throwable.getMessage());
                } else {
                    // handle success
                    LogUtil.e("mqtt","Channel Msg发送成功---" + publish.getTopic());
                }
            });

        }catch (Exception ex){
            ex.printStackTrace();
        }

    }


}
