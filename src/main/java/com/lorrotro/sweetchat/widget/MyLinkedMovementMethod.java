package com.lorrotro.sweetchat.widget;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * LinkMovementMethod that lets a touch outside any link fall through to the text view's parent
 * (so a list row stays clickable) and leaves no selection behind.
 */
public class MyLinkedMovementMethod extends LinkMovementMethod {

    private static MyLinkedMovementMethod sInstance;

    public static MyLinkedMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new MyLinkedMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean handled = super.onTouchEvent(widget, buffer, event);
        if (!handled) {
            Selection.removeSelection(buffer);
        }
        return handled;
    }
}
