/*
 * Shows a list of love wall entries loaded by one POST request; pulling to refresh repeats the
 * same request. initView inflates and binds the layout, registers for events, sizes the status bar
 * placeholder, creates an empty list, sends the first request and sets up the refresh header. The
 * shared mCallback routes replies by request code: JSON is parsed into an ApiListResponse, and on
 * success a non-empty result replaces the list in the adapter. Each reply path ends the refresh
 * spinner. A chat room close event finishes the screen, and onDestroy undoes the event
 * registration.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import com.lorrotro.sweetchat.event.chatroom.ChatRoomIsCloseEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.LoveWallModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.LoveWallAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HLoveWallActivity extends BaseActivity {
    RelativeLayout rlBack;
    RelativeLayout rlHelp;
    RecyclerView rvList;
    SmartRefreshLayout srlRefreshLayout;
    View vTop;
    View vBg;

    /**
     * Tags the list request so the shared parse and success callbacks can tell its reply apart;
     * both switch on this value.
     */
    private static final int GET_LIST_DATA_REQUEST_CODE = 30001;


    LoveWallAdapter mAdapter;

    /**
     * Starts empty. It is replaced by reference with the server's result only when that result has
     * at least one entry.
     */
    List<LoveWallModel> list;

    @Override
    public void initParam() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_love_wall);
        // Must run before setStatusBarImage and initPullRefreshLayout, because both read view
        // fields that this call fills in.
        ButterKnife.bind(this);
        // Paired with EventUtil.unregister in onDestroy, so this subscriber stops receiving events
        // once the screen is gone.
        EventUtil.register(this);
        setStatusBarImage(vBg,vTop);
        list = new ArrayList<>();
        // The first load. The refresh listener calls the same method, so a refresh sends an
        // identical request.
        GetListData();
        initPullRefreshLayout();
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { finish(); }
        });

        rlHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, HToWebActivity.class);
                // The help page is opened in HToWebActivity with the URL_LOVE_WALL_H5 address, and
                // "need_title" set to false.
                intent.putExtra("url", InterfaceAddress.URL_LOVE_WALL_H5);
                intent.putExtra("need_title", false);
                launchActivity(intent);
            }
        });
    }

    @Override
    public void initAdapter() {
        mAdapter = new LoveWallAdapter(mContext, list);

        LinearLayoutManager  mLinearLayoutManager = new LinearLayoutManager(mContext);
        // The only non-zero spacing is 14dp, converted to pixels by SizeUtils for the current
        // screen density.
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(14)));

        rvList.setLayoutManager(mLinearLayoutManager);
        rvList.setAdapter(mAdapter);
    }

    private void GetListData() {
        // Sends only the common parameters from getBaseParams; no paging or other fields are
        // added.
        HashMap<String, String> params = getBaseParams();
        startHttp("POST", InterfaceAddress.URL_LOVE_WALL, params,GET_LIST_DATA_REQUEST_CODE);
    }

    private void initPullRefreshLayout() {
        srlRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        // With translation off, the MaterialHeader is drawn over the list while refreshing instead
        // of pushing the list down.
        srlRefreshLayout.setEnableHeaderTranslationContent(false);
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                GetListData();
            }
        });
    }
    /**
     * 网络请求的解析与结果回调
     */
    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {

            @Override
            public Object onParseCallback(int requestCode, String json) throws IOException {

                switch (requestCode){
                    case GET_LIST_DATA_REQUEST_CODE:{
                        // The anonymous TypeReference subclass keeps the generic argument, so
                        // fastjson builds ApiListResponse<LoveWallModel> rather than an untyped
                        // object. Any other request code falls through to return null.
                        return JSON.parseObject(json, new TypeReference<ApiListResponse<LoveWallModel>>() {});

                    }
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object bean) {



                switch (requestCode){
                    case GET_LIST_DATA_REQUEST_CODE:{
                        // An unchecked cast that holds only because onParseCallback returns this
                        // type for this request code.
                        ApiListResponse<LoveWallModel> responseInfo = (ApiListResponse<LoveWallModel>) bean;
                        if(responseInfo!=null&&responseInfo.isSuccessed()){

                            // An empty result leaves the current list and adapter untouched. So a
                            // refresh that returns zero entries keeps showing the previous
                            // entries.
                            if(responseInfo.getResult().size()>0){
                                list = responseInfo.getResult();
                                mAdapter.setNewData(list);
                            }
                            // The null check guards against the view field having been cleared by
                            // the binder's unbind before the reply arrives.
                            if (srlRefreshLayout != null) { srlRefreshLayout.finishRefresh(); }


                        }else{
                            // The server message is shown only when a response object exists. A
                            // null response just ends the refresh without a toast.
                            if(responseInfo!=null){ showToast(responseInfo.getMsg()); }
                            if (srlRefreshLayout != null) { srlRefreshLayout.finishRefresh(); }

                        }
                        break;
                    }
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int code, Exception e) {

                // The request code is appended to the error text, so a failed list load shows the
                // network error string followed by 30001.
                showToast(mContext.getStrRes(R.string.user_page_error_net)+requestCode);
                if (srlRefreshLayout != null) { srlRefreshLayout.finishRefresh();}
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChatRoomIsCloseEvent(ChatRoomIsCloseEvent event){
        LogUtil.e("test","SearchActivity接收到关闭事件");
        finish();
    }
    /**
     * Gives vPic full width and a height equal to the status bar height, building new LayoutParams
     * of the parent's type. Only LinearLayout and RelativeLayout parents are handled; for any
     * other parent the view keeps its layout size and only a log entry is written.
     */
    public void setStatusBarImage(View vPic, View vTitleBarPlace){
        if(vPic.getLayoutParams() instanceof LinearLayout.LayoutParams){
            vPic.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(mContext)));

        }else if(vPic.getLayoutParams() instanceof RelativeLayout.LayoutParams){
            vPic.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(mContext)));
        }else{
            LogUtil.e("test_title","沉浸式错误：非线性布局与相对布局！！！");
        }

        vPic.setBackgroundResource(R.color.transparent);
        // fitsSystemWindows(false) lets content draw beneath the status bar, and vTitleBarPlace is
        // handed to ImmersionBar as the status bar view.
        ImmersionBar.with(mContext).fitsSystemWindows(false).statusBarView(vTitleBarPlace).init();
    }
}
