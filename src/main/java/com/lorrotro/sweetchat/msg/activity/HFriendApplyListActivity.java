/*
 * Shows incoming friend requests in a pull-to-refresh list and lets the user accept or ignore each
 * one, or clear them all. Every server call goes through startHttp, tagged with one of four
 * request codes. The callback built in initNetCallback parses and handles each response by that
 * code, updating the shared list mApplyFriendList and its adapter. passApply and cancel store the
 * chosen request's id in mSelectId before sending, and the success handler uses that id to find
 * and update the matching row. Accepting also sends a chat message to the new friend and posts an
 * event telling listeners to refresh the friend list.
 */
package com.lorrotro.sweetchat.msg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.msg.adapter.ApplyFriendAdapter;
import com.lorrotro.sweetchat.msg.inter.FriendManagerCallBack;
import com.lorrotro.sweetchat.msg.module.ApplyFriend;
import com.lorrotro.sweetchat.msg.module.EventReadApplyFriend;
import com.lorrotro.sweetchat.msg.module.EventRefreshFriendList;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.dialog.HOkAndCancelDialog;
import com.lorrotro.sweetchat.widget.MyLinearLayoutManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The adapter receives this activity as its FriendManagerCallBack in initAdapter, so row buttons
 * reach passApply and cancel here.
 */
public class HFriendApplyListActivity extends BaseActivity implements FriendManagerCallBack {

    //请求 申请加好友列表
    private static final int URL_GET_APPLY_FRIEND_REQUEST = 1000;
    //请求 通过加好友
    private static final int URL_GET_PASS_FRIEND_REQUEST = URL_GET_APPLY_FRIEND_REQUEST + 1;
    //请求 取消加好友
    private static final int URL_GET_CANCEL_FRIEND_REQUEST = URL_GET_APPLY_FRIEND_REQUEST + 2;
    //请求 清空加好友信息
    private static final int URL_GET_CLEAR_MSG_FRIEND_REQUEST = URL_GET_APPLY_FRIEND_REQUEST + 3;


    @Bind(R.id.apply_friend_recy)
    RecyclerView applyFriendRecy;
    @Bind(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout store_house_ptr_frame;
    @Bind(R.id.default_no_data_linear)
    LinearLayout mDefaultNoDataLinear;
    @Bind(R.id.default_no_data_tv_id)
    TextView mDefaultNoDatTv;
    @Bind(R.id.tv_clear_msg)
    TextView mClearMsg;
    @Bind(R.id.title_layout)
    LinearLayout titleLayout;

    @Bind(R.id.back_layout)
    LinearLayout mBackLinear;
    @Bind(R.id.v_bg)
    View vBg;
    @Bind(R.id.v_top)
    View vTop;

    @Bind(R.id.iv_back_btn)
    ImageView btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * Created once in initAdapter and handed to the adapter. It is always cleared and refilled in
     * place, never replaced, so the adapter and this class keep sharing one instance.
     */
    private List<ApplyFriend> mApplyFriendList;
    private ApplyFriendAdapter mApplyFriendAdapter;
    /**
     * Holds the id of the request most recently accepted or ignored. Only one is tracked: a second
     * tap before the first response arrives overwrites it, and both responses then update the same
     * row.
     */
    private String mSelectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.msg_activity_apply_friend_list);
        // Binding after setContentView makes the @Bind fields point at this layout's views. It
        // must come before setStatusBarColor and the RecyclerView setup, which use those fields.
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        applyFriendRecy.setLayoutManager(layoutManager);

