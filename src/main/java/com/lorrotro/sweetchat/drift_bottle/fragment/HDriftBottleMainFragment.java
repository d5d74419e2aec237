/*
 * Shows a swipeable stack of drift-bottle cards fetched from the server and turns swipes, button
 * taps and bus events into server requests, IM messages and screen changes. Every request goes
 * through startHttp with its own request code, and the single callback built in initNetCallback
 * parses and handles each result by that code. mDriftBottleItem tracks the top card and is set in
 * updateUI, while mLikeItem and the mContent/mYunXinId/mPath/mTs fields hold a like until the
 * server accepts it. After acceptance the sender's voice file is downloaded and sent as an IM
 * audio message, followed by the text. The views and URL of the card whose voice is in use are
 * recorded through the OnPlaySoundCallBack methods, and later stop, reset or replay calls use
 * them.
 */
package com.lorrotro.sweetchat.drift_bottle.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.drift_bottle.activity.HBottleVoiceActivity;
import com.lorrotro.sweetchat.drift_bottle.activity.HLinkBottleActivity;
import com.lorrotro.sweetchat.drift_bottle.activity.HMyBottleActivity;
import com.lorrotro.sweetchat.drift_bottle.adapter.SwipeAdapter;
import com.lorrotro.sweetchat.drift_bottle.dialog.HLikeBottleDialog;
import com.lorrotro.sweetchat.drift_bottle.dialog.HTipsDialog;
import com.lorrotro.sweetchat.drift_bottle.inter.OnPlaySoundCallBack;
import com.lorrotro.sweetchat.drift_bottle.inter.OnSendCallBack;
import com.lorrotro.sweetchat.drift_bottle.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.lorrotro.sweetchat.drift_bottle.manager.DownloadVoice;
import com.lorrotro.sweetchat.drift_bottle.manager.MediaManager;
import com.lorrotro.sweetchat.drift_bottle.manager.MyVoiceStorge;
import com.lorrotro.sweetchat.drift_bottle.manager.PlayerControl;
import com.lorrotro.sweetchat.drift_bottle.model.DriftBottleItem;
import com.lorrotro.sweetchat.event.BottleAudioOnOffEvent;
import com.lorrotro.sweetchat.event.ExploreFilterEvent;
import com.lorrotro.sweetchat.event.ExploreShowEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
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
 * The fling view reports swipes, taps and scrolling through the listener methods below, and
 * SwipeAdapter gets this fragment as its sound callback in initAdapter, so its play controls
 * report back through playSound, initSound and resetSound.
 */
