/*
 * Shows the user's photos as rounded images, with the entry marked isAdd "1" rendered as an edit
 * label that opens UserHeadActivity. Photo taps go to a UserPhotoCallBack as selectPosition with
 * the row's position, but only while editType is not "1". The iv_add view stays hidden in every
 * row.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.UserPhotoCallBack;
import com.lorrotro.sweetchat.model.PhotoModel;
import com.lorrotro.sweetchat.ui.activity.UserHeadActivity;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

public class UserPhotoChangeAdapter extends BaseQuickAdapter<PhotoModel, BaseViewHolder> {

    private BaseActivity mActivity;
    /**
     * When this is "1", convert attaches no click listener to photos. Null or any other value lets
     * taps reach the callback.
     */
    private String editType;
    private UserPhotoCallBack callBack;

    public UserPhotoChangeAdapter(BaseActivity activity) {
        super(R.layout.item_user_photo_change);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoModel item) {
        // This is the position as of this bind, and the listener reports this value when tapped.
        final int mPosition = helper.getAdapterPosition();
        TextView tvEdit = helper.getView(R.id.tv_edit);
        ImageView ivAdd = helper.getView(R.id.iv_add);
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        // The add entry becomes an edit link rather than an add button, and it starts
        // UserHeadActivity directly instead of going through the callback.
        if ("1".equals(item.getIsAdd())) {
            ivPhoto.setVisibility(View.GONE);
            ivAdd.setVisibility(View.GONE);
            tvEdit.setVisibility(View.VISIBLE);
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mActivity, UserHeadActivity.class);
                    mActivity.startActivity(intent);
                }
            });
        } else {
            tvEdit.setVisibility(View.GONE);
            ivAdd.setVisibility(View.GONE);
            ivPhoto.setVisibility(View.VISIBLE);
            // A 4dp corner radius, converted to pixels.
            GlideUtils.loadRoundImage(mActivity, item.getImg(), ivPhoto, SizeUtils.dp2px(4));
            if (!"1".equals(editType)) {
                ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (callBack != null) {
                            callBack.selectPosition(mPosition);
                        }
                    }
                });
            }
        }
    }

    public void setCallBack(UserPhotoCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Applies to rows bound afterwards, since listeners are attached in convert.
     */
    public void setEditType(String editType) {
        this.editType = editType;
    }


}
