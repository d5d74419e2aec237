/*
 * Shows a pull-to-refresh list of users from the user-relation endpoint for the wowo_id passed in
 * the launching intent, requested with status "0". initParam reads the id, initView sets the
 * layout, binds the views and sends the first request, and initAdapter wires up the list and the
 * refresh header. Each response is parsed in onParseCallback and then routed by request code in
 * onSuccessCallback. That step fills the adapter, shows or hides the empty-state view, updates
 * pagenum and stops the refresh animation. The list field is shared, and each successful response
 * replaces it.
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
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.chatroom.ActivityOnResumeEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.tab_mine.NewFollowListAdapter;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.lorrotro.sweetchat.widget.MyLoadMoreView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注列表
 */
public class HFollowListActivity extends BaseActivity {

    /**
     * These request codes route each response to its branch in both callbacks, so the three values
     * must stay distinct.
     */
    private static final int URL_GET_VISIT_LIST_REQUEST = 100003;
    private static final int URL_GET_VISIT_LIST_ADD_REQUEST = 100004;
    private static final int URL_GET_VISIT_LIST_REFRESH_REQUEST = 100005;
    ImageView btnBack;
    RelativeLayout rlTop;

    SmartRefreshLayout srlRefreshLayout;
    RecyclerView rvList;
    LinearLayout llNoData;
    View vTop;

    NewFollowListAdapter blackListAdapter;
    /**
     * Page counter: starts at 1, a successful refresh resets it to 1, and each non-empty extra
     * page adds one, so after two such pages it is 3.
     */
    int pagenum = 1;
    View vBg;
    RelativeLayout rlBack;
    /**
     * Holds only the rows of the latest successful response, not the accumulated data; it starts
     * null.
     */
    List<UserModel> list;

    /**
     * Id whose relations are listed; stays null when the intent lacks the extra and is sent as it
     * is.
     */
    private String wowo_id;

    /**
     * 初始化参数
     */
    @Override
    public void initParam() {
        if (getIntent() != null) {
            wowo_id = getIntent().getStringExtra("wowo_id");
        }
    }

    /**
     * 初始化布局
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_follow);
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);
        // Sends the first-page request as soon as the views are bound, so blackListAdapter must
        // exist by the time the response is delivered.
        GetVisitList();
    }

    /**
     * 初始化监听
     */
    @Override
    public void initListener() {
        // Both the back button and its surrounding row close the screen.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    public void initValue() {

    }

    /**
     * 设置适配器
     */
    @Override
    public void initAdapter() {
        blackListAdapter = new NewFollowListAdapter(mContext, list);
        // Type 0 here and 1 on the follower screen let the shared adapter tell the two lists
        // apart.
        blackListAdapter.setFollowType(0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // dp2px(0) is 0, so all four insets are zero and rows sit with no gaps.
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(0)));
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(blackListAdapter);
        blackListAdapter.setLoadMoreView(new MyLoadMoreView());
        srlRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        // Keeps the list still while the header is pulled instead of pushing it down.
        srlRefreshLayout.setEnableHeaderTranslationContent(false);
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull reloads with the first-page request code, so its result lands in the
                // first success branch, which also ends the refresh.
                GetVisitList();
            }
        });
    }

    /**
     * 接口监听
     */
    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String json) throws IOException {
                Object result = null;
                // All three codes share one response shape; any other code yields null.
                switch (requestCode) {
                    case URL_GET_VISIT_LIST_ADD_REQUEST:
                    case URL_GET_VISIT_LIST_REFRESH_REQUEST:
                    case URL_GET_VISIT_LIST_REQUEST:
                        result = JSON.parseObject(json, new TypeReference<ApiListResponse<UserModel>>() {

                        });
                        break;
                }
                return result;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object callback) {
                switch (requestCode) {
                    case URL_GET_VISIT_LIST_REQUEST:
                        ApiListResponse<UserModel> apiListResponse = (ApiListResponse<UserModel>) callback;
                        // A null response is ignored silently; only a non-null failed response
                        // shows the server message.
                        if (apiListResponse != null && apiListResponse.isSuccessed()) {
                            list = apiListResponse.getResult();
                            // An empty or null result shows the no-data view, and the adapter
                            // still receives that result.
                            if (list != null && list.size() > 0) {
                                llNoData.setVisibility(View.GONE);
                            } else {
                                llNoData.setVisibility(View.VISIBLE);
                            }
                            blackListAdapter.setNewData(list);
                        } else {
                            if (apiListResponse != null) {
                                showToast(getStrRes(R.string.jiazaishibai) + apiListResponse.getMsg());
                            }
                        }
                        // Runs on success and on failure alike, so a pull's spinner always stops.
                        endRefresh();
                        break;
                    case URL_GET_VISIT_LIST_REFRESH_REQUEST:
                        ApiListResponse<UserModel> apiListResponseR = (ApiListResponse<UserModel>) callback;
                        if (apiListResponseR != null && apiListResponseR.isSuccessed()) {
                            list = apiListResponseR.getResult();
                            if (list != null && list.size() > 0) {
                                llNoData.setVisibility(View.GONE);
                            } else {
                                llNoData.setVisibility(View.VISIBLE);
                            }
                            blackListAdapter.setNewData(list);
                            // A successful refresh restarts paging from the first page.
                            pagenum = 1;
                            srlRefreshLayout.finishRefresh();
                        } else {
                            showToast(getStrRes(R.string.jiazaishibai) + apiListResponseR.getMsg());
                            // Passing false tells the layout the refresh failed.
                            srlRefreshLayout.finishRefresh(false);
                        }
                        break;
                    case URL_GET_VISIT_LIST_ADD_REQUEST:
                        ApiListResponse<UserModel> apiListResponseA = (ApiListResponse<UserModel>) callback;
                        if (apiListResponseA != null && apiListResponseA.isSuccessed()) {
                            list = apiListResponseA.getResult();
                            if (list != null && list.size() > 0) {
                                // A non-empty page is appended, the load-more footer is reset for
                                // the next page and the counter advances. An empty page marks the
                                // end instead.
                                blackListAdapter.addData(list);
                                blackListAdapter.loadMoreComplete();
                                pagenum += 1;
                            } else {
                                blackListAdapter.loadMoreEnd();
                            }
                        } else {
                            showToast(getStrRes(R.string.jiazaishibai) + apiListResponseA.getMsg());
                            blackListAdapter.loadMoreFail();
                        }
                        endRefresh();
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int status, Exception e) {
                // Any transport failure, whatever its request code, closes the loading dialog,
                // stops the refresh animation and shows a generic error.
                closeLoadingDialog();
                srlRefreshLayout.finishRefresh();
                showToast(getStrRes(R.string.jiazaishibaiqingshao));
            }
        };
    }

    /**
     * ---------------------------获取关注列表---------------------------
     */
    private void GetVisitList() {
        // Only the base parameters plus wowo_id and status "0" are sent, always under the
        // first-page request code.
        HashMap params = getBaseParams();
        params.put("wowo_id", wowo_id);
        params.put("status", "0");
        startHttp("POST", InterfaceAddress.URL_GET_USER_ELATION, params, URL_GET_VISIT_LIST_REQUEST);
    }

    /**
     * 加载完成后，消失动画
     */
    private void endRefresh() {
        // Guarded because unbind can leave the field null; any exception from stopping the
        // animation is printed and swallowed.
        try {
            if (srlRefreshLayout != null) {
                srlRefreshLayout.finishRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * activityOnResumeAfter之后接收eventbus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ActivityOnResumeEvent(ActivityOnResumeEvent event) {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
