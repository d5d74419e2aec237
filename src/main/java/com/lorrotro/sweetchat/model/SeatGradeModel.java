/*
 * Holds three strings, v1, v2 and v3, each with its own getter and setter. Each is null until set,
 * and none depends on another.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class SeatGradeModel extends BaseModel {

    String v1;
    String v2;
    String v3;

    public String getV1() {
        return v1;
    }

    public void setV1(String v1) {
        this.v1 = v1;
    }

    public String getV2() {
        return v2;
    }

    public void setV2(String v2) {
        this.v2 = v2;
    }

    public String getV3() {
        return v3;
    }

    public void setV3(String v3) {
        this.v3 = v3;
    }
}
