/*
 * Wraps one tips string as a custom attachment of type code 999. The string moves in and out of a
 * fastjson JSONObject under the single key held in KEY_TIPS.
 */
package com.lorrotro.sweetchat.msg.custom_msg;

import com.alibaba.fastjson.JSONObject;

public class TipsAttachment extends CustomAttachment {

    private final String KEY_TIPS = "tips";

    private String tips;

    public TipsAttachment() {
        super(999);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.tips = data.getString(KEY_TIPS);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_TIPS, tips);
        return data;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
