/*
 * Shows a paged list of posts belonging to the user whose id arrives in the fragment arguments,
 * and lets the viewer like or unlike, comment, delete or report, open the author's profile, enter
 * a linked room and play voice clips. Every server call goes through startHttp with a request
 * code; the single callback built in initNetCallback parses and applies each response according to
 * that code. The first page is loaded by initValue, further pages by the adapter's load-more hook,
 * and a RefreshDataEvent reloads page 1. Shared state ties the steps together: page tracks the
 * last page loaded, mSelectItem and mSelectPosition hold the post whose like request is pending,
 * and mSelectPlayPosition marks which item's clip is playing.
 */
package com.lorrotro.sweetchat.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.callback.DynamicBottomCallBack;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.RefreshDataEvent;
import com.lorrotro.sweetchat.event.chatroom.ReadyJoinRoomEvent;
import com.lorrotro.sweetchat.friend.activity.HFriendItemDetailsActivity;
import com.lorrotro.sweetchat.friend.adapter.DynamicItemAdapter;
import com.lorrotro.sweetchat.friend.control.NormalAudioControl;
import com.lorrotro.sweetchat.friend.entity.FriendItemModel;
import com.lorrotro.sweetchat.friend.entity.SoundModel;
import com.lorrotro.sweetchat.friend.inter.DynamicItemCallBack;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.msg.base.BaseAudioControl;
import com.lorrotro.sweetchat.msg.inter.Playable;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.activity.chatroom.HJuBaoActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.DialogManagerUtil;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.MyCommonUtil;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.lorrotro.sweetchat.utils.UmengEventUtils;
import com.lorrotro.sweetchat.utils.Util;
import com.lorrotro.sweetchat.widget.MyLoadMoreView;

