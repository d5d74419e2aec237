/*
 * A BaseModel of five plain Strings describing a user: id, nickname, icon, headwear and an image.
 * All are null until set, and the accessors neither check nor transform them.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class CPUserModel extends BaseModel {
    private String wowo_id;
    private String nickname;
    private String icon_url;
    /**
     * A single String despite the plural name. Any splitting into separate ids is left to the
     * caller.
     */
    private String headwear_ids;
    private String cp_img;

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

    public String getHeadwear_ids() {
        return headwear_ids;
    }

    public void setHeadwear_ids(String headwear_ids) {
        this.headwear_ids = headwear_ids;
    }

    public String getCp_img() {
        return cp_img;
    }

    public void setCp_img(String cp_img) {
        this.cp_img = cp_img;
    }
}
