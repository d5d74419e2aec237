/*
 * Holds a user's user_id, icon_url and grade as strings. Because grade is text, ordering or
 * comparing grades needs the caller to parse it first.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class RoomDataModel extends BaseModel {

    String user_id;
    String icon_url;
    String grade;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
