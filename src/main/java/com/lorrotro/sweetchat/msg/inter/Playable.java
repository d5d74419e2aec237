/*
 * Exposes a duration and a path, plus an equality test against another Playable.
 */
package com.lorrotro.sweetchat.msg.inter;

public interface Playable {

    public long getDuration();

    public String getPath();

    public boolean isAudioEqual(final Playable audio);

}
