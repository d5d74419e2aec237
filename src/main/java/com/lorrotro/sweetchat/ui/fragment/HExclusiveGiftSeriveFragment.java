/*
 * Loads exclusive gifts for one id into a vertical list. The id comes from the "wo_id" argument.
 * GetListData posts that id to URL_NEST_MINE_EXCLUSIVE together with the logged-in user's wowo_id.
 * It runs once from initValue and again on each pull-to-refresh. The reply is parsed into an
 * ApiListResponse<ExclusiveGiftModel> and replaces the adapter data. Success and failure both
 * close the loading dialog and the refresh header.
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
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.ExclusiveGiftModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.ExclusiveGiftAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class HExclusiveGiftSeriveFragment extends BaseFragment {
    /**
     * Request code matched in the parse and success callbacks to pick out the exclusive-gift
     * reply.
     */
    private final static int GET_LIST_DATA_REQUEST_CODE = 700025;

    /**
     * Taken from the "wo_id" argument and sent as "wowo_id"; null when the fragment has no
     * arguments.
     */
    private String wowo_id;
    RecyclerView rvList;
    SmartRefreshLayout srlRefreshLayout;
    ExclusiveGiftAdapter mAdapter;
    List<ExclusiveGiftModel> list;

    @Override
    public void initView(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the gift-record layout, which supplies the rv_list and srl_refresh_layout views
        // the binder requires.
        mRootView = inflate.inflate(R.layout.fragment_exclusive_gift_all, null);
        ButterKnife.bind(this, mRootView);
        // Follows ButterKnife.bind because srlRefreshLayout is null until binding assigns it.
        initPullRefreshLayout();
        Bundle bundle = getArguments();
        if (bundle != null) {
            wowo_id = bundle.getString("wo_id");
        }
    }

    @Override
    public void initAdapter() {
        mAdapter = new ExclusiveGiftAdapter(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setHasFixedSize(true);
        // bindToRecyclerView sets this adapter on rvList; no load-more is registered, so each
        // reply is the whole list.
        mAdapter.bindToRecyclerView(rvList);
    }

    @Override
    public void initListener() {}

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String compressStr) throws IOException {
                if (requestCode == GET_LIST_DATA_REQUEST_CODE) {
                    return JSON.parseObject(compressStr, new TypeReference<ApiListResponse<ExclusiveGiftModel>>() {
                    });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                // Closed before the request code is checked, so any successful reply dismisses the
                // dialog.
                closeLoadingDialog();
                if (requestCode == GET_LIST_DATA_REQUEST_CODE) {
                    ApiListResponse<ExclusiveGiftModel> response = (ApiListResponse<ExclusiveGiftModel>) result;
                    if (response != null && response.isSuccessed()) {
                        // Each reply replaces both the field and the adapter data; nothing is
                        // appended.
                        list = response.getResult();
                        mAdapter.setNewData(list);
                    } else {
                        if (response != null) {
                            showToast(response.getMsg());
                        } else {
                            showToast(mContext.getStrRes(R.string.wangluolianjieshibai_1f2c959e095f1972f7b4a5f1474d4977));
                        }
                    }
                    // Runs on both branches, so the refresh header closes even when the server
                    // reports an error.
                    endRefreshLayout();
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int code, Exception e) {
                closeLoadingDialog();
                // Ends the refresh before the toast, so a failed request does not leave the
                // spinner running.
                endRefreshLayout();
                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_1f2c959e095f1972f7b4a5f1474d4977));
            }
        };
    }

    @Override
    public void initValue() {
        GetListData();
    }

    private void initPullRefreshLayout() {
        srlRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        srlRefreshLayout.setEnableHeaderTranslationContent(false);
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                GetListData();
            }
        });
    }

    private void endRefreshLayout() {
        // Guards against the field having been nulled by unbind; exceptions are printed so the
        // callback still returns normally.
        try {
            if (srlRefreshLayout != null) {
                srlRefreshLayout.finishRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void GetListData() {
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", wowo_id);
        // Sends the logged-in user's wowo_id beside the viewed id; unlike the gift-record request,
        // no type parameter is added.
        map.put("login_user", mContext.getUser_2().getWowo_id());
        startHttp("POST", InterfaceAddress.URL_NEST_MINE_EXCLUSIVE, map, GET_LIST_DATA_REQUEST_CODE);
    }
}
