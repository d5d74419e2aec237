/*
 * Pairs a win_type string with an add_time string; both are kept as text with no parsing, and both
 * are null until their setters run.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class DiceHistoryModel extends BaseModel{

    private String win_type;
    private String add_time;

    public String getWin_type() {
        return win_type;
    }

    public void setWin_type(String win_type) {
        this.win_type = win_type;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
