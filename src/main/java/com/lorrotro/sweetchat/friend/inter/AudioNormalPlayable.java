/*
 * Adapts a SoundModel to Playable, reading duration from the sound and using its URL as the path.
 */
package com.lorrotro.sweetchat.friend.inter;

import com.lorrotro.sweetchat.friend.entity.SoundModel;
import com.lorrotro.sweetchat.msg.inter.AudioMessagePlayable;
import com.lorrotro.sweetchat.msg.inter.Playable;

public class AudioNormalPlayable implements Playable {

    private SoundModel mSound;

    public SoundModel getSound() {
        return mSound;
    }

    public AudioNormalPlayable(SoundModel mSound) {
        this.mSound = mSound;
    }

    @Override
    public long getDuration() {
        return mSound.getDuration();
    }

    @Override
    public String getPath() {
        return mSound.getUrl();
    }

    @Override
    public boolean isAudioEqual(Playable playable) {
        // Class.isInstance is false for null and for other Playable types, so only another
        // AudioNormalPlayable's URL reaches isTheSame.
        if(AudioNormalPlayable.class.isInstance(playable)){
            return mSound.isTheSame(((AudioNormalPlayable)playable).getPath());
        }
        return false;
    }
}
