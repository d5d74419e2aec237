/*
 * Holds one guard entry's display data as a mutable bean whose fields are read and written only
 * through paired getters and setters, with no validation, conversion or derived values. Only sex
 * is numeric; age, price, expire, wealth, charm and online are kept as strings, so any arithmetic
 * or comparison on them needs the caller to parse them first. GuardModel uses this type both for
 * its single def_info and for each element of def_list.
 */
package com.lorrotro.sweetchat.model.chatroom;

import com.lorrotro.sweetchat.base.BaseModel;

public class GuardItemModel extends BaseModel {
    /**
     * The only int field: with nothing set it reads 0, while every String field here reads null
     * until its setter runs.
     */
    private int sex;
    private String age;
    private String guard;
    private String online;
    private String figure;
    private String def_name;
    private String def_type;
    private String price;
    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Declared below its accessors; Java field order has no effect on getPhoto and setPhoto.
     */
    private String photo;



    private String nickname;
    private String wealth;
    private String charm;
    private String expire;
    private String wowo_id;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getWealth() {
        return wealth;
    }

    public void setWealth(String wealth) {
        this.wealth = wealth;
    }

    public String getCharm() {
        return charm;
    }

    public void setCharm(String charm) {
        this.charm = charm;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getWowo_id() {
        return wowo_id;
    }

    public void setWowo_id(String wowo_id) {
        this.wowo_id = wowo_id;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGuard() {
        return guard;
    }

    public void setGuard(String guard) {
        this.guard = guard;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getFigure() {
        return figure;
    }

    public void setFigure(String figure) {
        this.figure = figure;
    }

    public String getDef_name() {
        return def_name;
    }

    public void setDef_name(String def_name) {
        this.def_name = def_name;
    }

    public String getDef_type() {
        return def_type;
    }

    public void setDef_type(String def_type) {
        this.def_type = def_type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }


}
