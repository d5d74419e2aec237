package com.lorrotro.sweetchat.widget;

import android.graphics.drawable.AnimationDrawable;

/**
 * A frame animation (AnimationDrawable) as the test screen (kotlin_test/KotilinTestActivity) holds one;
 * it adds nothing to AnimationDrawable that its callers use.
 */
public class CustomAnimationDrawableNew extends AnimationDrawable {
}
