// Stand-in for Agora RTM's RtmChannelMember (real-time messaging SDK; the stand-in relays through the stand-in
// server's MQTT broker, see RtmClient): one user in a channel.
package io.agora.rtm;

public class RtmChannelMember {
    private final String userId;
    private final String channelId;

    RtmChannelMember(String userId, String channelId) {
        this.userId = userId;
        this.channelId = channelId;
    }

    public String getUserId() {
        return userId;
    }

    public String getChannelId() {
        return channelId;
    }
}
