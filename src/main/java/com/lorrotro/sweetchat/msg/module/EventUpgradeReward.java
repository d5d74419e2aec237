/*
 * Event holding one string payload set at construction. A null argument is stored as null.
 */
package com.lorrotro.sweetchat.msg.module;

public class EventUpgradeReward {
    private String mExt;

    public EventUpgradeReward(String ext) {
        mExt = ext;
    }

    public String getExt() {
        return mExt;
    }
}
