/*
 * Backs a drag-to-reorder photo album in which an entry marked isAdd "1" is an add button and
 * other entries are rounded photos whose taps go to a UserPhotoCallBack. Each drag expects three
 * calls in order: onItemSelect records the start position, onItemMove animates each step with
 * notifyItemMoved only, and onItemClear commits a single remove-and-insert on mData. With
 * setHasAdd(true), the add entry gets its own view type and the last slot is kept out of moves.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.UserPhotoCallBack;
import com.lorrotro.sweetchat.model.PhotoModel;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.util.List;

/**
 * @Description: 个人相册
 */

public class UserPhotoDragAdapter extends BaseQuickAdapter<PhotoModel, BaseViewHolder> {

    private BaseActivity mActivity;
    private String editType;
    private UserPhotoCallBack callBack;


    /**
     * True when the list ends with an add entry. It enables the separate view type and keeps the
     * last position out of drag moves.
     */
    private boolean hasAdd;
    /**
     * The start position of the current drag, set by onItemSelect and read by onItemClear.
     */
    private int selectMove;

    public UserPhotoDragAdapter(BaseActivity activity) {
        super(R.layout.item_user_photo_drap);
        mActivity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, PhotoModel item) {
        final int mPosition = helper.getAdapterPosition();
        TextView tvEdit = helper.getView(R.id.tv_edit);
        ImageView ivAdd = helper.getView(R.id.iv_add);
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        if ("1".equals(item.getIsAdd())) {
            ivPhoto.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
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
            tvEdit.setVisibility(View.GONE);
            ivAdd.setVisibility(View.GONE);
            ivPhoto.setVisibility(View.VISIBLE);
            GlideUtils.loadRoundImage(mActivity, item.getImg(), ivPhoto, SizeUtils.dp2px(4));
            if (!"1".equals(editType)) {
                ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (callBack != null) {
                            // Reads the position at click time rather than bind time, so a photo
                            // moved by dragging reports where it now sits.
                            callBack.selectPosition(helper.getAdapterPosition());
                        }
                    }
                });
            }
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        try {
            if (hasAdd) {
                List<PhotoModel> data = getData();
                if (position < data.size()) {
                    PhotoModel photoModel = data.get(position);
                    if (photoModel != null && "1".equals(photoModel.getIsAdd())) {
                        return 1;
                    }
                }
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void onItemMove(RecyclerView.ViewHolder sourceItemholder, RecyclerView.ViewHolder targetItemholder) {
        try {
            int fromPosition = sourceItemholder.getAdapterPosition();   //得到拖动ViewHolder的position
            int toPosition = targetItemholder.getAdapterPosition(); //得到目标ViewHolder的position
            if (hasAdd) {
                // The last slot is taken as the add entry. With 4 items, moves are allowed only
                // among positions 0 to 2, so dropping onto 3 is ignored.
                if ((mData != null && mData.size() > 1) && (fromPosition < mData.size() - 1) && (toPosition < mData.size() - 1)) {
                    // Only the views move here, and mData keeps its old order until onItemClear.
                    notifyItemMoved(fromPosition, toPosition);
                }
            } else {

                if (mData != null && (fromPosition < mData.size()) && (toPosition < mData.size())) {
                    notifyItemMoved(fromPosition, toPosition);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onItemSelect(RecyclerView.ViewHolder holder) {
        try {
            int fromPosition = holder.getAdapterPosition();   //得到拖动ViewHolder的position
            selectMove = fromPosition;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Moves the item from the start position to the end position. Dragging A from 0 to 2 in [A,B,C]
     * leaves mData as [B,C,A].
     */
    public void onItemClear(RecyclerView.ViewHolder holder) {
        try {
            // After the notifyItemMoved steps, the holder's position is the drop point, which
            // becomes the insertion index.
            int toPosition = holder.getAdapterPosition(); //得到目标ViewHolder的position
            if (mData != null && (selectMove < mData.size())  && (toPosition < mData.size()) ) {
                mData.add(toPosition, mData.remove(selectMove));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setCallBack(UserPhotoCallBack callBack) {
        this.callBack = callBack;
    }

    public void setEditType(String editType) {
        this.editType = editType;
    }

    public void setHasAdd(boolean hasAdd) {
        this.hasAdd = hasAdd;
    }


}
