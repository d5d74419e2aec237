/*
 * Shows the user's egg record history in a fixed-height dialog fragment and loads it page by page
 * from the server. onCreateView binds the views, sets up the list adapter, pull-to-refresh and
 * load-more, then requests page 1 through getist. Responses go to the callback built in
 * initNetCallback, which parses them by request code and either replaces the list for page 1 or
 * appends to it. The page field is shared state: refresh resets it to 1, load-more increments it,
 * and each request sends its current value.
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
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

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

/**
 * 金蛋记录列表弹窗，分页加载，高度固定
 */
public class HEggRecordDialog extends BaseFragmentDialog {
    /**
     * Request code that getist passes to startHttp; the parse and success callbacks act only on
     * this code.
     */
    private static final int INT_EGG_RECORD = 600021;
    RecyclerView rvList;
    SmartRefreshLayout srlRefresh;
    ImageView ivClose;
    private EggRecordAdapter mAdapter;
    /**
     * 1-based page number sent with each request; it also decides whether a result replaces or
     * extends the list.
     */
    private int page = 1;

    /**
     * Used by the system to recreate the dialog (rotation, process restore).
     */
    public HEggRecordDialog() {
    }

    public HEggRecordDialog(BaseActivity context) {
        super(context);

    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public Object onParseCallback(int requestCode, String content) throws IOException {
                switch (requestCode) {
                    case INT_EGG_RECORD:
                        // The anonymous TypeReference keeps the generic EggModel type for
                        // fastjson, so getResult yields EggModel items.
                        return JSON.parseObject(content, new TypeReference<ApiListResponse<EggModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, final Object dataObj) {
                if (requestCode == INT_EGG_RECORD) {
                    // Load-more turns pull-to-refresh off while its request runs, and it is
                    // switched back on here whatever the outcome.
                    if (srlRefresh != null) srlRefresh.setEnableRefresh(true);
                    final ApiListResponse<EggModel> apiResponse = (ApiListResponse<EggModel>) dataObj;
                    if (apiResponse != null) {
                        if (apiResponse.isSuccessed()) {
                            final List<EggModel> list = apiResponse.getResult();
                            // Page 1 replaces the adapter's data, so a pull-to-refresh drops older
                            // rows; later pages append, and a null later page adds nothing.
                            if (page == 1) {
                                mAdapter.setNewData(list);
                            } else {
                                if (list != null) {
                                    mAdapter.addData(list);
                                }

                            }

                            // Exactly 20 items counts as a full page and keeps load-more open;
                            // fewer, such as 7, or a null list ends paging. A final page of
                            // exactly 20 therefore still allows one more load-more request.
                            if (list != null && list.size() == 20) {
                                mAdapter.loadMoreComplete();
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        } else {
                            mAdapter.loadMoreEnd();
                            showToast(apiResponse.getMsg());
                        }
                    } else {
                        mAdapter.loadMoreEnd();
                        // A null parsed response shows the network error text with the request
                        // code appended.
                        showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
                    }
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception e) {
                // Only the refresh switch and loadMoreEnd are tied to this request code; the toast
                // is shown for any failed request.
                if (requestCode == INT_EGG_RECORD) {
                    if (srlRefresh != null) srlRefresh.setEnableRefresh(true);
                    mAdapter.loadMoreEnd();
                }
                showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View bottomView = inflater.inflate(R.layout.dialog_egg_record, container, false);
        // Binding through HEggRecordDialog$$ViewBinder must happen before rvList, srlRefresh and
        // ivClose are used below.
        ButterKnife.bind(this, bottomView);
        // 点击外部可以取消
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);

        // 去掉标题栏并设置透明背景
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mAdapter = new EggRecordAdapter(mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvList.setLayoutManager(manager);
        rvList.setHasFixedSize(true);
        rvList.setAdapter(mAdapter);

        // The adapter has to exist before initLoadMore attaches its listener, and both setups come
        // before the first getist call.
        initPullRefreshLayout();
        initLoadMore();
        getist();
        return bottomView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Fixed 530dp height, converted to pixels for the screen density.
            layoutParams.height = SizeUtils.dp2px(530);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;

            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three bound view fields through the binder's unbind; the srlRefresh null
        // checks in the callback cover responses that arrive afterwards.
        ButterKnife.unbind(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        dismissAllowingStateLoss();
    }

    private void initPullRefreshLayout() {
        srlRefresh.setRefreshHeader(new MaterialHeader(mContext));
        srlRefresh.setEnableHeaderTranslationContent(false);
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the response replace the list. finishRefresh is called
                // right away, so the spinner stops before the data arrives.
                page = 1;
                getist();
                //传入false表示刷新失败
                srlRefresh.finishRefresh(true);
            }
        });
    }

    private void initLoadMore() {
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the page before requesting and disables pull-to-refresh, so a refresh
                // cannot reset page while this load is pending; the callback turns refresh back
                // on.
                page++;
                srlRefresh.setEnableRefresh(false);
                getist();
            }
        }, rvList);
    }

    private void getist() {
        HashMap<String, String> params = getBaseParams();
        // Sends the current user's id and the page; the page is read at call time, so callers
        // update it before calling getist.
        params.put("user_id", mContext.getUser_2().getUser_id());
        params.put("page", String.valueOf(page));
        startHttp("POST", InterfaceAddress.URL_EGG_RECORD, params, INT_EGG_RECORD);
    }
}
