package com.lorrotro.sweetchat.ui.adapter.chatroom;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.chatroom.GiftModel;

import java.util.List;

/**
 * 礼物适配器. Taps on ll_all go to the item child click listener; the checked gift is framed.
 */
public class GiftAdapter extends BaseMyQuickAdapter<GiftModel, BaseViewHolder> {

    public GiftAdapter(BaseActivity context, List<GiftModel> list) {
        super(context, R.layout.item_gift, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftModel item) {
        loadImage(item.getGift_img(), (ImageView) holder.getView(R.id.iv_gift));
        holder.setText(R.id.tv_gift_name, item.getGift_name());
        // Bag gifts show how many are left, shop gifts their price.
        holder.setText(R.id.tv_gift_price, item.getQuantity() > 0 ? "x" + item.getQuantity() : item.getPrice() + "");
        holder.getView(R.id.ll_all).setSelected(item.isChecked());
        holder.getView(R.id.iv_gift_check).setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
        holder.addOnClickListener(R.id.ll_all);
    }
}
