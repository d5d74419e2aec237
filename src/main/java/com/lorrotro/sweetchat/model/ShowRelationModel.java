/*
 * Holds seven private Strings: an rid, a wowo_id, a nickname, an icon URL, a sex value, and left
 * and right tag texts. Each has a direct accessor that performs no checks, so null or empty values
 * pass through unchanged.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class ShowRelationModel extends BaseModel {
    private String rid;
    private String wowo_id;
    /**
     * tag_left and tag_right are independent. Nothing here links them or requires both to be set.
     */
    private String tag_left;
    private String tag_right;
    private String nickname;
    private String icon_url;
    /**
     * A String here, while RankModel keeps sex as an int, so code shared between the two must
     * convert one side.
     */
    private String sex;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getWowo_id() {
        return wowo_id;
    }

    public void setWowo_id(String wowo_id) {
        this.wowo_id = wowo_id;
    }

    public String getTag_left() {
        return tag_left;
    }

    public void setTag_left(String tag_left) {
        this.tag_left = tag_left;
    }

    public String getTag_right() {
        return tag_right;
    }

    public void setTag_right(String tag_right) {
        this.tag_right = tag_right;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
