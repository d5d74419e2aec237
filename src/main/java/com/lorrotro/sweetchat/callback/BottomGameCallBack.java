/*
 * Reports a chosen bottom entry as an id and a display name.
 */
package com.lorrotro.sweetchat.callback;

public interface BottomGameCallBack {

    void  select(String bottomId,String bottomName);
}
