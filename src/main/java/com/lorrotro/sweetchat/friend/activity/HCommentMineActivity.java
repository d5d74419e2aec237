/*
 * Shows the current user's CommentMineModel entries with pull-to-refresh and paging.
 * requestLikeMeList loads the first page when the screen opens and on each refresh.
 * requestLikeMeList_ADD asks for page + 1 when more is needed. Both requests POST the user's
 * wowo_id to the same URL and are told apart only by request code. One NetAndParseCallback parses
 * both into an ApiListResponse, then either replaces the adapter data and resets page, or appends
 * the data and advances page.
 */
package com.lorrotro.sweetchat.friend.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.friend.adapter.CommentItemMineAdapter;
import com.lorrotro.sweetchat.friend.entity.CommentMineModel;
import com.lorrotro.sweetchat.friend.event.EventRefreshDynamics;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.lorrotro.sweetchat.utils.Util;
import com.lorrotro.sweetchat.widget.MyLoadMoreView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HCommentMineActivity extends BaseActivity {

    /**
     * Both codes hit one endpoint; the code alone decides whether a reply replaces the list or is
     * appended to it.
     */
    private static final int REQUEST_DYNAMICS_ME = 1000;
    private static final int REQUEST_DYNAMICS_ME_ADD = 110110;


    /**
     * Last page shown: a refresh resets it to 1, and each non-empty load-more raises it by one.
     */
    int page = 1;

    List<CommentMineModel> list;
    CommentItemMineAdapter mineAdapter;

    /**
     * initParam must run before initAdapter, which hands this list to the adapter; until then the
     * field is null.
     */
    @Override
    public void initParam() {
        list=new ArrayList<>();
    }

    ImageView btnBack;

    RelativeLayout rlBack;
    TextView tvTitle;
    RelativeLayout rlTop;

    RecyclerView rvList;
    PtrClassicFrameLayout dynamicsPtrFrame;
    LinearLayout llNoData;

    View vBg;
    View vTop;

    /**
     * Loads the first page: it sends only the base params and wowo_id, with no page value, and its
     * reply replaces the adapter data.
     */
    private void requestLikeMeList() {
        HashMap params = getBaseParams();
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        startHttp("POST", InterfaceAddress.URL_DYNAMICS_ME, params, REQUEST_DYNAMICS_ME);
    }


    /**
     * Asks for page mPageNum under the load-more code; with page at 1 this sends "2", and only a
     * non-empty reply moves page to 2.
     */
    private void requestLikeMeList_ADD(int mPageNum) {
        HashMap params = getBaseParams();
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        params.put("page", mPageNum + "");
        startHttp("POST", InterfaceAddress.URL_DYNAMICS_ME, params, REQUEST_DYNAMICS_ME_ADD);
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_comment_mine);
        // Binds the view fields; setStatusBarColor and initPullToRefresh below read them, so
        // binding must come first.
        ButterKnife.bind(this);
        setStatusBarColor(vBg,vTop);
        initPullToRefresh();
        requestLikeMeList();
        // Resets the stored DYNAMICS_MSG_NUM value to 0 before posting EventRefreshDynamics on the
        // default EventBus, so the value is already cleared when the event goes out.
        SharedPreferencesUtils.setParam(mContext, "DYNAMICS_MSG_NUM", 0);
        EventBus.getDefault().post(new EventRefreshDynamics());
    }

    @Override
    public void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This uses mineAdapter, so initAdapter must have run before initListener.
        mineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommentMineModel model= (CommentMineModel) adapter.getItem(position);
                if (model!=null){
                    // Skips the launch when Util.isDoubleClick reports true; otherwise it passes
                    // the row position and the post id, the latter under the key "pos_id".
                    if (!Util.isDoubleClick()){
                        Bundle bundle=new Bundle();
                        bundle.putInt("select_position",position);
                        bundle.putInt("pos_id",model.getPost_id());
                        launchActivity(HFriendItemDetailsActivity.class,bundle);
                    }
                }
            }
        });
    }

    /**
     * Each completed pull calls requestLikeMeList after a 200 ms delay, and the header closes in
     * closePtrFrame once that request succeeds or fails.
     */
    private void initPullToRefresh() {
        final MaterialHeader header = new MaterialHeader(mContext);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 30, 0, 30);
        header.setPtrFrameLayout(dynamicsPtrFrame);
        dynamicsPtrFrame.setHeaderView(header);
        // A resistance of 2.7 makes the content move less than the finger, and a ratio of 1.2
        // means the pull must pass 1.2 times the header height to count as a refresh.
        dynamicsPtrFrame.setResistance(2.7f);
        dynamicsPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        dynamicsPtrFrame.setDurationToClose(200);
        dynamicsPtrFrame.setDurationToCloseHeader(1000);
        // With this off, the refresh starts on release rather than when the threshold is crossed,
        // and the header then stays for at least 1500 ms.
        dynamicsPtrFrame.setPullToRefresh(false);
        dynamicsPtrFrame.setKeepHeaderWhenRefresh(true);
        dynamicsPtrFrame.disableWhenHorizontalMove(true);
        dynamicsPtrFrame.addPtrUIHandler(header);
        dynamicsPtrFrame.setLoadingMinTime(1500);
        dynamicsPtrFrame.setPinContent(true);
        dynamicsPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestLikeMeList();
                    }
                }, 200);
            }
        });
    }

    @Override
    public void initAdapter() {
        mineAdapter = new CommentItemMineAdapter(mContext, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 0));
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(mineAdapter);

        mineAdapter.setLoadMoreView(new MyLoadMoreView());
        // Load-more leaves page unchanged until a non-empty reply arrives, so a retry after a
        // failure asks for the same page number again.
        mineAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestLikeMeList_ADD(page + 1);
            }
        }, rvList);

    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String s) throws IOException {
                // Both request codes parse into the same ApiListResponse<CommentMineModel>; the
                // anonymous TypeReference subclass keeps the element type for fastjson. Any other
                // code yields null.
                switch (requestCode) {
                    case REQUEST_DYNAMICS_ME:
                    case REQUEST_DYNAMICS_ME_ADD:
                        return JSON.parseObject(s, new TypeReference<ApiListResponse<CommentMineModel>>() {
                        });
                    default:
                        break;
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                // Closed before any branch, so the dialog and header stop even when the reply is
                // rejected or empty.
                closeLoadingDialog();
                closePtrFrame();
                switch (requestCode) {
                    case REQUEST_DYNAMICS_ME:
                        ApiListResponse<CommentMineModel> likeMeResponse = (ApiListResponse<CommentMineModel>) response;
                        // Entries from a refresh replace the adapter data. An empty list, an
                        // unsuccessful reply or a null response hides the list and shows llNoData,
                        // and the message is toasted only when the response exists.
                        if (likeMeResponse != null && likeMeResponse.isSuccessed()) {
                            try {
                                List<CommentMineModel> mList = likeMeResponse.getResult();
                                if (mList != null && mList.size() > 0) {
                                    mineAdapter.setNewData(mList);
                                    dynamicsPtrFrame.setVisibility(View.VISIBLE);
                                    llNoData.setVisibility(View.GONE);
                                } else {
                                    dynamicsPtrFrame.setVisibility(View.GONE);
                                    llNoData.setVisibility(View.VISIBLE);
                                }
                                // Reset after every successful refresh, empty or not, so the next
                                // load-more asks for page 2.
                                page=1;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            dynamicsPtrFrame.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                            if (likeMeResponse!=null)
                            showToast(likeMeResponse.getMsg());
                        }
                        break;
                    case REQUEST_DYNAMICS_ME_ADD:
                        ApiListResponse<CommentMineModel> likeMeResponse_add = (ApiListResponse<CommentMineModel>) response;
                        if (likeMeResponse_add != null && likeMeResponse_add.isSuccessed()) {
                            try {
                                List<CommentMineModel> mList = likeMeResponse_add.getResult();
                                // A non-empty page is appended and counted, so five entries after
                                // page 1 leave page at 2. An empty page calls loadMoreEnd(true),
                                // which ends loading and hides the end footer.
                                if (mList != null && mList.size() > 0) {
                                    mineAdapter.addData(mList);
                                    mineAdapter.loadMoreComplete();
                                    page++;
                                } else {
                                    mineAdapter.loadMoreEnd(true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // An exception while appending, or an unsuccessful reply, marks
                                // load-more as failed, and page stays unchanged for the retry.
                                mineAdapter.loadMoreFail();
                            }
                        } else {
                            if (likeMeResponse_add!=null)
                            showToast(likeMeResponse_add.getMsg());
                            mineAdapter.loadMoreFail();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int code, Exception msg) {
                closeLoadingDialog();
                closePtrFrame();
                // Only load-more needs its footer reset, since a failed refresh just closes the
                // header and toasts; the null check covers a failure arriving before initAdapter.
                if (requestCode == REQUEST_DYNAMICS_ME_ADD && mineAdapter != null) {
                    mineAdapter.loadMoreFail();
                }
                ToastHelper.showToast(mContext, mContext.getStrRes(R.string.huoqushujushibaiqing_afc6c5379122610330bebac88b744e51));
            }
        };
    }

    /**
     * Called from both the success and failure paths, and skipped while the frame field is null.
     */
    private void closePtrFrame() {
        if (dynamicsPtrFrame != null) {
            dynamicsPtrFrame.refreshComplete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
