/*
 * Pairs a data string with an integer type, plus an optional show_type, in a mutable holder
 * extending BaseModel. Both constructors require the data and the type, so no instance exists
 * without them being passed in, though either may still be null or 0.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

/**
 * 主界面浮层
 */

public class FloatScreenModel extends BaseModel {
    private String mDataJson;
    private int mType;
    private int show_type;//晒开宝箱，1显示，2不显示

    /**
     * Leaves show_type at 0, which is neither of the two values the field comment lists, so
     * callers that check for 1 or 2 match neither.
     */
    public FloatScreenModel(String mDataJson, int mType) {
        this.mDataJson = mDataJson;
        this.mType = mType;
    }

    public FloatScreenModel(String mDataJson, int mType, int show_type) {
        this.mDataJson = mDataJson;
        this.mType = mType;
        this.show_type = show_type;
    }

    public String getmDataJson() {
        return mDataJson;
    }

    public void setmDataJson(String mDataJson) {
        this.mDataJson = mDataJson;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }
}
