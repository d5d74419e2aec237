/*
 * Drives a home tab that shows a banner, a two-page category pager with a title strip and
 * pull-to-refresh, and handles creating and joining chat rooms through event-bus requests. Room
 * flows start from `ReadyCreateRoomEvent`, `ReadyJoinRoomEvent` and `RoomExitOverEvent`, which
 * fire HTTP requests tagged with the constants below. `initNetCallback` then parses and handles
 * each response by its tag, so handling follows the order in which responses arrive. The fields
 * `roomModel`, `createRoomType`, `isShowDilog`, `mSendCreateRoomMsg` and the two context fields
 * carry state between an event, its requests and the later callbacks. Banner and activity lists
 * come either from the shared config or from the active-list request, which writes its result back
 * into that config.
 */
package com.lorrotro.sweetchat.ui.fragment.tab_wowo;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.lorrotro.sweetchat.event.NoticeWowoFragmentChangePageEvent;
import com.lorrotro.sweetchat.event.RefreshActiveEvent;
import com.lorrotro.sweetchat.event.RoomExitOverEvent;
import com.lorrotro.sweetchat.event.ShowDintingListEvent;
import com.lorrotro.sweetchat.event.ShowNewChatRoomDialogEvent;
import com.lorrotro.sweetchat.event.WoRefreshEvent;
import com.lorrotro.sweetchat.event.chatroom.CloseRoomAndNewRoomEvent;
import com.lorrotro.sweetchat.event.chatroom.CreateRoomEvent;
import com.lorrotro.sweetchat.event.chatroom.DissmissSmallRoom;
import com.lorrotro.sweetchat.event.chatroom.ReadyCreateRoomEvent;
import com.lorrotro.sweetchat.event.chatroom.ReadyJoinRoomEvent;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.ActiveModel;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.model.tab_wowo.BannerModel;
import com.lorrotro.sweetchat.model.tab_wowo.CategoryModel;
import com.lorrotro.sweetchat.msg.module.EventCreateRoom;
import com.lorrotro.sweetchat.msg.share.ChatUtils;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.activity.HBoxActivity;
import com.lorrotro.sweetchat.ui.activity.HGxRankActivity;
import com.lorrotro.sweetchat.ui.activity.HLoveWallActivity;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.activity.HPopularRankActivity;
import com.lorrotro.sweetchat.ui.activity.HToWebActivity;
import com.lorrotro.sweetchat.ui.activity.chatroom.HCreateRoomActivity;
import com.lorrotro.sweetchat.ui.adapter.tab_wowo.HomeCategoryPagerAdapter;
import com.lorrotro.sweetchat.ui.dialog.HInputRoomPwdDialog;
import com.lorrotro.sweetchat.ui.dialog.HOkAndCancelDialog;
import com.lorrotro.sweetchat.ui.view.ColorAndClipPagerTitleView;
import com.lorrotro.sweetchat.ui.view.MyViewPager;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LanguageUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.mybanner.Banner;
import com.youth.mybanner.listener.OnBannerClickListener;
import com.youth.mybanner.loader.ImageLoader;

import java.io.File;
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

public class HTabWowoFragment extends BaseFragment {
    /**
     * Request tags passed to `startHttp` and handed back to the parse and success callbacks, where
     * a switch on them picks the response type and handler; each must stay unique within this
     * fragment.
     */
    private static final int URL_CREATE_ROOM_REQUEST = 20002;
    private static final int URL_CHECK_CREATE_REQUEST = 20003;
    private static final int URL_CAN_JOIN_REQUEST = 20005;
    private static final int URL_GET_CATEGORY_REQUEST = 20006;
    private static final int URL_GET_ROOMINFO_REQUEST = 20007;
    private static final int URL_GET_ACTIVE = 20008;
    //领工资，穿兜
    private static final int CHECK_DINTING_INCOME_TYPE = 251751;
    //穿兜快速加入
    private static final int INT_DINTING_JOIN = 287615;

