/*
 * Shows a nest's messages in a paged list with pull-to-refresh, load-more, per-item delete and a
 * button that opens the edit screen. Paging is keyed by last_id: "0" asks for the first page, and
 * after each non-empty page it becomes the id of that page's last item. getList and the adapter's
 * delete callback both go through startHttp with their own request ids, and mCallback dispatches
 * parsing and results by those ids. Pull-to-refresh, a successful delete and a successful edit
 * each reset last_id to "0" and reload.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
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
import com.lorrotro.sweetchat.callback.NestLeaveListCallBack;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.NestLeaveAllModel;
import com.lorrotro.sweetchat.model.NestLeaveListModel;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.adapter.NestLeaveListAdapter;
import com.lorrotro.sweetchat.utils.DialogManagerUtil;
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

public class HNestLeaveListActivity extends BaseActivity {
    /**
     * Request id for deletions; routes the reply to ApiStringResponse parsing and the delete
     * branch of onSuccessCallback.
     */
    private static final int NUM_NEST_LEAVE_DELETE = 600096;
    /**
     * Request code for the edit screen; onActivityResult reloads only when this code comes back
     * with result 200.
     */
    private final int leaveEditResult = 888;
    ImageView ivAll;
    View vAll;
    View vTop;
    View vTitleBar;
    TextView tvTitle;
    ImageView ivBack;
    RelativeLayout rlTitle;
    RecyclerView rvList;
    SmartRefreshLayout srlRefresh;
    TextView tvNo;
    ImageView ivAdd;
    /**
     * Request id for page loads; routes replies to ApiObjResponse<NestLeaveAllModel> parsing and
     * lets onFailureCallback mark load-more as failed.
     */
    private static final int NUM_NEST_LEAVE_LIST = 600099;
    /**
     * 列表最后一条数据的ID，为"0"时请求第一页
     */
    private String last_id = "0";
    private String ukey = "";//为空时不能发布留言
    private String wowo_id = "";
    private String background = "";
    private boolean isMe;
    private NestLeaveListAdapter adapter;

    @Override
    public void initParam() {
        if (getIntent() != null) {
            ukey = getIntent().getStringExtra("ukey");
            wowo_id = getIntent().getStringExtra("wowo_id");
            isMe = getIntent().getBooleanExtra("isMe", false);
            // background is a string for GlideUtils; a blank or missing value falls back to the
            // bundled drawable in initView.
            background = getIntent().getStringExtra("background");
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_nest_leave_list);
        ButterKnife.bind(this);
        try {
            // vTitleBar is sized to the status bar height so the title row starts below it, while
            // vTop serves as the status bar view for ImmersionBar; any exception here is only
            // printed and the rest of the layout still loads.
            int statusBarHeight = ImmersionBar.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            vTitleBar.setLayoutParams(params);
            ImmersionBar.with(mContext)
                    .keyboardEnable(true)
                    .fitsSystemWindows(false)
                    .statusBarView(vTop)
                    .statusBarDarkFont(false, 0.2f)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // StringUtil.isBlank treats null and whitespace-only values as blank, so both use
        // R.drawable.bg_nest.
        if (!StringUtil.isBlank(background)) {
            GlideUtils.loadImage(mContext, background, ivAll);
        } else {
            ivAll.setImageResource(R.drawable.bg_nest);
        }
    }

    @Override
    public void initValue() {
        // Starts at the first page each time values are initialised.
        last_id = "0";
        getList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Closes the nest dialog held by DialogManagerUtil when this screen goes away.
        DialogManagerUtil.getInstance().dismissNestDialog();
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goPoint("own_cp_liuyanban_back");
                finish();
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty or null ukey the tap does nothing: no screen opens and no tracking
                // point is sent.
                if (!StringUtils.isEmpty(ukey)) {
                    Intent intent = new Intent(mContext, HNestLeaveEditActivity.class);
                    intent.putExtra("ukey", ukey);
                    intent.putExtra("wowo_id", wowo_id);
                    intent.putExtra("isMe", isMe);
                    // Started for a result so that a result of 200 from the edit screen triggers a
                    // reload here.
                    launchActivityForResult(intent, leaveEditResult);
                    goPoint("own_cp_liuyanban_xie");
                }
            }
        });
    }

    @Override
    public void initAdapter() {
        //设置 Header 为 MaterialHeader
        srlRefresh.setRefreshHeader(new MaterialHeader(mContext));
        //下拉时内容不随 Header 移动
        srlRefresh.setEnableHeaderTranslationContent(false);
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the cursor first makes getList ask for page one; the later success
                // branch then replaces the data instead of appending.
                last_id = "0";
                getList();
                //结束刷新动画
                srlRefresh.finishRefresh(true);
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setHasFixedSize(true);
        adapter = new NestLeaveListAdapter(mContext);
        // isMe is passed to the adapter before it is attached, so items are built with the right
        // mode from the first page.
        adapter.setMe(isMe);
        adapter.setCallBack(new NestLeaveListCallBack() {
            @Override
            public void delete(String id) {
                // The delete callback hands over only the item id; the user id is added here, and
                // the reply is handled under NUM_NEST_LEAVE_DELETE.
                HashMap params = getBaseParams();
                params.put("id", id);
                params.put("user_id", getUser_2().getUser_id());
                startHttp("POST", InterfaceAddress.URL_NEST_LEAVE_DELETE, params, NUM_NEST_LEAVE_DELETE);
            }
        });
        rvList.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more reuses the current last_id, so it requests the page after the last
                // item already shown.
                getList();
            }
        }, rvList);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestId, String result) throws IOException {
                switch (requestId) {
                    case NUM_NEST_LEAVE_DELETE:
                        return JSON.parseObject(result, new TypeReference<ApiStringResponse>() {
                        });
                    case NUM_NEST_LEAVE_LIST:
                        return JSON.parseObject(result, new TypeReference<ApiObjResponse<NestLeaveAllModel>>() {
                        });
                    default:
                        break;
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestId, Object response) {
                switch (requestId) {
                    case NUM_NEST_LEAVE_DELETE:
                        ApiStringResponse baseModel = (ApiStringResponse) response;
                        if (baseModel != null) {
                            if (baseModel.isSuccessed()) {
                                showToast(getStrRes(R.string.shanchuchenggong_0007d170de017dafc266aa03926d7f00));
                                // After a delete the list is reloaded from page one rather than
                                // edited locally.
                                last_id = "0";
                                getList();
                            } else {
                                showToast(baseModel.getMsg());
                            }
                        } else {
                            showToast(getString(R.string.user_page_error_net_again) + requestId);
                        }
                        break;
                    case NUM_NEST_LEAVE_LIST:
                        ApiObjResponse<NestLeaveAllModel> apiObjResponse = (ApiObjResponse) response;
                        if (apiObjResponse != null && apiObjResponse.isSuccessed() && apiObjResponse.getResult() != null) {
                            NestLeaveAllModel model = apiObjResponse.getResult();
                            model.getCount();
                            List<NestLeaveListModel> list = model.getList();
                            if (list != null && list.size() > 0) {
                                // Example: the first page's last item has id "57", so last_id
                                // becomes "57" and the next load-more sends last_id=57 and appends
                                // with addData; a refresh sends "0" and setNewData replaces the
                                // list.
                                if ("0".equals(last_id)) {
                                    adapter.setNewData(list);//如果是刷新，就直接设置新的数据集合
                                } else {
                                    adapter.loadMoreComplete();
                                    adapter.addData(list);//向已有的数据集合中添加数据
                                }
                                NestLeaveListModel nestLeaveListModel = list.get(list.size() - 1);
                                // If the last item has no id, last_id keeps its previous value and
                                // the next load-more sends the same cursor again.
                                if (nestLeaveListModel != null && !StringUtils.isEmpty(nestLeaveListModel.getId())) {
                                    last_id = nestLeaveListModel.getId();
                                }
                                tvNo.setVisibility(View.GONE);
                                rvList.setVisibility(View.VISIBLE);
                            } else {
                                // An empty page swaps the list for tvNo only when it was the first
                                // page; for later pages the loaded items stay and loadMoreEnd
                                // stops further requests.
                                if ("0".equals(last_id)) {//第一页就没有数据时显示空数据状态
                                    rvList.setVisibility(View.GONE);
                                    tvNo.setVisibility(View.VISIBLE);
                                }
                                adapter.loadMoreEnd();
                            }

                        } else {
                            // A failed or empty reply is handled like an empty page, then shows
                            // the server message, or the retry text with the request id if the
                            // reply is null.
                            if ("0".equals(last_id)) {//第一页就没有数据时显示空数据状态
                                rvList.setVisibility(View.GONE);
                                tvNo.setVisibility(View.VISIBLE);
                            }
                            adapter.loadMoreEnd();
                            if (apiObjResponse != null) {
                                showToast(apiObjResponse.getMsg());
                            } else {
                                showToast(getString(R.string.user_page_error_net_again) + requestId);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestId, int responseCode, Exception e) {
                // Only page loads set the adapter's load-more state to failed; a failed delete
                // just shows the toast.
                if (requestId == NUM_NEST_LEAVE_LIST) {
                    adapter.loadMoreFail();
                }
                showToast(getString(R.string.user_page_error_net_again) + requestId);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the result the edit screen sets after a successful post, so the list is reloaded
        // from page one.
        if (requestCode == leaveEditResult && resultCode == 200) {
            last_id = "0";
            getList();
        }
    }

    /**
     * Sends user_id, ukey and the current last_id under NUM_NEST_LEAVE_LIST; callers choose first
     * page or next page by setting last_id before calling.
     */
    private void getList() {
        HashMap params = getBaseParams();
        params.put("user_id", getUser_2().getUser_id());
        params.put("ukey", ukey);
        params.put("last_id", last_id);
        startHttp("POST", InterfaceAddress.URL_NEST_LEAVE_LIST, params, NUM_NEST_LEAVE_LIST);
    }
}
