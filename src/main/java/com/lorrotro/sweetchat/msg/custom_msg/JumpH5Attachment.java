/*
 * Holds the seven string fields of a custom chat attachment and converts them to and from a
 * fastjson JSONObject. The constructor passes type code 6 to CustomAttachment. parseData reads
 * each field from the incoming object by its key constant, and packData writes every field back
 * under the same key, so a pack followed by a parse restores all seven values. The getters and
 * setters give direct access to the fields between those two steps.
 */
package com.lorrotro.sweetchat.msg.custom_msg;

import com.alibaba.fastjson.JSONObject;

public class JumpH5Attachment extends CustomAttachment {


    /**
     * These are the wire keys for the JSON payload. parseData and packData must use the same
     * constant for each field, or a round trip loses that value.
     */
    private static final String KEY_wowoid = "wowoid";
    private static final String KEY_to_wowoid = "to_wowoid";
    private static final String KEY_active_img = "active_img";
    private static final String KEY_active_des = "active_des";
    private static final String KEY_active_title = "active_title";
    private static final String KEY_active_url = "active_url";
    private static final String KEY_active_bottom = "active_bottom";

    private String wowoid;//发送者
    private String to_wowoid;//接收者
    private String active_img;//跳转h5图片
    private String active_des;//描述
    private String active_title;//标题
    private String active_url;//h5地址
    private String active_bottom;//底部

    public JumpH5Attachment() {
        super(6);
    }

    @Override
    protected void parseData(JSONObject data) {
        // fastjson's getString returns null for a missing key, so an absent entry leaves the
        // matching field null instead of failing.
        wowoid = data.getString(KEY_wowoid);
        to_wowoid = data.getString(KEY_to_wowoid);
        active_img = data.getString(KEY_active_img);
        active_des = data.getString(KEY_active_des);
        active_title = data.getString(KEY_active_title);
        active_url = data.getString(KEY_active_url);
        active_bottom = data.getString(KEY_active_bottom);
    }


    @Override
    protected JSONObject packData() {
        // A new object is built on every call with all seven keys, so later edits to the returned
        // JSON do not touch this attachment.
        JSONObject data = new JSONObject();
        data.put(KEY_wowoid, wowoid);
        data.put(KEY_to_wowoid, to_wowoid);
        data.put(KEY_active_img, active_img);
        data.put(KEY_active_des, active_des);
        data.put(KEY_active_title, active_title);
        data.put(KEY_active_url, active_url);
        data.put(KEY_active_bottom, active_bottom);
        return data;
    }

    public String getActive_bottom() {
        return active_bottom;
    }

    public void setActive_bottom(String active_bottom) {
        this.active_bottom = active_bottom;
    }

    public String getWowoid() {
        return wowoid;
    }

    public void setWowoid(String wowoid) {
        this.wowoid = wowoid;
    }

    public String getTo_wowoid() {
        return to_wowoid;
    }

    public void setTo_wowoid(String to_wowoid) {
        this.to_wowoid = to_wowoid;
    }

    public String getActive_img() {
        return active_img;
    }

    public void setActive_img(String active_img) {
        this.active_img = active_img;
    }

    public String getActive_des() {
        return active_des;
    }

    public void setActive_des(String active_des) {
        this.active_des = active_des;
    }

    public String getActive_title() {
        return active_title;
    }

    public void setActive_title(String active_title) {
        this.active_title = active_title;
    }

    public String getActive_url() {
        return active_url;
    }

    public void setActive_url(String active_url) {
        this.active_url = active_url;
    }
}
