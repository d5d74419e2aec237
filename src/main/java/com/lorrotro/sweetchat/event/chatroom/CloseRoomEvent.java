/*
 * Carries one boolean flag chosen by the constructor. It is exposed through an is-prefixed getter
 * and a setter, following the JavaBeans pattern for booleans.
 */
package com.lorrotro.sweetchat.event.chatroom;

public class CloseRoomEvent {
    boolean isNeedShowMainActivity;

    public CloseRoomEvent(boolean isNeedShowMainActivity) {
        this.isNeedShowMainActivity = isNeedShowMainActivity;
    }

    public boolean isNeedShowMainActivity() {
        return isNeedShowMainActivity;
    }

    public void setNeedShowMainActivity(boolean needShowMainActivity) {
        isNeedShowMainActivity = needShowMainActivity;
    }
}
