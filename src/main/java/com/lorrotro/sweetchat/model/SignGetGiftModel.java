/*
 * Holds an icon, a title and a day for one item, all as strings; day is text, so any use of it as
 * a number needs parsing first.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class SignGetGiftModel extends BaseModel {

    String icon;
    String title;
    String day;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
