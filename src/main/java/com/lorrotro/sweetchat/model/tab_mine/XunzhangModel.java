/*
 * Holds an img string and a condition_text string for one entry, both returned exactly as set and
 * null until assigned.
 */
package com.lorrotro.sweetchat.model.tab_mine;

import com.lorrotro.sweetchat.base.BaseModel;

public class XunzhangModel extends BaseModel {

    String img;
    String condition_text;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCondition_text() {
        return condition_text;
    }

    public void setCondition_text(String condition_text) {
        this.condition_text = condition_text;
    }
}
