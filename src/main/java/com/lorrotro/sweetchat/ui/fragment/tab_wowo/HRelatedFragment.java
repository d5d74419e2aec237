/*
 * Shows the "related" home tab: a header card for the current user's own room, a two-tab pager
 * with a line indicator, and pull-to-refresh. Every server call goes through startHttp with a
 * request code, and that same code later picks both the parse type in onParseCallback and the
 * branch in onSuccessCallback. The header card is filled from the INT_IS_CREATE_ROOM reply, which
 * is requested when the view is built, on pull-to-refresh and on MainPageRefresh events. Opening
 * another room is a chain: a room-info reply stores roomModel, may ask for a password, then runs a
 * join check whose success opens that same roomModel through HMainActivity. initAdapter reads
 * mCategories, so initView (which calls initCate) must have run first.
 */
package com.lorrotro.sweetchat.ui.fragment.tab_wowo;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.GoGetActiveListEvent;
import com.lorrotro.sweetchat.event.MainPageRefresh;
import com.lorrotro.sweetchat.event.RelatedRefreshEvent;
import com.lorrotro.sweetchat.event.RelatedRoomEvent;
import com.lorrotro.sweetchat.event.ShowNewChatRoomDialogEvent;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.model.tab_wowo.CategoryModel;
import com.lorrotro.sweetchat.msg.module.EventCreateRoom;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.activity.chatroom.HCreateRoomActivity;
import com.lorrotro.sweetchat.ui.adapter.tab_wowo.HomeCategoryPagerAdapter;
import com.lorrotro.sweetchat.ui.dialog.HInputRoomPwdDialog;
import com.lorrotro.sweetchat.ui.view.ColorAndClipPagerTitleView;
import com.lorrotro.sweetchat.ui.view.MyViewPager;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.mybanner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

public class HRelatedFragment extends BaseFragment {

    //region 成员变量集合
    @Bind(R.id.srl_refresh_layout) SmartRefreshLayout srlRefreshLayout;
    @Bind(R.id.magic_indicator) MagicIndicator magicIndicator;
    @Bind(R.id.id_stickynavlayout_viewpager) MyViewPager idStickynavlayoutViewpager;
    @Bind(R.id.cl_scroll) CoordinatorLayout clScroll;
    @Bind(R.id.al_top) AppBarLayout alTop;

    /**
     * Exactly one of rlRelatedTopNo (no own room) and rlRelatedTop (own room details) is made
     * visible by each INT_IS_CREATE_ROOM reply.
     */
    @Bind(R.id.rl_related_top_no) RelativeLayout rlRelatedTopNo;
    @Bind(R.id.rl_related_top) RelativeLayout rlRelatedTop;
    @Bind(R.id.iv_related_room) ImageView ivRelatedRoom;
    @Bind(R.id.bg_related_room) ImageView bgRelatedRoom;
    @Bind(R.id.tv_related_room_name) TextView tvRelatedRoomName;
    @Bind(R.id.tv_related_room_info) TextView tvRelatedRoomInfo;
    @Bind(R.id.tv_related_room_people) TextView tvRelatedRoomPeople;

    /**
     * Set by a successful URL_GET_ROOMINFO_REQUEST reply and read again when URL_CAN_JOIN_REQUEST
     * succeeds, so the room-info reply must come before the join check for the right room to open.
     */
    RoomModel roomModel;
    /**
     * When non-null, the join password dialog is built on this activity instead of mContext.
     */
    public BaseActivity ReadyJoinRoomContext = null;
    /**
     * Replaced by mContext when found null in the create-check branch, and set back to mContext
     * after each launch of the create-room screen.
     */
    public BaseActivity ReadyCreateRoomContext = mContext;
    private HomeCategoryPagerAdapter mPagerAdapter;
    List<CategoryModel> mCategories;
    CommonNavigator commonNavigator;
    long ClickTime = 0;
    /**
     * Sent as the "room_type" extra to the create screen and as "room_type" by StartPlay.
     */
    public int createRoomType = 0;
    boolean  isShowDilog = false;

