/*
 * A callback with separate success and failure methods, each given the same name string.
 */
package com.lorrotro.sweetchat.interfaces;

public interface AddBookCallBack {
    void onAddBookSuccess(String name);
    void onAddBookFail(String name);
}
