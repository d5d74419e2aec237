package com.lorrotro.sweetchat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The room's gift-hit layer (activity_chatroom cgv_gift_hit), laid over the seats.
 */
public class CustomGiftView extends FrameLayout {

    public CustomGiftView(Context context) {
        super(context);
    }

    public CustomGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
