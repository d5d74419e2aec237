package com.lorrotro.sweetchat.msg.view;

import android.content.Context;

/**
 * The message and bottle tabs name the scaling title under msg.view; it is the one in friend.views.
 */
public class ScaleTransitionPagerTitleView extends com.lorrotro.sweetchat.friend.views.ScaleTransitionPagerTitleView {

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }
}
