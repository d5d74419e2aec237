/*
 * Cancel or agree to a match, identified by its id.
 */
package com.lorrotro.sweetchat.callback;

public interface PlateSelectCallBack {
    void cancel(String matchId);
    void agree(String matchId);
}
