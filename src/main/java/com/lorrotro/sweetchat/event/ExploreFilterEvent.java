/*
 * Holds a single boolean, read through isBottle() and written through setBottle(), with no other
 * logic.
 */
package com.lorrotro.sweetchat.event;

public class ExploreFilterEvent {
    boolean isBottle;

    public ExploreFilterEvent(boolean isBottle) {
        this.isBottle = isBottle;
    }

    public boolean isBottle() {
        return isBottle;
    }

    public void setBottle(boolean bottle) {
        isBottle = bottle;
    }
}
