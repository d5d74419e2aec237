/*
 * Shows gift records for one id in a four-column grid. The id arrives as the "wo_id" argument.
 * GetListData posts that id to URL_GET_GIFT_RECORD, along with the logged-in user's wowo_id and
 * the type "cp". initValue and pull-to-refresh both call GetListData. The reply is parsed into an
 * ApiListResponse<GiftRecordModel> and replaces the adapter data. Both the success path and the
 * failure path close the loading dialog and end the refresh animation.
 */
package com.lorrotro.sweetchat.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.tab_mine.GiftRecordModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.tab_mine.GiftRecordAdapter;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class HExclusiveGiftAllFragment extends BaseFragment {
    /**
     * Request code used to recognise the gift-record reply in the parse and success callbacks.
     */
    private final static int GET_LIST_DATA_REQUEST_CODE = 700024;

    /**
     * Filled from the "wo_id" argument and sent as "wowo_id"; stays null when no arguments are
     * given.
     */
    private String wowo_id;
    RecyclerView rvList;
    SmartRefreshLayout srlRefreshLayout;
    GiftRecordAdapter mAdapter;
    /**
     * Holds the most recent successful result; each reply replaces it rather than adding to it.
     */
    List<GiftRecordModel> list;

    @Override
    public void initView(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflate.inflate(R.layout.fragment_exclusive_gift_all, null);
        ButterKnife.bind(this, mRootView);
        // Must come after ButterKnife.bind, because it uses srlRefreshLayout, which is assigned
        // during binding.
        initPullRefreshLayout();
        Bundle bundle = getArguments();
        if (bundle != null) {
            wowo_id = bundle.getString("wo_id");
        }
    }

    @Override
    public void initAdapter() {
        mAdapter = new GiftRecordAdapter(mContext, list);
        // Four items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        // The 13 dp spacing is converted to pixels with SizeUtils, so the gap stays the same
        // across screen densities.
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(13)));
        rvList.setLayoutManager(gridLayoutManager);
        rvList.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {}

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String compressStr) throws IOException {
                if (requestCode == GET_LIST_DATA_REQUEST_CODE) {
                    return JSON.parseObject(compressStr, new TypeReference<ApiListResponse<GiftRecordModel>>() {
                    });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                // The dialog is closed before the request code is checked, so it closes for any
                // reply.
                closeLoadingDialog();
                if (requestCode == GET_LIST_DATA_REQUEST_CODE) {
                    ApiListResponse<GiftRecordModel> response = (ApiListResponse<GiftRecordModel>) result;
                    if (response != null && response.isSuccessed()) {
                        list = response.getResult();
                        mAdapter.setNewData(list);
                    } else {
                        if (response != null) {
                            showToast(response.getMsg());
                        } else {
                            showToast(mContext.getStrRes(R.string.wangluolianjieshibai_1f2c959e095f1972f7b4a5f1474d4977));
                        }
                    }
                    // Called on success and error alike, so the refresh header always closes once
                    // a reply arrives.
                    endRefreshLayout();
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int code, Exception e) {
                closeLoadingDialog();
                // A failed request ends the refresh before showing the error, so the spinner does
                // not stay open.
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
        // The null check covers the field after unbind has cleared it. Any exception from
        // finishRefresh is printed, not thrown, so the callback always finishes.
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
        map.put("login_user", mContext.getUser_2().getWowo_id());
        // A fixed "cp" type is sent with each request; the paired service fragment's request does
        // not send it.
        map.put("type", "cp");
        startHttp("POST", InterfaceAddress.URL_GET_GIFT_RECORD, map, GET_LIST_DATA_REQUEST_CODE);
    }
}
