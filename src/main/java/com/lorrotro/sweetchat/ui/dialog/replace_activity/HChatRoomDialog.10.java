package com.lorrotro.sweetchat.ui.dialog.replace_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.CancelLineUpEvent;
import com.lorrotro.sweetchat.event.CheckAutoUpMicEvent;
import com.lorrotro.sweetchat.event.CloseScreenMsgEvent;
import com.lorrotro.sweetchat.event.ExitAppEvent;
import com.lorrotro.sweetchat.event.NoticeRoomSendImgEvent;
import com.lorrotro.sweetchat.event.OpenScreenMsgEvent;
import com.lorrotro.sweetchat.event.RoomBlackEvent;
import com.lorrotro.sweetchat.event.RoomLockEvent;
import com.lorrotro.sweetchat.event.RoomUnlockEvent;
import com.lorrotro.sweetchat.event.SetRoomBlackEvent;
import com.lorrotro.sweetchat.event.UpdateGiftListEvent;
import com.lorrotro.sweetchat.event.UpdateLineupsEvent;
import com.lorrotro.sweetchat.event.chatroom.BaoMicDialogEvent;
import com.lorrotro.sweetchat.event.chatroom.SetRoomPwdDialogOKEvent;
import com.lorrotro.sweetchat.model.chatroom.GiftModel;
import com.lorrotro.sweetchat.model.chatroom.RoomMsgAndPushModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.module.BannerMsgInRoomEvent;
import com.lorrotro.sweetchat.ui.activity.chatroom.HRoomBlackActivity;
import com.lorrotro.sweetchat.ui.dialog.HBaoMicDialog;
import com.lorrotro.sweetchat.ui.dialog.HDefLineUpMicDialog;
import com.lorrotro.sweetchat.ui.dialog.HSetRoomPwdDialog;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.msg.RoomMsgUtil;
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedListener;
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedListener;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Room dialog that queues entry banners, mount animations and gift animations so that each plays
 * one at a time, and handles room events from the event bus on the main thread.
 */
public class HChatRoomDialog extends BaseRoomDialog implements MqttClientConnectedListener, MqttClientDisconnectedListener {


    /* =========================展示用户进场动画组件START====================== */
    LinearLayout llComingCf;
    ImageView ivComingCf;
    ImageView ivComingMl;
    ImageView ivComingTime;
    TextView tvComingNickname;
    RelativeLayout rlComing;
    //展示座驾特殊进场动画组件
    RelativeLayout rlComingCar;
    ImageView ivCarIcon;
    TextView tvCarComingNickname;

