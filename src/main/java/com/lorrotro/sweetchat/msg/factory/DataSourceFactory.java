/*
 * Builds the media data source for an image picker from the requested pick type, passing the
 * activity and path to the chosen source.
 */
package com.lorrotro.sweetchat.msg.factory;

import androidx.fragment.app.FragmentActivity;

import com.lorrotro.sweetchat.msg.factory.source.AllDataSource;
import com.lorrotro.sweetchat.msg.factory.source.ImageDataSource;
import com.lorrotro.sweetchat.msg.factory.source.VideoDataSource;
import com.lorrotro.sweetchat.msg.option.AbsDataSource;
import com.lorrotro.sweetchat.msg.option.ImagePickerOption;
import com.lorrotro.sweetchat.utils.LogUtil;

public class DataSourceFactory {
    /**
     * Each matched case logs the choice at error level, then returns a new source; only the Image
     * source receives multiSelect, while the Video and All sources are built without it.
     */
    public static AbsDataSource create(FragmentActivity activity, String path, ImagePickerOption.PickType type, boolean multiSelect) {
        // Switching on a null type throws NullPointerException before any case runs.
        switch (type) {
            case Video:
                LogUtil.e("选择的是视频");
                return new VideoDataSource(activity, path);
            case Image:
                LogUtil.e("选择的是图片");
                return new ImageDataSource(activity, path, multiSelect);
            case All:
                LogUtil.e("选择的是所有");
                return new AllDataSource(activity, path);
        }

        // Fallback for any other pick type: a source that loads nothing
        return new AbsDataSource() {
            @Override
            public void reload() {

            }
        };
    }
}
