/*
 * Shows a pull-to-refresh list of users fetched from the URL_NEST_LIKE_LIST endpoint for the user
 * key passed in the intent. initView sets the layout and binds the view fields, initAdapter wires
 * the list and refresh header to them, and initValue sends the first page request. All three
 * request methods post to the same endpoint under different request codes. The shared callback
 * parses each response into an ApiListResponse of UserModel, and the code decides whether rows are
 * replaced, appended or a refresh is closed.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.chatroom.ActivityOnResumeEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.tab_mine.VisitListAdapter;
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

public class HNestPraiseActivity extends BaseActivity {
    ImageView btnBack;
    RelativeLayout rlTop;
    SmartRefreshLayout srlRefreshLayout;
    RecyclerView rvList;
    LinearLayout llNoData;
    View vTop;
    View vBg;

    /**
     * Created in initAdapter with whatever list holds at that moment, then fed only through
     * setNewData and addData.
     */
    VisitListAdapter blackListAdapter;
    /**
     * Holds the result of the last successful response only, because each branch reassigns it, so
     * after an append it holds just that page and not every row shown.
     */
    List<UserModel> list;
    private String ukey;
    /**
     * Page counter for appending: it is left at 1 by the first load, set back to 1 by a refresh,
     * and rises by one after each appended page that has rows, e.g. 1 becomes 2.
     */
    int pagenum = 1;

    @Override
    public void initParam() {
        // ukey stays null when there is no intent or no "ukey" extra, and is then put into every
        // request as null.
        Intent intent = getIntent();
        if (intent != null) {
            ukey = intent.getStringExtra("ukey");
        }

    }

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, and setStatusBarColor reads vBg and
        // vTop, so it has to follow the bind that fills them.
        setContentView(R.layout.activity_nest_praise);
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);
    }

    @Override
    public void initListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goPoint("own_cp_xin_back");
                finish();
            }
        });
    }

    @Override
    public void initAdapter() {
        blackListAdapter = new VisitListAdapter(mContext, list);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvList.setLayoutManager(manager);
        blackListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        }, rvList);
        blackListAdapter.setLoadMoreView(new MyLoadMoreView());
        rvList.setAdapter(blackListAdapter);

        srlRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        // Keeps the list in place while the Material header is pulled, instead of sliding the
        // content down with it.
        srlRefreshLayout.setEnableHeaderTranslationContent(false);
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull requests page 1 under the refresh code, so the success branch replaces
                // the rows and closes the header.
                GetVisitListRefresh();
            }
        });
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String resultData) throws IOException {

                // All three codes parse to the same ApiListResponse of UserModel; any other code
                // yields null here and has no branch in onSuccessCallback either.
                switch (requestCode) {
                    case URL_GET_VISIT_LIST_REQUEST:
                        return JSON.parseObject(resultData, new TypeReference<ApiListResponse<UserModel>>() {
                        });
                    case URL_GET_VISIT_LIST_ADD_REQUEST:
                        return JSON.parseObject(resultData, new TypeReference<ApiListResponse<UserModel>>() {
                        });
                    case URL_GET_VISIT_LIST_REFRESH_REQUEST:
                        return JSON.parseObject(resultData, new TypeReference<ApiListResponse<UserModel>>() {
                        });
                }

                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object obj) {
                ApiListResponse objects;
                switch (requestCode) {
                    // First load: replaces the rows, shows llNoData when the result is empty or
                    // null, and calls loadMoreEnd so the adapter offers no further pages. A failed
                    // response only toasts the server message, and a null object shows nothing.
                    case URL_GET_VISIT_LIST_REQUEST:
                        objects = (ApiListResponse) obj;
                        if (objects != null && objects.isSuccessed()) {
                            list = objects.getResult();

                            if (list != null && list.size() > 0) {
                                llNoData.setVisibility(View.GONE);
                            } else {
                                llNoData.setVisibility(View.VISIBLE);
                            }
                            blackListAdapter.setNewData(list);
                            blackListAdapter.loadMoreEnd();

                        } else {
                            if (objects != null)
                                showToast(getStrRes(R.string.jiazaishibai) + objects.getMsg());
                        }
                        break;
                    // Append: rows are added and pagenum moves up only when the page has rows; an
                    // empty page ends loading more, and a failed response marks the load-more as
                    // failed.
                    case URL_GET_VISIT_LIST_ADD_REQUEST:
                        objects = (ApiListResponse) obj;
                        if (objects != null && objects.isSuccessed()) {
                            list = objects.getResult();

                            if (list != null && list.size() > 0) {
                                blackListAdapter.addData(list);
                                blackListAdapter.loadMoreComplete();
                                pagenum++;
                            } else {
                                blackListAdapter.loadMoreEnd();
                            }
                        } else {
                            if (objects != null)
                                showToast(getStrRes(R.string.jiazaishibai) + objects.getMsg());
                            blackListAdapter.loadMoreFail();
                        }
                        break;

                    // Refresh: same as the first load, plus pagenum is reset to 1 and the header
                    // is closed, with finishRefresh(false) marking a failed refresh.
                    case URL_GET_VISIT_LIST_REFRESH_REQUEST:
                        objects = (ApiListResponse) obj;
                        if (objects != null && objects.isSuccessed()) {
                            list = objects.getResult();

                            if (list != null && list.size() > 0) {
                                llNoData.setVisibility(View.GONE);
                            } else {
                                llNoData.setVisibility(View.VISIBLE);
                            }
                            blackListAdapter.setNewData(list);
                            blackListAdapter.loadMoreEnd();
                            pagenum = 1;
                            srlRefreshLayout.finishRefresh();
                        } else {
                            if (objects != null)
                                showToast(getStrRes(R.string.jiazaishibai) + objects.getMsg());
                            srlRefreshLayout.finishRefresh(false);
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int responseCode, Exception exception) {
                // Runs the same way for every request code, so it closes the dialog and the
                // refresh header even when no refresh is running, then shows a generic message.
                closeLoadingDialog();
                srlRefreshLayout.finishRefresh();
                showToast(getStrRes(R.string.jiazaishibaiqingshao));
            }
        };
    }


    @Override
    public void initValue() {
        GetVisitList();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    //请求获取获赞用户数据
    private static final int URL_GET_VISIT_LIST_REQUEST = 100003;

    /**
     * Adds ukey and page 1 to the shared base params and posts them; the request code routes the
     * response to the first-load branches.
     */
    private void GetVisitList() {
        HashMap paramMap = getBaseParams();
        paramMap.put("ukey", ukey);
        paramMap.put("page", "1");
        startHttp("POST", InterfaceAddress.URL_NEST_LIKE_LIST, paramMap, URL_GET_VISIT_LIST_REQUEST);
    }

    //请求添加获赞用户数据
    private static final int URL_GET_VISIT_LIST_ADD_REQUEST = 100004;

    /**
     * Same request as GetVisitList but with the given page turned into a string, e.g. 3 becomes
     * "3", sent under the append code.
     */
    private void GetVisitListADD(int pagenum) {
        HashMap paramMap = getBaseParams();
        paramMap.put("ukey", ukey);
        paramMap.put("page", pagenum + "");
        startHttp("POST", InterfaceAddress.URL_NEST_LIKE_LIST, paramMap, URL_GET_VISIT_LIST_ADD_REQUEST);
    }

    //请求刷新获赞用户数据
    private static final int URL_GET_VISIT_LIST_REFRESH_REQUEST = 100005;

    /**
     * Parameters match GetVisitList; only the request code differs, which routes the response to
     * the refresh branch.
     */
    private void GetVisitListRefresh() {
        HashMap paramMap = getBaseParams();

        paramMap.put("ukey", ukey);
        paramMap.put("page", "1");

        startHttp("POST", InterfaceAddress.URL_NEST_LIKE_LIST, paramMap, URL_GET_VISIT_LIST_REFRESH_REQUEST);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ActivityOnResumeEvent(final ActivityOnResumeEvent event) {
    }
}
