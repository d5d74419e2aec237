/*
 * Runs a one-to-one voice chat screen in two phases: first a matching phase, then a timed call
 * between two users. In the matching phase it loads ten avatars, spins them on a plate and polls a
 * call endpoint until the server returns a room or a payment prompt; a pushed invite event can
 * also end matching. The chat phase joins an Agora RTM channel, an Agora RTC audio channel and an
 * MQTT topic, all named by room_id. Mute and label-visibility changes travel to the peer over
 * MQTT, and a one-second timer counts down the allowed call time. When the call ends, the screen
 * shows evaluation tags, and leaving posts the chosen tags before the page closes; every network
 * and media resource is released in onStop once the activity is finishing.
 */
package com.lorrotro.sweetchat.room.single.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.SingleEvaluationCallBack;
import com.lorrotro.sweetchat.callback.SingleInfoCallBack;
import com.lorrotro.sweetchat.callback.SingleMoreCallBack;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.SingleInviteSuccessEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.InfoCallBackModel;
import com.lorrotro.sweetchat.model.LinkResultModel;
import com.lorrotro.sweetchat.model.LinkSendModel;
import com.lorrotro.sweetchat.model.SingleEvaluationModel;
import com.lorrotro.sweetchat.model.SingleInfoModel;
import com.lorrotro.sweetchat.model.SingleLabelInfoModel;
import com.lorrotro.sweetchat.model.SingleSendModel;
import com.lorrotro.sweetchat.model.SingleUserModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.room.single.adapter.EvaluationAdapter;
import com.lorrotro.sweetchat.room.single.adapter.EvaluationEndAdapter;
import com.lorrotro.sweetchat.room.single.adapter.TagAdapter;
import com.lorrotro.sweetchat.room.single.dialog.SingleInfoDialog;
import com.lorrotro.sweetchat.room.single.dialog.SingleMoreDialog;
import com.lorrotro.sweetchat.room.single.view.TagFlowLayout;
import com.lorrotro.sweetchat.ui.activity.chatroom.HJuBaoActivity;
import com.lorrotro.sweetchat.ui.activity.pay.HPayCoinActivity;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.MyAnimateUtil;
import com.lorrotro.sweetchat.utils.MyCommonUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.UtilsHelper;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hivemq.client.mqtt.MqttClient;
import com.hivemq.client.mqtt.datatypes.MqttQos;
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedContext;
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedListener;
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedContext;
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedListener;
import com.hivemq.client.mqtt.mqtt3.Mqtt3AsyncClient;
import com.hivemq.client.mqtt.mqtt3.message.publish.Mqtt3Publish;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the MQTT client's connect and disconnect listener, so broker reconnection is driven
 * from onConnected and onDisconnected below.
 */
public class HSingleChatActivity extends BaseActivity implements MqttClientConnectedListener, MqttClientDisconnectedListener {
    /**
     * Request codes passed to startHttp; each must stay distinct because initNetCallback routes
     * parsing and success handling by switching on this value.
     */
    private static final int INT_SINGLE_TEN = 7000202;
    private static final int INT_SINGLE_CALL = 7000204;
    private static final int INT_SINGLE_LABEL = 7000205;
    private static final int INT_SINGLE_LABEL_DATA = 7000206;
    private static final int INT_SINGLE_EVALUATE = 7000207;
    private static final int INT_SINGLE_GO_EVALUATE = 7000208;
    private static final int INT_LEAVE = 7000209;

    private int singleType = 0;//单聊类型 0新建 1继续
    /**
     * Room and user data passed in by the launching Intent, used only when singleType is 1 to skip
     * matching.
     */
    private SingleInfoModel singleInfoModel;
    /**
     * Matching poll timer; non-null means matching is in progress, and showSvga, rotateTen and the
     * poll task all check it, so setting it to null stops the spin loop as well as the polling.
     */
    private Timer connectTimer;
    /**
     * Per-second call timer created in startChat and cancelled and nulled by endChat.
     */
    private Timer chatTimer;
    /**
     * Reconnection timer for MQTT, created in onDisconnected and cancelled by onConnected and
     * stopMqtt.
     */
    private Timer reConnTimer;
    private SVGAParser singleParser;
    private boolean isReLogin = false;
    /**
     * Set by stopMqtt before it disconnects, so onDisconnected can tell a deliberate exit apart
     * from a dropped connection and skip the reconnection schedule.
     */
    private boolean isExit = false;
    private ReConnectionTask reConnTask;
    /**
     * Empty until goChat sets it; the same value names the RTM channel, the RTC channel and the
     * MQTT room topic, and incoming MQTT messages are dropped unless their roomid matches it.
     */
    private String room_id = "";
    private int remainSecond;//通话限制时长 秒
    private int chatSecond;//聊天时间 秒

    private Mqtt3AsyncClient mqtt_client;
    private TagAdapter mTagAdapter;
    private EvaluationAdapter evaluationAdapter;
    private EvaluationEndAdapter endAdapter;
    /**
     * Current plate angle in degrees, stepped by -36 per spin and kept between 0 and -324 by
     * rotateTen.
     */
    private float rotateValue = 0;

    /**
     * Label-visibility value handed to SingleMoreDialog; set to "1" in initListener and flipped by
     * the INT_SINGLE_LABEL response.
     */
    private String is_label;
    /**
     * Sent as is_money with every call poll; it stays null until the user accepts, or has already
     * accepted today, the charged-call prompt, after which it is "2".
     */
    private String is_money;
    /**
     * Id of the user shown on the left, taken from the room's user; compared against uids, MQTT
     * sender ids and the own id to decide which side an event belongs to.
     */
    private String callId;
    /**
     * Id of the user shown on the right, taken from the room's to_user; used the same way as
     * callId for the right-hand side.
     */
    private String to_user_id;

    @Bind(R.id.vBg)
    View vBg;
    @Bind(R.id.vTop)
    View vTop;

    @Bind(R.id.rvList)
    RecyclerView rvList;
    @Bind(R.id.rvEndList)
    RecyclerView rvEndList;

    @Bind(R.id.ivClose)
    ImageView ivClose;
    @Bind(R.id.ivMicrophone)
    ImageView ivMicrophone;
    @Bind(R.id.ivSound)
    ImageView ivSound;
    @Bind(R.id.ivMore)
    ImageView ivMore;
    @Bind(R.id.ivHeat)
    ImageView ivHeat;
    @Bind(R.id.ivPhotoLeft)
    ImageView ivPhotoLeft;
    @Bind(R.id.ivMicLeft)
    ImageView ivMicLeft;
    @Bind(R.id.ivPhotoRight)
    ImageView ivPhotoRight;
    @Bind(R.id.ivMicRight)
    ImageView ivMicRight;
    @Bind(R.id.ivBgRingLeft)
    ImageView ivBgRingLeft;
    @Bind(R.id.ivBgPhotoLeft)
    ImageView ivBgPhotoLeft;
    @Bind(R.id.ivBgRingRight)
    ImageView ivBgRingRight;
    @Bind(R.id.ivBgPhotoRight)
    ImageView ivBgPhotoRight;


