/*
 * Holds a URL and an icon string for one active entry, through plain getters and setters that
 * store references unchanged; an unset field reads as null.
 */
package com.lorrotro.sweetchat.model.tab_find;

import com.lorrotro.sweetchat.base.BaseModel;

public class FindActiveModel extends BaseModel{
    String active_url;
    String active_icon;

    public String getActive_icon() {
        return active_icon;
    }

    public void setActive_icon(String active_icon) {
        this.active_icon = active_icon;
    }

    public String getActive_url() {
        return active_url;
    }

    public void setActive_url(String active_url) {
        this.active_url = active_url;
    }
}
