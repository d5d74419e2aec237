// Stand-in for Agora RTM's RtmFileMessage (real-time messaging SDK; the stand-in relays through the stand-in
// server's MQTT broker, see RtmClient): the app only names the type in listener methods; no such messages are relayed.
package io.agora.rtm;

public class RtmFileMessage extends RtmMessage {
}
