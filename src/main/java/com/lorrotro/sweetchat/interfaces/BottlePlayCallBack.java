/*
 * A callback for entering a room by id, resetting, and playing or initialising a sound, given the
 * image and text views that display it.
 */
package com.lorrotro.sweetchat.interfaces;

import android.widget.ImageView;
import android.widget.TextView;

public interface BottlePlayCallBack {
    void onEnterRoom(String room_id);
    void playBottleSound(ImageView imageView, TextView textView, String content, int duration,boolean isPlay);
    void resetBottle();
    void intSound(ImageView soundImg, ImageView imageView, TextView textView, String content, int duration, boolean isPlay,boolean isIntial);
}
