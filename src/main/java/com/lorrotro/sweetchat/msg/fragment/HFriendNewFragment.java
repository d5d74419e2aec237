/*
 * Shows the user's friends as one scrolling list, split into online and offline groups, under a
 * header row that opens the friend-application screen and carries a red-dot count badge. Initial
 * load, the frame's pull gesture and an EventRefreshFriendList event all call requestFriendList.
 * That request goes through startHttp tagged REQUEST_FRIEND_LIST, and the callback in
 * initNetCallback parses the JSON into ApiObjResponse<FriendGroup>. On success the groups are
 * flattened into mTotalFriendlList with a title row before each non-empty group, then the adapter
 * is refreshed. The badge is set from NimSysMsgHandler's notify count or from the
 * "ADD_FRIEND_MSG_NUM" preference, and is updated by EventBus events and a NIM system-message
 * listener. initAdapter and initListener use mHeadView and mHeadViewHolder, so initView must run
 * first.
 */
package com.lorrotro.sweetchat.msg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.msg.activity.HFriendApplyListActivity;
import com.lorrotro.sweetchat.msg.adapter.FriendNewListAdapter;
import com.lorrotro.sweetchat.msg.module.EventReadApplyFriend;
import com.lorrotro.sweetchat.msg.module.EventRedPoint;
import com.lorrotro.sweetchat.msg.module.EventRefreshFriendList;
import com.lorrotro.sweetchat.msg.module.FriendBean;
import com.lorrotro.sweetchat.msg.module.FriendGroup;
import com.lorrotro.sweetchat.msg.nim.NimSysMsgHandler;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.msg.view.DropFake;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.Util;
import com.lorrotro.sweetchat.widget.MyLinearLayoutManager;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;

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

public class HFriendNewFragment extends BaseHasPullToRefreshFragment {

    @Bind(R.id.msg_friend_list)
    RecyclerView mFriendRecycler;//recycler


    /**
     * Flattened rows for the adapter: an online title row (view type 111) followed by the online
     * friends, then an offline title row (222) followed by the offline friends. Each title row
     * appears only when its group is non-empty. After initAdapter the list is only cleared and
     * refilled, never reassigned.
     */
    List<FriendBean> mTotalFriendlList;
    FriendNewListAdapter mFriendListAdapter;

    /**
     * Inflated in initView and added as the adapter's header in initAdapter; it holds the apply
     * entry and the badge.
     */
    private View mHeadView;
    private HeadViewHolder mHeadViewHolder;

    /**
     * Tag given to startHttp and matched in both the parse and success callbacks to pick the
     * response type and its handling.
     */
    public static final int REQUEST_FRIEND_LIST = 1000;

    //下拉刷新
    @Bind(R.id.home_friend_new_store_house_ptr_frame)
    PtrClassicFrameLayout store_house_ptr_frame;

    //没有数据显示
    @Bind(R.id.default_no_data_ll_id)
    LinearLayout defaultNoDataLinearId;
    @Bind(R.id.default_no_data_tv_id)
    TextView defaultNoDataTvId;

    private void initPullToRefresh() {
        // header
        final MaterialHeader header = new MaterialHeader(mContext);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 30, 0, 30);
        // The header gets a reference to the frame here and is registered below as a UI handler,
        // so it follows the pull progress.
        header.setPtrFrameLayout(store_house_ptr_frame);

        store_house_ptr_frame.setHeaderView(header);
        //下拉刷新时的阻尼
        store_house_ptr_frame.setResistance(2.7f);
        //触发刷新时的移动高度与Header高度之比
        store_house_ptr_frame.setRatioOfHeaderHeightToRefresh(1.2f);
        //回弹到刷新高度所用时间
        store_house_ptr_frame.setDurationToClose(200);
        //头部回弹时间
        store_house_ptr_frame.setDurationToCloseHeader(1000);
        // 刷新时保持头部
        store_house_ptr_frame.setPullToRefresh(false);
        store_house_ptr_frame.setKeepHeaderWhenRefresh(true);
        store_house_ptr_frame.disableWhenHorizontalMove(true);
        store_house_ptr_frame.addPtrUIHandler(header);

