/*
 * Fullscreen-on-play player that has sound only in fullscreen: volume is set to 1 in fullscreen
 * and 0 in normal size, both when media is prepared and on each screen switch. The fullscreen
 * button is made invisible at those same points, and an optional DynamicVideoPlayCallBack is told
 * before every start.
 */
package com.lorrotro.sweetchat.friend.views;

import android.content.Context;
import android.util.AttributeSet;

import com.lorrotro.sweetchat.friend.inter.DynamicVideoPlayCallBack;

/**
 * 只保留音量及全屏
 */
public class JzvdStdVolumeAfterFullscreen extends JzvdStdAfterFullscreen {

    private DynamicVideoPlayCallBack dynamicVideoPlayCallBack;

    public JzvdStdVolumeAfterFullscreen(Context context) {
        super(context);
    }

    public JzvdStdVolumeAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*重写改变播放器状态相关逻辑*/
    @Override
    public void onPrepared() {
        super.onPrepared();

        // Volume and button changes are skipped when no mediaInterface is set.
        if (mediaInterface != null) {
            // 如果是全屏模式，则音量1；竖直模式音量0

            if (screen == SCREEN_FULLSCREEN) {
                mediaInterface.setVolume(1, 1);
            } else {
                mediaInterface.setVolume(0, 0);

            }

            fullscreenButton.setVisibility(INVISIBLE);

        }
    }

    @Override
    public void startVideo() {
        if (dynamicVideoPlayCallBack != null) {
            // Called before the parent start, which from normal size first switches to fullscreen.
            dynamicVideoPlayCallBack.onStartPlay();
        }
        super.startVideo();
    }

    @Override
    public void gotoScreenFullscreen() {
        super.gotoScreenFullscreen();
    }

    @Override
    public void gotoScreenNormal() {
        // Any exception from the parent's return to normal size is printed and swallowed, so the
        // caller goes on.
        try {
            super.gotoScreenNormal();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();

        if (mediaInterface != null) {
            fullscreenButton.setVisibility(INVISIBLE);
            mediaInterface.setVolume(1, 1);

        }

    }


    @Override
    public void setScreenNormal() {
        super.setScreenNormal();

        // After the parent's changes, which include releasing all videos, the volume is muted if
        // mediaInterface is still set.
        if (mediaInterface != null) {
            fullscreenButton.setVisibility(INVISIBLE);
            mediaInterface.setVolume(0, 0);

        }
    }


    public void setDynamicVideoPlayCallBack(DynamicVideoPlayCallBack dynamicVideoPlayCallBack) {
        this.dynamicVideoPlayCallBack = dynamicVideoPlayCallBack;
    }
}
