/*
 * Shows a ranking list whose first entry goes into a separate header above the rest: two avatars,
 * nicknames, tags, a level icon and a number. The list request starts in initView and repeats on
 * each pull-to-refresh. Its JSON is parsed into an ApiListResponse of LoveWallModel and handled in
 * onSuccessCallback. That callback splits off the first entry into the header and hands the
 * remaining entries to QmRankAdapter. The fields model and list keep the last response between
 * refreshes.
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
import com.lorrotro.sweetchat.ui.adapter.QmRankAdapter;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HQmRankFragment extends BaseFragment {
    /**
     * Identifies the list request so the parse and success callbacks can route its response.
     */
    private static final int GET_LIST_DATA_REQUEST_CODE = 30001;
    RecyclerView rvList;
    SmartRefreshLayout srlRefreshLayout;
    private HeadViewHolder mHeadViewHolder;
    QmRankAdapter mAdapter;
    private View mHeadView;
    /**
     * Header entry from the latest non-empty response; it stays an empty model until one arrives.
     */
    LoveWallModel model;
    /**
     * Starts empty and is replaced only when a response has more than one entry, so a single-entry
     * response keeps the previous rows.
     */
    List<LoveWallModel> list;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceChange) {
        mRootView = inflater.inflate(R.layout.fragment_qm, null);
        ButterKnife.bind(this, mRootView);
        // Inflated against the container for layout parameters but not attached to it; initAdapter
        // adds it to the adapter as a header.
        mHeadView = inflater.inflate(R.layout.head_qm, container, false);
        mHeadViewHolder = new HeadViewHolder(mHeadView);
        model = new LoveWallModel();
        list = new ArrayList<>();
        // Sends the first load; pull-to-refresh repeats the same request.
        GetListData();
    }

    public static HQmRankFragment getInstance(CategoryModel category, int pos) {
        HQmRankFragment currentPageFragment = new HQmRankFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", category);
        bundle.putInt("position", pos);
        currentPageFragment.setArguments(bundle);
        return currentPageFragment;
    }

    /*
     * 初始化 下拉刷新
     */
    private void initPullRefreshLayout() {
        srlRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        //使背景和头部Header和在同一个背景
        srlRefreshLayout.setEnableHeaderTranslationContent(false);
        // Each pull repeats the list request; the success and failure callbacks end the refresh
        // animation.
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                GetListData();
            }
        });
    }


    /*
     * 获取列表
     * */
    private void GetListData() {
        // Only the base parameters are sent, with no paging or category values.
        HashMap params = getBaseParams();
        startHttp("POST", InterfaceAddress.URL_QM_RANK, params, GET_LIST_DATA_REQUEST_CODE);
    }

    @Override
    public void initAdapter() {
        //adapter
        mAdapter = new QmRankAdapter(mContext, list);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);

        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(0)));
        rvList.setLayoutManager(manager);
        mAdapter.addHeaderView(mHeadView);
        rvList.setAdapter(mAdapter);
        initPullRefreshLayout();
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String json) throws IOException {
                switch (requestCode) {
                    case GET_LIST_DATA_REQUEST_CODE:
                        // The anonymous TypeReference keeps the generic element type, so fastjson
                        // builds LoveWallModel items rather than plain maps.
                        return JSON.parseObject(json,
                                new TypeReference<ApiListResponse<LoveWallModel>>() {
                                });
                }
                // Other request codes produce no parsed object.
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                switch (requestCode) {
                    case GET_LIST_DATA_REQUEST_CODE:
                        ApiListResponse<LoveWallModel> result = (ApiListResponse<LoveWallModel>) response;
                        // A null or unsuccessful result skips the header and list update. A
                        // non-null failure shows the server message, and the refresh is ended on
                        // every branch.
                        if (result != null && result.isSuccessed()) {
                            if (result.getResult().size() > 0) {
                                // For example, five entries put entry 0 in the header and entries
                                // 1 to 4 in the list; a single entry fills the header and leaves
                                // list unchanged.
                                model = result.getResult().get(0);
                                // The avatar listeners read the model field at click time, so
                                // after a later refresh they open the new header entry's users.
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
                                // Removing the header entry before taking the list keeps it from
                                // appearing twice.
                                result.getResult().remove(0);
                                if (result.getResult().size() > 0)
                                    list = result.getResult();

                                loadCircleImage(model.getLeft_icon(), mHeadViewHolder.ivIconLeft, R.drawable.ic_defalt_head);
                                loadCircleImage(model.getRight_icon(), mHeadViewHolder.ivIconRight, R.drawable.ic_defalt_head);

                                loadImage(model.getQm_level_icon(), mHeadViewHolder.ivGxLevelIcon);
                                mHeadViewHolder.tvLeftNickname.setText(model.getLeft_nickname() + "");
                                mHeadViewHolder.tvRightNickname.setText(model.getRight_nickname() + "");
                                String tagLeft = model.getLeft_tag();
                                mHeadViewHolder.tvTagLeft.setText(tagLeft + "");
                                String tagRight = model.getRight_tag();
                                mHeadViewHolder.tvTagRight.setText(tagRight + "");
                                // Only an exact cp or CP tag marks the view selected. Any other
                                // tag, or a casing such as Cp, clears the state an earlier refresh
                                // may have set.
                                if ("cp".equals(tagLeft) || "CP".equals(tagLeft)) {
                                    mHeadViewHolder.tvTagLeft.setSelected(true);
                                } else {
                                    mHeadViewHolder.tvTagLeft.setSelected(false);
                                }
                                if ("cp".equals(tagRight) || "CP".equals(tagRight)) {
                                    mHeadViewHolder.tvTagRight.setSelected(true);
                                } else {
                                    mHeadViewHolder.tvTagRight.setSelected(false);
                                }
                                // The number gets a space on each side and a localized label in
                                // front.
                                mHeadViewHolder.tvQinmiNum.setText(" " + mContext.getStrRes(R.string.peibanzhi_beb65ef57779e22117b40a6d5b4a101d) + " " + model.getQm_num() + " ");

                                // Runs only when the response had at least one entry; an empty
                                // result leaves both the rows and the header as they were.
                                mAdapter.setNewData(list);
                            }

                            if (srlRefreshLayout != null) {
                                srlRefreshLayout.finishRefresh();
                            }

                        } else {
                            if (result != null) {
                                showToast(result.getMsg());
                            }
                            if (srlRefreshLayout != null) {
                                srlRefreshLayout.finishRefresh();
                            }
                        }
                        break;
                }

            }

            @Override
            public void onFailureCallback(int requestCode, int state, Exception e) {
                // The toast appends the request code to the network error text, so the list
                // request's message ends in 30001.
                showToast(mContext.getStrRes(R.string.user_page_error_net) + requestCode);
                if (srlRefreshLayout != null) {
                    srlRefreshLayout.finishRefresh();
                }
            }
        };
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initValue() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceChange) {
        // Binds the fields against the view the base class returns, alongside the binding of
        // mRootView in initView.
        View v = super.onCreateView(inflater, container, savedInstanceChange);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Views of the header layout, bound by id when the header is inflated.
     */
    public class HeadViewHolder {
        @Bind(R.id.iv_no1)
        ImageView ivNo1;
        @Bind(R.id.iv_icon_left)
        ImageView ivIconLeft;
        @Bind(R.id.iv_icon_right)
        ImageView ivIconRight;
        @Bind(R.id.iv_gx_level_icon)
        ImageView ivGxLevelIcon;

        @Bind(R.id.tv_tag_left)
        TextView tvTagLeft;
        @Bind(R.id.tv_tag_right)
        TextView tvTagRight;

        @Bind(R.id.tv_left_nickname)
        TextView tvLeftNickname;
        @Bind(R.id.tv_right_nickname)
        TextView tvRightNickname;
        @Bind(R.id.tv_qinmi_num)
        TextView tvQinmiNum;

        @Bind(R.id.ll_top)
        LinearLayout llTop;
        @Bind(R.id.ll_top_right)
        LinearLayout llTopRight;

        @Bind(R.id.rl_left)
        RelativeLayout rlLeft;
        @Bind(R.id.rl_right)
        RelativeLayout rlRight;

        public HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so the srlRefreshLayout null checks skip a response that
        // arrives after the view is gone.
        ButterKnife.unbind(this);
    }
}
