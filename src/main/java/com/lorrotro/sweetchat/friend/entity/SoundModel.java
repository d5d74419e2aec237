/*
 * Holds a url and a duration with plain accessors, plus isTheSame to test a candidate url against
 * the stored one.
 */
package com.lorrotro.sweetchat.friend.entity;

import com.lorrotro.sweetchat.base.BaseModel;

/**
 * A voice clip to play: its address and length in milliseconds.
 */
public class SoundModel extends BaseModel {

    String url;
    long duration;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isTheSame(String url) {
        // A null stored url yields false even when the argument is also null; otherwise the match
        // is an exact String.equals.
        return this.url != null && this.url.equals(url);
    }
}
