/*
 * Lets the user pick one friend as a gift recipient and hands that friend back to the calling
 * screen. The friend list is fetched by a POST request, once when values are initialised and again
 * on each pull-to-refresh. The response is parsed into a FriendGroup and flattened into one list
 * shared with the adapter: an online marker row, the online friends, then an offline marker row
 * and the offline friends. The confirm button reads the adapter's selected row, copies it into a
 * UserModel and finishes with RESULT_OK. The adapter, shared list and mCallback must exist before
 * the first response arrives.
 */
package com.lorrotro.sweetchat.msg.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.adapter.FriendGiveListAdapter;
import com.lorrotro.sweetchat.msg.module.FriendBean;
import com.lorrotro.sweetchat.msg.module.FriendGroup;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.widget.MyLinearLayoutManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 友人送礼接受者
 */
public class HFriendToGetInfoActivity extends BaseActivity {
    @Bind(R.id.back_layout)
    LinearLayout mBackLayout;

    private String mYunXinId;

    @Bind(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout store_house_ptr_frame;
    @Bind(R.id.default_no_data_linear)
    LinearLayout mDefaultNoDataLinear;
    @Bind(R.id.friend_recycler)
    RecyclerView mFriendRecycler;
    @Bind(R.id.give_friend_to_gift)
    TextView mGiveFrindToGiftTv;//赠送好友礼物
    /**
     * Request code passed to startHttp and matched in both the parse and success callbacks to
     * route the friend-list response.
     */
    public static final int REQUEST_FRIEND_LIST = 1000;
    public static final int REQUEST_GIVE_GIFT_LIST = 1001;
    FriendGiveListAdapter mFriendListAdapter;
    /**
     * This one list instance is handed to the adapter, so refreshes clear and refill it in place
     * rather than replacing it. It mixes marker rows of view type 111 and 222 with real friends.
     */
    List<FriendBean> mTotalFriendlList;
    @Bind(R.id.v_top)
    View vTop;
    @Bind(R.id.v_bg)
    View vBg;

    @Override
    public void initParam() {
    }

    @Override
    public void initView() {
        setContentView(R.layout.msg_friend_get_info);
        ButterKnife.bind(this);
        //设置状态栏颜色
        setStatusBarColor(vBg, vTop);
        initPullToRefresh();
    }

    @Override
    public void initListener() {
        mGiveFrindToGiftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //赠送好友礼物
                if (mFriendListAdapter.getSelectPosition() != -1) {
                    FriendBean friendBean = mFriendListAdapter.getItem(mFriendListAdapter.getSelectPosition());

                    if (friendBean != null) {
                        //是选择 的是好友
                        UserModel toUser = new UserModel();
                        toUser.setWowo_id(friendBean.getWowo_id());
                        toUser.setNickname(friendBean.getNickname());
                        toUser.setIcon_url(friendBean.getIcon_url());
                        toUser.setSex(friendBean.getSex());
                        toUser.setYunxin_accid(friendBean.getYunxin_accid());

                        Intent intent = new Intent();
                        intent.putExtra("toUser", toUser);
                        // If the selected item is null, nothing is returned and the screen stays
                        // open.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    ToastHelper.showToast(mContext, mContext.getStrRes(R.string.qingxianxuanzehaoyou_4e5a6661563ba88f16d8181e7ab07cb5));
                }

                // The tracking point fires on every click, whether or not a friend was selected.
                goPoint("own_click_gxp_kuoTa_selectFriend_check");
            }
        });

        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 初始化刷新样式
     */
    private void initPullToRefresh() {
        // header
        final MaterialHeader header = new MaterialHeader(mContext);
        // The spinner colours come from a resource array, and the header is given 30px of vertical
        // padding.
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 30, 0, 30);
        header.setPtrFrameLayout(store_house_ptr_frame);
        store_house_ptr_frame.setHeaderView(header);
        // A resistance of 2.7 makes the content move less than the finger. Refresh starts only
        // after pulling 1.2 times the header height.
        store_house_ptr_frame.setResistance(2.7f);
        store_house_ptr_frame.setRatioOfHeaderHeightToRefresh(1.2f);
        store_house_ptr_frame.setDurationToClose(200);
        store_house_ptr_frame.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, refresh starts on release rather than as soon as the threshold
        // is passed. The header stays visible while loading, and horizontal swipes do not trigger
        // it.
        store_house_ptr_frame.setPullToRefresh(false);
        store_house_ptr_frame.setKeepHeaderWhenRefresh(true);
        store_house_ptr_frame.disableWhenHorizontalMove(true);

        // Registering the header as a UI handler lets it animate with the pull state.
        store_house_ptr_frame.addPtrUIHandler(header);

        // The loading state lasts at least 1500 ms, even when the response arrives sooner.
        store_house_ptr_frame.setLoadingMinTime(1500);
        store_house_ptr_frame.setPinContent(true);

