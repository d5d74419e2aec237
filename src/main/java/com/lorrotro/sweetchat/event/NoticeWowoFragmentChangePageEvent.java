/*
 * Holds an int index read through getIndex; the constructor takes no arguments.
 */
package com.lorrotro.sweetchat.event;

public class NoticeWowoFragmentChangePageEvent {

    private int index;

    public NoticeWowoFragmentChangePageEvent() {
    }

    public int getIndex() {
        return index;
    }
}
