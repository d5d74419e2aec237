// Stand-in for NetEase IM (com.netease.nimlib.sdk.msg.attachment.ImageAttachment): a picture with its size.
package com.netease.nimlib.sdk.msg.attachment;

import com.alibaba.fastjson.JSONObject;

public class ImageAttachment extends FileAttachment {
    private int width;
    private int height;

    public ImageAttachment() {
    }

    public ImageAttachment(String json) {
        JSONObject o = JSONObject.parseObject(json);
        load(o);
        width = o.getIntValue("w");
        height = o.getIntValue("h");
        path = o.getString("path");
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Thumb getters here give the full image's url and path; the SDK's give a separate thumbnail.
     */
    public String getThumbUrl() {
        return url;
    }

    public String getThumbPath() {
        return path;
    }

    public String getThumbPathForSave() {
        return path;
    }

    @Override
    protected void save(JSONObject json) {
        super.save(json);
        json.put("w", width);
        json.put("h", height);
    }
}
