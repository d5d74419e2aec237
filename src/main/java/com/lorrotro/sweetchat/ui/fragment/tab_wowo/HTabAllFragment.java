/*
 * Drives the "all" rooms tab. A header holding the banner, rank entries and the popular and new
 * room lists scrolls above the recommended room list. getRoomList and GetActiveList fill these
 * views; both replies return through mCallback, which picks the parser and the handler by request
 * code. The fragment also subscribes to bus events that create or join rooms. It checks the room
 * stored under ROOM_INFO, asks before leaving another room, then asks the server whether the user
 * may create or enter before HMainActivity shows the room. Fields such as roomModel,
 * createRoomType, the ready contexts, isShowDilog and mSendCreateRoomMsg carry state from one
 * request or dialog to the next. initListener and initAdapter read mHead, so they depend on
 * initView having built it first.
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
import com.lorrotro.sweetchat.event.chatroom.CloseRoomAndNewRoomEvent;
import com.lorrotro.sweetchat.event.chatroom.CreateRoomEvent;
import com.lorrotro.sweetchat.event.chatroom.DissmissSmallRoom;
import com.lorrotro.sweetchat.event.chatroom.ReadyCreateRoomEvent;
import com.lorrotro.sweetchat.event.chatroom.ReadyJoinRoomEvent;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.ActiveModel;
import com.lorrotro.sweetchat.model.AllRoomModel;
import com.lorrotro.sweetchat.model.CloseOldVoiceEvent;
import com.lorrotro.sweetchat.model.JumpGameEvent;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.model.tab_wowo.BannerModel;
import com.lorrotro.sweetchat.model.tab_wowo.CategoryModel;
import com.lorrotro.sweetchat.msg.module.EventCreateRoom;
import com.lorrotro.sweetchat.msg.share.ChatUtils;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.activity.GameRankActivity;
import com.lorrotro.sweetchat.ui.activity.HAllPopularActivity;
import com.lorrotro.sweetchat.ui.activity.HBoxActivity;
import com.lorrotro.sweetchat.ui.activity.HGxRankActivity;
import com.lorrotro.sweetchat.ui.activity.HLoveWallActivity;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.activity.HPopularRankActivity;
import com.lorrotro.sweetchat.ui.activity.HToWebActivity;
import com.lorrotro.sweetchat.ui.activity.chatroom.HCreateRoomActivity;
import com.lorrotro.sweetchat.ui.adapter.tab_wowo.AllNewAdapter;
import com.lorrotro.sweetchat.ui.adapter.tab_wowo.AllPopularAdapter;
import com.lorrotro.sweetchat.ui.adapter.tab_wowo.AllRecommendAdapter;
import com.lorrotro.sweetchat.ui.dialog.HInputRoomPwdDialog;
import com.lorrotro.sweetchat.ui.dialog.HOkAndCancelDialog;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

public class HTabAllFragment extends BaseFragment {
    /**
     * Request codes are passed to startHttp and startUploadPic and matched in both switches of
     * mCallback, which dispatch on the code alone, so each value must stay distinct.
     */
    private static final int URL_CREATE_ROOM_REQUEST = 20002;
    private static final int URL_CHECK_CREATE_REQUEST = 20003;
    private static final int URL_CAN_JOIN_REQUEST = 20005;
    private static final int CHECK_DINTING_INCOME_TYPE = 251751;
    private static final int INT_DINTING_JOIN = 287615;
    private static final int INT_ROOM_LIST = 700050;
    private static final int URL_GET_CATEGORY_REQUEST = 20006;
    private static final int URL_GET_ROOMINFO_REQUEST = 20007;
    private static final int URL_GET_ACTIVE = 20008;

    /**
     * Assigned by HTabAllFragment$$ViewBinder during ButterKnife.bind in initView and reset to
     * null by unbind in onDestroyView, so it is only usable between those two calls.
     */
    RecyclerView rvList;
    SmartRefreshLayout srlRefreshLayout;

    /**
     * Built in initView; initListener, initAdapter and the response handlers all reach the header
     * views through it.
     */
    private HeadViewHolder mHead;
    /**
     * Inflated separately and added as the header of the recommended list in initAdapter, so the
     * header scrolls together with rvList.
     */
    private View mHeadView;
    private AllPopularAdapter mAllPopularAdapter;
    private AllNewAdapter mAllNewAdapter;
    private AllRecommendAdapter mAllRecommendAdapter;
    /**
     * Set from each ReadyCreateRoomEvent and consumed by sendCreateRoomMsg, which clears it after
     * posting EventCreateRoom once.
     */
    private boolean mSendCreateRoomMsg;

    /**
     * Banner models in display order; the click handler indexes this list with position - 1, so it
     * must stay aligned with images.
     */
    private List<BannerModel> bannerlist;
    /**
     * Image URLs handed to the banner, one per entry of bannerlist and in the same order.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Parent activity for the exit-room dialog in ReadyCreateRoomEvent; each event replaces it,
     * and it is reset to mContext after the create screen is launched.
     */
    public BaseActivity ReadyCreateRoomContext = mContext;
    /**
     * Room type taken from the last ReadyCreateRoomEvent and reused by CheckCreateRoom, StartPlay
     * and the room_type extra of the create screen.
     */
    public int createRoomType = 0;
    /**
     * Activity from the last ReadyJoinRoomEvent; when set, it hosts the exit dialog and the
     * password dialog for ordinary rooms instead of mContext.
     */
    public BaseActivity ReadyJoinRoomContext = null;
    /**
     * 即将进入的房间数据
     */
    private RoomModel roomModel;
    /**
     * 是否正在显示退出老房间的对话框
     */
    private boolean isShowDilog = false;

    /**
     * Inflates and binds the views, builds the header and registers for bus events. Banners come
     * from the cached config when it holds a list; otherwise GetActiveList requests them, and the
     * URL_GET_ACTIVE handler fills the banner later.
     */
    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_tab_all, null);
        // Binding has to happen here because initAdapter and initPullRefreshLayout use rvList and
        // srlRefreshLayout directly.
        ButterKnife.bind(this, mRootView);

        // Passing false keeps the header out of container; the recommended adapter attaches it
        // later as its header view.
        mHeadView = inflater.inflate(R.layout.view_tab_all_top, container, false);
        mHead = new HeadViewHolder(mHeadView);
        /**
         * 注册事件
         */
        EventUtil.register(this);

        // Build.SUPPORTED_ABIS only exists from Lollipop on, so older devices fall back to the two
        // legacy fields CPU_ABI and CPU_ABI2.
        final String[] SUPPORTED_ABIS;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SUPPORTED_ABIS = Build.SUPPORTED_ABIS;
        } else {
            SUPPORTED_ABIS = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        }

        // Each ABI name is followed by a comma; for the ABIs arm64-v8a and armeabi-v7a the builder
        // ends as "arm64-v8a,armeabi-v7a," with a trailing comma.
        StringBuilder stringBuilder = new StringBuilder();

        for (String SUPPORTED_ABI : SUPPORTED_ABIS) {
            stringBuilder.append(SUPPORTED_ABI).append(',');
        }
        // An exception from the config lookup or the banner setup is caught and only printed, so
        // the rest of view setup still runs.
        try {
            if(mContext.getConfig().getBanner_list()!=null) {
                bannerlist = mContext.getConfig().getBanner_list();
                // One URL per banner, in order, which keeps a banner position mapped back to its
                // model in bannerlist.
                for (int i = 0; i < bannerlist.size(); i++) {
                    images.add(bannerlist.get(i).getBanner_url());
                }
                mHead.banner.setImageLoader(new GlideImageLoader());//设置图片加载器
                mHead.banner.setImages(images);
                mHead.banner.start();
            }else{
                // With no cached banners, the banner stays empty until the URL_GET_ACTIVE reply
                // arrives.
                GetActiveList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches the header's click handlers. Each one opens a screen, and the banner and the two
     * more buttons also record a point through goPoint.
     */
    @Override
    public void initListener() {
        //红人排行
        mHead.rlRankRq.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, HPopularRankActivity.class);
            intent.putExtra("jumpPosition",0);
            launchActivity(intent);
        });

        //情侣墙排行
        mHead.rlRankGx.setOnClickListener(view -> {
            launchActivity(HLoveWallActivity.class);
        });
        /**
         * bannner open web
         */
        mHead.banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                try {
                    // The code treats banner positions as starting at 1: position 1 reads
                    // bannerlist.get(0). An index outside the list throws and is swallowed by the
                    // outer catch.
                    BannerModel bannerModel = bannerlist.get(position - 1);
                    String target_url = bannerModel.getH5_url();
                    // An empty h5 url opens nothing, but the goPoint call below still records the
                    // click.
                    if(!StringUtils.isEmpty(target_url)) {
                        /**
                         * 判断是url还是深度链接
                         */
                        if (target_url.startsWith("wowo_dp://")) {
                            if (target_url.startsWith("wowo_dp://room")) {
                                try {
                                    String[] split = target_url.split("###");
                                    RoomModel mRoomModel = new RoomModel();
                                    mRoomModel.setRoom_id(split[1]);
                                    // The join goes out as a ReadyJoinRoomEvent holding just the
                                    // room id. The banner path therefore passes through the same
                                    // stored-room check and room-info request as any other join
                                    // event.
                                    EventUtil.post(
                                            new ReadyJoinRoomEvent(mContext,
                                                    BaseJson.toJson(mRoomModel)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (target_url.contains("wowo_dp://egg")) {
                                HTabAllFragment.this.mContext.launchActivity(HBoxActivity.class);
                            }else {
                                ChatUtils.startUpAppDeepLink(mContext, target_url);
                            }
                        } else {
                            Intent intent = new Intent(mContext, HToWebActivity.class);
                            intent.putExtra("url", target_url);
                            intent.putExtra("need_title", false);
                            launchActivity(intent);
                        }
                    }
                    // The banner title is appended to the point name; a banner titled Gift records
                    // home_click_banner_Gift.
                    goPoint("home_click_banner_"+bannerModel.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        /**
         * soulPartner排行
         */
        mHead.rlRankCp.setOnClickListener(view -> {
            launchActivity(HGxRankActivity.class);
        });
        // Both more buttons open HAllPopularActivity with type all. sub_type popular or xinde
        // picks the list, the same names AllRoomModel uses for the header lists.
        mHead.tvPopularMore.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, HAllPopularActivity.class);
            intent.putExtra("title", getStrRes(R.string.popular));
            intent.putExtra("type", "all");
            intent.putExtra("sub_type", "popular");
            launchActivity(intent);
            goPoint("home_click_polular_more");
        });
        mHead.tvNewMore.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, HAllPopularActivity.class);
            intent.putExtra("title", getStrRes(R.string.main_new));
            intent.putExtra("type", "all");
            intent.putExtra("sub_type", "xinde");
            launchActivity(intent);

            goPoint("home_click_new_more");
        });
        mHead.rlRankGame.setOnClickListener(view -> {
            launchActivity(GameRankActivity.class);
        });
    }

    /**
     * Sets up pull-to-refresh and the three room lists. Each adapter starts with an empty list,
     * and the INT_ROOM_LIST handler fills it through setNewData.
     */
    @Override
    public void initAdapter() {
        initPullRefreshLayout();
        // setHasFixedSize tells RecyclerView that content changes do not alter the view's own
        // size, so it can skip a full relayout.
        mHead.rvPopular.setHasFixedSize(true);
        mHead.rvPopular.setLayoutManager(new LinearLayoutManager(mContext));
        mAllPopularAdapter = new AllPopularAdapter(mContext, R.layout.item_all_popular_pro, new ArrayList());
        mAllPopularAdapter.bindToRecyclerView(mHead.rvPopular);

        mHead.rvNew.setHasFixedSize(true);
        mHead.rvNew.setLayoutManager(new LinearLayoutManager(mContext));
        mAllNewAdapter = new AllNewAdapter(mContext, R.layout.item_all_new_pro, new ArrayList());
        mAllNewAdapter.bindToRecyclerView(mHead.rvNew);

        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mAllRecommendAdapter = new AllRecommendAdapter(mContext, R.layout.item_all_recommend_pro, new ArrayList());
        mAllRecommendAdapter.bindToRecyclerView(rvList);
        // The header becomes the first row of the recommended list, so the whole page scrolls as
        // one list. mHeadView must already be inflated by initView.
        mAllRecommendAdapter.addHeaderView(mHeadView);
    }

    /**
     * Builds the one callback kept in mCallback. onParseCallback turns the response body into a
     * typed response, then onSuccessCallback or onFailureCallback handles it, both keyed by the
     * request code given to startHttp or startUploadPic.
     */
    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String response) throws IOException {
                // Each code is mapped to the response shape of its endpoint; an unknown code
                // returns null. CHECK_DINTING_INCOME_TYPE and INT_DINTING_JOIN are parsed but have
                // no case in onSuccessCallback, so their replies only close the loading dialog.
                switch (requestCode) {
                    case INT_ROOM_LIST:
                        // The anonymous TypeReference subclass keeps the generic argument at
                        // runtime, so fastjson builds the nested AllRoomModel instead of a generic
                        // map.
                        return JSON.parseObject(response, new TypeReference<ApiObjResponse<AllRoomModel>>() {
                        });
                    case URL_CREATE_ROOM_REQUEST:
                        return JSON.parseObject(response, new TypeReference<ApiObjResponse<RoomModel>>() {
                        });
                    case URL_CHECK_CREATE_REQUEST:
                        return JSON.parseObject(response, new TypeReference<ApiStringResponse>() {
                        });
                    case CHECK_DINTING_INCOME_TYPE:
                        return JSON.parseObject(response, new TypeReference<ApiStringResponse>() {
                        });
                    case INT_DINTING_JOIN:
                        return JSON.parseObject(response, new TypeReference<ApiObjResponse<RoomModel>>() {
                        });
                    case URL_GET_ROOMINFO_REQUEST:
                        return JSON.parseObject(response, new TypeReference<ApiObjResponse<RoomModel>>() {
                        });
                    case URL_CAN_JOIN_REQUEST:
                        return JSON.parseObject(response, new TypeReference<ApiStringResponse>() {
                        });
                    case URL_GET_CATEGORY_REQUEST:
                        return JSON.parseObject(response, new TypeReference<ApiListResponse<CategoryModel>>() {
                        });
                    case URL_GET_ACTIVE:
                        return JSON.parseObject(response, new TypeReference<ApiObjResponse<ActiveModel>>() {
                        });

                    default:
                        break;
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                // The loading dialog is closed for every reply; handlers that start a further
                // request, such as CheckCanJoinRoom, open it again.
                closeLoadingDialog();
                // The outer catch keeps a failed cast or a null field in one handler from escaping
                // the callback.
                try {
                    switch (requestCode) {
                        case INT_ROOM_LIST:
                            ApiObjResponse<AllRoomModel> roomResponse = (ApiObjResponse<AllRoomModel>) response;
                            //通知房间列表初始化
                            if (roomResponse != null && roomResponse.isSuccessed() && roomResponse.getResult() != null) {
                                AllRoomModel result = roomResponse.getResult();
                                List<RoomModel> popular = result.getPopular();
                                List<RoomModel> xinde = result.getXinde();
                                List<RoomModel> recommend = result.getRecommend();

                                if (popular != null && popular.size() > 0) {
                                    // A popular_status of 1 hides the popular section even when
                                    // rooms were returned; any other value shows them.
                                    if(1==result.getPopular_status()){
                                        mHead.llPopularMore.setVisibility(View.GONE);
                                        mHead.rvPopular.setVisibility(View.GONE);
                                    }else {
                                        mAllPopularAdapter.setNewData(popular);
                                        mHead.llPopularMore.setVisibility(View.VISIBLE);
                                        mHead.rvPopular.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    mHead.llPopularMore.setVisibility(View.GONE);
                                    mHead.rvPopular.setVisibility(View.GONE);
                                }

                                // The new-rooms section shows only when xinde has at least one
                                // room; a null or empty list hides both its title row and its
                                // list.
                                if (xinde != null && xinde.size() > 0) {
                                    mAllNewAdapter.setNewData(xinde);
                                    mHead.llNewMore.setVisibility(View.VISIBLE);
                                    mHead.rvNew.setVisibility(View.VISIBLE);
                                } else {
                                    mHead.llNewMore.setVisibility(View.GONE);
                                    mHead.rvNew.setVisibility(View.GONE);
                                }
                                // The recommended list is replaced with whatever arrived, while
                                // the two header sections hide themselves when their list is
                                // empty.
                                mAllRecommendAdapter.setNewData(recommend);
                            } else {
                                if (roomResponse != null) {
                                    showToast(roomResponse.getMsg());
                                } else {
                                    showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
                                }
                            }
                            // Runs for success and failure alike so the pull-to-refresh spinner
                            // stops; network failures stop it in onFailureCallback.
                            endRefresh();
                            break;
                        case URL_CREATE_ROOM_REQUEST:
                            ApiObjResponse<RoomModel> objresponse = (ApiObjResponse<RoomModel>) response;
                            if (objresponse != null && objresponse.isSuccessed()) {
                                // On success, the room is sent as JSON in
                                // ShowNewChatRoomDialogEvent. EventCreateRoom follows only if the
                                // last ReadyCreateRoomEvent asked for it.
                                RoomModel roomModel = objresponse.getResult();

                                LogUtil.e("test_on", "房间信息===" + BaseJson.toJson(roomModel));
                                EventUtil.post(new ShowNewChatRoomDialogEvent(BaseJson.toJson(roomModel)));
                                sendCreateRoomMsg(roomModel);
                                jointPoint("hl_create_room_normal");
                            } else {
                                showToast(objresponse.getMsg());
                            }
                            break;
                        case URL_CAN_JOIN_REQUEST:
                            try {
                                ApiStringResponse stringResponse = (ApiStringResponse) response;
                                if (stringResponse != null && stringResponse.isSuccessed()) {
                                    // A result of "1" lets the user in. The room shown is the
                                    // roomModel field saved by the URL_GET_ROOMINFO_REQUEST
                                    // handler, which is the only shown caller of CheckCanJoinRoom,
                                    // so a room-info reply always precedes this one.
                                    if (!stringResponse.getResult().isEmpty() && stringResponse.getResult().equals("1")) {
                                        ((HMainActivity) mContext).ShowNewChatRoomDialogEvent(new ShowNewChatRoomDialogEvent(BaseJson.toJson(roomModel)));
                                    } else {
                                        showToast(getString(R.string.main_fail_join_room) + stringResponse.getMsg());
                                    }
                                } else {
                                    showToast(getStrRes(R.string.main_fail_join_room) + stringResponse.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;
                        case URL_CHECK_CREATE_REQUEST:
                            try {
                                ApiStringResponse checkRoomResponse = (ApiStringResponse) response;
                                if (checkRoomResponse != null && checkRoomResponse.isSuccessed()) {
                                    String result = checkRoomResponse.getResult();
                                    // A result of "0" opens HCreateRoomActivity with
                                    // createRoomType so the user fills in the room. Any other
                                    // result, including an empty one, skips the form and creates
                                    // the room at once through StartPlay.
                                    if (!StringUtils.isEmpty(result) && result.equals("0")) {
                                        if (ReadyCreateRoomContext == null) {
                                            ReadyCreateRoomContext = mContext;
                                        }
                                        Intent intent = new Intent(mContext, HCreateRoomActivity.class);
                                        intent.putExtra("room_type", createRoomType);
                                        launchActivity(intent);
                                        // Reset after launching, so a later create flow uses this
                                        // fragment's activity unless its own event supplies
                                        // another context.
                                        ReadyCreateRoomContext = mContext;
                                    } else {
                                        StartPlay();
                                    }
                                } else {
                                    // A failed check with a blank message shows no toast.
                                    if (checkRoomResponse != null) {
                                        String msg = checkRoomResponse.getMsg();
                                        if (!StringUtil.isBlank(msg)) {
                                            showToast(msg);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;

                        case URL_GET_ROOMINFO_REQUEST:
                            try {
                                ApiObjResponse<RoomModel> objResponse = (ApiObjResponse<RoomModel>) response;
                                if (objResponse != null && objResponse.isSuccessed()) {
                                    // Stored in the field because the can-join reply and the
                                    // password dialog callbacks read it later.
                                    roomModel = objResponse.getResult();
                                    LogUtil.e("test_room","房间类型===="+roomModel.getRoom_type());
                                    // Rooms of type 2 skip the can-join request. With no password,
                                    // or when the master id equals the user's wowo_id, the room
                                    // opens at once; otherwise it opens only after OK in the
                                    // password dialog.
                                    if (roomModel.getRoom_type() == 2) {
                                        LogUtil.e("test_room","点击的是一个卧底房");
                                        if (StringUtils.isEmpty(roomModel.getPassword()) || roomModel.getMasterid().equals(mContext.getUser_2().getWowo_id())) {
                                            ((HMainActivity) mContext).ShowNewChatRoomDialogEvent(new ShowNewChatRoomDialogEvent(BaseJson.toJson(roomModel)));
                                        } else {
                                            HInputRoomPwdDialog mpwdDialog =new HInputRoomPwdDialog(mContext,roomModel,new DialogOKCallBack() {
                                                @Override
                                                public void onClickOK() {
                                                    ((HMainActivity) mContext).ShowNewChatRoomDialogEvent(new ShowNewChatRoomDialogEvent(BaseJson.toJson(roomModel)));
                                                }
                                                @Override
                                                public void onClickCancel() {
                                                }
                                            });
                                            mpwdDialog.show();
                                        }
                                    } else {
                                        LogUtil.e("test_room","点击的并不是一个卧底房");
                                        // A user_identity of "2" or "3" goes straight to the
                                        // can-join check with no password prompt.
                                        if (mContext.getSafeUser().getUser_identity().equals("2") || mContext.getSafeUser().getUser_identity().equals("3")) {
                                            CheckCanJoinRoom(roomModel.getRoom_id());
                                        } else {
                                            // StartPlay and CreateRoomEvent create rooms with
                                            // room_id set to the user's wowo_id, so a match here
                                            // means the user's own room, which skips the password.
                                            if (roomModel.getRoom_id().equals(mContext.getSafeUser().getWowo_id())) {
                                                CheckCanJoinRoom(roomModel.getRoom_id());
                                            } else {
                                                if (!StringUtils.isEmpty(roomModel.getPassword())) {
                                                    closeLoadingDialog();
                                                    BaseActivity current_context = mContext;
                                                    // The password dialog attaches to the activity that
                                                    // asked to join when the event supplied one.
                                                    if (ReadyJoinRoomContext != null) {
                                                        current_context = ReadyJoinRoomContext;
                                                    }
                                                    HInputRoomPwdDialog mpwdDialog =new HInputRoomPwdDialog(current_context,roomModel,new DialogOKCallBack() {
                                                        @Override
                                                        public void onClickOK() {
                                                            //强制关闭软键盘
                                                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                                            CheckCanJoinRoom(roomModel.getRoom_id());
                                                        }

                                                        @Override
                                                        public void onClickCancel() {
                                                        }
                                                    });
                                                    mpwdDialog.show();
                                                } else {
                                                    CheckCanJoinRoom(roomModel.getRoom_id());
                                                }

                                            }
                                        }
                                    }
                                } else {
                                    showToast(objResponse.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                        case URL_GET_ACTIVE:
                            try {
                                ApiObjResponse<ActiveModel> objResponse = (ApiObjResponse<ActiveModel>) response;
                                if (objResponse != null && objResponse.isSuccessed()) {
                                    try {
                                        ActiveModel resultInfo = objResponse.getResult();
                                        // For each list, the Arabic variant is used only when the
                                        // app language is Arabic and the variant is present and
                                        // non-empty. In Arabic with an empty banner_list_ar,
                                        // banner_list is used.
                                        boolean arabic = LanguageUtil.languageIsAr();
                                        if (resultInfo != null) {

                                            List<BannerModel> arabicBanner_list = resultInfo.getBanner_list_ar();
                                            List<BannerModel> arabic_room_active_list = resultInfo.getRoom_activity_ar();
                                            List<BannerModel> arabic_room_active_list_2 = resultInfo.getRoom_activity_ar2();
                                            BannerModel arabic_index_alert_activity = resultInfo.getIndex_alert_activity_ar();

                                            if (arabic && arabicBanner_list != null && arabicBanner_list.size() > 0) {
                                                bannerlist = arabicBanner_list;
                                            } else {
                                                bannerlist = resultInfo.getBanner_list();
                                            }
                                            // The chosen lists are written into config, and
                                            // setConfig below stores it; this is the config
                                            // initView checks for cached banners.
                                            config.setBanner_list(bannerlist);
                                            if (arabic && arabic_room_active_list != null && arabic_room_active_list.size() > 0) {
                                                config.setRoom_active_list(arabic_room_active_list);
                                            } else {
                                                config.setRoom_active_list(resultInfo.getRoom_activity());
                                            }
                                            if (arabic && arabic_room_active_list_2 != null && arabic_room_active_list_2.size() > 0) {
                                                config.setRoom_active_list_2(arabic_room_active_list_2);
                                            } else {
                                                config.setRoom_active_list_2(resultInfo.getRoom_active_list_2());
                                            }
                                            // The alert entry is a single banner, so its Arabic
                                            // variant counts as present when it has a banner url
                                            // rather than by size.
                                            if (arabic && arabic_index_alert_activity != null && arabic_index_alert_activity.getBanner_url() != null) {
                                                config.setIndex_alert_activity(arabic_index_alert_activity);
                                            } else {
                                                config.setIndex_alert_activity(resultInfo.getIndex_alert_activity());
                                            }
                                        }
                                        setConfig(config);
                                        // images is cleared before refilling, so repeated loads
                                        // such as each pull-to-refresh do not append duplicate
                                        // URLs to the banner.
                                        images.clear();
                                        if (bannerlist != null) {
                                            for (int i = 0; i < bannerlist.size(); i++) {
                                                images.add(bannerlist.get(i).getBanner_url());
                                            }
                                            mHead.banner.setImageLoader(new GlideImageLoader());//设置图片加载器
                                            mHead.banner.setImages(images);
                                            mHead.banner.start();
                                        }

                                        // Posted after config is updated, so subscribers read the
                                        // new activity lists.
                                        EventUtil.post(new RefreshActiveEvent());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // A failed or empty activity reply only shows a toast and
                                    // leaves the current banner as it is.
                                    showToast(getString(R.string.main_ifal_get_welfare_list));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception error) {
                closeLoadingDialog();
                if (requestCode == INT_ROOM_LIST) {
                    endRefresh();
                }
                showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
            }
        };
    }

    @Override
    public void initValue() {
        // Only the room list is requested here; banners were already handled in initView.
        getRoomList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets rvList and srlRefreshLayout to null, and unregistering stops the bus
        // handlers below from acting on a view that is gone.
        ButterKnife.unbind(this);
        EventUtil.unregister(this);
    }

    private void initPullRefreshLayout() {
        srlRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        // With this off, the list stays in place while the refresh header is pulled.
        srlRefreshLayout.setEnableHeaderTranslationContent(false);
        //刷新
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Both the room list and the activity list are requested, but only the room list
                // reply ends the refresh animation.
                getRoomList();
                //下拉刷新的时候重新请求活动接口
                GetActiveList();
                goPoint("home_refresh");
            }
        });
    }

    /**
     * srlRefreshLayout is null once the view is unbound, so a reply arriving after onDestroyView
     * does nothing here.
     */
    private void endRefresh() {
        try {
            if (srlRefreshLayout != null) {
                srlRefreshLayout.finishRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void GetActiveList() {
        // Requests banners and activity lists for the current user; the reply goes to the
        // URL_GET_ACTIVE handler.
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_ACTIVE_LIST, params, URL_GET_ACTIVE);
    }

    /**
     * 获取房间列表
     */
    private void getRoomList() {
        // Asks for the "all" tab with sub_type all. The popular, xinde and recommend lists come
        // back in one reply, handled under INT_ROOM_LIST.
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());

        //用于查询哪一个tab的数据类型
        //param　1
        params.put("type", "all");
        //param　2
        params.put("sub_type", "all");

        params.put("need_game", "1");
        startHttp("POST", InterfaceAddress.URL_ALL_ROOM_LIST, params, INT_ROOM_LIST);

    }

    public class HeadViewHolder {
        @Bind(R.id.ll_popular_more)
        LinearLayout llPopularMore;
        @Bind(R.id.rv_popular)
        RecyclerView rvPopular;
        @Bind(R.id.ll_new_more)
        LinearLayout llNewMore;
        @Bind(R.id.rv_new)
        RecyclerView rvNew;
        //红人排行
        @Bind(R.id.rl_rank_rq)
        RelativeLayout rlRankRq;

        //官方活动
        @Bind(R.id.banner)
        Banner banner;

        @Bind(R.id.tv_popular_more)
        ImageView tvPopularMore;
        @Bind(R.id.tv_new_more)
        ImageView tvNewMore;
        @Bind(R.id.tv_recommend)
        TextView tvRecommend;

        /**
         * game
         */
        @Bind(R.id.rl_rank_game)
        RelativeLayout rlRankGame;

        @Bind(R.id.iv_rank_rq)
        ImageView ivRankRq;
        /**
         * soulPartner
         */
        @Bind(R.id.rl_rank_cp)
        RelativeLayout rlRankCp;
        @Bind(R.id.iv_rank_cp)
        ImageView ivRankCp;
        /**
         * 用户关系
         */
        @Bind(R.id.rl_rank_gx)
        RelativeLayout rlRankGx;
        @Bind(R.id.iv_rank_gx)
        ImageView ivRankGx;

        public HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void sendCreateRoomMsg(RoomModel roomModel) {
        // The flag is cleared before posting, so a second create reply after one
        // ReadyCreateRoomEvent does not post EventCreateRoom again.
        if (mSendCreateRoomMsg) {
            mSendCreateRoomMsg = false;
            EventBus.getDefault().post(new EventCreateRoom(roomModel));
        }
    }

    /**
     * 检查当前收款方式的收款类型
     */
    private void CheckDintingIcomeType() {
        // Its reply is parsed as ApiStringResponse, but the success callback has no case for it
        // and only closes the loading dialog.
        showLoadingDialog();
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mContext.getUser_2().getWowo_id());
        startHttp("POST", InterfaceAddress.CHECK_DINTING_INCOME_TYPE, params, CHECK_DINTING_INCOME_TYPE);
    }

    /**
     * 创建房间
     */
    private void StartPlay() {
        // Creates a room with only its type, using the user's wowo_id as room_id; the reply goes
        // to the URL_CREATE_ROOM_REQUEST handler.
        showLoadingDialog(false);
        HashMap<String, String> params = getBaseParams();
        params.put("room_id", mContext.getSafeUser().getWowo_id());
        params.put("room_type", "" + createRoomType);
        startHttp("POST", InterfaceAddress.URL_CREATE_ROOM, params, URL_CREATE_ROOM_REQUEST);
    }

    /**
     * 检查是否可以创建房间
     * @param room_type
     */
    private void CheckCreateRoom(int room_type) {
        // The country is sent with the room type; the reply under URL_CHECK_CREATE_REQUEST opens
        // either the create form or StartPlay.
        showLoadingDialog(false);
        HashMap<String, String> params = getBaseParams();
        params.put("room_id", mContext.getSafeUser().getWowo_id());
        params.put("room_type", "" + room_type);
        params.put("country", mContext.getSafeUser().getCountry());
        startHttp("POST", InterfaceAddress.URL_CHECK_CREATE_ROOM, params, URL_CHECK_CREATE_REQUEST);
    }

    /**
     * 检查用户是否可以进入房间
     */
    private void CheckCanJoinRoom(String room_id) {
        // Closing first keeps a single loading dialog when this is called from within the
        // room-info reply or the password dialog.
        closeLoadingDialog();
        showLoadingDialog(false);
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        params.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.URL_CHECK_USER_CAN_JOIN, params, URL_CAN_JOIN_REQUEST);
    }

    /**
     * ThreadMode.MAIN delivers these events on the main thread, so the handlers can touch views
     * and start requests directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoGetActiveListEvent(GoGetActiveListEvent event) {
        GetActiveList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowDintingListEvent(ShowDintingListEvent event) {
        CheckDintingIcomeType();
    }

    /**
     * 创建房间，有封面图时上传图片
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CreateRoomEvent(CreateRoomEvent event) {
        // Sends the form values as a create request; with a cover image path, the same fields go
        // out as an upload with the file. Both replies use URL_CREATE_ROOM_REQUEST.
        showLoadingDialog(false);
        HashMap<String, String> params = getBaseParams();
        params.put("room_type", "" + event.getRoom_type());
        params.put("room_id", mContext.getSafeUser().getWowo_id());
        params.put("room_name", event.getRoomname());
        params.put("room_info", event.getRoomnotice());
        params.put("room_theme", event.getRoomtheme());
        String room_fm_path = event.getRoom_fm_path();
        if (StringUtils.isEmpty(room_fm_path)) {
            startHttp("POST", InterfaceAddress.URL_CREATE_ROOM, params, URL_CREATE_ROOM_REQUEST);
        } else {
            startUploadPic(InterfaceAddress.URL_CREATE_ROOM, params, new File(room_fm_path), URL_CREATE_ROOM_REQUEST);
        }

    }

    /**
     * 老房间退出后：没有新房间id就检查创建房间，否则获取新房间信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RoomExitOverEvent(RoomExitOverEvent event) {
        String old_roomid = event.getOld_roomid();
        String is_new_roomid = event.getIs_new_roomid();
        LogUtil.e("test_exit", "old_roomid===" + old_roomid);
        LogUtil.e("test_exit", "is_new_roomid===" + is_new_roomid);
        // Both branches post DissmissSmallRoom with the old room id before sending their own
        // request.
        if (StringUtils.isEmpty(is_new_roomid)) {
            showLoadingDialog(false);
            EventUtil.post(new DissmissSmallRoom(old_roomid));
            CheckCreateRoom(createRoomType);
        } else {
            showLoadingDialog(false);
            EventUtil.post(new DissmissSmallRoom(old_roomid));
            HashMap<String, String> params = getBaseParams();
            params.put("room_id", is_new_roomid);
            params.put("wowo_id", mContext.getSafeUser().getWowo_id());
            startHttp("POST", InterfaceAddress.URL_GET_ROOM_INFO, params, URL_GET_ROOMINFO_REQUEST);
            // Clearing the flag lets ReadyJoinRoomEvent show the exit dialog again for a later
            // join.
            isShowDilog = false;
        }
    }

    /**
     * 准备创建房间：没有老房间就检查是否可以创建，
     * 有别人的老房间就提示先退出，老房间是自己的就直接显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReadyCreateRoomEvent(ReadyCreateRoomEvent event) {
        // The context, the send flag and the room type are stored first because the create replies
        // and dialogs read them later.
        ReadyCreateRoomContext = event.getContext();
        mSendCreateRoomMsg = event.getSendMsg();
        createRoomType = event.getRoomType();
        //先检查是否有老的房间存在
        String s = "" + SharedPreferencesUtils.getParam(mContext, "ROOM_INFO", "");
        // ROOM_INFO in shared preferences holds the current room as JSON; an empty value sends the
        // flow straight to the server check.
        if (StringUtils.isEmpty(s)) {
            CheckCreateRoom(createRoomType);
        } else {
            RoomModel OldRoomModel = (RoomModel) BaseJson.parserObject(RoomModel.class, s);

            if (!OldRoomModel.getRoom_id().equals(mContext.getSafeUser().getWowo_id())) {
                // OK posts CloseRoomAndNewRoomEvent with the old room id and an empty new room id,
                // so no new room is entered; cancel leaves everything as it was.
                new HOkAndCancelDialog(ReadyCreateRoomContext, getString(R.string.main_join_exit_room), new DialogOKCallBack() {
                    @Override
                    public void onClickOK() {
                        EventUtil.post(
                                new CloseRoomAndNewRoomEvent(OldRoomModel.getRoom_id(), ""));

                    }

                    @Override
                    public void onClickCancel() {
                    }
                }).show();
            } else {
                ((HMainActivity) mContext).showRoom();
                // Returning to the user's own room still posts EventCreateRoom when the event
                // asked for it.
                sendCreateRoomMsg(OldRoomModel);
            }

        }
    }

    /**
     * 主页面刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainPageRefresh(MainPageRefresh event) {
        // Reloads the banner and activity lists whenever the main page asks for a refresh.
        GetActiveList();
    }

    /**
     * 主页面跳转网页游戏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpGameEvent(JumpGameEvent event) {
        if (event != null) {
            try {
                //关闭原本的声网，进入网页游戏模式
                isShowDilog = false;
                // isShowDilog is cleared just before, so a later join can show the exit dialog
                // again.
                EventUtil.post(new CloseOldVoiceEvent());
                //直接打开
                Intent intent = new Intent(mContext, HToWebActivity.class);
                intent.putExtra("url", event.getH5_room_url());
                intent.putExtra("need_title", false);
                intent.putExtra("action", "game");
                launchActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 点击进入房间：首先判断是否有老房间，然后弹窗判断，房间类型：
     * 然后进入房间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReadyJoinRoomEvent(ReadyJoinRoomEvent event) {
        // Stores the requesting activity so the exit and password dialogs can attach to it.
        LogUtil.rd("all--3");
        ReadyJoinRoomContext = event.getContext();
        //先检查是否有老的房间存在
        String s = SharedPreferencesUtils.getParam(mContext, "ROOM_INFO", "").toString();
        //如果有老房间
        if (!StringUtils.isEmpty(s)) {
            LogUtil.rd("all--4");
            // Both JSON strings are parsed only to compare room ids; the new room may hold nothing
            // but an id, as the banner link builds it.
            RoomModel OldRoomModel = (RoomModel) BaseJson.parserObject(RoomModel.class, s);

            RoomModel NewRoomModel = (RoomModel) BaseJson.parserObject(RoomModel.class, event.getRoom_json());

            if (!OldRoomModel.getRoom_id().equals(NewRoomModel.getRoom_id())) {
                //如果房间id不同，就提示退出老房间
                if (!isShowDilog) {
                    new HOkAndCancelDialog(ReadyJoinRoomContext, getStrRes(R.string.main_join_exit_room), new DialogOKCallBack() {
                        @Override
                        public void onClickOK() {
                            LogUtil.e("test_exit", "点击对话框确认：：：OldRoomModel.getRoom_id()===" + OldRoomModel.getRoom_id());
                            LogUtil.e("test_exit", "点击对话框确认：：：NewRoomModel.getRoom_id()===" + NewRoomModel.getRoom_id());
                            //游戏类型的房间直接打开网页，否则走普通流程
                            if (NewRoomModel.getTarget_type() == 2) {
                                // A target_type of 2 marks a web game room: after
                                // CloseOldVoiceEvent its target_url opens in HToWebActivity with
                                // action game, skipping the room close. An empty url does nothing.
                                if (!StringUtils.isEmpty(NewRoomModel.getTarget_url())) {
                                    SharedPreferencesUtils.setParam(mContext, "OPEN_GAME_INFO", "");
                                    isShowDilog = false;
                                    EventUtil.post(new CloseOldVoiceEvent());
                                    Intent intent = new Intent(mContext, HToWebActivity.class);
                                    intent.putExtra("url", NewRoomModel.getTarget_url());
                                    intent.putExtra("need_title", false);
                                    intent.putExtra("action", "game");
                                    launchActivity(intent);
                                }
                            } else {
                                EventUtil.post(
                                        new CloseRoomAndNewRoomEvent(OldRoomModel.getRoom_id(), NewRoomModel.getRoom_id()));
                            }
                        }

                        @Override
                        public void onClickCancel() {
                            isShowDilog = false;
                        }
                    }).show();
                    isShowDilog = true;
                }

            } else {
                ((HMainActivity) mContext).showRoom();
            }
        } else {
            LogUtil.e("test_roo", "没有老房间，直接启动接口，进入新房间");
            // Without a stored room, a game room opens its page directly, with no
            // CloseOldVoiceEvent. Any other room fetches its info, and the join continues in the
            // URL_GET_ROOMINFO_REQUEST handler.
            RoomModel roomModel = (RoomModel) BaseJson.parserObject(RoomModel.class, event.getRoom_json());
            if (roomModel.getTarget_type() == 2) {
                if (!StringUtils.isEmpty(roomModel.getTarget_url())) {
                    SharedPreferencesUtils.setParam(mContext, "OPEN_GAME_INFO", "");
                    Intent intent = new Intent(mContext, HToWebActivity.class);
                    intent.putExtra("url", roomModel.getTarget_url());
                    intent.putExtra("need_title", false);
                    intent.putExtra("action", "game");
                    launchActivity(intent);
                }
            } else {
                showLoadingDialog(false);
                HashMap<String, String> params = getBaseParams();
                params.put("room_id", roomModel.getRoom_id());
                params.put("wowo_id", mContext.getSafeUser().getWowo_id());
                startHttp("POST", InterfaceAddress.URL_GET_ROOM_INFO, params, URL_GET_ROOMINFO_REQUEST);
            }
        }

    }

    /**
     * Subscribed but empty, so this event has no effect in this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NoticeWowoFragmentChangePageEvent(NoticeWowoFragmentChangePageEvent event) {

    }

    /**
     * Banner image loader that loads nothing once the host activity is destroyed, and otherwise
     * draws each image through loadRoundImage.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (!BaseActivity.isDestroy(mContext)) {
                // The corner radius is 8dp in pixels; at density 3, dp2px(8) gives 24.
                loadRoundImage(path.toString(), imageView, SizeUtils.dp2px(8));
            }
        }
    }

}
