/*
 * Groups a room id, two nickname and id pairs prefixed master and luck, and two int amounts into a
 * mutable bean whose accessors pass values straight through without checks.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class RedbagOpenModel extends BaseModel {
    String roomid;
    String master_nickname;
    String master_wowoid;
    String luck_nickname;
    String luck_wowoid;
    /**
     * Defaults to 0 when never set, unlike m_diamon below.
     */
    int luck_diamon;
    /**
     * Starts at -1 instead of Java's int default of 0. An instance whose setter was never called
     * reads -1, which tells it apart from one explicitly set to 0.
     */
    int m_diamon = -1;


    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public int getM_diamon() {
        return m_diamon;
    }

    public void setM_diamon(int m_diamon) {
        this.m_diamon = m_diamon;
    }

    public String getMaster_nickname() {
        return master_nickname;
    }

    public void setMaster_nickname(String master_nickname) {
        this.master_nickname = master_nickname;
    }

    public String getMaster_wowoid() {
        return master_wowoid;
    }

    public void setMaster_wowoid(String master_wowoid) {
        this.master_wowoid = master_wowoid;
    }

    public String getLuck_nickname() {
        return luck_nickname;
    }

    public void setLuck_nickname(String luck_nickname) {
        this.luck_nickname = luck_nickname;
    }

    public String getLuck_wowoid() {
        return luck_wowoid;
    }

    public void setLuck_wowoid(String luck_wowoid) {
        this.luck_wowoid = luck_wowoid;
    }

    public int getLuck_diamon() {
        return luck_diamon;
    }

    public void setLuck_diamon(int luck_diamon) {
        this.luck_diamon = luck_diamon;
    }
}
