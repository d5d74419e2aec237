/*
 * Binds one image thumbnail in the picker grid. From Android Q on, it turns the file path into a
 * MediaStore content Uri and loads it with Glide; on older versions, or if that fails, it passes
 * the plain path to the picker's image loader.
 */
package com.lorrotro.sweetchat.msg.holder;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.lorrotro.sweetchat.msg.adapter.AdvancedAdapter;
import com.lorrotro.sweetchat.msg.module.GLImage;
import com.lorrotro.sweetchat.msg.module.SectionModel;
import com.lorrotro.sweetchat.msg.share.ChatUtils;
import com.lorrotro.sweetchat.msg.share.ImagePicker;

import java.io.File;

public class ImageItemViewHolder extends ItemViewHolder {
    /**
     * Width of one grid item, used as both width and height so thumbnails are requested square.
     */
    private final int imageSize;

    public ImageItemViewHolder(ViewGroup parent, ImagePicker imagePicker, AdvancedAdapter adapter) {
        super(parent, imagePicker, adapter);

        imageSize = ChatUtils.getImageItemWidth(parent.getContext());
    }

    /**
     * Cancels any pending thumbnail load for this row's ImageView.
     */
    public void clearRequest(Activity activity) {
        //取消图片加载请求
        ImagePicker.getInstance().getImageLoader().clearRequest(activity, ivThumb);
    }

    @Override
    protected void onBindViewHolder(SectionModel sectionModel) {
        super.onBindViewHolder(sectionModel);

        GLImage image = sectionModel.getImage();
        // The duration label is only for videos, so it is hidden here.
        timeMask.setVisibility(View.GONE);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri uri = getImageContentUri(ivThumb.getContext(), image.getPath());
                // A null Uri means the path is neither indexed nor on disk, and the thumbnail is
                // left as it was.
                if (uri != null) {
                    Glide.with(ivThumb.getContext()).load(uri).into(ivThumb);
                }
            } else {
                getImagePicker().getImageLoader().displayImage(ivThumb.getContext(), image.getPath(), ivThumb, imageSize, imageSize);
            }
        } catch (Exception e) {
            getImagePicker().getImageLoader().displayImage(ivThumb.getContext(), image.getPath(), ivThumb, imageSize, imageSize);
            e.printStackTrace();
        }

    }

    private Uri getImageContentUri(Context context, String imagePath) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{imagePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            // The cursor is closed on both branches before returning.
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            File imageFile = new File(imagePath);
            // If the file exists but is not indexed, a new MediaStore row is inserted with this
            // path and its Uri is returned, so binding can add entries to the media store.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, imagePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }
}
