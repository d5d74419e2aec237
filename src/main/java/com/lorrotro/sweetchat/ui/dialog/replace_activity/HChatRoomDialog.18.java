package com.lorrotro.sweetchat.ui.dialog.replace_activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.callback.PokerSelectCallBack;
import com.lorrotro.sweetchat.callback.PokerStartCallBack;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.model.FlagSendModel;
import com.lorrotro.sweetchat.model.LinkSendModel;
import com.lorrotro.sweetchat.model.PokerListModel;
import com.lorrotro.sweetchat.model.PokerSelectModel;
import com.lorrotro.sweetchat.model.PokerSendModel;
import com.lorrotro.sweetchat.model.RotateSendModel;
import com.lorrotro.sweetchat.model.WoMicModel;
import com.lorrotro.sweetchat.model.chatroom.GiftModel;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;
import com.lorrotro.sweetchat.model.chatroom.SendGiftToUserModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.room.poker.dialog.HPokerMineDialog;
import com.lorrotro.sweetchat.room.poker.dialog.HPokerOpenDialog;
import com.lorrotro.sweetchat.ui.adapter.chatroom.MicPlace8Adapter;
import com.lorrotro.sweetchat.ui.dialog.HDefLineUpMicDialog;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.DialogManagerUtil;
import com.lorrotro.sweetchat.utils.LanguageUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.UtilsHelper;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.hivemq.client.mqtt.datatypes.MqttQos;
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedListener;
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedListener;
import com.hivemq.client.mqtt.mqtt3.Mqtt3AsyncClient;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jsoup.helper.StringUtil;

