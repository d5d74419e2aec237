/*
 * Binds one video thumbnail in the picker grid, showing the mask, the video icon and a duration
 * label on top of the image loaded by the picker's image loader.
 */
package com.lorrotro.sweetchat.msg.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lorrotro.sweetchat.msg.adapter.AdvancedAdapter;
import com.lorrotro.sweetchat.msg.module.GLImage;
import com.lorrotro.sweetchat.msg.module.SectionModel;
import com.lorrotro.sweetchat.msg.share.ChatUtils;
import com.lorrotro.sweetchat.msg.share.ImagePicker;
import com.lorrotro.sweetchat.msg.share.TimeUtil;

public class VideoItemViewHolder extends ItemViewHolder {
    /**
     * Width of one grid item, used as both width and height for a square thumbnail request.
     */
    private final int imageSize;

    public VideoItemViewHolder(ViewGroup parent, ImagePicker imagePicker, AdvancedAdapter adapter) {
        super(parent, imagePicker, adapter);

        imageSize = ChatUtils.getImageItemWidth(parent.getContext());
    }

    public void clearRequest(Activity activity) {
        //取消图片加载请求
        ImagePicker.getInstance().getImageLoader().clearRequest(activity, ivThumb);
    }

    @Override
    protected void onBindViewHolder(SectionModel sectionModel) {
        super.onBindViewHolder(sectionModel);

        mask.setVisibility(View.VISIBLE);
        videoIcon.setVisibility(View.VISIBLE);

        GLImage image = sectionModel.getImage();
        timeMask.setVisibility(View.VISIBLE);
        // The duration is in milliseconds and is truncated to whole seconds, so 65400 becomes 65.4
        // and then 65 before formatting.
        timeMask.setText(TimeUtil.secToTime((int) (image.getDuration() / 1000f)));
        getImagePicker().getImageLoader().displayImage(ivThumb.getContext(), image.getPath(), ivThumb, imageSize, imageSize);
    }
}
