/*
 * Read-only accessors for a media item's path, width, height, MIME type, size, add time and
 * duration.
 */
package com.lorrotro.sweetchat.msg.inter;

public interface GLMedia {

    public String getPath();

    public int getWidth();

    public int getHeight();

    public String getMimeType();

    public long getSize();

    public long getAddTime();

    public long getDuration();

}
