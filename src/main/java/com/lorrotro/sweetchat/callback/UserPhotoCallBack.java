/*
 * Photo grid actions: add a photo, or select one by position.
 */
package com.lorrotro.sweetchat.callback;

public interface UserPhotoCallBack {

    void  addPhoto();
    void  selectPosition(int position);
}
