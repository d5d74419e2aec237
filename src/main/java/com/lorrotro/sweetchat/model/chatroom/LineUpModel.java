/*
 * Describes one user entry with identity, profile and level fields, exposed only through plain
 * getters and setters with no validation or derived values. Each level is held twice, as an int
 * such as charm_level and as an image string such as charm_level_img, and nothing in the class
 * keeps the two in step, so a caller that sets one must set the other itself. Unlike
 * GuardItemModel, age is an int here.
 */
package com.lorrotro.sweetchat.model.chatroom;

import com.lorrotro.sweetchat.base.BaseModel;

public class LineUpModel extends BaseModel {

    String icon_url;
    String headwear_ids;
    String nickname;
    String wowo_id;
    /**
     * The three level image strings start as empty strings, so on a fresh instance they read ""
     * instead of null, unlike icon_url, nickname and the other String fields; passing null to
     * their setters still overwrites that default.
     */
    String charm_level_img = "";
    String wealth_level_img = "";
    String online_level_img = "";
    String age_group;
    /**
     * The int fields default to 0, so an unset level, sex or age cannot be told apart from a real
     * value of 0.
     */
    int online_level;
    int charm_level;
    int wealth_level;
    String user_id;
    int sex;
    int age;
    String def_b_icon;

    public String getDef_b_icon() {
        return def_b_icon;
    }

    public void setDef_b_icon(String def_b_icon) {
        this.def_b_icon = def_b_icon;
    }

    public int getOnline_level() {
        return online_level;
    }

    public void setOnline_level(int online_level) {
        this.online_level = online_level;
    }

    public int getCharm_level() {
        return charm_level;
    }

    public void setCharm_level(int charm_level) {
        this.charm_level = charm_level;
    }

    public int getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(int wealth_level) {
        this.wealth_level = wealth_level;
    }

    public String getAge_group() {
        return age_group;
    }

    public void setAge_group(String age_group) {
        this.age_group = age_group;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }


    public String getHeadwear_ids() {
        return headwear_ids;
    }

    public void setHeadwear_ids(String headwear_ids) {
        this.headwear_ids = headwear_ids;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getWowo_id() {
        return wowo_id;
    }

    public void setWowo_id(String wowo_id) {
        this.wowo_id = wowo_id;
    }

    public String getCharm_level_img() {
        return charm_level_img;
    }

    public void setCharm_level_img(String charm_level_img) {
        this.charm_level_img = charm_level_img;
    }

    public String getWealth_level_img() {
        return wealth_level_img;
    }

    public void setWealth_level_img(String wealth_level_img) {
        this.wealth_level_img = wealth_level_img;
    }

    public String getOnline_level_img() {
        return online_level_img;
    }

    public void setOnline_level_img(String online_level_img) {
        this.online_level_img = online_level_img;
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

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
