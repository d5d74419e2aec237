/*
 * Carries a single on/off flag, set by the constructor and readable or replaceable later through
 * its is-getter and setter.
 */
package com.lorrotro.sweetchat.event.chatroom;

public class AdminMenuTurnOnOffXDZEvent {

    /**
     * Package-private, so classes in this package can also read it directly.
     */
    boolean xdz_trun_on_off;



    public AdminMenuTurnOnOffXDZEvent(boolean xdz_trun_on_off) {
        this.xdz_trun_on_off = xdz_trun_on_off;
    }

    public boolean isXdz_trun_on_off() {
        return xdz_trun_on_off;
    }

    public void setXdz_trun_on_off(boolean xdz_trun_on_off) {
        this.xdz_trun_on_off = xdz_trun_on_off;
    }
}
