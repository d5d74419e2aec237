package com.lorrotro.sweetchat.ui.dialog.replace_activity;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.ButterKnife;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.event.CloseRoomAndDintingOverEvent;
import com.lorrotro.sweetchat.event.CloseUserDialogEvent;
import com.lorrotro.sweetchat.event.ExitLandEvent;
import com.lorrotro.sweetchat.event.GoneSmallRoomRLEvnet;
import com.lorrotro.sweetchat.event.RoomExitOverEvent;
import com.lorrotro.sweetchat.event.chatroom.DissmissSmallRoom;
import com.lorrotro.sweetchat.model.chatroom.LineUpModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.ui.adapter.chatroom.MicPlace8Adapter;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.SoftKeyBoardListener;
import com.lorrotro.sweetchat.utils.msg.RoomMsgUtil;
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedListener;
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedListener;
import com.opensource.svgaplayer.SVGAImageView;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Room dialog registered as a HiveMQ client connect/disconnect listener. It tears down RTC, RTM,
 * animations, timers and bus subscriptions when the room is left.
 */
public class HChatRoomDialog extends BaseRoomDialog implements MqttClientConnectedListener, MqttClientDisconnectedListener {

    Timer flagTimer;
    private Timer mMicTimer;
    private Timer mSignTimer;

    private List<String> lineup_list = new ArrayList<>();


    private MicPlace8Adapter micPlace8Adapter;

    SVGAImageView svgaGift;
    SVGAImageView svgaZj;
    private Timer turnTimer;
    /**
     * Seat count used by ExitRoom(UserModel, int) when it walks the seat views.
     */
    private int mic_all_num = 10;

    Handler micPostDelayedCanRunHandler = new Handler();
    /**
     * Re-enables is_can_mic when posted with a delay. Every exit path removes it, so it cannot
     * fire after the room is closed.
     */
    Runnable micPostDelayedCanRunRunnable = new Runnable() {
        public void run() {
            is_can_mic = true;
        }
    };

    Handler noWebHandler = new Handler();
    Runnable noWebRunnable = new Runnable() {
        public void run() {
        }
    };


    /**
     * Set before an exit to request RoomExitOverEvent(old_roomid, is_new_roomid) once ExitRoom
     * finishes. Cleared together with both ids after that post.
     */
    boolean isNeedNewRoom = false;
    String old_roomid = "";
    String is_new_roomid = "";
    /**
     * Set before an exit to request CloseRoomAndDintingOverEvent(old_roomid, event_type) at the
     * end of ExitRoom. It takes precedence over isNeedNewRoom.
     */
    boolean isDintingEvent = false;
    int event_type = 0;
    private SoftKeyBoardListener softKeyBoardListener;

