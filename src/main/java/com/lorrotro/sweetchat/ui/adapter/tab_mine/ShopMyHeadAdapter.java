/*
 * Binds ShopHeadModel items into item_shop_head rows: headwear image, name, info text and a
 * checked overlay from isIschecked. Tag and price views are never touched, so they keep their
 * layout state. Taps on ll_all go to the adapter's child click listener, set by the owning screen.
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

public class ShopMyHeadAdapter extends BaseMyQuickAdapter<ShopHeadModel, BaseViewHolder> {
    public ShopMyHeadAdapter(BaseActivity mActivity, List<ShopHeadModel> list) {
        super(mActivity, R.layout.item_shop_head, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopHeadModel item) {
        RelativeLayout ll_all = helper.getView(R.id.ll_all);
        ImageView iv_headwear = helper.getView(R.id.iv_headwear);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_price_time = helper.getView(R.id.tv_price_time);
        ImageView iv_tag = helper.getView(R.id.iv_tag);
        RelativeLayout rl_checked = helper.getView(R.id.rl_checked);
        // Routes taps to the adapter's child click callback.
        helper.addOnClickListener(R.id.ll_all);

        // Both branches set visibility so recycled rows drop an earlier checked mark.
        if (item.isIschecked()) {
            rl_checked.setVisibility(View.VISIBLE);
        } else {
            rl_checked.setVisibility(View.GONE);
        }

        loadImage(item.getImg(),iv_headwear);
        tv_name.setText(item.getName());
        tv_price_time.setText(item.getInfo());

    }
}
