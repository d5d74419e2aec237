/*
 * Describes one banner: an image URL, an H5 URL, a title, a room id, an int type and a nested
 * BannerTimeModel, all set and read through plain accessors with no checks.
 */
package com.lorrotro.sweetchat.model.tab_wowo;

import com.lorrotro.sweetchat.base.BaseModel;
import com.lorrotro.sweetchat.model.BannerTimeModel;

public class BannerModel extends BaseModel {
    String banner_url;
    String h5_url;
    String title;
    String room_id;
    /**
     * The type is an int and reads 0 when never set, while every string field and new_user_day
     * read as null.
     */
    int banner_type;

    /**
     * new_user_day is a nested BannerTimeModel kept by reference; it may be null, so readers must
     * check it before using its fields.
     */
    BannerTimeModel new_user_day;

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public int getBanner_type() {
        return banner_type;
    }

    public void setBanner_type(int banner_type) {
        this.banner_type = banner_type;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public BannerTimeModel getNew_user_day() {
        return new_user_day;
    }

    public void setNew_user_day(BannerTimeModel new_user_day) {
        this.new_user_day = new_user_day;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
