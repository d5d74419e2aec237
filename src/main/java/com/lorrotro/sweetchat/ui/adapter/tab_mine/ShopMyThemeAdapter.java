/*
 * Binds ShopHeadModel items to item_shop_theme rows, showing each item's image with rounded
 * corners, its name and info line, and a checked overlay only when the model is marked checked.
 * Taps on ll_all are reported as child clicks to the adapter's listener.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.tab_mine.ShopHeadModel;

import java.util.List;

public class ShopMyThemeAdapter extends BaseMyQuickAdapter<ShopHeadModel, BaseViewHolder> {

    private BaseActivity mActivity;

    public ShopMyThemeAdapter(BaseActivity activity, List<ShopHeadModel> list) {
        super(activity, R.layout.item_shop_theme, list);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopHeadModel model) {
        RelativeLayout rl_all = helper.getView(R.id.ll_all);
        ImageView iv_icon = helper.getView(com.oaks.halanpro.R.id.iv_icon);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_price_time = helper.getView(R.id.tv_price_time);
        ImageView iv_tag = helper.getView(R.id.iv_tag);
        RelativeLayout rl_checked = helper.getView(R.id.rl_checked);

        helper.addOnClickListener(R.id.ll_all);

        // Both branches set visibility so that a recycled row never keeps the overlay of the
        // previous item.
        if (model.isIschecked()) {
            rl_checked.setVisibility(View.VISIBLE);
        } else {
            rl_checked.setVisibility(View.GONE);
        }

        // dp2px turns 10 dp into pixels for the screen density, so the corner radius looks the
        // same on every device; at density 3.0 it is 30 px.
        loadRoundImage(model.getImg(), iv_icon, SizeUtils.dp2px(10));
        tv_name.setText(model.getName());
        tv_price_time.setText(model.getInfo());

    }
}
