/*
 * Shows the gifts of one group with name, image and owned quantity, marking the row selected when
 * at least one is owned.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.GiftGroupModel;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

public class GiftGroupDetailAdapter extends BaseQuickAdapter<GiftGroupModel, BaseViewHolder> {
    private BaseActivity mActivity;

    public GiftGroupDetailAdapter(BaseActivity mActivity) {
        super(R.layout.item_gift_group_detail);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftGroupModel item) {
        RelativeLayout rl_all = helper.getView(com.oaks.halanpro.R.id.rl_all);
        ImageView iv_gift = helper.getView(R.id.iv_gift);
        helper.setText(R.id.tv_name, item.getGift_name());
        // Appending an empty string makes the number text; an int alone would be read as a string
        // resource id.
        helper.setText(R.id.tv_num, item.getQuantity() + "");
        GlideUtils.loadImage(mActivity, item.getGift_img(), iv_gift);
        // A quantity of zero or less, for example 0, leaves the row unselected; a recycled row is
        // reset either way.
        if (item.getQuantity() > 0) {
            rl_all.setSelected(true);
        } else {
            rl_all.setSelected(false);
        }
    }
}
