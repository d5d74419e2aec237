/*
 * Holds a long useTime, set by the only constructor, and a timeFlag that starts false; it does not
 * extend BaseModel.
 */
package com.lorrotro.sweetchat.model;

public class TimeDownBean {

    long useTime;
    boolean timeFlag;

    public TimeDownBean(long useTime) {
        this.useTime = useTime;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public boolean isTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(boolean timeFlag) {
        this.timeFlag = timeFlag;
    }
}