    @Bind(R.id.tvMatchName)
    TextView tvMatchName;
    @Bind(R.id.ivMatchPhoto)
    ImageView ivMatchPhoto;
    @Bind(R.id.svMatchPhoto)
    SVGAImageView svMatchPhoto;
    @Bind(R.id.flMatchPlate)
    FrameLayout flMatchPlate;
    @Bind(R.id.ivPhotoOne)
    ImageView ivPhotoOne;
    @Bind(R.id.ivPhotoTwo)
    ImageView ivPhotoTwo;
    @Bind(R.id.ivPhotoThree)
    ImageView ivPhotoThree;
    @Bind(R.id.ivPhotoFour)
    ImageView ivPhotoFour;
    @Bind(R.id.ivPhotoFive)
    ImageView ivPhotoFive;
    @Bind(R.id.ivPhotoSix)
    ImageView ivPhotoSix;
    @Bind(R.id.ivPhotoSeven)
    ImageView ivPhotoSeven;
    @Bind(R.id.ivPhotoEight)
    ImageView ivPhotoEight;
    @Bind(R.id.ivPhotoNine)
    ImageView ivPhotoNine;
    @Bind(R.id.ivPhotoTen)
    ImageView ivPhotoTen;
    @Bind(R.id.ivMatchBack)
    ImageView ivMatchBack;
    @Bind(R.id.rlMatch)
    RelativeLayout rlMatch;
    @Bind(R.id.flMatchOne)
    FrameLayout flMatchOne;
    @Bind(R.id.flMatchTwo)
    FrameLayout flMatchTwo;
    @Bind(R.id.flMatchThree)
    FrameLayout flMatchThree;
    @Bind(R.id.flMatchFour)
    FrameLayout flMatchFour;
    @Bind(R.id.flMatchFive)
    FrameLayout flMatchFive;


