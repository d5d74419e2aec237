/*
 * Shows one user's profile page, either the signed-in user's own or another user's, chosen by the
 * "wowoid" intent extra. Each onStart sends several POST requests tagged with request codes.
 * mCallback parses each reply into a type chosen by its code, then applies it to the views and to
 * the shared fields thisUserInfo, isFriend, isAttent and isOpenSpace. Click handlers read those
 * fields when tapped, so follow, block, chat and gift actions act on the latest home response.
 * EventBus subscribers, registered in initView and unregistered in onDestroy, let fragments and
 * dialogs trigger photo picking, reloads and gift sending. Once the profile is known, a NetEase IM
 * session is built so friend-request messages can be sent.
 */
package com.lorrotro.sweetchat.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.callback.GoldDialogCallBack;
import com.lorrotro.sweetchat.callback.OnSheetItemCancelCallBack;
import com.lorrotro.sweetchat.callback.UserPhotoCallBack;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.ChangeUserPageEvent;
import com.lorrotro.sweetchat.event.GiftSendDialogEvent;
import com.lorrotro.sweetchat.event.LookPhotoNewEvent;
import com.lorrotro.sweetchat.event.RefreshDataEvent;
import com.lorrotro.sweetchat.event.RefreshPhotoWallEvent;
import com.lorrotro.sweetchat.event.UpdatePhotoEvent;
import com.lorrotro.sweetchat.event.UserSendGiftEvent;
import com.lorrotro.sweetchat.event.UserelationEvent;
import com.lorrotro.sweetchat.event.chatroom.AttentRoomEvent_Userpage;
import com.lorrotro.sweetchat.event.chatroom.ChatRoomIsCloseEvent;
import com.lorrotro.sweetchat.friend.entity.FriendItemModel;
import com.lorrotro.sweetchat.friend.views.ScaleTransitionPagerTitleView;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.CheckShowModel;
import com.lorrotro.sweetchat.model.MedalInfoModel;
import com.lorrotro.sweetchat.model.PhotoModel;
import com.lorrotro.sweetchat.model.UserRankInfoModel;
import com.lorrotro.sweetchat.model.chatroom.SendGfitModel;
import com.lorrotro.sweetchat.model.tab_mine.GetBigGiftModel;
import com.lorrotro.sweetchat.model.tab_mine.GiftRecordModel;
import com.lorrotro.sweetchat.model.tab_mine.XunzhangModel;
import com.lorrotro.sweetchat.model.user.UserElationModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.custom_msg.AddFriendAttachment;
import com.lorrotro.sweetchat.msg.dialog.HApplyFriendDialog;
import com.lorrotro.sweetchat.msg.handler.ChatMsgHandler;
import com.lorrotro.sweetchat.msg.inter.AddFriendCallBack;
import com.lorrotro.sweetchat.msg.manager.YxSendMsgManager;
import com.lorrotro.sweetchat.msg.module.ChatSession;
import com.lorrotro.sweetchat.msg.module.EventRefreshFriendList;
import com.lorrotro.sweetchat.msg.module.FriendGroup;
import com.lorrotro.sweetchat.msg.module.GLImage;
import com.lorrotro.sweetchat.msg.nim.NimUserHandler;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.activity.HKuoTaActivity;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.activity.HNestActivity;
import com.lorrotro.sweetchat.ui.activity.chatroom.HJuBaoActivity;
import com.lorrotro.sweetchat.ui.adapter.MedalUserInfoAdapter;
import com.lorrotro.sweetchat.ui.adapter.UserGradeAdapter;
import com.lorrotro.sweetchat.ui.adapter.UserHeadAdapter;
import com.lorrotro.sweetchat.ui.adapter.UserPhotoAdapter;
import com.lorrotro.sweetchat.ui.adapter.chatroom.GuardDialogAdapter;
import com.lorrotro.sweetchat.ui.dialog.HBottomDialog;
import com.lorrotro.sweetchat.ui.dialog.HGiftDialog;
import com.lorrotro.sweetchat.ui.dialog.HGoldTwoDialog;
import com.lorrotro.sweetchat.ui.dialog.HInfokDialog;
import com.lorrotro.sweetchat.ui.dialog.HOkAndCancelDialog;
import com.lorrotro.sweetchat.ui.dialog.HeadBigDialog;
import com.lorrotro.sweetchat.ui.fragment.HUserDynamicFragment;
import com.lorrotro.sweetchat.ui.fragment.HUserInfoFragment;
import com.lorrotro.sweetchat.ui.fragment.HUserelationFragment;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.MyCommonUtil;
import com.lorrotro.sweetchat.utils.UmengEventUtils;
import com.lorrotro.sweetchat.utils.UtilsHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.IOException;
import java.net.URL;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

