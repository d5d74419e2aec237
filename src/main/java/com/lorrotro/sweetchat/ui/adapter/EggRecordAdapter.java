/*
 * Shows one EggModel per item_egg_record row with its gift name, time, price and gift picture, and
 * no rank number. Each call writes every view and clears it when the value is null or empty, so a
 * recycled row shows only the current record.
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

public class EggRecordAdapter extends BaseQuickAdapter<EggModel, BaseViewHolder> {

    private Activity mActivity;
    public EggRecordAdapter(Activity activity) {
        super(R.layout.item_egg_record);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, EggModel item) {
        // Only non-empty values are written. A null or "" clears the view so a recycled row
        // does not keep the previous record's content.
        if (!TextUtils.isEmpty(item.getGift_name())) {
            helper.setText(R.id.tv_name, item.getGift_name());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        if (!TextUtils.isEmpty(item.getAdd_time())) {
            helper.setText(R.id.tv_time, item.getAdd_time());
        } else {
            helper.setText(R.id.tv_time, "");
        }
        // The price goes into tv_count as given.
        if (!TextUtils.isEmpty(item.getPrice())) {
            helper.setText(R.id.tv_count, item.getPrice());
        } else {
            helper.setText(R.id.tv_count, "");
        }
        // The gift picture uses the plain loader, not the circle loader the rank lists use. It
        // goes into iv_photo, because this layout is given no iv_gift.
        if (!TextUtils.isEmpty(item.getGift_img())) {
            ImageView imageView = helper.getView(R.id.iv_photo);
            GlideUtils.loadImage(mActivity, item.getGift_img(), imageView);
        } else {
            ImageView imageView = helper.getView(R.id.iv_photo);
            imageView.setImageDrawable(null);
        }
    }
}
