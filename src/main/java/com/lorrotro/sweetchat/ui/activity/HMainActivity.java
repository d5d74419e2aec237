/*
 * The home screen activity holds the bottom tab pager, a small draggable room window, a web view
 * and the app-wide reactions to EventBus events such as bans, kicks, room entry and reward popups.
 * Every server call goes through startHttp with a request code, and initNetCallback parses and
 * handles the reply under that same code. Shared state is spread across SharedPreferences: a
 * non-empty ROOM_INFO means the user is in a room, SHOW_ROOM_TYPE tracks which room view is up,
 * and FIRST_PAY_KEY and GOOGLE_SOURCE stop repeated checks. The showDate flag returned by the show
 * check picks the tab layout, and refreshAdapter rebuilds the pager when it arrives.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.app.HalanApplication;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.MainTabCallBack;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.AppBackHomeEvent;
import com.lorrotro.sweetchat.event.AppGoHomeEvent;
import com.lorrotro.sweetchat.event.BackToTopRefreshRoomUIEvent;
import com.lorrotro.sweetchat.event.BottleAudioOnOffEvent;
import com.lorrotro.sweetchat.event.CloseLoginEvent;
import com.lorrotro.sweetchat.event.ExitAppEvent;
import com.lorrotro.sweetchat.event.ExitLandEvent;
import com.lorrotro.sweetchat.event.ExitRoomForChangeScreenEvent;
import com.lorrotro.sweetchat.event.FengHaoEvent;
import com.lorrotro.sweetchat.event.FirstPayOverEvent;
import com.lorrotro.sweetchat.event.GoGetActiveListEvent;
import com.lorrotro.sweetchat.event.GoneSmallRoomRLEvnet;
import com.lorrotro.sweetchat.event.InviteGHEvent;
import com.lorrotro.sweetchat.event.MainPageRefresh;
import com.lorrotro.sweetchat.event.NoticeMainActivityRoomidEvent;
import com.lorrotro.sweetchat.event.NoticeRoomSendImgEvent;
import com.lorrotro.sweetchat.event.NoviceEvent;
import com.lorrotro.sweetchat.event.PushXunZhangEvent;
import com.lorrotro.sweetchat.event.RefreshRoomEvent;
import com.lorrotro.sweetchat.event.RefreshUserInfoEvent;
import com.lorrotro.sweetchat.event.ShowActiveDialogEvent;
import com.lorrotro.sweetchat.event.ShowNewChatRoomDialogEvent;
import com.lorrotro.sweetchat.event.ShowServiceCloseDialogRoomEvent;
import com.lorrotro.sweetchat.event.UserGetGiftEvent;
import com.lorrotro.sweetchat.event.VideoPauseEvent;
import com.lorrotro.sweetchat.event.ZhongjiangEvent;
import com.lorrotro.sweetchat.event.ad.ServiceGetOutRoomEvent;
import com.lorrotro.sweetchat.event.chatroom.AttentRoomEvent;
import com.lorrotro.sweetchat.event.chatroom.CloseRoomEvent;
import com.lorrotro.sweetchat.event.chatroom.DissmissSmallRoom;
import com.lorrotro.sweetchat.event.chatroom.GetOutShowDialogEvent;
import com.lorrotro.sweetchat.event.chatroom.ShowSmallRoomEvent;
import com.lorrotro.sweetchat.event.mine.MainPageChangeEvent;
import com.lorrotro.sweetchat.event.mine.ShowMedalEvent;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.ActiveModel;
import com.lorrotro.sweetchat.model.CheckShowModel;
import com.lorrotro.sweetchat.model.CloseOldVoiceEvent;
import com.lorrotro.sweetchat.model.ComeRoomModel;
import com.lorrotro.sweetchat.model.FirstPayModel;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.model.config.ConfigModel;
import com.lorrotro.sweetchat.model.tab_wowo.BannerModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.custom_msg.UnionAttachment;
import com.lorrotro.sweetchat.msg.dialog.HExerciseDialog;
import com.lorrotro.sweetchat.msg.dialog.HUpgradeDialog;
import com.lorrotro.sweetchat.msg.manager.YxLoginManager;
import com.lorrotro.sweetchat.msg.manager.YxSendMsgManager;
import com.lorrotro.sweetchat.msg.module.EventMainRedPoint;
import com.lorrotro.sweetchat.msg.module.EventUpgradeReward;
import com.lorrotro.sweetchat.msg.module.GLImage;
import com.lorrotro.sweetchat.msg.nim.NimOnlineStatusHandler;
import com.lorrotro.sweetchat.msg.nim.NimSysMsgHandler;
import com.lorrotro.sweetchat.msg.nim.NimUserHandler;
import com.lorrotro.sweetchat.msg.share.FileUtil;
import com.lorrotro.sweetchat.msg.share.ImageUtil;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.service.NotificationService;
import com.lorrotro.sweetchat.ui.activity.login.HLoginMainActivity;
import com.lorrotro.sweetchat.ui.adapter.tab.MainTabAdapter;
import com.lorrotro.sweetchat.ui.dialog.HFirstGiftDialog;
import com.lorrotro.sweetchat.ui.dialog.HOkDialog;
import com.lorrotro.sweetchat.ui.dialog.HSystemDefendDialog;
import com.lorrotro.sweetchat.ui.dialog.HUserGetGiftDialog;
import com.lorrotro.sweetchat.ui.dialog.HXunzhangDialog;
import com.lorrotro.sweetchat.ui.dialog.HZhongjiangDialog;
import com.lorrotro.sweetchat.ui.dialog.replace_activity.HChatRoomDialog;
import com.lorrotro.sweetchat.utils.AllQpCacheManager;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.FloatScreenUtils;
import com.lorrotro.sweetchat.utils.LanguageUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.UmengEventUtils;
import com.lorrotro.sweetchat.utils.UtilsHelper;
import com.lorrotro.sweetchat.utils.update.UpdateManager;
import com.lorrotro.sweetchat.utils.update.UpdateModel;
import com.lorrotro.sweetchat.webview.JSCallBack;
import com.igexin.sdk.PushManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ReplaceIndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

/**
 * 首页
 */
public class HMainActivity extends BaseActivity implements PurchasesUpdatedListener, BillingClientStateListener {
    FixedIndicatorView tabmainIndicator;
    SViewPager tabmainViewPager;
    View vTitleBar, vTitle;
    ImageView ivCloseRoom, ivIcon;
    TextView tvRoomId, tvRoomName;
    RelativeLayout rlCloseRoom, rlSmallRoom, rlMove, rlMatchNew;
    DrawerLayout drawerLayout;
    /**
     * Full room dialog kept while the user is in a room. A tap on the small room window calls
     * showRoom, which reopens it only when this is non-null. Every close, exit, kick and leave
     * path sets it back to null so that a closed room cannot be reopened. It is replaced only in
     * ShowNewChatRoomDialogEvent, and only for room type 0.
     */
    public HChatRoomDialog chatRoomDialog = null;
    /**
     * Wowo id from the launch intent. When it is non-empty, initAdapter calls TryJoinRoom with it
     * one second after setup. It is null when the extra is absent, and StringUtils.isEmpty treats
     * that the same as an empty string.
     */
    public String in_room_now = "";
    /**
     * Launch-intent flag that defaults to 0. The value 1 makes initAdapter request the newcomer
     * room three seconds after setup. It is reset to 0 before that request, so the request is made
     * only once per activity instance.
     */
    private int loginFrom = 0;
    private LinearLayout titleView;
    private ReplaceIndicatorViewPager mIndicatorViewPager;
    private MainTabAdapter mTabAdapter;
    /**
     * Badge view on the message tab. The tab adapter hands it over through MainTabCallBack, and it
     * is replaced each time refreshAdapter builds a new adapter. It stays null until then, so
     * every use checks for null first.
     */
    private TextView mRedMsg;
    boolean isFirstShowActiveDialog = true;
    /**
     * Handler bound to a background HandlerThread that copies asset files. onStop removes its
     * queued tasks, and onDestroy quits its looper and clears this field.
     */
    private Handler mVideoHandler;

    /**
     * Request codes passed to startHttp and startUploadPic. initNetCallback switches on the same
     * values to choose the parse type and the handling, so each code must be unique within this
     * activity. Code 899997 for the show check is written inline rather than named here.
     */
    private static final int URL_GET_CONFIG = 100002;
    private static final int URL_GET_MY_IS_FIRST_PAY = 147351;
    private static final int URL_SET_USER_ELATION_ATTENT_REQUEST = 20005;
    private static final int URL_SET_USER_ELATION_NO_ATTENT_REQUEST = 20006;
    private static final int URL_GET_ACTIVE = 20008;
    private static final int URL_GET_ACTIVE_DIALOG = 20009;
    private static final int URL_GET_USER_ID = 200003;
    private static final int URL_USER_COMING_REQUEST = 20002;
    private static final int URL_TEST_USER_ROOM = 666000;
    private static final int URL_TEST_JOIN_ROOM = 888999;
    private static final int URL_HEART_REQUEST = 99889;//上报心跳的接口
    private static final int URL_SET_KOCHAVA_FROM = 700100;
    private static final int URL_SET_GOOGLE_FROM = 700040;
    private static final int REQUEST_CHECK_UPDATE_CODE = 666888;
    private static final int REQUEST_UPLOAD_ROOM_IMG_CODE = 8125638;
    /**
     * Size of the small room window in pixels, converted from 130 by 46 dp. It is used both for
     * the first placement in the corner and to keep the window inside its parent while dragging.
     * On a 3x-density screen it comes to 390 by 138.
     */
    final int IMAGE_SIZE_w = SizeUtils.dp2px(130);
    final int IMAGE_SIZE_h = SizeUtils.dp2px(46);
    /**
     * Time of the last ACTION_DOWN on the small window, in milliseconds. ACTION_UP compares the
     * current time against it to tell a tap from a drag.
     */
    protected float downtime = 0;
    /**
     * It stays null until the show check succeeds. Any value other than "1", null included,
     * selects the shorter tab mapping in setBottomEvent and MainPageChangeEvent.
     */
    private String showDate;//从显隐接口返回的值

