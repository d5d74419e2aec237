/*
 * Binds each tag model to a list row that shows an optional icon and the tag text. The row's
 * background and text colour depend on whether the item is selected. Taps on the rl_all container
 * go to the adapter's child-click mechanism instead of being handled here, and this adapter never
 * changes the selected flag itself.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.chatroom.GxBqModel;

import java.util.List;

public class GxBqAdapter extends BaseMyQuickAdapter<GxBqModel, BaseViewHolder> {
    public GxBqAdapter(BaseActivity activity, List<GxBqModel> data) {
        super(activity, R.layout.item_gx_bq, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GxBqModel item) {
        LinearLayout llAll = helper.getView(R.id.ll_all);
        TextView textView  = helper.getView(R.id.tv_gx_bq);
        ImageView imageView = helper.getView(com.oaks.halanpro.R.id.iv_icon);

        // An empty or null icon hides the image with GONE so the text takes its space. Because
        // rows are reused, both branches set visibility so a previous item's state never carries
        // over.
        if(!StringUtils.isEmpty(item.getIcon())){
            imageView.setVisibility(View.VISIBLE);
            loadImage(item.getIcon(), imageView);
        }else {
            imageView.setVisibility(View.GONE);
        }

        if(item.isSelect()){
            // Only the exact strings "cp" and "CP" get the first selected background. Any other
            // tag, including null or "Cp", gets the second one.
            if ("cp".equals(item.getTag_left())||"CP".equals(item.getTag_left())){
                llAll.setBackgroundResource(R.drawable.bg_tv_cp_tab_one);
            }else {
                llAll.setBackgroundResource(R.drawable.bg_tv_cp_tab_two);
            }
            textView.setTextColor(Color.parseColor("#ffffff"));
        }else {

            llAll.setBackgroundResource(R.drawable.btn_gx_bq_default);
            textView.setTextColor(Color.parseColor("#333333"));
        }

        textView.setText(item.getTag_left());
        // This only registers the child view for click callbacks. The screen owning the adapter
        // must set the child-click listener to react to it.
        helper.addOnClickListener(com.oaks.halanpro.R.id.rl_all);

    }
}
