/*
 * Custom chat attachment for the Decorate type. It has four string fields (decorate id, icon,
 * animation name and gift_type), each read from and written to JSON under its own key.
 */
package com.lorrotro.sweetchat.msg.custom_msg;

import com.alibaba.fastjson.JSONObject;

public class DecorateAttachment extends CustomAttachment {

    private static final String KEY_DECORATE_ID = "decorateId";

    private static final String KEY_DECORATE_ICON = "decorateIcon";

    private static final String KEY_ANIMATION_NAME="animationName";

    /**
     * The constant is named KEY_type, but its key is gift_type, the same text as the field it
     * fills.
     */
    private static final String KEY_type="gift_type";

    private String decorateId;

    private String decorateIcon;

    private String animationName;
    private String gift_type;

    public DecorateAttachment() {
        super(CustomAttachmentType.Decorate);
    }

    @Override
    protected void parseData(JSONObject data) {
        // An absent key sets its field to null. Since parseData runs only for non-null data, a
        // message with no data object keeps all four fields null.
        decorateId=data.getString(KEY_DECORATE_ID);
        decorateIcon=data.getString(KEY_DECORATE_ICON);
        animationName=data.getString(KEY_ANIMATION_NAME);
        gift_type=data.getString(KEY_type);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // fastjson's default writer leaves null fields out of the serialized text.
        data.put(KEY_DECORATE_ID, decorateId);
        data.put(KEY_DECORATE_ICON, decorateIcon);
        data.put(KEY_ANIMATION_NAME, animationName);
        data.put(KEY_type, gift_type);
        return data;
    }

    public String getGift_type() {
        return gift_type;
    }

    public void setGift_type(String gift_type) {
        this.gift_type = gift_type;
    }

    public String getDecorateId() {
        return decorateId;
    }

    public String getDecorateIcon() {
        return decorateIcon;
    }

    public void setDecorateId(String decorateId) {
        this.decorateId = decorateId;
    }

    public void setDecorateIcon(String decorateIcon) {
        this.decorateIcon = decorateIcon;
    }

    public String getAnimationName() {
        return animationName;
    }

    public void setAnimationName(String animationName) {
        this.animationName = animationName;
    }
}
