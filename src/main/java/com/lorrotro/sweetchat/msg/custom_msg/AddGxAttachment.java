/*
 * Custom chat attachment carrying ten string fields: state, msg, the m_user and to_user sides
 * (each with nickname, icon and wowoid), and left and right tags. parseData copies each JSON key
 * into the field of the same name, and packData writes the same ten keys back, so a round trip
 * keeps every non-null field. The base class adds the AddGx type code around the result.
 */
package com.lorrotro.sweetchat.msg.custom_msg;

import com.alibaba.fastjson.JSONObject;

public class AddGxAttachment extends CustomAttachment {

    /**
     * Each key constant matches its field name exactly. A new field needs a key here plus a line
     * in both parseData and packData, or it is dropped on the side that lacks it.
     */
    private static final String Key_state = "state";

    private static final String Key_msg = "msg";

    private static final String Key_m_user_nickname = "m_user_nickname";

    private static final String Key_m_user_icon = "m_user_icon";

    private static final String Key_m_user_wowoid = "m_user_wowoid";

    private static final String Key_to_user_nickname = "to_user_nickname";

    private static final String Key_to_user_icon = "to_user_icon";

    private static final String Key_to_user_wowoid = "to_user_wowoid";

    private static final String Key_left_tag = "left_tag";

    private static final String Key_right_tag = "right_tag";


    private String state;

    private String msg;

    private String m_user_nickname;

    private String m_user_icon;

    private String m_user_wowoid;

    private String to_user_nickname;

    private String to_user_icon;

    private String to_user_wowoid;

    private String left_tag;

    private String right_tag;

    public AddGxAttachment() {
        super(CustomAttachmentType.AddGx);
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        // Every value is read as a string: fastjson's getString turns a non-string value such as a
        // number into its text, and an absent key gives null.
        state = jsonObject.getString(Key_state);
        msg = jsonObject.getString(Key_msg);
        m_user_nickname = jsonObject.getString(Key_m_user_nickname);
        m_user_icon = jsonObject.getString(Key_m_user_icon);
        m_user_wowoid = jsonObject.getString(Key_m_user_wowoid);
        to_user_nickname = jsonObject.getString(Key_to_user_nickname);
        to_user_icon = jsonObject.getString(Key_to_user_icon);
        to_user_wowoid = jsonObject.getString(Key_to_user_wowoid);
        left_tag = jsonObject.getString(Key_left_tag);
        right_tag = jsonObject.getString(Key_right_tag);
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        // Null fields are still put into the map, but fastjson's default toJSONString leaves null
        // entries out of the text, so the receiver sees those keys as absent.
        jsonObject.put(Key_state, state);
        jsonObject.put(Key_msg, msg);
        jsonObject.put(Key_m_user_nickname, m_user_nickname);
        jsonObject.put(Key_m_user_icon, m_user_icon);
        jsonObject.put(Key_m_user_wowoid, m_user_wowoid);
        jsonObject.put(Key_to_user_nickname, to_user_nickname);
        jsonObject.put(Key_to_user_icon, to_user_icon);
        jsonObject.put(Key_to_user_wowoid, to_user_wowoid);
        jsonObject.put(Key_left_tag, left_tag);
        jsonObject.put(Key_right_tag, right_tag);
        return jsonObject;
    }

    /**
     * These are plain accessors with no checks; a value set here reaches the JSON only when toJson
     * runs packData.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getM_user_nickname() {
        return m_user_nickname;
    }

    public void setM_user_nickname(String m_user_nickname) {
        this.m_user_nickname = m_user_nickname;
    }

    public String getM_user_icon() {
        return m_user_icon;
    }

    public void setM_user_icon(String m_user_icon) {
        this.m_user_icon = m_user_icon;
    }

    public String getM_user_wowoid() {
        return m_user_wowoid;
    }

    public void setM_user_wowoid(String m_user_wowoid) {
        this.m_user_wowoid = m_user_wowoid;
    }

    public String getTo_user_nickname() {
        return to_user_nickname;
    }

    public void setTo_user_nickname(String to_user_nickname) {
        this.to_user_nickname = to_user_nickname;
    }

    public String getTo_user_icon() {
        return to_user_icon;
    }

    public void setTo_user_icon(String to_user_icon) {
        this.to_user_icon = to_user_icon;
    }

    public String getTo_user_wowoid() {
        return to_user_wowoid;
    }

    public void setTo_user_wowoid(String to_user_wowoid) {
        this.to_user_wowoid = to_user_wowoid;
    }

    public String getLeft_tag() {
        return left_tag;
    }

    public void setLeft_tag(String left_tag) {
        this.left_tag = left_tag;
    }

    public String getRight_tag() {
        return right_tag;
    }

    public void setRight_tag(String right_tag) {
        this.right_tag = right_tag;
    }

}