    Timer timer;
    Task task;
    UpdateGiftListTask updateGiftListTask;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ExitLandEvent(ExitLandEvent event) {
        try {
            // The RTC channel is left here on the calling thread, before the engine is destroyed
            // below. Every teardown step in this method sits in its own try block, so one failing
            // step does not stop the later ones.
            mRtcEngine.leaveChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // RtcEngine.destroy runs on a separate thread so that tearing down the engine does not
        // block the main thread this subscriber runs on. Nothing waits for that thread to finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RtcEngine.destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        isNormalExit = true;

        cz_mp3_status();

        if (dvDanmaku != null) {
            dvDanmaku.release();
            dvDanmaku = null;
        }

        try {
            if (micPostDelayedCanRunHandler != null) {
                micPostDelayedCanRunHandler.removeCallbacks(micPostDelayedCanRunRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Overwrites the saved ROOM_INFO so it no longer describes this room.
        SharedPreferencesUtils.setParam(mContext, "ROOM_INFO", "");

        EventUtil.post(new CloseUserDialogEvent());


        try {
            //断开实时通信
            mRtmChannel.leave(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    LogUtil.e("xxx", "RTM真实退出房间mRtmChannel.leave");
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            //断开实时通信
            mRtmClient.logout(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    LogUtil.e("xxx", "RTM真实退出房间 mRtmClient.logout");
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // release runs straight after leave and logout return, without waiting for their
            // callbacks. The onSuccess logs may therefore never appear.
            mRtmChannel.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mRtmClient.release();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // The loop runs over micPlaceModelList.size() positions. If any position throws, the
            // loop stops early and mCallback is left set.
            for (int i = 0; i < micPlaceModelList.size(); i++) {
                //通话光圈
                ImageView android_pulsar_animate201 = (ImageView) micPlace8Adapter.getViewByPosition(i, R.id.iv_speak_cricle);
                android_pulsar_animate201.clearAnimation();
            }
            mCallback = null;
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            if (noWebHandler != null) {
                noWebHandler.removeCallbacks(noWebRunnable);
            }
            // svgaZj and svgaGift are used here without a null check. If this method already ran
            // once, the exception skips everything else in this block, including the per-seat
            // animation loop.
            svgaZj.stopAnimation(true);
            svgaZj.clearAnimation();

            svgaGift.stopAnimation(true);
            svgaGift.clearAnimation();

            svgaZj.destroyDrawingCache();
            svgaGift.destroyDrawingCache();

            svgaZj = null;
            svgaGift = null;

            parserHead = null;
            parserZj = null;
            parserMicBiaoqing = null;
            parserGift = null;

            for (int i = 0; i < micPlaceModelList.size(); i++) {
                SVGAImageView svgaImage = (SVGAImageView) micPlace8Adapter.getViewByPosition(i, R.id.svga_head);
                svgaImage.stopAnimation(true);
                svgaImage.clearAnimation();
                svgaImage.destroyDrawingCache();


                SVGAImageView svgaImage2 = (SVGAImageView) micPlace8Adapter.getViewByPosition(i, R.id.svga_mic_biaoqing);
                svgaImage2.stopAnimation(true);
                svgaImage2.clearAnimation();
                svgaImage2.destroyDrawingCache();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Each timer is cancelled, purged and nulled. The null checks make a repeated teardown
            // skip timers that are already gone.
            if (flagTimer != null) {
                flagTimer.cancel();
                flagTimer.purge();
                flagTimer = null;
            }

            if (mSignTimer != null) {
                mSignTimer.cancel();
                mSignTimer.purge();
                mSignTimer = null;
            }
            if (turnTimer != null) {
                turnTimer.cancel();
                turnTimer.purge();
                turnTimer = null;
            }

            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            if (task != null) {
                task.cancel();
                task = null;
            }

            if (mMicTimer != null) {
                mMicTimer.cancel();
                mMicTimer.purge();
                mMicTimer = null;
            }

            if (updateGiftListTask != null) {
                updateGiftListTask.cancel();
                updateGiftListTask = null;
            }
            // softKeyBoardListener is used without a null check. If it throws here, the
            // DissmissSmallRoom and GoneSmallRoomRLEvnet posts and the closing of the loading
            // views are skipped.
            softKeyBoardListener.removeListener();
            softKeyBoardListener = null;


            EventUtil.post(new DissmissSmallRoom(room_id));
            LogUtil.e("xxx", "聊天室完整的走完了退出方法");
            mContext.closeLoadingExitRoomLoading();
            closeLoadingExitRoomLoading();
            EventUtil.post(new GoneSmallRoomRLEvnet());
        } catch (Exception e) {
            e.printStackTrace();
        }


        dismiss();


        try {
            // Unbinding and unregistering happen last, after dismiss. Once unregistered, this
            // dialog receives no further ExitLandEvent, so the teardown cannot be triggered again
            // from the bus.
            ButterKnife.unbind(this);
            EventUtil.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full exit from the room. Queue and mic messages go out first, while the RTM channel is still
     * joined, and the follow-up room event is posted only after everything has been released.
     */
    private void ExitRoom() {
        try {
            mRtcEngine.leaveChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RtcEngine.destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        isNormalExit = true;

        cz_mp3_status();

        // CancelLineUp runs before the updated lineup_list is broadcast, so the message sent on
        // the next line reflects the cancellation.
        CancelLineUp();

        sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushLineUpListNew(lineup_list, room_id)));

        if (dvDanmaku != null) {
            dvDanmaku.release();
            dvDanmaku = null;
        }

        try {
            if (micPostDelayedCanRunHandler != null) {
                micPostDelayedCanRunHandler.removeCallbacks(micPostDelayedCanRunRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SharedPreferencesUtils.setParam(mContext, "ROOM_INFO", "");

        EventUtil.post(new CloseUserDialogEvent());


        try {
            // A mic_identity other than -1 means the user still holds a seat, so they are taken
            // down before the channel is left. Further down, the identity is reset to -1.
            if (mContext.getSafeUser().getMic_identity() != -1) {
                DownMic(-999);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            LineUpModel model = new LineUpModel();
            model.setWowo_id(mContext.getSafeUser().getWowo_id());
            // Tells the room this user has left the mic queue. It has to go out before
            // mRtmChannel.leave and release below.
            sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushMicLineUp(false, model)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //断开实时通信
            mRtmChannel.leave(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    LogUtil.e("xxx", "RTM真实退出房间mRtmChannel.leave");
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            //断开实时通信
            mRtmClient.logout(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    LogUtil.e("xxx", "RTM真实退出房间 mRtmClient.logout");
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            mRtmChannel.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mRtmClient.release();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            for (int i = 0; i < micPlaceModelList.size(); i++) {
                //通话光圈
                ImageView android_pulsar_animate201 = (ImageView) micPlace8Adapter.getViewByPosition(i, R.id.iv_speak_cricle);
                android_pulsar_animate201.clearAnimation();
            }
            mCallback = null;
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Resets the cached user to "nomal" with mic_identity -1 and stores it back through
            // setUser. A later mic_identity check then sees the user as off the mic.
            mContext.getSafeUser().setIdentity("nomal");
            mContext.getSafeUser().setMic_identity(-1);
            mContext.setUser(mContext.getSafeUser());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (noWebHandler != null) {
                noWebHandler.removeCallbacks(noWebRunnable);
            }
            svgaZj.stopAnimation(true);
            svgaZj.clearAnimation();

            svgaGift.stopAnimation(true);
            svgaGift.clearAnimation();

            svgaZj.destroyDrawingCache();
            svgaGift.destroyDrawingCache();

            svgaZj = null;
            svgaGift = null;

            parserHead = null;
            parserZj = null;
            parserMicBiaoqing = null;
            parserGift = null;

            for (int i = 0; i < micPlaceModelList.size(); i++) {
                SVGAImageView svgaImage = (SVGAImageView) micPlace8Adapter.getViewByPosition(i, R.id.svga_head);
                svgaImage.stopAnimation(true);
                svgaImage.clearAnimation();
                svgaImage.destroyDrawingCache();

                SVGAImageView svgaImage2 = (SVGAImageView) micPlace8Adapter.getViewByPosition(i, R.id.svga_mic_biaoqing);
                svgaImage2.stopAnimation(true);
                svgaImage2.clearAnimation();
                svgaImage2.destroyDrawingCache();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            if (flagTimer != null) {
                flagTimer.cancel();
                flagTimer.purge();
                flagTimer = null;
            }

            if (mSignTimer != null) {
                mSignTimer.cancel();
                mSignTimer.purge();
                mSignTimer = null;
            }
            if (turnTimer != null) {
                turnTimer.cancel();
                turnTimer.purge();
                turnTimer = null;
            }

            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            if (task != null) {
                task.cancel();
                task = null;
            }

            if (mMicTimer != null) {
                mMicTimer.cancel();
                mMicTimer.purge();
                mMicTimer = null;
            }

            if (updateGiftListTask != null) {
                updateGiftListTask.cancel();
                updateGiftListTask = null;
            }
            softKeyBoardListener.removeListener();
            softKeyBoardListener = null;


            EventUtil.post(new DissmissSmallRoom(room_id));
            LogUtil.e("xxx", "聊天室完整的走完了退出方法");
            mContext.closeLoadingExitRoomLoading();
            closeLoadingExitRoomLoading();
            EventUtil.post(new GoneSmallRoomRLEvnet());

            // isDintingEvent takes precedence over isNeedNewRoom. When both are set, only
            // CloseRoomAndDintingOverEvent is posted and isNeedNewRoom stays true.
            if (isDintingEvent) {
                EventUtil.post(new CloseRoomAndDintingOverEvent(old_roomid, event_type));

                isDintingEvent = false;
                old_roomid = "";
            } else {
                if (isNeedNewRoom) {
                    // Posted only after timers, RTM and RTC are released, so whoever handles it
                    // opens the next room with this one already closed. The flags and ids are then
                    // cleared so a later exit does not post it again.
                    EventUtil.post(new RoomExitOverEvent(old_roomid, is_new_roomid));
                    isNeedNewRoom = false;
                    old_roomid = "";
                    is_new_roomid = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        dismiss();


        try {
            ButterKnife.unbind(this);
            EventUtil.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same exit as ExitRoom(). When the user held a seat and user is non-null, it also broadcasts
     * an automatic move of user onto seat upmicid.
     */
    private void ExitRoom(UserModel user, int upmicid) {
        try {
            mRtcEngine.leaveChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RtcEngine.destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        isNormalExit = true;

        cz_mp3_status();

        CancelLineUp();

        if (lineup_list != null) {
            sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushLineUpListNew(lineup_list, room_id)));
        }

        if (dvDanmaku != null) {
            dvDanmaku.release();
            dvDanmaku = null;
        }

        try {
            if (micPostDelayedCanRunHandler != null) {
                micPostDelayedCanRunHandler.removeCallbacks(micPostDelayedCanRunRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SharedPreferencesUtils.setParam(mContext, "ROOM_INFO", "");

        EventUtil.post(new CloseUserDialogEvent());


        try {

            if (mContext.getSafeUser().getMic_identity() != -1) {
                DownMic(-999);
                //麦上神豪自动上麦
                if (user != null) {
                    try {
                        // Sent after DownMic, so the freed seat can be taken. It also has to go
                        // out before the RTM channel is released below.
                        sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushAutoUpMic(user, upmicid)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //断开实时通信
            mRtmChannel.leave(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    LogUtil.e("xxx", "RTM真实退出房间mRtmChannel.leave");
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            //断开实时通信
            mRtmClient.logout(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    LogUtil.e("xxx", "RTM真实退出房间 mRtmClient.logout");
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            mRtmChannel.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mRtmClient.release();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // This loop covers the fixed mic_all_num seats (10), not micPlaceModelList.size().
            for (int i = 0; i < mic_all_num; i++) {
                //通话光圈
                ImageView android_pulsar_animate201 = (ImageView) micPlace8Adapter.getViewByPosition(i, R.id.iv_speak_cricle);
                android_pulsar_animate201.clearAnimation();
            }
            mCallback = null;
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            mContext.getSafeUser().setIdentity("nomal");
            mContext.getSafeUser().setMic_identity(-1);
            mContext.setUser(mContext.getSafeUser());
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            if (noWebHandler != null) {
                noWebHandler.removeCallbacks(noWebRunnable);
            }
            try {
                // Null-checked here, so running this exit a second time still reaches the per-seat
                // loop and the timers.
                if (svgaZj != null) {
                    svgaZj.stopAnimation(true);
                    svgaZj.clearAnimation();
                }
                if (svgaGift != null) {
                    svgaGift.stopAnimation(true);
                    svgaGift.clearAnimation();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (svgaZj != null) {
                svgaZj.destroyDrawingCache();
            }
            if (svgaGift != null) {
                svgaGift.destroyDrawingCache();
            }

            svgaZj = null;
            svgaGift = null;

            parserHead = null;
            parserZj = null;
            parserMicBiaoqing = null;
            parserGift = null;

            for (int i = 0; i < mic_all_num; i++) {
                SVGAImageView svgaImage = (SVGAImageView) micPlace8Adapter.getViewByPosition(i, R.id.svga_head);
                svgaImage.stopAnimation(true);
                svgaImage.clearAnimation();
                svgaImage.destroyDrawingCache();


                SVGAImageView svgaImage2 = (SVGAImageView) micPlace8Adapter.getViewByPosition(i, R.id.svga_mic_biaoqing);
                svgaImage2.stopAnimation(true);
                svgaImage2.clearAnimation();
                svgaImage2.destroyDrawingCache();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            if (flagTimer != null) {
                flagTimer.cancel();
                flagTimer.purge();
                flagTimer = null;
            }

            if (mSignTimer != null) {
                mSignTimer.cancel();
                mSignTimer.purge();
                mSignTimer = null;
            }
            if (turnTimer != null) {
                turnTimer.cancel();
                turnTimer.purge();
                turnTimer = null;
            }

            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            if (task != null) {
                task.cancel();
                task = null;
            }

            if (mMicTimer != null) {
                mMicTimer.cancel();
                mMicTimer.purge();
                mMicTimer = null;
            }

            if (updateGiftListTask != null) {
                updateGiftListTask.cancel();
                updateGiftListTask = null;
            }

            // Null-checked, so a second run does not skip the events posted below.
            if (softKeyBoardListener != null) {
                softKeyBoardListener.removeListener();
            }
            softKeyBoardListener = null;


            EventUtil.post(new DissmissSmallRoom(room_id));
            LogUtil.e("xxx", "聊天室完整的走完了退出方法");
            mContext.closeLoadingExitRoomLoading();
            closeLoadingExitRoomLoading();
            EventUtil.post(new GoneSmallRoomRLEvnet());

            if (isDintingEvent) {
                EventUtil.post(new CloseRoomAndDintingOverEvent(old_roomid, event_type));

                isDintingEvent = false;
                old_roomid = "";
            } else {
                if (isNeedNewRoom) {
                    EventUtil.post(new RoomExitOverEvent(old_roomid, is_new_roomid));
                    isNeedNewRoom = false;
                    old_roomid = "";
                    is_new_roomid = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        dismiss();


        try {
            ButterKnife.unbind(this);
            EventUtil.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
