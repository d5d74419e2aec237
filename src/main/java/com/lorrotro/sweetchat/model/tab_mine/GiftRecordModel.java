/*
 * Holds four strings for one record: gift_name, gift_img, tag_img and quantity. quantity is text
 * rather than an int, so summing or comparing quantities needs the caller to parse it, which fails
 * on non-numeric text.
 */
package com.lorrotro.sweetchat.model.tab_mine;

import com.lorrotro.sweetchat.base.BaseModel;

public class GiftRecordModel extends BaseModel {

    String gift_name;
    String gift_img;
    String tag_img;
    String quantity;

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGift_img() {
        return gift_img;
    }

    public void setGift_img(String gift_img) {
        this.gift_img = gift_img;
    }

    public String getTag_img() {
        return tag_img;
    }

    public void setTag_img(String tag_img) {
        this.tag_img = tag_img;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
