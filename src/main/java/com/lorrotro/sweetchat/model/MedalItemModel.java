/*
 * Holds a name, info text, two image strings, gif_id, add_time and an is_get flag, each with a
 * getter and setter.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class MedalItemModel extends BaseModel {

    String name;
    String info;
    String img;
    /**
     * img and default_img are stored side by side; the model never chooses between them, so
     * callers decide which one to show.
     */
    String default_img;
    String gif_id;
    /**
     * add_time is kept as an unparsed string.
     */
    String add_time;
    /**
     * is_get starts false until set; its getter is named isIs_get because it follows the field
     * name.
     */
    boolean is_get;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDefault_img() {
        return default_img;
    }

    public void setDefault_img(String default_img) {
        this.default_img = default_img;
    }

    public String getGif_id() {
        return gif_id;
    }

    public void setGif_id(String gif_id) {
        this.gif_id = gif_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public boolean isIs_get() {
        return is_get;
    }

    public void setIs_get(boolean is_get) {
        this.is_get = is_get;
    }
}
