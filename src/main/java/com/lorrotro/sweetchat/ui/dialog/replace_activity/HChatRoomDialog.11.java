package com.lorrotro.sweetchat.ui.dialog.replace_activity;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.dao.DbHelper;
import com.lorrotro.sweetchat.event.BottleAudioOnOffEvent;
import com.lorrotro.sweetchat.event.RefreshMp3Event;
import com.lorrotro.sweetchat.event.VideoPauseEvent;
import com.lorrotro.sweetchat.event.chatroom.ChatRoomIsCloseEvent;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;
import com.lorrotro.sweetchat.ui.adapter.chatroom.MicPlace8Adapter;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.msg.RoomMsgUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedListener;
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedListener;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Chat room dialog with a seat grid of up to ten microphone seats. It listens for MQTT connect and
 * disconnect, and keeps micPlaceModelList, the adapter, the audio role and the user's mic_identity
 * in step whenever this user takes or leaves a seat.
 */
public class HChatRoomDialog extends BaseRoomDialog implements MqttClientConnectedListener, MqttClientDisconnectedListener {

    CheckBox cbMicOnoff;
    CheckBox cbSoundOnoff;
    ImageView ivFace;
    ImageView ivMusic;
    ImageView ivUpMic;
    private MicPlace8Adapter micPlace8Adapter;
    TextView tvOnline;
    View vTop;
    /**
     * Broadcast to the room after every seat change. It starts empty.
     */
    private List<String> lineup_list = new ArrayList<>();
    /**
     * Copied into the heart count of whichever seat this user takes in UpMic and AutoUpMic. It
     * starts at 0.
     */
    private int my_xdz = 0;
    private boolean keyBoardIsShow = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshMp3Event(RefreshMp3Event event) {
        // Replaces the cached mp3 list with a fresh full query each time the event arrives.
        mp3Models = DbHelper.getInstance().getmDaoSession().getMp3ModelDao().queryBuilder().build().list();
    }

