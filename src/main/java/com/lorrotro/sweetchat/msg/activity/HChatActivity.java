/*
 * Runs a one-to-one chat screen on the NIM instant-messaging SDK. It builds a ChatSession from the
 * peer's NimUserInfo in the Intent, loads history page by page, and shows received and sent
 * messages in one list. It sends text, stickers, images, voice, room invites and gift messages.
 * initView fixes the setup order: the session and ChatMsgHandler are created first, the SDK
 * observers are built and then registered, the adapter is bound to mMsgList, and then the first
 * history page is requested. Server calls go through startHttp with an integer urlId, and
 * initNetCallback parses and dispatches on that same id. Pending friend, relation and union
 * replies are parked in fields until the server answers, and gift animations are queued and played
 * one at a time on a full-screen SVGA view.
 */
package com.lorrotro.sweetchat.msg.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvaza.emoji.GlideUtils;
import com.velvaza.emoji.StickerBean;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.CreateRoomCallBack;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.ChatSendGiftEvent;
import com.lorrotro.sweetchat.event.CloseFaceStartEvent;
import com.lorrotro.sweetchat.event.FengHaoEvent;
import com.lorrotro.sweetchat.event.GiftSendDialogEvent;
import com.lorrotro.sweetchat.event.IMReSendEvent;
import com.lorrotro.sweetchat.event.JsCallBackEvent;
import com.lorrotro.sweetchat.event.PushMainActivityContextEvent;
import com.lorrotro.sweetchat.event.UserDressEvent;
import com.lorrotro.sweetchat.event.chatroom.ChatRoomIsCloseEvent;
import com.lorrotro.sweetchat.event.chatroom.ReadyJoinRoomEvent;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.CheckShowModel;
import com.lorrotro.sweetchat.model.JsModel;
import com.lorrotro.sweetchat.model.chatroom.GiftModel;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.model.chatroom.SendGfitModel;
import com.lorrotro.sweetchat.model.chatroom.SendGiftModelAll;
import com.lorrotro.sweetchat.model.chatroom.SendGiftToUserModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.adapter.EmojiAdapter;
import com.lorrotro.sweetchat.msg.adapter.MessageListAdapter;
import com.lorrotro.sweetchat.msg.base.BaseAudioControl;
import com.lorrotro.sweetchat.msg.custom_msg.AddFriendAttachment;
import com.lorrotro.sweetchat.msg.custom_msg.AddGxAttachment;
import com.lorrotro.sweetchat.msg.custom_msg.SendGiftAttachment;
import com.lorrotro.sweetchat.msg.custom_msg.UnionAttachment;
import com.lorrotro.sweetchat.msg.dialog.HApplyFriendDialog;
import com.lorrotro.sweetchat.msg.dialog.HCreateRoomDialog;
import com.lorrotro.sweetchat.msg.dialog.HMsgTipsDialog;
import com.lorrotro.sweetchat.msg.handler.ChatMsgHandler;
import com.lorrotro.sweetchat.msg.handler.MessageAudioControl;
import com.lorrotro.sweetchat.msg.holder.RViewHolder;
import com.lorrotro.sweetchat.msg.inter.AddFriendCallBack;
import com.lorrotro.sweetchat.msg.inter.ChatEventCallBack;
import com.lorrotro.sweetchat.msg.inter.OnItemClickListener;
import com.lorrotro.sweetchat.msg.inter.Playable;
import com.lorrotro.sweetchat.msg.inter.SendImageCallBack;
import com.lorrotro.sweetchat.msg.manager.SendImageTask;
import com.lorrotro.sweetchat.msg.module.ApplyFriend;
import com.lorrotro.sweetchat.msg.module.ChatSession;
import com.lorrotro.sweetchat.msg.module.EventCreateRoom;
import com.lorrotro.sweetchat.msg.module.EventPassFriend;
import com.lorrotro.sweetchat.msg.module.EventRedPoint;
import com.lorrotro.sweetchat.msg.module.EventRefreshFriendList;
import com.lorrotro.sweetchat.msg.module.GLImage;
import com.lorrotro.sweetchat.msg.nim.NimUserHandler;
import com.lorrotro.sweetchat.msg.nim.UserUpdateHelper;
import com.lorrotro.sweetchat.msg.option.DefaultImagePickerOption;
import com.lorrotro.sweetchat.msg.option.ImagePickerOption;
import com.lorrotro.sweetchat.msg.share.ImagePicker;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.activity.HStoreMyActivity;
import com.lorrotro.sweetchat.ui.activity.HToWebActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.ui.dialog.HGiftDialog;
import com.lorrotro.sweetchat.ui.dialog.HOkDialog;
import com.lorrotro.sweetchat.ui.dialog.replace_activity.HChatRoomDialog;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.RecyclerViewAnimUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.Util;
import com.lorrotro.sweetchat.utils.UtilsHelper;
import com.lorrotro.sweetchat.widget.ChatInputLayout;
import com.lorrotro.sweetchat.widget.LockableScrollView;
import com.lorrotro.sweetchat.widget.MsgRecyclerView;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

/**
 * Serves as the input bar's listener, the handler's history-load listener and the adapter's
 * ChatEventCallBack. Taps in the input bar and taps inside message bubbles therefore all come back
 * into methods of this activity.
 */
public class HChatActivity extends BaseActivity implements ChatInputLayout.OnInputLayoutListener, ChatMsgHandler.OnLoadMsgListener,ChatEventCallBack {
    //聊天信息实体类
    private ChatSession mChatSession;
    //规范将需要用到的View都通过ButterKnife.bind(this)进行初始化
    @Bind(R.id.tv_title)
    TextView tvTitle;
    RelativeLayout ivBackBtn;
    /**
     * MsgRecyclerView adds a pull-to-load header. Adapter positions are one above mMsgList
     * indexes: sendMessage notifies size() after an add, and the status observer notifies index +
     * 1.
     */
    @Bind(R.id.recycler_view)
    MsgRecyclerView mRecyclerView;
    @Bind(R.id.input_layout)
    ChatInputLayout mInputLayout;
    @Bind(R.id.rl_add_friend_tips)
    RelativeLayout mAddFriendTipsRel;
    @Bind(R.id.tv_add_friend)
    TextView mAddFriendTv;
    @Bind(R.id.emoji_recycler_view)
    RecyclerView mEmojiRecyclerView;
    @Bind(R.id.emoji_bottom_linear)
    LinearLayout mEmojiBottomLinear;
    @Bind(R.id.emoji_close_bottom_tv)
    TextView mEmojiCloseBottomTv;
    @Bind(R.id.iv_chat_bg)
    ImageView ivChatBg;
    @Bind(R.id.chat_msg_add_friend_tips_id)
    TextView msgChatAddFriendTipsId;
    @Bind(R.id.sv_bg_temp)
    LockableScrollView svBgTemp;
    @Bind(R.id.sv_temp)
    LockableScrollView svTemp;
    //SVGA礼物动画
    @Bind(R.id.svga_gift)
    SVGAImageView svgaGift;
    /**
     * Created once at the end of initView. Both goPlayGift overloads decode through it. If
     * creation fails, later decode calls throw into their own catch blocks and no animation plays.
     */
    private SVGAParser parserGift;
    protected LinearLayout mIvBack;                           //返回按钮
    /**
     * The last received gift message and its attachment. Both are set together, because
     * updateSendGiftAttachment writes the play flag back through these two fields as a pair.
     */
    private IMMessage mSendGiftIMMessage;         //发送礼物的消息
    private SendGiftAttachment mSendGiftAttachment;         //发送礼物的消息
    /**
     * REQUEST_UPLOAD_ICON_CODE and the URL_* values are the urlIds passed to startHttp or
     * startUploadPic and used as case labels in initNetCallback. SELECT_PHOTO and START_CAMERA are
     * activity request codes checked in onActivityResult.
     */
    private static final int REQUEST_UPLOAD_ICON_CODE = 3421134;
    private static final int SELECT_PHOTO = 24577;
    private static final int START_CAMERA = 24578;
    private static final int SELECT_LOCATION = 24579;
    private static final long TEN_MINUTE = 600000L;
    private static final int URL_GET_WOWO_ID = 2002;
    private static final int URL_USE_DRESS = 2003; // 使用装扮
    private static final int URL_AGREE_GX_REQUEST = 2006;
    private static final int URL_SENT_GIFT = 700011;        //送礼物
    private static final int URL_GET_TO_USER_INFO = 2007;
    private static final int URL_GET_USER_ID = 600001;
    private static final int URL_SEND_TASK = 191919;
    /**
     * Cached answer of the last isFriend() call. The photo, camera, voice and room gates read it,
     * as do isSendMsg and clearMsg. It only changes when isFriend runs again, for example after
     * EventPassFriend or an incoming accept tip.
     */
    public boolean isMyFriend;
    private List<StickerBean> mStickerBeanList;
    private EmojiAdapter mEmojiAdapter;
    /**
     * Pending union, relation and friend replies. joinUnion, addGxCallBack and resultCallBack set
     * them before calling the server, and the update* methods read them when the reply arrives. A
     * second tap before the first reply overwrites them.
     */
    private UnionAttachment mUpdateUnionAttachment;
    private IMMessage mUpdateUnionMessage;
    private AddGxAttachment mUpdateAddGxAttachment;
    private IMMessage mUpdateAddGxMessage;
    private AddFriendAttachment mUpdateFriendAttachment;
    private IMMessage mUpdateFriendMessage;
    /**
     * Read from the isTask Intent extra in initParam. When it is set, every call to sendMessage,
     * including resends, also posts SendTask.
     */
    boolean isTask = false;                             //为true时发送消息后上报任务
    private MessageAudioControl audioControl;
    private static final int URL_CHECK_MSG_REQUEST = 10202220;       //检查消息内容
    private static final int URL_GET_ALI_RP_TOKEN = 10000112;
    private static final int URL_REPORT_ALI_RP_STATUS = 10000113;
    /**
     * Built in createChatSession only when both the peer's and the user's own NIM info exist. It
     * creates every outgoing message type and loads history pages.
     */
    private ChatMsgHandler mChatHandler;        //消息发送与接受处理类
    private static final int URL_GET_PASS_FRIEND_REQUEST = 2000;       //是否同意添加好友
    private static final int URL_GET_CANCEL_FRIEND_REQUEST = 2001;       //取消添加好友
    private static final int URL_GET_JOIN_UNION_REQUEST = 2004;       //是否同意加入公会
    private static final int URL_GET_APPLY_FRIEND_REQUEST = 10249237;       //获取好友申请
    /**
     * Peer profile filled by the URL_GET_TO_USER_INFO reply. Until it arrives, isSendMsg refuses
     * text and sticker sends with a toast, and sendGift skips its self-gift check.
     */
    private UserModel toUserModel = null;
    /**
     * Peer's wowo id. It is fetched on the first avatar tap and reused on later taps.
     */
    private String mWooId;
    /**
     * Messages in oldest-first order. History pages are inserted at index 0, while sent and
     * received messages are appended at the end.
     */
    private List<IMMessage> mMsgList;
    private MessageListAdapter mListAdapter;
    private LinearLayoutManager mLayoutManager;
    private Observer<List<IMMessage>> mMsgReceiveObserver;    //消息监听
    /**
     * Both observers are created in iniListener. The same two instances are passed with true in
     * initObserve and with false in onDestroy.
     */
    private Observer<IMMessage> mMsgStatusObserver;    //消息状态

