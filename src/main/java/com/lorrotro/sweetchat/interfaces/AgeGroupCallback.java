/*
 * A callback that passes one selected age group string back to its caller.
 */
package com.lorrotro.sweetchat.interfaces;

public interface AgeGroupCallback {
    void selectCallback(String age_group);
}
