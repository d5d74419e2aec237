/*
 * Holds six user fields as a Serializable bean with a getter and setter for each field and no
 * other logic.
 */
package com.lorrotro.sweetchat.friend.entity;

import java.io.Serializable;

public class LikeRoleModel implements Serializable {
    /**
     * These fields have no access modifier, so code in the same package can read and write them
     * directly, bypassing the setters.
     */
    String wowo_id;
    String icon_url;
    String nickname;
    int sex;
    String exclusive_id;
    String good_user_id;

    public String getWowo_id() {
        return wowo_id;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setWowo_id(String wowo_id) {
        this.wowo_id = wowo_id;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getExclusive_id() {
        return exclusive_id;
    }

    public void setExclusive_id(String exclusive_id) {
        this.exclusive_id = exclusive_id;
    }

    public String getGood_user_id() {
        return good_user_id;
    }

    public void setGood_user_id(String good_user_id) {
        this.good_user_id = good_user_id;
    }
}
