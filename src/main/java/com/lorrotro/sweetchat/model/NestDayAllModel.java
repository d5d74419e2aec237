/*
 * Wraps a list of NestDayListModel items in a bean; the list is null until set.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

import java.util.List;

public class NestDayAllModel extends BaseModel {
    private List<NestDayListModel> list;

    public List<NestDayListModel> getList() {
        return list;
    }

    public void setList(List<NestDayListModel> list) {
        this.list = list;
    }
}