    /**
     * Tab strip above the pager; `ViewPagerHelper` keeps it in step with the pager's page changes.
     */
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * Pager holding one child page per entry of `mCategories`, fed by `mPagerAdapter`.
     */
    @Bind(R.id.idStickynavlayoutViewpager)
    MyViewPager idStickynavlayoutViewpager;
    //刷新
    @Bind(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;
    /**
     * Category tabs shown by both the pager adapter and the navigator; built locally by `initCate`
     * and replaced whole by a successful category response.
     */
    List<CategoryModel> mCategories;
    /**
     * Adapter over `mCategories` using the child fragment manager, so its pages belong to this
     * fragment.
     */
    private HomeCategoryPagerAdapter mPagerAdapter;
    @Bind(R.id.rl_rank_rq)
    RelativeLayout rlRankRq;
    @Bind(R.id.rl_rank_gx)
    RelativeLayout rlRankGx;
    @Bind(R.id.al_top)
    AppBarLayout alTop;//这是顶部的appbar
    @Bind(R.id.cl_scroll)
    CoordinatorLayout clScroll;//这是做滑动用的
    @Bind(R.id.banner)   //Banner
    Banner banner;

    @Bind(R.id.rl_rank_cp)
    RelativeLayout rlRankCp;


    /**
     * Kept as a field so the category response can call `getAdapter().notifyDataSetChanged()` on
     * it after `mCategories` changes.
     */
    CommonNavigator commonNavigator;

    //图片资源集合
    List<String> images = new ArrayList<>();
    //banner
    List<BannerModel> bannerlist;
    /**
     * One-shot flag set from `ReadyCreateRoomEvent`; `sendCreateRoomMsg` posts `EventCreateRoom`
     * only while it is true and clears it, so one create request yields at most one message.
     */
    private boolean mSendCreateRoomMsg;

    long ClickTime = 0;
    /**
     * Activity that asked to join a room; the room password dialog is shown on it when set,
     * falling back to `mContext`.
     */
    public BaseActivity ReadyJoinRoomContext = null;
    /**
     * Activity that asked to create a room, used as the host of the leave-current-room dialog; it
     * is reset to `mContext` once the create-room screen has been launched.
     */
    public BaseActivity ReadyCreateRoomContext = mContext;
    /**
     * Room type of the latest create request, sent by `CheckCreateRoom` and `StartPlay` and passed
     * as the `room_type` extra to the create-room screen.
     */
    public int createRoomType = 0;
    String adminid;
    /**
     * Room returned by the room-info request; the can-join response reads this same field to open
     * the room, so the room-info response must arrive first.
     */
    RoomModel roomModel;
    /**
     * Guards the leave-current-room dialog in `ReadyJoinRoomEvent` so a second join event doesn't
     * stack another dialog; cleared on cancel or when an exit into a new room goes ahead.
     */
    boolean isShowDilog = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated views to the view built by the base class; `initView` binds again to
        // `mRootView`.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle youKnow) {
        // Inflates `fragment_main` without a parent, binds the views and registers for the
        // `@Subscribe` handlers below; `onDestroyView` undoes both.
        mRootView = inflater.inflate(R.layout.fragment_main, null);
        ButterKnife.bind(this, mRootView);
        EventUtil.register(this);

        String[] abis = null;
        // Lists the device ABIs for logging only: `SUPPORTED_ABIS` from Lollipop on, or the two
        // legacy fields before it; the log reads like "arm64-v8a,armeabi-v7a," with a trailing
        // comma.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            abis = Build.SUPPORTED_ABIS;
        } else {
            abis = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        }
        StringBuilder sbStr = new StringBuilder();
        for (String abi : abis) {
            sbStr.append(abi).append(',');

        }