import java.io.IOException;
import java.util.List;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HDocFragment extends BaseFragment {
    @Bind(R.id.rv_dongtai_list)
    RecyclerView rvDongtaiList;
    @Bind(R.id.tv_nodate_msg)
    TextView tvNodateMsg;
    @Bind(R.id.ll_no_data)
    NestedScrollView llNoData;
    /**
     * Last page successfully loaded; set to 1 by a full load and raised only after a successful
     * load-more, so a failed load-more asks for the same page again.
     */
    int page = 1;// 分页
    DynamicItemAdapter friendItemAdapter;
    /**
     * Holds the list from the most recent response only; after a load-more it is that page alone,
     * while the adapter keeps the full list.
     */
    List<FriendItemModel> postinfo;
    /**
     * Id of the user whose posts are listed; compared with the logged-in user's id to choose the
     * empty-list message.
     */
    String wowo_id;
    /**
     * Time of the last accepted like tap, used to drop taps that come less than 700 ms apart.
     */
    private long mLasttime;
    /**
     * Non-null while a like or unlike request is pending; blocks further like taps until a success
     * or failure callback clears it.
     */
    private FriendItemModel mSelectItem;
    private int mSelectPosition;
    private NormalAudioControl mNormalAudioControl;
    /**
     * Adapter position of the item whose clip was last started, used to tell whether a tap should
     * stop the current clip or start a new one.
     */
    private int mSelectPlayPosition;

    /**
     * Stores the id in the arguments so onCreate can read it back, including when the system
     * recreates the fragment.
     */
    public static HDocFragment getInstance(String wowo_id) {
        HDocFragment fragment = new HDocFragment();
        Bundle bundle = new Bundle();
        bundle.putString("wowo_id", wowo_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through getInstance; without arguments this line throws.
        wowo_id = getArguments().getString("wowo_id");
    }

    /**
     * Request codes let the one shared callback tell responses apart; the three list codes hit the
     * same URL and differ only in how the result is applied.
     */
    private static final int GET_DONGTAI_REQUEST = 30089112;// 获取动态
    private static final int GET_DONGTAI_REQUEST_ADD = 30089113;// 获取动态列表_添加
    private static final int GET_DONGTAI_REQUEST_REFRESH = 30089114;// 获取动态列表_刷新
    /**
     * 删除动态
     */
    private static final int DELETE_DONGTAI_REQUEST = 10000869;
    /**
     * 点赞
     */
    private static final int REQUEST_LIKE_DATA = 9771001;//点赞
    /**
     * 取消点赞
     */
    private static final int REQUEST_UNLIKE_DATA = 9771002;//取消点赞

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.doc_fragment, null);
        ButterKnife.bind(this, mRootView);
        // Registers for EventBus so RefreshDataEvent reaches this fragment; onDestroy unregisters
        // it.
        EventUtil.register(this);
        mNormalAudioControl = new NormalAudioControl(mContext);
    }

    @Override
    public void initListener() {
        // Needs friendItemAdapter to exist, so initAdapter must already have run. Opens the detail
        // screen with the post and its position, like onComment but without the double-click
        // check, and also passes "own_dt_xiangqing" to goPoint.
        friendItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("friendModel", friendItemAdapter.getItem(position));
                bundle.putInt("select_position", position);
                launchActivity(HFriendItemDetailsActivity.class, bundle);
                goPoint("own_dt_xiangqing");
            }
        });
    }

    @Override
    public void initAdapter() {
        // postinfo is still null for a new instance here; the first list response fills the
        // adapter through setNewData.
        friendItemAdapter = new DynamicItemAdapter(mContext, postinfo, new DynamicItemCallBack() {
            @Override
            public void onAssist(FriendItemModel friendModel, int position) {
                // For example, a tap accepted at 1000 ms makes a tap at 1500 ms return early (500
                // < 700); a tap at 1800 ms passes the time check but is still dropped if the first
                // request has not yet been answered.
                if (System.currentTimeMillis() - mLasttime < 700 || mSelectItem != null) {
                    return;
                }
                mLasttime = System.currentTimeMillis();
                mSelectItem = friendModel;
                mSelectPosition = position;
                // An is_like of 0 sends a like (flag 1); any other value sends an unlike (flag 0).
                if (friendModel.getIs_like() == 0) {
                    requestLike(friendModel.getId(), 1);
                } else {
                    requestLike(friendModel.getId(), 0);
                }
            }

            @Override
            public void onComment(FriendItemModel friendModel, int position) {
                if (!Util.isDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("friendModel", friendModel);
                    bundle.putInt("select_position", position);
                    launchActivity(HFriendItemDetailsActivity.class, bundle);
                }
            }

            @Override
            public void onEnterRoom(String roomId) {
                // Only the room id is set on the model before it is turned into JSON and posted in
                // a ReadyJoinRoomEvent; this fragment does not join the room itself.
                RoomModel room = new RoomModel();
                room.setRoom_id(roomId);
                EventUtil.post(new ReadyJoinRoomEvent(mContext, BaseJson.toJson(room)));
            }

            @Override
            public void onReport(FriendItemModel friendModel, int position) {
                showReportDialog(friendModel);
            }

            @Override
            public void onEnterUserInfo(String wowoid) {
                if (!Util.isDoubleClick()) {
                    Intent intent = new Intent(mContext, HUserPageActivity.class);
                    intent.putExtra("wowoid", wowoid);
                    intent.putExtra("fromChat", 0);
                    mContext.launchActivity(intent);
                }
            }

            // Each tap pulses the icon, then either stops the clip of this item or switches
            // playback to this item.
            @Override
            public void onPlaySound(View view, final AnimationDrawable animationDrawable, final ImageView imag, final TextView timeTv, String soundUrl, final long soundDuration, final int position) {
                try {
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(imag, "scaleY", 1.0f, 1.1f, 1.0f);//y轴缩放
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(imag, "scaleX", 1.0f, 1.1f, 1.0f);//x轴缩放

                    AnimatorSet set = new AnimatorSet();
                    set.setDuration(500);//持续时间
                    set.play(scaleY).with(scaleX);//一起执行
                    set.start();
                    // Stops only when audio is playing and the tap is on the same position that
                    // started it; a tap on another item falls through and replaces the clip.
                    if (mNormalAudioControl.isPlayingAudio() && mSelectPlayPosition == position) {
                        mNormalAudioControl.stopAudio();
                        animationDrawable.selectDrawable(0);
                        animationDrawable.stop();
                    } else {
                        // Remember the position before starting, so the next tap on this item is
                        // recognised as a stop.
                        mSelectPlayPosition = position;
                        SoundModel soundModel = new SoundModel();
                        soundModel.setUrl(soundUrl);
                        soundModel.setDuration(soundDuration);
                        animationDrawable.start();
                        mNormalAudioControl.setEarPhoneModeEnable(false);
                        // Any clip already playing is stopped first, so at most one clip plays
                        // through this control at a time.
                        mNormalAudioControl.stopAudio();
                        mNormalAudioControl.startPlayAudio(soundModel, new BaseAudioControl.AudioControlListener() {
                            @Override
                            public void onAudioControllerReady(Playable playable) {
                            }

                            @Override
                            public void updatePlayingProgress(Playable playable, long curPosInMillSecond) {
                                // Each progress tick rewrites the label as a countdown of the
                                // remaining time.
                                updateTimeTv(timeTv, playable, curPosInMillSecond);
                            }

                            @Override
                            public void onEndPlay(Playable playable) {
                                try {
                                    animationDrawable.selectDrawable(0);
                                    animationDrawable.stop();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // When playback ends, the first frame is restored and the label
                                // goes back to the full clip length.
                                endPlay(timeTv, playable);
                                imag.setSelected(false);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPlayVideo(FriendItemModel friendModel, boolean isPlay) {

            }
        }, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvDongtaiList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 0));
        rvDongtaiList.setLayoutManager(layoutManager);
        friendItemAdapter.setLoadMoreView(new MyLoadMoreView());
        // Asks for page + 1; page itself is raised only when that response succeeds.
        friendItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getDongTaiList_ADD(page + 1);
            }
        }, rvDongtaiList);

        rvDongtaiList.setAdapter(friendItemAdapter);
    }

    @Override
    public void initNetCallback() {
        // Parses the raw body by request code: like, unlike and delete give an ApiStringResponse,
        // the three list codes give an ApiListResponse of FriendItemModel, and an unknown code
        // yields null.
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String data) throws IOException {
                Object object = null;
                switch (requestCode) {
                    case REQUEST_LIKE_DATA: // 点赞
                        object = JSON.parseObject(data, new TypeReference<ApiStringResponse>() {
                        });
                        break;
                    case REQUEST_UNLIKE_DATA: // 取消点赞
                        object = JSON.parseObject(data, new TypeReference<ApiStringResponse>() {
                        });
                        break;
                    case DELETE_DONGTAI_REQUEST:  // 删除
                        object = JSON.parseObject(data, new TypeReference<ApiStringResponse>() {
                        });
                        break;
                    case GET_DONGTAI_REQUEST:
                    case GET_DONGTAI_REQUEST_ADD:
                    case GET_DONGTAI_REQUEST_REFRESH:
                        object = JSON.parseObject(data, new TypeReference<ApiListResponse<FriendItemModel>>() {
                        });
                        break;
                }
                return object;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object msg) {
                ApiStringResponse response;
                ApiListResponse listResponse;
                switch (requestCode) {

                    case REQUEST_LIKE_DATA: // 点赞
                        response = (ApiStringResponse) msg;
                        if (response != null && response.isSuccessed()) {
                            ToastHelper.showToast(mContext, response.getMsg());
                            // The post is updated locally only after the server reports success,
                            // e.g. like_num 4 becomes 5; the payload to notifyItemChanged lets the
                            // adapter rebind just part of the row.
                            mSelectItem.setIs_like(1);
                            int likeNum = mSelectItem.getLike_num() + 1;
                            mSelectItem.setLike_num(likeNum);
                            friendItemAdapter.notifyItemChanged(mSelectPosition, 1000);
                            UmengEventUtils.onEvent(mContext, "tj_comein_like");// 点赞事件
                        } else {
                            ToastHelper.showToast(mContext, getString(R.string.user_page_fail_like));
                        }
                        // Cleared whether the request succeeded or not, so likes can be tapped
                        // again.
                        mSelectItem = null;
                        break;
                    case REQUEST_UNLIKE_DATA: // 取消点赞
                        response = (ApiStringResponse) msg;
                        if (response != null && response.isSuccessed()) {
                            mSelectItem.setIs_like(0);
                            // For example, like_num 5 becomes 4 after a successful unlike.
                            int likeNum = mSelectItem.getLike_num() - 1;
                            mSelectItem.setLike_num(likeNum);
                            friendItemAdapter.notifyItemChanged(mSelectPosition, 1000);
                            ToastHelper.showToast(mContext, response.getMsg());
                            UmengEventUtils.onEvent(mContext, "tj_comein_cancel_like");// 取消点赞事件
                        } else {
                            ToastHelper.showToast(mContext, getString(R.string.user_page_fail_cancel));
                        }
                        mSelectItem = null;
                        break;
                    case DELETE_DONGTAI_REQUEST: // 删除动态
                        response = (ApiStringResponse) msg;
                        // A successful delete reloads page 1 instead of removing the row locally,
                        // which also resets paging; the server message is shown for any non-null
                        // response.
                        if (response != null && response.isSuccessed()) {
                            getDongTaiList();
                        }
                        if (response != null) {
                            showToast(response.getMsg());
                        }
                        break;
                    case GET_DONGTAI_REQUEST:
                        try {
                            listResponse = (ApiListResponse) msg;
                            if (listResponse != null && listResponse.isSuccessed()) {
                                // A full load replaces the adapter's data and resets paging to
                                // page 1.
                                postinfo = listResponse.getResult();
                                friendItemAdapter.setNewData(postinfo);
                                page = 1;
                                if (postinfo != null && postinfo.size() > 0) {
                                    llNoData.setVisibility(View.GONE);
                                    rvDongtaiList.setVisibility(View.VISIBLE);
                                } else {
                                    // An empty list shows one message when the viewer is looking
                                    // at their own posts and another when viewing someone else's.
                                    if (wowo_id.equals(mUser.getWowo_id())) {
                                        tvNodateMsg.setText(getStrRes(R.string.user_page_dynamic_no));
                                    } else {
                                        tvNodateMsg.setText(R.string.user_page_dynamic_no_them);
                                    }
                                    llNoData.setVisibility(View.VISIBLE);
                                    rvDongtaiList.setVisibility(View.GONE);
                                }
                            } else {
                                if (listResponse != null) {
                                    showToast(listResponse.getMsg());
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case GET_DONGTAI_REQUEST_ADD:
                        listResponse = (ApiListResponse) msg;
                        if (listResponse != null && listResponse.isSuccessed()) {
                            // A non-empty page is appended and the load-more footer reset; an
                            // empty page calls loadMoreEnd, which stops further load-more
                            // requests.
                            postinfo = listResponse.getResult();
                            if (postinfo != null && postinfo.size() > 0) {
                                friendItemAdapter.addData(postinfo);
                                friendItemAdapter.loadMoreComplete();
                            } else {
                                friendItemAdapter.loadMoreEnd();
                            }
                            // Raised after every successful response, empty or not; e.g. after
                            // page 2 arrives, page becomes 2 and the next load-more asks for 3.
                            page++;
                        } else {
                            // Marks the footer as failed and leaves page unchanged, so the retry
                            // asks for the same page.
                            friendItemAdapter.loadMoreFail();
                            if (listResponse != null) {
                                showToast(listResponse.getMsg());
                            }
                        }
                        break;
                    case GET_DONGTAI_REQUEST_REFRESH:
                        listResponse = (ApiListResponse) msg;
                        // Handled the same as the first load, except that exceptions here are not
                        // caught.
                        if (listResponse != null && listResponse.isSuccessed()) {
                            postinfo = listResponse.getResult();
                            friendItemAdapter.setNewData(postinfo);
                            page = 1;
                            if (postinfo != null && postinfo.size() > 0) {
                                llNoData.setVisibility(View.GONE);
                                rvDongtaiList.setVisibility(View.VISIBLE);
                            } else {
                                if (wowo_id.equals(mUser.getWowo_id())) {
                                    tvNodateMsg.setText(getStrRes(R.string.user_page_dynamic_no));
                                } else {
                                    tvNodateMsg.setText(getStrRes(R.string.user_page_dynamic_no_them));
                                }
                                llNoData.setVisibility(View.VISIBLE);
                                rvDongtaiList.setVisibility(View.GONE);
                            }
                        } else {
                            if (listResponse != null) {
                                showToast(listResponse.getMsg());
                            }
                        }

                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception e) {
                // Any failure closes the loading dialog; like and unlike failures clear
                // mSelectItem so the guard in onAssist is released, and a failed load-more marks
                // the footer as failed. The toast text ends with the request code.
                mContext.closeLoadingDialog();
                if (requestCode == REQUEST_LIKE_DATA || requestCode == REQUEST_UNLIKE_DATA) {
                    mSelectItem = null;
                } else if (requestCode == GET_DONGTAI_REQUEST_ADD) {
                    friendItemAdapter.loadMoreFail();
                }
                showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
            }
        };
    }

    @Override
    public void initValue() {
        getDongTaiList();
    }

    /**
     * Like and unlike go to the same URL with status 1 or 0; the two request codes exist only so
     * the success handler knows which way to change the post.
     */
    private void requestLike(int postId, int flag) {
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mUser.getWowo_id());
        params.put("post_id", postId + "");
        params.put("status", flag + "");

        if (flag == 1) {
            startHttp("POST", InterfaceAddress.URL_DYNAMIC_LIKE, params, REQUEST_LIKE_DATA);
        } else {
            startHttp("POST", InterfaceAddress.URL_DYNAMIC_LIKE, params, REQUEST_UNLIKE_DATA);
        }
    }

    /**
     * Both callback methods are defined whichever option the dialog shows; the choice is made by
     * the check below.
     */
    public void showReportDialog(final FriendItemModel item) {
        DynamicBottomCallBack dynamicBottomCallBack = new DynamicBottomCallBack() {
            @Override
            public void delete() {
                DeleteDongtai(item.getId() + "");
            }

            @Override
            public void report() {
                Intent intent = new Intent(mContext, HJuBaoActivity.class);
                intent.putExtra("towowoid", item.getWowoid());
                mContext.launchActivity(intent);
            }
        };
        // The viewer's own post gets the delete option with "0"; anyone else's post gets the
        // report option with "1".
        if (item.getWowoid().equals(mContext.getSafeUser().getWowo_id())) {
            DialogManagerUtil.getInstance().showDynamicBottomDialog(mContext, getString(R.string.user_pgae_del_dynamic), "0", dynamicBottomCallBack);
        } else {
            DialogManagerUtil.getInstance().showDynamicBottomDialog(mContext, getString(R.string.user_page_report), "1", dynamicBottomCallBack);
        }
    }

    /**
     * 删除动态
     */
    private void DeleteDongtai(String postId) {
        HashMap<String, String> params = getBaseParams();
        // The delete request is sent with the logged-in user's id, not the id of the user whose
        // list is shown.
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        params.put("post_id", postId);
        startHttp("POST", InterfaceAddress.URL_DELETE_DYNAMIC, params, DELETE_DONGTAI_REQUEST);
    }

    /**
     * 获取动态列表
     */

    private void getDongTaiList() {
        // wowo_id is whose posts are listed and curr_user is who is viewing; the first load always
        // asks for page 1.
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", wowo_id);
        params.put("curr_user", mContext.getSafeUser().getWowo_id());
        params.put("page", 1 + "");
        startHttp("POST", InterfaceAddress.URL_GET_DONGTAI_LIST, params, GET_DONGTAI_REQUEST);
    }

    /**
     * 获取动态列表_添加
     */

    private void getDongTaiList_ADD(int ApiPage) {
        // Same parameters as the first load except the page number, with its own code so results
        // are appended.
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", wowo_id);
        params.put("page", ApiPage + "");
        params.put("curr_user", mContext.getSafeUser().getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_DONGTAI_LIST, params, GET_DONGTAI_REQUEST_ADD);
    }

    /**
     * 获取动态列表_刷新
     */

    private void getDongTaiList_Refresh() {
        // Same parameters as getDongTaiList; only the request code differs, which routes the
        // response to the refresh branch.
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", wowo_id);
        params.put("page", 1 + "");
        params.put("curr_user", mContext.getSafeUser().getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_DONGTAI_LIST, params, GET_DONGTAI_REQUEST_REFRESH);
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus, stops any playing clip and dismisses the bottom dialog when
        // the fragment is destroyed.
        super.onDestroy();
        EventUtil.unregister(this);
        if (mNormalAudioControl != null) {
            mNormalAudioControl.stopAudio();
        }
        DialogManagerUtil.getInstance().dismissDynamicBottomDialog();
    }

    private void endPlay(TextView timeTv, Playable playable) {
        try {

            // Converts milliseconds to whole seconds by truncation, e.g. 15800 ms shows as 15.
            int dura = (int) (playable.getDuration() / 1000);
            timeTv.setText(MyCommonUtil.getStandardTime(dura));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateTimeTv(TextView timeTv, Playable playable, long curPosInMillSecond) {
        try {
            // Remaining time is duration minus position, clamped to the range 0 to duration; e.g.
            // duration 15000 and position 4200 give 10800, shown as 10 seconds.
            long time = playable.getDuration() - curPosInMillSecond;
            if (time <= 0) {
                time = 0;
            }
            if (time >= playable.getDuration()) {
                time = playable.getDuration();
            }
            timeTv.setText(MyCommonUtil.getStandardTime((int) (time / 1000)));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread and reloads page 1 through the refresh request code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshDataEvent(RefreshDataEvent event) {
        getDongTaiList_Refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view bindings made in initView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Releases every video player of the Jzvd library when the fragment pauses, so no
            // video keeps playing off screen.
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
