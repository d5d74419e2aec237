// Stand-in for NetEase IM (com.netease.nimlib.sdk.media.player.AudioPlayer): plays one file or URL with
// Android's MediaPlayer on the given stream and reports prepare, progress, end, stop and errors to its listener.
package com.netease.nimlib.sdk.media.player;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

public class AudioPlayer {

    public interface OnPlayListener {
        void onPrepared();

        void onCompletion();

        void onInterrupt();

        void onError(String error);

        void onPlaying(long curPosition);
    }

    private static final int PROGRESS_INTERVAL = 500;
    private final String path;
    private OnPlayListener listener;
    private MediaPlayer player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                if (listener != null) listener.onPlaying(player.getCurrentPosition());
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public AudioPlayer(String path) {
        this.path = path;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public void start(int streamType) {
        try {
            player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(streamType).build());
            player.setDataSource(path);
            player.setOnPreparedListener(mp -> {
                mp.start();
                if (listener != null) listener.onPrepared();
                handler.post(progress);
            });
            player.setOnCompletionListener(mp -> {
                release();
                if (listener != null) listener.onCompletion();
            });
            player.setOnErrorListener((mp, what, extra) -> {
                release();
                if (listener != null) listener.onError("MediaPlayer error " + what + "/" + extra);
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            release();
            if (listener != null) listener.onError(e.getMessage());
        }
    }

    public void stop() {
        if (player != null) {
            release();
            if (listener != null) listener.onInterrupt();
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) player.pause();
    }

    public void resume() {
        if (player != null && !player.isPlaying()) {
            player.start();
            handler.post(progress);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    private void release() {
        handler.removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
