// Stand-in for the push service's server side (Getui, which the app's backend asks to reach a user's
// device): a push is a PushMsgModel JSON published on the broker to "push/<wowo_id>", the topic the Getui
// stand-in (com.igexin.sdk.PushManager) of a device bound to that alias listens on. The endpoint files
// call the helpers below where their endpoints do what a push type reports (service/PushIntentService reads them).
package standin.server;

import com.alibaba.fastjson.JSONObject;

public final class Push {

    private Push() {
    }

    /** Sends one push to the user's bound device (nothing happens when none is bound). */
    public static void send(String wowoId, JSONObject payload) {
        payload.putIfAbsent("msgid", State.get().nextId());
        payload.putIfAbsent("datetime", String.valueOf(System.currentTimeMillis()));
        Mqtt.publish("push/" + wowoId, payload.toJSONString());
    }

    private static JSONObject msg(int type, String title, String content) {
        return new JSONObject(true).fluentPut("msg_type", type).fluentPut("title", title).fluentPut("content", content);
    }

    /** A gift sent (user/sentGift3): type 4 to each receiver; type 9 with the whole-server banner (BannerMsgInRoomGift) to everyone. */
    public static void gift(JSONObject from, JSONObject gift, int quantity, JSONObject room, String[] toWowoIds) {
        for (String to : toWowoIds) {
            if (State.get().user(to) != null) send(to, msg(4, "New gift", from.getString("nickname") + " sent you " + gift.getString("gift_name")));
        }
        JSONObject banner = new JSONObject(true);
        banner.put("nickname", from.getString("nickname"));
        banner.put("room_name", room == null ? "" : room.getString("room_name"));
        banner.put("gift_name", gift.getString("gift_name"));
        banner.put("quantity", String.valueOf(quantity));
        banner.put("gift_icon", gift.getString("gift_img"));
        for (JSONObject u : State.get().usersList()) send(u.getString("wowo_id"), msg(9, "", "").fluentPut("extra_new", banner.toJSONString()));
    }

    /** A new follower (user/setUserelation status 0): type 5 to the one followed. */
    public static void follow(JSONObject from, String toWowoId) {
        send(toWowoId, msg(5, "New fan", from.getString("nickname") + " followed you"));
    }

    /** A visit recorded (user/userVisit): type 6 to the one visited. */
    public static void visit(String fromWowoId, String toWowoId) {
        JSONObject from = State.get().user(fromWowoId);
        send(toWowoId, msg(6, "New visitor", (from == null ? fromWowoId : from.getString("nickname")) + " visited your page"));
    }

    /** A message on a CP space's board (cp_space/comments/create): a system notice, event 3, to the partners but the writer. */
    public static void board(JSONObject space, JSONObject writer, String content) {
        for (String side : new String[]{"left_wowo_id", "right_wowo_id"}) {
            String to = space.getString(side);
            if (!to.equals(writer.getString("wowo_id"))) {
                send(to, msg(1, "New message on your CP board", writer.getString("nickname") + ": " + content).fluentPut("push_event", 3));
            }
        }
    }

    /** An "about me" moments notice (a comment, reply or like): type 3 to its user. */
    public static void moments(String toWowoId, JSONObject from, String content) {
        send(toWowoId, msg(3, "Moments", from.getString("nickname") + ": " + content));
    }
}
