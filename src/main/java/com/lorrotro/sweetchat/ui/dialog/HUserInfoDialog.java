/*
 * Shows another room member's profile in a full-window dialog anchored at the bottom, with actions
 * that depend on who is viewing. The constructor inflates and binds the layout, then picks which
 * button groups show. It does this by comparing the viewed wowo_id with the current user's and the
 * current user's wowo_id with roomid, and it fires the admin check and the user-info request.
 * Every HTTP reply comes back through mCallback and is dispatched by request code. A successful
 * user-info reply fills the views, wires most buttons and, for other users, starts three relation
 * queries whose replies wire rlMenu, btnAddFriend and btnToMsg. Actions either post events through
 * EventUtil or send further requests. The dialog registers for events in the constructor and
 * unregisters in dismiss.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.CloseUserDialogEvent;
import com.lorrotro.sweetchat.event.SetRoomBlackEvent;
import com.lorrotro.sweetchat.event.chatroom.ActivityOnResumeEvent;
import com.lorrotro.sweetchat.event.chatroom.BaoMicDialogEvent;
import com.lorrotro.sweetchat.event.chatroom.DownMicEvent;
import com.lorrotro.sweetchat.event.chatroom.GetOutEvent;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.MedalInfoModel;
import com.lorrotro.sweetchat.model.chatroom.BtnInfoModel;
import com.lorrotro.sweetchat.model.chatroom.GiftModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.custom_msg.AddFriendAttachment;
import com.lorrotro.sweetchat.msg.dialog.HApplyFriendDialog;
import com.lorrotro.sweetchat.msg.inter.AddFriendCallBack;
import com.lorrotro.sweetchat.msg.manager.YxSendMsgManager;
import com.lorrotro.sweetchat.msg.module.FriendGroup;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.activity.chatroom.HJuBaoActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.ui.adapter.MedalInfoAdapter;
import com.lorrotro.sweetchat.ui.adapter.chatroom.BtnUserDialogAdapter;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

/**
 * 【个人信息】弹框
 */

public class HUserInfoDialog extends BaseDialog {
    /**
     * Set only by a successful URL_GET_USER_ID reply. Every click listener in this dialog that
     * reads it is attached in or after that reply, so none of them can run before it is set.
     */
    private UserModel thisUserInfo;
    /**
     * The wowo_id of the profile being shown. It is sent by GetUserInfo, compared with the current
     * user's id, and used directly by the icon, menu and room-black actions.
     */
    private String wowo_id;

    /**
     * Package-private so that HUserInfoDialog$$ViewBinder can assign these fields during
     * ButterKnife.bind in the constructor.
     */
    TextView tvNickname, tvId, btn1, btnDownmic, btnAddFriend, btnToMsg, btnGetoutRoom, btnJoinRoomblack, btnGift;
    RelativeLayout rlMenu, rlAll;
    ImageView ivIcon;
    SVGAImageView svgaHead;
    ImageView ivSex;
    LinearLayout llBtnUser, llBtnAdmin, llMyself, llIdXunzhang, llNickname, llUser1, llUser2, llUser3;
    RecyclerView rvLevel;
    private BtnUserDialogAdapter mAdapter;
    /**
     * A value of 0 or more makes btn1 a kick-from-mic action that carries this number; a negative
     * value makes btn1 an invite. On the viewer's own profile, -999 also hides llMyself.
     */
    private int micnum;
    private List<BtnInfoModel> list;
    private String roomid;
    private View mView;
    /**
     * Written only by the URL_CHECK_ISADMIN_REQUEST reply: true on success, false on a failed
     * result.
     */
    private boolean isAdmin = false;
    /**
     * Ids checked by the room-black button; when null, that button does nothing.
     */
    private List<String> admin_id;
    private int roomType = 0;
    private List<GiftModel> giftModelList;
    private String mYunXinId;//该发消息的云信id

    /**
     * Both onParseCallback and onSuccessCallback branch on these codes alone, so each must be
     * distinct. A code with no parse branch yields a null parse result.
     */
    private static final int URL_GET_USER_ELATION_REQUEST = 100002;//获取用户的关系列表-关注
    private static final int URL_GET_USER_ELATION_REQUEST_FRIEND = 100021;//获取用户的关系列表-好友
    private static final int URL_GET_USER_ELATION_BLACK_REQUEST = 100003;//获取用户的关系列表-黑名单
    private static final int URL_SET_USER_ELATION_REQUEST = 20005;//设置用户关系
    private static final int URL_GET_USER_ID = 100001;
    private static final int REQUEST_ADD_FRIEND = 100022;
    private static final int URL_CHECK_ISADMIN_REQUEST = 5155;//检查是否是管理员
    private static final int URL_SET_ROOM_BLACK_REQUEST = 10000499;//设置房间黑名单
    boolean can_room_black = false;
    /**
     * Created afresh for each headwear load in the user-info reply and dropped in dismiss.
     */
    private SVGAParser svgaParser;

