/*
 * Passes the id of the selected room to the implementer.
 */
package com.lorrotro.sweetchat.callback;

public interface MatchRoomCallBack {

    void select(String roomId);
}
