/*
 * Loads a list of series ranking entries from one endpoint and shows them in a RecyclerView whose
 * rows expand or collapse when tapped. initView binds the views and sets up pull-to-refresh, and
 * initAdapter attaches SeriesRankAdapter with the toggle callback. initValue issues the first
 * request, and each pull repeats it. Parsed results replace the whole adapter data, and every
 * response or failure ends the refresh animation.
 */
package com.lorrotro.sweetchat.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.callback.SeriesRankCallBack;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.SeriesRankModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.SeriesRankAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class HSeriesRankFragment extends BaseFragment {
    /**
     * Matched in both the parse and success switches to route the list response.
     */
    private static final int GET_LIST_DATA_REQUEST_CODE = 700021;
    RecyclerView rvList;
    SmartRefreshLayout srlRefreshLayout;

    private SeriesRankAdapter mAdapter;
    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceChange) {
        mRootView = inflater.inflate(R.layout.fragment_series_rank, null);
        ButterKnife.bind(this, mRootView);
        // Needs srlRefreshLayout already bound by the line above, because the setup calls it
        // directly.
        initPullRefreshLayout();
    }

    @Override
    public void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setHasFixedSize(true);
        mAdapter = new SeriesRankAdapter(mContext);
        mAdapter.setCallBack(new SeriesRankCallBack() {
            @Override
            public void select(int position, SeriesRankModel item) {
                // Flips the unfold flag: 1 becomes 0 and any other value, such as 0, becomes 1.
                // setData then replaces the row at position so it redraws in its new state.
                if (item.getUnfold() == 1) {
                    item.setUnfold(0);
                } else {
                    item.setUnfold(1);
                }
                mAdapter.setData(position, item);
            }
        });
        mAdapter.bindToRecyclerView(rvList);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String json) throws IOException {
                switch (requestCode) {
                    case GET_LIST_DATA_REQUEST_CODE:
                        return JSON.parseObject(json,
                            new TypeReference<ApiListResponse<SeriesRankModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                switch (requestCode){
                    case GET_LIST_DATA_REQUEST_CODE:
                        ApiListResponse<SeriesRankModel> result = (ApiListResponse<SeriesRankModel>) response;
                        // A null or unsuccessful result leaves the current rows untouched and
                        // shows no message, but the refresh still ends below.
                        if (result != null && result.isSuccessed()) {
                            List<SeriesRankModel> list = result.getResult();
                            mAdapter.setNewData(list);
                        }
                        endRefreshLayout();
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int state, Exception e) {
                // Error text plus request code, so this message ends in 700021.
                showToast(mContext.getStrRes(R.string.user_page_error_net) + requestCode);
                endRefreshLayout();
            }
        };
    }

    @Override
    public void initValue() {
        // The first load happens here rather than in initView; later loads come only from
        // pull-to-refresh.
        GetListData();
    }

    @Override
    public void initListener() {

    }

    /*
     * 初始化 下拉刷新
     */
    private void initPullRefreshLayout() {
        srlRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        //使背景和头部Header和在同一个背景
        srlRefreshLayout.setEnableHeaderTranslationContent(false);
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                GetListData();
            }
        });
    }

    private void endRefreshLayout() {
        // The null check covers a response that arrives after the view fields are cleared. The
        // catch keeps any exception from finishRefresh from escaping the network callback.
        try {
            if (srlRefreshLayout != null) {
                srlRefreshLayout.finishRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 获取列表
     * */
    private void GetListData() {
        HashMap params = getBaseParams();
        startHttp("POST", InterfaceAddress.URL_NEST_EXCLUSIVE_RANK_ALL, params, GET_LIST_DATA_REQUEST_CODE);
    }
}
