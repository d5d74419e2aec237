/*
 * Shows a pull-to-refresh list of users loaded from the user-relation endpoint, with the request's
 * "status" value chosen by the fragment's "type" argument. initView inflates and binds the layout,
 * registers for events, starts the first load and sets up the refresh header. Later loads come
 * from a pull gesture or an ActivityOnResumeEvent. Every load uses one request flag, which the
 * callback uses to parse the JSON into ApiListResponse<UserModel>, replace the adapter data and
 * toggle the empty view. A failure closes the loading dialog, stops the spinner and shows a toast.
 */
package com.lorrotro.sweetchat.ui.fragment.tab_mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.chatroom.ActivityOnResumeEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.tab_mine.AttentFanListAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.lorrotro.sweetchat.widget.MyLinearLayoutManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HAttentFanFragment extends BaseFragment {


    RecyclerView rvList;
    SmartRefreshLayout srlRefreshLayout;
    LinearLayout llNoData;
    /**
     * Read from the arguments in initView; 0 sends status "0", and any other value sends "1".
     */
    int type=0;
    /**
     * Null until the first successful load, then replaced as a whole by each successful response.
     */
    List<UserModel> list;
    AttentFanListAdapter attentFanListAdapter;
    @Override
    public void initValue() {

    }


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_attent_fan, null);
        ButterKnife.bind(this, mRootView);
        EventUtil.register(this);
        // Needs the fragment to have been given arguments; a missing "type" key falls back to 0.
        type=getArguments().getInt("type",0);
        // The response comes back through mCallback under the flag
        // URL_GET_USER_ELATION_BLACK_REQUEST.
        GetUserElation_Attent_Fan();
        initPullRefreshLayout();
    }

    @Override
    public void initListener() {

    }
    private void initPullRefreshLayout() {

        srlRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        // With this off, the list stays in place while the header is pulled down.
        srlRefreshLayout.setEnableHeaderTranslationContent(false);
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull repeats the same request, and the success or failure callback ends the
                // spinner.
                GetUserElation_Attent_Fan();
            }
        });
    }
    @Override
    public void initAdapter() {
        // The adapter starts with whatever list holds at this point; later results reach it
        // through setNewData.
        attentFanListAdapter=new AttentFanListAdapter(mContext,list);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(mContext);
        // Every spacing value passed here is zero.
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(0)));
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(attentFanListAdapter);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int flag, String result) throws IOException {
                switch (flag) {
                    case URL_GET_USER_ELATION_BLACK_REQUEST:
                        // Only this flag is parsed; any other flag makes onParseCallback return
                        // null.
                        return JSON.parseObject(result,
                                new TypeReference<ApiListResponse<UserModel>>() {
                                });
                    default:
                        break;
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int flag, Object object) {
                if (flag == URL_GET_USER_ELATION_BLACK_REQUEST) {
                    try {
                        ApiListResponse<UserModel> response = (ApiListResponse<UserModel>) object;
                        // On an unsuccessful response the old list stays and a toast is shown.
                        if (response != null && response.isSuccessed()) {
                            list=response.getResult();
                            // A null or empty result shows the no-data view; for example, three
                            // users hide it.
                            if(list!=null&&list.size()>0){
                                llNoData.setVisibility(View.GONE);
                            }else {
                                llNoData.setVisibility(View.VISIBLE);
                            }
                            // The adapter gets the new result even when it is empty or null.
                            attentFanListAdapter.setNewData(list);
                        } else if (response != null) {
                            showToast(getStrRes(R.string.jiazaishibai) + response.getMsg());
                        }
                        // Stops the spinner whether or not the load succeeded.
                        srlRefreshLayout.finishRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }

            }

            @Override
            public void onFailureCallback(int flag, int errorNo, Exception e) {
                // Runs for any flag, so a failed load from a pull also stops the spinner here.
                try {
                    closeLoadingDialog();
                    srlRefreshLayout.finishRefresh();
                    showToast(getStrRes(R.string.jiazaishibaiqingshao));
                } catch (Exception e1) {
                    e1.printStackTrace();

                }
            }
        };
    }

    /**
     * Shared by the first load, pull refreshes and resume events, so all their responses are
     * handled the same way.
     */
    private final static int URL_GET_USER_ELATION_BLACK_REQUEST = 100003;
    private void GetUserElation_Attent_Fan() {
        try {
            HashMap params = getBaseParams();
            // Depends on the current user held by mContext; any exception while the parameters are
            // built is printed, and no request starts.
            params.put("wowo_id", mContext.getUser_2().getWowo_id());
            // For example, type 0 sends status "0", and type 2 sends status "1".
            if(type==0){
                params.put("status", "0");
            }else {
                params.put("status", "1");
            }
            startHttp("POST", InterfaceAddress.URL_GET_USER_ELATION, params, URL_GET_USER_ELATION_BLACK_REQUEST);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
    /**
     * 刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ActivityOnResumeEvent(ActivityOnResumeEvent event) {
        // Reloads the list each time an ActivityOnResumeEvent is posted, on the main thread.
        GetUserElation_Attent_Fan();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, then stops event delivery, matching the register call in
        // initView.
        ButterKnife.unbind(this);
        EventUtil.unregister(this);
    }



}
