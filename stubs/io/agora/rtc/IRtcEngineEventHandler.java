// Stand-in for Agora RTC's IRtcEngineEventHandler (voice SDK, plain stand-in): the engine callbacks the
// app overrides, called by the stand-in RtcEngine from its own thread as the SDK does.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /** One speaker of a volume report; uid 0 is the local user. */
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onAudioMixingStateChanged(int state, int errorCode) {
    }
}
