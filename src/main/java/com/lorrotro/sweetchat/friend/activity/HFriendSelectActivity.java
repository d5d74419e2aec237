/*
 * Shows the current user's friends as a pull-to-refresh list split into online and offline
 * sections, and returns the friends ticked there to the calling activity. requestFriendList posts
 * the user id to the server under REQUEST_FRIEND_LIST. The callback parses the reply into a
 * FriendGroup, flattens it into mTotalFriendlList with one header row per non-empty section, and
 * resets the adapter's selection map. Pulling the list down repeats the same request after a short
 * delay, and each reply or failure for this request closes both the loading dialog and the refresh
 * header. The confirm button reads the adapter's selection map and hands back three extras built
 * from it before finishing.
 */
package com.lorrotro.sweetchat.friend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.friend.adapter.FriendSelectAdapter;
import com.lorrotro.sweetchat.friend.inter.FriendSelectListener;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.FriendSelectModel;
import com.lorrotro.sweetchat.msg.module.FriendBean;
import com.lorrotro.sweetchat.msg.module.FriendGroup;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.lorrotro.sweetchat.widget.MyLinearLayoutManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HFriendSelectActivity extends BaseActivity {
    @Bind(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout store_house_ptr_frame;
    @Bind(R.id.default_no_data_linear)
    LinearLayout mDefaultNoDataLinear;
    @Bind(R.id.defaul_no_data_tv_id)
    TextView defaultNoDataTvId;
    @Bind(R.id.friend_recycler)
    RecyclerView mFriendRecycler;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.back_layout)
    LinearLayout mBackLayout;
    @Bind(R.id.give_tv_title)
    TextView giveTvTitle;
    @Bind(R.id.give_friend_to_gift_tv)
    TextView mGiveFrindToGiftTv;
    /**
     * The adapter and its backing list are shared. The success callback edits mTotalFriendlList in
     * place and then notifies mFriendListAdapter, so the list object given to the adapter in
     * initAdapter is the one that must keep being filled.
     */
    FriendSelectAdapter mFriendListAdapter;
    List<FriendBean> mTotalFriendlList;
    /**
     * Request id passed to startHttp. The parse and success callbacks switch on it to pick the
     * response type and handling.
     */
    public static final int REQUEST_FRIEND_LIST = 1000;

    @Bind(R.id.v_bg)
    View vBg;
    @Bind(R.id.v_top)
    View vTop;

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
        setContentView(R.layout.activity_friend_select);
        // Binding after setContentView attaches the annotated fields to the views of
        // activity_friend_select.
        ButterKnife.bind(this);
        setStatusBarColor(vBg,vTop);
        initPullToRefresh();
    }

    @Override
    public void initListener() {
        mGiveFrindToGiftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map's values are the friends currently ticked in the adapter. Its keys are
                // not read here.
                HashMap<String, FriendSelectModel> friendListSelectMap = mFriendListAdapter.getFriendBeans();
                if (friendListSelectMap.size() > 0) {
                    Intent intent = new Intent();
                    StringBuilder selectResult = new StringBuilder();
                    ArrayList<String> nameList = new ArrayList<>();
                    // All three extras come from iterating the same unchanged map, so the
                    // @-string, nameList and the parcel list share one order, though a HashMap
                    // fixes no particular order. Example: ticking A and B yields selectResult "@A
                    // @B " with a trailing space, and nameList [A, B] in the same order.
                    for (FriendSelectModel model : friendListSelectMap.values()) {
                        selectResult.append("@" + (model.getNickname()) + " ");
                        nameList.add(model.getNickname());
                    }
                    // Concatenating with an empty string turns the StringBuilder into a String
                    // extra.
                    intent.putExtra("selectResult", "" + selectResult);
                    intent.putStringArrayListExtra("nameList", nameList);
                    // Copying into an ArrayList<Parcelable> lets the selected models travel as a
                    // parcelable list extra.
                    intent.putParcelableArrayListExtra("selectList", new ArrayList<Parcelable>(friendListSelectMap.values()));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastHelper.showToast(mContext, mContext.getStrRes(R.string.qingxianxuanzehaoyou_4e5a6661563ba88f16d8181e7ab07cb5));
                }
                // This tracking call runs on every tap, whether the result was returned or the
                // toast was shown.
                goPoint("home_dt_at_share");
            }
        });
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initAdapter() {
        mTotalFriendlList = new ArrayList<>();
        mFriendListAdapter = new FriendSelectAdapter(mContext, mTotalFriendlList);
        final MyLinearLayoutManager msgLinearManager = new MyLinearLayoutManager(mContext);
        mFriendRecycler.addItemDecoration(new SpaceItemDecoration(0, SizeUtils.dp2px(8f), 0, 0));
        mFriendRecycler.setLayoutManager(msgLinearManager);
        mFriendRecycler.setHasFixedSize(true);
        mFriendListAdapter.bindToRecyclerView(mFriendRecycler);
        // The adapter reports the count of ticked friends. Example: 3 gives the confirm label
        // "<sure text> (3/10) ". The 10 is only displayed here.
        mFriendListAdapter.setListener(new FriendSelectListener() {
            @Override
            public void friendSelectNumber(int selectNum) {
                mGiveFrindToGiftTv.setText(mContext.getStrRes(R.string.sure) + " (" + selectNum + "/10) ");
            }
        });
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int id, String responseAsString) throws IOException {

                switch (id) {
                    case REQUEST_FRIEND_LIST:
                        return JSON.parseObject(responseAsString, new TypeReference<ApiObjResponse<FriendGroup>>() {
                        });

                    default:
                        break;
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int id, Object data) {
                // The dialog and the pull header are closed before the id is checked, so they
                // close for every reply.
                closeLoadingDialog();
                closePtrFrame();
                switch (id) {

                    case REQUEST_FRIEND_LIST:
                        ApiObjResponse<FriendGroup> listApiObjResponse = (ApiObjResponse<FriendGroup>) data;
                        // A null or unsuccessful response leaves the current list untouched. Only
                        // an unsuccessful non-null one shows its message.
                        if (listApiObjResponse != null && listApiObjResponse.isSuccessed()) {
                            FriendGroup friendBeans = listApiObjResponse.getResult();
                            if (friendBeans != null) {
                                if (mTotalFriendlList != null) {
                                    // Clearing in place keeps the adapter's reference to this list
                                    // valid.
                                    mTotalFriendlList.clear();
                                }
                                int onLineNum = 0;
                                int offLineNum = 0;
                                // A section gets its header row only if it has at least one
                                // friend. Example: 2 online and 0 offline gives three rows, the
                                // online header plus the two friends, with counts 2 and 0.
                                if (friendBeans.getOnline_user() != null && friendBeans.getOnline_user().size() > 0) {
                                    List<FriendBean> beanTempList = friendBeans.getOnline_user();
                                    onLineNum = beanTempList.size();
                                    FriendBean bean = new FriendBean();
                                    // section header for online friends
                                    bean.setmViewType(111);
                                    mTotalFriendlList.add(bean);
                                    // Inserting at size() appends, so the friends follow their
                                    // header row.
                                    mTotalFriendlList.addAll(mTotalFriendlList.size(), beanTempList);
                                }
                                if (friendBeans.getOffline_user() != null && friendBeans.getOffline_user().size() > 0) {
                                    List<FriendBean> beanTempList = friendBeans.getOffline_user();
                                    offLineNum = beanTempList.size();
                                    FriendBean bean = new FriendBean();
                                    // section header for offline friends
                                    bean.setmViewType(222);
                                    mTotalFriendlList.add(bean);
                                    mTotalFriendlList.addAll(mTotalFriendlList.size(), beanTempList);
                                }
                                // The section sizes passed here exclude the header rows.
                                mFriendListAdapter.setOnLineFriendNum(onLineNum);
                                mFriendListAdapter.setOffLineFriendNum(offLineNum);
                                // A fresh empty selection map drops any friends ticked before this
                                // reload.
                                mFriendListAdapter.setFriendBeans(new HashMap<String, FriendSelectModel>());
                                mFriendListAdapter.notifyDataSetChanged();
                                // The list is empty only when both sections were empty. In that
                                // case the no-data view replaces the confirm button.
                                if (mTotalFriendlList.size() > 0) {
                                    mDefaultNoDataLinear.setVisibility(View.GONE);
                                    mGiveFrindToGiftTv.setVisibility(View.VISIBLE);
                                } else {
                                    mDefaultNoDataLinear.setVisibility(View.VISIBLE);
                                    mGiveFrindToGiftTv.setVisibility(View.GONE);
                                }
                            } else {
                                // A successful reply without a result is shown the same way as an
                                // empty list.
                                mDefaultNoDataLinear.setVisibility(View.VISIBLE);
                                mGiveFrindToGiftTv.setVisibility(View.GONE);
                            }
                        } else {
                            if (listApiObjResponse != null) {
                                showToast(listApiObjResponse.getMsg());
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailureCallback(int id, int code, Exception error) {
                closeLoadingDialog();
                closePtrFrame();
                // Every failing request id shows the same connection toast.
                ToastHelper.showToast(mContext, mContext.getStrRes(R.string.fuwuqilianjieshibaiq_e6c109a6428f09261bc3a40eeaaed694));
            }
        };
    }

    @Override
    public void initValue() {
        // First load. Later loads come from pull-to-refresh.
        requestFriendList();
    }


    private void initPullToRefresh() {
        final MaterialHeader header = new MaterialHeader(mContext);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.
                LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Padding is in pixels: 30 above and 30 below the header content.
        header.setPadding(0, 30, 0, 30);
        header.setPtrFrameLayout(store_house_ptr_frame);
        store_house_ptr_frame.setHeaderView(header);
        // Pull distance is divided by 2.7. Releasing past 1.2 times the header height starts a
        // refresh.
        store_house_ptr_frame.setResistance(2.7f);
        store_house_ptr_frame.setRatioOfHeaderHeightToRefresh(1.2f);
        store_house_ptr_frame.setDurationToClose(200);
        store_house_ptr_frame.setDurationToCloseHeader(1000);
        // With this false, the refresh starts on release rather than as soon as the threshold is
        // crossed.
        store_house_ptr_frame.setPullToRefresh(false);
        store_house_ptr_frame.setKeepHeaderWhenRefresh(true);
        store_house_ptr_frame.disableWhenHorizontalMove(true);
        store_house_ptr_frame.addPtrUIHandler(header);
        // The header stays up for at least 1500 ms and closes only when refreshComplete is called
        // from closePtrFrame.
        store_house_ptr_frame.setLoadingMinTime(1500);
        store_house_ptr_frame.setPinContent(true);
        store_house_ptr_frame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The request starts 200 ms after the refresh begins. The header closes only when
                // the request's callback reaches closePtrFrame.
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
     * 网络请求获赠礼好友
     */
    public void requestFriendList() {
        // Adds the current user's wowo_id and a fixed status of "2" to the base parameters. The
        // reply is routed back by REQUEST_FRIEND_LIST.
        HashMap<String, String> friendListMap = getBaseParams();
        friendListMap.put("wowo_id", mUser.getWowo_id());
        friendListMap.put("status", "2");
        startHttp("POST", InterfaceAddress.URL_GET_USER_ELATION, friendListMap, REQUEST_FRIEND_LIST);
    }

    /**
     * 关闭下拉刷新
     */
    private void closePtrFrame() {
        if (store_house_ptr_frame != null) {
            // Ends the refresh state begun by a pull. The null check keeps a late callback from
            // touching an unbound frame field.
            store_house_ptr_frame.refreshComplete();
        }
    }

}