    /**
     * Reads the launch extras before initView runs. Both reads sit in one try, so an exception on
     * the first read also skips loginFrom, which keeps its default of 0.
     */
    @Override
    public void initParam() {
        try {
            in_room_now = getIntent().getStringExtra("in_room_now");
            loginFrom = getIntent().getIntExtra("loginFrom", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.e("test_app", "触发MainActivity的onSaveInstanceState方法");
    }

    /**
     * Returns the index of the selected bottom tab as the indicator reports it.
     */
    public int GetNowPageIndex() {
        return tabmainIndicator.getCurrentItem();
    }


    /**
     * Builds the screen, then starts the background work in a fixed order: preferences are reset,
     * EventBus is registered, the small window is placed, and then come the update check, activity
     * list, IM listeners, heartbeat, notification intent, referrer lookup and asset copy, with the
     * show check last. The whole body sits in one try, so an exception at any step skips every
     * step after it.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        try {
            //首先告诉房间是什么类型的房间
            SharedPreferencesUtils.setParam(mContext, "SHOW_ROOM_TYPE", -1);
            //初始化一下首冲的这块的状态-首先默认为有首冲礼物
            boolean target_first_gift = (boolean) SharedPreferencesUtils.getParam(mContext, "FIRST_PAY_KEY", false);
            if (!target_first_gift) {
                GetMyIsFirstPay();
            }
            // Registration comes before the CloseLoginEvent post and the network calls below, so
            // the subscriber methods of this class receive every event posted from here on.
            EventUtil.register(this);
            setStatusBarColor(vTitleBar, vTitle);
            // ROOM_INFO is cleared at start. A non-empty value is what onResume, the small window
            // tap and ShowNewChatRoomDialogEvent use to decide that the user is still in a room.
            SharedPreferencesUtils.setParam(mContext, "ROOM_INFO", "");
            tabmainIndicator.setSplitMethod(0);
            EventUtil.post(new CloseLoginEvent());
            UtilsHelper.TJ_FirstUmengEvent(mContext, "tj_MainActivity");
            jscallback = new JSCallBack(mContext, mUser.getWowo_id());
            initWebviewSetting();
            try {
                // Two nested post calls wait until layout has run, because getWidth and getHeight
                // return 0 before that. The window is then placed in the bottom-right corner of
                // rlMove. Example: a 1080 by 1920 parent with a 390 by 138 window gives leftMargin
                // 690 and topMargin 1782.
                rlMove.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            rlSmallRoom.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        RelativeLayout.LayoutParams rp =
                                                (RelativeLayout.LayoutParams) rlSmallRoom.getLayoutParams();
                                        rp.height = IMAGE_SIZE_h;
                                        rp.width = IMAGE_SIZE_w;
                                        rp.leftMargin = rlMove.getWidth() - IMAGE_SIZE_w;
                                        rp.topMargin = rlMove.getHeight() - IMAGE_SIZE_h;
                                        rlSmallRoom.setLayoutParams(rp);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Intent kept for AppBackHomeEvent, which starts the notification service with it, and
            // AppGoHomeEvent, which stops it.
            notifi_service = new Intent(mContext, NotificationService.class);
            checkUpdate();
            GetActiveList();
            initHandler();
            StartHeartRate();
            // Covers the case where the activity was created from an IM notification tap.
            // onNewIntent covers taps that arrive while the activity already exists.
            getNoticeMsgIntent(getIntent());
            AllQpCacheManager.getInstance(mContext).initQP();
            getConnect();
            setMainContext(this);
            UserModel userModel = getSafeUser();
            // The push alias and analytics user id are bound only when the wowo id is non-blank.
            // initAdapter repeats the same binding three seconds later.
            if (userModel != null) {
                if (!StringUtil.isBlank(userModel.getWowo_id())) {
                    PushManager.getInstance().bindAlias(mContext, userModel.getWowo_id());
                    LogUtil.e(TAG, "绑定别名 -> Alias = " + userModel.getWowo_id());
                    FirebaseAnalytics.getInstance(mContext).setUserId(userModel.getWowo_id());
                }
            }
            //开一个初始化文件的子线程任务
            HandlerThread handlerThread = new HandlerThread("handler-play-gift");
            handlerThread.start();
            Looper looper = handlerThread.getLooper();
            mVideoHandler = new Handler(looper);
            mVideoHandler.post(new Runnable() {
                @Override
                public void run() {
                    UtilsHelper.initAssetsFile(mContext);
                }
            });
            // The show check result rebuilds the tab adapter. The tabs that initAdapter creates
            // with a null showDate can therefore be replaced once the reply arrives.
            isDate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server whether the home content is shown, with type homeDate. user_id is added only
     * when a stored user exists. The reply, under code 899997, sets showDate and rebuilds the
     * tabs.
     */
    private void isDate() {
        HashMap<String, String> params = getBaseParams();
        UserModel userModel = getUser_2();
        if (userModel != null) {
            params.put("user_id", userModel.getUser_id());
        }
        params.put("type", "homeDate");
        startHttp("POST", InterfaceAddress.S_CHECK_SHOW, params, 899997);
    }

    private void CleanChannelEvent() {
        EventUtil.post(new CloseRoomEvent(false));
        chatRoomDialog = null;
    }

    /**
     * When the intent carries an IM message under the NIM notification extra, opens a chat with
     * the message's sender. If opening the chat fails, an error toast is shown. An absent extra
     * does nothing, and an extra of the wrong type is caught by the outer try.
     */
    public void getNoticeMsgIntent(Intent intent) {
        try {
            IMMessage message = (IMMessage) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            if (message != null) {
                try {
                    YxSendMsgManager.getInstance().startSendMsg(this, message.getFromAccount());
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(getStrRes(R.string.user_page_im_error));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A notification tap on a running activity arrives here instead of at initView, so the same
     * message handling is run.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getNoticeMsgIntent(intent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeOldVoiceEvent(CloseOldVoiceEvent event) {
        EventUtil.post(new CloseRoomEvent(false));
        chatRoomDialog = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FengHaoEvent(FengHaoEvent event) {
        LogUtil.e("test_fenghao", "收到封号事件");
        EventUtil.post(new ServiceGetOutRoomEvent());
        //退出NIM
        YxLoginManager.getInstance().logOut(mContext);
        SharedPreferencesUtils.setParam(mContext, "YONG_DIALOG_CAN_SHOW", true);
        ((HalanApplication) getApplication()).setNullUserToExit();
        new HOkDialog(mContext, event.getMsg(), new DialogOKCallBack() {
            @Override
            public void onClickOK() {
                //回到启动页
                EventUtil.post(new ExitAppEvent());
                launchActivity(HSplashActivity.class);
                finish();
            }

            @Override
            public void onClickCancel() {
            }
        }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpgradeRewardMsg(EventUpgradeReward event) {
        GetUserInfo();
        new HUpgradeDialog(this, event.getExt()).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshUserInfoEvent(RefreshUserInfoEvent event) {
        GetUserInfo();
    }

    //用户礼物展示活动规则
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userGetGiftEvent(UserGetGiftEvent event) {
        if (event != null) {
            String ext = event.getExt();
            if (!StringUtils.isEmpty(ext)) {
                try {
                    JSONObject jsonObject = new JSONObject(ext);
                    HUserGetGiftDialog dialog = new HUserGetGiftDialog();
                    dialog.setActivity(mContext);
                    Bundle bundle = new Bundle();
                    bundle.putString("gift_detail", jsonObject.optString("gift_detail"));
                    bundle.putString("gift_img", jsonObject.optString("gift_img"));
                    bundle.putString("gift_num", jsonObject.optString("gift_num"));
                    bundle.putString("yunxin_accid", jsonObject.optString("yunxin_accid"));
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), "giftDialog");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FirstPayOverEvent(FirstPayOverEvent event) {
        LogUtil.e("test_push", "收到首冲完成事件");
        String ext_str = event.getExtStr();
        FirstPayModel model = null;
        try {
            model = (FirstPayModel) BaseJson.parserObject(FirstPayModel.class, ext_str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (model != null) {
            if (model.getGiftModels() != null) {
                new HFirstGiftDialog(mContext, model, false).show();
            }
        }
    }

    /**
     * Shows the activity popup for a banner in the chosen language mode. A null banner shows
     * nothing, and a failure while building the dialog is caught.
     */
    private void exerciseDialog(boolean is_ar, BannerModel bannerModel) {
        if (bannerModel != null) {
            try {
                new HExerciseDialog(this, bannerModel, is_ar).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdateRedPoint(EventMainRedPoint event) {
        try {
            if (mRedMsg != null) {
                int sys_msg_num = (int) SharedPreferencesUtils.getParam(mContext, "SYS_MSG_NUM", 0);
                int wowo_msg_num = (int) SharedPreferencesUtils.getParam(mContext, "WOWO_MSG_NUM", 0);
                int friend_msg_num = (int) SharedPreferencesUtils.getParam(mContext, "DYNAMICS_MSG_NUM", 0);
                int add_friend_num = (int) SharedPreferencesUtils.getParam(mContext, "ADD_FRIEND_MSG_NUM", 0);
                int msg_friend_list_red_num = (int) SharedPreferencesUtils.getParam(mContext, "msg_friend_list_red_num" + getSafeUser().getWowo_id(), 0);
                int msg_num = sys_msg_num + wowo_msg_num + friend_msg_num + add_friend_num + msg_friend_list_red_num;
                if (msg_num > 0) {
                    if (msg_num > 99) {
                        mRedMsg.setText("99+");
                    } else {
                        mRedMsg.setText(msg_num + "");
                    }
                    mRedMsg.setVisibility(View.VISIBLE);
                } else {
                    mRedMsg.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            if (mRedMsg != null) {
                mRedMsg.setVisibility(View.GONE);
            }
            e.printStackTrace();
        }
    }

    /**
     * Sends a guild invite as a custom P2P message that carries this user's wowo id (when a user
     * is loaded) and union state "0". enableHistory is off in the message config, and the local
     * copy is deleted from chat history right after sending.
     */
    public void sendUnionMessage(String toAccount) {
        final UnionAttachment attachment = new UnionAttachment();
        if (mUser != null) {
            attachment.setUnionId(mUser.getWowo_id());
        }
        attachment.setUnionState("0");
        final CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = false;
        IMMessage message = MessageBuilder.createCustomMessage(toAccount,
                SessionTypeEnum.P2P, mContext.getString(R.string.msg_union_attachment), attachment, config);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        NIMClient.getService(MsgService.class).deleteChattingHistory(message);
    }

    /**
     * Sets up the embedded web view with HTTP caching off, JavaScript, DOM storage and database
     * storage on, a 32 MB app cache in the app's cache directory, file access on and UTF-8 as the
     * default encoding. Wide viewport and overview mode make the page fit the view width. The page
     * is loaded once, at the end of setup.
     */
    private void initWebviewSetting() {
        webview.getSettings().setLoadWithOverviewMode(true);
        WebSettings settings = webview.getSettings();
        //设置数据缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);//开启本地存储 DOM storage API接口
        settings.setDatabaseEnabled(true);//开启本地DB storage API
        settings.setAppCacheMaxSize(32 * 1024 * 1024);//缓存上限32M
        String appCachePath = webview.getContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);//设置缓存路径
        settings.setAllowFileAccess(true); // 可以读取文件缓存(manifest生效)
        settings.setAppCacheEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");


        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBlockNetworkImage(false);//图片不显示问题解决

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            }

            public void openFileChooser(ValueCallback uploadFile, String acceptType) {
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile) {
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.e("url=====" + url);
                if ((url.startsWith("http:") || url.startsWith("https:")) && (url.endsWith(".apk"))) {
                    return false;
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return true;// 已由view.loadUrl加载，不再交给WebView处理。
                } else {
                    return true; // 非http链接不加载
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        webview.loadUrl("http://h5.example/h5/#/user_rank2");
    }

    /**
     * Heartbeat scheduler with two threads. StartHeartRate replaces it on each call, and onDestroy
     * shuts it down.
     */
    ScheduledThreadPoolExecutor scheduled;


    /**
     * Any earlier scheduler is stopped first, so repeated calls never run two heartbeats. The task
     * fires at once and then every heart_rate_time seconds from the config. Example: a value of 30
     * sends at 0, 30 and 60 seconds. A period of zero or less makes scheduleAtFixedRate throw
     * IllegalArgumentException, which the catch swallows, and no heartbeat runs.
     */
    public void StartHeartRate() {
        try {
            if (scheduled != null) {
                scheduled.shutdownNow();
            }
            //实例化一个定时任务
            scheduled = new ScheduledThreadPoolExecutor(2);
            //按配置的心跳间隔执行
            scheduled.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    try {
                        UpdateHeartRate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 0, config.getHeart_rate_time(), TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called on a scheduler thread but does its work on the UI thread. It reads the foreground
     * state from the application, the room id from ROOM_INFO (an empty string when not in a room)
     * and the user id, then posts them to the heartbeat endpoint. The reply is handled under
     * URL_HEART_REQUEST, which starts the ban flow on a matching failure message.
     */
    public void UpdateHeartRate() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String app_is_home = ((HalanApplication) mContext.getApplication()).getApp_is_home();
                    String room_id = "";
                    UserModel temp_user = mContext.getSafeUser();
                    RoomModel roomModel = (RoomModel) BaseJson.parserObject(RoomModel.class, SharedPreferencesUtils.getParam(mContext, "ROOM_INFO", "").toString());
                    if (roomModel != null) {
                        if (!StringUtils.isEmpty(roomModel.getRoom_id())) {
                            room_id = roomModel.getRoom_id();
                        }
                    }
                    String user_id = temp_user.getUser_id();
                    HashMap<String, String> params = getBaseParams();
                    params.put("user_id", user_id);
                    params.put("room_id", room_id);
                    params.put("state", app_is_home);
                    LogUtil.e("xxx", "state===" + app_is_home);
                    startHttp("POST", InterfaceAddress.URL_HEART_RATE, params, URL_HEART_REQUEST);
                    LogUtil.e("xxx", "上报的房间ID--->" + room_id);
                    LogUtil.e("xxx", "心跳检测OVER");
                    LogUtil.e("test_heart", "state===" + app_is_home);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Teardown order is the asset looper, the heartbeat scheduler, the floating screen models, the
     * room-exit event and then EventBus unregistration. ExitRoomForChangeScreenEvent is posted
     * while this activity is still registered. super.onDestroy runs even if a step throws.
     */
    @Override
    protected void onDestroy() {
        LogUtil.e("xxx", "MainActivity.onDestory is Run!!!");
        try {
            //清理掉handler
            if (mVideoHandler != null) {
                mVideoHandler.getLooper().quitSafely();
                mVideoHandler = null;
            }
            if (scheduled != null) {
                scheduled.shutdownNow();
            }
            FloatScreenUtils.getInstance().clearModels();
            EventUtil.post(new ExitRoomForChangeScreenEvent());
            chatRoomDialog = null;
            MobclickAgent.onKillProcess(this);
            EventUtil.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Stops every video player when the screen loses focus, so no clip keeps playing behind
     * another screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e("apptest", "MainActivity的onPause");
        try {
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initValue() {

    }

    /**
     * Wires the small window drag and tap, the small window close button, tab clicks and the match
     * hint. The body of each listener catches its own exceptions.
     */
    @Override
    public void initListener() {
        try {
            // Returning true from onTouch is what keeps the move and up events of the gesture
            // coming to this listener. If an exception occurs, the handler returns false instead.
            rlSmallRoom.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        switch (event.getAction()) {
                            // Both the running position (lastX, lastY) and the press position
                            // (mdx, mdy) start at the touch point. Only the running position moves
                            // as the finger drags.
                            case MotionEvent.ACTION_DOWN:
                                lastX = (int) event.getRawX();//获取触摸事件触摸位置的原始X坐标
                                lastY = (int) event.getRawY();
                                mdx = (int) event.getRawX();//获取触摸事件触摸位置的原始X坐标
                                mdy = (int) event.getRawY();
                                downtime = System.currentTimeMillis();
                                break;
                            case MotionEvent.ACTION_MOVE: {
                                // The raw coordinates are copied into locals now because the
                                // runnable runs later, after the event has been handled. The
                                // layout update runs on the parent's queue.
                                final int rawX = (int) event.getRawX();
                                final int rawY = (int) event.getRawY();
                                rlMove.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            int parentWith = rlMove.getWidth();
                                            int parentHeight = rlMove.getHeight();
                                            // The window moves by the finger's delta since the
                                            // last move. Each axis is applied only if it keeps the
                                            // window inside the parent; otherwise that axis keeps
                                            // its old margin. Example: parent width 1080, window
                                            // 390, left 680 and dx +20 gives 700, which is more
                                            // than 690, so leftMargin stays 680 while the vertical
                                            // move still applies.
                                            int dx = rawX - lastX;
                                            int dy = rawY - lastY;
                                            int l = v.getLeft() + dx;
                                            int t = v.getTop() + dy;
                                            RelativeLayout.LayoutParams rp =
                                                    (RelativeLayout.LayoutParams) v.getLayoutParams();
                                            rp.height = IMAGE_SIZE_h;
                                            rp.width = IMAGE_SIZE_w;
                                            if (l >= 0 && l <= parentWith - IMAGE_SIZE_w) {
                                                rp.leftMargin = l;
                                            }
                                            if (t >= 0 && t <= parentHeight - IMAGE_SIZE_h) {
                                                rp.topMargin = t;
                                            }
                                            v.setLayoutParams(rp);
                                            lastX = rawX;//获取触摸事件触摸位置的原始X坐标
                                            lastY = rawY;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                break;
                            }
                            case MotionEvent.ACTION_UP: {
                                float x = event.getRawX();
                                float y = event.getRawY();
                                // A release counts as a tap only within 200 ms of the press and
                                // less than 15 px from the press point on both axes. Example:
                                // pressed at (500, 800) and released at (510, 805) after 150 ms is
                                // a tap; the same release after 250 ms is a drag and opens
                                // nothing.
                                if (((System.currentTimeMillis() - downtime) <= 200) && (Math.abs(x - mdx) < 15) && (Math.abs(y - mdy) < 15)) {
                                    //处理单击事件，跳转到房间
                                    if (!StringUtils.isEmpty(SharedPreferencesUtils.getParam(mContext, "ROOM_INFO", "").toString())) {
                                        showRoom();
                                    }
                                }
                                break;
                            }
                        }
                        rlMove.invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        //直接关闭小窗
        rlCloseRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtil.post(new CloseRoomEvent(false));
                chatRoomDialog = null;
            }
        });
        // Tapping the tab that is already selected asks that tab's fragment to refresh. Every tap
        // then closes the gift banner and runs the tab's side effects with isClick true. The
        // method returns false, leaving the click unconsumed by this listener.
        tabmainIndicator.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                if (mTabAdapter != null) {
                    if (position == tabmainIndicator.getCurrentItem()) {
                        mTabAdapter.notifyFragmentRefresh(position);
                    }
                }
                CloseGiftBannerEvent(null);
                setBottomEvent(position, true);
                return false;
            }
        });
        // The match hint is made visible by noviceEvent for type 3, and a tap on it hides it
        // again.
        rlMatchNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlMatchNew.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Maps a tab index to its side effects under two layouts. When showDate is "1", indices 0 to 4
     * are handled: index 1 turns bottle audio on and refreshes the rooms, and the rest turn it
     * off. Otherwise indices 0 to 3 are handled and all of them turn audio off, with the later
     * tabs shifted down by one. Example: the message tab is index 3 in the first layout and 2 in
     * the second. Other indices do nothing.
     */
    private void setBottomEvent(int position, boolean isClick) {
        try {
            if ("1".equals(showDate)) {
                switch (position) {
                    case 0:
                        EventUtil.post(new BottleAudioOnOffEvent(false));
                        break;
                    case 1:
                        EventUtil.post(new BottleAudioOnOffEvent(true));
                        EventUtil.post(new RefreshRoomEvent());
                        break;
                    case 2:
                        UmengEventUtils.onEvent(mContext, "tj_comein_dt");
                        EventUtil.post(new BottleAudioOnOffEvent(false));
                        break;
                    case 3:
                        UmengEventUtils.onEvent(mContext, "tj_comein_msg");
                        EventUtil.post(new BottleAudioOnOffEvent(false));
                        // The badge is hidden only for a real tab click. Selection by code passes
                        // isClick false and leaves it alone.
                        if (isClick) {
                            if (mRedMsg != null) {
                                mRedMsg.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 4:
                        UmengEventUtils.onEvent(mContext, "tj_comein_my");
                        EventUtil.post(new BottleAudioOnOffEvent(false));
                        break;
                }
            } else {
                switch (position) {
                    case 0:
                        EventUtil.post(new BottleAudioOnOffEvent(false));
                        break;
                    case 1:
                        UmengEventUtils.onEvent(mContext, "tj_comein_dt");
                        EventUtil.post(new BottleAudioOnOffEvent(false));
                        break;
                    case 2:
                        UmengEventUtils.onEvent(mContext, "tj_comein_msg");
                        EventUtil.post(new BottleAudioOnOffEvent(false));
                        if (isClick) {
                            if (mRedMsg != null) {
                                mRedMsg.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 3:
                        UmengEventUtils.onEvent(mContext, "tj_comein_my");
                        EventUtil.post(new BottleAudioOnOffEvent(false));
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the tabs, moves to the configured first tab on the very first launch, then schedules
     * the delayed room entries. It runs before the show check replies, so the first pager is built
     * with a null showDate.
     */
    @Override
    public void initAdapter() {
        refreshAdapter();
        //如果是第一次进入的，就判断一下是不是需要跳转到某个具体的Tab
        try {
            // IS_FIRST_COMING_TAB defaults to true and is set to false straight after this check.
            // The jump to the configured tab therefore happens only once, until the app data is
            // cleared.
            boolean isFirow = (boolean) SharedPreferencesUtils.getParam(mContext, "IS_FIRST_COMING_TAB", true);
            if (isFirow) {
                // The pager wrapper and the view pager are both moved, so that the indicator and
                // the page agree. isClick false leaves the badge untouched.
                mIndicatorViewPager.setCurrentItem(config.getFirst_tab_index(), false);
                tabmainViewPager.setCurrentItem(config.getFirst_tab_index(), false);
                setBottomEvent(config.getFirst_tab_index(), false);
            }
            SharedPreferencesUtils.setParam(mContext, "IS_FIRST_COMING_TAB", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Joins the room named in the launch intent one second after setup. A failure to send is
        // caught inside the runnable.
        if (!StringUtils.isEmpty(in_room_now)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        TryJoinRoom(in_room_now);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1 * 1000);
        }
        // Three seconds after setup, a first login (loginFrom 1) requests the newcomer room. The
        // push alias and analytics user id are also bound again when a wowo id is present.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (loginFrom == 1) {
                        //首次登陆并且没有其他房间，尝试进入新手房间
                        loginFrom = 0;
                        TryNewUserRoom();
                    }

                    if (getSafeUser() != null) {
                        if (!StringUtil.isBlank(getSafeUser().getWowo_id())) {
                            PushManager.getInstance().bindAlias(mContext, getSafeUser().getWowo_id());
                            FirebaseAnalytics.getInstance(mContext).setUserId(getSafeUser().getWowo_id());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000 * 3);
    }

    /**
     * Creates a fresh adapter and pager wrapper on each call, passing the current showDate so that
     * the tab set matches it. It is called once at setup and again when the show check succeeds.
     * With an off-screen limit of 4, up to five tabs stay alive at once.
     */
    private void refreshAdapter() {
        try {
            mTabAdapter = new MainTabAdapter(getSupportFragmentManager(), mContext, showDate);
            mIndicatorViewPager = new ReplaceIndicatorViewPager(tabmainIndicator, tabmainViewPager);
            mTabAdapter.setCallBack(new MainTabCallBack() {
                @Override
                public void initMsgRedView(TextView tv) {
                    mRedMsg = tv;
                }
            });
            mIndicatorViewPager.setAdapter(mTabAdapter);
            mIndicatorViewPager.setPageOffscreenLimit(4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the config. A successful reply replaces config, posts the medal visibility and
     * shows the maintenance dialog when system_close is non-empty.
     */
    private void GetConfigInfo() {
        HashMap<String, String> params = getBaseParams();
        params.put("user_id", mUser.getUser_id());
        startHttp("POST", InterfaceAddress.URL_GET_CONFIG, params, URL_GET_CONFIG);
    }

    /**
     * Asks whether this user has paid before. The reply updates FIRST_PAY_KEY and, for a user with
     * no payment yet, shows the first-gift dialog.
     */
    private void GetMyIsFirstPay() {
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_MY_IS_FIRST_PAY, params, URL_GET_MY_IS_FIRST_PAY);
    }

    /**
     * Uploads an image for the room in roomid, which NoticeMainActivityRoomidEvent sets. On
     * success the returned value is posted to the room as NoticeRoomSendImgEvent. It is called
     * from the worker thread started in onActivityResult.
     */
    private void uploadIcon(String path) {
        HashMap<String, String> params = getBaseParams();
        params.put("type", "room_img");
        params.put("room_id", roomid);
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        startUploadPic(InterfaceAddress.URL_USER_UPLOAD_IMG, params, new File(path), REQUEST_UPLOAD_ROOM_IMG_CODE);
    }

    /**
     * Asks the server for the room that belongs to the given wowo id. A successful reply with a
     * non-empty room id is posted as ShowNewChatRoomDialogEvent, which opens the room only if the
     * user is not already in one.
     */
    private void TryJoinRoom(String join_wowo_id) {
        //尝试通过ID进入房间吧
        HashMap<String, String> params = getBaseParams();
        UserModel userModel = mContext.getSafeUser();
        params.put("wowo_id", userModel.getWowo_id());
        params.put("to_wowo_id", join_wowo_id);
        startHttp("POST", InterfaceAddress.URL_TRY_JOIN_ROOM, params, URL_TEST_JOIN_ROOM);
    }

    /**
     * Asks the server where a new user should go. Type pipei switches to tab index 1 for matching,
     * and type room opens that room in newcomer mode.
     */
    private void TryNewUserRoom() {
        HashMap<String, String> params = getBaseParams();
        UserModel userModel = mContext.getSafeUser();
        params.put("wowo_id", userModel.getWowo_id());
        startHttp("POST", InterfaceAddress.URL_TRY_NEW_USER_ROOM, params, URL_TEST_USER_ROOM);
    }

    /**
     * GetActiveDialog and GetActiveList call the same endpoint under different codes. The dialog
     * code also shows the popup activity, while the list code only updates config.
     */
    private void GetActiveDialog() {
        HashMap<String, String> params = getBaseParams();
        UserModel userModel = mContext.getSafeUser();
        params.put("wowo_id", userModel.getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_ACTIVE_LIST, params, URL_GET_ACTIVE_DIALOG);
    }

    private void GetActiveList() {
        try {
            HashMap<String, String> params = getBaseParams();
            UserModel userModel = mContext.getSafeUser();
            params.put("wowo_id", userModel.getWowo_id());
            startHttp("POST", InterfaceAddress.URL_GET_ACTIVE_LIST, params, URL_GET_ACTIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the user. The reply handler carries identity, mic identity and online state over
     * from the stored user before saving.
     */
    private void GetUserInfo() {
        HashMap<String, String> params = getBaseParams();
        UserModel userModel = mContext.getSafeUser();
        params.put("user_id", userModel.getUser_id());
        startHttp("POST", InterfaceAddress.GET_USERINFO, params, URL_GET_USER_ID);
    }

    /**
     * Follow request with status 0. SetUserElation_NoAttent sends status 5 for unfollow, and each
     * reply shows its own success or failure toast.
     */
    public void SetUserElation_Attent(String to_wowo_id) {
        HashMap<String, String> params = getBaseParams();
        UserModel userModel = mContext.getSafeUser();
        params.put("wowo_id", userModel.getWowo_id());
        params.put("to_wowo_id", to_wowo_id);
        params.put("status", "0");
        startHttp("POST", InterfaceAddress.URL_SET_USER_ELATION, params, URL_SET_USER_ELATION_ATTENT_REQUEST);
    }

    public void SetUserElation_NoAttent(String to_wowo_id) {
        HashMap<String, String> params = getBaseParams();
        UserModel userModel = mContext.getSafeUser();
        params.put("wowo_id", userModel.getWowo_id());
        params.put("to_wowo_id", to_wowo_id);
        params.put("status", "5");
        startHttp("POST", InterfaceAddress.URL_SET_USER_ELATION, params, URL_SET_USER_ELATION_NO_ATTENT_REQUEST);
    }

    //status="join"或者"leave"
    private void UserComingLeaveRoom(String status, String room_id) {
        // A leave also posts MainPageRefresh before the request is sent. The server call is made
        // for any status value, not only join and leave.
        if (status.equals("leave")) {
            LogUtil.e("离开房间！！！");
            EventUtil.post(new MainPageRefresh());

        } else if (status.equals("join")) {
            LogUtil.e("加入房间！！！");
        }
        HashMap<String, String> params = getBaseParams();
        UserModel userModel = mContext.getSafeUser();
        params.put("wowo_id", userModel.getWowo_id());
        params.put("room_id", room_id);
        params.put("status", status);
        startHttp("POST", InterfaceAddress.URL_ROOM_USER_COMING_LEAVE, params, URL_USER_COMING_REQUEST);
    }

    //===================================
    // 版本升级请求
    //===================================
    private void checkUpdate() {
        // Sends the installed version code and name. A successful reply hands the UpdateModel to
        // UpdateManager, which decides what to show.
        HashMap<String, String> params = getBaseParams();
        params.put("versionCode", UtilsHelper.getVersionCode(mContext) + "");
        params.put("versionName", UtilsHelper.getVersionName(mContext));
        startHttp("POST", InterfaceAddress.URL_CHECK_UPDATE, params, REQUEST_CHECK_UPDATE_CODE);
    }

    /**
     * Two-stage handling. onParseCallback turns the raw body into a typed response chosen by
     * request code, and onSuccessCallback casts that object back to the same type. A code missing
     * from the parse switch gives null. URL_SET_GOOGLE_FROM has no success case, so its reply is
     * ignored.
     */
    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String data) throws IOException {
                switch (requestCode) {
                    case URL_GET_ACTIVE_DIALOG:
                        return JSON.parseObject(data, new TypeReference<ApiObjResponse<ActiveModel>>() {
                        });
                    case URL_GET_ACTIVE:
                        return JSON.parseObject(data, new TypeReference<ApiObjResponse<ActiveModel>>() {
                        });
                    case URL_GET_CONFIG:
                        return JSON.parseObject(data, new TypeReference<ApiObjResponse<ConfigModel>>() {
                        });
                    case URL_SET_USER_ELATION_ATTENT_REQUEST:
                        return JSON.parseObject(data, new TypeReference<ApiStringResponse>() {
                        });
                    case URL_SET_USER_ELATION_NO_ATTENT_REQUEST:
                        return JSON.parseObject(data, new TypeReference<ApiStringResponse>() {
                        });
                    case URL_GET_USER_ID:
                        return JSON.parseObject(data, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                    case URL_USER_COMING_REQUEST:
                        return JSON.parseObject(data, new TypeReference<ApiStringResponse>() {
                        });
                    case REQUEST_CHECK_UPDATE_CODE:
                        return JSON.parseObject(data, new TypeReference<ApiObjResponse<UpdateModel>>() {
                        });
                    case URL_GET_MY_IS_FIRST_PAY:
                        return JSON.parseObject(data, new TypeReference<ApiObjResponse<FirstPayModel>>() {
                        });
                    case URL_TEST_USER_ROOM:
                        return JSON.parseObject(data, new TypeReference<ApiObjResponse<ComeRoomModel>>() {
                        });
                    case URL_TEST_JOIN_ROOM:
                        return JSON.parseObject(data, new TypeReference<ApiObjResponse<RoomModel>>() {
                        });
                    case URL_HEART_REQUEST:
                        return JSON.parseObject(data, new TypeReference<ApiStringResponse>() {
                        });
                    case REQUEST_UPLOAD_ROOM_IMG_CODE:
                        return JSON.parseObject(data, new TypeReference<ApiStringResponse>() {
                        });
                    case 899997: //首页的显隐接口
                        return JSON.parseObject(data, new TypeReference<ApiObjResponse<CheckShowModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                // The loading dialog is closed for every reply before dispatch. Each case is
                // inside one try, so an exception in one handler is only printed.
                closeLoadingDialog();
                try {
                    switch (requestCode) {
                        // The fresh user is accepted only with a non-empty wowo id. Identity, mic
                        // identity and online state are kept from the stored user, then the merged
                        // model becomes mUser and is saved through setUser.
                        case URL_GET_USER_ID:
                            ApiObjResponse<UserModel> res_user = (ApiObjResponse<UserModel>) result;
                            if (res_user != null && res_user.isSuccessed()) {
                                UserModel user1 = res_user.getResult();
                                if (user1 != null) {
                                    if (!StringUtils.isEmpty(user1.getWowo_id())) {
                                        mUser = getSafeUser();
                                        user1.setIdentity(mUser.getIdentity());
                                        user1.setMic_identity(mUser.getMic_identity());
                                        user1.setIs_online(mUser.getIs_online());
                                        mUser = user1;
                                        setUser(mUser);
                                    }
                                }
                            }
                            break;
                        case URL_GET_CONFIG:
                            if (result != null) {
                                ApiObjResponse<ConfigModel> configResponse = (ApiObjResponse<ConfigModel>) result;
                                configResponse.getMsg();
                                if (configResponse.isSuccessed()) {
                                    ConfigModel configModel = configResponse.getResult();
                                    config = configModel;
                                    setConfig(config);
                                    //通知是否显示勋章
                                    EventUtil.post(new ShowMedalEvent(config.getIs_show_medal()));
                                    // An empty system_close returns early. Otherwise its text is
                                    // shown in the maintenance dialog.
                                    if (StringUtils.isEmpty(config.getSystem_close())) {
                                        return;
                                    }
                                    new HSystemDefendDialog(mContext, config.getSystem_close()).show();
                                } else {
                                    showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
                                }
                            }
                            break;
                        case URL_SET_USER_ELATION_ATTENT_REQUEST:
                            ApiStringResponse response_elation = (ApiStringResponse) result;
                            if (response_elation != null && response_elation.isSuccessed()) {
                                showToast(getStrRes(R.string.user_page_success_subscribed));
                            } else {
                                if (response_elation != null) {
                                    showToast(getStrRes(R.string.main_fail_follow) + response_elation.getMsg());
                                } else {
                                    showToast(getStrRes(R.string.main_fail_follow) + requestCode);
                                }
                            }
                            break;
                        case URL_SET_USER_ELATION_NO_ATTENT_REQUEST:
                            ApiStringResponse response_elation_no = (ApiStringResponse) result;
                            if (response_elation_no != null && response_elation_no.isSuccessed()) {
                                showToast(getStrRes(R.string.user_page_unfollow));
                            } else {
                                if (response_elation_no != null) {
                                    showToast(getStrRes(R.string.main_fail_unfollow) + response_elation_no.getMsg());
                                } else {
                                    showToast(getStrRes(R.string.main_fail_unfollow) + requestCode);
                                }
                            }
                            break;
                        case URL_USER_COMING_REQUEST:
                            ApiStringResponse response_coming = (ApiStringResponse) result;
                            if (response_coming != null && response_coming.isSuccessed()) {
                                LogUtil.e("xxx", "离开房间接口调用成功");
                            }
                            break;
                        // Each list uses its Arabic variant only when the device language is
                        // Arabic and that variant is non-empty; otherwise the default list is
                        // used, even if that list is empty. The popup uses the Arabic banner when
                        // its URL is non-null. The chosen values are written into config and saved
                        // with setConfig.
                        case URL_GET_ACTIVE_DIALOG:
                            try {
                                ApiObjResponse<ActiveModel> response_active = (ApiObjResponse<ActiveModel>) result;
                                if (response_active != null && response_active.isSuccessed()) {
                                    try {
                                        ActiveModel activeModel = response_active.getResult();
                                        boolean is_ar = LanguageUtil.languageIsAr();
                                        if (activeModel != null) {
                                            List<BannerModel> banner_ar = activeModel.getBanner_list_ar();
                                            List<BannerModel> active_ar = activeModel.getRoom_activity_ar();
                                            List<BannerModel> active2_ar = activeModel.getRoom_activity_ar2();
                                            BannerModel bannerModel_ar = activeModel.getIndex_alert_activity_ar();
                                            if (is_ar && banner_ar != null && banner_ar.size() > 0) {
                                                config.setBanner_list(banner_ar);
                                            } else {
                                                config.setBanner_list(activeModel.getBanner_list());
                                            }
                                            if (is_ar && active_ar != null && active_ar.size() > 0) {
                                                config.setRoom_active_list(active_ar);
                                            } else {
                                                config.setRoom_active_list(activeModel.getRoom_activity());
                                            }
                                            if (is_ar && active2_ar != null && active2_ar.size() > 0) {
                                                config.setRoom_active_list_2(active2_ar);
                                            } else {
                                                config.setRoom_active_list_2(activeModel.getRoom_active_list_2());
                                            }
                                            if (is_ar && bannerModel_ar != null && bannerModel_ar.getBanner_url() != null) {
                                                config.setIndex_alert_activity(bannerModel_ar);
                                                exerciseDialog(true, bannerModel_ar);
                                            } else {
                                                config.setIndex_alert_activity(activeModel.getIndex_alert_activity());
                                                exerciseDialog(false, activeModel.getIndex_alert_activity());
                                            }
                                        }
                                        setConfig(config);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        // Makes the same language choices as the dialog case but does not show the
                        // popup.
                        case URL_GET_ACTIVE:
                            try {
                                ApiObjResponse<ActiveModel> response_active = (ApiObjResponse<ActiveModel>) result;
                                if (response_active != null && response_active.isSuccessed()) {
                                    try {
                                        ActiveModel activeModel = response_active.getResult();
                                        boolean is_ar = LanguageUtil.languageIsAr();
                                        if (activeModel != null) {
                                            List<BannerModel> banner_ar = activeModel.getBanner_list_ar();
                                            List<BannerModel> active_ar = activeModel.getRoom_activity_ar();
                                            List<BannerModel> active2_ar = activeModel.getRoom_activity_ar2();
                                            BannerModel bannerModel_ar = activeModel.getIndex_alert_activity_ar();
                                            if (is_ar && banner_ar != null && banner_ar.size() > 0) {
                                                config.setBanner_list(banner_ar);
                                            } else {
                                                config.setBanner_list(activeModel.getBanner_list());
                                            }
                                            if (is_ar && active_ar != null && active_ar.size() > 0) {
                                                config.setRoom_active_list(active_ar);
                                            } else {
                                                config.setRoom_active_list(activeModel.getRoom_activity());
                                            }
                                            if (is_ar && active2_ar != null && active2_ar.size() > 0) {
                                                config.setRoom_active_list_2(active2_ar);
                                            } else {
                                                config.setRoom_active_list_2(activeModel.getRoom_active_list_2());
                                            }
                                            if (is_ar && bannerModel_ar != null && bannerModel_ar.getBanner_url() != null) {
                                                config.setIndex_alert_activity(bannerModel_ar);
                                            } else {
                                                config.setIndex_alert_activity(activeModel.getIndex_alert_activity());
                                            }
                                        }
                                        setConfig(config);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case REQUEST_CHECK_UPDATE_CODE:
                            ApiObjResponse<UpdateModel> resu = (ApiObjResponse<UpdateModel>) result;
                            if (resu != null && resu.isSuccessed()) {
                                UpdateManager updateManager = new UpdateManager(mContext);
                                updateManager.update(resu.getResult());
                            }
                            break;
                        // A success with a non-empty room id is turned back into JSON and posted
                        // to open the room. A failure is only logged, together with the server
                        // message when there is one.
                        case URL_TEST_JOIN_ROOM:
                            ApiObjResponse<RoomModel> res_join = (ApiObjResponse<RoomModel>) result;
                            if (res_join != null && res_join.isSuccessed()) {
                                RoomModel new_in_room = res_join.getResult();
                                if (new_in_room != null) {
                                    if (!StringUtils.isEmpty(new_in_room.getRoom_id())) {
                                        //尝试进入房间
                                        ShowNewChatRoomDialogEvent dialogEvent = new ShowNewChatRoomDialogEvent(BaseJson.toJson(new_in_room));
                                        EventUtil.post(dialogEvent);
                                    }
                                }
                            } else {
                                if (res_join != null) {
                                    LogUtil.e("test_try_join", "邀请码进入房间失败：" + res_join.getMsg());
                                } else {
                                    LogUtil.e("test_try_join", "邀请码进入房间失败");
                                }
                            }
                            break;
                        // Stores the show flag and rebuilds the tabs for it. A failed or empty
                        // reply leaves showDate null, so the tabs from initAdapter stay and the
                        // non-"1" mapping applies.
                        case 899997:
                            closeLoadingDialog();
                            ApiObjResponse<CheckShowModel> response_check = (ApiObjResponse<CheckShowModel>) result;
                            if (response_check != null && response_check.isSuccessed() && response_check.getResult() != null) {
                                showDate = response_check.getResult().getShow();
                                refreshAdapter();
                            }
                            break;
                        case URL_TEST_USER_ROOM:
                            ApiObjResponse<ComeRoomModel> res_home = (ApiObjResponse<ComeRoomModel>) result;
                            if (res_home != null && res_home.isSuccessed()) {
                                if (res_home.getResult() != null) {
                                    //执行下一步动作
                                    ComeRoomModel model = res_home.getResult();
                                    if (model != null) {
                                        String type = model.getType();
                                        // Type pipei moves to tab index 1 through
                                        // MainPageChangeEvent and posts NoviceEvent(2). Type room
                                        // opens the given room with novice type 1. Any other type
                                        // does nothing.
                                        if ("pipei".equals(type)) {
                                            //是要进行匹配的
                                            EventUtil.post(new MainPageChangeEvent(1));
                                            EventUtil.post(new NoviceEvent(2));
                                        } else if ("room".equals(type)) {
                                            RoomModel room_info = model.getRoom_info();
                                            if (room_info != null) {
                                                if (!StringUtils.isEmpty(room_info.getRoom_id())) {
                                                    //进入房间
                                                    ShowNewChatRoomDialogEvent dialogEvent = new ShowNewChatRoomDialogEvent(BaseJson.toJson(room_info));
                                                    dialogEvent.setNoviceType(1);
                                                    EventUtil.post(dialogEvent);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        // A failed heartbeat whose message contains the localized ban text starts
                        // the ban flow through FengHaoEvent. Other failure messages are only
                        // logged. A null reply throws inside the inner try and is caught there.
                        case URL_HEART_REQUEST:
                            ApiStringResponse response_heart = (ApiStringResponse) result;
                            if (response_heart != null && response_heart.isSuccessed()) {
                                //心跳检测成功
                            } else {
                                try {
                                    LogUtil.e("xxx", "心跳检测失败：" + response_heart.getMsg());
                                    if (response_heart.getMsg().indexOf(getString(R.string.main_block_number)) != -1) {
                                        LogUtil.e("xxx", "MSG含封号两字，执行封号");
                                        EventUtil.post(new FengHaoEvent(response_heart.getMsg()));
                                    } else {
                                        LogUtil.e("xxx", "MSG不含封号两字");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        // A successful upload with a non-empty result posts that result to the
                        // room. A failure shows the server message as a toast.
                        case REQUEST_UPLOAD_ROOM_IMG_CODE:
                            ApiStringResponse response_img_1 = (ApiStringResponse) result;
                            if (response_img_1 != null) {
                                if (response_img_1.isSuccessed()) {
                                    if (!TextUtils.isEmpty(response_img_1.getResult())) {
                                        //发送消息
                                        EventUtil.post(new NoticeRoomSendImgEvent(response_img_1.getResult()));
                                    }
                                } else {
                                    showToast(response_img_1.getMsg());
                                }
                            }
                            break;
                        // isFirstPay 0 stores false and shows the first-gift dialog with true as
                        // its third argument. 1 stores true, so initView stops asking. Any other
                        // value changes nothing.
                        case URL_GET_MY_IS_FIRST_PAY:
                            ApiObjResponse<FirstPayModel> response_is_first = (ApiObjResponse<FirstPayModel>) result;
                            if (response_is_first != null) {
                                if (response_is_first.isSuccessed()) {
                                    FirstPayModel model = response_is_first.getResult();
                                    switch (model.getIsFirstPay()) {
                                        case 0://第一次
                                            SharedPreferencesUtils.setParam(mContext, "FIRST_PAY_KEY", false);
                                            new HFirstGiftDialog(mContext, model, true).show();
                                            break;
                                        case 1://不是第一次
                                            SharedPreferencesUtils.setParam(mContext, "FIRST_PAY_KEY", true);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Heartbeat, room-join and show-check failures are logged or ignored. Code 2000011
            // shows the gift failure toast. Every other code shows the generic retry toast with
            // the code appended; for example, a failed config fetch shows that message followed by
            // 100002.
            @Override
            public void onFailureCallback(int requestCode, int state, Exception e) {
                closeLoadingDialog();
                switch (requestCode) {
                    case URL_HEART_REQUEST://心跳检测接口返回失败
                        LogUtil.e("eee", "心跳检测接口返回失败");
                        break;
                    case URL_TEST_JOIN_ROOM:
                        LogUtil.e("test_try_join", "邀请码加入房间失败！！！");
                        break;
                    case 899997:

                        break;
                    case 2000011:
                        showToast(getString(R.string.main_fail_send_gift));
                        break;
                    default:
                        showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
                        break;
                }
            }
        };
    }

    /**
     * Static, so the time of the last back press is kept when the activity is recreated within the
     * same process.
     */
    private static long mLastClickTime;

    /**
     * Double-back exit. A second press within 800 ms kills the process; otherwise the exit hint is
     * shown. Example: presses at 1000 and 1500 ms are 500 apart, so the app exits; presses at 1000
     * and 2000 ms only show the hint. The first press after launch compares against 0, which gives
     * a large gap.
     */
    private void OnClickBack() {
        long currentTime = System.currentTimeMillis();
        long delTime = Math.abs(currentTime - mLastClickTime);
        mLastClickTime = currentTime;
        if (delTime < 800) {
            chatRoomDialog = null;
            MobclickAgent.onKillProcess(this);
            android.os.Process.killProcess(android.os.Process.myPid());
            finish();
        }
        showToast(getString(R.string.main_exit_app));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the video player first. Only when the player does not handle it does the
        // exit logic run. Back is consumed in both cases, so the default finish never happens
        // here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 如果视频播放器没有处理返回键，那么就走退出逻辑
            try {
                if (Jzvd.backPress()) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            OnClickBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void finish() {
        super.finish();
    }

    /**
     * When ROOM_INFO holds a room, the small window is filled and shown. The label prefers the
     * pretty id, then the exclusive id, then the plain room id. Example: a room with no pretty id
     * and exclusive id 1234 shows the exclusive label followed by 1234.
     * BackToTopRefreshRoomUIEvent is posted on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e("test", "Main onResume");
        //有没有房间内容
        getSafeUser();
        String room_info = SharedPreferencesUtils.getParam(mContext, "ROOM_INFO", "").toString();
        LogUtil.e("yyy", "roomjson==" + room_info);
        if (!StringUtils.isEmpty(room_info)) {
            RoomModel model = (RoomModel) BaseJson.parserObject(RoomModel.class, room_info);
            tvRoomName.setText(model.getRoom_name());
            try {
                if (!StringUtils.isEmpty(model.getGood_room_id())) {
                    tvRoomId.setText(getStrRes(R.string.user_page_pretty) + model.getGood_room_id());
                } else if (!StringUtils.isEmpty(model.getV_good_room_id())) {
                    tvRoomId.setText(getStrRes(R.string.user_page_exclusive) + model.getV_good_room_id());
                } else {
                    tvRoomId.setText(getStrRes(R.string.user_page_id) + model.getRoom_id());
                }
            } catch (Exception e) {
                tvRoomId.setText(getStrRes(R.string.user_page_id) + model.getRoom_id());
            }
            ivIcon.setImageResource(R.mipmap.ic_default_user);
            loadCircleImage(model.getRoom_icon(), ivIcon);
            rlSmallRoom.setVisibility(View.VISIBLE);
        }
        EventUtil.post(new BackToTopRefreshRoomUIEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoGetActiveListEvent(GoGetActiveListEvent ev) {
        LogUtil.e("收到刷新config事件");
        GetConfigInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoPauseEvent(VideoPauseEvent ev) {
        LogUtil.e("收到VideoPauseEvent");
        try {
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Room id used by uploadIcon. It is empty until a NoticeMainActivityRoomidEvent arrives.
     */
    public String roomid = "";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NoticeMainActivityRoomidEvent(NoticeMainActivityRoomidEvent ev) {
        try {
            roomid = ev.getRoomid();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns IM notifications on and registers the online-status, system-message and user handlers.
     * Of the status callbacks, only the kick and network-broken callbacks do anything.
     */
    private void initHandler() {
        NIMClient.toggleNotification(true);
        // 注册监听
        NimOnlineStatusHandler.getInstance().init(mContext);
        NimOnlineStatusHandler.getInstance().setStatusChangeListener(new NimOnlineStatusHandler.OnStatusChangeListener() {
            @Override
            public void requestReLogin(String message) {

            }

            @Override
            public void requestAutoLogin(String message) {

            }

            @Override
            public void requestKickLogin(String message) {
                // Kick sequence: show the message, log out of IM, unbind the push alias, close the
                // room, restart this activity with CLEAR_TOP, finish this instance, open login
                // with is_kit true, then call setNullUserToExit. The alias is unbound before the
                // stored user is cleared, so the wowo id can still be read.
                try {
                    ToastHelper.showToast(mContext, message);
                    YxLoginManager.getInstance().logOut(mContext);
                    SharedPreferencesUtils.setParam(mContext, "YONG_DIALOG_CAN_SHOW", true);
                    PushManager.getInstance().unBindAlias(mContext, mContext.getSafeUser().getWowo_id(), true);
                    EventUtil.post(new CloseRoomEvent(false));
                    Intent intent = new Intent(mContext, HMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    launchActivity(intent);
                    finish();
                    Intent intent1 = new Intent(HMainActivity.this.mContext, HLoginMainActivity.class);
                    intent1.putExtra("is_kit", true);
                    launchActivity(intent1);
                    ((HalanApplication) getApplication()).setNullUserToExit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void networkBroken(String message) {
                ToastHelper.showToast(mContext, message);
            }
        });
        //注册监听事件
        NimSysMsgHandler.getInstance().init(this);
        NimUserHandler.getInstance().init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoneSmallRoomRLEvnet(GoneSmallRoomRLEvnet ev) {
        rlSmallRoom.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PushXunZhangEvent(PushXunZhangEvent ev) {
        new HXunzhangDialog(mContext, ev.getModel()).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ZhongjiangEvent(ZhongjiangEvent ev) {
        new HZhongjiangDialog(mContext, ev.getExt_str()).show();
    }


    /**
     * 被踢出房间时，通知界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetOutShowDialogEvent(GetOutShowDialogEvent event) {
        new HOkDialog(mContext, getString(R.string.main_kick_out_you)).show();
        // Clearing ROOM_INFO makes onResume, the small window tap and ShowNewChatRoomDialogEvent
        // treat the user as no longer in a room.
        SharedPreferencesUtils.setParam(mContext, "ROOM_INFO", "");
    }

    private JSCallBack jscallback;
    WebView webview;
    Intent notifi_service;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowActiveDialogEvent(ShowActiveDialogEvent ev) {
        GetActiveDialog();
    }

    /**
     * 异常离开房间的时候，通知服务器离开房间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DissmissSmallRoom(DissmissSmallRoom event) {
        //清理掉大房间
        chatRoomDialog = null;
        //通知服务器离开房间
        UserComingLeaveRoom("leave", event.getRoomid());

        System.gc();
    }

    /**
     * 服务器异常会回调本接口，用弹窗提示用户
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowServiceCloseDialogRoomEvent(ShowServiceCloseDialogRoomEvent event) {
        LogUtil.e("xxx", "接收到从后台关闭房间后弹出对话框");
        new HOkDialog(mContext, getString(R.string.main_disband_the_room)).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowNewChatRoomDialogEvent(ShowNewChatRoomDialogEvent event) {
        LogUtil.e("test_xxx", "准备进入房间！！！！！");
        String room_info = SharedPreferencesUtils.getParam(mContext, "ROOM_INFO", "").toString();
        if (StringUtils.isEmpty(room_info)) {
            //这里尝试进入房间
            chatRoomDialog = null;
            try {
                RoomModel roomModel1 = (RoomModel) BaseJson.parserObject(RoomModel.class, event.getRoomjson());
                // A room type other than 0 leaves chatRoomDialog null, so a tap on the small
                // window will not reopen anything for that room.
                if (roomModel1.getRoom_type() == 0) {
                    chatRoomDialog = new HChatRoomDialog(mContext, event.getRoomjson());
                    if (event.getNoviceType() == 1) {
                        //绑定全局事件，新手匹配房间
                        chatRoomDialog.setNoviceType(1);
                        EventUtil.post(new NoviceEvent(1));
                    }
                    chatRoomDialog.show();
                }
                SharedPreferencesUtils.setParam(mContext, "SHOW_ROOM_TYPE", roomModel1.getRoom_type());
                //打点统计进入房间的人数
                jointPoint("tj_comein_room_normal");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.e("test_xxx", "当前已经在房间中，不可再进房间");
            if (!StringUtils.isEmpty(room_info)) {
                RoomModel model = (RoomModel) BaseJson.parserObject(RoomModel.class, room_info);
                tvRoomName.setText(model.getRoom_name());
                try {
                    if (!StringUtils.isEmpty(model.getGood_room_id())) {
                        tvRoomId.setText(getStrRes(R.string.user_page_pretty) + model.getGood_room_id());
                    } else if (!StringUtils.isEmpty(model.getV_good_room_id())) {
                        tvRoomId.setText(getStrRes(R.string.user_page_exclusive) + model.getV_good_room_id());
                    } else {
                        tvRoomId.setText(getStrRes(R.string.user_page_id) + model.getRoom_id());
                    }
                } catch (Exception e) {
                    tvRoomId.setText(getStrRes(R.string.user_page_id) + model.getRoom_id());
                }
                ivIcon.setImageResource(R.mipmap.ic_default_user);
                loadCircleImage(model.getRoom_icon(), ivIcon);
                rlSmallRoom.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowSmallRoomEvent(ShowSmallRoomEvent event) {
        try {
            LogUtil.e("yyy", "显示小房间");
            RoomModel roomModel = event.getRoomModel();
            tvRoomName.setText(roomModel.getRoom_name());
            try {
                if (!StringUtils.isEmpty(roomModel.getGood_room_id())) {
                    tvRoomId.setText(getStrRes(R.string.user_page_pretty) + roomModel.getGood_room_id());
                } else if (!StringUtils.isEmpty(roomModel.getV_good_room_id())) {
                    tvRoomId.setText(getStrRes(R.string.user_page_exclusive) + roomModel.getV_good_room_id());
                } else {
                    tvRoomId.setText(getStrRes(R.string.user_page_id) + roomModel.getRoom_id());
                }
            } catch (Exception e) {
                tvRoomId.setText(getStrRes(R.string.user_page_id) + roomModel.getRoom_id());
            }
            ivIcon.setImageResource(R.mipmap.ic_default_user);
            loadCircleImage(roomModel.getRoom_icon(), ivIcon);
            rlSmallRoom.setVisibility(View.VISIBLE);
            SharedPreferencesUtils.setParam(mContext, "SHOW_ROOM_TYPE", -1);
            EventUtil.post(new MainPageRefresh());
            //重新调取config接口！！！
            GetConfigInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //===========================收到加关注的事件======================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AttentRoomEvent(AttentRoomEvent ev) {
        // Chooses follow or unfollow from the event's flag. Both calls use the event's target wowo
        // id.
        if (ev.isAttent()) {
            //加关注
            SetUserElation_Attent(ev.getTo_wowo_id());
        } else {
            //删关注
            SetUserElation_NoAttent(ev.getTo_wowo_id());
        }
    }

    /**
     * 发送公会邀请
     *
     * @param event 事件类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InviteGHEvent(InviteGHEvent event) {
        sendUnionMessage(event.getYunxin_accid());
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ExitAppEvent(ExitAppEvent ev) {
        LogUtil.e("test_app", "mainActivity中收到ExitAppEvent");
        //在主界面中收到退出的条件
        EventUtil.post(new ExitLandEvent());
        chatRoomDialog = null;
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainPageChangeEvent(MainPageChangeEvent event) {
        if (event != null) {
            try {
                int des_index = event.getIndex();
                if ("1".equals(showDate)) {
                    mIndicatorViewPager.setCurrentItem(des_index, false);
                    setBottomEvent(des_index, false);
                } else {
                    if (des_index > 1) {
                        mIndicatorViewPager.setCurrentItem(des_index - 1, false);
                        setBottomEvent(des_index - 1, false);
                    } else {
                        mIndicatorViewPager.setCurrentItem(des_index, false);
                        setBottomEvent(des_index, false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AppBackHomeEvent(AppBackHomeEvent ev) {
        try {
            LogUtil.e("test_notice", "APP退到后台");
            if (!UtilsHelper.isEmulator(mContext)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    LogUtil.e("test_notice", "启动后台服务");
                    //启动通知类
                    try {
                        startForegroundService(notifi_service);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                LogUtil.e("test_app", "这是一个模拟器用户");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AppGoHomeEvent(AppGoHomeEvent ev) {
        try {
            LogUtil.e("test_notice", "APP回到前台");
            if (!UtilsHelper.isEmulator(mContext)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //停止通知类
                    try {
                        stopService(notifi_service);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noviceEvent(NoviceEvent event) {
        try {
            if (event != null && event.getNoviceType() == 3) {
                if ("1".equals(showDate)){
                    rlMatchNew.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For request 419 with RESULT_OK, takes the first selected image, scales it on a new thread
     * and uploads it for the current room. An empty selection, a missing result or any other code
     * does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 419) {
            if (resultCode == RESULT_OK) {
                try {
                    LogUtil.e("test_img", "聊天室发图片回调图片成功！！");
                    if (data != null) {
                        List<GLImage> mSelectPath = (List<GLImage>) data.getSerializableExtra("extra_result_items");
                        if (mSelectPath != null && !mSelectPath.isEmpty()) {
                            final GLImage image = mSelectPath.get(0);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        File oldPicFile = new File(image.getPath());
                                        LogUtil.rd("image--" + image.getPath() + "---" + image.getName());
                                        if (!TextUtils.isEmpty(oldPicFile.toString())) {

                                            String pathP = oldPicFile.toString();
                                            File oldPathFile = new File(pathP);
                                            String extensionName = FileUtil.getExtensionName(pathP);
                                            // The scaled copy is uploaded only when scaling
                                            // returns a file. A null result ends the upload
                                            // quietly.
                                            File direct_file = ImageUtil.getScaledImageFileWithMD5(mContext, oldPathFile, extensionName, mContext);
                                            if (direct_file != null) {
                                                //真正上传图片
                                                uploadIcon(direct_file.getPath());
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }).start();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.e("test","Main退到后台");
        if(mVideoHandler!=null) {
            mVideoHandler.removeCallbacksAndMessages(null);
        }
    }

    private int lastX;// 上次的X坐标
    private int lastY;// 上次的Y坐标
    private int mdx;// 按下时的X坐标
    private int mdy;// 按下时的Y坐标

    /**
     * Reopens the kept room dialog and writes 0 to SHOW_ROOM_TYPE. It does nothing once the dialog
     * reference has been dropped by any close or exit path.
     */
    public void showRoom() {
        try {
            if (chatRoomDialog != null) {
                //参数重置
                SharedPreferencesUtils.setParam(mContext, "SHOW_ROOM_TYPE", 0);
                chatRoomDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当屏幕横竖屏发生变换的时候始终回调本接口
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            LogUtil.e("test", "横屏");
        } else {
            //竖屏
            LogUtil.e("test", "竖屏");
        }
    }

    private BillingClient billingClient;

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            LogUtil.e("test_google", "谷歌服务连接成功");
            GetMyIsFirstPay();
        } else {
            LogUtil.e("test_google", "谷歌服务连接失败:" + billingResult.getResponseCode());
            LogUtil.e("test_google", billingResult.getDebugMessage());
            GoogleConnect();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        GoogleConnect();
    }

    private void GoogleConnect() {
        billingClient.startConnection(this);
    }


    private InstallReferrerClient mReferrerClient;

    /**
     * Fetches the install referrer only when the config's google_from_open is 1 and GOOGLE_SOURCE
     * is not yet "1". The client is created once, and a connection is started only when it is not
     * ready.
     */
    private void getConnect() {
        try {
            if (mContext != null && mContext.getConfig() != null && mContext.getConfig().getGoogle_from_open() == 1) {
                if (!"1".equals((String) SharedPreferencesUtils.getParam(this, "GOOGLE_SOURCE", ""))) {
                    if (mReferrerClient == null) {
                        mReferrerClient = InstallReferrerClient.newBuilder(this).build();
                    }
                    if (!mReferrerClient.isReady()) {
                        mReferrerClient.startConnection(installReferrerStateListener);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On OK the referrer is read, its raw value is stored in GOOGLE_SOURCE_INFO and reported
     * through googleFrom, and the connection is closed. Unsupported and unavailable results are
     * left alone. A disconnect calls getConnect, which checks the same conditions again.
     */
    InstallReferrerStateListener installReferrerStateListener = new InstallReferrerStateListener() {
        @Override
        public void onInstallReferrerSetupFinished(int responseCode) {
            try {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        if (!"1".equals((String) SharedPreferencesUtils.getParam(mContext, "GOOGLE_SOURCE", ""))) {
                            if (mReferrerClient == null) {
                                mReferrerClient = InstallReferrerClient.newBuilder(mContext).build();
                            }
                            ReferrerDetails details = mReferrerClient.getInstallReferrer();
                            if (details != null) {
                                SharedPreferencesUtils.setParam(mContext, "GOOGLE_SOURCE_INFO", details.getInstallReferrer());
                                googleFrom(details.getInstallReferrer());
                            }
                            mReferrerClient.endConnection();
                        }
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        break;
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }

        @Override
        public void onInstallReferrerServiceDisconnected() {
            getConnect();
        }
    };

    /**
     * URL-encodes the referrer before sending it. GOOGLE_SOURCE is set to "1" as soon as the
     * request starts, not when it succeeds, so getConnect will not send it again.
     */
    private void googleFrom(String from) {
        try {
            HashMap<String, String> params = getBaseParams();
            params.put("from", EncodeUtils.urlEncode(from));
            startHttp("POST", InterfaceAddress.URL_GOOGLE_FROM, params, URL_SET_GOOGLE_FROM);
            SharedPreferencesUtils.setParam(mContext, "GOOGLE_SOURCE", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


}
