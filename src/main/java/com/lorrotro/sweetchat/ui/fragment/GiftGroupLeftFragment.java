/*
 * Shows another user's gift groups in a two-column grid with pull-to-refresh. The target user's id
 * comes from the "wo_id" argument. initValue and each pull send one POST that carries the current
 * user's id and the target id. A success replaces the adapter's data and posts a GiftGroupTopEvent
 * with the totals, icon and nickname. Every response, good or bad, closes the loading dialog and
 * ends the refresh. The fragment registers on the event bus in initView and unregisters in
 * onDestroy.
 */
package com.lorrotro.sweetchat.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.GiftGroupTopEvent;
import com.lorrotro.sweetchat.event.PlaceholderEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.GiftGroupAllModel;
import com.lorrotro.sweetchat.model.GiftGroupModel;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.adapter.GifltGroupLeftAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftGroupLeftFragment extends BaseFragment {
    private GifltGroupLeftAdapter mAdapter;

    /**
     * Routes this request's parse and result callbacks to the branches below; it must not clash
     * with another request code in the same fragment.
     */
    private static final int GET_LIST_DATA_REQUEST_CODE = 700304;
    @Bind(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;
    @Bind(R.id.rv_list)
    RecyclerView rvList;

    private String wowo_id;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_gift_group_left, null);
        ButterKnife.bind(this, mRootView);
        // The registration is possible because the class has a @Subscribe method,
        // placeholderEvent.
        EventUtil.register(this);
        initPullRefreshLayout();
        // wowo_id stays null when there are no arguments, and null is then passed to the adapter
        // and sent as to_wowo_id.
        if(getArguments()!=null){
            wowo_id = getArguments().getString("wo_id");
        }
    }


    @Override
    public void initValue() {
        GetListData();
    }

    @Override
    public void initAdapter() {
        mAdapter = new GifltGroupLeftAdapter(mContext);
        mAdapter.setWowo_id(wowo_id);
        // The second argument gives two columns, so items fill rows two at a time.
        GridLayoutManager manager = new GridLayoutManager(mContext,2);
        rvList.setLayoutManager(manager);
        rvList.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String response) throws IOException {
                switch (requestCode) {
                    case GET_LIST_DATA_REQUEST_CODE:
                        // Parses the body into ApiObjResponse<GiftGroupAllModel>, and
                        // onSuccessCallback casts it back to that type.
                        return JSON.parseObject(response, new TypeReference<ApiObjResponse<GiftGroupAllModel>>() {
                        });
                }
                // Any other request code parses to null, and onSuccessCallback has no branch for
                // such codes.
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                closeLoadingDialog();

                switch (requestCode) {
                    case GET_LIST_DATA_REQUEST_CODE:
                        ApiObjResponse apiObjResponse = (ApiObjResponse) response;
                        // Three outcomes: a successful response fills the list, a failed one shows
                        // the server's message, and a missing one shows the network-failure
                        // string.
                        if (apiObjResponse != null && apiObjResponse.isSuccessed()) {
                            GiftGroupAllModel giftGroupAllModel = (GiftGroupAllModel) apiObjResponse.getResult();
                            List<GiftGroupModel> g_list = giftGroupAllModel.getSuit_list();
                            // The event carries the totals, icon and nickname from the same
                            // response, so other subscribers get them at the same time as the list
                            // is filled.
                            EventUtil.post(new GiftGroupTopEvent(giftGroupAllModel.getGift_all_count(),giftGroupAllModel.getGet_gift_all_count(),giftGroupAllModel.getIcon_url(),giftGroupAllModel.getNickname()));
                            // setNewData replaces the whole list, so a pull-to-refresh shows only
                            // the latest result and does not add to the old one.
                            mAdapter.setNewData(g_list);
                        } else if (apiObjResponse != null) {
                            showToast(apiObjResponse.getMsg());
                        } else {
                            showToast(mContext.getStrRes(R.string.wangluolianjieshibai_1f2c959e095f1972f7b4a5f1474d4977));
                        }
                        // Called on all three paths, so the refresh spinner always stops.
                        endRefreshLayout();
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int httpCode, Exception e) {
                closeLoadingDialog();
                endRefreshLayout();
                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_1f2c959e095f1972f7b4a5f1474d4977));
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both are undone here, so a late event or response finds null views rather than a
        // destroyed layout.
        ButterKnife.unbind(this);
        EventUtil.unregister(this);
    }


    private void initPullRefreshLayout() {
        srlRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        // The header is drawn over the list while refreshing, without pushing the content down.
        srlRefreshLayout.setEnableHeaderTranslationContent(false);

        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                GetListData();
            }
        });

    }

    private void endRefreshLayout() {
        try {
            // The check guards against a response that arrives after ButterKnife.unbind has set
            // the field to null.
            if (srlRefreshLayout != null) {
                srlRefreshLayout.finishRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void GetListData() {
        HashMap<String, String> mParams = getBaseParams();
        // Sends the current user's id as wowo_id and the fragment's target id as to_wowo_id; both
        // this initial load and a pull send the same request.
        mParams.put("wowo_id", mContext.getUser_2().getWowo_id());
        mParams.put("to_wowo_id", wowo_id);
        startHttp("POST", InterfaceAddress.URL_GIFT_GROUP_LIST, mParams, GET_LIST_DATA_REQUEST_CODE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void placeholderEvent(PlaceholderEvent placeholderEvent){

    }
}
