/*
 * Holds five strings for one entry: an icon, a title, a message, a tag url and a target url, each
 * with a getter and setter.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class MineItemModel extends BaseModel {

    String item_icon;
    String item_title;
    String item_msg;
    /**
     * item_tag_url and item_url are distinct fields; the model derives neither from the other, and
     * either may be null.
     */
    String item_tag_url;
    String item_url;

    public String getItem_icon() {
        return item_icon;
    }

    public void setItem_icon(String item_icon) {
        this.item_icon = item_icon;
    }

    public String getItem_title() {
        return item_title;
    }

    public void setItem_title(String item_title) {
        this.item_title = item_title;
    }

    public String getItem_msg() {
        return item_msg;
    }

    public void setItem_msg(String item_msg) {
        this.item_msg = item_msg;
    }

    public String getItem_tag_url() {
        return item_tag_url;
    }

    public void setItem_tag_url(String item_tag_url) {
        this.item_tag_url = item_tag_url;
    }

    public String getItem_url() {
        return item_url;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }
}
