/*
 * A clickable text span that takes its color from the constructor and, on a tap, passes the tapped
 * view and its FriendAtModel to a SpanAtUserCallBack.
 */
package com.lorrotro.sweetchat.friend.views;

import android.content.Context;
import android.view.View;

import com.lorrotro.sweetchat.friend.inter.SpanAtUserCallBack;
import com.lorrotro.sweetchat.model.FriendAtModel;

/**
 * 动态里的 @用户: colored, and a tap hands the user to the callback.
 */
public class ClickAtUserSpan extends SpannableClickable {
    private FriendAtModel mAtModel;
    private SpanAtUserCallBack mCallBack;

    public ClickAtUserSpan(Context context, FriendAtModel atModel, int color, SpanAtUserCallBack callBack) {
        // The color goes to SpannableClickable, which applies it and removes the underline when
        // the text is drawn.
        super(color);
        mAtModel = atModel;
        mCallBack = callBack;
    }

    @Override
    public void onClick(View widget) {
        // With a null callback a tap does nothing instead of throwing.
        if (mCallBack != null) {
            mCallBack.onClick(widget, mAtModel);
        }
    }
}
