/*
 * Shows a paged list of CP records for the user id passed in the "woId" intent extra, with
 * pull-to-refresh and scroll-to-load-more. Both gestures and the initial load call GetListData,
 * which posts cp_user_id and the lastid cursor. The success callback parses the reply into
 * ApiListResponse, then replaces or appends adapter rows depending on whether lastId is blank or
 * "0". It then advances lastId to the id of the last record received. Refresh resets lastId to "",
 * so its reply replaces the list, while load-more reuses the current cursor and its reply is
 * appended.
 */
package com.lorrotro.sweetchat.ui.activity;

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
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.CpRecordModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.CpRecordAdatpter;
import com.lorrotro.sweetchat.widget.MyLoadMoreView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class HCpRecordingActivity extends BaseActivity {
    /**
     * Sent as cp_user_id on every request; it stays null if the intent lacks the extra.
     */
    private String woId;



    @Override
    public void initParam() {
        if (getIntent() != null) {
            woId = getIntent().getStringExtra("woId");
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_cp_recording);
        // Must follow setContentView because the binder looks the views up in the inflated layout
        // and throws if one is missing.
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);
        initPullRefreshLayout();
    }

    @Override
    public void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goPoint("own_cp_giftList_back");
                finish();
            }
        });
    }

    @Override
    public void initAdapter() {
        // Uses rvList, so views must already be bound by initView before this runs.
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setHasFixedSize(true);
        mAdapter = new CpRecordAdatpter(mContext);
        mAdapter.bindToRecyclerView(rvList);
        initLoadMore();
    }

    private CpRecordAdatpter mAdapter;

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int reqId, String strResult) throws IOException {
                // Any reqId other than the list request yields null.
                ApiListResponse<CpRecordModel> baseResponse = null;
                switch (reqId) {
                    case GET_LIST_DATA_REQUEST_CODE: {
                        baseResponse = JSON.parseObject(strResult, new TypeReference<ApiListResponse<CpRecordModel>>() {
                        });
                    }
                }
                return baseResponse;
            }

            @Override
            public void onSuccessCallback(int reqId, Object callbackObj) {
                if (reqId == GET_LIST_DATA_REQUEST_CODE) {
                    ApiListResponse<CpRecordModel> result = (ApiListResponse<CpRecordModel>) callbackObj;
                    // A null result or one not marked successful falls to the else branch, which
                    // marks load-more failed and toasts the server message or a network error.
                    if (result != null && result.isSuccessed()) {
                        List<CpRecordModel> list = result.getResult();
                        if (list != null && list.size() > 0) {
                            // A blank or "0" cursor means this reply is the first page, so it
                            // replaces the rows; otherwise it is a further page and is appended.
                            if (StringUtil.isBlank(lastId) || "0".equals(lastId)) {
                                mAdapter.setNewData(list);
                            } else {
                                mAdapter.addData(list);
                            }
                            // The cursor becomes the last record's id; if that record is null,
                            // lastId is unchanged and the next load-more asks for the same page
                            // again.
                            CpRecordModel giftWallModel=list.get(list.size()-1);
                            if(giftWallModel!=null){
                                lastId=giftWallModel.getId();
                            }

                            // A page of 20 or more is treated as full, so more may follow: 20
                            // records calls loadMoreComplete, while 15 calls loadMoreEnd and stops
                            // further load-more requests.
                            if (list.size() > 19) {
                                mAdapter.loadMoreComplete();
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        } else {
                            // An empty first page, such as after a refresh, replaces the old rows
                            // with the empty or null list instead of leaving stale records shown.
                            if (StringUtil.isBlank(lastId) || "0".equals(lastId)) {
                                mAdapter.setNewData(list);
                            }
                            mAdapter.loadMoreEnd();
                        }
                    } else {
                        mAdapter.loadMoreFail();
                        if (result != null) {
                            showToast(result.getMsg());
                        } else {
                            showToast(mContext.getStrRes(R.string.user_page_error_net) + reqId);
                        }
                    }
                    // Runs on every branch of the list reply so the refresh header stops spinning
                    // whatever the outcome.
                    endRefreshLayout();
                }
            }

            @Override
            public void onFailureCallback(int reqId, int httpCode, Exception e) {
                if (reqId == GET_LIST_DATA_REQUEST_CODE) {
                    mAdapter.loadMoreFail();
                }
                // The toast and endRefreshLayout run for any failed request, not only the list
                // request.
                showToast(mContext.getStrRes(R.string.user_page_error_net) + reqId);
                endRefreshLayout();
            }
        };
    }

    /**
     * Links startHttp calls to the parse and success branches that handle their replies.
     */
    private static final int GET_LIST_DATA_REQUEST_CODE = 700033;




    @Override
    public void initValue() {
        // lastId is still "" here, so the first reply is handled as page one.
        GetListData();
    }

    private void initPullRefreshLayout() {
        RefreshHeader mRefreshHeader = new MaterialHeader(mContext);
        srlRefreshLayout.setRefreshHeader(mRefreshHeader);
        // With translation disabled, the header draws over the list instead of pushing it down.
        srlRefreshLayout.setEnableHeaderTranslationContent(false);
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the cursor makes the reply replace the list rather than append to it.
                HCpRecordingActivity.this.lastId = "";
                GetListData();
            }
        });
    }

    private void initLoadMore() {
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                GetListData();
            }
        }, rvList);
    }
    /**
     * Paging cursor shared by refresh, load-more and the success callback.
     */
    private String lastId="";

    private void GetListData() {
        HashMap params = getBaseParams();
        params.put("cp_user_id",woId);
        // An empty lastid asks for the first page.
        params.put("lastid", lastId);
        startHttp("POST", InterfaceAddress.URL_CP_SEND_LIST, params, GET_LIST_DATA_REQUEST_CODE);
    }

    private void endRefreshLayout() {
        try {
            if (srlRefreshLayout != null) {
                srlRefreshLayout.finishRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Package-private so the generated ViewBinder can assign and clear them.
     */
    View vTop;
    View vBg;
    ImageView btnBack;
    RelativeLayout rlBack;
    TextView tvTitle;
    RelativeLayout rlToprl;
    LinearLayout llTag;
    RecyclerView rvList;
    SmartRefreshLayout srlRefreshLayout;



}
