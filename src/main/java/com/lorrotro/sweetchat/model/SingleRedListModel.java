/*
 * Pairs a single SingleRedRecordModel in info with a list of the same type in detail. Both are
 * stored and returned as given and are null until set.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

import java.util.List;

public class SingleRedListModel extends BaseModel {

    private SingleRedRecordModel info;

    private List<SingleRedRecordModel> detail;

    public SingleRedRecordModel getInfo() {
        return info;
    }

    public void setInfo(SingleRedRecordModel info) {
        this.info = info;
    }

    public List<SingleRedRecordModel> getDetail() {
        return detail;
    }

    public void setDetail(List<SingleRedRecordModel> detail) {
        this.detail = detail;
    }
}
