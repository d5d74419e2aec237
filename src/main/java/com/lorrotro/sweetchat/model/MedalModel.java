/*
 * Groups a title and home_img with a list of MedalItemModel entries. The list is stored and
 * returned by reference and is null until set.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

import java.util.List;

public class MedalModel extends BaseModel {

    private String title;
    private String home_img;
    private List<MedalItemModel> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHome_img() {
        return home_img;
    }

    public void setHome_img(String home_img) {
        this.home_img = home_img;
    }

    public List<MedalItemModel> getList() {
        return list;
    }

    public void setList(List<MedalItemModel> list) {
        this.list = list;
    }
}
