/*
 * Shows one ranking list in a RecyclerView, with a text shown instead when there are no entries.
 * initView reads the position, ranktype and roomid arguments, which configure both the adapter and
 * the request. initAdapter therefore relies on rvList being bound and those arguments being read
 * first. initValue sends one POST, and the callback built in initNetCallback parses the reply by
 * request code and hands the entries to the adapter.
 */
package com.lorrotro.sweetchat.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.RankAllModel;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.adapter.PopularItemAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 排行榜
 */
public class PopularItemFragment extends BaseFragment {


    /**
     * Ranking kind, sent as rank_index and passed to the adapter; it stays 0 when there are no
     * arguments.
     */
    private int ranktype=0;

    /**
     * Request code that ties the rank POST to its parse branch and its success branch in the
     * callback.
     */
    private static final int URL_GET_RANK_REQUEST = 20009;
    RecyclerView rvList;
    private PopularItemAdapter mAdapter;
    TextView tvNo;
    /**
     * Date slot index taken from the position argument and sent as date_index.
     */
    private int mPosition =0;
    /**
     * Room id sent as room_id. It starts empty, but when arguments exist it takes the value of
     * getString, which is null if the key is absent.
     */
    private String roomid="";

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_popular_item, null);
        // Binding fills rvList and tvNo, which initAdapter and the success callback both use.
        ButterKnife.bind(this, mRootView);

        Bundle bundle=getArguments();
        // Without arguments the defaults stay: ranktype 0, position 0 and an empty room id.
        if (bundle!=null){
            mPosition=bundle.getInt("position");
            ranktype=bundle.getInt("ranktype");
            roomid=bundle.getString("roomid");
        }

    }

    @Override
    public void initAdapter() {
        mAdapter = new PopularItemAdapter(mContext);
        mAdapter.setRanktype(ranktype);
        mAdapter.setmPosition(mPosition);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setHasFixedSize(true);
        mAdapter.bindToRecyclerView(rvList);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {


            @Override
            public Object onParseCallback(int reqeustCode, String body) throws IOException {
                // Only the rank request code is parsed; any other code yields null, and
                // onSuccessCallback has no case for it.
                switch (reqeustCode) {
                    case URL_GET_RANK_REQUEST:
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<RankAllModel>>() {
                        });


                }

                return null;
            }

            @Override
            public void onSuccessCallback(int reqeustCode, Object response) {
                // The dialog is closed first, for every request code and every outcome.
                closeLoadingDialog();
                switch (reqeustCode) {
                    case URL_GET_RANK_REQUEST:
                        ApiObjResponse<RankAllModel> response1 = (ApiObjResponse<RankAllModel>) response;
                        if (response1 != null && response1.isSuccessed()) {
                            RankAllModel model = response1.getResult();
                            // Empty case: a null model, a null now_info or a list of size 0 all
                            // clear the adapter and show tvNo; for example, now_info of size 0
                            // gives an empty list and a visible text.
                            if (model != null && model.getNow_info()!=null && model.getNow_info().size()>0) {
                                tvNo.setVisibility(View.GONE);
                                mAdapter.setNewData(model.getNow_info());
                            }else{
                                mAdapter.setNewData(new ArrayList<>());
                                tvNo.setVisibility(View.VISIBLE);

                            }
                        } else {
                            // A reply that parsed but reported failure shows the server's message.
                            // A null reply shows the retry string with the request code appended,
                            // so it ends in 20009.
                            if (response1!=null){
                                showToast(response1.getMsg());
                            }else{
                                showToast(getString(R.string.user_page_error_net_again)+reqeustCode);
                            }
                        }
                        break;


                }
            }

            @Override
            public void onFailureCallback(int reqeustCode, int errorCode, Exception e) {
                closeLoadingDialog();
                // Transport failure shows the same retry toast with the code appended; the list
                // and tvNo are left as they were.
                showToast(getString(R.string.user_page_error_net_again)+reqeustCode);

            }
        };

    }

    @Override
    public void initValue() {

        // Loads once per initValue call; initListener sets up no refresh or paging.
        getRankDate();

    }
    /**
     * 获取排行榜
     */
    private void getRankDate() {
        // The three ranking keys are added on top of the inherited base params, with numbers
        // turned into strings by concatenation; for example, ranktype 2 is sent as "2".
        HashMap<String, String> maps = getBaseParams();
        maps.put("rank_index", ranktype + "");
        maps.put("date_index", mPosition + "");
        maps.put("room_id", roomid );
        startHttp("POST", InterfaceAddress.URL_GET_RANK_LIST, maps, URL_GET_RANK_REQUEST);

    }
}
