/*
 * Stores a sticker's category and name as a custom attachment of type code 4. parseData reads both
 * from a fastjson JSONObject, and packData writes both back under the same keys.
 */
package com.lorrotro.sweetchat.msg.custom_msg;

import com.alibaba.fastjson.JSONObject;

/**
 * 贴图消息示例
 */
public class StickerAttachment extends CustomAttachment {

    private final String KEY_STICKER_CATEGORY = "stickerCategory";
    private final String KEY_STICKER_NAME = "stickerName";

    private String stickerCategory;
    private String stickerName;

    public StickerAttachment() {
        super(4);
    }

    @Override
    protected void parseData(JSONObject data) {
        // getString returns null for an absent key, so the field is set to null.
        this.stickerCategory = data.getString(KEY_STICKER_CATEGORY);
        this.stickerName = data.getString(KEY_STICKER_NAME);
    }

    @Override
    protected JSONObject packData() {
        // Each call builds a fresh object holding exactly these two keys.
        JSONObject data = new JSONObject();
        data.put(KEY_STICKER_CATEGORY, stickerCategory);
        data.put(KEY_STICKER_NAME, stickerName);
        return data;
    }

    public void setStickerCategory(String stickerCategory) {
        this.stickerCategory = stickerCategory;
    }

    public void setStickerName(String stickerName) {
        this.stickerName = stickerName;
    }

    public String getStickerCategory() {
        return stickerCategory;
    }

    public String getStickerName() {
        return stickerName;
    }

}
