/*
 * Builds the tappable camera tile of the image picker grid. A click checks the picker's mode, asks
 * for the camera permission if it is missing, and otherwise opens HImageTakeActivity for a result.
 * The picker option is handed to that activity through the shared ImagePicker instance, so it is
 * stored before the activity starts.
 */
package com.lorrotro.sweetchat.msg.holder;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.msg.activity.HImageTakeActivity;
import com.lorrotro.sweetchat.msg.adapter.BaseViewHolder;
import com.lorrotro.sweetchat.msg.base.ImageBaseActivity;
import com.lorrotro.sweetchat.msg.option.ImagePickerOption;
import com.lorrotro.sweetchat.msg.share.ImagePicker;

public class CameraViewHolder extends BaseViewHolder<Object> {
    private final ImagePicker imagePicker;
    private final ImageBaseActivity activity;

    public CameraViewHolder(ViewGroup parent, ImageBaseActivity activity, ImagePicker imagePicker) {
        super(parent, R.layout.msg_nim_adapter_image_list_camera);
        this.imagePicker = imagePicker;
        this.activity = activity;
    }

    /**
     * The camera tile shows no per-item data, so there is nothing to bind.
     */
    @Override
    protected void onBindViewHolder(Object o) {

    }

    @Override
    public void findViews() {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Video-only is checked first, so it wins if both modes report true; if neither
                // does, the click does nothing.
                if (imagePicker.videoOnly()) {
                    if (!activity.checkPermission(Manifest.permission.CAMERA)) {
                        // This click only asks for permission with request code 2; it does not
                        // start the camera, so the user must tap again once permission is granted.
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 2);
                    } else {
                        // Both modes launch the same activity and differ only in the request code,
                        // 1006 for video-only and 1001 for image-only.
                        takePicture(activity, 1006, imagePicker.getOption());
                    }
                } else if (imagePicker.imageOnly()) {
                    if (!activity.checkPermission(Manifest.permission.CAMERA)) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 2);
                    } else {
                        takePicture(activity, 1001, imagePicker.getOption());
                    }
                }
            }
        });
    }

    public void takePicture(Activity activity, int requestCode, ImagePickerOption option) {
        // The option goes onto the shared ImagePicker singleton, because the intent below carries
        // no extras.
        ImagePicker.getInstance().setOption(option);

        Intent intent = new Intent(activity, HImageTakeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