        initPullToRefresh();
        // Posted each time the view is set up, before any list data has been requested.
        EventBus.getDefault().post(new EventReadApplyFriend());
    }

    private void initPullToRefresh() {
        final MaterialHeader header = new MaterialHeader(mContext);
        // The header's spinner cycles through the colors in this array resource.
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        // The header spans the full width and is as tall as its content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // Adds 30 pixels of padding above and below the spinner.
        header.setPadding(0, 30, 0, 30);
        header.setPtrFrameLayout(store_house_ptr_frame);
        store_house_ptr_frame.setHeaderView(header);
        // With a resistance of 2.7, a 270-pixel finger drag moves the header about 100 pixels. A
        // refresh triggers only once the pull reaches 1.2 times the header height.
        store_house_ptr_frame.setResistance(2.7f);
        store_house_ptr_frame.setRatioOfHeaderHeightToRefresh(1.2f);
        store_house_ptr_frame.setDurationToClose(200);
        store_house_ptr_frame.setDurationToCloseHeader(1000);
        // false means a refresh starts on release rather than as soon as the threshold is crossed.
        // While it runs, the header stays visible for at least 1500 ms.
        store_house_ptr_frame.setPullToRefresh(false);
        store_house_ptr_frame.setKeepHeaderWhenRefresh(true);
        store_house_ptr_frame.disableWhenHorizontalMove(true); // 解决横向滑动问题
        store_house_ptr_frame.addPtrUIHandler(header);
        store_house_ptr_frame.setLoadingMinTime(1500);
        // Pinning keeps the list in place while the header slides over it.
        store_house_ptr_frame.setPinContent(true);
        store_house_ptr_frame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // The reload starts 200 ms after the pull. The header closes only when a response
                // arrives, through closePtrFrame in the success and failure callbacks.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                }, 200);
            }
        });
    }

    private void closePtrFrame() {
        // The guard skips the call when the frame field is null, so a late response cannot throw
        // here.
        if (store_house_ptr_frame != null) {
            store_house_ptr_frame.refreshComplete();
        }
    }

    @Override
    public void initListener() {
        mBackLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.finish();
            }
        });
        mClearMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog calls clear only when the user confirms. Cancelling does
                // nothing.
                HOkAndCancelDialog dialog = new HOkAndCancelDialog(mContext, getString(R.string.are_you_sure_you_want_to_empty_it), getString(R.string.sure), new DialogOKCallBack() {
                    @Override
                    public void onClickOK() {
                        clear();
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                dialog.show();
                // The tracking key is recorded on every tap of the clear button, before the user
                // answers the dialog.
                goPoint("home_msg_haoyou_click_1");
            }
        });
    }

    private void refresh() {
        getApplyFriendList();
    }

    private void getApplyFriendList() {
        // Base parameters plus the current user's wowo_id. The response is parsed and handled
        // under URL_GET_APPLY_FRIEND_REQUEST.
        HashMap param = getBaseParams();
        param.put("wowo_id", getUser_2().getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_FRIEND_APPLY_LIST, param, URL_GET_APPLY_FRIEND_REQUEST);
    }

    @Override
    public void initAdapter() {
        mApplyFriendList = new ArrayList<>();
        // The adapter gets the same list instance that the network callback later fills.
        mApplyFriendAdapter = new ApplyFriendAdapter(mContext, R.layout.msg_item_apply_friend, mApplyFriendList, this);
        mApplyFriendAdapter.bindToRecyclerView(applyFriendRecy);
    }

    @Override
    public void initValue() {
        // Loads the list once when the screen opens, without waiting for a pull.
        getApplyFriendList();
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {

            @Override
            public Object onParseCallback(int requestCode, String response) throws IOException {
                // A list response is parsed into ApplyFriend items. The three action codes parse
                // an untyped ApiListResponse, because only its success flag and message are read.
                // Any other code yields null, which onSuccessCallback then ignores.
                switch (requestCode) {
                    case URL_GET_APPLY_FRIEND_REQUEST:
                        return JSON.parseObject(response, new TypeReference<ApiListResponse<ApplyFriend>>() {
                        });
                    case URL_GET_PASS_FRIEND_REQUEST:
                    case URL_GET_CANCEL_FRIEND_REQUEST:
                    case URL_GET_CLEAR_MSG_FRIEND_REQUEST:
                        return JSON.parseObject(response, new TypeReference<ApiListResponse>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                // Closes the pull header on every successful response, including the accept,
                // ignore and clear calls.
                closePtrFrame();
                switch (requestCode) {
                    case URL_GET_APPLY_FRIEND_REQUEST:
                        final ApiListResponse<ApplyFriend> listResponse = (ApiListResponse<ApplyFriend>) response;
                        if (listResponse != null && listResponse.isSuccessed()) {
                            List<ApplyFriend> dataBeans = listResponse.getResult();
                            // A null or empty result clears the list and shows the placeholder
                            // with the "no requests" text. A failed response shows the server's
                            // message, while a null response changes nothing.
                            if (dataBeans == null || dataBeans.size() <= 0) {
                                mApplyFriendList.clear();
                                mApplyFriendAdapter.setNewData(mApplyFriendList);
                                mDefaultNoDataLinear.setVisibility(View.VISIBLE);
                                mDefaultNoDatTv.setText(mContext.getStrRes(R.string.zanwuhaoyoushenqing_ecd33991e743fd7972b475c6419e0d96));
                            } else {
                                // Clearing and then adding keeps the instance the adapter holds,
                                // and setNewData then redraws it.
                                mApplyFriendList.clear();
                                mApplyFriendList.addAll(dataBeans);
                                mApplyFriendAdapter.setNewData(mApplyFriendList);

                                mDefaultNoDataLinear.setVisibility(View.GONE);
                            }
                        } else if (listResponse != null) {
                            showToast(listResponse.getMsg());
                        }
                        break;
                    case URL_GET_PASS_FRIEND_REQUEST:
                    case URL_GET_CANCEL_FRIEND_REQUEST:
                    case URL_GET_CLEAR_MSG_FRIEND_REQUEST:
                        final ApiListResponse listResponseBean = (ApiListResponse) response;
                        if (listResponseBean != null && listResponseBean.isSuccessed()) {
                            // Clear empties the list and shows the placeholder. Accept and ignore
                            // each change only the row whose id equals mSelectId.
                            if (requestCode == URL_GET_CLEAR_MSG_FRIEND_REQUEST) {
                                mApplyFriendList.clear();
                                mApplyFriendAdapter.setNewData(mApplyFriendList);
                                ToastHelper.showToast(mContext, mContext.getStrRes(R.string.yiqingkong_3683077f3b043a88fe5be39ae256378b));
                                mDefaultNoDataLinear.setVisibility(View.VISIBLE);
                                mDefaultNoDatTv.setText(mContext.getStrRes(R.string.zanwuhaoyoushenqing_ecd33991e743fd7972b475c6419e0d96));
                            } else if (requestCode == URL_GET_PASS_FRIEND_REQUEST) {
                                ToastHelper.showToast(mContext, mContext.getStrRes(R.string.yitongguo_ecfa64c174d344d58f31a839c26bd7f9));
                                // Linear search by id. For example, with ids ["7","9"] and
                                // mSelectId "9", the row at i = 1 gets status "2" and only
                                // position 1 is redrawn. The loop stops at the first match.
                                for (int i = 0; i < mApplyFriendList.size(); i++) {
                                    ApplyFriend bean = mApplyFriendList.get(i);
                                    if (bean.getId().equals(mSelectId)) {
                                        bean.setStatus("2");
                                        mApplyFriendAdapter.notifyItemChanged(i);

                                        // Only a successful accept notifies the new friend, using
                                        // the row's Yunxin account id.
                                        sendMsg(bean.getYunxin_accid());

                                        EventBus.getDefault().post(new EventRefreshFriendList());
                                        break;
                                    }
                                }
                            } else if (requestCode == URL_GET_CANCEL_FRIEND_REQUEST) {
                                ToastHelper.showToast(mContext, getStrRes(R.string.yihulue));
                                for (int i = 0; i < mApplyFriendList.size(); i++) {
                                    ApplyFriend bean = mApplyFriendList.get(i);
                                    if (bean.getId().equals(mSelectId)) {
                                        // "3" is the same status value that cancel sent to the
                                        // server, so the row now matches the server state without
                                        // a reload.
                                        bean.setStatus("3");
                                        mApplyFriendAdapter.notifyItemChanged(i);
                                        break;
                                    }
                                }
                            }

                        } else if (listResponseBean != null) {
                            showToast(listResponseBean.getMsg());
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception e) {
                // Every failure, whatever the request code, shows the same network-error toast and
                // leaves the list as it was.
                closeLoadingDialog();
                closePtrFrame();
                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_214be4847ecb61631f5b56cb81808caa));
            }
        };
    }

    /*通过申请后发送信息*/
    private void sendMsg(String accid) {
        // Builds a one-to-one text message flagged with the remote extension accept = "1" and
        // sends it to accid. The false argument marks it as a new send, not a resend. The sent
        // message is then deleted from local chat history. Any exception is printed and swallowed,
        // so the accepted row is still shown even if the message fails.
        try {
            // 创建文本消息
            IMMessage message = MessageBuilder.createTextMessage(accid, SessionTypeEnum.P2P, mContext.getStrRes(R.string.wotongguolenidehaoyo_b0fefebc7d5f16d3e144742054a0ad6e));
            Map<String, Object> content = new HashMap<>();
            content.put("accept", "1");
            message.setRemoteExtension(content);
            NIMClient.getService(MsgService.class).sendMessage(message, false);
            NIMClient.getService(MsgService.class).deleteChattingHistory(message);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void passApply(ApplyFriend bean) {
        // mSelectId must be set before the request, because the success handler reads it to find
        // the row.
        mSelectId = bean.getId();
        HashMap param = getBaseParams();
        param.put("wowo_id", getUser_2().getWowo_id());
        param.put("to_wowo_id", bean.getWowo_id());
        // Status "2" is the same value the success handler writes into the row.
        param.put("status", "2");
        startHttp("POST", InterfaceAddress.URL_SET_USER_ELATION, param, URL_GET_PASS_FRIEND_REQUEST);
        goPoint("home_msg_haoyou_click_2");
    }

    @Override
    public void cancel(ApplyFriend bean) {
        mSelectId = bean.getId();
        HashMap param = getBaseParams();
        param.put("wowo_id", getUser_2().getWowo_id());
        param.put("to_wowo_id", bean.getWowo_id());
        param.put("status", "3");
        startHttp("POST", InterfaceAddress.URL_SET_USER_ELATION, param, URL_GET_CANCEL_FRIEND_REQUEST);
        goPoint("home_msg_haoyou_click_3");
    }

    public void clear() {
        // With an empty or missing list, no request is sent and a toast tells the user there is
        // nothing to clear.
        if (mApplyFriendList != null && mApplyFriendList.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            // Joins every id with commas. For example, ids 4, 8 and 15 give "4,8,15,", and the
            // delete below removes the trailing comma to send "4,8,15".
            for (int i = 0; i < mApplyFriendList.size(); i++) {
                stringBuffer.append(mApplyFriendList.get(i).getId());
                stringBuffer.append(",");
            }
            if (mApplyFriendList.size() >= 1) {
                stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
            }
            HashMap param = getBaseParams();
            param.put("wowo_id", getUser_2().getWowo_id());
            param.put("ids", stringBuffer.toString());
            // The handler for this request code empties the list only after the server reports
            // success.
            startHttp("POST", InterfaceAddress.URL_GET_CLEAR_FRIEND_APPLY, param, URL_GET_CLEAR_MSG_FRIEND_REQUEST);
        } else {
            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.dangqianmeiyoushenqi_9ec1b554947a64ec8fafb566caf81c17));
        }

    }
}
