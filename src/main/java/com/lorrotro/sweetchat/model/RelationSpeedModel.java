/*
 * Holds four strings for one entry: title, content, diamond and day. diamond and day are text
 * rather than numbers, so any arithmetic on them needs the caller to parse them, which fails on
 * non-numeric input.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class RelationSpeedModel extends BaseModel {

    String title;
    String content;
    String diamond;
    String day;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
