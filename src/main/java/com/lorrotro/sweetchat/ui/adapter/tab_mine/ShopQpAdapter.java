/*
 * Binds ShopHeadModel items to item_shop_qp rows with an icon, name, info text, optional tag
 * badge, price icon and checked overlay. On each bind, the badge, the price icon's selected state
 * and the overlay are set in both branches, because rows are recycled. Taps on ll_all reach the
 * adapter's child-click listener.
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

public class ShopQpAdapter extends BaseMyQuickAdapter<ShopHeadModel, BaseViewHolder> {

    public ShopQpAdapter(BaseActivity activity, List<ShopHeadModel> list) {
        super(activity, R.layout.item_shop_qp, list);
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
        // A null or empty tag_url hides the badge without loading anything; a non-empty one is
        // loaded into iv_tag, which is then shown.
        if (StringUtils.isEmpty(model.getTag_url())) {
            iv_tag.setVisibility(View.GONE);
        } else {
            loadImage(model.getTag_url(), iv_tag);
            iv_tag.setVisibility(View.VISIBLE);
        }

        // num_type 1 selects the price icon and any other value deselects it; for example, an item
        // with num_type 2 shows the unselected look.
        if (model.getNum_type() == 1) {
            iv_price.setSelected(true);
        } else {
            iv_price.setSelected(false);
        }
        iv_price.setVisibility(View.VISIBLE);
        // Checked items show rl_checked and all others hide it, so only the chosen row carries the
        // overlay after a refresh.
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
