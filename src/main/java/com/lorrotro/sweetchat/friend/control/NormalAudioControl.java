/*
 * Plays a SoundModel through the audio machinery of BaseAudioControl as a single process-wide
 * instance. A sound is wrapped in AudioNormalPlayable before playing, and getPlayingAudio unwraps
 * it again. setOnPlayListener attaches a player listener whose callbacks do nothing once
 * checkAudioPlayerValid reports false. On completion that listener resets the controller, tells
 * the listener playback ended and then calls playSuffix.
 */
package com.lorrotro.sweetchat.friend.control;

import android.content.Context;

import com.lorrotro.sweetchat.friend.entity.SoundModel;
import com.lorrotro.sweetchat.friend.inter.AudioNormalPlayable;
import com.lorrotro.sweetchat.msg.base.BaseAudioControl;
import com.lorrotro.sweetchat.msg.handler.MessageAudioControl;
import com.lorrotro.sweetchat.msg.inter.Playable;
import com.lorrotro.sweetchat.msg.share.NimUIKit;

public class NormalAudioControl extends BaseAudioControl<SoundModel> {

    private static NormalAudioControl mNormalAudioControl;
    private Context mContext;


    public NormalAudioControl(Context context) {
        super(context, true);
        this.mContext = context;
    }

    /**
     * Lazy singleton with double-checked locking on MessageAudioControl's class object. The
     * context argument is ignored; NimUIKit's context is used for the single instance.
     */
    public static NormalAudioControl getInstance(Context context) {
        if (mNormalAudioControl == null) {
            synchronized (MessageAudioControl.class) {
                if (mNormalAudioControl == null) {
                    mNormalAudioControl = new NormalAudioControl(NimUIKit.getContext());
                }
            }
        }
        return mNormalAudioControl;
    }


    @Override
    public void startPlayAudioDelay(long delay, SoundModel sound, AudioControlListener listener, int streamType) {
        startAudio(new AudioNormalPlayable(sound), listener, streamType, true, delay, true);
    }

    @Override
    public SoundModel getPlayingAudio() {
        // Returns null when nothing is playing or the current playable is not an
        // AudioNormalPlayable.
        if ((isPlayingAudio()) && AudioNormalPlayable.class.isInstance(currentPlayable)) {
            AudioNormalPlayable audioItem = (AudioNormalPlayable) currentPlayable;
            return audioItem.getSound();
        }
        return null;
    }

    @Override
    protected void setOnPlayListener(final Playable sound, AudioControlListener listener) {
        // The listener is kept in the shared field, which onCompletion reads again, and is also
        // handed to the player listener.
        audioControlListener = listener;
        BasePlayerListener basePlayListener = new BasePlayerListener(currentAudioPlayer, sound) {
            @Override
            public void onInterrupt() {
                if (!checkAudioPlayerValid()) return;
                super.onInterrupt();
            }

            @Override
            public void onError(String errorInfo) {
                if (!checkAudioPlayerValid()) return;
                super.onError(errorInfo);
            }

            @Override
            public void onCompletion() {
                if (!checkAudioPlayerValid()) return;
                // The reset happens before onEndPlay, so the listener sees the controller already
                // reset; playSuffix comes last.
                NormalAudioControl.this.resetAudioController(listenerPlayingPlayable);
                if (audioControlListener != null) {
                    audioControlListener.onEndPlay(NormalAudioControl.this.currentPlayable);
                }
                NormalAudioControl.this.playSuffix();
            }
        };
        basePlayListener.setAudioControlListener(listener);
        currentAudioPlayer.setOnPlayListener(basePlayListener);
    }
}
