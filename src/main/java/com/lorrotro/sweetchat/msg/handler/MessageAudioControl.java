/*
 * Process-wide player for voice messages: one instance, created lazily and holding the application
 * context, so the static field keeps no activity alive. Each request wraps the IMMessage in an
 * AudioMessagePlayable, always stops the current playback first and asks for the ready callback.
 */
package com.lorrotro.sweetchat.msg.handler;

import android.content.Context;

import com.lorrotro.sweetchat.msg.base.BaseAudioControl;
import com.lorrotro.sweetchat.msg.inter.AudioMessagePlayable;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 聊天语音消息播放: plays the AudioAttachment of an IMMessage, one message at a time.
 */
public class MessageAudioControl extends BaseAudioControl<IMMessage> {

    private static MessageAudioControl mMessageAudioControl;

    private MessageAudioControl(Context context) {
        super(context, false);
    }

    /**
     * Synchronized so that two first calls on different threads cannot create two instances; only
     * the first caller's context is used.
     */
    public static synchronized MessageAudioControl getInstance(Context context) {
        if (mMessageAudioControl == null) {
            mMessageAudioControl = new MessageAudioControl(context.getApplicationContext());
        }
        return mMessageAudioControl;
    }

    @Override
    public void startPlayAudioDelay(long delay, IMMessage message, AudioControlListener listener, int streamType) {
        startAudio(new AudioMessagePlayable(message), listener, streamType, true, delay, true);
    }

    @Override
    public IMMessage getPlayingAudio() {
        // Returns the message even while its delayed start is pending or while paused, because
        // isPlayingAudio only checks for a player; it gives null once the player has been reset.
        if (isPlayingAudio() && currentPlayable instanceof AudioMessagePlayable) {
            return ((AudioMessagePlayable) currentPlayable).getMessage();
        }
        return null;
    }
}
