/*
 * Discovery tab with two lists, a two-column rank grid and a vertical active list, both filled
 * from one server reply and reloaded by pull-to-refresh. initView inflates the layout, binds the
 * views, sets up the refresh header and sends the first request; pulling down sends the same
 * request again. onParseCallback turns the reply into ApiObjResponse of FindModel, and
 * onSuccessCallback splits it into the rank and active adapters and ends the refresh spinner on
 * success, on failure and on an exception. onCreateView binds the views again on the view it
 * returns, and onDestroyView unbinds them.
 */
package com.lorrotro.sweetchat.ui.fragment.tab_wowo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.tab_find.FindActiveModel;
import com.lorrotro.sweetchat.model.tab_find.FindModel;
import com.lorrotro.sweetchat.model.tab_find.FindRankModel;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.adapter.tab_find.FindActiveAdapter;
import com.lorrotro.sweetchat.ui.adapter.tab_find.FindRankAdapter;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.lorrotro.sweetchat.widget.MyLinearLayoutManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class HTabFindFragment extends BaseFragment {

    /**
     * Request code shared by GetData, the parse switch and the success switch.
     */
    private static final int URL_GET_FIND_REQUEST = 100001;
    @Bind(R.id.rv_find_rank)
    RecyclerView rvFindRank;
    @Bind(R.id.rv_find_active)
    RecyclerView rvFindActive;
    @Bind(R.id.srlRefreshLayout)
    SmartRefreshLayout srlRefreshLayout;

    FindRankAdapter findRankAdapter;
    FindActiveAdapter findActiveAdapter;
    /**
     * Rank and active lists stay null until the first successful reply; each is replaced by the
     * list from that reply.
     */
    List<FindRankModel> findRankModels;
    List<FindActiveModel> findActiveModels;
    FindModel findModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view; binding here attaches the fields to the view that is
        // actually returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the view references, so the fields must not be used after the view is
        // destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_find, null);
        ButterKnife.bind(this,mRootView);


        initPullRefreshLayout();
        // Requests data as soon as the view is inflated, without waiting for a pull-down.
        GetData();
    }

    @Override
    public void initAdapter() {
        // The adapter starts with whatever findRankModels holds now; setNewData later swaps in the
        // list from the server.
        findRankAdapter = new FindRankAdapter(mContext,findRankModels);
        // Two columns, so rank items are laid out in pairs per row.
        GridLayoutManager manager = new GridLayoutManager(mContext,2);
        rvFindRank.addItemDecoration(new SpaceItemDecoration(0,0,0,0));
        rvFindRank.setLayoutManager(manager);
        rvFindRank.setAdapter(findRankAdapter);
        findActiveAdapter = new FindActiveAdapter(mContext,findActiveModels);
        MyLinearLayoutManager manager2 = new MyLinearLayoutManager(mContext);
        // SizeUtils converts 12 dp to pixels for the last SpaceItemDecoration argument; the other
        // three are zero.
        rvFindActive.addItemDecoration(new SpaceItemDecoration(0,0,0, SizeUtils.dp2px(12)));
        rvFindActive.setLayoutManager(manager2);
        rvFindActive.setAdapter(findActiveAdapter);
    }

    private void initPullRefreshLayout() {

        srlRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        // Keeps the content still while the pull-down header shows, instead of moving it down with
        // the header.
        srlRefreshLayout.setEnableHeaderTranslationContent(false);
        //下拉刷新
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down sends the same request as the first load; the spinner is ended in
                // mCallback.
                GetData();
            }
        });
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
                    case URL_GET_FIND_REQUEST:
                        return JSON.parseObject(response,
                                new TypeReference<ApiObjResponse<FindModel>>() {
                                });
                    default:
                        break;
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                switch (requestCode) {
                    case URL_GET_FIND_REQUEST:
                        try {
                            ApiObjResponse findResponse = (ApiObjResponse) response;
                            // Both lists come from the same response. The pull-to-refresh spinner
                            // is finished once the response has been handled.
                            if (findResponse != null && findResponse.isSuccessed()) {
                                findModel = (FindModel) findResponse.getResult();
                                findRankModels = findModel.getRank_list();
                                findActiveModels = findModel.getActive_list();
                                // Both adapters are given new data from this single reply, so the
                                // grid and the list update together.
                                findRankAdapter.setNewData(findRankModels);
                                findActiveAdapter.setNewData(findActiveModels);
                                srlRefreshLayout.finishRefresh();
                            } else {
                                srlRefreshLayout.finishRefresh();
                                showToast(findResponse.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The spinner is ended here as well, so a failed parse or a missing
                            // result does not leave it spinning.
                            srlRefreshLayout.finishRefresh();
                        }
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorType, Exception event) {
                // Transport failure ends both the loading dialog and the spinner before showing
                // the network-error text.
                closeLoadingDialog();
                srlRefreshLayout.finishRefresh();
                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_214be4847ecb61631f5b56cb81808caa));
            }


        };

    }

    @Override
    public void initValue() {

    }

    /**
     * Sends the user's wowo_id from the base class's mUser; the reply is handled asynchronously by
     * mCallback.
     */
    private void GetData() {
        HashMap params = getBaseParams();
        params.put("wowo_id", mUser.getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_FIND, params, URL_GET_FIND_REQUEST);
    }

}
