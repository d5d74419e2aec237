/*
 * A callback that reports one selected number as an int.
 */
package com.lorrotro.sweetchat.interfaces;

public interface GiftNumSelectCallBack {
    void SelectNum(int num);
}
