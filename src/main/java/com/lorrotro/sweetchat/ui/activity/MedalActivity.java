/*
 * Shows a medal list in a two-column grid for the ID passed in the "woId" intent extra. initParam
 * reads the ID, initView sets the layout, binds views and colors the status bar, initAdapter
 * attaches MedalAdapter to the RecyclerView, and initValue posts the ID to the medal-list
 * endpoint. The callback parses the reply for request INT_MEDAL_LIST into an ApiListResponse of
 * MedalModel and then either fills the adapter or shows a toast.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.MedalModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.MedalAdapter;
import com.gyf.immersionbar.ImmersionBar;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * 勋章列表
 */
public class MedalActivity extends BaseActivity {
    /**
     * Request ID shared by startHttp and the callbacks; parsing and success handling act on this
     * value alone.
     */
    private static final int INT_MEDAL_LIST =700101;
    /**
     * These fields carry no annotations because MedalActivity$$ViewBinder writes them directly, so
     * they must stay non-private and keep their types.
     */
    View vTop;
    View vBg;
    ImageView ivBack;
    RelativeLayout rlTop;
    FrameLayout flInterval;
    RecyclerView rvList;

    private String woId = "";
    private MedalAdapter mAdapter;





    @Override
    public void initParam() {
        if (getIntent() != null) {
            // getStringExtra gives null when the extra is absent, so woId can end up null and is
            // sent as such.
            woId = getIntent().getStringExtra("woId");
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_one);
        ButterKnife.bind(this);
        setStatusBar();
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initAdapter() {
        mAdapter = new MedalAdapter(mContext);
        // Needs rvList already bound by initView.
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter.bindToRecyclerView(rvList);

    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestid, String resultMsg) throws IOException {
                Object result = null;
                switch (requestid) {
                    case INT_MEDAL_LIST:
                        // Any other request ID leaves the result null.
                        result = JSON.parseObject(resultMsg, new TypeReference<ApiListResponse<MedalModel>>() {});
                        break;
                        default:

                }
                return result;
            }

            @Override
            public void onSuccessCallback(int requestid, Object resultObj) {
                ApiListResponse<MedalModel> resultList = null;
                switch (requestid) {
                    case INT_MEDAL_LIST:
                        resultList = (ApiListResponse<MedalModel>) resultObj;
                        // Success replaces the adapter's data with the result list; a failed
                        // response shows the server's message; a null result shows the generic
                        // network error followed by the request ID, such as the error text plus
                        // 700101.
                        if (resultList != null && resultList.isSuccessed()) {
                            List<MedalModel> results = resultList.getResult();
                            mAdapter.setNewData(results);
                        } else if (resultList != null) {
                            showToast(resultList.getMsg());
                        } else {
                            showToast(getStrRes(R.string.user_page_error_net_again) + requestid);
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestid, int code, Exception e) {
                showToast(getStrRes(R.string.user_page_error_net_again) + requestid);
            }
        };

    }

    @Override
    public void initValue() {
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", woId);
        startHttp("POST", InterfaceAddress.URL_MEDAL_LIST, params, INT_MEDAL_LIST);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the ViewBinder's unbind, nulling the six view fields after the base teardown.
        ButterKnife.unbind(this);
    }
    public void setStatusBar() {
        try {
            // fitsSystemWindows keeps content out from under the status bar, which takes the
            // medal_notice_bg color; any ImmersionBar exception is printed and the bar is left as
            // it was.
            ImmersionBar.with(mContext).fitsSystemWindows(true).statusBarColor(R.color.medal_notice_bg).init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
