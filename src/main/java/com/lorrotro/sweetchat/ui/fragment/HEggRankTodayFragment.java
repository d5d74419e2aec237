/*
 * Shows one of the two egg-ranking lists carried by a single reply. The "mPosition" argument
 * chooses which one: 1 selects the yesterday list and any other value selects the today list.
 * initValue and pull-to-refresh send the same POST to URL_EGG_RANK with the current user's id. The
 * reply is parsed into an ApiObjResponse<EggRankModel>, and onSuccessCallback replaces the whole
 * adapter data with the chosen list. There is no paging; every reply shows a full list.
 */
package com.lorrotro.sweetchat.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.EggModel;
import com.lorrotro.sweetchat.model.EggRankModel;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.adapter.EggRankTodayAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class HEggRankTodayFragment extends BaseFragment {

    /**
     * Request code matched in the parse and success callbacks to recognise the ranking reply.
     */
    private static final int INT_EGG_RANK = 600020;

    @Bind(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @Bind(R.id.rv_rank_list)
    RecyclerView rvRankList;

    private EggRankTodayAdapter mAdapter;
    /**
     * Selects which list of the reply is shown; stays 0, meaning the today list, when no argument
     * bundle is supplied.
     */
    private int mPosition;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_egg_rank_today,container,false);
        ButterKnife.bind(this,mRootView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPosition = bundle.getInt("mPosition",0);
        }
    }

    @Override
    public void initAdapter() {
        mAdapter = new EggRankTodayAdapter(mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvRankList.setLayoutManager(layoutManager);
        rvRankList.setHasFixedSize(true);
        // Attached with a plain setAdapter and no load-more listener, since the whole list arrives
        // in one reply.
        rvRankList.setAdapter(mAdapter);
        srlRefresh.setRefreshHeader(new MaterialHeader(mContext));
        srlRefresh.setEnableHeaderTranslationContent(false);
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Builds the same parameters as initValue, so a refresh re-fetches exactly what
                // the first load fetched.
                HashMap<String, String> map = getBaseParams();
                map.put("user_id", getUser().getUser_id());
                startHttp("POST", InterfaceAddress.URL_EGG_RANK, map, INT_EGG_RANK);
                // Closes the header immediately instead of waiting for the reply; the list is
                // replaced whenever the reply arrives.
                srlRefresh.finishRefresh(true);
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
            public Object onParseCallback(int requestCode, String compressStr) throws IOException {
                if (requestCode == INT_EGG_RANK){
                    return JSON.parseObject(compressStr,new TypeReference<ApiObjResponse<EggRankModel>>(){});
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                if (requestCode == INT_EGG_RANK){
                    ApiObjResponse<EggRankModel> model = (ApiObjResponse<EggRankModel>) result;
                    if (model != null) {
                        // Both a success flag and a non-null result are required before a list is
                        // read; otherwise the server's message is shown.
                        if (model.isSuccessed() && model.getResult() != null) {
                            EggRankModel rankModel = model.getResult();
                            List<EggModel> list;
                            // Value 1 picks the yesterday list; 0 or any other position falls to
                            // the today list.
                            if (1 == mPosition){
                                list = rankModel.getYesterday();
                                mAdapter.setNewData(list);
                            }else {
                                list = rankModel.getToday();
                                mAdapter.setNewData(list);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showToast(model.getMsg());
                        }
                    } else {
                        showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
                    }
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int code, Exception e) {
                // Runs for any request code. It closes the loading dialog and shows the error
                // string with the request code appended.
                closeLoadingDialog();
                showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
            }
        };
    }

    @Override
    public void initValue() {
        // First load; the user id comes from getUser, which must already hold a logged-in user.
        HashMap<String, String> map = getBaseParams();
        map.put("user_id", getUser().getUser_id());
        startHttp("POST", InterfaceAddress.URL_EGG_RANK, map, INT_EGG_RANK);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
