/*
 * Draws a count badge as a red oval background with centered white text.
 */
package com.lorrotro.sweetchat.msg.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 未读红点: a red round badge showing the unread count.
 */
public class DropFake extends AppCompatTextView {

    public DropFake(Context context) {
        this(context, null);
    }

    public DropFake(Context context, AttributeSet attrs) {
        // Styling is set after super has applied the XML attributes, so any background, text
        // colour, gravity or size given in a layout is replaced; setTextSize(10) is in sp.
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setTextSize(10);
    }
}