    /**
     * Delegates with roomType 0 and no gift list.
     */
    public HUserInfoDialog(BaseActivity activity, String wowo_id, int micnum, List<BtnInfoModel> list, String
            roomid, List<String> admin_id) {
        this(activity, wowo_id, micnum, list, roomid, admin_id, 0);
    }

    /**
     * Delegates with a null gift list, so the gift button later builds HGiftDialog without a list.
     */
    public HUserInfoDialog(BaseActivity activity, String wowo_id, int micnum, List<BtnInfoModel> list, String
            roomid, List<String> admin_id, int roomType) {
        this(activity, wowo_id, micnum, list, roomid, admin_id, roomType, null);
    }


    @SuppressLint("SetTextI18n")
    public HUserInfoDialog(BaseActivity activity, String wowo_id, int micnum, List<BtnInfoModel> list, String roomid,
                           List<String> admin_id, int roomType, List<GiftModel> giftModelList) {
        super(activity);
        // A null list is not stored, leaving the field null.
        if (list != null) {
            this.list = list;
        }
        LogUtil.e("test_test", "btnlist===" + BaseJson.toJson(list));
        this.wowo_id = wowo_id;
        this.micnum = micnum;
        this.roomid = roomid;
        this.admin_id = admin_id;
        this.roomType = roomType;
        LogUtil.e("test_userdialog", "RoomType===" + roomType);
        this.giftModelList = giftModelList;
        // Registration here is balanced by EventUtil.unregister in dismiss, which lets
        // CloseUserDialogEvent reach this dialog while it is open.
        EventUtil.register(this);
        // The layout is inflated and bound here, not in onCreate, so visibility and text can be
        // set before show. onCreate then installs mView as the content view.
        mView = LayoutInflater.from(activity).inflate(R.layout.dialog_userinfo, null);
        ButterKnife.bind(this, mView);
        // Viewing one's own profile: all other-user controls are hidden, and only llMyself may
        // show, unless micnum is -999.
        if (mContext.getUser_2().getWowo_id().equals(wowo_id)) {
            llBtnAdmin.setVisibility(View.GONE);
            llBtnUser.setVisibility(View.GONE);
            rlMenu.setVisibility(View.GONE);
            if (micnum != -999) {
                llMyself.setVisibility(View.VISIBLE);
            } else {
                llMyself.setVisibility(View.GONE);
            }
        } else {
            rlMenu.setVisibility(View.VISIBLE);
            llMyself.setVisibility(View.GONE);
            // When the current user's wowo_id equals roomid, the admin buttons show at once.
            // Otherwise they stay hidden until a successful CheckIsAdmin reply makes them visible.
            if (mContext.getSafeUser().getWowo_id().equals(roomid)) {
                llBtnAdmin.setVisibility(View.VISIBLE);
                llBtnUser.setVisibility(View.VISIBLE);
            } else {
                llBtnAdmin.setVisibility(View.GONE);
                llBtnUser.setVisibility(View.VISIBLE);
            }
            CheckIsAdmin("user_dialog");

        }
        // Example: micnum 2 gives btn1 the kick text, and its later listener posts DownMicEvent
        // with 2; micnum -1 gives the invite text.
        if (micnum >= 0) {
            btn1.setText(mContext.getStrRes(R.string.kick_to_mic));
        } else {
            btn1.setText(mContext.getStrRes(R.string.invite_to_mic));
        }
        // The window is made full-screen in show, so a tap on rlAll outside the content closes the
        // dialog.
        rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs last, after the views are bound, because its reply writes into them.
        GetUserInfo();
    }