public class HDriftBottleMainFragment extends BaseFragment implements SwipeFlingAdapterView
        .onFlingListener, SwipeFlingAdapterView.OnItemClickListener, View.OnClickListener, OnPlaySoundCallBack {

    @Bind(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout store_house_ptr_frame;

    /**
     * Only the appending branch of the bottle-list success handler reads and raises this count, so
     * only the first appended batch is sure to set the top card. For example, the first batch
     * arrives at 1, calls updateUI and leaves 2, and later batches call updateUI only if the stack
     * was empty.
     */
    private int pageCount = 1;
    /**
     * Each request code picks both a parse type and a success branch in the network callback.
     * Codes 1002, 1003 and 1004 hit the same URL, and the code alone decides what the answer leads
     * to.
     */
    private final static int REQUEST_DRIFT_BOTTLE_CODE = 1000;
    private final static int REQUEST_DRIFT_LIKE_BOTTLE_REPLY = 1001;
    private static final int REQUEST_DRIFT_MY_BOTTLE = 1002;
    private static final int REQUEST_DRIFT_LINK_HAS_MY_BOTTLE = 1003;
    private static final int REQUEST_DRIFT_LOVE_HAS_MY_BOTTLE = 1004;
    private static final int REQUEST_DRIFT_UNLIKE_BOTTLE_REPLY = 1005;
    @Bind(R.id.swipe_view)
    SwipeFlingAdapterView mSwipeFlingAdapterView;
    @Bind(R.id.no_data_linear)
    LinearLayout mNoDataLinear;
    @Bind(R.id.ivb_unlike)
    ImageView mUnLikeIv;
    @Bind(R.id.ivb_collect)
    ImageView mCollectIv;
    @Bind(R.id.ivb_join)
    TextView mJoinTv;
    @Bind(R.id.iv_bottle)
    ImageView ivBottle;
    @Bind(R.id.top_bar)
    View mTopBar;

    /**
     * Created in initView before the first request, because updateUI, which runs from the success
     * callback, sets its maximum duration.
     */
    private PlayerControl mPlayerControl;
    private HLikeBottleDialog mLikeBottleDialog;
    @Bind(R.id.iv_head_cirle)
    ImageView mHeadCirleIv;
    private SwipeAdapter mSwipeAdapter;
    /**
     * The card on top of the stack. updateUI is the only method that sets it, from adapter index
     * 0, so it still points at a swiped card until updateUI runs again.
     */
    private DriftBottleItem mDriftBottleItem;
    /**
     * Copy of the top card taken in onRightCardExit, before updateUI moves mDriftBottleItem on, so
     * the like dialog still gets the swiped card.
     */
    private DriftBottleItem mLikeItem;
    private String mYunXinId;
    /**
     * When true, the next successful bottle list replaces the stack instead of being appended to
     * it. refresh sets it, and the success branch clears it.
     */
    private boolean mRresh = false; //第一次进来网络加载时不需要刷新
    private AnimatorSet mAnimatorSet;
    /**
     * The next four fields hold the like dialog's reply text, the sender's IM id, the sender's
     * voice URL and its length in seconds. They are read only after the like reply succeeds.
     */
    private String mContent;
    private String mPath;
    private int mTs;
    /**
     * False means the like started without a swipe, so refreshUi must still swipe the card away.
     */
    private boolean mRightScroll;
    /**
     * The views, animation and URL of the card whose voice was last played, initialised or reset.
     * resetplay, resetUi and the event handlers act on them.
     */
    private ImageView mCurPlayMusic;
    private TextView mCurSelectTv;
    private AnimationDrawable mCurAnimationDrawable;
    private String mCurUrl;

    /**
     * The order matters. Views are bound before the ring animation and pull header are set up, and
     * the player exists before requestData so the first response can update the controls.
     */
    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.drift_bottle_fragment_main, null);
        ButterKnife.bind(this, mRootView);
        EventUtil.register(this);
        initPullToRefresh();
        pageCount = 1;
        mPlayerControl = new PlayerControl(mContext);
        initAnimaiton();
        initMediaManager();
        mRresh = false;
        requestData();
        // Sets the cached count of the user's own bottles to zero, so the first connect or like
        // after entering checks the server instead of trusting an old count.
        MyVoiceStorge.getInstance().saveMyVoiceSize(mContext, 0);

        // Shows the user's icon with rounded corners, only when a user and an icon URL exist.
        if (getUser() != null && getUser().getIcon_url() != null) {
            loadRoundImage(getUser().getIcon_url(), ivBottle, SizeUtils.dp2px(12));
        }
    }


    /**
     * Builds the breathing ring shown on "free" cards. Scale and alpha run together and repeat
     * forever, so the set keeps going until clearAnimation ends it.
     */
    private void initAnimaiton() {
        mHeadCirleIv.setVisibility(View.GONE);
        /**
         * 主圆的 呼吸动画效果
         */

        ObjectAnimator headBottleScaleY = ObjectAnimator.ofFloat(mHeadCirleIv, "scaleY", 0.9f, 1f, 0.9f);
        ObjectAnimator headBottleScaleX = ObjectAnimator.ofFloat(mHeadCirleIv, "scaleX", 0.9f, 1f, 0.9f);
        ObjectAnimator headlphaX = ObjectAnimator.ofFloat(mHeadCirleIv, "alpha", 0f, 1f, 0f);

        headlphaX.setRepeatCount(ValueAnimator.INFINITE);
        headBottleScaleY.setRepeatCount(ValueAnimator.INFINITE);
        headBottleScaleX.setRepeatCount(ValueAnimator.INFINITE);

        mAnimatorSet = new AnimatorSet();
        // The set's duration applies to each child, so one breath (scale 0.9 to 1 to 0.9, alpha 0
        // to 1 to 0) takes 2300 ms.
        mAnimatorSet.setDuration(2300);
        mAnimatorSet.play(headBottleScaleY).with(headlphaX).with(headBottleScaleX);
    }


    private void runAnimation() {
        mAnimatorSet.start();
    }

    /**
     * end() moves a running animation to its final values, and cancel() then stops the set. It is
     * safe to call before initAnimaiton has run, because of the null check.
     */
    private void clearAnimation() {
        if (mAnimatorSet != null) {
            if (mAnimatorSet.isRunning()) {
                mAnimatorSet.end();
            }
            mAnimatorSet.cancel();
        }
    }

    /**
     * The join button has two modes, chosen by its label. updateUI sets the connect text when a
     * card is on top, and noData sets the record text when the stack is empty.
     */
    @Override
    public void initListener() {
        mJoinTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops any voice that is playing before leaving for another screen or asking the
                // server.
                resetplay();
                /**
                 *  记录
                 */
                if (getStrRes(R.string.bottle_record).equals(mJoinTv.getText() + "")) {
                    showLoadingDialog();
                    requestMyBottle();
                } else {
                    if (!isHasData()) {
                        ToastHelper.showToast(mContext, getStrRes(R.string.bottle_no));
                        return;
                    }
                    if (mDriftBottleItem != null) {

                        // A cached count above zero means the user is known to have recorded a
                        // bottle, so the link screen opens at once. Otherwise the server is
                        // checked first, and the check's handler opens the link screen or a tip.
                        if (MyVoiceStorge.getInstance().getMyVoiceSize(mContext) > 0) {
                            enterLinkBottle();
                        } else {
                            showLoadingDialog();
                            requestHasMyBottle(REQUEST_DRIFT_LINK_HAS_MY_BOTTLE);
                        }
                    }
                }


                // Runs for both modes but not after the empty-stack return above.
                goPoint("home_bottle_jieshang");
            }
        });

        // The cross button swipes the top card left, which ends in onLeftCardExit and an unlike
        // reply.
        mUnLikeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHeadCirleIv != null && mHeadCirleIv.getVisibility() == View.VISIBLE) {
                    mHeadCirleIv.setVisibility(View.GONE);
                }
                /**
                 *   点击了 数据也没有加载完成
                 */
                if (!isHasData()) {
                    ToastHelper.showToast(mContext, getString(R.string.bottle_no));
                    return;
                }
                mSwipeFlingAdapterView.swipeLeft();
                goPoint("home_bottle_x");

            }
        });

        // The heart button swipes right, which ends in onRightCardExit and the like flow.
        mCollectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isHasData()) {
                    ToastHelper.showToast(mContext, getStrRes(R.string.bottle_no));
                    return;
                }
                mSwipeFlingAdapterView.swipeRight();
                goPoint("home_bottle_xin");
            }
        });
    }

    /**
     * Does nothing until the sound callbacks have recorded a button and animation. Any exception
     * from the player is caught and printed.
     */
    private void resetplay() {
        try {
            if (mPlayerControl == null || mCurPlayMusic == null || mCurAnimationDrawable == null)
                return;
            mPlayerControl.clearNormalPlayer(mCurPlayMusic, mCurAnimationDrawable, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends only the user's wowo_id on top of the base params. The result opens the user's first
     * bottle, or the recorder when there is none.
     */
    private void requestMyBottle() {
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mUser.getWowo_id());
        startHttp("POST", InterfaceAddress.URL_DRIFT_MY_BOTTLE,
                params, REQUEST_DRIFT_MY_BOTTLE);
    }


    /**
     * The same request as requestMyBottle. The caller's code (1003 for connect, 1004 for like)
     * decides which action continues once the answer shows the user has bottles.
     */
    private void requestHasMyBottle(int code) {
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mUser.getWowo_id());
        startHttp("POST", InterfaceAddress.URL_DRIFT_MY_BOTTLE,
                params, code);
    }

    /**
     * Like
     */
    private void showDialog(boolean rightScroll) {
        if (mLikeItem != null) {
            // Nothing happens without a swiped card. The send callback stores the reply and the
            // sender's details, because the voice and text messages are sent only after the like
            // reply succeeds.
            DialogManagerUtil.getInstance().showBottleRightLikeDialog(mContext, mLikeItem, new OnSendCallBack() {
                @Override
                public void send(String content, String yunXinId, String bottleId, String path, int ts) {
                    mRightScroll = rightScroll;
                    mContent = content;
                    mYunXinId = yunXinId;
                    mPath = path;
                    mTs = ts;
                    requestReply("like", mContent, bottleId, REQUEST_DRIFT_LIKE_BOTTLE_REPLY);
                    DialogManagerUtil.getInstance().dismissBottleRightLikeDialog();
                }
            });
        }
    }

    /**
     * 喜欢
     *
     * @param sessionId 对方用户accid
     * @param voicePath 本地音频文件路径
     * @param duration  时长
     * @param url       音频地址（可为空）
     */
    public void sendDriftMsgMessage(String sessionId, String voicePath, long duration, String url) {
        try {
            if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(voicePath))
                return;
            // 音频文件
            IMMessage audio = MessageBuilder.createAudioMessage(sessionId, SessionTypeEnum.P2P, new File(voicePath), duration);
            Map<String, Object> map = new HashMap();
            map.put("bottle_voice", "1");
            map.put("bottle_url", url);
            audio.setRemoteExtension(map);

            //发IM消息
            NIMClient.getService(MsgService.class).sendMessage(audio, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文本
     */
    private void sendText(String sessionId, String content) {
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(content))
            return;
        final IMMessage message = MessageBuilder.createTextMessage(sessionId, SessionTypeEnum.P2P, content);
        try {
            NIMClient.getService(MsgService.class).sendMessage(message, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Pull-down on the card area reloads the stack through refresh. setPullToRefresh(false) makes
     * the reload start on release, and the loading minimum time keeps the header up for at least
     * 1500 ms.
     */
    private void initPullToRefresh() {
        // header
        final MaterialHeader header = new MaterialHeader(mContext);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 30, 0, 30);
        header.setPtrFrameLayout(store_house_ptr_frame);

        store_house_ptr_frame.setHeaderView(header);
        store_house_ptr_frame.setResistance(2.7f);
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
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header1) {
                // Refresh is refused while the card view reports a touch, so dragging a card does
                // not also pull the header.
                return !mSwipeFlingAdapterView.isTouch();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // refresh runs 200 ms after the header starts refreshing.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                }, 200);
            }
        });
    }


    /**
     * Passes lifecycle changes on to the adapter, whose card views may hold playing media.
     */
    @Override
    public void onResume() {
        mSwipeAdapter.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mSwipeAdapter.onPause();
        super.onPause();
    }

    /**
     * Marks the next bottle response as a replacement and asks for it. The success branch clears
     * the stack before adding the new cards.
     */
    private void refresh() {
        mRresh = true;
        requestData();
    }

    /**
     * True only when the adapter exists and holds at least one card. The buttons check it before
     * acting.
     */
    private boolean isHasData() {
        return mSwipeAdapter != null && mSwipeAdapter.getCount() > 0;
    }

    /**
     * 进入到朋友的主页
     */
    private void intoFriendHome() {
        if (mDriftBottleItem == null || TextUtils.isEmpty(mDriftBottleItem.getUser_id()))
            return;
        Intent intent = new Intent(mContext, HUserPageActivity.class);
        intent.putExtra("wowoid", mDriftBottleItem.getUser_id());
        intent.putExtra("fromChat", 0);
        mContext.launchActivity(intent);
    }

    /**
     * Stops the player's handler, then resets and releases the shared MediaManager player, which
     * initMediaManager set up in initView.
     */
    private void releasePlayer() {
        if (mPlayerControl != null)
            mPlayerControl.removeHandler();
        MediaManager.getInstance().reset();
        MediaManager.getInstance().release();
    }

    /**
     * Wires this fragment as both fling listener and item-click listener before the adapter is
     * attached.
     */
    @Override
    public void initAdapter() {
        mSwipeFlingAdapterView.setIsNeedSwipe(true);
        mSwipeFlingAdapterView.setFlingListener(this);
        mSwipeFlingAdapterView.setOnItemClickListener(this);
        mSwipeAdapter = new SwipeAdapter(mContext, this);
        mSwipeFlingAdapterView.setAdapter(mSwipeAdapter);
    }

    @Override
    public void initNetCallback() {
        // onParseCallback turns each response body into the type its success branch casts to. An
        // unknown code gives null.
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String t) throws IOException {
                switch (requestCode) {
                    case REQUEST_DRIFT_BOTTLE_CODE:
                        return JSON.parseObject(t, new TypeReference<ApiListResponse<DriftBottleItem>>() {
                        });
                    case REQUEST_DRIFT_MY_BOTTLE:
                    case REQUEST_DRIFT_LINK_HAS_MY_BOTTLE:
                    case REQUEST_DRIFT_LOVE_HAS_MY_BOTTLE:
                        return JSON.parseObject(t, new TypeReference<ApiListResponse<DriftBottleItem>>() {
                        });
                    case REQUEST_DRIFT_LIKE_BOTTLE_REPLY:
                    case REQUEST_DRIFT_UNLIKE_BOTTLE_REPLY:
                        return JSON.parseObject(t, new TypeReference<ApiStringResponse>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object object) {
                // The loading dialog and pull header are closed for every success, whatever the
                // request code.
                closeLoadingDialog();
                closePtrFrame();
                switch (requestCode) {
                    case REQUEST_DRIFT_BOTTLE_CODE:
                        try {
                            ApiListResponse<DriftBottleItem> friendBaseBean = (ApiListResponse<DriftBottleItem>) object;
                            if (friendBaseBean != null && friendBaseBean.isSuccessed()) {
                                final List<DriftBottleItem> items = friendBaseBean.getResult();
                                if (items != null && items.size() > 0) {
                                    mNoDataLinear.setVisibility(View.GONE);
                                    // Refresh path: the old cards are cleared at once, and the new
                                    // ones are added 500 ms later on the main thread, followed by
                                    // updateUI for the new top card. pageCount is left as it is.
                                    if (mRresh) {
                                        mRresh = false;
                                        mHeadCirleIv.setVisibility(View.GONE);
                                        mSwipeAdapter.clear();
                                        Handler handler = new Handler(Looper.getMainLooper());
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mSwipeAdapter.addAll(items);
                                                updateUI();
                                            }
                                        }, 500);

                                    } else {
                                        boolean wasEmpty = mSwipeAdapter.getCount() <= 0;
                                        mSwipeAdapter.addAll(items);
                                        // The first batch, or a batch that arrives after every
                                        // card was swiped away, sets the current card. Other
                                        // batches arrive while a card is still on top, and calling
                                        // updateUI then would only set it to that same card again.
                                        if (pageCount == 1 || wasEmpty) {
                                            updateUI();
                                        }
                                        pageCount++;
                                    }

                                } else {
                                    // An empty list reaches noData, which only changes the UI when
                                    // the stack is already empty, so an empty later page leaves
                                    // the remaining cards in place.
                                    noData();
                                }
                            } else {
                                // A response that parsed but is not marked successful only shows a
                                // toast.
                                showToast(getString(R.string.bottle_fail_get_data));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Only a successful like reply moves the card and sends the voice and text. A
                    // failure shows the server's message, and the stored reply fields stay until
                    // the next like overwrites them.
                    case REQUEST_DRIFT_LIKE_BOTTLE_REPLY:
                        ApiStringResponse base = (ApiStringResponse) object;
                        if (base != null) {
                            if (base.isSuccessed()) {
                                /**
                                 * 像发送IM消息一样落地
                                 */
                                refreshUi();
                                sendMsgForVoice();
                            } else {
                                ToastHelper.showToast(mContext, base.getMsg());
                            }
                        } else {
                            ToastHelper.showToast(mContext, getStrRes(R.string.bottle_fail_get_data));
                        }
                        break;
                    // A successful unlike needs nothing further, because the card already left in
                    // onLeftCardExit. Only failures are reported.
                    case REQUEST_DRIFT_UNLIKE_BOTTLE_REPLY:
                        ApiStringResponse unlike = (ApiStringResponse) object;
                        if (unlike != null) {
                            if (!unlike.isSuccessed()) {
                                ToastHelper.showToast(mContext, unlike.getMsg());
                            }
                        } else {
                            ToastHelper.showToast(mContext, getStrRes(R.string.bottle_fail_get_data));
                        }
                        break;
                    // An empty list or a failed response both open the voice recorder. Otherwise
                    // the first returned bottle opens in the my-bottle screen.
                    case REQUEST_DRIFT_MY_BOTTLE:
                        ApiListResponse<DriftBottleItem> my = (ApiListResponse<DriftBottleItem>) object;
                        if (my != null && my.isSuccessed()) {
                            List<DriftBottleItem> items = my.getResult();
                            if (items == null || items.size() <= 0) {
                                enterMyVoice();
                            } else {
                                DriftBottleItem item = items.get(0);
                                if (item != null) {
                                    enterMyBottle(item);
                                }
                            }
                        } else {
                            enterMyVoice();
                        }
                        break;

                    // With no bottles, the tip dialog offers the recorder. With bottles, the count
                    // is cached so later taps skip this request, and the waiting connect or like
                    // goes on.
                    case REQUEST_DRIFT_LINK_HAS_MY_BOTTLE:
                    case REQUEST_DRIFT_LOVE_HAS_MY_BOTTLE:
                        ApiListResponse<DriftBottleItem> hasmy = (ApiListResponse<DriftBottleItem>) object;
                        if (hasmy != null && hasmy.isSuccessed()) {
                            List<DriftBottleItem> items = hasmy.getResult();
                            if (items == null || items.size() <= 0) {
                                if (requestCode == REQUEST_DRIFT_LINK_HAS_MY_BOTTLE)
                                    showTipsDialog(getString(R.string.bottle_click_connext_voice));
                                else
                                    showTipsDialog(getString(R.string.bottle_click_like_voice));
                            } else {
                                MyVoiceStorge.getInstance().saveMyVoiceSize(mContext, items.size());
                                if (requestCode == REQUEST_DRIFT_LINK_HAS_MY_BOTTLE)
                                    enterLinkBottle();
                                else
                                    showDialog(true);
                            }
                        } else {
                            if (requestCode == REQUEST_DRIFT_LINK_HAS_MY_BOTTLE)
                                showTipsDialog(getStrRes(R.string.bottle_click_connext_voice));
                            else
                                showTipsDialog(getStrRes(R.string.bottle_click_like_voice));
                        }
                        break;

                }
            }

            // A failed my-bottle lookup still opens the recorder. Other failures toast the retry
            // text with the request code appended, e.g. the text followed by 1005 for an unlike.
            @Override
            public void onFailureCallback(int requestCode, int stateCode, Exception exception) {
                closeLoadingDialog();
                closePtrFrame();
                if (requestCode == REQUEST_DRIFT_MY_BOTTLE) {
                    enterMyVoice();
                } else {
                    ToastHelper.showToast(mContext, getStrRes(R.string.user_page_error_net_again) + requestCode);
                }

            }
        };
    }


    /**
     * The record choice opens the voice recorder, and the look choice only closes the tip.
     */
    private void showTipsDialog(String str) {
        HTipsDialog dialog = new HTipsDialog(mContext, str, new HTipsDialog.OnResultCallBack() {
            @Override
            public void onTranscribe() {
                enterMyVoice();
            }

            @Override
            public void onLook() {
                return;
            }
        });
        dialog.show();
    }


    /**
     * 连接瓶子
     */
    private void enterLinkBottle() {
        clearCurPlay();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mDriftBottleItem", mDriftBottleItem);
        mContext.launchActivity(HLinkBottleActivity.class, bundle);
    }

    /**
     * 我的瓶子
     *
     * @param item
     */
    private void enterMyBottle(DriftBottleItem item) {
        clearCurPlay();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mDriftBottleItem", item);
        mContext.launchActivity(HMyBottleActivity.class, bundle);
    }

    /**
     * 语音
     */
    private void enterMyVoice() {
        clearCurPlay();
        mContext.launchActivity(HBottleVoiceActivity.class);
    }

    private void refreshUi() {
        if (mHeadCirleIv.getVisibility() == View.VISIBLE) {
            mHeadCirleIv.setVisibility(View.GONE);
        }
        // A dialog opened with rightScroll false has not swiped its card yet, so the card is
        // swiped right here once the like reply succeeds.
        if (!mRightScroll) {
            mSwipeFlingAdapterView.swipeRight();
        }
    }

    /**
     * Downloads the sender's voice from mPath into the voice folder and sends it as an IM audio
     * message once it is saved. The local name is the MD5 of the URL plus its extension, e.g. a
     * URL ending ".mp3" is saved as that hash followed by ".mp3". Exceptions while building the
     * name or starting the download are caught and printed, and then nothing is sent.
     */
    private void sendMsgForVoice() {
        if (!TextUtils.isEmpty(mPath)) {
            try {
                String devUrl = MD5Util.MD5(mPath);
                LogUtil.e("test_pingzi", "原始路径===" + mPath);
                String endName = mPath.substring(mPath.lastIndexOf("."));
                String devPath = DownloadVoice.getVoiceFolder(mContext);
                String devName = devUrl + endName;
                LogUtil.e("test_pingzi", "endname===" + endName);
                LogUtil.e("test_pingzi", "fileName===" + devName);

                DownloadVoice.downloadFile(mContext, mPath,
                        devPath, devName, new DownloadVoice.DownloadCallBack() {
                            @Override
                            public void downloadSuccess(File file) {
                                // mTs is in seconds, so 12 becomes 12000 ms. The text goes out one
                                // second after the audio so it arrives after it.
                                sendDriftMsgMessage(mYunXinId, file.toString(), mTs * 1000, mPath);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        sendText(mYunXinId, mContent); //现发语音在发文字
                                    }
                                }, 1000);
                                // The success toast follows the download and the queued sends, not
                                // a delivery confirmation.
                                ToastHelper.showToast(mContext, getString(R.string.bottle_success_sent));
                            }

                            @Override
                            public void downloadError() {
                                ToastHelper.showToast(mContext, getString(R.string.bottle_fail_send));
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            ToastHelper.showToast(mContext, getString(R.string.bottle_fail_empty_voice));
        }


    }

    /**
     * Ends the pull header's refresh state after each request. It also runs when the request did
     * not start from a pull.
     */
    private void closePtrFrame() {
        if (store_house_ptr_frame != null)
            store_house_ptr_frame.refreshComplete();
    }

    /**
     * Stops the breathing ring and clears the player control before the fragment goes away.
     */
    @Override
    public void onDestroy() {
        clearAnimation();
        removePlayer();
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

    @Override
    public void initValue() {

    }

    /**
     * 请求网络拿取数据
     */
    public void requestData() {
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mUser.getWowo_id());
        startHttp("POST", InterfaceAddress.URL_DRIFT_BOTTLE,
                params, REQUEST_DRIFT_BOTTLE_CODE);
    }

    /**
     * @param action 互动类型
     * @param txt    喜欢的回复文本内容 Like的时候传
     * @param id     瓶子id
     * @param code   请求码
     */
    private void requestReply(String action, String txt, String id, int code) {
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mUser.getWowo_id());
        params.put("bottle_id", id);
        params.put("action", action);
        params.put("txt", txt);
        params.put("voice", "");
        startHttp("POST", InterfaceAddress.URL_DRIFT_BOTTLE_REPLY,
                params, code);
    }

    /**
     * The fling view drops its top card here. Index 0 is always the top card, the same index
     * updateUI reads.
     */
    @Override
    public void removeFirstObjectInAdapter() {
        mSwipeAdapter.remove(0);
    }


    @Override
    public void onItemClicked(MotionEvent event, View v, Object dataObject) {

    }

    /**
     * The unlike is sent for mDriftBottleItem, which still points at the swiped card because
     * updateUI has not run yet. The player is then released and updateUI moves to the next card.
     */
    @Override
    public void onLeftCardExit(Object dataObject) {
        mSwipeAdapter.setAuto(true);
        if (mDriftBottleItem != null) {
            requestReply("unlike", "", mDriftBottleItem.getId(), REQUEST_DRIFT_UNLIKE_BOTTLE_REPLY);
        }
        releasePlayer();
        updateUI();
        goPoint("home_bottle_zuohua");
    }

    /**
     * Shows the controls for the card at index 0 and sets the player's maximum duration to its ts.
     * Only "free" cards show the breathing ring, and other types stop it. A null top card or an
     * empty adapter falls through to noData.
     */
    private void updateUI() {
        if (mSwipeAdapter.getCount() > 0) {
            mDriftBottleItem = mSwipeAdapter.getItem(0);
            if (mDriftBottleItem != null) {
                mNoDataLinear.setVisibility(View.GONE);
                mJoinTv.setText(getStrRes(R.string.bottle_connect));
                mUnLikeIv.setVisibility(View.VISIBLE);
                mCollectIv.setVisibility(View.VISIBLE);
                mPlayerControl.setDurationMax(mDriftBottleItem.getTs());
                // Assumes every card has a non-null type, because equals is called on it.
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

    /**
     * Acts only when the stack is really empty. It switches the join button to record mode, hides
     * the swipe buttons and clears mCurUrl, so exploreShowEvent cannot replay an old voice.
     */
    private void noData() {
        if (mSwipeAdapter != null && mSwipeAdapter.getCount() <= 0) {
            mCurUrl = null;
            mHeadCirleIv.setVisibility(View.GONE);
            mNoDataLinear.setVisibility(View.VISIBLE);
            mJoinTv.setText(R.string.bottle_record);
            mUnLikeIv.setVisibility(View.GONE);
            mCollectIv.setVisibility(View.GONE);
        }
    }

    /***
     * 不存在正在播放的漂流瓶
     */
    private void clearCurPlay() {
        resetUi();
        releasePlayer();
    }

    /**
     * The play button goes back to its paused picture, and the timer shows the full length again,
     * e.g. "15s" for a 15-second voice.
     */
    private void resetUi() {
        if (mCurPlayMusic != null && mCurPlayMusic.isSelected()) {
            mCurPlayMusic.setSelected(false);
            mCurPlayMusic.setBackgroundResource(R.drawable.drift_bottle_find_suspend_btn);
        }
        if (mCurSelectTv != null && mPlayerControl != null) {
            mPlayerControl.setDurationCount(mPlayerControl.getDurationMax());
            mCurSelectTv.setText(mPlayerControl.getDurationMax() + "s");
        }
    }

    /**
     * The swiped card is stored in mLikeItem before updateUI, so showDialog gets the card that was
     * swiped right. Passing true tells refreshUi the card has already left, so a successful reply
     * does not swipe again. Without a cached voice count, the server is asked first and the dialog
     * opens later from the success callback.
     */
    @Override
    public void onRightCardExit(Object dataObject) {
        mLikeItem = mDriftBottleItem;
        if (MyVoiceStorge.getInstance().getMyVoiceSize(mContext) > 0) {
            showDialog(true);
        } else {
            requestHasMyBottle(REQUEST_DRIFT_LOVE_HAS_MY_BOTTLE);
        }
        releasePlayer();
        updateUI();
        goPoint("home_bottle_youhua");
    }

    /**
     * Starts a fresh appending load, but only when the stack is empty.
     */
    private void noBottleRequest() {
        if (mSwipeAdapter != null && mSwipeAdapter.getCount() <= 0) {
            mPage = 1;
            mRresh = false;
            requestData();
        }
    }

    /**
     * Asks for the next batch when the fling view reports two cards left. mRresh is false, so the
     * batch is appended and the stack never runs dry while the user is swiping.
     */
    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
        if (itemsInAdapter == 2) {
            mRresh = false;
            requestData();
        }
    }

    /**
     * Only "free" cards have the ring. Any positive scroll progress hides it, and zero or negative
     * progress shows it again.
     */
    @Override
    public void onScroll(float scrollProgressPercent, float scrollOffsetPx) {
        if (mDriftBottleItem == null || !"free".equals(mDriftBottleItem.getType())) {
            return;
        }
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

    /**
     * Records the tapped card's views so later stop and reset calls reach them, then lets the
     * player switch playback. The button's selected state after that call decides which analytics
     * point is logged, and logging happens only when point_open is 1.
     */
    @Override
    public void playSound(ImageView v, TextView progress, String url, int maxProgress, AnimationDrawable mix) {
        mCurPlayMusic = v;
        mCurSelectTv = progress;
        mCurAnimationDrawable = mix;
        mCurUrl = url;
        mPlayerControl.setTimeTv(progress);
        mPlayerControl.playNormalMusic(url, v, mix, true);
        /**
         * 漂流瓶 音乐播放 与 停止 点击率
         */
        try {
            if (getConfig() != null && getConfig().getPoint_open() == 1) {
                if (v.isSelected()) {
                    goPoint("home_bottle_click_start");
                } else {
                    goPoint("home_bottle_click_stop");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the card's views and hooks the timer label without playing, so stop and reset calls
     * have targets before any playback.
     */
    @Override
    public void initSound(ImageView v, TextView progress, String url, int maxProgress, AnimationDrawable mix) {
        mCurPlayMusic = v;
        mCurSelectTv = progress;
        mCurAnimationDrawable = mix;
        mCurUrl = url;
        mPlayerControl.setTimeTv(progress);
    }

    /**
     * Records the card's views, then stops playback on them through resetplay.
     */
    @Override
    public void resetSound(ImageView v, TextView progress, String url, int maxProgress, AnimationDrawable mix) {
        mCurPlayMusic = v;
        mCurSelectTv = progress;
        mCurAnimationDrawable = mix;
        mCurUrl = url;
        resetplay();
    }


    /**
     * Unregisters from the event bus and dismisses any open like dialog when the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventUtil.unregister(this);
        DialogManagerUtil.getInstance().dismissBottleRightLikeDialog();

    }

    /**
     * Only the "off" state does anything: it stops the current voice. "On" does not resume it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bottleAudioOnOffEvent(BottleAudioOnOffEvent event) {
        try {
            if (mPlayerControl == null || mCurPlayMusic == null || mCurAnimationDrawable == null || event == null)
                return;
            if (!event.getOnoff()) {
                mPlayerControl.clearNormalPlayer(mCurPlayMusic, mCurAnimationDrawable, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Explore type 2 replays the last voice URL on its button, and any other type or a null event
     * stops it. Nothing happens unless a voice has been recorded and mCurUrl was not cleared by
     * noData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exploreShowEvent(ExploreShowEvent event) {
        try {
            if (mPlayerControl == null || mCurPlayMusic == null || mCurAnimationDrawable == null || mCurUrl == null || mCollectIv == null)
                return;

            if (event != null && event.getExploreType() == 2) {
                mPlayerControl.playNormalMusic(mCurUrl, mCurPlayMusic, mCurAnimationDrawable, true);
            } else {
                mPlayerControl.clearNormalPlayer(mCurPlayMusic, mCurAnimationDrawable, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * For a bottle filter, playback stops and the user's own bottle is requested, which leads to
     * the my-bottle screen or the recorder. Exceptions are caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exploreFilterEvent(ExploreFilterEvent event) {
        try {
            if (event != null && event.isBottle()) {
                mPlayerControl.clearNormalPlayer(mCurPlayMusic, mCurAnimationDrawable, true);
                showLoadingDialog();
                requestMyBottle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
