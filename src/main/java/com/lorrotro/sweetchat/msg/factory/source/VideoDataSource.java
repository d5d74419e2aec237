package com.lorrotro.sweetchat.msg.factory.source;

import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.lorrotro.sweetchat.msg.option.AbsDataSource;

/**
 * 视频数据源: reads the media store, below path when one is given, and groups the files by folder.
 */
public class VideoDataSource extends AbsDataSource {
    private final FragmentActivity activity;
    private final String path;

    public VideoDataSource(FragmentActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void reload() {
        imageFolders.clear();
        load(activity, path, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true);
    }
}
