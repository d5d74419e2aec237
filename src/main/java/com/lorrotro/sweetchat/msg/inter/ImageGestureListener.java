/*
 * Three void callbacks for fling-down, confirmed single tap and long press gestures.
 */
package com.lorrotro.sweetchat.msg.inter;

public interface ImageGestureListener {

    public void onImageGestureFlingDown();

    public void onImageGestureSingleTapConfirmed();

    public void onImageGestureLongPress();
}