    @Override
    public void show() {
        super.show();
        // Audio is turned off here before the room UI comes up.
        EventUtil.post(new BottleAudioOnOffEvent(false));
        is_show = true;
        keyBoardIsShow = false;
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // -1 is MATCH_PARENT, so the dialog covers the whole screen.
        dialogWindow.setLayout(-1, -1);

        // Clearing both flags lets the window take focus and work with the soft keyboard. Without
        // this, the state set on the next line would have no effect.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        try {
            // Posted on the view's queue, so the event fires 210 ms after show returns. If
            // tvOnline is null, the exception is caught and the event is never posted.
            tvOnline.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventUtil.post(new ChatRoomIsCloseEvent());
                }
            }, 210);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImmersionBar.with(mContext, this)
                .reset()
                .keyboardEnable(true)
                .fitsSystemWindows(false)
                .statusBarView(vTop)
                .statusBarDarkFont(false, 0.2f)
                .init();
        try {
            // A null list leaves the adapter's old data in place.
            if (micPlaceModelList != null) {
                micPlace8Adapter.setNewData(micPlaceModelList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dvDanmaku != null) {
            try {
                dvDanmaku.resume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Videos are paused and game state is synced after the room view is ready.
        EventUtil.post(new VideoPauseEvent());
        gameSync();
    }


    /**
     * 点击上麦接口
     */
    public void UpMic(int i) {
        LogUtil.rd("接收到上麦动作");
        try {
            // An out-of-range index or a null slot throws here. The outer catch then swallows it,
            // so nothing changes and no toast is shown.
            if (micPlaceModelList.get(i).getIs_null() == 1) {
                LogUtil.rd("上麦");
                ConfirmUpMic(i);
                String wowo_id = mContext.getSafeUser().getWowo_id();
                // Any other seat already held by this user is emptied in place, so one user never
                // shows on two seats. Every match is cleared, not just the first.
                for (int j = 0; j < micPlaceModelList.size(); j++) {
                    if (micPlaceModelList.get(j) != null && micPlaceModelList.get(j).getIs_null() == 0 &&
                            micPlaceModelList.get(j).getMic_wowo_id().equals(wowo_id)) {
                        micPlaceModelList.get(j).setIs_null(1);
                        micPlaceModelList.get(j).setMic_icon("");
                        micPlaceModelList.get(j).setGift_icon("");
                        micPlaceModelList.get(j).setMic_wowo_id("");
                        micPlaceModelList.get(j).setCf_lv(0);
                        micPlaceModelList.get(j).setMl_lv(0);
                        micPlaceModelList.get(j).setZx_lv(0);
                        micPlaceModelList.get(j).setMic_nickname("");
                        micPlaceModelList.get(j).setIs_leave(false);
                        micPlaceModelList.get(j).setHeart_num(0);
                        // Cleared seats get a fresh token too, the same as filled ones.
                        micPlaceModelList.get(j).setMic_token(System.currentTimeMillis());
                        micPlace8Adapter.notifyItemChanged(j);
                    }
                }

                micPlaceModelList.get(i).setIs_null(0);
                micPlaceModelList.get(i).setMic_wowo_id(mContext.getSafeUser().getWowo_id());
                micPlaceModelList.get(i).setMic_user_id(mContext.getSafeUser().getUser_id());
                micPlaceModelList.get(i).setMic_like(0);
                micPlaceModelList.get(i).setCf_lv(mContext.getSafeUser().getWealth_level());
                micPlaceModelList.get(i).setZx_lv(mContext.getSafeUser().getOnline_level());
                micPlaceModelList.get(i).setMl_lv(mContext.getSafeUser().getCharm_level());
                micPlaceModelList.get(i).setMic_head_id(mContext.getSafeUser().getHeadwear_ids());
                micPlaceModelList.get(i).setMic_nickname(mContext.getSafeUser().getNickname());
                micPlaceModelList.get(i).setMic_icon(mContext.getSafeUser().getIcon_url());
                micPlaceModelList.get(i).setMic_token(System.currentTimeMillis());
                // Gift fields come from this user's current gift selection, not from the seat's
                // previous holder.
                micPlaceModelList.get(i).setGift_icon(my_gift_smallimg);
                micPlaceModelList.get(i).setGift_type(my_gift_account);
                micPlaceModelList.get(i).setGift_price(my_gift_price);
                micPlaceModelList.get(i).setHeart_num(my_xdz);
                LogUtil.e("xxx", "近端麦位需要更新的昵称：" + micPlaceModelList.get(i).getMic_nickname());
                micPlace8Adapter.notifyItemChanged(i);

                //上麦成功后同步麦位信息提示
                sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushSyncMicPlaceInfo(micPlaceModelList.get(i), i)));

                MicClientRole = 1;     //主播
                mRtcEngine.setClientRole(MicClientRole);

                mRtcEngine.adjustRecordingSignalVolume(200);
                cbSoundOnoff.setChecked(true);      //听筒开启

                cbMicOnoff.setVisibility(View.VISIBLE);
                ivUpMic.setVisibility(View.GONE);
                if (isFirstComing) {
                    isFirstComing = false;
                }
                // setMicStatus takes the inverse of mic_open. Passing true mutes the mic, so the
                // checkbox and the engine state must be flipped together.
                if (mic_open) {
                    cbMicOnoff.setChecked(true);
                    setMicStatus(false);        //麦克风开启
                } else {
                    cbMicOnoff.setChecked(false);
                    setMicStatus(true);     //麦克风关闭
                }
                // mic_identity becomes the seat index only for seats 0 to 9. Any other index
                // leaves the earlier value, and DownMic will later clear that seat instead.
                switch (i) {
                    case 0:
                        mContext.getSafeUser().setMic_identity(0);
                        break;
                    case 1:
                        mContext.getSafeUser().setMic_identity(1);
                        break;
                    case 2:
                        mContext.getSafeUser().setMic_identity(2);
                        break;
                    case 3:
                        mContext.getSafeUser().setMic_identity(3);
                        break;
                    case 4:
                        mContext.getSafeUser().setMic_identity(4);
                        break;
                    case 5:
                        mContext.getSafeUser().setMic_identity(5);
                        break;
                    case 6:
                        mContext.getSafeUser().setMic_identity(6);
                        break;
                    case 7:
                        mContext.getSafeUser().setMic_identity(7);
                        break;
                    case 8:
                        mContext.getSafeUser().setMic_identity(8);
                        break;
                    case 9:
                        mContext.getSafeUser().setMic_identity(9);
                    default:
                        break;
                }
                // The user is stored again so the new mic_identity outlives this dialog. DownMic
                // reads it back from here.
                mContext.setUser(mContext.getSafeUser());

                sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushLineUpListNew(lineup_list, room_id)));

                RefreshLineUpUI();

                ivFace.setVisibility(View.VISIBLE);
                try {
                    // The room master never gets the music button. If the id lookup throws, the
                    // button is shown.
                    if (!mContext.getSafeUser().getWowo_id().equals(master_id)) {
                        ivMusic.setVisibility(View.VISIBLE);
                    } else {
                        ivMusic.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ivMusic.setVisibility(View.VISIBLE);
                }


            } else {
                showToast(getStrRes(R.string.aiyayourenqiangxiany));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 自动上麦接口
     */
    public void AutoUpMic(int i) {
        LogUtil.rd("自动上麦");
        try {
            // A null slot counts as free. Only an occupied, non-null slot is refused.
            if (micPlaceModelList.get(i) != null && micPlaceModelList.get(i).getIs_null() != 1) {
                showToast(getStrRes(R.string.aiyayourenqiangxiany));
            } else {
                LogUtil.rd("上麦");
                ConfirmUpMic(i);
                String wowo_id = mContext.getSafeUser().getWowo_id();
                for (int j = 0; j < micPlaceModelList.size(); j++) {
                    MicPlaceModel model = micPlaceModelList.get(j);
                    // Only the first seat held by this user is freed. It is swapped for a fresh
                    // model that keeps nothing but mic_state, so no name, icon or level data
                    // survives on it.
                    if (model != null && model.getIs_null() == 0 &&
                            wowo_id.equals(micPlaceModelList.get(j).getMic_wowo_id())) {
                        MicPlaceModel micPlaceModel = new MicPlaceModel();
                        micPlaceModel.setIs_null(1);
                        micPlaceModel.setMic_state(model.getMic_state());
                        micPlaceModel.setMic_token(System.currentTimeMillis());
                        micPlaceModelList.set(j, micPlaceModel);
                        micPlace8Adapter.notifyItemChanged(j);
                        break;
                    }

                }

                MicPlaceModel micPlaceModel = micPlaceModelList.get(i);
                // A null slot gets a new model, which set() stores below.
                if (micPlaceModel == null)
                    micPlaceModel = new MicPlaceModel();

                micPlaceModel.setIs_null(0);
                micPlaceModel.setMic_wowo_id(mContext.getSafeUser().getWowo_id());
                micPlaceModel.setMic_user_id(mContext.getSafeUser().getUser_id());
                micPlaceModel.setMic_like(0);
                micPlaceModel.setCf_lv(mContext.getSafeUser().getWealth_level());
                micPlaceModel.setZx_lv(mContext.getSafeUser().getOnline_level());
                micPlaceModel.setMl_lv(mContext.getSafeUser().getCharm_level());
                micPlaceModel.setMic_head_id(mContext.getSafeUser().getHeadwear_ids());
                micPlaceModel.setMic_nickname(mContext.getSafeUser().getNickname());
                micPlaceModel.setMic_icon(mContext.getSafeUser().getIcon_url());
                micPlaceModel.setMic_token(System.currentTimeMillis());
                micPlaceModel.setGift_icon(my_gift_smallimg);
                micPlaceModel.setGift_type(my_gift_account);
                micPlaceModel.setGift_price(my_gift_price);
                micPlaceModel.setHeart_num(my_xdz);
                // The seat must be written back, because the model may be a new object.
                micPlaceModelList.set(i, micPlaceModel);
                micPlace8Adapter.notifyItemChanged(i);

                //上麦成功后同步麦位信息提示
                sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushSyncMicPlaceInfo(micPlaceModelList.get(i), i)));

                MicClientRole = 1;//主播
                mRtcEngine.setClientRole(MicClientRole);

                mRtcEngine.adjustRecordingSignalVolume(200);
                cbSoundOnoff.setChecked(true);//听筒开启

                cbMicOnoff.setVisibility(View.VISIBLE);
                ivUpMic.setVisibility(View.GONE);
                if (isFirstComing) {
                    isFirstComing = false;
                }
                if (mic_open) {
                    cbMicOnoff.setChecked(true);
                    setMicStatus(false);    //麦克风开启
                } else {
                    cbMicOnoff.setChecked(false);
                    setMicStatus(true);     //麦克风关闭
                }
                switch (i) {
                    case 0:
                        mContext.getSafeUser().setMic_identity(0);
                        break;
                    case 1:
                        mContext.getSafeUser().setMic_identity(1);
                        break;
                    case 2:
                        mContext.getSafeUser().setMic_identity(2);
                        break;
                    case 3:
                        mContext.getSafeUser().setMic_identity(3);
                        break;
                    case 4:
                        mContext.getSafeUser().setMic_identity(4);
                        break;
                    case 5:
                        mContext.getSafeUser().setMic_identity(5);
                        break;
                    case 6:
                        mContext.getSafeUser().setMic_identity(6);
                        break;
                    case 7:
                        mContext.getSafeUser().setMic_identity(7);
                        break;
                    case 8:
                        mContext.getSafeUser().setMic_identity(8);
                        break;
                    case 9:
                        mContext.getSafeUser().setMic_identity(9);
                        break;
                    default:
                        break;
                }
                mContext.setUser(mContext.getSafeUser());

                sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushLineUpListNew(lineup_list, room_id)));

                RefreshLineUpUI();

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
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 排麦轮到自己时的上麦接口
     */
    public void UpMicForLineUpUP(int i) {
        LogUtil.e("xxx", "接收到排麦的上麦动作");
        try {
            if (micPlaceModelList.get(i).getIs_null() == 1) {

                MicClientRole = 1;
                mRtcEngine.setClientRole(MicClientRole);

                mRtcEngine.adjustRecordingSignalVolume(200);
                cbSoundOnoff.setChecked(true);//听筒开启
                // The mic is always turned on here, whatever mic_open holds.
                cbMicOnoff.setChecked(true);//打开话筒

                cbMicOnoff.setVisibility(View.VISIBLE);
                ivUpMic.setVisibility(View.GONE);
                setMicStatus(false);        //麦克风开启
                switch (i) {
                    case 0:
                        mContext.getSafeUser().setMic_identity(0);
                        break;
                    case 1:
                        mContext.getSafeUser().setMic_identity(1);
                        break;
                    case 2:
                        mContext.getSafeUser().setMic_identity(2);
                        break;
                    case 3:
                        mContext.getSafeUser().setMic_identity(3);
                        break;
                    case 4:
                        mContext.getSafeUser().setMic_identity(4);
                        break;
                    case 5:
                        mContext.getSafeUser().setMic_identity(5);
                        break;
                    case 6:
                        mContext.getSafeUser().setMic_identity(6);
                        break;
                    case 7:
                        mContext.getSafeUser().setMic_identity(7);
                        break;
                    case 8:
                        mContext.getSafeUser().setMic_identity(8);
                        break;
                    case 9:
                        mContext.getSafeUser().setMic_identity(9);
                    default:
                        break;
                }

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


            } else {
                showToast(getStrRes(R.string.aiyayourenqiangxiany));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 被抱麦接口
     */
    public void BaoMic(int i) {
        LogUtil.rd("被抱上麦");
        try {
            if (micPlaceModelList.get(i).getIs_null() == 1) {

                ConfirmUpMic(i);
                LogUtil.rd("上麦");

                micPlaceModelList.get(i).setIs_null(0);
                micPlaceModelList.get(i).setMic_wowo_id(mContext.getSafeUser().getWowo_id());
                micPlaceModelList.get(i).setMic_user_id(mContext.getSafeUser().getUser_id());
                micPlaceModelList.get(i).setMic_like(0);
                micPlaceModelList.get(i).setMl_lv(mContext.getSafeUser().getCharm_level());
                micPlaceModelList.get(i).setCf_lv(mContext.getSafeUser().getWealth_level());
                micPlaceModelList.get(i).setZx_lv(mContext.getSafeUser().getOnline_level());
                micPlaceModelList.get(i).setMic_head_id(mContext.getSafeUser().getHeadwear_ids());
                micPlaceModelList.get(i).setMic_nickname(mContext.getSafeUser().getNickname());
                micPlaceModelList.get(i).setMic_icon(mContext.getSafeUser().getIcon_url());
                micPlaceModelList.get(i).setMic_token(System.currentTimeMillis());
                micPlaceModelList.get(i).setGift_icon(my_gift_smallimg);
                micPlaceModelList.get(i).setGift_type(my_gift_account);
                micPlaceModelList.get(i).setGift_price(my_gift_price);

                LogUtil.e("xxx", "近端麦位需要更新的昵称：" + micPlaceModelList.get(i).getMic_nickname());
                // The whole grid is redrawn, not just seat i.
                micPlace8Adapter.notifyDataSetChanged();
                //上麦成功后同步麦位信息提示
                sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushSyncMicPlaceInfo(micPlaceModelList.get(i), i)));

                MicClientRole = 1;     //主播
                mRtcEngine.setClientRole(MicClientRole);

                mRtcEngine.adjustRecordingSignalVolume(200);
                cbSoundOnoff.setChecked(true);//听筒开启
                // As in UpMicForLineUpUP, the mic is forced on and mic_open is ignored.
                cbMicOnoff.setChecked(true);//打开话筒
                setMicStatus(false);    //麦克风开启

                cbMicOnoff.setVisibility(View.VISIBLE);
                ivUpMic.setVisibility(View.GONE);

                switch (i) {
                    case 0:
                        mContext.getSafeUser().setMic_identity(0);
                        break;
                    case 1:
                        mContext.getSafeUser().setMic_identity(1);
                        break;
                    case 2:
                        mContext.getSafeUser().setMic_identity(2);
                        break;
                    case 3:
                        mContext.getSafeUser().setMic_identity(3);
                        break;
                    case 4:
                        mContext.getSafeUser().setMic_identity(4);
                        break;
                    case 5:
                        mContext.getSafeUser().setMic_identity(5);
                        break;
                    case 6:
                        mContext.getSafeUser().setMic_identity(6);
                        break;
                    case 7:
                        mContext.getSafeUser().setMic_identity(7);
                        break;
                    case 8:
                        mContext.getSafeUser().setMic_identity(8);
                        break;
                    case 9:
                        mContext.getSafeUser().setMic_identity(9);
                        break;
                    default:
                        break;
                }
                mContext.setUser(mContext.getSafeUser());
                sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushLineUpListNew(lineup_list, room_id)));
                RefreshLineUpUI();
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

            } else {
                showToast(getStrRes(R.string.aiyayourenqiangxiany));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 下麦接口
     * checkPos 为 -999 时只下麦，否则下麦后准备上该麦位
     */
    public void DownMic(int checkPos) {
        LogUtil.e("xxx", "接收到下麦动作");
        try {
            // -1 means the user holds no seat, so the call does nothing.
            if (mContext.getSafeUser().getMic_identity() != -1) {
                // The index is saved now, because mic_identity is reset to -1 before the adapter
                // is told which row changed.
                int position = mContext.getSafeUser().getMic_identity();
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
                micPlaceModelList.get(mContext.getSafeUser().getMic_identity()).setMic_token(System.currentTimeMillis());


                // This must run before mic_identity is reset, since it reads the seat index from
                // the user.
                sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushSyncMicPlaceInfo(micPlaceModelList.get(mContext.getSafeUser().getMic_identity()), mContext.getSafeUser().getMic_identity())));
                MicClientRole = 2;     //观众
                mRtcEngine.setClientRole(MicClientRole);
                mContext.getSafeUser().setMic_identity(-1);
                mContext.setUser(mContext.getSafeUser());
                cbMicOnoff.setVisibility(View.GONE);
                ivFace.setVisibility(View.GONE);
                ivMusic.setVisibility(View.GONE);
                micPlace8Adapter.notifyItemChanged(position);
                // When moving to another seat, the music stays as it is and the line-up is not
                // refreshed here.
                if (checkPos != -999) {
                    ReadyUpMic(checkPos);
                } else {
                    try {
                        cz_mp3_status();
                        mRtcEngine.pauseAudioMixing();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    RefreshLineUpUI();
                    // After a plain leave, the next seat starts with the mic open.
                    mic_open = true;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
