// Stand-in for Agora RTM's RtmChannel (real-time messaging SDK): a channel relayed through the
// stand-in server, see RtmClient. join answers once the server has taken this user in; a member's own
// messages and joins are not reported back to it, as with the SDK.
package io.agora.rtm;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class RtmChannel {

    private final RtmClient client;
    private final String id;
    private final RtmChannelListener listener;

    RtmChannel(RtmClient client, String id, RtmChannelListener listener) {
        this.client = client;
        this.id = id;
        this.listener = listener;
    }

    public void join(ResultCallback<Void> callback) {
        client.subscribe("rtm/channel/" + id, true).whenComplete((r, e) -> {
            if (e != null) RtmClient.fail(callback, 1, e);
            else client.ask(request("join"), callback);
        });
    }

    public void leave(ResultCallback<Void> callback) {
        client.subscribe("rtm/channel/" + id, false);
        RtmClient.done(client.up(request("leave")), callback);
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        RtmClient.done(client.up(request("send").fluentPut("text", message.getText())), callback);
    }

    public void getMembers(ResultCallback<List<RtmChannelMember>> callback) {
        client.ask(request("members"), callback);
    }

    public void release() {
    }

    private JSONObject request(String op) {
        return new JSONObject().fluentPut("op", op).fluentPut("channel", id);
    }

    void receive(JSONObject msg) {
        String op = msg.getString("op");
        if (msg.containsKey("count")) listener.onMemberCountUpdated(msg.getIntValue("count"));
        if (client.userId != null && client.userId.equals(msg.getString("uid"))) return;
        RtmChannelMember member = new RtmChannelMember(msg.getString("uid"), id);
        if ("joined".equals(op)) {
            listener.onMemberJoined(member);
        } else if ("left".equals(op)) {
            listener.onMemberLeft(member);
        } else if ("msg".equals(op)) {
            RtmMessage m = new RtmMessage();
            m.setText(msg.getString("text"));
            listener.onMessageReceived(m, member);
        }
    }
}
