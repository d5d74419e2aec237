// Stand-in for Agora RTM's RtmMessage (real-time messaging SDK; the stand-in relays through the stand-in
// server's MQTT broker, see RtmClient): a text message.
package io.agora.rtm;

public class RtmMessage {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
