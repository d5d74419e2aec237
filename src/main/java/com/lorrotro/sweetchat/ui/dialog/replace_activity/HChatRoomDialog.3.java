package com.lorrotro.sweetchat.ui.dialog.replace_activity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.event.OneMusicPlayOverEvent;
import com.lorrotro.sweetchat.event.VideoPauseEvent;
import com.lorrotro.sweetchat.model.config.ConfigModel;
import com.lorrotro.sweetchat.ui.adapter.chatroom.MicPlace8Adapter;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.MyAnimateUtil;
import com.lorrotro.sweetchat.utils.OSUtils;
import com.lorrotro.sweetchat.utils.RecyclerViewAnimUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.SoftKeyBoardListener;
import com.lorrotro.sweetchat.utils.SpecialMicFaceUtil;
import com.lorrotro.sweetchat.utils.UmengEventUtils;
import com.lorrotro.sweetchat.utils.UtilsHelper;
import com.lorrotro.sweetchat.widget.LockableScrollView;
import com.gyf.immersionbar.ImmersionBar;
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedListener;
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedListener;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.youth.mybanner.Banner;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Room dialog that inflates activity_chatroom, sizes its layers to the full physical screen,
 * starts the voice engine and refreshes room state on a timer.
 */
public class HChatRoomDialog extends BaseRoomDialog implements MqttClientConnectedListener, MqttClientDisconnectedListener {
    /**
     * One flag per mic position, set while that seat's speaking ring animates. Only positions 0 to
     * 9 fit.
     */
    private boolean[] speakers_anim_isrun = {false, false, false, false, false, false, false, false, false, false};
    private boolean isOutShu;
    private MicPlace8Adapter micPlace8Adapter;
    private int nBtnHeight = 0;
    private int vivoTitile = 0;
    private int noviceType;
    private SpecialMicFaceUtil specialMicFaceUtil;
    private SVGAParser parserSeat;
    private SoftKeyBoardListener softKeyBoardListener;
    Timer timer;
    Task task;
    UpdateGiftListTask updateGiftListTask;
    int tempnum = 0;

