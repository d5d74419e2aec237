/*
 * Detects double taps by comparing the time of each ACTION_DOWN with the previous one.
 */
package com.lorrotro.sweetchat.callback;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that reports two taps within DOUBLE_TIME ms as a double click.
 */
public class OnDoubleClickListener implements View.OnTouchListener {

    private static final long DOUBLE_TIME = 300;
    private long lastDownTime = 0;
    private final DoubleClickCallback mCallback;

    public interface DoubleClickCallback {
        void onDoubleClick();
    }

    public OnDoubleClickListener(DoubleClickCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long now = System.currentTimeMillis();
            // Example: downs at 1000 and 1200 ms differ by 200, under 300, so onDoubleClick fires
            // and lastDownTime resets to 0. A third down at 1250 then starts a new pair instead of
            // firing again.
            if (now - lastDownTime < DOUBLE_TIME) {
                lastDownTime = 0;
                if (mCallback != null) {
                    mCallback.onDoubleClick();
                }
            } else {
                lastDownTime = now;
            }
        }
        // Returning true marks every touch event as consumed.
        return true;
    }
}
