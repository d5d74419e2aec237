/*
 * Holds a sender id string, a country image string and an integer invite time. Each value is read
 * and written only through its own getter and setter, with no checks.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class FlagUserModel extends BaseModel {
    private String send_wowoid;//插旗用户id
    private String country_image;
    /**
     * Starts at 0 until set, and the class puts no range or unit on it.
     */
    private int pk_invite_time;

    public String getSend_wowoid() {
        return send_wowoid;
    }

    public void setSend_wowoid(String send_wowoid) {
        this.send_wowoid = send_wowoid;
    }

    public String getCountry_image() {
        return country_image;
    }

    public void setCountry_image(String country_image) {
        this.country_image = country_image;
    }

    public int getPk_invite_time() {
        return pk_invite_time;
    }

    public void setPk_invite_time(int pk_invite_time) {
        this.pk_invite_time = pk_invite_time;
    }
}
