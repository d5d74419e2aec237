/*
 * Lets the user pick up to ten friends from a refreshable list and sends each of them a custom
 * chat message that carries the room passed in the intent extra "roomData". requestFriendList
 * posts a request tagged REQUEST_FRIEND_LIST. The callback built in initNetCallback parses the
 * reply into a FriendGroup and rebuilds mTotalFriendlList as an online section and an offline
 * section, each preceded by a marker bean, then attaches the row click handler. Row taps flip each
 * bean's isSelect flag and keep selectItem in step with it. The right title button reads
 * selectItem and calls shareRoomToFriend once per chosen friend, while pull-to-refresh reruns the
 * same request.
 */
package com.lorrotro.sweetchat.msg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.msg.adapter.FriendGiveMutiListAdapter;
import com.lorrotro.sweetchat.msg.custom_msg.CreateRoomAttachment;
import com.lorrotro.sweetchat.msg.module.FriendBean;
import com.lorrotro.sweetchat.msg.module.FriendGroup;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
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
import java.util.Iterator;
import java.util.List;

/**
 * 类描述：选择多个好友分享房间
 */
public class HFriendToShareMutiActivity extends BaseActivity {
    /**
     * Passed with vTop to setStatusBarColor in initView to style the status bar area.
     */
    @Bind(R.id.v_bg)
    View vBg;
    /**
     * 模拟顶部状态栏
     */
    @Bind(R.id.v_top)
    View vTop;
    @Bind(R.id.friend_rv_id)
    RecyclerView friendRvId;
    /**
     * 默认无数据布局img
     */
    @Bind(R.id.default_no_data_iv_id)
    ImageView defaultNoDataIvId;
    /**
     * 默认无数据布局标题
     */
    @Bind(R.id.default_no_data_tv_id)
    TextView defaultNoDataTvId;
    /**
     * 默认无数据布局
     */
    @Bind(R.id.default_no_data_linear_id)
    LinearLayout defaultNoDataLinearId;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.tv_right)
    TextView tvRight;
    /**
     * 刷新支持
     */
    @Bind(R.id.friend_store_house_ptr_frame)
    PtrClassicFrameLayout friendStoreHousePtrFrame;

    /**
     * 获取好友列表
     */
    public static final int REQUEST_FRIEND_LIST = 1000;
    /**
     * 好友列表 adapter
     */
    FriendGiveMutiListAdapter mFriendListAdapter;

    /**
     * 总的在线 状态 好友列表的集合
     */
    List<FriendBean> mTotalFriendlList;
    /**
     * 存储 选中的 几个 item
     */
    List<FriendBean> selectItem = new ArrayList<>();
    /**
     * 房间实体类
     */
    RoomModel mRoomModel;
    ImageView btnBack;

    /**
     * If the extra is missing or holds no room, mRoomModel stays null and shareRoomToFriend later
     * sends nothing, without any message to the user.
     */
    @Override
    public void initParam() {
        mRoomModel = (RoomModel) getIntent().getExtras().getSerializable("roomData");
    }

    @Override
    public void initView() {
        setContentView(R.layout.msg_friend_give_gift);
        // Binding must follow setContentView so that the @Bind fields resolve against the inflated
        // layout before initPullToRefresh and the title setup use them.
        ButterKnife.bind(this);
        // 1.处理状态栏
        setStatusBarColor(vBg, vTop);
        // 2.刷新支持
        initPullToRefresh();
        tvTitle.setText(mContext.getStrRes(R.string.friends));
        tvRight.setText(mContext.getStrRes(R.string.share));
    }

    @Override
    public void initListener() {
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One message is sent per selected friend; null entries are skipped. The success
                // toast and finish() run once the first send reports success.
                if (selectItem.size() > 0) {
                    for (int i = 0; i < selectItem.size(); i++) {
                        FriendBean friendBean = selectItem.get(i);
                        if (friendBean != null) {
                            shareRoomToFriend(friendBean.getYunxin_accid());
                        }
                    }
                } else {
                    ToastHelper.showToast(mContext, mContext.getStrRes(R.string.qingxianxuanzehaoyou_4e5a6661563ba88f16d8181e7ab07cb5));
                }
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Builds a MaterialHeader coloured from the google_colors array and installs it as both the
     * header view and a UI handler, so the header animates with the pull. The refresh callback
     * only reissues requestFriendList.
     */
    private void initPullToRefresh() {
        final MaterialHeader header = new MaterialHeader(mContext);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        // The 30 padding is in pixels, not dp.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 30, 0, 30);
        header.setPtrFrameLayout(friendStoreHousePtrFrame);
        friendStoreHousePtrFrame.setHeaderView(header);
        // The finger must travel 2.7 times the distance the header moves, and the header must be
        // pulled to 1.2 times its own height before a release triggers a refresh.
        friendStoreHousePtrFrame.setResistance(2.7f);
        friendStoreHousePtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        friendStoreHousePtrFrame.setDurationToClose(200);
        friendStoreHousePtrFrame.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh starts on release rather than as soon as the
        // threshold is crossed, and the header stays shown while loading.
        friendStoreHousePtrFrame.setPullToRefresh(false);
        friendStoreHousePtrFrame.setKeepHeaderWhenRefresh(true);
        friendStoreHousePtrFrame.disableWhenHorizontalMove(true);
        friendStoreHousePtrFrame.addPtrUIHandler(header);
        // Keeps the loading header up for at least 1500 ms even when the reply arrives sooner, and
        // with pinned content the list does not slide down with the header.
        friendStoreHousePtrFrame.setLoadingMinTime(1500);
        friendStoreHousePtrFrame.setPinContent(true);
        friendStoreHousePtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The request is started 200 ms after the refresh begins. Its reply reaches
                // closePtrFrame through either network callback, which ends the animation.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 获取好友列表
                        requestFriendList();
                    }
                }, 200);
            }
        });
    }


    /**
     * @Description 请求好友列表
     */
    public void requestFriendList() {
        // Starts from the shared base parameters and adds the current user's id and a fixed status
        // value. The reply is routed by REQUEST_FRIEND_LIST through mCallback.
        HashMap<String, String> params = getBaseParams();
        // uid
        params.put("wowo_id", mUser.getWowo_id());
        // status 状态
        params.put("status", "2");
        this.startHttp("POST", InterfaceAddress.URL_GET_USER_ELATION, params, REQUEST_FRIEND_LIST);
    }

    /**
     * 分享房间
     *
     * @param toAccount 好友的云信账号
     */
    public void shareRoomToFriend(String toAccount) {
        // Copies id, icon, name and info from the room into a CreateRoomAttachment. Nothing
        // happens for any friend when no room was received.
        if (mRoomModel != null) {
            CreateRoomAttachment attachment = new CreateRoomAttachment();
            attachment.setRoomId(mRoomModel.getRoom_id());
            attachment.setRoomIcon(mRoomModel.getRoom_icon());
            attachment.setRoomName(mRoomModel.getRoom_name());
            attachment.setRoomInfo(mRoomModel.getRoom_info());

            LogUtil.e("test_share", "mRoomModel.getRoom_id()===" + mRoomModel.getRoom_id());
            LogUtil.e("test_share", "mRoomModel.getRoom_icon()===" + mRoomModel.getRoom_icon());
            LogUtil.e("test_share", "mRoomModel.getRoom_name()===" + mRoomModel.getRoom_name());
            CustomMessageConfig config = new CustomMessageConfig();
            // History is turned off in this message's config, so the share card is sent with that
            // flag disabled.
            config.enableHistory = false;

            // A point-to-point custom message to the friend's IM account. The string resource is
            // the text content, and the room data travels in the attachment.
            IMMessage message = MessageBuilder.createCustomMessage(toAccount, SessionTypeEnum.P2P, this.getString(R.string.msg_create_room_attachment), attachment, config);

            // The second argument false marks this as a first send, not a resend. Each call gets
            // its own callback, so with several friends the callbacks fire independently.
            NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    // With several sends in flight, the first success finishes the activity, and
                    // this check stops the later successes from toasting and calling finish again.
                    if (!isFinishing()) {
                        showToast(getStrRes(R.string.fasongchenggong));
                        finish();
                    }
                }

                @Override
                public void onFailed(int code) {
                    // For this error code, the local copy of the message is marked successful and
                    // saved through updateIMMessageStatus, so it shows as sent locally. Other
                    // failure codes are ignored here.
                    if (code == 7101) {  //被对方拉黑
                        message.setStatus(MsgStatusEnum.success);
                        NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
                    }
                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        }

    }

    @Override
    public void initAdapter() {
        // The adapter is built over this list. The success handler later edits the same list in
        // place and then calls notifyDataSetChanged instead of handing over a new list.
        mTotalFriendlList = new ArrayList<>();
        // adapter
        mFriendListAdapter = new FriendGiveMutiListAdapter(mContext, mTotalFriendlList);
        MyLinearLayoutManager rvLLM = new MyLinearLayoutManager(mContext);
        // Adds spacing of 8 dp, converted to pixels with SizeUtils, to each row.
        friendRvId.addItemDecoration(new SpaceItemDecoration(0, SizeUtils.dp2px(8), 0, 0));
        friendRvId.setLayoutManager(rvLLM);
        friendRvId.setHasFixedSize(true);
        mFriendListAdapter.bindToRecyclerView(friendRvId);
    }


    @Override
    public void initNetCallback() {
        this.mCallback = new NetAndParseCallback() {

            @Override
            public Object onParseCallback(int requestCode, String json) throws IOException {
                // Only REQUEST_FRIEND_LIST is parsed, into ApiObjResponse<FriendGroup>. Any other
                // request code yields null.
                Object result = null;
                switch (requestCode) {
                    // 获取好友列表
                    case REQUEST_FRIEND_LIST:
                        result = JSON.parseObject(json, new TypeReference<ApiObjResponse<FriendGroup>>() {
                        });
                        break;
                }
                return result;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                // Both the loading dialog and the refresh header are closed before the result is
                // checked, so neither stays up on an error reply.
                closeLoadingDialog();
                closePtrFrame();
                if (requestCode == REQUEST_FRIEND_LIST) {
                    // The unchecked cast relies on onParseCallback returning this type for this
                    // request code.
                    ApiObjResponse<FriendGroup> r = (ApiObjResponse<FriendGroup>) result;
                    if (r != null && r.isSuccessed()) {
                        FriendGroup data = r.getResult();
                        if (data != null) {
                            if (mTotalFriendlList != null) {
                                mTotalFriendlList.clear();
                            }
                            // Selections are dropped on every reload because the rebuilt list
                            // holds newly parsed beans. The button label is reset to match the
                            // empty selection.
                            selectItem.clear();
                            tvRight.setText(mContext.getStrRes(R.string.share));
                            int onlineFriendNum = 0;
                            int offLineFriendNum = 0;
                            // 在线 好友集合
                            if (data.getOnline_user() != null && data.getOnline_user().size() > 0) {
                                List<FriendBean> onlineFriendlList = data.getOnline_user();
                                onlineFriendNum = onlineFriendlList.size();
                                // A blank bean whose only field set is view type 111 is placed
                                // ahead of the online friends. Adapter positions therefore include
                                // these marker rows.
                                FriendBean onlineFriend = new FriendBean();
                                onlineFriend.setmViewType(111);
                                mTotalFriendlList.add(onlineFriend);
                                // Inserting at size() appends. For two online and three offline
                                // friends, the list becomes marker, 2 friends, marker, 3 friends,
                                // which is 7 rows.
                                mTotalFriendlList.addAll(mTotalFriendlList.size(), onlineFriendlList);
                            }
                            // 离线 好友集合
                            if (data.getOffline_user() != null && data.getOffline_user().size() > 0) {
                                List<FriendBean> offlineFriendList = data.getOffline_user();
                                offLineFriendNum = offlineFriendList.size();
                                FriendBean offlineFriend = new FriendBean();
                                offlineFriend.setmViewType(222);
                                mTotalFriendlList.add(offlineFriend);
                                mTotalFriendlList.addAll(mTotalFriendlList.size(), offlineFriendList);
                            }
                            // The adapter receives the section sizes separately, because the list
                            // length also counts the marker rows.
                            mFriendListAdapter.setOnLineFriendNum(onlineFriendNum);
                            mFriendListAdapter.setOffLineFriendNum(offLineFriendNum);
                            mFriendListAdapter.notifyDataSetChanged();
                            // When both sections are empty, no marker is added, so the size is 0
                            // and the no-data layout replaces the share button.
                            if (mTotalFriendlList.size() > 0) {
                                defaultNoDataLinearId.setVisibility(View.GONE);
                                tvRight.setVisibility(View.VISIBLE);
                            } else {
                                defaultNoDataLinearId.setVisibility(View.VISIBLE);
                                tvRight.setVisibility(View.GONE);
                            }

                            // 条目点击事件
                            mFriendListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // In this handler, isSelect 0 means unselected and 1 means
                                    // selected. Tapping flips the flag and adds the bean to
                                    // selectItem or removes it.
                                    if (mTotalFriendlList.get(position).getIsSelect() == 0) {
                                        // The limit is ten. With ten friends chosen, tapping an
                                        // eleventh only shows a toast, and that row stays
                                        // unselected.
                                        if (selectItem.size() >= 10) {
                                            showToast(getStrRes(R.string.zuiduoyicifenxiang10));
                                        } else {
                                            mTotalFriendlList.get(position).setIsSelect(1);
                                            selectItem.add(mTotalFriendlList.get(position));
                                        }
                                    } else {
                                        mTotalFriendlList.get(position).setIsSelect(0);
                                        // 如果已经选中了
                                        Iterator iterator = selectItem.iterator();
                                        // 遍历集合
                                        while (iterator.hasNext()) {
                                            FriendBean f = (FriendBean) iterator.next();
                                            if (f.getWowo_id().equals(mTotalFriendlList.get(position).getWowo_id())) {
                                                // iterator.remove()方法不是调用集合中的remove方法，它也是删除存放返回元素存放位置的内容而已
                                                iterator.remove();
                                            }
                                        }
                                    }
                                    mFriendListAdapter.notifyDataSetChanged();
                                    if (selectItem != null && selectItem.size() > 0) {
                                        // For example, with three friends chosen, the button reads
                                        // the share text followed by "(3/10)".
                                        tvRight.setText(mContext.getStrRes(R.string.share) + "(" + selectItem.size() + "/10)");
                                    } else {
                                        tvRight.setText(mContext.getStrRes(R.string.share));
                                    }
                                }
                            });
                        } else {
                            // 无数据
                            defaultNoDataLinearId.setVisibility(View.VISIBLE);
                            tvRight.setVisibility(View.GONE);
                        }
                    } else {
                        // A null response gets no toast. Only a parsed reply that reports failure
                        // shows its server message.
                        if (r != null) {
                            showToast(r.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception e) {
                // Any network or parse failure ends both indicators and shows one generic
                // server-connection toast, whatever the request code.
                closeLoadingDialog();
                closePtrFrame();
                ToastHelper.showToast(mContext, mContext.getStrRes(R.string.fuwuqilianjieshibaiq_e6c109a6428f09261bc3a40eeaaed694));
            }
        };
    }

    @Override
    public void initValue() {
        // The first load runs directly, without the pull gesture. Later loads come from the
        // refresh handler.
        requestFriendList();
    }


    // 关闭刷新动画
    private void closePtrFrame() {
        // Null-checked because the callback can arrive when the frame field was never bound.
        if (friendStoreHousePtrFrame != null) {
            // 关闭刷新动画
            friendStoreHousePtrFrame.refreshComplete();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }



}
