/*
 * Shows a swipeable stack of drift-bottle cards loaded from the server, plays each card's voice
 * clip, and turns swipes into "like" or "unlike" replies. initView sets up pull-to-refresh, the
 * player and the pulse animation, then calls requestData. Every response comes back through
 * mCallback and is routed by its request code, and updateUI makes the adapter's first card the
 * current mDriftBottleItem. A right swipe opens a reply dialog, and a successful like reply
 * forwards the bottle's voice and the typed text as IM messages. The adapter calls intSound and
 * playBottleSound, which store the current card's play views in fields that the click, stop and
 * audio-switch handlers reuse.
 */
package com.lorrotro.sweetchat.ui.fragment.tab_wowo;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.drift_bottle.activity.HBottleOwnActivity;
import com.lorrotro.sweetchat.drift_bottle.activity.HBottleSpliceActivity;
import com.lorrotro.sweetchat.drift_bottle.activity.HBottleVoiceActivity;
import com.lorrotro.sweetchat.drift_bottle.dialog.HTipsDialog;
import com.lorrotro.sweetchat.drift_bottle.inter.OnSendCallBack;
import com.lorrotro.sweetchat.drift_bottle.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.lorrotro.sweetchat.drift_bottle.manager.DownloadVoice;
import com.lorrotro.sweetchat.drift_bottle.manager.MediaManager;
import com.lorrotro.sweetchat.drift_bottle.manager.MyVoiceStorge;
import com.lorrotro.sweetchat.drift_bottle.manager.PlayerControl;
import com.lorrotro.sweetchat.drift_bottle.model.DriftBottleItem;
import com.lorrotro.sweetchat.event.BottleAudioOnOffEvent;
import com.lorrotro.sweetchat.event.chatroom.ReadyJoinRoomEvent;
import com.lorrotro.sweetchat.interfaces.BottlePlayCallBack;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.ui.adapter.BottleSwipeAdapter;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.DialogManagerUtil;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.MD5Util;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面漂流瓶fragment
 */
