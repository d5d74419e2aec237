/*
 * Holds one ranking entry as a plain mutable bean: a count and text, several level image
 * references, identity and room fields, and a list of medals. Each public getter and setter reads
 * or writes its field directly, with no checks, conversion or copying, so any value, null
 * included, is stored as given and read back unchanged. Only count_new has an explicit starting
 * value. Every other reference field is null, and sex is 0, until a setter runs.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

import java.util.List;

public class RankModel extends BaseModel {

    /**
     * Stored as text, unlike count_new, which is an int. A caller doing arithmetic on it must
     * parse it and handle a null or non-numeric value itself.
     */
    String count;
    String text;
    String level_img;

    String in_room_id;//当前房号
    String online_level_img;//在线用户等级
    String nickname;
    String icon_url;
    String wowo_id;
    String mic_head_id;
    String charm_level_img;
    /**
     * The explicit 0 matches Java's default for an int, so a fresh instance reads 0 here until
     * setCount_new is called.
     */
    int count_new = 0;
    /**
     * Null until setUser_medal runs. The getter returns the same list object the setter received,
     * so changes made to that list anywhere are also seen through this model.
     */
    List<MedalInfoModel> user_medal;
    /**
     * An int here, whereas ShowRelationModel keeps sex as a String, so comparing the two needs a
     * conversion on one side.
     */
    int sex;
    String wealth_level_img;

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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLevel_img() {
        return level_img;
    }

    public void setLevel_img(String level_img) {
        this.level_img = level_img;
    }

    public String getWowo_id() {
        return wowo_id;
    }

    public void setWowo_id(String wowo_id) {
        this.wowo_id = wowo_id;
    }

    public String getIn_room_id() {
        return in_room_id;
    }

    public void setIn_room_id(String in_room_id) {
        this.in_room_id = in_room_id;
    }

    public String getMic_head_id() {
        return mic_head_id;
    }

    public void setMic_head_id(String mic_head_id) {
        this.mic_head_id = mic_head_id;
    }

    public int getCount_new() {
        return count_new;
    }

    public void setCount_new(int count_new) {
        this.count_new = count_new;
    }

    public String getWealth_level_img() {
        return wealth_level_img;
    }

    public void setWealth_level_img(String wealth_level_img) {
        this.wealth_level_img = wealth_level_img;
    }

    public String getCharm_level_img() {
        return charm_level_img;
    }

    public void setCharm_level_img(String charm_level_img) {
        this.charm_level_img = charm_level_img;
    }

    public String getOnline_level_img() {
        return online_level_img;
    }

    public void setOnline_level_img(String online_level_img) {
        this.online_level_img = online_level_img;
    }

    public List<MedalInfoModel> getUser_medal() {
        return user_medal;
    }

    public void setUser_medal(List<MedalInfoModel> user_medal) {
        this.user_medal = user_medal;
    }

}
