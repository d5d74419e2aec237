/*
 * Holds a group's id, name and image together with one gift's name and image and three int counts,
 * all with plain getters and setters.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class GiftGroupModel extends BaseModel {

    /**
     * id is a String, so ids are compared with equals rather than ==.
     */
    String id;
    String name;
    String img;
    String gift_name;
    String gift_img;
    /**
     * quantity, gift_count and get_gift_count are independent ints; the model derives nothing from
     * them, so a figure such as 3 of 5 is worked out by callers.
     */
    int quantity;
    int gift_count;
    int get_gift_count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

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

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getGift_count() {
        return gift_count;
    }

    public void setGift_count(int gift_count) {
        this.gift_count = gift_count;
    }

    public int getGet_gift_count() {
        return get_gift_count;
    }

    public void setGet_gift_count(int get_gift_count) {
        this.get_gift_count = get_gift_count;
    }
}