public class HTabBottleFragment extends BaseFragment implements SwipeFlingAdapterView.onFlingListener
        , SwipeFlingAdapterView.OnItemClickListener, View.OnClickListener, BottlePlayCallBack {

    /**
     * Page counter starting at 1. Only the non-refresh success path increments it, and it calls
     * updateUI only while the counter is 1. On the first load updateUI runs and the counter
     * becomes 2, so later prefetched pages are appended without changing the current card.
     */
    private int pageCount = 1;
    LinearLayout mNoDataLinear;
    ImageView mCollectIv;
    ImageView mUnLikeIv;
    ImageView mMyVoiceLinear;
    SwipeFlingAdapterView mSwipeFlingAdapterView;
    PtrClassicFrameLayout store_house_ptr_frame;
    ImageView mJoinTv;//接瓶
    private BottleSwipeAdapter mSwipeAdapter;
    ImageView mHeadCirleIv;
    private ObjectAnimator mHeadAnimator;//头像旋转动画
    private AnimatorSet mAnimatorSet;
    private static final int REQUEST_DRIFT_BOTTLE_CODE = 1000;//请求漂流瓶
    private static final int REQUEST_DRIFT_LIKE_BOTTLE_REPLY = 1001;//右滑瓶子
    private static final int REQUEST_DRIFT_MY_BOTTLE = 1002;//我的瓶子
    private static final int REQUEST_DRIFT_LINK_HAS_MY_BOTTLE = 1003;//拼接瓶子
    private static final int REQUEST_DRIFT_LOVE_HAS_MY_BOTTLE = 1004;//查看是否有瓶子
    private static final int REQUEST_DRIFT_UNLIKE_BOTTLE_REPLY = 1005;//左滑瓶子
    private PlayerControl mPlayerControl;
    private DriftBottleItem mDriftBottleItem;
    private DriftBottleItem mLikeItem;
    /**
     * Set to true only by refresh(). A successful non-empty bottle response then clears the
     * adapter and replaces its cards instead of appending, and resets this flag.
     */
    private boolean mRresh = false;
    /**
     * Set to true when the like dialog sends a reply. onScroll sets it back to false on any drag.
     * onRightCardExit opens the dialog only while this flag is false.
     */
    private boolean mDialogFlag = false;
    /**
     * These four fields are captured when the dialog sends, because the like reply arrives
     * asynchronously. sendMsgForVoice reads them after the reply succeeds, and it multiplies mTs
     * by 1000 before passing it as the audio duration.
     */
    private String mYunXinId;
    private String mContent;
    private String mPath;
    private int mTs;
    private boolean mRightScroll;
    /**
     * Play state of the card the adapter last set up through intSound. onItemClicked, the audio
     * on/off event and the clearBottle calls all act on these fields.
     */
    private String bottlePath;
    private ImageView mCurPlayMusic;
    private TextView mCurSelectTv;
    /**
     * Set to false in initAdapter. The audio-on event sets it to true only for the duration of its
     * playBottle call.
     */
    private boolean isFirst = true;
    /**
     * Set to true when intSound builds a new head-rotation animator for a non-free card. It is
     * passed to the next click-triggered playBottle and then cleared, so only that first play
     * receives true.
     */
    private boolean isInitBottle = false;
    private boolean misFree;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_tab_bottle, null);
        ButterKnife.bind(this, mRootView);
        // Registers for the BottleAudioOnOffEvent subscriber below. onDestroy unregisters it.
        EventUtil.register(this);
        initPullToRefresh();
        pageCount = 1;
        mPlayerControl = new PlayerControl(mContext);
        initAnimaiton();
        initMediaManager();
        mRresh = false;
        requestData();
        // Resets the cached count of the user's own bottles to 0. The first join or like after
        // this always asks the server, and a positive result is cached again in onSuccessCallback.
        MyVoiceStorge.getInstance().saveMyVoiceSize(mContext, 0);
    }

    @Override
    public void initValue() {
    }

    private void initAnimaiton() {
        // The ring starts hidden. updateUI shows it and runs the set only when the top card's type
        // is "free".
        mHeadCirleIv.setVisibility(View.GONE);
        // Scales from 0.9 to 1 and back while alpha goes from 0 to 1 and back, giving a pulsing
        // ring. play().with() starts all three together.
        ObjectAnimator animY = ObjectAnimator.ofFloat(mHeadCirleIv, "scaleY", 0.90f, 1f, 0.9f);
        ObjectAnimator animatX = ObjectAnimator.ofFloat(mHeadCirleIv, "scaleX", 0.90f, 1f, 0.9f);
        ObjectAnimator animatA = ObjectAnimator.ofFloat(mHeadCirleIv, "alpha", 0f, 1f, 0f);
        // Each child repeats forever, so the set never finishes on its own and clearAnimation
        // has to end and cancel it. The 2300 ms set duration applies to every child.
        animatA.setRepeatCount(ValueAnimator.INFINITE);
        animY.setRepeatCount(ValueAnimator.INFINITE);
        animatX.setRepeatCount(ValueAnimator.INFINITE);
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.setDuration(2300);
        mAnimatorSet.play(animY).with(animatA).with(animatX);
    }

    private void runAnimation() {
        mAnimatorSet.start();
    }

    /**
     * end() stops a running set, and cancel() covers a set that has not started. A null set
     * (clearAnimation called before initAnimaiton) is skipped.
     */
    private void clearAnimation() {
        if (mAnimatorSet != null) {
            if (mAnimatorSet.isRunning()) {
                mAnimatorSet.end();
            }
            mAnimatorSet.cancel();
        }
    }

    @Override
    public void initListener() {
        //拼接瓶子
        mJoinTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The join, unlike and collect buttons share this guard. With an empty adapter
                // they only show the "no bottles" toast.
                if (!isHasData()) {
                    ToastHelper.showToast(mContext, mContext.getStrRes(R.string.meiyoupiaoliupingla_c1079742d0f3e9247539b6e89a332d9a));
                    return;
                }
                if (mDriftBottleItem != null) {
                    //先暂停之前播放动画
                    if (misFree) {
                        mPlayerControl.clearBottle(mCurPlayMusic, mCurSelectTv, null);
                    } else {
                        mPlayerControl.clearBottle(mCurPlayMusic, mCurSelectTv, mHeadAnimator);
                    }
                    //判断当前有保存本地vioce
                    if (MyVoiceStorge.getInstance().getMyVoiceSize(mContext) > 0) {
                        enterLinkBottle();
                    } else {
                        showLoadingDialog();
                        //判断是否还有瓶子
                        requestHasMyBottle(REQUEST_DRIFT_LINK_HAS_MY_BOTTLE);
                    }
                }
            }
        });

        mUnLikeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mHeadCirleIv != null && mHeadCirleIv.getVisibility() == View.VISIBLE) {
                    mHeadCirleIv.setVisibility(View.GONE);
                }
                if (!isHasData()) {
                    ToastHelper.showToast(mContext, mContext.getStrRes(R.string.meiyoupiaoliupingla_c1079742d0f3e9247539b6e89a332d9a));
                    return;
                }
                // Swipes the top card left programmatically, the same as dragging it off to the
                // left.
                mSwipeFlingAdapterView.swipeLeft();
            }
        });

        mCollectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isHasData()) {
                    ToastHelper.showToast(mContext, mContext.getStrRes(R.string.meiyoupiaoliupingla_c1079742d0f3e9247539b6e89a332d9a));
                    return;
                }
                // Swipes right programmatically. The reply dialog then depends on onRightCardExit
                // and mDialogFlag.
                mSwipeFlingAdapterView.swipeRight();
            }
        });

        mMyVoiceLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //先暂停之前播放动画
                if (misFree) {
                    mPlayerControl.clearBottle(mCurPlayMusic, mCurSelectTv, null);
                } else {
                    mPlayerControl.clearBottle(mCurPlayMusic, mCurSelectTv, mHeadAnimator);
                }
                // The loading dialog is closed by onSuccessCallback or onFailureCallback,
                // whichever handles the reply.
                showLoadingDialog();
                //判断是否有瓶子
                requestMyBottle();
            }
        });
    }

    //判断当前自己是否存在漂流瓶
    private void requestMyBottle() {
        // Same endpoint and parameters as requestHasMyBottle. Only the request code differs, and
        // it selects the branch that handles the reply: open the bottle box, or check before
        // splicing or liking.
        HashMap<String, String> baseParams = getBaseParams();
        baseParams.put("wowo_id", mUser.getWowo_id());
        startHttp("POST", InterfaceAddress.URL_DRIFT_MY_BOTTLE, baseParams, REQUEST_DRIFT_MY_BOTTLE);
    }

    //判断当前自己是否存在漂流瓶
    private void requestHasMyBottle(int code) {
        HashMap<String, String> baseParams = getBaseParams();
        baseParams.put("wowo_id", mUser.getWowo_id());
        startHttp("POST", InterfaceAddress.URL_DRIFT_MY_BOTTLE, baseParams, code);
    }

    //弹出发布弹框---右向滑
    private void showDialog(final boolean isRightScroll) {
        // Does nothing when no card was kept in mLikeItem. The isRightScroll value is stored only
        // when the user actually sends from the dialog.
        if (mLikeItem != null) {
            DialogManagerUtil.getInstance().showBottleRightLikeDialog(mContext, mLikeItem, new OnSendCallBack() {
                @Override
                public void send(String txt, String yunId, String bottleId, String path, int ts) {
                    mRightScroll = isRightScroll;
                    mContent = txt;
                    mYunXinId = yunId;
                    mPath = path;
                    mTs = ts;
                    //表示发送
                    mDialogFlag = true;
                    // Sends the "like" action with the typed text and an empty voice field. The
                    // dialog is dismissed as soon as the request is started, not when the reply
                    // arrives.
                    requestReply("like", txt, bottleId, REQUEST_DRIFT_LIKE_BOTTLE_REPLY);
                    DialogManagerUtil.getInstance().dismissBottleRightLikeDialog();
                }
            });
        }
    }

    /**
     * 发送语音
     */
    public void sendDriftMsgMessage(String account, String url, long time, String voiceUrl) {
        // Builds an audio message from the downloaded local file. The remote extension marks it as
        // a bottle voice and carries the original voice URL. An empty account or path sends
        // nothing, and any exception is only printed.
        try {
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(url)) {
                IMMessage message = MessageBuilder.createAudioMessage(account, SessionTypeEnum.P2P,
                        new File(url), time);
                Map<String, Object> contentMap = new HashMap<>();
                contentMap.put("bottle_voice", "1");
                contentMap.put("bottle_url", voiceUrl);
                message.setRemoteExtension(contentMap);
                NIMClient.getService(MsgService.class).sendMessage(message, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送文字
     */
    private void sendText(String account, String text) {
        // Sends plain text to the same account. An empty account or empty text is skipped.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(text)) {
            IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text);
            try {
                NIMClient.getService(MsgService.class).sendMessage(message, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //初始化下拉刷新
    private void initPullToRefresh() {
        // Material-style header. Horizontal moves are ignored so card drags do not pull the list,
        // refresh starts on release rather than while pulling, and the header stays visible for at
        // least 1.5 s.
        final MaterialHeader header = new MaterialHeader(mContext);
        header.setColorSchemeColors(getResources().getIntArray(R.array.google_colors));
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 30, 0, 30);
        header.setPtrFrameLayout(store_house_ptr_frame);
        store_house_ptr_frame.setHeaderView(header);
        store_house_ptr_frame.setResistance(2.7f);
        // A refresh needs a pull of 1.2 times the header height, and the resistance of 2.7 makes
        // the pull move slower than the finger.
        store_house_ptr_frame.setRatioOfHeaderHeightToRefresh(1.2f);
        store_house_ptr_frame.setDurationToClose(200);
        store_house_ptr_frame.setDurationToCloseHeader(1000);
        store_house_ptr_frame.setPullToRefresh(false);
        store_house_ptr_frame.setKeepHeaderWhenRefresh(true);
        store_house_ptr_frame.disableWhenHorizontalMove(true);
        store_house_ptr_frame.addPtrUIHandler(header);
        store_house_ptr_frame.setLoadingMinTime(1500);
        store_house_ptr_frame.setPinContent(true);
        store_house_ptr_frame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Starts the reload 200 ms after the refresh begins.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                }, 200);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                //判断当前是否在左右滑动中
                return !mSwipeFlingAdapterView.isTouch();
            }
        });
    }

    @Override
    public void onResume() {
        // Forwards lifecycle calls to the adapter. mSwipeAdapter is created in initAdapter, so
        // that must have run before onResume.
        mSwipeAdapter.onResume();
        LogUtil.e("test_fragment", "TabBottleFragment  onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        LogUtil.e("test_fragment", "TabBottleFragment  onPause");
        mSwipeAdapter.onPause();
        super.onPause();
    }

    private void refresh() {
        mRresh = true;
        requestData();
    }

    //判断是否有数据
    private boolean isHasData() {
        return mSwipeAdapter != null && mSwipeAdapter.getCount() > 0;
    }

    //点击头像进入
    private void intoFriendHome() {
        // Opens the top card owner's user page with fromChat set to 0. Nothing happens without a
        // card or without a user id.
        if (mDriftBottleItem != null && !TextUtils.isEmpty(mDriftBottleItem.getUser_id())) {
            Intent intent = new Intent(mContext, HUserPageActivity.class);
            intent.putExtra("wowoid", mDriftBottleItem.getUser_id());
            intent.putExtra("fromChat", 0);
            mContext.launchActivity(intent);
        }
    }

    //主动释放资源
    private void releasePlayer() {
        // Stops the player's handler and timer, then resets and releases the shared MediaManager
        // player.
        if (mPlayerControl != null) {
            mPlayerControl.removeHandler();
            mPlayerControl.destroyTimer();
        }
        MediaManager.getInstance().reset();
        MediaManager.getInstance().release();
    }

    @Override
    public void initAdapter() {
        mSwipeFlingAdapterView.setIsNeedSwipe(true);
        mSwipeFlingAdapterView.setFlingListener(this);
        mSwipeFlingAdapterView.setOnItemClickListener(this);
        mSwipeAdapter = new BottleSwipeAdapter(mContext, this);
        // Sets isFirst to false before the adapter is attached.
        isFirst = false;
        mSwipeFlingAdapterView.setAdapter(mSwipeAdapter);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String responseString) throws IOException {
                // Bottle lists and the own-bottle checks parse into
                // ApiListResponse<DriftBottleItem>. Both reply codes parse into ApiStringResponse,
                // and any other code yields null.
                switch (requestCode) {
                    case REQUEST_DRIFT_BOTTLE_CODE:
                        return JSON.parseObject(responseString, new TypeReference<ApiListResponse<DriftBottleItem>>() {
                        });
                    case REQUEST_DRIFT_MY_BOTTLE:
                    case REQUEST_DRIFT_LINK_HAS_MY_BOTTLE:
                    case REQUEST_DRIFT_LOVE_HAS_MY_BOTTLE:
                        return JSON.parseObject(responseString, new TypeReference<ApiListResponse<DriftBottleItem>>() {
                        });
                    case REQUEST_DRIFT_LIKE_BOTTLE_REPLY:
                    case REQUEST_DRIFT_UNLIKE_BOTTLE_REPLY:
                        return JSON.parseObject(responseString, new TypeReference<ApiStringResponse>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                // Runs for every request code, so the loading dialog and the refresh header never
                // stay open after a reply.
                closeLoadingDialog();
                closePtrFrame();
                switch (requestCode) {
                    case REQUEST_DRIFT_BOTTLE_CODE:
                        try {
                            ApiListResponse<DriftBottleItem> body = (ApiListResponse<DriftBottleItem>) response;
                            if (body != null && body.isSuccessed()) {
                                final List<DriftBottleItem> bottles = body.getResult();
                                if (bottles != null && bottles.size() > 0) {
                                    mNoDataLinear.setVisibility(View.GONE);

                                    // Refresh path. The adapter is emptied and the ring hidden at
                                    // once, and the new cards are added and the UI updated 500 ms
                                    // later on the main looper.
                                    if (mRresh) {
                                        mRresh = false;
                                        //去掉声波，加载动画
                                        mHeadCirleIv.setVisibility(View.GONE);
                                        mSwipeAdapter.clear();
                                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mSwipeAdapter.addAll(bottles);
                                                updateUI();
                                            }
                                        }, 500);
                                    } else {
                                        mSwipeAdapter.addAll(bottles);
                                        if (pageCount == 1)
                                            updateUI();
                                        pageCount++;
                                    }
                                } else {
                                    // noData shows the empty view only when the adapter itself is
                                    // empty. An empty prefetched page therefore leaves the
                                    // remaining cards on screen.
                                    noData();
                                }
                            } else {
                                showToast(getStrRes(R.string.huoqushujushibai));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case REQUEST_DRIFT_LIKE_BOTTLE_REPLY://喜欢瓶子的回复
                        // On success, refreshUi runs first so the card can leave, then the voice
                        // and text are forwarded. A failed reply shows the server's message.
                        ApiStringResponse likeResponse = (ApiStringResponse) response;
                        if (likeResponse != null) {
                            if (!likeResponse.isSuccessed()) {
                                ToastHelper.showToast(mContext, likeResponse.getMsg());
                            } else {
                                refreshUi();
                                sendMsgForVoice();
                            }
                        } else {
                            ToastHelper.showToast(mContext, getStrRes(R.string.huoqushujushibai));
                        }
                        break;

                    // Only the first returned bottle is used, to open the bottle box. An empty
                    // list, a failed response or a network failure (see onFailureCallback) opens
                    // the voice recording page. A null first item does nothing.
                    case REQUEST_DRIFT_MY_BOTTLE:
                        ApiListResponse<DriftBottleItem> myBottleResponse = (ApiListResponse<DriftBottleItem>) response;
                        if (myBottleResponse != null && myBottleResponse.isSuccessed()) {
                            List<DriftBottleItem> myDriftBottleItem = myBottleResponse.getResult();
                            if (myDriftBottleItem != null && myDriftBottleItem.size() > 0) {
                                DriftBottleItem myBottleItem = myDriftBottleItem.get(0);
                                if (myBottleItem != null) {
                                    //有瓶子，进入漂流瓶箱
                                    enterMyBottle(myBottleItem);
                                }
                            } else {
                                enterMyVoice();
                            }
                        } else {
                            enterMyVoice();
                        }
                        break;

                    case REQUEST_DRIFT_LINK_HAS_MY_BOTTLE:
                    case REQUEST_DRIFT_LOVE_HAS_MY_BOTTLE:
                        ApiListResponse<DriftBottleItem> hasMyResponse = (ApiListResponse<DriftBottleItem>) response;
                        if (hasMyResponse != null && hasMyResponse.isSuccessed()) {
                            List<DriftBottleItem> items = hasMyResponse.getResult();
                            if (items != null && items.size() > 0) {
                                // Caches how many bottles the user has. Later join taps and right
                                // swipes use this cache instead of asking the server again.
                                MyVoiceStorge.getInstance().saveMyVoiceSize(mContext, items.size());//保存当前瓶子数量
                                if (requestCode == REQUEST_DRIFT_LINK_HAS_MY_BOTTLE) {
                                    //有瓶子，进入拼接瓶子页
                                    enterLinkBottle();
                                } else {
                                    //有瓶子，直接弹框，传true
                                    showDialog(true);
                                }
                            } else {
                                // No own bottle: a tips dialog is shown, and its record action
                                // leads to the voice page. Which text is shown depends on whether
                                // a join or a like asked.
                                if (requestCode == REQUEST_DRIFT_LINK_HAS_MY_BOTTLE) {
                                    showTipsDialog(getStrRes(R.string.dianjijieshangxuyaox));
                                } else {
                                    showTipsDialog(mContext.getStrRes(R.string.dianjixihuanxuyaoxia_ee51b26edede06c854cdd72843cfb682));
                                }
                            }
                        } else {
                            if (requestCode == REQUEST_DRIFT_LINK_HAS_MY_BOTTLE) {
                                showTipsDialog(getStrRes(R.string.dianjijieshangxuyaox));
                            } else {
                                showTipsDialog(mContext.getStrRes(R.string.dianjixihuanxuyaoxia_ee51b26edede06c854cdd72843cfb682));
                            }
                        }
                        break;
                    // Unlike replies only show a message on failure. The card is already gone by
                    // the time this reply is handled.
                    case REQUEST_DRIFT_UNLIKE_BOTTLE_REPLY://不喜欢瓶子的回复
                        ApiStringResponse unLikeResponse = (ApiStringResponse) response;
                        if (unLikeResponse != null) {
                            if (!unLikeResponse.isSuccessed()) {
                                ToastHelper.showToast(mContext, unLikeResponse.getMsg());
                            }
                        } else {
                            ToastHelper.showToast(mContext, getStrRes(R.string.huoqushujushibai));
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int state, Exception e) {
                closeLoadingDialog();
                closePtrFrame();
                // Checking the user's own bottle falls back to the voice page on failure. Every
                // other request shows the connection-failure toast.
                if (requestCode == REQUEST_DRIFT_MY_BOTTLE) {
                    enterMyVoice();
                } else {
                    ToastHelper.showToast(mContext, mContext.getStrRes(R.string.fuwuqilianjieshibaiq_e6c109a6428f09261bc3a40eeaaed694));
                }
            }
        };
    }

    /**
     * The record action opens the voice page. The look action does nothing.
     */
    private void showTipsDialog(String content) {
        new HTipsDialog(mContext, content, new HTipsDialog.OnResultCallBack() {
            @Override
            public void onTranscribe() {
                enterMyVoice();
            }

            @Override
            public void onLook() {
            }
        }).show();
    }

    //进入拼接瓶子
    private void enterLinkBottle() {
        // Playback is stopped before leaving. The current top card is passed to the splice page
        // under the key "mDriftBottleItem".
        clearCurPlay();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mDriftBottleItem", mDriftBottleItem);
        //进入拼接瓶子
        mContext.launchActivity(HBottleSpliceActivity.class, bundle);
    }

    //进入漂流瓶箱
    private void enterMyBottle(DriftBottleItem myBottleItem) {
        clearCurPlay();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mDriftBottleItem", myBottleItem);
        //进入漂流瓶箱
        mContext.launchActivity(HBottleOwnActivity.class, bundle);
    }

    //进入我的声音页面
    private void enterMyVoice() {
        clearCurPlay();
        mContext.launchActivity(HBottleVoiceActivity.class);
    }

    private void refreshUi() {
        // Hides the ring before any programmatic swipe.
        if (mHeadCirleIv.getVisibility() == View.VISIBLE) {
            mHeadCirleIv.setVisibility(View.GONE);
        }
        // A dialog opened with false has not swiped its card yet, so the card is swiped right here
        // once the like reply succeeds. mDialogFlag is already true, so that exit does not open
        // the dialog again.
        if (!mRightScroll) {
            mSwipeFlingAdapterView.swipeRight();
        }
    }

    private void sendMsgForVoice() {
        if (!TextUtils.isEmpty(mPath)) {
            try {
                // The local file name is the MD5 of the URL plus the URL's extension, for example
                // ".../v.aac" becomes md5 + ".aac". A URL with no dot makes substring(-1) throw,
                // which is caught below, so nothing is sent.
                String name = MD5Util.MD5(mPath);
                String postfix = mPath.substring(mPath.lastIndexOf("."));
                String path = DownloadVoice.getVoiceFolder(mContext);
                String fileName = name + postfix;
                DownloadVoice.downloadFile(mContext, mPath, path, fileName, new DownloadVoice.DownloadCallBack() {
                    @Override
                    public void downloadSuccess(File file) {
                        // The audio goes first and the text follows 1 s later on this thread's
                        // looper. The success toast is shown once both sends are issued, without
                        // waiting for delivery.
                        sendDriftMsgMessage(mYunXinId, file.toString(), mTs * 1000, mPath);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                sendText(mYunXinId, mContent);
                            }
                        }, 1000);
                        ToastHelper.showToast(mContext, getStrRes(R.string.fasongchenggong));
                    }

                    @Override
                    public void downloadError() {
                        ToastHelper.showToast(mContext, getStrRes(R.string.fasongshibai));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastHelper.showToast(mContext, getStrRes(R.string.yuyinwenjianweikongf));
        }
    }

    private void closePtrFrame() {
        if (store_house_ptr_frame != null) {
            // Ends the pull-to-refresh header animation if the frame was bound.
            store_house_ptr_frame.refreshComplete();
        }
    }

    @Override
    public void onStop() {
        // Stops playback, resets the icon, and releases the media player whenever the fragment is
        // no longer visible. Any failure is only printed.
        super.onStop();
        try {
            clearCurPlay();
            releasePlayer();
            if (misFree) {
                mPlayerControl.clearBottle(mCurPlayMusic, mCurSelectTv, null);
            } else {
                mPlayerControl.clearBottle(mCurPlayMusic, mCurSelectTv, mHeadAnimator);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters events, stops both animations, clears the player, and closes any filter or
        // like dialog still shown.
        EventUtil.unregister(this);
        clearAnimation();
        if (mHeadAnimator != null) {
            mHeadAnimator.cancel();
        }
        removePlayer();
        DialogManagerUtil.getInstance().dismissBottleFilterDialog();
        DialogManagerUtil.getInstance().dismissBottleRightLikeDialog();
        super.onDestroy();
    }

    private void removePlayer() {
        if (mPlayerControl != null) {
            mPlayerControl.clear();
        }
    }

    private void initMediaManager() {
        MediaManager.getInstance().initMediaPlayer();
    }

    /**
     * 请求网络
     */
    public void requestData() {
        // Each load sends only the user's wowo_id. The same call serves the first load, refresh
        // and prefetch.
        HashMap<String, String> baseParams = getBaseParams();
        baseParams.put("wowo_id", mUser.getWowo_id());
        startHttp("POST", InterfaceAddress.URL_DRIFT_BOTTLE, baseParams, REQUEST_DRIFT_BOTTLE_CODE);
    }

    //回复
    private void requestReply(String action, String bottle_txt, String bottleId, int code) {
        HashMap<String, String> baseParams = getBaseParams();
        baseParams.put("wowo_id", mUser.getWowo_id());
        baseParams.put("bottle_id", bottleId);
        baseParams.put("action", action);
        baseParams.put("txt",bottle_txt );
        // The voice field is always sent empty. Only the action and text vary.
        baseParams.put("voice", "");
        startHttp("POST", InterfaceAddress.URL_DRIFT_BOTTLE_REPLY, baseParams, code);
    }

    //播放声音
    @Override
    public void onItemClicked(MotionEvent event, View v, Object dataObject) {
        // Replays the current card's URL. isInitBottle is true only for the first click after
        // intSound built a new head animator.
        try {
            if (misFree) {
                mPlayerControl.playFreeBottle(bottlePath, mCurPlayMusic, false);
            } else {
                mPlayerControl.playBottle(bottlePath, mCurPlayMusic, mHeadAnimator, false, isInitBottle);
                isInitBottle = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除最上面的卡片
     */
    @Override
    public void removeFirstObjectInAdapter() {
        // Removes the top card, so index 0 becomes the next card that updateUI reads.
        mSwipeAdapter.remove(0);
    }

    /**
     * Called when a card exits the top of the stack to the left
     *
     * @param dataObject 当前项
     */
    @Override
    public void onLeftCardExit(Object dataObject) {
        // mDriftBottleItem still refers to the swiped card here, because updateUI moves it forward
        // only at the end. The unlike therefore targets the card that left. A left exit passes
        // true to setAuto, and a right exit passes false.
        mPlayerControl.destroyTimer();
        mSwipeAdapter.setAuto(true);
        //执行左滑操作
        if (mDriftBottleItem != null) {
            requestReply("unlike", "", mDriftBottleItem.getId(), REQUEST_DRIFT_UNLIKE_BOTTLE_REPLY);
        }
        releasePlayer();
        updateUI();
    }

    //主要更新当前信息
    private void updateUI() {
        // Takes the adapter's first card as the current one and sets the timer maximum from its
        // ts. "free" cards show the pulsing ring, and other cards hide it and stop the pulse.
        if (mSwipeAdapter.getCount() > 0) {
            mDriftBottleItem = mSwipeAdapter.getItem(0);
            if (mDriftBottleItem != null) {
                mNoDataLinear.setVisibility(View.GONE);
                mPlayerControl.setDurationMax(mDriftBottleItem.getTs());
                if (mDriftBottleItem.getType().equals("free")) {
                    mHeadCirleIv.setVisibility(View.VISIBLE);
                    runAnimation();
                } else {
                    mHeadCirleIv.setVisibility(View.GONE);
                    clearAnimation();
                }
            } else {
                noData();
            }
        } else {
            noData();
        }
    }

    //没有数据
    private void noData() {
        // Shows the empty view only when the adapter is empty. A null adapter shows nothing.
        if (mSwipeAdapter != null && mSwipeAdapter.getCount() <= 0) {
            mNoDataLinear.setVisibility(View.VISIBLE);
        }
    }

    private void clearCurPlay() {
        resetUi();
        releasePlayer();
    }

    private void resetUi() {
        // A selected play button marks a clip that is playing. It is deselected and its play icon
        // restored before the timer is destroyed.
        if (mCurPlayMusic != null && mCurPlayMusic.isSelected()) {
            mCurPlayMusic.setSelected(false);
            mCurPlayMusic.setBackgroundResource(R.drawable.bottle_button_icon_play);
        }
        mPlayerControl.destroyTimer();
    }

    /**
     * Called when a card exits the top of the stack to the right
     *
     * @param dataObject 当前项
     */
    @Override
    public void onRightCardExit(Object dataObject) {
        // A right exit opens the like dialog unless one was just sent from it. The swiped card is
        // kept in mLikeItem before updateUI moves mDriftBottleItem on, so the dialog gets it.
        // A cached own-voice count above zero opens it at once; otherwise the server is asked
        // first, and the success handler opens it. Both pass true, as the card has already left.
        mPlayerControl.destroyTimer();
        // After a right exit, setAuto is passed false, as opposed to true for a left exit.
        mSwipeAdapter.setAuto(false);
        //弹出弹框
        //如果是右滑，如果没有瓶子，提示发送语音
        //先查询自己是否有瓶子
        if (!mDialogFlag) {
            mLikeItem = mDriftBottleItem;
            //判断当前有保存本地vioce
            if (MyVoiceStorge.getInstance().getMyVoiceSize(mContext) > 0) {
                //有瓶子，直接弹框，右向滑,传true
                showDialog(true);
            } else {
                requestHasMyBottle(REQUEST_DRIFT_LOVE_HAS_MY_BOTTLE);
            }
        }
        releasePlayer();
        updateUI();
    }

    private void noBottleRequest() {
        // Runs only when the adapter is empty. It resets the base page field to 1 and loads a
        // fresh batch in append mode.
        if (mSwipeAdapter != null && mSwipeAdapter.getCount() <= 0) {
            mPage = 1;
            mRresh = false;
            requestData();
        }
    }

    /**
     * when only 2 cards left in the queue.
     *
     * @param itemsInAdapter 剩余卡片数量
     */
    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
        // Prefetches only when exactly two cards remain. Counts of 3 or 1 trigger nothing, so the
        // next batch is appended while two cards are still showing.
        if (itemsInAdapter == 2) {
            //这儿加载数据
            mRresh = false;
            requestData();
        }
    }

    @Override
    public void onScroll(float scrollProgressPercent, float scrollProgressY) {
        // Any drag clears mDialogFlag, so the next right exit can open the dialog again.
        mDialogFlag = false;
        //不提供接口边滑边变化，但要保持原头像样式
        if (mDriftBottleItem != null && "free".equals(mDriftBottleItem.getType())) {
            // For free cards the ring is hidden while the progress is above 0 and shown again at 0
            // or below, so it reappears when the card springs back.
            if (scrollProgressPercent > 0) {
                if (mHeadCirleIv != null && mHeadCirleIv.getVisibility() == View.VISIBLE) {
                    mHeadCirleIv.setVisibility(View.GONE);
                }
            } else {
                if (mHeadCirleIv != null) {
                    mHeadCirleIv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void playBottleSound(ImageView playMusic, TextView selectTv, String url, int ts, boolean isFree) {
        // Free cards play through playFreeBottle without the head animator. Non-free cards pass
        // the rotating head animator and true.
        if (isFree) {//公频
            mPlayerControl.playFreeBottle(url, playMusic, false);
        } else {
            mPlayerControl.playBottle(url, playMusic, mHeadAnimator, false, true);
        }
    }

    @Override
    public void intSound(ImageView playMusic, ImageView headIv, TextView selectTv, String url, int duration, boolean isFree, boolean playFlag) {
        // Stores the card's play views and URL for later handlers and resets the timer with the
        // new duration before any playback starts.
        misFree = isFree;
        bottlePath = url;
        mCurPlayMusic = playMusic;
        mCurSelectTv = selectTv;
        mPlayerControl.setCount(true);
        mPlayerControl.setTimeTv(selectTv);
        mPlayerControl.setDurationMax(duration);
        mPlayerControl.removeHandler();
        if (!isFree) {
            // Pauses the previous card's animator before replacing it. The new animator rotates
            // the head from 0 to 359 degrees every 20 s, linearly and forever.
            if (mHeadAnimator != null) {
                mHeadAnimator.pause();
            }
            mHeadAnimator = ObjectAnimator.ofFloat(headIv, "rotation", 0f, 359f);
            mHeadAnimator.setDuration(20 * 1000);
            mHeadAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mHeadAnimator.setRepeatMode(ValueAnimator.RESTART);
            mHeadAnimator.setInterpolator(new LinearInterpolator());
            isInitBottle = true;
        }
        // With playFlag set, playback starts at once. Otherwise it waits for a click or the
        // audio-on event.
        if (playFlag) {
            if (isFree) {
                mPlayerControl.playFreeBottle(url, playMusic, false);
            } else {
                mPlayerControl.playBottle(url, playMusic, mHeadAnimator, false, true);
            }
        }
    }

    @Override
    public void onEnterRoom(String roomName) {
        // Wraps the room name in a RoomModel and posts it as JSON in a ReadyJoinRoomEvent for
        // another component to handle.
        RoomModel roomModel = new RoomModel();
        roomModel.setRoom_id(roomName);
        EventUtil.post(new ReadyJoinRoomEvent(mContext, BaseJson.toJson(roomModel)));
    }

    @Override
    public void resetBottle() {
        // Same reset as the other handlers: the head animator is passed only for non-free cards.
        if (misFree) {
            mPlayerControl.clearBottle(mCurPlayMusic, mCurSelectTv, null);
        } else {
            mPlayerControl.clearBottle(mCurPlayMusic, mCurSelectTv, mHeadAnimator);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BottleAudioOnOffEvent(BottleAudioOnOffEvent event) {
        try {
            LogUtil.e("test_bottle", "接收到声音开关事件：" + event.getOnoff());
            // Audio on: the play button is hidden and the current clip replayed. playBottle
            // receives true from isFirst, which is then set back to false.
            if (event.getOnoff()) {//声音打开
                isFirst = true;
                try {
                    mCurPlayMusic.setVisibility(View.INVISIBLE);
                    if (misFree) {
                        mPlayerControl.playFreeBottle(bottlePath, mCurPlayMusic, false);
                    } else {
                        mPlayerControl.playBottle(bottlePath, mCurPlayMusic, mHeadAnimator, false, isFirst);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isFirst = false;
            } else {//关闭
                // Audio off: the play views are reset, the playback icon and timer cleared, and
                // the media player released.
                if (misFree) {
                    mPlayerControl.clearBottle(mCurPlayMusic, mCurSelectTv, null);
                } else {
                    mPlayerControl.clearBottle(mCurPlayMusic, mCurSelectTv, mHeadAnimator);
                }
                clearCurPlay();
                releasePlayer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
