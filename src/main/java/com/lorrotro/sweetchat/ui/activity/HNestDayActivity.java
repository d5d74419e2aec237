/*
 * Shows a paged list of day entries for one ukey, under a header built from intent extras: a
 * background image, two circular icons and a day text. Paging works by cursor: last_id is "0" for
 * a first page and otherwise holds the id of the last item received. Refresh, initial load, a
 * successful delete and a returning edit screen all reset it to "0" and call getList. Replies come
 * back through mCallback, which parses them by request type. It then replaces or appends the
 * adapter data and moves the cursor forward.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.NestDayAllModel;
import com.lorrotro.sweetchat.model.NestDayListModel;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.adapter.NestDayListAdapter;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.jsoup.helper.StringUtil;

/**
 * 巢日列表
 */

public class HNestDayActivity extends BaseActivity {

    ImageView ivAll;
    View vAll;
    View vTop;
    View vTitleBar;
    TextView tvTitle;
    ImageView ivBack;
    TextView tvAdd;
    RelativeLayout rlTitle;
    ImageView ivLeft;
    ImageView ivRight;
    FrameLayout flPhoto;
    TextView tvTime;
    LinearLayout llTime;
    RecyclerView rvList;
    SmartRefreshLayout srlRefresh;
    /**
     * Request code for the edit screen. onActivityResult reloads the list only when this code
     * comes back with result code 200.
     */
    private final int dayEditResult = 887;
    /**
     * Paging cursor sent with each list request. "0" marks a first page, so its reply replaces the
     * adapter data; any other value marks a following page, whose reply is appended.
     */
    private String last_id = "0";
    private NestDayListAdapter adapter;
    /**
     * Read from the intent and sent with every list request; also handed to the adapter and to the
     * edit screen.
     */
    private String ukey;
    /**
     * These start empty, but initParam overwrites them with getStringExtra, which gives null for a
     * missing extra. initView checks each with isBlank before use.
     */
    private String background = "";
    private String leftIcon = "";
    private String rightIcon = "";
    private String day = "";
    private String time = "";

