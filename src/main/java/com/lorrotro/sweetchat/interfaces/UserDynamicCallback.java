/*
 * A callback for playing voice content, given its views, animation, address, duration and isLike
 * flag, plus a use call that takes a position.
 */
package com.lorrotro.sweetchat.interfaces;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.TextView;

public interface UserDynamicCallback {
    void onPlay(View gv, AnimationDrawable animationDrawable, TextView tv_Voice, String post_address, long duration, int isLike);
    void use(int position);
}
