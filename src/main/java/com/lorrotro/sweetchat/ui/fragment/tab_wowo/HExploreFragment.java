/*
 * Runs the Explore tab, which shows a grid of up to nine room countries above a tabbed pager of
 * room categories, where the chosen country filters the category pages. A country can be picked
 * from the grid through a confirmation dialog or arrive in a RoomCountryEvent. Either way it is
 * stored in countryModel, shown in the tvCountrySelect chip, and broadcast as an
 * ExploreRefreshEvent carrying its locale. Clearing the chip sends defaultCountry instead. Every
 * server call goes through startHttp with an int request id, and the shared mCallback uses that id
 * to pick a parse type and then a result handler. The room-info handler chains into a password
 * dialog, the can-join check and finally HMainActivity's room dialog.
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
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.lorrotro.sweetchat.callback.CountryDialogCallBack;
import com.lorrotro.sweetchat.callback.RoomCountryCallBack;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.ExploreRefreshEvent;
import com.lorrotro.sweetchat.event.RoomCountryEvent;
import com.lorrotro.sweetchat.event.ShowNewChatRoomDialogEvent;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.model.tab_wowo.CategoryModel;
import com.lorrotro.sweetchat.model.tab_wowo.CountryModel;
import com.lorrotro.sweetchat.msg.module.EventCreateRoom;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.activity.HCountriesActivity;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.activity.chatroom.HCreateRoomActivity;
import com.lorrotro.sweetchat.ui.adapter.tab_wowo.CountriesAdapter;
import com.lorrotro.sweetchat.ui.adapter.tab_wowo.HomeCategoryPagerAdapter;
import com.lorrotro.sweetchat.ui.dialog.HInputRoomPwdDialog;
import com.lorrotro.sweetchat.ui.view.ColorAndClipPagerTitleView;
import com.lorrotro.sweetchat.ui.view.MyViewPager;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.DialogManagerUtil;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LanguageUtil;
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

public class HExploreFragment extends BaseFragment {


    @Bind(R.id.tv_country_select) TextView tvCountrySelect;
    @Bind(R.id.tv_explore_more) TextView tvExploreMore;
    @Bind(R.id.rv_country) RecyclerView rvCountry;
    @Bind(R.id.srl_refresh_layout) SmartRefreshLayout srlRefreshLayout;
    /**
     * Backs the country grid; it is created in initAdapter and fed by the INT_GET_COUNTRY_LIST
     * result handler.
     */
    private CountriesAdapter countriesAdapter;

    @Bind(R.id.cl_scroll) CoordinatorLayout clScroll;

    @Bind(R.id.al_top) AppBarLayout alTop;

    @Bind(R.id.id_stickynavlayout_viewpager) MyViewPager idStickynavlayoutViewpager;

    @Bind(R.id.magic_indicator) MagicIndicator magicIndicator;

    private HomeCategoryPagerAdapter mPagerAdapter;
    /**
     * Stays null until the category request succeeds; until then the navigator's getCount returns
     * 0, so no tabs are drawn.
     */
    List<CategoryModel> mCategories;
    CommonNavigator commonNavigator;
    /**
     * The currently selected country filter; null means no filter, and then defaultCountry is what
     * gets sent.
     */
    private CountryModel countryModel;
    /**
     * Country value sent when no country is selected; it is never reassigned in this class.
     */
    private String defaultCountry = "";
    long ClickTime = 0L;

    /**
     * When non-null, it hosts the room password dialog in the room-info flow in place of mContext.
     */
    public BaseActivity ReadyJoinRoomContext = null;
    /**
     * Reset to mContext after the create-room screen is launched in the URL_CHECK_CREATE_REQUEST
     * handler.
     */
    public BaseActivity ReadyCreateRoomContext = mContext;
    /**
     * Sent as room_type by StartPlay and passed as the "room_type" extra to HCreateRoomActivity.
     */
    public int createRoomType = 0;
    /**
     * The last room returned by the room-info request; the can-join handler reads it later to
     * build the room dialog event, so the room-info response must arrive before the can-join
     * response.
     */
    RoomModel roomModel;
    String adminid;
    /**
     * A one-shot gate: sendCreateRoomMsg posts EventCreateRoom only while this is true, then
     * clears it.
     */
    private boolean mSendCreateRoomMsg;
    boolean isShowDilog = false;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_explore, null);
        ButterKnife.bind(this, mRootView);
        // Registers for bus events so roomCountryEvent gets called; the matching unregister is in
        // onDestroyView.
        EventUtil.register(this);
        String[] abis;
        // SUPPORTED_ABIS exists from API 21; older devices report at most two ABIs through CPU_ABI
        // and CPU_ABI2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            abis = Build.SUPPORTED_ABIS;
        } else {
            abis = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        }
        // Builds a comma-joined ABI list just for the log line below; a trailing comma remains,
        // e.g. "arm64-v8a,armeabi-v7a,".
        StringBuilder sb = new StringBuilder();
        for (String abi : abis) {
            //cpu指令集
            sb.append(abi).append(',');
        }
        // Only Arabic locales get the "more" label rewritten with a trailing " >" appended to the
        // string resource.
        if (LanguageUtil.languageIsAr()){
            tvExploreMore.setText(getStrRes(R.string.mian_more)+" >");
        }
        LogUtil.e("xxx", "CPU指令集====" + sb);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initListener() {
        alTop.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {


            }
        });
        tvExploreMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current selection to the countries screen, or null when no country is
                // chosen.
                Intent intent = new Intent(mContext, HCountriesActivity.class);
                intent.putExtra("countryModel", countryModel);
                launchActivity(intent);
                goPoint("home_ts_country_more");
            }
        });
        tvCountrySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the chip does something only while a country is selected; confirming the
                // dialog removes the filter.
                if (countryModel != null){
                DialogManagerUtil.getInstance().showCountryDialog(mContext, new CountryDialogCallBack() {
                    @Override
                    public void selectOk() {
                        // Clears the selection, hides the chip, removes the grid highlight, then
                        // posts a refresh with defaultCountry so the pages reload without a
                        // country.
                        countryModel = null;
                        tvCountrySelect.setVisibility(View.GONE);
                        countriesAdapter.setModel(countryModel);
                        countriesAdapter.notifyDataSetChanged();
                        ExploreRefreshEvent refreshEvent = new ExploreRefreshEvent();
                        refreshEvent.setCountry(defaultCountry);
                        EventUtil.post(refreshEvent);
                    }

                    @Override
                    public void selectCancel() {

                    }
                },mContext.getString(R.string.country_delete,countryModel.getName()));
                }
            }
        });
    }




    @Override
    public void initAdapter() {
        countriesAdapter = new CountriesAdapter(mContext);
        // A three-column grid; with at most nine items from the country-list handler, it fills at
        // most three rows.
        rvCountry.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvCountry.setHasFixedSize(true);
        countriesAdapter.setCallBack(new RoomCountryCallBack() {
            @Override
            public void selectCountry(CountryModel model) {
                // The choice only takes effect after the dialog is confirmed; cancelling leaves
                // countryModel unchanged.
                if (model != null) {
                    DialogManagerUtil.getInstance().showCountryDialog(mContext, new CountryDialogCallBack() {
                        @Override
                        public void selectOk() {
                            countryModel = model;
                            tvCountrySelect.setText(countryModel.getName());
                            tvCountrySelect.setVisibility(View.VISIBLE);
                            ExploreRefreshEvent refreshEvent = new ExploreRefreshEvent();
                            // When the locale is null, the event is posted with no country set.
                            if (countryModel != null && countryModel.getLocale() != null){
                                refreshEvent.setCountry(countryModel.getLocale());
                            }
                            EventUtil.post(refreshEvent);
                            goPoint("home_ts_country_check");
                        }

                        @Override
                        public void selectCancel() {

                        }
                    },getString(R.string.dialog_country_choose,model.getName()));
                }
            }
        });
        countriesAdapter.bindToRecyclerView(rvCountry);

        // The child fragment manager ties the category page fragments to this fragment's
        // lifecycle.
        mPagerAdapter = new HomeCategoryPagerAdapter(getChildFragmentManager());
        idStickynavlayoutViewpager.setAdapter(mPagerAdapter);
        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mCategories != null ? mCategories.size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorAndClipPagerTitleView simplePagerTitleView = new ColorAndClipPagerTitleView(context);
                simplePagerTitleView.setHaveBold(true);
                simplePagerTitleView.setMTextSize(16);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.universal_top_normal));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.universal_top_select));
                // getCount returns a non-zero count only once mCategories is set, so index is
                // within range here.
                simplePagerTitleView.setText(mCategories.get(index).getCate_name());
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches the page, then logs a point named after the category, e.g. a
                        // category named "Music" gives "home_ts_click_Music".
                        idStickynavlayoutViewpager.setCurrentItem(index);
                        if (mCategories != null) {
                            if (index < mCategories.size() && mCategories.get(index) != null) {
                                goPoint("home_ts_click_" + mCategories.get(index).getCate_name());
                            }
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.universal_bg));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with swipes as well as tab taps.
        ViewPagerHelper.bind(magicIndicator, idStickynavlayoutViewpager);
        // Keeps two pages on each side of the current one alive, so nearby categories are not
        // rebuilt when the user swipes.
        idStickynavlayoutViewpager.setOffscreenPageLimit(2);
        // Categories are requested only here; pull-to-refresh reloads countries and pages but not
        // the category list.
        GetMainPageCategory();
        initPullRefreshLayout();
    }

    private void initPullRefreshLayout() {
        srlRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        // The refresh header draws over the content rather than pushing it down.
        srlRefreshLayout.setEnableHeaderTranslationContent(false);
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ExploreRefreshEvent refreshEvent = new ExploreRefreshEvent();
                if (countryModel != null && countryModel.getLocale() != null){
                    refreshEvent.setCountry(countryModel.getLocale());
                }
                EventUtil.post(refreshEvent);
                getRoomCountry();
                srlRefreshLayout.finishRefresh(true);
            }
        });
    }

    @Override
    public void initNetCallback() {
        // The type chosen here for each reqId is what onSuccessCallback casts model to, so the two
        // switches must agree for every request id.
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(final int reqId, String body) throws IOException {
                Object object = null;
                switch (reqId) {
                    case CHECK_DINTING_INCOME_TYPE:
                        object = JSON.parseObject(body,
                                new TypeReference<ApiStringResponse>() {
                                });
                        break;
                    case URL_CREATE_ROOM_REQUEST:
                        object = JSON.parseObject(body, new TypeReference<ApiObjResponse<RoomModel>>() {
                        });
                        break;
                    case URL_CHECK_CREATE_REQUEST:
                        object = JSON.parseObject(body,
                                new TypeReference<ApiStringResponse>() {
                                });
                        break;
                    case URL_CAN_JOIN_REQUEST:
                        object = JSON.parseObject(body,
                                new TypeReference<ApiStringResponse>() {
                                });
                        break;
                    // 获取主页分类列表
                    case URL_GET_CATEGORY_REQUEST:
                        object = JSON.parseObject(body,
                                new TypeReference<ApiListResponse<CategoryModel>>() {
                                });
                        break;
                    case URL_GET_ROOMINFO_REQUEST:
                        object = JSON.parseObject(body, new TypeReference<ApiObjResponse<RoomModel>>() {
                        });
                        break;
                    case INT_DINTING_JOIN:
                        object = JSON.parseObject(body, new TypeReference<ApiObjResponse<RoomModel>>() {
                        });
                        break;
                    case INT_GET_COUNTRY_LIST:
                        object = JSON.parseObject(body, new TypeReference<ApiListResponse<CountryModel>>() {
                        });
                        break;
                }
                // A reqId with no case here returns null.
                return object;
            }

            @Override
            public void onSuccessCallback(int reqId, Object model) {
                try {
                    // The loading dialog is closed first on every success, before the id is
                    // examined.
                    closeLoadingDialog();
                    switch (reqId) {
                        case URL_CREATE_ROOM_REQUEST:
                            ApiObjResponse<RoomModel> objResponse = (ApiObjResponse<RoomModel>) model;
                            // On success it posts the room dialog event with the room as JSON,
                            // then lets sendCreateRoomMsg fire its one-shot EventCreateRoom.
                            if (objResponse != null && objResponse.isSuccessed()) {
                                RoomModel roomModel = objResponse.getResult();
                                LogUtil.e("test_on", "房间信息===" + BaseJson.toJson(roomModel));
                                EventUtil.post(new ShowNewChatRoomDialogEvent(BaseJson.toJson(roomModel)));
                                // 房间创建成功
                                sendCreateRoomMsg(roomModel);
                            } else {
                                showToast(objResponse.getMsg());
                            }
                            break;
                        case URL_CHECK_CREATE_REQUEST:
                            ApiStringResponse apiStringResponse = (ApiStringResponse) model;
                            if (apiStringResponse != null && apiStringResponse.isSuccessed()) {
                                String result = apiStringResponse.getResult();
                                // A result of "0" opens the create-room screen with
                                // createRoomType; any other result calls StartPlay, which creates
                                // the room directly on the server.
                                if (!StringUtils.isEmpty(result) && result.equals("0")) {
                                    if (ReadyCreateRoomContext == null) {
                                        ReadyCreateRoomContext = mContext;
                                    }
                                    Intent intent = new Intent(mContext, HCreateRoomActivity.class);
                                    intent.putExtra("room_type", createRoomType);
                                    launchActivity(intent);
                                    ReadyCreateRoomContext = mContext;
                                } else {
                                    StartPlay();
                                }
                            } else if (apiStringResponse != null) {
                                String error_msg = apiStringResponse.getMsg();
                                if (!StringUtil.isBlank(error_msg)) {
                                    showToast(error_msg);
                                }
                            }
                            break;
                        case URL_CAN_JOIN_REQUEST:
                            ApiStringResponse canJoinResponse = (ApiStringResponse) model;
                            if (canJoinResponse != null && canJoinResponse.isSuccessed()) {
                                // A result of "1" lets the user in: the host activity shows the
                                // dialog for roomModel from the earlier room-info response.
                                // Otherwise the server message is appended to the failure text.
                                if (!canJoinResponse.getResult().isEmpty() && canJoinResponse.getResult().equals("1")) {
                                    // 进入房间成功
                                    ((HMainActivity) mContext).ShowNewChatRoomDialogEvent(new ShowNewChatRoomDialogEvent(BaseJson.toJson(roomModel)));
                                } else {
                                    showToast(getString(R.string.main_fail_join_room) + canJoinResponse.getMsg());
                                }
                            } else {
                                showToast(getStrRes(R.string.main_fail_join_room) + canJoinResponse.getMsg());
                            }
                            break;
                        case URL_GET_CATEGORY_REQUEST:
                            ApiListResponse<CategoryModel> categoryModelResponse = (ApiListResponse<CategoryModel>) model;
                            if (categoryModelResponse != null && categoryModelResponse.isSuccessed()) {
                                mCategories = categoryModelResponse.getResult();
                                // Pages get the "explore" type and the selected locale, or
                                // defaultCountry when none is chosen; the tab titles are then
                                // rebuilt from the new list.
                                mPagerAdapter.setType("explore");
                                if (countryModel != null){
                                    mPagerAdapter.setCountry(countryModel.getLocale() + "");
                                }else {
                                    mPagerAdapter.setCountry(defaultCountry);
                                }
                                    mPagerAdapter.setData(mCategories);
                                commonNavigator.getAdapter().notifyDataSetChanged();
                                //设置默认选中静态标签
                                if ((Boolean) SharedPreferencesUtils.getParam(mContext, "IS_FIRST_COMING_TOHOME", true)) {
                                    idStickynavlayoutViewpager.setCurrentItem(config.getFirst_home_index());
                                }
                                //关闭第一次标志
                                SharedPreferencesUtils.setParam(mContext, "IS_FIRST_COMING_TOHOME", false);
                            } else {
                                showToast(categoryModelResponse.getMsg());
                            }
                            break;
                        case URL_GET_ROOMINFO_REQUEST:
                            ApiObjResponse<RoomModel> roomModelResponse = (ApiObjResponse<RoomModel>) model;
                            if (roomModelResponse != null && roomModelResponse.isSuccessed()) {
                                roomModel = roomModelResponse.getResult();
                                LogUtil.e("test_room", "房间类型====" + roomModel.getRoom_type());
                                // For room_type 2, a room that has a password and whose masterid
                                // differs from the user's id shows the password dialog and
                                // returns; on OK it opens the room dialog directly, with no
                                // can-join check. A room with no password, or the user's own room,
                                // opens straight away.
                                if (roomModel.getRoom_type() == 2) {
                                    LogUtil.e("test_room", "点击的是一个卧底房");
                                    if (!StringUtils.isEmpty(roomModel.getPassword())) {// 房间做的密码处理
                                        if (!roomModel.getMasterid().equals(mContext.getUser_2().getWowo_id())) {
                                            new HInputRoomPwdDialog(mContext, roomModel, new DialogOKCallBack() {
                                                @Override
                                                public void onClickOK() {
                                                    ((HMainActivity) mContext).ShowNewChatRoomDialogEvent(new ShowNewChatRoomDialogEvent(BaseJson.toJson(roomModel)));
                                                }

                                                @Override
                                                public void onClickCancel() {
                                                }
                                            }).show();
                                            return;
                                        }
                                    }
                                    // 房间不带密码 、 房间是我自己的 直接进入
                                    ((HMainActivity) mContext).ShowNewChatRoomDialogEvent(new ShowNewChatRoomDialogEvent(BaseJson.toJson(roomModel)));
                                } else {
                                    LogUtil.e("test_room", "点击的并不是一个卧底房");
                                    // Other room types: an offline room only shows a toast. For an
                                    // online room, identity "2" or "3", the user's own room, or a
                                    // room without a password goes straight to CheckCanJoinRoom; a
                                    // password-protected room asks for the password first.
                                    if (roomModel.getIs_online() == 1) {
                                        if (!mUser.getUser_identity().equals("2") && !mUser.getUser_identity().equals("3")) {
                                            if (!roomModel.getRoom_id().equals(mUser.getWowo_id())) {// 房间不是我自己的
                                                if (!StringUtils.isEmpty(roomModel.getPassword())) {// 房间做的密码处理
                                                    // The loading spinner is closed before the password
                                                    // dialog appears, so it does not sit over the
                                                    // dialog.
                                                    closeLoadingDialog();
                                                    BaseActivity baseActivity = mContext;
                                                    if (ReadyJoinRoomContext != null) {
                                                        baseActivity = ReadyJoinRoomContext;
                                                    }
                                                    new HInputRoomPwdDialog(baseActivity, roomModel, new DialogOKCallBack() {
                                                        @Override
                                                        public void onClickOK() {
                                                            InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                            // Toggles the soft keyboard with HIDE_NOT_ALWAYS,
                                                            // which hides the keyboard left open from typing the
                                                            // password before the can-join request starts.
                                                            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                                                            CheckCanJoinRoom(roomModel.getRoom_id());
                                                        }

                                                        @Override
                                                        public void onClickCancel() {

                                                        }
                                                    }).show();
                                                } else {
                                                    CheckCanJoinRoom(roomModel.getRoom_id());
                                                }
                                            } else {
                                                CheckCanJoinRoom(roomModel.getRoom_id());
                                            }
                                        } else {
                                            CheckCanJoinRoom(roomModel.getRoom_id());
                                        }
                                    } else {
                                        showToast(getString(R.string.main_offline_again));
                                    }
                                }
                            } else {
                                showToast(roomModelResponse.getMsg());
                            }
                            break;
                        case INT_GET_COUNTRY_LIST:
                            ApiListResponse<CountryModel> countryModelApiListResponse = (ApiListResponse<CountryModel>) model;
                            if (countryModelApiListResponse != null && countryModelApiListResponse.isSuccessed() && countryModelApiListResponse.getResult() != null) {
                                List<CountryModel> countryModelList = countryModelApiListResponse.getResult();
                                if (countryModelList.size() > 0) {
                                    // More than nine countries shows only the first nine (a
                                    // subList view) and reveals the "more" link, e.g. 12 results
                                    // show 9. Nine or fewer shows all of them and hides the link,
                                    // and an empty result clears the grid.
                                    if (countryModelList.size() > 9) {
                                        tvExploreMore.setVisibility(View.VISIBLE);
                                        List<CountryModel> resultList = countryModelList.subList(0, 9);
                                        countriesAdapter.setNewData(resultList);
                                    } else {
                                        tvExploreMore.setVisibility(View.GONE);
                                        countriesAdapter.setNewData(countryModelList);
                                    }

                                } else {
                                    countriesAdapter.setNewData(new ArrayList<>());
                                }
                            } else {
                                // On a failed or empty response the "more" link is hidden, and the
                                // toast shows the server message or, with no response at all, the
                                // network error text followed by the reqId.
                                tvExploreMore.setVisibility(View.GONE);
                                if (countryModelApiListResponse != null) {
                                    showToast(countryModelApiListResponse.getMsg());
                                } else {
                                    showToast(getStrRes(R.string.user_page_error_net) + reqId);
                                }
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailureCallback(int reqId, int errorType, Exception e) {
                // Only a failed country-list request hides the "more" link; every failure closes
                // the loading dialog and toasts the reqId.
                if (reqId == INT_GET_COUNTRY_LIST) {
                    tvExploreMore.setVisibility(View.GONE);
                }
                closeLoadingDialog();
                showToast(getStrRes(R.string.user_page_error_net_again) + reqId);
            }
        };
    }

    private void sendCreateRoomMsg(RoomModel roomModel) {
        // Clearing the flag before posting means repeated create results send EventCreateRoom at
        // most once per time the flag is set.
        if (mSendCreateRoomMsg) {
            mSendCreateRoomMsg = false;
            EventBus.getDefault().post(new EventCreateRoom(roomModel));
        }
    }

    @Override
    public void initValue() {
        // The country grid is loaded at startup; the categories are loaded from initAdapter.
        getRoomCountry();
    }

    /**
     * Banner image loader: it skips loading once the host activity is destroyed, and otherwise
     * draws the image with 8dp rounded corners.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (BaseActivity.isDestroy(mContext)) {
                return;
            }
            loadRoundImage(path.toString(), imageView, SizeUtils.dp2px(8));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any open country dialog so it does not outlive the view, then releases the
        // bindings and the bus registration taken in initView.
        DialogManagerUtil.getInstance().dismissCountryDialog();
        ButterKnife.unbind(this);
        EventUtil.unregister(this);
    }

    /**
     * Request ids route each response through the shared mCallback switches; each value must stay
     * distinct from the others.
     */
    private static final int CHECK_DINTING_INCOME_TYPE = 251751;
    private static final int URL_CREATE_ROOM_REQUEST = 20002;
    private static final int URL_CHECK_CREATE_REQUEST = 20003;
    private static final int URL_CAN_JOIN_REQUEST = 20005;
    private static final int URL_GET_CATEGORY_REQUEST = 20006;
    private static final int URL_GET_ROOMINFO_REQUEST = 20007;
    private static final int INT_DINTING_JOIN = 287615;
    private static final int INT_GET_COUNTRY_LIST = 600070;


    /**
     * Shows the loading dialog and posts the current user's id; the response is parsed as an
     * ApiStringResponse under this id.
     */
    private void CheckDintingIcomeType() {
        showLoadingDialog();
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", mContext.getUser_2().getWowo_id());
        startHttp("POST",
                InterfaceAddress.CHECK_DINTING_INCOME_TYPE,
                map,
                CHECK_DINTING_INCOME_TYPE);
    }

    /**
     * Posts the current user's id; the response is parsed as an ApiObjResponse of RoomModel under
     * INT_DINTING_JOIN.
     */
    private void QuckJoin() {
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", mContext.getUser_2().getWowo_id());
        startHttp("POST",
                InterfaceAddress.URL_DINTING_JOIN,
                map,
                INT_DINTING_JOIN);
    }

    /**
     * Asks the server to create a room whose room_id is the user's own id, with createRoomType as
     * the type; the result arrives under URL_CREATE_ROOM_REQUEST.
     */
    private void StartPlay() {
        showLoadingDialog(false);
        HashMap<String, String> map = getBaseParams();
        map.put("room_id", mUser.getWowo_id());
        map.put("room_type", "" + createRoomType);
        startHttp("POST",
                InterfaceAddress.URL_CREATE_ROOM,
                map,
                URL_CREATE_ROOM_REQUEST);
    }

    /**
     * Delivered on the main thread because it updates views. Unlike the grid tap, this path also
     * passes the model to the adapter so the grid highlights it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomCountryEvent(RoomCountryEvent event) {
        if (event != null && event.getModel() != null) {
            countryModel = event.getModel();
            tvCountrySelect.setText(countryModel.getName());
            tvCountrySelect.setVisibility(View.VISIBLE);
            countriesAdapter.setModel(countryModel);
            countriesAdapter.notifyDataSetChanged();
            ExploreRefreshEvent refreshEvent = new ExploreRefreshEvent();
            if (countryModel != null && countryModel.getLocale() != null){
                refreshEvent.setCountry(countryModel.getLocale());
            }
            EventUtil.post(refreshEvent);
        }

    }

    /**
     * Sends the user's id as room_id along with the user's country; the URL_CHECK_CREATE_REQUEST
     * handler then either opens the create screen or calls StartPlay.
     */
    private void CheckCreateRoom(int roomType) {
        showLoadingDialog(false);
        HashMap<String, String> map = getBaseParams();
        map.put("room_id", mContext.getSafeUser().getWowo_id());
        map.put("room_type", "" + roomType);
        map.put("country", mContext.getSafeUser().getCountry());
        startHttp("POST",
                InterfaceAddress.URL_CHECK_CREATE_ROOM,
                map,
                URL_CHECK_CREATE_REQUEST);
    }

    private void CheckCanJoinRoom(String roomid) {
        // Closing the loading dialog first, then reopening it, leaves one dialog for the can-join
        // request even when one was already showing.
        closeLoadingDialog();
        showLoadingDialog(false);
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", mUser.getWowo_id());
        map.put("room_id", roomid);
        startHttp("POST",
                InterfaceAddress.URL_CHECK_USER_CAN_JOIN,
                map,
                URL_CAN_JOIN_REQUEST);
    }

    /**
     * Only the base parameters are sent; the result fills mCategories and the pager.
     */
    private void GetMainPageCategory() {
        HashMap<String, String> map = getBaseParams();
        startHttp("POST",
                InterfaceAddress.URL_GET_MAINPAGE_CATEGORY,
                map,
                URL_GET_CATEGORY_REQUEST);
    }

    private void getRoomCountry() {
        HashMap<String, String> map = getBaseParams();
        // The "search_room" scene is sent with the base parameters; the result fills the country
        // grid.
        map.put("scene", "search_room");
        startHttp("POST",
                InterfaceAddress.URL_GET_COUNTRY_LIST,
                map,
                INT_GET_COUNTRY_LIST);
    }


}
