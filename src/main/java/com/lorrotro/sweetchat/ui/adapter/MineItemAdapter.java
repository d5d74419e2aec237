/*
 * Shows one row per MineItemModel: each row gets an icon, a title, an optional message and an
 * optional tag image, and tapping it opens the item's URL in HToWebActivity. Rows use
 * MyViewHodler, whose fields the generated binder fills when the holder is built, so convert can
 * use them directly.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.MineItemModel;
import com.lorrotro.sweetchat.ui.activity.HToWebActivity;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.util.List;

public class MineItemAdapter extends BaseMyQuickAdapter<MineItemModel, MineItemAdapter.MyViewHodler> {

    /**
     * Kept alongside the base adapter's context because launching a screen needs launchActivity
     * from BaseActivity.
     */
    BaseActivity mActivity;

    public MineItemAdapter(BaseActivity activity, List<MineItemModel> list) {
        super(activity, R.layout.adapter_mine_item, list);
        mActivity = activity;
    }

    @Override
    protected void convert(MyViewHodler helper, final MineItemModel item) {
        GlideUtils.loadImage(mActivity, item.getItem_icon(), helper.ivIcon);
        helper.tvTitle.setText(item.getItem_title());
        // The empty branch still sets text, because holders are recycled and would otherwise keep
        // the message of an earlier item.
        if (!StringUtils.isEmpty(item.getItem_msg())) {
            helper.tvMsg.setText(item.getItem_msg());
        } else {
            helper.tvMsg.setText("");
        }

        // Without a tag URL the transparent drawable is loaded, which also replaces any tag left
        // on a recycled row.
        if (!StringUtils.isEmpty(item.getItem_tag_url())) {
            GlideUtils.loadImage(mContext, item.getItem_tag_url(), helper.ivTag,
                    R.drawable.touming);
        } else {
            GlideUtils.loadImage(mContext, R.drawable.touming, helper.ivTag);
        }

        helper.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, HToWebActivity.class);
                // need_title is false on every tap, and the URL comes from the item captured when
                // the row was bound.
                intent.putExtra("url", item.getItem_url());
                intent.putExtra("need_title", false);
                mActivity.launchActivity(intent);
            }
        });
    }

    // Views are bound by MineItemAdapter$MyViewHodler$$ViewBinder
    class MyViewHodler extends BaseViewHolder {

        ImageView ivIcon;
        TextView tvTitle;
        TextView tvMsg;
        ImageView ivGo;
        RelativeLayout rlItem;
        ImageView ivTag;

        public MyViewHodler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