        LogUtil.e("xxx", "CPU指令集====" + sbStr);
        // Builds the local tabs before `initAdapter` hands `mCategories` to the pager.
        initCate();
        try {
            // Uses banner entries cached in the config when present, copying each image URL into
            // `images` in list order so banner positions match `bannerlist` indices; with no
            // cached list it requests the active list, whose response fills the banner.
            if (mContext.getConfig().getBanner_list() != null) {
                bannerlist = mContext.getConfig().getBanner_list();
                for (int i = 0; i < bannerlist.size(); i++) {
                    images.add(bannerlist.get(i).getBanner_url());
                }
                banner.setImageLoader(new GlideImageLoader());
                banner.setImages(images);
                banner.start();
            } else {
                GetActiveList();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two fixed tabs, "popular" (cate_type 0) and "new" (cate_type 1), both with type "all"; the
     * tab order here is the page order.
     */
    private void initCate() {
        mCategories = new ArrayList<>();

        CategoryModel tag5 = new CategoryModel();
        tag5.setType("all");
        tag5.setSub_type("popular");
        tag5.setCate_name(getString(R.string.main_popular));
        tag5.setCate_type(0);
        mCategories.add(tag5);
        CategoryModel tag6 = new CategoryModel();
        tag6.setType("all");
        tag6.setSub_type("new");
        tag6.setCate_name(getString(R.string.main_new));
        tag6.setCate_type(1);
        mCategories.add(tag6);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initListener() {
        rlRankRq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three rank tiles each open their own screen: `rlRankRq` opens the popular
                // rank, `rlRankGx` the love wall and `rlRankCp` the gx rank.
                launchActivity(HPopularRankActivity.class);
            }
        });
        rlRankGx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(HLoveWallActivity.class);
            }
        });
        alTop.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            }
        });
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                LogUtil.e("test_banner", "position===" + position);
                try {
                    // The banner reports a one-based position, so position 1 reads
                    // `bannerlist.get(0)`; an out-of-range position throws and is swallowed by the
                    // catch below, leaving the click with no effect.
                    String h5_url = bannerlist.get(position - 1).getH5_url();
                    if (!StringUtils.isEmpty(h5_url)) {
                        if (h5_url.startsWith("wowo_dp://")) {
                            if (h5_url.startsWith("wowo_dp://room")) {
                                try {
                                    String[] roomObj = h5_url.split("###");
                                    RoomModel roomModel = new RoomModel();
                                    roomModel.setRoom_id(roomObj[1]);
                                    // Goes through the same `ReadyJoinRoomEvent` path as any other
                                    // join, so the checks for an already open room apply.
                                    EventUtil.post(new ReadyJoinRoomEvent(mContext, BaseJson.toJson(roomModel)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (h5_url.contains("wowo_dp://egg")) {
                                mContext.launchActivity(HBoxActivity.class);
                            } else {
                                ChatUtils.startUpAppDeepLink(mContext, h5_url);
                            }
                        } else {
                            Intent intent = new Intent(mContext, HToWebActivity.class);
                            intent.putExtra("url", h5_url);
                            intent.putExtra("need_title", false);
                            launchActivity(intent);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        rlRankCp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(HGxRankActivity.class);
            }
        });

    }


    @Override
    public void initAdapter() {
        // Sets `mCategories` on the adapter before the navigator is built, then sets it again and
        // notifies once the pager and indicator are bound.
        mPagerAdapter = new HomeCategoryPagerAdapter(getChildFragmentManager());
        idStickynavlayoutViewpager.setAdapter(mPagerAdapter);
        mPagerAdapter.setData(mCategories);

        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Counts one per category, so the tab count equals `mCategories.size()`, or 0
                // while the list is null.
                int size = 0;

                if (mCategories != null) {
                    for (int i = 0; i < mCategories.size(); i++) {
                        size++;
                    }

                }
                return size;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab title is bold 16-size text, light grey when idle and white when
                // selected; tapping it moves the pager to that tab's index.
                ColorAndClipPagerTitleView clipTitleView = new ColorAndClipPagerTitleView(context);
                clipTitleView.setHaveBold(true);
                clipTitleView.setMTextSize(16.0f);
                clipTitleView.setNormalColor(0xffc0c0c0);
                clipTitleView.setSelectedColor(0xffffffff);
                clipTitleView.setText(mCategories.get(index).getCate_name());

                clipTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        idStickynavlayoutViewpager.setCurrentItem(index);
                    }
                });
                return clipTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                return new LinePagerIndicator(context);

            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so swipes move the highlight;
        // `setOffscreenPageLimit(2)` keeps up to two pages on each side of the current one alive.
        ViewPagerHelper.bind(magicIndicator, idStickynavlayoutViewpager);
        idStickynavlayoutViewpager.setOffscreenPageLimit(2);
        mPagerAdapter.setData(mCategories);
        mPagerAdapter.notifyDataSetChanged();
        // Set up last so the refresh header wraps an already built pager.
        initPullRefreshLayout();

    }


    private void initPullRefreshLayout() {
        srlRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        srlRefreshLayout.setEnableHeaderTranslationContent(false);
        // A pull asks other listeners to refresh through `WoRefreshEvent` and re-requests the
        // active list. The spinner is marked finished at once, without waiting for either to
        // complete.
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                EventUtil.post(new WoRefreshEvent());
                GetActiveList();
                srlRefreshLayout.finishRefresh(true);//刷新成功

            }
        });
    }


    @Override
    public void initValue() {

    }

    /**
     * Banner image loader that draws each path as an image with 8dp rounded corners, and skips
     * loading once the host activity is destroyed.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (!BaseActivity.isDestroy(mContext))
                loadRoundImage(path.toString(), imageView, SizeUtils.dp2px(8));
        }
    }


    @Override
    public void initNetCallback() {
        // Two-stage callback: `onParseCallback` turns the raw JSON into the response type for each
        // tag, and `onSuccessCallback` gets that object back under the same tag. Unknown tags
        // parse to null.
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int tag, String result) throws IOException {
                switch (tag) {
                    case URL_CREATE_ROOM_REQUEST:
                        return JSON.parseObject(result, new TypeReference<ApiObjResponse<RoomModel>>() {
                        });
                    case URL_CHECK_CREATE_REQUEST:
                        return JSON.parseObject(result, new TypeReference<ApiStringResponse>() {
                        });
                    case URL_CAN_JOIN_REQUEST:
                        return JSON.parseObject(result, new com.alibaba.fastjson.TypeReference<ApiStringResponse>() {
                        });
                    case URL_GET_CATEGORY_REQUEST:
                        return JSON.parseObject(result, new TypeReference<ApiListResponse<CategoryModel>>() {
                        });
                    case URL_GET_ROOMINFO_REQUEST:
                        return JSON.parseObject(result, new TypeReference<ApiObjResponse<RoomModel>>() {
                        });
                    case URL_GET_ACTIVE:
                        return JSON.parseObject(result, new TypeReference<ApiObjResponse<ActiveModel>>() {
                        });
                    case CHECK_DINTING_INCOME_TYPE://穿兜
                        return JSON.parseObject(result, new TypeReference<ApiStringResponse>() {
                        });
                    case INT_DINTING_JOIN://穿兜
                        return JSON.parseObject(result, new TypeReference<ApiObjResponse<RoomModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int tag, Object parseResult) {
                // Closes the loading dialog before any branch, so a branch that chains another
                // request has to reopen it, as `CheckCanJoinRoom` does.
                closeLoadingDialog();
                switch (tag) {
                    case URL_GET_ROOMINFO_REQUEST:
                        try {
                            ApiObjResponse<RoomModel> getRoomObjResponse = (ApiObjResponse<RoomModel>) parseResult;
                            if (getRoomObjResponse != null && getRoomObjResponse.isSuccessed()) {
                                roomModel = getRoomObjResponse.getResult();
                                LogUtil.e("test_room", "房间类型====" + roomModel.getRoom_type());
                                // Room type 2 skips the can-join check. If it has a password and
                                // the user isn't its master, the password dialog shows first;
                                // otherwise the room opens directly through the main activity.
                                if (roomModel.getRoom_type() == 2) {
                                    LogUtil.e("test_room", "点击的是一个卧底房");
                                    if (!StringUtils.isEmpty(roomModel.getPassword()) && !roomModel.getMasterid().equals(mContext.getUser_2().getWowo_id())) {
                                        new HInputRoomPwdDialog(mContext, roomModel, new DialogOKCallBack() {
                                            @Override
                                            public void onClickOK() {
                                                ((HMainActivity) mContext).ShowNewChatRoomDialogEvent(new ShowNewChatRoomDialogEvent(BaseJson.toJson(roomModel)));
                                            }

                                            @Override
                                            public void onClickCancel() {
                                            }
                                        }).show();
                                    } else {
                                        ((HMainActivity) mContext).ShowNewChatRoomDialogEvent(new ShowNewChatRoomDialogEvent(BaseJson.toJson(roomModel)));
                                    }

                                } else {
                                    LogUtil.e("test_room", "点击的并不是一个卧底房");
                                    // Identity "2" or "3" goes straight to the can-join check with
                                    // no password prompt. Others are prompted only for a
                                    // password-protected room whose id differs from their own id,
                                    // which is their own room id.
                                    if (mUser.getUser_identity().equals("2") || mUser.getUser_identity().equals("3")) {
                                        CheckCanJoinRoom(roomModel.getRoom_id());
                                    } else {
                                        if (!roomModel.getRoom_id().equals(mUser.getWowo_id())) {
                                            if (!StringUtils.isEmpty(roomModel.getPassword())) {
                                                //有密码
                                                closeLoadingDialog();
                                                BaseActivity baseActivity;
                                                // The dialog is hosted by the activity that asked to
                                                // join when one was given, otherwise by this
                                                // fragment's activity.
                                                if (ReadyJoinRoomContext != null) {
                                                    baseActivity = ReadyJoinRoomContext;
                                                } else {
                                                    baseActivity = mContext;
                                                }
                                                HInputRoomPwdDialog pwdDialog = new HInputRoomPwdDialog(baseActivity, roomModel, new DialogOKCallBack() {
                                                    @Override
                                                    public void onClickOK() {
                                                        // Toggles the soft keyboard off after the password
                                                        // is accepted, then runs the same can-join check as
                                                        // the other branches.
                                                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                                                        CheckCanJoinRoom(roomModel.getRoom_id());
                                                    }

                                                    @Override
                                                    public void onClickCancel() {
                                                    }
                                                });
                                                pwdDialog.show();
                                            } else {
                                                CheckCanJoinRoom(roomModel.getRoom_id());
                                            }
                                        } else {
                                            CheckCanJoinRoom(roomModel.getRoom_id());
                                        }
                                    }

                                }
                            } else {
                                showToast(getRoomObjResponse.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case URL_CHECK_CREATE_REQUEST:
                        try {
                            ApiStringResponse resp = (ApiStringResponse) parseResult;
                            if (resp != null && resp.isSuccessed()) {
                                String can_create = resp.getResult();
                                // A result of exactly "0" sends the user to the create-room screen
                                // to fill in details. Any other non-empty or empty result creates
                                // the room at once through `StartPlay` with the current
                                // `createRoomType`.
                                if (!StringUtils.isEmpty(can_create) && can_create.equals("0")) {
                                    if (ReadyCreateRoomContext == null) {
                                        ReadyCreateRoomContext = mContext;
                                    }
                                    Intent intent = new Intent(mContext, HCreateRoomActivity.class);
                                    intent.putExtra("room_type", createRoomType);
                                    launchActivity(intent);

                                    // Resets the requester to this fragment's activity so a later
                                    // dialog doesn't reuse the activity from this request.
                                    ReadyCreateRoomContext = mContext;
                                } else {
                                    StartPlay();
                                }
                            } else {
                                if (resp != null) {
                                    String msg = resp.getMsg();
                                    if (!StringUtil.isBlank(msg)) {
                                        showToast(msg);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case URL_CREATE_ROOM_REQUEST:
                        ApiObjResponse<RoomModel> createRoomResponse = (ApiObjResponse<RoomModel>) parseResult;
                        if (createRoomResponse != null && createRoomResponse.isSuccessed()) {
                            // A local variable that shadows the `roomModel` field; a successful
                            // create opens the new room through `ShowNewChatRoomDialogEvent` and
                            // then sends the one-shot create message.
                            RoomModel roomModel = createRoomResponse.getResult();
                            LogUtil.e("test_on", "房间信息===" + BaseJson.toJson(roomModel));
                            EventUtil.post(new ShowNewChatRoomDialogEvent(BaseJson.toJson(roomModel)));
                            sendCreateRoomMsg(roomModel);
                        } else {
                            showToast(createRoomResponse.getMsg());
                        }

                        break;
                    case URL_CAN_JOIN_REQUEST:
                        try {
                            ApiStringResponse joinResponse = (ApiStringResponse) parseResult;
                            if (joinResponse != null && joinResponse.isSuccessed()) {
                                // Only a result of "1" lets the user in, opening the room held in
                                // the `roomModel` field; an empty or other result shows the
                                // failure text with the server message appended.
                                if (joinResponse.getResult().isEmpty() || !joinResponse.getResult().equals("1")) {
                                    showToast(getString(R.string.main_fail_join_room) + joinResponse.getMsg());
                                } else {
                                    //进入房间
                                    ((HMainActivity) mContext).ShowNewChatRoomDialogEvent(new ShowNewChatRoomDialogEvent(BaseJson.toJson(roomModel)));

                                }
                            } else {
                                showToast(getStrRes(R.string.main_fail_join_room) + joinResponse.getMsg());

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case URL_GET_CATEGORY_REQUEST:
                        ApiListResponse<CategoryModel> categoryResponse = (ApiListResponse<CategoryModel>) parseResult;
                        if (categoryResponse != null && categoryResponse.isSuccessed()) {
                            // Server categories replace the local tabs in both the pager adapter
                            // and the tab strip.
                            mCategories = categoryResponse.getResult();
                            mPagerAdapter.setData(mCategories);
                            commonNavigator.getAdapter().notifyDataSetChanged();

                            // Jumps to the configured first tab only on the first visit: the flag
                            // defaults to true and is then stored as false, so later responses
                            // keep the current page.
                            boolean isFirst = (boolean) SharedPreferencesUtils.getParam(mContext, "IS_FIRST_COMING_TOHOME", true);
                            if (isFirst) {
                                idStickynavlayoutViewpager.setCurrentItem(config.getFirst_home_index());
                            }
                            SharedPreferencesUtils.setParam(mContext, "IS_FIRST_COMING_TOHOME", false);
                        } else {
                            showToast(categoryResponse.getMsg());
                        }
                        break;
                    case URL_GET_ACTIVE:
                        ApiObjResponse<ActiveModel> getActiveResponse = (ApiObjResponse<ActiveModel>) parseResult;
                        if (getActiveResponse != null && getActiveResponse.isSuccessed()) {
                            try {
                                ActiveModel model = getActiveResponse.getResult();
                                // Each Arabic list is used only when the app language is Arabic
                                // and that list is non-empty (the alert needs a banner URL);
                                // otherwise the default list is used. For example, Arabic with an
                                // empty `banner_list_ar` falls back to `getBanner_list()`.
                                boolean isArLan = LanguageUtil.languageIsAr();
                                if (model != null) {
                                    //阿语
                                    List<BannerModel> bannerListAr = model.getBanner_list_ar();
                                    List<BannerModel> roomActiveAr = model.getRoom_activity_ar();
                                    List<BannerModel> roomActiveAr2 = model.getRoom_activity_ar2();
                                    BannerModel indexAlertAr = model.getIndex_alert_activity_ar();

                                    if (isArLan && bannerListAr != null && bannerListAr.size() > 0) {
                                        bannerlist = bannerListAr;
                                    } else {
                                        bannerlist = model.getBanner_list();
                                    }
                                    // Writes the chosen lists into the shared config, so the
                                    // cached banners that `initView` reads match what was shown.
                                    config.setBanner_list(bannerlist);

                                    if (isArLan && roomActiveAr != null && roomActiveAr.size() > 0) {
                                        config.setRoom_active_list(roomActiveAr);
                                    } else {
                                        config.setRoom_active_list(model.getRoom_activity());
                                    }

                                    if (isArLan && roomActiveAr2 != null && roomActiveAr2.size() > 0) {
                                        config.setRoom_active_list_2(roomActiveAr2);
                                    } else {
                                        config.setRoom_active_list_2(model.getRoom_active_list_2());
                                    }

                                    if (isArLan && indexAlertAr != null && indexAlertAr.getBanner_url() != null) {
                                        config.setIndex_alert_activity(indexAlertAr);
                                    } else {
                                        config.setIndex_alert_activity(model.getIndex_alert_activity());
                                    }
                                }
                                // Saves the config and rebuilds the banner from `bannerlist`; when
                                // the model is null, the banner list kept from before is used
                                // again.
                                setConfig(config);
                                images.clear();

                                for (int i = 0; i < bannerlist.size(); i++) {
                                    images.add(bannerlist.get(i).getBanner_url());
                                }
                                banner.setImageLoader(new GlideImageLoader());
                                banner.setImages(images);
                                banner.start();

                                // Tells other screens that the activity lists in the config were
                                // replaced.
                                EventUtil.post(new RefreshActiveEvent());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            showToast(getString(R.string.main_ifal_get_welfare_list));

                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int typeId, int code, Exception e) {
                // Every failure closes the dialog and appends the request tag to the network error
                // text, e.g. the active-list request shows the message followed by 20008.
                closeLoadingDialog();
                showToast(getStrRes(R.string.user_page_error_net_again) + typeId);
            }
        };
    }

    /**
     * Posts at most once per `ReadyCreateRoomEvent`: the first caller that sees the flag set
     * clears it, so later creates or re-entries send nothing until the next event sets it.
     */
    private void sendCreateRoomMsg(RoomModel roomModel) {
        if (mSendCreateRoomMsg) {
            mSendCreateRoomMsg = false;
            EventCreateRoom msg = new EventCreateRoom(roomModel);
            EventBus.getDefault().post(msg);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views and unregisters from the bus, so events posted after this reach no
        // handler here.
        ButterKnife.unbind(this);
        EventUtil.unregister(this);
    }

    /**
     * Posts the user's id with a loading dialog shown; the response is parsed as a string result
     * under `CHECK_DINTING_INCOME_TYPE`.
     */
    private void CheckDintingIcomeType() {
        showLoadingDialog();
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mContext.getUser_2().getWowo_id());
        startHttp("POST", InterfaceAddress.CHECK_DINTING_INCOME_TYPE, params, CHECK_DINTING_INCOME_TYPE);
    }

    /**
     * Same parameters as the request above, but with no loading dialog; the response is parsed as
     * a room object under `INT_DINTING_JOIN`.
     */
    private void QuckJoin() {
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mContext.getUser_2().getWowo_id());
        startHttp("POST", InterfaceAddress.URL_DINTING_JOIN, params, INT_DINTING_JOIN);
    }

    /**
     * Creates the room directly, using the user's own id as the room id and the current
     * `createRoomType`; the response goes through the `URL_CREATE_ROOM_REQUEST` handler.
     */
    private void StartPlay() {
        showLoadingDialog(false);
        HashMap<String, String> params = getBaseParams();
        params.put("room_id", mUser.getWowo_id());
        params.put("room_type", createRoomType + "");
        startHttp("POST", InterfaceAddress.URL_CREATE_ROOM, params, URL_CREATE_ROOM_REQUEST);
    }

    /**
     * Requests the banner and activity lists for the current user; the handler writes them into
     * the config and restarts the banner.
     */
    private void GetActiveList() {
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mUser.getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_ACTIVE_LIST, params, URL_GET_ACTIVE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoGetActiveListEvent(GoGetActiveListEvent event) {
        GetActiveList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowDintingListEvent(ShowDintingListEvent event) {
        CheckDintingIcomeType();
    }


    /**
     * Asks whether the user's own room, of the given type and country, still needs to be created;
     * the answer decides between the create screen and `StartPlay`.
     */
    private void CheckCreateRoom(int createRoomType) {
        showLoadingDialog(false);
        HashMap<String, String> params = getBaseParams();
        params.put("room_id", mContext.getSafeUser().getWowo_id());// 房间id
        params.put("room_type", createRoomType + "");
        params.put("country", mContext.getSafeUser().getCountry());//country 国家
        startHttp("POST", InterfaceAddress.URL_CHECK_CREATE_ROOM, params, URL_CHECK_CREATE_REQUEST);
    }

    /**
     * Closes and reopens the loading dialog, then asks whether the user may enter `room_id`; the
     * answer is handled under `URL_CAN_JOIN_REQUEST` using the `roomModel` field.
     */
    private void CheckCanJoinRoom(String room_id) {
        closeLoadingDialog();
        showLoadingDialog(false);
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mUser.getWowo_id());
        params.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.URL_CHECK_USER_CAN_JOIN, params, URL_CAN_JOIN_REQUEST);
    }

    /**
     * Requests the server's home categories; a successful response replaces the two local tabs.
     */
    private void GetMainPageCategory() {
        HashMap<String, String> params = getBaseParams();
        startHttp("POST", InterfaceAddress.URL_GET_MAINPAGE_CATEGORY, params, URL_GET_CATEGORY_REQUEST);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CreateRoomEvent(CreateRoomEvent event) {
        // Sends the details from the create screen with the user's own id as the room id. With no
        // cover path it is a plain POST, otherwise a file upload; both share the create-room tag,
        // so the same success handling follows.
        showLoadingDialog(false);
        HashMap<String, String> params = getBaseParams();
        params.put("room_type", event.getRoom_type() + "");
        params.put("room_id", mUser.getWowo_id());
        params.put("room_name", event.getRoomname());
        params.put("room_info", event.getRoomnotice());
        params.put("room_theme", event.getRoomtheme());
        String filePath = event.getRoom_fm_path();
        if (StringUtils.isEmpty(filePath)) {
            startHttp("POST", InterfaceAddress.URL_CREATE_ROOM, params, URL_CREATE_ROOM_REQUEST);
        } else {
            startUploadPic(InterfaceAddress.URL_CREATE_ROOM, params, new File(filePath), URL_CREATE_ROOM_REQUEST);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NoticeWowoFragmentChangePageEvent(NoticeWowoFragmentChangePageEvent event) {
        // Moves the pager and also tells the indicator directly, so its highlight matches the new
        // page at once.
        int index = event.getIndex();
        idStickynavlayoutViewpager.setCurrentItem(index);
        magicIndicator.onPageSelected(index);
    }

    /**
     * 房间退出完成通知此处
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RoomExitOverEvent(RoomExitOverEvent event) {
        String old_roomid = event.getOld_roomid();
        String is_new_roomid = event.getIs_new_roomid();
        LogUtil.e("test_exit", "old_roomid===" + old_roomid);
        LogUtil.e("test_exit", "is_new_roomid===" + is_new_roomid);

        // An empty new-room id means the user left a room to open their own, so it reruns the
        // create check with the last `createRoomType`. Otherwise it fetches the target room's
        // info, which then goes through the password and can-join logic. Both branches first post
        // `DissmissSmallRoom` for the room being left.
        if (StringUtils.isEmpty(is_new_roomid)) {
            //退出房间进入自己的房间
            showLoadingDialog(false);
            EventUtil.post(new DissmissSmallRoom(old_roomid));
            CheckCreateRoom(createRoomType);
        } else {
            //退出房间进新房间
            showLoadingDialog(false);
            EventUtil.post(new DissmissSmallRoom(old_roomid));
            HashMap<String, String> params = getBaseParams();
            params.put("room_id", is_new_roomid);
            params.put("wowo_id", mUser.getWowo_id());
            startHttp("POST", InterfaceAddress.URL_GET_ROOM_INFO, params, URL_GET_ROOMINFO_REQUEST);
            // Exiting into the new room ends the confirm flow, so a later join event can show the
            // dialog again.
            isShowDilog = false;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReadyCreateRoomEvent(ReadyCreateRoomEvent event) {
        // Stores the requester, the one-shot message flag and the room type before anything else,
        // because the later callbacks and dialogs read these fields.
        ReadyCreateRoomContext = event.getContext();
        mSendCreateRoomMsg = event.getSendMsg();
        createRoomType = event.getRoomType();
        // `ROOM_INFO` holds the JSON of the room currently open; an empty value means none, so it
        // goes straight to the create check.
        Object oldRoomJsonO = SharedPreferencesUtils.getParam(mContext, "ROOM_INFO", "");
        String oldRoomJson = oldRoomJsonO.toString();
        if (StringUtils.isEmpty(oldRoomJson)) {
            CheckCreateRoom(createRoomType);
        } else {
            RoomModel OldRoomModel = (RoomModel) BaseJson.parserObject(RoomModel.class, oldRoomJson);
            // An open room other than the user's own must be left first: confirming posts
            // `CloseRoomAndNewRoomEvent` with an empty new id, the same empty id that makes
            // `RoomExitOverEvent` rerun the create check. If it is already the user's own room,
            // that room is shown again and the message is sent.
            if (!OldRoomModel.getRoom_id().equals(mUser.getWowo_id())) {
                new HOkAndCancelDialog(ReadyCreateRoomContext, getString(R.string.main_join_exit_room), new DialogOKCallBack() {
                    @Override
                    public void onClickOK() {
                        EventUtil.post(new CloseRoomAndNewRoomEvent(OldRoomModel.getRoom_id(), ""));
                    }

                    @Override
                    public void onClickCancel() {
                    }
                }).show();
            } else {
                //进自己房间直接进入
                ((HMainActivity) mContext).showRoom();
                sendCreateRoomMsg(OldRoomModel);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainPageRefresh(MainPageRefresh event) {
        GetActiveList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReadyJoinRoomEvent(ReadyJoinRoomEvent event) {
        // The stored requester later hosts the leave-room and password dialogs for this join.
        ReadyJoinRoomContext = event.getContext();
        Object oldRoomJsonO = SharedPreferencesUtils.getParam(mContext, "ROOM_INFO", "");
        String oldRoomJson = oldRoomJsonO.toString();
        if (!StringUtils.isEmpty(oldRoomJson)) {
            RoomModel OldRoomModel = (RoomModel) BaseJson.parserObject(RoomModel.class, oldRoomJson);
            RoomModel NewRoomModel = (RoomModel) BaseJson.parserObject(RoomModel.class, event.getRoom_json());
            // Compares the open room with the target. If they differ, the user must confirm
            // leaving, and confirming posts the close event with both ids; the same id just brings
            // the open room back into view.
            if (!OldRoomModel.getRoom_id().equals(NewRoomModel.getRoom_id())) {//不是当前所在的房间
                if (!isShowDilog) {
                    new HOkAndCancelDialog(ReadyJoinRoomContext, getStrRes(R.string.main_join_exit_room), new DialogOKCallBack() {
                        @Override
                        public void onClickOK() {
                            LogUtil.e("test_exit", "点击对话框确认：：：OldRoomModel.getRoom_id()===" + OldRoomModel.getRoom_id());
                            LogUtil.e("test_exit", "点击对话框确认：：：NewRoomModel.getRoom_id()===" + NewRoomModel.getRoom_id());
                            EventUtil.post(new CloseRoomAndNewRoomEvent(OldRoomModel.getRoom_id(), NewRoomModel.getRoom_id()));
                        }

                        @Override
                        public void onClickCancel() {
                            isShowDilog = false;
                        }
                    }).show();
                    // Set only after `show()`, and cleared only by cancel or by a completed exit
                    // into a new room, so while the dialog is up repeated join events do nothing.
                    isShowDilog = true;
                }

            } else {
                //已在该房间，直接显示
                ((HMainActivity) mContext).showRoom();
            }

        } else {
            LogUtil.e("test_roo", "没有老房间，直接启动接口，进入新房间");
            showLoadingDialog(false);
            //room_id	String	是	房间ID
            //wowo_id	String	是	用户在平台内的唯一ID
            RoomModel roomModel = (RoomModel) BaseJson.parserObject(RoomModel.class, event.getRoom_json());
            HashMap<String, String> params = getBaseParams();
            params.put("room_id", roomModel.getRoom_id());
            params.put("wowo_id", mUser.getWowo_id());
            startHttp("POST", InterfaceAddress.URL_GET_ROOM_INFO, params, URL_GET_ROOMINFO_REQUEST);
        }
    }

}
