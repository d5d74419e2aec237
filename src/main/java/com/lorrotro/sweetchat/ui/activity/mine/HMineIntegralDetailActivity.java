/*
 * Lists the user's points history page by page, with pull-to-refresh and load-more. page is the
 * shared cursor: the first load and a pull use page 1, load-more advances it, and getList sends it
 * with the user id. The callback replaces the adapter's data for page 1 and appends for later
 * pages, ending load-more when a page returns fewer than 20 items. Pull-to-refresh is turned off
 * while a load-more is in flight and turned back on when either response handler runs.
 */
package com.lorrotro.sweetchat.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.MineIntegralModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.tab_mine.MineIntegralDetailAdapter;
import com.lorrotro.sweetchat.widget.MyLoadMoreView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class HMineIntegralDetailActivity extends BaseActivity {

    /**
     * Request code for the history list; the parse and result handlers switch on it, and the
     * failure handler uses it to decide whether to step page back.
     */
    private static final int INT_MINE_INTEGRAL = 600023;
    RecyclerView rvList;
    SmartRefreshLayout srlRefresh;
    View vTop;
    View vBg;
    ImageView btnBack;
    RelativeLayout rlBack;
    TextView tvTitle;
    RelativeLayout rlTitle;

    private MineIntegralDetailAdapter mAdapter;
    /**
     * 1-based number of the page last requested; getList sends whatever value it holds.
     */
    private int page = 1;

    @Override
    public void initParam() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_mine_integral_detail);
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);
    }

    @Override
    public void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initAdapter() {
        mAdapter = new MineIntegralDetailAdapter(mContext);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setHasFixedSize(true);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request is sent, and is stepped back if the request
                // fails.
                page++;
                // Stops a pull from resetting page to 1 while this page is loading; both response
                // handlers turn refresh back on.
                srlRefresh.setEnableRefresh(false);
                getList();
            }
        }, rvList);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        initPullRefreshLayout();
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String response) throws IOException {
                switch (requestCode) {
                    case INT_MINE_INTEGRAL:
                        return JSON.parseObject(response, new TypeReference<ApiListResponse<MineIntegralModel>>() {
                        });
                }

                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object object) {
                switch (requestCode) {
                    case INT_MINE_INTEGRAL:
                        srlRefresh.setEnableRefresh(true);
                        ApiListResponse integralResponse = (ApiListResponse) object;
                        if (integralResponse == null) {
                            showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
                            return;
                        }
                        if (integralResponse.isSuccessed() && integralResponse.getResult() != null) {
                            List<MineIntegralModel> list = integralResponse.getResult();
                            // Page 1 (the first load or a pull) replaces the shown rows, while any
                            // later page appends to them.
                            if (page == 1) {
                                mAdapter.setNewData(list);
                            } else {
                                mAdapter.addData(list);
                            }
                            // 20 is taken as the full page size: a page of exactly 20 keeps
                            // load-more active, while a page of 13, for example, marks the end so
                            // no further page is requested.
                            if (list == null || list.size() < 20) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showToast(integralResponse.getMsg());
                        }
                        break;
                }

            }

            @Override
            public void onFailureCallback(int requestCode, int errCode, Exception exception) {
                showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
                srlRefresh.setEnableRefresh(true);
                // A failed first page leaves page at 1; only a later page is stepped back, so page
                // 3 failing drops page to 2 and the next load-more asks for page 3 again.
                if (requestCode == INT_MINE_INTEGRAL && page > 1) {
                    page--;
                    mAdapter.loadMoreFail();
                }
            }
        };
    }

    @Override
    public void initValue() {
        getList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initPullRefreshLayout() {

        srlRefresh.setRefreshHeader(new MaterialHeader(mContext));
        srlRefresh.setEnableHeaderTranslationContent(false);
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting the cursor makes the response handler replace the rows rather than
                // append.
                page = 1;
                getList();
                // The refresh animation is finished right after the request is sent, not when its
                // response arrives.
                srlRefresh.finishRefresh(true);

            }
        });
    }

    private void getList() {
        HashMap<String, String> map = getBaseParams();
        map.put("page", page + "");
        // Identifies the user with getWowo_id, as the option list request in HMineIntegralActivity
        // does.
        map.put("user_id", getUser_2().getWowo_id());
        startHttp("POST_NO_JM", InterfaceAddress.URL_MINE_INTEGRAL_DETAIL, map, INT_MINE_INTEGRAL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }
}
