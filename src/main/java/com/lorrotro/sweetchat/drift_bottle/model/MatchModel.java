/*
 * Mutable data holder of four strings (wowo_id, nickname, icon_url, city) and two ints (sex,
 * itemType), each with a plain getter and setter. It implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, so a multi-type adapter can choose a layout per item from
 * getItemType.
 */
package com.lorrotro.sweetchat.drift_bottle.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorrotro.sweetchat.base.BaseModel;

public class MatchModel extends BaseModel implements MultiItemEntity {
    private String wowo_id;
    private String nickname;
    private String icon_url;
    private int sex;
    private String city;
    private int itemType;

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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * itemType is 0 until setItemType is called, so unset items share view type 0.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
