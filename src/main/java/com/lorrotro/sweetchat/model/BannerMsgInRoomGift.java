/*
 * Plain record of five strings: nickname, room_name, gift_name, quantity and gift_icon, each with
 * a getter and setter that do no checking.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class BannerMsgInRoomGift extends BaseModel {

    /**
     * The fields are package-private, so code in the same package can read or write them without
     * going through the accessors.
     */
    String nickname;
    String room_name;
    String gift_name;
    /**
     * quantity is a String, not a number, so arithmetic on it needs parsing first, and
     * Integer.parseInt throws NumberFormatException on non-numeric text.
     */
    String quantity;
    String gift_icon;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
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

    public String getGift_icon() {
        return gift_icon;
    }

    public void setGift_icon(String gift_icon) {
        this.gift_icon = gift_icon;
    }
}
