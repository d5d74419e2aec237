/*
 * Carries one red bag's details as a mutable bean: sender icon and nickname, price and count, an
 * id, send and start times, time left, and a grab type. The accessors read and write the fields
 * directly, with no parsing or range checks.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class RedBagModel extends BaseModel {
    String icon_url;
    String nickname;
    /**
     * Price and the count below are Strings, so any sum or comparison needs a parse that copes
     * with null.
     */
    String redbag_price;
    String redbag_num;
    /**
     * An int that stays 0 until setRedbag_id is called, so this class alone cannot tell an unset
     * id from a real 0.
     */
    int redbag_id;
    String start_time;//开始抢红包时间
    String wowo_id;
    String send_time;//发红包的时间
    /**
     * A long, unlike the two time fields above, which are Strings. The explicit 0 equals the
     * default, so an unset instance returns 0 from getSurplus_time.
     */
    long surplus_time = 0;//剩余时间
    int grab_type;

    public int getGrab_type() {
        return grab_type;
    }

    public void setGrab_type(int grab_type) {
        this.grab_type = grab_type;
    }

    public long getSurplus_time() {
        return surplus_time;
    }

    public void setSurplus_time(long surplus_time) {
        this.surplus_time = surplus_time;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getWowo_id() {
        return wowo_id;
    }

    public void setWowo_id(String wowo_id) {
        this.wowo_id = wowo_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getRedbag_id() {
        return redbag_id;
    }

    public void setRedbag_id(int redbag_id) {
        this.redbag_id = redbag_id;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRedbag_price() {
        return redbag_price;
    }

    public void setRedbag_price(String redbag_price) {
        this.redbag_price = redbag_price;
    }

    public String getRedbag_num() {
        return redbag_num;
    }

    public void setRedbag_num(String redbag_num) {
        this.redbag_num = redbag_num;
    }
}
