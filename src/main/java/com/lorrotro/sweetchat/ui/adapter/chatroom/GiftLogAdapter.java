/*
 * Binds one gift record per row: the sender's avatar and nickname, the gift image and name with a
 * count, the recipient through the gift_log_to format string, and the time text as given.
 */
package com.lorrotro.sweetchat.ui.adapter.chatroom;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.chatroom.GiftLogModel;

import java.util.List;

/**
 * 礼物记录: who sent which gift to whom, how many and when.
 */
public class GiftLogAdapter extends BaseMyQuickAdapter<GiftLogModel, BaseViewHolder> {

    public GiftLogAdapter(BaseActivity context, List<GiftLogModel> list) {
        super(context, R.layout.item_gift_log, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftLogModel item) {
        loadCircleImage(item.getIcon_url(), (ImageView) holder.getView(com.oaks.halanpro.R.id.iv_icon));
        // A random gift shows what it opened into.
        if (item.getIs_random_gift() == 1) {
            loadImage(item.getOpen_gift_icon(), (ImageView) holder.getView(R.id.iv_gift));
            // For example, an opened gift named Rose with gift_num 3 reads "Rose x3".
            holder.setText(R.id.tv_gift_name, item.getOpen_gift_name() + " x" + item.getGift_num());
        } else {
            loadImage(item.getGift_icon(), (ImageView) holder.getView(R.id.iv_gift));
            holder.setText(R.id.tv_gift_name, item.getGift_name() + " x" + item.getGift_num());
        }
        holder.setText(R.id.tv_nickname, item.getM_nickname());
        // gift_log_to is a format string, and the recipient's nickname fills its placeholder.
        holder.setText(R.id.tv_to_nickname, String.format(mBaseActivity.getStrRes(R.string.gift_log_to), item.getTo_nickname()));
        // The time text is shown exactly as received.
        holder.setText(R.id.tv_time, item.getGift_time());
    }
}
