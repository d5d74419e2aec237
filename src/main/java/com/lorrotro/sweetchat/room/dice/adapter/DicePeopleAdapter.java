/*
 * Binds each user to a row of item_dice_people and loads that user's icon URL into the row's image
 * as a circular avatar through GlideUtils, using the context passed at construction. The row shows
 * only the picture, with no text and no click handling.
 */
package com.lorrotro.sweetchat.room.dice.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.model.DiceUserModel;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

/**
 * 结束后，押中用户头像列表Adapter
 */

public class DicePeopleAdapter extends BaseQuickAdapter<DiceUserModel, BaseViewHolder> {

    private Context mContext;

    public DicePeopleAdapter(Context context) {
        super(R.layout.item_dice_people);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiceUserModel item) {

        ImageView mIvPhoto = helper.getView(R.id.iv_photo);

        //圆形头像
        GlideUtils.loadCircleImage(mContext, item.getIcon_url(), mIvPhoto);

    }
}