    //播放SVGA动画的集合
    private List<SVGADrawable> giftDrawables = new ArrayList<>();

    /**
     * Uses the peer's NIM display name as the title. Does nothing when createChatSession returned
     * early and left mChatSession null.
     */
    private void initTitle() {
        if (mChatSession != null && mChatSession.getChatInfo() != null) {
            setTitleBar(mChatSession.getChatInfo().getName(), true, true);
        }
    }

    /**
     * Writes the title into tv_title and makes iv_back_btn visible. A failed lookup or cast is
     * printed, and the layout keeps its defaults.
     */
    protected void setTitleBar(String titleContent, boolean rlLeft, boolean showTitle) {
        try {
            ((TextView) findViewById(R.id.tv_title)).setText(titleContent);
            mIvBack = findViewById(R.id.iv_back_btn);
            mIvBack.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
    @Override
    public void initParam() {
        try {
            // Falls back to false when the extra is absent.
            isTask = getIntent().getBooleanExtra("isTask", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.msg_activity_chat);
        // Binds again after setContentView, because ButterKnife resolves ids against the view tree
        // that is current at bind time.
        ButterKnife.bind(this);
        // Enables the @Subscribe handlers below. onDestroy unregisters them.
        EventUtil.register(this);
        try {
            setStatusBar();
            //设置聊天输入框上底部的监听
            mInputLayout.setLayoutListener(this);
            mInputLayout.bindInputLayout(this, mRecyclerView);
            //关闭消息列表的默认动画
            RecyclerViewAnimUtil.closeDefaultAnimator(mRecyclerView);
            // The cast requires the RecyclerView to carry a LinearLayoutManager. initMsgList reads
            // the same manager again.
            mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            audioControl = MessageAudioControl.getInstance(this);
            //初始化消息列表（方便展示消息）
            mMsgList = new ArrayList<>();
            //求状态栏高度
            int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // The platform dimen is looked up by name. If it is not found, statusBarHeight stays
            // 0.
            if (resourceId > 0) {
                statusBarHeight = mContext.getResources().getDimensionPixelSize(resourceId);
            }
            // 获取手机分辨率
            Point point = new Point();
            // On API 17 and above, getRealSize gives the full physical size including system bars,
            // so nothing is subtracted. The older path subtracts statusBarHeight from the display
            // height.
            if (Build.VERSION.SDK_INT >= 17) {
                mContext.getWindowManager().getDefaultDisplay().getRealSize(point);
                Max_X = point.x;
                Max_Y = point.y;
            } else {
                Display defaultDisplay = mContext.getWindow().getWindowManager().getDefaultDisplay();
                Max_X = defaultDisplay.getWidth();
                Max_Y = defaultDisplay.getHeight() - statusBarHeight;
            }
            RelativeLayout.LayoutParams mSVG = (RelativeLayout.LayoutParams) ivChatBg.getLayoutParams();
            // Background height is the screen minus two fixed bands of 45dp and 48dp. For example,
            // Max_Y 2340 px at density 3 gives 2340 - 135 - 144 = 2061 px.
            mSVG.height = Max_Y - SizeUtils.dp2px(45) - SizeUtils.dp2px(48);
            mSVG.width = Max_X;
            ivChatBg.setLayoutParams(mSVG);
            //SVGA动画铺满全屏
            RelativeLayout.LayoutParams mSVGA = (RelativeLayout.LayoutParams) svgaGift.getLayoutParams();
            mSVGA.height = Max_Y;
            mSVGA.width = Max_X;
            svgaGift.setLayoutParams(mSVGA);
            svBgTemp.setScrollingEnabled(false);
            svTemp.setScrollingEnabled(false);
            // The user's saved chat_bg_url takes priority. With no user or an empty URL the
            // transparent drawable is shown, and a later background upload replaces it.
            if (mContext.getSafeUser() != null) {
                if (!StringUtils.isEmpty(mContext.getSafeUser().getChat_bg_url())) {
                    GlideUtils.loadImage(mContext, mContext.getSafeUser().getChat_bg_url(), ivChatBg);
                } else {
                    ivChatBg.setImageResource(R.drawable.touming);
                }
            } else {
                ivChatBg.setImageResource(R.drawable.touming);
            }
            // Order matters here. createChatSession builds mChatSession and mChatHandler.
            // initAddFrindTipsLayout sets isMyFriend before initMsgList hands it to the adapter.
            // iniListener creates the observers that initObserve registers. The adapter exists
            // before loadMessage can call back into loadSuccess.
            createChatSession();
            //初始化加好友提示
            initAddFrindTipsLayout();
            //初始化其它监听
            iniListener();
            //初始化监听者
            initObserve();
            //初始化标题
            initTitle();
            //初始化消息列表
            initMsgList();
            //查询历史消息
            loadMessage();
            //是否允许发送礼物
            isGift();
            //初始化SVGA解析器
            try {
                parserGift = new SVGAParser(mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks the server, under urlId 899999 with type chatGift, whether the gift button should show.
     * onSuccessCallback passes the returned show value to mInputLayout.showGift. Failures for this
     * id raise no toast.
     */
    private void isGift() {
        HashMap params = getBaseParams();
        UserModel user = getUser_2();
        if (user != null) {
            params.put("user_id", user.getUser_id());
        }
        params.put("type", "chatGift");
        startHttp("POST", InterfaceAddress.S_CHECK_SHOW, params, 899999);

    }

    /**
     * Shows the add-friend banner only to non-friends. Calling isFriend also refreshes isMyFriend.
     */
    private void initAddFrindTipsLayout() {
        if (isFriend()) {
            mAddFriendTipsRel.setVisibility(View.GONE);
        } else {
            mAddFriendTipsRel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断对方是否是好友
     */
    public boolean isFriend() {
        // Checks the SDK's local friend list for the peer account and caches the answer in
        // isMyFriend.
        if (mChatSession != null) {
            isMyFriend=NIMClient.getService(FriendService.class).isMyFriend(mChatSession.getChatAccount());
            return isMyFriend;
        } else {
            LogUtil.e("test_msg", "ca_isMyFriend but mcs=null============false");
            return false;
        }
    }

    /**
     * Takes the peer from the nimUserInfo extra and the user's own info from NimUserHandler. If
     * either is null, a toast is shown and mChatSession and mChatHandler stay null. On success the
     * peer's server profile is requested at once so isSendMsg can work.
     */
    private void createChatSession() {
        NimUserInfo mChatToUserInfo = (NimUserInfo) getIntent().getSerializableExtra("nimUserInfo");
        if (mChatToUserInfo == null) {
            ToastHelper.showToast(this, mContext.getStrRes(R.string.liaotianyonghuduixia_4d93fc4f20436da3c6730e510d0c4244));
            return;
        }
        NimUserInfo mSelfInfo = NimUserHandler.getInstance().getUserInfo();
        if (mSelfInfo == null) {
            ToastHelper.showToast(HChatActivity.this, mContext.getStrRes(R.string.yunxinyonghuduixiang_87d2ddb51a5c30b7225c391d17fea1fc));
            return;
        }
        mChatSession = new ChatSession();
        //这里是P2P 不是群组
        mChatSession.setSessionType(SessionTypeEnum.P2P);
        mChatSession.setChatAccount(mChatToUserInfo.getAccount());
        mChatSession.setChatInfo(mChatToUserInfo);
        mChatSession.setMyInfo(mSelfInfo);
        mChatHandler = new ChatMsgHandler(HChatActivity.this, mChatSession);
        getToUserInfo();
    }

    /**
     * Both observers must already exist when these calls run, so iniListener has to come first.
     * onDestroy repeats these calls with false.
     */
    private void initObserve() {
        // 接收普通消息
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(mMsgReceiveObserver, true);
        // 发送状态的监听
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(mMsgStatusObserver, true);
    }

    /**
     * Opens the given activity with the message stored under IMMessage's simple class name. Start
     * failures are printed.
     */
    private void showAttachOnActivity(Class<?> clazz, IMMessage msg) {
        if (clazz != null) {
            try {
                Intent intent = new Intent(mContext, clazz);
                intent.putExtra(IMMessage.class.getSimpleName(), msg);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes lead to the same two outcomes. RESULT_OK sends the picked images as
        // chat messages. Result code 888 uploads the first picked image as the chat background.
        if (requestCode == SELECT_PHOTO) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                try {
                    // Each selected image (up to 5 from selectImageFromAlbum) gets its own
                    // SendImageTask and becomes a separate image message. A null result list shows
                    // the picker error toast.
                    ArrayList<GLImage> imageConfigs = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");
                    if (imageConfigs == null) {
                        ToastHelper.showToastLong(this, R.string.msg_picker_image_error);
                        return;
                    }
                    for (GLImage config : imageConfigs) {
                        new SendImageTask(mContext, false, config, new SendImageCallBack() {
                            @Override
                            public void sendImage(File file, boolean isOrigin) {
                                sendMessage(mChatHandler.createImageMessage(file));
                            }
                        }).execute();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } else {
                try {
                    // For result code 888 only the first image is used, and it becomes the
                    // background instead of a message.
                    if (resultCode == 888) {
                        if (data != null) {
                            ArrayList<GLImage> imageConfigs = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");
                            if (imageConfigs != null && !imageConfigs.isEmpty()) {
                                GLImage config = imageConfigs.get(0);
                                new SendImageTask(mContext, false, config, new SendImageCallBack() {
                                    @Override
                                    public void sendImage(File file, boolean isOrigin) {
                                        try {
                                            // uploadIcon shows a loading dialog and starts a
                                            // request, so it is posted to the UI thread.
                                            mContext.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        uploadIcon(file.getPath());
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).execute();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == START_CAMERA) {
            if (resultCode == RESULT_OK) {
                try {
                    if (data != null) {
                        // The camera screen is opened with a single-image limit, so only the first
                        // entry is sent.
                        ArrayList<GLImage> images = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");
                        if (images != null && !images.isEmpty()) {
                            GLImage config = images.get(0);
                            if (config != null) {
                                new SendImageTask(mContext, false, config, new SendImageCallBack() {
                                    @Override
                                    public void sendImage(File file, boolean isOrigin) {
                                        sendMessage(mChatHandler.createImageMessage(file));
                                    }
                                }).execute();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (resultCode == 888) {
                        if (data != null) {
                            ArrayList<GLImage> imageConfigs = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");
                            if (imageConfigs != null && !imageConfigs.isEmpty()) {
                                GLImage config = imageConfigs.get(0);
                                new SendImageTask(mContext, false, config, new SendImageCallBack() {
                                    @Override
                                    public void sendImage(File file, boolean isOrigin) {
                                        try {
                                            mContext.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        uploadIcon(file.getPath());
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).execute();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChatRoomIsCloseEvent(ChatRoomIsCloseEvent m) {
        // Leaves the chat when a chat room close event arrives.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PassFriendEvent(EventPassFriend event) {
        // Re-reads friendship after a friend request is passed, which updates both the banner and
        // isMyFriend.
        initAddFrindTipsLayout();
    }

    /**
     * Starts a fresh mMsgList and gives it to the adapter. Later code changes mMsgList and then
     * calls notify* on mListAdapter. isMyFriend is handed over with whatever value it has at this
     * moment.
     */
    private void initMsgList() {
        mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mMsgList = new ArrayList<>();
        mListAdapter = new MessageListAdapter(this, mMsgList, mChatSession, this,isMyFriend);
        mListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RViewHolder holder, IMMessage msg, String v) {
                // This listener reacts only to image and audio messages; any other type falls
                // through with no action.
                switch (msg.getMsgType()) {
                    case image:
                        showAttachOnActivity(HShowImageActivity.class, msg);
                        break;
                    case audio:
                        // Voice messages whose bottle_voice extension is "1" use the drift-bottle
                        // player with play, pause and a countdown. All other voice messages use
                        // the speaker-icon animation.
                        if ("1".equals(getVoiceType(msg))) {
                            clickDriftVoice(holder, msg);
                        } else {
                            clickBaseVoice(holder, msg, v);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(mListAdapter);
        // Pulling down loads the page older than the oldest message shown.
        mRecyclerView.setLoadingListener(new MsgRecyclerView.OnLoadingListener() {
            @Override
            public void loadPreMessage() {
                //加载更早的消息
                loadMessage();
            }
        });
    }

    /**
     * Returns the bottle_voice remote extension value. The result is null when the key is absent
     * and "" when there is no extension map, and neither equals "1".
     */
    private String getVoiceType(IMMessage msg) {
        if (msg.getRemoteExtension() != null) {
            return (String) msg.getRemoteExtension().get("bottle_voice");
        }
        return "";
    }

    /**
     * The selected state of my_play_music_id is the only play/pause state. It is flipped first and
     * then read. Selecting resumes paused audio or starts from the beginning; deselecting pauses
     * and stops the wave animation.
     */
    private void clickDriftVoice(final RViewHolder holder, final IMMessage msg) {
        try {
            ImageView imageView = holder.getImageView(R.id.my_play_music_id);
            ImageView backView = holder.getImageView(R.id.play_music_ani_id);
            final AnimationDrawable animationDrawable = (AnimationDrawable) backView.getBackground();
            if (!imageView.isSelected()) {
                imageView.setSelected(true);
                imageView.setBackgroundResource(R.drawable.drift_bottle_chat_play_btn);
                animationDrawable.start();
            } else {
                imageView.setSelected(false);
                imageView.setBackgroundResource(R.drawable.drift_bottle_chat_suspend_btn);
            }
            if (imageView.isSelected()) {
                if (audioControl.isPause()) {
                    audioControl.resumeAudio();
                } else {
                    // Turns earphone mode off and stops any other clip before the new one starts.
                    audioControl.setEarPhoneModeEnable(false);
                    audioControl.stopAudio();
                    audioControl.startPlayAudio(msg, new BaseAudioControl.AudioControlListener() {
                        @Override
                        public void onAudioControllerReady(Playable playable) {
                        }

                        @Override
                        public void updatePlayingProgress(Playable playable, long current) {
                            // The countdown text is refreshed on every progress tick.
                            updateTimeTv(holder, playable, current);
                        }

                        @Override
                        public void onEndPlay(Playable playable) {
                            // When playback ends, the button is reset and the full duration is
                            // shown again.
                            endPlay(holder, playable);
                            animationDrawable.stop();
                        }
                    });
                }
            } else {
                audioControl.pauseAudio();
                animationDrawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the drift voice row to idle: suspend icon, deselected, and the full duration in
     * whole seconds. For example, 15400 ms shows "15s".
     */
    private void endPlay(RViewHolder holder, Playable playable) {
        try {
            ImageView imageView = holder.getImageView(R.id.my_play_music_id);
            imageView.setBackgroundResource(R.drawable.drift_bottle_chat_suspend_btn);
            imageView.setSelected(false);
            TextView tv = holder.getTextView(R.id.my_time_tv);
            tv.setText((int) (playable.getDuration() / 1000) + "s");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows remaining seconds, clamped to the range 0 to duration. For example, a 15000 ms clip at
     * position 4200 ms leaves 10800 ms, shown as "10s" after integer division.
     */
    private void updateTimeTv(RViewHolder holder, Playable playable, long current) {
        try {
            TextView tv = holder.getTextView(R.id.my_time_tv);
            long val = playable.getDuration() - current;
            if (val <= 0) {
                val = 0;
            }
            if (val >= playable.getDuration()) {
                val = playable.getDuration();
            }
            tv.setText((int) (val / 1000) + "s");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the left icon for incoming messages and the right icon for outgoing ones, or the _big
     * variant when the adapter passes v = "1". The animation starts only when that icon's
     * background is an AnimationDrawable. Any running clip is stopped before this one starts.
     */
    private void clickBaseVoice(final RViewHolder holder, final IMMessage msg, final String v) {
        try {
            AnimationDrawable animationDrawable;
            if (msg.getDirect() == MsgDirectionEnum.In) {
                ImageView imageView = holder.getImageView(R.id.iv_audio_sound_left);
                if ("1".equals(v)) {
                    imageView = holder.getImageView(R.id.iv_audio_sound_left_big);
                }
                Drawable background = imageView.getBackground();
                if (background instanceof AnimationDrawable) {
                    animationDrawable = (AnimationDrawable) imageView.getBackground();
                    animationDrawable.start();
                }
            } else {
                ImageView imageView = holder.getImageView(R.id.iv_audio_sound_right);
                if ("1".equals(v)) {
                    imageView = holder.getImageView(R.id.iv_audio_sound_right_big);
                }
                Drawable background = imageView.getBackground();
                if (background instanceof AnimationDrawable) {
                    animationDrawable = (AnimationDrawable) imageView.getBackground();
                    animationDrawable.start();
                }
            }
            audioControl.setEarPhoneModeEnable(false);
            audioControl.stopAudio();
            audioControl.startPlayAudio(msg, new BaseAudioControl.AudioControlListener() {
                @Override
                public void onAudioControllerReady(Playable playable) {
                }

                @Override
                public void onEndPlay(Playable playable) {
                    try {
                        if (msg.getDirect() == MsgDirectionEnum.In) {
                            ImageView imageView = holder.getImageView(R.id.iv_audio_sound_left);
                            if ("1".equals(v)) {
                                imageView = holder.getImageView(R.id.iv_audio_sound_left_big);
                            }
                            Drawable background = imageView.getBackground();
                            if (background instanceof AnimationDrawable) {
                                AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
                                // Frame 0 is selected before stop so the icon rests on its first
                                // frame instead of the frame where playback ended.
                                animationDrawable.selectDrawable(0);
                                animationDrawable.stop();
                            }
                        } else {
                            ImageView imageView = holder.getImageView(R.id.iv_audio_sound_right);
                            if ("1".equals(v)) {
                                imageView = holder.getImageView(R.id.iv_audio_sound_right_big);
                            }
                            Drawable background = imageView.getBackground();
                            if (background instanceof AnimationDrawable) {
                                AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
                                animationDrawable.selectDrawable(0);
                                animationDrawable.stop();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void updatePlayingProgress(Playable playable, long l) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 屏幕尺寸与状态栏高度
    int Max_X = 0, Max_Y = 0;
    /**
     * Set in initView. Max_X and Max_Y hold the screen size used for the background and for the
     * full-screen gift view.
     */
    int statusBarHeight = 0;

    private void iniListener() {
        // Touching the list closes any open input panel.
        mRecyclerView.setOnTouchListener(new MyTouchListener());
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            //最后一次记录当前键盘高度的开放区域
            private int _previousKeyboardHeight = 0;

            @Override
            public void onGlobalLayout() {
                //获取窗口可见区域
                Rect localRect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect);
                int bottom = localRect.bottom;
                //获取布局的高度
                int keyboardHeight = decorView.getHeight();

                // Treats the keyboard as open when the visible bottom is at most 80% of the decor
                // height and the hidden height has changed. For example, decor 2000 px with bottom
                // 1400 gives 0.7 and 600 px hidden, so the list scrolls to the newest message
                // once. Later layouts that still hide 600 px do nothing.
                if (_previousKeyboardHeight != (keyboardHeight - bottom) && (double) bottom / keyboardHeight <= 0.8) {
                    // 意味着对屏幕的软键盘。
                    mLayoutManager.scrollToPosition(mMsgList.size());
                }
                _previousKeyboardHeight = keyboardHeight - bottom;
            }
        });
        // 消息接收观察者
        mMsgReceiveObserver = new Observer<List<IMMessage>>() {
            @Override
            public void onEvent(List<IMMessage> msgList) {
                // Keeps only P2P messages whose session id is this peer. size counts the kept
                // ones, so the list is redrawn and scrolled once per batch rather than once per
                // message.
                int size = 0;
                try {
                    for (IMMessage item : msgList) {
                        if (mChatSession != null) {
                            if (item.getSessionType() == SessionTypeEnum.P2P && item.getSessionId().equals(mChatSession.getChatAccount())) {
                                // Any incoming custom attachment other than a friend request
                                // resets the stranger send counter through clearMsg.
                                if (item.getAttachment() != null) {
                                    if (!(item.getAttachment() instanceof AddFriendAttachment)) {
                                        clearMsg();
                                    }
                                } else {
                                    if (item.getMsgType() == MsgTypeEnum.text) {
                                        // accept = "1" is the flag updateFriendAttachment puts on
                                        // its tip. When the requester receives that tip, its
                                        // friend list is refreshed and the banner is re-checked.
                                        if (item.getRemoteExtension() != null) {
                                            boolean accept = "1".equals(item.getRemoteExtension().get("accept"));
                                            if (accept) {
                                                EventBus.getDefault().post(new EventRefreshFriendList());
                                                initAddFrindTipsLayout();
                                            }
                                        }
                                    }
                                }
                                mMsgList.add(item);
                                size++;
                            }
                        }
                    }
                    if (size > 0) {
                        mListAdapter.notifyDataSetChanged();
                        mLayoutManager.scrollToPosition(mMsgList.size());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Copies send status and attachment status from SDK updates onto the list item with the
        // same uuid. Updates for messages not in the list are ignored.
        mMsgStatusObserver = new Observer<IMMessage>() {
            @Override
            public void onEvent(IMMessage msg) {
                LogUtil.e("test_gx", "oooooooo");
                //更新消息对应的状态和进度的变化
                int index = getItemIndex(msg.getUuid());
                if (index >= 0 && index < mMsgList.size()) {
                    IMMessage item = mMsgList.get(index);
                    item.setStatus(msg.getStatus());
                    item.setAttachStatus(msg.getAttachStatus());
                    // The + 1 matches the adapter's one-row offset from mMsgList.
                    mListAdapter.notifyItemChanged(index + 1);
                }
            }
            //根据消息来获取索引，这样方便更新数据或者状态
            private int getItemIndex(String uuid) {
                // Scans from the newest message backwards. Items without a uuid never match, and
                // -1 means no match.
                for (int i = mMsgList.size() - 1; i >= 0; i--) {
                    IMMessage msg = mMsgList.get(i);
                    if (!TextUtils.isEmpty(msg.getUuid()) && msg.getUuid().equals(uuid)) {
                        return i;
                    }
                }
                return -1;
            }
        };
    }

    /**
     * Only non-friends have a counter. This sets the per-peer msg_key preference that isSendMsg
     * increments back to 0.
     */
    private void clearMsg() {
        if (!isMyFriend) {
            LogUtil.e("test_msg", "clearMsgclearMsgclearMsgclearMsg");
            //重置非好友已发消息计数
            SharedPreferencesUtils.setParam(mContext, getAccountSaveKey("msg_key"), 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateRoomEvent(EventCreateRoom m) {
        // Turns the created room into a customized invite message for the peer. A null room model
        // only shows a toast.
        if (m != null) {
            RoomModel roomModel = m.getRoomModel();
            if (roomModel != null) {
                sendMessage(mChatHandler.createCustomizeMessage(roomModel.getRoom_id(), roomModel.getRoom_name(), roomModel.getRoom_icon()));
            } else {
                ToastHelper.showToast(this, mContext.getStrRes(R.string.weihuoqudaofangjiand_ed69c95e8ec35b4c64ce8747d2316329));
            }
        }
    }

    //来自MainActivity的Push事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PushMainActivityContextEvent(PushMainActivityContextEvent m) {
        // Builds the room dialog on the main activity carried by the event and stores it in that
        // activity's chatRoomDialog field before showing it.
        m.getMainActivity().chatRoomDialog = new HChatRoomDialog(m.getMainActivity(), BaseJson.toJson(m.getRoomModel()));
        m.getMainActivity().chatRoomDialog.show();
    }
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // While this screen is in front, the peer is set as the SDK's current chatting
            // account. onPause resets it to MSG_CHATTING_ACCOUNT_NONE.
            if (mChatSession != null && !TextUtils.isEmpty(mChatSession.getChatAccount())) {
                NIMClient.getService(MsgService.class).setChattingAccount(mChatSession.getChatAccount(), SessionTypeEnum.P2P);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    public void clearData() {
        if (mMsgList != null)
            mMsgList.clear();
    }

    @Override
    protected void onDestroy() {
        // Unregisters EventBus and both SDK observers before super.onDestroy. Failures are
        // printed, so super.onDestroy still runs.
        try {
            clearData();
            EventUtil.unregister(this);
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(mMsgReceiveObserver, false);
            NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(mMsgStatusObserver, false);
            //清除列表的图片缓存
            mListAdapter.CleanBitmapCache();
            //释放SVGA动画
            svgaGift.stopAnimation(true);
            svgaGift.clearAnimation();
            svgaGift.destroyDrawingCache();
            svgaGift = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * On first load the anchor is an empty message stamped with the current time, so the handler
     * fetches the newest page. After that, the oldest shown message is the anchor.
     */
    private void loadMessage() {
        try {
            if (mMsgList.isEmpty()) {
                if (mChatSession != null) {
                    IMMessage message = MessageBuilder.createEmptyMessage(mChatSession.getChatAccount(), mChatSession.getSessionType(), System.currentTimeMillis());
                    mChatHandler.loadMessage(message, this);
                }
            } else {
                IMMessage message = mMsgList.get(0);
                if (TextUtils.isEmpty(message.getUuid())) { // 第一条没有uuid时取第二条
                    message = mMsgList.get(1);
                }
                mChatHandler.loadMessage(message, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 历史记录加载成功
     */
    @Override
    public void loadSuccess(List<IMMessage> messages, IMMessage anchor) {
        try {
            mRecyclerView.hideHeadView();
            // 首次加载的标志
            boolean fristLoad = mMsgList.isEmpty();
            if (!messages.isEmpty() ) {
                mMsgList.addAll(0, mChatHandler.dealLoadMessage(messages, anchor));
                mListAdapter.notifyDataSetChanged();
            }
            //初始化表情列表
            if (mMsgList.size() <= 0) {
                if ((Integer) SharedPreferencesUtils.getParam(mContext, getAccountSaveKey("emoji"), 0) == 0) {
                    initBottomEmoji();
                }
            }
            // 首次加载，要定位到底部
            if (fristLoad) {
                mLayoutManager.scrollToPosition(mMsgList.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the peer account to make a per-chat preference key. For example, "msg_key" with
     * account "acc1" gives "msg_keyacc1". If mChatSession is null, the exception is caught and the
     * bare key is returned.
     */
    private String getAccountSaveKey(String key) {
        try {
            return key + mChatSession.getChatAccount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    @Override
    public void loadFail(String msg) {

        try {
            mRecyclerView.hideHeadView();
            ToastUtils.showLong(getStrRes(R.string.xiaoxijiazaishibai) + msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the web page with need_title set to false.
     */
    @Override
    public void jumpUrl(String url) {
        Intent mIntent = new Intent(mContext, HToWebActivity.class);
        mIntent.putExtra("url", url);
        mIntent.putExtra("need_title", false);
        launchActivity(mIntent);
    }

    /**
     * Only the room id is filled in. The model is sent as JSON inside ReadyJoinRoomEvent.
     */
    @Override
    public void enterRoom(String roomId) {
        RoomModel roomModel = new RoomModel();
        roomModel.setRoom_id(roomId);
        EventUtil.post(new ReadyJoinRoomEvent(this, BaseJson.toJson(roomModel)));
    }

    /**
     * Ignores double taps. The first tap requests the wowo id, and the URL_GET_WOWO_ID reply
     * caches it and opens the profile; later taps open it directly from mWooId.
     */
    @Override
    public void enterFriendHome() {
        if (!Util.isDoubleClick()) {
            if (TextUtils.isEmpty(mWooId)) {
                getWoWoId();
            } else {
                intoFriendHome(mWooId);
            }
            goPoint("home_msg_friend_head");
        }
    }

    @Override
    public void enterMyHome() {
        // Opens the user's own profile with the same fromChat extra. A missing user is caught and
        // printed.
        if (!Util.isDoubleClick()) {
            try {
                intoFriendHome(getSafeUser().getWowo_id());
                goPoint("home_msg_friend_head");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a loading dialog and posts the chosen item to URL_SET_USER_INFO under URL_USE_DRESS.
     * Each type label selects one parameter: most send perId###gift_url, while the room background
     * and prop labels send only perId. A label outside the switch adds no item parameter. A null
     * type throws in the string switch, and the catch falls back to headwear_ids.
     */
    @Override
    public void decorateGoods(String perId, String gift_url, String type) {
        showLoadingDialog(false);
        HashMap params = getBaseParams();
        LogUtil.e("test_gift", "传递的ID===" + perId + "----" + type + "  gifId===" + gift_url);
        params.put("user_id", mUser.getUser_id());
        try {
            switch (type) {
                case "头像框":
                    params.put("headwear_ids", perId + "###" + gift_url);
                    break;
                case "座驾":
                    params.put("car_ids", perId + "###" + gift_url);
                    break;
                case "气泡":
                    params.put("bubble_ids", perId + "###" + gift_url);
                    break;
                case "房间背景":
                    //房间背景只传perId
                    params.put("used_room_background", "" + perId);
                    break;
                case "道具":
                    params.put("props_id", "" + perId);
                    break;
                case "浮屏":
                    params.put("zyp_ids", perId + "###" + gift_url);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            params.put("headwear_ids", perId + "###" + gift_url);
        }
        startHttp("POST", InterfaceAddress.URL_SET_USER_INFO, params, URL_USE_DRESS);
    }


    @Override
    public void checkDecorate() {
        Intent intent = new Intent(mContext, HStoreMyActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Opens the profile page for the given wowo id, with fromChat set to 1.
     */
    private void intoFriendHome(String wowoId) {
        Intent intent = new Intent(mContext, HUserPageActivity.class);
        intent.putExtra("wowoid", wowoId);
        intent.putExtra("fromChat", 1);
        mContext.launchActivity(intent);
    }

    //非好友最多只能发送3条消息
    private boolean isSendMsg() {
        // Gate for text and sticker sends. It refuses while toUserModel is not loaded. When the
        // peer's no_stranger_msg is 1, only friends may send.
        if (this.toUserModel != null) {
            if (this.toUserModel.getNo_stranger_msg() == 1) {
                if (!isMyFriend) {
                    showToast(getStrRes(R.string.duifangjujuejieshoumc));
                    return false;
                } else {
                    return true;
                }
            } else {
                // A non-friend has a per-peer counter that is raised before the send. Counters 0,
                // 1 and 2 pass and become 1, 2 and 3; the fourth attempt reads 3 and gets the
                // limit dialog. clearMsg resets the counter to 0.
                if (!isMyFriend) {
                    if (mChatSession == null)
                        return false;
                    if (TextUtils.isEmpty(mChatSession.getChatAccount()))
                        return false;
                    int msgNum = (int) SharedPreferencesUtils.getParam(this, getAccountSaveKey("msg_key"), 0);
                    if (msgNum >= 3) {
                        new HMsgTipsDialog(mContext, getStrRes(R.string.feihaoyoujinnengfaso)).show();
                        return false;
                    }
                    SharedPreferencesUtils.setParam(this, getAccountSaveKey("msg_key"), (msgNum + 1));
                }
                return true;
            }
        } else {
            showToast(mContext.getStrRes(R.string.huoquduifangxinxizho_3e5522a24b5e6d9b2bd7e2942082f153));
            return false;
        }
    }

    /**
     * Shows the message at once and scrolls to it, then sends it through the SDK with resend set
     * to false. Later status changes reach mMsgStatusObserver, which updates the same list item by
     * uuid.
     */
    private void sendMessage(IMMessage message) {
        mMsgList.add(message);
        mListAdapter.notifyItemInserted(mMsgList.size());
        mLayoutManager.scrollToPosition(mMsgList.size());
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
                LogUtil.e("test_msg", "消息发送失败----错误码：" + code);
                // For codes 7101 and 20000 the message is marked success locally and in the SDK
                // store, each with its own toast. Other codes and exceptions change nothing here.
                if (code == 7101) {
                    message.setStatus(MsgStatusEnum.success);
                    NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
                    showToast(mContext.getStrRes(R.string.xiaoxiyijingfasongda_440bd448aa5a2a757763a40057af9368));
                } else if (code == 20000) {
                    showToast(getStrRes(R.string.ninfasongdeneirongha));
                    message.setStatus(MsgStatusEnum.success);
                    mListAdapter.notifyDataSetChanged();
                    NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
                }
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
        // Task reporting runs right after the send call, without waiting for the send to succeed.
        if (isTask) {
            SendTask();
        }
    }

    /**
     * 退出Activity
     */
    public void finishActivity() {
        //软键盘打开时先收起再关闭
        if (mInputLayout.isSoftInputShow()) {
            // Hides the keyboard first, then finishes 300 ms later.
            mInputLayout.exitSoftInput();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mContext.finish();
                }
            }, 300);
        } else {
            finish();
        }
    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initListener() {
        // The add-friend banner opens the apply dialog. When the apply succeeds, the dialog's
        // callback sends the custom add-friend message to the peer and records the point.
        mAddFriendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserModel user = getSafeUser();
                if (user == null)
                    return;
                if (mChatSession != null) {
                    new HApplyFriendDialog(mContext, user.getWowo_id(), mChatSession.getChatAccount(),
                            new AddFriendCallBack() {
                                @Override
                                public void addFriendResult() {
                                    sendAddFriendMessage();
                                    jointPoint("hl_accept_addFriend_msg");
                                }
                            }).show();
                    goPoint("home_msg_friend_addFriend");
                }
            }
        });
    }
    @Override
    public void initValue() {

    }

    /**
     * Posts the text for a server check with POST_NO_JM under URL_CHECK_MSG_REQUEST. On success
     * the reply's result text is sent as the chat message. On failure the reply message is shown
     * and also sent as a filter-marked text.
     */
    private void CheckMsg(String msg) {
        HashMap params = getBaseParams();
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        params.put("msg", msg);
        params.put("warning_type", "1");
        startHttp("POST_NO_JM", InterfaceAddress.URL_GET_CHECK_MSG, params, URL_CHECK_MSG_REQUEST);

    }

    /**
     * Uploads the image as the chat_bg_url field. The reply under REQUEST_UPLOAD_ICON_CODE loads
     * the returned URL into the background and saves it on the user.
     */
    private void uploadIcon(String path) {
        showLoadingDialog(false);
        HashMap params = getBaseParams();
        params.put("type", "chat_bg_url");
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        startUploadPic(InterfaceAddress.URL_USER_UPLOAD_IMG, params, new File(path), REQUEST_UPLOAD_ICON_CODE);
    }

    @Override
    public void initNetCallback() {
        // onParseCallback turns raw JSON into a typed response for each urlId, and
        // onSuccessCallback casts that same id back to the same type, so a new request needs
        // matching cases in both. Ids with no parse case, such as URL_SEND_TASK, parse to null and
        // have no success branch.
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int urlId, String resString) throws IOException {
                switch (urlId) {
                    case URL_GET_JOIN_UNION_REQUEST:
                        return JSON.parseObject(resString, new TypeReference<ApiStringResponse>() {
                        });
                    case URL_GET_PASS_FRIEND_REQUEST:
                    case URL_GET_CANCEL_FRIEND_REQUEST:
                        return JSON.parseObject(resString, new TypeReference<ApiListResponse>() {
                        });
                    case URL_GET_APPLY_FRIEND_REQUEST:
                        return JSON.parseObject(resString, new TypeReference<ApiListResponse<ApplyFriend>>() {
                        });
                    case URL_GET_WOWO_ID:
                        return JSON.parseObject(resString, new TypeReference<ApiStringResponse>() {
                        });
                    case URL_GET_USER_ID:
                    case URL_GET_TO_USER_INFO:
                    case URL_USE_DRESS:
                        return JSON.parseObject(resString, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                    case URL_AGREE_GX_REQUEST:
                        return JSON.parseObject(resString, new TypeReference<ApiStringResponse>() {
                        });
                    case URL_SENT_GIFT:
                        return JSON.parseObject(resString, new TypeReference<ApiObjResponse<SendGfitModel>>() {
                        });
                    case URL_CHECK_MSG_REQUEST:
                        return JSON.parseObject(resString, new TypeReference<ApiStringResponse>() {
                        });
                    case URL_GET_ALI_RP_TOKEN:
                        return JSON.parseObject(resString, new TypeReference<ApiStringResponse>() {
                        });
                    case 899999:
                        return JSON.parseObject(resString, new TypeReference<ApiObjResponse<CheckShowModel>>() {
                        });
                    case URL_REPORT_ALI_RP_STATUS:
                        return JSON.parseObject(resString, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                    case REQUEST_UPLOAD_ICON_CODE:
                        return JSON.parseObject(resString, new TypeReference<ApiStringResponse>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int urlId, Object result) {
                switch (urlId) {
                    // The returned user replaces the saved one. is_online, identity and
                    // mic_identity are copied over from the current local user before saving.
                    case URL_USE_DRESS: {
                        closeLoadingDialog();
                        ApiObjResponse<UserModel> res = (ApiObjResponse<UserModel>) result;
                        if (res != null) {
                            if (res.isSuccessed()) {
                                UserModel user = res.getResult();
                                if (user != null && !StringUtils.isEmpty(user.getUser_id())) {
                                    mUser = getSafeUser();
                                    user.setIs_online(mUser.getIs_online());
                                    user.setIdentity(mUser.getIdentity());
                                    user.setMic_identity(mUser.getMic_identity());
                                    mUser = user;
                                    setUser(mUser);
                                    try {
                                        String qpJson = "";
                                        // The bubble model JSON is written to the NIM user's
                                        // EXTEND field. The list is redrawn once the update
                                        // callback confirms it.
                                        if (!StringUtils.isEmpty(BaseJson.toJson(mContext.getSafeUser().getQp_model()))) {
                                            qpJson = BaseJson.toJson(mContext.getSafeUser().getQp_model());
                                        }
                                        LogUtil.e("test_im_qp", "qp_model_josn====" + qpJson);
                                        UserUpdateHelper.update(UserInfoFieldEnum.EXTEND, qpJson, new DialogOKCallBack() {
                                            @Override
                                            public void onClickOK() {
                                                mListAdapter.notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onClickCancel() {

                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    showToast(mContext.getStrRes(R.string.zhuangbanchenggong_39ad90b776ee2b769112b717302b3cf6));
                                    //通知装扮已更新
                                    EventUtil.post(new UserDressEvent());
                                    // A non-empty props id is forwarded as a type-8
                                    // JsCallBackEvent carrying those prop ids.
                                    if (!StringUtils.isEmpty(mContext.getSafeUser().getProps_id())) {
                                        JsModel jsModel = new JsModel();
                                        jsModel.setType("8");
                                        jsModel.setProp_ids(mContext.getSafeUser().getProps_id());
                                        String jsData = BaseJson.toJson(jsModel);
                                        JsCallBackEvent jsCallBackEvent = new JsCallBackEvent();
                                        jsCallBackEvent.setData(jsData);
                                        EventUtil.post(jsCallBackEvent);
                                    }
                                }
                            } else {
                                showToast(res.getMsg());
                            }
                        }
                    }
                    break;
                    // Reached after CloseFaceStartEvent. The refreshed user is saved and the union
                    // join is sent again, which depends on joinUnion having stored
                    // mUpdateUnionAttachment earlier.
                    case URL_GET_USER_ID: {
                        //刷新本地用户信息后加入公会
                        try {
                            ApiObjResponse<UserModel> res = (ApiObjResponse<UserModel>) result;
                            if (res != null) {
                                if (res.isSuccessed()) {
                                    UserModel user = res.getResult();
                                    mUser = getSafeUser();
                                    if (user != null) {
                                        if (!StringUtils.isEmpty(user.getWowo_id())) {
                                            try {
                                                user.setIdentity(mUser.getIdentity());
                                                user.setMic_identity(mUser.getMic_identity());
                                                user.setIs_online(mUser.getIs_online());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            mUser = user;
                                            setUser(mUser);
                                            HashMap params = getBaseParams();
                                            params.put("wowo_id", mUpdateUnionAttachment.getUnionId());
                                            params.put("to_wowo_id", getSafeUser().getWowo_id());
                                            startHttp("POST", InterfaceAddress.URL_JOIN_GONGHUI, params, URL_GET_JOIN_UNION_REQUEST);
                                        }
                                    }
                                } else {
                                    showToast(res.getMsg());
                                }
                            } else {
                                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_214be4847ecb61631f5b56cb81808caa));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                    case URL_GET_TO_USER_INFO: {
                        //保存聊天对方的用户信息
                        ApiObjResponse<UserModel> res = (ApiObjResponse<UserModel>) result;
                        if (res != null) {
                            if (res.isSuccessed()) {
                                // Filling this lets isSendMsg pass and gives sendGift and the gift
                                // dialog their recipient.
                                toUserModel = res.getResult();
                            } else {
                                showToast(res.getMsg());
                            }
                        }
                    }
                    break;
                    // Closes any loading dialog and passes the server's show value straight to the
                    // input bar. Unsuccessful replies leave the bar as it was.
                    case 899999: {
                        mContext.closeLoadingDialog();
                        ApiObjResponse<CheckShowModel> res = (ApiObjResponse<CheckShowModel>) result;
                        if (res != null) {
                            if (res.isSuccessed()) {
                                if (res.getResult() != null) {
                                    if (mInputLayout != null) {
                                        String isShowString = res.getResult().getShow();
                                        mInputLayout.showGift(isShowString);
                                    }
                                }
                            }
                        }
                    }
                    break;
                    case REQUEST_UPLOAD_ICON_CODE: {
                        closeLoadingDialog();
                        ApiStringResponse res = (ApiStringResponse) result;
                        if (res != null) {
                            // On success with a non-empty URL, the image is shown and the URL
                            // saved on the user. An empty result changes nothing.
                            if (res.isSuccessed()) {
                                // 展示。
                                if (!TextUtils.isEmpty(res.getResult())) {
                                    GlideUtils.loadImage(mContext, res.getResult(), ivChatBg);
                                    mContext.getSafeUser().setChat_bg_url(res.getResult());
                                    mContext.setUser(mContext.getSafeUser());
                                }
                            } else {
                                showToast(res.getMsg());
                            }
                        }
                    }
                    break;
                    case URL_GET_JOIN_UNION_REQUEST: {
                        ApiStringResponse res = (ApiStringResponse) result;
                        if (res != null) {
                            // Join confirmed by the server, so the union card is marked joined.
                            if (res.isSuccessed()) {
                                //修改消息体的状态
                                updateUnionAttachment();
                            } else {
                                showToast(res.getMsg());
                            }
                        }
                    }
                    break;
                    case URL_GET_CANCEL_FRIEND_REQUEST:
                    // Pass and cancel replies share this branch. urlId tells
                    // updateFriendAttachment which state to write.
                    case URL_GET_PASS_FRIEND_REQUEST: {
                        ApiListResponse res = (ApiListResponse) result;
                        if (res != null) {
                            if (res.isSuccessed()) {
                                //修改消息体的状态
                                updateFriendAttachment(urlId);
                            } else {
                                showToast(res.getMsg());
                            }
                        }
                    }
                    break;
                    case URL_GET_APPLY_FRIEND_REQUEST:
                        ApiListResponse addFriendResponse = (ApiListResponse) result;
                        if (addFriendResponse != null) {
                            if (addFriendResponse.isSuccessed()) {
                                List<ApplyFriend> list = addFriendResponse.getResult();
                                // Counts pending applications (status "1") and stores the count
                                // under ADD_FRIEND_MSG_NUM. For example, statuses 1, 2, 1 store 2
                                // and post EventRedPoint(2). A list with no pending entries, or an
                                // empty list, stores 0 and posts EventRedPoint(4).
                                if (list != null && list.size() > 0) {
                                    int value = 0;
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i).getStatus().equals("1")) {
                                            value++;
                                        }
                                    }
                                    SharedPreferencesUtils.setParam(mContext, "ADD_FRIEND_MSG_NUM", value);
                                    if (value > 0) {
                                        EventUtil.post(new EventRedPoint(2));
                                    } else {
                                        EventUtil.post(new EventRedPoint(4));
                                    }
                                } else {
                                    SharedPreferencesUtils.setParam(mContext, "ADD_FRIEND_MSG_NUM", 0);
                                    EventUtil.post(new EventRedPoint(4));
                                }
                                LogUtil.e("test_msg", "当前未操作的消息数===" + SharedPreferencesUtils.getParam(mContext, "ADD_FRIEND_MSG_NUM", 0));
                            } else {
                                showToast(addFriendResponse.getMsg());
                            }
                        }
                        break;
                    case URL_AGREE_GX_REQUEST: {
                        ApiStringResponse res = (ApiStringResponse) result;
                        if (res != null) {
                            // Success marks the relation request accepted and records the point. A
                            // null response shows the empty-response toast.
                            if (res.isSuccessed()) {
                                //修改消息体的状态
                                updateAddGxAttachment(2);
                                jointPoint("hl_between_ok");
                            } else {
                                showToast(res.getMsg());
                            }
                        } else {
                            showToast(mContext.getStrRes(R.string.fuwuduanfanhuiweikon_d73e61c2c2022be1a6ecfe057376c8b9));
                        }
                    }
                    break;
                    case URL_GET_WOWO_ID:
                        ApiStringResponse wooIdResponse = (ApiStringResponse) result;
                        if (wooIdResponse != null) {
                            // Caches the id and opens the profile immediately, completing the
                            // first avatar tap.
                            if (wooIdResponse.isSuccessed()) {
                                String wooId = wooIdResponse.getResult();
                                mWooId = wooId;
                                intoFriendHome(mWooId);
                            }
                        }
                        break;
                    case URL_SENT_GIFT:
                        try {
                            // After a paid gift, the user's diamond and coin balances are taken
                            // from the reply. Then the first recipient entry becomes a gift
                            // message, and its gif id is passed to goPlayGift as the animation
                            // source. Only list index 0 is used.
                            mContext.closeLoadingDialog();
                            //解析数据
                            ApiObjResponse<SendGfitModel> resX = (ApiObjResponse<SendGfitModel>) result;
                            if (result != null) {
                                if (resX.isSuccessed()) {
                                    //更新钻石和金币的数目
                                    UserModel user = mContext.getSafeUser();
                                    user.setDiamond_num(resX.getResult().getUser().getDiamond_num());
                                    user.setCoin_num(resX.getResult().getUser().getCoin_num());
                                    mContext.setUser(user);
                                    SendGiftModelAll sendGiftModelAll;
                                    if (resX.getResult() != null) {
                                        if (resX.getResult().getSend_all() != null) {
                                            sendGiftModelAll = resX.getResult().getSend_all();
                                            if (sendGiftModelAll != null) {
                                                String wowoID = sendGiftModelAll.getM_wowoid();
                                                List<SendGiftToUserModel> list = sendGiftModelAll.getSendGiftToUserModels();
                                                //保证数据在数组中
                                                if (list != null && list.size() > 0) {
                                                    SendGiftToUserModel model = list.get(0);
                                                    if (model != null) {
                                                        String toWowoId = model.getTo_wowoid();
                                                        GiftModel giftModel = model.getGiftModel();
                                                        if (giftModel != null) {
                                                            String sendImg = giftModel.getGift_img();
                                                            String gifId = giftModel.getGif_id();
                                                            // Message text is the gift name and quantity joined
                                                            // by "*". For example, a gift named Rose with
                                                            // quantity 3 gives "Rose*3".
                                                            String content = giftModel.getGift_name() + "*" + giftModel.getQuantity();
                                                            IMMessage imMessage = mChatHandler.createSendGiftMessage(wowoID, toWowoId, sendImg, content, gifId);
                                                            sendMessage(imMessage);
                                                            goPlayGift(gifId);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    showToast(resX.getMsg());
                                }
                            } else {
                                showToast(mContext.getStrRes(R.string.songlishibaibingweik_923343411bb878f262ecdd443c91e219));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case URL_CHECK_MSG_REQUEST: {  //消息审核返回
                        ApiStringResponse checkRes = (ApiStringResponse) result;
                        if (checkRes != null) {
                            // The text sent is the server's result, not the text originally passed
                            // to CheckMsg.
                            if (checkRes.isSuccessed()) {
                                sendMessage(mChatHandler.createTextMessage(checkRes.getResult()));
                            } else {
                                showToast(checkRes.getMsg());
                                sendFiltterMsg(checkRes.getMsg());
                            }
                        }
                    }
                    break;
                }
            }

            @Override
            public void onFailureCallback(int urlId, int errorCode, Exception e) {
                // Closes the loading dialog on every failure. The network error toast is skipped
                // only for the gift-button check 899999.
                closeLoadingDialog();
                if (urlId != 899999) {
                    showToast(mContext.getStrRes(R.string.wangluolianjieshibai_214be4847ecb61631f5b56cb81808caa));
                }
            }
        };
    }

    //发送带过滤标记的文本消息，并删除本地记录
    private void sendFiltterMsg(String msg) {
        // Sends the text with filter_msg = "1" in its remote extension and then deletes it from
        // local history. The peer receives it, but it is never added to mMsgList here.
        IMMessage imMessage = mChatHandler.createTextMessage(msg);
        Map<String, Object> remoteExtension = new HashMap<>();
        String messageCheckType = "filter_msg";
        remoteExtension.put(messageCheckType, "1");
        imMessage.setRemoteExtension(remoteExtension);
        NIMClient.getService(MsgService.class).sendMessage(imMessage, false);
        NIMClient.getService(MsgService.class).deleteChattingHistory(imMessage);
    }

    /**
     * 发送文本消息
     */
    @Override
    public void sendBtnClick(String msg) {
        // Text sends go through the stranger limit before being created.
        if (!isSendMsg()) {
            return;
        }
        sendMessage(mChatHandler.createTextMessage(msg));
        jointPoint("home_msg_friend_huifuMsg_click_bq_send");
    }

    @Override
    public void photoBtnClick() {
        // Only friends can pick photos; others get the add-friend tip dialog. The point is
        // recorded in both cases.
        if (isMyFriend) {
            //跳转到相册
            selectImageFromAlbum(this, SELECT_PHOTO);
        } else {
            tipDialog();
        }
        goPoint("home_msg_friend_jia_photo");
    }

    @Override
    public void clickEmojiOrMoreBtn() {
        // Hides the bottom emoji strip whenever the emoji or more panel is toggled.
        if (mEmojiBottomLinear.getVisibility() == View.VISIBLE) {
            mEmojiBottomLinear.setVisibility(View.GONE);
        }
    }

    private void tipDialog() {
        new HMsgTipsDialog(mContext, getStrRes(R.string.tianjiahaoyoucaineng)).show();
    }

    @Override
    public void createRoomClick() {
        // Friends only. The dialog gets the current user and the peer's name. When an
        // EventCreateRoom arrives, onCreateRoomEvent sends the invite.
        if (isMyFriend) {
            String chatName = "";
            if (mChatSession != null) {
                if (mChatSession.getChatInfo() != null) {
                    chatName = mChatSession.getChatInfo().getName();
                }
            }
            //创建房间
            HCreateRoomDialog dialog = new HCreateRoomDialog(mContext, mUser, chatName);
            dialog.setCallBack(new CreateRoomCallBack() {
                @Override
                public void createOk() {
                    goPoint("home_msg_friend_jia_openRoom_sucess");
                }

                @Override
                public void createCancel() {
                    goPoint("home_msg_friend_jia_openRoom_cancel");
                }
            });
            dialog.show();
            goPoint("home_msg_friend_jia_openRoom");
        } else {
            tipDialog();
        }
    }

    boolean isGoingToChangeBg = false;

    @Override
    public void changeBgClick() {
        // Opens the album with request code SELECT_PHOTO. The background upload happens in
        // onActivityResult when the result code is 888.
        UtilsHelper.selectImageFromAlbum(mContext, SELECT_PHOTO, false, false, true, "换背景");
        isGoingToChangeBg = true;
        goPoint("home_msg_friend_jia_beijing");
    }

    @Override
    public void createSticker(StickerBean mSticketBean) {
        // Stickers pass through sendStickerMsg and its stranger limit.
        sendStickerMsg(mSticketBean);
    }

    private void initBottomEmoji() {
    }

    private void sendStickerMsg(StickerBean bean) {
        if (!isSendMsg()) {
            return;
        }
        LogUtil.e("test_gif", "最终发送的bean111===" + BaseJson.toJson(bean));
        sendMessage(mChatHandler.createStickerMessage(bean));
    }


    /**
     * 发送好友申请消息，并删除本地记录
     */
    public void sendAddFriendMessage() {
        // Sends the custom add-friend message and removes it from local history. It reaches the
        // peer without being added to this list.
        IMMessage imMessage = mChatHandler.createAddFriendMessage();
        NIMClient.getService(MsgService.class).sendMessage(imMessage, false);
        NIMClient.getService(MsgService.class).deleteChattingHistory(imMessage);
    }

    protected static void selectImageFromAlbum(Activity activity, int m) {
        // Configures the shared ImagePicker singleton for up to 5 images, no crop, with the camera
        // tile and GIFs shown. cameraBtnClick reconfigures the same singleton each time it runs.
        ImagePickerOption option = DefaultImagePickerOption.getInstance()
                .setCrop(false);
        option.setPickType(ImagePickerOption.PickType.Image)
                .setMultiMode(true)
                .setSelectMax(5)
                .setShowCamera(true);
        ImagePicker.getInstance().setOption(option);
        Intent intent = new Intent(activity, HImageGridActivity.class);
        intent.putExtra("show_gif", true);
        activity.startActivityForResult(intent, m);
    }

    @Override
    public void cameraBtnClick() {
        // Friends only. The picker is set to one image before HImageTakeActivity opens, and the
        // result returns under START_CAMERA.
        if (isMyFriend) {
            ImagePickerOption option = DefaultImagePickerOption.getInstance();
            option.setPickType(ImagePickerOption.PickType.Image)//设置选取模式
                    .setShowCamera(true)        //显示拍照按钮
                    .setMultiMode(false)
                    .setSelectMax(1)
                    .setCrop(false);
            ImagePicker.getInstance().setOption(option);
            Intent intent = new Intent(this, HImageTakeActivity.class);
            startActivityForResult(intent, START_CAMERA);
        } else {
            tipDialog();
        }
        goPoint("home_msg_friend_jia_paizhao");
    }

    @Override
    public void audioRecordFinish(String audioPath, long recordTime) {
        // Voice messages are for friends only. Recording errors arrive separately in
        // audioRecordError.
        if (isMyFriend) {
            sendMessage(mChatHandler.createAudioMessage(audioPath, recordTime));
        } else {
            tipDialog();
        }
    }

    @Override
    public void audioRecordError(String errorMsg) {
        ToastUtils.showLong(mContext.getStrRes(R.string.luyinchucuo_7fb909bfd1e9f3f6a73f8883a4a0f772) + errorMsg);
    }

    @Override
    public void exLayoutShow() {
        // Scrolls so the last message stays visible when the extension panel opens.
        mLayoutManager.scrollToPosition(mMsgList.size());
    }

    @Override
    public void sendGift() {
        // Blocks a gift to oneself by comparing wowo ids. If toUserModel is still null, the check
        // is skipped and the dialog receives a null recipient.
        if (toUserModel != null && toUserModel.getWowo_id().equals(mContext.getSafeUser().getWowo_id())) {
            showToast(getStrRes(R.string.bukejizijisongliwu));
        } else {
            //弹出发送礼物的对话框
            try {
                new HGiftDialog(mContext, toUserModel, 2).show(mContext.getSupportFragmentManager(), "giftSendDialog");
                goPoint("home_msg_friend_gift");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void etClick() {
        //统计 文字聊天
        goPoint("home_msg_friend_huifuMsg_click_text");
    }

    @Override
    public void voiceClick() {
        //统计  按住说话
        goPoint("home_msg_friend_huifuMsg_click_audio");
    }

    @Override
    public void voiceStart() {
        //统计 按住说话
        goPoint("home_msg_friend_huifuMsg_click_audio_1");
    }

    @Override
    public void emojiClick() {
        //统计 表情包点击
        goPoint("home_msg_friend_huifuMsg_bq");
    }


    /**
     * 获取好友申请列表，用于显示消息红点
     */
    private void getApplyFriendList() {
        // The reply under URL_GET_APPLY_FRIEND_REQUEST recounts pending applications and posts the
        // matching red point event.
        HashMap params = getBaseParams();
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_FRIEND_APPLY_LIST, params, URL_GET_APPLY_FRIEND_REQUEST);
    }

    /**
     * 更新好友添加相关的消息及消息状态
     *
     * @param urlId 添加、拒绝好友的操作请求(URL ID)
     */
    public void updateFriendAttachment(int urlId) {
        // A pass writes state "2", sends an accept tip with accept = "1" (then deletes it
        // locally), and asks the friend list to refresh. A cancel writes state "3". Either way the
        // red point is re-synced: a stored count above 0 refetches the list, otherwise
        // EventRedPoint(4) is posted. Finally the edited attachment is saved into the stored
        // message and the list is redrawn.
        try {
            if (urlId == URL_GET_PASS_FRIEND_REQUEST) {
                ToastHelper.showToast(mContext, mContext.getStrRes(R.string.tianjiahaoyou_e49d6cddb96fe5bcce4dabb0f8a5d7e8));
                mUpdateFriendAttachment.setState("2");
                IMMessage tipMsg = mChatHandler.createTextMessage(mContext.getStrRes(R.string.wotongguolenidehaoyo_b0fefebc7d5f16d3e144742054a0ad6e));
                Map<String, Object> remoteExtension = new HashMap<>();
                remoteExtension.put("accept", "1");
                tipMsg.setRemoteExtension(remoteExtension);
                NIMClient.getService(MsgService.class).sendMessage(tipMsg, false);
                NIMClient.getService(MsgService.class).deleteChattingHistory(tipMsg);
                //通知好友列表刷新
                EventBus.getDefault().post(new EventRefreshFriendList());

            } else if (urlId == URL_GET_CANCEL_FRIEND_REQUEST) {
                ToastHelper.showToast(mContext, mContext.getStrRes(R.string.quxiaotianjia_c21e0ac92ab498a94ab7690c78eef8ed));
                mUpdateFriendAttachment.setState("3");
            }
            //接口更新成功后处理消息角标(SP)
            if ((int) SharedPreferencesUtils.getParam(mContext, "ADD_FRIEND_MSG_NUM", 0) > 0) {
                getApplyFriendList();
            } else {
                EventUtil.post(new EventRedPoint(4));
            }
            mUpdateFriendMessage.setAttachment(mUpdateFriendAttachment);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(mUpdateFriendMessage);
            mListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.showToast(mContext, getStrRes(R.string.gengxincuowu));
        }
    }

    /**
     * 更新关系相关的消息及消息状态
     */
    public void updateAddGxAttachment(int resultX) {
        // Result 2 marks the relation accepted ("2") and sends a tip carrying isAcceptRela = "1"
        // with the right tag in its text. Result 3 marks it refused ("3") with isAcceptRela = "0".
        // Any other value sends nothing but still saves the attachment as it is. Each tip is
        // deleted locally after sending.
        try {
            if (resultX == 2) {
                showToast(mContext.getStrRes(R.string.tianjiaguanxichenggo_f8a9bfd234e5365a8e739a415e0156c7));
                mUpdateAddGxAttachment.setState("2");
                IMMessage tipMsg = mChatHandler.createTextMessage(mContext.getString(R.string.msg_relation_agreed, mUpdateAddGxAttachment.getRight_tag() + ""));
                Map<String, Object> remoteExtension = new HashMap<>();
                remoteExtension.put("isAcceptRela", "1");
                tipMsg.setRemoteExtension(remoteExtension);
                NIMClient.getService(MsgService.class).sendMessage(tipMsg, false);
                NIMClient.getService(MsgService.class).deleteChattingHistory(tipMsg);
                //通知好友列表刷新
                EventBus.getDefault().post(new EventRefreshFriendList());
            } else if (resultX == 3) {
                showToast(mContext.getStrRes(R.string.jujueshenqing_ff88e0a0d9af37c96b4774cccc920e36));
                mUpdateAddGxAttachment.setState("3");
                IMMessage tipMsg = mChatHandler.createTextMessage(mContext.getStrRes(R.string.wojujuelenidekuoguan_349157c3180e66ec8a85935306e4f39c));
                Map<String, Object> remoteExtension = new HashMap<>();
                remoteExtension.put("isAcceptRela", "0");
                tipMsg.setRemoteExtension(remoteExtension);
                NIMClient.getService(MsgService.class).sendMessage(tipMsg, false);
                NIMClient.getService(MsgService.class).deleteChattingHistory(tipMsg);
            }
            mUpdateAddGxMessage.setAttachment(mUpdateAddGxAttachment);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(mUpdateAddGxMessage);
            mListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            showToast(getStrRes(R.string.gengxincuowu));
        }
    }

    /**
     * 加入公会后的消息状态变更
     */
    public void updateUnionAttachment() {
        // Called only after the server accepts the join. Writes union state "1" into the stored
        // message and redraws the list.
        try {
            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.jiarugonghuichenggon));
            mUpdateUnionAttachment.setUnionState("1");
            mUpdateUnionMessage.setAttachment(mUpdateUnionAttachment);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(mUpdateUnionMessage);
            mListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.showToast(mContext, getStrRes(R.string.gengxincuowu));
        }
    }

    private void SendTask() {
        // Reports task type 5 with update_type 1 for the current user.
        HashMap params = getBaseParams();
        params.put("user_id", mUser.getUser_id());
        params.put("task_type", "5");
        params.put("update_type", "1");
        startHttp("POST", InterfaceAddress.URL_SEND_TASK, params, URL_SEND_TASK);
    }

    /**
     * Looks up the peer's wowo id by NIM account. Without a session no request is made.
     */
    private void getWoWoId() {
        if (mChatSession != null) {
            HashMap params = getBaseParams();
            params.put("yunxin_accid", mChatSession.getChatAccount());
            startHttp("POST", InterfaceAddress.URL_GET_WOWO_ID, params, URL_GET_WOWO_ID);
        }
    }

    /**
     * 获取聊天对方的用户信息
     */
    private void getToUserInfo() {
        // The reply fills toUserModel, which the send and gift paths depend on.
        if (mChatSession != null) {
            HashMap params = getBaseParams();
            params.put("yunxin_accid", mChatSession.getChatAccount());
            startHttp("POST", InterfaceAddress.URL_GET_TO_USER_INFO, params, URL_GET_TO_USER_INFO);
        }
    }

    /**
     * 加入公会消息(UI响应)
     */
    @Override
    public void joinUnion(UnionAttachment attachment, IMMessage message, String iD, int result) {
        // Stores the attachment and message for the reply handler. Result 1 asks the server to
        // join the union given by iD. Any other result is a local refusal: it writes state "2" and
        // saves it without a request.
        mUpdateUnionAttachment = attachment;
        mUpdateUnionMessage = message;
        if (result == 1) {
            HashMap params = getBaseParams();
            params.put("wowo_id", iD);
            params.put("to_wowo_id", getSafeUser().getWowo_id());
            startHttp("POST", InterfaceAddress.URL_JOIN_GONGHUI, params, URL_GET_JOIN_UNION_REQUEST);
        } else {
            attachment.setUnionState("2");
            mUpdateUnionMessage.setAttachment(attachment);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(mUpdateUnionMessage);
            mListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 发送好友申请的结果
     */
    @Override
    public void resultCallBack(AddFriendAttachment addFriendAttachment, IMMessage imMessage, String id, int state) {
        // Both outcomes call URL_SET_USER_ELATION with the state as status. State 2 is tracked
        // under the pass id and any other value under the cancel id, which decides the state
        // updateFriendAttachment writes.
        mUpdateFriendAttachment = addFriendAttachment;
        mUpdateFriendMessage = imMessage;
        HashMap params = getBaseParams();
        params.put("wowo_id", getSafeUser().getWowo_id());
        params.put("to_wowo_id", id);
        params.put("status", state + "");
        if (state == 2) {
            startHttp("POST", InterfaceAddress.URL_SET_USER_ELATION, params, URL_GET_PASS_FRIEND_REQUEST);
            goPoint("home_msg_friend_passFriend");
        } else {
            startHttp("POST", InterfaceAddress.URL_SET_USER_ELATION, params, URL_GET_CANCEL_FRIEND_REQUEST);
            goPoint("home_msg_friend_noFriend");
        }
    }

    /**
     * 发送关系申请的结果
     */
    @Override
    public void addGxCallBack(AddGxAttachment addGxAttachment, IMMessage imMessage, String id, int state) {
        // Only acceptance (state 2) goes to the server, carrying both wowo ids and both tags.
        // Other states are applied locally through updateAddGxAttachment.
        mUpdateAddGxAttachment = addGxAttachment;
        mUpdateAddGxMessage = imMessage;
        LogUtil.e("eee", "state===" + state);
        if (state == 2) {
            HashMap params = getBaseParams();
            params.put("left_wowo_id", mUpdateAddGxAttachment.getM_user_wowoid());
            params.put("right_wowo_id", mUpdateAddGxAttachment.getTo_user_wowoid());
            params.put("left_tag", mUpdateAddGxAttachment.getLeft_tag() + "");
            params.put("right_tag", mUpdateAddGxAttachment.getRight_tag() + "");
            LogUtil.e("test_gx", "left_wowo_id=" + mUpdateAddGxAttachment.getM_user_wowoid());
            LogUtil.e("test_gx", "right_wowo_id=" + mUpdateAddGxAttachment.getTo_user_wowoid());
            LogUtil.e("test_gx", "left_tag=" + mUpdateAddGxAttachment.getLeft_tag());
            LogUtil.e("test_gx", "right_tag=" + mUpdateAddGxAttachment.getRight_tag());
            startHttp("POST", InterfaceAddress.URL_AGREE_GX, params, URL_AGREE_GX_REQUEST);
        } else {
            updateAddGxAttachment(state);
        }
    }

    /**
     * 获取得到礼物
     */
    @Override
    public void getGift(SendGiftAttachment msg, IMMessage message, String gifUrl) {
        // Hands a received gift to the marking overload of goPlayGift.
        goPlayGift(msg, message, gifUrl);
    }

    /**
     * 播放收到的礼物动画，并标记为已播放
     */
    private void goPlayGift(SendGiftAttachment msg, IMMessage message, String gifUrl) {
        // Stores the gift message, then stops early if the activity is finishing or the URL is
        // blank, leaving the message unmarked. After a successful decode, the drawable is queued,
        // gifPlay is set to "2" and saved, and playback starts if nothing is animating. On decode
        // errors nothing happens and the flag is unchanged.
        try {
            this.mSendGiftAttachment = msg;
            this.mSendGiftIMMessage = message;
            if (isFinishing()) {
                return;
            }
            if (StringUtil.isBlank(gifUrl)) {
                return;
            }
            //网络链接走网络解析，否则从assets解析
            if (gifUrl.startsWith("http") || gifUrl.startsWith("https")) {
                //播放网络礼物特效
                parserGift.decodeFromURL(new URL(gifUrl), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        try {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            giftDrawables.add(drawable);
                            // The fields are set again inside the callback because another gift
                            // call may have overwritten them before this decode finished.
                            mSendGiftAttachment = msg;
                            mSendGiftIMMessage = message;
                            updateSendGiftAttachment();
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
            } else {
                // Values that are not URLs are treated as asset names with .svga appended. For
                // example, "abc" loads abc.svga from assets.
                parserGift.decodeFromAssets(gifUrl + ".svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        try {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            giftDrawables.add(drawable);
                            mSendGiftAttachment = msg;
                            mSendGiftIMMessage = message;
                            updateSendGiftAttachment();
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
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes gifPlay "2" into the stored gift message through the SDK. If either field is null,
     * the exception is printed.
     */
    public void updateSendGiftAttachment() {
        try {
            mSendGiftAttachment.setGifPlay("2");
            mSendGiftIMMessage.setAttachment(mSendGiftAttachment);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(mSendGiftIMMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放礼物动画
     */
    private void goPlayGift(String gifUrl) {

        try {
            if (isFinishing()) {
                return;
            }
            if (StringUtil.isBlank(gifUrl)) {
                return;
            }
            //网络链接走网络解析，否则从assets解析
            if (gifUrl.startsWith("http") || gifUrl.startsWith("https")) {
                //播放网络礼物特效
                parserGift.decodeFromURL(new URL(gifUrl), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        try {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            giftDrawables.add(drawable);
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
            } else {
                parserGift.decodeFromAssets(gifUrl + ".svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        try {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            giftDrawables.add(drawable);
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
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放屏幕中间礼物动画
     */
    private void PlayGiftAnim() {
        // Plays the head of giftDrawables and removes it. When it finishes, the view is hidden and
        // this method runs again, so queued gifts play one at a time until the list is empty. For
        // example, with two gifts decoded back to back, the first starts, the second waits because
        // isAnimating is true, and it plays from onFinished.
        if (giftDrawables != null && giftDrawables.size() > 0) {
            svgaGift.setImageDrawable(giftDrawables.get(0));
            svgaGift.startAnimation();
            //展示View
            svgaGift.setVisibility(View.VISIBLE);
            svgaGift.setCallback(new SVGACallback() {
                @Override
                public void onPause() {
                }

                @Override
                public void onFinished() {
                    try {
                        // No further gift is started once the activity is finishing.
                        if (!isFinishing()) {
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
            // Removed right after starting, so the next call picks the following drawable.
            giftDrawables.remove(0);
        }
    }

    public void setStatusBar() {
        try {
            // Applies a fixed status bar colour with dark icons. Failures are printed.
            ImmersionBar.with(mContext).
                    fitsSystemWindows(true).
                    statusBarColor(R.color.mine_shop_bg).
                    statusBarDarkFont(true, 0.2f).
                    init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新发送消息(EB)
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void IMReSendEvent(IMReSendEvent msg) {
        // Removes the failed message from the list and from local history, marks it as sending,
        // and sends the same object again. sendMessage then appends it at the bottom.
        mMsgList.remove(msg.getMsg());
        NIMClient.getService(MsgService.class).deleteChattingHistory(msg.getMsg());
        mListAdapter.notifyDataSetChanged();
        msg.getMsg().setStatus(MsgStatusEnum.sending);
        sendMessage(msg.getMsg());
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void FengHaoEvent(FengHaoEvent msg) {
        // The dialog carries the event's message, and pressing OK closes this chat.
        new HOkDialog(mContext, msg.getMsg(), new DialogOKCallBack() {
            @Override
            public void onClickOK() {
                finish();
            }

            @Override
            public void onClickCancel() {
            }
        }).show();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void faceSuccess(CloseFaceStartEvent msg) {
        // Refreshes the user profile. The URL_GET_USER_ID reply then repeats the union join for
        // the stored attachment.
        HashMap params = getBaseParams();
        params.put("user_id", mUser.getUser_id());
        startHttp("POST", InterfaceAddress.GET_USERINFO, params, URL_GET_USER_ID);
    }

    private class MyTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN is acted on. Returning false lets the list still handle the touch
            // and scroll.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mInputLayout.hideOverView();
            }
            return false;
        }
    }
    //送礼成功后发送礼物消息并播放动画
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void chatSendGiftEvent(ChatSendGiftEvent event) {
        // Unlike the URL_SENT_GIFT reply, this makes no request and leaves balances alone. The
        // event's send_all data goes straight into a gift message for the first recipient, and its
        // animation starts.
        try {
            //解析数据
            if (event != null) {
                if (event.getSend_all() != null) {//直接发送一条消息
                    SendGiftModelAll sendGiftModelAll;
                    if (event.getSend_all() != null) {
                        sendGiftModelAll = event.getSend_all();
                        if (sendGiftModelAll != null) {
                            String wowoID = sendGiftModelAll.getM_wowoid();
                            List<SendGiftToUserModel> list = sendGiftModelAll.getSendGiftToUserModels();
                            //保证数据在数组中
                            if (list != null && list.size() > 0) {
                                SendGiftToUserModel model = list.get(0);
                                if (model != null) {
                                    String toWowoId = model.getTo_wowoid();
                                    GiftModel giftModel = model.getGiftModel();
                                    if (giftModel != null) {
                                        String sendImg = giftModel.getGift_img();
                                        String gifId = giftModel.getGif_id();
                                        String content = giftModel.getGift_name() + "*" + giftModel.getQuantity();
                                        IMMessage imMessage = mChatHandler.createSendGiftMessage(wowoID, toWowoId, sendImg, content, gifId);
                                        sendMessage(imMessage);
                                        goPlayGift(gifId);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //openType为2时调用送礼接口
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void giftSendDialogEvent(GiftSendDialogEvent event) {
        try {
            if (event != null) {
                // Only openType 2 sends the gift from this screen. It posts the dialog's parameter
                // map to URL_SENT_GIFT, and onSuccessCallback handles the reply under that id.
                if (event.getOpenType() == 2) {//直接调用发送礼物的接口
                    HashMap gift = event.getGiftMap();
                    if (gift != null) {
                        startHttp("POST", InterfaceAddress.URL_SENT_GIFT, gift, URL_SENT_GIFT);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
