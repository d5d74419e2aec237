/*
 * Shows a list of EggModel results in item_box_result rows using BaseQuickAdapter with a custom
 * holder type. MyViewHolder fills its fields through ButterKnife in its constructor. convert then
 * fills one row from one model: name, price and image go through the holder's id-based setters,
 * while the tag badge and the background choice go through the bound fields.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.model.EggModel;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.haozhang.lib.SlantedTextView;

import java.util.List;

public class BoxResultAdapter extends BaseQuickAdapter<EggModel, BoxResultAdapter.MyViewHolder> {


    private Activity mActivity;

    public BoxResultAdapter(List<EggModel> data, Activity activity) {
        // The list passed here is the adapter's data, and each element yields one row.
        super(R.layout.item_box_result, data);
        mActivity = activity;
    }

    @Override
    protected void convert(MyViewHolder holder, EggModel model) {
        // Name, price and image are set when non-empty. Otherwise they are cleared so a recycled
        // row does not keep the previous model's values.
        if (!TextUtils.isEmpty(model.getGift_name())){
            holder.setText(R.id.tv_name,model.getGift_name());

        }else{
            holder.setText(R.id.tv_name,"");
        }
        if (!TextUtils.isEmpty(model.getPrice())){
            holder.setText(R.id.tv_diamond,model.getPrice());
        }else{
            holder.setText(R.id.tv_diamond,"");
        }
        if (!TextUtils.isEmpty(model.getGift_img())){
            ImageView imageView = (ImageView) holder.getView(R.id.iv_photo);
            GlideUtils.loadImage(mActivity,model.getGift_img(),imageView);
        }else{
            ImageView imageView = (ImageView) holder.getView(R.id.iv_photo);
            imageView.setImageDrawable(null);
        }
        // A non-empty tag shows rlLeft with the text in tvDay. An empty one makes rlLeft
        // INVISIBLE, so it keeps its space and tvDay keeps its old text.
        if (!StringUtils.isEmpty(model.getTag_str())){
            holder.rlLeft.setVisibility(View.VISIBLE);
            holder.tvDay.setText(model.getTag_str());
        }else{
            holder.rlLeft.setVisibility(View.INVISIBLE);
        }
        // Exactly one background shows: a caidan of "0" selects ivItemBg, and any other value,
        // including null, selects ivItemBgBig.
        if ("0".equals(model.getCaidan())){
            holder.ivItemBgBig.setVisibility(View.INVISIBLE);
            holder.ivItemBg.setVisibility(View.VISIBLE);
        }else{
            holder.ivItemBgBig.setVisibility(View.VISIBLE);
            holder.ivItemBg.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Inner holder whose annotated fields are filled by the generated ViewBinder when
     * ButterKnife.bind runs in the constructor.
     */
    class MyViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_item_bg_big)
        ImageView ivItemBgBig;
        @Bind(R.id.iv_item_bg)
        ImageView ivItemBg;
        @Bind(R.id.iv_photo)
        ImageView ivPhoto;
        @Bind(R.id.tv_day)
        SlantedTextView tvDay;
        @Bind(R.id.rl_left)
        RelativeLayout rlLeft;
        @Bind(R.id.rl_gift)
        RelativeLayout rlGift;
        @Bind(com.oaks.halanpro.R.id.rl_all)
        RelativeLayout rlAll;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_diamond)
        TextView tvDiamond;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
