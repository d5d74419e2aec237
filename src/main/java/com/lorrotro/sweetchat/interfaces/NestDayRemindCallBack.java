/*
 * A callback that reports a selection as both its position and its text.
 */
package com.lorrotro.sweetchat.interfaces;

public interface NestDayRemindCallBack {
    void select(int position, String text);
}
