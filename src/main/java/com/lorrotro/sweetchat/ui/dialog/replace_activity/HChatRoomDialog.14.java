package com.lorrotro.sweetchat.ui.dialog.replace_activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.event.SendGiftEvent;
import com.lorrotro.sweetchat.event.SendMicFaceEvent;
import com.lorrotro.sweetchat.event.SendMicFaceVIPEvent;
import com.lorrotro.sweetchat.model.PointXY;
import com.lorrotro.sweetchat.model.chatroom.MicFaceModel;
import com.lorrotro.sweetchat.model.chatroom.RoomMsgAndPushModel;
import com.lorrotro.sweetchat.model.chatroom.SendGiftModelAll;
import com.lorrotro.sweetchat.ui.adapter.chatroom.MicPlace8Adapter;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SpecialMicFaceUtil;
import com.lorrotro.sweetchat.utils.UtilsHelper;
import com.lorrotro.sweetchat.utils.msg.RoomMsgUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedListener;
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedListener;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import java.net.URL;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This is the room dialog that turns mic-face and gift events into channel messages and seat
 * animations. All event handlers run on the main thread.
 */
public class HChatRoomDialog extends BaseRoomDialog implements  MqttClientConnectedListener, MqttClientDisconnectedListener {
    private MicPlace8Adapter micPlace8Adapter;

    RelativeLayout rlGift;

