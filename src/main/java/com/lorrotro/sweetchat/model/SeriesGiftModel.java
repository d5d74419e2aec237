/*
 * Holds a single img string, returned exactly as set and null until assigned.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class SeriesGiftModel extends BaseModel {

    String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
