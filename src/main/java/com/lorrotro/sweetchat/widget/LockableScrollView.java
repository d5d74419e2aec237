/*
 * A ScrollView that ignores user touch scrolling when locked; the scroll position can still be set
 * from code.
 */
package com.lorrotro.sweetchat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView whose touch scrolling can be switched off; the code can still scroll it.
 */
public class LockableScrollView extends ScrollView {

    /**
     * Starts unlocked, so the view behaves as a plain ScrollView until setScrollingEnabled(false).
     */
    private boolean mScrollable = true;

    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollingEnabled(boolean enabled) {
        mScrollable = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While locked, drags are not consumed and the view does not scroll.
        return mScrollable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Refusing to intercept while locked leaves every touch with the child views, so they stay
        // usable.
        return mScrollable && super.onInterceptTouchEvent(ev);
    }
}
