/*
 * Binds each ShopHeadModel in the list to an item_shop_qp row, showing the item's image, name and
 * info text, and a check overlay only for items marked checked. Taps on the ll_all container are
 * sent out as child clicks, so whatever listens on this adapter handles selection.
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

public class ShopMyQpAdapter extends BaseMyQuickAdapter<ShopHeadModel, BaseViewHolder> {

    public ShopMyQpAdapter(BaseActivity activity, List<ShopHeadModel> list) {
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

        // Registering ll_all as a child-click view routes its taps to the adapter's
        // item-child-click listener, not to the plain item click listener.
        helper.addOnClickListener(R.id.ll_all);

        // Visibility is set in both branches because rows are reused, and a recycled row must drop
        // the overlay of the item it showed before.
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
