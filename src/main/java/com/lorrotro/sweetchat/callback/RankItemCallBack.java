/*
 * Asks the implementer to enter the room with this id.
 */
package com.lorrotro.sweetchat.callback;

public interface RankItemCallBack {

    void   goRoom(String roomId);
}
