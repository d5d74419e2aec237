/*
 * Holds an image url string and a des string with plain accessors; neither value is checked or
 * transformed.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class FirstGiftModel extends BaseModel {

    String img_url;
    String des;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
