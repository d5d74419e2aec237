/*
 * Shows a ranking of paired users. The first entry from the server fills a header with both users'
 * avatars, names, tags and a score, and the remaining entries fill a vertical list under it.
 * initView inflates the page and the header, binds both, creates an empty list and sends the first
 * request. initAdapter then attaches the header and adapter and sets up pull-to-refresh, which
 * repeats the same request. model and list are shared between the success callback and the header
 * click listeners. Every reply path ends the refresh animation.
 */
package com.lorrotro.sweetchat.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.lorrotro.sweetchat.model.LoveWallModel;
import com.lorrotro.sweetchat.model.tab_wowo.CategoryModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.ui.adapter.CpRankAdapter;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * cp热榜
 */

public class HCpRankFragment extends BaseFragment {

    RecyclerView rvList;
    SmartRefreshLayout srlRefreshLayout;
    /**
     * Inflated separately and added to the adapter as a header, so it scrolls together with the
     * list rows.
     */
    private View mHeadView;
    private HeadViewHolder mHeadViewHolder;
    private static final int GET_LIST_DATA_REQUEST_CODE = 30001;
    /**
     * Starts empty rather than null, so the adapter is built with a real list before any reply
     * arrives.
     */
    List<LoveWallModel>  list;
    CpRankAdapter mAdapter;
    /**
     * The top-ranked entry. The header click listeners read this field when clicked, not when they
     * are set, so they always follow the latest reply.
     */
    LoveWallModel model;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_cp, null);
        ButterKnife.bind(this, mRootView);
        // Passing the container with attach set to false gives the header layout parameters
        // without adding it to the container.
        mHeadView = inflater.inflate(R.layout.head_cp, container, false);
        mHeadViewHolder = new HeadViewHolder(mHeadView);
        model = new LoveWallModel();
        list = new ArrayList<>();
        // The request starts here, before initAdapter and the refresh setup run.
        GetListData();

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initValue() {

    }

    /**
     * Builds a fragment whose arguments hold the category under "data" and the position under
     * "position".
     */
    public static HCpRankFragment getInstance(CategoryModel data, int position) {
        HCpRankFragment fragment = new HCpRankFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initPullRefreshLayout() {
        srlRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        srlRefreshLayout.setEnableHeaderTranslationContent(false);

        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                GetListData();
            }
        });
    }


    @Override
    public void initAdapter() {
        // The adapter gets the empty list from initView, which the first good reply replaces.
        mAdapter = new CpRankAdapter(mContext, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(0f)));
        rvList.setLayoutManager(layoutManager);
        // The header is added to the adapter before the adapter is set on the list.
        mAdapter.addHeaderView(mHeadView);
        rvList.setAdapter(mAdapter);
        // Placed after binding and adapter setup because it dereferences srlRefreshLayout.
        initPullRefreshLayout();

    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestcode, String result) throws IOException {
                switch (requestcode) {
                    case GET_LIST_DATA_REQUEST_CODE:
                        // The TypeReference keeps the element type, so the items come back as
                        // LoveWallModel objects.
                        return JSON.parseObject(result, new TypeReference<ApiListResponse<LoveWallModel>>() {
                        });

                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestcode, Object tag) {
                switch (requestcode) {
                    case GET_LIST_DATA_REQUEST_CODE:
                        ApiListResponse<LoveWallModel> response = (ApiListResponse<LoveWallModel>) tag;
                        if (response != null && response.isSuccessed()) {
                            // An empty result leaves the header and the list as they were, but
                            // still stops the refresh below.
                            if (response.getResult().size() > 0) {
                                model = response.getResult().get(0);
                                // Opens the left user's page, passing their id under the extra
                                // "wowoid"; the right listener does the same with the right user's
                                // id.
                                mHeadViewHolder.ivIconLeft.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, HUserPageActivity.class);
                                        intent.putExtra("wowoid", model.getLeft_wowoid());
                                        launchActivity(intent);
                                    }
                                });
                                mHeadViewHolder.ivIconRight.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, HUserPageActivity.class);
                                        intent.putExtra("wowoid", model.getRight_wowoid());
                                        launchActivity(intent);
                                    }
                                });
                                // The top entry is removed so it appears only in the header. For
                                // example, 5 entries give a header for the first and 4 list rows.
                                response.getResult().remove(0);
                                // With only one entry, the list stays empty after removal, so list
                                // keeps its previous contents and setNewData shows those rows
                                // again.
                                if (response.getResult().size() > 0){
                                    list = response.getResult();
                                }
                                loadCircleImage(model.getLeft_icon(), mHeadViewHolder.ivIconLeft, R.drawable.ic_defalt_head);
                                loadCircleImage(model.getRight_icon(), mHeadViewHolder.ivIconRight, R.drawable.ic_defalt_head);
                                loadImage(model.getQm_level_icon(), mHeadViewHolder.ivGxLevelIcon);
                                // Concatenating with "" turns a null nickname into the text "null"
                                // rather than throwing.
                                mHeadViewHolder.tvLeftNickname.setText("" + model.getLeft_nickname());
                                mHeadViewHolder.tvRightNickname.setText("" + model.getRight_nickname());
                                mHeadViewHolder.tvTagLeft.setText("" + model.getLeft_tag());
                                mHeadViewHolder.tvTagRight.setText("" + model.getRight_tag());
                                // The score is shown as the localized label and the number, each
                                // surrounded by single spaces.
                                mHeadViewHolder.tvQinmiNum.setText(" "+mContext.getStrRes(R.string.peibanzhi_beb65ef57779e22117b40a6d5b4a101d)+" " + model.getQm_num() + " ");
                                mAdapter.setNewData(list);
                            }

                            if (srlRefreshLayout != null) {
                                srlRefreshLayout.finishRefresh();
                            }
                        } else {
                            // A null reply shows no toast here; only the refresh is stopped.
                            if (response != null) {
                                showToast(response.getMsg());
                            }
                            if (srlRefreshLayout != null) {
                                srlRefreshLayout.finishRefresh();
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestcode, int stateCode, Exception error) {
                // The request code is added to the error text, so a failed list load ends with
                // 30001.
                showToast(mContext.getStrRes(R.string.user_page_error_net) + requestcode);
                if (srlRefreshLayout != null) {
                    srlRefreshLayout.finishRefresh();
                }
            }
        };
    }

    private void GetListData() {
        HashMap params = getBaseParams();
        // Asks the ranking endpoint for the "cp" list type.
        params.put("type", "cp");
        startHttp("POST", InterfaceAddress.URL_CP_RANK, params, GET_LIST_DATA_REQUEST_CODE);
    }

    public class HeadViewHolder {
        @Bind(R.id.ll_top)
        LinearLayout llTop;
        @Bind(R.id.iv_no1)
        ImageView ivNo1;
        @Bind(R.id.iv_icon_left)
        ImageView ivIconLeft;
        @Bind(R.id.iv_gx_level_icon)
        ImageView ivGxLevelIcon;
        @Bind(R.id.tv_left_nickname)
        TextView tvLeftNickname;
        @Bind(R.id.tv_tag_left)
        TextView tvTagLeft;
        @Bind(R.id.rl_left)
        RelativeLayout rlLeft;
        @Bind(R.id.tv_qinmi_num)
        TextView tvQinmiNum;
        @Bind(R.id.iv_icon_right)
        ImageView ivIconRight;
        @Bind(R.id.tv_right_nickname)
        TextView tvRightNickname;
        @Bind(R.id.tv_tag_right)
        TextView tvTagRight;
        @Bind(R.id.rl_right)
        RelativeLayout rlRight;
        @Bind(R.id.ll_top_right)
        LinearLayout llTopRight;

        public HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds this fragment's fields to the view that the base class returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown clears the bound view fields.
        ButterKnife.unbind(this);
    }


}
