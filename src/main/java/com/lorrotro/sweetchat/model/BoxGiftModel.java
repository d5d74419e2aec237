/*
 * A BaseModel with two separate String lists, putong and mafa, stored and returned by reference.
 * Both are null until set.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

import java.util.List;

public class BoxGiftModel extends BaseModel {
    private List<String> putong;
    private List<String> mafa;

    public List<String> getPutong() {
        return putong;
    }

    public void setPutong(List<String> putong) {
        this.putong = putong;
    }

    public List<String> getMafa() {
        return mafa;
    }

    public void setMafa(List<String> mafa) {
        this.mafa = mafa;
    }
}
