/*
 * Binds ShopHeadModel items into item_shop_head rows: headwear image, name and info text, a tag
 * image only when tag_url is set, a price icon selected for num_type 1, and a checked overlay from
 * isIschecked. Taps on ll_all are passed to the adapter's child click listener, set by the owning
 * screen.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.tab_mine.ShopHeadModel;

import java.util.List;

public class ShopHeadAdapter extends BaseMyQuickAdapter<ShopHeadModel, BaseViewHolder> {
    public ShopHeadAdapter(BaseActivity mActivity, List<ShopHeadModel> list) {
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
        ImageView iv_price = helper.getView(R.id.iv_price);

        // Routes taps to the adapter's child click callback.
        helper.addOnClickListener(R.id.ll_all);

        // Hidden for an empty url so recycled rows drop the previous item's tag.
        if (StringUtils.isEmpty(item.getTag_url())) {
            iv_tag.setVisibility(View.GONE);
        } else {
            loadImage(item.getTag_url(), iv_tag);
            iv_tag.setVisibility(View.VISIBLE);
        }

        // num_type 1 sets selected; any other value clears it.
        if (item.getNum_type() == 1) {
            iv_price.setSelected(true);
        } else {
            iv_price.setSelected(false);
        }
        iv_price.setVisibility(View.VISIBLE);
        // Both branches set visibility so the checked mark follows only this item.
        if (item.isIschecked()) {
            rl_checked.setVisibility(View.VISIBLE);
        } else {
            rl_checked.setVisibility(View.GONE);
        }

        loadImage(item.getImg(), iv_headwear);
        tv_name.setText(item.getName());
        tv_price_time.setText(item.getInfo());
    }
}