    private SpecialMicFaceUtil specialMicFaceUtil;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SendMicFaceEvent(SendMicFaceEvent sendMicFaceEvent) {
        MicFaceModel micFaceModel = sendMicFaceEvent.getFaceModel();
        String finalURL = micFaceModel.getFace_file_url();
        // For a random face, one r_i between 1 and getRandom_num() is used for both URLs. That
        // keeps the animation and the image the same variant: "x" becomes "x_3" and "y" becomes
        // "y_3.png".
        if (micFaceModel.getIs_random() == 1) {
            int r_i = UtilsHelper.generateRandomNum(1, micFaceModel.getRandom_num());
            finalURL = finalURL + "_" + r_i;
            String ImgUrl = micFaceModel.getMic_face_img_url();
            // The image suffix is appended only when an image URL exists. The animation URL gets
            // its suffix regardless.
            if (!StringUtils.isEmpty(ImgUrl)) {
                ImgUrl = ImgUrl + "_" + r_i + ".png";
                micFaceModel.setMic_face_img_url(ImgUrl);
            }
        } else {
            //走的独立逻辑
            if (!StringUtils.isEmpty(micFaceModel.getS_micface())) {

                String s = micFaceModel.getS_micface();
                switch (s) {
                    case "lhj":
                        // The three slot indexes, each in 0..lhj_IDS.length - 1, are picked here
                        // before the model is pushed. Playback reads them back from getLhj_over
                        // rather than drawing its own.
                        micFaceModel.setLhj_over(
                                new int[]{
                                        UtilsHelper.generateRandomNum(0, SpecialMicFaceUtil.lhj_IDS.length - 1),
                                        UtilsHelper.generateRandomNum(0, SpecialMicFaceUtil.lhj_IDS.length - 1),
                                        UtilsHelper.generateRandomNum(0, SpecialMicFaceUtil.lhj_IDS.length - 1)
                                });
                        break;
                    default:
                        break;
                }
            }

        }
        // In the non-random branch finalURL is unchanged, so this stores the original URL.
        micFaceModel.setFace_file_url(finalURL);
        //发送消息
        sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushMicFace(micFaceModel, mContext.getSafeUser().getMic_identity(), mContext.getSafeUser())));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SendMicFaceVIPEvent(SendMicFaceVIPEvent sendMicFaceEvent) {
        MicFaceModel micFaceModel = sendMicFaceEvent.getFaceModel();
        String finalURL = micFaceModel.getFace_file_url();
        // The VIP path randomizes only the animation URL. The image URL is left unchanged.
        if (micFaceModel.getIs_random() == 1) {
            int r_i = UtilsHelper.generateRandomNum(1, micFaceModel.getRandom_num());
            finalURL = finalURL + "_" + r_i;
        }
        micFaceModel.setFace_file_url(finalURL);
        //发送消息
        sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushMicFace(micFaceModel, mContext.getSafeUser().getMic_identity(), mContext.getSafeUser())));
        //上报给服务器
        ReportVIP_SendMfMicFace(micFaceModel.getId());
    }

    /**
     * 麦位表情
     */
    private void startMicFaceAnim(MicFaceModel micFaceModel, int PlaceNo) {
        // ".svga" is added only at play time, after any random suffix, so "x_3" is fetched as
        // "x_3.svga".
        String URL = micFaceModel.getFace_file_url() + ".svga";
        LogUtil.e("麦位表情最终URL===" + URL);
        if (!StringUtils.isEmpty(micFaceModel.getS_micface())) {
            String s = micFaceModel.getS_micface();
            switch (s) {
                case "lhj":
                    // -999 and -1 mean there is no seat to draw on, so nothing is played.
                    if (PlaceNo != -999 && PlaceNo != -1) {
                        try {
                            playLHJMicFace(new SVGAParser(mContext), (SVGAImageView) micPlace8Adapter.getViewByPosition(PlaceNo, R.id.svga_mic_biaoqing), URL, micFaceModel.getLhj_over(), null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            if (PlaceNo != -999 && PlaceNo != -1) {
                // The seat view is looked up before the asynchronous decode. It is null when the
                // adapter has no view at that position, and then the decoded animation is dropped.
                SVGAImageView adapterSvgaIV = (SVGAImageView) micPlace8Adapter.getViewByPosition(PlaceNo, R.id.svga_mic_biaoqing);
                //走的替换svga逻辑
                try {
                    SVGAParser svgaParser = new SVGAParser(mContext);
                    URL url = new URL(URL);
                    svgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            try {
                                SVGADrawable drawable = new SVGADrawable(videoItem);
                                if (adapterSvgaIV != null) {
                                    adapterSvgaIV.setImageDrawable(drawable);
                                    adapterSvgaIV.startAnimation();
                                    adapterSvgaIV.setVisibility(View.VISIBLE);
                                    adapterSvgaIV.setCallback(new SVGACallback() {
                                        @Override
                                        public void onFinished() {
                                            try {
                                                adapterSvgaIV.setVisibility(View.INVISIBLE);
                                                adapterSvgaIV.stopAnimation(true);
                                                adapterSvgaIV.destroyDrawingCache();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onPause() {

                                        }

                                        @Override
                                        public void onRepeat() {

                                        }

                                        @Override
                                        public void onStep(int i, double v) {

                                        }
                                    });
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
    }

    /**
     * 麦位表情
     */
    private void startMicFaceAnim(MicFaceModel micFaceModel, int PlaceNo, RoomMsgAndPushModel roomMsg) {
        String URL = micFaceModel.getFace_file_url() + ".svga";
        LogUtil.e("麦位表情最终URL===" + URL);
        if (!StringUtils.isEmpty(micFaceModel.getS_micface())) {
            String s = micFaceModel.getS_micface();
            switch (s) {

                case "lhj":
                    if (PlaceNo != -999 && PlaceNo != -1) {
                        try {
                            playLHJMicFace(new SVGAParser(mContext), (SVGAImageView) micPlace8Adapter.getViewByPosition(PlaceNo, R.id.svga_mic_biaoqing), URL, micFaceModel.getLhj_over(), roomMsg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            if (PlaceNo != -999 && PlaceNo != -1) {
                SVGAImageView adapterSvgaIV = (SVGAImageView) micPlace8Adapter.getViewByPosition(PlaceNo, R.id.svga_mic_biaoqing);
                //走的替换svga逻辑
                try {
                    SVGAParser svgaParser = new SVGAParser(mContext);
                    URL url = new URL(URL);
                    svgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            try {
                                SVGADrawable drawable = new SVGADrawable(videoItem);
                                if (adapterSvgaIV != null) {
                                    adapterSvgaIV.setImageDrawable(drawable);
                                    adapterSvgaIV.startAnimation();
                                    adapterSvgaIV.setVisibility(View.VISIBLE);
                                    adapterSvgaIV.setCallback(new SVGACallback() {
                                        @Override
                                        public void onFinished() {
                                            try {
                                                adapterSvgaIV.setVisibility(View.INVISIBLE);
                                                adapterSvgaIV.stopAnimation(true);
                                                adapterSvgaIV.destroyDrawingCache();
                                                // roomMsg is added only from onFinished. If decoding
                                                // fails (onError does nothing) or the seat view is
                                                // null, the message is never added.
                                                if (roomMsg != null) {
                                                    addMsg(roomMsg);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onPause() {

                                        }

                                        @Override
                                        public void onRepeat() {

                                        }

                                        @Override
                                        public void onStep(int i, double v) {

                                        }
                                    });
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
    }

    private void playLHJMicFace(SVGAParser parser, SVGAImageView svgaImageView, String url, int[] rdm, RoomMsgAndPushModel roomMsg) {
        try {
            // With no slot indexes nothing is decoded or played, so roomMsg is never added.
            if (rdm == null) {
                return;
            }
            URL url_r = new URL(url);
            parser.decodeFromURL(url_r, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    try {
                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                        try {
                            // The indexes go into getLhj_Bitmaps. If that array is shorter than
                            // lhj_IDS, this throws and is caught. The animation then still plays
                            // without the replaced icons.
                            dynamicEntity.setDynamicImage(specialMicFaceUtil.getLhj_Bitmaps()[rdm[0]], "left_icon");
                            dynamicEntity.setDynamicImage(specialMicFaceUtil.getLhj_Bitmaps()[rdm[1]], "middle_icon");
                            dynamicEntity.setDynamicImage(specialMicFaceUtil.getLhj_Bitmaps()[rdm[2]], "right_icon");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                        try {
                            // Any animation still running in this seat view is stopped before its
                            // drawable is replaced.
                            svgaImageView.stopAnimation(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        svgaImageView.setImageDrawable(drawable);
                        svgaImageView.startAnimation();
                        svgaImageView.setVisibility(View.VISIBLE);
                        svgaImageView.setCallback(new SVGACallback() {
                            @Override
                            public void onFinished() {
                                try {
                                    svgaImageView.setVisibility(View.GONE);
                                    svgaImageView.destroyDrawingCache();
                                    svgaImageView.stopAnimation(true);
                                    if (roomMsg != null) {
                                        addMsg(roomMsg);//把氛围消息添加
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onPause() {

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
    //---------------------------------礼物部分

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SendGiftEvent(SendGiftEvent sendGiftEvent) {
        SendGiftModelAll all = sendGiftEvent.getSend_all();
        LogUtil.e("xxx", "最终接收到送礼物事件条目===" + all.getSendGiftToUserModels().size());
        LogUtil.e("xxx", "测试：getM_nickname===" + all.getM_nickname());
        LogUtil.e("xxx", "测试：getCaifu_url===" + all.getCaifu_url());
        LogUtil.e("xxx", "测试：getTime_url===" + all.getTime_url());

        // This handler only publishes the gift to the channel. The animation is started elsewhere,
        // by GoSendGiftStart.
        sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushSendGift(all)));
    }

    /**
     * 准备送礼物动画，分发给麦位等
     */
    private void GoSendGiftStart(SendGiftModelAll all) {
        try {
            LogUtil.e("准备开始动画时接收到的条目===" + all.getSendGiftToUserModels().size());
            LogUtil.e("xxx", "测试礼物消息：getM_nickname===" + all.getM_nickname());
            LogUtil.e("xxx", "测试礼物消息：getCaifu_url===" + all.getCaifu_url());
            LogUtil.e("xxx", "测试礼物消息：getTime_url===" + all.getTime_url());
            for (int r = 0; r < all.getSendGiftToUserModels().size(); r++) {
            }
            for (int i = 0; i < all.getSendGiftToUserModels().size(); i++) {
                final int I = i;
                // Visibility of the dialog is checked for each recipient, so a dialog that closes
                // mid-loop starts no further animations.
                if (isShowing()) {
                    // A gift plays toward a seat only when micnum is neither 999 nor -999 and the
                    // seat's holder id equals the recipient's to_wowoid. Anything else falls back
                    // to the centre-only animation. If micnum is not a valid index into
                    // micPlaceModelList, the exception ends the loop, so the remaining recipients
                    // get no animation.
                    if (all.getSendGiftToUserModels().get(I).getMicnum() != 999 && all.getSendGiftToUserModels().get(I).getMicnum() != -999 && all.getSendGiftToUserModels().get(I).getTo_wowoid().equals(micPlaceModelList.get(all.getSendGiftToUserModels().get(I).getMicnum()).getMic_wowo_id())) {
                        GoGiftAnim(all.getSendGiftToUserModels().get(I).getMicnum(), all.getSendGiftToUserModels().get(I).getGiftModel().getGift_img(), micPlace8Adapter.getViewByPosition(all.getSendGiftToUserModels().get(I).getMicnum(), com.oaks.halanpro.R.id.iv_icon));
                    } else {
                        GoGiftAnim(-999, all.getSendGiftToUserModels().get(I).getGiftModel().getGift_img(), null);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 送礼物动画统一功能
     *
     * @param micnum 麦位
     * @param icon   礼物
     */
    private void GoGiftAnim(int micnum, String icon, View MicViewEnd) {
        if (isShowing()) {
            LogUtil.e("xxx", "接收到的micnum==" + micnum);
            ImageView GiftViewNew = CreateGiftViewNew(icon);
            rlGift.addView(GiftViewNew);
            // The gift stays hidden until the start phase begins and makes it visible. Otherwise
            // it would sit at its initial spot during the 200 ms delay.
            GiftViewNew.setVisibility(View.INVISIBLE);
            // The runnable reads GiftViewNew.getHeight(), and a view that was only just added has
            // height 0 until it is laid out. Every animation therefore starts 200 ms after the
            // gift arrives.
            GiftViewNew.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This is the vertical drop target for the first phase. With Max_Y 1920 and a
                    // 72 px status bar, go_y is (1920 + 72) / 2 = 996.
                    int go_y = (Max_Y + ImmersionBar.getStatusBarHeight(mContext)) / 2;

                    LogUtil.e("test_anim", "ALL H====" + go_y);
                    LogUtil.e("test_anim", "48dp====" + SizeUtils.dp2px(48));
                    LogUtil.e("test_anim", "状态栏====" + ImmersionBar.getStatusBarHeight(mContext));
                    LogUtil.e("test_anim", "10dp====" + SizeUtils.dp2px(10));

                    // Phase one moves only vertically; X stays at 0.
                    ObjectAnimator TransX = ObjectAnimator.ofFloat(GiftViewNew, "translationX", 0, 0);
                    ObjectAnimator TransY = ObjectAnimator.ofFloat(GiftViewNew, "translationY", 0, go_y);

                    // Phase one grows the gift from 1x to 4x. The mid phase pulses 4 to 3.5 to 4,
                    // and the end phase shrinks it back to 1x at the seat.
                    ObjectAnimator ScaleX = ObjectAnimator.ofFloat(GiftViewNew, "scaleX", 1F, 4F);
                    ObjectAnimator ScaleY = ObjectAnimator.ofFloat(GiftViewNew, "scaleY", 1F, 4F);
                    AnimatorSet animatorSet_start = new AnimatorSet();
                    animatorSet_start.setInterpolator(new LinearInterpolator());
                    animatorSet_start.playTogether(TransX, TransY, ScaleX, ScaleY);
                    animatorSet_start.setDuration(1000);
                    animatorSet_start.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            GiftViewNew.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });


                    ScaleX = ObjectAnimator.ofFloat(GiftViewNew, "scaleX", 4F, 3.5F, 4F);
                    ScaleY = ObjectAnimator.ofFloat(GiftViewNew, "scaleY", 4F, 3.5F, 4F);
                    AnimatorSet animatorSet_mid = new AnimatorSet();
                    animatorSet_mid.setInterpolator(new LinearInterpolator());
                    animatorSet_mid.playTogether(ScaleX, ScaleY);
                    animatorSet_mid.setDuration(400);
                    //麦位ID
                    if (micnum != -999) {
                        //计算控件位置
                        int[] location = new int[2];
                        //获取控件在屏幕中的位置
                        MicViewEnd.getLocationOnScreen(location);
                        // This is the centre of the seat icon in screen coordinates. An icon at
                        // (100, 500) of size 120x120 gives (160, 560).
                        int end_x = location[0] + MicViewEnd.getWidth() / 2;
                        int end_y = location[1] + MicViewEnd.getHeight() / 2;

                        PointXY pointXY = new PointXY(end_x, end_y);
                        ScaleX = ObjectAnimator.ofFloat(GiftViewNew, "scaleX", 4F, 1F);
                        ScaleY = ObjectAnimator.ofFloat(GiftViewNew, "scaleY", 4F, 1F);


                        //这里是动画计算核心
                        if (pointXY.getX() >= Max_X / 2) {
                            //此时需要计算终点偏移量  因为本来的就在中点
                            pointXY.setX(pointXY.getX() - Max_X / 2);
                        } else {
                            //此时小于中点，负偏移
                            pointXY.setX(-(Max_X / 2 - pointXY.getX()));
                        }

                        if (pointXY.getX() >= go_y) {
                            //此时需要计算终点偏移量  因为本来的就在中点
                            pointXY.setY(go_y - pointXY.getY() + GiftViewNew.getHeight() / 2);
                        } else {
                            //此时小于中点，负偏移
                            pointXY.setY(-(go_y - pointXY.getY() + GiftViewNew.getHeight() / 2));
                        }
                        TransX = ObjectAnimator.ofFloat(GiftViewNew, "translationX", 0, pointXY.getX());
                        // The end phase starts its Y translation at go_y because the start phase
                        // left the view there. Starting from 0 would make the gift jump back up.
                        TransY = ObjectAnimator.ofFloat(GiftViewNew, "translationY", go_y, go_y + pointXY.getY());

                        AnimatorSet animatorSet_end = new AnimatorSet();
                        animatorSet_end.setInterpolator(new LinearInterpolator());
                        animatorSet_end.playTogether(TransX, TransY, ScaleX, ScaleY);
                        animatorSet_end.setDuration(1000);


                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.setInterpolator(new LinearInterpolator());
                        // The phases run one after another: rise and grow for 1000 ms, pulse for
                        // 400 ms, then fly to the seat for 1000 ms. That is 2400 ms, plus the 200
                        // ms delay.
                        animatorSet.playSequentially(animatorSet_start, animatorSet_mid, animatorSet_end);
                        animatorSet.start();
                        animatorSet.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                try {
                                    // Each gift adds its own ImageView to rlGift. Removing it here
                                    // keeps finished gifts from piling up in the overlay.
                                    rlGift.removeView(GiftViewNew);
                                    animatorSet_start.cancel();
                                    animatorSet_mid.cancel();
                                    animatorSet_end.cancel();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                    } else {
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.setInterpolator(new LinearInterpolator());
                        // Without a seat the gift only rises and pulses, which takes 1400 ms, and
                        // is then removed where it stopped.
                        animatorSet.playSequentially(animatorSet_start, animatorSet_mid);
                        animatorSet.start();
                        animatorSet.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                try {
                                    rlGift.removeView(GiftViewNew);
                                    animatorSet_start.cancel();
                                    animatorSet_mid.cancel();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                    }

                }
            }, 200);
        }
    }

}
