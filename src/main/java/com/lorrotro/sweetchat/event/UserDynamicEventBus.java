/*
 * Event carrying one boolean switch, set in the constructor and changeable through setEnable.
 */
package com.lorrotro.sweetchat.event;

public class UserDynamicEventBus {
    boolean isEnable;

    public UserDynamicEventBus(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }
}
