/*
 * Shows one SectionModel in the picker grid and keeps its checkbox in step with the adapter's
 * selection. AdvancedAdapter owns the selection state: binding reads isSelected, and a tap on the
 * whole cell calls toggle and then reads the state back instead of flipping the checkbox itself,
 * so the box shows whatever toggle left.
 */
package com.lorrotro.sweetchat.msg.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.msg.adapter.AdvancedAdapter;
import com.lorrotro.sweetchat.msg.adapter.BaseViewHolder;
import com.lorrotro.sweetchat.msg.module.SectionModel;
import com.lorrotro.sweetchat.msg.share.ImagePicker;

/**
 * Grid cell of an image or a video; a tap on the cell toggles its selection in the adapter.
 */
public class ItemViewHolder extends BaseViewHolder<SectionModel> {
    private final ImagePicker imagePicker;
    private final AdvancedAdapter adapter;
    protected ImageView ivThumb;
    protected View mask;
    protected View videoIcon;
    protected TextView timeMask;
    protected CheckBox cbCheck;

    public ItemViewHolder(ViewGroup parent, ImagePicker imagePicker, AdvancedAdapter adapter) {
        super(parent, R.layout.msg_nim_adapter_image_list_item);
        this.imagePicker = imagePicker;
        this.adapter = adapter;
    }

    @Override
    public void findViews() {
        ivThumb = itemView.findViewById(R.id.iv_thumb);
        mask = itemView.findViewById(R.id.mask);
        videoIcon = itemView.findViewById(R.id.video_icon);
        timeMask = itemView.findViewById(R.id.time_mask);
        cbCheck = itemView.findViewById(R.id.cb_check);
    }

    public ImagePicker getImagePicker() {
        return imagePicker;
    }

    @Override
    protected void onBindViewHolder(final SectionModel sectionModel) {
        // Mask and video icon are reset on every bind because the holder is reused for other
        // items.
        mask.setVisibility(View.GONE);
        videoIcon.setVisibility(View.GONE);
        cbCheck.setChecked(adapter.isSelected(sectionModel.getImage()));
        // A new listener replaces the old one on each bind, so a reused holder toggles the item it
        // shows now.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.toggle(sectionModel.getImage());
                cbCheck.setChecked(adapter.isSelected(sectionModel.getImage()));
            }
        });
    }
}
