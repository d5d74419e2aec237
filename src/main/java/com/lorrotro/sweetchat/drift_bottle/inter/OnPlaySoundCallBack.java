package com.lorrotro.sweetchat.drift_bottle.inter;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The top card of the bottle stack asks its host to play, prepare or reset the card's voice.
 */
public interface OnPlaySoundCallBack {
    void playSound(ImageView v, TextView progress, String url, int maxProgress, AnimationDrawable mix);

    void initSound(ImageView v, TextView progress, String url, int maxProgress, AnimationDrawable mix);

    void resetSound(ImageView v, TextView progress, String url, int maxProgress, AnimationDrawable mix);
}
