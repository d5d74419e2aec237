// Stand-in for Agora RTM's RtmMediaOperationProgress (real-time messaging SDK; the stand-in relays through the stand-in
// server's MQTT broker, see RtmClient): the app only names the type (or makes an empty one); it carries nothing here.
package io.agora.rtm;

public class RtmMediaOperationProgress {
}
