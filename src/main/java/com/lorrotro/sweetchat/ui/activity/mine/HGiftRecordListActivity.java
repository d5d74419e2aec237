/*
 * Shows a paged vertical list of gift records for the user in the "wowo_id" intent extra, with a
 * first load, pull-to-refresh and load-more at the end of the list. All three actions post to the
 * same URL and differ only in page number and request code. The shared success handler uses that
 * code to decide what to do: the first load and a refresh replace the adapter data and toggle the
 * empty view, while load-more appends a page. pagenum records the last page appended; load-more
 * asks for the page after it, and a refresh sets it back to 1.
 */
package com.lorrotro.sweetchat.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.lorrotro.sweetchat.model.tab_mine.GiftRecordListModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.tab_mine.GiftRecordListAdapter;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.lorrotro.sweetchat.widget.MyLoadMoreView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * 礼物记录
 */

public class HGiftRecordListActivity extends BaseActivity {

    /**
     * The three request codes get the same parsing but different success handling, so each must
     * stay distinct.
     */
    private static final int URL_GET_DATA_LIST_REQUEST = 100003;
    private static final int URL_GET_DATA_LIST_ADD_REQUEST = 100004;
    private static final int URL_GET_DATA_LIST_REFRESH_REQUEST = 100005;

    /**
     * Last page shown. For example, after two load-mores that return items it is 3, so the next
     * load-more asks for page 4.
     */
    int pagenum = 1;
    ImageView btnBack;
    RelativeLayout rlTop;
    RecyclerView rvList;
    SmartRefreshLayout srlRefreshLayout;
    GiftRecordListAdapter mAdapter;
    /**
     * Overwritten by every successful reply; after a load-more it holds only the newest page, not
     * the whole list.
     */
    List<GiftRecordListModel> list;
    String wowo_id;
    /**
     * Placeholder made visible when the first load or a refresh returns no items.
     */
    LinearLayout llNoData;

    @Override
    public void initParam() {
        // getIntent() is used without a null check; wowo_id is null if the extra is absent.
        wowo_id = getIntent().getStringExtra("wowo_id");
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_gift_record_list);
        ButterKnife.bind(this);
        //得到数据
        GetDataList();
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initAdapter() {
        mAdapter = new GiftRecordListAdapter(mContext, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // dp2px(0) is 0, so this decoration adds no spacing.
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(0)));
        rvList.setLayoutManager(linearLayoutManager);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        // The adapter calls this when rvList scrolls near its end. It asks for pagenum + 1 without
        // changing pagenum; the counter only moves once a non-empty page arrives.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                GetDataListADD(pagenum+1);
            }
        }, rvList);
        rvList.setAdapter(mAdapter);

        //刷新
        srlRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        srlRefreshLayout.setEnableHeaderTranslationContent(false);
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always fetches page 1 under its own request code, so its reply also
                // resets pagenum and stops the spinner.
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
                    case URL_GET_DATA_LIST_ADD_REQUEST:
                    case URL_GET_DATA_LIST_REFRESH_REQUEST:
                        return JSON.parseObject(result, new TypeReference<ApiListResponse<GiftRecordListModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                // Declared once and reused by all three cases.
                ApiListResponse data = null;
                switch (requestCode) {
                    //首次加载
                    case URL_GET_DATA_LIST_REQUEST:

                        data = (ApiListResponse) response;
                        if (data != null && data.isSuccessed()) {
                            list = data.getResult();

                            // A null or empty result shows the placeholder; for example, a reply
                            // with 0 items leaves llNoData visible and the list empty.
                            if(list!=null&&list.size()>0){
                                llNoData.setVisibility(View.GONE);
                            }else {
                                llNoData.setVisibility(View.VISIBLE);
                            }
                            mAdapter.setNewData(list);
                        } else {
                            // A null response falls through without a toast and leaves the views
                            // unchanged.
                            if(data!=null)
                            showToast(getStrRes(R.string.jiazaishibai) + data.getMsg());
                        }
                        break;

                    //刷新
                    case URL_GET_DATA_LIST_REFRESH_REQUEST:

                        data = (ApiListResponse) response;
                        if (data != null && data.isSuccessed()) {
                            list = data.getResult();

                            if(list!=null&&list.size()>0){
                                llNoData.setVisibility(View.GONE);
                            }else {
                                llNoData.setVisibility(View.VISIBLE);
                            }
                            mAdapter.setNewData(list);
                            // Resets paging to match the page just loaded. For example, if pagenum
                            // was 3, the next load-more after a refresh asks for page 2.
                            pagenum = 1;
                            //隐藏， 刷新动画，
                            srlRefreshLayout.finishRefresh();
                        } else {
                            if(data!=null) {
                                showToast(getStrRes(R.string.jiazaishibai) + data.getMsg());
                                 //隐藏， 刷新动画，
                                srlRefreshLayout.finishRefresh(false);
                            }
                        }
                        break;
                    //添加
                    case URL_GET_DATA_LIST_ADD_REQUEST:
                        data = (ApiListResponse) response;

                        if (data != null && data.isSuccessed()) {
                            list = data.getResult();
                            if (list != null && list.size() > 0) {
                                mAdapter.addData(list);
                                mAdapter.loadMoreComplete();
                                // For example, with pagenum 2, a page 3 reply of 5 items is
                                // appended and pagenum becomes 3. An empty page 3 instead reaches
                                // loadMoreEnd, and pagenum stays 2.
                                pagenum++;
                            } else {
                                // Tells the adapter that there is no more data to load.
                                mAdapter.loadMoreEnd();
                            }
                        } else {
                            if(data!=null) {
                                showToast(getStrRes(R.string.jiazaishibai) + data.getMsg());
                                // Puts the load-more footer into its failed state; pagenum is
                                // unchanged, so the same page is asked for next time.
                                mAdapter.loadMoreFail();
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception e) {
                closeLoadingDialog();
                // Stops the refresh spinner for every request code. For a load-more it also marks
                // the footer failed, so the footer does not stay in its loading state.
                srlRefreshLayout.finishRefresh();
                if (requestCode == URL_GET_DATA_LIST_ADD_REQUEST) {
                    mAdapter.loadMoreFail();
                }
                showToast(getStrRes(R.string.jiazaishibaiqingshao));
            }
        };
    }

    /**
     * initView binds again after setContentView, which reassigns the same fields.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * 得到列表
     */
    private void GetDataList() {
        HashMap params = getBaseParams();
        params.put("wowo_id", wowo_id);
        // The first load does not touch pagenum, which already starts at 1.
        params.put("page", "1");
        startHttp("POST", InterfaceAddress.URL_GET_GIFT_RECORD_LIST, params, URL_GET_DATA_LIST_REQUEST);
    }


    /**
     * 得到列表
     */
    private void GetDataListADD(int page) {
        HashMap params = getBaseParams();
        params.put("wowo_id", wowo_id);
        // The page is sent as text; for example, 3 becomes "3".
        params.put("page", page+"");
        startHttp("POST", InterfaceAddress.URL_GET_GIFT_RECORD_LIST, params, URL_GET_DATA_LIST_ADD_REQUEST);
    }

    /**
     * 得到列表
     */
    private void GetDataListRefresh() {
        HashMap params = getBaseParams();
        params.put("wowo_id", wowo_id);
        params.put("page", "1");
        startHttp("POST", InterfaceAddress.URL_GET_GIFT_RECORD_LIST, params, URL_GET_DATA_LIST_REFRESH_REQUEST);
    }

}
