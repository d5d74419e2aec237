/*
 * Shows a paged list of UserModel entries fetched from the visit-list endpoint for the wowo_id
 * carried by the launching intent. Three request ids share the one endpoint and the one parser.
 * The first load and pull-to-refresh both ask for page 1 and replace the adapter data, while
 * load-more asks for pagenum + 1 and appends. Responses are routed by request id in mCallback.
 * pagenum moves forward only after an appended page actually contains items, and a successful
 * refresh resets it to 1.
 */
package com.lorrotro.sweetchat.ui.activity.mine;

import android.content.Intent;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.chatroom.ActivityOnResumeEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.tab_mine.NewVisitListAdapter;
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

public class HVistListActivity extends BaseActivity {


    /**
     * Request ids passed to startHttp and handed back to the callback, which uses them to tell the
     * first load, an appended page and a refresh apart; they must stay distinct from each other.
     */
    private static final int URL_GET_VISIT_LIST_REQUEST = 100003;
    private static final int URL_GET_VISIT_LIST_ADD_REQUEST = 100004;
    private static final int URL_GET_VISIT_LIST_REFRESH_REQUEST = 100005;

    /**
     * Read from the launching intent and put into every request as wowo_id; it stays null when
     * there is no intent or no such extra.
     */
    private String wowo_id;

    /**
     * Last page merged into the list. Load-more asks for pagenum + 1, and the success handler
     * increments pagenum only when that page brought items, so a failed page is asked for again
     * with the same number. Example: after page 1, load-more requests 2, and a non-empty answer
     * makes pagenum 2.
     */
    int pagenum=1;

    ImageView btnBack;
    RelativeLayout rlTop;
    SmartRefreshLayout srlRefreshLayout;
    RecyclerView rvList;
    LinearLayout llNoData;
    View vTop;
    View vBg;
    RelativeLayout rlBack;

    NewVisitListAdapter blackListAdapter;
    /**
     * Holds the result of the most recent response, not the accumulated list; after a load-more it
     * is just the appended page.
     */
    List<UserModel> list;

