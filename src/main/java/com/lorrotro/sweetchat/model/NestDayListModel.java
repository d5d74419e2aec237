/*
 * Carries one dated entry as text fields (an id, a title, a date, a days value and a type) plus an
 * int remind_type. Each field is a plain value set through its setter, and nothing is derived or
 * checked, so date and days need not agree.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class NestDayListModel extends BaseModel {

    String id;
    String title;
    String date;
    String days;
    String type;
    int remind_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getRemind_type() {
        return remind_type;
    }

    public void setRemind_type(int remind_type) {
        this.remind_type = remind_type;
    }
}
