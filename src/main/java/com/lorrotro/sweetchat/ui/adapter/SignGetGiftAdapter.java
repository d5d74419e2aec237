/*
 * Binds each SignGetGiftModel to an item_sign_dialog row for the sign-in gift list, putting its
 * icon into iv_getgift_icon, its day into tv_time and its title into tv_title.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.SignGetGiftModel;

import java.util.List;

/**
 * @Description: 签到领取礼物
 */

public class SignGetGiftAdapter extends BaseMyQuickAdapter<SignGetGiftModel, BaseViewHolder> {

    public SignGetGiftAdapter(BaseActivity context, List<SignGetGiftModel> data) {
        super(context, R.layout.item_sign_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignGetGiftModel item) {

        ImageView icon = helper.getView(R.id.iv_getgift_icon);
        // The image is loaded through the base adapter's loadImage, which was given the activity
        // in the constructor.
        loadImage(item.getIcon(), icon);
        helper.setText(R.id.tv_time, item.getDay());
        helper.setText(R.id.tv_title, item.getTitle());
    }

}
