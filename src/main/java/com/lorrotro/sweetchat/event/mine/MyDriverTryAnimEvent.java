/*
 * Holds one anim_id string, written by the constructor or setter and read back through the getter.
 */
package com.lorrotro.sweetchat.event.mine;

public class MyDriverTryAnimEvent {
    String anim_id;

    public MyDriverTryAnimEvent(String anim_id) {
        this.anim_id = anim_id;
    }

    public String getAnim_id() {
        return anim_id;
    }

    public void setAnim_id(String anim_id) {
        this.anim_id = anim_id;
    }
}
