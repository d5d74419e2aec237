/*
 * A bottom sheet that lists EggModel records in pages fetched by POST, with pull-to-refresh and
 * load-more. getList sends the current page and marks a request as in flight. Every response and
 * failure for that request first passes through dropIfRefreshPending, which clears the mark and,
 * if a refresh was asked for in the meantime, discards the result and restarts from page 1. Page 1
 * replaces the adapter's data and later pages append. A page of exactly 20 items keeps load-more
 * open, and anything else ends it. The first page is requested while the view is built.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseFragmentDialog;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.EggModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.EggRecordAdapter;
import com.lorrotro.sweetchat.widget.MyLoadMoreView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class HEggDetailDialog extends BaseFragmentDialog {

    private static final int INT_EGG_RECORD = 600032;

    private EggRecordAdapter mAdapter;

    public HEggDetailDialog(BaseActivity context) {
        super(context);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String result) throws IOException {
                // Only INT_EGG_RECORD is parsed. Any other request code yields null.
                switch (requestCode) {
                    case INT_EGG_RECORD:
                        return JSON.parseObject(result, new TypeReference<ApiListResponse<EggModel>>() {
                        });
                }

                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                switch (requestCode) {
                    case INT_EGG_RECORD:
                        // This check must run first. It clears mLoading, and if a refresh was
                        // queued it has already resent page 1, so this older response is skipped.
                        if (dropIfRefreshPending()) {
                            break;
                        }
                        ApiListResponse<EggModel> response = (ApiListResponse<EggModel>) result;
                        if (response != null) {
                            if (response.isSuccessed()) {
                                List<EggModel> bowWrapList = response.getResult();
                                // Page 1 replaces the list, as after a refresh or the initial
                                // load. Any higher page appends to what is shown.
                                if (page == 1) {
                                    mAdapter.setNewData(bowWrapList);
                                } else {
                                    mAdapter.addData(bowWrapList);
                                }
                                // A full page of 20 items allows another load-more. For example,
                                // 20 items keep it open, while 7 items, an empty list or null end
                                // it.
                                if (bowWrapList != null && bowWrapList.size() == 20) {
                                    mAdapter.loadMoreComplete();
                                } else {
                                    mAdapter.loadMoreEnd();
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // A rejected or unparsed response also ends load-more, so the
                                // footer stops requesting. The user sees the server's message, or
                                // an error string followed by the request code.
                                mAdapter.loadMoreEnd();
                                showToast(response.getMsg());
                            }
                        } else {
                            mAdapter.loadMoreEnd();
                            showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int state, Exception e) {
                // Load-more is ended on failure unless a queued refresh has taken over. The error
                // toast below is shown for every request code.
                switch (requestCode) {
                    case INT_EGG_RECORD:
                        if (!dropIfRefreshPending()) {
                            mAdapter.loadMoreEnd();
                        }
                        break;
                }
                showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //使背景对话框背景透明，dialog的4个直角可见
        }

        View view = inflater.inflate(R.layout.dialog_egg_detail, container, false);

        final TextView tv_back = (TextView) view.findViewById(R.id.tv_back);
        final RecyclerView rv_list = (RecyclerView) view.findViewById(com.oaks.halanpro.R.id.rv_list);
        final SmartRefreshLayout srl_refresh = (SmartRefreshLayout) view.findViewById(R.id.srl_refresh);

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mAdapter = new EggRecordAdapter(mContext);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_list.setHasFixedSize(true);
        rv_list.setAdapter(mAdapter);

        mAdapter.setLoadMoreView(new MyLoadMoreView());
        // Each load-more advances page by one and requests it, and its response is appended by the
        // success handler.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getList();
            }
        }, rv_list);

        srl_refresh.setRefreshHeader(new MaterialHeader(mContext));
        srl_refresh.setEnableHeaderTranslationContent(false);
        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // While a response is awaited no second request is sent. Otherwise page is reset
                // and page 1 is requested at once.
                if (mLoading) {
                    // Sent once the request in flight has answered; its response is dropped.
                    mRefreshPending = true;
                } else {
                    page = 1;
                    getList();
                }

                // Called right after the request is sent or queued, not when the response arrives. The
                // spinner stops before new data is shown.
                srl_refresh.finishRefresh(true);
            }
        });

        // The initial page-1 request goes out as soon as the view is built, before onStart sizes
        // the window.
        page = 1;
        getList();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // 528dp high, full width, and pinned to the bottom of the screen.
            params.height = SizeUtils.dp2px(528);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void dismiss() {
        // The back text closes the sheet through this override, which calls the normal dismissal
        // and then the state-loss variant.
        super.dismiss();
        dismissAllowingStateLoss();
    }

    /**
     * The page number sent with the next request. It starts at 1, is reset to 1 by refreshes and
     * is raised by load-more.
     */
    private int page = 1;

    /**
     * True from getList until dropIfRefreshPending sees that request's response or failure.
     */
    private boolean mLoading;

    /**
     * Set when a refresh arrives during a request, and consumed by dropIfRefreshPending.
     */
    private boolean mRefreshPending;

    /**
     * Returns true when the caller must skip its result. In that case a page-1 request has already
     * been sent, which sets mLoading again. Trace: page 3 is in flight and the user pulls to
     * refresh, so the flag is set. Page 3 answers, the flag clears, page becomes 1 and is
     * requested, and the page 3 data is dropped.
     */
    private boolean dropIfRefreshPending() {
        mLoading = false;
        if (!mRefreshPending) {
            return false;
        }
        mRefreshPending = false;
        page = 1;
        getList();
        return true;
    }

    private void getList() {
        // Marked before sending, so a refresh during the request is queued instead of sent twice.
        mLoading = true;
        HashMap params = getBaseParams();
        params.put("user_id", mContext.getUser_2().getUser_id());
        params.put("page", String.valueOf(page));
        startHttp("POST", InterfaceAddress.URL_EGG_RECORD, params, INT_EGG_RECORD);
    }
}
