/*
 * Holds one boolean flag, given at construction and later read or replaced through its getter and
 * setter.
 */
package com.lorrotro.sweetchat.event;

public class BossMicStatsEvent {
    boolean is_open;

    public BossMicStatsEvent(boolean is_open) {
        this.is_open = is_open;
    }

    public boolean isIs_open() {
        return is_open;
    }

    public void setIs_open(boolean is_open) {
        this.is_open = is_open;
    }
}
