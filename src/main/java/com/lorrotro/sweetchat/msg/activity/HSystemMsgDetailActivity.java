/*
 * Shows the push notices stored in the local greenDAO database for one message type, newest first,
 * and opens a web page when a row that has a URL is tapped. The BaseActivity hooks must run in
 * dependency order: initView creates the RecyclerView and the empty view, initAdapter attaches the
 * adapter to that RecyclerView, initListener registers on that adapter, and initValue fills the
 * list. Loading the list also resets the unread counter for that type in SharedPreferences to 0.
 * It then posts EventRefreshSysMsg so that other screens can refresh their badges.
 */
package com.lorrotro.sweetchat.msg.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.dao.DbHelper;
import com.lorrotro.sweetchat.model.PushMsgModel;
import com.lorrotro.sweetchat.msg.module.EventRefreshSysMsg;
import com.lorrotro.sweetchat.ui.activity.HToWebActivity;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.widget.MyLinearLayoutManager;

import org.greenrobot.greendao.query.WhereCondition;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 系统消息详情: the stored notices of one kind ("msg_type" 1 system, 2 assistant), newest first.
 * Opening it marks that kind as read.
 */
public class HSystemMsgDetailActivity extends BaseActivity {
    private int mMsgType;
    private RecyclerView mRecyclerView;
    private View mNoDataView;
    /**
     * This list is the adapter's backing list, so it is only changed in place and never replaced.
     */
    private List<PushMsgModel> mList = new ArrayList<>();
    private BaseMyQuickAdapter<PushMsgModel, BaseViewHolder> mAdapter;

    @Override
    public void initParam() {
        // When the extra is missing, type 1 is used. Any value other than 1 is treated as
        // assistant notices, both in the title and in the counter key.
        mMsgType = getIntent().getIntExtra("msg_type", 1);
    }

    @Override
    public void initView() {
        setContentView(R.layout.msg_activity_system_msg_detail);
        ((TextView) findViewById(R.id.tv_title)).setText(getStrRes(mMsgType == 1 ? R.string.msg_system_notice : R.string.msg_assistant_notice));
        mRecyclerView = findViewById(R.id.rv_msg_list);
        mNoDataView = findViewById(R.id.ll_no_data);
        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back_btn).setOnClickListener(this);
        // This relies on initAdapter having already created mAdapter. If it has not, the call
        // fails with a null reference.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mList directly because mList is the list the adapter draws
                // from. Rows with an empty or null URL do nothing when tapped.
                PushMsgModel model = mList.get(position);
                if (!TextUtils.isEmpty(model.getUrl())) {
                    Intent intent = new Intent(mContext, HToWebActivity.class);
                    intent.putExtra("url", model.getUrl());
                    launchActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back_btn) {
            finish();
        }
    }

    @Override
    public void initAdapter() {
        mAdapter = new BaseMyQuickAdapter<PushMsgModel, BaseViewHolder>(mContext, R.layout.msg_item_system_msg, mList) {
            @Override
            protected void convert(BaseViewHolder helper, PushMsgModel item) {
                helper.setText(R.id.tv_msg_title, item.getTitle());
                helper.setText(R.id.tv_msg_content, item.getContent());
                // The stored datetime is a string of epoch milliseconds. Long.parseLong throws if
                // the string is null or not numeric.
                helper.setText(R.id.tv_msg_time, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(item.getDatetime()))));
                ImageView img = helper.getView(R.id.iv_msg_img);
                // A row with an empty image URL hides the image view. loadImage is still called,
                // so the view in a recycled row is refreshed.
                img.setVisibility(TextUtils.isEmpty(item.getImg()) ? View.GONE : View.VISIBLE);
                loadImage(item.getImg(), img);
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initValue() {
        mList.clear();
        // The ORDER BY clause is written inside the raw condition string, so greenDAO places it
        // after WHERE. mMsgType is bound to the ?.
        mList.addAll(DbHelper.getInstance().getmDaoSession().queryBuilder(PushMsgModel.class)
                .where(new WhereCondition.StringCondition("MSG_TYPE = ? ORDER BY DATETIME DESC", mMsgType))
                .build().list());
        // The list is refilled in place and then notified. Replacing the list object would leave
        // the adapter showing the old one.
        mAdapter.notifyDataSetChanged();
        mNoDataView.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        // Opening the screen marks this type as read. Type 1 resets SYS_MSG_NUM and every other
        // type resets WOWO_MSG_NUM.
        SharedPreferencesUtils.setParam(mContext, mMsgType == 1 ? "SYS_MSG_NUM" : "WOWO_MSG_NUM", 0);
        // The event lets subscribers re-read the counter that was just reset to 0.
        EventUtil.post(new EventRefreshSysMsg());
    }

    @Override
    public void initNetCallback() {
    }
}
