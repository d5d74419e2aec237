/*
 * Shows the personal album as a grid in which an entry marked isAdd "1" acts as an add button and
 * every other entry is a rounded photo. Taps go to a UserPhotoCallBack: the add button calls
 * addPhoto, and a photo calls selectPosition with its position. The owner marks the chosen photo
 * with setSelectPosition, and convert shows the iv_all overlay on the row whose position matches.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.UserPhotoCallBack;
import com.lorrotro.sweetchat.model.PhotoModel;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

/**
 * @Description: 个人相册
 */

public class UserPhotoAdapter extends BaseQuickAdapter<PhotoModel, BaseViewHolder> {

    private BaseActivity mActivity;
    private UserPhotoCallBack callBack;
    /**
     * Defaults to 0, so the first row shows the overlay until another position is set. A change
     * appears only as rows are rebound.
     */
    private int selectPosition;

    public UserPhotoAdapter(BaseActivity activity) {
        super(R.layout.item_user_photo);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoModel item) {
        // Captured at bind time and reused by the photo's click listener below.
        final int adapterPosition = helper.getAdapterPosition();

        ImageView ivAll = helper.getView(R.id.iv_all);
        ImageView ivAdd = helper.getView(R.id.iv_add);
        ImageView ivPhoto = helper.getView(R.id.iv_photo);

        if ("1".equals(item.getIsAdd())) {
            ivAll.setVisibility(View.GONE);
            ivPhoto.setVisibility(View.GONE);
            ivAdd.setVisibility(View.VISIBLE);
            ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callBack != null) {
                        callBack.addPhoto();
                    }
                }
            });
        } else {
            ivAdd.setVisibility(View.GONE);
            ivPhoto.setVisibility(View.VISIBLE);
            if (selectPosition == adapterPosition) {
                ivAll.setVisibility(View.VISIBLE);
            } else {
                ivAll.setVisibility(View.GONE);
            }
            // A 3dp corner radius is converted to pixels for the screen density.
            GlideUtils.loadRoundImage(mActivity, item.getImg(), ivPhoto, SizeUtils.dp2px(3));
            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callBack != null) {
                        callBack.selectPosition(adapterPosition);
                    }
                }
            });
        }
    }

    public void setCallBack(UserPhotoCallBack callBack) {
        this.callBack = callBack;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

}
