/*
 * Lists the current user's friends, grouped into online and offline sections, so one can be picked
 * to receive the shop item passed in through the intent extras. The list comes from a POST request
 * issued on first load and on each pull-to-refresh; replies are parsed and dispatched by request
 * code in the shared network callback. Tapping the right-hand button posts a purchase for the
 * selected friend to one of three endpoints chosen by the item type. On a successful reply it
 * sends that friend a custom NIM message carrying the item, saves the returned user data, posts a
 * RefreshCoinEvent and closes the screen.
 */
package com.lorrotro.sweetchat.msg.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.RefreshCoinEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.tab_mine.ShopHeadModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.adapter.FriendGiveListAdapter;
import com.lorrotro.sweetchat.msg.custom_msg.DecorateAttachment;
import com.lorrotro.sweetchat.msg.module.FriendBean;
import com.lorrotro.sweetchat.msg.module.FriendGroup;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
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

/**
 * 送礼好友列表
 */

public class HFriendToGiveGiftActivity extends BaseActivity {

    /**
     * Send button; its visibility follows the list, shown when the rebuilt list has rows and
     * hidden when it is empty.
     */
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.friend_rv_id)
    RecyclerView mFriendRecycler;
    /**
     * Tracks the tapped row; getSelectPosition returns -1 when nothing is selected, which the send
     * button checks before giving.
     */
    FriendGiveListAdapter mFriendListAdapter;
    @Bind(R.id.default_no_data_linear_id)
    LinearLayout mDefaultNoDataLinear;//没有好友显示

    private int mOnLineNum, mOffLineNum;//在线好友，离线好友数量

    /**
     * Request codes passed to startHttp and switched on in both onParseCallback and
     * onSuccessCallback, so each request's reply is parsed into its own response type.
     */
    public static final int REQUEST_FRIEND_LIST = 1000;//获取好友列表
    public static final int REQUEST_GIVE_GIFT_LIST = 1001;//送礼
    /**
     * Flat list shared by reference with the adapter; it is cleared and refilled in place, never
     * replaced, so the adapter keeps seeing the same list.
     */
    List<FriendBean> mTotalFriendlList;
    @Bind(R.id.friend_store_house_ptr_frame)
    PtrClassicFrameLayout store_house_ptr_frame;
    /**
     * Item to give, read from the extras; its id goes into the purchase request and its id, img
     * and gif_id into the chat message.
     */
    ShopHeadModel chooseData;
    String type;//类型  商店(房间背景  道具)
    /**
     * Set from the chosen friend before the purchase request and read back in the success callback
     * to address the chat message.
     */
    private String mYunXinId;//云信id
    /**
     * Sent as a string in the purchase request; defaults to 2 when the extra is missing.
     */
    private int num_type;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.v_bg)
    View vBg;
    @Bind(R.id.v_top)
    View vTop;

    @Override
    public void initParam() {
        try {
            // If the intent has no extras, bundle is null and the first call throws; the catch
            // leaves chooseData and type null and num_type at its int default of 0, not 2.
            Bundle bundle = getIntent().getExtras();
            chooseData = (ShopHeadModel) bundle.getSerializable("chooseData");
            type = bundle.getString("type");
            num_type = bundle.getInt("num_type", 2);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initView() {
        setContentView(R.layout.msg_friend_give_gift);
        // Must run before setStatusBarColor and initPullToRefresh, which use the bound views vBg,
        // vTop and store_house_ptr_frame.
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);
        initPullToRefresh();
    }

    @Override
    public void initAdapter() {
        mTotalFriendlList = new ArrayList<>();
        mFriendListAdapter = new FriendGiveListAdapter(mContext, mTotalFriendlList);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(mContext);
        mFriendRecycler.setLayoutManager(layoutManager);
        mFriendRecycler.setHasFixedSize(true);
        // Attaches the adapter to the RecyclerView through the adapter's own bind call rather than
        // setAdapter.
        mFriendListAdapter.bindToRecyclerView(mFriendRecycler);

    }

    @Override
    public void initListener() {

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            //送
            public void onClick(View view) {
                // With no selection (-1) a toast asks the user to pick a friend; a null item at
                // the selected position does nothing.
                if (mFriendListAdapter.getSelectPosition() != -1) {
                    FriendBean friendBean = mFriendListAdapter.getItem(mFriendListAdapter.getSelectPosition());
                    if (friendBean != null) {
                        giveToFriend(friendBean);
                    }
                } else {
                    ToastHelper.showToast(mContext, mContext.getStrRes(R.string.qingxianxuanzehaoyou_4e5a6661563ba88f16d8181e7ab07cb5));
                }
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Sets up the Material header and drag behaviour; with setPullToRefresh(false) a refresh
     * starts on release, once the drag passes 1.2 times the header height.
     */
    private void initPullToRefresh() {
        // header
        final MaterialHeader header = new MaterialHeader(mContext);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 30, 0, 30);
        header.setPtrFrameLayout(store_house_ptr_frame);
        store_house_ptr_frame.setHeaderView(header);
        store_house_ptr_frame.setResistance(2.7f);
        store_house_ptr_frame.setRatioOfHeaderHeightToRefresh(1.2f);
        store_house_ptr_frame.setDurationToClose(200);
        store_house_ptr_frame.setDurationToCloseHeader(1000);
        store_house_ptr_frame.setPullToRefresh(false);
        store_house_ptr_frame.setKeepHeaderWhenRefresh(true);
        store_house_ptr_frame.disableWhenHorizontalMove(true);
        store_house_ptr_frame.addPtrUIHandler(header);
        // The spinner stays up at least 1500 ms even if the reply arrives sooner.
        store_house_ptr_frame.setLoadingMinTime(1500);
        store_house_ptr_frame.setPinContent(true);

        store_house_ptr_frame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Fetches 200 ms after the refresh starts; the header is closed later by
                // closePtrFrame in the success or failure callback.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestFriendList();
                    }
                }, 200);
            }
        });
    }

    /**
     * Asks for the friend list of the current user with a fixed status of "2"; the reply comes
     * back under REQUEST_FRIEND_LIST.
     */
    public void requestFriendList() {
        HashMap map = getBaseParams();
        map.put("wowo_id", mUser.getWowo_id());
        map.put("status", "2");
        startHttp("POST", (InterfaceAddress.URL_GET_USER_ELATION), map, REQUEST_FRIEND_LIST);
    }

    /**
     * Builds the purchase request for the selected friend; any exception, such as a null
     * chooseData, is caught and printed and no request is sent.
     */
    public void giveToFriend(FriendBean friendBean) {
        try {
            // Stored before the request because the success callback needs the recipient's account
            // id and receives only the parsed reply.
            mYunXinId = friendBean.getYunxin_accid();
            HashMap map = getBaseParams();
            map.put("wowo_id", mUser.getWowo_id());
            map.put("id", chooseData.getId());
            map.put("to_wowo_id", friendBean.getWowo_id());
            map.put("num_type", num_type + "");
            // Only the branch for the first escaped literal adds type "2"; a type matching neither
            // literal, null included, goes to URL_BUY.
            if ("\u623f\u95f4\u80cc\u666f".equals(type)) {//房间背景
                map.put("type", "2");
                startHttp("POST", (InterfaceAddress.URL_BUY_THEME), map, REQUEST_GIVE_GIFT_LIST);
            } else if ("\u9053\u5177".equals(type)) {//道具
                startHttp("POST", (InterfaceAddress.URL_BUY_PROP), map, REQUEST_GIVE_GIFT_LIST);
            } else {
                startHttp("POST", (InterfaceAddress.URL_BUY), map, REQUEST_GIVE_GIFT_LIST);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String string) throws
                    IOException {
                // A code other than the two handled here returns null, which the success callback
                // then ignores through its default branch.
                switch (requestCode) {
                    case REQUEST_FRIEND_LIST:
                        return JSON.parseObject(string, new TypeReference<ApiObjResponse<FriendGroup>>() {
                        });
                    case REQUEST_GIVE_GIFT_LIST:
                        return JSON.parseObject(string, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                }

                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object data) {
                // Both the loading dialog and the refresh header are closed before any branch, so
                // every reply ends the spinner.
                closeLoadingDialog();
                closePtrFrame();
                switch (requestCode) {
                    case REQUEST_FRIEND_LIST: {//获取好友列表
                        ApiObjResponse<FriendGroup> response = (ApiObjResponse<FriendGroup>) data;
                        if (response != null) {
                            if (response.isSuccessed()) {
                                FriendGroup friendList = response.getResult();
                                if (friendList != null) {
                                    // Cleared in place so the old rows are dropped before the two
                                    // groups are appended again.
                                    if (mTotalFriendlList != null) {
                                        mTotalFriendlList.clear();
                                    }
                                    int onlineFriendSize;
                                    // Example: 3 online and 2 offline friends give 7 rows, a
                                    // marker row of view type 111, the 3 online friends, a marker
                                    // of type 222, then the 2 offline friends; the adapter is told
                                    // 3 and 2.
                                    if (friendList.getOnline_user() != null && friendList.getOnline_user().size() > 0) {
                                        List<FriendBean> friend_group = friendList.getOnline_user();
                                        onlineFriendSize = friend_group.size();
                                        FriendBean onlineTime = new FriendBean();
                                        onlineTime.setmViewType(111);//在线
                                        mTotalFriendlList.add(onlineTime);
                                        // index equals the current size, so addAll appends the
                                        // group right after its marker row.
                                        int index = mTotalFriendlList.size();
                                        mTotalFriendlList.addAll(index, friend_group);
                                    } else {
                                        onlineFriendSize = 0;
                                    }

                                    int offlineFriendSize;
                                    if (friendList.getOffline_user() != null && friendList.getOffline_user().size() > 0) {
                                        List<FriendBean> friend_group = friendList.getOffline_user();
                                        offlineFriendSize = friend_group.size();
                                        FriendBean offlineTime = new FriendBean();
                                        offlineTime.setmViewType(222);//离线
                                        mTotalFriendlList.add(offlineTime);
                                        int index = mTotalFriendlList.size();
                                        mTotalFriendlList.addAll(index, friend_group);
                                    } else {
                                        offlineFriendSize = 0;
                                    }
                                    // The selection is cleared because row positions change with
                                    // each reload and an old index could point at a different
                                    // friend.
                                    mFriendListAdapter.clearSelectPosition();
                                    mFriendListAdapter.setOnLineFriendNum(onlineFriendSize);
                                    mFriendListAdapter.setOffLineFriendNum(offlineFriendSize);
                                    mFriendListAdapter.notifyDataSetChanged();

                                    // When both groups are empty no marker rows are added, the
                                    // list stays empty, and the no-data view replaces the send
                                    // button.
                                    if (mTotalFriendlList.size() > 0) {
                                        mDefaultNoDataLinear.setVisibility(View.GONE);
                                        tvRight.setVisibility(View.VISIBLE);
                                    } else {
                                        mDefaultNoDataLinear.setVisibility(View.VISIBLE);
                                        tvRight.setVisibility(View.GONE);
                                    }
                                } else {
                                    // A successful reply with no result is treated like an empty
                                    // list.
                                    mDefaultNoDataLinear.setVisibility(View.VISIBLE);
                                    tvRight.setVisibility(View.GONE);
                                }
                            } else {
                                showToast(response.getMsg());
                            }
                        }
                        break;
                    }
                    case REQUEST_GIVE_GIFT_LIST: {//送礼
                        ApiObjResponse<UserModel> response = (ApiObjResponse) data;
                        if (response != null) {
                            if (response.isSuccessed()) {
                                // With an empty recipient id the purchase reply is accepted but no
                                // message is sent, no user data is saved and the screen stays
                                // open.
                                if (!TextUtils.isEmpty(mYunXinId)) {
                                    sendDecoratedMessage(mYunXinId, chooseData.getId(), chooseData.getImg(), chooseData.getGif_id());
                                    ToastHelper.showToast(mContext, mContext.getStrRes(R.string.zengsongchenggong_e660517e29084a8976c193ddaa3fac7f));
                                    UserModel user = response.getResult();
                                    // The returned user replaces the stored one, but identity,
                                    // mic_identity and is_online are copied over from the user
                                    // loaded by getUser_2, not taken from the reply.
                                    mUser = getUser_2();
                                    user.setIdentity(mUser.getIdentity());
                                    user.setMic_identity(mUser.getMic_identity());
                                    user.setIs_online(mUser.getIs_online());
                                    mUser = user;
                                    setUser(mUser);
                                    // Posted after setUser, so subscribers refreshing the coin
                                    // count see the saved user data.
                                    EventUtil.post(new RefreshCoinEvent());
                                    finish();
                                }
                            } else {
                                showToast(response.getMsg());
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int state, Exception e) {
                // Any failure closes the dialog and refresh header and shows a single generic
                // connection-error toast for both request codes.
                closeLoadingDialog();
                closePtrFrame();
                ToastHelper.showToast(mContext, mContext.getStrRes(R.string.fuwuqilianjieshibaiq_e6c109a6428f09261bc3a40eeaaed694));
            }
        };

    }


    @Override
    public void initValue() {
        // Loads the list once on entry without waiting for a pull gesture.
        requestFriendList();
    }

    private void closePtrFrame() {
        // Guards against the refresh frame not being bound, as when a callback arrives after the
        // views are gone.
        if (store_house_ptr_frame != null) {
            store_house_ptr_frame.refreshComplete();
        }
    }

    /**
     * The parameter mYunXinId hides the field of the same name; the recipient is whatever the
     * caller passes.
     */
    public void sendDecoratedMessage(String mYunXinId, String decorate_id, String decorate_icon, String animation_name) {
        DecorateAttachment attachment = new DecorateAttachment();
        attachment.setDecorateId(decorate_id);
        attachment.setDecorateIcon(decorate_icon);
        attachment.setAnimationName(animation_name);

        // Carries the same type string that picked the purchase endpoint, so the receiving side
        // gets the item category as given in the extras.
        attachment.setGift_type(type);

        CustomMessageConfig config = new CustomMessageConfig();
        // With enableHistory false the NIM SDK does not keep this message in its server-side
        // history.
        config.enableHistory = false;
        // Custom point-to-point message to the recipient with a string resource as its text
        // content and the attachment as payload; it is sent as a new message, not a resend.
        final IMMessage message = MessageBuilder.createCustomMessage(mYunXinId, SessionTypeEnum.P2P, getStrRes(R.string.shoudaoleyifengexing), attachment, config);
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // 发送成功
            }

            @Override
            public void onFailed(int code) {
                // Only for error code 7101 the message is marked successful in local storage and a
                // toast is shown; every other failure code is ignored.
                if (code == 7101) {
                    message.setStatus(MsgStatusEnum.success);
                    NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
                    ToastHelper.showToast(mContext, mContext.getStrRes(R.string.xiaoxiyijingfasongda_440bd448aa5a2a757763a40057af9368));
                }
            }

            // Exceptions during sending are ignored, and the screen still closes after the
            // purchase reply.
            @Override
            public void onException(Throwable exception) {
                //error
            }
        });
    }
}
