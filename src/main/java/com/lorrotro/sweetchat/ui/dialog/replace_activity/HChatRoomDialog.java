package com.lorrotro.sweetchat.ui.dialog.replace_activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorrotro.sweetchat.model.BottomGameModel;
import com.lorrotro.sweetchat.model.LongClickInfoModel;
import com.lorrotro.sweetchat.model.chatroom.GiftModel;
import com.lorrotro.sweetchat.model.chatroom.Rank3Model;
import com.lorrotro.sweetchat.model.chatroom.RoomMsgAndPushModel;
import com.lorrotro.sweetchat.model.chatroom.SendGiftToUserModel;
import com.lorrotro.sweetchat.room.box.view.BoxLayout;
import com.lorrotro.sweetchat.room.dice.view.DiceLayout;
import com.lorrotro.sweetchat.room.plate.dialog.HPlateSelectDialog;
import com.lorrotro.sweetchat.room.plate.view.PlateLayout;
import com.lorrotro.sweetchat.room.turn.view.TurnLayout;
import com.lorrotro.sweetchat.ui.adapter.chatroom.MicPlace8Adapter;
import com.lorrotro.sweetchat.ui.adapter.chatroom.RoomOnline5Adapter;
import com.lorrotro.sweetchat.ui.adapter.msg.RoomMsgAdapter;
import com.lorrotro.sweetchat.ui.dialog.HBaoMicDialog;
import com.lorrotro.sweetchat.ui.dialog.HDefLineUpMicDialog;
import com.lorrotro.sweetchat.ui.dialog.HGiftLogDialog;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.widget.CustomGiftView;
import com.lorrotro.sweetchat.widget.LockableScrollView;
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedListener;
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedListener;
import com.hivemq.client.mqtt.mqtt3.Mqtt3AsyncClient;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.youth.mybanner.Banner;
import io.agora.rtm.SendMessageOptions;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import android.content.Intent;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.callback.BoxGameCallBack;
import com.lorrotro.sweetchat.callback.PlateInfoCallBack;
import com.lorrotro.sweetchat.callback.PlateSelectCallBack;
import com.lorrotro.sweetchat.callback.PokerLIstCallBack;
import com.lorrotro.sweetchat.callback.PokerSelectCallBack;
import com.lorrotro.sweetchat.callback.TurnGameCallBack;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.EndPokerGameEvent;
import com.lorrotro.sweetchat.event.EndPokerSelectEvent;
import com.lorrotro.sweetchat.event.GameInviteEvent;
import com.lorrotro.sweetchat.event.PokerStartsEvent;
import com.lorrotro.sweetchat.event.RefreshBalanceEvent;
import com.lorrotro.sweetchat.event.RefreshPokerMineEvent;
import com.lorrotro.sweetchat.model.BoxGameModel;
import com.lorrotro.sweetchat.model.BoxUserModel;
import com.lorrotro.sweetchat.model.DiceUserModel;
import com.lorrotro.sweetchat.model.FlagGameModel;
import com.lorrotro.sweetchat.model.FlagUserModel;
import com.lorrotro.sweetchat.model.LanguageModel;
import com.lorrotro.sweetchat.model.LinkResultModel;
import com.lorrotro.sweetchat.model.PlateInfoModel;
import com.lorrotro.sweetchat.model.PlateModel;
import com.lorrotro.sweetchat.model.PlateSendModel;
import com.lorrotro.sweetchat.model.PlateUserModel;
import com.lorrotro.sweetchat.model.PokerItemModel;
import com.lorrotro.sweetchat.model.PokerListModel;
import com.lorrotro.sweetchat.model.PokerSelectModel;
import com.lorrotro.sweetchat.model.PokerSendModel;
import com.lorrotro.sweetchat.model.RoomDataModel;
import com.lorrotro.sweetchat.model.TurnGameModel;
import com.lorrotro.sweetchat.model.TurnModel;
import com.lorrotro.sweetchat.model.TurnSendModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.room.box.dialog.BoxResultDialog;
import com.lorrotro.sweetchat.room.box.dialog.BoxSelectDialog;
import com.lorrotro.sweetchat.room.plate.dialog.HPlateInfoDialog;
import com.lorrotro.sweetchat.room.poker.dialog.HPokerCroupierDialog;
import com.lorrotro.sweetchat.room.poker.dialog.HPokerSelectDialog;
import com.lorrotro.sweetchat.room.turn.dialog.HRotateSelectDialog;
import com.lorrotro.sweetchat.room.turn.dialog.TurnInfoDialog;
import com.lorrotro.sweetchat.room.turn.dialog.TurnResultDialog;
import com.lorrotro.sweetchat.ui.activity.pay.HPayCoinActivity;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LanguageUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.UtilsHelper;
import com.lorrotro.sweetchat.utils.msg.RoomMsgUtil;
import com.hivemq.client.mqtt.mqtt3.message.publish.Mqtt3Publish;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import org.jsoup.helper.StringUtil;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import butterknife.Bind;
import butterknife.ButterKnife;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.event.OneMusicPlayOverEvent;
import com.lorrotro.sweetchat.event.VideoPauseEvent;
import com.lorrotro.sweetchat.model.config.ConfigModel;
import com.lorrotro.sweetchat.utils.MyAnimateUtil;
import com.lorrotro.sweetchat.utils.OSUtils;
import com.lorrotro.sweetchat.utils.RecyclerViewAnimUtil;
import com.lorrotro.sweetchat.utils.SoftKeyBoardListener;
import com.lorrotro.sweetchat.utils.SpecialMicFaceUtil;
import com.lorrotro.sweetchat.utils.UmengEventUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.opensource.svgaplayer.SVGAParser;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.event.chatroom.SendWelcomeMsgEvent;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.lorrotro.sweetchat.widget.MyLinearLayoutManager;
import com.lorrotro.sweetchat.app.HalanApplication;
import com.lorrotro.sweetchat.event.chatroom.GetOutShowDialogEvent;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.model.DanmakuModel;
import com.lorrotro.sweetchat.model.chatroom.OneGiftMsgModel;
import com.lorrotro.sweetchat.model.chatroom.SendGiftModelAll;
import com.lorrotro.sweetchat.ui.dialog.HOkDialog;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import android.widget.Toast;
import com.lorrotro.sweetchat.ui.dialog.HOkAndCancelDialog;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;
import com.lorrotro.sweetchat.dao.ComeingMsgRecordModelDao;
import com.lorrotro.sweetchat.dao.DbHelper;
import com.lorrotro.sweetchat.model.ComeingMsgRecordModel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import com.lorrotro.sweetchat.callback.BottomGameCallBack;
import com.lorrotro.sweetchat.callback.RoomNoviceCallBack;
import com.lorrotro.sweetchat.event.SendMicFaceEvent;
import com.lorrotro.sweetchat.event.chatroom.ShowSmallRoomEvent;
import com.lorrotro.sweetchat.model.RoomSignModel;
import com.lorrotro.sweetchat.model.chatroom.MicFaceModel;
import com.lorrotro.sweetchat.model.tab_wowo.BannerModel;
import com.lorrotro.sweetchat.msg.share.ChatUtils;
import com.lorrotro.sweetchat.room.flag.dialog.HBottomGameDialog;
import com.lorrotro.sweetchat.ui.activity.HBoxActivity;
import com.lorrotro.sweetchat.ui.activity.HToWebActivity;
import com.lorrotro.sweetchat.ui.activity.chatroom.HRoomUserListActivity;
import com.lorrotro.sweetchat.ui.activity.chatroom.HSetRoomActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.ui.dialog.HGiftDialog;
import com.lorrotro.sweetchat.ui.dialog.HMicFaceDialog;
import com.lorrotro.sweetchat.ui.dialog.HNoviceDialog;
import com.lorrotro.sweetchat.ui.dialog.HPlayMusicDialog;
import com.lorrotro.sweetchat.ui.dialog.HShareDialog;
import com.lorrotro.sweetchat.ui.dialog.RoomGameDialog;
import com.lorrotro.sweetchat.ui.rank.HRoomRankActivity;
import com.youth.mybanner.listener.OnBannerClickListener;
import java.util.Iterator;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.callback.BoxStartCallBack;
import com.lorrotro.sweetchat.callback.GameTenCallBack;
import com.lorrotro.sweetchat.callback.PlateStartCallBack;
import com.lorrotro.sweetchat.callback.SingleInfoCallBack;
import com.lorrotro.sweetchat.event.SendGiftEvent;
import com.lorrotro.sweetchat.event.chatroom.GetOutNoWebEvent;
import com.lorrotro.sweetchat.event.chatroom.SetRoomInfoOkEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.BoxResultModel;
import com.lorrotro.sweetchat.model.DefAutoUpMicModel;
import com.lorrotro.sweetchat.model.DiceSendModel;
import com.lorrotro.sweetchat.model.GameHelpModel;
import com.lorrotro.sweetchat.model.GameTenAllModel;
import com.lorrotro.sweetchat.model.GameTenResultModel;
import com.lorrotro.sweetchat.model.GetRoomRobotModel;
import com.lorrotro.sweetchat.model.InfoCallBackModel;
import com.lorrotro.sweetchat.model.LockMicInfoModel;
import com.lorrotro.sweetchat.model.PlateStartModel;
import com.lorrotro.sweetchat.model.SeatGradeModel;
import com.lorrotro.sweetchat.model.SeatRuleModel;
import com.lorrotro.sweetchat.model.chatroom.BtnInfoModel;
import com.lorrotro.sweetchat.model.chatroom.HotAndRankModel;
import com.lorrotro.sweetchat.model.chatroom.SendGfitModel;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.room.box.dialog.BoxStartDialog;
import com.lorrotro.sweetchat.room.dice.dialog.HDiceHistoryDialog;
import com.lorrotro.sweetchat.room.dice.dialog.HDiceStartDialog;
import com.lorrotro.sweetchat.room.plate.dialog.HPlateRankDialog;
import com.lorrotro.sweetchat.room.plate.dialog.HPlateStartDialog;
import com.lorrotro.sweetchat.room.single.dialog.SingleInfoDialog;
import com.lorrotro.sweetchat.room.ten.HGameTenDialog;
import com.lorrotro.sweetchat.room.ten.HGameTenHelpDialog;
import com.lorrotro.sweetchat.room.ten.HGameTenResultDialog;
import com.lorrotro.sweetchat.room.turn.dialog.TurnHelpDialog;
import com.lorrotro.sweetchat.room.turn.dialog.TurnStartDialog;
import com.lorrotro.sweetchat.ui.dialog.HAdminMenuDialog;
import com.lorrotro.sweetchat.ui.dialog.HNoviceOverDialog;
import com.lorrotro.sweetchat.ui.dialog.HSeatHelpDialog;
import java.io.IOException;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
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
import com.lorrotro.sweetchat.msg.module.BannerMsgInRoomEvent;
import com.lorrotro.sweetchat.ui.activity.chatroom.HRoomBlackActivity;
import com.lorrotro.sweetchat.ui.dialog.HSetRoomPwdDialog;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAVideoEntity;
import java.net.URL;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.view.Gravity;
import android.view.Window;
import com.lorrotro.sweetchat.event.BottleAudioOnOffEvent;
import com.lorrotro.sweetchat.event.RefreshMp3Event;
import com.lorrotro.sweetchat.event.chatroom.ChatRoomIsCloseEvent;
import com.lorrotro.sweetchat.callback.OnSheetItemCancelCallBack;
import com.lorrotro.sweetchat.ui.activity.chatroom.HBaoMicActivity;
import com.lorrotro.sweetchat.ui.activity.chatroom.HJuBaoActivity;
import com.lorrotro.sweetchat.ui.dialog.HBottomDialog;
import com.lorrotro.sweetchat.event.BackToTopRefreshRoomUIEvent;
import com.lorrotro.sweetchat.event.BossMicStatsEvent;
import com.lorrotro.sweetchat.event.ExitRoomForChangeScreenEvent;
import com.lorrotro.sweetchat.event.LineUpChatroomNewEvent;
import com.lorrotro.sweetchat.event.LockAndUnLockMicEvent;
import com.lorrotro.sweetchat.event.OpenAdminPageEvent;
import com.lorrotro.sweetchat.event.RefreshActiveEvent;
import com.lorrotro.sweetchat.event.RoomMusicEvent;
import com.lorrotro.sweetchat.event.RoomNoticeFbEvent;
import com.lorrotro.sweetchat.event.chatroom.DownMicEvent;
import com.lorrotro.sweetchat.event.chatroom.GetOutEvent;
import com.lorrotro.sweetchat.event.chatroom.LikeEvent;
import com.lorrotro.sweetchat.event.chatroom.LineUpDownEvent;
import com.lorrotro.sweetchat.event.chatroom.NoLikeEvent;
import com.lorrotro.sweetchat.event.chatroom.SetAdminDialogEvent;
import com.lorrotro.sweetchat.event.chatroom.SetAdminEvent;
import com.lorrotro.sweetchat.event.chatroom.ShutDownEvent;
import com.lorrotro.sweetchat.model.chatroom.LineUpModel;
import com.lorrotro.sweetchat.ui.activity.chatroom.HAdminActivity;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;
import com.lorrotro.sweetchat.event.SendMicFaceVIPEvent;
import com.lorrotro.sweetchat.model.PointXY;
import com.opensource.svgaplayer.SVGADynamicEntity;
import android.view.KeyEvent;
import com.lorrotro.sweetchat.event.CloseRoomAndDintingEvent;
import com.lorrotro.sweetchat.event.GiftSendDialogEvent;
import com.lorrotro.sweetchat.event.JudgeIsCanCloseRoomEvent;
import com.lorrotro.sweetchat.event.RoomNewMsgEvent;
import com.lorrotro.sweetchat.event.ShowServiceCloseDialogRoomEvent;
import com.lorrotro.sweetchat.event.ad.ServiceGetOutRoomEvent;
import com.lorrotro.sweetchat.event.chatroom.AdminMenuCleanXDZEvent;
import com.lorrotro.sweetchat.event.chatroom.AdminMenuShareEvent;
import com.lorrotro.sweetchat.event.chatroom.AdminMenuTurnOnOffXDZEvent;
import com.lorrotro.sweetchat.event.chatroom.AttentRoomEvent;
import com.lorrotro.sweetchat.event.chatroom.AttentRoomEvent_Userpage;
import com.lorrotro.sweetchat.event.chatroom.CleanOneXDZEvent;
import com.lorrotro.sweetchat.event.chatroom.CloseRoomAndNewRoomEvent;
import com.lorrotro.sweetchat.event.chatroom.CloseRoomEvent;
import com.lorrotro.sweetchat.event.chatroom.InviteMicEvent;
import com.lorrotro.sweetchat.msg.manager.YxSendMsgManager;
import com.lorrotro.sweetchat.event.CloseRoomAndDintingOverEvent;
import com.lorrotro.sweetchat.event.CloseUserDialogEvent;
import com.lorrotro.sweetchat.event.ExitLandEvent;
import com.lorrotro.sweetchat.event.GoneSmallRoomRLEvnet;
import com.lorrotro.sweetchat.event.RoomExitOverEvent;
import com.lorrotro.sweetchat.event.chatroom.DissmissSmallRoom;
import android.view.MotionEvent;
import com.lorrotro.sweetchat.event.CloseEggHomeEvent;
import com.lorrotro.sweetchat.event.EndFlagEvent;
import com.lorrotro.sweetchat.event.GameDiceEndEvent;
import com.lorrotro.sweetchat.event.GamePlateEndEvent;
import com.lorrotro.sweetchat.event.GameTenEndEvent;
import com.lorrotro.sweetchat.event.LongClickAtEvnet;
import com.lorrotro.sweetchat.event.RotateEndEvent;
import com.lorrotro.sweetchat.model.BannerMsgInRoomGift;
import com.lorrotro.sweetchat.model.LinkSendModel;
import com.lorrotro.sweetchat.utils.DialogManagerUtil;
import com.hivemq.client.mqtt.MqttClient;
import com.hivemq.client.mqtt.datatypes.MqttQos;
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedContext;
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedContext;
import android.animation.AnimatorListenerAdapter;
import com.lorrotro.sweetchat.callback.PokerStartCallBack;
import com.lorrotro.sweetchat.model.FlagSendModel;
import com.lorrotro.sweetchat.model.RotateSendModel;
import com.lorrotro.sweetchat.model.WoMicModel;
import com.lorrotro.sweetchat.room.poker.dialog.HPokerMineDialog;
import com.lorrotro.sweetchat.room.poker.dialog.HPokerOpenDialog;
import com.lorrotro.sweetchat.callback.PlateCallBack;
import com.lorrotro.sweetchat.model.DiceModel;
import com.lorrotro.sweetchat.room.plate.dialog.HPlateResultDialog;
import com.lorrotro.sweetchat.utils.MyCommonUtil;
import com.lorrotro.sweetchat.callback.DiceCallBack;
import com.lorrotro.sweetchat.event.NoviceEvent;
import com.lorrotro.sweetchat.model.BoxSendModel;
import com.lorrotro.sweetchat.room.dice.dialog.HDiceResultDialog;
import com.lorrotro.sweetchat.room.dice.dialog.HDiceSelectDialog;
/**
 * The dialog is itself the MQTT connection listener, so connect and disconnect callbacks come
 * straight into this class.
 */
public class HChatRoomDialog extends BaseRoomDialog  implements MqttClientConnectedListener, MqttClientDisconnectedListener {

    /**
     * Returned unchanged with the result of the audio permission request; it must differ from
     * every other request code used by the same host.
     */
    private static final int PERMISSION_REQ_ID_RECORD_AUDIO = 22;

    /**
     * These codes and the request ids below are plain ints that share one value space and are
     * currently all distinct; a new code must not reuse any existing value, because equal codes
     * cannot be told apart.
     */
    private static final int INT_MIC_UP = 700002;
    private static final int INT_GAME_TEN = 700071;
    private static final int INT_GAME_TEN_END = 700072;
    private static final int INT_GAME_HELP = 700081;
    private static final int INT_GAME_PLATE_RULE = 700073;

    private static final int INT_BOSS_RULE = 700060;
    private static final int INT_BOX_RULE = 800010;
    private static final int INT_BOX_START = 800011;
    private static final int INT_BOX_AGREE = 800012;
    private static final int INT_BOX_START_PLAY = 800013;
    private static final int INT_BOX_OPEN = 800014;

    private static final int INT_TURN_INVITE = 700313;
    private static final int INT_TURN_AGREE = 700314;
    private static final int INT_TURN_START = 700315;

    /**
     * Every id below, the largest being 602912720, stays under Integer.MAX_VALUE, so none of them
     * overflows int.
     */
    private static final int URL_USERLIST_REQUEST = 20001;
    private static final int URL_USER_COMING_REQUEST = 20002;
    private static final int URL_SET_ADMIN_REQUEST = 20003;
    private static final int URL_SET_ROOM_ONLINE = 20004;
    private static final int URL_SET_USER_ELATION_REQUEST = 20005;
    private static final int URL_GET_USER_ELATION_REQUEST = 20006;
    private static final int URL_ADD_HOT_REQUEST = 20007;
    private static final int URL_GET_HOT_REQUEST = 20008;
    private static final int URL_GET_GIFT_LIST_REQUEST = 20009;
    private static final int URL_SENT_GIFT = 7000010;
    private static final int URL_SET_ROOM_INFO_REQUEST = 511245;
    private static final int URL_TEST_SENT_GIFT = 2000011;
    private static final int URL_SET_ROOM_BLACK_REQUEST = 10000499;
    private static final int URL_GET_RANK3_REQUEST = 2011223;
    private static final int URL_GET_ROOM_ROBOT = 200876851;
    private static final int URL_GET_USER_ID = 20000202;
    private static final int URL_CLOSE_ROOM_ALL = 20000101;
    private static final int URL_CHECK_MSG_REQUEST = 10202220;
    private static final int URL_CHECK_DANMAKU_REQUEST = 602912720;
    private static final int URL_CHECK_ISADMIN_REQUEST = 5141255;
    private static final int URL_SEND_ROOM_MSG_EVENT = 110119120;
    private static final int UP_LINEUP_REQUEST = 1778711;
    private static final int CANCEL_LINEUP_REQUEST = 17788711;
    private static final int LOCK_AND_UNLOCK_MIC_REQUEST = 1188102;
    private static final int TURN_BOSS_MIC_ONOFF_REQUEST = 1188104;
    private static final int Be_DOWNMIC_REQUEST = 8971937;
    private static final int DOWNMIC_Exit_REQUEST = 8973672;
    private static final int DOWNMIC_REQUEST_ONLEFT = 89719311;
    private static final int REPORT_SERVICE_SEND_VIP_MICFACE_REQUEST = 189731931;
    private static final int URL_USE_MICFACE_MF_LIST_REQUEST = 800001;
    private static final int CHECK_CAN_UPMIC_REQUEST = 8971934;
    private static final int CHECK_CAN_UP_BAO_MIC_REQUEST = 89719341;
    private static final int CHECK_CAN_AUTO_UPMIC_REQUEST = 9879813;
    private static final int CONFIRM_UPMIC_REQUEST = 8971935;
    private static final int DOWNMIC_REQUEST = 8971936;
    private static final int GET_MIC_LOCK_INFO = 12386197;
    /**
     * 700061 sits beside the INT_ game codes, one above INT_BOSS_RULE; keep it distinct from them
     * too.
     */
    private static final int URL_SIGN_IN = 700061;

    /**
     * Fixed at ten entries, one per mic seat, matching the default of mic_all_num. The length does
     * not follow mic_all_num, so any seat index must stay below 10.
     */
    private boolean[] speakers_anim_isrun = new boolean[]{
            false,false,false,false,false,false,false,false,false,false
    };

    /**
     * Same fixed ten-seat length as speakers_anim_isrun; both arrays start with every seat false.
     */
    private boolean[] mic_sync_status = new boolean[]{
            false,false,false,false,false,false,false,false,false,false
    };

    /**
     * Default seat count; speakers_anim_isrun and mic_sync_status are sized for this value.
     */
    private int mic_all_num = 10;//默认麦位数量
    @Bind(R.id.iv_msg)
    ImageView ivMsg;
    @Bind(R.id.iv_music)
    ImageView ivMusic;
    @Bind(R.id.rv_mic_place)
    RecyclerView rvMicPlace;

    @Bind(R.id.fl_entry_one)
    FrameLayout flEntryOne;
    @Bind(R.id.ll_entry_one)
    LinearLayout llEntryOne;
    @Bind(R.id.iv_entry_one_gift)
    ImageView ivEntryOneGift;
    @Bind(R.id.tv_entry_one_send)
    TextView tvEntryOneSend;
    @Bind(R.id.tv_entry_one_from)
    TextView tvEntryOneFrom;
    @Bind(R.id.tv_entry_one_to)
    TextView tvEntryOneTo;
    @Bind(R.id.tv_entry_one_num)
    TextView tvEntryOneNum;
    @Bind(R.id.iv_entry_one_photo)
    ImageView ivEntryOnePhoto;

    @Bind(R.id.fl_entry_two)
    FrameLayout flEntryTwo;
    @Bind(R.id.ll_entry_two)
    LinearLayout llEntryTwo;
    @Bind(R.id.iv_entry_two_gift)
    ImageView ivEntryTwoGift;
    @Bind(R.id.tv_entry_two_send)
    TextView tvEntryTwoSend;
    @Bind(R.id.tv_entry_two_from)
    TextView tvEntryTwoFrom;
    @Bind(R.id.tv_entry_two_to)
    TextView tvEntryTwoTo;
    @Bind(R.id.tv_entry_two_num)
    TextView tvEntryTwoNum;
    @Bind(R.id.iv_entry_two_photo)
    ImageView ivEntryTwoPhoto;

    @Bind(R.id.fl_entry_three)
    FrameLayout flEntryThree;
    @Bind(R.id.ll_entry_three)
    LinearLayout llEntryThree;
    @Bind(R.id.iv_entry_three_gift)
    ImageView ivEntryThreeGift;
    @Bind(R.id.tv_entry_three_send)
    TextView tvEntryThreeSend;
    @Bind(R.id.tv_entry_three_from)
    TextView tvEntryThreeFrom;
    @Bind(R.id.tv_entry_three_to)
    TextView tvEntryThreeTo;
    @Bind(R.id.tv_entry_three_num)
    TextView tvEntryThreeNum;
    @Bind(R.id.iv_entry_three_photo)
    ImageView ivEntryThreePhoto;

    @Bind(R.id.fl_entry_four)
    FrameLayout flEntryFour;
    @Bind(R.id.ll_entry_four)
    LinearLayout llEntryFour;
    @Bind(R.id.iv_entry_four_gift)
    ImageView ivEntryFourGift;
    @Bind(R.id.tv_entry_four_send)
    TextView tvEntryFourSend;
    @Bind(R.id.tv_entry_four_from)
    TextView tvEntryFourFrom;
    @Bind(R.id.tv_entry_four_to)
    TextView tvEntryFourTo;
    @Bind(R.id.tv_entry_four_num)
    TextView tvEntryFourNum;
    @Bind(R.id.iv_entry_four_photo)
    ImageView ivEntryFourPhoto;
    @Bind(R.id.iv_hand_one)
    ImageView ivHandOne;
    @Bind(R.id.iv_hand_two)
    ImageView ivHandTwo;
    @Bind(R.id.iv_hand_three)
    ImageView ivHandThree;


    @Bind(R.id.sv_seat)
    SVGAImageView svSeat;
    @Bind(R.id.iv_seat_photo)
    ImageView ivSeatPhoto;
    @Bind(R.id.iv_seat)
    ImageView ivSeat;
    @Bind(R.id.fl_seat)
    FrameLayout flSeat;
    @Bind(R.id.sv_bg_temp)
    LockableScrollView svBgTemp;

    @Bind(R.id.iv_bg)
    ImageView ivBg;

    @Bind(R.id.rv_msg)
    RecyclerView rvMsg;//所有消息列表
    @Bind(R.id.ll_onlineuser)
    LinearLayout llOnlineuser;//五个头像列表
    @Bind(R.id.rv_online5)
    RecyclerView rvOnline5;
    @Bind(R.id.tv_barrage_top)
    TextView tvBarrageTop;
    @Bind(R.id.sv_temp)
    LockableScrollView svTemp;//滚动页的View
    @Bind(R.id.fl_entry_five)
    FrameLayout flEntryFive;//进场第五个
    @Bind(R.id.ll_entry_five)
    LinearLayout llEntryFive;
    @Bind(R.id.iv_entry_five_gift)
    ImageView ivEntryFiveGift;
    @Bind(R.id.tv_entry_five_from)
    TextView tvEntryFiveFrom;
    @Bind(R.id.tv_entry_five_to)
    TextView tvEntryFiveTo;
    @Bind(R.id.iv_entry_five_photo)
    ImageView ivEntryFivePhoto;
    @Bind(R.id.tv_entry_five_num)
    TextView tvEntryFiveNum;
    @Bind(R.id.tv_entry_five_send)
    TextView tvEntryFiveSend;


    @Bind(R.id.rl_room_rank)
    RelativeLayout rlRoomRank;
    @Bind(R.id.iv_rank_icon)
    ImageView ivRankIcon;
    @Bind(R.id.tv_rank_point)
    TextView tvRankPoint;
    @Bind(R.id.rl_room_new)
    RelativeLayout rlRoomNew;

    @Bind(R.id.rl_btn_close)
    RelativeLayout rlBtnClose;
    @Bind(R.id.rl_btn_menu)
    RelativeLayout rlBtnMenu;
    @Bind(R.id.rl_btn_share)
    RelativeLayout rlBtnShare;
    @Bind(R.id.rl_btn_setting)
    RelativeLayout rlBtnSetting;

    @Bind(R.id.iv_newmsg_icon)
    ImageView ivNewmsgIcon;
    @Bind(R.id.iv_more_msg)
    TextView ivMoreMsg;

    @Bind(R.id.ll_entry)
    LinearLayout llEntry;
    @Bind(R.id.v_top)
    View vTop;


    @Bind(R.id.iv_admin_menu)
    ImageView ivAdminMenu;

    @Bind(R.id.iv_car_icon)
    ImageView ivCarIcon;

    @Bind(R.id.rl_game)
    RelativeLayout rlGame;
    @Bind(R.id.tv_game_small)
    TextView tvGameSmall;

    @Bind(R.id.rl_close)
    RelativeLayout rlClose;
    @Bind(R.id.iv_close_icon)
    ImageView ivCloseIcon;
    @Bind(R.id.iv_back_icon)
    ImageView ivBackIcon;

    @Bind(R.id.rl_soud)
    LinearLayout rlSoud;
    @Bind(R.id.cb_sound_onoff)
    CheckBox cbSoundOnoff;
    @Bind(R.id.cb_mic_onoff)
    CheckBox cbMicOnoff;


    @Bind(R.id.iv_day)
    ImageView ivDay;
    @Bind(R.id.tv_day)
    TextView tvDay;
    @Bind(R.id.rl_day)
    RelativeLayout rlDay;

    @Bind(R.id.btn_send)
    RelativeLayout btnSend;

    @Bind(R.id.rl_coming_car)
    RelativeLayout rlComingCar;
    @Bind(R.id.ll_coming_car)
    LinearLayout llComingCar;
    @Bind(R.id.tv_car_coming_nickname)
    TextView tvCarComingNickname;
    @Bind(R.id.iv_coming_time)
    ImageView ivComingTime;
    @Bind(R.id.iv_coming_ml)
    ImageView ivComingMl;
    @Bind(R.id.v_title_bar)
    View vTitleBar;

    //游戏
    @Bind(R.id.rl_bottom_menu)
    RelativeLayout rlBottomMenu;
    @Bind(R.id.tl_game_turn)
    TurnLayout tlGameTurn;
    @Bind(R.id.dl_game_dice)
    DiceLayout dlGameDice;//圆桌骰子的布局
    @Bind(R.id.bl_game_box)
    BoxLayout blGameBox;//多宝箱的布局
    @Bind(R.id.pl_game_plate)
    PlateLayout plGamePlate;
    @Bind(R.id.rl_bottom_zw)
    RelativeLayout rlBottomZw;
    @Bind(R.id.iv_img)
    ImageView ivImg;

    @Bind(R.id.ll_num)
    LinearLayout llNum;
    @Bind(R.id.tv_num_now)
    TextView tvNumNow;
    @Bind(R.id.tv_num_all)
    TextView tvNumAll;
    @Bind(R.id.iv_coming_cf)
    ImageView ivComingCf;
    @Bind(R.id.ll_coming_cf)
    LinearLayout llComingCf;
    @Bind(R.id.rl_coming)
    RelativeLayout rlComing;
    @Bind(R.id.tv_coming_nickname)
    TextView tvComingNickname;


    @Bind(R.id.et_msg)
    EditText etMsg;//聊天输入框
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.svga_gift)
    SVGAImageView svgaGift;
    @Bind(R.id.svga_zj)
    SVGAImageView svgaZj;
    @Bind(R.id.cgv_gift_hit)
    CustomGiftView cgvGiftHit;
    @Bind(R.id.rl_input)
    RelativeLayout rlInput;
    @Bind(R.id.rl_gift)
    RelativeLayout rlGift;//礼物
    @Bind(R.id.iv_gift)
    ImageView ivGift;
    @Bind(R.id.rl_msg)
    RelativeLayout rlMsg;//消息
    @Bind(R.id.rl_new_msg)
    RelativeLayout rlNewMsg;
    @Bind(R.id.iv_game)
    ImageView ivGame;
    @Bind(R.id.cb_danmaku)
    ImageView cbDanmaku;
    @Bind(R.id.sv_temp_gift)
    LockableScrollView svTempGift;
    @Bind(R.id.iv_face)
    ImageView ivFace;
    @Bind(R.id.iv_up_mic)
    ImageView ivUpMic;
    @Bind(R.id.iv_lock)
    ImageView ivLock;
    @Bind(R.id.rl_title2)
    RelativeLayout rlTitle2;
    @Bind(R.id.tv_roomname)
    TextView tvRoomname;
    @Bind(R.id.tv_room_id)
    TextView tvRoomId;
    @Bind(R.id.iv_room_icon)
    ImageView ivRoomIcon;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.tv_roomhot)
    TextView tvRoomhot;
    @Bind(R.id.tv_online)
    TextView tvOnline;

    @Bind(R.id.iv_guanzhu)
    TextView ivGuanzhu;
    @Bind(R.id.rl_manager)
    RelativeLayout rlManager;
    @Bind(R.id.tv_supermanager)
    TextView tvSupermanager;

    /**
     * Each java.util.Timer keeps its own thread alive until cancel() is called, so every Timer
     * field here has to be cancelled when the room closes or its thread outlives the dialog.
     */
    Timer flagTimer;
    TimerTask flagTimerTask;

    ReConnectionTask reConnTask;
    Timer reConnTimer;

    @Bind(R.id.iv_one)
    ImageView ivOne;
    @Bind(R.id.tv_one)
    TextView tvOne;
    @Bind(R.id.iv_two)
    ImageView ivTwo;
    @Bind(R.id.tv_two)
    TextView tvTwo;
    @Bind(R.id.iv_three)
    ImageView ivThree;
    @Bind(R.id.tv_three)
    TextView tvThree;

    private int nBtnHeight = 0;
    private int vivoTitile = 0;
    private List<String> lineup_list=new ArrayList<>();
    private List<SVGADrawable> giftDrawables=new ArrayList<>();
    private HGiftLogDialog giftLogDialog;
    private RoomOnline5Adapter online5Adapter;
    private MicPlace8Adapter micPlace8Adapter;
    private boolean isExit = false;
    private boolean isDisconnected = false;
    private boolean im_Exit = false;

    private int my_xdz = 0;

    private boolean CanScrollPage = false;

    private Mqtt3AsyncClient mqtt_client;
    private List<SendGiftToUserModel> entryModels;
    private List<RoomMsgAndPushModel> roomMsgAndPushModelList;
    private List<BottomGameModel> open_games;
    private List<Rank3Model> rank3Models;
    private Timer mMicTimer;
    private int signTime=0;
    private Timer mSignTimer;
    private Timer turnTimer;
    private int turn_pk_invite_time=0;
    int testRound = 0;
    private RoomMsgAdapter roomMsgAdapter;

    int BeDownMicnum;
    String BeDownWowoid;
    private String seatUserId;
    private String seatType;
    private String seatPhoto;
    private HPlateSelectDialog plateSelectDialog;
    /**
     * One options object is created per dialog and reused for every RTM message it sends.
     */
    SendMessageOptions sendMessageOptions = new SendMessageOptions();

    int input_all_num = 60;
    int input_now_num = 0;
    long MsgSendClickTime = 0;

    boolean msgIsScrollBottom = true;

    private int noviceType =0;

    private boolean keyBoardIsShow = false;

    private String gameTenType;
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.banner2)
    Banner banner2;
    HBaoMicDialog baoMicDialog = null;
    long CheckTimeOut = 0;
    HDefLineUpMicDialog dialog;

    /**
     * new Handler() binds to the Looper of the thread that builds this dialog, so the dialog must
     * be built on a thread that has one, normally the main thread; otherwise construction throws.
     * All Handlers below share that rule, and their Runnables run on that same thread.
     */
    Handler handlerShutdown = new Handler();
    /**
     * Re-enables screen messages and writes "0" to a per-room key, so the stored state of one room
     * never affects another.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            CanSendScreenMsg = true;
            SharedPreferencesUtils.setParam(mContext,"SHUTDOWN_EVENT_"+room_id,"0");
        }
    };
    /**
     * 60000*3 = 180000, which is three minutes when read as milliseconds.
     */
    int shutdown_time =60000*3;


    Handler handler = new Handler();
    Handler sync_micinfo_handler = new Handler();
    /**
     * Only dismisses the loading dialog; it changes no seat state.
     */
    Runnable sync_micinfo_Runnable = new Runnable() {

        @Override
        public void run() {
            closeLoadingDialog();
        }
    };

    Handler micPostDelayedCanRunHandler = new Handler();
    /**
     * Only sets is_can_mic back to true; until it runs, is_can_mic keeps whatever value was last
     * set.
     */
    Runnable micPostDelayedCanRunRunnable = new Runnable() {

        @Override
        public void run() {
            is_can_mic = true;
        }
    };

    Handler noWebHandler = new Handler();
    Runnable noWebRunnable = new Runnable() {

        @Override
        public void run() {
        }
    };



    boolean isNeedNewRoom = false;
    String old_roomid = "";
    String is_new_roomid = "";
    boolean isDintingEvent = false;
    int event_type = 0;
    List<LongClickInfoModel> longClickInfoList = new ArrayList<LongClickInfoModel>();

    // Re-creates the MQTT connection after it has been lost
    public class ReConnectionTask extends TimerTask{

        /**
         * TimerTask.run executes on the Timer's own background thread, not the UI thread, so
         * initMqtt is reached from there and must not touch views directly.
         */
        @Override
        public void run() {
            Log.e("mq","开始执行断线重连任务...");
            initMqtt();
        }
    }

    // Handles incoming MQTT room messages and dispatches them by msg_type on the UI thread.
    Consumer<Mqtt3Publish> roomMsgCallBack = new Consumer<Mqtt3Publish>() {
        // The lock covers only posting the runnable. The actual handling runs later on the UI
        // thread, in the order the posts were queued.
        @Override
        public synchronized void accept(Mqtt3Publish mqtt3Publish) {
            // Views, dialogs and the adapter are touched only on the UI thread, so the MQTT thread
            // just hands the message off.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mqtt3Publish != null) {
                            LogUtil.e("mqtt", mqtt3Publish.toString());
                            // The payload is decoded with UtilsHelper.byteBufferToString. If a
                            // publish has no payload, get() throws and the catch at the end logs
                            // it.
                            String jsonStr = mqtt3Publish.getPayload().map(UtilsHelper::byteBufferToString).get();
                            if (!StringUtils.isEmpty(jsonStr)) {
                                LogUtil.e("mqtt", "收到MQTT消息===" + jsonStr);
                                LinkResultModel linkResultModel = (LinkResultModel) BaseJson.parserObject(LinkResultModel.class, jsonStr);
                                // A message is handled only while this dialog is showing and only
                                // when its roomid equals the current room's id. Every other case,
                                // including a null parse result, ends at the log below.
                                if (linkResultModel != null && HChatRoomDialog.this.isShowing()
                                        && linkResultModel.getRoomid() != null && HChatRoomDialog.this.roomModel != null
                                        && linkResultModel.getRoomid().equals(HChatRoomDialog.this.roomModel.getRoom_id())) {
                                // msg_type values not listed in the switch are ignored.
                                int msgType = linkResultModel.getMsg_type();
                                switch (msgType) {
                                    case 2076://有人上座 移动
                                        // A 2076 without data leaves the seat fields and the seat
                                        // view unchanged.
                                        RoomDataModel data = linkResultModel.getData();
                                        if (data != null) {
                                            seatType = data.getGrade();
                                            seatUserId = data.getUser_id();
                                            seatPhoto = data.getIcon_url();
                                            goSeat();
                                        }
                                        break;
                                    case 2077:
                                        // All three fields are set to empty strings, not null,
                                        // before goSeat reads them.
                                        seatType = "";
                                        seatUserId = "";
                                        seatPhoto = "";
                                        goSeat();
                                        break;
                                    case 2087:
                                        // The wheel starts turning before any balance changes.
                                        PlateModel plateModel7 = fillPlate(linkResultModel);
                                        plGamePlate.startRotate(plateModel7);

                                        PlateUserModel out_user = linkResultModel.getOut_user();
                                        PlateUserModel win_data = linkResultModel.getWin_data();
                                        // The local id must be non-null, because equals is called
                                        // on it directly here and below.
                                        String w_id = mContext.getSafeUser().getWowo_id();
                                        // Only the local player's balance changes. It is checked
                                        // against out_user first and win_data second, so if both
                                        // name the local player, out_user's figures are used.
                                        if (out_user != null && w_id.equals(out_user.getUser_id())) {
                                            UserModel safeUser = mContext.getSafeUser();
                                            safeUser.setDiamond_num(out_user.getDiamond_num());
                                            safeUser.setCoin_num(out_user.getCoin_num());
                                            mContext.setUser(safeUser);
                                            EventUtil.post(new RefreshBalanceEvent());
                                        } else if (win_data != null && w_id.equals(win_data.getUser_id())) {
                                            UserModel safeUser = mContext.getSafeUser();
                                            safeUser.setDiamond_num(win_data.getDiamond_num());
                                            safeUser.setCoin_num(win_data.getCoin_num());
                                            mContext.setUser(safeUser);
                                            EventUtil.post(new RefreshBalanceEvent());
                                        }
                                        break;
                                    case 2089://转盘刷新全部数据
                                        refreshPlate(linkResultModel);
                                        break;
                                    case 2091://被邀请骰子
                                        diceInvite(linkResultModel);
                                        break;
                                    case 2093://骰子有人拒绝
                                        diceInviteFail(linkResultModel);
                                        break;
                                    case 2095://房间骰子游戏倒计时
                                        diceTime(linkResultModel);
                                        break;
                                    case 2097://刷新骰子数据
                                        refreshDice(linkResultModel);
                                        break;
                                    case 2099://骰子邀请返回结果广播
                                        diceInviteResult(linkResultModel);
                                        break;
                                    case 2100://骰子开奖返回结果广播
                                        diceResult(linkResultModel);
                                        break;
                                    case 2080:
                                        final int is_cz = linkResultModel.getIs_cz();
                                        // is_cz 1 shows a dialog whose OK opens HPayCoinActivity.
                                        // is_cz 2 asks whether to resend the server's params with
                                        // money_type "1". Any other value shows nothing.
                                        if (is_cz == 1) {
                                            HPlateInfoDialog dialog = new HPlateInfoDialog(mContext);
                                            dialog.setShowType(1);
                                            dialog.setInfo(LanguageUtil.getLanguageString(linkResultModel.getPk_invite_msg_lan()));
                                            dialog.setStrOk(mContext.getString(R.string.plate_pay));
                                            dialog.setCallBack(new PlateInfoCallBack() {
                                                @Override
                                                public void ok(PlateInfoModel model) {
                                                    Intent intent = new Intent(mContext, HPayCoinActivity.class);
                                                    mContext.startActivity(intent);
                                                }

                                                @Override
                                                public void cancel(PlateInfoModel model) {

                                                }
                                            });
                                            dialog.show();
                                        } else if (is_cz == 2) {
                                            final HPlateInfoDialog dialog = new HPlateInfoDialog(mContext);
                                            dialog.setShowType(0);
                                            dialog.setInfo(LanguageUtil.getLanguageString(linkResultModel.getPk_invite_msg_lan()));
                                            dialog.setStrOk(mContext.getString(R.string.plate_yes));
                                            dialog.setStrCancel(mContext.getString(R.string.plate_no));
                                            dialog.setParams(linkResultModel.getParams());
                                            dialog.setCallBack(new PlateInfoCallBack() {
                                                @Override
                                                public void ok(PlateInfoModel model) {
                                                    if (model != null) {
                                                        try {
                                                            // The params come back through the dialog. A null
                                                            // params object ends in the catch, and nothing is
                                                            // sent.
                                                            PlateSendModel params = model.getParams();
                                                            params.setMoney_type("1");
                                                            SendServiceMqttMsg(params);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void cancel(PlateInfoModel model) {

                                                }
                                            });
                                            dialog.show();
                                        }
                                        break;
                                    case 2081://本地邀请
                                        // GameInviteEvent(1) is posted to every client, the sender
                                        // included, before the sender check.
                                        EventUtil.post(new GameInviteEvent(1));

                                        String woId = mContext.getSafeUser().getWowo_id();
                                        // The sender returns here, so only the other players get
                                        // the invite dialog.
                                        if (woId.equals(linkResultModel.getSend_wowoid())) {
                                            return;
                                        }
                                        // The field keeps only the latest invite dialog; an
                                        // earlier one still on screen is no longer referenced.
                                        plateSelectDialog = new HPlateSelectDialog(mContext);
                                        plateSelectDialog.setInfo(LanguageUtil.getLanguageString(linkResultModel.getPk_invite_msg_lan()));
                                        plateSelectDialog.setTime(linkResultModel.getPk_invite_time());
                                        plateSelectDialog.setLinkid(linkResultModel.getLinkid());
                                        plateSelectDialog.setType(0);
                                        plateSelectDialog.setCallBack(new PlateSelectCallBack() {
                                            @Override
                                            public void agree(String linkid) {
                                                PlateSendModel model = new PlateSendModel();
                                                model.setMsg_type(2082);
                                                model.setGame_type("TurnNew");
                                                // Agreeing sends pk_is_agree "1" and declining sends
                                                // "3". Both go out as msg_type 2082 for "TurnNew"
                                                // with money_type "2" and sub_type "1".
                                                model.setPk_is_agree("1");
                                                model.setLinkid(linkid);
                                                model.setMoney_type("2");
                                                model.setSub_type("1");
                                                SendServiceMqttMsg(model);
                                            }

                                            @Override
                                            public void cancel(String linkid) {
                                                PlateSendModel model = new PlateSendModel();
                                                model.setMsg_type(2082);
                                                model.setGame_type("TurnNew");
                                                model.setPk_is_agree("3");
                                                model.setLinkid(linkid);
                                                model.setMoney_type("2");
                                                model.setSub_type("1");
                                                SendServiceMqttMsg(model);
                                            }
                                        });
                                        plateSelectDialog.show();
                                        break;
                                    case 2071:
                                        String game_type = linkResultModel.getGame_type();
                                        // game_status 2 only shows a message: the resolved
                                        // language text, or the generic status text when that is
                                        // blank. Any other status starts the game named by
                                        // game_type, and an unknown type does nothing. 2024 and
                                        // 2112 follow the same rule.
                                        if (linkResultModel.getGame_status() == 2) {
                                            String languageString = LanguageUtil.getLanguageString(linkResultModel.getPk_invite_msg_lan());
                                            if (!StringUtil.isBlank(languageString)) {
                                                showToast(languageString);
                                            } else {
                                                showToast(mContext.getString(R.string.poker_start_game_status));
                                            }
                                        } else {
                                            if ("TurnNew1_9".equals(game_type)) {
                                                turnStartGame();
                                            } else if ("TurnNew".equals(game_type)) {
                                                startGamePlate();
                                            } else if ("dice".equals(game_type)) {
                                                diceStartGame();
                                            } else if ("newFlag".equals(game_type)) {
                                                boxStartGame();
                                            } else if ("insertFlag".equals(game_type)) {
                                                flagStartGame();
                                            }
                                        }
                                        break;
                                    case 2088:
                                        // Only "people_low" and "start_turn" are handled; other
                                        // type_status values are ignored.
                                        if ("people_low".equals(linkResultModel.getType_status())) {
                                            // The game area is hidden for every client before any
                                            // dialog appears.
                                            rlGame.setVisibility(View.GONE);
                                            if (tvGameSmall.getVisibility() == View.VISIBLE) {
                                                tvGameSmall.setVisibility(View.GONE);
                                            }
                                            // The initiator (pk_fa_wowoid) gets a re-invite
                                            // button. For game types other than TurnNew and dice
                                            // the dialog is built but never shown.
                                            if (mContext.getSafeUser().getWowo_id().equals(linkResultModel.getPk_fa_wowoid())) {
                                                final HPlateInfoDialog dialog = new HPlateInfoDialog(mContext);
                                                dialog.setShowType(1);
                                                dialog.setInfo(mContext.getString(R.string.plate_people_no));
                                                dialog.setStrOk(mContext.getString(R.string.game_invite_again));
                                                if ("TurnNew".equals(linkResultModel.getGame_type())) {
                                                    dialog.setCallBack(new PlateInfoCallBack() {
                                                        @Override
                                                        public void ok(PlateInfoModel model) {
                                                            plateIsStart();
                                                        }

                                                        @Override
                                                        public void cancel(PlateInfoModel model) {

                                                        }
                                                    });
                                                    dialog.show();
                                                    plGamePlate.refreshView(5);
                                                } else if ("dice".equals(linkResultModel.getGame_type())) {
                                                    dialog.setCallBack(new PlateInfoCallBack() {
                                                        @Override
                                                        public void ok(PlateInfoModel model) {
                                                            diceIsStart();
                                                        }

                                                        @Override
                                                        public void cancel(PlateInfoModel model) {

                                                        }
                                                    });
                                                    dialog.show();
                                                    dlGameDice.modifyView(0);
                                                }
                                            } else {
                                                // For all other players, any game type other than
                                                // TurnNew is handled like dice: a toast and a dice
                                                // view reset.
                                                if ("TurnNew".equals(linkResultModel.getGame_type())) {
                                                    HPlateInfoDialog dialog = new HPlateInfoDialog(mContext);
                                                    dialog.setShowType(1);
                                                    dialog.setInfo(mContext.getString(R.string.plate_people_no));
                                                    dialog.setStrOk(mContext.getString(R.string.gold_ok));
                                                    dialog.setCallBack(new PlateInfoCallBack() {
                                                        @Override
                                                        public void ok(PlateInfoModel model) {

                                                        }

                                                        @Override
                                                        public void cancel(PlateInfoModel model) {

                                                        }
                                                    });
                                                    dialog.show();
                                                    plGamePlate.refreshView(5);
                                                } else {
                                                    showToast(mContext.getString(R.string.plate_people_no));
                                                    dlGameDice.modifyView(0);
                                                }
                                            }
                                        } else if ("start_turn".equals(linkResultModel.getType_status())) {
                                            PlateModel plateModel3 = fillPlate(linkResultModel);
                                            plGamePlate.setModel(plateModel3);
                                            // The model and the local id are both set before
                                            // refreshView(3), and showPlate runs last.
                                            plGamePlate.setMineWoId(mContext.getSafeUser().getWowo_id());
                                            plGamePlate.refreshView(3);//刷新转
                                            showPlate();
                                        }
                                        break;
                                    case 2024:
                                        if (linkResultModel.getGame_status() == 2) {
                                            String languageString = LanguageUtil.getLanguageString(linkResultModel.getPk_invite_msg_lan());
                                            if (!StringUtil.isBlank(languageString)) {
                                                showToast(languageString);
                                            } else {
                                                showToast(mContext.getString(R.string.poker_start_game_status));
                                            }
                                        } else {
                                            pokerStartGame();
                                        }
                                        break;
                                    // Notice-only dialog: all three callbacks are empty, so
                                    // nothing is sent back. The text falls back to pk_invite_msg
                                    // when no language string resolves.
                                    case 2026:
                                        HPokerSelectDialog pokerSelectDialog = new HPokerSelectDialog(mContext);
                                        pokerSelectDialog.setType(3);
                                        pokerSelectDialog.setStart_status(linkResultModel.getStart_status());
                                        pokerSelectDialog.setTime(linkResultModel.getPk_invite_time());
                                        String languageString = LanguageUtil.getLanguageString(linkResultModel.getPk_invite_msg_lan());
                                        if (!StringUtil.isBlank(languageString)) {
                                            pokerSelectDialog.setInfo(languageString);
                                        } else {
                                            pokerSelectDialog.setInfo(linkResultModel.getPk_invite_msg());
                                        }
                                        pokerSelectDialog.setCallBack(new PokerSelectCallBack() {
                                            @Override
                                            public void ok(int type, PokerSelectModel model) {

                                            }

                                            @Override
                                            public void cancel(int type, PokerSelectModel model) {

                                            }

                                            @Override
                                            public void end(int type, PokerSelectModel model) {

                                            }
                                        });
                                        pokerSelectDialog.show();
                                        break;
                                    // Rebuilds all poker seat data from the server. Marks are
                                    // cleared first, then every seat's card list is replaced. An
                                    // empty or missing user_card_info empties the card lists
                                    // instead.
                                    case 2010://牌局所有数据更新
                                        micPlace8Adapter.clearPokerMap();
                                        // croupier is captured by the tap callback below. Every
                                        // later showMinePokerDialog from a tap uses this message's
                                        // dealer flag until the next 2010 replaces the callback.
                                        int croupier = linkResultModel.getPk_is_dealer();
                                        // With sync 1, each seat shows its face-up cards (show 2)
                                        // plus the cards the dealer sent. With any other value the
                                        // whole hand is shown, and the local player's entry is
                                        // kept to open their own hand dialog.
                                        int sync = linkResultModel.getSync();
                                        List<PokerListModel> user_card_info = linkResultModel.getUser_card_info();
                                        PokerListModel mListModel = null;
                                        if (user_card_info != null && user_card_info.size() > 0) {
                                            Map<String, PokerListModel> models = new HashMap<>();
                                            for (PokerListModel model : user_card_info) {
                                                String send_wowoid = model.getSend_wowoid();
                                                // Entries without a sender id are skipped because
                                                // the map is keyed by that id.
                                                if (StringUtil.isBlank(send_wowoid)) {
                                                    continue;
                                                }

                                                int type = model.getType();
                                                // user_cards must be non-null for every kept entry;
                                                // it is sorted and iterated without a check.
                                                List<PokerItemModel> user_cards = model.getUser_cards();
                                                List<PokerItemModel> send_dealer_card = model.getSend_dealer_card();
                                                // Type 2 hands keep the server's order. Every other
                                                // type is sorted by PokerItemModel's natural order.
                                                if (type != 2) {
                                                    Collections.sort(user_cards);
                                                }
                                                if (sync == 1) {
                                                    // Example: a hand [A face-up, B hidden] plus dealer
                                                    // card C gives the shown list [A, C], sorted unless
                                                    // the type is 2. With no face-up cards and no dealer
                                                    // cards the full hand is shown, so a seat never gets
                                                    // an empty shown list from here.
                                                    List<PokerItemModel> newList = new ArrayList<>();
                                                    for (PokerItemModel card : user_cards) {
                                                        //2:代表明牌
                                                        int show = card.getShow();
                                                        if (show == 2) {
                                                            newList.add(card);
                                                        }
                                                    }
                                                    if (send_dealer_card != null && send_dealer_card.size() > 0) {
                                                        newList.addAll(send_dealer_card);
                                                    }

                                                    if (newList.size() > 0) {
                                                        if (type != 2) {
                                                            Collections.sort(newList);
                                                        }
                                                        model.setShowList(newList);
                                                    } else {
                                                        model.setShowList(user_cards);
                                                    }
                                                } else {
                                                    model.setShowList(user_cards);
                                                }
                                                model.setUser_cards(user_cards);
                                                models.put(send_wowoid, model);
                                                // The local player's entry is picked only when sync
                                                // is not 1. With sync 1 no hand dialog opens from
                                                // this message.
                                                if (sync != 1) {
                                                    String mineWoId = mContext.getSafeUser().getWowo_id();
                                                    if (send_wowoid.equals(mineWoId)) {
                                                        mListModel = model;
                                                    }
                                                }
                                            }
                                            // Common cards, the new map and the tap callback are
                                            // all set before notifyDataSetChanged, so the redraw
                                            // sees all three.
                                            micPlace8Adapter.setCommonList(linkResultModel.getDealer_card());
                                            micPlace8Adapter.setPokerListMap(models);
                                            micPlace8Adapter.setlIstCallBack(new PokerLIstCallBack() {
                                                @Override
                                                public void go(int index, PokerListModel listModel) {
                                                    showMinePokerDialog(index, listModel, croupier);
                                                }
                                            });
                                            // The entry's type goes in as the first argument here,
                                            // while taps through the adapter pass their own index.
                                            if (mListModel != null) {
                                                showMinePokerDialog(mListModel.getType(), mListModel, croupier);
                                            }
                                        } else {
                                            micPlace8Adapter.clearPokerListMap();
                                        }
                                        micPlace8Adapter.notifyDataSetChanged();
                                        break;
                                    case 2012://刷新某组数据(根据有无公共牌 刷新不同的牌组)
                                        // Only the first entry of user_card_info is applied; any
                                        // further entries are ignored.
                                        List<PokerListModel> user_card_info2 = linkResultModel.getUser_card_info();
                                        List<PokerItemModel> dealer_card = linkResultModel.getDealer_card();
                                        if (user_card_info2 != null && user_card_info2.size() > 0) {
                                            PokerListModel pokerListModel = user_card_info2.get(0);
                                            if (pokerListModel != null) {
                                                // A type 2 hand replaces the seat's cards as
                                                // received, unsorted, and drops any dealer-sent
                                                // cards.
                                                if (pokerListModel.getType() == 2 && pokerListModel.getUser_cards() != null && pokerListModel.getUser_cards().size() > 0) {
                                                    List<PokerItemModel> cardList = pokerListModel.getUser_cards();
                                                    String send_wowoid = pokerListModel.getSend_wowoid();
                                                    // Only seats already present in the adapter are
                                                    // updated. A blank or unknown sender changes nothing
                                                    // except the common cards.
                                                    PokerListModel listModel = micPlace8Adapter.getPokerListItem(send_wowoid);
                                                    if (!StringUtil.isBlank(send_wowoid) && listModel != null) {
                                                        listModel.setShowList(cardList);
                                                        listModel.setUser_cards(cardList);
                                                        listModel.setSend_dealer_card(null);
                                                        micPlace8Adapter.addPokerListMap(send_wowoid, listModel);
                                                    }

                                                    if (dealer_card != null) {
                                                        micPlace8Adapter.setCommonList(dealer_card);

                                                        // RefreshPokerMineEvent is posted only for a
                                                        // non-empty common list. An empty list still
                                                        // replaces the adapter's copy.
                                                        if (dealer_card.size() > 0) {
                                                            EventUtil.post(new RefreshPokerMineEvent(dealer_card));
                                                        }
                                                    }
                                                    micPlace8Adapter.notifyDataSetChanged();
                                                } else if (pokerListModel.getUser_cards() != null && pokerListModel.getUser_cards().size() > 0) {
                                                    // With pk_is_dealer 1, the seat shows its face-up
                                                    // cards plus the dealer-sent cards, sorted, and
                                                    // falls back to the full hand when both are absent.
                                                    // Otherwise the full sorted hand is shown and dealer
                                                    // cards are dropped.
                                                    int pk_is_dealer = linkResultModel.getPk_is_dealer();
                                                    if (pk_is_dealer == 1) {
                                                        List<PokerItemModel> newList = new ArrayList<>();
                                                        List<PokerItemModel> cardList = pokerListModel.getUser_cards();
                                                        List<PokerItemModel> cardsDealer = pokerListModel.getSend_dealer_card();
                                                        Collections.sort(cardList);
                                                        for (PokerItemModel card : cardList) {
                                                            //2:代表明牌
                                                            int show = card.getShow();
                                                            if (show == 2) {
                                                                newList.add(card);
                                                            }
                                                        }
                                                        if (cardsDealer != null && cardsDealer.size() > 0) {
                                                            newList.addAll(cardsDealer);
                                                        }
                                                        String send_wowoid = pokerListModel.getSend_wowoid();
                                                        PokerListModel listModel = micPlace8Adapter.getPokerListItem(send_wowoid);
                                                        if (!StringUtil.isBlank(send_wowoid) && listModel != null) {
                                                            Collections.sort(cardList);
                                                            if (newList.size() > 0) {
                                                                Collections.sort(newList);
                                                                listModel.setShowList(newList);
                                                            } else {
                                                                listModel.setShowList(cardList);
                                                            }
                                                            listModel.setUser_cards(cardList);
                                                            listModel.setSend_dealer_card(cardsDealer);
                                                            micPlace8Adapter.addPokerListMap(send_wowoid, listModel);
                                                        }
                                                    } else {
                                                        String send_wowoid = pokerListModel.getSend_wowoid();
                                                        PokerListModel listModel = micPlace8Adapter.getPokerListItem(send_wowoid);
                                                        if (!StringUtil.isBlank(send_wowoid) && listModel != null) {
                                                            List<PokerItemModel> cardList = pokerListModel.getUser_cards();
                                                            Collections.sort(cardList);
                                                            listModel.setShowList(cardList);
                                                            listModel.setUser_cards(cardList);
                                                            listModel.setSend_dealer_card(null);
                                                            micPlace8Adapter.addPokerListMap(send_wowoid, listModel);
                                                        }
                                                    }

                                                    // In this branch a non-null common list replaces the
                                                    // adapter's copy, but no RefreshPokerMineEvent is
                                                    // posted.
                                                    if (dealer_card != null) {
                                                        micPlace8Adapter.setCommonList(dealer_card);
                                                    }
                                                    micPlace8Adapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                        break;
                                    case 2001:
                                        // PokerStartsEvent is posted before the dialog, whether or
                                        // not the player then agrees.
                                        EventUtil.post(new PokerStartsEvent());
                                        HPokerSelectDialog dialog1 = new HPokerSelectDialog(mContext);
                                        dialog1.setType(0);
                                        dialog1.setTime(linkResultModel.getPk_invite_time());
                                        dialog1.setInfo(LanguageUtil.getLanguageString(linkResultModel.getPk_invite_msg_lan()));
                                        // pk_is_dealer is read once and captured, so both answers
                                        // report this message's dealer flag.
                                        final int pk_is_dealer = linkResultModel.getPk_is_dealer();
                                        dialog1.setCallBack(new PokerSelectCallBack() {
                                            @Override
                                            public void ok(int type, PokerSelectModel model) {
                                                try {
                                                    PokerSendModel model1 = new PokerSendModel();
                                                    model1.setMsg_type(2003);
                                                    model1.setGame_type("card");
                                                    // A dealer's agreement is sent as "2" and everyone
                                                    // else's as "1". Declining is "3" for everyone.
                                                    if (pk_is_dealer == 1) {
                                                        model1.setPk_is_agree("2");
                                                    } else {
                                                        model1.setPk_is_agree("1");
                                                    }
                                                    model1.setPk_is_dealer(pk_is_dealer + "");
                                                    SendServiceMqttMsg(model1);
                                                } catch (Exception e) {

                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void cancel(int type, PokerSelectModel model) {
                                                try {
                                                    PokerSendModel model1 = new PokerSendModel();
                                                    model1.setMsg_type(2003);
                                                    model1.setGame_type("card");
                                                    model1.setPk_is_agree("3");
                                                    model1.setPk_is_dealer(pk_is_dealer + "");
                                                    SendServiceMqttMsg(model1);
                                                } catch (Exception e) {

                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void end(int type, PokerSelectModel model) {

                                            }
                                        });
                                        dialog1.show();
                                        break;
                                    case 2002:
                                        String send_wowoid2 = linkResultModel.getSend_wowoid();
                                        // Without a sender id there is nothing to mark. The return
                                        // leaves run() early, which has the same effect as break
                                        // here.
                                        if (StringUtil.isBlank(send_wowoid2)) {
                                            return;
                                        }
                                        // In sync mode the mark is stored for any sender and all
                                        // rows are redrawn. Otherwise the mark is stored only when
                                        // the sender sits on a mic seat, and only that row is
                                        // redrawn.
                                        if (linkResultModel.getSync() == 1) {
                                            micPlace8Adapter.addPokerMap(send_wowoid2, linkResultModel.getType());
                                            if (micPlaceModelList != null) {
                                                micPlace8Adapter.notifyDataSetChanged();
                                            }
                                        } else {
                                            if (micPlaceModelList != null) {
                                                for (int i = 0; i < micPlaceModelList.size(); i++) {
                                                    if (send_wowoid2.equals(micPlaceModelList.get(i).getMic_wowo_id())) {
                                                        micPlace8Adapter.addPokerMap(send_wowoid2, linkResultModel.getType());
                                                        micPlace8Adapter.notifyItemChanged(i);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        break;
                                    case 2004:
                                        HPokerSelectDialog dialog2 = new HPokerSelectDialog(mContext);
                                        dialog2.setType(1);
                                        dialog2.setStart_status(linkResultModel.getStart_status());
                                        dialog2.setTime(linkResultModel.getPk_invite_time());

                                        String languageStringWait = LanguageUtil.getLanguageString(linkResultModel.getPk_invite_msg_lan());
                                        if (!StringUtil.isBlank(languageStringWait)) {
                                            dialog2.setInfo(languageStringWait);
                                        } else {
                                            dialog2.setInfo(linkResultModel.getPk_invite_msg());
                                        }
                                        dialog2.setCallBack(new PokerSelectCallBack() {
                                            @Override
                                            public void ok(int type, PokerSelectModel model) {
                                                try {
                                                    PokerSendModel model1 = new PokerSendModel();
                                                    model1.setMsg_type(2007);
                                                    model1.setGame_type("card");
                                                    // This dialog answers as non-dealer ("2") with a
                                                    // public card count of "0". pk_start_again "1"
                                                    // continues and "2" stops.
                                                    model1.setPk_is_dealer("2");
                                                    model1.setPk_start_again("1");
                                                    model1.setPublic_poker_card_num("0");
                                                    model1.setType_2007_auto("1");
                                                    SendServiceMqttMsg(model1);
                                                } catch (Exception e) {

                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void cancel(int type, PokerSelectModel model) {
                                                try {
                                                    PokerSendModel model1 = new PokerSendModel();
                                                    model1.setMsg_type(2007);
                                                    model1.setGame_type("card");
                                                    model1.setPk_is_dealer("2");
                                                    model1.setPk_start_again("2");
                                                    model1.setPublic_poker_card_num("0");
                                                    model1.setType_2007_auto("1");
                                                    SendServiceMqttMsg(model1);
                                                    // Declining also clears the marks locally and
                                                    // restarts through pokerStartGame without waiting
                                                    // for a reply.
                                                    micPlace8Adapter.clearPokerMap();
                                                    micPlace8Adapter.notifyDataSetChanged();
                                                    pokerStartGame();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void end(int type, PokerSelectModel model) {

                                            }
                                        });
                                        dialog2.show();
                                        break;
                                    case 2005:
                                        //选择公共牌数量
                                        HPokerCroupierDialog croupierDialog = new HPokerCroupierDialog(mContext);
                                        // The dealer's dialog gets the mic seats and the list of
                                        // players who already agreed, and returns the chosen
                                        // public card count.
                                        croupierDialog.setModels(micPlaceModelList);
                                        croupierDialog.setTime(linkResultModel.getPk_invite_time());
                                        croupierDialog.setAgreeModels(linkResultModel.getAgree_list());
                                        croupierDialog.setStart_status(linkResultModel.getStart_status());
                                        croupierDialog.setCallBack(new PokerSelectCallBack() {
                                            @Override
                                            public void ok(int type, PokerSelectModel model) {
                                                try {
                                                    PokerSendModel model1 = new PokerSendModel();
                                                    model1.setMsg_type(2007);
                                                    model1.setGame_type("card");
                                                    model1.setPk_is_dealer("1");
                                                    model1.setPk_start_again("1");
                                                    model1.setType_2007_auto("1");
                                                    // If no model comes back, the count is left out of
                                                    // the request instead of being sent as "0".
                                                    if (model != null) {
                                                        model1.setPublic_poker_card_num(model.getNum() + "");
                                                    }
                                                    SendServiceMqttMsg(model1);
                                                } catch (Exception e) {

                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void cancel(int type, PokerSelectModel model) {
                                                try {
                                                    PokerSendModel model1 = new PokerSendModel();
                                                    model1.setMsg_type(2007);
                                                    model1.setGame_type("card");
                                                    model1.setPk_is_dealer("1");
                                                    model1.setPk_start_again("2");
                                                    model1.setPublic_poker_card_num("0");
                                                    model1.setType_2007_auto("1");
                                                    SendServiceMqttMsg(model1);
                                                    micPlace8Adapter.clearPokerMap();
                                                    micPlace8Adapter.notifyDataSetChanged();
                                                    pokerStartGame();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void end(int type, PokerSelectModel model) {

                                            }
                                        });
                                        croupierDialog.show();
                                        break;
                                    case 2006:
                                        // EndPokerSelectEvent(1) is posted before the confirm
                                        // dialog. Only confirming sends 2009; cancel and end send
                                        // nothing.
                                        EventUtil.post(new EndPokerSelectEvent(1));
                                        HPokerSelectDialog confirmDialog = new HPokerSelectDialog(mContext);
                                        confirmDialog.setType(2);
                                        confirmDialog.setTime(linkResultModel.getPk_invite_time());
                                        String languageStringConfirm = LanguageUtil.getLanguageString(linkResultModel.getPk_invite_msg_lan());
                                        if (!StringUtil.isBlank(languageStringConfirm)) {
                                            confirmDialog.setInfo(languageStringConfirm);
                                        } else {
                                            confirmDialog.setInfo(linkResultModel.getPk_invite_msg());
                                        }
                                        confirmDialog.setCallBack(new PokerSelectCallBack() {
                                            @Override
                                            public void ok(int type, PokerSelectModel model) {
                                                try {
                                                    PokerSendModel model1 = new PokerSendModel();
                                                    model1.setMsg_type(2009);
                                                    model1.setGame_type("card");
                                                    model1.setStart_game_confirm_auto("1");
                                                    SendServiceMqttMsg(model1);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void cancel(int type, PokerSelectModel model) {

                                            }

                                            @Override
                                            public void end(int type, PokerSelectModel model) {

                                            }
                                        });
                                        confirmDialog.show();
                                        break;
                                    // 2014 and 2025 clear only the per-seat marks, while 2021 also
                                    // clears the card lists and common cards.
                                    case 2014:
                                        micPlace8Adapter.clearPokerMap();
                                        micPlace8Adapter.notifyDataSetChanged();
                                        break;
                                    case 2015:
                                        // Removes the tap callback set by 2010 before
                                        // EndPokerGameEvent is posted.
                                        micPlace8Adapter.setlIstCallBack(null);
                                        EventUtil.post(new EndPokerGameEvent());
                                        break;
                                    case 2025:
                                        // Only the player named as sender sees the toast, but
                                        // every client clears the marks.
                                        String woId2 = mContext.getSafeUser().getWowo_id();
                                        if (woId2.equals(linkResultModel.getSend_wowoid())) {
                                            showToast(mContext.getString(R.string.poker_people_feil_no));
                                        }
                                        micPlace8Adapter.clearPokerMap();
                                        micPlace8Adapter.notifyDataSetChanged();
                                        break;
                                    case 2021:
                                        micPlace8Adapter.clearPokerMap();
                                        micPlace8Adapter.clearPokerListMap();
                                        micPlace8Adapter.clearCommonList();
                                        micPlace8Adapter.notifyDataSetChanged();
                                        break;
                                    case 2117://开始游戏
                                        // OK sends pk_start_again "1" and cancel sends "2", to the
                                        // same endpoint under request code 800013. Cancel then
                                        // restarts locally with boxStartGame.
                                        BoxSelectDialog selectDialog = new BoxSelectDialog(mContext);
                                        selectDialog.setType(1);
                                        selectDialog.setTime(linkResultModel.getPk_invite_time());
                                        selectDialog.setInfo(LanguageUtil.getLanguageString(linkResultModel.getPk_invite_msg_lan()));
                                        selectDialog.setLinkid(linkResultModel.getLinkid());
                                        selectDialog.setCallBack(new PokerSelectCallBack() {
                                            @Override
                                            public void ok(int type, PokerSelectModel model) {
                                                try {
                                                    HashMap<String, String> map = getBaseParams();
                                                    map.put("game_type", "newFlag");
                                                    map.put("pk_start_again", "1");
                                                    map.put("roomid", room_id);
                                                    if (model != null) {
                                                        map.put("linkid", model.getLinkid());
                                                    }
                                                    LogUtil.rd(map.toString());
                                                    startHttp("POST", InterfaceAddress.URL_BOX_START_PLAY, map, INT_BOX_START_PLAY);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void cancel(int type, PokerSelectModel model) {
                                                try {
                                                    HashMap<String, String> map = getBaseParams();
                                                    map.put("game_type", "newFlag");
                                                    map.put("pk_start_again", "2");
                                                    map.put("roomid", room_id);
                                                    if (model != null) {
                                                        map.put("linkid", model.getLinkid());
                                                    }
                                                    startHttp("POST", InterfaceAddress.URL_BOX_START_PLAY, map, INT_BOX_START_PLAY);
                                                    boxStartGame();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void end(int type, PokerSelectModel model) {

                                            }
                                        });
                                        selectDialog.show();
                                        break;
                                    case 2121://刷新全部
                                        BoxGameModel model2 = new BoxGameModel();
                                        model2.setStart_num(linkResultModel.getStart_num());
                                        model2.setLinkid(linkResultModel.getLinkid());
                                        String woIdBox = mContext.getSafeUser().getWowo_id();
                                        model2.setWoId(woIdBox);

                                        String country_image = "";
                                        // The country image and the balance come from the local
                                        // player's entry in flag_agree_list. Without such an entry
                                        // the image stays "" and the balance is left alone.
                                        List<BoxUserModel> flag_agree_list = linkResultModel.getFlag_agree_list();
                                        if (woIdBox != null && flag_agree_list != null) {
                                            for (BoxUserModel model : flag_agree_list) {
                                                if (woIdBox.equals(model.getWowo_id())) {
                                                    country_image = model.getCountry_image();
                                                    UserModel safeUser = mContext.getSafeUser();
                                                    safeUser.setDiamond_num(model.getDiamon_num());
                                                    safeUser.setCoin_num(model.getCoin_num());
                                                    mContext.setUser(safeUser);
                                                    EventUtil.post(new RefreshBalanceEvent());
                                                }
                                            }
                                        }
                                        model2.setCountry_image(country_image);
                                        model2.setAgreeList(flag_agree_list);
                                        model2.setModels(linkResultModel.getChequer());
                                        model2.setFlag_num(linkResultModel.getFlag_num());
                                        model2.setType(linkResultModel.getType());

                                        // Ranked players come first, then lost_user is appended:
                                        // rank [A, B] and lost [C] give [A, B, C]. Null or empty
                                        // parts are skipped.
                                        List<DiceUserModel> userModelList = new ArrayList<>();
                                        List<DiceUserModel> rank_user = linkResultModel.getRank_user();
                                        if (rank_user != null && rank_user.size() > 0) {
                                            userModelList.addAll(rank_user);
                                        }
                                        List<DiceUserModel> lost_user = linkResultModel.getLost_user();
                                        if (lost_user != null && lost_user.size() > 0) {
                                            userModelList.addAll(lost_user);
                                        }
                                        model2.setRank_user(userModelList);

                                        // This refresh sets a countdown of 0 instead of the
                                        // message's pk_invite_time.
                                        blGameBox.setPk_invite_time(0);
                                        blGameBox.setModel(model2);

                                        blGameBox.setCallBack(new BoxGameCallBack() {
                                            @Override
                                            public void flagGameSelect(FlagGameModel gameModel, String country_image) {

                                            }

                                            // The result dialog appears only when a rank list
                                            // exists, but the game area is hidden either way.
                                            @Override
                                            public void gameEnd(FlagGameModel linkModel) {
                                                try {
                                                    if (linkModel != null) {
                                                        List<DiceUserModel> userModels = linkModel.getRank_user();
                                                        if (userModels != null) {
                                                            BoxResultDialog boxResultDialog = new BoxResultDialog(mContext);
                                                            boxResultDialog.setWin_user(userModels);
                                                            boxResultDialog.show();
                                                        }
                                                    }
                                                    rlGame.setVisibility(View.GONE);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                        blGameBox.refreshView(3);
                                        break;
                                    case 2118:
                                        // The sender can invite again through boxIsStart; everyone
                                        // else only gets an OK button.
                                        if (mContext.getSafeUser().getWowo_id().equals(linkResultModel.getSend_wowoid())) {
                                            final HPlateInfoDialog dialog3 = new HPlateInfoDialog(mContext);
                                            dialog3.setShowType(1);
                                            dialog3.setNewFlag(true);
                                            dialog3.setInfo(mContext.getString(R.string.plate_people_no));
                                            dialog3.setStrOk(mContext.getString(R.string.game_invite_again));
                                            dialog3.setCallBack(new PlateInfoCallBack() {
                                                @Override
                                                public void ok(PlateInfoModel model) {
                                                    boxIsStart();
                                                }

                                                @Override
                                                public void cancel(PlateInfoModel model) {

                                                }
                                            });
                                            dialog3.show();
                                        } else {
                                            HPlateInfoDialog dialog3 = new HPlateInfoDialog(mContext);
                                            dialog3.setShowType(1);
                                            dialog3.setNewFlag(true);
                                            dialog3.setInfo(mContext.getString(R.string.plate_people_no));
                                            dialog3.setStrOk(mContext.getString(R.string.gold_ok));
                                            dialog3.setCallBack(new PlateInfoCallBack() {
                                                @Override
                                                public void ok(PlateInfoModel model) {

                                                }

                                                @Override
                                                public void cancel(PlateInfoModel model) {

                                                }
                                            });
                                            dialog3.show();
                                        }
                                        break;
                                    case 2043:
                                        // Any running flag countdown is stopped first, so a new
                                        // 2043 never leaves two timers working on the flag entries
                                        // at once.
                                        if (flagTimer != null) {
                                            flagTimer.cancel();
                                            flagTimer.purge();
                                        }

                                        // 2043 must carry a non-null flag_list. It is iterated
                                        // without a check, and a null list ends this message in
                                        // the outer catch after the old timer has already been
                                        // cancelled.
                                        List<FlagUserModel> flag_list = linkResultModel.getFlag_list();
                                        // Entries are keyed by send_wowoid, so when the same
                                        // sender appears twice only the last entry is kept.
                                        Map<String, FlagUserModel> models = new HashMap<>();
                                        for (FlagUserModel model : flag_list) {
                                            models.put(model.getSend_wowoid(), model);
                                        }
                                        micPlace8Adapter.setFlagListMap(models);
                                        micPlace8Adapter.notifyDataSetChanged();

                                        // Counts down each seat's flag every second and clears the flags once all have expired.
                                        flagTimerTask = new TimerTask() {
                                            // The Timer thread does no view work itself. Each tick
                                            // is posted to ivGame so the adapter and seat views
                                            // are touched only on the main thread.
                                            @Override
                                            public void run() {
                                                try {
                                                    ivGame.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            try {
                                                                if (micPlace8Adapter != null) {
                                                                    Map<String, FlagUserModel> hashMap = micPlace8Adapter.getFlagUserMap();
                                                                    // An empty or missing map means nothing is counting
                                                                    // down. The timer stops and the seats are redrawn
                                                                    // without flags.
                                                                    if (hashMap != null && hashMap.size() > 0) {
                                                                        Map<String, FlagUserModel> models1 = new HashMap<>();
                                                                        int count = 0;
                                                                        for (Map.Entry<String, FlagUserModel> entry : hashMap.entrySet()) {
                                                                            String key = entry.getKey();

                                                                            FlagUserModel model = entry.getValue();
                                                                            // pk_invite_time is this seat's remaining count.
                                                                            // Above 1 it drops by one and the label updates, so
                                                                            // 3 shows 2. Exactly 1 becomes 0 and hides the
                                                                            // label, flag and rod. A value of 0 or below counts
                                                                            // as finished.
                                                                            int pk_invite_time = model.getPk_invite_time();
                                                                            String send_wowoid = model.getSend_wowoid();
                                                                            // A sender who is not on a mic seat (seat -1) counts
                                                                            // as finished at once, because there are no seat
                                                                            // views to update.
                                                                            int seat = getMicSeat(send_wowoid);
                                                                            if (seat > -1) {
                                                                                TextView tvFlag = (TextView) micPlace8Adapter.getViewByPosition(seat, R.id.tv_flag);
                                                                                ImageView ivFlag = (ImageView) micPlace8Adapter.getViewByPosition(seat, R.id.iv_flag);
                                                                                ImageView ivFlagRod = (ImageView) micPlace8Adapter.getViewByPosition(seat, R.id.iv_flag_rod);
                                                                                // The tick that hides a flag does not count it as
                                                                                // finished. It is counted on the following tick,
                                                                                // once its value is already 0.
                                                                                if (pk_invite_time == 1) {
                                                                                    model.setPk_invite_time(0);
                                                                                    if (tvFlag != null) {
                                                                                        tvFlag.setVisibility(View.GONE);
                                                                                    }
                                                                                    if (ivFlag != null) {
                                                                                        ivFlag.setVisibility(View.GONE);
                                                                                    }
                                                                                    if (ivFlagRod != null) {
                                                                                        ivFlagRod.setVisibility(View.GONE);
                                                                                    }
                                                                                } else if (pk_invite_time > 1) {
                                                                                    pk_invite_time = pk_invite_time - 1;
                                                                                    model.setPk_invite_time(pk_invite_time);
                                                                                    if (tvFlag != null) {
                                                                                        tvFlag.setText(getTimeShow(model.getPk_invite_time()));
                                                                                    }
                                                                                } else {
                                                                                    count++;
                                                                                    model.setPk_invite_time(0);
                                                                                }
                                                                                models1.put(key, model);
                                                                            } else {
                                                                                count++;
                                                                                model.setPk_invite_time(0);
                                                                                models1.put(key, model);
                                                                            }
                                                                        }

                                                                        // The timer stops only when every entry counted as
                                                                        // finished in the same tick. If each tick sees the
                                                                        // values stored by the previous one, an entry
                                                                        // starting at 3 shows 2, then 1, is hidden on the
                                                                        // third tick and is counted on the fourth.
                                                                        if (count == models1.size()) {
                                                                            if (flagTimer != null) {
                                                                                flagTimer.cancel();
                                                                                flagTimer.purge();
                                                                            }
                                                                            micPlace8Adapter.clearFlagListMap();
                                                                        }
                                                                    } else {
                                                                        if (flagTimer != null) {
                                                                            flagTimer.cancel();
                                                                            flagTimer.purge();
                                                                        }
                                                                        micPlace8Adapter.clearFlagListMap();
                                                                        micPlace8Adapter.notifyDataSetChanged();
                                                                    }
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
                                        };
                                        // flagTimer is replaced here; the previous timer was
                                        // cancelled at the top of this case.
                                        flagTimer = new Timer();
                                        // The first tick comes one second after the list arrives,
                                        // then one every second. Fixed-rate scheduling keeps the
                                        // ticks on the wall-clock second instead of letting delays
                                        // add up.
                                        flagTimer.scheduleAtFixedRate(flagTimerTask, 1000, 1000);
                                        break;
                                    case 2123://宝箱游戏开始
                                        String pk_fa_wowoid = linkResultModel.getPk_fa_wowoid();
                                        // The initiator only logs this; every other player gets
                                        // the invite dialog.
                                        if (pk_fa_wowoid != null && pk_fa_wowoid.equals(mContext.getSafeUser().getWowo_id())) {
                                            //自己
                                            LogUtil.rd("自己不弹");
                                        } else {
                                            BoxSelectDialog dialog4 = new BoxSelectDialog(mContext);
                                            dialog4.setType(0);
                                            dialog4.setTime(linkResultModel.getPk_invite_time());
                                            dialog4.setInfo(LanguageUtil.getLanguageString(linkResultModel.getPk_invite_msg_lan()));
                                            dialog4.setLinkid(linkResultModel.getLinkid());
                                            dialog4.setCallBack(new PokerSelectCallBack() {
                                                @Override
                                                public void ok(int type, PokerSelectModel model) {
                                                    try {
                                                        HashMap<String, String> map = getBaseParams();
                                                        // Agreeing sends "1" and declining "3", both with
                                                        // money_type "2" and the local id, to URL_BOX_AGREE
                                                        // under request code 800012.
                                                        map.put("pk_is_agree", "1");
                                                        map.put("money_type", "2");
                                                        map.put("game_type", "newFlag");
                                                        map.put("send_wowoid", mContext.getSafeUser().getWowo_id());
                                                        map.put("roomid", room_id);
                                                        if (model != null) {
                                                            map.put("linkid", model.getLinkid());
                                                        }
                                                        startHttp("POST", InterfaceAddress.URL_BOX_AGREE, map, INT_BOX_AGREE);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void cancel(int type, PokerSelectModel model) {
                                                    try {
                                                        HashMap<String, String> map = getBaseParams();
                                                        map.put("pk_is_agree", "3");
                                                        map.put("money_type", "2");
                                                        map.put("game_type", "newFlag");
                                                        map.put("send_wowoid", mContext.getSafeUser().getWowo_id());
                                                        map.put("roomid", room_id);
                                                        if (model != null) {
                                                            map.put("linkid", model.getLinkid());
                                                        }
                                                        startHttp("POST", InterfaceAddress.URL_BOX_AGREE, map, INT_BOX_AGREE);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void end(int type, PokerSelectModel model) {

                                                }
                                            });
                                            dialog4.show();
                                        }
                                        break;
                                    case 2124://刷新全部
                                        BoxGameModel model4 = new BoxGameModel();
                                        model4.setStart_num(linkResultModel.getStart_num());
                                        model4.setLinkid(linkResultModel.getLinkid());
                                        String woId4 = mContext.getSafeUser().getWowo_id();
                                        model4.setWoId(woId4);

                                        model4.setAgreeList(linkResultModel.getFlag_agree_list());
                                        model4.setModels(linkResultModel.getChequer());
                                        model4.setFlag_num(linkResultModel.getFlag_num());

                                        model4.setRank_user(linkResultModel.getRank_user());
                                        // 2124 passes the message's countdown and close flag. 2125
                                        // leaves both untouched.
                                        blGameBox.setPk_invite_time(linkResultModel.getPk_invite_time());
                                        blGameBox.setFlag_show_close(linkResultModel.getFlag_show_close());
                                        blGameBox.setModel(model4);

                                        blGameBox.setCallBack(new BoxGameCallBack() {
                                            @Override
                                            public void flagGameSelect(FlagGameModel model1, String country_image) {
                                                // Opening a box sends its index as a string together
                                                // with the link id. Without a model nothing is sent.
                                                if (model1 != null) {
                                                    try {
                                                        HashMap<String, String> map = getBaseParams();
                                                        map.put("money_type", "2");
                                                        map.put("game_type", "newFlag");
                                                        map.put("roomid", room_id);
                                                        map.put("send_wowoid", mContext.getSafeUser().getWowo_id());
                                                        if (model1 != null) {
                                                            map.put("index", model1.getIndex() + "");
                                                            map.put("linkid", model1.getLinkid());
                                                        }
                                                        startHttp("POST", InterfaceAddress.URL_BOX_OPEN, map, INT_BOX_OPEN);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void gameEnd(FlagGameModel model1) {

                                            }
                                        });
                                        // refreshView(1) runs before the layout becomes visible.
                                        // The other game layouts are hidden only when the box
                                        // layout was GONE.
                                        blGameBox.refreshView(1);
                                        if (blGameBox.getVisibility() == View.GONE) {
                                            plGamePlate.setVisibility(View.GONE);
                                            dlGameDice.setVisibility(View.GONE);
                                            tlGameTurn.setVisibility(View.GONE);
                                            blGameBox.setVisibility(View.VISIBLE);
                                            rlGame.setVisibility(View.VISIBLE);
                                        }
                                        // falls through: 2124 also runs the 2125 refresh
                                    case 2125:
                                        // Reached by 2125 and, through the fall-through, by 2124.
                                        // 2124 therefore ends with refreshView(2) on a model
                                        // rebuilt from the same fields. pk_invite_time and
                                        // flag_show_close are not set here and keep their last
                                        // values.
                                        BoxGameModel model5 = new BoxGameModel();
                                        model5.setStart_num(linkResultModel.getStart_num());
                                        model5.setLinkid(linkResultModel.getLinkid());
                                        model5.setWoId(mContext.getSafeUser().getWowo_id());
                                        model5.setAgreeList(linkResultModel.getFlag_agree_list());
                                        model5.setModels(linkResultModel.getChequer());
                                        model5.setFlag_num(linkResultModel.getFlag_num());
                                        model5.setRank_user(linkResultModel.getRank_user());

                                        blGameBox.setModel(model5);
                                        blGameBox.refreshView(2);
                                        break;
                                    case 2138:
                                        TurnModel turnModel1 = new TurnModel();
                                        String game_over = linkResultModel.getGame_over();
                                        String turnWoId = mContext.getSafeUser().getWowo_id();
                                        List<DiceUserModel> agree_list_info = linkResultModel.getAgree_list_info();
                                        // The summary and the balance update run only when
                                        // game_over is the string "true" and both the local id and
                                        // agree_list_info are present. Otherwise only the view
                                        // model below is refreshed.
                                        if ("true".equals(game_over) && turnWoId != null && agree_list_info != null) {
                                            // Every client receives 2138, but only the one whose
                                            // local id matches pk_fa_wowoid builds and sends the
                                            // summary to the room channel. All other clients only
                                            // update the local balance in the loop further down.
                                            if (turnWoId.equals(linkResultModel.getPk_fa_wowoid())) {
                                                // The summary always starts with the turn_room_msg
                                                // text. It is therefore blank only when that text is
                                                // blank and no entry was appended.
                                                StringBuilder json = new StringBuilder(mContext.getString(R.string.turn_room_msg));
                                                for (DiceUserModel model6 : agree_list_info) {
                                                    if (turnWoId.equals(model6.getSend_wowoid())) {
                                                        UserModel safeUser = mContext.getSafeUser();
                                                        safeUser.setDiamond_num(model6.getDiamond_num());
                                                        safeUser.setCoin_num(model6.getCoin_num());
                                                        mContext.setUser(safeUser);
                                                        EventUtil.post(new RefreshBalanceEvent());
                                                    }
                                                    // A player whose coin_num_need is exactly the string
                                                    // "0" is left out of the summary. A null value is
                                                    // not "0", so that player is still appended.
                                                    if (!"0".equals(model6.getCoin_num_need())) {
                                                        if (LanguageUtil.languageIsAr()) {
                                                            json.append(" \u202b");
                                                            json.append(model6.getNickname());
                                                            json.append(" \u202b");
                                                            json.append(model6.getCoin_num_need());
                                                            json.append(" \u202b");
                                                            json.append(mContext.getString(R.string.turn_msg_gold));
                                                            json.append("\u202b\u060c");
                                                        } else {
                                                            json.append(" \u202a");
                                                            json.append(model6.getNickname());
                                                            json.append(" x ");
                                                            json.append(model6.getCoin_num_need());
                                                            json.append(" ");
                                                            json.append(mContext.getString(R.string.turn_msg_gold));
                                                            json.append(",");
                                                        }
                                                    }
                                                }
                                                String json2 = json.toString();
                                                if (!StringUtil.isBlank(json2)) {
                                                    if (LanguageUtil.languageIsAr() && json2.endsWith("\u060c") || json2.endsWith(",")) {
                                                        String pushGameTurn = BaseJson.toJson(RoomMsgUtil.pushGameTurn(json2.substring(0, json2.length() - 1)));
                                                        sendChannelMessage(pushGameTurn);
                                                    } else {
                                                        String pushGameTurn = BaseJson.toJson(RoomMsgUtil.pushGameTurn(json2));
                                                        sendChannelMessage(pushGameTurn);
                                                    }
                                                }
                                            } else {
                                                for (DiceUserModel model6 : agree_list_info) {
                                                    if (turnWoId.equals(model6.getSend_wowoid())) {
                                                        UserModel safeUser = mContext.getSafeUser();
                                                        safeUser.setDiamond_num(model6.getDiamond_num());
                                                        safeUser.setCoin_num(model6.getCoin_num());
                                                        mContext.setUser(safeUser);
                                                        EventUtil.post(new RefreshBalanceEvent());
                                                    }
                                                }
                                            }
                                        }
                                        // The turn view gets the game_over string as received and
                                        // refreshView(3) on every 2138, whether or not the game is
                                        // over.
                                        turnModel1.setGame_over(game_over);
                                        turnModel1.setWoId(turnWoId);
                                        turnModel1.setAgree_list_info(agree_list_info);
                                        turnModel1.setLinkid(linkResultModel.getLinkid());
                                        turnModel1.setMsg_list(linkResultModel.getMsg_list());

                                        tlGameTurn.setModel(turnModel1);
                                        tlGameTurn.refreshView(3);
                                        break;
                                    case 2136:
                                        tlGameTurn.setSend_wowoid(linkResultModel.getSend_wowoid());
                                        tlGameTurn.setEndNum(linkResultModel.getWin_index_num());
                                        tlGameTurn.refreshView(2);
                                        break;
                                    case 2134://扭转全部用户牌数据广播
                                        // Any running invite countdown stops before the game view
                                        // takes over.
                                        closeTurnTime();
                                        List<DiceUserModel> modelList = linkResultModel.getAgree_list_info();
                                        // A message without agree_list_info is ignored once the
                                        // countdown has been closed.
                                        if (modelList != null) {

                                            TurnModel turnModel = new TurnModel();
                                            turnModel.setAgree_list_info(modelList);
                                            turnModel.setLinkid(linkResultModel.getLinkid());
                                            turnModel.setWoId(mContext.getSafeUser().getWowo_id());
                                            turnModel.setTurn_data(linkResultModel.getTurn_data());

                                            tlGameTurn.setBgTurn(linkResultModel.getBackground_img());
                                            // The wheel is sized by the number of agreeing
                                            // players.
                                            tlGameTurn.setTurnNum(modelList.size());
                                            tlGameTurn.setModel(turnModel);

                                            tlGameTurn.setCallBack(new TurnGameCallBack() {
                                                @Override
                                                public void small() {
                                                    try {
                                                        showGameSmall(3);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void endGame(TurnGameModel model) {
                                                    try {
                                                        tvGameSmall.setVisibility(View.GONE);
                                                        rlGame.setVisibility(View.GONE);
                                                        TurnResultDialog turnResultDialog = new TurnResultDialog(mContext);
                                                        turnResultDialog.setWin_user(model.getAgree_list_info());
                                                        turnResultDialog.show();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                // Stopping sends 2137 for "TurnNew1_9". The link id
                                                // is left out when the view passes no model.
                                                @Override
                                                public void stopGame(TurnGameModel model) {
                                                    TurnSendModel sendModel = new TurnSendModel();
                                                    sendModel.setMsg_type(2137);
                                                    sendModel.setGame_type("TurnNew1_9");
                                                    sendModel.setType_start_auto("1");
                                                    if (model != null) {
                                                        sendModel.setLinkid(model.getLinkid());
                                                    }
                                                    SendServiceMqttMsg(sendModel);
                                                }
                                            });
                                            tlGameTurn.refreshView(1);

                                            // The other layouts and the small label are hidden
                                            // only when the turn layout was GONE; otherwise the
                                            // view just refreshes in place.
                                            if (tlGameTurn.getVisibility() == View.GONE) {
                                                tvGameSmall.setVisibility(View.GONE);
                                                plGamePlate.setVisibility(View.GONE);
                                                dlGameDice.setVisibility(View.GONE);
                                                blGameBox.setVisibility(View.GONE);
                                                tlGameTurn.setVisibility(View.VISIBLE);
                                                rlGame.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        break;
                                    case 2133:
                                        closeTurnTime();
                                        HRotateSelectDialog dialog5 = new HRotateSelectDialog(mContext);
                                        dialog5.setType(1);
                                        dialog5.setTime(linkResultModel.getPk_invite_time());
                                        dialog5.setInfo(LanguageUtil.getLanguageString(linkResultModel.getPk_invite_msg_lan()));
                                        dialog5.setLinkid(linkResultModel.getLinkid());
                                        dialog5.setCallBack(new PokerSelectCallBack() {
                                            @Override
                                            public void ok(int type, PokerSelectModel model) {
                                                // Agreeing needs a model, and without one nothing is
                                                // sent. Declining sends "2" when a model is present
                                                // and always restarts through turnStartGame.
                                                if (model != null) {
                                                    try {
                                                        turnStart("1", model.getLinkid());
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void cancel(int type, PokerSelectModel model) {
                                                try {
                                                    if (model != null) {
                                                        turnStart("2", model.getLinkid());
                                                    }
                                                    turnStartGame();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void end(int type, PokerSelectModel model) {

                                            }
                                        });
                                        dialog5.show();
                                        break;
                                    case 2131:
                                        closeTurnTime();
                                        // The sender can invite again through turnStartGame; every
                                        // other player only gets an OK button.
                                        if (mContext.getSafeUser().getWowo_id().equals(linkResultModel.getSend_wowoid())) {
                                            final TurnInfoDialog dialog3 = new TurnInfoDialog(mContext);
                                            dialog3.setShowType(1);
                                            dialog3.setInfo(mContext.getString(R.string.plate_people_no));
                                            dialog3.setStrOk(mContext.getString(R.string.game_invite_again));
                                            dialog3.setCallBack(new PlateInfoCallBack() {
                                                @Override
                                                public void ok(PlateInfoModel model) {
                                                    turnStartGame();
                                                }

                                                @Override
                                                public void cancel(PlateInfoModel model) {

                                                }
                                            });
                                            dialog3.show();
                                        } else {
                                            TurnInfoDialog dialog3 = new TurnInfoDialog(mContext);
                                            dialog3.setShowType(1);
                                            dialog3.setInfo(mContext.getString(R.string.plate_people_no));
                                            dialog3.setStrOk(mContext.getString(R.string.gold_ok));
                                            dialog3.setCallBack(new PlateInfoCallBack() {
                                                @Override
                                                public void ok(PlateInfoModel model) {

                                                }

                                                @Override
                                                public void cancel(PlateInfoModel model) {

                                                }
                                            });
                                            dialog3.show();
                                        }
                                        break;
                                    case 2129://房间扭1-9游戏倒计时
                                        String stringLink = "";
                                        String pk_fa_wowoid1 = linkResultModel.getPk_fa_wowoid();
                                        // The countdown is kept in a field because the posted
                                        // runnable decrements it across ticks. The dialog below
                                        // also reads it.
                                        turn_pk_invite_time = linkResultModel.getPk_invite_time();
                                        // A value of 0 or less leaves the label unchanged and
                                        // starts no timer.
                                        if (turn_pk_invite_time > 0) {
                                            stringLink = turn_pk_invite_time + "";
                                            tvGameSmall.setText(stringLink);
                                        }

                                        if (turn_pk_invite_time > 0) {
                                            // Only one turn countdown runs at a time: the previous
                                            // timer is cancelled before a new one replaces it.
                                            if (turnTimer != null) {
                                                turnTimer.cancel();
                                                turnTimer.purge();
                                            }

                                            TimerTask task = new TimerTask() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        // The decrement and the label update run on the UI
                                                        // thread through tvGameSmall.post, so the field only
                                                        // changes there.
                                                        tvGameSmall.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                try {
                                                                    // Starting at 3, the label shows 3, then 2 and 1 on
                                                                    // the first two ticks, and closeTurnTime runs on the
                                                                    // third.
                                                                    turn_pk_invite_time--;
                                                                    if (turn_pk_invite_time > 0) {
                                                                        tvGameSmall.setText(turn_pk_invite_time + "");
                                                                    } else {
                                                                        closeTurnTime();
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
                                            };
                                            turnTimer = new Timer();
                                            turnTimer.scheduleAtFixedRate(task, 1000, 1000);
                                        }
                                        // The initiator (pk_fa_wowoid) skips the invite dialog and
                                        // only sees the small countdown. Every other player has to
                                        // answer.
                                        if (pk_fa_wowoid1 != null && pk_fa_wowoid1.equals(mContext.getSafeUser().getWowo_id())) {
                                            //自己
                                            showGameSmall(4);
                                        } else {
                                            HRotateSelectDialog dialog6 = new HRotateSelectDialog(mContext);
                                            dialog6.setType(0);
                                            // The first tick comes one second after scheduling, so
                                            // this dialog receives the full value from the
                                            // message.
                                            dialog6.setTime(turn_pk_invite_time);
                                            dialog6.setInfo(LanguageUtil.getLanguageString(linkResultModel.getPk_invite_msg_lan()));
                                            dialog6.setLinkid(linkResultModel.getLinkid());
                                            dialog6.setCallBack(new PokerSelectCallBack() {
                                                @Override
                                                public void ok(int type, PokerSelectModel model) {
                                                    if (model != null) {
                                                        // Agreeing sends pk_is_agree "1" and then shows the
                                                        // small countdown. Declining sends "3" and shows
                                                        // nothing. Without a model neither answer sends
                                                        // anything.
                                                        turnAgree("1", model.getLinkid(), "2");
                                                    }
                                                    showGameSmall(4);
                                                }

                                                @Override
                                                public void cancel(int type, PokerSelectModel model) {
                                                    if (model != null) {
                                                        turnAgree("3", model.getLinkid(), "2");
                                                    }
                                                }

                                                @Override
                                                public void end(int type, PokerSelectModel model) {

                                                }
                                            });
                                            dialog6.show();
                                        }
                                        break;
                                    case 2112:
                                        if (linkResultModel.getGame_status() == 2) {
                                            String languageStart = LanguageUtil.getLanguageString(linkResultModel.getPk_invite_msg_lan());
                                            if (!StringUtil.isBlank(languageStart)) {
                                                showToast(languageStart);
                                            } else {
                                                showToast(mContext.getString(R.string.poker_start_game_status));
                                            }
                                        } else {
                                            startGameTen();
                                        }
                                        break;
                                    // Null or blank text shows nothing. 999 shows the text as a
                                    // toast, 1000 as a dialog with an OK button.
                                    case 999:
                                        LanguageModel pk_invite_msg_lan1 = linkResultModel.getPk_invite_msg_lan();
                                        if (pk_invite_msg_lan1 != null) {
                                            String lanValue = LanguageUtil.getLanguageString(pk_invite_msg_lan1);
                                            if (!StringUtil.isBlank(lanValue)) {
                                                showToast(lanValue);
                                            }
                                        }
                                        break;
                                    case 1000:
                                        LanguageModel pk_invite_msg_lan = linkResultModel.getPk_invite_msg_lan();
                                        if (pk_invite_msg_lan != null) {
                                            String lanValue = LanguageUtil.getLanguageString(pk_invite_msg_lan);
                                            if (!StringUtil.isBlank(lanValue)) {
                                                HPlateInfoDialog dialog7 = new HPlateInfoDialog(mContext);
                                                dialog7.setShowType(1);
                                                dialog7.setInfo(lanValue);
                                                dialog7.setStrOk(mContext.getString(R.string.gold_ok));
                                                dialog7.setCallBack(new PlateInfoCallBack() {
                                                    @Override
                                                    public void ok(PlateInfoModel model) {

                                                    }

                                                    @Override
                                                    public void cancel(PlateInfoModel model) {

                                                    }
                                                });
                                                dialog7.show();
                                            }
                                        }
                                        break;
                                }
                                } else {
                                    // This log is also reached when the dialog is hidden or the
                                    // room id differs, not only when parsing returned null.
                                    LogUtil.e("mqtt", "mqtt解析数据类为空");
                                }
                            } else {
                                LogUtil.e("mqtt", "mqtt解析内容为空");
                            }
                        } else {
                            LogUtil.e("mqtt", "mqtt3Publish为空");
                        }
                    } catch (Exception e) {
                        // An exception anywhere in a handler ends that message here. Any state
                        // changed before the throw stays changed.
                        LogUtil.e("mqtt", "mqtt3Publish回调内容异常");
                        e.printStackTrace();
                    }
                }
            });
        }
    };
    private boolean isOutShu;
    private SpecialMicFaceUtil specialMicFaceUtil;
    private SVGAParser parserSeat;
    private SoftKeyBoardListener softKeyBoardListener;
    Timer timer;
    Task task;
    UpdateGiftListTask updateGiftListTask;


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


            rlGiftMsg.setVisibility(View.INVISIBLE);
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
                            mRtcEngine.startAudioMixing(mp3Models.get(i).getPath(), false, false, 1);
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
        // The delay is chosen from testRound before the increment that follows each recursive call.
        // Every tenth round waits 3000 ms and the rest wait 100 ms. The first round waits 3000 ms
        // because testRound starts at 0.
        if (testRound % 10 != 0) {
            rvMsg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    HashMap<String, String> map = getBaseParams();
                    startHttp("POST", "http://203.0.113.10/api/user/testSentGift", map, URL_TEST_SENT_GIFT);
                    testHightMsg();
                    testRound++;
                }
            }, 100);
        } else {
            rvMsg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    HashMap<String, String> map = getBaseParams();
                    startHttp("POST", "http://203.0.113.10/api/user/testSentGift", map, URL_TEST_SENT_GIFT);
                    testHightMsg();
                    testRound++;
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


    private synchronized void ChannelRunMethod(String sendwowoid, String msg) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    if (msg.equals(getStrRes(R.string.guanlijiesanfangjian))) {
                        new HOkDialog(mContext, mContext.getStrRes(R.string.main_disband_the_room), new DialogOKCallBack() {

                            @Override
                            public void onClickOK() {
                                RealExit();
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        }).show();

                        try {
                            mRtcEngine.leaveChannel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        mRtmChannel.leave(new ResultCallback<Void>() {
                            @Override
                            public void onSuccess(Void arg0) {
                                LogUtil.e("xxx", "RTM离开频道成功");
                            }

                            @Override
                            public void onFailure(ErrorInfo info) {

                            }
                        });


                        mRtmClient.logout(new ResultCallback<Void>() {
                            @Override
                            public void onSuccess(Void arg0) {
                                LogUtil.e("xxx", "RTM主动登出成功");
                            }

                            @Override
                            public void onFailure(ErrorInfo info) {

                            }
                        });
                        return;
                    }
                    SendRoomMsgEvent(sendwowoid, msg);

                    RoomMsgAndPushModel roomMsgAndPushModel;
                    roomMsgAndPushModel = (RoomMsgAndPushModel) BaseJson.parserObject(RoomMsgAndPushModel.class, msg);
                    int msgType = roomMsgAndPushModel.getMsg_type();
                    switch (msgType) {
                        //普通消息缓存至数组
                        case 1:
                            addMsg(roomMsgAndPushModel);
                            break;
                        //普通弹幕消息 播放弹幕至屏幕
                        case 14:
                        case 56:
                            LogUtil.e("zzz", "ROOM_NORMAL_MSG");
                            addMsg(roomMsgAndPushModel);
                            if (roomMsgAndPushModel.isIs_barrage()) {
                                //弹幕消息加热度
                                roomhot += mContext.getConfig().getDanmaku_hot();
                                RefreshHotString();
                                tvRoomhot.setText(UtilsHelper.formatString(roomhot));


                                boolean isTop = ((HalanApplication) mContext.getApplication()).isTop();
                                //只有应用在前台界面，才这么做
                                if (isShowing() && isTop) {
                                    DanmakuModel danmakuModel = new DanmakuModel();
                                    danmakuModel.setContent(roomMsgAndPushModel.getMsg());
                                    danmakuModel.setHead_url(roomMsgAndPushModel.getM_user_info().getIcon_url());
                                    danmakuModel.setIcon_url(roomMsgAndPushModel.getIcon_url());


                                    roomSomeUtil.addImageDanmaku(danmakuModel);
                                } else {
                                    LogUtil.e("test_danmaku", "应用未在前台或者聊天室最小化");
                                }

                            } else {
                                //非弹幕消息加热度
                                roomhot += mContext.getConfig().getMsg_hot();
                                RefreshHotString();
                            }
                            break;
                        case 7:
                            addMsg(roomMsgAndPushModel);
                            break;
                        //用户进入房间 播放至屏幕
                        case 2:
                            LogUtil.e("zzz", "ROOM_COMEING");
                            try {
                                if (roomMsgAndPushModel.getM_user_info().getUser_identity().equals("2") || roomMsgAndPushModel.getM_user_info().getUser_identity().equals("3")) {

                                } else {
                                    addMsg(roomMsgAndPushModel);
                                    ShowComingBanner(roomMsgAndPushModel.getM_user_info());
                                }
                            } catch (Exception e) {
                                addMsg(roomMsgAndPushModel);
                                if (roomMsgAndPushModel.getM_user_info().getWealth_level() >= mContext.getConfig().getCf_icon_show()) {
                                    ShowComingBanner(roomMsgAndPushModel.getM_user_info());
                                }
                            }
                            break;
                        //房间欢迎语消息 播放至屏幕
                        case 15:
                            LogUtil.e("zzz", "ROOM_WELCOME_MSG");
                            addMsg(roomMsgAndPushModel);
                            break;
                        //排麦列表
                        case 52:
                            lineup_list = roomMsgAndPushModel.getLineups();
                            RefreshLineUpUI();
                            break;
                        //有人上麦
                        case 53: {
                            UserModel to_user_info = roomMsgAndPushModel.getTo_user_info();
                            int up_mic_num = roomMsgAndPushModel.getMic_num();
                            if (to_user_info != null && to_user_info.getWowo_id().equals(mContext.getSafeUser().getWowo_id())) {
                                UpMic(up_mic_num);
                            } else if (to_user_info != null) {
                                micPlaceModelList.get(up_mic_num).setIs_leave(false);
                                micPlaceModelList.get(up_mic_num).setIs_null(0);
                                micPlaceModelList.get(up_mic_num).setMic_wowo_id(to_user_info.getWowo_id());
                                micPlaceModelList.get(up_mic_num).setCf_lv(to_user_info.getWealth_level());
                                micPlaceModelList.get(up_mic_num).setZx_lv(to_user_info.getOnline_level());
                                micPlaceModelList.get(up_mic_num).setMl_lv(to_user_info.getCharm_level());
                                micPlaceModelList.get(up_mic_num).setMic_like(0);
                                micPlaceModelList.get(up_mic_num).setMic_nickname(to_user_info.getNickname());
                                micPlaceModelList.get(up_mic_num).setMic_icon(to_user_info.getIcon_url());
                                micPlaceModelList.get(up_mic_num).setMic_token(System.currentTimeMillis());
                                micPlace8Adapter.notifyItemChanged(up_mic_num);
                            }
                            if (to_user_info != null) {
                                RefreshLineUpUI();
                            }
                            break;
                        }
                        case 55:
                            addMsg(roomMsgAndPushModel);
                            break;
                        //喜欢
                        case 24: {
                            LogUtil.e("zzz", "PUSH_LIKE");
                            int like_mic_num = roomMsgAndPushModel.getMic_num();
                            String wowo_id = roomMsgAndPushModel.getTo_user_info().getWowo_id();
                            String old_like_wowoid = roomMsgAndPushModel.getOld_like_wowoid();
                            int old_like_micnum = roomMsgAndPushModel.getOld_like_micnum();
                            String old_like_room_token = roomMsgAndPushModel.getOld_like_room_token();
                            String the_new_like_room_token = roomMsgAndPushModel.getThe_new_like_room_token();
                            String old_mic_token = roomMsgAndPushModel.getOld_mic_token();
                            LogUtil.e("yyy", "喜欢事件：new_micnum==" + like_mic_num);
                            LogUtil.e("yyy", "喜欢事件：new_to_wowoid==" + wowo_id);
                            LogUtil.e("yyy", "喜欢事件：old_wowoid==" + old_like_wowoid);
                            LogUtil.e("yyy", "喜欢事件：old_micnum==" + old_like_micnum);
                            LogUtil.e("yyy", "喜欢事件：old_mic_token==" + old_mic_token);
                            //同一房间内之前喜欢的麦位减一
                            if (the_new_like_room_token.equals(old_like_room_token)
                                    && old_like_micnum != -999
                                    && micPlaceModelList.get(old_like_micnum).getMic_wowo_id().equals(old_like_wowoid)) {
                                micPlaceModelList.get(old_like_micnum).setMic_like(micPlaceModelList.get(old_like_micnum).getMic_like() - 1);
                                micPlace8Adapter.notifyItemChanged(old_like_micnum);
                            }
                            if (micPlaceModelList.get(like_mic_num).getMic_wowo_id().equals(wowo_id)) {
                                micPlaceModelList.get(like_mic_num).setMic_like(micPlaceModelList.get(like_mic_num).getMic_like() + 1);
                                micPlace8Adapter.notifyItemChanged(like_mic_num);
                            }
                            break;
                        }
                        //取消喜欢
                        case 25:
                            LogUtil.e("zzz", "PUSH_NO_LIKE");
                            try {
                                if (micPlaceModelList.get(roomMsgAndPushModel.getMic_num()).getMic_wowo_id().equals(roomMsgAndPushModel.getTo_user_info().getWowo_id())) {
                                    if (micPlaceModelList.get(roomMsgAndPushModel.getMic_num()).getMic_like() > 0) {
                                        micPlaceModelList.get(roomMsgAndPushModel.getMic_num()).setMic_like(micPlaceModelList.get(roomMsgAndPushModel.getMic_num()).getMic_like() - 1);
                                    }
                                    micPlace8Adapter.notifyItemChanged(roomMsgAndPushModel.getMic_num());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        //心动值开关
                        case 26:
                            XDZ_Turn_OnOff = roomMsgAndPushModel.isXdz_turnonoff();
                            for (int i = 0; i < micPlaceModelList.size(); i++) {
                                micPlaceModelList.get(i).setHeart_num(0);
                            }
                            micPlace8Adapter.notifyDataSetChanged();
                            break;
                        //清空全部心动值
                        case 27:
                            for (int i = 0; i < micPlaceModelList.size(); i++) {
                                micPlaceModelList.get(i).setHeart_num(0);
                            }
                            micPlace8Adapter.notifyDataSetChanged();
                            showToast(mContext.getStrRes(R.string.xindongzhiyiqingkong_54096b78740c795edf9fa5c3ff23d168));
                            break;
                        //清空单个麦位心动值
                        case 28:
                            micPlaceModelList.get(roomMsgAndPushModel.getMic_num()).setHeart_num(0);
                            micPlace8Adapter.notifyDataSetChanged();
                            break;
                        //修改房间信息
                        case 29: {
                            RoomModel room_info = roomMsgAndPushModel.getRoom_info();
                            roomModel.setRoom_name(room_info.getRoom_name());
                            roomModel.setRoom_info(room_info.getRoom_info());
                            roomModel.setRoom_theme(room_info.getRoom_theme());
                            roomModel.setPassword(room_info.getPassword());
                            roomModel.setRoom_icon(room_info.getRoom_icon());
                            roomModel.setRoom_bg_name(room_info.getRoom_bg_name());
                            roomModel.setRoom_bg_url(room_info.getRoom_bg_url());
                            if (!StringUtils.isEmpty(roomModel.getPassword())) {
                                ivLock.setVisibility(View.VISIBLE);
                                roomModel.setIs_lock(2);
                            } else {
                                ivLock.setVisibility(View.GONE);
                                roomModel.setIs_lock(1);
                            }
                            LogUtil.e("yyy", "PUSH_CHANGE_ROOMINFO 修改房间信息：房间名==" + roomModel.getRoom_name());
                            LogUtil.e("yyy", "PUSH_CHANGE_ROOMINFO 修改房间信息：房间公告==" + roomModel.getRoom_info());
                            LogUtil.e("yyy", "PUSH_CHANGE_ROOMINFO 修改房间信息：房间主题==" + roomModel.getRoom_theme());
                            LogUtil.e("yyy", "PUSH_CHANGE_ROOMINFO 修改房间信息：房间密码==" + roomModel.getPassword());
                            LogUtil.e("yyy", "PUSH_CHANGE_ROOMINFO 修改房间信息：房间音质==" + roomModel.getMusic_quality());
                            LogUtil.e("yyy", "PUSH_CHANGE_ROOMINFO 修改房间信息：房间封面==" + roomModel.getRoom_icon());
                            LogUtil.e("yyy", "PUSH_CHANGE_ROOMINFO 修改房间信息：房间背景名==" + roomModel.getRoom_bg_name());
                            LogUtil.e("yyy", "PUSH_CHANGE_ROOMINFO 修改房间信息：房间背景URL==" + roomModel.getRoom_bg_url());
                            GlideUtils.loadRoundImage(mContext, roomModel.getRoom_icon(), ivRoomIcon, SizeUtils.dp2px(4.0F));
                            tvRoomname.setText(roomModel.getRoom_name());
                            ChangeRoomBg(ivBg);
                            break;
                        }
                        //机器人进入 在线人数+1
                        case 43:
                            LogUtil.e("zzz", "ROBOT_COMEING");
                            roomModel.setRobot_num(roomModel.getRobot_num() + 1);
                            roomModel.setOnline(roomModel.getOnline() + 1);
                            tvOnline.setText("" + roomModel.getOnline());
                            addMsg(roomMsgAndPushModel);
                            break;
                        //机器人离开 不播放文字 在线人数-?
                        case 44:
                            roomModel.setOnline(roomModel.getOnline() - roomMsgAndPushModel.getRobot_leave_num());
                            roomModel.setRobot_num(roomModel.getRobot_num() - roomMsgAndPushModel.getRobot_leave_num());
                            if (roomModel.getRobot_num() > 0) {
                                roomModel.setRobot_num(roomModel.getRobot_num() - 1);
                            } else {
                                roomModel.setRobot_num(0);
                            }
                            if (roomModel.getOnline() >= 0) {
                                tvOnline.setText("" + roomModel.getOnline());
                            } else {
                                roomModel.setOnline(0);
                                tvOnline.setText("0");
                            }
                            break;
                        //关闭公屏消息
                        case 45: {
                            Screen_Msg_Turn_OnOff = false;
                            msgIsScrollBottom = true;
                            try {
                                ((LinearLayoutManager) rvMsg.getLayoutManager()).setStackFromEnd(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            roomMsgAndPushModelList.clear();
                            roomMsgAdapter.setNewData(roomMsgAndPushModelList);
                            RoomMsgAndPushModel closeTip = new RoomMsgAndPushModel();
                            closeTip.setMsg_type(888);
                            closeTip.setMsg(mContext.getStrRes(R.string.gongpingxiaoxiyiguan_8c42b845992f0f991ed9614d82dae1b4));
                            addMsg(closeTip);
                            break;
                        }
                        //打开公屏消息
                        case 46: {
                            Screen_Msg_Turn_OnOff = true;
                            msgIsScrollBottom = true;
                            addMsg(RoomMsgUtil.GetRoomMsgBean_Green_Notice(mContext.getSafeUser()));
                            if (!StringUtils.isEmpty(room_notice)) {
                                addMsg(RoomMsgUtil.GetRoomMsgBean_Notice(mContext.getSafeUser(), room_notice));
                            }
                            RoomMsgAndPushModel openTip = new RoomMsgAndPushModel();
                            openTip.setMsg_type(888);
                            openTip.setMsg(mContext.getStrRes(R.string.gongpingxiaoxiyidaka_ddfac2775bfd6ca7872c40b51de35b20));
                            addMsg(openTip);
                            break;
                        }
                        //麦位开关麦
                        case 47: {
                            MicPlaceModel state_micplace_info = roomMsgAndPushModel.getChange_micplace_info();
                            int state_mic_num = roomMsgAndPushModel.getMic_num();
                            if (state_mic_num == mContext.getSafeUser().getMic_identity()) {
                                if (state_micplace_info.getMic_state() == 1) {
                                    setMicStatus(!cbMicOnoff.isChecked());
                                    if (cbMicOnoff.isChecked()) {
                                        showToast(mContext.getStrRes(R.string.ninxianzaikeyishuohu_e71f6b799ad819a6495e6b8865e6f5cf));
                                    }
                                } else {
                                    setMicStatus(true);
                                }
                            }
                            micPlaceModelList.get(state_mic_num).setMic_state(state_micplace_info.getMic_state());
                            micPlace8Adapter.notifyItemChanged(state_mic_num);
                            break;
                        }
                        //麦位锁
                        case 48: {
                            MicPlaceModel lock_micplace_info = roomMsgAndPushModel.getChange_micplace_info();
                            int lock_mic_num = roomMsgAndPushModel.getMic_num();
                            micPlaceModelList.get(lock_mic_num).setIs_lock(lock_micplace_info.getIs_lock());
                            micPlace8Adapter.notifyItemChanged(lock_mic_num);
                            break;
                        }

                        //送礼物 播放礼物动画 播放横幅动画
                        case 49: {

                            SendGiftModelAll sendGiftModelAll = roomMsgAndPushModel.getSendGiftModelAll();

                            UserModel userModel = new UserModel();
                            userModel.setWowo_id(sendGiftModelAll.getM_wowoid());
                            userModel.setNickname(sendGiftModelAll.getM_nickname());

                            if (entryModels != null) {
                                //暂存
                                String zjm_nickname = sendGiftModelAll.getM_nickname();
                                String zjm_icon_url = sendGiftModelAll.getM_icon_url();
                                List<SendGiftToUserModel> zjmModels = sendGiftModelAll.getSendGiftToUserModels();
                                if (zjmModels != null) {
                                    if (zjmModels.size() > 0) {
                                        for (SendGiftToUserModel m : zjmModels) {
                                            m.setM_nickname(zjm_nickname);
                                            m.setM_icon_url(zjm_icon_url);
                                            entryModels.add(m);
                                        }
                                    }
                                }
                                goEntry();
                            }


                            //播放礼物横幅动画
                            GoSendGiftStart(roomMsgAndPushModel.getSendGiftModelAll());

                            for (int i = 0; i < sendGiftModelAll.getSendGiftToUserModels().size(); i++) {
                                //礼物热点数值计算
                                roomhot += sendGiftModelAll.getGiftnum() * sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getInc_hot();
                            }
                            RefreshHotString();

                            for (int i = 0; i < sendGiftModelAll.getSendGiftToUserModels().size(); i++) {

                                //判断礼物是否是发送给我的，然后计算自己的心动值
                                if (sendGiftModelAll.getSendGiftToUserModels().get(i).getTo_wowoid().equals(mContext.getSafeUser().getWowo_id())) {
                                    //判断礼物大小是否达到进场SVGA大小
                                    roomSomeUtil.check_small_gift(sendGiftModelAll.getSendGiftToUserModels().get(i));

                                    //只有可叠加的礼物才可以添加心动值
                                    //判断是否是可叠加礼物 use_account -1不可叠加 2可叠加金币 1可叠加钻石
                                    if (sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getUse_account() == 2 || sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getUse_account() == 1) {
                                        my_xdz += sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getInc_charm() * sendGiftModelAll.getGiftnum();
                                    }
                                }
                                //判断礼物对方是否在麦位
                                int micnum = sendGiftModelAll.getSendGiftToUserModels().get(i).getMicnum();

                                if (XDZ_Turn_OnOff) {
                                    //判断是否是可叠加礼物 use_account -1不可叠加 2可叠加金币 1可叠加钻石
                                    if (sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getUse_account() == 2 || sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getUse_account() == 1) {
                                        //给麦位加心动值的操作
                                        for (int j = 0; j < micPlaceModelList.size(); j++) {

                                            if (sendGiftModelAll.getSendGiftToUserModels().get(i).getTo_wowoid().equals(micPlaceModelList.get(j).getMic_wowo_id())) {
                                                micPlaceModelList.get(j).setHeart_num(micPlaceModelList.get(j).getHeart_num() + sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getInc_charm() * sendGiftModelAll.getGiftnum());
                                            }
                                        }
                                    }
                                }

                                //开始设置麦位显示的最高礼物
                                if (sendGiftModelAll.getSendGiftToUserModels().get(i).getMicnum() != -999) {
                                    try {

                                        if (!StringUtils.isEmpty(micPlaceModelList.get(micnum).getGift_icon())) {
                                            //有了最高价值礼物
                                            //比较当前最高礼物和新礼物价值哪个大，如果大于旧的就设置当前礼物
                                            //比较基准是礼物价值+礼物类型*10000
                                            int oldpmg = micPlaceModelList.get(micnum).getGift_price() + micPlaceModelList.get(micnum).getGift_type() * 10000;
                                            int newpmg = 0;
                                            newpmg = sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getPrice() + sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getUse_account() * 10000;
                                            LogUtil.e("xxx", "麦位" + micnum + "   原始礼物价值+礼物类型 * 10000===" + oldpmg);
                                            LogUtil.e("xxx", "麦位" + micnum + "   新礼物价值+礼物类型 * 10000===" + newpmg);
                                            //旧礼物<新礼物，才成为新的最高价值礼物，一样则保留旧的礼物
                                            if (oldpmg < newpmg) {
                                                micPlaceModelList.get(micnum).setGift_icon(sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getGift_small_img());
                                                micPlaceModelList.get(micnum).setGift_price(sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getPrice());
                                                micPlaceModelList.get(micnum).setGift_type(sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getUse_account());
                                                LogUtil.e("测试礼物，老的价值小于新的，重新赋值");
                                            }
                                        } else {
                                            //本来就是空的 直接赋值
                                            micPlaceModelList.get(micnum).setGift_icon(sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getGift_small_img());
                                            micPlaceModelList.get(micnum).setGift_price(sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getPrice());
                                            micPlaceModelList.get(micnum).setGift_type(sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getUse_account());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                micPlace8Adapter.notifyItemChanged(micnum);
                            }


                            //开始在聊天框最新显示礼物动画
                            try {
                                if (sendGiftModelAll.getSendGiftToUserModels().size() > 0) {
                                    oneGiftMsgModel = new OneGiftMsgModel();
                                    oneGiftMsgModel.setMsg_type(0);
                                    oneGiftMsgModel.setM_nickname(sendGiftModelAll.getM_nickname());
                                    oneGiftMsgModel.setTo_num(sendGiftModelAll.getSendGiftToUserModels().size());
                                    oneGiftMsgModel.setTo_nickname(sendGiftModelAll.getSendGiftToUserModels().get(0).getTo_nickname());
                                    if (sendGiftModelAll.getSendGiftToUserModels().get(0).getGiftModel().getIs_random_gift() == 1) {
                                        //是随机礼物
                                        oneGiftMsgModel.setGift_name(sendGiftModelAll.getSendGiftToUserModels().get(0).getGiftModel().getOld_gift_name());
                                        oneGiftMsgModel.setGift_num(sendGiftModelAll.getGiftnum());
                                        oneGiftMsgModel.setGift_small_icon(sendGiftModelAll.getSendGiftToUserModels().get(0).getGiftModel().getOld_gift_small_img());
                                    } else {
                                        //非随机礼物
                                        oneGiftMsgModel.setGift_name(sendGiftModelAll.getSendGiftToUserModels().get(0).getGiftModel().getGift_name());
                                        oneGiftMsgModel.setGift_num(sendGiftModelAll.getGiftnum());
                                        oneGiftMsgModel.setGift_small_icon(sendGiftModelAll.getSendGiftToUserModels().get(0).getGiftModel().getGift_small_img());
                                    }
                                    roomSomeUtil.RefreshNewGiftMsg(oneGiftMsgModel);
                                }
                            } catch (Exception x) {
                                x.printStackTrace();
                            }

                            LogUtil.e("test_tx", "接收到送礼物事件，准备播放礼物特效：" + sendGiftModelAll.getSendGiftToUserModels().get(0).getGiftModel().getGif_id());

                            if (isShowing()) {
                                LogUtil.e("test_tx", "当前处于show状态，可以播放");
                                List<String> anim_list = new ArrayList<>();

                                //去重后加入特效列表
                                for (int i = 0; i < sendGiftModelAll.getSendGiftToUserModels().size(); i++) {
                                    if (!StringUtils.isEmpty(sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getGif_id())) {
                                        boolean exsit = false;


                                        for (int w = 0; w < anim_list.size(); w++) {
                                            try {
                                                if (anim_list.get(w).equals(sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getGif_id())) {
                                                    exsit = true;
                                                }
                                            } catch (Exception x) {
                                                x.printStackTrace();
                                            }
                                        }

                                        if (!exsit) {
                                            anim_list.add(sendGiftModelAll.getSendGiftToUserModels().get(i).getGiftModel().getGif_id());
                                        }
                                    }

                                }

                                LogUtil.e("test_tx", "最终礼物的特效列表为：" + anim_list.toString());


                                for (int ani = 0; ani < anim_list.size(); ani++) {
                                    AddPlayGiftAnimList(anim_list.get(ani));
                                }
                            }


                            break;
                        }

                        //座驾动画
                        case 33:
                            try {
                                String zj_id = roomMsgAndPushModel.getZj_id();
                                if (!StringUtils.isEmpty(zj_id)) {
                                    LogUtil.e("zj", "接收到播放座驾动画事件");
                                    LogUtil.e("zj", "SVGA_IS_PLAY==" + SVGA_IS_PLAY);
                                    if (SVGA_IS_PLAY) {
                                        ZjAnimList.add(zj_id);
                                    } else {
                                        ZjAnimList.add(zj_id);
                                        SVGA_IS_PLAY = true;
                                        svgaZj.setVisibility(View.VISIBLE);
                                        RecursionPlayZjAnim();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 58:
                            addMsg(roomMsgAndPushModel);
                            break;
                        case 60:
                            addMsg(roomMsgAndPushModel);
                            break;
                        //锁麦位
                        case 39:
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (roomMsgAndPushModel.getMic_num() == -1) {
                                            //直接就是全麦
                                            for (int i = 0; i < micPlaceModelList.size(); i++) {
                                                micPlaceModelList.get(i).setIs_lock(1);
                                            }
                                            micPlace8Adapter.notifyDataSetChanged();
                                        } else {
                                            micPlaceModelList.get(roomMsgAndPushModel.getMic_num()).setIs_lock(1);
                                            micPlace8Adapter.notifyDataSetChanged();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            break;
                        //踢出房间
                        case 22:
                            LogUtil.e("zzz", "PUSH_ALL_GET_OUT");
                            if (roomMsgAndPushModel.getTo_user_info().getWowo_id().equals(mContext.getSafeUser().getWowo_id())) {
                                EventUtil.post(new GetOutShowDialogEvent());
                                RealExit();
                            }
                            break;
                        case 18: {
                            LogUtil.e("zzz", "PUSH_SYNC_MIC_PLACE_INFO");
                            MicPlaceModel change_micplace_info = roomMsgAndPushModel.getChange_micplace_info();
                            int mic_num = roomMsgAndPushModel.getMic_num();
                            try {
                                mic_sync_status[mic_num] = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                //清空该用户原来所在的麦位
                                String replace_wowoid = change_micplace_info.getMic_wowo_id();

                                for (int i = 0; i < micPlaceModelList.size(); i++) {
                                    if (micPlaceModelList.get(i).getIs_null() == 0) {
                                        if (micPlaceModelList.get(i).getMic_wowo_id().equals(replace_wowoid)) {
                                            micPlaceModelList.get(i).setIs_null(1);
                                            micPlaceModelList.get(i).setMic_icon("");
                                            micPlaceModelList.get(i).setGift_icon("");
                                            micPlaceModelList.get(i).setMic_wowo_id("");
                                            micPlaceModelList.get(i).setCf_lv(0);
                                            micPlaceModelList.get(i).setMl_lv(0);
                                            micPlaceModelList.get(i).setZx_lv(0);
                                            micPlaceModelList.get(i).setMic_nickname("");
                                            micPlaceModelList.get(i).setIs_leave(false);
                                            micPlaceModelList.get(i).setHeart_num(0);
                                            micPlaceModelList.get(i).setMic_token(System.currentTimeMillis());
                                            micPlace8Adapter.notifyItemChanged(i);
                                        }
                                    }
                                }

                                LogUtil.e("xxx", "接收到麦位需要更新的昵称：" + change_micplace_info.getMic_nickname());
                                //替换、赋值
                                micPlaceModelList.set(mic_num, change_micplace_info);
                                //刷新布局
                                micPlace8Adapter.notifyItemChanged(mic_num);

                                String ROOM_LIKE_INFO = SharedPreferencesUtils.getParam(mContext, "ROOM_LIKE_INFO_" + roomModel.getRoom_id(), "").toString();
                                String[] temp_like = ROOM_LIKE_INFO.split("###");
                                String old_wowoid_like = "";
                                String old_room_begin_time = "";

                                try {
                                    old_wowoid_like = temp_like[0];
                                } catch (Exception v) {
                                }

                                try {
                                    old_room_begin_time = temp_like[2];
                                } catch (Exception v) {
                                }


                                try {
                                    if (old_wowoid_like.equals(change_micplace_info.getMic_wowo_id())) {
                                        if (old_room_begin_time.equals(roomModel.getBegin_time())) {
                                            //配置表清
                                            SharedPreferencesUtils.setParam(mContext, "ROOM_LIKE_INFO_" + room_id, "");
                                        }
                                    }
                                    if (mic_num == mContext.getSafeUser().getMic_identity()) {
                                        //是下给自己的
                                        if (change_micplace_info.getMic_state() == 1) {
                                            //是开麦的
                                            setMicStatus(!cbMicOnoff.isChecked());
                                            cbMicOnoff.isChecked();
                                        } else {
                                            //必须关麦
                                            setMicStatus(true);
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                if (!mContext.getSafeUser().getIdentity().equals("master")) {
                                    boolean Master_is_leave = true;
                                    for (int i = 0; i < micPlaceModelList.size(); i++) {
                                        if (micPlaceModelList.get(i).getMic_wowo_id().equals(mContext.getSafeUser().getWowo_id())) {

                                            Master_is_leave = false;

                                        }
                                    }

                                    if (Master_is_leave) {

                                        mContext.getSafeUser().setMic_identity(-1);
                                        mContext.setUser(mContext.getSafeUser());
                                        //设置拉流端角色为观众
                                        MicClientRole = 2;
                                        mRtcEngine.setClientRole(MicClientRole);
                                        cbSoundOnoff.setChecked(cbSoundOnoff.isChecked());
                                        cbMicOnoff.setChecked(false);

                                        ivFace.setVisibility(View.GONE);
                                        ivMusic.setVisibility(View.GONE);

                                        cbMicOnoff.setVisibility(View.GONE);
                                        ivUpMic.setVisibility(View.VISIBLE);

                                        setMicStatus(true);
                                        RefreshLineUpUI();
                                    }
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                        //麦位表情
                        case 37:
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (StringUtils.isEmpty(roomMsgAndPushModel.getMicFaceModel().getMic_face_img_url()) == false && roomMsgAndPushModel.getMicFaceModel().getIs_random() == 1) {

                                        RoomMsgAndPushModel roomMsgAndPushModel1 = new RoomMsgAndPushModel();
                                        roomMsgAndPushModel1.setM_user_info(roomMsgAndPushModel.getM_user_info());
                                        roomMsgAndPushModel1.setMicFaceModel(roomMsgAndPushModel.getMicFaceModel());
                                        roomMsgAndPushModel1.setMsg_type(57);

                                        startMicFaceAnim(roomMsgAndPushModel.getMicFaceModel(), roomMsgAndPushModel.getMic_num(), roomMsgAndPushModel1);
                                    } else if (StringUtils.isEmpty(roomMsgAndPushModel.getMicFaceModel().getS_micface()) == false) {

                                        String mianju_type = roomMsgAndPushModel.getMicFaceModel().getS_micface();
                                        switch (mianju_type) {
                                            case "lhj":
                                                RoomMsgAndPushModel roomMsgAndPushModel1 = new RoomMsgAndPushModel();
                                                roomMsgAndPushModel1.setM_user_info(roomMsgAndPushModel.getM_user_info());
                                                roomMsgAndPushModel1.setMicFaceModel(roomMsgAndPushModel.getMicFaceModel());
                                                roomMsgAndPushModel1.setMsg_type(62);

                                                startMicFaceAnim(roomMsgAndPushModel.getMicFaceModel(), roomMsgAndPushModel.getMic_num(), roomMsgAndPushModel1);
                                                break;
                                        }
                                    } else {
                                        startMicFaceAnim(roomMsgAndPushModel.getMicFaceModel(), roomMsgAndPushModel.getMic_num());
                                    }
                                }
                            });
                            break;
                        case 3000:
                            try {
                                SendGiftModelAll sendGiftModelAll1 = roomMsgAndPushModel.getSendGiftModelAll();
                                if (sendGiftModelAll1 != null) {
                                    List<SendGiftToUserModel> list = sendGiftModelAll1.getSendGiftToUserModels();
                                    if (list != null) {
                                        if (list.size() > 0) {
                                            for (int i = 0; i < list.size(); i++) {
                                                SendGiftToUserModel sendGiftToUserModel = list.get(i);
                                                //接收者在麦上才播放
                                                if (sendGiftToUserModel.getMicnum() != 999 && sendGiftToUserModel.getMicnum() != -999) {
                                                    String user_wowoid = sendGiftToUserModel.getTo_wowoid();
                                                    if (user_wowoid.equals(micPlaceModelList.get(sendGiftToUserModel.getMicnum()).getMic_wowo_id())) {
                                                        //播放动画
                                                        startMicFaceAnim(sendGiftToUserModel.getMagicModel(), sendGiftToUserModel.getMicnum());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * true 关麦，false 开麦
     */
    public void setMicStatus(boolean mute) {
        if (!mute) {
            try {
                if (mContext.getConfig().getSet_mic_state_good() == 1) {
                    MicClientRole = 1;
                    mRtcEngine.setClientRole(MicClientRole);
                    mRtcEngine.adjustRecordingSignalVolume(200);
                } else {
                    mRtcEngine.adjustRecordingSignalVolume(200);
                }
            } catch (Exception e) {
                e.printStackTrace();
                MicClientRole = 1;
                mRtcEngine.setClientRole(MicClientRole);
                mRtcEngine.adjustRecordingSignalVolume(200);
            }
        } else {
            try {
                if (mContext.getConfig().getSet_mic_state_good() == 1) {
                    MicClientRole = 2;
                    mRtcEngine.setClientRole(MicClientRole);
                } else {
                    mRtcEngine.adjustRecordingSignalVolume(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                MicClientRole = 2;
                mRtcEngine.setClientRole(MicClientRole);
                mRtcEngine.adjustRecordingSignalVolume(0);
            }
        }
    }

    public void initRTM() {
        LogUtil.e("test_online", "初始化RTM");
        try {
            mRtmClient = RtmClient.createInstance(mContext, mContext.getString(R.string.private_app_id), new RtmClientListener() {
                @Override
                public void onConnectionStateChanged(final int state, final int reason) {
                    LogUtil.e("gogogo", "RTM::on connection state changed to "
                            + state + " reason: " + reason);
                    switch (state) {
                        //已连接
                        case 3:
                            if (isReLogin) {
                                rlBottomMenu.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mContext.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    if (mContext.getConfig().getShow_toast() == 1) {
                                                        showToast(mContext.getStrRes(R.string.duanxianzhonglianche_a38cadc6a0b705c4afe52c5e1162bb42));
                                                    }
                                                    mic_sync_status = null;
                                                    mic_sync_status = new boolean[]{false, false, false, false, false, false, false, false, false, false};
                                                    UserComingLeaveRoom("join");
                                                    if (noWebHandler != null) {
                                                        noWebHandler.removeCallbacks(noWebRunnable);
                                                    }
                                                    if (mContext.getSafeUser().getIdentity().equals("master")) {
                                                        SetRoomONLINE();
                                                    }
                                                    try {
                                                        tvSupermanager.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                GetOutAllAndCloseRoom();
                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    mRtmChannel.getMembers(new ResultCallback<List<RtmChannelMember>>() {
                                                        @Override
                                                        public void onSuccess(List<RtmChannelMember> rtmChannelMembers) {
                                                            mContext.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    try {
                                                                        if (rtmChannelMembers != null) {
                                                                            roomModel.setOnline(rtmChannelMembers.size() + roomModel.getRobot_num());
                                                                            tvOnline.setText("" + roomModel.getOnline());
                                                                        } else {
                                                                            roomModel.setOnline(roomModel.getRobot_num());
                                                                            tvOnline.setText("" + roomModel.getOnline());
                                                                        }

                                                                        LogUtil.e("xxx", "打印房间用户列表：" + BaseJson.toJson(rtmChannelMembers));

                                                                        if (rtmChannelMembers != null && rtmChannelMembers.size() > 1) {
                                                                            //里面不只有自己

                                                                            int master_index = 100;

                                                                            for (int k = 0; k < rtmChannelMembers.size(); k++) {
                                                                                if (rtmChannelMembers.get(k).getUserId().equals(master_id)) {
                                                                                    master_index = k;
                                                                                }
                                                                            }

                                                                            if (mContext.getConfig().getMic_sync_mode() > 0) {
                                                                                //需要同步麦位信息

                                                                                List<String> userIDList = new ArrayList<>();

                                                                                //人数大于配置之
                                                                                if (rtmChannelMembers.size() - 1 > mContext.getConfig().getMic_sync_mode()) {
                                                                                    boolean big_looper = true;
                                                                                    int default_looper = 0;
                                                                                    while (big_looper) {
                                                                                        if (!rtmChannelMembers.get(default_looper).getUserId().equals(mContext.getSafeUser().getWowo_id())) {
                                                                                            userIDList.add(rtmChannelMembers.get(default_looper).getUserId());
                                                                                        }

                                                                                        default_looper++;
                                                                                        if (userIDList.size() >= mContext.getConfig().getMic_sync_mode()) {
                                                                                            big_looper = false;
                                                                                        }
                                                                                    }
                                                                                } else {
                                                                                    for (int k = 0; k < rtmChannelMembers.size(); k++) {
                                                                                        if (!rtmChannelMembers.get(k).getUserId().equals(mContext.getSafeUser().getWowo_id())) {
                                                                                            userIDList.add(rtmChannelMembers.get(k).getUserId());
                                                                                        }
                                                                                    }
                                                                                }

                                                                                for (int p = 0; p < userIDList.size(); p++) {
                                                                                    if (!userIDList.get(p).equals(mContext.getSafeUser().getWowo_id())) {
                                                                                        LogUtil.e("xxx", "发送获取麦位信息请求");
                                                                                        UserModel peerUser = new UserModel();
                                                                                        peerUser.setWowo_id(userIDList.get(p));

                                                                                        LogUtil.e("xxx", "要去请求的WOWOID===" + userIDList.get(p));
                                                                                        String msg = BaseJson.toJson(RoomMsgUtil.PushTellMeMicPlaceInfo(mContext.getSafeUser(), peerUser, room_id));
                                                                                        sendPeerMessage(peerUser.getWowo_id(), msg);
                                                                                    } else {
                                                                                        LogUtil.e("xxx", "是自己的WOWOID，不需要请求");
                                                                                    }

                                                                                }
                                                                            }
                                                                        } else {
                                                                            LogUtil.e("xxx", "房间里就你一个人，不用同步");
                                                                            is_can_mic = true;
                                                                            try {
                                                                                if (micPostDelayedCanRunHandler != null) {
                                                                                    micPostDelayedCanRunHandler.removeCallbacks(micPostDelayedCanRunRunnable);
                                                                                }
                                                                            } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                            }

                                                                            try {
                                                                                mContext.getSafeUser().getWowo_id().equals(master_id);
                                                                            } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                            }

                                                                        }
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            });
                                                        }

                                                        @Override
                                                        public void onFailure(ErrorInfo errorInfo) {

                                                        }
                                                    });
                                                    mRtcEngine.setClientRole(MicClientRole);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                }, 1000);

                            }
                            break;
                        //重连中
                        case 4:
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mContext.getConfig().getShow_toast() == 1)
                                        Toast.makeText(mContext, mContext.getStrRes(R.string.ninyiduanxianzidongz_4d7a3ac68a62fcb7c2d880129e61c566) + state + ",reason=" + reason, Toast.LENGTH_LONG).show();
                                    no_web_time = System.currentTimeMillis();
                                    isReLogin = true;
                                    isCanSyncMicInfo = true;
                                    isCanSyncMicInfo_LINEUP = true;
                                }
                            });
                            break;
                    }
                }

                @Override
                public void onTokenExpired() {

                }

                @Override
                public synchronized void onMessageReceived(RtmMessage rtmMessage, final String peerId) {
                    final String msg = rtmMessage.getText();
                    LogUtil.e("xxx", "RTM 点对点消息 Receives message: " + msg + " from " + peerId);

                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                SendRoomMsgEvent(peerId, msg);
                                RoomMsgAndPushModel msgModel = (RoomMsgAndPushModel) BaseJson.parserObject(RoomMsgAndPushModel.class, msg);
                                switch (msgModel.getMsg_type()) {
                                    case 16: {
                                        //自己是房主/自己是有权限的用户，正在维护麦位信息
                                        if (msgModel.getRoomid() != null && msgModel.getRoomid().equals(room_id)) {
                                            LogUtil.e("zzz", "PUSH_TELL_ME_MIC_PLACE_INFO");
                                            String mic_msg = BaseJson.toJson(RoomMsgUtil.PushTellYouMicPlaceInfo(micPlaceModelList, XDZ_Turn_OnOff, room_id, BossMic_Turn_OnOff, Screen_Msg_Turn_OnOff,oneGiftMsgModel));
                                            LogUtil.e("xxx", "给需要的人发送麦位信息");
                                            LogUtil.e("xxx", "需要接收的人==" + msgModel.getM_user_info().getWowo_id());
                                            sendPeerMessage(msgModel.getM_user_info().getWowo_id(), mic_msg);
                                            String notice_msg = BaseJson.toJson(RoomMsgUtil.PushLineUpListNew(lineup_list, room_id));
                                            sendPeerMessage(msgModel.getM_user_info().getWowo_id(), notice_msg);
                                        }
                                    }
                                    break;
                                    case 17: {
                                        if (msgModel.getRoomid() != null && msgModel.getRoomid().equals(room_id) && isCanSyncMicInfo) {
                                            LogUtil.e("22222222222222222222");

                                            is_can_mic = true;
                                            try {
                                                if (micPostDelayedCanRunHandler != null) {
                                                    micPostDelayedCanRunHandler.removeCallbacks(micPostDelayedCanRunRunnable);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            if (mContext.getSafeUser().getWowo_id().equals(master_id)) {
                                                mContext.getSafeUser().setIdentity("master");
                                                mContext.setUser(mContext.getSafeUser());
                                            }

                                            isReLogin = false;
                                            isCanSyncMicInfo = false;
                                            LogUtil.e("zzz", "PUSH_TELL_YOU_MIC_PLACE_INFO");
                                            List micPlaceModelList1 = msgModel.getMic1_8PlaceModels();
                                            LogUtil.e("test_mmm", "到底有多少值：" + micPlaceModelList1.size());
                                            for (int p = 0; p < mic_sync_status.length; p++) {
                                                if (mic_sync_status[p] == false) {
                                                    LogUtil.e("test_mmm", "mic_sync_status：" + p + " ===false");
                                                    ((List) micPlaceModelList).set(p, micPlaceModelList1.get(p));
                                                }
                                            }

                                            //小灵通开关
                                            XDZ_Turn_OnOff = msgModel.isXdz_turnonoff();
                                            //刷新麦位信息
                                            micPlace8Adapter.notifyDataSetChanged();


                                            //判断自己坐在那个麦上
                                            int my_mic = -999;
                                            boolean is_empty = false;
                                            for (int i = 0; i < micPlaceModelList.size(); i++) {
                                                if (!StringUtils.isEmpty(micPlaceModelList.get(i).getMic_wowo_id()) && micPlaceModelList.get(i).getMic_wowo_id().equals(mContext.getSafeUser().getWowo_id()) && micPlaceModelList.get(i).getIs_null() == 0) {
                                                    UserModel userModel = mContext.getSafeUser();
                                                    userModel.setMic_identity(i);
                                                    mContext.setUser(userModel);
                                                    is_empty = true;
                                                    my_mic = i;
                                                }
                                            }

                                            if (is_empty) {
                                                // 主播
                                                MicClientRole = 1;
                                                mRtcEngine.setClientRole(MicClientRole);
                                                mRtcEngine.adjustRecordingSignalVolume(200);
                                                cbSoundOnoff.setChecked(cbSoundOnoff.isChecked());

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
                                                cbMicOnoff.setVisibility(View.VISIBLE);
                                                ivUpMic.setVisibility(View.GONE);

                                                if (micPlaceModelList.get(my_mic).getMic_state() == 1) {
                                                    //禁言之
                                                    cbMicOnoff.setChecked(cbMicOnoff.isChecked());
                                                    setMicStatus(!cbMicOnoff.isChecked());
                                                } else {
                                                    setMicStatus(true);
                                                }

                                            } else {

                                                UserModel userModel = mContext.getSafeUser();
                                                userModel.setMic_identity(-1);
                                                mContext.setUser(userModel);

                                                // 观众
                                                MicClientRole = 2;
                                                mRtcEngine.setClientRole(MicClientRole);
                                                cbSoundOnoff.setChecked(cbSoundOnoff.isChecked());
                                                cbMicOnoff.setChecked(false);

                                                ivFace.setVisibility(View.GONE);
                                                ivMusic.setVisibility(View.GONE);
                                                cbMicOnoff.setVisibility(View.GONE);
                                                ivUpMic.setVisibility(View.VISIBLE);
                                                setMicStatus(true);
                                            }


                                            if (sync_micinfo_handler != null) {
                                                sync_micinfo_handler.removeCallbacks(sync_micinfo_Runnable);
                                            }

                                            //刷新记录器是否开启
                                            Screen_Msg_Turn_OnOff = msgModel.isScreen_msg_turnonoff();
                                            if (Screen_Msg_Turn_OnOff) {
                                                rvMsg.setVisibility(View.VISIBLE);
                                            } else {
                                                //隐藏列表ui，并清空值
                                                rvMsg.setVisibility(View.INVISIBLE);
                                                roomMsgAndPushModelList.clear();
                                                roomMsgAdapter.setNewData(roomMsgAndPushModelList);
                                            }

                                            //不管是不是房主进入，都应该刷新一下排麦UI
                                            RefreshLineUpUI();

                                            //同步礼物信息并展示
                                            oneGiftMsgModel = msgModel.getOneGiftMsgModel();
                                            roomSomeUtil.RefreshNewGiftMsg(oneGiftMsgModel);
                                        }
                                    }
                                    break;
                                    case 19: {
                                        if (msgModel.getRoomid() != null && msgModel.getRoomid().equals(room_id)) {
                                            LogUtil.e("zzz", "PUSH_TELL_YOU_DOWN_MIC");
                                            BeDownMic();
                                        }
                                    }
                                    break;
                                    case 23: {
                                        if (msgModel.getRoomid() != null && msgModel.getRoomid().equals(room_id)) {
                                            LogUtil.e("zzz", "PUSH_SHUTDOWN");
                                            new HOkDialog(mContext, mContext.getStrRes(R.string.ninyibeijinyan3fenzh)).show();
                                            StartShutdown();
                                        }
                                    }
                                    break;
                                    case 30: {
                                        LogUtil.e("xxx", "接收到抱麦消息");
                                        if (msgModel.getRoomid() != null && msgModel.getRoomid().equals(room_id)) {
                                            LogUtil.e("xxx", "判断房间ID通过");
                                            //判断是否是自己房主，判断是否自己在麦上
                                            if (!mContext.getSafeUser().getIdentity().equals("master") && mContext.getSafeUser().getMic_identity() == -1) {
                                                new HOkAndCancelDialog(mContext, mContext.getString(R.string.ninbeiyaoqingshang, msgModel.getMic_num() + 1), new DialogOKCallBack() {
                                                    @Override
                                                    public void onClickOK() {
                                                        checkCanUpBaoMic(msgModel.getMic_num());
                                                    }

                                                    @Override
                                                    public void onClickCancel() {

                                                    }
                                                }).show();
                                            }
                                        }
                                    }
                                    break;
                                    case 52: {
                                        if (msgModel.getRoomid() != null && msgModel.getRoomid().equals(room_id)) {
                                            lineup_list = msgModel.getLineups();
                                            RefreshLineUpUI();
                                        }
                                    }
                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }

                @Override
                public void onImageMessageReceivedFromPeer(final RtmImageMessage rtmImageMessage, final String s) {

                }

                @Override
                public void onFileMessageReceivedFromPeer(final RtmFileMessage rtmFileMessage, final String s) {

                }

                @Override
                public void onMediaUploadingProgress(final RtmMediaOperationProgress rtmMediaOperationProgress, final long l) {

                }

                @Override
                public void onMediaDownloadingProgress(final RtmMediaOperationProgress rtmMediaOperationProgress, final long l) {

                }

                @Override
                public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

                }
            });
            DG_LoginRTM();
        } catch (Exception e) {
            LogUtil.e("xxx", "RTM SDK init fatal error!");
            throw new RuntimeException("You need to check the RTM init process.");
        }
    }

    //点对点发消息
    public void sendPeerMessage(String uid, String msg) {
        RtmMessage message = mRtmClient.createMessage();
        message.setText(msg);
        mRtmClient.sendMessageToPeer(uid, message, sendMessageOptions, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                LogUtil.e("xxx", "*******点对点消息发送成功*********");
                LogUtil.e("xxx", msg);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                LogUtil.e("xxx", "Fails to send the message to the peer, errorCode = " + errorInfo.getErrorCode());
            }
        });
    }

    //频道发消息
    public void sendChannelMessage(final String msg) {
        // Drops the message silently until both the RTM client and the channel exist.
        if (mRtmClient == null || mRtmChannel == null) {
            return;
        }
        try {
            RtmMessage message = mRtmClient.createMessage();
            // Concatenation turns a null msg into the text "null" instead of failing.
            message.setText("" + msg);
            mRtmChannel.sendMessage(message, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void responseInfo) {
                    Log.e("xxx", "RTM 频道消息(自己发的)：onMessageChannelReceive  msg = " + msg);
                    // After a successful send, the message is passed through the same handler as
                    // received messages, under this user's own id, so the sender's screen reacts
                    // too. Nothing runs on failure.
                    ChannelRunMethod(mContext.getSafeUser().getWowo_id(), msg);
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    LogUtil.e("xxx", "Fails to send the message to the channel, errorCode = " + errorInfo.getErrorCode());
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    //======================================================
    // ---------------------------------------------------------------RTM
    /**
     * 登陆RTM
     */
    private void DG_LoginRTM() {
        LogUtil.e("test_online", "开始登陆RTM");
        mRtmClient.login(null, mContext.getSafeUser().getWowo_id(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                try {
                    // Sync is enabled before the channel is created, so messages arriving once it
                    // joins can be handled.
                    isCanSyncMicInfo = true;
                    isCanSyncMicInfo_LINEUP = true;
                    LogUtil.e("test_online", "登陆RTM成功");
                    //连接MQTT
                    initMqtt();

                    mRtmChannel = mRtmClient.createChannel(room_id, new RtmChannelListener() {
                        @Override
                        public void onMemberCountUpdated(int i) {
                            try {
                                // Member count callbacks come from the SDK thread, so the view
                                // update is posted to the UI thread.
                                tvOnline.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Shown online count is RTM members plus robots. For
                                            // example, 5 members and 3 robots display 8.
                                            roomModel.setOnline(i + roomModel.getRobot_num());
                                            tvOnline.setText("" + roomModel.getOnline());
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
                        public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember) {
                            try {
                                String msg = rtmMessage.getText();
                                String account = rtmChannelMember.getUserId();
                                ChannelRunMethod(account, msg);
                                LogUtil.e("xxx", "RTM 频道消息：onMessageChannelReceive  account = " + account + " msg = " + msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember rtmChannelMember) {

                        }

                        @Override
                        public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {

                        }

                        @Override
                        public void onMemberJoined(RtmChannelMember rtmChannelMember) {
                            try {
                                // Seat list and adapter are touched only on the UI thread.
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            for (int k = 0; k < micPlaceModelList.size(); k++) {
                                                if (micPlaceModelList.get(k).getIs_null() != 1) {
                                                    // Only a seat whose user rejoined and is marked as
                                                    // left is restored. Seats with is_null == 1 are
                                                    // skipped.
                                                    if (micPlaceModelList.get(k).getMic_wowo_id().equals(rtmChannelMember.getUserId()) && micPlaceModelList.get(k).isIs_leave()) {
                                                        LogUtil.e("test_room", "麦上用户离开事件");
                                                        micPlaceModelList.get(k).setIs_leave(false);
                                                        micPlace8Adapter.notifyItemChanged(k);
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // Mode 0 is push sync: every member already in the room
                                        // sends its seat and queue state straight to the newcomer.
                                        // Modes above 0 are pull sync, where the newcomer asks a
                                        // few members itself (see the getMembers handler).
                                        if (mContext.getConfig().getMic_sync_mode() == 0) {
                                            //主动给新加入的人发送麦位信息
                                            String mic_msg1 = BaseJson.toJson(RoomMsgUtil.PushTellYouMicPlaceInfo(micPlaceModelList, XDZ_Turn_OnOff, room_id, BossMic_Turn_OnOff, Screen_Msg_Turn_OnOff, oneGiftMsgModel));
                                            LogUtil.e("xxx", "用getMic_sync_mode=0的方式给需要的人发送麦位信息");
                                            LogUtil.e("xxx", "需要接收的人==" + rtmChannelMember.getUserId());
                                            // Seat state is sent first and the queue second, as
                                            // two separate peer messages.
                                            sendPeerMessage(rtmChannelMember.getUserId(), mic_msg1);
                                            //主动给新加入的人发送排麦信息
                                            String lineup_msg = BaseJson.toJson(RoomMsgUtil.PushLineUpListNew(lineup_list, room_id));
                                            sendPeerMessage(rtmChannelMember.getUserId(), lineup_msg);
                                        }
                                    }
                                });
                                LogUtil.e("test_online", "触发有人进入房间，在线人数加1,加入的用户为：" + rtmChannelMember.getUserId() + "  加入的房间为：" + rtmChannelMember.getChannelId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onMemberLeft(RtmChannelMember rtmChannelMember) {
                            try {
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            for (int j = 0; j < micPlaceModelList.size(); j++) {
                                                // Marks every seat held by the leaving user as left,
                                                // but keeps the seat itself. onMemberJoined clears
                                                // the mark if the user returns.
                                                if (micPlaceModelList.get(j).getIs_null() != 1) {
                                                    if (micPlaceModelList.get(j).getMic_wowo_id().equals(rtmChannelMember.getUserId())) {
                                                        LogUtil.e("test_room", "麦上用户离开事件");
                                                        micPlaceModelList.get(j).setIs_leave(true);
                                                        micPlace8Adapter.notifyItemChanged(j);
                                                    }
                                                }
                                            }
                                            LogUtil.e("test_online", "声网用户离开频道回调：" + rtmChannelMember.getUserId());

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
                        public void onAttributesUpdated(List<RtmChannelAttribute> list) {

                        }
                    });

                    DG_JoinChannel();

                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                LogUtil.e("xxx", "RTM登入失败，尝试重新登录");
                // Retries right away on every failure, with no count or delay, until login
                // succeeds.
                DG_LoginRTM();
            }
        });
    }

    /**
     * 加入房间
     */
    private void DG_JoinChannel() {
        LogUtil.e("test_online", "开始加入频道");
        mRtmChannel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogUtil.e("test_online", "加入频道成功！");
                            // On a re-login the entry announcement, mount animation and InitUI are
                            // skipped. The RTC join, join report, lock info and online count still
                            // run every time.
                            if (!isReLogin) {
                                try {
                                    //发送进入房间的消息
                                    //新用户首次进入该房间时按新用户身份通知所有人
                                    String img = BaseJson.toJson(RoomMsgUtil.GetRoomMsgBean_Coming(mContext.getSafeUser()));
                                    // A new user is announced as new only on the first entry to
                                    // this room. A record per room is stored so later entries fall
                                    // into the else branch.
                                    if (mContext.getSafeUser().getIs_newuser() == 1) {
                                        ComeingMsgRecordModel model = DbHelper.getInstance().getmDaoSession().getComeingMsgRecordModelDao().queryBuilder().where(ComeingMsgRecordModelDao.Properties.Coming_roomid.eq(room_id)).unique();
                                        LogUtil.e("xxx", model == null ? "空数据，说明此用户是新用户且首次进入该房间" : "非空数据，Recod_ROOMID===" + model.getComing_roomid() + "  roomid===" + room_id);
                                        if (model == null) {
                                            img = BaseJson.toJson(RoomMsgUtil.GetRoomMsgBean_Coming(mContext.getSafeUser()));
                                            ComeingMsgRecordModel record = new ComeingMsgRecordModel(room_id);
                                            DbHelper.getInstance().getmDaoSession().getComeingMsgRecordModelDao().insert(record);
                                        } else {
                                            // The session user is copied through JSON so that
                                            // clearing is_newuser affects only the message, not
                                            // the user held by the context.
                                            UserModel userModel = (UserModel) BaseJson.parserObject(UserModel.class, BaseJson.toJson(mContext.getSafeUser()));
                                            userModel.setIs_newuser(0);
                                            img = BaseJson.toJson(RoomMsgUtil.GetRoomMsgBean_Coming(userModel));
                                        }
                                    }

                                    sendChannelMessage(img);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                //发送坐骑动画
                                if (!StringUtils.isEmpty(mContext.getSafeUser().getCar_ids())) {
                                    // Sends the second "###"-separated segment of car_ids. The
                                    // string must contain at least one "###" followed by text, or
                                    // indexing throws.
                                    String car_img = BaseJson.toJson(RoomMsgUtil.PushZjAnim(mContext.getSafeUser().getCar_ids().split("###")[1]));
                                    sendChannelMessage(car_img);
                                }
                            }

                            // The RTC uid is the numeric form of wowo_id. If it is not a number,
                            // the NumberFormatException skips everything after this in the block,
                            // including the member fetch, and is caught below.
                            mRtcEngine.joinChannel(null, room_id, "", Integer.parseInt(mContext.getSafeUser().getWowo_id()));
                            UserComingLeaveRoom("join");
                            GetMicLockInfo();

                            try {
                                // The super-manager button is wired only after the channel join,
                                // so it cannot act before the room is joined.
                                tvSupermanager.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        GetOutAllAndCloseRoom();
                                    }
                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            mRtmChannel.getMembers(new ResultCallback<List<RtmChannelMember>>() {
                                @Override
                                public void onSuccess(List<RtmChannelMember> rtmChannelMembers) {
                                    try {


                                        mContext.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    //================等待麦位信息进行初始化
                                                    mic_sync_status = null;
                                                    mic_sync_status = new boolean[]{false, false, false, false, false, false, false, false, false, false};
                                                    if (rtmChannelMembers != null) {
                                                        // The same member plus robot formula as
                                                        // onMemberCountUpdated. A null list counts as zero
                                                        // members.
                                                        roomModel.setOnline(rtmChannelMembers.size() + roomModel.getRobot_num());
                                                        tvOnline.setText("" + roomModel.getOnline());
                                                    } else {
                                                        roomModel.setOnline(roomModel.getRobot_num());
                                                        tvOnline.setText("" + roomModel.getOnline());
                                                    }
                                                    LogUtil.e("xxx", "打印房间用户列表：" + BaseJson.toJson(rtmChannelMembers));
                                                    // More than one member means someone besides this
                                                    // user can answer a seat request. Otherwise the user
                                                    // is alone, so there is nothing to wait for: mics
                                                    // are unlocked at once and the delayed unlock is
                                                    // cancelled so it cannot fire later.
                                                    if (rtmChannelMembers != null && rtmChannelMembers.size() > 1) {
                                                        for (int k = 0; k < rtmChannelMembers.size(); k++) {
                                                            if (rtmChannelMembers.get(k).getUserId().equals(master_id)) {
                                                            }
                                                        }
                                                        //挑选需要的人，向其发送获取麦位信息的请求
                                                        if (mContext.getConfig().getMic_sync_mode() > 0) {

                                                            List<String> users = new ArrayList<>();
                                                            // Pull mode asks at most getMic_sync_mode() other
                                                            // members for the seat state. With mode 3 and 10
                                                            // members (9 others), only the first 3 non-self
                                                            // members in list order are asked. With mode 3 and 3
                                                            // members (2 others), the else branch asks both. The
                                                            // loop below always stops, because more than mode
                                                            // others exist.
                                                            if (rtmChannelMembers.size() - 1 > mContext.getConfig().getMic_sync_mode()) {
                                                                boolean is_not_need = true;
                                                                for (int k = 0; is_not_need; k++) {
                                                                    if (!rtmChannelMembers.get(k).getUserId().equals(mContext.getSafeUser().getWowo_id())) {
                                                                        users.add(rtmChannelMembers.get(k).getUserId());
                                                                    }
                                                                    if (users.size() >= mContext.getConfig().getMic_sync_mode()) {
                                                                        is_not_need = false;
                                                                    }
                                                                }
                                                            } else {
                                                                for (int k = 0; k < rtmChannelMembers.size(); k++) {
                                                                    if (!rtmChannelMembers.get(k).getUserId().equals(mContext.getSafeUser().getWowo_id())) {
                                                                        users.add(rtmChannelMembers.get(k).getUserId());
                                                                    }
                                                                }
                                                            }

                                                            for (int i = 0; i < users.size(); i++) {
                                                                LogUtil.e("xxx", "发送获取麦位信息请求");
                                                                UserModel userModel = new UserModel();
                                                                userModel.setWowo_id(users.get(i));
                                                                LogUtil.e("xxx", "要去请求的WOWOID===" + users.get(i));
                                                                String mic_json = BaseJson.toJson(RoomMsgUtil.PushTellMeMicPlaceInfo(mContext.getSafeUser(), userModel, room_id));
                                                                sendPeerMessage(userModel.getWowo_id(), mic_json);
                                                            }
                                                        }
                                                    } else {
                                                        LogUtil.e("xxx", "房间里就你一个人，不用同步");
                                                        is_can_mic = true;
                                                        try {
                                                            if (micPostDelayedCanRunHandler != null) {
                                                                micPostDelayedCanRunHandler.removeCallbacks(micPostDelayedCanRunRunnable);
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        if (mContext.getSafeUser().getWowo_id().equals(master_id)) {//============房主
                                                        }
                                                    }
                                                    if (!isReLogin) {
                                                        InitUI();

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

                                // On failure the online count is not refreshed, no seat sync is
                                // started and InitUI does not run.
                                @Override
                                public void onFailure(ErrorInfo errorInfo) {

                                }
                            });
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                LogUtil.e("xxx", "RTM加入频道失败，尝试重新加入");
                // Same immediate, unbounded retry as login.
                DG_JoinChannel();
            }
        });
    }

    /**
     * 设置输入字数
     */
    private void setTextNumUtil() {
        // The send button looks active only when at least one character has been typed.
        if (input_now_num > 0) {
            tvSend.setBackgroundResource(R.drawable.chatroom_bottom_but_ic_send);
        } else {
            tvSend.setBackgroundResource(R.drawable.chatroom_bottom_but_ic_send_front);
        }
        tvNumAll.setText("/" + input_all_num);
        tvNumNow.setText("" + input_now_num);
        // The count turns red only past the limit. With a limit of 60, 60 stays grey and 61 is
        // red.
        if (input_now_num > input_all_num) {
            tvNumNow.setTextColor(0xFFFF4F4F);
        } else {
            tvNumNow.setTextColor(0xFFD6D6D6);
        }
    }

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
                    startHttp("POST" ,InterfaceAddress.URL_BOSS_RULE,params,INT_BOSS_RULE);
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

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int type, String body) throws IOException {
                switch (type) {
                    case URL_USER_COMING_REQUEST:
                        return JSON.parseObject(body, new TypeReference<ApiStringResponse>() {});
                    case URL_SET_ADMIN_REQUEST:
                        return JSON.parseObject(body, new TypeReference<ApiStringResponse>() {});
                    case URL_GET_USER_ELATION_REQUEST:
                        return JSON.parseObject(body, new TypeReference<ApiListResponse<UserModel>>() {});
                    case URL_GET_HOT_REQUEST:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<HotAndRankModel>>() {});
                    case URL_GET_GIFT_LIST_REQUEST:
                        return JSON.parseObject(body, new TypeReference<ApiListResponse<GiftModel>>() {});
                    case URL_SET_ROOM_INFO_REQUEST:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<RoomModel>>() {});
                    case INT_MIC_UP:
                        // Returned without parsing. No success case handles this type, and its
                        // failure is ignored.
                        return body;
                    case INT_BOSS_RULE:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<SeatRuleModel>>() {});
                    case URL_SIGN_IN:
                    case URL_CLOSE_ROOM_ALL:
                        return JSON.parseObject(body, new TypeReference<ApiStringResponse>() {});
                    case INT_GAME_TEN:
                        return JSON.parseObject(body, new TypeReference<ApiListResponse<GameTenAllModel>>() {});
                    case INT_GAME_TEN_END:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<GameTenResultModel>>() {});
                    case INT_GAME_PLATE_RULE:
                    case INT_BOX_RULE:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<PlateStartModel>>() {});
                    case INT_GAME_HELP:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<GameHelpModel>>() {});

                    //新版转盘、新版福袋接口
                    case INT_TURN_INVITE:
                    case INT_TURN_AGREE:
                    case INT_BOX_START:
                    case INT_BOX_AGREE:
                    case INT_BOX_OPEN:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<BoxResultModel>>() {});
                    case URL_USE_MICFACE_MF_LIST_REQUEST:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<SendGfitModel>>() {});
                    case LOCK_AND_UNLOCK_MIC_REQUEST:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<DefAutoUpMicModel>>() {});
                    case TURN_BOSS_MIC_ONOFF_REQUEST:
                        return JSON.parseObject(body, new TypeReference<ApiStringResponse>() {});
                    case UP_LINEUP_REQUEST:
                        return JSON.parseObject(body, new TypeReference<ApiStringResponse>() {});
                    case URL_TEST_SENT_GIFT:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<SendGfitModel>>() {});
                    case URL_CHECK_ISADMIN_REQUEST:
                        return JSON.parseObject(body, new TypeReference<ApiStringResponse>() {});
                    case URL_SENT_GIFT:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<SendGfitModel>>() {});
                    case CHECK_CAN_UPMIC_REQUEST:
                        return JSON.parseObject(body, new TypeReference<ApiStringResponse>() {});
                    case DOWNMIC_REQUEST:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<DefAutoUpMicModel>>() {});
                    case Be_DOWNMIC_REQUEST:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<DefAutoUpMicModel>>() {});
                    case DOWNMIC_Exit_REQUEST:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<DefAutoUpMicModel>>() {});
                    case CHECK_CAN_AUTO_UPMIC_REQUEST:
                        return JSON.parseObject(body, new TypeReference<ApiStringResponse>() {});
                    case URL_SET_ROOM_BLACK_REQUEST:
                        return JSON.parseObject(body, new TypeReference<ApiStringResponse>() {});
                    case URL_CHECK_MSG_REQUEST:
                        return JSON.parseObject(body, new TypeReference<ApiStringResponse>() {});
                    case GET_MIC_LOCK_INFO:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<LockMicInfoModel>>() {});
                    case CANCEL_LINEUP_REQUEST:
                        return JSON.parseObject(body, new TypeReference<ApiStringResponse>() {});
                    case URL_GET_USER_ID:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<UserModel>>() {});
                    case CHECK_CAN_UP_BAO_MIC_REQUEST:
                        return JSON.parseObject(body, new TypeReference<ApiStringResponse>() {});
                    case URL_GET_ROOM_ROBOT:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<GetRoomRobotModel>>() {});
                    //弹幕
                    case URL_CHECK_DANMAKU_REQUEST:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<DanmakuModel>>() {});
                }
                return null;

            }

            @Override
            public void onSuccessCallback(int type, Object result) {
                // Replies that arrive after the activity has started finishing are dropped, so no
                // toast or dialog is raised on a closing window. onFailureCallback has no such
                // check.
                if (mContext.isFinishing()) {
                    return;
                }
                switch (type) {
                    case URL_USER_COMING_REQUEST:
                        ApiStringResponse comingResponse = (ApiStringResponse) result;
                        if (comingResponse != null && comingResponse.isSuccessed()) {
                            LogUtil.e("xxx", "用户加入离开房间接口调用成功");
                        }
                        break;
                    //设置管理员
                    case URL_SET_ADMIN_REQUEST:
                        ApiStringResponse setAdminResponse = (ApiStringResponse) result;
                        if (setAdminResponse != null && setAdminResponse.isSuccessed()) {
                            // Admin ids are applied locally first. The same result string is then
                            // broadcast so other members update too.
                            initAdminIds(setAdminResponse.getResult());
                            String a1 = BaseJson.toJson(RoomMsgUtil.PushAllSetAdmin(setAdminResponse.getResult()));
                            sendChannelMessage(a1);
                        } else {
                            if (setAdminResponse != null)
                                showToast(mContext.getStrRes(R.string.shezhishibai_92aa36edce7f42b69f2bc37ce06887fa) + setAdminResponse.getMsg());
                        }
                        break;
                    case URL_GET_USER_ELATION_REQUEST:
                        ApiListResponse<UserModel> elationResponse = (ApiListResponse<UserModel>) result;
                        if (result == null) {
                            showToast(mContext.getStrRes(R.string.fuwuqifanhuishibai_186ac3004acc2bbd3bfbc6fc1a8774b1));
                        } else {

                            if (elationResponse.isSuccessed()) {
                                List<UserModel> relatedUsers = elationResponse.getResult();
                                // A non-empty list changes nothing. Only an empty list shows
                                // ivGuanzhu.
                                if (relatedUsers != null && relatedUsers.size() > 0) {

                                } else {
                                    ivGuanzhu.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (elationResponse != null)
                                    showToast(mContext.getStrRes(R.string.fuwuqifanhuishibai_454924fd911b3c154a5fc08972aa5b7c) + elationResponse.getMsg());
                            }
                        }
                        break;
                    case URL_GET_HOT_REQUEST:
                        LogUtil.e("test", "获取热度成功");
                        ApiObjResponse<HotAndRankModel> hotResponse = (ApiObjResponse<HotAndRankModel>) result;
                        if (hotResponse != null && hotResponse.isSuccessed()) {
                            //刷新热度
                            try {
                                // The heat value is refreshed in its own try, so a failure here
                                // does not stop the top-three refresh below.
                                roomhot = hotResponse.getResult().getHot();
                                RefreshHotString();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            //刷新Top3
                            rank3Models = hotResponse.getResult().getRank_models();
                            String hotJson = BaseJson.toJson(rank3Models);
                            LogUtil.e("test", "hotJson====" + hotJson);
                            try {
                                // A null or empty list is replaced with an empty one, so the
                                // adapter clears its old top-three entries.
                                if (rank3Models == null || rank3Models.size() <= 0) {
                                    rank3Models = new ArrayList<>();
                                }
                                online5Adapter.setNewData(rank3Models);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            try {
                                // A closed room is detected by the server message containing the
                                // localized room_guanji text. The server message must therefore
                                // use the same language as the app for this branch to run.
                                if (hotResponse.getMsg().indexOf(getStrRes(R.string.room_guanji)) != -1) {
                                    //房间已关闭 直接退出房间
                                    RealExit();
                                    HOkDialog hOkDialog = new HOkDialog(mContext, hotResponse.getMsg(), new DialogOKCallBack() {
                                        @Override
                                        public void onClickOK() {

                                        }

                                        @Override
                                        public void onClickCancel() {

                                        }
                                    });
                                    hOkDialog.show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        break;
                    case URL_GET_GIFT_LIST_REQUEST:
                        ApiListResponse<GiftModel> giftListResponse = (ApiListResponse<GiftModel>) result;
                        if (giftListResponse != null && giftListResponse.isSuccessed()) {
                            // Replaces the cached gift list as a whole. On failure the previous
                            // list is kept.
                            giftModelList = giftListResponse.getResult();
                        } else {
                            if (giftListResponse != null)
                                showToast(giftListResponse.getMsg());
                        }
                        break;
                    case URL_SET_ROOM_INFO_REQUEST:
                        closeLoadingDialog();
                        ApiObjResponse<RoomModel> roomInfoResponse = (ApiObjResponse<RoomModel>) result;
                        if (roomInfoResponse != null && roomInfoResponse.isSuccessed()) {
                            // An empty password in the reply means the room is now unlocked. The
                            // local room model takes the new password before SetRoomInfoOkEvent is
                            // posted.
                            if (StringUtils.isEmpty(roomInfoResponse.getResult().getPassword())) {
                                showToast(getStrRes(R.string.fangjianjiesuochengg));
                            } else {
                                showToast(mContext.getStrRes(R.string.fangjianshangsuochen_be7601f84457335b7ac539fd49d3f90d));
                            }
                            roomModel.setPassword(roomInfoResponse.getResult().getPassword());
                            EventUtil.post(new SetRoomInfoOkEvent(roomModel));
                        } else {
                            if (roomInfoResponse != null)
                                showToast(roomInfoResponse.getMsg());
                        }
                        break;
                    //获取麦位规则
                    case INT_BOSS_RULE:
                        ApiObjResponse<SeatRuleModel> seatRuleModelApiObjResponse = (ApiObjResponse<SeatRuleModel>) result;
                        if (seatRuleModelApiObjResponse != null && seatRuleModelApiObjResponse.isSuccessed() && seatRuleModelApiObjResponse.getResult() != null) {
                            SeatRuleModel seatRuleModel = seatRuleModelApiObjResponse.getResult();

                            try {
                                // English text is the default. Arabic replaces it only when the
                                // app language is Arabic, so every other language sees English.
                                SeatGradeModel seatGradeModel = seatRuleModel.getEn();
                                if (LanguageUtil.languageIsAr()) {
                                    seatGradeModel = seatRuleModel.getAr();
                                }
                                HSeatHelpDialog hSeatHelpDialog = new HSeatHelpDialog(mContext);
                                hSeatHelpDialog.setModel(seatGradeModel);
                                hSeatHelpDialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            if (seatRuleModelApiObjResponse != null)
                                showToast(seatRuleModelApiObjResponse.getMsg());
                            else
                                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
                        }

                        break;
                    case URL_SIGN_IN:
                        ApiStringResponse signInResponse = (ApiStringResponse) result;
                        if (signInResponse != null && signInResponse.isSuccessed()) {
                            try {
                                // The local sign info is set to signed before the reward dialog is
                                // shown with it. The sign-in row is hidden and its timer stopped
                                // even when there was no sign info to update.
                                if (roomModel != null && roomModel.getSign_info() != null) {
                                    RoomSignModel signModel = roomModel.getSign_info();
                                    signModel.setIs_sign(1);
                                    roomModel.setSign_info(signModel);
                                    //领取奖励以后弹出奖励弹框
                                    HNoviceOverDialog hNoviceOverDialog = new HNoviceOverDialog(mContext);
                                    hNoviceOverDialog.setSign_info(signModel);
                                    hNoviceOverDialog.show();
                                }
                                rlDay.setVisibility(View.GONE);
                                // cancel stops future runs, and purge then removes the cancelled
                                // tasks from the timer's queue.
                                if (mSignTimer != null) {
                                    mSignTimer.cancel();
                                    mSignTimer.purge();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (signInResponse != null)
                                showToast(signInResponse.getMsg());
                            else
                                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
                        }

                        break;
                    //玩法列表
                    case INT_GAME_TEN:
                        ApiListResponse<GameTenAllModel> gameTenResponse = (ApiListResponse<GameTenAllModel>) result;
                        // The game list must have exactly three entries. Any other size falls into
                        // the else branch and shows the response message, even when the call
                        // succeeded.
                        if (gameTenResponse != null && gameTenResponse.isSuccessed() && gameTenResponse.getResult() != null && gameTenResponse.getResult().size() == 3) {
                            try {
                                List<GameTenAllModel> models = gameTenResponse.getResult();
                                HGameTenDialog hGameTenDialog = new HGameTenDialog(mContext);
                                hGameTenDialog.setModels(models);
                                hGameTenDialog.setCallBack(new GameTenCallBack() {
                                    @Override
                                    public void start(String type) {
                                        // Starting only sets gameTenType to "end" locally. The
                                        // stop callback hands the type and coin value to
                                        // endGameTen.
                                        gameTenType = "end";
                                    }

                                    @Override
                                    public void stop(String type, String need_coid) {
                                        endGameTen(type, need_coid);
                                    }

                                    @Override
                                    public void help() {
                                        gameHelp("ten");
                                    }
                                });
                                hGameTenDialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (gameTenResponse != null)
                                showToast(gameTenResponse.getMsg());
                            else
                                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
                        }
                        break;
                    //十个数游戏结束解析
                    case INT_GAME_TEN_END:
                        ApiObjResponse<GameTenResultModel> gameTenEndResponse = (ApiObjResponse<GameTenResultModel>) result;
                        if (gameTenEndResponse != null && gameTenEndResponse.isSuccessed() && gameTenEndResponse.getResult() != null) {
                            try {
                                GameTenResultModel tenResultModel = gameTenEndResponse.getResult();
                                // win_coin is the value the result dialog and the room push
                                // receive as need_coid.
                                String need_coid = tenResultModel.getWin_coin();
                                Double now_second = tenResultModel.getNow_second();

                                //刷新钱包（金币、钻石）
                                UserModel tenUser = mContext.getSafeUser();
                                tenUser.setDiamond_num(tenResultModel.getDiamond_num());
                                tenUser.setCoin_num(tenResultModel.getCoin_num());
                                mContext.setUser(tenUser);
                                EventUtil.post(new RefreshBalanceEvent());

                                //show_msg 为 1 时在房间里展示结果
                                if ("1".equals(tenResultModel.getShow_msg())) {
                                    String msg2 = BaseJson.toJson(RoomMsgUtil.pushGameTen(mContext.getSafeUser().getNickname(), need_coid));
                                    sendChannelMessage(msg2);
                                }
                                HGameTenResultDialog hGameTenResultDialog = new HGameTenResultDialog(mContext);
                                hGameTenResultDialog.setNeed_coid(need_coid);
                                hGameTenResultDialog.setNow_second(now_second);
                                hGameTenResultDialog.setCallBack(new GameTenCallBack() {
                                    @Override
                                    public void start(String type) {

                                    }

                                    @Override
                                    public void stop(String type, String need_coid) {

                                    }

                                    @Override
                                    public void help() {
                                        gameHelp("ten");
                                    }
                                });
                                hGameTenResultDialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (gameTenEndResponse != null)
                                showToast(gameTenEndResponse.getMsg());
                            else
                                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
                        }
                        break;
                    //转盘和骰子开始
                    case INT_GAME_PLATE_RULE:
                        ApiObjResponse<PlateStartModel> plateRuleResponse = (ApiObjResponse<PlateStartModel>) result;
                        if (plateRuleResponse != null && plateRuleResponse.isSuccessed() && plateRuleResponse.getResult() != null) {
                            try {
                                PlateStartModel plateStartModel = plateRuleResponse.getResult();
                                if (plateStartModel != null) {
                                    // game_type picks the start dialog. "TurnNew" and "dice" send
                                    // the player's choice straight over MQTT with money_type "2".
                                    // "TurnNew1_9" goes through turnInvite with "2". Any other
                                    // game_type shows nothing.
                                    if ("TurnNew".equals(plateStartModel.getGame_type())) {
                                        /*****转盘储蓄罐*/
                                        HPlateStartDialog hPlateStartDialog = new HPlateStartDialog(mContext);
                                        hPlateStartDialog.setModel(plateStartModel);
                                        hPlateStartDialog.setCallBack(new PlateStartCallBack() {
                                            @Override
                                            public void select(String coin_num_need, String people_num) {
                                                PlateSendModel plateSendModel = new PlateSendModel();
                                                plateSendModel.setCoin_num_need(coin_num_need);
                                                plateSendModel.setPeople_num(people_num);
                                                plateSendModel.setPk_fa_wowoid(mContext.getSafeUser().getWowo_id());
                                                plateSendModel.setMsg_type(2079);
                                                plateSendModel.setGame_type("TurnNew");
                                                plateSendModel.setMoney_type("2");

                                                SendServiceMqttMsg(plateSendModel);
                                            }

                                            @Override
                                            public void help() {
                                                gameHelp("TurnNew");
                                            }

                                            @Override
                                            public void rank() {
                                                try {
                                                    HPlateRankDialog hPlateRankDialog = new HPlateRankDialog(mContext);
                                                    hPlateRankDialog.setRoomid(room_id);
                                                    hPlateRankDialog.show();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                        hPlateStartDialog.show();
                                    } else if ("dice".equals(plateStartModel.getGame_type())) {
                                        /*****骰子储蓄罐*/
                                        HDiceStartDialog hDiceStartDialog = new HDiceStartDialog(mContext);
                                        hDiceStartDialog.setModel(plateStartModel);
                                        hDiceStartDialog.setCallBack(new PlateStartCallBack() {
                                            @Override
                                            public void select(String coin_num_need, String people_num) {
                                                DiceSendModel diceSendModel = new DiceSendModel();
                                                diceSendModel.setCoin_num_need(coin_num_need);
                                                diceSendModel.setPeople_num(people_num);
                                                diceSendModel.setPk_fa_wowoid(mContext.getSafeUser().getWowo_id());
                                                diceSendModel.setMsg_type(2090);
                                                diceSendModel.setGame_type("dice");
                                                diceSendModel.setMoney_type("2");

                                                SendServiceMqttMsg(diceSendModel);
                                            }

                                            @Override
                                            public void help() {
                                                gameHelp("dice");
                                            }

                                            @Override
                                            public void rank() {
                                                try {
                                                    HDiceHistoryDialog hDiceHistoryDialog = new HDiceHistoryDialog(mContext);
                                                    hDiceHistoryDialog.setRoomid(room_id);
                                                    hDiceHistoryDialog.show();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                        hDiceStartDialog.show();
                                    } else if ("TurnNew1_9".equals(plateStartModel.getGame_type())) {
                                        /*****新的转盘储蓄罐*/
                                        TurnStartDialog turnStartDialog = new TurnStartDialog(mContext);
                                        turnStartDialog.setModel(plateStartModel);
                                        turnStartDialog.setCallBack(new PlateStartCallBack() {
                                            @Override
                                            public void select(String coin_num_need, String people_num) {
                                                turnInvite(coin_num_need, people_num, "2");
                                            }

                                            @Override
                                            public void help() {
                                                gameHelp("TurnNew1_9");
                                            }

                                            @Override
                                            public void rank() {

                                            }
                                        });
                                        turnStartDialog.show();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (plateRuleResponse != null)
                                showToast(plateRuleResponse.getMsg());
                            else
                                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
                        }
                        break;
                    //玩法介绍
                    case INT_GAME_HELP:
                        ApiObjResponse<GameHelpModel> gameHelpResponse = (ApiObjResponse<GameHelpModel>) result;
                        if (gameHelpResponse != null && gameHelpResponse.isSuccessed() && gameHelpResponse.getResult() != null) {
                            try {
                                GameHelpModel gameHelpModel = gameHelpResponse.getResult();
                                int game_type = -1;
                                // The game type string is mapped to an index first. ten, TurnNew
                                // and dice share HGameTenHelpDialog with show types 1, 2 and 3.
                                // TurnNew1_9 uses TurnHelpDialog with the text only. An unknown
                                // type stays at -1 and shows nothing.
                                switch (gameHelpModel.getGame_type()) {
                                    case "ten":
                                        game_type = 0;
                                        break;
                                    case "TurnNew":
                                        game_type = 1;
                                        break;
                                    case "dice":
                                        game_type = 2;
                                        break;
                                    case "TurnNew1_9":
                                        game_type = 3;
                                        break;

                                }
                                switch (game_type) {
                                    case 0:
                                        HGameTenHelpDialog hGameTenHelpDialog = new HGameTenHelpDialog(mContext);
                                        hGameTenHelpDialog.setGameTitle(LanguageUtil.getLanguageTitle(gameHelpModel));
                                        hGameTenHelpDialog.setGameInfo(LanguageUtil.getLanguageString(gameHelpModel));
                                        hGameTenHelpDialog.setShow_type(1);
                                        hGameTenHelpDialog.show();
                                        break;
                                    case 1:
                                        hGameTenHelpDialog = new HGameTenHelpDialog(mContext);
                                        hGameTenHelpDialog.setGameTitle(LanguageUtil.getLanguageTitle(gameHelpModel));
                                        hGameTenHelpDialog.setGameInfo(LanguageUtil.getLanguageString(gameHelpModel));
                                        hGameTenHelpDialog.setShow_type(2);
                                        hGameTenHelpDialog.show();
                                        break;
                                    case 2:
                                        hGameTenHelpDialog = new HGameTenHelpDialog(mContext);
                                        hGameTenHelpDialog.setGameTitle(LanguageUtil.getLanguageTitle(gameHelpModel));
                                        hGameTenHelpDialog.setGameInfo(LanguageUtil.getLanguageString(gameHelpModel));
                                        hGameTenHelpDialog.setShow_type(3);
                                        hGameTenHelpDialog.show();
                                        break;
                                    case 3:
                                        TurnHelpDialog turnHelpDialog = new TurnHelpDialog(mContext);
                                        turnHelpDialog.setGameInfo(LanguageUtil.getLanguageString(gameHelpModel));
                                        turnHelpDialog.show();
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (gameHelpResponse != null)
                                showToast(gameHelpResponse.getMsg());
                            else
                                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
                        }
                        break;
                    //新版转盘邀请
                    case INT_TURN_INVITE:
                        ApiObjResponse<BoxResultModel> inviteApiObjResponse = (ApiObjResponse<BoxResultModel>) result;
                        if (inviteApiObjResponse != null && inviteApiObjResponse.isSuccessed() && inviteApiObjResponse.getResult() != null) {
                            BoxResultModel boxResultModel = inviteApiObjResponse.getResult();
                            // back_status "1" asks for confirmation. With is_cz "1", OK opens the
                            // coin purchase screen. With is_cz "2", OK resends using the params
                            // the server returned. back_status "2" only shows the server's
                            // localized message, and only when it is not blank. Any other status
                            // shows nothing.
                            if ("1".equals(boxResultModel.getBack_status())) {
                                if ("1".equals(boxResultModel.getIs_cz())) {
                                    //去充值
                                    TurnInfoDialog turnInfoDialog = new TurnInfoDialog(mContext);
                                    turnInfoDialog.setShowType(0);
                                    turnInfoDialog.setInfo(LanguageUtil.getLanguageString(boxResultModel.getPk_invite_msg_lan()));
                                    turnInfoDialog.setStrOk(mContext.getString(R.string.plate_yes));
                                    turnInfoDialog.setStrCancel(mContext.getString(R.string.plate_no));
                                    turnInfoDialog.setParams(boxResultModel.getParams());
                                    turnInfoDialog.setCallBack(new PlateInfoCallBack() {
                                        @Override
                                        public void ok(PlateInfoModel model1) {
                                            try {
                                                //跳转支付金币
                                                Intent intent = new Intent(mContext, HPayCoinActivity.class);
                                                mContext.startActivity(intent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void cancel(PlateInfoModel model1) {
                                        }
                                    });
                                    turnInfoDialog.show();

                                } else if ("2".equals(boxResultModel.getIs_cz())) {
                                    //直接参与
                                    TurnInfoDialog turnInfoDialog = new TurnInfoDialog(mContext);
                                    turnInfoDialog.setShowType(0);
                                    turnInfoDialog.setInfo(LanguageUtil.getLanguageString(boxResultModel.getPk_invite_msg_lan()));
                                    turnInfoDialog.setStrOk(mContext.getString(R.string.plate_yes));
                                    turnInfoDialog.setStrCancel(mContext.getString(R.string.plate_no));
                                    turnInfoDialog.setParams(boxResultModel.getParams());
                                    turnInfoDialog.setCallBack(new PlateInfoCallBack() {
                                        @Override
                                        public void ok(PlateInfoModel model1) {
                                            try {
                                                if (model1 != null && model1.getParams() != null) {
                                                    PlateSendModel plateSendModel = model1.getParams();
                                                    // The request from the start dialog passes "2" as
                                                    // the last argument. This confirmed retry passes
                                                    // "1", with the coin amount and people count echoed
                                                    // back in params.
                                                    turnInvite(plateSendModel.getCoin_num_need(), plateSendModel.getPeople_num(), "1");
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void cancel(PlateInfoModel model1) {
                                        }
                                    });
                                    turnInfoDialog.show();
                                }
                            } else if ("2".equals(boxResultModel.getBack_status())) {
                                String msg2 = LanguageUtil.getLanguageString(boxResultModel.getPk_invite_msg_lan());
                                if (!StringUtil.isBlank(msg2))
                                    showToast(msg2);
                            }
                        } else {
                            if (inviteApiObjResponse != null)
                                showToast(inviteApiObjResponse.getMsg());
                            else
                                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
                        }
                        break;
                    //新版转盘回复
                    case INT_TURN_AGREE:
                        ApiObjResponse<BoxResultModel> agreeApiObjResponse = (ApiObjResponse<BoxResultModel>) result;
                        if (agreeApiObjResponse != null && agreeApiObjResponse.isSuccessed() && agreeApiObjResponse.getResult() != null) {
                            BoxResultModel boxResultModel = agreeApiObjResponse.getResult();
                            // Same flow as the invite reply, with two differences. The
                            // message-only status here is "4", and the confirmed retry goes
                            // through turnAgree with the agree flag and link id from params.
                            if ("1".equals(boxResultModel.getBack_status())) {
                                if ("1".equals(boxResultModel.getIs_cz())) {
                                    //转盘充值
                                    TurnInfoDialog turnInfoDialog = new TurnInfoDialog(mContext);
                                    turnInfoDialog.setShowType(0);
                                    turnInfoDialog.setInfo(LanguageUtil.getLanguageString(boxResultModel.getPk_invite_msg_lan()));
                                    turnInfoDialog.setStrOk(mContext.getString(R.string.plate_yes));
                                    turnInfoDialog.setStrCancel(mContext.getString(R.string.plate_no));
                                    turnInfoDialog.setParams(boxResultModel.getParams());
                                    turnInfoDialog.setCallBack(new PlateInfoCallBack() {
                                        @Override
                                        public void ok(PlateInfoModel model1) {
                                            try {
                                                //跳转支付金币
                                                Intent intent = new Intent(mContext, HPayCoinActivity.class);
                                                mContext.startActivity(intent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void cancel(PlateInfoModel model1) {
                                        }
                                    });
                                    turnInfoDialog.show();

                                } else if ("2".equals(boxResultModel.getIs_cz())) {
                                    //直接参与
                                    TurnInfoDialog turnInfoDialog = new TurnInfoDialog(mContext);
                                    turnInfoDialog.setShowType(0);
                                    turnInfoDialog.setInfo(LanguageUtil.getLanguageString(boxResultModel.getPk_invite_msg_lan()));
                                    turnInfoDialog.setStrOk(mContext.getString(R.string.plate_yes));
                                    turnInfoDialog.setStrCancel(mContext.getString(R.string.plate_no));
                                    turnInfoDialog.setParams(boxResultModel.getParams());
                                    turnInfoDialog.setCallBack(new PlateInfoCallBack() {
                                        @Override
                                        public void ok(PlateInfoModel model1) {
                                            try {
                                                if (model1 != null && model1.getParams() != null) {
                                                    PlateSendModel plateSendModel = model1.getParams();
                                                    turnAgree(plateSendModel.getPk_is_agree(), plateSendModel.getLinkid(), "1");
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void cancel(PlateInfoModel model1) {
                                        }
                                    });
                                    turnInfoDialog.show();
                                }
                            } else if ("4".equals(boxResultModel.getBack_status())) {
                                String msg2 = LanguageUtil.getLanguageString(boxResultModel.getPk_invite_msg_lan());
                                if (!StringUtil.isBlank(msg2))
                                    showToast(msg2);
                            }
                        } else {
                            if (agreeApiObjResponse != null)
                                showToast(agreeApiObjResponse.getMsg());
                            else
                                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
                        }
                        break;
                    case URL_USE_MICFACE_MF_LIST_REQUEST:
                        try {
                            LogUtil.rd("magicResult");
                            mContext.closeLoadingDialog();
                            ApiObjResponse<SendGfitModel> micFaceResponse = (ApiObjResponse<SendGfitModel>) result;
                            if (micFaceResponse != null && micFaceResponse.isSuccessed()) {
                                // Balances come from the user object inside the result, and then
                                // the result's send_all is broadcast to the room. Everything sits
                                // in one try, so a missing result or user skips both steps.
                                UserModel magicUserModel = micFaceResponse.getResult().getUser();
                                UserModel magicUser = mContext.getSafeUser();
                                magicUser.setDiamond_num(magicUserModel.getDiamond_num());
                                magicUser.setCoin_num(magicUserModel.getCoin_num());
                                mContext.setUser(magicUser);
                                String s_magicMessge = BaseJson.toJson(RoomMsgUtil.sendMagic(micFaceResponse.getResult().getSend_all()));
                                sendChannelMessage(s_magicMessge);
                            } else {
                                try {
                                    showToast(micFaceResponse.getMsg());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    //新版福袋
                    case INT_BOX_RULE:
                        ApiObjResponse<PlateStartModel> StartModelApiObjResponse = (ApiObjResponse<PlateStartModel>) result;
                        if (StartModelApiObjResponse != null && StartModelApiObjResponse.isSuccessed() && StartModelApiObjResponse.getResult() != null) {
                            try {
                                PlateStartModel boxStartModel = StartModelApiObjResponse.getResult();
                                BoxStartDialog boxStartDialog = new BoxStartDialog(mContext);
                                boxStartDialog.setModel(boxStartModel);
                                boxStartDialog.setCallBack(new BoxStartCallBack() {
                                    @Override
                                    public void select(String coin_num_need, String people_num, String flag_num) {
                                        try {
                                            // The first attempt from the start dialog uses
                                            // money_type "2". Its reply comes back to the 800011
                                            // case.
                                            HashMap hashMap = getBaseParams();
                                            hashMap.put("coin_num_need", coin_num_need);
                                            hashMap.put("money_type", "2");
                                            hashMap.put("people_num", people_num);
                                            hashMap.put("flag_num", flag_num);
                                            hashMap.put("game_type", "newFlag");
                                            hashMap.put("pk_fa_wowoid", mContext.getSafeUser().getWowo_id());
                                            hashMap.put("roomid", room_id);

                                            startHttp("POST", InterfaceAddress.URL_BOX_START, hashMap, INT_BOX_START);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                boxStartDialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (StartModelApiObjResponse != null)
                                showToast(StartModelApiObjResponse.getMsg());
                            else
                                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
                        }
                        break;
                    //福袋邀请
                    case INT_BOX_START:
                        ApiObjResponse<BoxResultModel> boxInviteResponse = (ApiObjResponse<BoxResultModel>) result;
                        if (boxInviteResponse != null && boxInviteResponse.isSuccessed() && boxInviteResponse.getResult() != null) {
                            BoxResultModel boxResultModel = boxInviteResponse.getResult();
                            // Follows the turntable invite flow, but uses HPlateInfoDialog with
                            // setNewFlag(true). The confirmed retry repeats the box start request.
                            if ("1".equals(boxResultModel.getBack_status())) {
                                if ("1".equals(boxResultModel.getIs_cz())) {
                                    //去充值
                                    HPlateInfoDialog hPlateInfoDialog = new HPlateInfoDialog(mContext);
                                    hPlateInfoDialog.setShowType(0);
                                    hPlateInfoDialog.setInfo(LanguageUtil.getLanguageString(boxResultModel.getPk_invite_msg_lan()));
                                    hPlateInfoDialog.setStrOk(mContext.getString(R.string.plate_yes));
                                    hPlateInfoDialog.setStrCancel(mContext.getString(R.string.plate_no));
                                    hPlateInfoDialog.setParams(boxResultModel.getParams());
                                    hPlateInfoDialog.setNewFlag(true);
                                    hPlateInfoDialog.setCallBack(new PlateInfoCallBack() {
                                        @Override
                                        public void ok(PlateInfoModel model1) {
                                            try {
                                                //跳转支付金币
                                                Intent intent = new Intent(mContext, HPayCoinActivity.class);
                                                mContext.startActivity(intent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void cancel(PlateInfoModel model1) {
                                        }
                                    });
                                    hPlateInfoDialog.show();

                                } else if ("2".equals(boxResultModel.getIs_cz())) {
                                    //直接参与
                                    HPlateInfoDialog hPlateInfoDialog = new HPlateInfoDialog(mContext);
                                    hPlateInfoDialog.setShowType(0);
                                    hPlateInfoDialog.setInfo(LanguageUtil.getLanguageString(boxResultModel.getPk_invite_msg_lan()));
                                    hPlateInfoDialog.setStrOk(mContext.getString(R.string.plate_yes));
                                    hPlateInfoDialog.setStrCancel(mContext.getString(R.string.plate_no));
                                    hPlateInfoDialog.setParams(boxResultModel.getParams());
                                    hPlateInfoDialog.setNewFlag(true);
                                    hPlateInfoDialog.setCallBack(new PlateInfoCallBack() {
                                        @Override
                                        public void ok(PlateInfoModel model1) {
                                            try {
                                                if (model1 != null && model1.getParams() != null) {
                                                    PlateSendModel plateSendModel = model1.getParams();
                                                    HashMap hashMap = getBaseParams();
                                                    hashMap.put("coin_num_need", plateSendModel.getCoin_num_need());
                                                    // The confirmed retry repeats the start request with
                                                    // money_type "1" and the values the server echoed
                                                    // back. It is routed to 800011 again, so the server
                                                    // can answer with another prompt.
                                                    hashMap.put("money_type", "1");
                                                    hashMap.put("people_num", plateSendModel.getPeople_num());
                                                    hashMap.put("flag_num", plateSendModel.getFlag_num());
                                                    hashMap.put("game_type", "newFlag");
                                                    hashMap.put("pk_fa_wowoid", mContext.getSafeUser().getWowo_id());
                                                    hashMap.put("roomid", room_id);

                                                    startHttp("POST", InterfaceAddress.URL_BOX_START, hashMap, INT_BOX_START);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void cancel(PlateInfoModel model1) {
                                        }
                                    });
                                    hPlateInfoDialog.show();
                                }
                            } else if ("2".equals(boxResultModel.getBack_status())) {
                                String msg2 = LanguageUtil.getLanguageString(boxResultModel.getPk_invite_msg_lan());
                                if (!StringUtil.isBlank(msg2))
                                    showToast(msg2);
                            }
                        } else {
                            if (boxInviteResponse != null)
                                showToast(boxInviteResponse.getMsg());
                            else
                                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
                        }
                        break;
                    //福袋回复
                    case INT_BOX_AGREE:
                        ApiObjResponse<BoxResultModel> boxAgreeResponse = (ApiObjResponse<BoxResultModel>) result;
                        if (boxAgreeResponse != null && boxAgreeResponse.isSuccessed() && boxAgreeResponse.getResult() != null) {
                            BoxResultModel boxResultModel = boxAgreeResponse.getResult();
                            if ("1".equals(boxResultModel.getBack_status())) {
                                if ("1".equals(boxResultModel.getIs_cz())) {
                                    //去充值
                                    HPlateInfoDialog hPlateInfoDialog = new HPlateInfoDialog(mContext);
                                    hPlateInfoDialog.setShowType(0);
                                    hPlateInfoDialog.setInfo(LanguageUtil.getLanguageString(boxResultModel.getPk_invite_msg_lan()));
                                    hPlateInfoDialog.setStrOk(mContext.getString(R.string.plate_yes));
                                    hPlateInfoDialog.setStrCancel(mContext.getString(R.string.plate_no));
                                    hPlateInfoDialog.setParams(boxResultModel.getParams());
                                    hPlateInfoDialog.setNewFlag(true);
                                    hPlateInfoDialog.setCallBack(new PlateInfoCallBack() {
                                        @Override
                                        public void ok(PlateInfoModel model1) {
                                            try {
                                                //跳转支付金币
                                                Intent intent = new Intent(mContext, HPayCoinActivity.class);
                                                mContext.startActivity(intent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void cancel(PlateInfoModel model1) {
                                        }
                                    });
                                    hPlateInfoDialog.show();

                                } else if ("2".equals(boxResultModel.getIs_cz())) {
                                    //直接参与
                                    HPlateInfoDialog hPlateInfoDialog = new HPlateInfoDialog(mContext);
                                    hPlateInfoDialog.setShowType(0);
                                    hPlateInfoDialog.setInfo(LanguageUtil.getLanguageString(boxResultModel.getPk_invite_msg_lan()));
                                    hPlateInfoDialog.setStrOk(mContext.getString(R.string.plate_yes));
                                    hPlateInfoDialog.setStrCancel(mContext.getString(R.string.plate_no));
                                    hPlateInfoDialog.setParams(boxResultModel.getParams());
                                    hPlateInfoDialog.setNewFlag(true);
                                    hPlateInfoDialog.setCallBack(new PlateInfoCallBack() {
                                        @Override
                                        public void ok(PlateInfoModel model1) {
                                            try {
                                                if (model1 != null && model1.getParams() != null) {
                                                    HashMap hashMap = getBaseParams();
                                                    // The confirmed agree is sent with money_type "1",
                                                    // plus the link id and agree flag from params. Its
                                                    // reply is routed back to this same 800012 case.
                                                    hashMap.put("money_type", "1");
                                                    hashMap.put("game_type", "newFlag");
                                                    hashMap.put("send_wowoid", mContext.getSafeUser().getWowo_id());
                                                    hashMap.put("roomid", room_id);
                                                    if (model1 != null && model1.getParams() != null) {
                                                        PlateSendModel plateSendModel = model1.getParams();
                                                        hashMap.put("linkid", plateSendModel.getLinkid());
                                                        hashMap.put("pk_is_agree", plateSendModel.getPk_is_agree());
                                                    }

                                                    startHttp("POST", InterfaceAddress.URL_BOX_AGREE, hashMap, INT_BOX_AGREE);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void cancel(PlateInfoModel model1) {
                                        }
                                    });
                                    hPlateInfoDialog.show();
                                }
                            } else if ("4".equals(boxResultModel.getBack_status())) {
                                String msg2 = LanguageUtil.getLanguageString(boxResultModel.getPk_invite_msg_lan());
                                if (!StringUtil.isBlank(msg2))
                                    showToast(msg2);
                            }
                        } else {
                            if (boxAgreeResponse != null)
                                showToast(boxAgreeResponse.getMsg());
                            else
                                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
                        }
                        break;
                    //福袋打开
                    case INT_BOX_OPEN:
                        ApiObjResponse<BoxResultModel> boxOpenResponse = (ApiObjResponse<BoxResultModel>) result;
                        if (boxOpenResponse != null && boxOpenResponse.isSuccessed() && boxOpenResponse.getResult() != null) {
                            BoxResultModel boxResultModel = boxOpenResponse.getResult();
                            // Only back_status "1" is handled here. Unlike the other box replies,
                            // a message status or a failed response shows nothing.
                            if ("1".equals(boxResultModel.getBack_status())) {
                                if ("1".equals(boxResultModel.getIs_cz())) {
                                    //去充值
                                    HPlateInfoDialog hPlateInfoDialog = new HPlateInfoDialog(mContext);
                                    hPlateInfoDialog.setShowType(0);
                                    hPlateInfoDialog.setInfo(LanguageUtil.getLanguageString(boxResultModel.getPk_invite_msg_lan()));
                                    hPlateInfoDialog.setStrOk(mContext.getString(R.string.plate_yes));
                                    hPlateInfoDialog.setStrCancel(mContext.getString(R.string.plate_no));
                                    hPlateInfoDialog.setParams(boxResultModel.getParams());
                                    hPlateInfoDialog.setNewFlag(true);
                                    hPlateInfoDialog.setCallBack(new PlateInfoCallBack() {
                                        @Override
                                        public void ok(PlateInfoModel model1) {
                                            try {
                                                //跳转支付金币
                                                Intent intent = new Intent(mContext, HPayCoinActivity.class);
                                                mContext.startActivity(intent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void cancel(PlateInfoModel model1) {
                                        }
                                    });
                                    hPlateInfoDialog.show();

                                } else if ("2".equals(boxResultModel.getIs_cz())) {
                                    //直接参与
                                    HPlateInfoDialog hPlateInfoDialog = new HPlateInfoDialog(mContext);
                                    hPlateInfoDialog.setShowType(0);
                                    hPlateInfoDialog.setInfo(LanguageUtil.getLanguageString(boxResultModel.getPk_invite_msg_lan()));
                                    hPlateInfoDialog.setStrOk(mContext.getString(R.string.plate_yes));
                                    hPlateInfoDialog.setStrCancel(mContext.getString(R.string.plate_no));
                                    hPlateInfoDialog.setParams(boxResultModel.getParams());
                                    hPlateInfoDialog.setNewFlag(true);
                                    hPlateInfoDialog.setCallBack(new PlateInfoCallBack() {
                                        @Override
                                        public void ok(PlateInfoModel model1) {
                                            try {
                                                if (model1 != null && model1.getParams() != null) {
                                                    // The confirmed open is sent with money_type "1",
                                                    // plus the link id and box index from params. Its
                                                    // reply lands in this same 800014 case again.
                                                    HashMap hashMap = getBaseParams();
                                                    hashMap.put("money_type", "1");
                                                    hashMap.put("game_type", "newFlag");
                                                    hashMap.put("send_wowoid", mContext.getSafeUser().getWowo_id());
                                                    hashMap.put("roomid", room_id);
                                                    if (model1 != null && model1.getParams() != null) {
                                                        PlateSendModel plateSendModel = model1.getParams();
                                                        hashMap.put("linkid", plateSendModel.getLinkid());
                                                        hashMap.put("index", plateSendModel.getIndex());
                                                    }

                                                    startHttp("POST", InterfaceAddress.URL_BOX_OPEN, hashMap, INT_BOX_OPEN);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void cancel(PlateInfoModel model1) {
                                        }
                                    });
                                    hPlateInfoDialog.show();
                                }
                            }
                        }
                        break;

                    //麦位锁定/解锁
                    case LOCK_AND_UNLOCK_MIC_REQUEST:
                        closeLoadingDialog();
                        ApiObjResponse<DefAutoUpMicModel> lockMicResponse = (ApiObjResponse<DefAutoUpMicModel>) result;
                        if (lockMicResponse != null && lockMicResponse.isSuccessed()) {

                            // -9999 marks a field that could not be read. Both the seat and the
                            // lock type must be present before anything is sent.
                            int micnum = -9999;
                            int lockType = -9999;
                            try {
                                micnum = lockMicResponse.getResult().getMicnum();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                lockType = lockMicResponse.getResult().getType();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (micnum != -9999 && lockType != -9999) {
                                // Type 0 unlocks the seat. The local seat model is updated and
                                // redrawn, and the unlock is broadcast with the full seat model. A
                                // returned user is then pushed onto that seat. Type 1 only
                                // broadcasts the lock by index and does not touch the local seat
                                // model. Any other type does nothing.
                                switch (lockType) {
                                    case 0:
                                        try {
                                            // micnum is used directly as an index into
                                            // micPlaceModelList. Any exception in this block skips
                                            // the broadcast and the redraw together.
                                            micPlaceModelList.get(micnum).setIs_lock(0);
                                            String msg_unlock_mic = BaseJson.toJson(RoomMsgUtil.PUSH_UNLOCK_MIC(micPlaceModelList.get(micnum), micnum));
                                            sendChannelMessage(msg_unlock_mic);
                                            // Only the changed row is redrawn here, while the
                                            // take-off path redraws the whole list.
                                            micPlace8Adapter.notifyItemChanged(micnum);
                                            try {
                                                if (lockMicResponse.getResult().getUserModel() != null) {
                                                    String sendMessge = BaseJson.toJson(RoomMsgUtil.PushAutoUpMic(lockMicResponse.getResult().getUserModel(), lockMicResponse.getResult().getMicnum()));
                                                    sendChannelMessage(sendMessge);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case 1:
                                        String s_like_mic = BaseJson.toJson(RoomMsgUtil.PushLockMic(micnum));
                                        sendChannelMessage(s_like_mic);
                                        break;
                                }

                            } else {
                                showToast(getStrRes(R.string.fuwuduanfanhuishujuy));
                            }
                        } else {
                            if (lockMicResponse != null)
                                showToast(lockMicResponse.getMsg());
                        }

                        break;
                    //老板麦开关
                    case TURN_BOSS_MIC_ONOFF_REQUEST:
                        closeLoadingDialog();
                        ApiStringResponse bossMicResponse = (ApiStringResponse) result;
                        if (bossMicResponse != null && bossMicResponse.isSuccessed()) {
                            // "1" means the boss mic was switched on and "0" means it was switched
                            // off. Each is broadcast to the room. Any other result is reported as
                            // a server error.
                            if (bossMicResponse.getResult() != null && bossMicResponse.getResult().equals("1")) {
                                String msg2 = BaseJson.toJson(RoomMsgUtil.PushBossMicTurnOn());
                                sendChannelMessage(msg2);

                            } else {
                                if (bossMicResponse.getResult() != null && bossMicResponse.getResult().equals("0")) {
                                    String msg2 = BaseJson.toJson(RoomMsgUtil.PushBossMicTurnOff());
                                    sendChannelMessage(msg2);

                                } else {

                                    showToast(mContext.getStrRes(R.string.fuwuduanfanhuiyichan_fb58f723f1b9f9daee965dbcf7fc05dc));
                                }
                            }

                        } else {
                            if (bossMicResponse != null)
                                showToast(bossMicResponse.getMsg());
                            else
                                showToast(mContext.getStrRes(R.string.fuwuduanfanhuiyichan_fb58f723f1b9f9daee965dbcf7fc05dc));
                        }

                        break;
                    case UP_LINEUP_REQUEST:
                        ApiStringResponse upLineupResponse = (ApiStringResponse) result;
                        if (upLineupResponse != null && upLineupResponse.isSuccessed()) {
                            // Both lineup replies broadcast the whole lineup_list, not only the
                            // change. This one redraws before sending, and 17788711 redraws after.
                            RefreshLineUpUI();
                            String msg5 = BaseJson.toJson(RoomMsgUtil.PushLineUpListNew(lineup_list, room_id));
                            sendChannelMessage(msg5);
                        } else {
                            if (upLineupResponse != null)
                                showToast(upLineupResponse.getMsg());
                        }

                        break;
                    case URL_TEST_SENT_GIFT:
                        ApiObjResponse<SendGfitModel> sendGiftResponse = (ApiObjResponse<SendGfitModel>) result;
                        if (sendGiftResponse != null && sendGiftResponse.isSuccessed()) {
                            // A successful send only posts SendGiftEvent with send_all. A failed
                            // response is silent here.
                            EventUtil.post(new SendGiftEvent(sendGiftResponse.getResult().getSend_all()));
                        }
                        break;
                    //有哪些玩法入口
                    case URL_CHECK_ISADMIN_REQUEST:
                        ApiStringResponse isAdminResponse = (ApiStringResponse) result;
                        if (isAdminResponse != null && isAdminResponse.isSuccessed()) {
                            String msg_type = isAdminResponse.getResult();
                            // Only "admin_menu" is handled. Any other result string does nothing.
                            switch (msg_type) {
                                case "admin_menu":
                                    List<BtnInfoModel> listAdmin = new ArrayList<>();
                                    // Button type 14 comes first, and only when admin_show is
                                    // "show" and the current user is the room master. Types 8, 25
                                    // and 17 always follow, in that order.
                                    if (roomModel != null && "show".equals(roomModel.getAdmin_show()) && mContext.getSafeUser().getWowo_id().equals(roomModel.getMasterid())) {
                                        BtnInfoModel btnTurn = new BtnInfoModel("", "", -999, null);
                                        btnTurn.setType(14);
                                        listAdmin.add(btnTurn);
                                    }
                                    BtnInfoModel btnTurn = new BtnInfoModel("", "", -999, null);
                                    btnTurn.setType(8);
                                    listAdmin.add(btnTurn);

                                    BtnInfoModel btnPlate = new BtnInfoModel("", "", -999, null);
                                    btnPlate.setType(25);
                                    listAdmin.add(btnPlate);

                                    BtnInfoModel btnBox = new BtnInfoModel("", "", -999, null);
                                    btnBox.setType(17);
                                    listAdmin.add(btnBox);

                                    HAdminMenuDialog hAdminMenuDialog = new HAdminMenuDialog(mContext, listAdmin);
                                    hAdminMenuDialog.show();
                                    break;
                            }
                        } else {
                            if (isAdminResponse != null)
                                showToast(isAdminResponse.getMsg());
                            else
                                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_0845111d588db9e5cb6dfe78328bb33a));
                        }
                        break;
                    //送礼
                    case URL_SENT_GIFT:

                        try {
                            mContext.closeLoadingDialog();
                            ApiObjResponse<SendGfitModel> sentGiftResponse = (ApiObjResponse<SendGfitModel>) result;
                            // Balances are replaced with those of the result user before send_all
                            // is broadcast to the room.
                            if (result != null && sentGiftResponse.isSuccessed()) {
                                UserModel giftUser = mContext.getSafeUser();
                                giftUser.setDiamond_num(sentGiftResponse.getResult().getUser().getDiamond_num());
                                giftUser.setCoin_num(sentGiftResponse.getResult().getUser().getCoin_num());
                                mContext.setUser(giftUser);
                                String s_giftPush = BaseJson.toJson(RoomMsgUtil.PushSendGift(sentGiftResponse.getResult().getSend_all()));
                                sendChannelMessage(s_giftPush);
                            } else {
                                if (sentGiftResponse != null)
                                    showToast(sentGiftResponse.getMsg());
                                else
                                    showToast(mContext.getStrRes(R.string.songlishibaibingweik_923343411bb878f262ecdd443c91e219));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    //上麦
                    case CHECK_CAN_UPMIC_REQUEST:
                        // The loading flag and dialog are released before the timeout check. A
                        // late reply therefore still frees the way for the next mic request, even
                        // though its result is thrown away.
                        isMicLoading = false;
                        closeLoadingDialog();
                        // Replies that arrive too long after CheckTimeOut are dropped with a
                        // timeout toast. The limit is getUpmic_timeout() in seconds, and
                        // CheckTimeOut is in milliseconds. With a timeout of 10 the limit is 10000
                        // ms, so a reply 12000 ms after CheckTimeOut is discarded and UpMic is
                        // never called. While CheckTimeOut is still 0, the difference is the whole
                        // epoch time, so every reply counts as late. The return leaves
                        // onSuccessCallback entirely, not just the switch.
                        if (System.currentTimeMillis() - CheckTimeOut > mContext.getConfig().getUpmic_timeout() * 1000) {
                            showToast(mContext.getStrRes(R.string.wangluochaoshishangm_9d854564599519c8e50ecfd97515512c));
                            return;
                        }
                        ApiStringResponse canUpMicResponse = (ApiStringResponse) result;
                        if (canUpMicResponse != null && canUpMicResponse.isSuccessed()) {
                            String s = canUpMicResponse.getResult();
                            int num = -9999;
                            try {
                                // The result must be a plain integer seat number. Anything else
                                // leaves -9999 and shows the bad-data toast. A literal "-9999"
                                // from the server is handled the same way.
                                num = Integer.parseInt(s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (num != -9999) {
                                UpMic(num);
                            } else {
                                showToast(getStrRes(R.string.fuwuduanfanhuishujuy));
                            }
                        } else {
                            if (canUpMicResponse != null)
                                showToast(canUpMicResponse.getMsg());
                        }
                        break;
                    //下麦
                    case DOWNMIC_REQUEST:
                        isMicLoading = false;
                        closeLoadingDialog();
                        ApiObjResponse<DefAutoUpMicModel> downMicResponse = (ApiObjResponse<DefAutoUpMicModel>) result;
                        if (downMicResponse != null && downMicResponse.isSuccessed()) {

                            int downMicnum = -9999;
                            int mb_micnum = -9999;
                            try {
                                // Both reads share one try. A failure on getMicnum leaves both
                                // values at -9999. A failure on getMb_micnum leaves only mb_micnum
                                // at -9999. Only downMicnum is checked, and DownMic is given
                                // mb_micnum, the target seat from the server.
                                downMicnum = downMicResponse.getResult().getMicnum();
                                mb_micnum = downMicResponse.getResult().getMb_micnum();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (downMicnum != -9999) {

                                LogUtil.e("test_mic", "JOSN===" + BaseJson.toJson(downMicResponse.getResult().getUserModel()));
                                LogUtil.e("test_mic", "目标麦位号===" + mb_micnum);
                                DownMic(mb_micnum);
                                try {
                                    //收到53消息把这个UserModel塞入lineUpUserList
                                    if (!StringUtils.isEmpty(BaseJson.toJson(downMicResponse.getResult().getUserModel()))) {
                                        LogUtil.e("test_mic", "发53消息");
                                        // This push uses getMicnum() from the result, while
                                        // DownMic above was given mb_micnum.
                                        String sendMessge = BaseJson.toJson(RoomMsgUtil.PushAutoUpMic(downMicResponse.getResult().getUserModel(), downMicResponse.getResult().getMicnum()));
                                        sendChannelMessage(sendMessge);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                showToast(getStrRes(R.string.fuwuduanfanhuishujuy));
                            }
                        } else {
                            if (downMicResponse != null)
                                showToast(downMicResponse.getMsg());
                        }
                        break;
                    //抱人下麦
                    case Be_DOWNMIC_REQUEST:
                        isMicLoading = false;
                        closeLoadingDialog();
                        ApiObjResponse<DefAutoUpMicModel> beDownMicResponse = (ApiObjResponse<DefAutoUpMicModel>) result;
                        if (beDownMicResponse != null && beDownMicResponse.isSuccessed()) {
                            // The removed user is sent a peer message built from the wowo id
                            // alone. The seat is then cleared locally, synced to the channel and
                            // redrawn, in that order.
                            UserModel beDownUser = new UserModel();
                            beDownUser.setWowo_id(BeDownWowoid);
                            String msgTellDown = BaseJson.toJson(RoomMsgUtil.PushTellYouDownMic(beDownUser, room_id));
                            sendPeerMessage(BeDownWowoid, msgTellDown);
                            LogUtil.e("xxx", "麦位NUM==" + BeDownMicnum);
                            micPlaceModelList.get(BeDownMicnum).setIs_null(1);
                            micPlaceModelList.get(BeDownMicnum).setMic_icon("");
                            micPlaceModelList.get(BeDownMicnum).setGift_icon("");
                            micPlaceModelList.get(BeDownMicnum).setIs_leave(false);
                            micPlaceModelList.get(BeDownMicnum).setMic_token(System.currentTimeMillis());
                            String msgSync = BaseJson.toJson(RoomMsgUtil.PushSyncMicPlaceInfo(micPlaceModelList.get(BeDownMicnum), BeDownMicnum));
                            sendChannelMessage(msgSync);
                            micPlace8Adapter.notifyDataSetChanged();
                            try {
                                // When the reply carries a user, the auto-up-mic push for that
                                // user and the returned micnum goes out after the seat sync.
                                if (beDownMicResponse.getResult().getUserModel() != null) {
                                    String sendMessge = BaseJson.toJson(RoomMsgUtil.PushAutoUpMic(beDownMicResponse.getResult().getUserModel(), beDownMicResponse.getResult().getMicnum()));
                                    sendChannelMessage(sendMessge);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (beDownMicResponse != null)
                                showToast(beDownMicResponse.getMsg());
                        }
                        break;
                    //退出房间
                    case DOWNMIC_Exit_REQUEST:
                        ApiObjResponse<DefAutoUpMicModel> exitDownMicResponse = (ApiObjResponse<DefAutoUpMicModel>) result;
                        if (exitDownMicResponse != null && exitDownMicResponse.isSuccessed()) {
                            // On success, ExitRoom gets the user and seat returned by the server.
                            // On failure, both exit overlays are closed: the activity's and this
                            // dialog's.
                            ExitRoom(exitDownMicResponse.getResult().getUserModel(), exitDownMicResponse.getResult().getMicnum());
                        } else {
                            mContext.closeLoadingExitRoomLoading();
                            closeLoadingExitRoomLoading();
                            if (exitDownMicResponse != null)
                                showToast(exitDownMicResponse.getMsg());
                        }

                        break;
                    //排麦
                    case CHECK_CAN_AUTO_UPMIC_REQUEST:
                        isMicLoading = false;
                        closeLoadingDialog();
                        if (System.currentTimeMillis() - CheckTimeOut > mContext.getConfig().getUpmic_timeout() * 1000) {
                            showToast(mContext.getStrRes(R.string.wangluochaoshishangm_9d854564599519c8e50ecfd97515512c));
                            return;
                        }
                        ApiStringResponse autoUpMicResponse = (ApiStringResponse) result;
                        if (autoUpMicResponse != null && autoUpMicResponse.isSuccessed()) {

                            String s = autoUpMicResponse.getResult();
                            int num = -9999;
                            try {
                                num = Integer.parseInt(s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (num != -9999) {
                                // -1 is kept for partial success, so AutoUpMic only receives other
                                // values.
                                if (num == -1) {
                                    //部分成功  -1  需要刷排麦列表
                                    RefreshLineUpUI();

                                } else {
                                    AutoUpMic(num);
                                }
                            } else {
                                showToast(getStrRes(R.string.fuwuduanfanhuishujuy));
                            }
                        } else {
                            if (autoUpMicResponse != null)
                                showToast(autoUpMicResponse.getMsg());
                        }
                        break;
                    //房间黑名单
                    case URL_SET_ROOM_BLACK_REQUEST:
                        mContext.closeLoadingDialog();
                        ApiStringResponse roomBlackResponse = (ApiStringResponse) result;
                        LogUtil.e("test_admin", "设置房间黑名单----result==" + result);
                        if (roomBlackResponse != null && roomBlackResponse.isSuccessed()) {
                            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.shezhichenggong_f6088e4ae24e551baa0f7a697b867695));

                            String s = roomBlackResponse.getResult();
                            // The result carries two values joined by "###". The first two parts
                            // go to GetOutNoWebEvent in that order.
                            String[] split = s.split("###");
                            EventUtil.post(new GetOutNoWebEvent(split[0], split[1]));
                        } else {
                            if (roomBlackResponse != null)
                                showToast(roomBlackResponse.getMsg());
                        }
                        break;
                    case URL_CHECK_MSG_REQUEST:
                        ApiStringResponse speakResponse = (ApiStringResponse) result;
                        if (speakResponse != null && speakResponse.isSuccessed()) {
                            sendToMsg(speakResponse.getResult());
                        } else {
                            if (speakResponse != null)
                                showToast(speakResponse.getMsg());
                        }
                        break;
                    //初始化麦位列表
                    case GET_MIC_LOCK_INFO:
                        ApiObjResponse<LockMicInfoModel> lockInfoResponse = (ApiObjResponse<LockMicInfoModel>) result;
                        if (lockInfoResponse != null && lockInfoResponse.isSuccessed()) {
                            try {
                                LogUtil.e("test_room", "麦位锁定状态===" + lockInfoResponse.getResult());
                                String Split_mic_lock_info_list = lockInfoResponse.getResult().getMic_lock_info_list();
                                // The lock state arrives as one "###"-separated string with one
                                // integer per seat, in seat order. For example, "0###1###0###..."
                                // sets index 1 to locked and the others to unlocked. Exactly the
                                // first mic_all_num entries are read, so the string and
                                // micPlaceModelList must each hold at least that many. A short
                                // list or a non-number ends the loop in the catch. Seats before it
                                // keep their new state, and RefreshLineUpUI is not reached.
                                String[] lock_list = Split_mic_lock_info_list.split("###");
                                for (int i = 0; i < mic_all_num; i++) {
                                    micPlaceModelList.get(i).setIs_lock(Integer.parseInt(lock_list[i]));
                                    micPlace8Adapter.notifyItemChanged(i);
                                }
                                RefreshLineUpUI();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case CANCEL_LINEUP_REQUEST:
                        ApiStringResponse cancelLineupResponse = (ApiStringResponse) result;
                        if (cancelLineupResponse != null && cancelLineupResponse.isSuccessed()) {

                            String msg3 = BaseJson.toJson(RoomMsgUtil.PushLineUpListNew(lineup_list, room_id));
                            sendChannelMessage(msg3);
                            RefreshLineUpUI();

                        } else {
                            if (cancelLineupResponse != null)
                                showToast(cancelLineupResponse.getMsg());
                        }
                        break;
                    case URL_CLOSE_ROOM_ALL:
                        ApiStringResponse dissolveResponse = (ApiStringResponse) result;
                        if (dissolveResponse != null && dissolveResponse.isSuccessed()) {
                            // The localized text itself is sent as the channel message, not a JSON
                            // payload from RoomMsgUtil.
                            sendChannelMessage(getStrRes(R.string.guanlijiesanfangjian));
                        }
                        break;
                    case URL_GET_USER_ID:
                        // Only closes the loading dialog. The returned user is not used.
                        closeLoadingDialog();
                        break;
                    //抱麦
                    case CHECK_CAN_UP_BAO_MIC_REQUEST:
                        isMicLoading = false;
                        closeLoadingDialog();
                        if (System.currentTimeMillis() - CheckTimeOut > mContext.getConfig().getUpmic_timeout() * 1000) {
                            showToast(mContext.getStrRes(R.string.wangluochaoshishangm_9d854564599519c8e50ecfd97515512c));
                            return;
                        }
                        ApiStringResponse baoMicResponse = (ApiStringResponse) result;
                        if (baoMicResponse != null && baoMicResponse.isSuccessed()) {

                            String s = baoMicResponse.getResult();
                            int num = -9999;
                            try {
                                num = Integer.parseInt(s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (num != -9999) {
                                BaoMic(num);
                            } else {
                                showToast(getStrRes(R.string.fuwuduanfanhuishujuy));
                            }

                        } else {
                            if (baoMicResponse != null)
                                showToast(baoMicResponse.getMsg());
                        }
                        break;
                    //房间机器人
                    case URL_GET_ROOM_ROBOT:
                        try {
                            LogUtil.e("房间测试", "URL_GET_ROOM_ROBOT  is OKKKKKK");
                            ApiObjResponse<GetRoomRobotModel> robotResponse = (ApiObjResponse<GetRoomRobotModel>) result;
                            if (robotResponse != null && robotResponse.isSuccessed()) {
                                GetRoomRobotModel robotModel = robotResponse.getResult();
                                // Only the room master announces robot departures and arrivals.
                                // Other members receiving this reply send nothing.
                                if (mContext.getSafeUser().getWowo_id().equals(master_id)) {
                                    if (robotModel.getRobot_leave_num() > 0) {
                                        String msgRobotLeave = BaseJson.toJson(RoomMsgUtil.GetRobotLeave(robotModel.getRobot_leave_num()));
                                        sendChannelMessage(msgRobotLeave);
                                    }
                                    if (robotModel.getRobot_list() != null && robotModel.getRobot_list().size() > 0) {
                                        //机器人依次延迟随机秒数进入房间
                                        int delay = 0;
                                        for (int i = 0; i < robotModel.getRobot_list().size(); i++) {
                                            // Delays add up, so robots enter one after another
                                            // rather than all at once. Random steps of 3, 5 and 2
                                            // give entries at 3 s, 8 s and 10 s.
                                            delay += UtilsHelper.generateRandomNum(2, 8);
                                            LogUtil.e("房间测试", "random延迟===" + delay + "   机器人ID==" + robotModel.getRobot_list().get(i).getWowo_id());
                                            // Effectively final copy of the index for the
                                            // Runnable. robotModel is captured as well, and its
                                            // list is read again when the message fires.
                                            int finalI = i;
                                            // Posting on vTitleBar runs each message on the main
                                            // thread. The delay is in seconds, so it is multiplied
                                            // by 1000 to get milliseconds.
                                            vTitleBar.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Mastership is checked again when each delayed
                                                    // message fires. Nothing is sent if the current user
                                                    // is no longer master_id by then.
                                                    if (mContext.getSafeUser().getWowo_id().equals(master_id)) {
                                                        String msgRobotComing = BaseJson.toJson(RoomMsgUtil.GetRobotMsgBean_Coming(robotModel.getRobot_list().get(finalI)));
                                                        sendChannelMessage(msgRobotComing);
                                                    }
                                                }
                                            }, delay * 1000);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    //弹幕
                    case URL_CHECK_DANMAKU_REQUEST:

                        ApiObjResponse<DanmakuModel> danmakuResponse = (ApiObjResponse<DanmakuModel>) result;
                        // A null result does nothing. A failed response shows its message.
                        if (result == null) {
                        } else {
                            if (danmakuResponse.isSuccessed() && danmakuResponse.getResult() != null) {

                                DanmakuModel danmakuModel = danmakuResponse.getResult();
                                // money_type "1" means diamonds are short, and OK opens the coin
                                // purchase screen. "2" offers to resend the same content through
                                // CheckMsgDanmaku with "1". Anything else is a sent danmaku:
                                // balances are updated first, and then the content and returned
                                // icon go to sendToDanmakuMsg.
                                if ("1".equals(danmakuModel.getMoney_type())) {
                                    //钻石不足
                                    SingleInfoCallBack callBack =
                                            new SingleInfoCallBack() {
                                                @Override
                                                public void infoOk(InfoCallBackModel infoCallBackModel) {
                                                    Intent intent = new Intent(mContext, HPayCoinActivity.class);
                                                    mContext.startActivity(intent);
                                                }

                                                @Override
                                                public void infoCancel() {

                                                }

                                                @Override
                                                public void infoRemind() {

                                                }
                                            };
                                    SingleInfoDialog singleInfoDialog = new SingleInfoDialog(mContext);
                                    singleInfoDialog.setShowType(0);
                                    singleInfoDialog.setInfo(mContext.getString(R.string.nidezuanshiyuebuzu7));
                                    singleInfoDialog.setOkStr(mContext.getString(R.string.plate_pay));
                                    singleInfoDialog.setCallBack(callBack);
                                    singleInfoDialog.show();
                                } else if ("2".equals(danmakuModel.getMoney_type())) {
                                    String contentStr = danmakuModel.getContent();
                                    SingleInfoCallBack callBack =
                                            new SingleInfoCallBack() {
                                                @Override
                                                public void infoOk(InfoCallBackModel infoCallBackModel) {
                                                    CheckMsgDanmaku(contentStr, "1");
                                                }

                                                @Override
                                                public void infoCancel() {

                                                }

                                                @Override
                                                public void infoRemind() {

                                                }
                                            };
                                    SingleInfoDialog singleInfoDialog = new SingleInfoDialog(mContext);
                                    singleInfoDialog.setShowType(1);
                                    singleInfoDialog.setInfo(mContext.getString(R.string.gold_diamond_no));
                                    singleInfoDialog.setOkStr(mContext.getString(R.string.single_again));
                                    singleInfoDialog.setCancelStr(mContext.getString(R.string.single_refuse));
                                    singleInfoDialog.setCallBack(callBack);
                                    singleInfoDialog.show();
                                } else {
                                    UserModel danmakuUser = mContext.getSafeUser();
                                    danmakuUser.setDiamond_num(danmakuModel.getDiamond_num());
                                    danmakuUser.setCoin_num(danmakuModel.getCoin_num());
                                    mContext.setUser(danmakuUser);

                                    sendToDanmakuMsg(danmakuModel.getContent(), danmakuResponse.getResult().getIcon_url());
                                }

                            } else {
                                showToast(danmakuResponse.getMsg());
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailureCallback(int type, int errorCode, Exception e) {
                // 20008, 20009, 700002, 110119120 and 200876851 fail silently. Gift sending shows
                // its own failure message. Every other type closes the loading dialog and shows
                // the generic network failure toast.
                switch (type) {
                    case URL_GET_HOT_REQUEST:
                    case URL_GET_GIFT_LIST_REQUEST:
                    case INT_MIC_UP:
                    case URL_SEND_ROOM_MSG_EVENT:
                    case URL_GET_ROOM_ROBOT:
                        break;
                    case URL_SENT_GIFT:
                        showToast(getStrRes(R.string.main_fail_send_gift));
                        break;
                    default:
                        closeLoadingDialog();
                        showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));

                        break;
                }
            }
        };
    }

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
        startHttp("POST", InterfaceAddress.URL_UP_LINEUP, map, UP_LINEUP_REQUEST);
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
            startHttp("POST", InterfaceAddress.URL_CANCEL_LINEUP, map, CANCEL_LINEUP_REQUEST);
        }
    }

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
        // The dialog covers the whole screen.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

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

    /**
     * Handles being taken off the mic. Does nothing when the user is not seated (mic identity -1).
     * Unlike DownMicNoChannelMsg, it leaves the seat entry in micPlaceModelList as it is and only
     * resets the role, the controls and the music.
     */
    public void BeDownMic() {
        LogUtil.e("xxx", "接收到下麦动作");
        try {
            if (mContext.getSafeUser().getMic_identity() != -1) {
                //退到听众
                MicClientRole = 2;
                mRtcEngine.setClientRole(MicClientRole);
                // -1 is the off-mic value every seat check in this class tests. setUser stores the
                // changed user back so later reads see it.
                mContext.getSafeUser().setMic_identity(-1);
                mContext.setUser(mContext.getSafeUser());
                cbMicOnoff.setVisibility(View.GONE);
                ivFace.setVisibility(View.GONE);
                ivMusic.setVisibility(View.GONE);

                new HOkDialog(mContext, mContext.getStrRes(R.string.ninyibeiyixiamai_8a96ecff1f4cecf596ce2dcde92c26a9)).show();

                // Music is stopped in its own try so a failure here does not skip RefreshLineUpUI
                // and the mic_open reset below.
                try {
                    cz_mp3_status();
                    mRtcEngine.pauseAudioMixing();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                RefreshLineUpUI();
                mic_open = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the user off their seat locally: it clears the seat entry, drops to audience, stops
     * music and shows the network notice. Does nothing when mic identity is already -1.
     */
    public void DownMicNoChannelMsg() {
        LogUtil.e("xxx", "接收到下麦动作");
        try {
            // Every seat update below is indexed by the current mic identity, so it must run
            // before the identity is reset to -1. An identity beyond micPlaceModelList throws at
            // the first get and is caught, leaving nothing changed.
            if (mContext.getSafeUser().getMic_identity() != -1) {
                //将自己从麦位上抹掉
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
                // Stamps the cleared seat with the current time in milliseconds.
                micPlaceModelList.get(mContext.getSafeUser().getMic_identity()).setMic_token(System.currentTimeMillis());
                // Saved here because mic identity becomes -1 below, and notifyItemChanged still
                // needs the old seat index.
                int tmp_micx = mContext.getSafeUser().getMic_identity();

                //退到听众
                MicClientRole = 2;
                mRtcEngine.setClientRole(MicClientRole);
                mContext.getSafeUser().setMic_identity(-1);
                mContext.setUser(mContext.getSafeUser());
                cbMicOnoff.setVisibility(View.GONE);
                ivFace.setVisibility(View.GONE);
                ivMusic.setVisibility(View.GONE);

                micPlace8Adapter.notifyItemChanged(tmp_micx);
                try {
                    cz_mp3_status();
                    mRtcEngine.pauseAudioMixing();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                RefreshLineUpUI();
                mic_open = true;
                // Both callbacks are empty, so the dialog is only a notice.
                new HOkDialog(mContext, getStrRes(R.string.nindewangluoyanchibu), new DialogOKCallBack() {
                    @Override
                    public void onClickOK() {

                    }

                    @Override
                    public void onClickCancel() {

                    }
                }).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置麦位的麦克风状态并通知频道
     */
    public void SetMicPlace(int mic_num, boolean b) {
        // An out-of-range mic_num throws at the first get and is caught, so nothing is updated or
        // sent.
        try {

            // Seat mic_state uses 1 for open and 2 for closed. Each branch also sends its own
            // tracking point.
            if (b) {//麦克风打开
                micPlaceModelList.get(mic_num).setMic_state(1);
                goPoint("room_mic_micOpen");
            } else {//麦克风关闭
                micPlaceModelList.get(mic_num).setMic_state(2);
                goPoint("room_mic_micClose");
            }
            if (micPlace8Adapter != null) {
                micPlace8Adapter.notifyItemChanged(mic_num);
            }
            if (micPlaceModelList != null) {
                // Broadcasts the updated seat together with its index on the room channel.
                sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PUSH_SET_MIC_STATUS(micPlaceModelList.get(mic_num), mic_num)));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 右上角菜单
     */
    public void showBottomDialogRightMenu() {

        HBottomDialog dialog = new HBottomDialog(mContext)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        dialog.addSheetItem(mContext.getStrRes(R.string.zhaojihaoyou_2ffe75b8a8967270cbc8f89dc3cc0387), HBottomDialog.SheetItemColor.Blue, new HBottomDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                //分享
                try {
                    new HShareDialog(mContext, true, roomModel).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.addSheetItem(getStrRes(R.string.jubaofangjian), HBottomDialog.SheetItemColor.Blue,
                new HBottomDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        //房间举报
                        Intent intent = new Intent(mContext, HJuBaoActivity.class);
                        intent.putExtra("towowoid", master_id);//需要知道举报的人是谁
                        mContext.launchActivity(intent);
                    }
                });
        //房主有解散房间
        if ("master".equals(mContext.getSafeUser().getIdentity())) {
            // Only the master gets a confirmation before RealExit; everyone else exits at once.
            dialog.addSheetItem(mContext.getString(R.string.room_close), HBottomDialog.SheetItemColor.Blue, new HBottomDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    new HOkAndCancelDialog(mContext,
                            mContext.getStrRes(R.string.tuichu2fenzhonghoufa_e6ae082e89436a1b665f3baf06ba55a7),
                            new DialogOKCallBack() {
                                @Override
                                public void onClickOK() {
                                    RealExit();
                                }

                                @Override
                                public void onClickCancel() {

                                }
                            }
                    ).show();
                }
            });
        } else {
            dialog.addSheetItem(mContext.getStrRes(R.string.tuichufangjian_687d00fe866bcc3c18e11d87bc2d5fd9), HBottomDialog.SheetItemColor.Blue, new HBottomDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    RealExit();
                }
            });
        }
        dialog.show();

    }

    /**
     * 麦位的弹窗
     */
    public void showBottomDialog(MicPlaceModel micPlaceModel, int micpos) {
        try {
            HBottomDialog dialog = new HBottomDialog(mContext)
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);
            dialog.setCallBack(new OnSheetItemCancelCallBack() {
                @Override
                public void sheetCancel() {
                    //取消操作关闭弹窗埋点
                    goPoint("room_mic_cancel");
                }
            });
            // is_lock 0 means the seat is open, so the item offered is lock (type 1). Any other
            // value offers unlock (type 0).
            if (micPlaceModel.getIs_lock() == 0) {
                dialog.addSheetItem(mContext.getString(R.string.locked), HBottomDialog.SheetItemColor.Blue, new HBottomDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        LockAndUnlockMic(micpos, 1);
                        //锁麦位埋点
                        goPoint("room_mic_lock");
                    }
                });
            } else {
                dialog.addSheetItem(mContext.getString(R.string.unlocked), HBottomDialog.SheetItemColor.Blue, new HBottomDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        //解锁
                        try {
                            LockAndUnlockMic(micpos, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            dialog.addSheetItem(mContext.getString(R.string.baomai), HBottomDialog.SheetItemColor.Blue, new HBottomDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // clickTime is only updated when a click gets through, so taps within 500 ms
                    // of the last accepted one are dropped. For example, an accepted click at 1000
                    // ms blocks clicks until after 1500 ms.
                    if (System.currentTimeMillis() - clickTime > 500) {//两次点击间隔需超过500毫秒
                        //邀请上麦，先获取频道成员列表
                        showLoadingDialog(false);
                        clickTime = System.currentTimeMillis();
                        if (mRtmChannel != null) {
                            // The RTM channel's member ids go to HBaoMicActivity as a JSON list,
                            // along with the seat index and the whole seat list as JSON.
                            mRtmChannel.getMembers(new ResultCallback<List<RtmChannelMember>>() {
                                @Override
                                public void onSuccess(List<RtmChannelMember> responseInfo) {
                                    closeLoadingDialog();
                                    List<String> userId_list = new ArrayList<>();
                                    for (int i = 0; i < responseInfo.size(); i++) {
                                        userId_list.add(responseInfo.get(i).getUserId());
                                    }
                                    String userid_json = BaseJson.toJson(userId_list);
                                    Intent intent = new Intent(mContext, HBaoMicActivity.class);
                                    intent.putExtra("roominfo", roomModel);
                                    intent.putExtra("action", "invite_mic");
                                    intent.putExtra("micnum", micpos);
                                    intent.putExtra("mic_list_info", BaseJson.toJson(micPlaceModelList));
                                    intent.putExtra("userid_list", userid_json);
                                    mContext.launchActivity(intent);
                                }

                                @Override
                                public void onFailure(ErrorInfo errorInfo) {
                                    // On failure the loading dialog is closed and only a toast is
                                    // shown; no screen is opened.
                                    closeLoadingDialog();
                                    showToast(mContext.getStrRes(R.string.dianjitaikuaixiuxiyi_cd733b98d4dc2fe23c261f6b293210eb));
                                }
                            });
                        }
                        //埋点报麦
                        goPoint("room_mic_bao");
                    }
                }
            });

            dialog.addSheetItem(mContext.getString(R.string.shangmai), HBottomDialog.SheetItemColor.Blue, new HBottomDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // Going by mic identity, the same item sends an up request when the user is
                    // off mic (-1), or a down request for this seat when already seated.
                    if (mContext.getSafeUser().getMic_identity() == -1) {
                        //直接进行上麦请求
                        ReadyUpMic(micpos);
                    } else {
                        //下麦请求
                        ReadyDownMic(micpos);
                    }
                    //麦上点击埋点
                    goPoint("room_mic_up");
                }
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //设置房间密码
    private void SetRoomInfo(String changeRoomPsd) {
        showLoadingDialog(false);
        HashMap params = getBaseParams();
        params.put("room_id", roomModel.getRoom_id());
        params.put("password", changeRoomPsd);
        // The last number tags this request. Every request in this class passes its own distinct
        // code.
        startHttp("POST", InterfaceAddress.URL_SET_ROOM_INFO_NEW, params, URL_SET_ROOM_INFO_REQUEST);
    }


    /**
     * 检查管理员权限
     */
    private void CheckIsAdmin(String locktm) {
        HashMap params = getBaseParams();
        params.put("room_id", roomModel.getRoom_id());
        LogUtil.e("test_admin", "ChatRoomDialog中检查管理员接口：" + "room_id====" + roomModel.getRoom_id());
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        LogUtil.e("test_admin", "ChatRoomDialog中检查管理员接口：" + "wowo_id====" + mContext.getSafeUser().getWowo_id());
        // locktm is sent as the request_code parameter. This call's own code is still 5141255.
        params.put("request_code", locktm + "");
        startHttp("POST", InterfaceAddress.URL_CHECK_ADMIN, params, URL_CHECK_ISADMIN_REQUEST);
    }

    /**
     * 请求检查是否可以自动上麦
     */
    private void checkCanAutoUpMic() {
        try {
            // CheckTimeOut records when the check started, and isMicLoading marks a mic request as
            // pending until it is cleared elsewhere.
            CheckTimeOut = System.currentTimeMillis();
            showLoadingDialog(false);
            isMicLoading = true;
            HashMap params = getBaseParams();
            params.put("wowo_id", mContext.getSafeUser().getWowo_id());
            params.put("room_id", room_id);
            params.put("room_type", roomModel.getRoom_type() + "");
            startHttp("POST", InterfaceAddress.URL_CHECK_CAN_AUTO_UPMIC, params, CHECK_CAN_AUTO_UPMIC_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void OpenCloseBossMic(int open_type) {
        showLoadingDialog(false);
        HashMap params = getBaseParams();
        params.put("room_id", room_id);
        params.put("room_type", roomModel.getRoom_type() + "");
        params.put("status", open_type + "");
        startHttp("POST", InterfaceAddress.URL_TURN_BOSS_MIC_ONOFF, params, TURN_BOSS_MIC_ONOFF_REQUEST);
    }

    //锁麦或解锁麦位
    public void LockAndUnlockMic(int mic_num, int type) {
        showLoadingDialog(false);
        HashMap params = getBaseParams();
        params.put("room_id", room_id);
        params.put("room_type", roomModel.getRoom_type() + "");
        params.put("micnum", mic_num + "");
        params.put("type", type + "");
        startHttp("POST", InterfaceAddress.URL_LOCK_AND_UNLOCK, params, LOCK_AND_UNLOCK_MIC_REQUEST);
    }


    //获取麦位锁
    private void GetMicLockInfo() {
        HashMap params = getBaseParams();
        params.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.URL_GET_LOCK_MIC, params, GET_MIC_LOCK_INFO);
    }


    /**
     * Same URL and parameters as checkCanUpBaoMic. Only the request code differs: 8971934 here and
     * 89719341 there.
     */
    private void checkCanUpMic(int mic_num) {
        CheckTimeOut = System.currentTimeMillis();
        showLoadingDialog(false);
        isMicLoading = true;
        HashMap params = getBaseParams();
        params.put("mic_num", "" + mic_num);
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        params.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.URL_CHECK_CAN_UPMIC, params, CHECK_CAN_UPMIC_REQUEST);
    }

    private void checkCanUpBaoMic(int mic_num) {
        CheckTimeOut = System.currentTimeMillis();
        showLoadingDialog(false);
        isMicLoading = true;
        HashMap params = getBaseParams();
        params.put("mic_num", "" + mic_num);
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        params.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.URL_CHECK_CAN_UPMIC, params, CHECK_CAN_UP_BAO_MIC_REQUEST);
    }

    /**
     * No loading dialog and no isMicLoading flag here, unlike the check requests.
     */
    private void ConfirmUpMic(int mic_num) {
        //直接告知服务器要上麦
        HashMap params = getBaseParams();
        params.put("mic_num", "" + mic_num);
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        params.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.URL_CONFIRM_UPMIC, params, CONFIRM_UPMIC_REQUEST);
    }


    private void ReportVIP_SendMfMicFace(String label) {
        //上报VIP
        HashMap params = getBaseParams();
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        params.put("action", "Report_Action_Vip_Send_Micface");
        params.put("opt_label", label);
        params.put("opt_value", "1");
        startHttp("POST", InterfaceAddress.URL_REPORT_SERVICE, params, REPORT_SERVICE_SEND_VIP_MICFACE_REQUEST);
    }


    /**
     * Sends a down request for another user's seat, with no loading dialog and no isMicLoading
     * flag.
     */
    private void SendDownMicOnLeft(int tmp_microleft, String user_id) {
        LogUtil.e("xxx", "下麦传的麦位号是：：：：" + tmp_microleft);
        HashMap params = getBaseParams();
        params.put("mic_num", "" + tmp_microleft);
        params.put("wowo_id", user_id);
        params.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.URL_DEF_DOWNMIC, params, DOWNMIC_REQUEST_ONLEFT);
    }


    /**
     * Sends mic_num -999 plus room_type instead of a seat index. No loading dialog is shown.
     */
    private void SendDownMicLeft() {
        //通知服务器要下麦
        HashMap params = getBaseParams();
        params.put("mic_num", "-999");
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        params.put("room_id", room_id);
        params.put("room_type", roomModel.getRoom_type() + "");
        startHttp("POST", InterfaceAddress.URL_DEF_DOWNMIC, params, DOWNMIC_Exit_REQUEST);
    }


    /**
     * Sends the actual seat number and marks a mic request pending, unlike SendDownMicLeft.
     */
    private void SendDownMic(int mic_num) {
        //通知服务器要下麦
        isMicLoading = true;
        showLoadingDialog(false);
        LogUtil.e("xxx", "下麦传的麦位号是：：：：" + mic_num);
        HashMap params = getBaseParams();
        params.put("mic_num", mic_num + "");
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        params.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.URL_DEF_DOWNMIC, params, DOWNMIC_REQUEST);
    }


    private void SendBeDownMic(int mic_num, String user_id) {
        //通知服务器要下麦
        isMicLoading = true;
        showLoadingDialog(false);
        HashMap params = getBaseParams();
        params.put("mic_num", mic_num + "");
        params.put("wowo_id", user_id);
        params.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.URL_DEF_DOWNMIC, params, Be_DOWNMIC_REQUEST);
    }


    /**
     * Going up always goes through a server check first, while going down is requested at once.
     */
    public void ReadyUpMic(int mic_num) {
        //是否可以上麦检查
        checkCanUpMic(mic_num);
    }

    public void ReadyDownMic(int mic_num) {
        SendDownMic(mic_num);
    }

    public void ReadyBeDownMic(int mic_num, String user_id) {
        SendBeDownMic(mic_num, user_id);
    }


    //找到第一个空闲且可用的麦位并请求上麦
    public void ReadyAutoUpMic(boolean isfirst) {
        // Takes the first seat that is empty (is_null 1) and also unlocked, or any empty seat when
        // the user is admin, and stops there. With no such seat, nothing is requested.
        for (int i = 0; i < micPlaceModelList.size(); i++) {
            if (micPlaceModelList.get(i).getIs_null() == 1 &&
                    (micPlaceModelList.get(i).getIs_lock() == 0 || mContext.getSafeUser().getIdentity().equals("admin"))) {
                checkCanUpMic(i);
                return;
            }
        }
    }

    private void SetRoomBlack(String to_wowo) {
        // Uses the activity's own loading dialog rather than the one this dialog shows elsewhere.
        mContext.showLoadingDialog();
        HashMap params = getBaseParams();
        params.put("m_user", mContext.getSafeUser().getWowo_id());
        LogUtil.e("test_admin", "设置房间黑名单：" + "m_user====" + mContext.getSafeUser().getWowo_id());
        params.put("to_user", to_wowo);
        params.put("room_id", room_id);
        LogUtil.e("test_admin", "设置房间黑名单：" + "room_id====" + room_id);
        params.put("status", "1");
        startHttp("POST", InterfaceAddress.SET_ROOM_BLACK, params, URL_SET_ROOM_BLACK_REQUEST);
    }


    private void SendRoomMsgEvent(String to_wowo, String channel_msg) {
        try {
            // Sent only when the config flag equals 1; any other value skips the request.
            if (mContext.getConfig().getSend_room_msg_event() == 1) {
                HashMap params = getBaseParams();
                params.put("m_wowoid", mContext.getSafeUser().getWowo_id());
                params.put("roomid", room_id);
                params.put("send_wowoid", to_wowo);

                // Falls back to a string resource if reading the identity throws. An off-mic user
                // sends -1.
                String strMicNun = getStrRes(R.string.maiweixinxidiushi);
                try {
                    strMicNun = mContext.getSafeUser().getMic_identity() + "";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                params.put("mic_num", strMicNun);
                params.put("msg_json", channel_msg);
                params.put("msg_time", System.currentTimeMillis() + "");
                // Posted with POST_NO_JM to the room log domain from config rather than a fixed
                // address.
                startHttp("POST_NO_JM", mContext.getConfig().getRoom_log_domain(), params, URL_SEND_ROOM_MSG_EVENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void CheckMsg(String msgcontent) {
        HashMap params = getBaseParams();
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        params.put("room_id", room_id);
        params.put("msg", msgcontent);
        startHttp("POST_NO_JM", InterfaceAddress.URL_GET_CHECK_MSG, params, URL_CHECK_MSG_REQUEST);
    }

    //http联网请求
    private void CheckMsgDanmaku(String msg, String typeid) {
        HashMap<String, String> map = getBaseParams();
        map.put("user_id", mContext.getSafeUser().getUser_id());
        map.put("room_id", room_id);
        map.put("msg", msg);
        map.put("is_barrage", "1");
        map.put("money_type", typeid);
        // This request goes through POST_NO_JM rather than POST, and is_barrage is fixed to 1.
        // typeid is sent as money_type.
        startHttp("POST_NO_JM", InterfaceAddress.URL_SEND_DANMAKU, map, URL_CHECK_DANMAKU_REQUEST);
    }

    private void UserComingLeaveRoom(String status) {// status  join  leave  tout
        // Valid status values are join, leave and tout. A null status throws on equals, the catch
        // handles it, and no request is sent.
        try {
            if (status.equals("leave")) {
                LogUtil.e("chatroomDialog离开房间！！！");
            } else if (status.equals("join")) {
                LogUtil.e("chatroomDialog加入房间！！！");
            }
            HashMap<String, String> map = getBaseParams();
            map.put("wowo_id", mContext.getSafeUser().getWowo_id());
            map.put("room_id", room_id);
            map.put("status", status);
            // Request code 20002 is also used by both kick paths below, so responses to joining,
            // leaving and kicking share one code.
            startHttp("POST", InterfaceAddress.URL_ROOM_USER_COMING_LEAVE, map, URL_USER_COMING_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void SetRoomONLINE() {
        HashMap<String, String> map = getBaseParams();
        map.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.URL_SET_ROOM_ONLINE, map, URL_SET_ROOM_ONLINE);
    }

    public void SetUserElation_Attent(String idtoget) {
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", mContext.getSafeUser().getWowo_id());
        map.put("to_wowo_id", idtoget);
        map.put("status", "0");
        startHttp("POST", InterfaceAddress.URL_SET_USER_ELATION, map, URL_SET_USER_ELATION_REQUEST);
    }

    private void GetUserElation_Attent() {
        try {
            // Here room_id is compared with a wowo_id, so the room id is the owner's wowo_id. The
            // follow status is not requested when the user is in their own room.
            if (!mContext.getSafeUser().getWowo_id().equals(room_id)) {
                HashMap<String, String> map = getBaseParams();
                map.put("wowo_id", mContext.getSafeUser().getWowo_id());
                map.put("to_wowo_id", room_id);
                map.put("status", "0");
                startHttp("POST", InterfaceAddress.URL_GET_USER_ELATION, map, URL_GET_USER_ELATION_REQUEST);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void AddHot(String event, String gift_id) {
        HashMap<String, String> map = getBaseParams();
        map.put("event", event);
        map.put("gift_id", gift_id);
        map.put("room_id", room_id);
        map.put("wowo_id", mContext.getSafeUser().getWowo_id());
        startHttp("POST", InterfaceAddress.URL_ADD_HOT, map, URL_ADD_HOT_REQUEST);
    }

    public void GetHot() {
        HashMap<String, String> map = getBaseParams();
        map.put("room_id", room_id);
        map.put("room_type", roomModel.getRoom_type() + "");
        try {
            // If reading the user throws, only wowo_id is left out and the request is still sent.
            map.put("wowo_id", mContext.getSafeUser().getWowo_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        startHttp("POST", InterfaceAddress.URL_GET_HOT, map, URL_GET_HOT_REQUEST);
    }

    public void GetOutAllAndCloseRoom() {
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", mContext.getSafeUser().getWowo_id());
        map.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.URL_CLOSE_ROOM_ALL, map, URL_CLOSE_ROOM_ALL);
    }

    public void GetGiftList() {
        HashMap<String, String> map = getBaseParams();
        map.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.URL_GET_GIFT_LIST_NEW, map, URL_GET_GIFT_LIST_REQUEST);
    }

    public void StartShutdown() {
        CanSendScreenMsg = false;
        // The current time is saved under a per-room key so the mute can be resumed later. The
        // runnable writes "0" to the same key when the mute ends, so any reader has to treat "0"
        // as "not muted".
        SharedPreferencesUtils.setParam(this.mContext, "SHUTDOWN_EVENT_" + room_id, "" + System.currentTimeMillis());
        // The pending runnable is removed from the old handler before the field is replaced.
        // Otherwise a timer already queued on the old handler would still fire and turn sending
        // back on too early.
        if (handlerShutdown != null) {
            if (runnable != null) {
                handlerShutdown.removeCallbacks(runnable);
            }
        }
        handlerShutdown = new Handler();
        handlerShutdown.postDelayed(runnable, shutdown_time);
    }

    /**
     * time is the remaining mute in milliseconds. The log uses integer division, so 59999 ms
     * prints as 59 seconds.
     */
    public void ContinueShutdown(int time) {
        LogUtil.e("yyy", "禁言还剩：" + time / 1000 + "秒");
        CanSendScreenMsg = false;
        if (handlerShutdown != null) {
            if (runnable != null) {
                handlerShutdown.removeCallbacks(runnable);
            }
        }
        handlerShutdown = new Handler();
        handlerShutdown.postDelayed(runnable, time);
    }

    //EventBus事件

    //当前页面生命周期
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BackToTopRefreshRoomUIEvent(BackToTopRefreshRoomUIEvent event) {

        // Both refreshes are posted through rlTitle with a 1 ms delay, so they run on the view's
        // queue after this event handler returns instead of inside it. They are only queued while
        // the dialog is showing.
        try {
            if (isShowing()) {
                // When the current user is this room's master, the identity is set to master and
                // the user is stored again through setUser.
                if (mContext.getSafeUser().getWowo_id().equals(master_id)) {//如果对比发现是自己而且房主，需要修改识别
                    mContext.getSafeUser().setIdentity("master");
                    mContext.setUser(mContext.getSafeUser());
                }

                LogUtil.e("test", "收到Main resume事件，刷新UI");
                if (micPlaceModelList != null) {
                    rlTitle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            micPlace8Adapter.setNewData(micPlaceModelList);
                        }
                    }, 1);
                }


                if (roomMsgAndPushModelList != null) {
                    try {
                        rlTitle.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    roomMsgAdapter.setNewData(roomMsgAndPushModelList);
                                    rvMsg.smoothScrollToPosition(roomMsgAdapter.getData().size() - 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //联麦相关
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LockAndUnLockMicEvent(LockAndUnLockMicEvent event) {

        LockAndUnlockMic(event.getMicnum(), event.getType());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ExitRoomForChangeScreenEvent(ExitRoomForChangeScreenEvent event) {
        RealExit();
    }


    //欢迎发言
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SendWelcomeMsgEvent(SendWelcomeMsgEvent event) {
        LogUtil.e("测试房间", "点击欢迎发送的消息：" + event.getToUserInfo().getNickname());
        sendChannelMessage(BaseJson.toJson(RoomMsgUtil.GetRoomMsgBean_Welcome(mContext.getSafeUser(), event.getToUserInfo())));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RoomNoticeFbEvent(RoomNoticeFbEvent event) {
        sendChannelMessage(BaseJson.toJson(RoomMsgUtil.GetRoomMsgBean_Notice(mContext.getSafeUser(), event.getRoom_notice())));
    }


    //房间老板mic
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BossMicStatsEvent(BossMicStatsEvent event) {
        if (event.isIs_open()) {
            OpenCloseBossMic(1);
        } else {
            OpenCloseBossMic(0);
        }

    }

    //房间下麦
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DownMicEvent(DownMicEvent event) {
        LogUtil.e("接收到事件：DownMicEvent");
        if (event.isIs_self()) {
            // -999 is the slot value used when the user leaves the microphone on their own.
            ReadyDownMic(-999);
        } else {
            BeDownWowoid = event.getTo_wowoid();
            BeDownMicnum = event.getMic_num();
            ReadyBeDownMic(event.getMic_num(), BeDownWowoid);
        }

    }


    //房间排麦
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LineUpChatroomNewEvent(LineUpChatroomNewEvent event) {
        UpLineUp();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LineUpDownEvent(LineUpDownEvent event) {

        // The JSON round trip copies the fields whose names match from the user model into a
        // LineUpModel.
        LineUpModel lineUpModel = (LineUpModel) BaseJson.parserObject(LineUpModel.class, BaseJson.toJson(event.getUserModel()));

        sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushMicLineUp(event.isLineUp(), lineUpModel)));
        if (event.isLineUp()) {//上麦事件，请求排麦
            showToast(mContext.getStrRes(R.string.paiduichenggong_5f53031967bc3436afce922a62ea7e98));
        } else {
            showToast(mContext.getStrRes(R.string.quxiaopaidui_3a45a0ed939aa4ad6883b31654dd19b7));
        }
    }


    /*
     * 房间管理员
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    //选择成为管理员
    public void SetAdminEvent(SetAdminEvent event) {
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", event.getTo_wowoid());
        map.put("status", event.getStatus());
        map.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.URL_SET_USER_IDENTITY_ID, map, URL_SET_ADMIN_REQUEST);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    //打开房间管理员
    public void OpenAdminPageEvent(OpenAdminPageEvent event) {
        //获取房间内成员

        showLoadingDialog(false);
        mRtmChannel.getMembers(new ResultCallback<List<RtmChannelMember>>() {
            @Override
            public void onSuccess(List<RtmChannelMember> responseInfo) {

                closeLoadingDialog();
                // The channel member ids are passed to the admin page as one JSON array string,
                // together with the room's admin limit.
                List<String> mlist = new ArrayList<String>();
                for (int i = 0; i < responseInfo.size(); i++) {
                    mlist.add(responseInfo.get(i).getUserId());
                }
                String userids = BaseJson.toJson(mlist);
                Intent intent = new Intent(mContext, HAdminActivity.class);
                intent.putExtra("room_id", room_id);
                intent.putExtra("userid_list", userids);
                intent.putExtra("admin_max", roomModel.getMax_admin());


                mContext.launchActivity(intent);

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                showToast(mContext.getStrRes(R.string.dianjitaikuaixiuxiyi_cd733b98d4dc2fe23c261f6b293210eb));

            }
        });


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    //设置或取消管理员后通知设置
    public void SetAdminDialogEvent(SetAdminDialogEvent event) {
        String adminIds = event.getAdmin_ids();
        // The local admin list is updated first, then every client in the channel gets the same
        // list.
        initAdminIds(adminIds);//房主更新本地管理员列表
        //管理员全体都更新
        sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushAllSetAdmin(adminIds)));
    }

    public void GetMasterUserInfo() {
        showLoadingDialog(false);
        HashMap<String, String> map = getBaseParams();
        // The room id is passed as wowo_id here as well, which fetches the owner's profile.
        map.put("wowo_id", room_id);
        startHttp("POST", InterfaceAddress.GET_USERINFO_OTHER, map, URL_GET_USER_ID);
    }

    public void GetRoomRobot() {
        HashMap<String, String> map = getBaseParams();
        map.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.GET_ROOM_ROBOT, map, URL_GET_ROOM_ROBOT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetOutEvent(GetOutEvent event) {
        new HOkAndCancelDialog(mContext, mContext.getString(R.string.shifoujiang, event.getTo_nickname()),
                new DialogOKCallBack() {
                    @Override
                    public void onClickOK() {
                        //http
                        HashMap<String, String> map = getBaseParams();
                        map.put("wowo_id", event.getTo_wowoid());
                        map.put("room_id", room_id);
                        map.put("m_wowo_id", mContext.getSafeUser().getWowo_id());
                        map.put("status", "tout");
                        startHttp("POST", InterfaceAddress.URL_ROOM_USER_COMING_LEAVE, map, URL_USER_COMING_REQUEST);


                        //mq
                        UserModel getOutUser = new UserModel();
                        getOutUser.setWowo_id(event.getTo_wowoid());
                        getOutUser.setNickname(event.getTo_nickname());
                        String json = BaseJson.toJson(RoomMsgUtil.PushAllGetOut(getOutUser));
                        sendChannelMessage(json);

                    }

                    @Override
                    public void onClickCancel() {

                    }
                }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetOutNoWebEvent(GetOutNoWebEvent event) {


        //http
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", event.getTo_wowoid());
        map.put("room_id", room_id);
        map.put("m_wowo_id", mContext.getSafeUser().getWowo_id());
        map.put("status", "tout");
        startHttp("POST", InterfaceAddress.URL_ROOM_USER_COMING_LEAVE, map, URL_USER_COMING_REQUEST);


        //mq
        UserModel getOutUser = new UserModel();
        getOutUser.setWowo_id(event.getTo_wowoid());
        getOutUser.setNickname(event.getTo_nickname());
        sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushAllGetOut(getOutUser)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShutDownEvent(ShutDownEvent event) {


        //mq
        com.lorrotro.sweetchat.model.user.UserModel shutDownUser = new com.lorrotro.sweetchat.model.user.UserModel();
        shutDownUser.setWowo_id(event.getTo_wowoid());
        shutDownUser.setNickname(event.getTo_nickname());
        String json = BaseJson.toJson(RoomMsgUtil.PushShutdown(shutDownUser, room_id));
        // The mute notice is sent as a peer message to the muted user only, not to the whole
        // channel.
        sendPeerMessage(event.getTo_wowoid(), json);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshActiveEvent(RefreshActiveEvent event) {

        ActiveBannerUI(banner, banner2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RoomMusicEvent(RoomMusicEvent event) {
        if (mContext.getSafeUser().getMic_identity() != -1) {
            new HPlayMusicDialog(mContext, this).show();
        } else {//游客不能点歌
            showToast(mContext.getStrRes(R.string.ninxuyaoshangmaicaik_344c7b92ed8239e304720e847f19b1eb));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LikeEvent(LikeEvent event) {//喜欢

        UserModel sender = new UserModel();
        sender.setWowo_id(event.getTo_wowoid());

        String likeInfo = SharedPreferencesUtils.getParam(mContext, "ROOM_LIKE_INFO_" + room_id, "").toString();
        String[] likeInfos = likeInfo.split("###");
        String likeywowoid = "", begin_time = "", mic_token = "";
        int likemicnum = -999;

        // 上次记录：wowo_id###麦位###开播时间###mic_token，缺失的部分保持默认值
        try {
            likeywowoid = likeInfos[0];
            // If a field is missing or not a number, reading stops there. That field and every
            // later one keep their defaults, and -999 means there is no previous microphone slot.
            likemicnum = Integer.parseInt(likeInfos[1]);
            begin_time = likeInfos[2];
            mic_token = likeInfos[3];
        } catch (Exception e) {
        }


        LogUtil.e("yyy", "喜欢的麦位==" + event.getMic_num());
        LogUtil.e("yyy", "喜欢的ID==" + event.getTo_wowoid());

        // The push carries both the new target and the previously stored like. It has to be sent
        // before the record below is overwritten, or the previous like would be lost.
        sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushLike(sender, event.getMic_num(), likeywowoid, likemicnum, begin_time, mic_token, roomModel.getBegin_time())));


        // The record is stored as wowo_id###slot###room begin time###mic_token. LikeEvent reads it
        // back in that order, so the field order must stay the same.
        String post = event.getTo_wowoid() + "###" + event.getMic_num() + "###" + roomModel.getBegin_time() + "###" + event.getMic_token();
        SharedPreferencesUtils.setParam(mContext, "ROOM_LIKE_INFO_" + room_id, post);//更新本地喜欢记录

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NoLikeEvent(NoLikeEvent event) {//取消喜欢


        UserModel sender = new UserModel();
        sender.setWowo_id(event.getTo_wowoid());

        LogUtil.e("yyy", "喜欢的麦位==" + event.getMic_num());
        LogUtil.e("yyy", "喜欢的ID==" + event.getTo_wowoid());
        sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushNoLike(sender, event.getMic_num())));
        // Clearing the record means the next LikeEvent sends the defaults as the previous like.
        SharedPreferencesUtils.setParam(mContext, "ROOM_LIKE_INFO_" + room_id, "");//更新本地喜欢记录


    }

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

    /**
     * 点击麦位某个点进行礼物赠送或者其他动效类普效
     *
     * @param micIndex 麦位下标
     */
    private PointXY GetEndXY(int micIndex) {

        PointXY endPointXY = null;
        // Example: Max_X 1080 gives 270, so x offsets are -405, -135, 135 and 405. These are four
        // columns spaced symmetrically about the horizontal centre. Integer division drops
        // remainders, so Max_X 1082 also gives 270.
        int quarterMaxScreen = Max_X / 4;

        // Indices 0 to 3 form the first row and 4 to 7 the second. Indices 8 and 9 reuse the x and
        // y of index 7. Any other index falls through and returns null, so callers must handle
        // null.
        switch (micIndex) {

            case 0:
                int endXCase0 = -(quarterMaxScreen + quarterMaxScreen / 2);
                LogUtil.e("xxx", "一行麦位的高度：" + micListHeight / 2);
                LogUtil.e("xxx", "心动值高度：" + MasterXDZHeight);
                LogUtil.e("xxx", "昵称的高度：" + MasterNicknameHeight);
                // Negative y moves upward. Row one adds micListHeight / 2 on top of row two's
                // offset, so with micListHeight 400 it ends 200 px higher. Half of GiftView_W is
                // subtracted from the total.
                int endYCase0 = -(micListHeight / 2 + micListHeight / 4 + SizeUtils.dp2px(25) + MasterXDZHeight +
                        MasterNicknameHeight - GiftView_W / 2) * 1;
                endPointXY = new PointXY(endXCase0, endYCase0);
                break;
            case 1:
                int endXCase1 = -(quarterMaxScreen / 2);
                int endYCase1 = -(micListHeight / 2 + micListHeight / 4 + SizeUtils.dp2px(25) + MasterXDZHeight +
                        MasterNicknameHeight - GiftView_W / 2) * 1;
                endPointXY = new PointXY(endXCase1, endYCase1);
                break;
            case 2:
                int endXCase2 = quarterMaxScreen / 2;
                int endYCase2 = -(micListHeight / 2 + micListHeight / 4 + SizeUtils.dp2px(25) + MasterXDZHeight +
                        MasterNicknameHeight - GiftView_W / 2) * 1;
                endPointXY = new PointXY(endXCase2, endYCase2);
                break;
            case 3:
                int endXCase3 = quarterMaxScreen + quarterMaxScreen / 2;
                int endYCase3 = -(micListHeight / 2 + micListHeight / 4 + SizeUtils.dp2px(25) + MasterXDZHeight +
                        MasterNicknameHeight - GiftView_W / 2) * 1;
                endPointXY = new PointXY(endXCase3, endYCase3);
                break;

            case 4:
                int endXCase4 = -(quarterMaxScreen + quarterMaxScreen / 2);
                // The second row omits the micListHeight / 2 term, placing it half a mic-list
                // height below the first row.
                int endYCase4 = -(SizeUtils.dp2px(25) + micListHeight / 4 +
                        MasterXDZHeight + MasterNicknameHeight - GiftView_W / 2) * 1;
                endPointXY = new PointXY(endXCase4, endYCase4);
                break;
            case 5:
                int endXCase5 = -(quarterMaxScreen / 2);
                int endYCase5 = -(SizeUtils.dp2px(25) + micListHeight / 4 +
                        MasterXDZHeight + MasterNicknameHeight - GiftView_W / 2) * 1;
                endPointXY = new PointXY(endXCase5, endYCase5);
                break;
            case 6:
                int endXCase6 = quarterMaxScreen / 2;
                int endYCase6 = -(SizeUtils.dp2px(25) + micListHeight / 4 +
                        MasterXDZHeight + MasterNicknameHeight - GiftView_W / 2) * 1;
                endPointXY = new PointXY(endXCase6, endYCase6);
                break;
            case 7:
                int endXCase7 = quarterMaxScreen + quarterMaxScreen / 2;
                int endYCase7 = -(SizeUtils.dp2px(25) + micListHeight / 4 +
                        MasterXDZHeight + MasterNicknameHeight - GiftView_W / 2) * 1;
                endPointXY = new PointXY(endXCase7, endYCase7);
                break;
            case 8:
                int endXCase8 = quarterMaxScreen + quarterMaxScreen / 2;
                int endYCase8 = -(SizeUtils.dp2px(25) + micListHeight / 4 +
                        MasterXDZHeight + MasterNicknameHeight - GiftView_W / 2) * 1;
                endPointXY = new PointXY(endXCase8, endYCase8);
                break;
            case 9:
                int endXCase9 = quarterMaxScreen + quarterMaxScreen / 2;
                int endYCase9 = -(SizeUtils.dp2px(25) + micListHeight / 4 +
                        MasterXDZHeight + MasterNicknameHeight - GiftView_W / 2) * 1;
                endPointXY = new PointXY(endXCase9, endYCase9);
                break;
        }


        return endPointXY;

    }

    /**
     * 点击麦位某个点进行礼物赠送或者其他动效类普效
     *
     * @param gift_img_path 礼物的动态文件的地址
     */
    private ImageView CreateGiftView(String gift_img_path) {

        ImageView ivGiftView = new ImageView(mContext);
        ivGiftView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The view is sized GiftView_W by GiftView_H, and FIT_XY stretches the image to that box
        // regardless of its aspect ratio. Centring it horizontally matches the centre-based x
        // offsets from GetEndXY.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(GiftView_W, GiftView_H);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ivGiftView.setLayoutParams(param);
        mContext.loadOriginalImage(gift_img_path, ivGiftView);

        return ivGiftView;

    }

    /**
     * The body is identical to CreateGiftView.
     */
    private ImageView CreateGiftViewNew(String gift_img_path) {

        ImageView ivGiftView = new ImageView(mContext);
        ivGiftView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(GiftView_W, GiftView_H);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ivGiftView.setLayoutParams(param);
        mContext.loadOriginalImage(gift_img_path, ivGiftView);

        return ivGiftView;

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AttentRoomEvent(AttentRoomEvent event) {
        // Only follow changes aimed at the room master are handled; follows of other users are
        // ignored.
        if (event.getTo_wowo_id().equals(master_id)) {
            // Following announces it to the whole channel and hides the follow button. Unfollowing
            // only shows the button again and sends nothing.
            if (event.isAttent()) {
                sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushAttentOver(mContext.getSafeUser())));
                ivGuanzhu.setVisibility(View.GONE);
            } else {
                ivGuanzhu.setVisibility(View.VISIBLE);
            }

            // -1 means there is no message row to remove. Any other value is used as a position in
            // roomMsgAndPushModelList and must be within its bounds.
            if (event.getMsg_list_position() != -1) {
                roomMsgAndPushModelList.remove(event.getMsg_list_position());
            }
        }
    }


    /**
     * Handled exactly like AttentRoomEvent, including the message row removal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AttentRoomEvent_Userpage(AttentRoomEvent_Userpage event) {
        if (event.getTo_wowo_id().equals(master_id)) {
            if (event.isAttent()) {
                sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushAttentOver(mContext.getSafeUser())));
                ivGuanzhu.setVisibility(View.GONE);
            } else {
                ivGuanzhu.setVisibility(View.VISIBLE);
            }

            if (event.getMsg_list_position() != -1) {
                roomMsgAndPushModelList.remove(event.getMsg_list_position());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AdminMenuShareEvent(AdminMenuShareEvent event) {
        new HShareDialog(mContext, true, roomModel).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AdminMenuTurnOnOffXDZEvent(final AdminMenuTurnOnOffXDZEvent event) {
        // Turning on is broadcast at once. Turning off is broadcast only after the user confirms,
        // and cancelling sends nothing.
        if (event.isXdz_trun_on_off()) {
            sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushXdzTurnOnOff(event.isXdz_trun_on_off())));
        } else {
            new HOkAndCancelDialog(mContext, mContext.getStrRes(R.string.quedingguanbixindong_f76ae3e0ee85104f8a0ac195b0b86ca9),
                    new DialogOKCallBack() {
                        @Override
                        public void onClickOK() {
                            String msg = BaseJson.toJson(RoomMsgUtil.PushXdzTurnOnOff(event.isXdz_trun_on_off()));
                            sendChannelMessage(msg);

                        }

                        @Override
                        public void onClickCancel() {

                        }
                    }).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AdminMenuCleanXDZEvent(AdminMenuCleanXDZEvent event) {
        // Clearing all values is broadcast only after confirmation.
        new HOkAndCancelDialog(mContext, mContext.getStrRes(R.string.quedingqingkongsuoyo_f42e547c2a07781b790c143139018ffc),
                new DialogOKCallBack() {
                    @Override
                    public void onClickOK() {
                        String msg = BaseJson.toJson(RoomMsgUtil.PushCleanAllXdz());
                        sendChannelMessage(msg);
                    }

                    @Override
                    public void onClickCancel() {

                    }
                }).show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CleanOneXDZEvent(CleanOneXDZEvent event) {
        sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushCleanOneXdz(event.getMicnum())));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SetRoomInfoOkEvent(SetRoomInfoOkEvent event) {
        // Only these seven fields are copied into the existing roomModel. Its other fields and any
        // holders of the same object keep their state, and the whole updated model is then
        // broadcast.
        RoomModel newRoomModel = event.getRoomModel();
        roomModel.setRoom_name(newRoomModel.getRoom_name());
        roomModel.setRoom_info(newRoomModel.getRoom_info());
        roomModel.setRoom_theme(newRoomModel.getRoom_theme());
        roomModel.setPassword(newRoomModel.getPassword());
        roomModel.setRoom_icon(newRoomModel.getRoom_icon());
        roomModel.setRoom_bg_url(newRoomModel.getRoom_bg_url());
        roomModel.setRoom_bg_name(newRoomModel.getRoom_bg_name());

        LogUtil.e("yyy", "SetRoomInfoOkEvent 修改房间信息：房间名==" + roomModel.getRoom_name());
        LogUtil.e("yyy", "SetRoomInfoOkEvent 修改房间信息：房间公告==" + roomModel.getRoom_info());
        LogUtil.e("yyy", "SetRoomInfoOkEvent 修改房间信息：房间主题==" + roomModel.getRoom_theme());
        LogUtil.e("yyy", "SetRoomInfoOkEvent 修改房间信息：房间密码==" + roomModel.getPassword());
        LogUtil.e("yyy", "SetRoomInfoOkEvent 修改房间信息：房间封面==" + roomModel.getRoom_icon());
        LogUtil.e("yyy", "SetRoomInfoOkEvent 修改房间信息：房间背景名==" + roomModel.getRoom_bg_name());
        LogUtil.e("yyy", "SetRoomInfoOkEvent 修改房间信息：房间背景URL==" + roomModel.getRoom_bg_url());

        sendChannelMessage(BaseJson.toJson(RoomMsgUtil.PushChangeRoomInfo(roomModel)));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InviteMicEvent(InviteMicEvent event) {
        String msg = BaseJson.toJson(RoomMsgUtil.PushInviteMic(event.getMicnum(), room_id));
        // The invite goes to one user as a peer message, not to the channel. The success toast
        // follows the send call directly.
        sendPeerMessage(event.getTo_wowoid(), msg);
        showToast(getStrRes(R.string.yaoqingchenggong));

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CloseRoomEvent(CloseRoomEvent event) {
        LogUtil.e("yyy", "关闭房间！！");
        RealExit();

    }

    /**
     * This stops MQTT and calls ExitRoom directly, so the loading views, SendDownMicLeft and the
     * SHOW_ROOM_TYPE reset done by RealExit do not happen here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ServiceGetOutRoomEvent(ServiceGetOutRoomEvent event) {
        LogUtil.e("test_fenghao", "收到封号事件---2");
        stopMqtt();
        ExitRoom();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JudgeIsCanCloseRoomEvent(JudgeIsCanCloseRoomEvent event) {
        // Only a matching room id triggers the close. The dialog event is posted before the exit
        // begins.
        if (event.getRoomid().equals(room_id)) {
            EventUtil.post(new ShowServiceCloseDialogRoomEvent());
            RealExit();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RoomNewMsgEvent(final RoomNewMsgEvent event) {
        LogUtil.e("xxx", "接收到新消息推送");
        mContext.loadCircleImage(event.getUserModel().getIcon_url(), ivNewmsgIcon);
        // Each new message replaces the listener, so tapping the icon opens a chat with the most
        // recent sender only.
        ivNewmsgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner is hidden before the chat is opened, so it stays hidden even when
                // opening fails and the error toast is shown.
                rlNewMsg.setVisibility(View.INVISIBLE);
                try {
                    YxSendMsgManager.getInstance().startSendMsg(mContext, event.getUserModel().getYunxin_accid());
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(mContext.getStrRes(R.string.user_page_im_error));
                }
            }
        });

        rlNewMsg.setVisibility(View.VISIBLE);
    }


    /**
     * 返回键：键盘未弹出时保存房间信息并缩小为小窗
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here. The real work runs 200 ms later, and
        // keyBoardIsShow is read at that moment; if it is true, nothing happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            tvRoomId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!keyBoardIsShow) {
                            String roomModelStr = BaseJson.toJson(roomModel);
                            // The room is saved as JSON under ROOM_INFO before ShowSmallRoomEvent
                            // is posted and the dialog dismissed. Any exception is only printed,
                            // and the dialog stays open.
                            SharedPreferencesUtils.setParam(mContext, "ROOM_INFO", roomModelStr);
                            EventUtil.post(new ShowSmallRoomEvent(roomModel));
                            HChatRoomDialog.this.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 200);

            return true;
        }


        return super.onKeyDown(keyCode, event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CloseRoomAndNewRoomEvent(CloseRoomAndNewRoomEvent event) {
        // The flags and room ids are all set before RealExit is called, so they are already in
        // place during the exit.
        isDintingEvent = false;

        old_roomid = event.getOld_roomid();
        is_new_roomid = event.getIs_new_roomid();

        isNeedNewRoom = true;
        RealExit();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CloseRoomAndDintingEvent(CloseRoomAndDintingEvent event) {
        // Only isDintingEvent, old_roomid and event_type change. isNeedNewRoom and is_new_roomid
        // keep whatever an earlier event left in them.
        isDintingEvent = true;

        old_roomid = event.getOld_roomid();
        event_type = event.getType();

        RealExit();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftSendDialogEvent(GiftSendDialogEvent event) {
        try {
            // Open type 0 posts the gift request with code 7000010 and records the join point even
            // when params is null. Type 10 posts with code 800001. Other types, or a null event,
            // do nothing. Exceptions are only printed.
            if (event != null && event.getOpenType() == 0) {
                HashMap params = event.getGiftMap();
                if (params != null) {
                    startHttp("POST", InterfaceAddress.URL_SENT_GIFT, params, URL_SENT_GIFT);
                }
                jointPoint("hl_room_sendGift");

            } else if (event != null && event.getOpenType() == 10) {
                LogUtil.rd("GiftSendDialogEvent");
                HashMap params = event.getGiftMap();
                if (params != null) {
                    startHttp("POST", InterfaceAddress.URL_GET_MICFACE_MF_USE, params, URL_USE_MICFACE_MF_LIST_REQUEST);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //-------------------------离开房间----------------------------------------

    public void RealExit() {
        // Order: loading views are shown and MQTT is stopped before leaving. SendDownMicLeft runs
        // before ExitRoom only when mic_identity is not -1. SHOW_ROOM_TYPE is reset to -1 last.
        mContext.showExitRoomLoading();
        showExitRoomLoading();

        stopMqtt();

        if (mContext.getSafeUser().getMic_identity() != -1) {
            SendDownMicLeft();
            ExitRoom();
        } else {
            ExitRoom();
        }

        SharedPreferencesUtils.setParam(mContext, "SHOW_ROOM_TYPE", -1);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ExitLandEvent(ExitLandEvent event) {
        stopMqtt();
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


                SVGAImageView svgaMicFace = (SVGAImageView) micPlace8Adapter.getViewByPosition(i, R.id.svga_mic_biaoqing);
                svgaMicFace.stopAnimation(true);
                svgaMicFace.clearAnimation();
                svgaMicFace.destroyDrawingCache();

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

                SVGAImageView svgaMicFace = (SVGAImageView) micPlace8Adapter.getViewByPosition(i, R.id.svga_mic_biaoqing);
                svgaMicFace.stopAnimation(true);
                svgaMicFace.clearAnimation();
                svgaMicFace.destroyDrawingCache();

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


                SVGAImageView svgaMicFace = (SVGAImageView) micPlace8Adapter.getViewByPosition(i, R.id.svga_mic_biaoqing);
                svgaMicFace.stopAnimation(true);
                svgaMicFace.clearAnimation();
                svgaMicFace.destroyDrawingCache();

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


    }// 断线标记， true:MQTT断线中；false:MQTT正常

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
            // A pending reconnect would connect and subscribe again after leaving.
            if (reConnTimer != null)
            {
                reConnTimer.cancel();
                reConnTimer = null;
            }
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

    /**
     * Gives a fresh, empty queue of gift entries. goEntry drains it from the front.
     */
    private void initEntry() {
        entryModels = new ArrayList<>();
    }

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
                                startHttp("POST", InterfaceAddress.URL_ROOM_MIC_UP, parameters, INT_MIC_UP);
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

    private void goSeat() {
        try {
            // All three of seat user id, photo and type must be non-blank to show an occupant.
            // Otherwise the seat falls back to the default image, with the photo and animation
            // hidden.
            if ((StringUtil.isBlank(this.seatUserId)) || (StringUtil.isBlank(this.seatPhoto)) || (StringUtil.isBlank(this.seatType))) {
                this.ivSeat.setImageResource(R.drawable.threeseat);
                this.ivSeatPhoto.setVisibility(View.GONE);
                this.svSeat.setVisibility(View.GONE);
                try {
                    this.svSeat.stopAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String str = this.seatType;
                int i = -1;
                // The mapping runs "1" to the three-seat image, "2" to two-seat and "3" to
                // one-seat. Any other value falls through to the same reset as blank fields.
                switch (str) {
                    case "1":
                        i = 0;
                        break;
                    case "2":
                        i = 1;
                        break;
                    case "3":
                        i = 2;
                        break;
                    default:
                        break;
                }
                if (i == 0) {
                    this.ivSeat.setImageResource(R.drawable.threeseat);
                    GlideUtils.loadCircleImage(this.mContext, this.seatPhoto, this.ivSeatPhoto);
                    this.ivSeatPhoto.setVisibility(View.VISIBLE);
                    showSeat("svthreeseat.svga");
                } else if (i == 1) {
                    this.ivSeat.setImageResource(R.drawable.twoseat);
                    GlideUtils.loadCircleImage(this.mContext, this.seatPhoto, this.ivSeatPhoto);
                    this.ivSeatPhoto.setVisibility(View.VISIBLE);
                    showSeat("svtwoseat.svga");
                } else if (i == 2) {
                    this.ivSeat.setImageResource(R.drawable.oneseat);
                    GlideUtils.loadCircleImage(this.mContext, this.seatPhoto, this.ivSeatPhoto);
                    this.ivSeatPhoto.setVisibility(View.VISIBLE);
                    showSeat("svoneseat.svga");
                } else {
                    this.ivSeat.setImageResource(R.drawable.threeseat);
                    this.ivSeatPhoto.setVisibility(View.GONE);
                    this.svSeat.setVisibility(View.GONE);
                    try {
                        this.svSeat.stopAnimation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSeat(String src) {
        try {
            // Decoding finishes in a callback. svSeat becomes visible only after the drawable is
            // set and the animation started, so an error or exception at any stage leaves it
            // hidden.
            this.parserSeat.decodeFromAssets(src, new SVGAParser.ParseCompletion() {
                public void onComplete(SVGAVideoEntity videoItem) {
                    try {
                        HChatRoomDialog.this.svSeat.setImageDrawable(new SVGADrawable(videoItem));
                        HChatRoomDialog.this.svSeat.startAnimation();
                        HChatRoomDialog.this.svSeat.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            HChatRoomDialog.this.svSeat.setVisibility(View.GONE);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                public void onError() {
                    try {
                        HChatRoomDialog.this.svSeat.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            try {
                this.svSeat.setVisibility(View.GONE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void setNoviceType(int type) {
        this.noviceType = type;
    }

    public void showSign(RoomModel model) {
        try {
            if (model != null) {
                RoomSignModel sign_info = model.getSign_info();
                if ((sign_info != null) && (sign_info.getIs_sign() == 0)) {
                    int sign_total = sign_info.getSign_total();
                    int max_sign = sign_info.getMax_sign();
                    this.signTime = sign_info.getNow_second();
                    // The countdown shows only while seconds remain and sign_total has not passed
                    // max_sign (equal still shows it). Every other case, including a missing model
                    // or sign info, hides rlDay.
                    if ((this.signTime > 0) && (sign_total <= max_sign)) {
                        this.tvDay.setText(MyCommonUtil.getStandardTime(this.signTime));
                        this.rlDay.setVisibility(View.VISIBLE);
                        TimerTask task = new TimerTask() {
                            public void run() {
                                try {
                                    HChatRoomDialog.this.tvDay.post(new Runnable() {
                                        public void run() {
                                            // The decrement and view updates run through
                                            // tvDay.post, not on the Timer's own thread.
                                            try {
                                                // The decrement comes before the check. With
                                                // now_second 3 the row shows 3, then 2 and 1 on the
                                                // next two ticks, and the third tick hides it and
                                                // stops the timer.
                                                HChatRoomDialog.this.signTime--;
                                                if (HChatRoomDialog.this.signTime > 0) {
                                                    HChatRoomDialog.this.tvDay.setText(MyCommonUtil.getStandardTime(HChatRoomDialog.this.signTime));
                                                    return;
                                                }
                                                HChatRoomDialog.this.rlDay.setVisibility(View.GONE);
                                                if (HChatRoomDialog.this.mSignTimer != null) {
                                                    // Cancelling from inside the posted task stops
                                                    // further ticks, and purge drops the cancelled task
                                                    // from the timer queue.
                                                    HChatRoomDialog.this.mSignTimer.cancel();
                                                    HChatRoomDialog.this.mSignTimer.purge();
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
                        };
                        this.mSignTimer = new Timer();
                        // The first tick comes after one second, then every second. Fixed-rate
                        // scheduling catches up on missed ticks, so a stalled thread can produce
                        // several quick decrements in a row.
                        this.mSignTimer.scheduleAtFixedRate(task, 1000L, 1000L);
                        return;
                    }
                    this.rlDay.setVisibility(View.GONE);
                    return;
                }
                this.rlDay.setVisibility(View.GONE);
                return;
            }
            this.rlDay.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void signIn() {
        HashMap params = getBaseParams();
        params.put("user_id", this.mContext.getSafeUser().getUser_id());
        params.put("type", "home");
        startHttp("POST", InterfaceAddress.URL_SIGN_IN, params, URL_SIGN_IN);
    }

    private void tenIsStart() {
        try {
            // Only a seated user may start or end this game. Others get a toast and nothing is
            // sent.
            if (isSeat()) {
                PlateSendModel model = new PlateSendModel();
                model.setMsg_type(2111);
                model.setGame_type("ten");
                model.setPk_fa_wowoid(this.mContext.getSafeUser().getWowo_id());
                // A pending "end" is sent once and then reset to "start", so the next call sends
                // "start" again. Any other value, null included, sends "start" and leaves
                // gameTenType unchanged.
                if ("end".equals(this.gameTenType)) {
                    this.gameTenType = "start";
                    model.setType("end");
                } else {
                    model.setType("start");
                }
                SendServiceMqttMsg(model);
                return;
            }
            showToast(this.mContext.getString(R.string.poker_game_need));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startGameTen() {
        try {
            HashMap params = getBaseParams();
            params.put("user_id", this.mContext.getSafeUser().getUser_id());
            startHttp("POST", InterfaceAddress.URL_GAME_TEN_INFO, params, INT_GAME_TEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void endGameTen(String item, String time) {
        HashMap params = getBaseParams();
        params.put("roomid", this.room_id);
        params.put("user_id", this.mContext.getSafeUser().getUser_id());
        params.put("linkid", item);
        params.put("now_second", time);
        startHttp("POST", InterfaceAddress.URL_GAME_TEN_END, params, INT_GAME_TEN_END);
    }

    private void showBottomGame(List<BottomGameModel> models) {
        // A null or empty list hides the game entry but keeps the previous open_games.
        if ((models != null) && (models.size() > 0)) {
            this.open_games = models;
            this.ivGame.setVisibility(View.VISIBLE);
            return;
        }
        this.ivGame.setVisibility(View.GONE);
    }

    private void plateIsStart() {
        if (isSeat()) {
            PlateSendModel model = new PlateSendModel();
            // plateIsStart and diceIsStart send the same msg_type and differ only in game_type.
            model.setMsg_type(2070);
            model.setGame_type("TurnNew");
            SendServiceMqttMsg(model);
            return;
        }
        showToast(this.mContext.getString(R.string.poker_game_need));
    }

    private void startGamePlate() {
        try {
            HashMap params = getBaseParams();
            params.put("user_id", this.mContext.getSafeUser().getUser_id());
            params.put("game_type", "TurnNew");
            startHttp("POST", InterfaceAddress.URL_GAME_PLATE_RULE, params, INT_GAME_PLATE_RULE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshPlate(LinkResultModel invite) {
        if (invite != null) {
            try {
                PlateModel model;
                // sub_type 2 updates the model already held by plGamePlate in place. Fields not
                // copied here, such as invite time, out user and win data, keep their earlier
                // values, and this branch does not call showPlate.
                if (invite.getSub_type() == 2) {
                    model = this.plGamePlate.getModel();
                    model.setCanyu_num(invite.getCanyu_num());
                    model.setCoin_num_need(invite.getCoin_num_need());
                    model.setPeople_num(invite.getPeople_num());
                    model.setLinkid(invite.getLinkid());
                    model.setAdd_coin_num(invite.getAdd_coin_num());
                    model.setAll_coin_num(invite.getAll_coin_num());
                    model.setSendWowoidOwn(invite.getSend_wowoid_own());
                    this.plGamePlate.setRank_info(invite.getRank_info());
                    this.plGamePlate.setModel(model);
                    this.plGamePlate.setMineWoId(this.mContext.getSafeUser().getWowo_id());
                    // The balances in the message are written to the stored user only when this
                    // user is the message's sender.
                    if (this.mContext.getSafeUser().getWowo_id().equals(invite.getSend_wowoid_own())) {
                        UserModel user = this.mContext.getSafeUser();
                        user.setDiamond_num(invite.getDiamond_num());
                        user.setCoin_num(invite.getCoin_num());
                        this.mContext.setUser(user);
                    }
                    this.plGamePlate.refreshView(4);
                } else {
                    // Every other sub_type starts from a fresh model, so nothing from an earlier
                    // round carries over.
                    model = fillPlate(invite);
                    this.plGamePlate.setModel(model);
                    this.plGamePlate.setMineWoId(this.mContext.getSafeUser().getWowo_id());
                    this.plGamePlate.refreshView(0);
                    showPlate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showPlate() {
        try {
            // While the select dialog is open nothing changes. The plate is set up only when
            // neither it nor its minimized chip is showing, so a repeated invite does not replace
            // the callback or rearrange the game area.
            if ((this.plateSelectDialog != null) && (this.plateSelectDialog.isShowing())) {
                LogUtil.rd("显示邀请框");
            } else if ((this.tvGameSmall.getVisibility() == View.GONE)
                    && (this.plGamePlate.getVisibility() == View.GONE)) {
                this.plGamePlate.setCallBack(new PlateCallBack() {
                    public void close() {
                        try {
                            HChatRoomDialog.this.showGameSmall(1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    public void go(PlateModel model) {
                        // A join needs the round's link id. Without one nothing is sent.
                        if ((model != null) && (model.getLinkid() != null)) {
                            PlateSendModel send = new PlateSendModel();
                            send.setMsg_type(2082);
                            send.setGame_type("TurnNew");
                            send.setPk_is_agree("1");
                            send.setLinkid(model.getLinkid());
                            send.setMoney_type("2");
                            send.setSub_type("2");
                            HChatRoomDialog.this.SendServiceMqttMsg(send);
                        }
                    }

                    public void help() {
                        HChatRoomDialog.this.gameHelp("TurnNew");
                    }

                    public void rank() {
                        try {
                            HPlateRankDialog dialog = new HPlateRankDialog(HChatRoomDialog.this.mContext);
                            dialog.setRoomid(HChatRoomDialog.this.room_id);
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    public void win(PlateUserModel model) {
                        try {
                            HChatRoomDialog.this.rlGame.setVisibility(View.GONE);
                            HChatRoomDialog.this.tvGameSmall.setVisibility(View.GONE);
                            if (model != null) {
                                HPlateResultDialog dlg = new HPlateResultDialog(HChatRoomDialog.this.mContext);
                                dlg.setModel(model);
                                dlg.show();
                                // The win is posted to the channel only when the winner's user id
                                // equals this user's wowo id. Other clients just show the result
                                // dialog.
                                if (HChatRoomDialog.this.mContext.getSafeUser().getWowo_id().equals(model.getUser_id())) {
                                    String content = BaseJson.toJson(RoomMsgUtil.pushGamePlate(
                                            HChatRoomDialog.this.mContext.getSafeUser().getNickname(), model.getAll_coin_num()));
                                    HChatRoomDialog.this.sendChannelMessage(content);
                                }
                            }
                            HChatRoomDialog.this.plGamePlate.refreshView(5);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Only one game layout is visible inside rlGame at a time, so the others are
                // hidden before the plate is shown.
                this.tvGameSmall.setVisibility(View.GONE);
                this.dlGameDice.setVisibility(View.GONE);
                this.blGameBox.setVisibility(View.GONE);
                this.tlGameTurn.setVisibility(View.GONE);
                this.plGamePlate.setVisibility(View.VISIBLE);
                this.rlGame.setVisibility(View.VISIBLE);
                // Once the reference is cleared, later calls go straight to the visibility check.
                this.plateSelectDialog = null;
                this.dlGameDice.modifyView(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty model, never null, when invite is null.
     */
    private PlateModel fillPlate(LinkResultModel invite) {
        PlateModel model = new PlateModel();
        if (invite != null) {
            model.setPk_invite_time(invite.getPk_invite_time());
            model.setRank_info(invite.getRank_info());
            model.setCanyu_num(invite.getCanyu_num());
            model.setCoin_num_need(invite.getCoin_num_need());
            model.setPeople_num(invite.getPeople_num());
            model.setLinkid(invite.getLinkid());
            model.setOut_user(invite.getOut_user());
            model.setAdd_coin_num(invite.getAdd_coin_num());
            model.setWin_data(invite.getWin_data());
            model.setAll_coin_num(invite.getAll_coin_num());
            model.setSendWowoidOwn(invite.getSend_wowoid_own());
        }
        return model;
    }

    /**
     * index picks the layout: 1 plate, 2 dice, 3 turn. Each one minimizes only if it is not
     * already small, and tapping the chip undoes it. 4 shows the chip with no click action and
     * leaves every isSmall flag as it is. Other values do nothing.
     */
    private void showGameSmall(int index) {
        switch (index) {
            case 1:
                try {
                    if (this.plGamePlate.getIsSmall() == 0) {
                        this.rlGame.setVisibility(View.GONE);
                        this.plGamePlate.setIsSmall(1);
                        // The text is cleared so only the background image shows on the chip.
                        this.tvGameSmall.setText("");
                        this.tvGameSmall.setBackgroundResource(R.drawable.zhuanpan_small);
                        this.tvGameSmall.setVisibility(View.VISIBLE);
                        this.tvGameSmall.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                try {
                                    HChatRoomDialog.this.plGamePlate.setIsSmall(0);
                                    HChatRoomDialog.this.tvGameSmall.setVisibility(View.GONE);
                                    if (HChatRoomDialog.this.plGamePlate.getVisibility() == View.GONE) {
                                        HChatRoomDialog.this.plGamePlate.setVisibility(View.VISIBLE);
                                    }
                                    if (HChatRoomDialog.this.rlGame.getVisibility() == View.GONE) {
                                        HChatRoomDialog.this.rlGame.setVisibility(View.VISIBLE);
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
                break;
            case 2:
                try {
                    if (this.dlGameDice.getIsSmall() == 0) {
                        this.rlGame.setVisibility(View.GONE);
                        this.dlGameDice.setIsSmall(1);
                        this.tvGameSmall.setText("");
                        this.tvGameSmall.setBackgroundResource(R.drawable.shaizi_xiao);
                        this.tvGameSmall.setVisibility(View.VISIBLE);
                        this.tvGameSmall.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                try {
                                    HChatRoomDialog.this.dlGameDice.setIsSmall(0);
                                    HChatRoomDialog.this.tvGameSmall.setVisibility(View.GONE);
                                    if (HChatRoomDialog.this.dlGameDice.getVisibility() == View.GONE) {
                                        HChatRoomDialog.this.dlGameDice.setVisibility(View.VISIBLE);
                                    }
                                    if (HChatRoomDialog.this.rlGame.getVisibility() == View.GONE) {
                                        HChatRoomDialog.this.rlGame.setVisibility(View.VISIBLE);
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
                break;
            case 3:
                try {
                    if (this.tlGameTurn.getIsSmall() == 0) {
                        this.rlGame.setVisibility(View.GONE);
                        this.tlGameTurn.setIsSmall(1);
                        this.tvGameSmall.setText("");
                        this.tvGameSmall.setBackgroundResource(R.drawable.zhuanpan_suolue);
                        this.tvGameSmall.setVisibility(View.VISIBLE);
                        this.tvGameSmall.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                try {
                                    HChatRoomDialog.this.tlGameTurn.setIsSmall(0);
                                    HChatRoomDialog.this.tvGameSmall.setVisibility(View.GONE);
                                    if (HChatRoomDialog.this.tlGameTurn.getVisibility() == View.GONE) {
                                        HChatRoomDialog.this.tlGameTurn.setVisibility(View.VISIBLE);
                                    }
                                    if (HChatRoomDialog.this.rlGame.getVisibility() == View.GONE) {
                                        HChatRoomDialog.this.rlGame.setVisibility(View.VISIBLE);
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
                break;
            case 4:
                try {
                    this.tvGameSmall.setBackgroundResource(R.drawable.zhuanpan_suolue);
                    this.tvGameSmall.setOnClickListener(null);
                    this.tvGameSmall.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void diceIsStart() {
        if (isSeat()) {
            PlateSendModel model = new PlateSendModel();
            model.setMsg_type(2070);
            model.setGame_type("dice");
            SendServiceMqttMsg(model);
            return;
        }
        showToast(this.mContext.getString(R.string.poker_game_need));
    }

    private void diceStartGame() {
        try {
            HashMap params = getBaseParams();
            params.put("user_id", this.mContext.getSafeUser().getUser_id());
            params.put("game_type", "dice");
            // Uses the same URL and request code 700073 as startGamePlate. Only game_type tells
            // the two requests apart.
            startHttp("POST", InterfaceAddress.URL_GAME_PLATE_RULE, params, INT_GAME_PLATE_RULE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void diceInviteResult(LinkResultModel invite) {
        if (invite != null) {
            try {
                DiceModel model = new DiceModel();
                model.setLinkid(invite.getLinkid());
                model.setHistory_win(invite.getHistory_win());
                model.setPk_fa_wowoid(invite.getPk_fa_wowoid());
                // The current user's wowo id is stored next to the inviter's pk_fa_wowoid.
                model.setWoId(this.mContext.getSafeUser().getWowo_id());
                model.setPk_invite_time(invite.getPk_invite_time());
                this.dlGameDice.setModel(model);
                this.dlGameDice.modifyView(1);
                showDice();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 摇色子返回页面
     */
    private void diceTime(LinkResultModel baseModel) {
        try {
            if (baseModel != null) {
                // A new model is built on every call, so nothing from an earlier round carries
                // over. The local wowo_id is set next to the server fields.
                DiceModel model = new DiceModel();
                model.setLinkid(baseModel.getLinkid());
                model.setHistory_win(baseModel.getHistory_win());
                model.setUser_canyu(baseModel.getUser_canyu());
                model.setWoId(mContext.getSafeUser().getWowo_id());
                model.setPk_invite_time(baseModel.getPk_invite_time());
                model.setBet_info(baseModel.getBet_info());
                model.setPk_fa_wowoid(baseModel.getPk_fa_wowoid());
                dlGameDice.setModel(model);
                //开始倒计时
                dlGameDice.modifyView(2);
                //显示页面
                showDice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新摇色子
     */
    private void refreshDice(LinkResultModel baseModel) {
        try {
            if (baseModel != null) {
                DiceModel model = new DiceModel();
                model.setLinkid(baseModel.getLinkid());
                model.setBet_info(baseModel.getBet_info());
                model.setPk_fa_wowoid(baseModel.getPk_fa_wowoid());
                model.setWoId(mContext.getSafeUser().getWowo_id());
                // Only linkid, bet info, initiator and own id are filled here. The model is handed
                // to modifyView(3, ...) rather than set on the layout with setModel.
                dlGameDice.modifyView(3, model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 摇色子显示结果
     */
    private void diceResult(LinkResultModel baseModel) {
        try {
            if (baseModel != null) {
                DiceModel model = new DiceModel();
                model.setPk_fa_wowoid(baseModel.getPk_fa_wowoid());
                model.setDices(baseModel.getDices());
                model.setLost_user(baseModel.getLost_user());
                model.setWin_user(baseModel.getWin_user());
                model.setDice_win_type(baseModel.getDice_win_type());
                model.setBet_info(baseModel.getBet_info());
                model.setPk_fa_wowoid(baseModel.getPk_fa_wowoid());
                model.setWoId(mContext.getSafeUser().getWowo_id());
                // A new model is set here, carrying only the result fields. Values such as linkid
                // and history_win from diceTime are not in it.
                dlGameDice.setModel(model);
                dlGameDice.modifyView(4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示摇色子页面
     */
    private void showDice() {
        try {
            // The callback is wired and the other game views are hidden only when the dice view
            // and the minimized tab are both gone. A repeat diceTime while dice is open or
            // minimized only replaces the model and restarts the countdown.
            if (tvGameSmall.getVisibility() == View.GONE && dlGameDice.getVisibility() == View.GONE) {
                dlGameDice.setCallBack(new DiceCallBack() {
                    @Override
                    public void small() {
                        try {
                            showGameSmall(2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void win(String pk_fa_wowoid, List<DiceUserModel> win_user, List<DiceUserModel> lost_user, int dices_num, String win_type) {
                        try {
                            dlGameDice.setIsSmall(0);
                            rlGame.setVisibility(View.GONE);
                            tvGameSmall.setVisibility(View.GONE);
                            // With no winners, the result dialog and the balance update are both
                            // skipped. The game area is still hidden above and the view reset
                            // below.
                            if (win_user != null && win_user.size() > 0) {
                                StringBuilder wins = new StringBuilder();
                                String pkName = "";
                                String pkNum = "";
                                String winsNum = "0";
                                DiceUserModel myWin = null;
                                for (DiceUserModel model : win_user) {
                                    // The "pk_user" entry is announced separately, with its own
                                    // name and amount. If several appear, the last one is kept.
                                    if ("pk_user".equals(model.getBet_type())) {
                                        pkName = model.getNickname();
                                        pkNum = model.getCoin_num_need();
                                    } else {
                                        wins.append(model.getNickname()).append("/");
                                        // Only the last non-pk winner's coin amount survives the
                                        // loop. That one figure is announced for the whole joined
                                        // list of names.
                                        winsNum = model.getCoin_num_need();
                                    }
                                    if (mContext.getSafeUser().getWowo_id().equals(model.getSend_wowoid())) {
                                        myWin = model;
                                    }
                                }
                                // The user's own entry is looked for among the winners first and
                                // only then among the losers. If neither list holds it, the
                                // balances are left untouched.
                                if (myWin == null && lost_user != null && lost_user.size() > 0) {
                                    for (DiceUserModel model : lost_user) {
                                        if (mContext.getSafeUser().getWowo_id().equals(model.getSend_wowoid())) {
                                            myWin = model;
                                        }
                                    }
                                }

                                // Diamond and coin counts are stored on the user as the result
                                // sent them, before RefreshBalanceEvent fires, so listeners read
                                // the new figures.
                                if (myWin != null) {
                                    UserModel user = mContext.getSafeUser();
                                    user.setDiamond_num(myWin.getDiamond_num());
                                    user.setCoin_num(myWin.getCoin_num());
                                    mContext.setUser(user);
                                    EventUtil.post(new RefreshBalanceEvent());
                                }


                                HDiceResultDialog resultDialog = new HDiceResultDialog(mContext);
                                if ("big".equals(win_type)) {
                                    resultDialog.setBet_type(mContext.getString(R.string.dice_big));
                                } else if ("small".equals(win_type)) {
                                    resultDialog.setBet_type(mContext.getString(R.string.dice_small));
                                }
                                // The dice count is passed on as text.
                                resultDialog.setDiceNum(dices_num + "");
                                // The result dialog gets the winners followed by the losers in one
                                // list. This appends into the win_user list the callback received,
                                // so that list grows as well.
                                win_user.addAll(lost_user);
                                resultDialog.setWin_user(win_user);
                                resultDialog.show();

                                // Only the round's initiator sends the chat announcements, so the
                                // room sees each result once instead of once per client.
                                if (mContext.getSafeUser().getWowo_id().equals(pk_fa_wowoid)) {
                                    String winStr = wins.toString();
                                    if (!StringUtil.isBlank(pkName)) {
                                        String giftStr = BaseJson.toJson(RoomMsgUtil.pushGameDice(pkName, pkNum));
                                        sendChannelMessage(giftStr);
                                    }
                                    if (!StringUtil.isBlank(winStr)) {
                                        // Every non-pk name is appended with a trailing "/", and
                                        // the last one is cut here. Winners "A" and "B" give
                                        // "A/B/", which is sent as "A/B".
                                        if (winStr.endsWith("/")) {
                                            String giftStr = BaseJson.toJson(RoomMsgUtil.pushGameDice(winStr.substring(0, winStr.length() - 1), winsNum));
                                            sendChannelMessage(giftStr);
                                        } else {
                                            String giftStr = BaseJson.toJson(RoomMsgUtil.pushGameDice(winStr, winsNum));
                                            sendChannelMessage(giftStr);
                                        }

                                    }
                                }
                            }
                            dlGameDice.modifyView(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void chooseBig(String linkid) {
                        DiceSendModel diceSendModel = new DiceSendModel();
                        // Big and small bets send the same 2096 message and differ only in
                        // bet_type.
                        diceSendModel.setMsg_type(2096);
                        diceSendModel.setGame_type("dice");
                        diceSendModel.setLinkid(linkid);
                        diceSendModel.setBet_type("big");
                        SendServiceMqttMsg(diceSendModel);
                    }

                    @Override
                    public void chooseSmall(String linkid) {
                        DiceSendModel diceSendModel = new DiceSendModel();
                        diceSendModel.setMsg_type(2096);
                        diceSendModel.setGame_type("dice");
                        diceSendModel.setLinkid(linkid);
                        diceSendModel.setBet_type("small");
                        SendServiceMqttMsg(diceSendModel);
                    }

                    @Override
                    public void chooseBoss() {
                        showToast(mContext.getString(R.string.dice_boss_choose_fail));
                    }
                });
                tvGameSmall.setVisibility(View.GONE);
                plGamePlate.setVisibility(View.GONE);
                blGameBox.setVisibility(View.GONE);
                tlGameTurn.setVisibility(View.GONE);
                dlGameDice.setVisibility(View.VISIBLE);
                rlGame.setVisibility(View.VISIBLE);
                plGamePlate.refreshView(5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 摇色子邀请失败
     */
    private void diceInviteFail(LinkResultModel baseModel) {
        try {
            if (baseModel != null) {
                // The game area is hidden for every user, whether or not they started the round.
                dlGameDice.modifyView(0);
                rlGame.setVisibility(View.GONE);
                if (tvGameSmall.getVisibility() == View.VISIBLE) {
                    tvGameSmall.setVisibility(View.GONE);
                }
                //判断是否发起者
                if (mContext.getSafeUser().getWowo_id().equals(baseModel.getPk_fa_wowoid())) {
                    HPlateInfoDialog infoDialog = new HPlateInfoDialog(mContext);
                    infoDialog.setShowType(1);
                    infoDialog.setInfo(mContext.getString(R.string.plate_people_no));
                    infoDialog.setStrOk(mContext.getString(R.string.game_invite_again));
                    infoDialog.setCallBack(new PlateInfoCallBack() {
                        @Override
                        public void ok(PlateInfoModel type) {
                            diceIsStart();
                        }

                        @Override
                        public void cancel(PlateInfoModel type) {

                        }
                    });
                    infoDialog.show();
                } else {
                    HPlateInfoDialog infoDialog = new HPlateInfoDialog(mContext);
                    infoDialog.setShowType(1);
                    infoDialog.setInfo(mContext.getString(R.string.plate_people_no));
                    infoDialog.setStrOk(mContext.getString(R.string.gold_ok));
                    infoDialog.setCallBack(new PlateInfoCallBack() {
                        @Override
                        public void ok(PlateInfoModel type) {

                        }

                        @Override
                        public void cancel(PlateInfoModel type) {

                        }
                    });
                    infoDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 摇色子邀请
     */
    private void diceInvite(LinkResultModel baseModel) {
        try {
            EventUtil.post(new GameInviteEvent(2));
            // GameInviteEvent is posted for every invite, the sender's own included. The
            // accept/decline dialog opens only for other users.
            if (baseModel != null && !baseModel.getSend_wowoid().equals(mContext.getSafeUser().getWowo_id())) {
                HDiceSelectDialog selectDialog = new HDiceSelectDialog(mContext);
                selectDialog.setInfo(LanguageUtil.getLanguageString(baseModel.getPk_invite_msg_lan()));
                selectDialog.setTime(baseModel.getPk_invite_time());
                selectDialog.setLinkid(baseModel.getLinkid());
                selectDialog.setType(0);
                selectDialog.setCallBack(new PlateSelectCallBack() {
                    @Override
                    public void agree(String linkid) {
                        DiceSendModel diceSendModel = new DiceSendModel();
                        diceSendModel.setMsg_type(2092);
                        diceSendModel.setGame_type("dice");
                        // Agree and cancel send the same 2092 message and differ only in
                        // pk_is_agree, "1" versus "3".
                        diceSendModel.setPk_is_agree("1");
                        diceSendModel.setLinkid(linkid);
                        diceSendModel.setMoney_type("2");
                        diceSendModel.setSub_type("1");
                        SendServiceMqttMsg(diceSendModel);
                    }

                    @Override
                    public void cancel(String linkid) {
                        DiceSendModel diceSendModel = new DiceSendModel();
                        diceSendModel.setMsg_type(2092);
                        diceSendModel.setGame_type("dice");
                        diceSendModel.setPk_is_agree("3");
                        diceSendModel.setLinkid(linkid);
                        diceSendModel.setMoney_type("2");
                        diceSendModel.setSub_type("1");
                        SendServiceMqttMsg(diceSendModel);
                    }
                });
                selectDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取规则
     */
    private void gameHelp(String type) {
        try {
            HashMap mHashMap = getBaseParams();
            mHashMap.put("game_type", type);
            startHttp("POST", InterfaceAddress.URL_GAME_HELP, mHashMap, INT_GAME_HELP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 百人场开始游戏
     */
    private void boxIsStart() {
        // Box and turn games both start with msg_type 2070 and are told apart only by game_type. A
        // user who is not seated gets a toast and nothing is sent.
        if (isSeat()) {
            BoxSendModel boxSendModel = new BoxSendModel();
            boxSendModel.setMsg_type(2070);
            boxSendModel.setGame_type("newFlag");
            SendServiceMqttMsg(boxSendModel);
        } else {
            showToast(mContext.getString(R.string.poker_game_need));
        }
    }


    /**
     * 获取百人场规则
     */
    private void boxStartGame() {
        try {
            HashMap mHashMap = getBaseParams();
            mHashMap.put("user_id", mContext.getSafeUser().getUser_id());
            // This must match the game_type that boxIsStart sends.
            mHashMap.put("game_type", "newFlag");
            startHttp("POST", InterfaceAddress.URL_BOX_RULE, mHashMap, INT_BOX_RULE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 幸运转盘开始游戏
     */
    private void rotateIsStart() {
        if (isSeat()) {
            FlagSendModel model = new FlagSendModel();
            model.setMsg_type(2070);
            model.setGame_type("TurnNew1_9");
            SendServiceMqttMsg(model);
        } else {
            showToast(mContext.getString(R.string.poker_game_need));
        }
    }

    /**
     * 取消转盘计时器
     */
    private void closeTurnTime() {
        try {
            // The countdown value and the minimized tab are cleared even when no timer exists.
            turn_pk_invite_time = 0;
            tvGameSmall.setText("");
            tvGameSmall.setVisibility(View.GONE);
            // A cancelled Timer accepts no new tasks, so running the turn countdown again needs a
            // new Timer. purge drops the cancelled tasks from its queue.
            if (turnTimer != null) {
                turnTimer.cancel();
                turnTimer.purge();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取幸运转盘规则
     */
    private void turnStartGame() {
        try {
            HashMap mHashMap = getBaseParams();
            mHashMap.put("user_id", mContext.getSafeUser().getUser_id());
            // This must match the game_type that rotateIsStart sends.
            mHashMap.put("game_type", "TurnNew1_9");
            startHttp("POST", InterfaceAddress.URL_GAME_PLATE_RULE, mHashMap, INT_GAME_PLATE_RULE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 转盘邀请
     */
    private void turnInvite(String coinNum, String peopleNum, String moneyType) {
        try {
            HashMap mHashMap = getBaseParams();
            mHashMap.put("coin_num_need", coinNum);
            mHashMap.put("people_num", peopleNum);
            mHashMap.put("game_type", "TurnNew1_9");
            mHashMap.put("money_type", moneyType);
            // The current user is always named as the inviter.
            mHashMap.put("pk_fa_wowoid", mContext.getSafeUser().getWowo_id());
            mHashMap.put("roomid", room_id);
            startHttp("POST", InterfaceAddress.URL_TURN_INVITE, mHashMap, INT_TURN_INVITE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 转盘同意
     */
    private void turnAgree(String pk_is_agree, String linkid, String moneyType) {
        try {
            HashMap mHashMap = getBaseParams();
            mHashMap.put("pk_is_agree", pk_is_agree);
            mHashMap.put("money_type", moneyType);
            mHashMap.put("game_type", "TurnNew1_9");
            mHashMap.put("linkid", linkid);
            // The current user is always the one answering the invite.
            mHashMap.put("send_wowoid", mContext.getSafeUser().getWowo_id());
            mHashMap.put("roomid", room_id);
            startHttp("POST", InterfaceAddress.URL_TURN_AGREE, mHashMap, INT_TURN_AGREE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 转盘开始
     */
    private void turnStart(String pk_start_again, String linkid) {
        try {
            HashMap mHashMap = getBaseParams();
            mHashMap.put("pk_start_again", pk_start_again);
            mHashMap.put("game_type", "TurnNew1_9");
            mHashMap.put("linkid", linkid);
            mHashMap.put("roomid", room_id);
            startHttp("POST", InterfaceAddress.URL_TURN_START, mHashMap, INT_TURN_START);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 新手指导
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noviceEvent(NoviceEvent novice) {
        try {
            // Only type 1 shows the guide, and this handler never hides it. The Subscribe
            // annotation runs it on the main thread, so views are touched directly.
            if (novice != null && novice.getNoviceType() == 1) {
                if (rlRoomNew.getVisibility() == View.GONE) {
                    rlRoomNew.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SetMasterMicBtnState() {

    }
}