    /**
     * Each code names one request type; the value passed to startHttp comes back to the parse and
     * success switches, so all codes in both groups must stay distinct.
     */
    private static final int URL_CREATE_ROOM_REQUEST     = 20002;
    private static final int URL_CHECK_CREATE_REQUEST    = 20003;
    private static final int URL_CAN_JOIN_REQUEST        = 20005;
    private static final int URL_GET_CATEGORY_REQUEST    = 20006;
    private static final int URL_GET_ROOMINFO_REQUEST    = 20007;

    private static final int CHECK_DINTING_INCOME_TYPE = 251751;
    private static final int INT_DINTING_JOIN          = 287615;
    private static final int INT_IS_CREATE_ROOM        = 600050;
    String adminid;

    /**
     * Gate for posting EventCreateRoom; sendCreateRoomMsg clears it, so at most one event is
     * posted per time it is set.
     */
    private boolean mSendCreateRoomMsg;
    //endregion

    @Override
    public void initView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied from the
        // layout file.
        mRootView = inflater.inflate(R.layout.fragment_related, null);
        ButterKnife.bind(this, mRootView);
        // Registers for bus events such as MainPageRefresh; paired with the unregister in
        // onDestroyView.
        EventUtil.register(this);

        // The ABI list is built only for logging: SUPPORTED_ABIS on API 21 and above, the two
        // legacy fields below that. A device with arm64-v8a and armeabi-v7a logs
        // "arm64-v8a,armeabi-v7a," with a trailing comma.
        String[] CPU_ABI;
        if (Build.VERSION.SDK_INT >= 21) {
            CPU_ABI = Build.SUPPORTED_ABIS;
        } else {
            CPU_ABI = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        }
        StringBuilder sb = new StringBuilder();
        for (String str : CPU_ABI) {
            sb.append(str).append(',');
        }
        LogUtil.e("xxx","CPU指令集===="+sb);
        // Categories are built here so initAdapter has a list, then the header card state is
        // requested.
        initCate();
        isCreateRoom();
    }

    /**
     * Builds the two fixed tabs locally: index 0 is "recently" with cate_type 0, index 1 is
     * "following" with cate_type 1. The title click handler maps index 1 to the following tracking
     * tag, so this order matters.
     */
    private void initCate() {
        //首页分类
        mCategories = new ArrayList<>();
        CategoryModel commendCategory = new CategoryModel();
        commendCategory.setType("related");
        commendCategory.setSub_type("recently");
        commendCategory.setCate_name(getString(R.string.main_recently));
        commendCategory.setCate_type(0);
        mCategories.add(commendCategory);
        CategoryModel userCategory = new CategoryModel();
        userCategory.setType("related");
        userCategory.setSub_type("following");
        userCategory.setCate_name(getString(R.string.main_following));
        userCategory.setCate_type(1);
        mCategories.add(userCategory);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initListener() {

        alTop.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            }
        });

        // Both header layouts post the same RelatedRoomEvent and differ only in the tracking tag
        // passed to goPoint.
        rlRelatedTopNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtil.post(new RelatedRoomEvent());
                goPoint("hone_xg_createHome");
            }
        });

        rlRelatedTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtil.post(new RelatedRoomEvent());
                goPoint("home_xg_inRoom");
            }
        });
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initAdapter() {
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        mPagerAdapter = new HomeCategoryPagerAdapter(getChildFragmentManager());
        idStickynavlayoutViewpager.setAdapter(mPagerAdapter);
        mPagerAdapter.setData(mCategories);

        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while the list is null so the navigator builds no titles.
                return mCategories == null ? 0 : mCategories.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorAndClipPagerTitleView clipPagerTitleView = new ColorAndClipPagerTitleView(context);
                clipPagerTitleView.setHaveBold(true);
                clipPagerTitleView.setMTextSize(16);
                clipPagerTitleView.setNormalColor(getResources().getColor(R.color.universal_top_normal));
                clipPagerTitleView.setSelectedColor(getResources().getColor(R.color.universal_top_select));
                // Titles are read by position from mCategories, so replacing the list must be
                // followed by notifyDataSetChanged on the navigator adapter.
                clipPagerTitleView.setText(mCategories.get(index).getCate_name());
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        idStickynavlayoutViewpager.setCurrentItem(index);
                        // Index 1 records "home_xg_click_gz"; every other index, such as 0,
                        // records "home_xg_click_zj".
                        if (index == 1) {
                            goPoint("home_xg_click_gz");
                        }else {
                            goPoint("home_xg_click_zj");
                        }
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.universal_bg));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with page scrolls and selections in both directions.
        ViewPagerHelper.bind(magicIndicator, idStickynavlayoutViewpager);
        // With only two tabs, a limit of 2 keeps both pages alive when switching.
        idStickynavlayoutViewpager.setOffscreenPageLimit(2);
        mPagerAdapter.setData(mCategories);
        mPagerAdapter.notifyDataSetChanged();

        initPullRefreshLayout();
    }

    private void initPullRefreshLayout() {
        // The header is drawn over the content instead of pushing the content down while pulling.
        srlRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        srlRefreshLayout.setEnableHeaderTranslationContent(false);
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Asks the pages to reload through RelatedRefreshEvent and re-requests the header
                // room, then ends the spinner at once instead of waiting for either reply.
                EventUtil.post(new RelatedRefreshEvent());
                isCreateRoom();
                srlRefreshLayout.finishRefresh(true);
                goPoint("home_xg_refresh");
            }
        });
    }

    @Override
    public void initNetCallback() {
        // onParseCallback turns the raw JSON into the wrapper type for the given code and returns
        // null for codes it does not know; onSuccessCallback then casts that object back by the
        // same code, so the two switches must agree on types.
        mCallback = new NetAndParseCallback() {

            @Override
            public Object onParseCallback(int requestCode, String resultJson) throws IOException {
                switch (requestCode) {
                    case URL_CHECK_CREATE_REQUEST:  //createroom check
                        return JSON.parseObject(resultJson, new TypeReference<ApiStringResponse>() {
                        });
                    case URL_CREATE_ROOM_REQUEST:
                    // The own-room check and room creation share the RoomModel wrapper.
                    case INT_IS_CREATE_ROOM:
                        return JSON.parseObject(resultJson, new TypeReference<ApiObjResponse<RoomModel>>() {
                        });

                    case URL_GET_CATEGORY_REQUEST:
                        return JSON.parseObject(resultJson, new TypeReference<ApiListResponse<CategoryModel>>() {
                        });

                    case INT_DINTING_JOIN:
                    case URL_GET_ROOMINFO_REQUEST:
                        return JSON.parseObject(resultJson, new TypeReference<ApiObjResponse<RoomModel>>() {
                        });

                    case CHECK_DINTING_INCOME_TYPE:
                    case URL_CAN_JOIN_REQUEST:
                        return JSON.parseObject(resultJson, new TypeReference<ApiStringResponse>() {
                        });

                    default:
                        break;
                }

                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object responseData) {
                // The loading dialog is closed first for every code, whatever the branch does
                // next.
                closeLoadingDialog();
                switch (requestCode) {
                    case URL_CHECK_CREATE_REQUEST:  //createroom check

                        try {
                            ApiStringResponse checkResponse = (ApiStringResponse) responseData;
                            if (checkResponse != null && checkResponse.isSuccessed()) {
                                String result = checkResponse.getResult();
                                // A result of exactly "0" opens the create-room screen; any other
                                // result, including an empty one, creates the room at once through
                                // StartPlay.
                                if (!StringUtils.isEmpty(result) && result.equals("0")) {
                                    if (ReadyCreateRoomContext == null)
                                        ReadyCreateRoomContext = mContext;
                                    Intent intent = new Intent(mContext, HCreateRoomActivity.class);
                                    intent.putExtra("room_type", createRoomType);
                                    launchActivity(intent);
                                    ReadyCreateRoomContext = mContext;
                                } else {
                                    StartPlay();
                                }

                            } else {
                                // On a failed check only a non-blank server message is shown;
                                // otherwise nothing is shown.
                                if (checkResponse != null) {
                                    String msg = checkResponse.getMsg();
                                    if (!StringUtil.isBlank(msg)) {
                                        showToast(msg);
                                    }
                                }
                            }
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                        break;

                    case URL_CREATE_ROOM_REQUEST:
                        ApiObjResponse<RoomModel> response = (ApiObjResponse<RoomModel>) responseData;
                        if (response != null && response.isSuccessed()) {
                            RoomModel createdRoom = response.getResult();
                            LogUtil.e("test_on","房间信息==="+BaseJson.toJson(createdRoom));
                            // The new room is passed on as JSON through
                            // ShowNewChatRoomDialogEvent, then sendCreateRoomMsg posts
                            // EventCreateRoom only if its flag is set.
                            EventUtil.post(new ShowNewChatRoomDialogEvent(BaseJson.toJson(createdRoom)));
                            sendCreateRoomMsg(createdRoom);
                        } else {
                            showToast(response.getMsg());
                        }
                        break;
                    case URL_GET_CATEGORY_REQUEST:
                        ApiListResponse<CategoryModel> apiListResponse = (ApiListResponse<CategoryModel>) responseData;
                        if (apiListResponse != null && apiListResponse.isSuccessed()) {
                            // The server list replaces the two local tabs, and both the pager
                            // adapter and the navigator are updated so page count and titles
                            // match.
                            mCategories = apiListResponse.getResult();
                            mPagerAdapter.setData(mCategories);
                            commonNavigator.getAdapter().notifyDataSetChanged();

                            //第一次进首页时跳转到配置的默认页
                            if((boolean) SharedPreferencesUtils.getParam(mContext,"IS_FIRST_COMING_TOHOME",true)){
                                idStickynavlayoutViewpager.setCurrentItem(config.getFirst_home_index());
                            }
                            SharedPreferencesUtils.setParam(mContext,"IS_FIRST_COMING_TOHOME",false);

                        } else {
                            showToast(apiListResponse.getMsg());
                        }
                        break;

                    // Decision tree: room type 2 with a password and a different master asks for
                    // the password, else opens directly; other types show an offline toast unless
                    // is_online is 1, then identities "2" and "3" go straight to the join check,
                    // and other users owning a different password room get the dialog first.
                    case URL_GET_ROOMINFO_REQUEST:
                        try {
                            ApiObjResponse<RoomModel> roomInfoResponse = (ApiObjResponse<RoomModel>) responseData;
                            if (roomInfoResponse != null && roomInfoResponse.isSuccessed()) {
                                roomModel = roomInfoResponse.getResult();
                                LogUtil.e("test_room", "房间类型====" + roomModel.getRoom_type());
                                if (roomModel.getRoom_type() == 2) {//room_type 为 2 表示卧底房
                                    LogUtil.e("test_room", "点击的是一个卧底房");
                                        if (!StringUtils.isEmpty(roomModel.getPassword()) && !roomModel.getMasterid().equals(mContext.getSafeUser().getWowo_id())) { //如果房主ID等于自己ID 直接打开
                                            HInputRoomPwdDialog roomPwdDialog = new HInputRoomPwdDialog(mContext, roomModel, new DialogOKCallBack() {
                                                @Override
                                                public void onClickOK() {
                                                    ((HMainActivity)mContext).ShowNewChatRoomDialogEvent(new ShowNewChatRoomDialogEvent(BaseJson.toJson(roomModel)));
                                                }
                                                @Override
                                                public void onClickCancel() {
                                                }
                                            });
                                            roomPwdDialog.show();
                                        } else {
                                            ((HMainActivity)mContext).ShowNewChatRoomDialogEvent(new ShowNewChatRoomDialogEvent(BaseJson.toJson(roomModel)));
                                        }
                                } else {
                                    LogUtil.e("test_room", "点击的并不是一个卧底房");
                                    if (roomModel.getIs_online() == 1) {
                                        if (mUser.getUser_identity().equals("2") || mUser.getUser_identity().equals("3")) {
                                            CheckCanJoinRoom(roomModel.getRoom_id());
                                        } else {//普通用户
                                            if (!roomModel.getRoom_id().equals(mUser.getWowo_id())) {//不是自己的房间可以进入
                                                if (!StringUtils.isEmpty(roomModel.getPassword())) {
                                                    closeLoadingDialog();
                                                    // Falls back to mContext when no join context was
                                                    // provided.
                                                    BaseActivity mContext_dialog = ReadyJoinRoomContext != null ? ReadyJoinRoomContext : mContext;
                                                    HInputRoomPwdDialog roomPwdDialog = new HInputRoomPwdDialog(mContext_dialog, roomModel, new DialogOKCallBack() {
                                                        @Override
                                                        public void onClickOK() {
                                                            // Toggles the soft keyboard before the join check
                                                            // starts.
                                                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                                            CheckCanJoinRoom(roomModel.getRoom_id());
                                                        }
                                                        @Override
                                                        public void onClickCancel() {
                                                        }
                                                    });
                                                    roomPwdDialog.show();
                                                } else {
                                                    CheckCanJoinRoom(roomModel.getRoom_id());
                                                }
                                            } else {//是自己房间不需要输入密码
                                                // When the room id equals the user's own id, no
                                                // password is asked and only the join check runs.
                                                CheckCanJoinRoom(roomModel.getRoom_id());
                                            }
                                        }
                                    } else {
                                        showToast(getString(R.string.main_offline_again));
                                    }
                                }
                            } else {
                                showToast(roomInfoResponse.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case INT_IS_CREATE_ROOM:
                        try {
                            ApiObjResponse<RoomModel> apiObjResponse1 = (ApiObjResponse<RoomModel>) responseData;
                            if (apiObjResponse1 != null && apiObjResponse1.isSuccessed() && apiObjResponse1.getResult() != null) {
                                // This local shadows the field roomModel, so the header reply
                                // never changes the room used by the join flow.
                                RoomModel roomModel =  apiObjResponse1.getResult();
                                // Example: a successful reply whose room name is "" still shows
                                // the no-room layout, the same as a failed or empty reply.
                                if(roomModel != null && !TextUtils.isEmpty(roomModel.getRoom_name())){
                                    // Prefixing "" makes every value go through
                                    // setText(CharSequence), whatever type its getter returns.
                                    tvRelatedRoomPeople.setText(""+roomModel.getOnline());
                                    tvRelatedRoomName.setText(""+roomModel.getRoom_name());
                                    tvRelatedRoomInfo.setText(""+roomModel.getRoom_info());
                                    loadCircleImage(roomModel.getRoom_icon(),ivRelatedRoom);
                                    // The background corner radius is 8dp converted to pixels for
                                    // the current screen.
                                    loadRoundImage(roomModel.getRoom_bg_url(),bgRelatedRoom, SizeUtils.dp2px(8));
                                    rlRelatedTopNo.setVisibility(View.GONE);
                                    rlRelatedTop.setVisibility(View.VISIBLE);
                                }else {
                                    rlRelatedTop.setVisibility(View.GONE);
                                    rlRelatedTopNo.setVisibility(View.VISIBLE);
                                }
                            } else {
                                rlRelatedTop.setVisibility(View.GONE);
                                rlRelatedTopNo.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case URL_CAN_JOIN_REQUEST:
                        try {
                            ApiStringResponse apiStringResponse = (ApiStringResponse) responseData;
                            if (apiStringResponse != null && apiStringResponse.isSuccessed()) {
                                // Only a result of "1" opens the room; any other value shows the
                                // failure text followed by the server message.
                                if (!apiStringResponse.getResult().isEmpty() && apiStringResponse.getResult().equals("1")) {
                                    ((HMainActivity)mContext).ShowNewChatRoomDialogEvent(new ShowNewChatRoomDialogEvent(BaseJson.toJson(roomModel)));
                                } else {
                                    showToast(getString(R.string.main_fail_join_room)+ apiStringResponse.getMsg());
                                }
                            } else {
                                showToast(getStrRes(R.string.main_fail_join_room)+ apiStringResponse.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorNo, Exception e) {
                closeLoadingDialog();
                // The request code is appended to the error text, so a failed room-info call ends
                // its toast with 20007.
                showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
            }
        };
    }

    /**
     * Posts on the default EventBus and clears the flag first, so repeated create replies post at
     * most once per arming.
     */
    private void sendCreateRoomMsg(RoomModel response) {
        if(mSendCreateRoomMsg){
            mSendCreateRoomMsg = false;
            EventBus.getDefault().post(new EventCreateRoom(response));
        }
    }

    /**
     * Banner image loader that loads each path with 8dp rounded corners and skips the load once
     * the host activity is destroyed; path.toString() means a null path would throw.
     */
    public class GlideImageLoader extends ImageLoader{

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if(!BaseActivity.isDestroy(mContext)){
                loadRoundImage(path.toString(),imageView, SizeUtils.dp2px(8));
            }
        }
    }

    //判断是否是有资格领取收益的人
    private void CheckDintingIcomeType() {
        showLoadingDialog();
        // Sends the current user's id; the reply is parsed as a string response under the same
        // code.
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", mContext.getSafeUser().getWowo_id());
        startHttp("POST", InterfaceAddress.CHECK_DINTING_INCOME_TYPE, map, CHECK_DINTING_INCOME_TYPE);
    }

    //吧唧快速加入
    private void QuckJoin() {
        // Sends the current user's id; the reply is parsed as a RoomModel wrapper under
        // INT_DINTING_JOIN.
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", mContext.getSafeUser().getWowo_id());
        startHttp("POST", InterfaceAddress.URL_DINTING_JOIN, map, INT_DINTING_JOIN);
    }

    /**
     * Requests the user's own room for the header card; any exception while building or starting
     * the request is printed and the header keeps its current state.
     */
    private void isCreateRoom(){
        try {
            HashMap<String, String> map = getBaseParams();
            map.put("wowo_id", mContext.getSafeUser().getWowo_id());
            startHttp("POST", InterfaceAddress.URL_IS_CREATE_ROOM, map, INT_IS_CREATE_ROOM);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Creates a room keyed by the user's own id with the current createRoomType.
     */
    private void StartPlay() {
        showLoadingDialog(false);
        HashMap<String, String> map = getBaseParams();
        map.put("room_id", mUser.getWowo_id());
        map.put("room_type", "" + createRoomType);
        startHttp("POST", InterfaceAddress.URL_CREATE_ROOM, map, URL_CREATE_ROOM_REQUEST);
    }

    /**
     * Starts the create flow by checking with the server; the reply branch uses the field
     * createRoomType, not type_room, for the create screen and for StartPlay.
     */
    private void CheckCreateRoom(int type_room) {
        showLoadingDialog(false);
        HashMap<String, String> map = getBaseParams();
        map.put("room_id", mContext.getSafeUser().getWowo_id());
        map.put("room_type", "" + type_room);
        map.put("country", mContext.getSafeUser().getCountry());
        startHttp("POST", InterfaceAddress.URL_CHECK_CREATE_ROOM, map, URL_CHECK_CREATE_REQUEST);
    }

    private void CheckCanJoinRoom(String roomid) {
        // Closing before showing keeps a single loading dialog when the password dialog or
        // room-info branch already had one.
        closeLoadingDialog();
        showLoadingDialog(false);
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", mUser.getWowo_id());
        map.put("room_id", roomid);
        startHttp("POST", InterfaceAddress.URL_CHECK_USER_CAN_JOIN, map, URL_CAN_JOIN_REQUEST);
    }

    /**
     * Sends only the base parameters; a successful reply replaces the tab list.
     */
    private void GetMainPageCategory() {
        HashMap<String, String> map = getBaseParams();
        startHttp("POST", InterfaceAddress.URL_GET_MAINPAGE_CATEGORY, map, URL_GET_CATEGORY_REQUEST);
    }

    /**
     * Runs on the main thread and refreshes only the header card, not the pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainPageRefresh(MainPageRefresh data) {
        LogUtil.e("test_refresh","RelatedFragment  刷新MainPageRefresh");
        isCreateRoom();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds views and leaves the bus together so no event handler touches released views.
        ButterKnife.unbind(this);
        EventUtil.unregister(this);
    }

    /**
     * Runs on the main thread and takes no action when the event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoGetActiveListEvent(GoGetActiveListEvent data) {
    }
}
