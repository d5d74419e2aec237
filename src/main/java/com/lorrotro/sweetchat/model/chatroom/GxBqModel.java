/*
 * Holds an icon and two tag strings together with a selection flag, all as package-private fields
 * behind plain accessors.
 */
package com.lorrotro.sweetchat.model.chatroom;

import com.lorrotro.sweetchat.base.BaseModel;

public class GxBqModel extends BaseModel {
    String icon;
    String tag_left;
    String tag_right;
    /**
     * Starts false on each new instance and changes only through setSelect, whose getter is
     * isSelect().
     */
    boolean isSelect = false;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTag_left() {
        return tag_left;
    }

    public void setTag_left(String tag_left) {
        this.tag_left = tag_left;
    }

    public String getTag_right() {
        return tag_right;
    }

    public void setTag_right(String tag_right) {
        this.tag_right = tag_right;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
