/*
 * Factory methods each build a new AnimationSet holding one ScaleAnimation that grows a view from
 * its centre over 1000 ms and returns it to its original size afterwards. The methods differ only
 * in the scale target, 1.27, 1.45 or 1.46, and each Alpha-named method builds the same animation
 * as its plain-named partner.
 */
package com.lorrotro.sweetchat.utils;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public class MyAnimateUtil {

    public static AnimationSet getTobigLoveMasterAlpha() {
        // false means the children keep their own interpolators instead of sharing the set's.
        AnimationSet set = new AnimationSet(false);
        // With fillAfter false, the view snaps back to normal scale when the animation ends.
        set.setFillAfter(false);
        // Pivots at 0.5 of the view's own width and height keep the centre fixed: a 100-pixel view
        // grows to 127 pixels, about 13.5 on each side.
        ScaleAnimation scale = new ScaleAnimation(1.0f, 1.27f, 1.0f, 1.27f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        set.addAnimation(scale);
        // A duration set on the AnimationSet is applied to the contained scale as well.
        set.setDuration(1000);
        return set;
    }

    public static AnimationSet getTobigLoveMaster() {
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        ScaleAnimation scale = new ScaleAnimation(1.0f, 1.27f, 1.0f, 1.27f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(scale);
        set.setDuration(1000);
        return set;
    }

    public static AnimationSet getTobigLoveMicAlpha() {
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        // 1.45 turns a 100-pixel view into 145 pixels.
        ScaleAnimation scale = new ScaleAnimation(1.0f, 1.45f, 1.0f, 1.45f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(scale);
        set.setDuration(1000);
        return set;
    }

    public static AnimationSet getTobigLoveMic() {
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        ScaleAnimation scale = new ScaleAnimation(1.0f, 1.45f, 1.0f, 1.45f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(scale);
        set.setDuration(1000);
        return set;
    }

    public static AnimationSet getTobigMicAlpha() {
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        ScaleAnimation scale = new ScaleAnimation(1.0f, 1.46f, 1.0f, 1.46f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(scale);
        set.setDuration(1000);
        return set;
    }

    public static AnimationSet getTobigMic() {
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        // Each call returns a new instance, so callers can start these on several views at once
        // without sharing state.
        ScaleAnimation scale = new ScaleAnimation(1.0f, 1.46f, 1.0f, 1.46f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(scale);
        set.setDuration(1000);
        return set;
    }

}
