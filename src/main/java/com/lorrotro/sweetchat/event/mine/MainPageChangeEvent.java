/*
 * Holds one int index, set at construction and returned by getIndex.
 */
package com.lorrotro.sweetchat.event.mine;

public class MainPageChangeEvent {

    private int index;

    public MainPageChangeEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
