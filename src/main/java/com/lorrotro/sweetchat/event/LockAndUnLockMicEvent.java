/*
 * Pairs two ints, micnum and type, given in that order. Nothing here checks which type values are
 * allowed, so any int is passed on to whoever reads it.
 */
package com.lorrotro.sweetchat.event;

public class LockAndUnLockMicEvent {
    int micnum;
    int type;

    public LockAndUnLockMicEvent(int micnum, int type) {
        this.micnum = micnum;
        this.type = type;
    }

    public int getMicnum() {
        return micnum;
    }

    public void setMicnum(int micnum) {
        this.micnum = micnum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
