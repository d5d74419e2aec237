/*
 * Binds ShopHeadModel items into item_shop_background cells showing an image, name, info text, an
 * optional tag image, a price icon whose selected state follows num_type, and a checked overlay.
 * This adapter only reflects the item's ischecked flag. Taps on ll_all are reported as child
 * clicks, so selection logic belongs to whoever sets the adapter's child-click listener.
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

public class BackgroundAdapter extends BaseMyQuickAdapter<ShopHeadModel, BaseViewHolder> {
    public BackgroundAdapter(BaseActivity activity,List<ShopHeadModel> list){
        super(activity,R.layout.item_shop_background,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopHeadModel item) {
        RelativeLayout llAll = helper.getView(R.id.ll_all);
        ImageView iv_icon = helper.getView(com.oaks.halanpro.R.id.iv_icon);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_price_time=helper.getView(R.id.tv_price_time);
        ImageView iv_tag=helper.getView(R.id.iv_tag);
        RelativeLayout rlChecked=helper.getView(R.id.rl_checked);
        ImageView ivPrice = helper.getView(R.id.iv_price);

        // Registers ll_all with the child-click mechanism, so taps reach the adapter's
        // OnItemChildClickListener with this row's position.
        helper.addOnClickListener(R.id.ll_all);

        // A null or empty tag_url hides the tag; otherwise the tag image is loaded and shown.
        if(StringUtils.isEmpty(item.getTag_url())){
            iv_tag.setVisibility(View.GONE);
        }else {
            loadImage(item.getTag_url(),iv_tag);
            iv_tag.setVisibility(View.VISIBLE);
        }

        // num_type 1 sets the price icon's selected state and any other value clears it, so a
        // recycled cell never carries the previous item's state.
        if(item.getNum_type()==1){
            ivPrice.setSelected(true);
        }else {
            ivPrice.setSelected(false);
        }
        ivPrice.setVisibility(View.VISIBLE);

        // Both branches set visibility, so only items with ischecked true show the overlay.
        if(item.isIschecked()){
            rlChecked.setVisibility(View.VISIBLE);
        }else {
            rlChecked.setVisibility(View.GONE);
        }

        loadImage(item.getImg(),iv_icon);
        tv_name.setText(item.getName());
        tv_price_time.setText(item.getInfo());
    }
}
