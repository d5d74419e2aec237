/*
 * Holds a GiftModel list and a pack_img string. Unlike most classes in this package, it does not
 * extend BaseModel.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.model.chatroom.GiftModel;

import java.util.List;

public class GiftDialogModel {
    /**
     * The getter returns this list itself, not a copy, so changes by callers show up here.
     */
    private List<GiftModel> gift_list;
    private String pack_img;

    public List<GiftModel> getGift_list() {
        return gift_list;
    }

    public void setGift_list(List<GiftModel> gift_list) {
        this.gift_list = gift_list;
    }

    public String getPack_img() {
        return pack_img;
    }

    public void setPack_img(String pack_img) {
        this.pack_img = pack_img;
    }
}
