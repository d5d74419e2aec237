package com.lorrotro.sweetchat.ui.dialog.replace_activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.callback.BottomGameCallBack;
import com.lorrotro.sweetchat.callback.RoomNoviceCallBack;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.SendMicFaceEvent;
import com.lorrotro.sweetchat.event.chatroom.ShowSmallRoomEvent;
import com.lorrotro.sweetchat.model.BottomGameModel;
import com.lorrotro.sweetchat.model.LongClickInfoModel;
import com.lorrotro.sweetchat.model.RoomSignModel;
import com.lorrotro.sweetchat.model.chatroom.GiftModel;
import com.lorrotro.sweetchat.model.chatroom.MicFaceModel;
import com.lorrotro.sweetchat.model.chatroom.RoomMsgAndPushModel;
import com.lorrotro.sweetchat.model.tab_wowo.BannerModel;
import com.lorrotro.sweetchat.msg.share.ChatUtils;
import com.lorrotro.sweetchat.room.flag.dialog.HBottomGameDialog;
import com.lorrotro.sweetchat.ui.activity.HBoxActivity;
import com.lorrotro.sweetchat.ui.activity.HToWebActivity;
import com.lorrotro.sweetchat.ui.activity.chatroom.HRoomUserListActivity;
import com.lorrotro.sweetchat.ui.activity.chatroom.HSetRoomActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.ui.adapter.msg.RoomMsgAdapter;
import com.lorrotro.sweetchat.ui.dialog.HDefLineUpMicDialog;
import com.lorrotro.sweetchat.ui.dialog.HGiftDialog;
import com.lorrotro.sweetchat.ui.dialog.HGiftLogDialog;
import com.lorrotro.sweetchat.ui.dialog.HMicFaceDialog;
import com.lorrotro.sweetchat.ui.dialog.HNoviceDialog;
import com.lorrotro.sweetchat.ui.dialog.HPlayMusicDialog;
import com.lorrotro.sweetchat.ui.dialog.HShareDialog;
import com.lorrotro.sweetchat.ui.dialog.RoomGameDialog;
import com.lorrotro.sweetchat.ui.rank.HRoomRankActivity;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.OSUtils;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.SoftKeyBoardListener;
import com.lorrotro.sweetchat.utils.UtilsHelper;
import com.lorrotro.sweetchat.utils.msg.RoomMsgUtil;
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedListener;
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedListener;
import com.youth.mybanner.Banner;
import com.youth.mybanner.listener.OnBannerClickListener;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelMember;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.jsoup.helper.StringUtil;

/**
 * Chat room screen shown as a dialog. It wires the room's buttons, input box, banners and message
 * list to their actions, and it also listens for MQTT client connect and disconnect.
 */
public class HChatRoomDialog extends BaseRoomDialog implements MqttClientConnectedListener, MqttClientDisconnectedListener{
    Banner banner;
    Banner banner2;
    RelativeLayout btnSend;
    ImageView cbDanmaku;
    CheckBox cbMicOnoff;
    CheckBox cbSoundOnoff;
    HDefLineUpMicDialog dialog;
    EditText etMsg;
    FrameLayout flSeat;

    private HGiftLogDialog giftLogDialog;
    ImageView ivAdminMenu;
    ImageView ivBackIcon;
    ImageView ivCloseIcon;
    ImageView ivFace;
    ImageView ivGame;
    ImageView ivGift;
    TextView ivGuanzhu;
    ImageView ivImg;
    TextView ivMoreMsg;
    ImageView ivMsg;
    ImageView ivMusic;
    ImageView ivUpMic;
    LinearLayout llOnlineuser;
    private List<BottomGameModel> open_games;
    RelativeLayout rlBottomMenu;
    RelativeLayout rlBtnClose;
    RelativeLayout rlBtnSetting;
    RelativeLayout rlBtnShare;
    RelativeLayout rlClose;
    RelativeLayout rlComing;
    RelativeLayout rlDay;
    RelativeLayout rlInput;
    RelativeLayout rlManager;
    RelativeLayout rlRoomNew;
    RelativeLayout rlRoomRank;
    private RoomMsgAdapter roomMsgAdapter;
    private List<RoomMsgAndPushModel> roomMsgAndPushModelList;
    RecyclerView rvMsg;
    TextView tvBarrageTop;
    TextView tvOnline;
    /**
     * Extra height subtracted when placing the bottom bar above the keyboard.
     */
    private int nBtnHeight = 0;
    int input_all_num = 60;//输入框的最大值
    int input_now_num = 0;//现有输入的数值
    long MsgSendClickTime = 0;//消息发送的频率控制
    boolean msgIsScrollBottom = true;//聊天消息列表是否显示在底部
    private boolean keyBoardIsShow = false;
    /**
     * @-mentions in the current draft. Entries leave when their name text is deleted from the box,
     * and the whole list is replaced after each send.
     */
    List<LongClickInfoModel> longClickInfoList = new ArrayList<>();
    private SoftKeyBoardListener softKeyBoardListener;
    private int  noviceType;//新人大礼
    private String seatPhoto;
    private String seatUserId;

