/*
 * Single callback fired when dynamic video playback starts.
 */
package com.lorrotro.sweetchat.friend.inter;

public interface DynamicVideoPlayCallBack {
    /**
     * 播放视频开始
     */
    void onStartPlay();
}
