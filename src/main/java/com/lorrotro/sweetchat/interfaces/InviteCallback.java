/*
 * A callback that passes one id string, wowoid, back to its caller.
 */
package com.lorrotro.sweetchat.interfaces;

public interface InviteCallback {
    void toId(String wowoid);
}
