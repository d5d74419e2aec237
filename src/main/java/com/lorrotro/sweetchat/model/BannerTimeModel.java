/*
 * Holds day, hour and minutes as three separate strings with plain accessors; no field is parsed
 * or checked against a range.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class BannerTimeModel extends BaseModel {

    /**
     * Because all three are strings, a value such as "05" stays exactly as given rather than being
     * normalized to 5.
     */
    String day;
    String hour;
    String minutes;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }
}
