/*
 * Lets the user pick one friend from a pull-to-refresh list and send them an activity link as a
 * custom instant message. Intent extras are copied into fields, the friend list is requested on
 * start and on each refresh, and the reply is flattened into one adapter list with a marker row
 * before the online group and another before the offline group. Tapping send with a row selected
 * posts a token check for that friend, and on success the string the server returns becomes the
 * link in a custom peer-to-peer message sent through the NIM SDK. The activity then finishes and
 * posts an event. Every network reply comes back through mCallback, where the request code picks
 * both the parse type and the handler.
 */
package com.lorrotro.sweetchat.msg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.lorrotro.sweetchat.event.CloseShareInviteDialogEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.adapter.FriendGiveListAdapter;
import com.lorrotro.sweetchat.msg.custom_msg.JumpH5Attachment;
import com.lorrotro.sweetchat.msg.module.FriendBean;
import com.lorrotro.sweetchat.msg.module.FriendGroup;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.widget.MyLinearLayoutManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HFriendToJumpH5ActiveActivity extends BaseActivity {

    /**
     * Request codes passed to startHttp and handed back to both callbacks, where they decide how
     * the response is parsed and handled.
     */
    public static final int REQUEST_FRIEND_LIST = 1000;
    public static final int REQUEST_GIVE_GIFT_LIST = 1001;
    public static final int REQUEST_CHECK_TOKEN = 1003;


    private String   mYunXinId;
    /**
     * Backing list shared with the adapter by reference, so it is cleared and refilled in place
     * and the adapter is then notified.
     */
    List<FriendBean> mTotalFriendlList;

    /*title*/
    @Bind(R.id.title_layout)
    LinearLayout             titleLayout;
    @Bind(R.id.give_tv_title)
    TextView                 giveTvTitle;
    @Bind(R.id.back_layout)
    LinearLayout             mBackLayout;
    /*title*/

    @Bind(R.id.friend_recycler)
    RecyclerView mFriendRecycler;
    /**
     * Friend chosen at the moment send is tapped; CheckToken and sendDecoratedMessage both read
     * it, so it must be set before either runs.
     */
    FriendBean   fb;


    /*底部布局*/
    @Bind(R.id.give_friend_to_gift)
    TextView mGiveFrindToGiftTv;
    /**
     * Values copied from the launching intent; a missing extra leaves its field null. All of them
     * go into the message attachment, and active_url and token also go into the token check
     * request.
     */
    String   active_img;
    String   active_des;
    String   active_title;
    String   active_bottom;
    String   active_url;
    String   token;

    /*底部布局*/

    /*列表长度为0 的情况*/
    @Bind(R.id.default_no_data_iv_id)
    ImageView       defaultNoDataIvId;
    @Bind(R.id.default_no_data_tv_id)
    TextView        defaultNoDataTvId;
    @Bind(R.id.default_no_data_linear)
    LinearLayout    mDefaultNoDataLinear;
    FriendGiveListAdapter mFriendListAdapter;
    /*列表长度为0 的情况*/

    @Override
    public void initParam() {
        active_img = getIntent().getStringExtra("active_img");
        active_des = getIntent().getStringExtra("active_des");
        active_title = getIntent().getStringExtra("active_title");
        active_bottom = getIntent().getStringExtra("active_bottom");
        active_url = getIntent().getStringExtra("active_url");
        // The token is only forwarded to the server in CheckToken and is never read locally.
        token = getIntent().getStringExtra("token");
    }

    @Override
    public void initView() {
        setContentView(R.layout.msg_friend_give_gift);
        ButterKnife.bind(this);
        giveTvTitle.setText(mContext.getStrRes(R.string.xuanzehaoyou_076d15976fd3beecf842d620114dd9dd));
        mGiveFrindToGiftTv.setText(mContext.getStrRes(R.string.fasong_1535fcfa4cb8e4d467127154977e9788));
        initPullToRefresh();
    }

    @Override
    public void initListener() {
        mGiveFrindToGiftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter reports -1 when no row is selected, which shows a toast instead of
                // sending.
                if (mFriendListAdapter.getSelectPosition() != -1) {
                    fb = mFriendListAdapter.getItem(mFriendListAdapter.getSelectPosition());
                    // A null item stops the send without any message to the user.
                    if (fb != null) {
                        CheckToken();
                    }
                } else {
                    ToastHelper.showToast(mContext, mContext.getStrRes(R.string.qingxianxuanzehaoyou_4e5a6661563ba88f16d8181e7ab07cb5));
                }
            }
        });

        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    private void initPullToRefresh() {
        // header
        final MaterialHeader header = new MaterialHeader(mContext);
        // Header colours come from a resource array and are applied to the material header
        // spinner.
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 30, 0, 30);
        header.setPtrFrameLayout(store_house_ptr_frame);

        // header
        store_house_ptr_frame.setHeaderView(header);
        store_house_ptr_frame.setResistance(2.7f);
        store_house_ptr_frame.setRatioOfHeaderHeightToRefresh(1.2f);
        store_house_ptr_frame.setDurationToClose(200);
        store_house_ptr_frame.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh starts on release once the pull passes 1.2 times
        // the header height, not as soon as that point is reached.
        store_house_ptr_frame.setPullToRefresh(false);
        store_house_ptr_frame.setKeepHeaderWhenRefresh(true);
        store_house_ptr_frame.disableWhenHorizontalMove(true);
        store_house_ptr_frame.addPtrUIHandler(header);
        // The header stays visible for at least 1500 ms even if the reply arrives sooner.
        store_house_ptr_frame.setLoadingMinTime(1500);
        store_house_ptr_frame.setPinContent(true);

        store_house_ptr_frame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The request starts 200 ms after the refresh begins; closePtrFrame in either
                // callback ends the refresh.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //获取
                        requestFriendList();
                    }
                }, 200);
            }
        });
    }


    public void requestFriendList() {
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", mUser.getWowo_id());
        // Sent as a fixed status value with the user's own id to select which relations the server
        // returns.
        map.put("status", "2");
        startHttp("POST", InterfaceAddress.URL_GET_USER_ELATION, map, REQUEST_FRIEND_LIST);
    }

    public void CheckToken() {
        // The loading dialog is closed in both the success and the failure callback.
        showLoadingDialog(false);
        HashMap<String, String> map = getBaseParams();
        map.put("active_url", active_url);
        map.put("wowo_id", mUser.getWowo_id());
        map.put("to_wowoid", fb.getWowo_id());
        map.put("token", token);

        startHttp("POST", InterfaceAddress.URL_CHECK_TOKEN, map, REQUEST_CHECK_TOKEN);
    }


    /**
     * The parameter shadows the field, so the link in the message is the string returned by the
     * token check, not the intent extra.
     */
    public void sendDecoratedMessage(String active_url) {
        JumpH5Attachment attachment = new JumpH5Attachment();
        attachment.setActive_bottom(active_bottom);
        attachment.setActive_des(active_des);
        attachment.setActive_img(active_img);
        attachment.setActive_title(active_title);
        attachment.setActive_url(active_url);
        attachment.setWowoid(mUser.getWowo_id());
        attachment.setTo_wowoid(fb.getWowo_id());

        CustomMessageConfig config = new CustomMessageConfig();
        // History is disabled for this one message only, through its own config object.
        config.enableHistory = false;
        IMMessage message = MessageBuilder.createCustomMessage(
                fb.getYunxin_accid(),
                SessionTypeEnum.P2P,
                getString(R.string.msg_jump_h5_attachment),
                attachment,
                config);
        // 发送自定义消息

        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
                // Only failure code 7101 is handled: the message's local status is set to success
                // and saved, and a toast is shown; any other code is dropped.
                if (code == 7101) {
                    message.setStatus(MsgStatusEnum.success);
                    NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
                    ToastHelper.showToast(mContext, mContext.getStrRes(R.string.xiaoxiyijingfasongda_440bd448aa5a2a757763a40057af9368));
                }
            }

            @Override
            public void onException(Throwable exception) {

            }
        });

    }


    @Override
    public void initAdapter() {
        // Starts empty; the adapter holds this same instance, so later in-place changes show after
        // notifyDataSetChanged.
        mTotalFriendlList = new ArrayList<>();
        mFriendListAdapter = new FriendGiveListAdapter(mContext, mTotalFriendlList);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(mContext);
        mFriendRecycler.setLayoutManager(linearLayoutManager);
        mFriendRecycler.setHasFixedSize(true);
        mFriendListAdapter.bindToRecyclerView(mFriendRecycler);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int relCode, String response) throws IOException {
                // Unknown request codes return null, and the success handler has no branch for
                // them.
                switch (relCode) {
                    case REQUEST_FRIEND_LIST: {
                        return JSON.parseObject(response, new TypeReference<ApiObjResponse<FriendGroup>>() {
                        });
                    }

                    case REQUEST_GIVE_GIFT_LIST: {
                        return JSON.parseObject(response, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                    }
                    case REQUEST_CHECK_TOKEN: {
                        return JSON.parseObject(response, new TypeReference<ApiStringResponse>() {
                        });
                    }
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int relCode, Object object) {
                // Dialog and refresh header are closed first, whichever request finished.
                closeLoadingDialog();
                closePtrFrame();
                switch (relCode) {
                    case REQUEST_FRIEND_LIST: {
                        // Raw cast; the parse step guarantees this type for this code.
                        ApiObjResponse<FriendGroup> parse = (ApiObjResponse) object;
                        if (parse != null && parse.isSuccessed()) {
                            FriendGroup fg = parse.getResult();
                            if (fg != null) {
                                if (mTotalFriendlList != null) {
                                    // Clearing before rebuilding keeps repeated refreshes from
                                    // stacking duplicate rows.
                                    mTotalFriendlList.clear();
                                }
                                if (fg.getOnline_user() != null && fg.getOnline_user().size() > 0) {
                                    List<FriendBean> onlineUser = fg.getOnline_user();
                                    // Example: 2 online and 1 offline friend give [marker 111,
                                    // on1, on2, marker 222, off1], size 5, so adapter positions
                                    // count the marker rows too.
                                    FriendBean emptyBean = new FriendBean();
                                    emptyBean.setmViewType(111);
                                    mTotalFriendlList.add(emptyBean);
                                    mTotalFriendlList.addAll(mTotalFriendlList.size(), onlineUser);
                                }

                                if (fg.getOffline_user() != null && fg.getOffline_user().size() > 0) {
                                    List<FriendBean> offlineUser = fg.getOffline_user();
                                    FriendBean emptyBean = new FriendBean();
                                    emptyBean.setmViewType(222);
                                    mTotalFriendlList.add(emptyBean);
                                    mTotalFriendlList.addAll(mTotalFriendlList.size(), offlineUser);
                                }
                                // The old selected index would point into the previous list, so
                                // the selection is reset before redrawing.
                                mFriendListAdapter.clearSelectPosition();
                                mFriendListAdapter.notifyDataSetChanged();
                                // If both groups are null or empty the list stays empty, the
                                // no-data view shows and the send button is hidden.
                                if (mTotalFriendlList.size() > 0) {
                                    mDefaultNoDataLinear.setVisibility(View.GONE);
                                    mGiveFrindToGiftTv.setVisibility(View.VISIBLE);
                                } else {
                                    mDefaultNoDataLinear.setVisibility(View.VISIBLE);
                                    mGiveFrindToGiftTv.setVisibility(View.GONE);
                                }
                            } else {
                                // A successful reply with a null result is treated the same as an
                                // empty list.
                                mDefaultNoDataLinear.setVisibility(View.VISIBLE);
                                mGiveFrindToGiftTv.setVisibility(View.GONE);
                            }
                        } else {
                            // A failed reply shows its server message; a null parse shows nothing.
                            if (parse != null) {
                                showToast(parse.getMsg());
                            }
                        }
                        break;
                    }

                    case REQUEST_CHECK_TOKEN: {
                        ApiStringResponse apiStringResponse = (ApiStringResponse) object;
                        if (apiStringResponse != null && apiStringResponse.isSuccessed()) {
                            // The message is sent asynchronously while fb still holds the friend;
                            // the toast, finish and event follow without waiting for the send
                            // result.
                            sendDecoratedMessage(apiStringResponse.getResult());
                            showToast(mContext.getStrRes(R.string.fasongyaoqing_8965f3dc590126544423fccff2ae3874));
                            finish();
                            // Posted after finish so any listening invite dialog can close as
                            // well.
                            EventUtil.post(new CloseShareInviteDialogEvent());
                        } else {
                            // A null response throws inside the try and is caught, so only the
                            // stack trace is printed.
                            try {
                                showToast(apiStringResponse.getMsg());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                }
            }

            @Override
            public void onFailureCallback(int relCode, int netCode, Exception e) {
                // Any network failure ends the dialog and refresh and shows one fixed toast,
                // whatever the request code.
                closeLoadingDialog();
                closePtrFrame();
                ToastHelper.showToast(mContext, mContext.getStrRes(R.string.fuwuqilianjieshibaiq_e6c109a6428f09261bc3a40eeaaed694));
            }
        };
    }

    @Override
    public void initValue() {
        // Loads the list once on start without the user having to pull.
        requestFriendList();
    }


    private void closePtrFrame() {
        // The null check covers calls made before the views are bound.
        if (store_house_ptr_frame != null) {
            store_house_ptr_frame.refreshComplete();
        }
    }

    /**
     * Frame that drives the refresh; initPullToRefresh configures it and closePtrFrame ends each
     * refresh.
     */
    @Bind(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout store_house_ptr_frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views again after the base class's onCreate has run.
        ButterKnife.bind(this);
    }
}
