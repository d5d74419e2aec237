/*
 * Holds a user record of two string ids, nickname, icon_url, an int sex, and strings for time,
 * status and prize_diamond, with plain getters and setters and no validation.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class InviteModel extends BaseModel {

    /**
     * wowo_id and yunxin_accid are two separate string ids; the model does not map one to the
     * other.
     */
    String wowo_id;
    String yunxin_accid;
    String nickname;
    String icon_url;
    /**
     * sex is the only int field; its codes are not defined here, and a value that was never set
     * reads as 0.
     */
    int sex;
    String time;
    /**
     * status and prize_diamond are strings, so numeric use requires parsing, which throws
     * NumberFormatException on non-numeric text.
     */
    String status;
    String prize_diamond;

    public String getWowo_id() {
        return wowo_id;
    }

    public void setWowo_id(String wowo_id) {
        this.wowo_id = wowo_id;
    }

    public String getYunxin_accid() {
        return yunxin_accid;
    }

    public void setYunxin_accid(String yunxin_accid) {
        this.yunxin_accid = yunxin_accid;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPrize_diamond() {
        return prize_diamond;
    }

    public void setPrize_diamond(String prize_diamond) {
        this.prize_diamond = prize_diamond;
    }
}
