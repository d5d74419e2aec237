/*
 * Holds two lists of RankModel, before_info and now_info. Each is null until its setter runs, and
 * each getter returns the same list, not a copy.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

import java.util.List;

public class RankAllModel extends BaseModel {


    private List<RankModel> before_info;
    private List<RankModel> now_info;

    public List<RankModel> getBefore_info() {
        return before_info;
    }

    public void setBefore_info(List<RankModel> before_info) {
        this.before_info = before_info;
    }

    public List<RankModel> getNow_info() {
        return now_info;
    }

    public void setNow_info(List<RankModel> now_info) {
        this.now_info = now_info;
    }

}
