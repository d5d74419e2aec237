/*
 * Lets the user pick one friend and send them an invitation to a chat room as a custom instant
 * message. The room arrives as a serialized intent extra in initParam. initValue and the
 * pull-to-refresh handler both call requestFriendList, whose POST response is parsed and delivered
 * through the callback keyed by REQUEST_FRIEND_LIST and flattened into one list of titled online
 * and offline sections. Tapping the summon button reads the adapter's selected position and, when
 * one is set, passes that friend's Yunxin account to shareRoomToFriend, which sends the room
 * through the NIM MsgService.
 */
package com.lorrotro.sweetchat.msg.activity;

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
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.msg.adapter.FriendGiveListAdapter;
import com.lorrotro.sweetchat.msg.custom_msg.CreateRoomAttachment;
import com.lorrotro.sweetchat.msg.module.FriendBean;
import com.lorrotro.sweetchat.msg.module.FriendGroup;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.utils.LogUtil;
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

/**
 * 选择好友分享房间界面
 */
public class HFriendToShareActivity extends BaseActivity {

    /**
     * Request code passed to startHttp; both onParseCallback and onSuccessCallback switch on this
     * same value, so they must stay in step.
     */
    public static final int REQUEST_FRIEND_LIST = 1000;
    @Bind(R.id.back_layout)
    LinearLayout mBackLayout;
    @Bind(R.id.give_friend_to_gift)
    TextView mGiveFrindToGiftTv;//召集按钮
    @Bind(R.id.give_tv_title)
    TextView mShareTv;
    @Bind(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout store_house_ptr_frame;
    @Bind(R.id.friend_recycler)
    RecyclerView mFriendRecycler;
    /**
     * Built in initAdapter around mTotalFriendlList and bound to mFriendRecycler.
     */
    FriendGiveListAdapter mFriendListAdapter;
    //好友列表数据
    List<FriendBean> mTotalFriendlList;
    @Bind(R.id.default_no_data_linear)
    LinearLayout mDefaultNoDataLinear;
    /**
     * Null when the extra held no room, in which case shareRoomToFriend only shows a toast.
     */
    RoomModel mRoomModel;

    @Override
    public void initParam() {
        // Reads the room stored under the "roomData" key; the cast expects a RoomModel there.
        mRoomModel = (RoomModel) getIntent().getExtras().getSerializable("roomData");
    }

    @Override
    public void initView() {
        setContentView(R.layout.msg_friend_give_gift);
        // Binding has to happen before initPullToRefresh and the text setters, because they use
        // the injected views.
        ButterKnife.bind(this);
        initPullToRefresh();
        mShareTv.setText(mContext.getStrRes(R.string.zhaojihaoyou_2ffe75b8a8967270cbc8f89dc3cc0387));
        mGiveFrindToGiftTv.setText(getStrRes(R.string.zhaoji));
    }

    @Override
    public void initListener() {
        //召集按钮点击 分享房间给选中的好友
        mGiveFrindToGiftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A selected position of -1 means nothing is chosen, which is also the state after
                // clearSelectPosition runs on every list reload.
                if (mFriendListAdapter.getSelectPosition() != -1) {
                    FriendBean friendBean = mFriendListAdapter.getItem(mFriendListAdapter.getSelectPosition());
                    // Skips sending when the adapter has no item at the selected position.
                    if (friendBean != null)
                        shareRoomToFriend(friendBean.getYunxin_accid());
                } else
                    ToastHelper.showToast(mContext, mContext.getStrRes(R.string.qingxianxuanzehaoyou_4e5a6661563ba88f16d8181e7ab07cb5));
            }
        });
        //返回上一页
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void initPullToRefresh() {
        final MaterialHeader header = new MaterialHeader(mContext);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 30, 0, 30);
        header.setPtrFrameLayout(store_house_ptr_frame);
        store_house_ptr_frame.setHeaderView(header);
        // Resistance 2.7 makes the header move less than the finger; refresh triggers once the
        // pull reaches 1.2 times the header height.
        store_house_ptr_frame.setResistance(2.7f);
        store_house_ptr_frame.setRatioOfHeaderHeightToRefresh(1.2f);
        store_house_ptr_frame.setDurationToClose(200);
        store_house_ptr_frame.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh starts on release rather than as soon as the
        // threshold is crossed.
        store_house_ptr_frame.setPullToRefresh(false);
        store_house_ptr_frame.setKeepHeaderWhenRefresh(true);
        store_house_ptr_frame.disableWhenHorizontalMove(true);
        store_house_ptr_frame.addPtrUIHandler(header);
        // Keeps the loading header up for at least 1500 ms even when the friend list returns
        // sooner.
        store_house_ptr_frame.setLoadingMinTime(1500);
        store_house_ptr_frame.setPinContent(true);
        store_house_ptr_frame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // The request is posted 200 ms after the refresh begins; closePtrFrame in the
                // network callbacks ends the refresh.
                ptrFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestFriendList();
                    }
                }, 200);
            }
        });
    }


    @Override
    public void initValue() {
        requestFriendList();
    }

    /*********************************************************Friend list ******************************************************************************************************/
    /**
     * 获取好友列表信息
     */

    public void requestFriendList() {
        // Starts from the shared base parameters and adds the current user's wowo_id and a fixed
        // status of "2".
        HashMap map = getBaseParams();
        map.put("wowo_id", mUser.getWowo_id());
        map.put("status", "2");
        startHttp("POST", InterfaceAddress.URL_GET_USER_ELATION, map, REQUEST_FRIEND_LIST);
    }

    /**
     * 分享房间给好友
     *
     * @param accid 好友的云信账号
     */
    public void shareRoomToFriend(final String accid){
        if(mRoomModel!=null){
            // The attachment carries the room's id, icon and name, which the receiving side reads
            // from the custom message.
            CreateRoomAttachment attachment = new CreateRoomAttachment();
            attachment.setRoomId(mRoomModel.getRoom_id());
            attachment.setRoomIcon(mRoomModel.getRoom_icon());
            attachment.setRoomName(mRoomModel.getRoom_name());
            LogUtil.e("test_share","mRoomModel.getRoom_id()==="+mRoomModel.getRoom_id());
            LogUtil.e("test_share","mRoomModel.getRoom_icon()==="+mRoomModel.getRoom_icon());
            LogUtil.e("test_share","mRoomModel.getRoom_name()==="+mRoomModel.getRoom_name());
            CustomMessageConfig config = new CustomMessageConfig();
            // Clears the config's history flag for this invitation message.
            config.enableHistory = false;
            // Builds a point-to-point custom message to the given account, using the string
            // resource as its text.
            final IMMessage message = MessageBuilder.createCustomMessage(accid, SessionTypeEnum.P2P, getString(R.string.msg_create_room_attachment), attachment, config);
            // The false argument sends the message as a new send, not a resend.
            NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    ToastHelper.showToast(mContext, getStrRes(R.string.zhaojichenggong));
                    mContext.finish();
                }
                @Override
                public void onFailed(int code) {
                    // Only failure code 7101 is handled: the message is marked successful locally,
                    // its stored status is updated and a toast is shown. Other codes and
                    // exceptions give no feedback and leave the screen open.
                    if (code==7101){
                        message.setStatus(MsgStatusEnum.success);
                        NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
                        ToastHelper.showToast(mContext, mContext.getStrRes(R.string.xiaoxiyijingfasongda_440bd448aa5a2a757763a40057af9368));
                    }
                }

                @Override
                public void onException(Throwable exception) {

                }
            });

            // Sending is asynchronous. The success toast and finish() run only once the send
            // reports success.
        }else {
            // Reached when initParam found no room in the intent extras.
            ToastHelper.showToast(this,mContext.getStrRes(R.string.fangjianduixiangbucu_ad1495b40a12d199bfdf75534466e1ee));
        }
    }

    @Override
    public void initAdapter() {
        mTotalFriendlList = new ArrayList<>();
        mFriendListAdapter = new FriendGiveListAdapter(mContext, mTotalFriendlList);
        MyLinearLayoutManager mLayoutManager = new MyLinearLayoutManager(mContext);
        mFriendRecycler.setLayoutManager(mLayoutManager);
        // Fixed size lets the RecyclerView skip relayout of itself when the adapter's contents
        // change.
        mFriendRecycler.setHasFixedSize(true);
        mFriendListAdapter.bindToRecyclerView(mFriendRecycler);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String resultStr) throws IOException {
                // Only the friend-list request is parsed into an ApiObjResponse of FriendGroup;
                // any other request code yields null.
                switch (requestCode) {
                    case REQUEST_FRIEND_LIST://获取好友列表
                        ApiObjResponse<FriendGroup> parse = JSON.parseObject(resultStr, new TypeReference<ApiObjResponse<FriendGroup>>() {
                        });
                        return parse;
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                // The loading dialog and the refresh header are closed first, whatever the request
                // code or response.
                closeLoadingDialog();
                closePtrFrame();
                ApiObjResponse<FriendGroup> response = null;
                if(requestCode ==REQUEST_FRIEND_LIST){//好友列表
                    response = (ApiObjResponse<FriendGroup>) result;
                    if (null != response && response.isSuccessed()) {
                        FriendGroup friendGroup = response.getResult();
                        if (null != friendGroup) {
                            // The list is cleared and refilled in place rather than replaced by a
                            // new one.
                            if (mTotalFriendlList != null) {
                                mTotalFriendlList.clear();
                            }
                            //添加在线的好友 1
                            int online_user_size = 0;
                            // A section is added only when its group is non-empty, and then a
                            // title item with view type 111 comes first. For example, 3 online and
                            // 2 offline friends give 7 items: title, 3 online, title of type 222,
                            // 2 offline.
                            if (null != friendGroup.getOnline_user() && friendGroup.getOnline_user().size() > 0) {
                                List<FriendBean> onLinelList = friendGroup.getOnline_user();
                                online_user_size = onLinelList.size();
                                FriendBean friendTitleBean = new FriendBean();
                                friendTitleBean.setmViewType(111);//在线的好友标题
                                mTotalFriendlList.add(friendTitleBean);
                                // Inserting at the current size is the same as appending after the
                                // title item.
                                mTotalFriendlList.addAll(mTotalFriendlList.size(), onLinelList);
                            }
                            //添加不在线的好友 2
                            int offline_user_size=0;
                            if (null != friendGroup.getOffline_user() && friendGroup.getOffline_user().size() > 0) {
                                List<FriendBean> offLinelList = friendGroup.getOffline_user();
                                offline_user_size = offLinelList.size();
                                FriendBean friendTitleBean = new FriendBean();
                                friendTitleBean.setmViewType(222);//不在线的好友
                                mTotalFriendlList.add(friendTitleBean);
                                mTotalFriendlList.addAll(mTotalFriendlList.size(), offLinelList);
                            }
                            // Old positions no longer match the rebuilt list, so the selection is
                            // reset before the adapter is given the section counts and refreshed.
                            mFriendListAdapter.clearSelectPosition();
                            // The counts exclude the title items, so the adapter gets 3 and 2 in
                            // the example above.
                            mFriendListAdapter.setOnLineFriendNum(online_user_size);
                            mFriendListAdapter.setOffLineFriendNum(offline_user_size);
                            mFriendListAdapter.notifyDataSetChanged();

                            // The list is empty only when both groups were null or empty; then the
                            // no-data view shows and the summon button hides.
                            if(mTotalFriendlList.size()>0){
                                mDefaultNoDataLinear.setVisibility(View.GONE);
                                mGiveFrindToGiftTv.setVisibility(View.VISIBLE);
                            }else {
                                mDefaultNoDataLinear.setVisibility(View.VISIBLE);
                                mGiveFrindToGiftTv.setVisibility(View.GONE);
                            }
                        }else {
                            // A successful response with no result body is treated the same as an
                            // empty friend list.
                            mDefaultNoDataLinear.setVisibility(View.VISIBLE);
                            mGiveFrindToGiftTv.setVisibility(View.GONE);
                        }
                    }else if(null != response){
                        showToast(response.getMsg());

                    }
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception exception) {
                // Network or parse failure: the spinner and refresh stop, and a generic connection
                // toast is shown.
                closeLoadingDialog();
                closePtrFrame();
                ToastHelper.showToast(mContext,mContext.getStrRes(R.string.fuwuqilianjieshibaiq_e6c109a6428f09261bc3a40eeaaed694));
            }
        };
    }

    private void closePtrFrame() {
        // Guarded because the view field is only set after ButterKnife binding in initView.
        if (store_house_ptr_frame != null) {
            store_house_ptr_frame.refreshComplete();
        }
    }
}
