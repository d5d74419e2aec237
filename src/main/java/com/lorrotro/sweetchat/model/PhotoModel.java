/*
 * Holds a photo entry's id and img strings and an isAdd string; isAdd is text rather than a
 * boolean, so callers compare its value themselves.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class PhotoModel extends BaseModel {

    String id;
    String img;
    String isAdd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(String isAdd) {
        this.isAdd = isAdd;
    }
}
