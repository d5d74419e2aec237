/*
 * Scans the media store into a list of folders, each with its files and a cover. load appends to
 * imageFolders and never clears it, so callers must clear the list before loading again.
 * getImageFolders returns that same live list.
 */
package com.lorrotro.sweetchat.msg.option;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.lorrotro.sweetchat.msg.module.GLImage;
import com.lorrotro.sweetchat.msg.module.ImageFolder;

import java.io.File;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册数据源：reload 重新扫描，getImageFolders 取按文件夹分组的结果
 */
public abstract class AbsDataSource {

    protected final List<ImageFolder> imageFolders = new ArrayList<>();

    public abstract void reload();

    public List<ImageFolder> getImageFolders() {
        return imageFolders;
    }

    /** Reads the media store, below path when one is given, and groups the files by folder. */
    protected void load(FragmentActivity activity, String path, Uri uri, boolean video) {
        // LIKE with path plus "%" matches every file whose full path starts with path, subfolders
        // included. For example, /sdcard/DCIM matches /sdcard/DCIM/Camera/a.jpg.
        String selection = path == null ? null : MediaStore.MediaColumns.DATA + " like ?";
        String[] args = path == null ? null : new String[]{path + "%"};
        // Sorting newest first by DATE_ADDED makes each folder's cover, the first file seen there,
        // its newest file.
        Cursor cursor = activity.getContentResolver().query(uri, null, selection, args, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            GLImage image = new GLImage();
            image.setPath(filePath);
            image.setName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)));
            if (video) {
                image.setDuration(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
            }
            File parent = new File(filePath).getParentFile();
            ImageFolder folder = new ImageFolder();
            folder.name = parent == null ? "" : parent.getName();
            folder.path = parent == null ? "" : parent.getAbsolutePath();
            // indexOf matches with ImageFolder.equals, so whether two rows share a folder depends
            // on that method. A new folder takes the current file as its cover.
            int index = imageFolders.indexOf(folder);
            if (index < 0) {
                folder.cover = image;
                imageFolders.add(folder);
            } else {
                folder = imageFolders.get(index);
            }
            folder.images.add(image);
        }
        cursor.close();
    }
}

