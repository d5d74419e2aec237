/*
 * Fills each item_dice_result row with the user's circular avatar and the value of
 * getCoin_num_need, loading the image against the activity passed to the constructor.
 */
package com.lorrotro.sweetchat.room.box.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.DiceUserModel;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

public class BoxGameResultAdapter extends BaseQuickAdapter<DiceUserModel, BaseViewHolder> {

    private BaseActivity mActivity;
    public BoxGameResultAdapter(BaseActivity activity){
        super(R.layout.item_dice_result);
        mActivity = activity;
    }
    @Override
    protected void convert(BaseViewHolder helper, DiceUserModel item
    ) {
            // Both views are set on every bind, so a recycled row takes the new item's avatar and
            // count.
            ImageView ivUser = helper.getView(R.id.iv_photo);
            TextView numTv = helper.getView(R.id.tv_num);
            numTv.setText(item.getCoin_num_need());
            GlideUtils.loadCircleImage(mActivity, item.getIcon_url(), ivUser);
    }

}
