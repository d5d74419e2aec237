package com.lorrotro.sweetchat.msg.factory.source;

import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.lorrotro.sweetchat.msg.option.AbsDataSource;

/**
 * 图片数据源: reads the media store, below path when one is given, and groups the files by folder.
 */
public class ImageDataSource extends AbsDataSource {
    private final FragmentActivity activity;
    private final String path;
    private final boolean multiSelect;

    public ImageDataSource(FragmentActivity activity, String path, boolean multiSelect) {
        this.activity = activity;
        this.path = path;
        this.multiSelect = multiSelect;
    }

    @Override
    public void reload() {
        imageFolders.clear();
        load(activity, path, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
    }
}
