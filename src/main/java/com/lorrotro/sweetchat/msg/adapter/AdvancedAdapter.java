/*
 * Backs a picker grid in which each SectionModel's type chooses the holder: a camera tile, a video
 * cell, or an image cell for every other type. The adapter also keeps the running selection of
 * GLImage items. The image and video holders receive the adapter itself so that they can query and
 * toggle this selection. setData replaces the rows but leaves the selection untouched.
 */
package com.lorrotro.sweetchat.msg.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrotro.sweetchat.msg.base.ImageBaseActivity;
import com.lorrotro.sweetchat.msg.holder.CameraViewHolder;
import com.lorrotro.sweetchat.msg.holder.ImageItemViewHolder;
import com.lorrotro.sweetchat.msg.holder.VideoItemViewHolder;
import com.lorrotro.sweetchat.msg.module.GLImage;
import com.lorrotro.sweetchat.msg.module.SectionModel;
import com.lorrotro.sweetchat.msg.share.ImagePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择网格: camera tile, image and video cells, and the images selected so far.
 */
public class AdvancedAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final ImageBaseActivity activity;
    private final ImagePicker imagePicker;
    private final List<SectionModel> data = new ArrayList<>();
    /**
     * The selection keeps the order in which items were picked. Membership is decided by
     * GLImage.equals, and the list is not cleared when setData replaces the rows.
     */
    private final List<GLImage> selected = new ArrayList<>();

    public AdvancedAdapter(ImageBaseActivity activity, ImagePicker imagePicker) {
        this.activity = activity;
        this.imagePicker = imagePicker;
    }

    /**
     * The incoming list's items are copied into the adapter's own list, so later changes to the
     * caller's list do not affect the grid.
     */
    public void setData(List<SectionModel> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public boolean isSelected(GLImage image) {
        return selected.contains(image);
    }

    /**
     * remove returns false when the image was not yet selected, and only then is it appended.
     * Toggling the same image twice therefore deselects it. This method does not notify, so
     * callers must refresh the views themselves.
     */
    public void toggle(GLImage image) {
        if (!selected.remove(image)) {
            selected.add(image);
        }
    }

    /**
     * This returns the live list rather than a copy, so changes made by a caller change the
     * adapter's selection.
     */
    public List<GLImage> getSelectedImages() {
        return selected;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the camera and video types get their own holders. Any other value, including an
        // unknown one, falls through to the image holder.
        if (viewType == SectionModel.TYPE_CAMERA) {
            return new CameraViewHolder(parent, activity, imagePicker);
        } else if (viewType == SectionModel.TYPE_VIDEO) {
            return new VideoItemViewHolder(parent, imagePicker, this);
        }
        return new ImageItemViewHolder(parent, imagePicker, this);
    }

    /**
     * The raw holder type is safe only because onCreateViewHolder chose the holder from the same
     * row's type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bindData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
