/*
 * A callback that reports a newly selected index as an int.
 */
package com.lorrotro.sweetchat.interfaces;

public interface UserelatonChangeCallback {
    void changeIndex(int index);
}