    @BindView(R.id.rv_msg)
    RecyclerView rvMsg;
    @BindView(R.id.tv_roomname)
    TextView tvRoomname;
    @BindView(R.id.tv_room_id)
    TextView tvRoomId;
    @BindView(R.id.svga_gift)
    SVGAImageView svgaGift;
    @BindView(R.id.v_title_bar)
    View vTitleBar;

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.rv_mic_place)
    RecyclerView rvMicPlace;
    @BindView(R.id.sv_temp)
    LockableScrollView svTemp;
    @BindView(R.id.sv_temp_gift)
    LockableScrollView svTempGift;
    @BindView(R.id.rl_manager)
    RelativeLayout rlManager;
    @BindView(R.id.tv_supermanager)
    TextView tvSupermanager;
    @BindView(R.id.rl_room_new)
    RelativeLayout rlRoomNew;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.banner2)
    Banner banner2;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.iv_music)
    ImageView ivMusic;
    @BindView(R.id.sv_bg_temp)
    LockableScrollView svBgTemp;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.rl_gift)
    RelativeLayout rlGift;


    public HChatRoomDialog(BaseActivity context, String room_info_json) {
        super(context);

        // Views are inflated and bound before anything touches the bound fields below.
        mView = LayoutInflater.from(context).inflate(R.layout.activity_chatroom, null);
        ButterKnife.bind(this, mView);

        EventUtil.register(this);

        try {
            // On devices without the adaptation input, the title bar gets the status bar height
            // and ImmersionBar draws behind the status bar with keyboard handling on.
            if (!OSUtils.isLorrotroAdaptationInput(mContext)) {
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(mContext));
                vTitleBar.setLayoutParams(rl);
                ImmersionBar.with(mContext, this).reset().keyboardEnable(true).fitsSystemWindows(false).statusBarView(vTop).statusBarDarkFont(false, 0.2f).init();
            }


            this.room_info_json = room_info_json;

            is_can_mic = false;
            IsCanMicTimeOver();
            initParam();
            EventUtil.post(new VideoPauseEvent());
            ActiveBannerUI(banner, banner2);
            //关闭列表格闪动画
            RecyclerViewAnimUtil.closeDefaultAnimator(rvMicPlace);
            // Only the "master" identity sees the face button. The music button stays hidden for
            // everyone.
            if (mContext.getSafeUser().getIdentity().equals("master")) {
                ivFace.setVisibility(View.VISIBLE);
                ivMusic.setVisibility(View.GONE);
            } else {
                ivFace.setVisibility(View.GONE);
                ivMusic.setVisibility(View.GONE);
            }
            @SuppressLint("DiscouragedApi") int statusBarHeightId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the resource is missing, and statusBarHeight then keeps
            // its earlier value.
            if (statusBarHeightId > 0) {
                statusBarHeight = mContext.getResources().getDimensionPixelSize(statusBarHeightId);
            }
            softKeyBoardListener = new SoftKeyBoardListener(mContext);
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            //获取屏幕宽和高
            Point point = new Point();
            Display display = wm.getDefaultDisplay();
            display.getRealSize(point);
            Max_X = point.x;
            Max_Y = point.y;
            nBtnHeight = UtilsHelper.getNavigationBarHeightIfRoom(mContext);
            LogUtil.e("xxx", "屏幕宽高===" + Max_X + "," + Max_Y);
            LogUtil.e("test_height", "状态栏高度===" + statusBarHeight);
            LogUtil.e("test_height", "虚拟按键高度===" + nBtnHeight);
            // The status bar is subtracted below only on adaptation-input devices. Elsewhere the
            // title bar view takes that height instead.
            if (OSUtils.isLorrotroAdaptationInput(mContext)) {
                vivoTitile = statusBarHeight;
            }

            //礼物动画
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) svgaGift.getLayoutParams();
            // getRealSize includes the system bars, so the navigation bar height is taken off, and
            // on adaptation-input devices the status bar height as well. For example, 2400 - 120 -
            // 80 = 2200.
            rl.height = (Max_Y - nBtnHeight - vivoTitile);
            rl.width = Max_X;
            svgaGift.setLayoutParams(rl);

            //背景
            RelativeLayout.LayoutParams rl1 = (RelativeLayout.LayoutParams) ivBg.getLayoutParams();
            // The background and the gift cover use the full real height with nothing subtracted.
            rl1.height = (Max_Y);
            rl1.width = Max_X;
            ivBg.setLayoutParams(rl1);

            //弹窗打底层
            FrameLayout.LayoutParams rl2 = (FrameLayout.LayoutParams) rlGift.getLayoutParams();
            rl2.height = (Max_Y);
            rl2.width = Max_X;
            rlGift.setLayoutParams(rl2);

            svTempGift.setScrollingEnabled(false);
            svBgTemp.setScrollingEnabled(false);
            svTemp.setScrollingEnabled(false);

            // The height is 0 until the list is laid out, so it is read from a posted runnable.
            // two_Rl_Rv_Height is added to, not replaced, so each run grows it.
            rvMicPlace.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtil.e("xxx", "===rvMicPlace.getHeight()" + rvMicPlace.getHeight());
                        two_Rl_Rv_Height = two_Rl_Rv_Height + rvMicPlace.getHeight();
                        micListHeight = rvMicPlace.getHeight();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            roomSomeUtil.initDanmuKu();
            ChangeRoomBg(ivBg);

            String json = BaseJson.toJson(roomModel);
            // The room model is stored as JSON under ROOM_INFO.
            SharedPreferencesUtils.setParam(mContext, "ROOM_INFO", json);

            //友盟统计：进入语音房事件
            UmengEventUtils.onEvent(mContext, "tj_comein_room");

            try {
                // The room ID is shown in order of preference: good_room_id, then v_good_room_id,
                // then room_id. Any exception falls back to room_id.
                if (!StringUtils.isEmpty(roomModel.getGood_room_id())) {
                    tvRoomId.setText("ID:" + roomModel.getGood_room_id());
                } else if (!StringUtils.isEmpty(roomModel.getV_good_room_id())) {
                    tvRoomId.setText("ID:" + roomModel.getV_good_room_id());
                } else {
                    tvRoomId.setText("ID:" + room_id);
                }
            } catch (Exception e) {
                tvRoomId.setText("ID:" + room_id);
            }


            llGiftMsg.setVisibility(View.INVISIBLE);
            tvRoomname.setText("" + roomModel.getRoom_name());
            roomhot = roomModel.getHot();
            RefreshHotString();

            // Identity "2" or "3" shows the manager bar, and only "3" adds the super manager
            // label.
            if ((mContext.getSafeUser().getUser_identity().equals("2")) || (mContext.getSafeUser().getUser_identity().equals("3"))) {
                rlManager.setVisibility(View.VISIBLE);
                if (mContext.getSafeUser().getUser_identity().equals("3")) {
                    tvSupermanager.setVisibility(View.VISIBLE);
                } else {
                    tvSupermanager.setVisibility(View.GONE);
                }
            } else {
                rlManager.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(roomModel.getPassword())) {
                ivLock.setVisibility(View.VISIBLE);
            } else {
                ivLock.setVisibility(View.GONE);
            }

            mRtcEventHandler = new IRtcEngineEventHandler() {
                @Override
                public void onUserJoined(final int uid, final int elapsed) {
                    LogUtil.e("xxx", "音频：onUserJoined===" + uid);
                }

                @Override
                public void onUserOffline(final int uid, int reason) {
                    LogUtil.e("xxx", "音频：onUserOffline===" + uid);
                }

                @Override
                public void onUserMuteAudio(int uid, boolean muted) {
                    LogUtil.e("xxx", "音频：onUserMuteAudio===" + uid);
                }

                @Override
                public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                    LogUtil.e("xxx", "音频：onJoinChannelSuccess===" + uid + "==" + channel);
                }

                @Override
                public void onAudioVolumeIndication(final AudioVolumeInfo[] speakers, int totalVolume) {
                    // Engine callbacks do not arrive on the UI thread, so seat updates and
                    // animations are moved onto it.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (speakers != null) {
                                    for (int i = 0; i < speakers.length; i++) {
                                        String speaker_ucloud_id = "";
                                        // In the volume report uid 0 is the local user, so it is
                                        // matched by the current user's wowo id. Other uids are
                                        // compared as decimal strings.
                                        if (speakers[i].uid == 0) {
                                            speaker_ucloud_id = mContext.getSafeUser().getWowo_id();
                                        } else {
                                            speaker_ucloud_id = speakers[i].uid + "";
                                        }
                                        int micPostition = -1;
                                        // The loop does not break, so if the id matches several
                                        // occupied seats the last one wins. A matching seat whose
                                        // is_null is not 0 is ignored.
                                        for (int j = 0; j < micPlaceModelList.size(); j++) {
                                            if (micPlaceModelList.get(j).getMic_wowo_id().equals(speaker_ucloud_id)) {
                                                if (micPlaceModelList.get(j).getIs_null() == 0) {
                                                    micPostition = j;
                                                    //恢复离线麦位
                                                    if (micPlaceModelList.get(j).isIs_leave()) {
                                                        micPlaceModelList.get(j).setIs_leave(false);
                                                        micPlace8Adapter.notifyItemChanged(j);
                                                    }
                                                }
                                            }
                                        }
                                        if (micPostition != -1) {
                                            if (micPlaceModelList.get(micPostition).getIs_null() == 0) {

                                                Animation tobigMic;
                                                final ImageView adapter_speaker_circle = (ImageView) micPlace8Adapter.getViewByPosition(micPostition, R.id.iv_speak_cricle);
                                                final int finalMicPostition = micPostition;
                                                // The plain ring is used only when all three levels
                                                // are below their limits (22, 26, 28). Reaching any
                                                // one of them selects the alpha animation and the
                                                // other ring.
                                                if (micPlaceModelList.get(micPostition).getZx_lv() < 22 &&
                                                        micPlaceModelList.get(micPostition).getCf_lv() < 26 &&
                                                        micPlaceModelList.get(micPostition).getMl_lv() < 28) {
                                                    tobigMic = MyAnimateUtil.getTobigMic();
                                                    adapter_speaker_circle.setBackgroundResource(R.drawable.new_ic_avatar_default);
                                                } else {
                                                    tobigMic = MyAnimateUtil.getTobigMicAlpha();
                                                    adapter_speaker_circle.setBackgroundResource(R.drawable.new_ic_avatar_guizu);
                                                }
                                                tobigMic.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation animation) {
                                                        speakers_anim_isrun[finalMicPostition] = true;
                                                        adapter_speaker_circle.setVisibility(View.VISIBLE);
                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation animation) {
                                                        try {
                                                            speakers_anim_isrun[finalMicPostition] = false;
                                                            adapter_speaker_circle.setVisibility(View.INVISIBLE);
                                                            animation.cancel();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                    @Override
                                                    public void onAnimationRepeat(Animation animation) {

                                                    }
                                                });
                                                // The listener is attached on every report, but the
                                                // ring is animated only for a non-zero volume.
                                                if (speakers[i].volume > 0) {
                                                    adapter_speaker_circle.startAnimation(tobigMic);
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void onAudioMixingStateChanged(int mState, int mErrorCode) {
                    super.onAudioMixingStateChanged(mState, mErrorCode);
                    // Every branch below that restarts playback indexes mp3Models directly, so it
                    // needs at least one track.
                    int index = -1;
                    //播放结束，播放下一首
                    switch (mState) {
                        case 710: {
                            LogUtil.e("声音测试", "开始播放");
                            break;
                        }
                        case 711: {
                            LogUtil.e("声音测试", "暂停播放");
                            break;
                        }
                        case 713: {
                            LogUtil.e("声音测试", "停止播放");
                            // A mode other than 0, 1 or 2 starts nothing here, but the event below
                            // is still posted.
                            int MUSIC_MODE = (int) SharedPreferencesUtils.getParam(mContext, "MUSIC_MODE", 0);
                            if (MUSIC_MODE == 0) {//列表循环
                                // In list loop, index is the first track with a non-zero status,
                                // or -1 when none is marked. The next index wraps: with 3 tracks,
                                // a playing track 2 gives 3, which becomes 0, and no marked track
                                // also gives 0.
                                for (int i = 0; i < mp3Models.size(); i++) {
                                    if (mp3Models.get(i).getPlay_status() != 0) {
                                        index = i;
                                        break;
                                    }
                                }
                                int i = index + 1;
                                if (i >= mp3Models.size()) {
                                    i = 0;
                                }
                                cz_mp3_status();
                                mp3Models.get(i).setPlay_status(1);
                                // Cycle count 1 plays the file once, so every track ends in the
                                // stop state again and this branch chains the next one.
                                mRtcEngine.startAudioMixing(mp3Models.get(i).getPath(), false, false, 1);
                            } else if (MUSIC_MODE == 1) {//单曲循环
                                // Single loop replays the first track with a non-zero status, or
                                // track 0 when none is marked.
                                int j = 0;
                                for (int i = 0; i < mp3Models.size(); i++) {
                                    if (mp3Models.get(i).getPlay_status() != 0) {
                                        j = i;
                                        break;
                                    }
                                }
                                mp3Models.get(j).setPlay_status(1);
                                mRtcEngine.startAudioMixing(mp3Models.get(j).getPath(), false, false, 1);
                            } else if (MUSIC_MODE == 2) {//随机播放
                                // Math.random is below 1, so the index falls in 0 to size-1, and
                                // the same track can be picked again.
                                int i = (int) (Math.random() * mp3Models.size());
                                cz_mp3_status();
                                mp3Models.get(i).setPlay_status(1);
                                mRtcEngine.startAudioMixing(mp3Models.get(i).getPath(), false, false, 1);
                            }
                            // Posted only from the stop branch, after the next track has been
                            // started.
                            EventUtil.post(new OneMusicPlayOverEvent());
                            break;
                        }
                        case 714: {
                            LogUtil.e("声音测试", "播放错误，错误代码===" + mErrorCode);
                            // The error branch ignores MUSIC_MODE and always moves on to the
                            // following track with wrap-around, as in list loop.
                            for (int i1 = 0; i1 < mp3Models.size(); i1++) {
                                if (mp3Models.get(i1).getPlay_status() != 0) {
                                    index = i1;
                                    break;
                                }
                            }
                            int i1 = index + 1;
                            if (i1 >= mp3Models.size()) {
                                i1 = 0;
                            }
                            cz_mp3_status();
                            mp3Models.get(i1).setPlay_status(1);
                            mRtcEngine.startAudioMixing(mp3Models.get(i1).getPath(), false, false, 1);
                            break;
                        }
                    }
                }
            };

            try {
                mRtcEngine = RtcEngine.create(mContext.getBaseContext(), mContext.getString(R.string.private_app_id), mRtcEventHandler);
                mRtcEngine.setLogFile("/sdcard/chatRoom.log");
                mRtcEngine.setAudioProfile(4, 3);
                mRtcEngine.setChannelProfile(1);
                // Volume reports come every 1100 ms with smoothing 3, and they drive
                // onAudioVolumeIndication above.
                mRtcEngine.enableAudioVolumeIndication(1100, 3, false);//启用说话音量提示
            } catch (Exception e) {
                // RuntimeException is still an Exception, so the outer catch takes it and the rest
                // of setup (RTM, timers, entry, config) is skipped.
                throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
            }


            initRTM();
            timer = new Timer();
            task = new Task();
            updateGiftListTask = new UpdateGiftListTask();
            // Delay and period are both 60 000 ms, so the first refresh comes one minute after
            // opening.
            timer.schedule(task, 1 * 60 * 1000, 1 * 60 * 1000);
            initEntry();
            setMicTimer();

            ConfigModel configModel;
            configModel = mContext.getConfig();
            // isOutShu is true only when a config exists and its mic_out_ti_chu flag is 1.
            if (configModel != null) {
                if (configModel.getMic_out_ti_chu() == 1) {
                    isOutShu = true;
                } else {
                    isOutShu = false;
                }
            } else {
                isOutShu = false;
            }
            parserSeat = new SVGAParser(mContext);
            // The new-room view is shown only when noviceType is 1 and the view is currently gone.
            // In every other case, including when it is already visible, it is hidden.
            if (noviceType == 1 && rlRoomNew.getVisibility() == View.GONE) {
                rlRoomNew.setVisibility(View.VISIBLE);
            } else {
                rlRoomNew.setVisibility(View.GONE);
            }
            specialMicFaceUtil = new SpecialMicFaceUtil();
            specialMicFaceUtil.initMicFaceResBitmap(mContext);
            if (roomModel != null) {
                showSign(roomModel);
                showBottomGame(roomModel.getGameInfo());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 每分钟刷新热度，房主另刷新机器人
     */
    public class Task extends TimerTask {
        @Override
        public void run() {
            Log.e("yyy", "开始执行执行timer定时任务...");
            // TimerTask runs on the Timer's own thread, so the work is handed to handler to run
            // there instead.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e("test_timer", "TaskTaskTaskTaskTask");
                    GetHot();
                    try {
                        // Only the room master, matched by wowo id against master_id, also
                        // refreshes robots.
                        if (mContext.getSafeUser().getWowo_id().equals(master_id)) {
                            GetRoomRobot();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 刷新礼物列表
     */
    public class UpdateGiftListTask extends TimerTask {
        @Override
        public void run() {
            Log.e("yyy", "开始执行执行timer定时任务...");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e("test_timer", "UpdateGiftListTaskUpdateGiftListTask");
                    GetGiftList();
                }
            });
        }
    }

    /**
     * 测试消息过多时，消息入栈
     */
    private void testHightMsg() {
        // Each round adds one test message after 10 ms, then sends a test gift request and
        // schedules the next round.
        rvMsg.postDelayed(new Runnable() {
            @Override
            public void run() {
                CheckMsg("极限测试消息，消息ID====" + UtilsHelper.generateRandomNum(0, 1000));
            }
        }, 10);
        // The delay is chosen from tempnum before the increment that follows each recursive call.
        // Every tenth round waits 3000 ms and the rest wait 100 ms. The first round waits 3000 ms
        // because tempnum starts at 0.
        if (tempnum % 10 != 0) {
            rvMsg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    HashMap<String, String> map = getBaseParams();
                    startHttp("POST", "http://203.0.113.10/api/user/testSentGift", map, 2000011);
                    testHightMsg();
                    tempnum++;
                }
            }, 100);
        } else {
            rvMsg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    HashMap<String, String> map = getBaseParams();
                    startHttp("POST", "http://203.0.113.10/api/user/testSentGift", map, 2000011);
                    testHightMsg();
                    tempnum++;
                }
            }, 3000);
        }

    }

    /**
     * 解析以###分隔的管理员id
     *
     * @param admins 管理员id号码
     **/
    private void initAdminIds(String admins) {
        admin_ids = new ArrayList<>();
        try {
            // For example, "12###34" gives ["12", "34"] and an empty string gives one empty id. A
            // null argument throws inside the try and leaves the list empty.
            String[] str = admins.split("###");
            for (int i = 0; i < str.length; i++) {
                admin_ids.add(str[i]);
            }
            if (admin_ids == null) {
                admin_ids = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
