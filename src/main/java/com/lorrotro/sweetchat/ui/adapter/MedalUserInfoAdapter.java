/*
 * Displays medal entries as images in the item_medal_user_info row layout. Each bind loads the
 * entry's image into iv_medal through GlideUtils with the stored activity, and rows have no text
 * or click handling.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.MedalInfoModel;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

public class MedalUserInfoAdapter extends BaseQuickAdapter<MedalInfoModel, BaseViewHolder> {


    private BaseActivity mActivity;

    public MedalUserInfoAdapter(BaseActivity activity) {
        super(R.layout.item_medal_user_info);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalInfoModel model) {
        ImageView ivMedal = helper.getView(R.id.iv_medal);
        GlideUtils.loadImage(mActivity, model.getImg(), ivMedal);
    }
}
