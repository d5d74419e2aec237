/*
 * Loads a paged ranking list of EggModel entries and shows it in rvRankList. initValue requests
 * page 1. Scrolling to the end of the list triggers the adapter's load-more, which requests the
 * next page. Pull-to-refresh starts again from page 1. Each request is a POST to
 * URL_EGG_RANK_LUCK. mCallback parses the reply into an ApiListResponse<EggModel>. The reply
 * replaces the list when page is 1 and is appended otherwise. The requesting and refreshPending
 * flags mean that a refresh made while a request is outstanding is held back. When that reply
 * arrives, it is dropped and page 1 is requested instead.
 */
package com.lorrotro.sweetchat.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.EggModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.EggRankLuckAdapter;
import com.lorrotro.sweetchat.widget.MyLoadMoreView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class HEggRankLuckFragment extends BaseFragment {

    /**
     * Request code attached to every list request; the parse, success and failure callbacks
     * compare requestCode with it to choose their handling.
     */
    private static final int INT_EGG_RANK = 600020;

    @Bind(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @Bind(R.id.rv_rank_list)
    RecyclerView rvRankList;

    private EggRankLuckAdapter mAdapter;
    /**
     * Page number sent as the "page" parameter and read again when the reply arrives: 1 means
     * replace the adapter data, anything higher means append.
     */
    private int page;
    /** True while a list request is awaiting its reply. */
    private boolean requesting;
    /** Set when a refresh arrives while a request is awaiting its reply. */
    private boolean refreshPending;
    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_egg_rank_luck,container,false);
        ButterKnife.bind(this,mRootView);
    }

    @Override
    public void initAdapter() {
        mAdapter = new EggRankLuckAdapter(mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvRankList.setLayoutManager(layoutManager);
        rvRankList.setHasFixedSize(true);
        // bindToRecyclerView sets the adapter on rvRankList, which load-more relies on when the
        // listener is registered below with the same RecyclerView.
        mAdapter.bindToRecyclerView(rvRankList);

        //设置加载更多的视图
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        //为adapter进行加载事件的监听
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request so the reply is appended. For example,
                // after page 1 has loaded, reaching the end sends page=2, and onSuccessCallback
                // calls addData because page is not 1.
                page ++;
                getList();
            }
        }, rvRankList);

        //刷新
        srlRefresh.setRefreshHeader(new MaterialHeader(mContext));
        srlRefresh.setEnableHeaderTranslationContent(false);
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply replace the list instead of appending to it.
                // If a request is still awaiting its reply, the refresh starts once it arrives.
                if (requesting) {
                    // Only the flag is set here; the request is sent later by startPendingRefresh
                    // once the outstanding reply comes back.
                    refreshPending = true;
                } else {
                    page = 1;
                    getList();
                }
                // The header is closed at once, so the spinner disappears before any data arrives;
                // the list changes later in onSuccessCallback.
                srlRefresh.finishRefresh(true);
            }
        });

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String compressStr) throws IOException {
                if (requestCode == INT_EGG_RANK){
                    // The anonymous TypeReference keeps the generic argument, so fastjson builds
                    // EggModel elements in the result list rather than untyped maps.
                    return JSON.parseObject(compressStr,new TypeReference<ApiListResponse<EggModel>>(){});
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                if (requestCode == INT_EGG_RANK){
                    // Checked before the reply is used: if a refresh was held back, this reply
                    // belongs to an older page and is discarded while page 1 is fetched.
                    if (startPendingRefresh()) {
                        return;
                    }
                    ApiListResponse<EggModel> model = (ApiListResponse<EggModel>) result;
                    if (model != null) {
                        if (model.isSuccessed()) {
                            List<EggModel> list = model.getResult();
                            // page is read at reply time, so it must still hold the value that was
                            // sent; startPendingRefresh and the refresh listener are the only
                            // places that reset it.
                            if (page == 1) {
                                mAdapter.setNewData(list);
                            } else {
                                mAdapter.addData(list);
                            }
                            // A reply of exactly 20 items is taken as a full page, so load-more
                            // stays open for another request; 13 items, or a null list, ends
                            // load-more.
                            if ((list != null && list.size() == 20)) {
                                //load more complete
                                mAdapter.loadMoreComplete();
                            } else {
                                //load more end
                                mAdapter.loadMoreEnd();
                            }
                        } else {
                            // A failure reported by the server ends load-more so no further pages
                            // are requested, and the server's own message is shown.
                            mAdapter.loadMoreEnd();
                            showToast(model.getMsg());
                        }
                    } else {
                        // A null parse result gets the generic error string with the request code
                        // appended, e.g. the string followed by 600020.
                        mAdapter.loadMoreEnd();
                        showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
                    }
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int code, Exception e) {
                if (requestCode == INT_EGG_RANK){
                    // Failures also release a held-back refresh, so a refresh made during a
                    // failing request still runs.
                    if (startPendingRefresh()) {
                        return;
                    }
                    mAdapter.loadMoreEnd();
                }
                // Reached for other request codes too. It is skipped only when a held-back refresh
                // was just started.
                showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
            }
        };
    }

    @Override
    public void initValue() {
        page = 1;
        getList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Marks the awaited reply as arrived. If a refresh was waiting, the reply is dropped and page 1
     * is requested instead; returns true in that case.
     */
    private boolean startPendingRefresh() {
        // Cleared on every reply. If a refresh is pending, getList sets it true again for the new
        // request.
        requesting = false;
        if (!refreshPending) {
            return false;
        }
        refreshPending = false;
        page = 1;
        getList();
        return true;
    }

    private void getList() {
        // Set before the request is sent so that any refresh arriving before the reply is deferred
        // rather than sent alongside it.
        requesting = true;
        HashMap<String, String> map = getBaseParams();
        map.put("page",""+page);
        startHttp("POST", InterfaceAddress.URL_EGG_RANK_LUCK, map, INT_EGG_RANK);
    }
}
