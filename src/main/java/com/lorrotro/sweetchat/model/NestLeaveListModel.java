/*
 * Holds one entry's id, type, content text and add_time, plus the poster's wowo_id, nickname,
 * icon_url and int sex. Every field is a plain value read and written through its getter and
 * setter.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class NestLeaveListModel extends BaseModel {

    String id;
    String type;
    String content;
    String wowo_id;
    String nickname;
    String icon_url;
    /**
     * sex is an int that defaults to 0 when never set, while the string fields default to null.
     */
    int sex;
    /**
     * add_time is kept as text, and no parsing or format check happens here.
     */
    String add_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getWowo_id() {
        return wowo_id;
    }

    public void setWowo_id(String wowo_id) {
        this.wowo_id = wowo_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