    /**
     * Each success branch casts parseObject to the type its matching onParseCallback branch
     * builds, so the two sets of branches must be kept in step when a request is added.
     */
    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public void onSuccessCallback(int requestCode, Object parseObject) {
                if (requestCode == URL_GET_USER_ID) {
                    // Casting null is legal in Java, so the null check that follows still catches
                    // a missing parse result.
                    ApiObjResponse<UserModel> mModel = (ApiObjResponse) parseObject;
                    if (parseObject != null) {
                        if (mModel.isSuccessed()) {
                            thisUserInfo = mModel.getResult();
                            setRelaUi();
                            // On one's own profile this only shows a toast. Otherwise it opens
                            // HGiftDialog, passing giftModelList only when that list is non-empty,
                            // and dismisses even if building the gift dialog threw.
                            btnGift.setOnClickListener(new View.OnClickListener() {
                                @SuppressLint("RestrictedApi")
                                @Override
                                public void onClick(View view) {

                                    if (thisUserInfo.getWowo_id().equals(mContext.getUser_2().getWowo_id())) {
                                        showToast(getStrRes(R.string.bukejizijisongliwu));
                                    } else {
                                        try {
                                            HGiftDialog dialog = null;
                                            if (giftModelList != null && giftModelList.size() > 0) {
                                                dialog = new HGiftDialog(mContext, micnum, thisUserInfo, null, roomid,
                                                        giftModelList);
                                            } else {
                                                dialog = new HGiftDialog(mContext, micnum, thisUserInfo, null, roomid);
                                            }
                                            dialog.show(mContext.getSupportFragmentManager(), "tag");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        dismiss();
                                    }
                                }
                            });
                            UserModel mUser = thisUserInfo;
                            tvNickname.setText(mUser.getNickname());
                            // Only sex 1 picks the boy drawable; any other value, including 0,
                            // gets the other drawable.
                            if (mUser.getSex() == 1) {
                                ivSex.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
                            } else {
                                ivSex.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
                            }
                            List<MedalInfoModel> mList = getMedalInfoList(thisUserInfo);
                            showMedalInfo(mList, rvLevel);
                            // The displayed id prefers good_userid, then v_goodid, then wowo_id.
                            // Example: if good_userid is empty and v_goodid is "888", the text
                            // reads "ID:888".
                            if (!StringUtils.isEmpty(thisUserInfo.getGood_userid())) {
                                tvId.setText("ID:" + thisUserInfo.getGood_userid());
                            } else if (!StringUtils.isEmpty(thisUserInfo.getV_goodid())) {
                                tvId.setText("ID:" + thisUserInfo.getV_goodid());
                            } else {
                                tvId.setText("ID：" + thisUserInfo.getWowo_id());
                            }
                            mYunXinId = mUser.getYunxin_accid();
                            mContext.loadCircleImage(mUser.getIcon_url(), ivIcon);
                            // The relation queries need thisUserInfo for to_wowo_id, so they can
                            // only start here. Skipping them on one's own profile leaves rlMenu,
                            // btnAddFriend and btnToMsg without listeners.
                            if (!mUser.getWowo_id().equals(mContext.getUser_2().getWowo_id())) {
                                GetUserElation_Attent();
                                GetUserElation_Black();
                                GetUserElation_friend();
                            }
                            ivIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent mIntent = new Intent(mContext, HUserPageActivity.class);
                                    // Passes the constructor's wowo_id rather than thisUserInfo's
                                    // id.
                                    mIntent.putExtra("wowoid", wowo_id);
                                    mContext.launchActivity(mIntent);
                                    dismiss();
                                }
                            });
                            if (!StringUtils.isEmpty(thisUserInfo.getHeadwear_ids())) {
                                try {
                                    svgaParser = new SVGAParser(mContext);
                                    svgaHead.setVisibility(View.VISIBLE);
                                    // Only the part after the first "###" is used as the SVGA URL;
                                    // for example, "a###b" loads "b". A value without "###" throws
                                    // ArrayIndexOutOfBoundsException, and an invalid URL throws
                                    // MalformedURLException; both are caught below, which hides
                                    // svgaHead.
                                    String[] svgaSubUrl = thisUserInfo.getHeadwear_ids().split("###");
                                    svgaParser.decodeFromURL(new URL(svgaSubUrl[1]), new SVGAParser
                                            .ParseCompletion() {
                                        @Override
                                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                            try {
                                                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                                svgaHead.setImageDrawable(drawable);
                                                svgaHead.startAnimation();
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
                                    svgaHead.setVisibility(View.INVISIBLE);
                                }
                            }
                        btn1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // false plus the shown user's id and micnum stands for taking that
                                // user off the mic; otherwise an invite event carries the user's
                                // id and nickname.
                                if (micnum >= 0) {
                                    EventUtil.post(new DownMicEvent(false, thisUserInfo.getWowo_id(), micnum));
                                } else {
                                    EventUtil.post(new BaoMicDialogEvent(thisUserInfo.getWowo_id(), thisUserInfo.getNickname()));
                                }
                                dismiss();
                            }
                        });
                            btnDownmic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Carries true and the current user's own id, because
                                    // llMyself, which holds this button, is shown only on one's
                                    // own profile.
                                    EventUtil.post(new DownMicEvent(true, mContext.getSafeUser()
                                            .getWowo_id(), micnum));
                                    dismiss();
                                }
                            });
                            btnGetoutRoom.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Posts the shown user's id and nickname; the room screen that
                                    // handles GetOutEvent does the removal.
                                    EventUtil.post(new GetOutEvent(thisUserInfo.getWowo_id(), thisUserInfo.getNickname()));
                                    dismiss();
                                }
                            });
                            btnJoinRoomblack.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //房主和管理员不能被拉黑
                                    if ((mContext.getUser_2().getIdentity().equals("master") || mContext.getUser_2
                                            ().getIdentity().equals("admin")) && admin_id != null) {
                                        boolean can_join_black = false;
                                        if (wowo_id.equals(roomid) || wowo_id.equals(roomid.substring(1))) {
                                            can_join_black = true;
                                        } else {
                                            for (int i = 0; i < admin_id.size(); i++) {
                                                if (wowo_id.equals(admin_id.get(i))) {
                                                    can_join_black = true;
                                                }
                                            }
                                        }
                                        if (!can_join_black) {
                                            new HOkAndCancelDialog(mContext, mContext.getStrRes(R.string
                                                    .laheihoutabunengjinr), new DialogOKCallBack() {

                                                @Override
                                                public void onClickOK() {
                                                    // SetRoomBlack only posts SetRoomBlackEvent; the
                                                    // URL_SET_ROOM_BLACK_REQUEST branch handles a reply
                                                    // only if some request is sent with that code.
                                                    SetRoomBlack(wowo_id);
                                                    dismiss();
                                                }

                                                @Override
                                                public void onClickCancel() {

                                                }
                                            }).show();
                                        }
                                    }
                                }
                            });
                        } else {
                            // A failed result shows the server message after the generic text; a
                            // null parse result shows the network-failure text.
                            showToast(mContext.getStrRes(R.string.user_page_error_net) + mModel.getMsg());
                        }
                    } else {
                        showToast(mContext.getStrRes(R.string.wangluolianjieshibai_421120fb6b046b38e49327160b4a6692));
                    }
                } else if (requestCode == URL_GET_USER_ELATION_REQUEST) {
                    ApiListResponse<UserModel>
                            mModel = (ApiListResponse) parseObject;
                    if (parseObject != null) {
                        if (mModel.isSuccessed()) {
                            List<UserModel> mList = mModel.getResult();
                            if (mList != null) {
                                if (mList.size() > 0) {

                                }
                            }
                        } else {
                            showToast(mContext.getStrRes(R.string.user_page_error_net) + mModel.getMsg());
                        }
                    } else {
                        showToast(mContext.getStrRes(R.string.wangluolianjieshibai_421120fb6b046b38e49327160b4a6692));
                    }
                } else if (requestCode == URL_GET_USER_ELATION_BLACK_REQUEST) {
                    ApiListResponse<UserModel>
                            mModel = (ApiListResponse) parseObject;
                    if (parseObject != null) {
                        if (mModel.isSuccessed()) {
                            List<UserModel> mList = mModel.getResult();
                            if (mList != null && mList.size() > 0) {
                                // A non-empty blacklist result means the shown user is already
                                // blacklisted, so the menu offers removal. An empty or null list
                                // offers adding. Until this reply arrives, rlMenu has no click
                                // listener.
                                rlMenu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showBottomDialog(true, wowo_id);
                                    }
                                });
                            } else {
                                rlMenu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showBottomDialog(false, wowo_id);
                                    }
                                });
                            }
                        } else {
                            showToast(mContext.getStrRes(R.string.user_page_error_net) + mModel.getMsg());
                        }
                    } else {
                        showToast(mContext.getStrRes(R.string.wangluolianjieshibai_421120fb6b046b38e49327160b4a6692));
                    }
                } else if (requestCode == URL_GET_USER_ELATION_REQUEST_FRIEND) {
                    ApiObjResponse<FriendGroup>
                            mModel = (ApiObjResponse) parseObject;
                    boolean isFriend = false;
                    if (parseObject != null) {
                        if (mModel.isSuccessed()) {
                            FriendGroup mList = mModel.getResult();
                            // The two lists count as friendship if either one is non-empty. A
                            // friend hides llUser1; otherwise llUser1 stays visible with an
                            // add-friend button.
                            if (mList != null && ((mList.getOffline_user().size() > 0 || mList.getOnline_user().size
                                    () > 0))) {
                                isFriend = true;
                                llUser1.setVisibility(View.GONE);
                            } else {
                                llUser1.setVisibility(View.VISIBLE);
                                btnAddFriend.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        HApplyFriendDialog dialog = new HApplyFriendDialog(mContext, mContext
                                                .getUser_2().getWowo_id(), thisUserInfo.getWowo_id(),
                                                new AddFriendCallBack() {
                                                    @Override
                                                    public void addFriendResult() {
                                                        // After the apply dialog reports success, a custom
                                                        // add-friend message is sent to the shown user.
                                                        addSendFriendMsg();
                                                    }
                                                });
                                        dialog.show();
                                    }
                                });
                            }
                        } else {
                            showToast(mContext.getStrRes(R.string.user_page_error_net) + mModel.getMsg());
                        }
                    } else {
                        showToast(mContext.getStrRes(R.string.wangluolianjieshibai_421120fb6b046b38e49327160b4a6692));
                    }
                    // btnToMsg is wired on every outcome of this reply, including failures, in
                    // which case finalIsFriend is false. When no_stranger_msg is 1, chat opens
                    // only for friends; any other value always opens chat.
                    boolean finalIsFriend = isFriend;
                    btnToMsg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (thisUserInfo.getNo_stranger_msg() == 1) {
                                if (finalIsFriend) {
                                    try {
                                        YxSendMsgManager.getInstance().startSendMsg(mContext, thisUserInfo.getYunxin_accid());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        showToast(mContext.getStrRes(R.string.user_page_im_error));
                                    }
                                } else {
                                    showToast(getStrRes(R.string.duifangjujuejieshoumc));
                                }
                            } else {
                                try {
                                    YxSendMsgManager.getInstance().startSendMsg(mContext, thisUserInfo.getYunxin_accid());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showToast(mContext.getStrRes(R.string.user_page_im_error));
                                }
                            }
                        }
                    });
                } else if (requestCode == REQUEST_ADD_FRIEND) {
                    // Closes the loading dialog that requestAddFriend opened before reporting the
                    // result.
                    mContext.closeLoadingDialog();
                    ApiStringResponse mResult = (ApiStringResponse) parseObject;
                    if (mResult != null && mResult.isSuccessed()) {
                        ToastHelper.showToast(mContext, mContext.getStrRes(R.string.user_page_success_add_friend));
                        addSendFriendMsg();
                    } else if (mResult != null) {
                        showToast(mResult.getMsg());
                    } else {
                        showToast(mContext.getStrRes(R.string.wangluolianjieshibai_421120fb6b046b38e49327160b4a6692));
                    }
                } else if (requestCode == URL_CHECK_ISADMIN_REQUEST) {
                    ApiStringResponse mObj = (ApiStringResponse) parseObject;
                    if (mObj != null) {
                        if (mObj.isSuccessed()) {
                            isAdmin = true;
                            // Success reveals the admin buttons; failure leaves the visibility the
                            // constructor chose.
                            llBtnAdmin.setVisibility(View.VISIBLE);
                        } else {
                            isAdmin = false;
                        }
                    } else {
                        showToast(mContext.getStrRes(R.string.wangluolianjieshibai_421120fb6b046b38e49327160b4a6692));
                    }
                } else if (requestCode == URL_SET_ROOM_BLACK_REQUEST) {
                    mContext.closeLoadingDialog();
                    ApiStringResponse mResult = (ApiStringResponse) parseObject;
                    if (mResult != null && mResult.isSuccessed()) {
                        ToastHelper.showToast(mContext, mContext.getStrRes(R.string.shezhichenggong_f6088e4ae24e551baa0f7a697b867695));
                        // After a successful room blacklist, a GetOutEvent is posted so that the
                        // user is also removed from the room.
                        EventUtil.post(new GetOutEvent(wowo_id, thisUserInfo.getNickname()));
                    } else if (mResult != null) {
                        showToast(mResult.getMsg());
                    } else {
                        showToast(mContext.getStrRes(R.string.wangluolianjieshibai_421120fb6b046b38e49327160b4a6692));
                    }
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorStatusCode, Exception e) {
                // Closes the loading dialog on every failed request, including requests that never
                // opened it.
                mContext.closeLoadingDialog();
                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_e07cc6651d71624afd582fc39a09f438));

            }

            @Override
            public Object onParseCallback(int requestCode, String responseStr) throws IOException {
                // The relation list queries and the friend query share one URL but expect
                // different shapes, a list or a FriendGroup object, chosen here by request code.
                if (requestCode == URL_GET_USER_ELATION_REQUEST) {//关注
                    return JSON.parseObject(responseStr, new TypeReference<ApiListResponse<UserModel>>() {
                    });
                } else if (requestCode == URL_GET_USER_ELATION_BLACK_REQUEST) {//黑名单
                    return JSON.parseObject(responseStr, new TypeReference<ApiListResponse<UserModel>>() {
                    });
                } else if (requestCode == URL_GET_USER_ELATION_REQUEST_FRIEND) {//好友
                    return JSON.parseObject(responseStr, new TypeReference<ApiObjResponse<FriendGroup>>() {
                    });
                } else if (requestCode == URL_GET_USER_ID) {
                    return JSON.parseObject(responseStr, new TypeReference<ApiObjResponse<UserModel>>() {
                    });
                } else if (requestCode == REQUEST_ADD_FRIEND) {
                    return JSON.parseObject(responseStr, new TypeReference<ApiStringResponse>() {
                    });
                } else if (requestCode == URL_CHECK_ISADMIN_REQUEST) {//检查是否是管理员
                    return JSON.parseObject(responseStr, new TypeReference<ApiStringResponse>() {
                    });
                } else if (requestCode == URL_SET_ROOM_BLACK_REQUEST) {
                    return JSON.parseObject(responseStr, new TypeReference<ApiStringResponse>() {
                    });
                } else {
                    // URL_SET_USER_ELATION_REQUEST has no branch, so blacklist set and unset
                    // replies parse to null, and no success branch handles them.
                    return null;
                }
            }
        };

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returns before setContentView if the host activity has no window, leaving the dialog
        // without content.
        if (mContext.getWindow() == null) {
            return;
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(mView);
    }

    @Override
    public void show() {
        // The window exists only after super.show. Bottom gravity plus MATCH_PARENT in both
        // dimensions makes the dialog fill the screen, with the sheet animation style applied.
        super.show();
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);// 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);  // 添加动画
        // 设置窗口大小
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setLayout(lp.width, lp.height);
    }

    @Override
    public void dismiss() {
        //关闭svga
        try {
            // Stopping and clearing are in separate try blocks, so a failure in one still lets the
            // other run and the dialog still closes.
            svgaHead.stopAnimation(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            svgaHead.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        svgaParser = null;
        super.dismiss();
        // Unregistering here balances the constructor's registration; ActivityOnResumeEvent is
        // then posted each time dismiss runs.
        EventUtil.unregister(this);
        EventUtil.post(new ActivityOnResumeEvent());
    }

    /**
     * Delivered on the main thread, so dismiss can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CloseUserDialogEvent(CloseUserDialogEvent event) {
        LogUtil.e("接收到关闭用户信息对话框的事件");
        dismiss();
    }

    //设置房间黑名单
    private void SetRoomBlack(String wowo_id) {
        // Posts an event and sends no HTTP request from here.
        EventUtil.post(new SetRoomBlackEvent(wowo_id));
    }


    private void CheckIsAdmin(String request_code) {
        HashMap<String, String> baseParams = getBaseParams();
        baseParams.put("room_id", roomid);
        LogUtil.e("test_admin", "UserDialog中检查管理员接口：room_id====" + roomid);
        baseParams.put("wowo_id", mContext.getUser_2().getWowo_id());
        LogUtil.e("test_admin", "UserDialog中检查管理员接口：wowo_id====" + mContext.getUser_2().getWowo_id());
        // The caller's label is sent as the request_code form field; the reply is routed by
        // URL_CHECK_ISADMIN_REQUEST.
        baseParams.put("request_code", request_code + "");
        startHttp("POST", InterfaceAddress.URL_CHECK_ADMIN, baseParams, URL_CHECK_ISADMIN_REQUEST);
    }

    //获取行为关系接口-好友
    private void GetUserElation_friend() {
        HashMap<String, String> baseParams;
        baseParams = getBaseParams();
        baseParams.put("wowo_id", mContext.getUser_2().getWowo_id());
        baseParams.put("to_wowo_id", thisUserInfo.getWowo_id());
        baseParams.put("status", "2");//0关注1申请好友2同意好友3拒绝好友4拉黑
        // The reply decides whether llUser1 and the add-friend button show, and how btnToMsg
        // behaves.
        startHttp("POST", InterfaceAddress.URL_GET_USER_ELATION, baseParams, URL_GET_USER_ELATION_REQUEST_FRIEND);
    }

    //添加好友
    public void requestAddFriend() {
        // The loading dialog is closed by the REQUEST_ADD_FRIEND branch or by onFailureCallback.
        mContext.showLoadingDialog();
        HashMap<String, String> baseParams = getBaseParams();
        baseParams.put("wowo_id", mContext.getUser_2().getWowo_id());
        baseParams.put("to_wowo_id", thisUserInfo.getWowo_id());
        baseParams.put("status", "1");
        baseParams.put("msg", "");
        startHttp("POST", InterfaceAddress.URL_GET_ADD_FRIEND, baseParams, REQUEST_ADD_FRIEND);
    }

    //获取用户信息-根据id
    private void GetUserInfo() {
        HashMap<String, String> baseParams;
        baseParams = getBaseParams();
        // Uses the constructor's wowo_id, since thisUserInfo is still null until this reply
        // arrives.
        baseParams.put("wowo_id", wowo_id);
        startHttp("POST", InterfaceAddress.GET_USERINFO_OTHER, baseParams, URL_GET_USER_ID);
    }

    //获取行为关系接口-关注
    private void GetUserElation_Attent() {
        HashMap<String, String> baseParams;
        baseParams = getBaseParams();
        baseParams.put("wowo_id", mContext.getUser_2().getWowo_id());
        baseParams.put("to_wowo_id", thisUserInfo.getWowo_id());
        baseParams.put("status", "0");//0关注1申请好友2同意好友3拒绝好友4拉黑
        startHttp("POST", InterfaceAddress.URL_GET_USER_ELATION, baseParams, URL_GET_USER_ELATION_REQUEST);
    }

    //获取行为关系接口-拉黑
    private void GetUserElation_Black() {
        HashMap<String, String> baseParams;
        baseParams = getBaseParams();
        baseParams.put("wowo_id", mContext.getUser_2().getWowo_id());
        baseParams.put("to_wowo_id", thisUserInfo.getWowo_id());
        baseParams.put("status", "4");//0关注1申请好友2同意好友3拒绝好友4拉黑7取消黑名单
        // The reply picks which blacklist item rlMenu's bottom sheet offers.
        startHttp("POST", InterfaceAddress.URL_GET_USER_ELATION, baseParams, URL_GET_USER_ELATION_BLACK_REQUEST);
    }

    //拉黑
    public void SetUserElation_Black(String towowoid) {
        HashMap<String, String> baseParams;
        baseParams = getBaseParams();
        baseParams.put("wowo_id", mContext.getUser_2().getWowo_id());
        baseParams.put("to_wowo_id", towowoid);
        baseParams.put("status", "4");//0关注1申请好友2同意好友3拒绝好友4拉黑
        // The reply has no parse or success branch, and the calling confirmation dismisses this
        // dialog right after sending.
        startHttp("POST", InterfaceAddress.URL_SET_USER_ELATION, baseParams, URL_SET_USER_ELATION_REQUEST);
    }

    //不拉黑
    public void SetUserElation_NoBlack(String towowoid) {
        HashMap<String, String> baseParams;
        baseParams = getBaseParams();
        baseParams.put("wowo_id", mContext.getUser_2().getWowo_id());
        baseParams.put("to_wowo_id", towowoid);
        baseParams.put("status", "7");//7取消黑名单
        // Uses the same code and URL as SetUserElation_Black; only the status differs.
        startHttp("POST", InterfaceAddress.URL_SET_USER_ELATION, baseParams, URL_SET_USER_ELATION_REQUEST);
    }

    //    "更多"弹窗
    public void showBottomDialog(boolean isblack, final String towowoid) {
        // The report item is always first; the second item is either remove or add to blacklist,
        // chosen by isblack.
        HBottomDialog BottomDialog = new HBottomDialog(mContext).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        BottomDialog.addSheetItem(mContext.getString(R.string.report), HBottomDialog.SheetItemColor.Blue, new HBottomDialog.OnSheetItemClickListener
                () {
            @Override
            public void onClick(int which) {
                Intent mIntent = new Intent(mContext, HJuBaoActivity.class);
                // Passes towowoid, not thisUserInfo, so the report works even if that field is
                // unset.
                mIntent.putExtra("towowoid", towowoid);
                mContext.launchActivity(mIntent);
            }
        });
        if (isblack) {
            BottomDialog.addSheetItem(mContext.getString(R.string.remove_blacklist), HBottomDialog.SheetItemColor
                    .Blue, new HBottomDialog.OnSheetItemClickListener
                    () {
                @Override
                public void onClick(int which) {
                    new HOkAndCancelDialog(mContext, mContext.getStrRes(R.string
                            .user_page_del_black_confirm), new DialogOKCallBack() {

                        @Override
                        public void onClickOK() {
                            SetUserElation_NoBlack(towowoid);
                            dismiss();
                        }

                        @Override
                        public void onClickCancel() {

                        }

                    }).show();
                }
            });
        } else {
            BottomDialog.addSheetItem(mContext.getString(R.string.add_blacklist), HBottomDialog.SheetItemColor.Blue,
                    new HBottomDialog.OnSheetItemClickListener
                            () {
                        @Override
                        public void onClick(int which) {
                            new HOkAndCancelDialog(mContext, mContext.getStrRes(R.string
                                    .laheihoutabunengsixi_6d714531db8b3d0c6349f694bf8d7013), new DialogOKCallBack() {

                                @Override
                                public void onClickOK() {
                                    SetUserElation_Black(towowoid);
                                    dismiss();
                                }

                                @Override
                                public void onClickCancel() {

                                }

                            }).show();
                        }
                    });
        }
        BottomDialog.show();
    }

    //发送加好友消息
    private void addSendFriendMsg() {
        AddFriendAttachment mAttachment = new AddFriendAttachment();
        mAttachment.setState("1");
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = false;
        IMMessage message = MessageBuilder.createCustomMessage(thisUserInfo.getYunxin_accid(), SessionTypeEnum
                .P2P, mContext.getString(R.string.msg_add_friend_attachment), mAttachment, config);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        NIMClient.getService(MsgService.class).deleteChattingHistory(message);
    }


    /*勋章信息*/
    private List<MedalInfoModel> getMedalInfoList(UserModel userInfo) {
        List<MedalInfoModel> mList = new ArrayList<>();
        if (userInfo != null) {
            //财富等级勋章
            String wealthLevelImg = userInfo.getWealth_level_img();
            if (!StringUtil.isBlank(wealthLevelImg)) {
                MedalInfoModel infoModel = new MedalInfoModel();
                infoModel.setImg(wealthLevelImg);
                mList.add(infoModel);
            }
            //魅力等级勋章
            String charLevelImg = userInfo.getCharm_level_img();
            if (!StringUtil.isBlank(charLevelImg)) {
                MedalInfoModel infoModel = new MedalInfoModel();
                infoModel.setImg(charLevelImg);
                mList.add(infoModel);
            }
            //在线等级勋章
            String onLineLevelImg = userInfo.getOnline_level_img();
            if (!StringUtil.isBlank(onLineLevelImg)) {
                MedalInfoModel infoModel = new MedalInfoModel();
                infoModel.setImg(onLineLevelImg);
                mList.add(infoModel);
            }
            //活跃等级勋章
            String activeIconImg = userInfo.getActive_icon_img();
            if (!StringUtil.isBlank(activeIconImg)) {
                MedalInfoModel infoModel = new MedalInfoModel();
                infoModel.setImg(activeIconImg);
                mList.add(infoModel);
            }
            //其他勋章
            List<MedalInfoModel> userMedal = userInfo.getUser_medal();
            if (userMedal != null && userMedal.size() > 0) {
                mList.addAll(userMedal);
            }
        }
        return mList;
    }

    /*展示勋章信息*/
    private void showMedalInfo(List<MedalInfoModel> mList, RecyclerView medalRv) {
        // A null RecyclerView is ignored. Each call installs a fresh horizontal layout manager and
        // adapter, then shows the list.
        if (medalRv != null) {
            //配置layoutManager
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            medalRv.setLayoutManager(layoutManager);
            medalRv.setHasFixedSize(true);
            MedalInfoAdapter medalInfoAdapter = new MedalInfoAdapter(mContext);
            medalInfoAdapter.bindToRecyclerView(medalRv);
            medalInfoAdapter.setNewData(mList);
            medalRv.setVisibility(View.VISIBLE);
        }
    }

    private void setRelaUi() {
    }
}
