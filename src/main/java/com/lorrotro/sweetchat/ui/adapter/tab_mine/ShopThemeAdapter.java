/*
 * Binds ShopHeadModel items to item_shop_theme rows. Each row shows a rounded icon, name and info
 * text, a tag badge only when tag_url is non-empty, a price icon selected only for num_type 1, and
 * a checked overlay for the chosen item. Each of these is set in both branches on every bind, so
 * recycled rows carry no stale state. Taps on ll_all are delivered as child clicks to the
 * adapter's listener.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.tab_mine.ShopHeadModel;

import java.util.List;

public class ShopThemeAdapter extends BaseMyQuickAdapter<ShopHeadModel, BaseViewHolder> {

    private BaseActivity mActivity;

    public ShopThemeAdapter(BaseActivity activity, List<ShopHeadModel> list) {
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
        ImageView iv_price = helper.getView(R.id.iv_price);

        helper.addOnClickListener(R.id.ll_all);
        // Null and "" both count as empty, so such an item hides the badge and loads nothing into
        // it.
        if (StringUtils.isEmpty(model.getTag_url())) {
            iv_tag.setVisibility(View.GONE);
        } else {
            loadImage(model.getTag_url(), iv_tag);
            iv_tag.setVisibility(View.VISIBLE);
        }

        // num_type 1 gives the selected price icon; any other value, such as 0, gives the
        // unselected one.
        if (model.getNum_type() == 1) {
            iv_price.setSelected(true);
        } else {
            iv_price.setSelected(false);
        }
        iv_price.setVisibility(View.VISIBLE);

        // The overlay follows ischecked on every bind, so after the list is refreshed only items
        // flagged checked show it.
        if (model.isIschecked()) {
            rl_checked.setVisibility(View.VISIBLE);
        } else {
            rl_checked.setVisibility(View.GONE);
        }

        // The icon is drawn with a 10 dp corner radius, converted to pixels, so at density 2.0 the
        // radius is 20 px.
        loadRoundImage(model.getImg(), iv_icon, SizeUtils.dp2px(10));
        tv_name.setText(model.getName());
        tv_price_time.setText(model.getInfo());

    }
}
