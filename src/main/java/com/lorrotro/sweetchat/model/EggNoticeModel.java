/*
 * Wraps one list of strings; the getter returns the same list object, not a copy.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;
import java.util.List;

public class EggNoticeModel extends BaseModel {

    List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
