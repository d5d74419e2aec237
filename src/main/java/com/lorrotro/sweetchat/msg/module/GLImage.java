/*
 * Serializable record for one media file, filled from the media store by AbsDataSource.load.
 * Because it is Serializable, it can be put into an Intent or Bundle extra as is.
 */
package com.lorrotro.sweetchat.msg.module;

import java.io.Serializable;

/**
 * 相册里选中的一张图片或一段视频
 */
public class GLImage implements Serializable {

    private String name;
    private String path;
    /**
     * 视频时长（毫秒），图片为 0
     */
    private long duration;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
