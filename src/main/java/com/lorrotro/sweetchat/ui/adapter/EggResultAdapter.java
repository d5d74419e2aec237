/*
 * Shows a list of EggModel results in item_egg_result, passed in at construction. Each row has a
 * gift name, a price, a gift image, an optional tag and one of two backgrounds. ButterKnife binds
 * the holder's view fields when the holder is created. convert mixes id lookups through
 * BaseViewHolder with those fields and sets every visual state on each call.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.model.EggModel;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.haozhang.lib.SlantedTextView;

import java.util.List;

public class EggResultAdapter extends BaseQuickAdapter<EggModel, EggResultAdapter.MyViewHolder> {


    /**
     * Context for the Glide image loads.
     */
    private Activity mActivity;

    public EggResultAdapter(List<EggModel> datas, Activity activity) {
        super(R.layout.item_egg_result, datas);
        this.mActivity = activity;
    }

    /**
     * Binds one result. The tag and background are set on both branches, so their visibility
     * always reflects this item. Empty text and image fields are cleared.
     */
    @Override
    protected void convert(MyViewHolder holder, EggModel item) {

        if (!TextUtils.isEmpty(item.getGift_name())) {
            holder.setText(R.id.tv_name, item.getGift_name());
        } else {
            holder.setText(R.id.tv_name, "");
        }
        if (!TextUtils.isEmpty(item.getPrice())) {
            holder.setText(R.id.tv_diamond, item.getPrice());
        } else {
            holder.setText(R.id.tv_diamond, "");
        }

        if (!TextUtils.isEmpty(item.getGift_img())) {
            ImageView imageView = holder.getView(R.id.iv_photo);
            GlideUtils.loadImage(mActivity, item.getGift_img(), imageView);
        } else {
            ImageView imageView = holder.getView(R.id.iv_photo);
            imageView.setImageDrawable(null);
        }

        // StringUtils.isEmpty treats null and "" as empty. With a tag, the slanted label shows it.
        // Without one, rlLeft becomes INVISIBLE, which keeps its layout space, and tvDay keeps its
        // old text hidden.
        if (!StringUtils.isEmpty(item.getTag_str())) {
            holder.rlLeft.setVisibility(View.VISIBLE);
            holder.tvDay.setText(item.getTag_str());
        }else {
            holder.rlLeft.setVisibility(View.INVISIBLE);
        }

        // Only the exact string "0" selects the small background; any other value, null included,
        // shows ivItemBgBig. Calling equals on the literal avoids dereferencing a null caidan.
        if ("0".equals(item.getCaidan())) {
            holder.ivItemBgBig.setVisibility(View.INVISIBLE);
            holder.ivItemBg.setVisibility(View.VISIBLE);
        } else {
            holder.ivItemBgBig.setVisibility(View.VISIBLE);
            holder.ivItemBg.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * The generated EggResultAdapter$MyViewHolder$$ViewBinder fills these fields. ivPhoto, tvName
     * and tvDiamond are also reached by id in convert.
     */
    class MyViewHolder extends BaseViewHolder {

        ImageView ivItemBgBig;
        ImageView ivItemBg;
        ImageView ivPhoto;
        SlantedTextView tvDay;
        RelativeLayout rlLeft;
        RelativeLayout rlGift;
        RelativeLayout rlAll;
        TextView tvName;
        TextView tvDiamond;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