    @Bind(R.id.rlChat)
    RelativeLayout rlChat;
    @Bind(R.id.rlPhoto)
    RelativeLayout rlPhoto;
    @Bind(R.id.flChatTitle)
    FrameLayout flChatTitle;
    @Bind(R.id.flBottom)
    FrameLayout flBottom;
    @Bind(R.id.flMatchName)
    RelativeLayout rlMatchName;
    @Bind(R.id.llEvaluate)
    LinearLayout llEvaluate;
    @Bind(R.id.llEndEvaluate)
    LinearLayout llEndEvaluate;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvStatus)
    TextView tvStatus;
    @Bind(R.id.tvNameLeft)
    TextView tvNameLeft;
    @Bind(R.id.tvNameRight)
    TextView tvNameRight;
    @Bind(R.id.tvLeaveLeft)
    TextView tvLeaveLeft;
    @Bind(R.id.tvLeaveRight)
    TextView tvLeaveRight;
    @Bind(R.id.tfTag)
    TagFlowLayout tfTag;
    @Bind(R.id.tvOtherEvaluate)
    TextView tvOtherEvaluate;
    @Bind(R.id.tvEndOtherEvaluate)
    TextView tvEndOtherEvaluate;
    @Bind(R.id.tvMineEvaluate)
    TextView tvMineEvaluate;

    /**
     * Reads the launch mode and, when present, the serialized room model; a bad cast or extra only
     * logs, leaving singleType 0 so the screen falls back to matching.
     */
    @Override
    public void initParam() {
        try {
            if (getIntent() != null) {
                singleType = getIntent().getIntExtra("singleType", 0);
                Serializable single = getIntent().getSerializableExtra("singleInfoModel");
                if (single != null) {
                    singleInfoModel = (SingleInfoModel) single;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        // The layout has to be set before ButterKnife binds the fields, and the RTC engine is
        // created before RTM because later callbacks use both objects.
        setContentView(R.layout.activity_single_chat);
        ButterKnife.bind(this);
        // Registers for EventBus so singleInviteSuccessEvent can start a chat pushed from
        // elsewhere; onDestroy unregisters it.
        EventUtil.register(this);
        setStatusBar(vBg, vTop);
        initializeAgoraEngine();
        initRTM();
    }

    @Override
    public void initListener() {
        ivMatchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The close button is hidden at chat start and shown later by showClose; endAdapter is
        // created in initAdapter, so after setup a tap goes to leaveEvaluation, which either posts
        // the chosen tags or finishes when none are picked.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jointPoint("hl_match_chatRoom");
                if (endAdapter != null) {
                    leaveEvaluation(endAdapter.getSelectMap());
                } else {
                    finish();
                }
            }
        });

        // A selected microphone icon means muted. Only the side whose id equals the own id is
        // toggled; if the own id matches neither callId nor to_user_id, the tap does nothing.
        ivMicrophone.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                String wowoId = getSafeUser().getWowo_id();
                if (wowoId != null && wowoId.equals(callId)) {
                    if (ivMicrophone.isSelected()) {
                        ivMicrophone.setSelected(false);
                        ivMicLeft.setSelected(false);

                        // Message type 2115 with type "2" tells the peer to show this side as
                        // unmuted; roomMsgCallBack on the other device mirrors it onto ivMicLeft.
                        SingleSendModel singleSendModel = new SingleSendModel();
                        singleSendModel.setMsg_type(2115);
                        singleSendModel.setType("2");
                        SendChannelMqttMsg(singleSendModel);
                        if (mRtcEngine != null) {
                            // Restores local capture gain after a mute; 0, used in the mute
                            // branch, silences the recorded signal while the channel stays joined.
                            mRtcEngine.adjustRecordingSignalVolume(200);
                        }

                    } else {
                        ivMicrophone.setSelected(true);
                        ivMicLeft.setSelected(true);

                        SingleSendModel singleSendModel = new SingleSendModel();
                        singleSendModel.setMsg_type(2115);
                        singleSendModel.setType("1");
                        SendChannelMqttMsg(singleSendModel);
                        if (mRtcEngine != null) {
                            mRtcEngine.adjustRecordingSignalVolume(0);
                        }
                    }
                } else if (wowoId != null && wowoId.equals(to_user_id)) {
                    if (ivMicrophone.isSelected()) {
                        ivMicrophone.setSelected(false);
                        ivMicRight.setSelected(false);

                        // Same toggle for the right-hand side: the message content matches the
                        // left branch and only the icon changed differs, because the receiver
                        // picks the side from the sender id.
                        SingleSendModel singleSendModel = new SingleSendModel();
                        singleSendModel.setMsg_type(2115);
                        singleSendModel.setType("2");
                        SendChannelMqttMsg(singleSendModel);
                        if (mRtcEngine != null) {
                            mRtcEngine.adjustRecordingSignalVolume(200);
                        }

                    } else {
                        ivMicrophone.setSelected(true);
                        ivMicRight.setSelected(true);

                        SingleSendModel singleSendModel = new SingleSendModel();
                        singleSendModel.setMsg_type(2115);
                        singleSendModel.setType("1");
                        SendChannelMqttMsg(singleSendModel);
                        if (mRtcEngine != null) {
                            mRtcEngine.adjustRecordingSignalVolume(0);
                        }
                    }
                }
            }
        });
        // A selected speaker icon means all remote audio is muted locally; this is not sent to the
        // peer.
        ivSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivSound.isSelected()) {
                    ivSound.setSelected(false);
                    if (mRtcEngine != null) {
                        mRtcEngine.muteAllRemoteAudioStreams(false);
                    }
                } else {
                    ivSound.setSelected(true);
                    if (mRtcEngine != null) {
                        mRtcEngine.muteAllRemoteAudioStreams(true);
                    }
                }
            }
        });

        // Starting value passed to the dialog before any label-show response arrives.
        is_label = "1";
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleMoreDialog dialog = new SingleMoreDialog(mContext);
                dialog.setIs_label(is_label);
                // tag forwards the dialog's chosen value to showLabel; report opens the report
                // screen only after a room has set to_user_id.
                dialog.setCallBack(new SingleMoreCallBack() {
                    @Override
                    public void tag(String is) {
                        showLabel(is);
                    }

                    @Override
                    public void report() {
                        if (to_user_id != null) {
                            Intent intent = new Intent(mContext, HJuBaoActivity.class);
                            intent.putExtra("towowoid", to_user_id);
                            startActivity(intent);
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void initAdapter() {
        // The tag adapter is attached to tfTag only later, in setTagFlowData, once label data
        // exists.
        mTagAdapter = new TagAdapter<>(mContext);
        mTagAdapter.setSelect(false);

        // Both grids use three columns; rvList holds the peer's labels during the call and
        // rvEndList the tags offered for the end-of-call evaluation.
        rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvList.setHasFixedSize(true);
        evaluationAdapter = new EvaluationAdapter(mContext);
        evaluationAdapter.setSelect(false);
        // Click and long-press are no-ops, so the in-call label grid is display only.
        evaluationAdapter.setCallBack(new SingleEvaluationCallBack() {
            @Override
            public void onSingleClick(int position, SingleEvaluationModel singleEvaluationModel) {

            }

            @Override
            public void onSingleLong(int position, SingleEvaluationModel singleEvaluationModel) {

            }
        });
        evaluationAdapter.bindToRecyclerView(rvList);

        rvEndList.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvEndList.setHasFixedSize(true);
        endAdapter = new EvaluationEndAdapter(mContext);
        endAdapter.bindToRecyclerView(rvEndList);
    }

    @Override
    public void initNetCallback() {
        // Response handling happens in two passes for each request code: onParseCallback turns the
        // body into a typed response, and onSuccessCallback receives that object for the same code
        // and updates the UI.
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int type, String resultStr) throws IOException {
                switch (type) {
                    case INT_SINGLE_TEN:
                        return JSON.parseObject(resultStr, new TypeReference<ApiListResponse<SingleUserModel>>() {
                        });
                    case INT_SINGLE_CALL:
                        return JSON.parseObject(resultStr, new TypeReference<ApiObjResponse<SingleInfoModel>>() {
                        });
                    case INT_SINGLE_LABEL:
                    case INT_SINGLE_LABEL_DATA:
                        return JSON.parseObject(resultStr, new TypeReference<ApiObjResponse<SingleLabelInfoModel>>() {
                        });
                    case INT_SINGLE_EVALUATE:
                        return JSON.parseObject(resultStr, new TypeReference<ApiListResponse<SingleEvaluationModel>>() {
                        });
                    case INT_SINGLE_GO_EVALUATE:
                        return JSON.parseObject(resultStr, new TypeReference<ApiStringResponse>() {
                        });
                    // The leave request returns null and has no success branch, so its response is
                    // ignored.
                    case INT_LEAVE:
                        break;
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int type, Object object) {
                switch (type) {
                    case INT_SINGLE_TEN:
                        try {
                            ApiListResponse<SingleUserModel> response = (ApiListResponse<SingleUserModel>) object;
                            // At least ten users are needed because drawTen reads indices 0 to 9;
                            // with nine or fewer, no avatars are drawn and neither polling nor the
                            // spin animation starts.
                            if (response != null && response.isSuccessed() && response.getResult() != null) {
                                List<SingleUserModel> userModels = response.getResult();
                                if (userModels.size() > 9) {
                                    drawTen(userModels);
                                    cycleConnect();
                                }
                            } else if (response != null) {
                                showToast(response.getMsg());
                            } else {
                                showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + type);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case INT_SINGLE_CALL:
                        try {
                            // Each poll result falls into one of four cases: no balance, a charged
                            // call, a ready room, or no match yet. In the last case nothing is
                            // done and the next timer tick polls again.
                            ApiObjResponse<SingleInfoModel> response = (ApiObjResponse<SingleInfoModel>) object;
                            if (response != null && response.isSuccessed() && response.getResult() != null) {
                                SingleInfoModel singleInfo = response.getResult();
                                // A "1" balance flag stops polling and offers payment; paying
                                // opens the coin screen and both buttons close this page.
                                if ("1".equals(singleInfo.getNo_money())) {
                                    //没钱去存
                                    endCycleConnect();
                                    SingleInfoDialog dialog = new SingleInfoDialog(mContext);
                                    dialog.setShowType(0);
                                    dialog.setInfo(getString(R.string.single_money_no));
                                    dialog.setOkStr(getString(R.string.plate_pay));
                                    dialog.setCallBack(new SingleInfoCallBack() {
                                        @Override
                                        public void infoOk(InfoCallBackModel infoCallBackModel) {
                                            Intent intent = new Intent(mContext, HPayCoinActivity.class);
                                            startActivity(intent);
                                            mContext.finish();
                                        }

                                        @Override
                                        public void infoCancel() {
                                            mContext.finish();
                                        }

                                        @Override
                                        public void infoRemind() {

                                        }
                                    });
                                    dialog.setOnCancelListener(d -> cycleConnect()); // closed unanswered: matching goes on and asks again
                                    dialog.show();
                                } else if ("2".equals(singleInfo.getIs_free())) {
                                    //收费
                                    String dateStr = "" + SharedPreferencesUtils.getParam(mContext, "single_remind_today", "");
                                    String todayDate = MyCommonUtil.getSingleDate();
                                    if (todayDate.equals(dateStr)) {
                                        is_money = "2";
                                    } else {
                                        // Otherwise polling pauses while the prompt is open.
                                        // Accepting sets is_money and restarts polling, and
                                        // ticking the reminder option saves today's date so the
                                        // prompt is skipped for the rest of the day.
                                        endCycleConnect();
                                        SingleInfoDialog dialog = new SingleInfoDialog(mContext);
                                        dialog.setShowType(2);
                                        dialog.setInfo(getString(R.string.single_again_pay,singleInfo.getMoney()));
                                        dialog.setOkStr(getString(R.string.single_again));
                                        dialog.setCancelStr(getString(R.string.single_refuse));
                                        dialog.setCallBack(new SingleInfoCallBack() {
                                            @Override
                                            public void infoOk(InfoCallBackModel infoCallBackModel) {
                                                is_money = "2";
                                                cycleConnect();
                                                if (infoCallBackModel != null && infoCallBackModel.isGoRemind()) {
                                                    SharedPreferencesUtils.setParam(mContext, "single_remind_today", MyCommonUtil.getSingleDate());
                                                }
                                            }

                                            @Override
                                            public void infoCancel() {
                                                mContext.finish();
                                            }

                                            @Override
                                            public void infoRemind() {

                                            }
                                        });
                                        dialog.setOnCancelListener(d -> cycleConnect()); // closed unanswered: matching goes on and asks again
                                        dialog.show();
                                    }
                                } else if (singleInfo.getRoom_id() != null && singleInfo.getUser() != null && singleInfo.getTo_user() != null) {
                                    // A complete room ends matching, switches to the chat layout
                                    // and clears the plate animations.
                                    endCycleConnect();
                                    goChat(singleInfo);
                                    clearAnimation();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case INT_SINGLE_LABEL: {
                        ApiObjResponse<SingleLabelInfoModel> response = (ApiObjResponse<SingleLabelInfoModel>) object;
                        if (response != null && response.isSuccessed() && response.getResult() != null) {
                            SingleLabelInfoModel label = response.getResult();
                            // The server value is mapped to the opposite local code: a "1" reply
                            // stores "2", and any other reply stores "1", which the next
                            // SingleMoreDialog receives.
                            String value = label.getIs_label();
                            if ("1".equals(value)) {
                                is_label = "2";
                            } else {
                                is_label = "1";
                            }
                        } else if (response != null) {
                            showToast(response.getMsg());
                        } else {
                            showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + type);
                        }
                        break;
                    }
                    case INT_SINGLE_LABEL_DATA: {
                        ApiObjResponse<SingleLabelInfoModel> response = (ApiObjResponse<SingleLabelInfoModel>) object;
                        if (response != null && response.isSuccessed() && response.getResult() != null) {
                            SingleLabelInfoModel label = response.getResult();
                            // Own labels go to the flow layout and the peer's to the grid; the
                            // evaluation panel is shown only when this request succeeds.
                            List<SingleEvaluationModel> me_labels = label.getUser_label();
                            List<SingleEvaluationModel> other_labels = label.getLabel_list();
                            setTagFlowData(me_labels);
                            evaluationAdapter.setNewData(other_labels);
                            llEvaluate.setVisibility(View.VISIBLE);
                        } else if (response != null) {
                            showToast(response.getMsg());
                        } else {
                            showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + type);
                        }
                        break;
                    }
                    case INT_SINGLE_EVALUATE: {
                        ApiListResponse<SingleEvaluationModel> response = (ApiListResponse<SingleEvaluationModel>) object;
                        // No null check on the result here, so a successful empty reply passes a
                        // null list to endAdapter.
                        if (response != null && response.isSuccessed()) {
                            List<SingleEvaluationModel> labels = response.getResult();
                            endAdapter.setNewData(labels);
                        } else if (response != null) {
                            showToast(response.getMsg());
                        } else {
                            showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + type);
                        }
                        break;
                    }
                    // A successful evaluation post closes the page, and so does a failed one, so
                    // leaving never stalls on the evaluation call.
                    case INT_SINGLE_GO_EVALUATE:
                        finish();
                        break;
                }
            }

            @Override
            public void onFailureCallback(int type, int errorNo, Exception error) {
                if (type != INT_SINGLE_GO_EVALUATE) {
                    // Every other failure only shows a toast with the request code appended;
                    // polling continues, since the timer is not touched.
                    showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + type);
                } else finish();
            }
        };
    }

    @Override
    public void initValue() {
        try {
            // Mode 1 with a room model jumps straight to the chat phase; any other case starts
            // matching by requesting the ten avatars and showing the own name and photo in the
            // centre.
            if (singleType == 1 && singleInfoModel != null) {
                goChat(singleInfoModel);
            } else {
                singleParser = new SVGAParser(mContext);
                getTen();
                if (mContext != null) {
                    UserModel user = mContext.getSafeUser();
                    if (user != null) {
                        tvMatchName.setText("" + user.getNickname());
                        GlideUtils.loadCircleImage(mContext, user.getIcon_url(), ivMatchPhoto);
                    }
                }
                rlChat.setVisibility(View.GONE);
                rlMatch.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Teardown runs only when the activity is really finishing, not when another screen
            // covers it. chatSecond is zeroed first so a late onUserOffline, which requires
            // chatSecond above 0, cannot start endEvaluate during teardown; stopMqtt sets isExit
            // before disconnecting so no reconnection is scheduled.
            if (isFinishing()) {
                chatSecond = 0;
                leavePage();
                leaveChannel();
                stopMqtt();
                clearAnimation();
                endChat();
                endCycleConnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // View unbinding and the EventBus unregister are kept in onDestroy; network and media
            // teardown already ran in onStop.
            ButterKnife.unbind(this);
            EventUtil.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 声网音频
    private RtcEngine mRtcEngine;// 声网音频对象
    private IRtcEngineEventHandler mRtcHandler;// 声网音频监听
    private void initializeAgoraEngine() {
        try {
            //初始化监听器
            mRtcHandler = new IRtcEngineEventHandler() {
                // 远端用户加入回调
                @Override
                public void onUserJoined(int uid, int elapsed) {
                    LogUtil.rd("音频：onUserJoined===" + uid);
                    try {
                        // The timer starts only while the chat layout is visible; startChat itself
                        // ignores repeat joins once counting has begun.
                        rlChat.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (rlChat.getVisibility() == View.VISIBLE) {
                                        startChat();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 远端用户下线回调
                @Override
                public void onUserOffline(int uid, int reason) {
                    LogUtil.rd("音频：onUserOffline===" + uid);
                    try {
                        String muid = "" + uid;
                        // An early leave counts only during an active call (chatSecond between 0
                        // and remainSecond) and only for a uid other than the own one. A uid equal
                        // to callId ends the call as a left-side leave (1), and a uid equal to
                        // to_user_id as a right-side leave (2).
                        if (chatSecond > 0 && chatSecond < remainSecond && !muid.equals(getSafeUser().getWowo_id())) {
                            if (muid.equals(callId)) {
                                rlChat.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (rlChat.getVisibility() == View.VISIBLE) {
                                                endEvaluate(1);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else if (muid.equals(to_user_id)) {
                                rlChat.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (rlChat.getVisibility() == View.VISIBLE) {
                                                endEvaluate(2);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 加入频道回调
                @Override
                public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                    LogUtil.rd("音频：onJoinChannelSuccess===" + uid + "==" + channel);
                }

                // 官方提供的房间说话人的音量回调
                @Override
                public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
                    if (speakers != null) {
                        try {
                            // The local speaker is reported with uid 0, so it is replaced by the
                            // own id before the side lookup; any speaker with volume above 0 shows
                            // a pulsing ring behind that side's photo.
                            for (AudioVolumeInfo aif : speakers) {
                                String strUid;
                                if (aif.uid == 0) {
                                    strUid = mContext.getSafeUser().getWowo_id();
                                } else {
                                    strUid = "" + aif.uid;
                                }
                                if (strUid.equals(callId)) {
                                    if (aif.volume > 0 && ivBgPhotoLeft != null) {
                                        ivBgPhotoLeft.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    if (ivBgPhotoLeft != null) {
                                                        ivBgPhotoLeft.setVisibility(View.VISIBLE);
                                                        ivBgPhotoLeft.startAnimation(MyAnimateUtil.getTobigMic());
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                } else if (strUid.equals(to_user_id)) {
                                    if (aif.volume > 0 && ivBgPhotoRight != null) {
                                        ivBgPhotoRight.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    if (ivBgPhotoRight != null) {
                                                        ivBgPhotoRight.setVisibility(View.VISIBLE);
                                                        ivBgPhotoRight.startAnimation(MyAnimateUtil.getTobigMic());
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onAudioMixingStateChanged(int state, int errorCode) {
                    super.onAudioMixingStateChanged(state, errorCode);
                }
            };

            // 初始化对象
            mRtcEngine = RtcEngine.create(mContext.getBaseContext(), mContext.getString(R.string.private_app_id), mRtcHandler);
            mRtcEngine.setAudioProfile(1, 3);
            mRtcEngine.setLogFile("/sdcard/chatRoom.log");
            mRtcEngine.enableAudioVolumeIndication(1100, 3, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 声网RTM客户端
    private RtmClient mRtmClient;
    // 声网RTM会话频道
    private RtmChannel mRtmChannel;
    private void initRTM() {
        LogUtil.rd("初始化RTM");
        try {
            // Every client-level listener method is empty, so RTM here is used only for channel
            // membership before the RTC join, not for messages.
            mRtmClient = RtmClient.createInstance(mContext, mContext.getString(R.string.private_app_id), new RtmClientListener() {
                @Override
                public void onConnectionStateChanged(int state, int reason) {
                }

                @Override
                public synchronized void onMessageReceived(RtmMessage rtmMessage, String peerId) {
                }

                @Override
                public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String s) {
                }

                @Override
                public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String s) {
                }

                @Override
                public void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {
                }

                @Override
                public void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {
                }

                @Override
                public void onTokenExpired() {
                }

                @Override
                public void onPeersOnlineStatusChanged(Map<String, Integer> map) {
                }
            });
            loginRTM();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loginRTM() {
        LogUtil.rd("开始登陆RTM");
        try {
            // Logs in with no token under the own id; on failure it retries every 5 seconds on the
            // main looper until the activity is finishing.
            mRtmClient.login(null, mContext.getSafeUser().getWowo_id(), new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void responseInfo) {
                    LogUtil.rd("登陆RTM成功");
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    LogUtil.rd("RTM登入失败，尝试重新登录");
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                loginRTM();
                            }
                        }
                    }, 5000);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initChannel() {
        try {
            // room_id is set by goChat before this runs; the RTM channel listener is empty and
            // serves only to satisfy createChannel before joinChannel.
            if (room_id != null) {
                mRtmChannel = mRtmClient.createChannel(room_id, new RtmChannelListener() {
                    // RTM会话频道成员加入回调
                    @Override
                    public void onMemberJoined(RtmChannelMember rtmChannelMember) {

                    }

                    // RTM会话频道成员离开回调
                    @Override
                    public void onMemberLeft(RtmChannelMember rtmChannelMember) {

                    }

                    // RTM会话频道成员数量更新回调
                    @Override
                    public void onMemberCountUpdated(int count) {

                    }

                    @Override
                    public void onAttributesUpdated(List<RtmChannelAttribute> list) {

                    }

                    @Override
                    public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember) {

                    }

                    @Override
                    public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember rtmChannelMember) {

                    }

                    @Override
                    public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {

                    }
                });
                joinChannel();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void joinChannel() {
        LogUtil.rd("开始加入频道");
        try {
            // Joining the RTM channel is what triggers the audio join; a failed join retries every
            // 5 seconds while the activity is not finishing.
            mRtmChannel.join(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void responseInfo) {// 加入频道成功回调
                    try {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    LogUtil.rd("加入频道成功！");
                                    String ownWowoId = mContext.getSafeUser().getWowo_id();
                                    // Audio is joined only when the room id contains the own id;
                                    // otherwise the user sees a no-answer toast and the page
                                    // closes. The RTC uid is the own id parsed as an int, so a
                                    // non-numeric id throws and is caught, leaving the audio
                                    // channel unjoined.
                                    if (ownWowoId != null && room_id.contains(ownWowoId) && mRtcEngine != null) {
                                        mRtcEngine.joinChannel(null, room_id, "", Integer.parseInt(mContext.getSafeUser().getWowo_id()));
                                    } else {
                                        showToast(getString(R.string.single_answer_no));
                                        finish();
                                    }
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
                public void onFailure(ErrorInfo errorInfo) { // 加入频道失败回调
                    LogUtil.rd("RTM加入频道失败，尝试重新加入");
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                joinChannel();
                            }
                        }
                    }, 5000);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    private void leaveChannel() {
        try {
            // Each release step sits in its own try so a failure in one, such as RTC destroy, does
            // not skip the RTM leave, logout and release that follow; the channel is released
            // before the client that created it.
            if (mRtcEngine != null) {
                mRtcEngine.leaveChannel();
                RtcEngine.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mRtmChannel != null) {
                mRtmChannel.leave(new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        LogUtil.e("xxx", "RTM真实退出房间mRtmChannel.leave");
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mRtmClient != null) {
                mRtmClient.logout(new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        LogUtil.e("xxx", "RTM真实退出房间 mRtmClient.logout");
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mRtmChannel != null) {
                mRtmChannel.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mRtmClient != null) {
                mRtmClient.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Mqtt
    private void initMqtt() {
        try {
            // Any earlier client is disconnected and dropped first, so each call, including every
            // reconnection tick, works with a single fresh client.
            if (mqtt_client != null) {
                try {
                    mqtt_client.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mqtt_client = null;
            }

            // The client id and username are the own id, the password is the bytes of the own
            // user_id, and this activity receives the connect and disconnect events; connect uses
            // a 60-second keep-alive.
            mqtt_client = MqttClient.builder()
                    .useMqttVersion3()
                    .identifier(mContext.getSafeUser().getWowo_id())
                    .serverHost("mqtt.app.example")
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

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 停止MQTT
    @SuppressLint("CheckResult")
    private void stopMqtt() {
        // Must be set before disconnect below, since onDisconnected reads it to decide whether to
        // reconnect.
        isExit = true;
        try {
            if (reConnTimer != null) {
                reConnTimer.cancel();
                reConnTimer = null;
            }
            if (reConnTask != null) {
                reConnTask.cancel();
                reConnTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (mqtt_client != null) {
                try {
                    // The unsubscribe is attempted first, but disconnect sits in finally so it
                    // still runs if building or sending the unsubscribe throws.
                    mqtt_client.unsubscribeWith()
                            .topicFilter(room_id)
                            .send();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mqtt_client.disconnect();
                    LogUtil.rd("离开mqtt");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // MQTT连接成功回调
    @SuppressLint("CheckResult")
    @Override
    public void onConnected(MqttClientConnectedContext context) {
        LogUtil.rd("测试MQTT onConnected 回调");
        try {
            // A successful connect cancels any pending reconnection so the timer stops rebuilding
            // clients.
            if (reConnTimer != null) {
                reConnTimer.cancel();
                reConnTimer = null;
            }
            if (reConnTask != null) {
                reConnTask.cancel();
                reConnTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Both topics are unsubscribed before subscribing again, so a repeated onConnected starts
        // each topic from no subscription.
        try {
            mqtt_client.unsubscribeWith()
                    .topicFilter(room_id)
                    .send();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mqtt_client.unsubscribeWith()
                    .topicFilter("connected/" + mContext.getSafeUser().getWowo_id())
                    .send();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The private topic is subscribed first and the room topic only inside its success
            // branch; if the private subscription fails, room messages are never received. Both
            // topics use at-most-once delivery and the same handler.
            mqtt_client.toAsync().subscribeWith()
                    .topicFilter("connected/" + mContext.getSafeUser().getWowo_id())
                    .qos(MqttQos.AT_MOST_ONCE)
                    .callback(roomMsgCallBack)
                    .send()
                    .whenComplete((subAck, throwable) -> {
                        try {
                            if (throwable != null) {
                                LogUtil.rd("MQTT加入私有频道失败===" + throwable.getMessage());
                            } else {
                                LogUtil.rd("MQTT加入私有频道成功---" + subAck.toString());
                                mqtt_client.toAsync().subscribeWith()
                                        .topicFilter(room_id)
                                        .qos(MqttQos.AT_MOST_ONCE)
                                        .callback(roomMsgCallBack)
                                        .send()
                                        .whenComplete((subAck2, throwable2) -> {
                                            try {
                                                if (throwable2 != null) {
                                                    LogUtil.rd("MQTT加入公共频道失败===" + throwable2.getMessage());
                                                } else {
                                                    LogUtil.rd("MQTT加入公共频道成功---" + subAck2.toString());
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Consumer<Mqtt3Publish> roomMsgCallBack = new Consumer<Mqtt3Publish>() {
        @Override
        public void accept(Mqtt3Publish publish) {
            // MQTT delivers on its own thread, so parsing and view updates are moved to the UI
            // thread.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (publish != null) {
                            LogUtil.rd("mqtt" + publish.toString());
                            // The payload Optional is read with get(); a message without a payload
                            // throws and is caught below, so it is dropped.
                            String linkResp = UtilsHelper.byteBufferToString(publish.getPayload().get());
                            if (!StringUtils.isEmpty(linkResp)) {
                                LogUtil.rd("收到MQTT消息===" + linkResp);
                                LinkResultModel model = (LinkResultModel) BaseJson.parserObject(LinkResultModel.class, linkResp);
                                // Messages for another room, messages that fail to parse, and
                                // messages arriving while finishing are ignored; since the own
                                // channel messages come back on the same topic, each branch also
                                // skips the own sender id.
                                if (model != null && !isFinishing() && model.getRoomid() != null && model.getRoomid().equals(room_id)) {
                                    switch (model.getMsg_type()) {
                                        case 2115://频道麦位管理
                                            String mic_wowoid = model.getSend_wowoid();//切换麦克风的wowoid
                                            String micType = model.getType();
                                            if (mic_wowoid != null && !mic_wowoid.equals(getSafeUser().getWowo_id())) {
                                                if (mic_wowoid.equals(callId)) {
                                                    // Mirrors the sender's mute state: "1" selects that
                                                    // side's mic icon (muted) and "2" clears it; the
                                                    // checks before setSelected avoid redundant updates.
                                                    if ("1".equals(micType)) {
                                                        if (!ivMicLeft.isSelected()) {
                                                            ivMicLeft.setSelected(true);
                                                        }
                                                    } else if ("2".equals(micType)) {
                                                        if (ivMicLeft.isSelected()) {
                                                            ivMicLeft.setSelected(false);
                                                        }
                                                    }
                                                } else if (mic_wowoid.equals(to_user_id)) {
                                                    if ("1".equals(micType)) {
                                                        if (!ivMicRight.isSelected()) {
                                                            ivMicRight.setSelected(true);
                                                        }
                                                    } else if ("2".equals(micType)) {
                                                        if (ivMicRight.isSelected()) {
                                                            ivMicRight.setSelected(false);
                                                        }
                                                    }
                                                }
                                            }
                                            break;
                                        case 2128://标签显示切换
                                            String label_wowoid = model.getSend_wowoid();//切换标签显示的wowoid
                                            String has = model.getIs_label();
                                            if (label_wowoid != null && !label_wowoid.equals(getSafeUser().getWowo_id())) {
                                                if (label_wowoid.equals(callId) || label_wowoid.equals(to_user_id)) {
                                                    // "1" from either chat participant shows the
                                                    // evaluation panel and "2" hides it.
                                                    if ("1".equals(has)) {
                                                        if (llEvaluate.getVisibility() == View.GONE) {
                                                            llEvaluate.setVisibility(View.VISIBLE);
                                                        }
                                                    } else if ("2".equals(has)) {
                                                        if (llEvaluate.getVisibility() == View.VISIBLE) {
                                                            llEvaluate.setVisibility(View.GONE);
                                                        }
                                                    }
                                                }
                                            }
                                            break;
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
    };

    // MQTT断开连接回调
    @SuppressLint("CheckResult")
    @Override
    public void onDisconnected(MqttClientDisconnectedContext context) {

        try {
            LogUtil.rd("测试MQTT onDisconnected 回调:" + context.getCause().getMessage());

            // An unplanned drop replaces any earlier reconnection timer with one that calls
            // initMqtt every 5 seconds, first after 5 seconds, until onConnected or stopMqtt
            // cancels it.
            if (!isExit) {
                try {
                    if (reConnTimer != null) {
                        reConnTimer.cancel();
                        reConnTimer = null;
                    }
                    if (reConnTask != null) {
                        reConnTask.cancel();
                        reConnTask = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                reConnTask = new ReConnectionTask();
                reConnTimer = new Timer();
                reConnTimer.schedule(reConnTask, 5000, 5000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    // 服务器消息
    @SuppressLint("CheckResult")
    public void SendServiceMqttMsg(LinkSendModel linkSendModel) {
        try {
            // Stamps room, sender, class 0 and system language onto the model, then publishes it
            // to a server topic built from its message type, for example "msg/2115/0".
            linkSendModel.setRoomid(room_id);
            linkSendModel.setSend_wowoid(mContext.getSafeUser().getWowo_id());
            linkSendModel.setMsg_class(0);
            linkSendModel.setLanguage(UtilsHelper.getSystemLanguage());
            LogUtil.rd("mqtt发送的服务器消息JOSN=====" + BaseJson.toJson(linkSendModel));
            if (mqtt_client != null) {
                CompletableFuture<Mqtt3Publish> result = mqtt_client.publishWith()
                        .topic("msg/" + linkSendModel.getMsg_type() + "/0")
                        .payload(BaseJson.toJson(linkSendModel).getBytes())
                        .qos(MqttQos.AT_MOST_ONCE)
                        .retain(false)
                        .send();

                result.whenComplete((publish, throwable) -> {
                    if (throwable != null) {
                        LogUtil.rd("mqtt发送失败===" + throwable.getMessage());
                    } else LogUtil.rd("mqttService Msg发送成功---" + publish.getTopic());
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 频道消息
    @SuppressLint("CheckResult")
    public void SendChannelMqttMsg(LinkSendModel linkSendModel) {
        try {
            // Same stamping as SendServiceMqttMsg, but published on the room topic itself, so both
            // participants, this device included, receive it; roomMsgCallBack filters out the own
            // copy by sender id.
            linkSendModel.setRoomid(room_id);
            linkSendModel.setSend_wowoid(mContext.getSafeUser().getWowo_id());
            linkSendModel.setMsg_class(0);
            linkSendModel.setLanguage(UtilsHelper.getSystemLanguage());
            LogUtil.e("mqtt", "发送的频道消息JOSN=====" + BaseJson.toJson(linkSendModel));

            CompletableFuture<Mqtt3Publish> result = mqtt_client.publishWith()
                    .topic(room_id)
                    .payload(BaseJson.toJson(linkSendModel).getBytes())
                    .qos(MqttQos.AT_MOST_ONCE)
                    .retain(false)
                    .send();

            result.whenComplete((publish, throwable) -> {
                if (throwable != null) {
                    LogUtil.e("mqtt", "发送失败===" + throwable.getMessage());
                } else {
                    LogUtil.e("mqtt", "Channel Msg发送成功---" + publish.getTopic());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /********************接口**********************/
    // 获取十位用户
    private void getTen() {
        // Requests the ten avatars for the matching plate; the reply is handled under
        // INT_SINGLE_TEN.
        HashMap<String, String> params = getBaseParams();
        startHttp("POST", InterfaceAddress.URL_SINGLE_TEN, params, INT_SINGLE_TEN);
    }

    // 单聊拨打
    private void goCall() {
        // Called from the poll timer every 3 seconds; user fields are added only if a user is
        // present, and is_money carries the current charge choice.
        try {
            HashMap<String, String> params = getBaseParams();
            UserModel user = getSafeUser();
            if (user != null) {
                params.put("user_id", user.getUser_id());
                params.put("sex", user.getSex() + "");
                params.put("nickname", user.getNickname());
            }
            params.put("is_money", is_money);
            startHttp("POST", InterfaceAddress.URL_SINGLE_CALL, params, INT_SINGLE_CALL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 单聊标签设置
    private void showLabel(String is) {
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", getSafeUser().getWowo_id());
        params.put("is_label", is);
        startHttp("POST", InterfaceAddress.URL_SINGLE_LABEL_SHOW, params, INT_SINGLE_LABEL);
    }

    // 单聊标签数据
    private void labelData() {
        HashMap<String, String> params = getBaseParams();
        String user = mContext.getSafeUser().getWowo_id();
        // The peer is whichever of callId and to_user_id is not the own id; is_me "2" asks for the
        // peer's labels, and the reply fills both tag views.
        if (user != null && user.equals(callId)) {
            params.put("wowo_id", to_user_id);
        } else {
            params.put("wowo_id", callId);
        }
        params.put("is_me", "2");
        startHttp("POST", InterfaceAddress.URL_SINGLE_LABEL, params, INT_SINGLE_LABEL_DATA);
    }

    // 获取离开时的评价标签
    private void goEvaluate() {
        HashMap<String, String> params = getBaseParams();
        // Uses the same peer choice as labelData; the reply fills the end-of-call grid.
        String user = mContext.getSafeUser().getWowo_id();
        if (user != null && user.equals(callId)) {
            params.put("wowo_id", to_user_id);
        } else {
            params.put("wowo_id", callId);
        }
        startHttp("POST", InterfaceAddress.URL_SINGLE_EVALUATE, params, INT_SINGLE_EVALUATE);
    }

    // 用户评价对方
    private void evaluateOther(String names, String ids) {
        HashMap<String, String> params = getBaseParams();
        String user = mContext.getSafeUser().getWowo_id();
        // to_wowo_id carries the own id and wowo_id the peer's; names and ids are comma-joined
        // strings built by leaveEvaluation.
        params.put("to_wowo_id", user);

        if (user != null && user.equals(callId)) {
            params.put("wowo_id", to_user_id);
        } else {
            params.put("wowo_id", callId);
        }
        params.put("label_names", names);
        params.put("label_ids", ids);
        startHttp("POST", InterfaceAddress.URL_SINGLE_GO_EVALUATE, params, INT_SINGLE_GO_EVALUATE);
    }

    // 离开页面
    private void leavePage() {
        // Notifies the server that the own id has left; called from onStop, and its reply is
        // discarded.
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        startHttp("POST", InterfaceAddress.URL_SINGLE_LEAVE, params, INT_LEAVE);
    }

    /*************************************************/
    // 准备聊天
    private void goChat(SingleInfoModel singleInfoModel) {
        try {
            // All three fields are required; a room missing any of them ends with a no-answer
            // toast and closes the page, which also covers an incomplete invite event.
            if (singleInfoModel != null && singleInfoModel.getRoom_id() != null && singleInfoModel.getUser() != null && singleInfoModel.getTo_user() != null) {
                // room_id must be set before initChannel and initMqtt, which both name their
                // channel and topic with it; the two counters are reset so startChat will accept
                // the next join.
                room_id = singleInfoModel.getRoom_id();
                //房间参数
                ivBgPhotoLeft.setVisibility(View.GONE);
                ivBgPhotoRight.setVisibility(View.GONE);
                remainSecond = singleInfoModel.getCall_time();
                chatSecond = 0;
                SingleUserModel left = singleInfoModel.getUser();
                if (left != null) {
                    callId = left.getUser_id();
                    tvNameLeft.setText("" + left.getNickname());
                    GlideUtils.loadCircleImage(mContext, left.getIcon_url(), ivPhotoLeft);
                }
                SingleUserModel right = singleInfoModel.getTo_user();
                if (right != null) {
                    to_user_id = right.getUser_id();
                    tvNameRight.setText("" + right.getNickname());
                    GlideUtils.loadCircleImage(mContext, right.getIcon_url(), ivPhotoRight);
                }
                initChannel();
                initMqtt();
                labelData();
                // The close button stays hidden at call start and showClose reveals it 5 seconds
                // later.
                ivClose.setVisibility(View.INVISIBLE);
                tvStatus.setVisibility(View.GONE);
                llEndEvaluate.setVisibility(View.GONE);
                flBottom.setVisibility(View.VISIBLE);
                rlMatch.setVisibility(View.GONE);
                rlChat.setVisibility(View.VISIBLE);
                showClose();
            } else {
                showToast(getString(R.string.single_answer_no));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 0正常离开 1左侧  2右侧
    private void endEvaluate(int type) {
        try {
            // Zeroing both counters makes the onUserOffline guard false, so later leave events
            // cannot run this again during teardown.
            remainSecond = 0;
            chatSecond = 0;
            endChat();
            // The end-of-call UI and the evaluation request depend on bound views; the channel and
            // MQTT teardown below runs either way.
            if (tvTime != null) {
                tvTime.setText("00:00:00");
                switch (type) {
                    case 1:
                        ivMicLeft.setVisibility(View.GONE);
                        tvLeaveLeft.setVisibility(View.VISIBLE);
                        tvStatus.setText(R.string.single_advance_end);
                        break;
                    case 2:
                        ivMicRight.setVisibility(View.GONE);
                        tvLeaveRight.setVisibility(View.VISIBLE);
                        tvStatus.setText(R.string.single_advance_end);
                        break;
                    default:
                        tvStatus.setText(R.string.single_time_end);
                        break;
                }
                flBottom.setVisibility(View.GONE);
                llEvaluate.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                llEndEvaluate.setVisibility(View.VISIBLE);
                rlMatch.setVisibility(View.GONE);
                rlChat.setVisibility(View.VISIBLE);
                goEvaluate();
            }
            leaveChannel();
            stopMqtt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // key为标签id，value为标签名
    private void leaveEvaluation(Map<String, String> evaluations) {
        try {
            // Keys and values are appended in the same loop, so ids and names stay paired by
            // position; for example {3=Funny, 7=Kind} gives "3,7" and "Funny,Kind" after the
            // trailing comma is removed, in the map's iteration order. An empty or null map just
            // closes the page.
            if (evaluations != null && evaluations.size() > 0) {
                Set<Map.Entry<String, String>> set = evaluations.entrySet();
                StringBuilder labelNames = new StringBuilder();
                StringBuilder labelIds = new StringBuilder();
                for (Map.Entry<String, String> entry : set) {
                    labelIds.append(entry.getKey());
                    labelIds.append(",");
                    labelNames.append(entry.getValue());
                    labelNames.append(",");
                }
                labelIds.deleteCharAt(labelIds.lastIndexOf(","));
                labelNames.deleteCharAt(labelNames.lastIndexOf(","));
                evaluateOther(labelNames.toString(), labelIds.toString());
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showClose() {
        try {
            // Handler() binds to the calling thread's looper; after 5 seconds the button is shown,
            // unless the activity is finishing by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (ivClose != null) {
                            ivClose.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (!isFinishing() && ivClose != null) {
                                            ivClose.setVisibility(View.VISIBLE);
                                        }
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
            }, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callers pass at least ten users; indices 0 to 9 map in order to the ten plate photos.
     */
    private void drawTen(List<SingleUserModel> userList) {
        try {
            drawOne(userList.get(0), ivPhotoOne);
            drawOne(userList.get(1), ivPhotoTwo);
            drawOne(userList.get(2), ivPhotoThree);
            drawOne(userList.get(3), ivPhotoFour);
            drawOne(userList.get(4), ivPhotoFive);
            drawOne(userList.get(5), ivPhotoSix);
            drawOne(userList.get(6), ivPhotoSeven);
            drawOne(userList.get(7), ivPhotoEight);
            drawOne(userList.get(8), ivPhotoNine);
            drawOne(userList.get(9), ivPhotoTen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void drawOne(SingleUserModel single, ImageView imageView) {
        // A null entry is skipped and leaves that photo as it was.
        if (single != null) {
            GlideUtils.loadCircleImage(mContext, single.getHead_img(), imageView);
        }
    }


    public void setStatusBar(View vBg, View vTop) {
        try {
            // Sizes vBg to the status bar height so content starts below it.
            vBg.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(mContext)));
            vBg.setBackgroundResource(R.color.main_touming_color);
            ImmersionBar.with(mContext).fitsSystemWindows(false).statusBarView(vTop).init(); //保证布局不会跑到状态栏里
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSvga() {
        try {
            // Runs only while matching polls; this gate is what ends the loop in which each
            // one-shot SVGA play calls rotateTen and each rotation end calls showSvga again.
            if (connectTimer != null && singleParser != null) {
                singleParser.decodeFromAssets("single_chat.svga", new SVGAParser.ParseCompletion() {

                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        try {
                            if (svMatchPhoto != null) {
                                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                svMatchPhoto.setImageDrawable(drawable);
                                svMatchPhoto.setLoops(1);
                                svMatchPhoto.setCallback(new SVGACallback() {

                                    @Override
                                    public void onPause() {

                                    }

                                    @Override
                                    public void onFinished() {
                                        rotateTen();
                                    }

                                    @Override
                                    public void onRepeat() {

                                    }

                                    @Override
                                    public void onStep(int frame, double percentage) {

                                    }
                                });
                                svMatchPhoto.startAnimation();
                                svMatchPhoto.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError() {
                        try {
                            // On a decode failure the SVGA view is hidden, and because onFinished
                            // never fires the plate stops spinning while polling continues.
                            if (svMatchPhoto != null) {
                                svMatchPhoto.setVisibility(View.GONE);
                            }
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

    private void rotateTen() {
        try {
            if (connectTimer != null) {
                // Each step turns the plate 36 degrees (one slot of ten) and each photo by the
                // opposite amount so it stays upright. For example, from rotateValue 0 the plate
                // goes 0 to -36 and ivPhotoOne goes -18 to 18. Photos six to ten reuse the base
                // angles of one to five.
                float addValue = rotateValue - 36;
                ObjectAnimator animator = ObjectAnimator.ofFloat(flMatchPlate, "rotation", rotateValue, addValue);
                ObjectAnimator animatorOne = ObjectAnimator.ofFloat(ivPhotoOne, "rotation", -18 - rotateValue, -18 - addValue);
                ObjectAnimator animatorTwo = ObjectAnimator.ofFloat(ivPhotoTwo, "rotation", -54 - rotateValue, -54 - addValue);
                ObjectAnimator animatorThree = ObjectAnimator.ofFloat(ivPhotoThree, "rotation", -90 - rotateValue, -90 - addValue);
                ObjectAnimator animatorFour = ObjectAnimator.ofFloat(ivPhotoFour, "rotation", -126 - rotateValue, -126 - addValue);
                ObjectAnimator animatorFive = ObjectAnimator.ofFloat(ivPhotoFive, "rotation", -162 - rotateValue, -162 - addValue);
                ObjectAnimator animatorSix = ObjectAnimator.ofFloat(ivPhotoSix, "rotation", -18 - rotateValue, -18 - addValue);
                ObjectAnimator animatorSeven = ObjectAnimator.ofFloat(ivPhotoSeven, "rotation", -54 - rotateValue, -54 - addValue);
                ObjectAnimator animatorEight = ObjectAnimator.ofFloat(ivPhotoEight, "rotation", -90 - rotateValue, -90 - addValue);
                ObjectAnimator animatorNine = ObjectAnimator.ofFloat(ivPhotoNine, "rotation", -126 - rotateValue, -126 - addValue);
                ObjectAnimator animatorTen = ObjectAnimator.ofFloat(ivPhotoTen, "rotation", -162 - rotateValue, -162 - addValue);

                // After nine steps rotateValue is -324; the tenth animates -324 to -360 and then
                // resets to 0, the same angle, so the stored value never grows.
                if (-324 > addValue) {
                    rotateValue = 0;
                } else {
                    rotateValue = addValue;
                }

                // All eleven animations last 300 ms, but only the plate animator has a listener;
                // its end starts the next SVGA play.
                animator.setDuration(300);
                animatorOne.setDuration(300);
                animatorTwo.setDuration(300);
                animatorThree.setDuration(300);
                animatorFour.setDuration(300);
                animatorFive.setDuration(300);
                animatorSix.setDuration(300);
                animatorSeven.setDuration(300);
                animatorEight.setDuration(300);
                animatorNine.setDuration(300);
                animatorTen.setDuration(300);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        showSvga();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animatorOne.start();
                animatorTwo.start();
                animatorThree.start();
                animatorFour.start();
                animatorFive.start();
                animatorSix.start();
                animatorSeven.start();
                animatorEight.start();
                animatorNine.start();
                animatorTen.start();
                animator.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cycleConnect() {
        try {
            // Any running poll is stopped first so only one timer ever calls goCall.
            endCycleConnect();
            TimerTask task = new TimerTask() {
                public void run() {
                    try {
                        // A run that fires after cancel sees connectTimer null and skips the call.
                        if (connectTimer != null) {
                            goCall();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            connectTimer = new Timer();
            // The first poll runs after 1 second and then every 3 seconds; showSvga starts the
            // spin loop now that connectTimer is non-null.
            connectTimer.scheduleAtFixedRate(task, 1000, 3000);
            showSvga();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void endCycleConnect() {
        try {
            if (connectTimer != null) {
                connectTimer.cancel();
                connectTimer.purge();
            }
            // Nulled even when already null, because the null value is what the poll task,
            // showSvga and rotateTen read as "stop".
            connectTimer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearAnimation() {
        try {
            svMatchPhoto.clearAnimation();
            flMatchPlate.clearAnimation();
            ivPhotoOne.clearAnimation();
            ivPhotoTwo.clearAnimation();
            ivPhotoThree.clearAnimation();
            ivPhotoFour.clearAnimation();
            ivPhotoFive.clearAnimation();
            ivPhotoSix.clearAnimation();
            ivPhotoSeven.clearAnimation();
            ivPhotoEight.clearAnimation();
            ivPhotoNine.clearAnimation();
            ivPhotoTen.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTagFlowData(List<SingleEvaluationModel> labels) {
        // A null or empty list leaves the flow layout and its adapter untouched.
        if (labels != null && labels.size() > 0) {
            mTagAdapter.setmTagDatas(labels);
            tfTag.setAdapter(mTagAdapter);
        }
    }

    // 开始聊天
    private void startChat() {
        try {
            // Starts only with a known time limit and before the first tick, so repeat
            // onUserJoined calls do not restart the count.
            if (remainSecond > 0 && chatSecond < 1) {
                endChat();
                TimerTask task = new TimerTask() {
                    public void run() {
                        try {
                            if (chatTimer != null && tvTime != null) {
                                tvTime.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Each tick adds one second on the UI thread. With
                                            // remainSecond 180, ticks 1 to 179 show elapsed time,
                                            // tick 180 shows the full time and ends the call as
                                            // type 0, and any other state also ends it.
                                            chatSecond++;
                                            if (tvTime != null && remainSecond > 0 && chatSecond < remainSecond) {
                                                String time = MyCommonUtil.getMinuteSecond(chatSecond);//秒数转时间
                                                tvTime.setText(time);
                                            } else if (tvTime != null && remainSecond > 0 && chatSecond == remainSecond) {
                                                String time = MyCommonUtil.getMinuteSecond(remainSecond);
                                                tvTime.setText(time);
                                                endEvaluate(0);
                                            } else {
                                                endEvaluate(0);
                                            }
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
                };

                chatTimer = new Timer();
                chatTimer.scheduleAtFixedRate(task, 1000, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void endChat() {
        try {
            if (chatTimer != null) {
                chatTimer.cancel();
                chatTimer.purge();
                chatTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each run rebuilds and reconnects the MQTT client from the timer thread; onConnected or
     * stopMqtt cancel it.
     */
    public class ReConnectionTask extends TimerTask {
        @Override
        public void run() {
            initMqtt();
        }
    }


    private static final int PERMISSION_REQ_ID_RECORD_AUDIO = 22;

    /**
     * Delivered on the main thread; the pushed JSON is parsed into a room model, matching stops,
     * and goChat takes over, closing the page if the model is incomplete.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void singleInviteSuccessEvent(SingleInviteSuccessEvent event) {
        try {
            if (event != null && event.getData() != null) {
                SingleInfoModel model=JSONObject.parseObject(event.getData(),SingleInfoModel.class);
                endCycleConnect();
                goChat(model);
                clearAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
