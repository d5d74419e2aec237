/*
 * Fills one item_egg_rank_today row per EggModel with the 1-based rank, nickname, count and a
 * round user photo. Every view is written on every call, with empty text or a null drawable when
 * the value is null or empty, so recycled rows carry nothing over.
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

public class EggRankTodayAdapter extends BaseQuickAdapter<EggModel, BaseViewHolder> {

    private Activity mActivity;
    public EggRankTodayAdapter(Activity activity) {
        super(R.layout.item_egg_rank_today);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, EggModel item) {

        // Same rank rule as the other rank lists: position 2 shows "3".
        helper.setText(R.id.tv_num, helper.getAdapterPosition() + 1 + "");
        // Values are written when non-empty. A null or "" clears the view's current content.
        if (!TextUtils.isEmpty(item.getNickname())) {
            helper.setText(R.id.tv_name, item.getNickname());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        // Here tv_count shows getCount, while the luck list puts getPrice in the same id.
        if (!TextUtils.isEmpty(item.getCount())) {
            helper.setText(R.id.tv_count, item.getCount());
        } else {
            helper.setText(R.id.tv_count, "");
        }
        // The view is looked up once and used by both branches. An empty URL clears the drawable
        // rather than skipping the view.
        ImageView imageView = helper.getView(R.id.iv_photo);
        if (!TextUtils.isEmpty(item.getIcon_url())) {
            GlideUtils.loadCircleImage(mActivity, item.getIcon_url(), imageView);
        } else {
            imageView.setImageDrawable(null);
        }
    }
}
