/*
 * Holds two SeatGradeModel values, ar and en, each with a plain getter and setter. Both are null
 * until set, and each getter returns the same object that was stored.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class SeatRuleModel extends BaseModel {
    SeatGradeModel ar;

    SeatGradeModel en;

    public SeatGradeModel getAr() {
        return ar;
    }

    public void setAr(SeatGradeModel ar) {
        this.ar = ar;
    }

    public SeatGradeModel getEn() {
        return en;
    }

    public void setEn(SeatGradeModel en) {
        this.en = en;
    }
}
