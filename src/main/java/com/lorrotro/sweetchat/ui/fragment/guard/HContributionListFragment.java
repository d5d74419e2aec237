/*
 * Loads one contribution ranking for a chat room and shows it as a list, or a placeholder text
 * when it is empty. initValue reads the room id and page position from the arguments and calls
 * getContributionList, which turns the position into a type parameter and starts a POST tagged
 * GET_CONTRIBUTION_LIST. The reply comes back through mCallback: onParseCallback turns the JSON
 * into an ApiListResponse of GuardItemModel, and onSuccessCallback swaps the list in or shows
 * tvNo.
 */
package com.lorrotro.sweetchat.ui.fragment.guard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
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
import com.lorrotro.sweetchat.model.chatroom.GuardItemModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.chatroom.GuardListAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//贡献榜页面

public class HContributionListFragment extends BaseFragment {
    @Bind(R.id.rv_contribution_list) RecyclerView rvContributionList;
    @Bind(R.id.tv_no) TextView tvNo;

    //房间id
    private String mRoomId;
    //0日榜  1 周榜 2总榜
    private int mPosition;
    //适配器
    private GuardListAdapter guardListAdapter;

    //获取周榜，日榜，总榜数据
    private static final int GET_CONTRIBUTION_LIST = 60002;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_contribution_list, container, false);
        ButterKnife.bind(this, mRootView);
    }

    @Override
    public void initAdapter() {
        // Starts with an empty list; rows appear only once setDataList is called with a successful
        // reply.
        guardListAdapter = new GuardListAdapter(new ArrayList<>(), getActivity());
        //判断是否显示排名1，2，3（仅贡献榜显示）
        guardListAdapter.setIshowNum(true);
        //线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvContributionList.setLayoutManager(layoutManager);
        rvContributionList.setHasFixedSize(true);
        rvContributionList.setNestedScrollingEnabled(false);
        rvContributionList.setItemAnimator(new DefaultItemAnimator());
        rvContributionList.setAdapter(guardListAdapter);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String result) throws IOException {
                switch (requestCode) {
                    case GET_CONTRIBUTION_LIST:
                        // The anonymous TypeReference subclass keeps the full generic type, so
                        // fastjson builds GuardItemModel objects for the result list instead of
                        // plain JSON maps.
                        return JSON.parseObject(result, new TypeReference<ApiListResponse<GuardItemModel>>() {
                        });
                }
                // Any other request code parses to null; onSuccessCallback has no case for other
                // codes either.
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object object) {
                switch (requestCode) {
                    case GET_CONTRIBUTION_LIST:
                        ApiListResponse<GuardItemModel> resultlist = (ApiListResponse<GuardItemModel>) object;
                        // A null or unsuccessful reply only shows a toast with the request code
                        // appended, for example the message followed by 60002; the list and tvNo
                        // keep their previous state.
                        if (null != resultlist && resultlist.isSuccessed()) {
                            List<GuardItemModel> list = resultlist.getResult();
                            // Exactly one of the list and tvNo is left visible: an empty or null
                            // result hides the list and shows tvNo.
                            if (null != list && list.size() > 0) {
                                tvNo.setVisibility(View.GONE);
                                guardListAdapter.setDataList(list);
                                guardListAdapter.notifyDataSetChanged();
                                rvContributionList.setVisibility(View.VISIBLE);
                            } else {
                                rvContributionList.setVisibility(View.GONE);
                                tvNo.setVisibility(View.VISIBLE);
                            }
                        } else {
                            showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + requestCode);
                        }
                        break;
                }

            }

            // Network failures are ignored, so the views keep whatever the last successful reply
            // or the layout gave them.
            @Override
            public void onFailureCallback(int requestCode, int responseCoder, Exception e) {

            }

        };
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initValue() {
        Bundle bundle = getArguments();
        // These keys must match the ones HContributionPageFragment writes; the arguments are read
        // without a null check, so they have to be set before this runs.
        mRoomId = bundle.getString("mRoomId");
        mPosition = bundle.getInt("mPosition");
        getContributionList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void getContributionList() {
        HashMap map = getBaseParams();
        map.put("room_id", mRoomId);
        // Position 1 becomes week, 2 becomes all, and 0 or any other value falls back to day; for
        // example mPosition 2 sends type all.
        String type = "day";
        if (mPosition == 1) {
            //周榜
            type = "week";
        } else if (mPosition == 2) {
            //总榜
            type = "all";
        }
        map.put("type", type);
        startHttp("POST", InterfaceAddress.URL_GET_CONTRIBUTION_LIST, map, GET_CONTRIBUTION_LIST);
    }
}
