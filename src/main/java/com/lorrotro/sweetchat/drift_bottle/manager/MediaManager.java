/*
 * Process-wide singleton wrapping one lazily created MediaPlayer. playSound resets the player,
 * installs completion, error and prepared listeners, sets the path and prepares asynchronously;
 * the player starts itself in onPrepared and then calls onPlay. isPause tracks only pauses made
 * through pause(), so resume restarts playback only after one of those, and reset or release clear
 * it. After release, the next playSound or initMediaPlayer creates a new player.
 */
package com.lorrotro.sweetchat.drift_bottle.manager;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * One shared MediaPlayer for the bottle screens. playSound prepares a path (file or URL) and
 * starts it; pause and resume keep the position, reset and release drop the sound.
 */
public class MediaManager {

    private static MediaManager instance;
    private MediaPlayer mMediaPlayer;
    private boolean isPause;

    public interface OnPlayInter {
        void onPlay();

        void onError(String msg);
    }

    /**
     * Synchronized so concurrent first calls share one instance.
     */
    public static synchronized MediaManager getInstance() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    public void initMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        isPause = false;
    }

    public void playSound(String path, MediaPlayer.OnCompletionListener onCompletionListener, final OnPlayInter onPlayInter) {
        initMediaPlayer();
        try {
            // Reset first so a player that is playing, paused or prepared returns to idle, the
            // only state in which setDataSource is allowed.
            mMediaPlayer.reset();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Resetting after an error leaves the player reusable, and returning true
                    // marks the error handled, so the completion listener is not called as well.
                    mp.reset();
                    if (onPlayInter != null) {
                        onPlayInter.onError("play error " + what);
                    }
                    return true;
                }
            });
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    if (onPlayInter != null) {
                        onPlayInter.onPlay();
                    }
                }
            });
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            if (onPlayInter != null) {
                onPlayInter.onError(String.valueOf(e.getMessage()));
            }
        }
    }

    public boolean isPause() {
        return isPause;
    }

    public void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    public void resume() {
        // Resumes only a pause made by pause(); a player that was reset or never started is left
        // alone.
        if (mMediaPlayer != null && isPause) {
            mMediaPlayer.start();
            isPause = false;
        }
    }

    public void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
        isPause = false;
    }

    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        isPause = false;
    }
}
