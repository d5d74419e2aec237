/*
 * Custom chat attachment for the DriftBottle type, carrying a url string and a long time value.
 */
package com.lorrotro.sweetchat.msg.custom_msg;

import com.alibaba.fastjson.JSONObject;

public class DriftBottleAttachment extends CustomAttachment {
    private static final String KEY_URL = "url";

    private static final String KEY_TIME = "time";

    private String url;

    private long time;

    public DriftBottleAttachment() {
        super(CustomAttachmentType.DriftBottle);
    }

    @Override
    protected void parseData(JSONObject data) {
        url = data.getString(KEY_URL);
        // getLongValue yields 0 when the key is missing, so an absent time reads as 0, not null.
        time = data.getLongValue(KEY_TIME);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_URL, url);
        // time is written as its decimal text; for example, 1500 becomes the string 1500, and
        // getLongValue on the reading side converts that string back to the number 1500.
        data.put(KEY_TIME, time + "");
        return data;
    }

    public String getUrl() {
        return url;
    }

    public long getTime() {
        return time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
