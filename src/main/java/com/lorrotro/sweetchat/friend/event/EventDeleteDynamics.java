package com.lorrotro.sweetchat.friend.event;

public class EventDeleteDynamics {

    private int mPosition;


    /**
     * Carries only a position, with no id. That index alone identifies the item to remove.
     */
    public EventDeleteDynamics(int position) {

        mPosition = position;
    }

    public int getmPosition() {
        return mPosition;
    }
}
