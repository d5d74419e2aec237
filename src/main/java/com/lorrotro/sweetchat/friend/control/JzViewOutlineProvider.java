/*
 * Gives a view a rounded-rectangle outline of a fixed radius over its whole size, so shadows and
 * outline clipping follow the rounded corners.
 */
package com.lorrotro.sweetchat.friend.control;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

public  class JzViewOutlineProvider extends ViewOutlineProvider {
    private float mRadius;

    public JzViewOutlineProvider(float radius) {
        this.mRadius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        // The outline uses local coordinates, from 0,0 to the view's width and height.
        Rect selfRect = new Rect(0, 0, view.getWidth(), view.getHeight());
        outline.setRoundRect(selfRect,
                mRadius);
    }
}