    private List<GiftModel> giftModelList;

    /**
     * Binds every control of the room screen. The view fields and softKeyBoardListener must be set
     * before this is called.
     */
    @Override
    public void initListener() {
        rlRoomRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, HRoomRankActivity.class);
                intent.putExtra("roomid", room_id);
                mContext.launchActivity(intent);
                goPoint("room_rank");
            }
        });
        rlBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlClose.setVisibility(View.VISIBLE);
                goPoint("room_closeRoom");

            }
        });
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlClose.setVisibility(View.GONE);
            }
        });

        ivBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlClose.setVisibility(View.GONE);
                // The room is saved under ROOM_INFO and the small-room event is posted before
                // dismiss, so the small view can be rebuilt from it.
                String roomJson = BaseJson.toJson(roomModel);
                SharedPreferencesUtils.setParam(mContext, "ROOM_INFO", roomJson);
                EventUtil.post(new ShowSmallRoomEvent(roomModel));
                goPoint("room_closeRoom_min");
                dismiss();
            }
        });
        ivCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlClose.setVisibility(View.GONE);
                goPoint("room_closeRoom_out");
                // Unlike the back icon, nothing is saved and no small-room event is posted; the
                // room is left through RealExit.
                RealExit();
            }
        });

        rlBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new HShareDialog(mContext, true,roomModel).show();
                goPoint("room_share");
            }
        });

        cbDanmaku.setOnClickListener(new View.OnClickListener() {//弹幕按钮点击事件
            @Override
            public void onClick(View view) {
                // Selected means danmaku mode. Switching changes the hint and the length limit (60
                // normal, 15 danmaku), so the counter is refreshed afterwards.
                if(cbDanmaku.isSelected()){//普通发言
                    tvBarrageTop.setVisibility(View.VISIBLE);
                    cbDanmaku.setSelected(false);
                    etMsg.setHint(getStrRes(R.string.laiagaliaoa));
                    input_all_num=60;
                }else{//弹幕
                    tvBarrageTop.setVisibility(View.GONE);
                    cbDanmaku.setSelected(true);
                    String barrage_placeholder = ""+ mContext.getConfig().getBarrage_placeholder();
                    if(!StringUtils.isEmpty(barrage_placeholder)){
                        etMsg.setHint(mContext.getString(R.string.room_chat_gold_num,barrage_placeholder));
                    }

                    input_all_num=15;
                }

                // Redraws the counter against the new limit, since input_all_num has just changed.
                setTextNumUtil();

            }
        });

        //输入框单击事件
        rlInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        ivImg.setOnClickListener(new View.OnClickListener() {//图片消息点击事件
            @Override
            public void onClick(View view) {
                try {
                    SoftKeyBoardListener.HideSoftKeyboard(etMsg);
                    rlInput.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UtilsHelper.selectImageFromAlbum_Room(mContext, 0x1a3, room_id);
                goPoint("room_click_sendImage");
            }
        });


        rvMsg.addOnScrollListener((new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        // canScrollVertically(1) is false only at the bottom. This flag decides
                        // whether the list follows new content when the keyboard hides.
                        if (!rvMsg.canScrollVertically(1)) {
                            //到底
                            msgIsScrollBottom = true;
                            ivMoreMsg.setVisibility(View.GONE);
                        } else {
                            //未到底
                            msgIsScrollBottom = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }));
        ivMoreMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    msgIsScrollBottom = true;

                    rvMsg.smoothScrollToPosition(roomMsgAndPushModelList.size() - 1);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                ivMoreMsg.setVisibility(View.GONE);
            }
        });


        // 软键盘监听
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                LogUtil.e("xxx", "弹出软键盘的高度====" + height);
                if (OSUtils.isLorrotroAdaptationInput(mContext)) {
                    try {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlBottomMenu.getLayoutParams();
                        params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        // The bar is pinned by a top margin while the keyboard is up, so the
                        // bottom rule is removed first; with both rules set the bar would stay
                        // pinned to the bottom. For example, Max_Y 2000, 80dp = 240px at density
                        // 3, status bar 60, keyboard 800 and nBtnHeight 0 give a top margin of
                        // 900.
                        params.topMargin = Max_Y - SizeUtils.dp2px(80) - statusBarHeight - height - nBtnHeight;
                        rlBottomMenu.setLayoutParams(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                keyBoardIsShow = true;

                try {
                    ivMoreMsg.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void keyBoardHide(int height) {
                if (OSUtils.isLorrotroAdaptationInput(mContext)) {
                    try {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlBottomMenu.getLayoutParams();
                        // Undoes keyBoardShow in mirror order: the margin goes back to 0 and the
                        // bottom rule comes back. Leaving out either step leaves the bar floating
                        // where the keyboard was.
                        params.topMargin = 0;
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        rlBottomMenu.setLayoutParams(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try {

                    rlInput.setVisibility(View.GONE);
                    // The input row was just hidden, so the scroll waits 100 ms. It only happens
                    // when the user was already at the bottom, so someone reading older messages
                    // is not pulled down.
                    rlInput.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (msgIsScrollBottom) {
                                    rvMsg.smoothScrollToPosition(roomMsgAdapter.getItemCount() - 1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 100);
                } catch (Exception e) {
                }

                keyBoardIsShow = false;
            }
        });
        /**
         * 发送消息
         */
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MsgSendClickTime only moves on an accepted tap. For example, after a send at
                // t=1000 a tap at 1300 gets the spam toast and a tap at 1500 goes through.
                if (System.currentTimeMillis() - MsgSendClickTime >= 500) {
                    MsgSendClickTime = System.currentTimeMillis();

                    // The limit is 60 for normal chat and 15 for danmaku. Over the limit, the
                    // text, mode and keyboard are left as they are and a toast shows the limit.
                    if (input_now_num <= input_all_num) {
                        if(CanSendScreenMsg){
                            // An empty message returns here, before the reset below, so danmaku
                            // mode and its 15-character limit stay selected.
                            if (StringUtils.isEmpty(etMsg.getText().toString())) {
                                showToast(mContext.getStrRes(R.string.bunengfasongkongxiao_e04684f99d6b6023dad4c867f8141999));
                                return;
                            } else {
                                if (cbDanmaku.isSelected()) {//弹幕
                                    CheckMsgDanmaku(etMsg.getText().toString(),"2");
                                } else {
                                    CheckMsg(etMsg.getText().toString());
                                }
                                try {
                                    rvMsg.smoothScrollToPosition(roomMsgAndPushModelList.size() - 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                rlInput.setVisibility(View.GONE);
                                etMsg.requestFocus();
                            }
                        }else{
                            showToast(mContext.getStrRes(R.string.ninhaichuyujinyanzho_22e593b2bbc65f2acb33fb21d9eb45bd));
                        }

                        // Every send attempt within the limit ends in normal mode, including one
                        // refused by the mute check. The keyboard closes, danmaku is deselected,
                        // and the hint and 60-character limit are restored.
                        SoftKeyBoardListener.HideSoftKeyboard(etMsg);//关闭键盘
                        cbDanmaku.setSelected(false);
                        etMsg.setHint(getStrRes(R.string.laiagaliaoa));
                        input_all_num = 60;
                        setTextNumUtil();

                        jointPoint("room_click_sendIm");
                    } else {
                        showToast(String.format(
                                mContext.getResources().getString(R.string.zie_7ef98611b836987e87eb8a8f9e689818),
                                input_all_num + ""
                        ));
                    }
                } else {
                    showToast(mContext.getStrRes(R.string.qingbuyaoshuapingyou_9aaf8ae1b1d899d983d81c159d0bb696));
                }
            }
        });

        etMsg.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                LogUtil.e("test_long", "afterTextChanged");
                // Removes mentions whose name text the user has deleted, then strips "@" plus the
                // nickname from the box. The setText below calls this watcher again. That pass
                // ends without a change, because the matching entry has already left
                // longClickInfoList, so the text and str_new are equal.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String str = etMsg.getText().toString();
                        String str_new = null;
                        str_new = str;

                        Iterator<LongClickInfoModel> iterator = longClickInfoList.iterator();

                        while (iterator.hasNext()) {
                            LongClickInfoModel model = iterator.next();
                            if (!model.getName_str().equals("")) {
                                if (str.indexOf(model.getName_str()) == -1) { //@的字符串被删除，
                                    str_new = str.replace("@" + model.getLong_nickname(), "");
                                    LogUtil.e("test_long", "str_new===" + str_new);

                                    iterator.remove();
                                }
                            }
                        }

                        if (!str.equals(str_new)) {
                            etMsg.setText(str_new);
                            // Puts the cursor back at the end, because setText would otherwise
                            // reset it.
                            etMsg.setSelection(etMsg.getText().length());
                        }

                    }
                });

                input_now_num = etMsg.getText().length();
                setTextNumUtil();



            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });


        //送礼物的点击事件
        rlGiftMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开礼物dialog
                if (giftLogDialog != null && giftLogDialog.getDialog() != null) {
                    giftLogDialog.dismiss();
                    giftLogDialog = null;
                }
                if (oneGiftMsgModel.getMsg_type() == 0) {
                    giftLogDialog = new HGiftLogDialog(mContext,room_id, 0);
                    giftLogDialog.show(mContext.getSupportFragmentManager(), "giftlog");
                } else {
                    giftLogDialog = new HGiftLogDialog(mContext,room_id, 1);
                    giftLogDialog.show(mContext.getSupportFragmentManager(), "giftlog");
                }

            }
        });

        //跳转到背景音乐dialog
        ivMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSeat()){
                    new HPlayMusicDialog(mContext,HChatRoomDialog.this).show();
                }else{
                    showToast(mContext.getStrRes(R.string.ninxuyaoshangmaicaik_344c7b92ed8239e304720e847f19b1eb));
                }

            }
        });

        rlComing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The animation is cleared first so the GONE takes effect straight away. The
                    // play flag is then reset to match the hidden view.
                    rlComing.clearAnimation();
                    rlComing.setVisibility(View.GONE);
                    USER_COMING_IS_PLAY = false;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                try{
                    // The banner's click position is treated as one-based, so position 1 reads
                    // bannerlist item 0. An out-of-range position throws and is caught below.
                    BannerModel model = bannerlist.get(position-1);
                    String url = model.getH5_url();

                    if(!StringUtils.isEmpty(url)){
                        if(url.startsWith("wowo_dp://")) {
                            if(url.equals("wowo_dp://egg")){
                                Intent intent = new Intent(mContext, HBoxActivity.class);
                                intent.putExtra("room_id",room_id);
                                mContext.launchActivity(intent);
                                goPoint("room_click_egg");
                            } else if (url.equals("wowo_dp://poker")) {
                                pokerIsStart();
                            }else if (url.equals("wowo_dp://flag")) {
                                flagIsStart();
                            } else{
                                ChatUtils.startUpAppDeepLink(mContext,url);
                            }
                        }else if(10 ==model.getBanner_type()){
                            // The dialog is posted to the banner's queue, so it opens after the
                            // click has been handled.
                            banner.post(new Runnable() {
                                @Override
                                public void run() {
                                    new RoomGameDialog(mContext,url).show();
                                }
                            });
                        }else{
                            Intent intent = new Intent(mContext, HToWebActivity.class);
                            intent.putExtra("url",url);
                            intent.putExtra("need_title",false);
                            mContext.launchActivity(intent);
                        }

                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        banner2.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                try{
                    // Same rules as the first banner, but reads bannerlist_2.
                    BannerModel model = bannerlist_2.get(position-1);
                    String url = model.getH5_url();

                    if(!StringUtils.isEmpty(url)){
                        if(url.startsWith("wowo_dp://")) {
                            if(url.equals("wowo_dp://egg")){
                                Intent intent = new Intent(mContext, HBoxActivity.class);
                                intent.putExtra("room_id",room_id);
                                mContext.launchActivity(intent);
                                goPoint("room_click_egg");
                            } else if (url.equals("wowo_dp://poker")) {
                                pokerIsStart();
                            }else if (url.equals("wowo_dp://flag")) {
                                flagIsStart();
                            } else{
                                ChatUtils.startUpAppDeepLink(mContext,url);
                            }
                        }else if(10 ==model.getBanner_type()){
                            banner2.post(new Runnable() {
                                @Override
                                public void run() {
                                    new RoomGameDialog(mContext,url).show();
                                }
                            });
                        }else{
                            Intent intent = new Intent(mContext, HToWebActivity.class);
                            intent.putExtra("url",url);
                            intent.putExtra("need_title",false);
                            mContext.launchActivity(intent);
                        }

                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        rlManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToast(mContext.getStrRes(R.string.bieluandiandianyemei_3c90fa00fe3615884ad873152417615a));
            }
        });
        llOnlineuser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clickTime is shared with the gift button, so opening one within 500 ms of the
                // other is ignored. Here it only moves when the tap is accepted.
                if (System.currentTimeMillis() - clickTime > 500) {
                    GetHot();
                    showLoadingDialog(false);
                    clickTime = System.currentTimeMillis();
                    try {
                        // The member list comes back in a callback, so the UI work is moved onto
                        // the UI thread and the loading dialog is closed there.
                        mRtmChannel.getMembers(new ResultCallback<List<RtmChannelMember>>() {
                            @Override
                            public void onSuccess(List<RtmChannelMember> rtmChannelMembers) {
                                try {
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                closeLoadingDialog();
                                                List<String> userid_list = new ArrayList<String>();

                                                for (int i = 0; i < rtmChannelMembers.size(); i++) {
                                                    RtmChannelMember user = rtmChannelMembers.get(i);
                                                    userid_list.add(user.getUserId());
                                                }

                                                //把当前人数更新到 roommodel
                                                roomModel.setOnline(userid_list.size() + roomModel.getRobot_num());
                                                tvOnline.setText("" + roomModel.getOnline());

                                                String str = BaseJson.toJson(userid_list);
                                                LogUtil.e("test_online", "声网在线：roomid====" + room_id);
                                                LogUtil.e("test_online", "声网在线：人员列表====" + str);

                                                Intent intent = new Intent(mContext, HRoomUserListActivity.class);
                                                intent.putExtra("roominfo", roomModel);
                                                intent.putExtra("action", "userlist");
                                                intent.putExtra("micnum", -999);
                                                intent.putExtra("mic_list_info", BaseJson.toJson(micPlaceModelList));
                                                intent.putExtra("userid_list", str);
                                                intent.putExtra("admin_ids", BaseJson.toJson(admin_ids));
                                                mContext.launchActivity(intent);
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
                            public void onFailure(ErrorInfo errorInfo) {
                                closeLoadingDialog();
                                showToast(mContext.getStrRes(R.string.dianjitaikuaixiuxiyi_cd733b98d4dc2fe23c261f6b293210eb));
                            }
                        });
                        goPoint("room_click_onlineUser");
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Closes the loading dialog if getMembers throws, so it is not left on
                        // screen.
                        closeLoadingDialog();
                    }
                }

            }
        });

        ivAdminMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckIsAdmin("admin_menu");
                goPoint("room_jia");
            }
        });

        rlBtnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//房间设置
                Intent intent = new Intent(mContext, HSetRoomActivity.class);
                intent.putExtra("roominfo", roomModel);
                mContext.launchActivity(intent);
                goPoint("room_set");
            }
        });


        ivUpMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLineUpDialog();
            }
        });

        ivFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    HMicFaceDialog micFaceDialog = new HMicFaceDialog(mContext,room_id,micPlaceModelList);

                        micFaceDialog.show(mContext.getSupportFragmentManager(), "tag1");
                        goPoint("room_click_bq");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });




        //打开礼物dialog
        ivGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (System.currentTimeMillis() - clickTime >= 500) {
                    try {
                        HGiftDialog giftDialog;
                        // The cached gift list is passed only when it is non-empty. Otherwise the
                        // constructor without a list is used.
                        if (giftModelList != null  && giftModelList.size() > 0) {
                            giftDialog = new HGiftDialog(mContext, -999, null, micPlaceModelList, room_id, giftModelList);
                        } else {
                            giftDialog = new HGiftDialog(mContext, -999, null, micPlaceModelList, room_id);
                        }
                        giftDialog.show(mContext.getSupportFragmentManager(), "tag");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // This runs on every tap, including ignored ones. Tapping faster than every 500 ms
                // therefore keeps the gift dialog from opening.
                clickTime = System.currentTimeMillis();
            }
        });

        ivGuanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follow button is hidden at once. Then the follow is recorded and announced
                // on the channel.
                ivGuanzhu.setVisibility(View.GONE);
                SetUserElation_Attent(room_id);
                String str = BaseJson.toJson(RoomMsgUtil.PushAttentOver(mContext.getSafeUser()));
                sendChannelMessage(str);
            }
        });

        cbMicOnoff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cb_mic_onoff, boolean isChecked) {//麦

                // -1 means the user holds no mic seat. Any other value indexes micPlaceModelList,
                // and the switch acts only when that seat's mic_state is 1.
                if (mContext.getSafeUser().getMic_identity() != -1) {
                    if (micPlaceModelList.get(mContext.getSafeUser().getMic_identity()).getMic_state() == 1) {
                        // The mic status is the inverse of the box: checked means the mic is open.
                        setMicStatus(!isChecked);

                        if (isChecked) {
                            // The first check after entering the room is silent and leaves
                            // mic_open as it was. Later checks show a toast and set mic_open.
                            if (isFirstComing) {
                                isFirstComing = false;//不提醒
                            } else {
                                showToast(mContext.getStrRes(R.string.ninxianzaikeyishuohu_e71f6b799ad819a6495e6b8865e6f5cf));
                                mic_open = true;
                            }
                        } else {
                            mic_open = false;
                        }
                    }
                }
            }
        });
        cbSoundOnoff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cb_sound_onoff, boolean isChecked) {//闭音/禁言
                try {
                    // Checked means sound on, so the box value is inverted:
                    // muteAllRemoteAudioStreams(true) silences everyone else.
                    mRtcEngine.muteAllRemoteAudioStreams(!isChecked);

                    if (isChecked) {
                        goPoint("room_click_openAudio");//打开音频
                    } else {
                        goPoint("room_click_closeAudio");//关闭音频
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //跳转到文字弹窗
        ivMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Screen_Msg_Turn_OnOff){
                    rlInput.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) mContext .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput toggles, so it assumes the keyboard is currently hidden when
                    // the input row is opened.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    etMsg.requestFocus();
                }else {
                    showToast(mContext.getStrRes(R.string.guanliyiguanbigongpi_a352517129286e6bb8c44ca384bd5a73));
                }
            }
        });

        ivGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The game menu opens only when open_games has entries. Keys not listed below
                    // are ignored.
                    if (open_games != null && open_games.size() > 0) {
                        HBottomGameDialog gameDialog = new HBottomGameDialog(mContext);
                        gameDialog.setOpen_games(open_games);
                        gameDialog.setCallBack(new BottomGameCallBack() {
                            @Override
                            public void select(String key, String url) {

                                try {
                                    switch (key) {
                                        case "InsertFlag"://插旗
                                            boxIsStart();
                                            break;
                                        case "TurnNew1_9":
                                            rotateIsStart();
                                            break;
                                        case "Lucky777"://老虎机
                                            // Lucky777 needs the user to hold a seat. Otherwise a
                                            // toast shows instead.
                                            if(isSeat()){
                                                MicFaceModel faceModel = new MicFaceModel();
                                                faceModel.setS_micface("lhj");
                                                faceModel.setIs_random(0);
                                                faceModel.setFace_file_url(url);
                                                EventUtil.post(new SendMicFaceEvent(faceModel));
                                            }else{
                                                showToast(mContext.getString(R.string.poker_game_need));
                                            }
                                            break;
                                        case "TurnNew":
                                            plateIsStart();
                                            break;
                                        case "ten":
                                            tenIsStart();
                                            break;
                                        case "dice":
                                            diceIsStart();
                                            break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        gameDialog.show();
                        goPoint("room_click_game");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        flSeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The seat counts as taken only when both the user id and the photo are non-blank.
                // Then the holder's page opens; otherwise the rule request is sent.
                if(!StringUtil.isBlank(seatUserId) && !StringUtil.isBlank(seatPhoto)){
                    Intent intent = new Intent(mContext, HUserPageActivity.class);
                    intent.putExtra("wowoid", seatUserId);
                    mContext.launchActivity(intent);
                    goPoint("room_click_boss_head");
                }else{
                    HashMap params = getBaseParams();
                    startHttp("POST" ,InterfaceAddress.URL_BOSS_RULE,params,700060);
                    goPoint("room_click_boss");
                }
            }
        });

        //新人大礼,关闭
        rlRoomNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the newcomer banner also clears noviceType.
                noviceType = 0;
                rlRoomNew.setVisibility(View.GONE);
            }
        });

        //新人大礼,签到
        rlDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    //签到
                    if(roomModel!=null && roomModel.getSign_info()!=null){
                        RoomSignModel model = roomModel.getSign_info();
                        HNoviceDialog dialog = new HNoviceDialog(mContext);
                        dialog.setModel(model);
                        dialog.setCallBack(new RoomNoviceCallBack() {
                            @Override
                            public void select() {
                                signIn();
                            }
                        });
                        dialog.show();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 打开排麦dialog
     */
    public void showLineUpDialog() {
        dialog = null;
        dialog = new HDefLineUpMicDialog(mContext, room_id,roomModel.getRoom_type());
        dialog.show();
    }

    /**
     * 发送普通消息
     * @param msg 消息内容
     */
    private void sendToMsg(String msg) {
        String text = null;
        if (longClickInfoList != null && longClickInfoList.size() > 0) {//有@对象 @消息
            LogUtil.e("test_long", "@的消息longClickInfoList.size===" + longClickInfoList.size());
            text = BaseJson.toJson(RoomMsgUtil.GetRoomMsgBean_Normal_AtSomeone(mContext.getSafeUser(), msg, longClickInfoList));
        } else {
            LogUtil.e("test_long", "普通消息");
            //普通消息
            text = BaseJson.toJson(RoomMsgUtil.GetRoomMsgBean_Normal(mContext.getSafeUser(), msg));
        }
        sendChannelMessage(text);
        // The mention list is replaced before the box is cleared. The watcher fired by setText("")
        // then has no mentions to scan.
        longClickInfoList = new ArrayList<LongClickInfoModel>();
        etMsg.setText("");
    }

    /**
     * 发送弹幕消息
     * @param msg 消息内容
     */
    private void sendToDanmakuMsg(String msg,String icon) {
        String text = null;

        if (longClickInfoList != null && longClickInfoList.size() > 0) {//有@对象 @消息
            LogUtil.e("test_long", "@人的弹幕消息longClickInfoList.size===" + longClickInfoList.size());
            RoomMsgAndPushModel model = RoomMsgUtil.GetRoomMsgBean_Normal_AtSomeone(mContext.getSafeUser(), msg, longClickInfoList);
            model.setIs_barrage(true);
            model.setIcon_url(icon);
            text = BaseJson.toJson(model);
        } else {
            LogUtil.e("test_long", "普通弹幕消息");
            RoomMsgAndPushModel model = RoomMsgUtil.GetRoomMsgBean_Normal(mContext.getSafeUser(), msg);
            model.setIs_barrage(true);
            model.setIcon_url(icon);
            text = BaseJson.toJson(model);
        }
        sendChannelMessage(text);
        // Reset before clearing for the same reason as in sendToMsg.
        longClickInfoList = new ArrayList<LongClickInfoModel>();
        etMsg.setText("");
    }
}
