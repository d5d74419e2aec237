package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;

import java.util.List;

/**
 * A BaseModel holding three separate RoomModel lists, popular, xinde and recommend, plus a
 * popular_status int. The getters return the stored lists themselves, with no copy.
 */
public class AllRoomModel extends BaseModel {
    private List<RoomModel> popular;

    private List<RoomModel> xinde;

    private List<RoomModel> recommend;
    /**
     * An int, so it reads 0 until set. Unlike the list fields, it is never null.
     */
    private int popular_status;

    public List<RoomModel> getPopular() {
        return popular;
    }

    public void setPopular(List<RoomModel> popular) {
        this.popular = popular;
    }

    public List<RoomModel> getXinde() {
        return xinde;
    }

    public void setXinde(List<RoomModel> xinde) {
        this.xinde = xinde;
    }

    public List<RoomModel> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<RoomModel> recommend) {
        this.recommend = recommend;
    }

    public int getPopular_status() {
        return popular_status;
    }

    public void setPopular_status(int popular_status) {
        this.popular_status = popular_status;
    }
}