public class HChatRoomDialog extends BaseRoomDialog implements
        MqttClientConnectedListener,
        MqttClientDisconnectedListener {

    private Mqtt3AsyncClient mqtt_client;

    HDefLineUpMicDialog dialog;
    private MicPlace8Adapter micPlace8Adapter;


    /**
     * Fills in room, sender, msg_class 0 and language before serializing, so callers only set the
     * type and game fields. The topic is "msg/<msg_type>/0". AT_MOST_ONCE means a message can be
     * lost and is never resent. If mqtt_client is null, nothing is sent and no error is raised.
     */
    public void SendServiceMqttMsg(LinkSendModel model) {
        try {
            model.setRoomid(room_id);
            model.setSend_wowoid(mContext.getSafeUser().getWowo_id());
            model.setMsg_class(0);
            model.setLanguage(UtilsHelper.getSystemLanguage());
            LogUtil.e("mqtt", "发送的服务器消息JOSN=====" + BaseJson.toJson(model));
            if (mqtt_client != null) {
                // The publish is asynchronous. whenComplete runs later, on the MQTT client's
                // thread, after this method has returned.
                mqtt_client.publishWith()
                        .topic("msg/" + model.getMsg_type() + "/" + "0")
                        .payload(BaseJson.toJson(model).getBytes())
                        .qos(MqttQos.AT_MOST_ONCE)
                        .retain(false)
                        .send()
                        .whenComplete((publish, throwable) -> {
                            if (throwable != null) {
                                // handle failure to publish
                                LogUtil.e("mqtt", "发送失败===" + throwable.getMessage());
                            } else {
                                LogUtil.e("mqtt", "Service Msg发送失败===" + throwable.getMessage());
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends no seat check and no user fields beyond those SendServiceMqttMsg adds.
     */
    private void pokerIsStart() {
        PokerSendModel model = new PokerSendModel();
        model.setMsg_type(2023);
        model.setGame_type("card");
        SendServiceMqttMsg(model);
    }

    /**
     * 填写游戏信息然后发送开局指令
     */
    private void pokerStartGame() {
        try {
            // Only users sitting on a seat may start a game. Everyone else gets the
            // poker_game_need toast.
            if (isSeat()) {
                DialogManagerUtil.getInstance().showPokerStartDialog(mContext, micPlaceModelList, new PokerStartCallBack() {
                    @Override
                    public void start(int pokerNum, String croupierId, String wowoId) {
                        PokerSendModel model = new PokerSendModel();
                        model.setMsg_type(2000);
                        model.setGame_type("card");
                        model.setPk_invitation_wowoid(wowoId);
                        // The card count is sent as text, e.g. 5 becomes "5".
                        model.setPoker_card_Num(pokerNum + "");
                        model.setPk_fa_wowoid(mContext.getSafeUser().getWowo_id());
                        model.setDealer_wowoid(croupierId);
                        SendServiceMqttMsg(model);
                    }
                });
            } else {
                showToast(mContext.getString(R.string.poker_game_need));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取麦位 -2 为未找到
     */
    private int getMicSeat(String wowoId) {
        try {
            for (int i = 0; i < micPlaceModelList.size(); i++) {
                MicPlaceModel model = micPlaceModelList.get(i);
                if (model != null) {
                    if (wowoId.equals(model.getMic_wowo_id())) {
                        return i;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -2;
    }


    /**
     * 判断是否在麦位上
     */
    private boolean isSeat() {
        try {
            if (micPlaceModelList != null && micPlaceModelList.size() > 0) {
                UserModel model = mContext.getSafeUser();
                String wowoId = model.getWowo_id();
                int mic_identity = -2;
                for (int i = 0; i < micPlaceModelList.size(); i++) {
                    MicPlaceModel micModel = micPlaceModelList.get(i);
                    if (micModel != null && wowoId.equals(micModel.getMic_wowo_id()) && micModel.getIs_null() != 1) {
                        mic_identity = i;
                        break;
                    }
                }
                if (mic_identity > -2) {
                    if (mic_identity != model.getMic_identity()) {
                        model.setMic_identity(mic_identity);
                        mContext.setUser(model);
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 打开普克dialog界面
     */
    private void showMinePokerDialog(int infop, PokerListModel model, int position) {
        try {
            if (infop == 2) {
                HPokerOpenDialog heOpenDialog = new HPokerOpenDialog(mContext);
                heOpenDialog.setModels(micPlace8Adapter.getCommonList());
                heOpenDialog.setCallBack(new PokerSelectCallBack() {
                    @Override
                    public void cancel(int position, PokerSelectModel selectModel) {
                        PokerSendModel model = new PokerSendModel();
                        model.setMsg_type(2019);
                        model.setGame_type("card");
                        SendServiceMqttMsg(model);
                    }

                    @Override
                    public void ok(int position, PokerSelectModel selectModel) {
                        // A null selection sends nothing, so the dialog's ok does not reach the
                        // server.
                        if (selectModel != null) {
                            PokerSendModel model = new PokerSendModel();
                            model.setMsg_type(2011);
                            model.setGame_type("card");
                            model.setDealer_card(selectModel.getDealer_card());
                            model.setSend_cards(selectModel.getSend_cards());
                            SendServiceMqttMsg(model);
                        }
                    }

                    @Override
                    public void end(int position, PokerSelectModel selectModel) {
                        PokerSendModel model = new PokerSendModel();
                        model.setGame_type("card");
                        model.setMsg_type(2017);
                        SendServiceMqttMsg(model);
                    }
                });
                heOpenDialog.show();
            } else if (model != null) {
                HPokerMineDialog hPokerMineDialog = new HPokerMineDialog(mContext);
                hPokerMineDialog.setCroupier(position);
                hPokerMineDialog.setCommonList(micPlace8Adapter.getCommonList());
                hPokerMineDialog.setModel(model);
                hPokerMineDialog.setCallBack(new PokerSelectCallBack() {
                    @Override
                    public void cancel(int position, PokerSelectModel selectModel) {
                        PokerSendModel model = new PokerSendModel();
                        model.setMsg_type(2019);
                        model.setGame_type("card");
                        SendServiceMqttMsg(model);
                    }

                    @Override
                    public void ok(int position, PokerSelectModel selectModel) {
                        if (selectModel != null) {
                            PokerSendModel model = new PokerSendModel();
                            model.setMsg_type(2011);
                            model.setGame_type("card");
                            model.setDealer_card(selectModel.getDealer_card());
                            model.setSend_cards(selectModel.getSend_cards());
                            SendServiceMqttMsg(model);
                        }
                    }

                    @Override
                    public void end(int position, PokerSelectModel selectModel) {
                        PokerSendModel model = new PokerSendModel();
                        model.setMsg_type(2017);
                        model.setGame_type("card");
                        SendServiceMqttMsg(model);
                    }
                });
                hPokerMineDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插旗 是否存在游戏中
     */
    private void flagIsStart() {
        FlagSendModel model = new FlagSendModel();
        model.setMsg_type(2044);
        model.setGame_type("insertFlag");
        SendServiceMqttMsg(model);
    }


    private void flagStartGame() {
        try {
            if (isSeat()) {
                DialogManagerUtil.getInstance().showFlagStartDialog(mContext, micPlaceModelList, new PokerStartCallBack() {
                    @Override
                    public void start(int pokerNum, String croupierId, String wowoId) {
                        FlagSendModel model = new FlagSendModel();
                        model.setMsg_type(2027);
                        model.setGame_type("insertFlag");
                        model.setPk_fa_wowoid(mContext.getSafeUser().getWowo_id());
                        model.setPk_invitation_wowoid(wowoId);
                        SendServiceMqttMsg(model);
                    }
                });
            } else {
                showToast(mContext.getString(R.string.poker_game_need));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void rotateStartGame() {
        try {
            String creator_wowoid = mContext.getSafeUser().getWowo_id();
            // The master check comes first, so a seated non-master gets the rotate_room_user_no
            // toast rather than poker_game_need.
            if (creator_wowoid.equals(roomModel.getMasterid())) {
                if (isSeat()) {
                    DialogManagerUtil.getInstance().showRotateStartDialog(mContext, new PokerStartCallBack() {
                        @Override
                        public void start(int pokerNum, String croupierId, String wowoId) {
                            RotateSendModel model = new RotateSendModel();
                            model.setMsg_type(2050);
                            model.setGame_type("turn");
                            model.setPk_fa_wowoid(mContext.getSafeUser().getWowo_id());
                            model.setTurn_num(pokerNum + "");
                            SendServiceMqttMsg(model);
                        }
                    });
                } else {
                    showToast(mContext.getString(R.string.poker_game_need));
                }
            } else {
                showToast(mContext.getStrRes(R.string.rotate_room_user_no));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private List<SendGiftToUserModel> entryModels;

    /**
     * Gives a fresh, empty queue of gift entries. goEntry drains it from the front.
     */
    private void initEntry() {
        entryModels = new ArrayList<>();
    }

    LinearLayout llEntry;
    FrameLayout flEntryOne, flEntryTwo, flEntryThree, flEntryFour, flEntryFive;
    TextView tvEntryOneFrom, tvEntryOneTo, tvEntryOneNum;
    ImageView ivEntryOnePhoto, ivEntryOneGift;

    TextView tvEntryTwoFrom, tvEntryTwoTo, tvEntryTwoNum;
    ImageView ivEntryTwoPhoto, ivEntryTwoGift;

    TextView tvEntryThreeFrom, tvEntryThreeTo, tvEntryThreeNum;
    ImageView ivEntryThreePhoto, ivEntryThreeGift;

    TextView tvEntryFourFrom, tvEntryFourTo, tvEntryFourNum;
    ImageView ivEntryFourPhoto, ivEntryFourGift;

    TextView tvEntryFiveFrom, tvEntryFiveTo, tvEntryFiveNum;
    ImageView ivEntryFivePhoto, ivEntryFiveGift;

    /**
     * Each slot that is INVISIBLE counts as free and takes the next queued entry, checked in order
     * one to five. That means up to five entries play at once. On an empty queue, all five slots
     * are hidden and the container is GONE.
     */
    private void goEntry() {
        try {
            if (entryModels != null && entryModels.size() > 0) {
                if (flEntryOne.getVisibility() == View.INVISIBLE) {
                    showEntryOne(entryModels, tvEntryOneFrom, tvEntryOneTo, ivEntryOnePhoto, tvEntryOneNum, ivEntryOneGift, flEntryOne);
                }
                if (flEntryTwo.getVisibility() == View.INVISIBLE) {
                    showEntryOne(entryModels, tvEntryTwoFrom, tvEntryTwoTo, ivEntryTwoPhoto, tvEntryTwoNum, ivEntryTwoGift, flEntryTwo);
                }
                if (flEntryThree.getVisibility() == View.INVISIBLE) {
                    showEntryOne(entryModels, tvEntryThreeFrom, tvEntryThreeTo, ivEntryThreePhoto, tvEntryThreeNum, ivEntryThreeGift, flEntryThree);
                }
                if (flEntryFour.getVisibility() == View.INVISIBLE) {
                    showEntryOne(entryModels, tvEntryFourFrom, tvEntryFourTo, ivEntryFourPhoto, tvEntryFourNum, ivEntryFourGift, flEntryFour);
                }
                if (flEntryFive.getVisibility() == View.INVISIBLE) {
                    showEntryOne(entryModels, tvEntryFiveFrom, tvEntryFiveTo, ivEntryFivePhoto, tvEntryFiveNum, ivEntryFiveGift, flEntryFive);
                }
                if (llEntry.getVisibility() == View.GONE) {
                    llEntry.setVisibility(View.VISIBLE);
                }
            } else {
                flEntryOne.setVisibility(View.INVISIBLE);
                flEntryTwo.setVisibility(View.INVISIBLE);
                flEntryThree.setVisibility(View.INVISIBLE);
                flEntryFour.setVisibility(View.INVISIBLE);
                flEntryFive.setVisibility(View.INVISIBLE);
                llEntry.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The head of the queue is removed before the null check, so a null entry is dropped and its
     * slot stays invisible. Views are reused between entries, so a blank nickname leaves the
     * previous entry's text in place.
     */
    private void showEntryOne(List<SendGiftToUserModel> models, TextView tvEntryOneFrom, TextView tvEntryOneTo, ImageView ivEntryOnePhoto, TextView tvEntryOneNum, ImageView ivEntryOneGift, FrameLayout flEntry) {
        try {
            if (entryModels != null && entryModels.size() > 0) {
                SendGiftToUserModel model = models.get(0);
                models.remove(0);
                if (model != null) {
                    String mNickName = model.getM_nickname();
                    if (!StringUtil.isBlank(mNickName)) {
                        tvEntryOneFrom.setText(mNickName);
                    }
                    String toNickName = model.getTo_nickname();
                    if (!StringUtil.isBlank(toNickName)) {
                        tvEntryOneTo.setText(toNickName);
                    }
                    String mPhotoUrl = model.getM_icon_url();
                    GlideUtils.loadCircleImage(mContext, mPhotoUrl, ivEntryOnePhoto);
                    GiftModel giftModel = model.getGiftModel();
                    if (giftModel != null) {
                        // The gift quantity is shown with an "x" prefix, e.g. 3 gives "x3".
                        tvEntryOneNum.setText("x" + giftModel.getQuantity());
                        GlideUtils.loadCircleImage(mContext, giftModel.getGift_img(), ivEntryOneGift);
                    }
                    entryAnimator(flEntry);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Timeline: a 500 ms slide-in, during which the alpha reaches 1 within the first 100 ms. Then
     * a 2000 ms hold, then a 500 ms fade-out, for 3000 ms in total. The scaleX 1 to 1 animator
     * changes nothing and only fills the hold time.
     */
    private void entryAnimator(FrameLayout flEntry) {
        try {
            float distance = SizeUtils.getMeasuredWidth(flEntry);
            //入场滑入动画
            AnimatorSet enterSet = new AnimatorSet();
            //透明动画，一进来需要马上可见，因为慢的是位移动画
            final ObjectAnimator animator1 = ObjectAnimator.ofFloat(flEntry, "alpha", 0f, 1f);
            animator1.setDuration(100);
            //位移动画
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(flEntry, "translationX", distance, 0f);
            // In Arabic the slot slides in from the left, since the start offset is negative.
            // Otherwise it slides in from the right.
            if (LanguageUtil.languageIsAr()) {
                animator2 = ObjectAnimator.ofFloat(flEntry, "translationX", -distance, 0f);
            }
            animator2.setDuration(500);
            enterSet.setInterpolator(new LinearInterpolator());
            enterSet.playTogether(animator1, animator2);
            //停留几秒动画
            final ObjectAnimator animator3 = ObjectAnimator.ofFloat(flEntry, "scaleX", 1f, 1f);
            animator3.setDuration(2000);
            //最后的消失的动画
            final ObjectAnimator animator4 = ObjectAnimator.ofFloat(flEntry, "alpha", 1f, 0f);
            animator4.setDuration(500);
            //集合动画
            final AnimatorSet entrySet = new AnimatorSet();
            entrySet.setInterpolator(new LinearInterpolator());
            entrySet.playSequentially(enterSet, animator3, animator4);
            entrySet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    try {
                        // The slot must go back to INVISIBLE, not GONE, before goEntry runs.
                        // goEntry only refills slots that are INVISIBLE, so this is what chains
                        // the next queued entry into this slot.
                        flEntry.setVisibility(View.INVISIBLE);
                        goEntry();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
            entrySet.start();
            flEntry.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 游戏麦进行同步
     */
    private void gameSync() {
        try {
            PokerSendModel model = new PokerSendModel();
            // Unlike the other messages, no game_type is set here.
            model.setMsg_type(3333);
            SendServiceMqttMsg(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 计算当前小时 分钟 秒
     */
    private String getTimeShow(int time) {
        try {
            int hour = time / 3600;
            int minuteTemp = time % 3600;
            int such = minuteTemp / 60;
            String minute, result;
            String second = time % 3600 % 60 < 10 ? "0" + (time % 3600 % 60) : (time % 3600 % 60) + "";
            if (such < 10) {
                minute = "0" + such;
            } else {
                minute = such + "";
            }
            if (hour < 10) {
                result = "0" + hour + ":" + minute + ":" + second;
            } else {
                result = hour + ":" + minute + ":" + second;
            }
            if (hour > 0) {
                return result;
            } else {
                return "00" + ":" + minute + ":" + second;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "00:00:00";
    }


    /**
     * When false, seated users marked as leaving are left out of the report and are not taken
     * down.
     */
    private boolean isOutShu;
    //记录麦位id 房主让麦位下麦时调用
    String BeDownWowoid;
    int BeDownMicnum;
    private Timer mMicTimer;

    private void setMicTimer() {
        try {
            mMicTimer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    try {
                        String hostWowoId = null;
                        StringBuilder sbIds = new StringBuilder();
                        String mic_wowo_id;
                        List<WoMicModel> models = new ArrayList<>();
                        for (int i = 0; i < micPlaceModelList.size(); i++) {
                            MicPlaceModel model = micPlaceModelList.get(i);
                            if (model != null) {
                                // Seats with no user id, or with is_null == 1, are skipped
                                // entirely. They are neither reported nor taken down.
                                if (model.getMic_wowo_id() != null && model.getIs_null() != 1) {
                                    mic_wowo_id = model.getMic_wowo_id();
                                    if (model.isIs_leave()) {
                                        // hostWowoId only holds a value once a present user was
                                        // found at a lower index. A leaving user seated before any
                                        // present user is compared against null and is always
                                        // collected.
                                        if (isOutShu && !mic_wowo_id.equals(hostWowoId)) {
                                            Log.d("qwer", "run: " + mic_wowo_id);
                                            WoMicModel model1 = new WoMicModel(i, mic_wowo_id);
                                            models.add(model1);
                                        }
                                    } else {
                                        if (hostWowoId == null) {
                                            hostWowoId = mic_wowo_id;
                                        }
                                        sbIds.append(mic_wowo_id);
                                        sbIds.append("#");
                                    }
                                }
                            }
                        }
                        String wowoIds = sbIds.toString();
                        // 只有首个在麦用户本人上报麦位并处理下麦
                        if (mContext.getSafeUser().getWowo_id().equals(hostWowoId)) {
                            if (!StringUtil.isBlank(wowoIds)) {
                                int lastIndex = wowoIds.length();
                                // Strips the trailing separator, e.g. "a#b#" becomes "a#b". The
                                // length check keeps a lone "#" as it is.
                                if (lastIndex > 1 && wowoIds.endsWith("#")) {
                                    wowoIds = wowoIds.substring(0, lastIndex - 1);
                                }
                                HashMap parameters = getBaseParams();
                                parameters.put("room_id", roomModel.getRoom_id());
                                // linkid is the room id with the current millisecond time appended
                                // as text, e.g. room "12" at 5000 ms gives "125000".
                                parameters.put("linkid", roomModel.getRoom_id() + System.currentTimeMillis());
                                parameters.put("wowo_ids", wowoIds);
                                startHttp("POST", InterfaceAddress.URL_ROOM_MIC_UP, parameters, 700002);
                            }
                            //让麦位下麦
                            if (isOutShu) {
                                if (models.size() > 0) {
                                    // BeDownWowoid and BeDownMicnum are overwritten on each pass.
                                    // After the loop they hold the last seat handed to
                                    // ReadyBeDownMic.
                                    for (WoMicModel model1 : models) {
                                        Log.d("qwer", "run1: " + model1.getMic_wowo_id());
                                        BeDownWowoid = model1.getMic_wowo_id();
                                        BeDownMicnum = model1.getMic_num();
                                        ReadyBeDownMic(BeDownMicnum, BeDownWowoid);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // The first run comes 6 seconds after scheduling, then every 2 minutes. The task runs
            // on the Timer's own background thread, not the UI thread, and keeps going until
            // mMicTimer is cancelled.
            mMicTimer.scheduleAtFixedRate(task, 6 * 1000, 2 * 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
