/*
 * A callback for a clicked item, passing its status int, wowoId and nickname.
 */
package com.lorrotro.sweetchat.interfaces;

public interface UserelatonCallback {
    void clickItem(int status, String wowoId,String nickname);
}
