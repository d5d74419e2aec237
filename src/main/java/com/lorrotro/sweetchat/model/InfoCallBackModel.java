/*
 * Pairs a label id string with a goRemind flag. The flag uses the is-prefixed getter form for
 * booleans and is false until set.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class InfoCallBackModel extends BaseModel {
    private String label_id;
    private boolean goRemind;

    public String getLabel_id() {
        return label_id;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public boolean isGoRemind() {
        return goRemind;
    }

    public void setGoRemind(boolean goRemind) {
        this.goRemind = goRemind;
    }
}
