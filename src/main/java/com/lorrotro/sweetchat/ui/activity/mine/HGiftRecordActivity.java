/*
 * Shows a four-column grid of gift records for the user whose id arrives in the "wowo_id" intent
 * extra, and reloads it on pull-to-refresh. GetGiftRecord posts the request tagged with
 * URL_GET_GIFT_RECORD. The callback in mCallback parses the reply into an ApiListResponse of
 * GiftRecordModel and, on success, swaps the new list into mAdapter. The refresh spinner is
 * stopped whether the reply succeeds, fails or is null.
 */
package com.lorrotro.sweetchat.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.tab_mine.GiftRecordModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.tab_mine.GiftRecordAdapter;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * 礼物记录
 */

public class HGiftRecordActivity extends BaseActivity {


    /**
     * Request code that ties GetGiftRecord to the matching cases in onParseCallback and
     * onSuccessCallback; for example, a reply tagged 100001 is parsed as a gift record list.
     */
    private static final int URL_GET_GIFT_RECORD = 100001;

    /**
     * Filled by the generated ViewBinder, which assigns these fields directly.
     */
    View vTop;
    View vBg;
    ImageView btnBack;
    RelativeLayout rlBack;
    RelativeLayout rlTop;

    LinearLayout llTitle2;
    RecyclerView rvList;
    SmartRefreshLayout srlRefreshLayout;
    GiftRecordAdapter mAdapter;
    /**
     * Latest list from the server. It is null until the first successful reply, so initAdapter may
     * hand the adapter a null list.
     */
    List<GiftRecordModel> list;
    /**
     * Id of the user whose gifts are shown; null if the intent has no "wowo_id" extra.
     */
    private String wowo_id;

    @Override
    public void initParam() {
        if (getIntent() != null) {
            wowo_id = getIntent().getStringExtra("wowo_id");
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_gift_record);
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);
        GetGiftRecord();
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //返回键的点击事件
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initAdapter() {
        mAdapter = new GiftRecordAdapter(mContext, list);
        // Four cells per row; for example, 10 records fill three rows, and the last row holds two.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 4);
        // Only the fourth spacing argument is non-zero: 13 dp, converted to pixels for the
        // screen's density.
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(13)));
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(mAdapter);

        //刷新
        srlRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        // The content stays in place while the header is pulled, so the Material header draws over
        // the list.
        srlRefreshLayout.setEnableHeaderTranslationContent(false);
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // There is no paging here, so a refresh fetches the whole list again and replaces
                // it.
                GetGiftRecord();
            }
        });
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String result) throws IOException {
                switch (requestCode) {
                    case URL_GET_GIFT_RECORD:
                        // The anonymous TypeReference subclass keeps the generic element type, so
                        // fastjson builds GiftRecordModel items rather than plain maps.
                        return JSON.parseObject(result, new TypeReference<ApiListResponse<GiftRecordModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                switch (requestCode) {
                    case URL_GET_GIFT_RECORD:
                        // Raw cast. A null response matches neither branch below but still reaches
                        // finishRefresh.
                        ApiListResponse listResponse = (ApiListResponse) response;
                        if (listResponse != null && listResponse.isSuccessed()) {
                            list = listResponse.getResult();
                            mAdapter.setNewData(list);
                            if (list != null && list.size() > 0) {
                                // 每条记录的数量都必须是数字
                                for (int i = 0; i < list.size(); i++) {
                                    // The parsed number is not kept. A non-numeric quantity is
                                    // caught here and does not stop the refresh from finishing.
                                    try {
                                        Integer.parseInt(list.get(i).getQuantity());
                                    } catch (NumberFormatException ignored) {
                                    }
                                }
                            }
                        } else if (listResponse != null) {
                            // A reply the server marks as failed shows the load-failed text
                            // followed by the server's message.
                            showToast(getStrRes(R.string.jiazaishibai) + listResponse.getMsg());
                        }
                        //隐藏， 刷新动画，
                        srlRefreshLayout.finishRefresh();
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception e) {
                // Runs for any request code: it closes the loading dialog, stops the spinner and
                // shows the network error text.
                closeLoadingDialog();
                srlRefreshLayout.finishRefresh();
                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_1f2c959e095f1972f7b4a5f1474d4977));
            }
        };
    }

    /**
     * initView also calls ButterKnife.bind after setContentView; each call looks the views up
     * again and reassigns the same fields.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    //礼物的接口
    private void GetGiftRecord() {
        // Starts from the shared base parameters, then adds the viewed user's id and the logged-in
        // user's id from mContext.getSafeUser().
        HashMap params = getBaseParams();
        params.put("wowo_id", wowo_id);
        params.put("login_user", mContext.getSafeUser().getWowo_id());
        // The reply arrives later through mCallback, tagged with the request code passed here.
        startHttp("POST", InterfaceAddress.URL_GET_GIFT_RECORD, params, URL_GET_GIFT_RECORD);
    }


}
