/*
 * Shows a paged list of payment records: gold records when source_type is 2, diamond details for
 * any other value, read from the launching intent. One endpoint serves three request codes: the
 * first page on start, a later page when the adapter asks for more, and page 1 again on
 * pull-to-refresh. Each response's JSON is parsed into an ApiListResponse in onParseCallback.
 * onSuccessCallback then routes it by request code and either replaces or appends the adapter's
 * data. pagenum tracks the last page appended and is the value load-more adds one to.
 */
package com.lorrotro.sweetchat.ui.activity.pay;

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
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.pay.PayRecordModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.pay.PayRecordAdapter;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.lorrotro.sweetchat.widget.MyLoadMoreView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class HPayRecordActivity extends BaseActivity {


    /**
     * Request codes passed to startHttp and switched on in both callbacks; they tell apart the
     * first load, a load-more page and a refresh.
     */
    private static final int URL_GET_DATA_LIST_REQUEST = 100003;
    private static final int URL_GET_DATA_LIST_ADD_REQUEST = 100004;
    private static final int URL_GET_DATA_LIST_REFRESH_REQUEST = 100005;

    ImageView btnBack;
    RelativeLayout rlTitle;
    TextView tvTitle;
    LinearLayout llNoData;
    View vTop;
    View vBg;
    RelativeLayout rlBack;
    RecyclerView rvList;
    private PayRecordAdapter mAdapter;
    SmartRefreshLayout srlRefreshLayout;

    private List<PayRecordModel> list;

    /**
     * Last page shown. Load-more asks for pagenum + 1 and advances it only when that page returns
     * records; a successful refresh sets it back to 1.
     */
    private int pagenum = 1;

    private int source_type = 1;//2代表金币记录，其他代表钻石明细

    @Override
    public void initParam() {
        if (getIntent() != null) {
            // Falls back to 1, which means diamond details, when the extra is absent.
            source_type = getIntent().getIntExtra("source_type", 1);
        }
    }

    @Override
    public void initView() {

        setContentView(R.layout.activity_payrecord);
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);
        if (source_type == 2) {
            tvTitle.setText(R.string.gold_record_title);
        } else {
            tvTitle.setText(R.string.diamond_details);
        }

        // The first page is requested as soon as the views are bound and the title is set.
        GetDataList();

    }

    @Override
    public void initValue() {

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
        mAdapter = new PayRecordAdapter(mContext, list);
        mAdapter.setSource_type(source_type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // All spacing values are zero, so the decoration adds no gap around rows.
        rvList.addItemDecoration(new SpaceItemDecoration(0,0,0,SizeUtils.dp2px(0)));
        rvList.setLayoutManager(linearLayoutManager);
        // Load-more is attached to rvList, so reaching the end of the list triggers the listener
        // below.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the page after the last one appended. For example, with pagenum 2 this
                // asks for page 3, and pagenum becomes 3 only if page 3 has records.
                GetDataListADD(pagenum + 1);
            }
        }, rvList);
        mAdapter.setLoadMoreView(new MyLoadMoreView());

        rvList.setAdapter(mAdapter);
        srlRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));

        srlRefreshLayout.setEnableHeaderTranslationContent(false);//内容不被拉下

        // Pull-to-refresh reloads page 1 under its own request code, so its success path can reset
        // paging.
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                GetDataListRefresh();
            }
        });
    }


    @Override
    public void initNetCallback() {

        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String result) throws IOException {
                switch (requestCode) {
                    case URL_GET_DATA_LIST_REQUEST:
                    case URL_GET_DATA_LIST_REFRESH_REQUEST:
                    case URL_GET_DATA_LIST_ADD_REQUEST:
                        //解析记录列表
                        return JSON.parseObject(result, new TypeReference<ApiListResponse<PayRecordModel>>() {
                        });
                }
                // Any other request code yields no parsed object.
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                switch (requestCode) {
                    case URL_GET_DATA_LIST_REQUEST:
                        ApiListResponse<PayRecordModel> response = (ApiListResponse<PayRecordModel>) result;
                        //首次加载，更新列表
                        if (response != null && response.isSuccessed()) {
                            // The list field is replaced by this response's result, not appended
                            // to.
                            list = response.getResult();

                            // A null or empty result shows the no-data panel and hides the list.
                            if (list != null && list.size() > 0) {
                                llNoData.setVisibility(View.GONE);
                                rvList.setVisibility(View.VISIBLE);
                            } else {
                                llNoData.setVisibility(View.VISIBLE);
                                rvList.setVisibility(View.GONE);
                            }

                            mAdapter.setNewData(list);
                        } else {
                            // On a failed or null response the adapter keeps its current data; the
                            // server message, if present, is appended to the toast.
                            showToast(getStrRes(R.string.jiazaishibai) + (response != null ? response.getMsg() : ""));
                        }
                        break;
                    case URL_GET_DATA_LIST_ADD_REQUEST:
                        //加载更多，追加到列表
                        ApiListResponse<PayRecordModel> response0 = (ApiListResponse<PayRecordModel>) result;
                        if (response0 != null && response0.isSuccessed()) {
                            // list now holds only this page's records, and addData appends exactly
                            // those.
                            list = response0.getResult();
                            if (list != null && list.size() > 0) {
                                mAdapter.addData(list);
                                mAdapter.loadMoreComplete();
                                pagenum++;
                            } else {
                                // An empty page is taken as the end of the data, so the footer
                                // stops asking for more.
                                mAdapter.loadMoreEnd();
                            }
                        } else {
                            showToast(getStrRes(R.string.jiazaishibai) + (response0 != null ? response0.getMsg() : ""));
                            // pagenum is left unchanged, so the next load-more request asks for
                            // the same page again.
                            mAdapter.loadMoreFail();
                        }

                        break;
                    case URL_GET_DATA_LIST_REFRESH_REQUEST:
                        //页面刷新，再重新更新列表
                        ApiListResponse<PayRecordModel> response1 = (ApiListResponse<PayRecordModel>) result;
                        if (response1 != null && response1.isSuccessed()) {
                            list = response1.getResult();

                            if (list != null && list.size() > 0) {
                                llNoData.setVisibility(View.GONE);
                                rvList.setVisibility(View.VISIBLE);
                            } else {
                                llNoData.setVisibility(View.VISIBLE);
                                rvList.setVisibility(View.GONE);
                            }

                            mAdapter.setNewData(list);
                            // Reset so that the next load-more after a refresh asks for page 2.
                            pagenum = 1;
                            srlRefreshLayout.finishRefresh();
                        } else {
                            showToast(getStrRes(R.string.jiazaishibai) + (response1 != null ? response1.getMsg() : ""));
                            // finishRefresh(false) ends the refresh indicator while reporting the
                            // refresh as unsuccessful.
                            srlRefreshLayout.finishRefresh(false);
                        }

                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int code, Exception e) {
                // One handler serves all three request codes. It always closes the dialog, ends
                // any refresh and shows a generic toast; a failed load-more page also marks the
                // footer as failed.
                closeLoadingDialog();
                srlRefreshLayout.finishRefresh();
                if (requestCode == URL_GET_DATA_LIST_ADD_REQUEST) {
                    mAdapter.loadMoreFail();
                }
                showToast(getStrRes(R.string.jiazaishibaiqingshao));
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //获取数据列表
    private void GetDataList() {
        // All three request builders send the user's wowo_id, a page and source_type on top of the
        // base parameters; only the page and the request code differ between them.
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        params.put("page", "1");
        params.put("source_type", source_type + "");
        startHttp("POST", InterfaceAddress.URL_GET_ZUANSHI_RECORD, params, URL_GET_DATA_LIST_REQUEST);
    }

    //获取数据列表
    private void GetDataListADD(int page) {
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        // The page number is sent as a decimal string, so page 3 becomes "3".
        params.put("page", page + "");
        params.put("source_type", source_type + "");
        startHttp("POST", InterfaceAddress.URL_GET_ZUANSHI_RECORD, params, URL_GET_DATA_LIST_ADD_REQUEST);
    }

    //获取数据列表
    private void GetDataListRefresh() {
        // Same parameters as the first load, but sent with the refresh code so that its success
        // resets pagenum and ends the refresh indicator.
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        params.put("page", "1");
        params.put("source_type", source_type + "");
        startHttp("POST", InterfaceAddress.URL_GET_ZUANSHI_RECORD, params, URL_GET_DATA_LIST_REFRESH_REQUEST);
    }

}
