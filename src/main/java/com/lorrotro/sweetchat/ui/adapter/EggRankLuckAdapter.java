/*
 * Fills one item_egg_rank_luck row per EggModel with the 1-based position, nickname, price, time,
 * a round user photo and a round gift image. Views are reached by id through BaseViewHolder. Every
 * view is written on every call, either with its value or with empty text or a null drawable, so
 * reused rows keep no earlier data.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.model.EggModel;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

public class EggRankLuckAdapter extends BaseQuickAdapter<EggModel, BaseViewHolder> {

    /**
     * Context for the Glide loads below.
     */
    private Activity mActivity;
    public EggRankLuckAdapter(Activity activity) {
        super(R.layout.item_egg_rank_luck);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, EggModel item) {

        // The int sum comes before the string append, so position 0 shows "1" and position 9 shows
        // "10".
        helper.setText(R.id.tv_num, helper.getAdapterPosition() + 1 + "");
        // Each field is written when its value is non-empty. For null or "" the view is cleared
        // so a recycled row does not keep its previous content.
        if (!TextUtils.isEmpty(item.getNickname())) {
            helper.setText(R.id.tv_name, item.getNickname());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        if (!TextUtils.isEmpty(item.getPrice())) {
            // The price string is shown as given, with no formatting.
            helper.setText(R.id.tv_count, item.getPrice());
        } else {
            helper.setText(R.id.tv_count, "");
        }
        if (!TextUtils.isEmpty(item.getAdd_time())) {




            helper.setText(R.id.tv_time, item.getAdd_time());
        } else {
            helper.setText(R.id.tv_time, "");
        }
        // The photo and the gift image both use the circle loader. With no URL the drawable is set
        // to null instead of keeping the previous row's picture.
        if (!TextUtils.isEmpty(item.getIcon_url())) {
            ImageView imageView = helper.getView(R.id.iv_photo);
            GlideUtils.loadCircleImage(mActivity, item.getIcon_url(), imageView);
        } else {
            ((ImageView) helper.getView(R.id.iv_photo)).setImageDrawable(null);
        }

        if (!TextUtils.isEmpty(item.getGift_img())) {
            ImageView imageView = helper.getView(R.id.iv_gift);
            GlideUtils.loadCircleImage(mActivity, item.getGift_img(), imageView);
        } else {
            ((ImageView) helper.getView(R.id.iv_gift)).setImageDrawable(null);
        }

    }
}
