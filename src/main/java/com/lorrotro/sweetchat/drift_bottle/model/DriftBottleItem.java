/*
 * Mutable data holder for one bottle entry: fifteen private fields, thirteen strings and two ints,
 * each with a plain getter and setter that adds no checks, conversion or defaults. String fields
 * read null and the ints 0 until they are set. It repeats ThemeItem's type, title, author, content
 * and default_image fields and adds fields for a user, a voice and a background image.
 */
package com.lorrotro.sweetchat.drift_bottle.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class DriftBottleItem extends BaseModel {
    private String id;
    private String user_id;
    private String nickname;
    private String icon_url;
    /**
     * Stored as a bare int code; nothing here checks or maps its value.
     */
    private int sex;
    private String yunxin_accid;
    private String in_room_id;
    private String type;
    private String title;
    private String author;
    private String content;
    private String voice;
    /**
     * Whole numbers only; reads 0 when never set.
     */
    private int ts;
    private String bg_image;
    private String default_image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getYunxin_accid() {
        return yunxin_accid;
    }

    public void setYunxin_accid(String yunxin_accid) {
        this.yunxin_accid = yunxin_accid;
    }

    public String getIn_room_id() {
        return in_room_id;
    }

    public void setIn_room_id(String in_room_id) {
        this.in_room_id = in_room_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public int getTs() {
        return ts;
    }

    /**
     * Any value, negative included, is stored as is.
     */
    public void setTs(int ts) {
        this.ts = ts;
    }

    public String getBg_image() {
        return bg_image;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    public String getDefault_image() {
        return default_image;
    }

    public void setDefault_image(String default_image) {
        this.default_image = default_image;
    }
}
