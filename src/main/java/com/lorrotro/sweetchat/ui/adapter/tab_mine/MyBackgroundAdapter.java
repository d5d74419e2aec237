/*
 * Binds ShopHeadModel items into item_my_background cells showing an image, name, info text and a
 * checked overlay driven by ischecked. It follows the same binding path as BackgroundAdapter,
 * minus the tag and price handling, and reports taps on ll_all through the child-click listener.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.tab_mine.ShopHeadModel;

import java.util.List;

/**
 * 商店--我的背景
 */
public class MyBackgroundAdapter extends BaseMyQuickAdapter<ShopHeadModel, BaseViewHolder> {
    private BaseActivity mActivity;

    public MyBackgroundAdapter(BaseActivity activity,List<ShopHeadModel> list){
        super(activity,R.layout.item_my_background,list);
        this.mActivity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopHeadModel item) {
        RelativeLayout llAll = helper.getView(R.id.ll_all);
        ImageView iv_icon = helper.getView(com.oaks.halanpro.R.id.iv_icon);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_price_time=helper.getView(R.id.tv_price_time);
        ImageView iv_tag=helper.getView(R.id.iv_tag);
        RelativeLayout rlChecked=helper.getView(R.id.rl_checked);

        // Taps on ll_all are delivered to the adapter's OnItemChildClickListener with this row's
        // position.
        helper.addOnClickListener(R.id.ll_all);

        // Both branches set visibility so a recycled cell never shows the overlay of a previously
        // checked item.
        if(item.isIschecked()){
            rlChecked.setVisibility(View.VISIBLE);
        }else {
            rlChecked.setVisibility(View.GONE);
        }
        loadImage(item.getImg(),iv_icon);
        tv_name.setText(item.getName());
        tv_price_time.setText(item.getInfo());
    }
}