    /**
     * Queues the user for an entry banner only if they ride no mount or their wealth level reaches
     * the configured threshold. Playback starts here only when no banner is running; otherwise the
     * running chain picks the user up from the queue.
     */
    private void ShowComingBanner(UserModel userModel){
        //未骑乘座驾，或财富等级达到配置要求时，显示进场动画
        if (StringUtils.isEmpty(userModel.getCar_ids()) || userModel.getWealth_level() >= mContext.getConfig().getCf_icon_show()) {
            // The user is appended before the play check so the chain's remove(0) later takes this
            // entry off the queue.
            userComingAnimList.add(userModel);
            if (!USER_COMING_IS_PLAY) {
                GoComingBannerAnim(userModel);
            }
        }
    }
    //递归播放用户进场广播
    private void GoComingBannerAnim(UserModel userModel) {
        // If the dialog is hidden, nothing plays, the flag stays false and the user stays queued,
        // so the next ShowComingBanner call restarts the chain.
        if (isShowing()) {
            // Set before any view work so banners that arrive meanwhile are only queued.
            USER_COMING_IS_PLAY = true;
            //对rlComing进行视觉展示（主要设置展示的用户信息）
            try {
                // A non-empty mount image selects the mount layout. Only one of rlComingCar and
                // llComingCf is visible at a time.
                if (!StringUtils.isEmpty(userModel.getCar_img())) {
                    //是特殊座驾
                    mContext.loadImage(userModel.getCar_img(), ivCarIcon);
                    tvCarComingNickname.setText(String.format(mContext.getResources().getString(R.string.zuozhe_9007611f825737b7b4df14c9614990c1),
                            userModel.getNickname(), userModel.getCar_name()));
                    rlComingCar.setVisibility(View.VISIBLE);
                    llComingCf.setVisibility(View.GONE);
                } else {
                    //不是特殊座驾
                    mContext.loadImage(userModel.getWealth_level_img(), ivComingCf);
                    mContext.loadImage(userModel.getCharm_level_img(), ivComingMl);
                    mContext.loadImage(userModel.getOnline_level_img(), ivComingTime);
                    tvComingNickname.setText("" + userModel.getNickname());
                    rlComingCar.setVisibility(View.GONE);
                    llComingCf.setVisibility(View.VISIBLE);
                }


                // The banner stays visible and static for 3000 ms before the exit animation runs.
                rlComing.setVisibility(View.VISIBLE);
                //延时3s 展示动画效果
                rlComing.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The animation runs only if nothing hid the banner during the 3 s
                            // wait.
                            if (rlComing.getVisibility() == View.VISIBLE) {
                                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_coming_banner);
                                animation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        try {
                                            // The shown entry is taken to be the head of
                                            // userComingAnimList and is removed below once its
                                            // animation ends.
                                            rlComing.setVisibility(View.GONE);
                                            rlComing.clearAnimation();

                                            //移除已展示了的数据
                                            userComingAnimList.remove(0);

                                            //递归执行
                                            if (userComingAnimList != null && userComingAnimList.size() > 0) {
                                                // The flag stays true while entries remain, so each
                                                // banner waits for the previous one to finish.
                                                GoComingBannerAnim(userComingAnimList.get(0));
                                            } else {
                                                // The flag is cleared only when the queue is empty,
                                                // which lets ShowComingBanner start a new chain.
                                                USER_COMING_IS_PLAY = false;
                                                rlComing.setVisibility(View.GONE);
                                                rlComing.clearAnimation();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                                rlComing.startAnimation(animation);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 3000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /* =========================展示用户进场动画组件END====================== */

    private List<String> lineup_list = new ArrayList<>();

    /* =========================svga动画相关START===========================  */
    private void tryCatchSVGA(SVGAVideoEntity videoItem, SVGAImageView svgaImageView) {
        // Binds the parsed animation to the view, starts it and shows it. Any exception is printed
        // and swallowed, so the caller gets no failure signal.
        try {
            SVGADrawable drawable = new SVGADrawable(videoItem);
            svgaImageView.setImageDrawable(drawable);
            svgaImageView.startAnimation();
            svgaImageView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 递归遍历播放进场座驾动画信息，防止多个动画同时播放
     * 播放队列里的第一个动画，播放完后移除并继续播放下一个
     */
    private void RecursionPlayZjAnim() {
        // Plays the head of ZjAnimList. The entry is removed only in onFinished, so it stays at
        // index 0 during playback. An empty list throws on get(0), which is caught below.
        try {
            final String anim_path = ZjAnimList.get(0);
            // Any path starting with "http", including "https", is decoded as a remote URL.
            // Anything else is treated as an asset name.
            if (anim_path.startsWith("http") || anim_path.startsWith("https")) {
                //网络资源
                try {
                    parserZj.decodeFromURL(new URL(anim_path), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            try {
                                tryCatchSVGA(videoItem, svgaZj);
                                // This callback is repeated for the asset and fallback branches
                                // below, so a change here must be made in all three.
                                svgaZj.setCallback(new SVGACallback() {
                                    @Override
                                    public void onPause() {
                                    }

                                    @Override
                                    public void onFinished() {
                                        try {
                                            // Remove after playback, never before, so the next
                                            // recursion reads the next mount animation at index 0.
                                            ZjAnimList.remove(0);
                                            LogUtil.e("zj", "播放完一次座驾动画");
                                            if (ZjAnimList != null && ZjAnimList.size() > 0) {
                                                LogUtil.e("zj", "还有可播放的动画");
                                                //继续递归执行
                                                RecursionPlayZjAnim();
                                            } else {
                                                LogUtil.e("zj", "没有可播放的动画");
                                                // Cleared only when the queue is empty, so whatever
                                                // sets the flag must also queue the entry first.
                                                SVGA_IS_PLAY = false;
                                                try {
                                                    svgaZj.destroyDrawingCache();
                                                    svgaZj.stopAnimation(true);
                                                    svgaZj.setVisibility(View.GONE);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onRepeat() {
                                    }

                                    @Override
                                    public void onStep(int i, double v) {
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError() {
                        }

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                //本地资源
                parserZj.decodeFromAssets(anim_path + ".svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        tryCatchSVGA(videoItem, svgaZj);
                        try {
                            svgaZj.setCallback(new SVGACallback() {
                                @Override
                                public void onPause() {
                                }

                                @Override
                                public void onFinished() {
                                    try {
                                        ZjAnimList.remove(0);
                                        LogUtil.e("zj", "播放完一次座驾动画");
                                        if (ZjAnimList != null && ZjAnimList.size() > 0) {
                                            LogUtil.e("zj", "还有可播放的动画");
                                            //继续递归执行
                                            RecursionPlayZjAnim();
                                        } else {
                                            LogUtil.e("zj", "没有可播放的动画");
                                            SVGA_IS_PLAY = false;
                                            try {
                                                svgaZj.destroyDrawingCache();
                                                svgaZj.stopAnimation(true);
                                                svgaZj.setVisibility(View.GONE);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onRepeat() {
                                }

                                @Override
                                public void onStep(int i, double v) {
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError() {
                        try {
                            //本地动画没有找到，则从链接地址拉取:
                            parserZj.decodeFromURL(new URL(anim_path), new SVGAParser.ParseCompletion() {
                                @Override
                                public void onComplete(SVGAVideoEntity videoItem) {
                                    tryCatchSVGA(videoItem, svgaZj);
                                    try {
                                        svgaZj.setCallback(new SVGACallback() {
                                            @Override
                                            public void onPause() {
                                            }

                                            @Override
                                            public void onFinished() {
                                                try {
                                                    ZjAnimList.remove(0);
                                                    LogUtil.e("zj", "播放完一次座驾动画");
                                                    if (ZjAnimList != null && ZjAnimList.size() > 0) {
                                                        LogUtil.e("zj", "还有可播放的动画");
                                                        //继续递归执行
                                                        RecursionPlayZjAnim();
                                                    } else {
                                                        LogUtil.e("zj", "没有可播放的动画");
                                                        SVGA_IS_PLAY = false;
                                                        try {
                                                            svgaZj.destroyDrawingCache();
                                                            svgaZj.stopAnimation(true);
                                                            svgaZj.setVisibility(View.GONE);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onRepeat() {
                                            }

                                            @Override
                                            public void onStep(int i, double v) {
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError() {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gift and mount animations use separate views and queues, so one never waits for the other.
     */
    SVGAImageView svgaGift;
    SVGAImageView svgaZj;
    /**
     * Replaced wholesale on each UpdateGiftListEvent.
     */
    private List<GiftModel> giftModelList;
    //已解析完毕、等待播放的礼物动画队列
    private List<SVGADrawable> giftDrawables = new ArrayList<>();

    /**
     * @description 添加礼物动画到播放列表
     */
    private void AddPlayGiftAnimList(String svgaPath) {
        // Decoding is asynchronous, so each drawable joins giftDrawables when its decode
        // completes. Queue order therefore follows completion order, not call order.
        if (svgaPath != null && (svgaPath.startsWith("http") || svgaPath.startsWith("https"))) {
            try {
                parserGift.decodeFromURL(new URL(svgaPath), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        try {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            giftDrawables.add(drawable);
                            //从队列中 取出动画资源
                            if (!svgaGift.isAnimating()) {
                                PlayGiftAnim();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError() {

                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                parserGift.decodeFromAssets(svgaPath + ".svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        try {
                            LogUtil.e("test_anim", "解析完毕，将动画资源添加到队列中");
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            giftDrawables.add(drawable);
                            //从队列中 取出动画资源
                            if (!svgaGift.isAnimating()) {
                                PlayGiftAnim();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Plays the head of giftDrawables and removes it right after binding, unlike the mount queue,
     * which removes on finish. An empty queue does nothing and leaves the view as it is.
     */
    private void PlayGiftAnim() {
        LogUtil.e("test_anim", "尝试播放动画");
        if (giftDrawables != null && giftDrawables.size() > 0) {
            SVGADrawable drawable = giftDrawables.get(0);
            svgaGift.setImageDrawable(drawable);
            svgaGift.startAnimation();
            svgaGift.setVisibility(View.VISIBLE);
            svgaGift.setCallback(new SVGACallback() {
                @Override
                public void onPause() {
                }

                @Override
                public void onFinished() {
                    try {
                        // The chain continues only while the dialog is showing. Otherwise the
                        // remaining drawables wait until the next AddPlayGiftAnimList call finds
                        // the view idle.
                        if (isShowing()) {
                            // INVISIBLE keeps the view's layout space between consecutive gifts.
                            svgaGift.setVisibility(View.INVISIBLE);
                            PlayGiftAnim();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRepeat() {
                }

                @Override
                public void onStep(int i, double v) {
                }
            });


            //移除第一项
            giftDrawables.remove(0);
        }
    }


    /* =========================svga动画相关END===========================  */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a host window no content view is set, and the dialog stays empty.
        if (mContext.getWindow() == null) return;
        setContentView(mView);
        EditText editText = new EditText(mContext);

        setView(editText);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NoticeRoomSendImgEvent(NoticeRoomSendImgEvent event) {
        LogUtil.e("test_img", "收到要发送的图片URL===" + event.getImgurl());
        //发送图片信息
        RoomMsgAndPushModel roomMsgModel = new RoomMsgAndPushModel();
        roomMsgModel.setMsg(event.getImgurl());
        roomMsgModel.setM_user_info(mContext.getSafeUser());
        roomMsgModel.setMsg_type(58);//房间信息为图片类型
        String msg = BaseJson.toJson(roomMsgModel);
        sendChannelMessage(msg);
    }

    HBaoMicDialog baoMicDialog = null;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BaoMicDialogEvent(BaoMicDialogEvent event) {
        if (baoMicDialog != null) {
            baoMicDialog = null;
        }
        baoMicDialog = new HBaoMicDialog(mContext, micPlaceModelList, event.getTo_wowoid(), event.getTo_nickname());
        baoMicDialog.show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateGiftListEvent(UpdateGiftListEvent event) {
        try {
            giftModelList = event.getGiftlist();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 锁定房间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RoomLockEvent(RoomLockEvent event) {
        //展示设置密码弹窗
        try {
            HSetRoomPwdDialog pwdDialog = new HSetRoomPwdDialog(mContext);
            pwdDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消房间锁定
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RoomUnlockEvent(RoomUnlockEvent event) {
        // Unlocking goes through the same SetRoomPwdDialogOKEvent handler as setting a password,
        // with an empty pwd, so both reach SetRoomInfo.
        SetRoomPwdDialogOKEvent okEvent = new SetRoomPwdDialogOKEvent("");
        EventUtil.post(okEvent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SetRoomPwdDialogOKEvent(SetRoomPwdDialogOKEvent okEvent) {
        SetRoomInfo(okEvent.getPwd());
    }


    /**
     * 检测并尝试上麦(麦位有空缺时)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CheckAutoUpMicEvent(CheckAutoUpMicEvent checkAutoUpMicEvent) {
        checkCanAutoUpMic();
    }

    /**
     * 手动取消排麦
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CancelLineUpEvent(CancelLineUpEvent cancelLineUpEvent) {
        CancelLineUp();
    }

    /**
     * 上排麦表
     */
    private void UpLineUp() {
        HashMap<String, String> map = getBaseParams();
        map.put("room_id", room_id);
        map.put("wowo_id", mContext.getSafeUser().getWowo_id());
        // The request code 1778711 identifies this response in the HTTP callback and must differ
        // from the cancel code.
        startHttp("POST", InterfaceAddress.URL_UP_LINEUP, map, 1778711);
    }

    /**
     * 取消排麦
     */
    private void CancelLineUp() {
        // The index sent is the user's position in the local lineup_list, which holds the last
        // list received through UpdateLineupsEvent. If the id appears more than once, the last
        // match wins.
        int index = -1;
        if (lineup_list != null) {
            for (int i = 0; i < lineup_list.size(); i++) {
                if (mContext.getSafeUser().getWowo_id().equals(lineup_list.get(i))) {
                    index = i;
                }
            }
        }
        // If the user is not in the list, no request is sent.
        if (index != -1) {
            HashMap<String, String> map = getBaseParams();
            map.put("room_id", room_id);
            map.put("wowo_id", mContext.getSafeUser().getWowo_id());
            map.put("index", index + "");
            LogUtil.e("test_mic", "取消排麦INDEX====" + index);
            // The request code 17788711 identifies the cancel response.
            startHttp("POST", InterfaceAddress.URL_CANCEL_LINEUP, map, 17788711);
        }
    }

    HDefLineUpMicDialog dialog;

    /**
     * Replaces the local lineup list and rebroadcasts it to the room channel. CancelLineUp
     * computes its index from this list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateLineupsEvent(UpdateLineupsEvent mlineups_event) {
        //获取排麦表信息
        lineup_list = mlineups_event.getLineups();
        //将排麦表信息下发
        sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushLineUpListNew(lineup_list, room_id)));
    }


    //礼物推送
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BannerMsgInRoomEvent(BannerMsgInRoomEvent event) {
        LogUtil.e("testapp", "收到全服消息---礼物");
        //礼物推送
        if (event != null) {
            // A null event is ignored. Only the ext payload is forwarded.
            getPushIdea(event.getExt());
        }
    }


    /**
     * set/取消(踢)黑名单 通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SetRoomBlackEvent(SetRoomBlackEvent event) {
        //执行接口:添加或取消踢出:黑名单
        SetRoomBlack(event.getTowowoid());
    }

    /**
     * 踢人管理 通知
     * 打开踢人管理界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RoomBlackEvent(RoomBlackEvent event) {
        Intent intent = new Intent(mContext, HRoomBlackActivity.class);
        intent.putExtra("roomid", room_id);
        mContext.launchActivity(intent);
    }


    /**
     * 选择不发送进场广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CloseScreenMsgEvent(CloseScreenMsgEvent event) {
        sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushCloseScreenMsg()));
    }

    /**
     * 选择正常发送进场广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OpenScreenMsgEvent(OpenScreenMsgEvent event) {
        sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushOpenScreenMsg()));
    }

    /**
     * 退出登录通知退出房间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ExitAppEvent(ExitAppEvent event) {
        LogUtil.e("aaa", "收到退出登录的事件");
        //真正退出房间
        RealExit();
    }


}
