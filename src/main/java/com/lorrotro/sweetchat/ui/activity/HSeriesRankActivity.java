/*
 * Shows a ranking for one series, whose id and name come from the launching Intent; the name goes
 * into a header. A POST request returns a SeriesRankModel that holds up to four gift images for
 * the header row and a rank list for the RecyclerView. The request is tagged with a request code,
 * and mCallback parses the JSON for that code and, on success, fills the images and replaces the
 * list. Pull-to-refresh reissues the same request, and success, server error and network failure
 * all end the refresh animation.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.SeriesRankModel;
import com.lorrotro.sweetchat.model.tab_mine.GiftRecordModel;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.adapter.SeriesRankItemAdapter;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class HSeriesRankActivity extends BaseActivity {

    ImageView btnBack;
    RelativeLayout rlBack;
    TextView tvTitle;
    RelativeLayout rlToprl;
    TextView tvSeries;
    ImageView ivGiftOne;
    ImageView ivGiftTwo;
    ImageView ivGiftThree;
    ImageView ivGiftFour;
    LinearLayout llGift;
    RecyclerView rvList;
    SmartRefreshLayout srlRefreshLayout;
    RelativeLayout rlAll;
    View vTop;
    View vBg;

    /**
     * Tags the list request so the callbacks can route its response by switch. Any other code
     * parses to null and is ignored on success.
     */
    private static final int GET_LIST_DATA_REQUEST_CODE = 700022;
    private String seriesId, seriesName;
    private SeriesRankItemAdapter mAdapter;
    private int fromType;

    @Override
    public void initParam() {
        // Extras missing from the Intent leave seriesId and seriesName null and fromType 0. A null
        // seriesId is still put into the request map by GetListData.
        if (getIntent() != null) {
            fromType = getIntent().getIntExtra("fromType", 0);
            seriesId = getIntent().getStringExtra("seriesId");
            seriesName = getIntent().getStringExtra("seriesName");
        }
    }

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because the binder's required lookups
        // search the content view. Every view field used below is non-null only after bind.
        setContentView(R.layout.activity_series_rank);
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);
        initPullRefreshLayout();

        // Reads seriesName, so initParam must already have run. A null or blank name leaves
        // tvSeries with the layout's own text.
        if (!StringUtil.isBlank(seriesName)) {
            tvSeries.setText(seriesName);
        }
    }

    @Override
    public void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setHasFixedSize(true);
        mAdapter = new SeriesRankItemAdapter(mContext);
        mAdapter.bindToRecyclerView(rvList);
    }

    @Override
    public void initNetCallback() {
        // Responses to the request started in GetListData arrive through these methods, matched by
        // GET_LIST_DATA_REQUEST_CODE.
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String t) throws IOException {
                switch (requestCode) {
                    case GET_LIST_DATA_REQUEST_CODE:
                        // The anonymous TypeReference subclass keeps the SeriesRankModel type
                        // argument, so fastjson builds the nested result as that type instead of a
                        // plain map.
                        return JSON.parseObject(t, new TypeReference<ApiObjResponse<SeriesRankModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object bean) {
                switch (requestCode) {
                    case GET_LIST_DATA_REQUEST_CODE:
                        ApiObjResponse<SeriesRankModel> response = (ApiObjResponse<SeriesRankModel>) bean;
                        // Only a non-null, successful response with a result updates the screen;
                        // otherwise the current images and list stay as they were.
                        if (response != null && response.isSuccessed() && response.getResult() != null) {
                            SeriesRankModel result = response.getResult();
                            setGiftList(result.getGift_xilie());

                            // Replaces the adapter's rows rather than appending, so a pull refresh
                            // shows only the newest ranking.
                            mAdapter.setNewData(result.getRank());

                        } else {
                            // Prefers the server's message. With no response at all, the toast
                            // shows the network-error text followed by the request code, that is,
                            // the text then 700022.
                            if (response != null) {
                                showToast(response.getMsg());
                            } else {
                                showToast(mContext.getStrRes(R.string.user_page_error_net) + requestCode);
                            }
                        }
                        // Runs after both branches, so the refresh spinner stops whatever the
                        // outcome.
                        endRefreshLayout();
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception e) {
                // A failed request leaves the list unchanged; only a toast and the end of the
                // refresh animation follow.
                showToast(mContext.getStrRes(R.string.user_page_error_net) + requestCode);
                endRefreshLayout();
            }
        };

    }

    @Override
    public void initValue() {
        // The first load happens here; later loads come only from the pull-to-refresh listener.
        GetListData();
    }

    private void initPullRefreshLayout() {
        MaterialHeader materialHeader = new MaterialHeader(mContext);
        srlRefreshLayout.setRefreshHeader(materialHeader);
        // With content translation off, the list stays in place while the material header is
        // pulled down over it.
        srlRefreshLayout.setEnableHeaderTranslationContent(false);
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//下拉刷新
                GetListData();
            }
        });
    }

    private void endRefreshLayout() {
        try {
            // An exception thrown by finishRefresh is printed instead of propagating out of the
            // network callback.
            if (srlRefreshLayout != null) {
                srlRefreshLayout.finishRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取列表
     */
    private void GetListData() {
        // Starts from the shared base parameters and adds the series id and the current user's
        // wowo_id. The same request code means mCallback handles a refresh exactly like the first
        // load.
        HashMap map = getBaseParams();
        map.put("xi_lie", seriesId);
        map.put("wowo_id", mContext.getSafeUser().getWowo_id());
        startHttp("POST", InterfaceAddress.URL_NEST_ONE_EXCLUSIVE_RANK, map, GET_LIST_DATA_REQUEST_CODE);
    }

    /**
     * 设置合集
     */
    private void setGiftList(List<GiftRecordModel> bean) {
        // A null or empty list hides all four views with INVISIBLE, which keeps their space in the
        // row.
        if (bean != null && bean.size() > 0) {
            // Sizes 1 to 3 take their own case, and default covers four or more even though it is
            // listed first. Default reads only indexes 0 to 3, so a list of 6 shows its first four
            // gifts.
            switch (bean.size()) {
                default:
                    GiftRecordModel bean1 = bean.get(0);
                    // A null entry skips the image load, but the view is still made visible below
                    // and keeps whatever image it held before.
                    if (bean1 != null) {
                        GlideUtils.loadImage(mContext, bean1.getGift_img(), ivGiftOne);
                    }
                    GiftRecordModel bean2 = bean.get(1);
                    if (bean2 != null) {
                        GlideUtils.loadImage(mContext, bean2.getGift_img(), ivGiftTwo);
                    }
                    GiftRecordModel bean3 = bean.get(2);
                    if (bean3 != null) {
                        GlideUtils.loadImage(mContext, bean3.getGift_img(), ivGiftThree);
                    }
                    GiftRecordModel bean4 = bean.get(3);
                    if (bean4 != null) {
                        GlideUtils.loadImage(mContext, bean4.getGift_img(), ivGiftFour);
                    }
                    ivGiftOne.setVisibility(View.VISIBLE);
                    ivGiftTwo.setVisibility(View.VISIBLE);
                    ivGiftThree.setVisibility(View.VISIBLE);
                    ivGiftFour.setVisibility(View.VISIBLE);
                    break;
                // With three gifts, indexes 0 to 2 fill views one to three and the fourth slot is
                // hidden.
                case 3:
                    GiftRecordModel btwo1 = bean.get(0);
                    if (btwo1 != null) {
                        GlideUtils.loadImage(mContext, btwo1.getGift_img(), ivGiftOne);
                    }
                    GiftRecordModel btwo2 = bean.get(1);
                    if (btwo2 != null) {
                        GlideUtils.loadImage(mContext, btwo2.getGift_img(), ivGiftTwo);
                    }
                    GiftRecordModel btwo3 = bean.get(2);
                    if (btwo3 != null) {
                        GlideUtils.loadImage(mContext, btwo3.getGift_img(), ivGiftThree);
                    }
                    ivGiftFour.setVisibility(View.INVISIBLE);
                    ivGiftOne.setVisibility(View.VISIBLE);
                    ivGiftTwo.setVisibility(View.VISIBLE);
                    ivGiftThree.setVisibility(View.VISIBLE);
                    break;
                // Two gifts fill views one and two; views three and four are hidden but keep their
                // space.
                case 2:
                    GiftRecordModel bbone1 = bean.get(0);
                    if (bbone1 != null) {
                        GlideUtils.loadImage(mContext, bbone1.getGift_img(), ivGiftOne);
                    }
                    GiftRecordModel bbone2 = bean.get(1);
                    if (bbone2 != null) {
                        GlideUtils.loadImage(mContext, bbone2.getGift_img(), ivGiftTwo);
                    }
                    ivGiftThree.setVisibility(View.INVISIBLE);
                    ivGiftFour.setVisibility(View.INVISIBLE);
                    ivGiftOne.setVisibility(View.VISIBLE);
                    ivGiftTwo.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    GiftRecordModel cone = bean.get(0);
                    if (cone != null) {
                        GlideUtils.loadImage(mContext, cone.getGift_img(), ivGiftOne);
                    }
                    ivGiftTwo.setVisibility(View.INVISIBLE);
                    ivGiftThree.setVisibility(View.INVISIBLE);
                    ivGiftFour.setVisibility(View.INVISIBLE);
                    ivGiftOne.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            ivGiftOne.setVisibility(View.INVISIBLE);
            ivGiftTwo.setVisibility(View.INVISIBLE);
            ivGiftThree.setVisibility(View.INVISIBLE);
            ivGiftFour.setVisibility(View.INVISIBLE);
        }
    }
}