    @Override
    public void initParam() {
        if (getIntent() != null) {
            ukey = getIntent().getStringExtra("ukey");
            background = getIntent().getStringExtra("background");
            leftIcon = getIntent().getStringExtra("leftIcon");
            rightIcon = getIntent().getStringExtra("rightIcon");
            day = getIntent().getStringExtra("day");
            time = getIntent().getStringExtra("time");
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_nest_day);
        ButterKnife.bind(this);
        try {
            // Sizes the title-bar spacer to the status-bar height. The whole status-bar setup sits
            // in a try, so a failure only logs and leaves the layout as inflated.
            RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(mContext));
            vTitleBar.setLayoutParams(ll);
            // vTop is given to ImmersionBar as the status-bar view, with light status-bar icons.
            ImmersionBar.with(mContext)
                    .keyboardEnable(true)
                    .fitsSystemWindows(false)
                    .statusBarView(vTop)
                    .statusBarDarkFont(false, 0.2f)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!StringUtil.isBlank(day)) {
            tvTime.setText(day);
        }
        // Without a background URL, the bundled bg_nest drawable is shown instead.
        if (!StringUtil.isBlank(background)) {
            GlideUtils.loadImage(mContext, background, ivAll);
        } else {
            ivAll.setImageResource(R.drawable.bg_nest);
        }
        // Each icon keeps its layout default when its URL is blank.
        if (!StringUtil.isBlank(leftIcon)) {
            GlideUtils.loadCircleImage(mContext, leftIcon, ivLeft);
        }
        if (!StringUtil.isBlank(rightIcon)) {
            GlideUtils.loadCircleImage(mContext, rightIcon, ivRight);
        }
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the edit screen with edit_type 0 and the same ukey. Its result returns to
                // onActivityResult under dayEditResult.
                Intent mIntent = new Intent(mContext, HNestDayEditActivity.class);
                mIntent.putExtra("edit_type", 0);
                mIntent.putExtra("ukey", ukey);
                launchActivityForResult(mIntent, dayEditResult);
                goPoint("日own_cp_jnr_add");
            }
        });
    }

    @Override
    public void initAdapter() {
        srlRefresh.setRefreshHeader(new MaterialHeader(mContext));
        srlRefresh.setEnableHeaderTranslationContent(false);
        // A pull resets the cursor and reloads from the first page. finishRefresh is called right
        // after the request is started, not when its reply comes.
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                last_id = "0";
                getList();
                srlRefresh.finishRefresh(true);
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setHasFixedSize(true);
        adapter = new NestDayListAdapter(mContext);
        adapter.setUkey(ukey);
        adapter.bindToRecyclerView(rvList);
        // Load-more calls getList with the current last_id, so it asks for the page after the last
        // item received.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList();
            }
        }, rvList);

    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestType, String sequenceId) throws IOException {
                // Turns the raw reply text, passed in as sequenceId, into a typed response for the
                // request type. Any other type gives null and matches no case in
                // onSuccessCallback.
                switch (requestType) {
                    case NUM_NEST_DAY_DELETE:
                        return JSON.parseObject(sequenceId, new TypeReference<ApiStringResponse>() {
                        });
                    case NUM_NEST_DAY_LIST:
                        return JSON.parseObject(sequenceId, new TypeReference<ApiObjResponse<NestDayAllModel>>() {
                        });

                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestType, Object tData) {
                switch (requestType) {
                    case NUM_NEST_DAY_DELETE:
                        ApiStringResponse deleteApiResponse = (ApiStringResponse) tData;
                        // After a successful delete, the list reloads from the first page. A
                        // failed reply shows its own message; a null reply shows the generic error
                        // with the request type appended.
                        if (deleteApiResponse != null && deleteApiResponse.isSuccessed()) {
                            last_id = "0";
                            getList();
                        } else if (deleteApiResponse != null) {
                            showToast(deleteApiResponse.getMsg());
                        } else {
                            showToast(getString(R.string.user_page_error_net_again) + requestType);
                        }
                        break;
                    case NUM_NEST_DAY_LIST:
                        ApiObjResponse<NestDayAllModel> objApiResponse = (ApiObjResponse<NestDayAllModel>) tData;
                        // A page is used only when the reply is non-null, marked successful and
                        // has a result.
                        if (objApiResponse != null && objApiResponse.isSuccessed() && objApiResponse.getResult() != null) {
                            List<NestDayListModel> list = objApiResponse.getResult().getList();
                            if (list != null && list.size() > 0) {
                                // A first-page reply replaces the data, and
                                // disableLoadMoreIfNotFullPage turns off load-more when the items
                                // don't fill the view. Later pages close the pending load-more and
                                // append.
                                if ("0".equals(last_id)) {
                                    adapter.setNewData(list);
                                    adapter.disableLoadMoreIfNotFullPage();
                                } else {
                                    adapter.loadMoreComplete();
                                    adapter.addData(list);
                                }
                                // Moves the cursor to the id of this page's last item. For
                                // example, a page ending in id "57" makes the next request send
                                // last_id "57". If that item or its id is empty, the cursor stays
                                // put and the next load-more sends the same last_id.
                                NestDayListModel model = list.get(list.size() - 1);
                                if (model != null && !StringUtils.isEmpty(model.getId())) {
                                    last_id = model.getId();
                                }
                            } else {
                                // An empty page ends load-more. On a first-page reply the earlier
                                // items are cleared.
                                if ("0".equals(last_id)) {
                                    adapter.setNewData(null);
                                }
                                adapter.loadMoreEnd();
                            }
                        } else {
                            // A rejected reply, or one without a result, also ends load-more. It
                            // then shows the server message, or the generic error when the reply
                            // is null.
                            adapter.loadMoreEnd();
                            if (objApiResponse != null) {
                                showToast(objApiResponse.getMsg());
                            } else {
                                showToast(getString(R.string.user_page_error_net_again) + requestType);
                            }
                        }
                        break;

                }
            }

            @Override
            public void onFailureCallback(int requestType, int responseCode, Exception e) {
                // Only list requests touch the adapter, marking the pending load-more as failed.
                // Every failure shows the generic error with the request type appended.
                if (requestType == NUM_NEST_DAY_LIST) {
                    adapter.loadMoreFail();
                }
                showToast(getString(R.string.user_page_error_net_again) + requestType);
            }
        };
    }

    @Override
    public void initValue() {
        // The initial load starts from the first page.
        last_id = "0";
        getList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base class has finished its teardown.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result code, including a cancel, leaves the list as it is.
        if (requestCode == dayEditResult && resultCode == 200) {
            last_id = "0";
            getList();
        }
    }

    /**
     * Builds the request from the base parameters plus ukey, the current last_id and the user id,
     * then posts it as a list request. Because last_id is read at call time, this one method
     * serves refresh, initial load and load-more alike.
     */
    private void getList() {
        HashMap infoMap = getBaseParams();
        infoMap.put("ukey", ukey);
        infoMap.put("last_id", last_id);
        infoMap.put("user_id", getUser_2().getUser_id());
        startHttp("POST", InterfaceAddress.URL_NEST_DAY_LIST, infoMap, NUM_NEST_DAY_LIST);
    }


    /**
     * Request-type codes used both by startHttp and by the switches in mCallback, so each value
     * must stay distinct.
     */
    private static final int NUM_NEST_DAY_DELETE = 600094;
    private static final int NUM_NEST_DAY_LIST = 600095;
}
