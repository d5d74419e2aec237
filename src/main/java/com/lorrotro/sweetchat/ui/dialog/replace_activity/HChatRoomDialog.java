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
    ImageView ivMsg;
    ImageView ivMusic;


    RecyclerView rvMicPlace;

    FrameLayout flEntryOne;
    LinearLayout llEntryOne;
    ImageView ivEntryOneGift;
    TextView tvEntryOneSend;
    TextView tvEntryOneFrom;
    TextView tvEntryOneTo;
    TextView tvEntryOneNum;
    ImageView ivEntryOnePhoto;

    FrameLayout flEntryTwo;
    LinearLayout llEntryTwo;
    ImageView ivEntryTwoGift;
    TextView tvEntryTwoSend;
    TextView tvEntryTwoFrom;
    TextView tvEntryTwoTo;
    TextView tvEntryTwoNum;
    ImageView ivEntryTwoPhoto;

    FrameLayout flEntryThree;
    LinearLayout llEntryThree;
    ImageView ivEntryThreeGift;
    TextView tvEntryThreeSend;
    TextView tvEntryThreeFrom;
    TextView tvEntryThreeTo;
    TextView tvEntryThreeNum;
    ImageView ivEntryThreePhoto;

    FrameLayout flEntryFour;
    LinearLayout llEntryFour;
    ImageView ivEntryFourGift;
    TextView tvEntryFourSend;
    TextView tvEntryFourFrom;
    TextView tvEntryFourTo;
    TextView tvEntryFourNum;
    ImageView ivEntryFourPhoto;
    ImageView ivHandOne;
    ImageView ivHandTwo;
    ImageView ivHandThree;


    SVGAImageView svSeat;
    ImageView ivSeatPhoto;
    ImageView ivSeat;
    FrameLayout flSeat;


    LockableScrollView svBgTemp;//滚动的背景View
    ImageView ivBg;

    RecyclerView rvMsg;//所有消息列表
    LinearLayout llOnlineuser;//五个头像列表
    RecyclerView rvOnline5;
    TextView tvBarrageTop;

    LockableScrollView svTemp;//滚动页的View
    FrameLayout flEntryFive;//进场第五个
    LinearLayout llEntryFive;
    ImageView ivEntryFiveGift;
    TextView tvEntryFiveFrom;
    TextView tvEntryFiveTo;
    ImageView ivEntryFivePhoto;
    TextView tvEntryFiveNum;
    TextView tvEntryFiveSend;


    RelativeLayout rlRoomRank;
    ImageView ivRankIcon;
    TextView tvRankPoint;
    RelativeLayout rlRoomNew;

    RelativeLayout rlBtnClose;
    RelativeLayout rlBtnMenu;
    RelativeLayout rlBtnShare;
    RelativeLayout rlBtnSetting;

    ImageView ivNewmsgIcon;
    TextView ivMoreMsg;

    LinearLayout llEntry;

    View vTop;


    ImageView ivAdminMenu;

    ImageView ivCarIcon;

    RelativeLayout rlGame;
    TextView tvGameSmall;

    RelativeLayout rlClose;
    ImageView ivCloseIcon;
    ImageView ivBackIcon;

    LinearLayout rlSoud;
    CheckBox cbSoundOnoff;
    CheckBox cbMicOnoff;


    ImageView ivDay;
    TextView tvDay;
    RelativeLayout rlDay;

    RelativeLayout btnSend;

    RelativeLayout rlComingCar;
    LinearLayout llComingCar;
    TextView tvCarComingNickname;
    ImageView ivComingTime;
    ImageView ivComingMl;

    View vTitleBar;

    //游戏
    RelativeLayout rlBottomMenu;
    TurnLayout tlGameTurn;
    DiceLayout dlGameDice;//圆桌骰子的布局
    BoxLayout blGameBox;//多宝箱的布局
    PlateLayout plGamePlate;
    RelativeLayout rlBottomZw;
    ImageView ivImg;

    LinearLayout llNum;
    TextView tvNumNow;
    TextView tvNumAll;
    ImageView ivComingCf;
    LinearLayout llComingCf;
    RelativeLayout rlComing;
    TextView tvComingNickname;


    EditText etMsg;//聊天输入框
    TextView tvSend;
    SVGAImageView svgaGift;
    SVGAImageView svgaZj;
    CustomGiftView cgvGiftHit;
    RelativeLayout rlInput;//底部输入框
    RelativeLayout rlGift;//礼物
    ImageView ivGift;
    RelativeLayout rlMsg;//消息
    RelativeLayout rlNewMsg;
    ImageView ivGame;
    ImageView cbDanmaku;//弹幕关闭打开
    LockableScrollView svTempGift;
    ImageView ivFace;
    ImageView ivUpMic;
    ImageView ivLock;
    RelativeLayout rlTitle2;
    TextView tvRoomname;
    TextView tvRoomId;
    ImageView ivRoomIcon;
    RelativeLayout rlTitle;
    TextView tvRoomhot;
    TextView tvOnline;

    TextView ivGuanzhu;

    RelativeLayout rlManager;
    TextView tvSupermanager;

    /**
     * Each java.util.Timer keeps its own thread alive until cancel() is called, so every Timer
     * field here has to be cancelled when the room closes or its thread outlives the dialog.
     */
    Timer flagTimer;
    TimerTask flagTimerTask;

    ReConnectionTask reConnTask;
    Timer reConnTimer;

    ImageView ivOne;
    TextView tvOne;
    ImageView ivTwo;
    TextView tvTwo;
    ImageView ivThree;
    TextView tvThree;

    private int nBtnHeight = 0;
    private int vivoTitile = 0;
    private List<String> lineup_list=new ArrayList<>();
    private List<SVGADrawable> giftDrawables=new ArrayList<>();
    private List<GiftModel> giftModelList;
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
    int tempnum = 0;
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

    Banner banner;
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





}
