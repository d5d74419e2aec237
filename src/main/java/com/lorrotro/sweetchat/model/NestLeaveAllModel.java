/*
 * Pairs an int count with a list of NestLeaveListModel entries; count is stored separately and is
 * not computed from the list's size.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;
import java.util.List;

public class NestLeaveAllModel extends BaseModel {

    int count;
    List<NestLeaveListModel> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<NestLeaveListModel> getList() {
        return list;
    }

    public void setList(List<NestLeaveListModel> list) {
        this.list = list;
    }
}
