/*
 * Carries two string filter values, read and replaced through plain accessors.
 */
package com.lorrotro.sweetchat.event;

public class BottleFilterEvent {
    /**
     * The "0" defaults never show, because the only constructor always overwrites both fields,
     * even when it is passed null.
     */
    private String mSex = "0";
    private String mSort = "0";

    public BottleFilterEvent(String mSex, String mSort) {
        this.mSex = mSex;
        this.mSort = mSort;
    }

    public String getmSex() {
        return mSex;
    }

    public void setmSex(String mSex) {
        this.mSex = mSex;
    }

    public String getmSort() {
        return mSort;
    }

    public void setmSort(String mSort) {
        this.mSort = mSort;
    }
}