        // The header stays in the refreshing state for at least 1500 ms, even when refreshComplete
        // is called sooner.
        store_house_ptr_frame.setLoadingMinTime(1500);

        // Pinned content keeps the list still while the header is drawn over it.
        store_house_ptr_frame.setPinContent(true);
        store_house_ptr_frame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {

                // The request waits 200 ms after the refresh begins. The frame is closed only from
                // the success and failure callbacks, through closePtrFrame.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestFriendList();
                    }
                }, 200);
            }
        });
    }

    /**
     * Network callbacks may arrive after onDestroyView, where ButterKnife.unbind clears bound
     * fields, hence the null check.
     */
    private void closePtrFrame() {
        if (store_house_ptr_frame != null) {
            store_house_ptr_frame.refreshComplete();
        }
    }

    @Override
    public void onPullToRefresh() {
        //不需要使用
    }

    @Override
    public void initView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = mInflater.inflate(R.layout.msg_fragment_friend, null);
        ButterKnife.bind(this, mRootView);
        //初始化头部
        mHeadView = mInflater.inflate(R.layout.msg_fragment_friend_head, container, false);
        mHeadViewHolder = new HeadViewHolder(mHeadView);

        initPullToRefresh();

        // Registered here and unregistered in onDestroy, not onDestroyView. The four @Subscribe
        // methods below receive events for the whole fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(mInflater, container, savedInstanceState);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clears the listener set in initListener, so the singleton stops calling into this
        // fragment's header views.
        NimSysMsgHandler.getInstance().setMessageListener(null);

        super.onDestroy();
    }


    /**
     * 用于接收已读申请好友后的红点消失
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshReadApplyFriend(EventReadApplyFriend event) {
        if (event != null) {
            // Clears the handler's count so that a later getNotifyCount, as in initValue, starts
            // again from it.
            NimSysMsgHandler.getInstance().setClearNotifyCount();
            mHeadViewHolder.mDropFake.setVisibility(View.GONE);
            mHeadViewHolder.mDropFake.setText("");

            // Other subscribers are told to update their dots. This fragment's two EventRedPoint
            // handlers also receive it and re-read the preference count, which can show the badge
            // again if that count is above zero.
            EventUtil.post(new EventRedPoint(4));
        }
    }

    /**
     * 用于接收添加新好友后的红点消息
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventRedPoint(EventRedPoint event) {
        // Read from shared preferences with default 0; the cast expects an Integer to be stored
        // under this key.
        int numSp = (Integer) SharedPreferencesUtils.getParam(mContext, "ADD_FRIEND_MSG_NUM", 0);
        LogUtil.e("test_msg", "准备操作红点数量===" + numSp);
        // For example, a stored 3 shows "3"; a value of 0 or less hides the badge and empties its
        // text.
        if (numSp > 0) {
            mHeadViewHolder.mDropFake.setVisibility(View.VISIBLE);
            mHeadViewHolder.mDropFake.setText("" + numSp);
        } else {
            mHeadViewHolder.mDropFake.setVisibility(View.GONE);
            mHeadViewHolder.mDropFake.setText("");
        }

    }

    /**
     * 用于接受添加、删除、拉黑好友后的数据刷新
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFriendList(EventRefreshFriendList event) {
        if (event != null) {
            requestFriendList();
        }
    }


    @Override
    public void initListener() {

        mHeadViewHolder.mFriendApplyLiear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within the double-click window are ignored, so only one apply
                // screen is launched.
                if (Util.isDoubleClick()) {
                    return;
                }
                launchActivity(HFriendApplyListActivity.class);
                goPoint("home_msg_haoyou_shenqing");
            }
        });

        // Called for add-friend notifications. A count of 0 leaves the badge as it was, and a
        // positive count shows it and posts EventRedPoint(2). That post also reaches this
        // fragment's own handlers, which then set the badge from the preference count.
        NimSysMsgHandler.getInstance().setMessageListener(new NimSysMsgHandler.SystemMessageListener() {
            @Override
            public void addFriendNotify(AddFriendNotify notify) {
                int count = NimSysMsgHandler.getInstance().getNotifyCount();
                LogUtil.e("test_msg", "setMessageListener count===" + count);
                if (count > 0) {
                    mHeadViewHolder.mDropFake.setText("" + count);
                    mHeadViewHolder.mDropFake.setVisibility(View.VISIBLE);

                    EventUtil.post(new EventRedPoint(2));
                }

            }
        });

    }


    @Override
    public void initAdapter() {
        mTotalFriendlList = new ArrayList<>();
        mFriendListAdapter = new FriendNewListAdapter(mContext, mTotalFriendlList);

        // The header is added before binding to the RecyclerView.
        mFriendListAdapter.addHeaderView(mHeadView);

        //自定义的LinearLayoutManager
        MyLinearLayoutManager mLayoutManager = new MyLinearLayoutManager(mContext);

        mFriendRecycler.setLayoutManager(mLayoutManager);
        mFriendRecycler.setHasFixedSize(true);
        mFriendRecycler.setNestedScrollingEnabled(false);
        mFriendListAdapter.bindToRecyclerView(mFriendRecycler);//使用recycler
    }


    /**
     * 请求好友列表
     */
    public void requestFriendList() {
        // The base request params plus the current user's wowo_id and status "2".
        HashMap<String, String> mParams = getBaseParams();

        mParams.put("wowo_id", mUser.getWowo_id());
        mParams.put("status", "2");

        // Asynchronous; the result comes back through mCallback with what equal to
        // REQUEST_FRIEND_LIST.
        startHttp("POST", InterfaceAddress.URL_GET_USER_ELATION, mParams, REQUEST_FRIEND_LIST);

    }


    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int what, String result) throws IOException {
                // Any other tag parses to null.
                switch (what) {
                    case REQUEST_FRIEND_LIST:
                        return JSON.parseObject(result, new TypeReference<ApiObjResponse<FriendGroup>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int what, Object args) {
                // Any exception thrown while handling the result is caught and printed, so the
                // screen keeps its previous state.
                try {
                    closeLoadingDialog();
                    // The loading dialog and the pull frame are closed first, whatever the
                    // response contains.
                    closePtrFrame();

                    switch (what) {
                        case REQUEST_FRIEND_LIST:
                            ApiObjResponse<FriendGroup> response = (ApiObjResponse<FriendGroup>) args;

                            if (response != null && response.isSuccessed()) {
                                FriendGroup FriendGroup = response.getResult();
                                if (FriendGroup != null) {
                                    //清空好友列表数据源
                                    if (mTotalFriendlList != null) {
                                        mTotalFriendlList.clear();
                                    }

                                    int onlineNum = 0;
                                    int offLineNum = 0;

                                    // Example: 2 online and 3 offline friends give 7 rows: title
                                    // 111, 2 online, title 222, 3 offline. With no online friends
                                    // the list starts at the 222 title.
                                    if (FriendGroup.getOnline_user() != null && FriendGroup.getOnline_user().size() > 0) {
                                        List<FriendBean> dataList = FriendGroup.getOnline_user();
                                        //在线总人数
                                        onlineNum = dataList.size();
                                        FriendBean mTtileBean = new FriendBean();
                                        mTtileBean.setmViewType(111);
                                        mTotalFriendlList.add(mTtileBean);
                                        // Inserting at size() appends after the title row just
                                        // added.
                                        mTotalFriendlList.addAll(mTotalFriendlList.size(), dataList);
                                    }

                                    if (FriendGroup.getOffline_user() != null && FriendGroup.getOffline_user().size() > 0) {
                                        List<FriendBean> dataList = FriendGroup.getOffline_user();
                                        //离线总人数
                                        offLineNum = dataList.size();
                                        FriendBean mTtileBean = new FriendBean();
                                        mTtileBean.setmViewType(222);
                                        mTotalFriendlList.add(mTtileBean);
                                        mTotalFriendlList.addAll(mTotalFriendlList.size(), dataList);
                                    }

                                    // The group sizes are passed separately because the list size
                                    // counts title rows too.
                                    mFriendListAdapter.setOnLineFriendNum(onlineNum);
                                    mFriendListAdapter.setOffLineFriendNum(offLineNum);
                                    mFriendListAdapter.notifyDataSetChanged();

                                    // The list is empty only when both groups were empty or null.
                                    if (mTotalFriendlList != null && mTotalFriendlList.size() > 0) {
                                        defaultNoDataLinearId.setVisibility(View.GONE);
                                    } else {
                                        defaultNoDataLinearId.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    // A null result shows the no-data view and leaves the list as
                                    // it was.
                                    defaultNoDataLinearId.setVisibility(View.VISIBLE);
                                }
                            } else {
                                //服务器业务处理异常
                                if (response != null) {
                                    // A business failure shows the server's message and leaves the
                                    // list and the no-data view unchanged.
                                    showToast(response.getMsg());
                                }

                            }

                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailureCallback(int what, int state, Exception e) {
                // A network failure also closes the dialog and the frame, so the pull header does
                // not stay open.
                closeLoadingDialog();
                closePtrFrame();
                ToastHelper.showToast(mContext, mContext.getStrRes(R.string.fuwuqilianjieshibaiq_e6c109a6428f09261bc3a40eeaaed694));
            }
        };
    }


    @Override
    public void initValue() {
        //申请好友
        mHeadViewHolder.mFriendApplyLiear.setVisibility(View.VISIBLE);
        mHeadViewHolder.mDropFake.setVisibility(View.GONE);

        // The initial badge uses the NIM handler's count, while the EventRedPoint handlers use the
        // preference count.
        int count = NimSysMsgHandler.getInstance().getNotifyCount();
        if (count > 0) {
            mHeadViewHolder.mDropFake.setVisibility(View.VISIBLE);
            mHeadViewHolder.mDropFake.setText(count + "");
        } else {
            mHeadViewHolder.mDropFake.setVisibility(View.GONE);
            mHeadViewHolder.mDropFake.setText("");
        }

        // The first list load runs here, without a pull gesture.
        requestFriendList();

    }


    /**
     * 获取HFriendNewFragment实例
     */
    public static HFriendNewFragment getInstance(int type) {
        HFriendNewFragment fragment = new HFriendNewFragment();

        Bundle bundle = new Bundle();
        // The type is stored under "type"; this class does not read it back.
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRedPoint(EventRedPoint event) {
        // Same logic as EventRedPoint above, so each posted EventRedPoint runs this update twice.
        int numSp = (Integer) SharedPreferencesUtils.getParam(mContext, "ADD_FRIEND_MSG_NUM", 0);

        if (numSp > 0) {
            mHeadViewHolder.mDropFake.setVisibility(View.VISIBLE);
            mHeadViewHolder.mDropFake.setText("" + numSp);
        } else {
            mHeadViewHolder.mDropFake.setVisibility(View.GONE);
            mHeadViewHolder.mDropFake.setText("");
        }
    }


    /**
     * Binds the header's apply row and badge views from mHeadView when constructed.
     */
    public class HeadViewHolder {
        @Bind(R.id.home_msg_friend_apply_liear_id)
        public RelativeLayout mFriendApplyLiear; //申请好友

        @Bind(R.id.home_msg_apply_friend_drop_fake_id)
        DropFake mDropFake; //红点


        public HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