public class HUserPageActivity extends BaseActivity {

    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.rl_head)
    RelativeLayout rlHead;
    @Bind(R.id.iv_addfriend)
    TextView ivAddfriend;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.rv_level)
    RecyclerView rvLevel;
    @Bind(R.id.tv_id)
    TextView tvId;
    @Bind(R.id.iv_online)
    LinearLayout ivOnline;
    @Bind(R.id.ll_city)
    LinearLayout llCity;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.v_city)
    View vCity;
    @Bind(R.id.ll_gift)
    LinearLayout llGift;
    @Bind(R.id.ll_attent)
    LinearLayout llAttent;
    @Bind(R.id.ll_fan)
    LinearLayout llFan;
    @Bind(R.id.ll_visit)
    LinearLayout llVisit;
    @Bind(R.id.rv_grade)
    RecyclerView rvGrade;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.sv_zyp)
    SVGAImageView svZyp;
    @Bind(R.id.vp_title_head)
    ViewPager vpTitleHead;
    @Bind(R.id.rv_photo)
    RecyclerView rvPhoto;
    @Bind(R.id.al_top)
    AppBarLayout alTop;
    @Bind(R.id.tv_gift_num)
    TextView tvGiftNum;
    @Bind(R.id.tv_attent_num)
    TextView tvAttentNum;
    @Bind(R.id.tv_fan_num)
    TextView tvFanNum;
    @Bind(R.id.tv_visit_num)
    TextView tvVisitNum;
    @Bind(R.id.iv_edit)
    ImageView ivEdit;
    @Bind(R.id.iv_bigCircle)
    ImageView ivBigCircle;
    @Bind(R.id.tv_tab)
    TextView tvTab;
    @Bind(R.id.tv_otherTab)
    TextView tvOtherTab;
    @Bind(R.id.rl_otherhead)
    RelativeLayout rlOtherHead;
    @Bind(R.id.iv_otherIcon)
    ImageView ivOtherIcon;
    @Bind(R.id.tv_nest)
    TextView tvNest;
    @Bind(R.id.ll_otheruser)
    LinearLayout llOtheruser;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.iv_sendGift)
    TextView ivSendGift;
    @Bind(R.id.iv_gochat)
    TextView ivGochat;
    @Bind(R.id.cl_scroll)
    CoordinatorLayout clScroll;
    @Bind(R.id.v_top)
    View vTop;
    @Bind(R.id.v_titleBar)
    View vTitleBar;
    @Bind(R.id.rl_more)
    RelativeLayout rlMore;
    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.rl_attent)
    RelativeLayout rlAttent;
    @Bind(R.id.iv_attent)
    ImageView ivAttent;
    @Bind(R.id.iv_sex)
    ImageView ivSex;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.ll_id)
    LinearLayout llId;
    @Bind(R.id.ll_name)
    LinearLayout llName;
    @Bind(R.id.srl_refreshLayout)
    SmartRefreshLayout srlRefreshLayout;
    @Bind(R.id.rl_user_base_info)
    RelativeLayout rlUserBaseInfo;
    @Bind(R.id.tv_sign)
    TextView tvSign;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.iv_expandHim)
    ImageView ivExpandHim;

    /**
     * Filled by getTitleView as the navigator creates each tab title. changeTitle walks this list
     * to bold the selected tab, so its order must match the tab index order.
     */
    private List<ColorTransitionPagerTitleView> mColorTransitionPagerTitleViewList;//顶部选项卡

    /**
     * Replaced by a new parser on every ShowSvZYP call; the field only keeps the latest one.
     */
    private SVGAParser parser_zyp;

    private HUserInfoFragment userInfoFragment;//用户资料
    private HUserelationFragment userelationFragment;//用户关系
    private HUserDynamicFragment userDynamicFragment;//用户动态
    /**
     * The profiled user's id from the intent. It is compared with getSafeUser().getWowo_id() to
     * choose own-page or other-user behaviour, and most requests and list screens receive it.
     */
    private String wowo_id;
    /**
     * Null until a home (or URL_GET_USER_ID) response succeeds, then replaced on every later home
     * response. Listeners created earlier read this field at click time, so they always see the
     * newest profile.
     */
    private UserModel thisUserInfo;
    /**
     * Set from the home response's isFriend flag and from the friend-group response. It gates the
     * chat button when the target only accepts friends, and decides whether the bottom sheet
     * offers delete-friend.
     */
    boolean isFriend = false;
    /**
     * Mirrors the follow state shown by ivAttent's selected state. The rlAttent listener reads it
     * to choose between the follow and unfollow requests, and follow/unfollow successes flip it.
     */
    boolean isAttent = false;

    private UserHeadAdapter headAdapter;
    private UserGradeAdapter gradeAdapter;
    private UserPhotoAdapter photoAdapter;

    /**
     * Request codes pair each startHttp call with its parse type in onParseCallback and its branch
     * in onSuccessCallback. They must stay distinct, because both callbacks switch on them and a
     * repeated case label will not compile. 899998 is used inline for the gift-button check.
     */
    private static final int REQUEST_ADD_FRIEND = 100022;
    private static final int URL_REPORT_VISIT_REQUEST = 10000033;
    private static final int URL_GET_USER_ID = 100001;
    private static final int URL_GET_USER_ELATION_REQUEST = 100002; // 获取用户关系信息 已使用
    private static final int URL_GET_USER_ELATION_BLACK_REQUEST = 100003; // 获取用户关系信息 已使用
    private static final int URL_GET_GIFT_RECORD = 100008;
    private static final int URL_SENT_GIFT = 700012;// 赠送礼物
    private static final int URL_GET_BIG_GIFT = 100009;
    private static final int URL_SET_USER_ELATION_REQUEST = 20005; // 设置用户关系
    private static final int URL_SET_USER_ELATION_BLACK_REQUEST = 20006; // 设置用户为黑名单 已使用
    private static final int URL_SET_USER_ELATION_ATTENT_REQUEST = 100010; // 设置用户关注 已使用
    private static final int URL_SET_USER_ELATION_NO_ATTENT_REQUEST = 100020; // 取消用户关注 已使用
    private static final int URL_SET_USER_ELATION_DELETE_FRIEND_REQUEST = 100032; // 删除用户
    private static final int URL_GET_USER_HOME = 700001;//首页接口
    private static final int REQUEST_UPLOAD_ICON_CODE = 1002;

    private static final int GET_PHOTO_REQUEST = 10000888; // 获取照片列表
    private static final int DELETE_PHOTO_REQUEST = 10000889; // 删除照片列表
    private static final int URL_GET_XUNZHANG_REQUEST = 968766451; // 获取勋章列表
    private static final int GET_DONGTAI_REQUEST = 30089112; // 获取动态
    private static final int GET_DONGTAI_REQUEST_ADD = 30089113;
    private static final int GET_DONGTAI_REQUEST_REFRESH = 30089114;
    private static final int DELETE_DONGTAI_REQUEST = 10000869;
    private static final int URL_GET_USER_ELATION_REQUEST_FRIEND = 100021; //获取用户和好友关系 已使用
    private static final int INT_PHOTO_WALL = 700308;//照片墙
    private static final int INT_PHOTO_SHARE = 700312;//照片墙分享

    /**
     * Built either directly in createChatSession or later in the server fetch callback; null until
     * then. The add-friend click does nothing while it is null.
     */
    private ChatSession mChatSession;
    /**
     * Always created together with mChatSession, so a non-null session means sendAddFriendMessage
     * has a handler to use.
     */
    private ChatMsgHandler mChatHandler; // 消息处理类

    /**
     * True only when the home response's is_open_space is "1". It decides tvNest's visibility on
     * other users' pages and whether tapping it opens HNestActivity.
     */
    private boolean isOpenSpace;

    /**
     * Defaults to 0 when the extra is absent. When it is non-zero, the chat button finishes this
     * screen instead of opening a new chat.
     */
    private int mFromChatUi;//表明是否是从ChatActivity跳转过来的  0 不是  1 是
    /**
     * Counts photo uploads that succeeded during this visit. The back button uses it to offer
     * sharing the newest iconNum photos.
     */
    private int iconNum;//本次上传照片数量

    /**
     * If the intent is null, wowo_id stays null and mFromChatUi stays 0. Later comparisons on
     * wowo_id then throw inside their try blocks.
     */
    @Override
    public void initParam() {
        Intent it = getIntent();
        if (it != null) {
            wowo_id = it.getStringExtra("wowoid");
            mFromChatUi = it.getIntExtra("fromChat", 0);
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_user_page);
        ButterKnife.bind(this);
        // The window is set not to fit system windows, so content draws under the status bar.
        // vTitleBar is sized to the real status bar height, and the title row's minimum height
        // becomes 48dp plus that height to keep the title below it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(mContext));
        vTitleBar.setLayoutParams(params);
        llTitle.setMinimumHeight(SizeUtils.dp2px(48) + ImmersionBar.getStatusBarHeight(mContext));
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarView(vTitleBar)
                .init();
        // Must happen before any event is posted to this screen. onDestroy unregisters, so no
        // events reach a destroyed activity.
        EventUtil.register(this);
        // Sent before the profile requests so the send-gift button's visibility is settled early,
        // independent of the profile data.
        isGift();
    }

    /**
     * 是否显示赠送礼物按钮
     */
    private void isGift() {
        // Sends the signed-in user's user_id with type "infoGift". The 899998 branch shows
        // ivSendGift only when the result's show value is "1". If getUser_2() returns null,
        // user_id is left out of the request.
        HashMap<String, String> map = getBaseParams();
        UserModel safeUser = getUser_2();
        if (safeUser != null)
            map.put("user_id", safeUser.getUser_id());
        map.put("type", "infoGift");
        startHttp("POST", InterfaceAddress.S_CHECK_SHOW, map, 899998);
    }

    /**
     * Passing true sets the app bar offset to 0, fully expanded. Passing false moves it up by
     * 312dp minus the status bar height; for example 936px minus 72px gives -864 on a density-3
     * screen. Nothing happens if the app bar's behavior is not an AppBarLayout.Behavior.
     */
    public void scrollToTop(boolean isTOP) {
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) alTop.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarlayoutCollectionBehavior = (AppBarLayout.Behavior) behavior;
            if (isTOP) {
                appBarlayoutCollectionBehavior.setTopAndBottomOffset(0);
            } else {
                appBarlayoutCollectionBehavior.setTopAndBottomOffset(-(SizeUtils.dp2px(312) - ImmersionBar.getStatusBarHeight(mContext)));
                // Paints both title bars 127-alpha black, the value the offset listener reaches at
                // full collapse (255 × 0.5 = 127.5, cast to 127). finishRefresh then stops any
                // running pull-to-refresh spinner.
                vTitleBar.setBackgroundColor(Color.argb(127, 0, 0, 0));
                rlTitle.setBackgroundColor(Color.argb(127, 0, 0, 0));
                srlRefreshLayout.finishRefresh();
            }
        }
    }

    /*************
     * 生命周期开始 *
     *************/
    @Override
    protected void onStart() {
        super.onStart();
        // Reloads everything each time the activity becomes visible, for example after returning
        // from the edit screen or the photo viewer, so the header reflects changes made there.
        GetData();
    }

    /**
     * Requests are sent one after another without waiting. Replies can arrive in any order and are
     * matched only by request code, so no branch may rely on another reply having arrived first.
     */
    private void GetData() {
        getUserHome();//用户信息
        photoWall();// 获取照片列表
        GetGiftRecord();// 获取礼物列表
        GetBigGift();
        getDongTaiList();//动态列表
    }

    /**
     * Fills the header from thisUserInfo and does nothing while it is null. The whole body sits in
     * one try, so an exception at any step skips every later update and is only printed.
     */
    private void RefreshUI() {
        try {
            if (thisUserInfo != null) {
                tvNickname.setText(thisUserInfo.getNickname());
                if (thisUserInfo.getSex() == 1) {
                    ivSex.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
                } else {
                    ivSex.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
                }
                // Rebuilds the level row with a new adapter every time, using the wealth, charm
                // and online level images that are present.
                showMedalInfo(getMedalInfoList(thisUserInfo), rvLevel);
                //靓号
                try {
                    // Id label priority: good_userid first, then v_goodid, then the plain wowo_id.
                    // If either getter throws, the catch falls back to the plain id.
                    if (!StringUtils.isEmpty(thisUserInfo.getGood_userid())) {
                        tvId.setText(getStrRes(R.string.user_page_pretty) + thisUserInfo.getGood_userid());
                    } else if (!StringUtils.isEmpty(thisUserInfo.getV_goodid())) {
                        tvId.setText(getStrRes(R.string.user_page_exclusive) + thisUserInfo.getV_goodid());
                    } else {
                        tvId.setText(getStrRes(R.string.user_page_id) + thisUserInfo.getWowo_id());
                    }
                } catch (Exception e) {
                    tvId.setText(getStrRes(R.string.user_page_id) + thisUserInfo.getWowo_id());
                }
                loadCircleImage(thisUserInfo.getIcon_url(), ivIcon);
                // The click reads thisUserInfo when tapped, so the enlarged head shows whichever
                // icon the latest response supplied.
                ivIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new HeadBigDialog(mContext, thisUserInfo.getIcon_url()).show();
                    }
                });
                //tag
                if (!TextUtils.isEmpty(thisUserInfo.getRela_tag_left())) {
                    // Only exact "cp" or "CP" marks the tag selected, so "Cp" stays unselected. An
                    // empty tag hides the view.
                    tvTab.setText(thisUserInfo.getRela_tag_left());
                    tvTab.setVisibility(View.VISIBLE);
                    if ("cp".equals(thisUserInfo.getRela_tag_left())||"CP".equals(thisUserInfo.getRela_tag_left())) {
                        tvTab.setSelected(true);
                    } else {
                        tvTab.setSelected(false);
                    }
                }else {
                    tvTab.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(thisUserInfo.getRela_tag_right())) {
                    tvOtherTab.setText(thisUserInfo.getRela_tag_right());
                    tvOtherTab.setVisibility(View.VISIBLE);
                    if ("cp".equals(thisUserInfo.getRela_tag_right())||"CP".equals(thisUserInfo.getRela_tag_right())) {
                        tvOtherTab.setSelected(true);
                    } else {
                        tvOtherTab.setSelected(false);
                    }
                }else {
                    tvOtherTab.setVisibility(View.GONE);
                }
                //区分是登录用户的信息还是其他用户的
                if (thisUserInfo.getWowo_id().equals(mContext.getSafeUser().getWowo_id())) {
                    // Own page: hides the other-user action row, shows edit, and hides
                    // ivExpandHim. A null wowo_id from the profile or the safe user would throw
                    // here and end RefreshUI through the outer catch.
                    llOtheruser.setVisibility(View.GONE);
                    ivEdit.setVisibility(View.VISIBLE);
                    ivExpandHim.setVisibility(View.GONE);
                    //他人头像
                    if (!TextUtils.isEmpty(thisUserInfo.getRela_icon_url())) {
                        // With a partner icon, tapping opens that user's page, but only when
                        // rela_wowoid is non-empty. Without one, a default head is shown and
                        // tapping collapses the header through scrollToTop(false).
                        loadCircleImage(thisUserInfo.getRela_icon_url(), ivOtherIcon, R.drawable.ic_defalt_head);
                        rlOtherHead.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!TextUtils.isEmpty(thisUserInfo.getRela_wowoid())) {
                                    Intent it = new Intent(mContext, HUserPageActivity.class);
                                    it.putExtra("wowoid", thisUserInfo.getRela_wowoid());
                                    launchActivity(it);
                                }
                            }
                        });
                    } else {
                        loadCircleImage(R.drawable.ic_defalt_head, ivOtherIcon);
                        rlOtherHead.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                scrollToTop(false);
                            }
                        });
                    }
                    rlOtherHead.setVisibility(View.VISIBLE);
                    ///////////////////自己页面下标签和空间显示与否的逻辑
                    if (!TextUtils.isEmpty(thisUserInfo.getRela_tag_right())) {
                        // Own page overrides the earlier tag logic: tvOtherTab is always visible,
                        // showing the right tag or the cp_seat placeholder text.
                        tvOtherTab.setText(thisUserInfo.getRela_tag_right());
                        tvOtherTab.setVisibility(View.VISIBLE);
                    } else {
                        tvOtherTab.setText(R.string.cp_seat);
                        tvOtherTab.setVisibility(View.VISIBLE);
                    }
                    tvNest.setVisibility(View.VISIBLE);
                } else {
                    // Logged on every RefreshUI for another user's page, so a pull refresh or
                    // return to the screen logs it again.
                    UmengEventUtils.onEvent(mContext, "tj_comein_userpage");
                    llOtheruser.setVisibility(View.VISIBLE);
                    ivEdit.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(thisUserInfo.getRela_icon_url())) {
                        // Other page: the partner head appears only when a partner icon exists,
                        // and it opens that partner's page on tap.
                        loadCircleImage(thisUserInfo.getRela_icon_url(), ivOtherIcon);
                        rlOtherHead.setVisibility(View.VISIBLE);
                        rlOtherHead.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!TextUtils.isEmpty(thisUserInfo.getRela_wowoid())) {
                                    Intent it = new Intent(mContext, HUserPageActivity.class);
                                    it.putExtra("wowoid", thisUserInfo.getRela_wowoid());
                                    launchActivity(it);
                                }
                            }
                        });
                    } else {
                        rlOtherHead.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(thisUserInfo.getRela_tag_right())) {
                        tvOtherTab.setText(thisUserInfo.getRela_tag_right());
                        tvOtherTab.setVisibility(View.VISIBLE);
                    } else {
                        tvOtherTab.setVisibility(View.GONE);
                    }
                    // isOpenSpace is set by the home response before it calls RefreshUI, so this
                    // reflects the same response.
                    if (isOpenSpace) {
                        tvNest.setVisibility(View.VISIBLE);
                    } else {
                        tvNest.setVisibility(View.GONE);
                    }
                }
                //是否在线
                if (thisUserInfo.getUser_online() == 1) {
                    // Only user_online == 1 shows the online badge; any other value hides it.
                    ivOnline.setVisibility(View.VISIBLE);
                } else {
                    ivOnline.setVisibility(View.GONE);
                }
                //地址
                if (thisUserInfo.getCan_show_city() == 1 && !StringUtil.isBlank(thisUserInfo.getCountry_name())) {
                    // The city and its divider appear only when can_show_city is 1 and
                    // country_name is not blank. Otherwise both are hidden.
                    tvCity.setText(thisUserInfo.getCountry_name());
                    llCity.setVisibility(View.VISIBLE);
                    vCity.setVisibility(View.VISIBLE);
                } else {
                    llCity.setVisibility(View.GONE);
                    vCity.setVisibility(View.GONE);
                }
                //礼物数
                tvGiftNum.setText(MyCommonUtil.getDecimalNumber(thisUserInfo.getGift_num()));
                // The gift count goes through getDecimalNumber, while follow, fan and guest counts
                // are shown as plain integers.
                tvAttentNum.setText(thisUserInfo.getFollow_num() + "");
                tvFanNum.setText(thisUserInfo.getFan_num() + "");
                tvVisitNum.setText(thisUserInfo.getGuest_num() + "");
                //个性签名
                String sign = thisUserInfo.getUser_sign();
                // An empty signature leaves whatever text the view already had; it is not cleared.
                if (!StringUtils.isEmpty(sign)) {
                    tvSign.setText(sign);
                }
                //头衔
                List<UserRankInfoModel> rank_own = thisUserInfo.getRank_own();
                List<UserRankInfoModel> show_rank = new ArrayList<>();
                for (UserRankInfoModel userRankInfoModel : rank_own) {
                    String rank_own_type = userRankInfoModel.getRank_own_num();
                    if (!StringUtils.isEmpty(rank_own_type) && !"0".equals(rank_own_type))
                        show_rank.add(userRankInfoModel);
                }
                if (show_rank.size() > 0) {
                    gradeAdapter.setNewData(show_rank);
                    rvGrade.setVisibility(View.VISIBLE);
                } else {
                    rvGrade.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The view field is set to null after its animation is cleared. Unbinding and
            // unregistering follow so no late event or binding touches this instance.
            if (svZyp != null) {
                svZyp.clearAnimation();
                svZyp = null;
            }
            ButterKnife.unbind(this);
            EventUtil.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps only baseColor's alpha, scales it, and returns black with that alpha; baseColor's RGB
     * is discarded. For example, an opaque base with alpha 0.25 gives argb(63, 0, 0, 0).
     */
    public int changeAlpha(int baseColor, float alpha) {
        return Color.argb((int) (Color.alpha(baseColor) * alpha), 0, 0, 0);
    }

    @Override
    public void initListener() {
        //滑动状态监听
        alTop.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Fades both title bars as the header collapses. The factor is half the scrolled
            // distance over the total scroll range, so it runs from 0 when expanded to 0.5 when
            // fully collapsed.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                try {
                    // With a 600px range and an offset of -300, the factor is 150/600 = 0.25, so
                    // the bars get alpha 63 from an opaque base color.
                    vTitleBar.setBackgroundColor(changeAlpha(getResources().getColor(R.color.black), Math.abs(verticalOffset * 0.5f) / appBarLayout.getTotalScrollRange()));
                    rlTitle.setBackgroundColor(changeAlpha(getResources().getColor(R.color.black), Math.abs(verticalOffset * 0.5f) / appBarLayout.getTotalScrollRange()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ivGochat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // When the page was opened from a chat, finishing returns to that chat instead
                    // of opening another.
                    if (mFromChatUi == 0) {
                        // A target with no_stranger_msg == 1 accepts chats only from friends, so
                        // non-friends get a toast. Otherwise the chat starts with the target's
                        // yunxin account id.
                        if (thisUserInfo != null && thisUserInfo.getNo_stranger_msg() == 1) {
                            if (isFriend) {
                                try {
                                    YxSendMsgManager.getInstance().startSendMsg(mContext, thisUserInfo.getYunxin_accid());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showToast(getStrRes(R.string.user_page_im_error));
                                }
                            } else {
                                showToast(getStrRes(R.string.user_page_error_add_friend));
                            }
                        } else {
                            try {
                                YxSendMsgManager.getInstance().startSendMsg(mContext, thisUserInfo.getYunxin_accid());
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast(getStrRes(R.string.user_page_im_error));
                            }
                        }
                    } else {
                        mContext.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchActivity(HSetUserActivity.class);
                goPoint("own_click_more_edit");
            }
        });
        //返回退出
        rlBack.setOnClickListener(new View.OnClickListener() {
            // The share prompt appears only if photos were uploaded during this visit and the wall
            // holds more photos than were uploaded. For example, 2 new photos out of 2 total skip
            // the prompt and just finish.
            @Override
            public void onClick(View view) {
                try {
                    if (iconNum > 0 && headAdapter != null && headAdapter.getPhotoModels() != null && iconNum < headAdapter.getCount()) {
                        HGoldTwoDialog dialogs = new HGoldTwoDialog(mContext);
                        dialogs.setInfo(getString(R.string.user_set_gift_wall));
                        dialogs.setStrOk(getString(R.string.plate_yes));
                        dialogs.setStrCancel(getString(R.string.plate_no));
                        dialogs.setCallBack(new GoldDialogCallBack() {
                            @Override
                            public void goldOk() {
                                try {
                                    List<PhotoModel> photoModels = headAdapter.getPhotoModels();
                                    JSONArray array = new JSONArray();
                                    // Walks from the last photo backwards over iconNum entries,
                                    // the most recent uploads. For example, with 5 photos and
                                    // iconNum 2 it takes indices 4 then 3. Each becomes an {"img":
                                    // ...} object.
                                    for (int i = photoModels.size() - 1; i > photoModels.size() - 1 - iconNum; i--) {
                                        PhotoModel model = photoModels.get(i);
                                        JSONObject photo = new JSONObject();
                                        photo.put("img", model.getImg());
                                        array.put(photo);
                                    }
                                    // The JSON array is URL-encoded before sending. The
                                    // INT_PHOTO_SHARE reply finishes the screen whether it
                                    // succeeds or fails.
                                    shareWall(EncodeUtils.urlEncode(array.toString()));//分享照片墙
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    finish();
                                }
                            }

                            @Override
                            public void goldCancel() {
                                finish();
                            }
                        });
                        dialogs.show();
                    } else {
                        goPoint(" own_click_head_back");
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            }
        });
        //赠送礼物
        ivSendGift.setOnClickListener(new View.OnClickListener() {
            // Sending to oneself is refused with a toast. Otherwise the gift dialog opens with
            // mode 1, and giftSendDialogEvent acts only on events whose open type is 1.
            @Override
            public void onClick(View view) {
                try {
                    if (thisUserInfo != null && thisUserInfo.getWowo_id().equals(mContext.getSafeUser().getWowo_id())) {
                        showToast(getStrRes(R.string.bukejizijisongliwu));
                    } else {
                        try {
                            new HGiftDialog(mContext, thisUserInfo, 1).show(mContext.getSupportFragmentManager(), "giftSendDialog");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }

            }
        });
        //进入小窝
        tvNest.setOnClickListener(new View.OnClickListener() {
            // Needs both a loaded profile and isOpenSpace; until the home response arrives, the
            // tap only shows the "no nest" toast.
            @Override
            public void onClick(View view) {
                if (thisUserInfo != null && isOpenSpace) {
                    try {
                        Intent it = new Intent(HUserPageActivity.this, HNestActivity.class);
                        it.putExtra("wowo_id", thisUserInfo.getWowo_id());
                        launchActivity(it);
                        goPoint("own_cp");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast(getString(R.string.cp_you_no));
                }
            }
        });
        // The gift, follow, fan and visitor list screens all receive the profiled wowo_id, not the
        // signed-in user's id.
        llGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(mContext, HGiftRecordActivity.class);
                it.putExtra("wowo_id", wowo_id);
                launchActivity(it);
            }
        });
        //关注
        llAttent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(mContext, HFollowListActivity.class);
                it.putExtra("wowo_id", wowo_id);
                launchActivity(it);
            }
        });
        //粉丝
        llFan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(mContext, HFollowerListActivity.class);
                it.putExtra("wowo_id", wowo_id);
                launchActivity(it);
            }
        });
        //来访
        llVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(mContext, HVistListActivity.class);
                it.putExtra("wowo_id", wowo_id);
                launchActivity(it);
            }
        });
    }

    /**
     * Sets up the big photo pager, the thumbnail strip, the grade row, the three content tabs and
     * pull-to-refresh. The pager and strip are kept in sync in both directions.
     */
    @Override
    public void initAdapter() {
        headAdapter = new UserHeadAdapter(getSupportFragmentManager());
        vpTitleHead.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The strip can hold one more item than the pager, the own-page add tile, so
                // positions are bounds-checked against the strip before selecting.
                if (photoAdapter != null && position < photoAdapter.getItemCount()) {
                    photoAdapter.setSelectPosition(position);
                    photoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vpTitleHead.setAdapter(headAdapter);
        LinearLayoutManager photoManager = new LinearLayoutManager(mContext);
        photoManager.setOrientation(RecyclerView.HORIZONTAL);
        rvPhoto.setLayoutManager(photoManager);
        rvPhoto.setHasFixedSize(true);
        photoAdapter = new UserPhotoAdapter(mContext);
        photoAdapter.setCallBack(new UserPhotoCallBack() {
            @Override
            public void addPhoto() {
                // The picked image comes back to onActivityResult under code 24577 and is uploaded
                // there.
                UtilsHelper.selectImageFromAlbum_ShowGif(mContext, 24577);
            }

            @Override
            public void selectPosition(int position) {
                // Tapping the add tile's position is ignored by the pager when it exceeds the
                // pager's page count, since the tile has no matching page.
                if (photoAdapter != null && position < photoAdapter.getItemCount()) {
                    photoAdapter.setSelectPosition(position);
                    photoAdapter.notifyDataSetChanged();
                }
                if (headAdapter != null && position < headAdapter.getCount()) {
                    vpTitleHead.setCurrentItem(position);
                }
            }
        });
        photoAdapter.bindToRecyclerView(rvPhoto);
        LinearLayoutManager gradeManager = new LinearLayoutManager(mContext);
        gradeManager.setOrientation(RecyclerView.HORIZONTAL);
        rvGrade.setLayoutManager(gradeManager);
        rvGrade.setHasFixedSize(true);
        gradeAdapter = new UserGradeAdapter(mContext);
        gradeAdapter.bindToRecyclerView(rvGrade);
        //用户选项卡
        String[] topStrings = new String[]{getStrRes(R.string.user_data), getStrRes(R.string.mine_user_relation), getStrRes(R.string.user_dynamic)};
        // The tab titles must stay in the same order as mFragmentList (info, relation, dynamic)
        // and as the analytics switch below.
        mColorTransitionPagerTitleViewList = new ArrayList<>();
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return topStrings.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.universal_top_normal));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.universal_top_select));
                colorTransitionPagerTitleView.setText(topStrings[index]);
                // The list grows each time the navigator asks for a title. changeTitle touches
                // only the first three entries.
                mColorTransitionPagerTitleViewList.add(colorTransitionPagerTitleView);
                // Tab 0 starts bold, matching the pager's initial page.
                if (index == 0) {
                    colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                }
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets the page and bolds the title at once. The pager's own page listener
                        // then calls changeTitle again with the same index.
                        viewPager.setCurrentItem(index);
                        changeTitle(index);

                        switch (index) {
                            case 0:
                                goPoint("own_click_more_ziliao");
                                break;
                            case 1:
                                goPoint("own_click_gxp");
                                break;
                            case 2:
                                goPoint("own_dt");
                                break;
                            default:
                                goPoint("own_click_more_ziliao");
                                break;
                        }
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.universal_bg));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        List<BaseFragment> mFragmentList = new ArrayList<>();
        userInfoFragment = new HUserInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("wowo_id", wowo_id);
        userInfoFragment.setArguments(bundle);
        mFragmentList.add(userInfoFragment);
        userelationFragment = new HUserelationFragment();
        Bundle bundles = new Bundle();
        bundles.putString("wowo_id", wowo_id);
        // user_info is added only if the profile is already loaded at this point. The home
        // response also posts a UserelationEvent carrying the profile.
        if (thisUserInfo != null) {
            bundles.putString("user_info", BaseJson.toJson(thisUserInfo));
        }
        userelationFragment.setArguments(bundles);
        mFragmentList.add(userelationFragment);
        userDynamicFragment = new HUserDynamicFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("wowo_id", wowo_id);
        userDynamicFragment.setArguments(bundle1);
        mFragmentList.add(userDynamicFragment);
        GuardDialogAdapter mGuardDialogAdapter = new GuardDialogAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(mGuardDialogAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                changeTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A limit of 3 keeps all three fragments alive while switching tabs, so none reloads on
        // revisit.
        viewPager.setOffscreenPageLimit(3);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        srlRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        srlRefreshLayout.setEnableHeaderTranslationContent(false);
        //切换刷新
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // A pull only posts RefreshDataEvent for subscribers to reload. The spinner is stopped
            // after a fixed 1500 ms whatever they do, and the null check covers views unbound by
            // onDestroy.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                EventUtil.post(new RefreshDataEvent());
                srlRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (srlRefreshLayout != null) srlRefreshLayout.finishRefresh();
                    }
                }, 1500);
            }
        });
    }

    /**
     * Parsing and success handling are keyed by the same request code. A code with no parse case,
     * such as URL_REPORT_VISIT_REQUEST, parses to null and has no success branch.
     */
    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            // Chooses the fastjson TypeReference for each request code: object, list or
            // plain-string responses. Codes that share a shape share a case.
            @Override
            public Object onParseCallback(int requestCode, String jsonStr) throws IOException {
                switch (requestCode) {
                    case URL_GET_BIG_GIFT: //获取大额礼物列表
                        return JSON.parseObject(jsonStr, new TypeReference<ApiObjResponse<GetBigGiftModel>>() {
                        });
                    case REQUEST_UPLOAD_ICON_CODE: //上传照片
                        return JSON.parseObject(jsonStr, new TypeReference<ApiObjResponse<PhotoModel>>() {
                        });
                    case URL_GET_USER_ID:
                        return JSON.parseObject(jsonStr, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                    case URL_GET_USER_HOME://首页信息
                        return JSON.parseObject(jsonStr, new TypeReference<ApiObjResponse<UserElationModel>>() {
                        });
                    case REQUEST_ADD_FRIEND:// 申请添加好友
                        return JSON.parseObject(jsonStr, new TypeReference<ApiStringResponse>() {
                        });
                    case URL_GET_USER_ELATION_REQUEST:
                        return JSON.parseObject(jsonStr, new TypeReference<ApiListResponse<UserModel>>() {
                        });
                    case URL_GET_USER_ELATION_BLACK_REQUEST:
                        return JSON.parseObject(jsonStr, new TypeReference<ApiListResponse<UserModel>>() {
                        });
                    case URL_SET_USER_ELATION_BLACK_REQUEST:// 设置用户关系为黑名单取消黑名单
                        return JSON.parseObject(jsonStr, new TypeReference<ApiStringResponse>() {
                        });
                    case URL_GET_GIFT_RECORD: //获取礼物列表
                        return JSON.parseObject(jsonStr, new TypeReference<ApiListResponse<GiftRecordModel>>() {
                        });
                    case URL_SENT_GIFT:// 赠送礼物
                        return JSON.parseObject(jsonStr, new TypeReference<ApiObjResponse<SendGfitModel>>() {
                        });
                    case URL_SET_USER_ELATION_ATTENT_REQUEST:
                    case URL_SET_USER_ELATION_NO_ATTENT_REQUEST:
                    case URL_SET_USER_ELATION_DELETE_FRIEND_REQUEST:// 删除好友
                        return JSON.parseObject(jsonStr, new TypeReference<ApiStringResponse>() {
                        });
                    case URL_GET_USER_ELATION_REQUEST_FRIEND:// 获取用户和好友关系
                        return JSON.parseObject(jsonStr, new TypeReference<ApiObjResponse<FriendGroup>>() {
                        });
                    case GET_PHOTO_REQUEST:
                        return JSON.parseObject(jsonStr, new TypeReference<ApiListResponse<PhotoModel>>() {
                        });
                    case DELETE_PHOTO_REQUEST:
                        return JSON.parseObject(jsonStr, new TypeReference<ApiListResponse<PhotoModel>>() {
                        });
                    case URL_GET_XUNZHANG_REQUEST:
                        return JSON.parseObject(jsonStr, new TypeReference<ApiListResponse<XunzhangModel>>() {
                        });
                    case DELETE_DONGTAI_REQUEST:
                        return JSON.parseObject(jsonStr, new TypeReference<ApiStringResponse>() {
                        });
                    case GET_DONGTAI_REQUEST:
                    case GET_DONGTAI_REQUEST_ADD:
                    case GET_DONGTAI_REQUEST_REFRESH:
                        return JSON.parseObject(jsonStr, new TypeReference<ApiListResponse<FriendItemModel>>() {
                        });
                    case INT_PHOTO_WALL:
                        return JSON.parseObject(jsonStr, new TypeReference<ApiListResponse<PhotoModel>>() {
                        });
                    case INT_PHOTO_SHARE:
                        return JSON.parseObject(jsonStr, new TypeReference<ApiStringResponse>() {
                        });
                    case 899998:
                        return JSON.parseObject(jsonStr, new TypeReference<ApiObjResponse<CheckShowModel>>() {
                        });
                    default:
                        return null;
                }
            }

            // Runs per reply. Each branch casts the parsed object to the type chosen in
            // onParseCallback, so the two switches must stay in step for every code.
            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                switch (requestCode) {
                    case URL_GET_BIG_GIFT:
                        break;
                    // After an upload, the wall is reloaded and the upload is counted for the
                    // back-button share prompt.
                    case REQUEST_UPLOAD_ICON_CODE: //照片上传完成
                        closeLoadingDialog();
                        photoWall();
                        iconNum++;
                        break;
                    case URL_GET_USER_ID:
                        // An alternative profile load: on success it stores the user, reports the
                        // visit, builds the IM session and refreshes the header.
                        ApiObjResponse<UserModel> data = (ApiObjResponse<UserModel>) response;
                        if (data != null) {
                            if (data != null && data.isSuccessed()) {
                                thisUserInfo = data.getResult();
                                if (thisUserInfo != null) {
                                    //上报来访
                                    ReportVisit(thisUserInfo.getWowo_id());
                                    createChatSession();
                                    RefreshUI();
                                } else {
                                    showToast(getStrRes(R.string.user_page_error_net) + requestCode);
                                }
                            } else {
                                showToast(getStrRes(R.string.user_page_error_net) + data.getMsg());
                            }
                        } else {
                            showToast(getStrRes(R.string.user_page_error_net) + requestCode);
                        }
                        break;
                    case REQUEST_ADD_FRIEND:
                        // On success, a custom add-friend attachment message is also sent to the
                        // target over IM.
                        closeLoadingDialog();
                        ApiStringResponse data2 = (ApiStringResponse) response;
                        if (data2 != null && data2.isSuccessed()) {
                            ToastHelper.showToast(mContext, getStrRes(R.string.user_page_success_add_friend));
                            addSendFriendMsg();
                        } else {
                            showToast(data2.getMsg());
                        }
                        break;
                    case URL_SET_USER_ELATION_BLACK_REQUEST:
                        // Block and unblock share this code. On success the black status is
                        // queried again, which rebinds rlMore, and friend lists elsewhere are told
                        // to refresh.
                        ApiStringResponse data4 = (ApiStringResponse) response;
                        if (data4 != null && data4.isSuccessed()) {
                            showToast(getStrRes(R.string.user_page_success_set));
                            GetUserElation_Black();
                            EventUtil.post(new EventRefreshFriendList());
                        } else {
                            showToast(data4.getMsg());
                        }
                        break;
                    case URL_GET_USER_ELATION_REQUEST:
                        // A non-empty result list means the relation exists, which drives the
                        // follow icon and flag.
                        ApiListResponse data5 = (ApiListResponse) response;
                        if (data5 != null) {
                            if (data5.isSuccessed()) {
                                List<UserModel> result = (List<UserModel>) data5.getResult();
                                if (result != null && result.size() > 0) {
                                    //有没有关注
                                    isAttent = true;
                                    // The listener installed below reads isAttent at click time,
                                    // so each tap sends the opposite of the current state.
                                    ivAttent.setSelected(true);
                                }else {
                                    isAttent = false;
                                    ivAttent.setSelected(false);
                                }
                                rlAttent.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (isAttent) {
                                            SetUserElation_NoAttent(wowo_id);
                                        } else {
                                            SetUserElation_Attent(wowo_id);
                                        }
                                    }
                                });
                            } else {
                                showToast(getStrRes(R.string.user_page_error_net) + data5.getMsg());
                            }
                        } else {
                            showToast(getStrRes(R.string.user_page_error_net) + requestCode);
                        }
                        break;
                    case URL_GET_USER_ELATION_BLACK_REQUEST:
                        // A non-empty result means the user is blacklisted. rlMore is rebound so
                        // the bottom sheet offers unblock instead of block.
                        ApiListResponse data6 = (ApiListResponse) response;
                        if (data6 != null) {
                            if (data6.isSuccessed()) {
                                List<UserModel> result = (List<UserModel>) data6.getResult();
                                LogUtil.e("xxx", BaseJson.toJson(result));
                                if (result != null && result.size() > 0) {
                                    try {
                                        rlMore.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                showBottomDialog(true, wowo_id);
                                                goPoint("own_click_more");
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        rlMore.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                showBottomDialog(false, wowo_id);
                                                goPoint("own_click_more");
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                showToast(getStrRes(R.string.user_page_error_net) + data6.getMsg());
                            }
                        } else {
                            showToast(getStrRes(R.string.user_page_error_net) + requestCode);
                        }
                        break;
                    case URL_SET_USER_ELATION_ATTENT_REQUEST:
                        ApiStringResponse data7 = (ApiStringResponse) response;
                        // On success, the state flips and AttentRoomEvent_Userpage carries -1, the
                        // target id and true to other listeners. The unfollow branch below posts
                        // false.
                        if (data7 != null && data7.isSuccessed()) {
                            showToast(getStrRes(R.string.user_page_success_subscribed));
                            isAttent = true;
                            ivAttent.setSelected(true);
                            EventUtil.post(new AttentRoomEvent_Userpage(-1, thisUserInfo.getWowo_id(), true));
                        } else {
                            try {
                                showToast(data7.getMsg());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case URL_SET_USER_ELATION_NO_ATTENT_REQUEST:
                        ApiStringResponse data8 = (ApiStringResponse) response;
                        if (data8 != null && data8.isSuccessed()) {
                            showToast(getStrRes(R.string.user_page_unfollow));
                            isAttent = false;
                            ivAttent.setSelected(false);
                            EventUtil.post(new AttentRoomEvent_Userpage(-1, thisUserInfo.getWowo_id(), false));
                        } else {
                            try {
                                showToast(data8.getMsg());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case URL_SENT_GIFT:
                        try {
                            // Copies the new diamond and coin balances from the reply into the
                            // cached signed-in user and saves it through setUser before showing
                            // the confirmation dialog.
                            mContext.closeLoadingDialog();
                            ApiObjResponse<SendGfitModel> sendGiftResponse = (ApiObjResponse<SendGfitModel>) response;
                            if (sendGiftResponse != null && sendGiftResponse.isSuccessed()) {
                                UserModel user = mContext.getSafeUser();
                                user.setDiamond_num(sendGiftResponse.getResult().getUser().getDiamond_num());
                                user.setCoin_num(sendGiftResponse.getResult().getUser().getCoin_num());
                                mContext.setUser(user);
                                HInfokDialog infokDialog = new HInfokDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("info", getString(R.string.user_gift_sent));
                                infokDialog.setArguments(bundle);
                                infokDialog.show(getSupportFragmentManager(), "infokDialog");
                            } else {
                                if (sendGiftResponse != null) {
                                    showToast(sendGiftResponse.getMsg());
                                } else {
                                    showToast(mContext.getStrRes(R.string.songlishibaibingweik_923343411bb878f262ecdd443c91e219));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case URL_GET_GIFT_RECORD:
                        break;
                    case URL_SET_USER_ELATION_DELETE_FRIEND_REQUEST:
                        ApiStringResponse data9 = (ApiStringResponse) response;
                        if (data9 != null && data9.isSuccessed()) {
                            // After the server confirms, the friend is also removed from the
                            // NetEase friend list. The home request then runs again so isFriend
                            // and the add-friend button update.
                            showToast(getStrRes(R.string.user_page_success_del_friend));

                            // 删除好友
                            NIMClient.getService(FriendService.class).deleteFriend(thisUserInfo.getYunxin_accid());
                            getUserHome();
                            GetGiftRecord();
                            GetBigGift();
                            EventUtil.post(new EventRefreshFriendList());
                        } else {
                            showToast(data9.getMsg());
                        }
                        break;
                    case URL_GET_USER_HOME://首页信息
                        // The main profile reply: it sets the relation flags, rebinds the follow,
                        // more, add-friend and expand listeners, replaces thisUserInfo, and
                        // refreshes the header.
                        ApiObjResponse<UserElationModel> user = (ApiObjResponse<UserElationModel>) response;
                        if (user != null) {
                            if (user != null && user.isSuccessed()) {
                                try {
                                    UserElationModel r = user.getResult();
                                    // Set before RefreshUI runs below, so tvNest visibility uses
                                    // this reply's value.
                                    isOpenSpace = "1".equals(r.getIs_open_space());
                                    if ("1".equals(r.getIsFollow())) {
                                        isAttent = true;
                                        ivAttent.setSelected(true);
                                    } else {
                                        isAttent = false;
                                        ivAttent.setSelected(false);
                                    }
                                    rlAttent.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (isAttent) {
                                                SetUserElation_NoAttent(wowo_id);
                                            } else {
                                                SetUserElation_Attent(wowo_id);
                                            }
                                        }
                                    });
                                    // Friends hide the add-friend button. This also decides chat
                                    // permission and the delete-friend sheet item.
                                    if ("1".equals(r.getIsFriend())) {
                                        ivAddfriend.setVisibility(View.GONE);
                                        isFriend = true;
                                    } else {
                                        ivAddfriend.setVisibility(View.VISIBLE);
                                        isFriend = false;
                                    }
                                    //更多
                                    String isBlack = r.getIsBlack();
                                    // isBlack is captured from this reply. The listener keeps that
                                    // value until a later home or black-status reply installs a
                                    // new listener.
                                    if (rlMore != null)
                                        rlMore.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                showBottomDialog("1".equals(isBlack), wowo_id);
                                            }
                                        });
                                    //放大他
                                    if ("1".equals(r.getIsEnlarge())) {
                                        ivExpandHim.setVisibility(View.GONE);
                                    } else {
                                        ivExpandHim.setVisibility(View.GONE);
                                    }
                                    // A missing user_info leaves thisUserInfo null and only shows
                                    // an error toast; the listeners bound above still use the
                                    // flags.
                                    thisUserInfo = r.getUser_info();
                                    if (thisUserInfo != null) {
                                        UserelationEvent userelationEvent = new UserelationEvent(thisUserInfo);
                                        EventUtil.post(userelationEvent);
                                        //上报来访
                                        ReportVisit(thisUserInfo.getWowo_id());
                                        //添加好友事件
                                        createChatSession();
                                        ivAddfriend.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // While the IM session is still being fetched from
                                                // the server, tapping add-friend does nothing. Once
                                                // the dialog confirms, a greeting message is sent
                                                // through the chat handler.
                                                if (mChatSession != null) {
                                                    new HApplyFriendDialog(mContext, mContext.getSafeUser().getWowo_id(),
                                                            mChatSession.getChatAccount(), new AddFriendCallBack() {
                                                        @Override
                                                        public void addFriendResult() {
                                                            sendAddFriendMessage(); // 发送添加好友打招呼消息
                                                            jointPoint("hl_accept_addFriend_msg");
                                                        }
                                                    }).show();
                                                }
                                            }
                                        });
                                        RefreshUI();
                                        // Starts the header animation from the user's zyp_ids, if
                                        // any.
                                        ShowSvZYP(thisUserInfo.getZyp_ids());
                                    } else {
                                        showToast(getStrRes(R.string.user_page_error_net) + requestCode);
                                    }
                                    // Own page opens the expand screen plainly. For another user,
                                    // the profile is passed as "to_user", so UserModel must be
                                    // storable in an Intent extra.
                                    if (wowo_id.equals(mContext.getSafeUser().getWowo_id())) {
                                        //跳转到扩塔
                                        ivExpandHim.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                launchActivity(HKuoTaActivity.class);
                                            }
                                        });
                                    } else {
                                        //跳转到扩塔，带上对方信息
                                        ivExpandHim.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent it = new Intent(mContext, HKuoTaActivity.class);
                                                it.putExtra("to_user", thisUserInfo);
                                                launchActivity(it);
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showToast(getStrRes(R.string.user_page_error_net) + requestCode);
                                }
                            } else {
                                showToast(getStrRes(R.string.user_page_error_net) + user.getMsg());
                            }
                        } else {
                            showToast(getStrRes(R.string.user_page_error_net) + requestCode);
                        }
                        break;
                    case URL_GET_USER_ELATION_REQUEST_FRIEND:
                        ApiObjResponse data10 = (ApiObjResponse) response;
                        if (data10 != null) {
                            if (data10.isSuccessed()) {
                                try {
                                    FriendGroup result = (FriendGroup) data10.getResult();
                                    // A user counts as a friend when either the online or the
                                    // offline list in the result is non-empty.
                                    if (result != null && (result.getOffline_user().size() > 0 || result.getOnline_user().size() > 0)) {
                                        ivAddfriend.setVisibility(View.GONE);
                                        isFriend = true;
                                    } else {
                                        ivAddfriend.setVisibility(View.VISIBLE);
                                        isFriend = false;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                showToast(getStrRes(R.string.user_page_error_net) + data10.getMsg());
                            }
                        } else {
                            showToast(getStrRes(R.string.user_page_error_net) + requestCode);
                        }
                        break;
                    case GET_PHOTO_REQUEST:
                        break;
                    case DELETE_PHOTO_REQUEST:
                        break;
                    case URL_GET_XUNZHANG_REQUEST:
                        ApiListResponse data12 = (ApiListResponse) response;
                        if (data12 != null) {
                            // The medal result is parsed but changes no view.
                            data12.isSuccessed();
                        }
                        break;
                    case DELETE_DONGTAI_REQUEST:
                        ApiStringResponse data13 = (ApiStringResponse) response;
                        if (data13 != null && data13.isSuccessed()) {
                            // A successful delete reloads the dynamic list. The server message is
                            // shown either way.
                            getDongTaiList();
                        }
                        showToast(data13.getMsg());
                        break;
                    case GET_DONGTAI_REQUEST:
                    case GET_DONGTAI_REQUEST_REFRESH:
                        break;
                    case GET_DONGTAI_REQUEST_ADD:
                        break;
                    case INT_PHOTO_WALL:
                        try {
                            ApiListResponse<PhotoModel> resp = (ApiListResponse<PhotoModel>) response;
                            if (resp != null && resp.isSuccessed()) {
                                List<PhotoModel> resultList = resp.getResult();
                                // The big pager always gets only the real photos.
                                headAdapter.setPhotoModels(resultList);
                                headAdapter.notifyDataSetChanged();
                                if (wowo_id.equals(mContext.getSafeUser().getWowo_id())) {
                                    List<PhotoModel> all = new ArrayList<>();
                                    if (resultList != null) {
                                        all.addAll(resultList);
                                        // Own page appends an add tile, a PhotoModel with isAdd
                                        // "1", while there are fewer than 7 photos. For example, 6
                                        // photos give 7 strip items, 7 photos give no tile, and a
                                        // null list gives just the tile. Other users' pages show
                                        // the list unchanged.
                                        if (resultList.size() < 7) {
                                            PhotoModel photoModel = new PhotoModel();
                                            photoModel.setIsAdd("1");
                                            all.add(photoModel);
                                        }
                                    } else {
                                        PhotoModel photoModel = new PhotoModel();
                                        photoModel.setIsAdd("1");
                                        all.add(photoModel);
                                    }
                                    photoAdapter.setNewData(all);
                                } else {
                                    photoAdapter.setNewData(resultList);
                                }
                            } else {
                                if (resp != null) {
                                    showToast(resp.getMsg());
                                } else {
                                    showToast(mContext.getStrRes(R.string.songlishibaibingweik_923343411bb878f262ecdd443c91e219));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case INT_PHOTO_SHARE:
                        // The share is only sent from the back-button flow, so its reply always
                        // closes the screen.
                        finish();
                        break;
                    case 899998:
                        mContext.closeLoadingDialog();
                        ApiObjResponse<CheckShowModel> checkResponse = (ApiObjResponse<CheckShowModel>) response;
                        // The button changes only when the reply, its result and the bound view
                        // all exist. Otherwise it keeps its layout visibility.
                        if (checkResponse!=null && checkResponse.isSuccessed() && checkResponse.getResult()!=null && !(ivSendGift==null)) {
                            String show = checkResponse.getResult().getShow();
                            if ("1".equals(show)) {
                                if (ivSendGift.getVisibility() == View.GONE) {
                                    ivSendGift.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (ivSendGift.getVisibility() == View.VISIBLE) {
                                    ivSendGift.setVisibility(View.GONE);
                                }
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int arg1, Exception arg2) {
                // A failed share still finishes, so leaving is never blocked. A failed gift-button
                // check is silent. Any other failure closes the loading dialog and shows a retry
                // toast with the request code.
                if (requestCode != INT_PHOTO_SHARE) {
                    if (requestCode != 899998) {
                        mContext.closeLoadingDialog();
                        showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
                    }
                } else {
                    finish();
                }
            }
        };
    }

    /**
     * Needs thisUserInfo for the target account. Sends a P2P custom message whose attachment state
     * is "1", with history disabled in its config.
     */
    private void addSendFriendMsg() {
        AddFriendAttachment addFriendAttachment = new AddFriendAttachment();
        addFriendAttachment.setState("1");
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = false;
        IMMessage msg = MessageBuilder.createCustomMessage(thisUserInfo.getYunxin_accid(), SessionTypeEnum.P2P,
                mContext.getStrRes(R.string.msg_add_friend_attachment), addFriendAttachment, config);
        NIMClient.getService(MsgService.class).sendMessage(msg, false);

        // Right after sending, the same message is removed through deleteChattingHistory.
        NIMClient.getService(MsgService.class).deleteChattingHistory(msg);
    }

    /**
     * Shows the bottom action bar only on another user's page. changeTitle later hides it on any
     * tab but the first.
     */
    @Override
    public void initValue() {
        if (wowo_id != null) {
            if (!wowo_id.equals(mContext.getSafeUser().getWowo_id())) {
                llBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 举报拉黑删除
     *
     * @param isBlack 是否是黑名单
     */
    public void showBottomDialog(boolean isBlack, String towowoid) {
        // Report is always offered. Block or unblock depends on isBlack, and both need a
        // confirming dialog. Delete friend appears only if isFriend is true when the sheet opens.
        try {
            HBottomDialog dialog = new HBottomDialog(mContext).builder().setCancelable(true)
                    .setCanceledOnTouchOutside(true);
            dialog.setCallBack(new OnSheetItemCancelCallBack() {
                @Override
                public void sheetCancel() {
                    goPoint("home_msg_friend_gift_more_quxiao");
                }
            });
            dialog.addSheetItem(getStrRes(R.string.user_page_report), HBottomDialog.SheetItemColor.Blue, new HBottomDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    Intent intent = new Intent(mContext, HJuBaoActivity.class);
                    intent.putExtra("towowoid", towowoid);
                    mContext.launchActivity(intent);
                    goPoint("home_msg_friend_gift_more_jubao");
                }
            });
            if (isBlack) {
                dialog.addSheetItem(getStrRes(R.string.user_page_del_black), HBottomDialog.SheetItemColor.Blue, new HBottomDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        new HOkAndCancelDialog(mContext, getStrRes(R.string.user_page_del_black_confirm), new DialogOKCallBack() {
                            @Override
                            public void onClickOK() {
                                SetUserElation_NoBlack(towowoid);
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        }).show();

                    }
                });
            } else {
                dialog.addSheetItem(getStrRes(R.string.user_page_add_black), HBottomDialog.SheetItemColor.Blue, new HBottomDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        new HOkAndCancelDialog(mContext, getStrRes(R.string.user_page_add_black_confirm), new DialogOKCallBack() {
                            @Override
                            public void onClickOK() {
                                SetUserElation_Black(towowoid);
                                goPoint("home_msg_friend_gift_more_lahei_queding");
                            }

                            @Override
                            public void onClickCancel() {
                                goPoint("home_msg_friend_gift_more_lahei_quxiao");
                            }
                        }).show();
                        goPoint("home_msg_friend_gift_more_lahei");
                    }
                });
            }
            if (isFriend)
                dialog.addSheetItem(getStrRes(R.string.user_page_del_friend), HBottomDialog.SheetItemColor.Blue, new HBottomDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        SetUserElation_NoFriend(towowoid);
                    }
                });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 24577 uploads only on RESULT_OK with data. 24578 uploads whenever data is present, whatever
     * the result code. 666 returns from the photo viewer.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected image is uploaded, and an empty or missing list returns early.
        if (requestCode == 24577) { //照片墙选图
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<GLImage> sListPath = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");
                if (sListPath == null || sListPath.isEmpty())
                    return;
                String path = sListPath.get(0).getPath();//目前只能选择单张
                uploadIcon(path);
            }
        } else if (requestCode == 24578) {
            if (data != null) {
                ArrayList<GLImage> sListPath = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");
                if (sListPath == null || sListPath.isEmpty())
                    return;
                String path = sListPath.get(0).getPath();//目前只能选择单张
                uploadIcon(path);
            }
        } else if (requestCode == 24579) {

        } else if (666 == requestCode) {//点击首页照片
            // Result code 6 from the photo viewer makes the info fragment reload the home data.
            if (6 == resultCode) {
                if (userInfoFragment != null)
                    userInfoFragment.getUserHome();
            }
        }
    }

    /**
     * 删除在用户首页显示的动态
     */
    private void DeleteDongtai(String post_id) {
        // Deletes under the signed-in user's id, not the profiled wowo_id.
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", mContext.getSafeUser().getWowo_id());
        map.put("post_id", post_id);
        startHttp("POST", InterfaceAddress.URL_DELETE_DYNAMIC, map, DELETE_DONGTAI_REQUEST);
    }

    /**
     * 获取用户动态列表
     */
    private void getDongTaiList() {
        // Requests page 1 of the profiled user's dynamics as seen by the signed-in user. The
        // reply's branch changes nothing here.
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", wowo_id);
        map.put("curr_user", mContext.getSafeUser().getWowo_id());
        map.put("page", "1");
        startHttp("POST", InterfaceAddress.URL_GET_DONGTAI_LIST, map, GET_DONGTAI_REQUEST);
    }

    /**
     * Same request as getDongTaiList but with a caller-given page number and its own request code.
     */
    private void getDongTaiList_ADD(int page) {
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", wowo_id);
        map.put("page", page + "");
        map.put("curr_user", mContext.getSafeUser().getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_DONGTAI_LIST, map, GET_DONGTAI_REQUEST_ADD);
    }

    /**
     * Same page-1 request as getDongTaiList, distinguished only by its request code.
     */
    private void getDongTaiList_Refresh() {
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", wowo_id);
        map.put("page", "1");
        map.put("curr_user", mContext.getSafeUser().getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_DONGTAI_LIST, map, GET_DONGTAI_REQUEST_REFRESH);
    }

    /**
     * 获取照片列表
     */
    private void getPhotoList() {
        // Shows a blocking loading dialog before requesting the profiled user's photo list.
        showLoadingDialog(false);
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", wowo_id);
        startHttp("POST", InterfaceAddress.URL_GET_PHOTO_LIST, map, GET_PHOTO_REQUEST);
    }

    /**
     * 删除照片
     */
    private void deletePhoto(String id) {
        // Shows a blocking loading dialog, then asks the server to delete the photo with the given
        // id.
        showLoadingDialog(false);
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", wowo_id);
        map.put("id", id);
        startHttp("POST", InterfaceAddress.URL_DELETE_PHOTO, map, DELETE_PHOTO_REQUEST);
    }

    /**
     * 上传照片
     *
     * @param path 图片路径
     */
    private void uploadIcon(String path) {
        // Uploads the file as a "user_photo" under the signed-in user. The success branch closes
        // the loading dialog, reloads the wall and increments iconNum.
        showLoadingDialog(false);
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", mContext.getSafeUser().getWowo_id());
        map.put("type", "user_photo");
        startUploadPic(InterfaceAddress.URL_USER_UPLOAD_IMG, map, new File(path), REQUEST_UPLOAD_ICON_CODE);
    }

    /**
     * 关注
     *
     * @param to_wowo_id 被关注 ID
     */
    public void SetUserElation_Attent(String to_wowo_id) {
        // The follow and unfollow requests use the same endpoint and differ only in the status
        // value ("0" here, "5" in SetUserElation_NoAttent) and the request code.
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", mContext.getSafeUser().getWowo_id());
        map.put("to_wowo_id", to_wowo_id);
        map.put("status", "0");
        startHttp("POST", InterfaceAddress.URL_SET_USER_ELATION, map,
                URL_SET_USER_ELATION_ATTENT_REQUEST);
    }

    /**
     * 取消关注
     *
     * @param to_wowo_id 被关注 ID
     */
    public void SetUserElation_NoAttent(String to_wowo_id) {
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", mContext.getSafeUser().getWowo_id());
        map.put("to_wowo_id", to_wowo_id);
        map.put("status", "5");
        startHttp("POST", InterfaceAddress.URL_SET_USER_ELATION, map,
                URL_SET_USER_ELATION_NO_ATTENT_REQUEST);
    }

    /**
     * 获取礼物列表
     */
    private void GetGiftRecord() {
        // Sends both the profiled id and the signed-in id as login_user. The reply's branch
        // changes no view.
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", wowo_id);
        map.put("login_user", mContext.getSafeUser().getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_GIFT_RECORD, map, URL_GET_GIFT_RECORD);
    }

    private void GetBigGift() {
    }

    /**
     * 获取用户关系使用黑名单来区分关系
     */
    private void GetUserElation_Black() {
        // Needs thisUserInfo to be loaded. It queries with status "4", the same status
        // SetUserElation_Black sets, and the reply rebinds the more button.
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", mContext.getSafeUser().getWowo_id());
        map.put("to_wowo_id", thisUserInfo.getWowo_id());
        map.put("status", "4");
        startHttp("POST", InterfaceAddress.URL_GET_USER_ELATION, map,
                URL_GET_USER_ELATION_BLACK_REQUEST);
    }

    /**
     * Sends the viewer's id as my_wowo_id alongside the profiled id. The reply's follow, friend
     * and black flags are relative to the viewer.
     */
    private void getUserHome() {
        HashMap<String, String> map = getBaseParams();
        map.put("my_wowo_id", mContext.getSafeUser().getWowo_id());
        map.put("wowo_id", wowo_id);
        startHttp("POST", InterfaceAddress.URL_GET_USER_HOME_INFO, map, URL_GET_USER_HOME);
    }

    /**
     * 设置黑名单
     */
    public void SetUserElation_Black(String to_wowo_id) {
        // Uses status "4" on the set endpoint. The reply shares its branch with unblocking.
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", mContext.getSafeUser().getWowo_id());
        map.put("to_wowo_id", to_wowo_id);
        map.put("status", "4");
        startHttp("POST", InterfaceAddress.URL_SET_USER_ELATION, map,
                URL_SET_USER_ELATION_BLACK_REQUEST);
    }

    /**
     * 设置删除好友
     */
    public void SetUserElation_NoFriend(String to_wowo_id) {
        // Uses status "6". On success the friend is also removed from the IM friend list.
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", mContext.getSafeUser().getWowo_id());
        map.put("to_wowo_id", to_wowo_id);
        map.put("status", "6");
        startHttp("POST", InterfaceAddress.URL_SET_USER_ELATION, map,
                URL_SET_USER_ELATION_DELETE_FRIEND_REQUEST);
    }

    /**
     * 取消黑名单
     */
    public void SetUserElation_NoBlack(String to_wowo_id) {
        // Uses status "7" but reuses the block request code, so the same success branch re-queries
        // the black status.
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", mContext.getSafeUser().getWowo_id());
        map.put("to_wowo_id", to_wowo_id);
        map.put("status", "7");
        startHttp("POST", InterfaceAddress.URL_SET_USER_ELATION, map,
                URL_SET_USER_ELATION_BLACK_REQUEST);
    }

    /**
     * 上报来访用户
     */
    public void ReportVisit(String to_wowo_id) {
        // isFirst limits the report to the first call per activity instance, so later home reloads
        // and refreshes do not report again.
        if (isFirst) {
            HashMap<String, String> map = getBaseParams();
            map.put("wowo_id", mContext.getSafeUser().getWowo_id());
            map.put("to_wowo_id", to_wowo_id);
            startHttp("POST", InterfaceAddress.URL_REPORT_VISIT, map, URL_REPORT_VISIT_REQUEST);
            isFirst = false;
        }
    }

    /**
     * 获取勋章
     */
    public void GetXunzhang() {
        // Fetches the profiled user's medal list; the reply changes no view.
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", wowo_id);
        startHttp("POST", InterfaceAddress.URL_GET_XUNZHANG_REQUEST, map, URL_GET_XUNZHANG_REQUEST);
    }

    /**
     * Cleared by ReportVisit after its first report.
     */
    boolean isFirst = true;

    /**
     * Needs thisUserInfo loaded. It sends status "1" with an empty message. Success shows a toast
     * and sends the add-friend IM message.
     */
    public void requestAddFriend() {
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", mContext.getSafeUser().getWowo_id());
        map.put("to_wowo_id", thisUserInfo.getWowo_id());
        map.put("status", "1");
        map.put("msg", "");
        startHttp("POST", InterfaceAddress.URL_GET_ADD_FRIEND, map, REQUEST_ADD_FRIEND);
    }

    /**
     * 获取照片墙
     */
    private void photoWall() {
        // The viewer's id and the profiled id let the server return the wall as this viewer sees
        // it. The reply refills both the pager and the strip.
        try {
            HashMap<String, String> map = getBaseParams();
            map.put("wowo_id", mContext.getSafeUser().getWowo_id());
            map.put("to_wowo_id", wowo_id);
            startHttp("POST", InterfaceAddress.URL_PHOTO_WALL, map, INT_PHOTO_WALL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享照片墙
     */
    private void shareWall(String photos) {
        // photos must already be URL-encoded JSON, as built in the back-button dialog. It is sent
        // with the signed-in user's user_id.
        HashMap<String, String> map = getBaseParams();
        map.put("user_id", mContext.getSafeUser().getUser_id());
        map.put("photos", photos);
        startHttp("POST", InterfaceAddress.URL_PHOTO_WALL_SHARE, map, INT_PHOTO_SHARE);
    }

    /*******************************
     * EventBus 广播订阅接收信息
     ******************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChatRoomIsCloseEvent(ChatRoomIsCloseEvent event) {
        // Opens the main screen when a chat room close event arrives.
        LogUtil.e("test", "SearchActivity接收到关闭事件");
        try {
            Intent it = new Intent(mContext, HMainActivity.class);
            startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the photo viewer for the profiled user with code 666, so its result comes back to
     * onActivityResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LookPhotoNewEvent(LookPhotoNewEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getJson())) {
            Intent it = new Intent(mContext, HLookPhotoActivity.class);
            it.putExtra("img_json", event.getJson());
            it.putExtra("index", event.getPos());
            it.putExtra("who_wowoid", wowo_id);
            startActivityForResult(it, 666);
        }
    }

    /**
     * Uses the same code 24577 as the strip's add tile, so the picked image is uploaded the same
     * way, but through selectImageFromAlbum rather than the _ShowGif variant.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdatePhotoEvent(UpdatePhotoEvent event) {
        LogUtil.e("test", "接收到上传图片事件");
        UtilsHelper.selectImageFromAlbum(mContext, 24577);
    }

    /**
     * Another screen can force a profile reload through this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChangeUserPageEvent(ChangeUserPageEvent event) {
        getUserHome();
    }

    /**
     * Shows the same confirmation dialog that the URL_SENT_GIFT success branch shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userSendGiftEvent(UserSendGiftEvent event) {
        try {
            HInfokDialog infokDialog = new HInfokDialog();
            Bundle bundle1 = new Bundle();
            bundle1.putString("info", getString(R.string.user_gift_sent));
            infokDialog.setArguments(bundle1);
            infokDialog.show(getSupportFragmentManager(), "infokDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets other screens reload the photo pager and strip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPhotoWallEvent(RefreshPhotoWallEvent event) {
        photoWall();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 切换主分类
     */
    private void changeTitle(int position) {
        // Bolds the selected title and un-bolds the rest, looking only at the first three entries.
        if (mColorTransitionPagerTitleViewList != null) {
            for (int i = 0; i < mColorTransitionPagerTitleViewList.size(); i++) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = mColorTransitionPagerTitleViewList.get(i);
                if (colorTransitionPagerTitleView != null) {
                    if (i == position) {
                        colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                    } else {
                        colorTransitionPagerTitleView.getPaint().setFakeBoldText(false);
                    }
                }
                if (i >= 2) {
                    break;
                }
            }
        }
        // The bottom bar shows only on tab 0 of another user's loaded profile. Tab 0 of one's own
        // page, or any other tab, hides it.
        if (position == 0) {
            if (thisUserInfo != null && thisUserInfo.getWowo_id() != null && !thisUserInfo.getWowo_id().equals(mContext.getSafeUser().getWowo_id())) {
                llBottom.setVisibility(View.VISIBLE);
                return;
            }
        }
        llBottom.setVisibility(View.GONE);
    }

    /**************************************************
     * 云信相关
     * ************************************************/

    private void createChatSession() {
        // Needs thisUserInfo. It uses the SDK's locally held info for the target's account. When
        // that is null, it falls back to an async server fetch that builds the session later. A
        // missing own IM info only shows a toast.
        NimUserInfo userInfoByAccount = getUserInfoByAccount(thisUserInfo.getYunxin_accid());
        LogUtil.e("thisUserInfo.getYunxin_accid()===" + thisUserInfo.getYunxin_accid());
        if (userInfoByAccount != null) {
            LogUtil.e("2222222222222222222");
            NimUserInfo myInfo = NimUserHandler.getInstance().getUserInfo();
            if (myInfo != null) {
                LogUtil.e("33333333333333333333");
                mChatSession = new ChatSession();
                mChatSession.setSessionType(SessionTypeEnum.P2P);
                mChatSession.setChatAccount(userInfoByAccount.getAccount());
                mChatSession.setChatInfo(userInfoByAccount);
                mChatSession.setMyInfo(myInfo);
                mChatHandler = new ChatMsgHandler(this, mChatSession);
            } else {
                showToast(getStrRes(R.string.user_page_im_null));
            }
        } else {
            toServerUserINfoByAccount(thisUserInfo.getYunxin_accid());
        }
    }

    /**
     * ********************** 根据account获取用户信息 **********************
     */
    private NimUserInfo getUserInfoByAccount(String account) {
        // A null result here is what sends createChatSession to the server fetch.
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }

    /**
     * ********************** 向服务器请求用户信息 **********************
     */
    private void toServerUserINfoByAccount(String account) {
        // Builds the session from the first returned entry. An empty result, a failure or an
        // exception leaves mChatSession null, so add-friend taps do nothing.
        List<String> accountList = new ArrayList<>(); // 请求列表
        accountList.add(account);
        NIMClient.getService(UserService.class).fetchUserInfo(accountList).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> nimUserInfos) {
                if (nimUserInfos.size() > 0) {
                    NimUserInfo chatInfo = nimUserInfos.get(0);
                    NimUserInfo myInfo = NimUserHandler.getInstance().getUserInfo();
                    if (myInfo != null) {
                        LogUtil.e("33333333333333333333");
                        mChatSession = new ChatSession();
                        mChatSession.setSessionType(SessionTypeEnum.P2P);
                        mChatSession.setChatAccount(chatInfo.getAccount());
                        mChatSession.setChatInfo(chatInfo);
                        mChatSession.setMyInfo(myInfo);
                        mChatHandler = new ChatMsgHandler(mContext, mChatSession);
                    } else {
                        showToast(getStrRes(R.string.user_page_im_null));
                    }
                }
            }

            @Override
            public void onFailed(int i) {
            }

            @Override
            public void onException(Throwable throwable) {
            }
        });
    }

    /**
     * Called only from the add-friend dialog, which opens only when mChatSession exists.
     * mChatHandler is always created with it, so it is non-null here. The sent message is then
     * removed through deleteChattingHistory.
     */
    public void sendAddFriendMessage() {
        IMMessage msg = mChatHandler.createAddFriendMessage();
        NIMClient.getService(MsgService.class).sendMessage(msg, false);

        NIMClient.getService(MsgService.class).deleteChattingHistory(msg);
    }

    /**
     * Collects up to three level images in a fixed order, wealth, charm then online, skipping
     * blank ones. For example, a user with only a charm image gets a one-item list.
     */
    private List<MedalInfoModel> getMedalInfoList(UserModel user) {
        List<MedalInfoModel> list = new ArrayList<>();
        if (user != null) {
            String wealth_level_img = user.getWealth_level_img();
            if (!StringUtil.isBlank(wealth_level_img)) {
                MedalInfoModel medalModel = new MedalInfoModel();
                medalModel.setImg(wealth_level_img);
                list.add(medalModel);
            }
            String charm_level_img = user.getCharm_level_img();
            if (!StringUtil.isBlank(charm_level_img)) {
                MedalInfoModel medalModel = new MedalInfoModel();
                medalModel.setImg(charm_level_img);
                list.add(medalModel);
            }
            String online_level_img = user.getOnline_level_img();
            if (!StringUtil.isBlank(online_level_img)) {
                MedalInfoModel medalModel = new MedalInfoModel();
                medalModel.setImg(online_level_img);
                list.add(medalModel);
            }
        }
        return list;
    }

    /**
     * Installs a new layout manager and adapter on each call, replacing the previous ones, and
     * shows the row even when the list is empty.
     */
    private void showMedalInfo(List<MedalInfoModel> data, RecyclerView recyclerView) {
        if (recyclerView != null) {
            LinearLayoutManager levelManager = new LinearLayoutManager(mContext);
            levelManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(levelManager);
            recyclerView.setHasFixedSize(true);
            MedalUserInfoAdapter adapter = new MedalUserInfoAdapter(mContext);
            adapter.bindToRecyclerView(recyclerView);
            adapter.setNewData(data);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the second "###" field of zyp_ids as the animation source. For example, "a###b" gives
     * "b". A value without "###" throws on split[1] and is caught, so nothing plays.
     */
    private void ShowSvZYP(String zyp_ids) {
        if (!StringUtils.isEmpty(zyp_ids)) {
            try {
                String[] split = zyp_ids.split("###");
                String url = split[1];
                parser_zyp = new SVGAParser(mContext);
                // A value starting with "http" (which covers "https") is decoded from the network.
                // Anything else loads the asset named value + ".svga". Decode errors are ignored
                // either way.
                if (url.startsWith("http") || url.startsWith("https")) {
                    //网络动效
                    try {
                        parser_zyp.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                try {
                                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                    svZyp.setImageDrawable(drawable);
                                    svZyp.startAnimation();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError() {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    //本地动效
                    try {
                        parser_zyp.decodeFromAssets(url + ".svga", new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                try {
                                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                    svZyp.setImageDrawable(drawable);
                                    svZyp.startAnimation();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError() {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * If a video player consumes the back press, the screen stays open. Otherwise it closes
     * normally without the rlBack share prompt.
     */
    @Override
    public void onBackPressed() {
        try {
            if (Jzvd.backPress()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    /**
     * Releases every video player so playback stops when the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the gift only for open type 1 and a non-null map. The map from the dialog is posted
     * as-is, and the reply is handled by the URL_SENT_GIFT branch, which updates the cached
     * balances.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftSendDialogEvent(GiftSendDialogEvent event) {
        try {
            if (event != null && event.getOpenType() == 1) {
                HashMap<String, String> giftMap = event.getGiftMap();
                if (giftMap != null) {
                    startHttp("POST", InterfaceAddress.URL_SENT_GIFT, giftMap, URL_SENT_GIFT);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
