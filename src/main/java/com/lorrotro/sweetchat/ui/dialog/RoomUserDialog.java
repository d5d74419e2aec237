/*
 * Shows a profile card for one chat-room user, identified by wowo_id, and offers room actions on
 * that user. onCreate inflates and binds the layout, then initView picks which controls are
 * visible. It compares the viewer with the shown user, and the viewer's id with roomid to detect
 * the room owner. It then starts the user-info request. Every HTTP response comes back through the
 * callback built in initNetCallback and is routed by the request-code constants. User info must
 * arrive first, because the blacklist and friend queries read thisUserInfo. Most actions post
 * EventBus events through EventUtil, and the dialog is registered for events only between onCreate
 * and dismiss.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.CloseUserDialogEvent;
import com.lorrotro.sweetchat.event.JsCallBackEvent;
import com.lorrotro.sweetchat.event.SetRoomBlackEvent;
import com.lorrotro.sweetchat.event.chatroom.ActivityOnResumeEvent;
import com.lorrotro.sweetchat.event.chatroom.BaoMicDialogEvent;
import com.lorrotro.sweetchat.event.chatroom.DownMicEvent;
import com.lorrotro.sweetchat.event.chatroom.GetOutEvent;
import com.lorrotro.sweetchat.event.chatroom.SetAdminDialogEvent;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.CPUserModel;
import com.lorrotro.sweetchat.model.JsModel;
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
import com.lorrotro.sweetchat.ui.activity.StoreActivity;
import com.lorrotro.sweetchat.ui.activity.chatroom.HJuBaoActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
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
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomUserDialog extends BaseDialog {

    /**
     * Seat index of the shown user. Values of 0 or more mean the user is on a seat, so the main
     * action becomes kick-from-mic. Negative values mean invite-to-mic, and -999 on the viewer's
     * own card hides the mic operation row.
     */
    private int micnum;
    /**
     * Compared with the viewer's wowo_id to decide whether the viewer owns the room. It is also
     * sent as room_id in the admin and identity requests.
     */
    private String roomid;
    private String wowo_id;
    /**
     * Ids that the block action refuses to blacklist. When this list is null the block button does
     * nothing at all.
     */
    private List<String> admin_id;
    /**
     * Stays null until the URL_GET_USER_ID response succeeds. Listeners that need the user's
     * nickname or chat account return early or skip while it is null.
     */
    private UserModel thisUserInfo;
    /**
     * Set from the blacklist-relation response and read by showBottomDialog to choose between the
     * add and remove blacklist items. It stays false if that response has not arrived or failed.
     */
    private boolean isBlack;
    /**
     * The value 10 switches the dialog to the voice-pk layout, which hides kick, block and admin
     * controls and sends mic actions as a JS callback instead.
     */
    private int roomtype;
    /**
     * Optional preloaded gifts. When it is non-empty it is handed to the gift dialog; otherwise
     * the shorter HGiftDialog constructor is used.
     */
    private List<GiftModel> giftModelList;

    @Bind(R.id.iv_user_photo) ImageView ivUserPhoto;
    @Bind(R.id.tv_user_dress) TextView tvUserDress; @Bind(R.id.tv_user_friend) TextView tvUserFriend;
    @Bind(R.id.v_user_friend) View vUserFriend;
    @Bind(R.id.v_user_line) View vUserLine;
    @Bind(R.id.v_user_msg) View vUserMsg;
    @Bind(R.id.tv_user_info) TextView tvUserInfo; @Bind(R.id.tv_user_msg) TextView tvUserMsg; @Bind(R.id.tv_user_next) TextView tvUserNext; @Bind(R.id.tv_user_join) TextView tvUserJoin; @Bind(R.id.tv_user_kick) TextView tvUserKick; @Bind(R.id.tv_user_gift) TextView tvUserGift; @Bind(R.id.tv_user_administrator_one) TextView tvUserAdministratorOne; @Bind(R.id.tv_user_administrator_two) TextView tvUserAdministratorTwo;
    @Bind(R.id.tv_user_name) TextView tvUserName; @Bind(R.id.tv_user_num) TextView tvUserNum; @Bind(R.id.tv_user_fans) TextView tvUserFans;
    @Bind(R.id.i_v_user_two) ImageView iVUserTwo; @Bind(R.id.iv_user_three) ImageView ivUserThree; @Bind(R.id.iv_user_four) ImageView ivUserFour; @Bind(R.id.iv_user_one) ImageView ivUserOne; @Bind(R.id.iv_user_report) ImageView ivUserReport; @Bind(R.id.iv_bg_top) ImageView ivBgTop; @Bind(R.id.iv_bg_bottom) ImageView ivBgBottom; @Bind(R.id.iv_bg_center) ImageView ivBgCenter; @Bind(R.id.iv_user_cp) ImageView ivUserCP; @Bind(R.id.iv_user_cp_left) ImageView ivUserCPLeft; @Bind(R.id.iv_user_cp_right) ImageView ivUserCPRight;
    /**
     * Set to "master" in initView for the room owner, to "nomal" for other viewers, and to "admin"
     * when the viewer's admin check succeeds.
     */
    private String identity = "nomal";//nomal/admin/master
    @Bind(R.id.ll_user_bottom) LinearLayout llUserBottom; @Bind(R.id.ll_user_model) LinearLayout llUserModel;
    /**
     * Request codes passed to startHttp and switched on in both parse and success callbacks. Each
     * must differ from the others, or two responses would be parsed and handled as the same kind.
     */
    private static final int URL_CHECK_ISADMIN_REQUEST = 5155;
    private static final int URL_CHECK_OTHER_ADMIN = 990001;
    private static final int URL_GET_USER_ELATION_REQUEST = 100002;
    private static final int URL_GET_USER_ELATION_BLACK_REQUEST = 100003;
    private static final int URL_SET_USER_ELATION_REQUEST = 20005;
    private static final int URL_GET_USER_ID = 999999;
    private static final int URL_GET_USER_ELATION_REQUEST_FRIEND = 100021;
    private static final int URL_SET_ROOM_BLACK_REQUEST = 10000499;//房间拉黑
    private static final int URL_SET_ADMIN_REQUEST = 897193299;//设置管理员
    private static final int REQUEST_ADD_FRIEND = 100022;

    @Bind(R.id.sv_user_photo) SVGAImageView svUserPhoto;
    /**
     * Created fresh each time headwear is loaded and set to null in dismiss.
     */
    private SVGAParser svgaParser;

    @Bind(R.id.rl_user_cp) RelativeLayout rlUserCP; @Bind(R.id.rl_user_operate) RelativeLayout rlUserOperate;
    @Bind(R.id.tv_user_cp_left) TextView tvUserCPLeft; @Bind(R.id.tv_user_cp_right) TextView tvUserCPRight;

    /**
     * Stores the arguments for initView and the listeners. No request is made until onCreate. The
     * shorter overloads below all funnel into this one.
     */
    public RoomUserDialog(BaseActivity mContext, String wowo_id, int micnum, List<BtnInfoModel> btnlist, String roomid, List<String> admin_id, int roomtype, List<GiftModel> giftModelList) {
        super(mContext);
        this.wowo_id = wowo_id;
        this.micnum = micnum;
        this.roomid = roomid;
        this.admin_id = admin_id;
        this.giftModelList = giftModelList;
        this.roomtype = roomtype;
    }

    /**
     * Passes null for both the button list and admin_id. With admin_id null, the block button's
     * click handler never acts.
     */
    public RoomUserDialog(BaseActivity mContext, String wowo_id, int micnum, String roomid, int type) {
        this(mContext,wowo_id, micnum, null, roomid, null, type);
    }
    /**
     * Uses roomtype 0, so the normal (non-pk) layout branch is taken.
     */
    public RoomUserDialog(BaseActivity mContext, String wowo_id, int micnum, List<BtnInfoModel> btnlist, String roomid, List<String> admin_id)
    {
        this(mContext, wowo_id, micnum, btnlist, roomid, admin_id, 0);
    }
    /**
     * Passes a null gift list, so the gift button always opens HGiftDialog without preloaded
     * gifts.
     */
    public RoomUserDialog(BaseActivity mContext, String wowo_id, int micnum, List<BtnInfoModel> btnlist, String roomid, List<String> admin_id, int type) {
        this(mContext, wowo_id, micnum, btnlist, roomid, admin_id, type, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers for events before anything else so CloseUserDialogEvent can dismiss the card.
        // Views are bound before initView because initView changes their visibility and text and
        // also starts requests whose callbacks write to them.
        super.onCreate(savedInstanceState);
        EventUtil.register(this);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_room_user, null);
        ButterKnife.bind(this, view);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        initView();
        //设置布局
        setContentView(view);

    }

    @Override
    public void show() {
        // The window layout is applied after super.show on every call: centered, full screen width
        // and content height.
        super.show();
        //获取对话框的Window
        Window win = this.getWindow();
        if (win!=null){
            //Window 重力设置为居中
            win.setGravity(Gravity.CENTER);
            //宽度铺满屏幕
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }
    }

    @Override
    public void dismiss() {
        // The two SVGA cleanup calls each have their own try block, so a failure in one still lets
        // the other run and lets super.dismiss and unregistering happen.
        try {
            svUserPhoto.stopAnimation(true);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        try {
            svUserPhoto.clearAnimation();
        }catch (Exception e1)
        {
            e1.printStackTrace();
        }
        // Drops the parser reference; a later user-info response would create a new one.
        svgaParser = null;
        super.dismiss();
        // Unregistering here pairs with register in onCreate. Posting ActivityOnResumeEvent
        // afterwards notifies the host activity every time the card closes, whichever action
        // closed it.
        EventUtil.unregister(this);
        EventUtil.post(new ActivityOnResumeEvent());
    }

    /**
     * Chooses the initial controls. Example: the viewer is "123", the shown user is "456" and
     * roomid is "123", so identity becomes master, the operation row shows, the admin button reads
     * invite, and checkOtherAdmin may relabel it. With roomid "789" every operation stays hidden
     * until CheckIsAdmin answers. Both paths end in GetUserInfo.
     */
    private void initView() {
        initListener();
        if(roomtype==10){//处理语音pk
            tvUserKick.setVisibility(View.GONE);
            tvUserJoin.setVisibility(View.GONE);
            tvUserAdministratorOne.setVisibility(View.GONE);
            tvUserAdministratorTwo.setVisibility(View.GONE);
            // The viewing their own card gets the store button instead of report and bottom
            // actions. Mic operations appear only if micnum is not -999.
            if (mContext.getUser_2().getWowo_id().equals(wowo_id)) {//选中用户是自己
                ivUserReport.setVisibility(View.GONE);
                tvUserDress.setVisibility(View.VISIBLE);
                llUserBottom.setVisibility(View.GONE);
                if(micnum!=-999){
                    tvUserNext.setVisibility(View.VISIBLE);
                    rlUserOperate.setVisibility(View.VISIBLE);
                }else{
                    tvUserNext.setVisibility(View.GONE);
                    rlUserOperate.setVisibility(View.GONE);
                }
            
            } else {
                ivUserReport.setVisibility(View.VISIBLE);
                tvUserDress.setVisibility(View.GONE);
                rlUserOperate.setVisibility(View.GONE);
                llUserBottom.setVisibility(View.VISIBLE);
            }
        }else {
            if (mContext.getUser_2().getWowo_id().equals(wowo_id)) {//选中用户是自己
                ivUserReport.setVisibility(View.GONE);
                tvUserDress.setVisibility(View.VISIBLE);
                llUserBottom.setVisibility(View.GONE);
                tvUserKick.setVisibility(View.GONE);
                tvUserJoin.setVisibility(View.GONE);
                tvUserAdministratorOne.setVisibility(View.GONE);
                tvUserAdministratorTwo.setVisibility(View.GONE);

                if(micnum!=-999){
                    tvUserNext.setVisibility(View.VISIBLE);
                    rlUserOperate.setVisibility(View.VISIBLE);
                }else{
                    tvUserNext.setVisibility(View.GONE);
                    rlUserOperate.setVisibility(View.GONE);
                }
            } else {//选中用户不是自己
                ivUserReport.setVisibility(View.VISIBLE);
                tvUserDress.setVisibility(View.GONE);
                llUserBottom.setVisibility(View.VISIBLE);
                // Ownership is tested with getSafeUser here, while the self check above uses
                // getUser_2.
                if(mContext.getSafeUser().getWowo_id().equals(roomid)){//房间是自己的房间
                    identity = "master";
                    rlUserOperate.setVisibility(View.VISIBLE);
                    tvUserNext.setVisibility(View.VISIBLE);
                    tvUserKick.setVisibility(View.VISIBLE);
                    tvUserJoin.setVisibility(View.VISIBLE);
                    tvUserAdministratorOne.setVisibility(View.GONE);
                    tvUserAdministratorTwo.setVisibility(View.VISIBLE);
                    // The same button serves both directions, and its text follows the seat. For
                    // example, micnum 2 gives the kick-from-mic label and micnum -1 gives the
                    // invite label.
                    if(micnum>=0)
                    {
                        tvUserNext.setText(mContext.getStrRes(R.string.kick_to_mic));
                    }else{
                        tvUserNext.setText(mContext.getStrRes(R.string.invite_to_mic));
                    }
                    tvUserAdministratorTwo.setText(R.string.invite_to_be_administrator);
                    checkOtherAdmin();
                }else{
                    identity = "nomal";
                    rlUserOperate.setVisibility(View.GONE);
                    tvUserNext.setVisibility(View.GONE);
                    tvUserKick.setVisibility(View.GONE);
                    tvUserJoin.setVisibility(View.GONE);
                    tvUserAdministratorOne.setVisibility(View.GONE);
                    tvUserAdministratorTwo.setVisibility(View.GONE);
                    // Non-owners see no operations until the async admin check reveals them in the
                    // URL_CHECK_ISADMIN_REQUEST branch.
                    CheckIsAdmin();//检查是否是管理员
                }
            }
        }
        // Runs for every layout branch. Its response fills the card and triggers the relation
        // queries.
        GetUserInfo();
    }
    
    /**
     * Attaches every click handler before any data has loaded. The message handler set here is
     * later replaced by the friend-relation response.
     */
    private void initListener(){
        tvUserFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thisUserInfo!=null){
                    // Sends the add-friend notification message once HApplyFriendDialog reports a
                    // result through its callback.
                    HApplyFriendDialog dialog = new HApplyFriendDialog(mContext, mContext.getUser_2().getWowo_id(),thisUserInfo.getWowo_id(), new AddFriendCallBack() {
                        @Override
                        public void addFriendResult() {
                            addSendFriendMsg();
                        }
                    });
                    dialog.show();
                }
            }


        });
        tvUserGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thisUserInfo != null) {
                    // Giving a gift to oneself only shows a toast and leaves the card open.
                    if (thisUserInfo.getWowo_id().equals(mContext.getUser_2().getWowo_id())) {
                        //送给自己
                        showToast(getStrRes(R.string.bukejizijisongliwu));
                    } else {
                        try {
                            HGiftDialog dialog2;
                            if (giftModelList != null && giftModelList.size() > 0) {
                                dialog2 = new HGiftDialog(mContext, micnum, thisUserInfo, null, roomid,giftModelList);
                            } else {
                                dialog2 = new HGiftDialog(mContext, micnum, thisUserInfo, null, roomid);
                            }
                            dialog2.show(mContext.getSupportFragmentManager(), "tag");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The card closes even if creating or showing the gift dialog threw.
                        dismiss();
                    }
                }
            }
        });

        ivUserPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the constructor's wowo_id rather than thisUserInfo, so the profile page
                // opens even before user info loads.
                Intent intent = new Intent(mContext, HUserPageActivity.class);
                intent.putExtra("wowoid", wowo_id);
                mContext.launchActivity(intent);
                dismiss();
            }
        });

        tvUserNext.setOnClickListener(new View.OnClickListener() {// 抱上 抱下麦 管理
            @Override
            public void onClick(View view) {
                if (thisUserInfo == null) {
                    return;
                }
                // In voice pk the action is sent as JSON from a JsModel with type "7", room and
                // target id, wrapped in JsCallBackEvent. Otherwise the sign of micnum picks
                // DownMicEvent or BaoMicDialogEvent.
                if(roomtype==10){//如果是语音pk，下麦
                    JsModel jsModel = new JsModel();
                    jsModel.setType("7");
                    jsModel.setRoom_id(roomid);
                    jsModel.setWowo_id(thisUserInfo.getWowo_id());
                    String data = BaseJson.toJson(jsModel);
                    JsCallBackEvent event = new JsCallBackEvent();
                    event.setData(data);
                    EventUtil.post(event);
                }else{
                    if (micnum >= 0) {//抱下麦
                        EventUtil.post(new DownMicEvent(false, thisUserInfo.getWowo_id(), micnum));
                    } else {//抱上麦
                        EventUtil.post(new BaoMicDialogEvent(thisUserInfo.getWowo_id(), thisUserInfo.getNickname()));
                    }
                }

                dismiss();
            }
        });
        tvUserKick.setOnClickListener(new View.OnClickListener() {// 踢人
            @Override
            public void onClick(View view) {
                if (thisUserInfo == null) {
                    return;
                }
                EventUtil.post(new GetOutEvent(thisUserInfo.getWowo_id(), thisUserInfo.getNickname()));
                dismiss();
            }
        });
        tvUserJoin.setOnClickListener(new View.OnClickListener() {// 拉黑
            @Override
            public void onClick(View view) {
                // Checks the viewer's identity from getUser_2, not this dialog's identity field.
                // It requires master or admin plus a non-null admin_id list.
                if ((mContext.getUser_2().getIdentity().equals("master") || mContext.getUser_2().getIdentity().equals("admin")) && admin_id != null) {
                    boolean isCantHeyi = false;
                    // The target counts as owner if it equals roomid or roomid without its first
                    // character. Any match in admin_id also blocks the action; the loop does not
                    // stop early, but the outcome is the same.
                    if (wowo_id.equals(roomid) || wowo_id.equals(roomid.substring(1))) {// 房主不能被拉黑
                        isCantHeyi = true;
                    } else {
                        isCantHeyi = false;
                        for (int i = 0; i < admin_id.size(); i++) {
                            if (wowo_id.equals(admin_id.get(i))) {
                                isCantHeyi = true;
                            }
                        }
                    }

                    if (isCantHeyi == false) {//既不是房主也不是管理员，可以拉黑
                        // Only after the user confirms is SetRoomBlackEvent posted and the card
                        // closed. Cancel leaves the card open.
                        new HOkAndCancelDialog(mContext, (mContext.getStrRes( R.string.laheihoutabunengjinr)), new DialogOKCallBack() {
                            @Override
                            public void onClickOK() {
                                EventUtil.post(new SetRoomBlackEvent(wowo_id));
                                dismiss();
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        }).show();
                    } else {
                        showToast(getStrRes(R.string.please_cancel_admin));
                    }
                }
            }
        });
        ivUserReport.setOnClickListener(new View.OnClickListener() {// 更多
            @Override
            public void onClick(View v) {
                // The sheet is built with isBlack as it stands at this moment, then the card
                // closes while the sheet stays up.
                showBottomDialog(wowo_id);
                dismiss();
            }
        });

        tvUserDress.setOnClickListener(new View.OnClickListener() {// 商店
            @Override
            public void onClick(View v) {
                mContext.launchActivity(StoreActivity.class);
                dismiss();
            }


        });

        // This first handler opens a chat without checking friendship or stranger-message
        // settings, until the friend-relation response installs a replacement.
        tvUserMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thisUserInfo != null) {
                    YxSendMsgManager.getInstance().startSendMsg(mContext, thisUserInfo.getYunxin_accid());
                    dismiss();
                }
            }
        });
        // The action follows the button label. If it reads cancel-administrator, the admin right
        // is removed; any other text grants it. checkOtherAdmin sets that label.
        tvUserAdministratorTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CharSequence s = tvUserAdministratorTwo.getText();
                    // Any exception, such as a failed string lookup, is caught and printed, and
                    // then no request is sent.
                    if(s!=null&&s.equals(getStrRes(R.string.cancel_administrator))) {//取消管理员
                        setAdmin(false);
                    }else{//设置管理员
                        setAdmin(true);
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initNetCallback() {
        // Parsing turns the raw response into a typed object chosen by request code. Codes with no
        // case, such as URL_SET_USER_ELATION_REQUEST, parse to null, and onSuccessCallback then
        // receives null data.
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String data) throws IOException {
                switch (requestCode) {
                    // These requests all return a plain string result, so they share one response
                    // type.
                    case URL_CHECK_ISADMIN_REQUEST:
                    case URL_CHECK_OTHER_ADMIN:
                    case URL_SET_ROOM_BLACK_REQUEST:
                    case URL_SET_ADMIN_REQUEST:
                    case REQUEST_ADD_FRIEND:
                        return JSON.parseObject(data, new TypeReference<ApiStringResponse>() {
                        });
                    case URL_GET_USER_ELATION_REQUEST_FRIEND:
                        return JSON.parseObject(data, new TypeReference<ApiObjResponse<FriendGroup>>() {
                        });

                    case URL_GET_USER_ELATION_BLACK_REQUEST:
                        return JSON.parseObject(data, new TypeReference<ApiListResponse<UserModel>>() {
                        });
                    case URL_GET_USER_ID:
                        return JSON.parseObject(data, new TypeReference<ApiObjResponse<UserModel>>() {
                        });

                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object data) {
                // Local flag, reset per call, for the friend branch.
                boolean isFriend = false;
                switch (requestCode) {
                    case URL_CHECK_ISADMIN_REQUEST:
                        ApiStringResponse apiResponseIsAdmin = (ApiStringResponse) data;
                        if (apiResponseIsAdmin != null) {
                            // Success means the viewer is an admin of this room. A false result
                            // leaves the controls hidden, and only a null response shows the
                            // network error toast.
                            if (apiResponseIsAdmin.isSuccessed()) {
                                identity = "admin";//设置管理员身份
                                // Admins get no operations on the room owner. On anyone else they
                                // get kick, block and mic actions, but both admin buttons stay
                                // hidden, so only the owner can appoint admins.
                                if(wowo_id!=null&&wowo_id.equals(roomid)){
                                    rlUserOperate.setVisibility(View.GONE);
                                }else{
                                    rlUserOperate.setVisibility(View.VISIBLE);
                                    tvUserKick.setVisibility(View.VISIBLE);
                                    tvUserJoin.setVisibility(View.VISIBLE);
                                    tvUserAdministratorOne.setVisibility(View.GONE);
                                    tvUserAdministratorTwo.setVisibility(View.GONE);

                                    tvUserNext.setVisibility(View.VISIBLE);
                                    if (micnum >= 0) {
                                        tvUserNext.setText(mContext.getStrRes(R.string.kick_to_mic));
                                    } else {
                                        tvUserNext.setText(mContext.getStrRes(R.string.invite_to_mic));
                                    }
                                }
                            }
                        } else {
                            showToast(mContext.getStrRes(R.string.wangluolianjieshibai_421120fb6b046b38e49327160b4a6692));
                        }
                        break;
                    case URL_GET_USER_ELATION_REQUEST_FRIEND:
                        isFriend = false;
                        ApiObjResponse<FriendGroup> apiResponseGetUserElation = (ApiObjResponse<FriendGroup>) data;
                        if (data != null) {
                            FriendGroup friendGroup = null;
                            if (apiResponseGetUserElation.isSuccessed()) {
                                friendGroup = apiResponseGetUserElation.getResult();

                                // The status 2 query counts as friendship when either the offline
                                // or online list is non-empty. In that case the add-friend button
                                // and its divider are hidden.
                                if (friendGroup != null && (friendGroup.getOffline_user().size() > 0 || friendGroup.getOnline_user().size() > 0)) {
                                    tvUserFriend.setVisibility(View.GONE);
                                    vUserFriend.setVisibility(View.GONE);
                                    isFriend = true;
                                } else {
                                    tvUserFriend.setVisibility(View.VISIBLE);
                                    vUserFriend.setVisibility(View.VISIBLE);
                                    isFriend = false;
                                }
                            } else {
                                showToast(mContext.getStrRes(R.string.user_page_error_net) + apiResponseGetUserElation.getMsg());
                            }
                        } else {
                            showToast(mContext.getStrRes(R.string.wangluolianjieshibai_421120fb6b046b38e49327160b4a6692));
                        }
                        // Copied to a final local so the replacement message listener can capture
                        // the value from this response.
                        final boolean finalIsFriend = isFriend;
                        tvUserMsg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A no_stranger_msg value of 1 means only friends may open a chat;
                                // others get a refusal toast. Chat start failures are caught and
                                // shown as an IM error toast.
                                if (thisUserInfo.getNo_stranger_msg() == 1) {//拒绝接受陌生人私信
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

                        break;
                    case URL_GET_USER_ELATION_BLACK_REQUEST:
                        ApiListResponse<UserModel> apiResponse = (ApiListResponse<UserModel>) data;
                        if (data != null) {
                            if (apiResponse.isSuccessed()) {
                                List<UserModel> userList = apiResponse.getResult();
                                // Any user in the status 4 relation list marks the shown user as
                                // blacklisted by the viewer.
                                if (userList != null && userList.size() > 0) {
                                    isBlack = true;
                                } else {
                                    isBlack = false;
                                }
                            } else {
                                showToast(mContext.getStrRes(R.string.user_page_error_net) + apiResponse.getMsg());
                            }
                        } else {
                            showToast(mContext.getStrRes(R.string.wangluolianjieshibai_421120fb6b046b38e49327160b4a6692));
                        }
                        break;
                    // Blacklist add or remove results are ignored; this branch receives null from
                    // the parser anyway.
                    case URL_SET_USER_ELATION_REQUEST:
                        break;
                    case URL_GET_USER_ID:
                        ApiObjResponse<UserModel> apiResponseUserInfo = (ApiObjResponse<UserModel>) data;

                        if (data != null) {
                            if (apiResponseUserInfo.isSuccessed()) {
                                // Every field below reads from this object. It must be assigned
                                // before the relation queries, because they read its wowo_id.
                                thisUserInfo = apiResponseUserInfo.getResult();

                                if (thisUserInfo != null) {
                                    if (!StringUtils.isEmpty(thisUserInfo.getNickname())) {
                                        tvUserName.setText(thisUserInfo.getNickname());
                                    }
                                    // The displayed ID prefers good_userid, then v_goodid, and
                                    // falls back to the plain wowo_id.
                                    if (!StringUtils.isEmpty(thisUserInfo.getGood_userid())) {
                                        tvUserNum.setText("ID:" + thisUserInfo.getGood_userid());
                                    } else if (!StringUtils.isEmpty(thisUserInfo.getV_goodid())) {
                                        tvUserNum.setText("ID:" + thisUserInfo.getV_goodid());
                                    } else {
                                        tvUserNum.setText("ID：" + thisUserInfo.getWowo_id());
                                    }
                                    tvUserFans.setText(getStrRes(R.string.tab_mine_fragment_follower) + ": " + thisUserInfo.getFan_num());
                                    if (!StringUtils.isEmpty(thisUserInfo.getUser_sign())) {
                                        tvUserInfo.setText(thisUserInfo.getUser_sign());
                                    } else {
                                        tvUserInfo.setText(R.string.not_say_anything_yet);
                                    }
                                    // Each level badge loads only when its image URL is non-empty,
                                    // so empty values leave the layout's default image.
                                    if (!StringUtils.isEmpty(thisUserInfo.getWealth_level_img())) {
                                        mContext.loadImage(thisUserInfo.getWealth_level_img(), ivUserOne);
                                    }
                                    if (!StringUtils.isEmpty(thisUserInfo.getCharm_level_img())) {
                                        mContext.loadImage(thisUserInfo.getCharm_level_img(), iVUserTwo);
                                    }
                                    if (!StringUtils.isEmpty(thisUserInfo.getOnline_level_img())) {
                                        mContext.loadImage(thisUserInfo.getOnline_level_img(), ivUserThree);
                                    }
                                    if (!StringUtils.isEmpty(thisUserInfo.getGame_level_img())) {
                                        mContext.loadImage(thisUserInfo.getGame_level_img(), ivUserFour);
                                    }
                                    mContext.loadCircleImage(thisUserInfo.getIcon_url(), ivUserPhoto);

                                    // Relation queries are chained only for other users, and only
                                    // after thisUserInfo is set, because both read it.
                                    if(!thisUserInfo.getWowo_id().equals(mContext.getUser_2().getWowo_id())){//用户不是自己
                                        GetUserElation_Black();//获取是否是拉黑名单
                                        GetUserElation_friend();//获取是否是朋友
                                    }
                                    // The couple panel shows only when is_open_space is "1" and
                                    // cp_userinfo is present. It places the couple image between
                                    // the two avatars.
                                    if("1".equals(thisUserInfo.getIs_open_space())){//是情侣空间
                                        if(thisUserInfo.getCp_userinfo() != null){
                                            rlUserCP.setVisibility(View.VISIBLE);
                                            CPUserModel cpUserModel = thisUserInfo.getCp_userinfo();
                                            mContext.loadImage(cpUserModel.getCp_img(),ivUserCP);
                                            mContext.loadCircleImage(thisUserInfo.getIcon_url(),ivUserCPLeft);
                                            mContext.loadCircleImage(cpUserModel.getIcon_url(),ivUserCPRight);
                                        }else{
                                            rlUserCP.setVisibility(View.GONE);
                                        }
                                    }else{
                                        rlUserCP.setVisibility(View.GONE);
                                    }
                                    // The headwear string is split on "###" and the second piece
                                    // is loaded as an SVGA URL. A string with no separator makes
                                    // ids[1] throw. That exception, or a malformed URL, is caught
                                    // and hides the view. A parse error in onError leaves the view
                                    // visible.
                                    if (!StringUtils.isEmpty(thisUserInfo.getHeadwear_ids())) {
                                        try {
                                            svgaParser = new SVGAParser(mContext);
                                            svUserPhoto.setVisibility(View.VISIBLE);
                                            String headwearIDs = thisUserInfo.getHeadwear_ids();
                                            String[] ids = headwearIDs.split("###");
                                            svgaParser.decodeFromURL(new URL(ids[1]), new SVGAParser.ParseCompletion() {
                                                @Override
                                                public void onComplete(SVGAVideoEntity videoItem) {
                                                    try {
                                                        SVGADrawable drawable = new SVGADrawable(videoItem);
                                                        svUserPhoto.setImageDrawable(drawable);
                                                        svUserPhoto.startAnimation();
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
                                            svUserPhoto.setVisibility(View.INVISIBLE);
                                        }
                                    }

                                }
                            } else {
                                showToast(mContext.getStrRes(R.string.user_page_error_net) + apiResponseUserInfo.getMsg());
                            }
                        } else {
                            showToast(mContext.getStrRes(R.string.wangluolianjieshibai_421120fb6b046b38e49327160b4a6692));
                        }
                        break;
                    case URL_SET_ROOM_BLACK_REQUEST:
                        // The loading dialog is closed first. On success a GetOutEvent for the
                        // blacklisted user follows the toast.
                        mContext.closeLoadingDialog();
                        ApiStringResponse apiStringResponseBlack = (ApiStringResponse) data;
                        if (apiStringResponseBlack != null && apiStringResponseBlack.isSuccessed()) {
                            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.shezhichenggong_f6088e4ae24e551baa0f7a697b867695));
                            EventUtil.post(new GetOutEvent(wowo_id,thisUserInfo.getNickname()));
                        }else{
                            showToast(apiStringResponseBlack.getMsg());
                        }
                        break;
                    case URL_SET_ADMIN_REQUEST:
                        ApiStringResponse apiStringResponseAdmin = (ApiStringResponse) data;
                        if (apiStringResponseAdmin != null && apiStringResponseAdmin.isSuccessed()) {
                            // The server's result string is forwarded in SetAdminDialogEvent
                            // before the card closes. On failure the card stays open and shows the
                            // server message, or the network message when there is none.
                            SetAdminDialogEvent event = new SetAdminDialogEvent(apiStringResponseAdmin.getResult());
                            EventUtil.post(event);
                            dismiss();
                        } else {
                            closeLoadingDialog();
                            if(apiStringResponseAdmin!=null&& apiStringResponseAdmin.getMsg()!=null) { showToast(apiStringResponseAdmin.getMsg()); }
                            else {  showToast(mContext.getStrRes(R.string.wangluolianjieshibai_421120fb6b046b38e49327160b4a6692));  }
                        }
                        break;
                    case URL_CHECK_OTHER_ADMIN:
                        ApiStringResponse apiStringResponseOtherAdmin = (ApiStringResponse) data;
                        if(apiStringResponseOtherAdmin!=null){
                            // A successful check on the shown user means they are already an
                            // admin. The button is relabelled to cancel, so the next click calls
                            // setAdmin(false).
                            if(apiStringResponseOtherAdmin.isSuccessed()){ tvUserAdministratorTwo.setText(R.string.cancel_administrator);}
                        }else{
                            showToast(mContext.getStrRes(R.string.wangluolianjieshibai_421120fb6b046b38e49327160b4a6692));
                        }
                        break;
                    case REQUEST_ADD_FRIEND:
                        // On success, a toast is shown and the add-friend custom message is sent
                        // to the user.
                        mContext.closeLoadingDialog();
                        ApiStringResponse apiStringResponseAdd = (ApiStringResponse) data;
                        if (apiStringResponseAdd != null && apiStringResponseAdd.isSuccessed()) {
                            ToastHelper.showToast(mContext,mContext.getStrRes(R.string.user_page_success_add_friend));
                            addSendFriendMsg();
                        }else {//请求失败
                            showToast(apiStringResponseAdd.getMsg());
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception e) {
                // Every request code shares this handler, so a failed request leaves the card in
                // whatever state it had. Only the loading dialog closes and a generic toast
                // appears.
                mContext.closeLoadingDialog();
                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_e07cc6651d71624afd582fc39a09f438));
            }
        };
    }

    //举报 拉黑
    public void showBottomDialog(final String towowoid) {
        // The report item is always present. Exactly one blacklist item follows it, chosen by
        // isBlack: remove when true, add when false.
        final HBottomDialog mBottomDialog = new HBottomDialog(mContext)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        mBottomDialog.addSheetItem(mContext.getString(R.string.report), HBottomDialog.SheetItemColor.Blue,new HBottomDialog.OnSheetItemClickListener() {

            @Override
            public void onClick(int which) {
                // The report screen receives the target id under the extra key "towowoid".
                Intent intent = new Intent(mContext, HJuBaoActivity.class);
                intent.putExtra("towowoid", towowoid);
                mContext.launchActivity(intent);
            }
        });
        if (isBlack) {
            mBottomDialog.addSheetItem(mContext.getString(R.string.remove_blacklist), HBottomDialog.SheetItemColor.Blue,new HBottomDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    new HOkAndCancelDialog(mContext, (mContext.getStrRes( R.string.user_page_del_black_confirm)), new DialogOKCallBack() {
                        @Override
                        public void onClickOK() {
                            // Sends the status 7 relation change. The dismiss call here closes the
                            // profile card, not the confirmation.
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
            mBottomDialog.addSheetItem(mContext.getString(R.string.add_blacklist), HBottomDialog.SheetItemColor.Blue,new HBottomDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    new HOkAndCancelDialog(mContext,(mContext.getStrRes(R.string.laheihoutabunengsixi_6d714531db8b3d0c6349f694bf8d7013)), new DialogOKCallBack() {
                        @Override
                        public void onClickOK() {
                            // Sends the status 4 relation change, after the user confirms the
                            // warning that blacklisting stops private messages.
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

        mBottomDialog.show();

    }

    //添加好友发消息提示
    private void addSendFriendMsg() {
        // Builds a P2P custom message with state "1" to the shown user's chat account.
        // thisUserInfo must be non-null, which both callers ensure. History is disabled in the
        // config.
        AddFriendAttachment attachment = new AddFriendAttachment();
        attachment.setState("1");
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = false;
        IMMessage message = MessageBuilder.createCustomMessage(thisUserInfo.getYunxin_accid(), SessionTypeEnum.P2P, mContext.getString(R.string.msg_add_friend_attachment), attachment, config);

        // The message is sent and then deleted from the local chat history. The notice reaches the
        // other user without staying in the sender's local conversation.
        NIMClient.getService(MsgService.class).sendMessage(message, false);//发送给好友

        //删除本地数据库
        NIMClient.getService(MsgService.class).deleteChattingHistory(message);

    }

    /**
     * 检查是否是管理员
     */
    private void CheckIsAdmin() {
        // Asks whether the viewer, not the shown user, is an admin of roomid. The answer is
        // handled under URL_CHECK_ISADMIN_REQUEST.
        HashMap<String, String> params = getBaseParams();
        params.put("room_id", roomid);
        LogUtil.e("test_admin","UserDialog中检查管理员接口：room_id====" + roomid);
        params.put("wowo_id", mContext.getUser_2().getWowo_id());
        LogUtil.e("test_admin","UserDialog中检查管理员接口：wowo_id====" + mContext.getUser_2().getWowo_id());
        params.put("request_code", "user_dialog");
        startHttp("POST", InterfaceAddress.URL_CHECK_ADMIN, params, URL_CHECK_ISADMIN_REQUEST);
    }

    /**
     * 检查选中用户是否是管理员
     */
    private void checkOtherAdmin() {
        // Uses the same endpoint as CheckIsAdmin but with the shown user's wowo_id. The owner uses
        // the answer to label the admin button.
        HashMap<String, String> params = getBaseParams();
        params.put("room_id", roomid);
        LogUtil.e("test_admin","UserDialog中检查管理员接口：room_id====" + roomid);
        params.put("wowo_id", wowo_id);
        LogUtil.e("test_admin","UserDialog中检查管理员接口：wowo_id====" + mContext.getUser_2().getWowo_id());
        params.put("request_code", "user_dialog");
        startHttp("POST", InterfaceAddress.URL_CHECK_ADMIN, params, URL_CHECK_OTHER_ADMIN);
    }
    /**
     * 获取关系列表
     */
    private void GetUserElation_friend() {
        // Status "2" requests the friend relation between the viewer and the shown user. It reads
        // thisUserInfo, so it is only called after user info is set.
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mContext.getUser_2().getWowo_id());
        params.put("to_wowo_id", thisUserInfo.getWowo_id());
        params.put("status", "2");//好友
        startHttp("POST", InterfaceAddress.URL_GET_USER_ELATION, params, URL_GET_USER_ELATION_REQUEST_FRIEND);
    }


    /**
     * 获取用户信息
     */
    private void GetUserInfo() {
        // Fetches the shown user's public info by the constructor's wowo_id. Everything else on
        // the card depends on this response.
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", wowo_id);

        startHttp("POST", InterfaceAddress.GET_USERINFO_OTHER, params, URL_GET_USER_ID);
    }

    /**
     * 获取关系列表
     */
    private void GetUserElation_Black() {

        // Status "4" queries the blacklist relation from viewer to shown user. Its result sets
        // isBlack.
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mContext.getUser_2().getWowo_id());
        params.put("to_wowo_id", thisUserInfo.getWowo_id());
        params.put("status", "4");
        startHttp("POST", InterfaceAddress.URL_GET_USER_ELATION, params, URL_GET_USER_ELATION_BLACK_REQUEST);
    }

    /**
     * 设置用户屏蔽直播相关内容黑名单 status ==4
     *
     * @param wowo_id
     */
    public void SetUserElation_Black(String wowo_id) {

        // Adds the given user to the viewer's blacklist with status "4". The parameter shadows the
        // field of the same name.
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mContext.getUser_2().getWowo_id());
        params.put("to_wowo_id", wowo_id);
        params.put("status", "4");

        startHttp("POST", InterfaceAddress.URL_SET_USER_ELATION, params, URL_SET_USER_ELATION_REQUEST);
    }

    /**
     * 取消用户屏蔽直播相关内容黑名单  status ==7
     *
     * @param wowo_id
     */
    public void SetUserElation_NoBlack(String wowo_id) {

        // Same endpoint as SetUserElation_Black, but status "7" removes the blacklist entry.
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mContext.getUser_2().getWowo_id());
        params.put("to_wowo_id", wowo_id);
        params.put("status", "7");

        startHttp("POST", InterfaceAddress.URL_SET_USER_ELATION, params, URL_SET_USER_ELATION_REQUEST);
    }

    //设置管理员
    public void setAdmin(boolean isAdmin) {
        // Sends "admin" to grant or "normal" to revoke the shown user's admin right in roomid. The
        // answer is handled under URL_SET_ADMIN_REQUEST.
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", wowo_id);
        params.put("status", isAdmin ? "admin" : "normal");
        params.put("room_id", roomid);
        startHttp("POST", InterfaceAddress.URL_SET_USER_IDENTITY_ID, params, URL_SET_ADMIN_REQUEST);
    }

    /**
     * Delivered on the main thread while the card is registered, so another part of the app can
     * close it through EventUtil.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CloseUserDialogEvent(CloseUserDialogEvent event) {
        LogUtil.e("接收到关闭用户信息对话框的事件");
        dismiss();
    }


}
