/*
 * Shows one user's gift records in a four-column grid, fetched from the server and reloadable by
 * pull-to-refresh. initView inflates and binds the layout, sets up the refresh layout and reads
 * the user id from the arguments, initAdapter builds the grid, and initValue sends the first
 * request. Each reply goes through the callback object: onParseCallback turns the body into a
 * typed list response, then onSuccessCallback gives its result to the adapter or shows a toast.
 * The success path uses mAdapter, so initAdapter must have run before any reply arrives.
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

/**
 * 礼物看
 */

public class GiftGroupRightFragment extends BaseFragment {

    RecyclerView rvList;
    SmartRefreshLayout srlRefreshLayout;
    /**
     * Read from the argument key "wo_id" but sent to the server as "wowo_id"; it stays null if the
     * fragment has no arguments.
     */
    private String wowo_id;

    /**
     * Tags the request so that the parse and success callbacks can tell its reply apart.
     */
    private static final int GET_LIST_DATA_REQUEST_CODE = 700300;

    GiftRecordAdapter mAdapter;
    /**
     * Still null when initAdapter builds the adapter, and replaced by the server's list after each
     * successful reply.
     */
    List<GiftRecordModel> list;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_exclusive_gift_all, null);
        // Binding must come before initPullRefreshLayout, which dereferences srlRefreshLayout.
        ButterKnife.bind(this, mRootView);
        initPullRefreshLayout();
        if (getArguments() != null) {
            wowo_id = getArguments().getString("wo_id");
        }

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initValue() {
        GetListData();
    }
    @Override
    public void initAdapter() {
        mAdapter = new GiftRecordAdapter(mContext, list);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        // Of the four spacing values, only the fourth is nonzero: 13dp, converted to pixels for
        // the current screen.
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(13f)));
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(mAdapter);

    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestcode, String result) throws IOException {
                switch (requestcode) {
                    case GET_LIST_DATA_REQUEST_CODE:
                        // The anonymous TypeReference subclass keeps the generic type, so fastjson
                        // builds GiftRecordModel items rather than generic maps.
                        return JSON.parseObject(result, new TypeReference<ApiListResponse<GiftRecordModel>>() {
                        });

                }
                // Any other request code parses to null, and the success switch ignores it.
                return null;
            }

            @Override
            public void onSuccessCallback(int requestcode, Object tag) {
                closeLoadingDialog();
                switch (requestcode) {
                    case GET_LIST_DATA_REQUEST_CODE:
                        ApiListResponse<GiftRecordModel> response = (ApiListResponse<GiftRecordModel>) tag;
                        // A reply counts as good only when it parsed and the server's success flag
                        // is set.
                        if (response != null && response.isSuccessed()) {
                            list = response.getResult();
                            mAdapter.setNewData(list);
                        } else {
                            if (response != null) {
                                showToast(response.getMsg());
                            } else {
                                // A null reply has no server message, so the network-failure text
                                // is shown instead.
                                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_1f2c959e095f1972f7b4a5f1474d4977));
                            }
                        }
                        // Runs after both branches so the refresh spinner stops whatever the
                        // outcome.
                        endRefreshLayout();
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestcode, int stateCode, Exception error) {
                closeLoadingDialog();
                endRefreshLayout();
                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_1f2c959e095f1972f7b4a5f1474d4977));

            }
        };
    }

    private void initPullRefreshLayout() {
        srlRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        // With this set to false, the list stays in place while the header is pulled, rather than
        // moving down with it.
        srlRefreshLayout.setEnableHeaderTranslationContent(false);

        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                GetListData();
            }
        });
    }

    private void endRefreshLayout() {
        // The null check covers calls made after the views were unbound, and the catch keeps any
        // error from finishFresh off the callback.
        try {
            if (srlRefreshLayout != null) {
                srlRefreshLayout.finishRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void GetListData() {
        HashMap params = getBaseParams();
        params.put("wowo_id", wowo_id);
        // The logged-in user's id is sent alongside the viewed user's id.
        params.put("login_user", mContext.getUser_2().getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_GIFT_RECORD, params, GET_LIST_DATA_REQUEST_CODE);
    }


}
