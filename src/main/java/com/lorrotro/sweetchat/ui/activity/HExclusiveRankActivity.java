/*
 * Shows a ranking for one series: a four-column grid of the series' gifts above a vertical list of
 * ranked entries. The series id, request key and name come from intent extras. One POST request
 * fetches a SeriesRankModel, which feeds both adapters. The first load and every pull-to-refresh
 * send the same request. The success and failure callbacks both stop the refresh animation.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.LoveWallModel;
import com.lorrotro.sweetchat.model.SeriesRankModel;
import com.lorrotro.sweetchat.model.tab_mine.GiftRecordModel;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.adapter.ExclusiveRankAdapter;
import com.lorrotro.sweetchat.ui.adapter.tab_mine.GiftRecordAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.jsoup.helper.StringUtil;

/**
 * 专属排行
 */
public class HExclusiveRankActivity extends BaseActivity {
    View vTop;
    View vBg;
    ImageView btnBack;
    RelativeLayout rlBack;
    TextView tvTitle;
    RelativeLayout rlToprl;
    TextView tvSeries;
    RecyclerView rvTop;
    LinearLayout llGift;
    RecyclerView rvList;
    SmartRefreshLayout srlRefreshLayout;
    /**
     * Tags this screen's single request, so the parse and success callbacks act only on its
     * response.
     */
    private static final int GET_LIST_DATA_REQUEST_CODE = 700025;

    private int fromType;
    /**
     * seriesId and ukey_req become the request's xi_lie and ukey_req parameters. seriesName is
     * shown in tvSeries and handed to the rank adapter.
     */
    private String seriesId, ukey_req,seriesName;
    private GiftRecordAdapter mAdapter;
    private ExclusiveRankAdapter mRankAdapter;
    private List<GiftRecordModel> list;

    @Override
    public void initParam() {
        // If an extra is missing, fromType falls back to 0 and the string fields stay null.
        if (getIntent() != null) {
            fromType = getIntent().getIntExtra("fromType", 0);
            seriesId = getIntent().getStringExtra("seriesId");
            ukey_req = getIntent().getStringExtra("ukey_req");
            seriesName = getIntent().getStringExtra("seriesName");
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_exclusive_rank);
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);
        initPullRefreshLayout();
        // A null, empty or whitespace-only name leaves the layout's own text in tvSeries
        // untouched.
        if (!StringUtil.isBlank(seriesName)) {
            tvSeries.setText(seriesName);
        }
    }

    @Override
    public void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initAdapter() {
        // The grid adapter is created with the current list field. Its real rows arrive later
        // through setNewData in the success callback.
        mAdapter = new GiftRecordAdapter(mContext, list);
        mAdapter.setExclusive(true);
        // Four gift cells per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        rvTop.setLayoutManager(manager);
        rvTop.setHasFixedSize(true);
        rvTop.setAdapter(mAdapter);

        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setHasFixedSize(true);
        mRankAdapter = new ExclusiveRankAdapter(mContext);
        mRankAdapter.setSeriesName(seriesName);
        mRankAdapter.bindToRecyclerView(rvList);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String responseData) throws IOException {
                if (requestCode == GET_LIST_DATA_REQUEST_CODE) {
                    // The TypeReference keeps the generic SeriesRankModel argument, so fastjson
                    // builds a typed result rather than a plain JSON object.
                    return JSON.parseObject(responseData, new TypeReference<ApiObjResponse<SeriesRankModel>>() {});
                }
                // Any other request code parses to null. onSuccessCallback ignores it because it
                // checks the same code.
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                if (requestCode == GET_LIST_DATA_REQUEST_CODE) {
                    ApiObjResponse<SeriesRankModel> rxInfoResponse = (ApiObjResponse<SeriesRankModel>) response;
                    // Rows are replaced only when a response exists, reports success and carries a
                    // result. Otherwise the server's message is toasted. If nothing was parsed,
                    // the network error text is toasted with the code appended, for example the
                    // error text followed by 700025.
                    if (rxInfoResponse != null && rxInfoResponse.isSuccessed() && rxInfoResponse.getResult() != null) {
                        SeriesRankModel model = rxInfoResponse.getResult();
                        if (model != null) {
                            // The field keeps the latest gift series as well as handing it to the
                            // grid.
                            list = model.getGift_xilie();
                            List<LoveWallModel> rank_list = model.getRank();
                            mAdapter.setNewData(list);
                            mRankAdapter.setNewData(rank_list);
                        }
                    } else {
                        if (rxInfoResponse != null) {
                            showToast(rxInfoResponse.getMsg());
                        } else {
                            showToast(mContext.getStrRes(R.string.user_page_error_net) + requestCode);
                        }
                    }
                    // Runs on both the success and the error branch, so a pull-to-refresh spinner
                    // stops either way.
                    endRefreshLayout();
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorNo, Exception e) {
                // A failed request shows the same network text plus the request code and also ends
                // the refresh.
                showToast(mContext.getStrRes(R.string.user_page_error_net) + requestCode);
                endRefreshLayout();
            }
        };
    }

    @Override
    public void initValue() {
        GetListData();
    }

    /**
     * 设置刷新布局
     */
    private void initPullRefreshLayout() {
        srlRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        // With header translation off, the content stays in place while the material header draws
        // over it during a pull.
        srlRefreshLayout.setEnableHeaderTranslationContent(false);
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull repeats the initial request, and its response replaces both lists.
                GetListData();
            }
        });
    }

    /**
     * 停刷新动画
     */
    private void endRefreshLayout() {
        // A null layout field is skipped. Any exception from finishing the refresh is printed
        // instead of propagating into the network callback.
        try {
            if (srlRefreshLayout != null) {
                srlRefreshLayout.finishRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 获取 列表 数据
     * */
    private void GetListData() {
        // The series values from the intent are added to the shared base parameters as they are,
        // including when they are null.
        HashMap<String, String> params = getBaseParams();
        params.put("xi_lie", seriesId);
        params.put("ukey_req", ukey_req);
        startHttp("POST", InterfaceAddress.URL_NEST_ONE_EXCLUSIVE_RANK, params, GET_LIST_DATA_REQUEST_CODE);
    }
}
