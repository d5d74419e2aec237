/*
 * Binds shop items from ShopHeadModel to item_store_prop rows. Each row gets an icon, name and
 * info text, an optional tag badge, a price icon whose selected state follows num_type, and a
 * checked overlay. Taps on ll_all go out as child clicks to the adapter's listener.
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

public class ShopPropAdapter extends BaseMyQuickAdapter<ShopHeadModel, BaseViewHolder> {

    private BaseActivity mActivity;

    public ShopPropAdapter(BaseActivity activity, List<ShopHeadModel> list) {
        super(activity, R.layout.item_store_prop, list);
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
        ImageView iv_price = helper.getView(R.id.iv_price);

        helper.addOnClickListener(R.id.ll_all);
        // StringUtils.isEmpty is true for null as well as "", so an item with no tag hides the
        // badge and skips loading. Otherwise the image is loaded before the view is made visible.
        if (StringUtils.isEmpty(model.getTag_url())) {
            iv_tag.setVisibility(View.GONE);
        } else {
            loadImage(model.getTag_url(), iv_tag);
            iv_tag.setVisibility(View.VISIBLE);
        }

        // Only num_type 1 marks iv_price selected; 0, 2 or any other value clears it, so the
        // icon's look hangs on that single value.
        if (model.getNum_type() == 1) {
            iv_price.setSelected(true);
        } else {
            iv_price.setSelected(false);
        }
        // The price icon is made visible on every bind, whatever num_type is.
        iv_price.setVisibility(View.VISIBLE);

        // The overlay is set in both branches so a reused row does not keep the last item's
        // checked state.
        if (model.isIschecked()) {
            rl_checked.setVisibility(View.VISIBLE);
        } else {
            rl_checked.setVisibility(View.GONE);
        }

        loadImage(model.getImg(), iv_icon);
        tv_name.setText(model.getName());
        tv_price_time.setText(model.getInfo());

    }
}
