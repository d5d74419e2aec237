/*
 * Plays at most one Playable at a time through the NIM AudioPlayer and reports its lifecycle to an
 * AudioControlListener. startAudio can stop the current item, then makes a fresh player, wires a
 * BasePlayerListener to it and posts the real start on the main looper after a delay. While that
 * post is pending, stopAudio cancels it and reports the end itself. Each player callback first
 * checks that its player is still the current one, so late events from a replaced player are
 * dropped. Subclasses decide what T is and how it becomes a Playable.
 */
package com.lorrotro.sweetchat.msg.base;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.lorrotro.sweetchat.msg.inter.Playable;
import com.netease.nimlib.sdk.media.player.AudioPlayer;

/**
 * 语音播放控制基类: plays one audio item at a time; starting a new one goes through stopAudio first,
 * and the listener hears ready, progress and end for the item it started.
 */
public abstract class BaseAudioControl<T> {

    /**
     * Callbacks go to the listener given with the play request; onEndPlay is sent on completion,
     * interruption, error and when a pending start is cancelled.
     */
    public interface AudioControlListener {
        void onAudioControllerReady(Playable playable);

        void onEndPlay(Playable playable);

        void updatePlayingProgress(Playable playable, long curPosInMillSecond);
    }

    protected Context mContext;
    protected AudioPlayer currentAudioPlayer;
    protected Playable currentPlayable;
    protected AudioControlListener audioControlListener;
    //播完后是否接着播提示音; the app ships no tip sound, so playSuffix plays nothing
    protected boolean isSuffix;
    /**
     * Stream used by startPlayAudio; setEarPhoneModeEnable switches it between voice call and
     * music, and the change only applies to players started afterwards.
     */
    private int streamType = AudioManager.STREAM_MUSIC;
    private boolean isPause;
    /**
     * True from posting the delayed start until it runs; stopAudio uses it to tell a player that
     * has not started from one that is running.
     */
    private boolean startPending;
    /**
     * Bound to the main looper, so delayed starts run on the UI thread whatever thread calls
     * startAudio.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public BaseAudioControl(Context context, boolean suffix) {
        mContext = context;
        isSuffix = suffix;
    }

    public void startPlayAudio(T t, AudioControlListener listener) {
        startPlayAudioDelay(0, t, listener, streamType);
    }

    public abstract void startPlayAudioDelay(long delay, T t, AudioControlListener listener, int streamType);

    public abstract T getPlayingAudio();

    protected void startAudio(final Playable playable, final AudioControlListener listener, final int streamType,
                              boolean stopFirst, long delay, final boolean notifyReady) {
        if (stopFirst) {
            stopAudio();
        }
        // The state is replaced before the post runs, so isPlayingAudio is already true during the
        // delay.
        currentPlayable = playable;
        currentAudioPlayer = new AudioPlayer(playable.getPath());
        isPause = false;
        setOnPlayListener(playable, listener);
        // Captures this player so the posted task can tell it was superseded: if another
        // startAudio ran in the meantime, currentAudioPlayer differs and the task does nothing.
        final AudioPlayer player = currentAudioPlayer;
        startPending = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (player != currentAudioPlayer) return;
                startPending = false;
                // Ready is reported just before start, and only when the caller asks for it.
                if (notifyReady && listener != null) {
                    listener.onAudioControllerReady(playable);
                }
                player.start(streamType);
            }
        }, delay);
    }

    /**
     * The listener is also kept on the controller so that stopAudio can still report onEndPlay for
     * a start that never ran.
     */
    protected void setOnPlayListener(Playable playingPlayable, AudioControlListener listener) {
        audioControlListener = listener;
        BasePlayerListener basePlayerListener = new BasePlayerListener(currentAudioPlayer, playingPlayable);
        basePlayerListener.setAudioControlListener(listener);
        currentAudioPlayer.setOnPlayListener(basePlayerListener);
    }

    public void setEarPhoneModeEnable(boolean enable) {
        streamType = enable ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
    }

    public boolean isPlayingAudio() {
        // True from startAudio until the player is reset, including while paused or while the
        // delayed start is still pending.
        return currentAudioPlayer != null;
    }

    public boolean isPause() {
        return isPause && currentAudioPlayer != null;
    }

    public void pauseAudio() {
        if (currentAudioPlayer != null) {
            currentAudioPlayer.pause();
            isPause = true;
        }
    }

    public void resumeAudio() {
        if (currentAudioPlayer != null) {
            currentAudioPlayer.resume();
            isPause = false;
        }
    }

    /**
     * A start still waiting in the handler is cancelled, and the controller is reset and onEndPlay
     * sent from here, because that player never ran. For a running player only stop is called, and
     * clearing the state is left to its callbacks.
     */
    public void stopAudio() {
        if (startPending) {
            startPending = false;
            // Clearing every post on this handler is enough, because it only ever holds start
            // tasks.
            mHandler.removeCallbacksAndMessages(null);
            Playable playable = currentPlayable;
            AudioControlListener listener = audioControlListener;
            resetAudioController(playable);
            if (listener != null) {
                listener.onEndPlay(playable);
            }
            return;
        }
        if (currentAudioPlayer != null) {
            currentAudioPlayer.stop();
        }
    }

    /**
     * Detaches the callback so the old player can no longer report, and clears the player;
     * currentPlayable is kept and the argument is not used here.
     */
    protected void resetAudioController(Playable playable) {
        if (currentAudioPlayer != null) {
            currentAudioPlayer.setOnPlayListener(null);
        }
        currentAudioPlayer = null;
        isPause = false;
    }

    protected void playSuffix() {
    }

    public class BasePlayerListener implements AudioPlayer.OnPlayListener {
        protected AudioPlayer listenerCurrentAudioPlayer;
        protected Playable listenerPlayingPlayable;
        protected AudioControlListener audioControlListener;

        public BasePlayerListener(AudioPlayer playor, Playable playable) {
            listenerCurrentAudioPlayer = playor;
            listenerPlayingPlayable = playable;
        }

        public void setAudioControlListener(AudioControlListener audioControlListener) {
            this.audioControlListener = audioControlListener;
        }

        /**
         * Compares against the controller's current player, so callbacks from a player that a
         * newer startAudio replaced, or that was already reset, are ignored.
         */
        protected boolean checkAudioPlayerValid() {
            return currentAudioPlayer == listenerCurrentAudioPlayer;
        }

        @Override
        public void onPrepared() {
        }

        @Override
        public void onCompletion() {
            if (!checkAudioPlayerValid()) return;
            // The reset comes before onEndPlay, so the listener already sees isPlayingAudio as
            // false and can start the next item from inside the callback.
            resetAudioController(listenerPlayingPlayable);
            if (audioControlListener != null) {
                audioControlListener.onEndPlay(listenerPlayingPlayable);
            }
            playSuffix();
        }

        @Override
        public void onInterrupt() {
            if (!checkAudioPlayerValid()) return;
            resetAudioController(listenerPlayingPlayable);
            if (audioControlListener != null) {
                audioControlListener.onEndPlay(listenerPlayingPlayable);
            }
        }

        @Override
        public void onError(String error) {
            // An error is handled like an interrupt: the same validity check, reset and onEndPlay,
            // but no suffix.
            onInterrupt();
        }

        @Override
        public void onPlaying(long curPosition) {
            // Progress from a stale player is dropped, like every other callback.
            if (!checkAudioPlayerValid()) return;
            if (audioControlListener != null) {
                audioControlListener.updatePlayingProgress(listenerPlayingPlayable, curPosition);
            }
        }
    }
}
