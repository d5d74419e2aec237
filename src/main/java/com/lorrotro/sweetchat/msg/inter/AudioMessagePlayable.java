/*
 * Adapts an IMMessage to Playable so the audio control classes can play it. Both getters read the
 * attachment on every call and cast it, so the message must carry an AudioAttachment or they throw
 * ClassCastException.
 */
package com.lorrotro.sweetchat.msg.inter;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Plays a NIM audio message through the Playable interface; duration and path come from its
 * AudioAttachment.
 */
public class AudioMessagePlayable implements Playable {

    private IMMessage message;

    public AudioMessagePlayable(IMMessage playableMessage) {
        this.message = playableMessage;
    }

    public IMMessage getMessage() {
        return message;
    }

    @Override
    public long getDuration() {
        return ((AudioAttachment) message.getAttachment()).getDuration();
    }

    @Override
    public String getPath() {
        return ((AudioAttachment) message.getAttachment()).getPath();
    }

    @Override
    public boolean isAudioEqual(Playable audio) {
        // Equal only when both sides wrap messages that isTheSame reports as the same; any other
        // Playable type, or null, gives false.
        if (AudioMessagePlayable.class.isInstance(audio)) {
            return message.isTheSame(((AudioMessagePlayable) audio).getMessage());
        }
        return false;
    }
}