    @Override
    public void initParam() {
        Intent intent = getIntent();
        if (intent != null) {
            wowo_id = intent.getStringExtra("wowo_id");
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_visit);
        // Fills the view fields through the generated binder; this must happen before btnBack,
        // rvList or the other bound views are used.
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);
        // Starts the page-1 request as soon as the layout is in place; its answer replaces the
        // adapter data under URL_GET_VISIT_LIST_REQUEST.
        GetVisitList();
    }

    @Override
    public void initListener() {

        // Both the back icon and its container close the screen, so either touch target works.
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

    @Override
    public void initAdapter() {
        // list is whatever the field holds at this point; the adapter's data is replaced by
        // setNewData when the first response arrives.
        blackListAdapter = new NewVisitListAdapter(mContext,list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(0f)));
        rvList.setLayoutManager(linearLayoutManager);
        // Registering with rvList lets the adapter fire this callback when the list reaches its
        // end; the request uses pagenum + 1 without changing pagenum itself.
        blackListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                GetVisitListADD(pagenum+1);
            }
        }, rvList);
        rvList.setAdapter(blackListAdapter);
        blackListAdapter.setLoadMoreView(new MyLoadMoreView());

        srlRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        // With content translation off, the material header draws over the list instead of pushing
        // it down while refreshing.
        srlRefreshLayout.setEnableHeaderTranslationContent(false);
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull always reloads page 1; the success branch resets pagenum and ends the
                // refresh animation.
                GetVisitListRefresh();
            }
        });

    }


    @Override
    public void initValue() {

    }

    @Override
    public void initNetCallback() {

        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestId, String result) throws IOException {
                switch (requestId) {
                    case URL_GET_VISIT_LIST_REQUEST:
                    case URL_GET_VISIT_LIST_ADD_REQUEST:
                    case URL_GET_VISIT_LIST_REFRESH_REQUEST:

                        // All three ids return the same list shape, so one parse into
                        // ApiListResponse of UserModel serves them; any other id yields null.
                        return JSON.parseObject(result, new TypeReference<ApiListResponse<UserModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestId, Object object) {
                switch (requestId) {
                    case URL_GET_VISIT_LIST_REQUEST:
                        ApiListResponse<UserModel> getBlackListResponse = (ApiListResponse<UserModel>) object;
                        // On success the empty placeholder is shown when the result is null or has
                        // no items, and the adapter takes the new list as its whole content. A
                        // failed response shows the load-failed text followed by the server
                        // message; a null response shows nothing.
                        if (getBlackListResponse != null && getBlackListResponse.isSuccessed()) {
                            list = getBlackListResponse.getResult();
                            if(list!=null&&list.size()>0){
                                llNoData.setVisibility(View.GONE);
                            }else{
                                llNoData.setVisibility(View.VISIBLE);
                            }
                            blackListAdapter.setNewData(list);
                        } else {
                           if(getBlackListResponse!=null){
                            showToast(getStrRes(R.string.jiazaishibai)+getBlackListResponse.getMsg());
                           }
                        }
                        break;
                    case URL_GET_VISIT_LIST_ADD_REQUEST:
                        ApiListResponse<UserModel> getADDBlackListResponse = (ApiListResponse<UserModel>) object;
                        if (getADDBlackListResponse != null && getADDBlackListResponse.isSuccessed()) {
                            list = getADDBlackListResponse.getResult();
                            // A non-empty page is appended and the footer is reset for the next
                            // load; an empty or null page marks the end, so the footer stops
                            // asking for more and pagenum stays as it was.
                            if (list != null && list.size() > 0) {
                                blackListAdapter.addData(list);
                                blackListAdapter.loadMoreComplete();
                                pagenum++;
                            } else {
                                blackListAdapter.loadMoreEnd();
                            }
                        }else {
                            if(getADDBlackListResponse!=null){
                                showToast(getStrRes(R.string.jiazaishibai)+getADDBlackListResponse.getMsg());
                            }
                            // Marking the load as failed lets the footer offer another attempt,
                            // which requests the same page number again.
                            blackListAdapter.loadMoreFail();
                        }
                        break;
                    case URL_GET_VISIT_LIST_REFRESH_REQUEST:
                        ApiListResponse<UserModel> getREFBlackListResponse = (ApiListResponse<UserModel>) object;
                        if (getREFBlackListResponse != null && getREFBlackListResponse.isSuccessed()) {
                            list = getREFBlackListResponse.getResult();
                            if(list!=null&&list.size()>0){
                                llNoData.setVisibility(View.GONE);
                            }else{
                                llNoData.setVisibility(View.VISIBLE);
                            }
                            blackListAdapter.setNewData(list);
                            // Refresh replaced the list with page 1, so the next load-more must
                            // ask for page 2 again.
                            pagenum = 1;
                            srlRefreshLayout.finishRefresh();
                        } else {
                        if(getREFBlackListResponse!=null){
                            showToast(getStrRes(R.string.jiazaishibai)+getREFBlackListResponse.getMsg());
                        }
                        // finishRefresh(false) stops the indicator while reporting the refresh as
                        // unsuccessful.
                        srlRefreshLayout.finishRefresh(false);
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestId, int code, Exception exception) {
                // Shared by all three request ids; the loading dialog and the refresh indicator
                // are reset here, and a failed load-more page marks the footer as failed.
                closeLoadingDialog();
                if (requestId == URL_GET_VISIT_LIST_ADD_REQUEST) {
                    blackListAdapter.loadMoreFail();
                }
                srlRefreshLayout.finishRefresh();
                showToast(getStrRes(R.string.jiazaishibaiqingshao));
            }
        };
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }



    private void GetVisitList() {
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", wowo_id);
        map.put("page", "1");
        startHttp("POST", InterfaceAddress.URL_GET_VISIT_LIST, map, URL_GET_VISIT_LIST_REQUEST);
    }

    private void GetVisitListADD(int pagenum) {
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", wowo_id);
        // The page is sent as its decimal string, for example 2 becomes "2".
        map.put("page", pagenum+"");
        startHttp("POST", InterfaceAddress.URL_GET_VISIT_LIST, map, URL_GET_VISIT_LIST_ADD_REQUEST);
    }

    private void GetVisitListRefresh() {
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", wowo_id);
        map.put("page", "1");
        startHttp("POST", InterfaceAddress.URL_GET_VISIT_LIST, map, URL_GET_VISIT_LIST_REFRESH_REQUEST);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ActivityOnResumeEvent(ActivityOnResumeEvent event) {

    }
}
