/*
 * Binds GiftRecordModel items into item_gift_record cells showing the gift image, name, quantity
 * and a tag image. The isExclusive flag, set through setExclusive, applies to every row at once
 * and hides or shows the ll_gift container each time a row is bound.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.tab_mine.GiftRecordModel;
import com.lorrotro.sweetchat.utils.LogUtil;

import java.util.List;

public class GiftRecordAdapter extends BaseMyQuickAdapter<GiftRecordModel, BaseViewHolder> {
    /**
     * Adapter-wide switch; setExclusive does not notify the list, so a change shows only on rows
     * bound afterwards.
     */
    private boolean isExclusive;

    public GiftRecordAdapter(BaseActivity mContext, List<GiftRecordModel> data) {
        super(mContext, R.layout.item_gift_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftRecordModel item) {
        LogUtil.e("test_gift_record","复用index===="+helper.getAdapterPosition());
        ImageView iv_gift_icon = helper.getView(R.id.iv_gift_icon);
        TextView tv_gift_name = helper.getView(R.id.tv_gift_name);
        TextView tv_gift_num = helper.getView(R.id.tv_gift_num);
        ImageView iv_tag_img = helper.getView(R.id.iv_tag_img);
        LinearLayout llGift=helper.getView(R.id.ll_gift);

        // Without a tag_img, the touming drawable is loaded into the tag view, so the recycled
        // ImageView drops the previous row's image.
        if(!StringUtils.isEmpty(item.getTag_img())){
            loadImage(item.getTag_img(),iv_tag_img);
        }else {
            loadImage(R.drawable.touming,iv_tag_img);
        }

        loadImage(item.getGift_img(), iv_gift_icon);
        tv_gift_name.setText(item.getGift_name());
        // Concatenating with "" turns the quantity into text, so setText(CharSequence) is called
        // even for a numeric value.
        tv_gift_num.setText(item.getQuantity() + "");

        if (isExclusive) {
            llGift.setVisibility(View.GONE);
        } else {
            llGift.setVisibility(View.VISIBLE);
        }
    }

    public void setExclusive(boolean exclusive) {
        isExclusive = exclusive;
    }
}
