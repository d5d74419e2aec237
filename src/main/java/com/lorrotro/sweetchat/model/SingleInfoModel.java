/*
 * Holds a room id, an int call_time, is_free, money and no_money as Strings, and two
 * SingleUserModel objects, user and to_user. The accessors store and return everything exactly as
 * given.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class SingleInfoModel extends BaseModel {

    private String room_id;
    /**
     * The only int here. It reads 0 until setCall_time runs.
     */
    private int call_time;
    private String is_free;
    /**
     * money and no_money are Strings, so amounts must be parsed before they are compared or added.
     */
    private String money;
    private String no_money;
    /**
     * user and to_user share a type but are separate references, and each stays null until its own
     * setter is called.
     */
    private SingleUserModel user;
    private SingleUserModel to_user;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public int getCall_time() {
        return call_time;
    }

    public void setCall_time(int call_time) {
        this.call_time = call_time;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNo_money() {
        return no_money;
    }

    public void setNo_money(String no_money) {
        this.no_money = no_money;
    }

    public SingleUserModel getUser() {
        return user;
    }

    public void setUser(SingleUserModel user) {
        this.user = user;
    }

    public SingleUserModel getTo_user() {
        return to_user;
    }

    public void setTo_user(SingleUserModel to_user) {
        this.to_user = to_user;
    }
}
