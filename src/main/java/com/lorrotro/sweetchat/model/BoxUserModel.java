/*
 * A BaseModel for one user entry: id, icon and country image strings, plus coin and diamond
 * counts.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class BoxUserModel extends BaseModel {
    private String wowo_id;
    private String icon_url;
    /**
     * A String, whereas coin_num below is an int. Comparing the two requires parsing this one
     * first.
     */
    private String coin_num_need;
    /**
     * Both ints default to 0 until set.
     */
    private int coin_num;
    private int diamon_num;
    private String country_image;

    public String getWowo_id() {
        return wowo_id;
    }

    public void setWowo_id(String wowo_id) {
        this.wowo_id = wowo_id;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getCoin_num_need() {
        return coin_num_need;
    }

    public void setCoin_num_need(String coin_num_need) {
        this.coin_num_need = coin_num_need;
    }

    public int getCoin_num() {
        return coin_num;
    }

    public void setCoin_num(int coin_num) {
        this.coin_num = coin_num;
    }

    public int getDiamon_num() {
        return diamon_num;
    }

    public void setDiamon_num(int diamon_num) {
        this.diamon_num = diamon_num;
    }

    public String getCountry_image() {
        return country_image;
    }

    public void setCountry_image(String country_image) {
        this.country_image = country_image;
    }
}
