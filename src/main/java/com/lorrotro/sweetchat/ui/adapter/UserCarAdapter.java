/*
 * Shows each ShopHeadModel as an item_user_car row, with its info text in tv_car and its image
 * loaded into iv_car through GlideUtils, using the activity given at construction.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.tab_mine.ShopHeadModel;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

public class UserCarAdapter extends BaseQuickAdapter<ShopHeadModel, BaseViewHolder> {

    private BaseActivity mActivity;



    public UserCarAdapter(BaseActivity activity) {
        super(R.layout.item_user_car);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopHeadModel item) {
        ImageView ivCar = helper.getView(R.id.iv_car);
        // Concatenating with an empty string turns the value into text, so a null info shows as
        // "null".
        helper.setText(R.id.tv_car, item.getInfo() + "");
        GlideUtils.loadImage(mActivity, item.getImg(), ivCar);
    }
}
