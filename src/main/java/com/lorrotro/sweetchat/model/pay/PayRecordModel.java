/*
 * Holds one record's title, an int num and an add_time string. num defaults to 0, and add_time is
 * text with no format check.
 */
package com.lorrotro.sweetchat.model.pay;

import com.lorrotro.sweetchat.base.BaseModel;

public class PayRecordModel extends BaseModel {

    String title;
    int num;
    String add_time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