        store_house_ptr_frame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The request starts 200 ms after the refresh begins. Its response later calls
                // closePtrFrame to end the refresh.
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
     * 好友列表
     */
    public void requestFriendList() {
        // The common base parameters are extended with the current user's wowo_id and a fixed
        // status value of "2".
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mUser.getWowo_id());
        params.put("status", "2");
        startHttp("POST", InterfaceAddress.URL_GET_USER_ELATION, params, REQUEST_FRIEND_LIST);
    }


    @Override
    public void initAdapter() {
        mTotalFriendlList = new ArrayList<>();
        mFriendListAdapter = new FriendGiveListAdapter(mContext, mTotalFriendlList);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(mContext);
        mFriendRecycler.setLayoutManager(layoutManager);
        mFriendRecycler.setHasFixedSize(true);

        // Binding attaches the adapter to the RecyclerView, so item changes made through
        // notifyDataSetChanged are shown there.
        mFriendListAdapter.bindToRecyclerView(mFriendRecycler);
    }

    @Override
    public void initNetCallback() {

        mCallback = new NetAndParseCallback() {

            @Override
            public Object onParseCallback(int requestCode, String responseBody) throws IOException {

                // Only the friend-list code is parsed. Any other code yields null, which the
                // success callback ignores.
                Object obj = null;
                switch (requestCode) {
                    case REQUEST_FRIEND_LIST:
                        ApiObjResponse<FriendGroup> response = JSON.parseObject(responseBody, new TypeReference<ApiObjResponse<FriendGroup>>() {
                        });
                        return response;
                }
                return obj;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object responseBody) {
                // The dialog and refresh header are closed before any checks, so they also stop
                // when the body is null or unsuccessful.
                closeLoadingDialog();
                closePtrFrame();
                switch (requestCode) {
                    case REQUEST_FRIEND_LIST:
                        if (responseBody != null) {
                            ApiObjResponse<FriendGroup> response = (ApiObjResponse<FriendGroup>) responseBody;
                            if (response != null && response.isSuccessed()) {

                                FriendGroup friendGroup = response.getResult();
                                if (friendGroup != null) {

                                    // The list is cleared in place because the adapter holds this
                                    // same instance.
                                    if (mTotalFriendlList != null)
                                        mTotalFriendlList.clear();
                                    int onLineNum = 0;
                                    //添加online好友的头部
                                    if (friendGroup.getOnline_user() != null && friendGroup.getOnline_user().size() > 0) {
                                        List<FriendBean> onlineBeans = friendGroup.getOnline_user();
                                        onLineNum = onlineBeans.size();
                                        //在线标识
                                        FriendBean onlineTag = new FriendBean();
                                        onlineTag.setmViewType(111);
                                        mTotalFriendlList.add(onlineTag);
                                        // Inserting at index size() appends the friends after the
                                        // marker row.
                                        mTotalFriendlList.addAll(mTotalFriendlList.size(), onlineBeans);
                                    }
                                    int offLineNum = 0;

                                    if (friendGroup.getOffline_user() != null && friendGroup.getOffline_user().size() > 0) {
                                        List<FriendBean> offBeans = friendGroup.getOffline_user();
                                        offLineNum = offBeans.size();
                                        //离线标识
                                        FriendBean offLineTag = new FriendBean();
                                        offLineTag.setmViewType(222);
                                        mTotalFriendlList.add(offLineTag);

                                        mTotalFriendlList.addAll(mTotalFriendlList.size(), offBeans);
                                    }
                                    //清除选中状态
                                    mFriendListAdapter.clearSelectPosition();
                                    mFriendListAdapter.setOnLineFriendNum(onLineNum);
                                    mFriendListAdapter.setOffLineFriendNum(offLineNum);
                                    mFriendListAdapter.notifyDataSetChanged();

                                    // An empty list, meaning both groups were missing or empty,
                                    // shows the no-data view and hides the confirm button.
                                    if (mTotalFriendlList.size() > 0) {
                                        mDefaultNoDataLinear.setVisibility(View.GONE);
                                        mGiveFrindToGiftTv.setVisibility(View.VISIBLE);
                                    } else {
                                        mDefaultNoDataLinear.setVisibility(View.VISIBLE);
                                        mGiveFrindToGiftTv.setVisibility(View.GONE);
                                    }
                                } else {
                                    // A successful response with a null result is treated like an
                                    // empty list.
                                    mDefaultNoDataLinear.setVisibility(View.VISIBLE);
                                    mGiveFrindToGiftTv.setVisibility(View.GONE);
                                }

                            } else if (response != null){
                                // An unsuccessful response only shows the server message, and the
                                // previous list and visibility stay as they were.
                                showToast(response.getMsg());
                            }
                        }
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception e) {

                // On failure the same cleanup runs and a generic connection toast appears. The
                // list keeps its previous contents.
                closeLoadingDialog();
                closePtrFrame();
                ToastHelper.showToast(mContext, mContext.getStrRes(R.string.fuwuqilianjieshibaiq_e6c109a6428f09261bc3a40eeaaed694));
            }
        };
    }

    @Override
    public void initValue() {
        // The first load calls the request directly rather than through the refresh handler, so it
        // has no 200 ms delay.
        requestFriendList();
    }

    private void closePtrFrame() {
        // The null check skips completion when the refresh view was never bound.
        if (store_house_ptr_frame != null) {
            store_house_ptr_frame.refreshComplete();
        }
    }
}
