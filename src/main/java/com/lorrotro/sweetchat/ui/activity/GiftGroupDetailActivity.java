/*
 * Lists the gifts of one gift group in a two-column grid, under a header showing the group name
 * and its received and total counts. All inputs come from intent extras read in initParam;
 * initView binds views through the ViewBinder and makes the status bar transparent; initAdapter
 * creates the adapter. initValue posts the detail request and fills the header, so it needs the
 * parameters and views to be ready. The response goes through mCallback: it is parsed as a list
 * response under INT_MEDAL_LIST, then either handed to the adapter or turned into a toast.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.GiftGroupModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.GiftGroupDetailAdapter;
import com.lorrotro.sweetchat.utils.LanguageUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * 礼物组详情Activity
 */
public class GiftGroupDetailActivity extends BaseActivity {

    /**
     * These fields have no annotations and package visibility, so the ViewBinder can assign them
     * directly.
     */
    View vTop;
    View vBg;
    ImageView ivBack;
    TextView tvTitle;
    RelativeLayout rlTop;
    TextView tvReceiveNum;
    TextView tvTotalNum;
    RecyclerView rvList;
    private String woId, groupId, groupName;
    private int getGiftCount, giftCount;
    TextView tvReceiveLeft;
    LinearLayout llNum;
    /**
     * One request code shared by startHttp and both callbacks to route this single request.
     */
    private static final int INT_MEDAL_LIST = 700303;

    private GiftGroupDetailAdapter mAdapter;

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String response) throws IOException {
                switch (requestCode) {
                    case INT_MEDAL_LIST:
                        // Only INT_MEDAL_LIST is parsed; any other code gives null.
                        return JSON.parseObject(response, new TypeReference<ApiListResponse<GiftGroupModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                switch (requestCode) {
                    case INT_MEDAL_LIST:
                        ApiListResponse<GiftGroupModel> data = (ApiListResponse<GiftGroupModel>) result;
                        // A successful response replaces the adapter's whole list. A failed one
                        // toasts the server message, and a null result toasts the generic network
                        // error text followed by the request code, e.g. the text then 700303.
                        if (data != null && data.isSuccessed()) {
                            List<GiftGroupModel> list = data.getResult();
                            mAdapter.setNewData(list);
                        } else {
                            if (data != null) {
                                showToast(data.getMsg());
                            } else
                                showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
                        }
                        break;

                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception e) {
                // Network failures show that same text plus the request code; errorCode and the
                // exception are not shown.
                showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
            }
        };
    }

    @Override
    public void initValue() {
        HashMap<String, String> stringMap = getBaseParams();
        // Sends the ids under the keys "wowo_id" and "id", together with the base params; an extra
        // that is missing is sent as null.
        stringMap.put("wowo_id", woId);
        stringMap.put("id", groupId);
        startHttp("POST", InterfaceAddress.URL_GIFT_GROUP_DETAIL, stringMap, INT_MEDAL_LIST);
        // The concatenation shows a missing group name as the text "null" instead of throwing.
        tvTitle.setText(groupName + "");
        if (LanguageUtil.languageIsAr()) {
            //现在是阿拉伯
            tvReceiveLeft.setText("  هدايا ");
            // Counts default to 0 when their extras are absent; with getGiftCount 5 and giftCount
            // 20, the English header reads "5" and "/20 have been received gifts".
            tvReceiveNum.setText(getGiftCount + "");
            tvTotalNum.setText( "/" + giftCount + "  تم استلام ");
        } else {
            //现在是英语
            tvReceiveLeft.setText("");
            tvReceiveNum.setText(getGiftCount + "");
            tvTotalNum.setText("/" + giftCount + " have been received gifts");
        }
    }

    @Override
    public void initParam() {
        try {
            if (getIntent() != null) {
                woId = getIntent().getStringExtra("woId");
                groupId = getIntent().getStringExtra("groupId");
                groupName = getIntent().getStringExtra("groupName");
                getGiftCount = getIntent().getIntExtra("getGiftCount", 0);
                giftCount = getIntent().getIntExtra("giftCount", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_gift_group_detail);
        // ButterKnife.bind runs the ViewBinder for this class, so the view fields are set only
        // after this call.
        ButterKnife.bind(this);
        // vBg is resized to the status bar height, and vTop becomes ImmersionBar's status bar
        // view.
        setStatusBarImage(vBg, vTop);
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initAdapter() {
        // The adapter must exist before the request's success callback calls setNewData on it.
        mAdapter = new GiftGroupDetailAdapter(mContext);
        // RecyclerView 自身尺寸固定，提高执行效率
        rvList.setHasFixedSize(true);
        //两列网格布局
        rvList.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter.bindToRecyclerView(rvList);
    }


    /**
     * 设置背景
     *
     * @param viewToStatus
     */
    public void setStatusBarImage(View viewToStatus, View viewBg) {
        // viewToStatus gets the status bar's height and full width only under a LinearLayout or
        // RelativeLayout parent; any other parent is just logged.
        if (viewToStatus.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            viewToStatus.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(mContext)));
        } else if (viewToStatus.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            viewToStatus.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(mContext)));
        } else {
            LogUtil.e("test_title", "沉浸式错误：非线性布局与相对布局！！！");
        }
        viewToStatus.setBackgroundResource(R.color.transparent);
        //透明状态栏，不写默认透明色
        ImmersionBar.with(mContext)
                .fitsSystemWindows(false)
                .statusBarView(viewBg)
                .init();

    }
}
