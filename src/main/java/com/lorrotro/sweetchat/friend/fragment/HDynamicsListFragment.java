/*
 * Shows one category's feed of posts in a pull-to-refresh list that pages by the id of the last
 * loaded post, and handles like, comment, report or delete, audio playback and scroll-to-top for
 * each row. Each request goes through startHttp with a tag constant. The callback built in
 * initNetCallback parses the JSON by that tag, and onSuccessCallback branches on it. lastid is
 * shared paging state: 0 makes the next list response replace the rows, and any other value makes
 * it append. EventBus events from other screens patch rows in place or trigger a reload, and
 * mSelectItem marks the one like request allowed in flight at a time.
 */
package com.lorrotro.sweetchat.friend.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseHasScrollToTopFragment;
import com.lorrotro.sweetchat.callback.OnSheetItemCancelCallBack;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.DynamicsListToTopEvent;
import com.lorrotro.sweetchat.event.chatroom.ReadyJoinRoomEvent;
import com.lorrotro.sweetchat.friend.activity.HFriendItemDetailsActivity;
import com.lorrotro.sweetchat.friend.adapter.DynamicItemAdapter;
import com.lorrotro.sweetchat.friend.control.NormalAudioControl;
import com.lorrotro.sweetchat.friend.entity.DynamicsCategory;
import com.lorrotro.sweetchat.friend.entity.FriendItemModel;
import com.lorrotro.sweetchat.friend.entity.SoundModel;
import com.lorrotro.sweetchat.friend.event.EventDeleteDynamics;
import com.lorrotro.sweetchat.friend.event.EventDynamicsCommentNum;
import com.lorrotro.sweetchat.friend.event.EventRefreshLike;
import com.lorrotro.sweetchat.friend.event.EventRefreshList;
import com.lorrotro.sweetchat.friend.inter.DynamicItemCallBack;
import com.lorrotro.sweetchat.friend.views.DefaultItemAnimator;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.msg.base.BaseAudioControl;
import com.lorrotro.sweetchat.msg.inter.Playable;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.activity.chatroom.HJuBaoActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.ui.dialog.HBottomDialog;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.MyCommonUtil;
import com.lorrotro.sweetchat.utils.UmengEventUtils;
import com.lorrotro.sweetchat.utils.Util;
import com.lorrotro.sweetchat.widget.FastScrollLinearLayoutManager;
import com.lorrotro.sweetchat.widget.MyLoadMoreView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * h首页动态列表的fragment
 */

public class HDynamicsListFragment extends BaseHasScrollToTopFragment implements DynamicItemCallBack {
    /**
     * Bound by ButterKnife in initView, so it is null before that call.
     */
    @Bind(R.id.dynamics_recycler_view)
    RecyclerView mDynamicsRecyclerView;
    @Bind(R.id.dynamics_ptr_frame)
    PtrClassicFrameLayout mPtrClassicFrameLayout;

    /**
     * Tags passed to startHttp and handed back to the parse, success and failure callbacks, which
     * use them to tell the responses apart.
     */
    private static final int REQUEST_LIST_DATA = 1000;
    private static final int REQUEST_LIKE_DATA = 1001;
    private static final int REQUEST_UNLIKE_DATA = 1002;
    private static final int REQUEST_DELETE_DYNAMICS = 1003;

    private NormalAudioControl mNormalAudioControl;
    /**
     * Initial backing list given to the adapter; the handlers read and change rows through
     * mFriendItemAdapter.getData() instead.
     */
    private List<FriendItemModel> mListFriend;

