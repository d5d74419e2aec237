/*
 * Holds one gift record row as ten strings: the other party's icon, nickname and id, the charm and
 * points changes, the date, the type title, and the gift's image, name and quantity. Accessors
 * only store and return values, and any field never set reads as null.
 */
package com.lorrotro.sweetchat.model.tab_mine;

import com.lorrotro.sweetchat.base.BaseModel;

public class GiftRecordListModel extends BaseModel {
    String icon_url;//头像
    String nickname;//昵称
    String wowo_id;
    /**
     * Charm and points changes are kept as strings, so any sign handling or arithmetic is left to
     * the caller, which must parse them; a null or non-numeric value passes through unchanged.
     */
    String charm_num;//魅力值变化
    String points_num;//积分变化
    String add_time;//赠送日期
    String gift_title;//交易类型
    String gift_img;//礼物图
    String gift_name;//礼物name
    /**
     * Quantity is also a string and is neither parsed nor range-checked here.
     */
    String quantity;//礼物填个数

    public String getGift_img() {
        return gift_img;
    }

    public void setGift_img(String gift_img) {
        this.gift_img = gift_img;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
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

    public String getCharm_num() {
        return charm_num;
    }

    public void setCharm_num(String charm_num) {
        this.charm_num = charm_num;
    }

    public String getPoints_num() {
        return points_num;
    }

    public void setPoints_num(String points_num) {
        this.points_num = points_num;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getGift_title() {
        return gift_title;
    }

    public void setGift_title(String gift_title) {
        this.gift_title = gift_title;
    }
}
