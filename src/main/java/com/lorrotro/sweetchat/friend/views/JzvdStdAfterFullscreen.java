/*
 * Video player view built on JzvdStd that plays in fullscreen: a start or a tap on the small view
 * first switches to fullscreen, and returning to normal size releases all Jzvd videos. In normal
 * size the view is clipped to a 5dp rounded outline and hides its bottom controls. In fullscreen
 * the outline radius is 0, the clarity label is shown blank and disabled, and the fullscreen
 * button is hidden. Each changeUiTo* override calls the parent first so these per-screen changes
 * are applied last.
 */
package com.lorrotro.sweetchat.friend.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.friend.control.JzViewOutlineProvider;
import com.lorrotro.sweetchat.friend.util.AutoPlayUtils;

/**
 * Jzvd模块状态
 */
public class JzvdStdAfterFullscreen extends JzvdStd {

    public JzvdStdAfterFullscreen(Context context) {
        super(context);
        WIFI_TIP_DIALOG_SHOWED = true;
    }

    public JzvdStdAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        WIFI_TIP_DIALOG_SHOWED = true;
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        // setOutlineProvider and setClipToOutline exist only from API 21, hence the version check;
        // a 0dp radius gives square corners in fullscreen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new JzViewOutlineProvider(SizeUtils.dp2px(0f)));
            setClipToOutline(true);
        }
        // Replaced on each switch to fullscreen: if Jzvd.backPress() handles the press nothing
        // more happens; otherwise, while still fullscreen, the layout is set to normal and the
        // view then leaves fullscreen.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Jzvd.backPress()) {

                } else if (screen == SCREEN_FULLSCREEN) {
                    setScreenNormal();
                    gotoScreenNormal();
                }
            }
        });
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5dp rounded corners for the small in-list size.
            setOutlineProvider(new JzViewOutlineProvider(SizeUtils.dp2px(5f)));
            setClipToOutline(true);
        }
        bottomContainer.setVisibility(GONE);
        // Every Jzvd video is released on return to normal size, so leaving fullscreen ends
        // playback rather than shrinking it.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void startVideo() {
        // From normal size, layout and window switch to fullscreen before the parent starts
        // playback; a view already fullscreen starts at once.
        if (screen == SCREEN_NORMAL) {
            setScreenFullscreen();


            gotoScreenFullscreen();

            super.startVideo();


        } else {
            super.startVideo();
        }
    }

    @Override
    public void onAutoCompletion() {

        super.onAutoCompletion();
    }

    @Override
    public void changeUiToNormal() {
        Log.d("hhhhhh", "changeUiToNormal: ");
        super.changeUiToNormal();
        if (screen == SCREEN_FULLSCREEN) {
            // The clarity label stays visible but empty and disabled, and the fullscreen button is
            // hidden because the view is already fullscreen.
            clarity.setText("");
            clarity.setVisibility(VISIBLE);
            clarity.setEnabled(false);
            fullscreenButton.setVisibility(GONE);

        } else if (screen == SCREEN_NORMAL) {
            bottomContainer.setVisibility(GONE);
        }
    }

    @Override
    public void changeUiToPreparing() {
        Log.d("hhhhhh", "changeUiToPreparing: ");
        super.changeUiToPreparing();
        // Same per-screen changes as changeUiToNormal, applied over the parent's preparing layout.
        if (screen == SCREEN_FULLSCREEN) {
            clarity.setText("");
            clarity.setVisibility(VISIBLE);
            clarity.setEnabled(false);
            fullscreenButton.setVisibility(GONE);

        } else if (screen == SCREEN_NORMAL) {
            bottomContainer.setVisibility(GONE);
        }
        // The thumbnail is hidden as soon as preparing begins.
        thumbImageView.setVisibility(View.INVISIBLE);

        // Writes this player's list position into the shared AutoPlayUtils.positionInList field
        // each time preparing starts.
        AutoPlayUtils.positionInList = positionInList;
    }

    @Override
    public void changeUiToPlayingShow() {
        Log.d("hhhhhh", "changeUiToPlayingShow: ");
        super.changeUiToPlayingShow();
        if (screen == SCREEN_FULLSCREEN) {
            clarity.setText("");
            clarity.setVisibility(VISIBLE);
            clarity.setEnabled(false);
            fullscreenButton.setVisibility(GONE);

        } else if (screen == SCREEN_NORMAL) {
            bottomContainer.setVisibility(GONE);
        }

    }

    @Override
    public void changeUiToPlayingClear() {
        Log.d("hhhhhh", "changeUiToPlayingClear: ");
        super.changeUiToPlayingClear();
        if (screen == SCREEN_FULLSCREEN) {
            clarity.setText("");
            clarity.setVisibility(VISIBLE);
            clarity.setEnabled(false);
            fullscreenButton.setVisibility(GONE);

        } else if (screen == SCREEN_NORMAL) {
            bottomContainer.setVisibility(GONE);
        }
    }

    @Override
    public void changeUiToPauseShow() {
        Log.d("hhhhhh", "changeUiToPauseShow: ");
        super.changeUiToPauseShow();
        if (screen == SCREEN_FULLSCREEN) {
            clarity.setText("");
            clarity.setVisibility(VISIBLE);
            clarity.setEnabled(false);
            fullscreenButton.setVisibility(GONE);

        } else if (screen == SCREEN_NORMAL) {
            bottomContainer.setVisibility(GONE);
        }
    }

    @Override
    public void changeUiToPauseClear() {
        Log.d("hhhhhh", "changeUiToPauseClear: ");
        super.changeUiToPauseClear();
        if (screen == SCREEN_FULLSCREEN) {
            clarity.setText("");
            clarity.setVisibility(VISIBLE);
            clarity.setEnabled(false);
            fullscreenButton.setVisibility(GONE);

        } else if (screen == SCREEN_NORMAL) {
            bottomContainer.setVisibility(GONE);
        }
    }

    @Override
    public void changeUiToComplete() {

        Log.d("hhhhhh", "changeUiToComplete: ");
        super.changeUiToComplete();
        if (screen == SCREEN_FULLSCREEN) {
            clarity.setText("");
            clarity.setVisibility(VISIBLE);
            clarity.setEnabled(false);
            fullscreenButton.setVisibility(GONE);

        } else if (screen == SCREEN_NORMAL) {
            bottomContainer.setVisibility(GONE);
        }
        // The thumbnail is also kept hidden after playback completes.
        thumbImageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
        if (screen == SCREEN_FULLSCREEN) {
            clarity.setText("");
            clarity.setVisibility(VISIBLE);
            clarity.setEnabled(false);
            fullscreenButton.setVisibility(GONE);

        } else if (screen == SCREEN_NORMAL) {
            bottomContainer.setVisibility(GONE);
        }
    }

    @Override
    public void onClickUiToggle() {

        // A tap on the small player goes fullscreen first, then the parent toggles the controls.
        if (screen == SCREEN_NORMAL) {
            setScreenFullscreen();
            gotoScreenFullscreen();
        }
        super.onClickUiToggle();
    }

}