    private DynamicItemAdapter mFriendItemAdapter;
    /**
     * Time of the last accepted like tap, used by onAssist to drop taps that come within 700 ms of
     * it.
     */
    private long mLasttime;
    /**
     * Post whose like or unlike request is in flight. While it is non-null, onAssist ignores taps.
     * It is cleared when that request's response or failure arrives.
     */
    private FriendItemModel mSelectItem;
    /**
     * Adapter position of mSelectItem, used to redraw only that row once the like result comes
     * back.
     */
    private int mSelectPosition;
    /**
     * Id of the last post in the most recent non-empty page, sent as last_id. A value of 0
     * requests the first page and makes the response replace the list.
     */
    private int lastid = 0;
    /**
     * Row whose audio was started last, so that a second tap on the same row stops playback
     * instead of restarting it.
     */
    private int mSelectPlayPosition;
    /**
     * Read from the arguments in onCreate. Category id 0 requests the "all" feed and any other id
     * requests "follow".
     */
    private DynamicsCategory mDynamicsCategory;
    /**
     * This page's index, read from the arguments. It is compared with the position in
     * DynamicsListToTopEvent so that only the matching page scrolls.
     */
    private int mPosition;

    @Override
    public void initValue() {

    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dynamics_list, null);
        ButterKnife.bind(this, mRootView);
        // The subscriber methods below run on the main thread; the registration is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        initPullToRefresh();
        mNormalAudioControl = new NormalAudioControl(mContext);
        // lastid is still 0 here, so the first response fills the list.
        requestData();
    }

    /**
     * 初始化刷新布局
     */
    private void initPullToRefresh() {
        final MaterialHeader header = new MaterialHeader(mContext);
        int[] colorss = this.getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colorss);
        // The header takes the full width and its own height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 30, 0, 30);
        header.setPtrFrameLayout(mPtrClassicFrameLayout);
        mPtrClassicFrameLayout.setHeaderView(header);
        // Resistance 2.7 makes the content move less than the finger. The header must be pulled to
        // 1.2 times its height to refresh. With setPullToRefresh(false) the refresh starts on
        // release, not when that distance is crossed. The loading state is kept for at least 1.5
        // s.
        mPtrClassicFrameLayout.setResistance(2.7f);
        mPtrClassicFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrameLayout.setDurationToClose(200);
        mPtrClassicFrameLayout.setDurationToCloseHeader(1000);
        mPtrClassicFrameLayout.setPullToRefresh(false);
        mPtrClassicFrameLayout.setKeepHeaderWhenRefresh(true);
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setLoadingMinTime(1500);
        mPtrClassicFrameLayout.setPinContent(true);
        // A pull resets lastid to 0 so the response replaces the rows. closePtrFrame, which runs
        // on both success and failure, ends the refresh.
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lastid = 0;
                        requestData();
                    }
                }, 200);

            }
        });
    }

    /**
     * Reloads the first page one second after any EventRefreshList. Every registered instance does
     * this, whatever its category.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChange(EventRefreshList event) {
        if (event != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lastid = 0;
                    requestData();
                }
            }, 1000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshLike(EventRefreshLike event) {
        if (event != null) {
            try {
                // Matches by post id and copies the like state and count from the event; no
                // request is sent. A missing adapter or any other exception is caught and only
                // logged.
                List<FriendItemModel> data = mFriendItemAdapter.getData();
                if (data != null) {
                    // Only the row of the liked post is updated, on each page that shows it.
                    for (int i = 0; i < data.size(); i++) {
                        FriendItemModel friendItemModel = data.get(i);
                        if (friendItemModel.getId() == event.getmPostId()) {
                            friendItemModel.setIs_like(event.getmIslike());
                            friendItemModel.setLike_num(event.getmLikeNum());
                            mFriendItemAdapter.notifyItemChanged(i);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Position of the user's own post chosen for deletion in onReport. It is -1 until set and is
     * not reset afterwards. When a delete succeeds, the row at this position is removed.
     */
    private int mSelectReportPosition = -1;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDeleteDynamics(EventDeleteDynamics event) {
        if (event != null) {
            try {
                // Only the row of the deleted post is removed, on each page that shows it. Any
                // failure is caught and only logged.
                List<FriendItemModel> data = mFriendItemAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getId() == event.getmPostId()) {
                        data.remove(i);
                        mFriendItemAdapter.notifyDataSetChanged();
                        // Stops at the first match, so only one row is removed even if the same id
                        // appears twice.
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The result is handled in the REQUEST_DELETE_DYNAMICS branch, which removes the row at
     * mSelectReportPosition rather than looking the row up by id.
     */
    private void requestDeleteDynamics(int id) {
        HashMap baseParams = getBaseParams();
        baseParams.put("wowo_id", mUser.getWowo_id());
        baseParams.put("post_id", "" + id);
        startHttp("POST", InterfaceAddress.URL_DELETE_DYNAMIC, baseParams, REQUEST_DELETE_DYNAMICS);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCommentNum(EventDynamicsCommentNum event) {
        if (event != null) {
            try {
                List<FriendItemModel> data = mFriendItemAdapter.getData();
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        FriendItemModel friendItemModel = data.get(i);
                        if (friendItemModel.getId() == event.getmPostId()) {
                            friendItemModel.setComment_num(event.getmCommentNum());
                            mFriendItemAdapter.notifyItemChanged(i);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops events from reaching the fragment after it is destroyed.
        // Stopping the audio ends any clip still playing.
        EventBus.getDefault().unregister(this);
        if (mNormalAudioControl != null) {
            mNormalAudioControl.stopAudio();
        }
        super.onDestroy();

    }

    /**
     * Refresh, load-more and event reloads all call this method; lastid alone decides which page
     * is asked for. It needs mDynamicsCategory, which is set in onCreate from the arguments, and
     * mUser.
     */
    public void requestData() {
        HashMap baseParams = getBaseParams();
        baseParams.put("wowo_id", mUser.getWowo_id());
        if (mDynamicsCategory.getId() == 0) {
            baseParams.put("status", "all");
        } else {
            baseParams.put("status", "follow");
        }
        baseParams.put("last_id", "" + lastid);
        startHttp("POST", InterfaceAddress.URL_GET_DYNAMIC_LIST, baseParams, REQUEST_LIST_DATA);
    }

    @Override
    public void initListener() {
        // Uses mFriendItemAdapter, so initAdapter must have run first. The double-click guard
        // keeps a fast second tap from opening the details screen twice.
        mFriendItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!Util.isDoubleClick()) {
                    FriendItemModel friendItemModel = (FriendItemModel) adapter.getItem(position);
                    if (friendItemModel != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("friendModel", friendItemModel);
                        bundle.putInt("select_position", position);
                        launchActivity(HFriendItemDetailsActivity.class, bundle);
                        goPoint("home_dt_click_quanwen");
                    }
                }
            }
        });
    }

    @Override
    public void initAdapter() {
        mListFriend = new ArrayList<>();
        mFriendItemAdapter = new DynamicItemAdapter(mContext, mListFriend, this, true);
        FastScrollLinearLayoutManager mLinearLayoutManager = new FastScrollLinearLayoutManager(mContext);
        mDynamicsRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The list's size does not depend on its content, so adapter changes do not force the
        // RecyclerView to measure itself again.
        mDynamicsRecyclerView.setHasFixedSize(true);
        mDynamicsRecyclerView.setNestedScrollingEnabled(false);
        mDynamicsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mDynamicsRecyclerView.setAdapter(mFriendItemAdapter);
        // Second stage of smoothMoveToPosition. When the target lay below the visible rows, the
        // first scroll only brings it into view. Once scrolling goes idle, calling
        // smoothMoveToPosition again finds it on screen and lines it up at the top. The mPosition
        // check limits this to the page named by the last event.
        mDynamicsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mPosition == currentItem) {
                        mShouldScroll = false;
                        smoothMoveToPosition(mToPosition);
                    }
                }
            }
        });
        mFriendItemAdapter.setLoadMoreView(new MyLoadMoreView());
        // Load-more calls requestData with lastid already set by the previous page, so the result
        // is appended.
        mFriendItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData();
            }
        }, mDynamicsRecyclerView);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int tag, String jsonStr) throws IOException {
                switch (tag) {
                    case REQUEST_LIST_DATA:
                        return JSON.parseObject(jsonStr, new TypeReference<ApiListResponse<FriendItemModel>>() {
                        });
                    case REQUEST_LIKE_DATA:
                    case REQUEST_UNLIKE_DATA:
                    case REQUEST_DELETE_DYNAMICS:
                        return JSON.parseObject(jsonStr, new TypeReference<ApiStringResponse>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int tag, Object rspObj) {
                // Both are closed for every tag, even when no dialog or refresh is showing.
                closeLoadingDialog();
                closePtrFrame();
                switch (tag) {
                    case REQUEST_DELETE_DYNAMICS:
                        ApiStringResponse response = (ApiStringResponse) rspObj;
                        if (response != null && response.isSuccessed()) {
                            try {
                                // Guards against a stale position. If the list was reloaded after
                                // the dialog opened, the index may be out of range, and the check
                                // skips the removal.
                                if (mSelectReportPosition >= 0) {
                                    List<FriendItemModel> data = mFriendItemAdapter.getData();
                                    if (mSelectReportPosition < data.size()) {
                                        data.remove(mSelectReportPosition);
                                        mFriendItemAdapter.notifyDataSetChanged();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.shanchudongtaichengg_17fce0d9deab2df9371d8bcd97cbc6f1));
                        } else {
                            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.shanchudongtaishibai_712fdc3695c78a06bdf0ea1ed3f87be1));
                        }
                        break;
                    case REQUEST_LIST_DATA:
                        ApiListResponse<FriendItemModel> rspListDateModel = (ApiListResponse<FriendItemModel>) rspObj;
                        if (rspListDateModel != null) {
                            if (rspListDateModel.isSuccessed()) {
                                List<FriendItemModel> resultList = rspListDateModel.getResult();
                                if (resultList != null && resultList.size() > 0) {
                                    // A first-page response replaces the rows, while a later page
                                    // ends the load-more state and appends. For example, a first
                                    // page with ids 50 down to 41 sets lastid to 41, and the next
                                    // request then sends last_id=41.
                                    if (lastid == 0) {
                                        if (mFriendItemAdapter.getData() != null && mFriendItemAdapter.getData().size() > 0) {
                                            mFriendItemAdapter.getData().clear();
                                        }
                                        mFriendItemAdapter.setNewData(resultList);
                                    } else {
                                        mFriendItemAdapter.loadMoreComplete();
                                        mFriendItemAdapter.addData(resultList);
                                    }
                                    // Taken from the last element of the page, so paging depends
                                    // on the order in which the server returns posts.
                                    lastid = resultList.get(resultList.size() - 1).getId();
                                } else {
                                    // An empty page ends load-more and leaves lastid unchanged. On
                                    // a refresh with lastid 0, the old rows stay on screen.
                                    mFriendItemAdapter.loadMoreEnd();
                                }
                            } else {
                                // When a page request gets an unsuccessful answer, only load-more
                                // is marked as failed; a first-page request has no load-more state
                                // to change.
                                if (lastid != 0) {
                                    mFriendItemAdapter.loadMoreFail();
                                }
                                // For category id 1, an unsuccessful answer also empties the list
                                // and resets paging to the first page.
                                if (mDynamicsCategory.getId() == 1) {
                                    List<FriendItemModel> data = mFriendItemAdapter.getData();
                                    if (data != null && data.size() > 0) {
                                        data.clear();
                                        mFriendItemAdapter.notifyDataSetChanged();
                                    }
                                    lastid = 0;
                                }
                                if (rspListDateModel != null) {
                                    ToastHelper.showToast(mContext, rspListDateModel.getMsg());
                                }
                            }
                        } else {
                            // A null rspObj comes from a parse that returned null and is reported
                            // as a connection failure.
                            if (lastid != 0) {
                                mFriendItemAdapter.loadMoreFail();
                            }
                            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.wangluolianjieshibai_0845111d588db9e5cb6dfe78328bb33a));
                        }
                        break;
                    case REQUEST_LIKE_DATA:
                        ApiStringResponse likeResponse = (ApiStringResponse) rspObj;
                        // After a successful like, the local copy is updated without reloading;
                        // for example, a like_num of 4 becomes 5. The row is redrawn with payload
                        // 1000, so the adapter can bind only what changed.
                        if (likeResponse != null && likeResponse.isSuccessed()) {
                            ToastHelper.showToast(mContext, likeResponse.getMsg());
                            mSelectItem.setIs_like(1);
                            int likeNum = mSelectItem.getLike_num() + 1;
                            mSelectItem.setLike_num(likeNum);
                            mFriendItemAdapter.notifyItemChanged(mSelectPosition, 1000);
                            UmengEventUtils.onEvent(mContext, "tj_comein_like");
                        } else {
                            ToastHelper.showToast(mContext, getString(R.string.dianzanshibai));
                        }
                        // Cleared whether or not the request succeeded, so that onAssist accepts
                        // taps again.
                        mSelectItem = null;
                        break;
                    case REQUEST_UNLIKE_DATA:
                        ApiStringResponse unLikeResponse = (ApiStringResponse) rspObj;
                        if (unLikeResponse != null && unLikeResponse.isSuccessed()) {
                            mSelectItem.setIs_like(0);
                            // Mirrors the like branch: is_like becomes 0 and the count drops by
                            // one, for example from 5 to 4.
                            int unlikeNum = mSelectItem.getLike_num() - 1;
                            mSelectItem.setLike_num(unlikeNum);
                            mFriendItemAdapter.notifyItemChanged(mSelectPosition, 1000);
                            UmengEventUtils.onEvent(mContext, "tj_comein_cancel_like");
                        } else {
                            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.quxiaodianzanshibai_e966a6ca45646e550891d5e3341b95a6));
                        }
                        mSelectItem = null;
                        break;
                }
            }

            @Override
            public void onFailureCallback(int tag, int failCode, Exception e) {
                closeLoadingDialog();
                closePtrFrame();
                // A load-more failure is reported to the adapter only when paging, and a like
                // failure frees mSelectItem. Every failure shows the same toast, whatever the tag.
                if (tag == REQUEST_LIST_DATA && lastid != 0) {
                    mFriendItemAdapter.loadMoreFail();
                } else if (tag == REQUEST_LIKE_DATA || tag == REQUEST_UNLIKE_DATA) {
                    mSelectItem = null;
                }
                ToastHelper.showToast(mContext, mContext.getStrRes(R.string.huoqushujushibaiqing_afc6c5379122610330bebac88b744e51));
            }
        };
    }

    /**
     * Safe to call even when no refresh is running; the null check covers calls before the view is
     * bound.
     */
    private void closePtrFrame() {
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.refreshComplete();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // getArguments() must not be null, so the fragment has to be created through getInstance.
        mDynamicsCategory = (DynamicsCategory) arguments.getSerializable("data");
        mPosition = arguments.getInt("position");
    }

    /**
     * Puts the category and page index in the arguments that onCreate reads back.
     */
    public static HDynamicsListFragment getInstance(DynamicsCategory category, int position) {
        HDynamicsListFragment fragment = new HDynamicsListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", category);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A tap is dropped if it comes within 700 ms of the last accepted tap, or while a like request
     * is still pending. For example, after a tap accepted at t=1000, a tap at 1500 is ignored. A
     * tap at 1800 is accepted once the first response has cleared mSelectItem.
     */
    @Override
    public void onAssist(FriendItemModel data, int position) {
        long nowtime = System.currentTimeMillis();
        if (nowtime - mLasttime < 700 || mSelectItem != null) {
            return;
        }
        // The timestamp is updated only for accepted taps, so ignored taps do not extend the 700
        // ms window.
        mLasttime = System.currentTimeMillis();
        mSelectItem = data;
        mSelectPosition = position;
        // The current state picks the request: an is_like of 0 sends a like with status 1, and
        // anything else sends an unlike with status 0.
        if (data.getIs_like() == 0) {//未点赞
            requestLike(data.getId(), 1);
            goPoint("home_dt_xin");
        } else {
            requestLike(data.getId(), 0);
            goPoint("home_dt_quxiao_xin");
        }
    }

    @Override
    public void onEnterUserInfo(String wowo_id) {
        if (!Util.isDoubleClick()) {
            Intent mIntent = new Intent(mContext, HUserPageActivity.class);
            mIntent.putExtra("wowoid", wowo_id);
            mIntent.putExtra("fromChat", 0);
            mContext.launchActivity(mIntent);
            goPoint("home_dt_send_dt_head");
        }
    }

    /**
     * mShouldScroll marks a pending second scroll stage, mToPosition is its target, and
     * currentItem is the page index from the last scroll-to-top event.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    private int currentItem;

    @Override
    public void onPlaySound(View v, final AnimationDrawable animationDrawable, final ImageView mImageViewPlay, final TextView mTvTime, String url, long duration, final int position) {
        try {
            // Pulses the play icon from scale 1 to 1.1 and back over 500 ms on both axes, on every
            // tap.
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(mImageViewPlay, "scaleY", 1f, 1.1f, 1f);
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(mImageViewPlay, "scaleX", 1f, 1.1f, 1f);
            AnimatorSet animationSet = new AnimatorSet();
            animationSet.setDuration(500);
            animationSet.play(animatorY).with(animatorX);
            animationSet.start();
            // A tap on the row that is playing stops it and shows the animation's first frame. A
            // tap on another row, or when nothing is playing, starts that row's clip.
            if (mNormalAudioControl.isPlayingAudio() && mSelectPlayPosition == position) {
                mNormalAudioControl.stopAudio();
                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
            } else {
                mSelectPlayPosition = position;
                final SoundModel soundModel = new SoundModel();
                soundModel.setUrl(url);
                soundModel.setDuration(duration);
                animationDrawable.start();
                mNormalAudioControl.setEarPhoneModeEnable(false);
                // Stopping first means only one clip plays at a time, so a clip from another row
                // is cut off.
                mNormalAudioControl.stopAudio();
                mNormalAudioControl.startPlayAudio(soundModel, new BaseAudioControl.AudioControlListener() {
                    @Override
                    public void onAudioControllerReady(Playable playing) {
                    }

                    @Override
                    public void updatePlayingProgress(Playable playing, long millisecond) {
                        // Counts the shown time down as playback advances.
                        updateTimeTv(mTvTime, playing, millisecond);
                    }

                    @Override
                    public void onEndPlay(Playable last) {
                        try {
                            animationDrawable.selectDrawable(0);
                            animationDrawable.stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // When playback ends, the time label goes back to the clip's full length
                        // and the play button is deselected.
                        endPlay(mTvTime, last);
                        mImageViewPlay.setSelected(false);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the full length in whole seconds; for example, 65000 ms becomes 65 and is formatted by
     * getStandardTime.
     */
    private void endPlay(TextView mTvTime, Playable playing) {
        try {
            long duration = playing.getDuration() / 1000;
            mTvTime.setText(MyCommonUtil.getStandardTime((int) duration));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The remaining time is clamped to the range from 0 to the duration and then truncated to
     * seconds. For example, a duration of 10000 ms with progress at 3500 ms leaves 6500 ms, shown
     * as 6 s.
     */
    private void updateTimeTv(TextView mTvTime, Playable playing, long millisecond) {
        try {
            long old = playing.getDuration() - millisecond;
            if (old <= 0) {
                old = 0;
            }
            if (old >= playing.getDuration()) {
                old = playing.getDuration();
            }
            int i = (int) (old / 1000);
            mTvTime.setText(MyCommonUtil.getStandardTime(i));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPlayVideo(FriendItemModel data, boolean b) {

    }

    @Override
    public void onComment(FriendItemModel data, int position) {
        if (!Util.isDoubleClick()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("friendModel", data);
            bundle.putInt("select_position", position);
            launchActivity(HFriendItemDetailsActivity.class, bundle);
        }
    }

    @Override
    public void onReport(FriendItemModel data, int position) {
        if (data != null && !TextUtils.isEmpty(data.getWowoid())) {
            if (data.getWowoid().equals(mUser.getWowo_id())) {
                mSelectReportPosition = position;
                showReportDialog(data.getWowoid(), getString(R.string.delete), data.getId());
            } else {
                showReportDialog(data.getWowoid(), getString(R.string.report_post), data.getId());
            }
        } else {
            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.wowo_idweikong_2d7b9afaf7ab242e49668905613ff191));
        }
    }

    @Override
    public void onEnterRoom(String room_id) {
        RoomModel roomModel = new RoomModel();
        roomModel.setRoom_id(room_id);
        EventUtil.post(new ReadyJoinRoomEvent(mContext, BaseJson.toJson(roomModel)));
    }

    @Override
    public void onScrollToTop() {

    }

    @Override
    public void onResumeRefresh() {

    }

    @Override
    public void onAutoRefresh() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DynamicsListToTopEvent(DynamicsListToTopEvent event) {
        currentItem = event.getPosition();
        if (mPosition == currentItem) {
            smoothMoveToPosition(0);
        }
    }

    /***
     * 点赞与取消点赞
     *
     * @param status 1点赞  0取消点赞
     */
    private void requestLike(int id, int status) {
        HashMap baseParams = getBaseParams();
        baseParams.put("wowo_id", mUser.getWowo_id());
        baseParams.put("post_id", "" + id);
        baseParams.put("status", "" + status);
        if (status == 1) {
            startHttp("POST", InterfaceAddress.URL_DYNAMIC_LIKE, baseParams, REQUEST_LIKE_DATA);
        } else {
            startHttp("POST", InterfaceAddress.URL_DYNAMIC_LIKE, baseParams, REQUEST_UNLIKE_DATA);
        }
    }

    /**
     * There is one sheet item, and its label decides the action. The delete string sends a delete
     * request for id, and any other label opens the report screen with uuid as towowoid.
     */
    public void showReportDialog(final String uuid, final String msg, final int id) {
        HBottomDialog dialog = new HBottomDialog(mContext).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        dialog.setCallBack(new OnSheetItemCancelCallBack() {
            @Override
            public void sheetCancel() {
                goPoint("home_click_comment_more_cancel");
            }
        });
        dialog.addSheetItem(msg, HBottomDialog.SheetItemColor.Blue,
                new HBottomDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (mContext.getStrRes(R.string.delete).equals(msg)) {
                            requestDeleteDynamics(id);
                            goPoint("home_click_comment_more_pb");
                        } else {
                            Intent mIntent = new Intent(mContext, HJuBaoActivity.class);
                            mIntent.putExtra("towowoid", uuid);
                            mContext.launchActivity(mIntent);
                        }
                    }
                }).show();
    }

    /**
     * There are three cases. A target above the first visible row is scrolled to directly. A
     * visible target is scrolled by its child's top so that it sits at the top of the list. A
     * target below the visible rows is scrolled into view first, and the second stage runs in the
     * scroll listener. For example, with rows 3 to 7 visible and n=5, the list scrolls by the top
     * of child 2. Any exception is silently ignored.
     */
    private void smoothMoveToPosition(final int n) {
        try {
            int firstItem = mDynamicsRecyclerView.getChildLayoutPosition(mDynamicsRecyclerView.getChildAt(0));
            int lastItem = mDynamicsRecyclerView.getChildLayoutPosition(mDynamicsRecyclerView.getChildAt(mDynamicsRecyclerView.getChildCount() - 1));
            if (n < firstItem) {
                mDynamicsRecyclerView.smoothScrollToPosition(n);
            } else if (n <= lastItem) {
                int movePosition = n - firstItem;
                if (movePosition >= 0 && movePosition < mDynamicsRecyclerView.getChildCount()) {
                    int top = mDynamicsRecyclerView.getChildAt(movePosition).getTop();
                    mDynamicsRecyclerView.smoothScrollBy(0, top);
                }
            } else {
                mDynamicsRecyclerView.smoothScrollToPosition(n);
                mToPosition = n;
                mShouldScroll = true;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Releases every Jzvd player when the page pauses, so that videos stop while the page
            // is not in front.
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
