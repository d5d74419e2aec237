// Stand-in for the app's backend: the room core's endpoints: entering and leaving a room,
// the mic seats (who sits where, locks), the mic queue, room hot and barrage; and the relay that
// stands in for Agora RTM (io.agora.rtm.RtmClient): channel members, channel and peer messages over
// the MQTT broker. Seats are State.seats (index = mic_num, 10 seats, 0 is the host's), the queue is
// the room's "queue" list, members are State.inRoom.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Rooms {

    static final int SEATS = 10;
    static final int BARRAGE_PRICE = 10;

    private Rooms() {
    }

    static JSONObject room(Req r) {
        Home.rooms();
        String id = r.param("room_id");
        return id == null ? null : State.get().rooms.get(id);
    }

    static Set<String> members(String roomId) {
        return State.get().inRoom.computeIfAbsent(roomId, k -> Collections.newSetFromMap(new ConcurrentHashMap<>()));
    }

    static synchronized JSONArray seats(String roomId) {
        return State.get().seats.computeIfAbsent(roomId, k -> {
            JSONArray a = new JSONArray();
            for (int i = 0; i < SEATS; i++) {
                a.add(new JSONObject(true).fluentPut("mic_num", i).fluentPut("mic_wowo_id", "").fluentPut("is_lock", 0));
            }
            return a;
        });
    }

    static JSONArray queue(JSONObject room) {
        JSONArray q = room.getJSONArray("queue");
        if (q == null) {
            q = new JSONArray();
            room.put("queue", q);
        }
        return q;
    }

    /** The seat the user sits on, or -1. */
    static int seatOf(String roomId, String wowoId) {
        JSONArray seats = seats(roomId);
        for (int i = 0; i < seats.size(); i++) {
            if (wowoId.equals(seats.getJSONObject(i).getString("mic_wowo_id"))) return i;
        }
        return -1;
    }

    static void sit(String roomId, int seat, String wowoId) {
        int old = seatOf(roomId, wowoId);
        if (old >= 0) seats(roomId).getJSONObject(old).put("mic_wowo_id", "");
        seats(roomId).getJSONObject(seat).put("mic_wowo_id", wowoId);
    }

    /** Frees the seat; the first user of the queue takes it and is answered as userModel. */
    static JSONObject stand(JSONObject room, int seat) {
        String roomId = room.getString("room_id");
        seats(roomId).getJSONObject(seat).put("mic_wowo_id", "");
        JSONObject out = new JSONObject(true).fluentPut("micnum", seat).fluentPut("mb_micnum", seat).fluentPut("type", 0);
        JSONArray q = queue(room);
        if (seat > 0 && !q.isEmpty() && seats(roomId).getJSONObject(seat).getIntValue("is_lock") == 0) {
            String next = String.valueOf(q.remove(0));
            sit(roomId, seat, next);
            out.put("userModel", State.get().user(next));
        }
        return out;
    }

    static void leave(JSONObject room, String wowoId) {
        String roomId = room.getString("room_id");
        members(roomId).remove(wowoId);
        queue(room).remove(wowoId);
        int seat = seatOf(roomId, wowoId);
        if (seat >= 0) seats(roomId).getJSONObject(seat).put("mic_wowo_id", "");
        room.put("online", members(roomId).size());
    }

    /** The first free unlocked guest seat, or -1. */
    static int freeSeat(String roomId) {
        JSONArray seats = seats(roomId);
        for (int i = 1; i < SEATS; i++) {
            JSONObject s = seats.getJSONObject(i);
            if (s.getIntValue("is_lock") == 0 && s.getString("mic_wowo_id").isEmpty()) return i;
        }
        return -1;
    }

    /** A free seat for mic_num (-1 or absent: the first free unlocked guest seat), or an error text. */
    static Object askSeat(Req r) {
        JSONObject room = room(r);
        if (room == null) return Server.fail("Room not found");
        String roomId = room.getString("room_id");
        String me = r.param("wowo_id", "");
        int n = r.intParam("mic_num", -1);
        JSONArray seats = seats(roomId);
        if (n < 0) {
            n = freeSeat(roomId);
            if (n < 0) return Server.fail("No free seat");
        }
        if (n >= SEATS) return Server.fail("No such seat");
        JSONObject s = seats.getJSONObject(n);
        if (n == 0 && !me.equals(room.getString("masterid"))) return Server.fail("This seat is the host's");
        if (s.getIntValue("is_lock") != 0) return Server.fail("This seat is locked");
        if (!s.getString("mic_wowo_id").isEmpty() && !me.equals(s.getString("mic_wowo_id"))) return Server.fail("This seat is taken");
        return String.valueOf(n);
    }

    static JSONArray queueUsers(JSONObject room) {
        JSONArray out = new JSONArray();
        for (Object id : queue(room)) {
            JSONObject u = State.get().user(String.valueOf(id));
            if (u != null) out.add(u);
        }
        return out;
    }

    /** The room's members who spent most on gifts in it (gift_log), then the others, three at most: [Rank3Model]. */
    static JSONArray top3(String roomId) {
        java.util.Map<String, Integer> spent = new java.util.HashMap<>();
        for (String m : members(roomId)) spent.put(m, 0);
        for (JSONObject g : State.get().table("gift_log")) {
            String from = g.getString("m_wowoid");
            if (roomId.equals(g.getString("room_id")) && spent.containsKey(from)) {
                spent.merge(from, g.getIntValue("price") * g.getIntValue("gift_num"), Integer::sum);
            }
        }
        JSONArray out = new JSONArray();
        spent.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(3).forEach(e -> {
            JSONObject u = State.get().user(e.getKey());
            if (u != null) out.add(new JSONObject(true).fluentPut("wowo_id", e.getKey()).fluentPut("icon_url", u.getString("icon_url")));
        });
        return out;
    }

    /** The room as its info answer for user u: with sign_info, u's daily check-in (Me's state) as RoomSignModel. */
    static JSONObject roomInfo(JSONObject room, JSONObject u) {
        if (u == null) return room;
        JSONObject sign = Me.signModel(u);
        sign.put("max_sign", 7);
        // now_second: the seconds left of today, the time left to check in today
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        sign.put("now_second", java.time.Duration.between(now, now.toLocalDate().plusDays(1).atStartOfDay()).getSeconds());
        JSONArray prizes = new JSONArray();
        for (int day = 1; day <= 7; day++) {
            prizes.add(new JSONObject(true).fluentPut("icon", State.BASE + "files/icon.png").fluentPut("msg", Me.signPrize(day) + " coins"));
        }
        sign.put("prizes", prizes);
        JSONObject out = new JSONObject(true);
        out.putAll(room);
        out.put("sign_info", sign);
        return out;
    }

    static void register() {
        // room/getRoomInfo {room_id, wowo_id} -> RoomModel
        Server.on("api/room/getRoomInfo", r -> {
            JSONObject room = room(r);
            if (room == null) return Server.fail("Room not found");
            room.put("online", members(room.getString("room_id")).size());
            room.put("gameInfo", Games.gameMenu());
            return roomInfo(room, r.user());
        });
        // room/canJoin {wowo_id, room_id} -> "1" when the user may enter
        Server.on("api/room/canJoin", r -> {
            JSONObject room = room(r);
            if (room == null) return Server.fail("Room not found");
            JSONArray black = room.getJSONArray("black");
            if (black != null && black.contains(r.param("wowo_id"))) return Server.fail("You were removed from this room");
            return "1";
        });
        // room/roomUserOnline {wowo_id, room_id, status join|leave|tout} -> ""
        Server.on("api/room/roomUserOnline", r -> {
            JSONObject room = room(r);
            if (room == null) return Server.fail("Room not found");
            String me = r.param("wowo_id", "");
            if ("join".equals(r.param("status"))) {
                for (JSONObject other : State.get().rooms.values()) {
                    if (other != room && members(other.getString("room_id")).contains(me)) leave(other, me);
                }
                members(room.getString("room_id")).add(me);
                room.put("online", members(room.getString("room_id")).size());
                State.get().entered(me).remove(room.getString("room_id"));
                State.get().entered(me).add(0, room.getString("room_id"));
            } else {
                leave(room, me);
            }
            return "";
        });
        // room/roomOnline {room_id} -> "" (the host is back in the room)
        Server.on("api/room/roomOnline", r -> {
            JSONObject room = room(r);
            if (room == null) return Server.fail("Room not found");
            room.put("master_online", 1);
            return "";
        });
        // room/getRoomRobot {room_id} -> GetRoomRobotModel: this server runs no robots
        Server.on("api/room/getRoomRobot", r -> new JSONObject(true).fluentPut("robot_leave_num", 0).fluentPut("robot_list", new JSONArray()));
        // room/getRoomMicLockInfoNew {room_id} -> LockMicInfoModel {mic_lock_info_list "0###1###...", boss_mic_state}
        Server.on("api/room/getRoomMicLockInfoNew", r -> {
            JSONObject room = room(r);
            if (room == null) return Server.fail("Room not found");
            StringBuilder b = new StringBuilder();
            for (Object s : seats(room.getString("room_id"))) {
                if (b.length() > 0) b.append("###");
                b.append(((JSONObject) s).getIntValue("is_lock"));
            }
            return new JSONObject(true).fluentPut("mic_lock_info_list", b.toString()).fluentPut("boss_mic_state", room.getIntValue("boss_mic_state"));
        });
        // room/roomMicAsk {mic_num, wowo_id, room_id} -> the seat number the user may take
        Server.on("api/room/roomMicAsk", Rooms::askSeat);
        // room/roomMicAutoAsk {wowo_id, room_id, room_type} -> the first free seat; none free: "-1", the user joins the mic queue
        Server.on("api/room/roomMicAutoAsk", r -> {
            JSONObject room = room(r);
            if (room == null || freeSeat(room.getString("room_id")) >= 0) return askSeat(r);
            if (!queue(room).contains(r.param("wowo_id", ""))) queue(room).add(r.param("wowo_id", ""));
            return "-1";
        });
        // room/roomMicConfirm {mic_num, wowo_id, room_id} -> "" (the user sits down)
        Server.on("api/room/roomMicConfirm", r -> {
            Object seat = askSeat(r);
            if (!(seat instanceof String)) return seat;
            JSONObject room = room(r);
            sit(room.getString("room_id"), Integer.parseInt((String) seat), r.param("wowo_id", ""));
            queue(room).remove(r.param("wowo_id", ""));
            return "";
        });
        // room/defRoomMicCancel {mic_num: the seat the user moves to, -999 none; wowo_id, room_id} -> DefAutoUpMicModel
        // {micnum the freed seat, mb_micnum the target seat, userModel the queue's first user, now seated there}
        Server.on("api/room/defRoomMicCancel", r -> {
            JSONObject room = room(r);
            if (room == null) return Server.fail("Room not found");
            String who = r.param("wowo_id", "");
            int seat = seatOf(room.getString("room_id"), who);
            if (seat < 0) return Server.fail("Not on a seat");
            return stand(room, seat).fluentPut("mb_micnum", r.intParam("mic_num", -999));
        });
        // room/roomMicLock {room_id, micnum, type 1 lock / 0 unlock} -> DefAutoUpMicModel {micnum, type}
        Server.on("api/room/roomMicLock", r -> {
            JSONObject room = room(r);
            if (room == null) return Server.fail("Room not found");
            int n = r.intParam("micnum", -1);
            int type = r.intParam("type", 1);
            if (n < 0 || n >= SEATS) return Server.fail("No such seat");
            JSONObject s = seats(room.getString("room_id")).getJSONObject(n);
            s.put("is_lock", type == 0 ? 0 : 1);
            JSONObject out = type == 0 ? stand(room, n) : new JSONObject(true).fluentPut("micnum", n).fluentPut("mb_micnum", n);
            if (type != 0) s.put("mic_wowo_id", "");
            return out.fluentPut("type", type == 0 ? 0 : 1);
        });
        // room/bossMicStatus {room_id, status} -> ""
        Server.on("api/room/bossMicStatus", r -> {
            JSONObject room = room(r);
            if (room == null) return Server.fail("Room not found");
            room.put("boss_mic_state", r.intParam("status", 0));
            return "";
        });
        // room/UpRoomMicQueue {room_id, wowo_id} -> "" (joins the mic queue)
        Server.on("api/room/UpRoomMicQueue", r -> {
            JSONObject room = room(r);
            if (room == null) return Server.fail("Room not found");
            String me = r.param("wowo_id", "");
            if (seatOf(room.getString("room_id"), me) >= 0) return Server.fail("You are already on a seat");
            if (!queue(room).contains(me)) queue(room).add(me);
            return "";
        });
        // room/cancelRoomMicQueue {room_id, wowo_id, index} -> ""
        Server.on("api/room/cancelRoomMicQueue", r -> {
            JSONObject room = room(r);
            if (room == null) return Server.fail("Room not found");
            if (!queue(room).remove(r.param("wowo_id", ""))) return Server.fail("Not in the queue");
            return "";
        });
        // room/getRoomMicQueueUser {room_id, room_type} -> [LineUpModel] the mic queue in order
        Server.on("api/room/getRoomMicQueueUser", r -> {
            JSONObject room = room(r);
            return room == null ? Server.fail("Room not found") : queueUsers(room);
        });
        // room/lineupToTop {room_id, wowo_id} -> [LineUpModel] the queue with that user first
        Server.on("api/room/lineupToTop", r -> {
            JSONObject room = room(r);
            if (room == null) return Server.fail("Room not found");
            if (!queue(room).remove(r.param("wowo_id", ""))) return Server.fail("Not in the queue");
            queue(room).add(0, r.param("wowo_id"));
            return queueUsers(room);
        });
        // room/killPeople {wowo_id, room_id} -> "" : a manager empties and closes the room
        Server.on("api/room/killPeople", r -> {
            JSONObject room = room(r);
            if (room == null) return Server.fail("Room not found");
            JSONObject me = State.get().user(r.param("wowo_id"));
            String identity = me == null ? "" : me.getString("user_identity");
            if (!"2".equals(identity) && !"3".equals(identity) && !r.param("wowo_id", "").equals(room.getString("masterid"))) {
                return Server.fail("Not allowed");
            }
            String roomId = room.getString("room_id");
            members(roomId).clear();
            State.get().seats.remove(roomId);
            queue(room).clear();
            room.put("online", 0);
            return "";
        });
        // room/updateMicOnlineNum {room_id, linkid, wowo_ids a#b} -> "" (seat users' online time)
        Server.on("api/room/updateMicOnlineNum", r -> "");
        // room/getRoomUserDiamondRank {room_id, wowo_id} -> HotAndRankModel {hot, def_num}
        Server.on("api/room/getRoomUserDiamondRank", r -> {
            JSONObject room = room(r);
            if (room == null) return Server.fail("Room not found");
            return new JSONObject(true).fluentPut("hot", room.getIntValue("hot")).fluentPut("def_num", room.getIntValue("def_num"))
                    .fluentPut("rank_models", top3(room.getString("room_id")));
        });
        // room/addHot {event, gift_id, room_id, wowo_id} -> "" : one point of room hot
        Server.on("api/room/addHot", r -> {
            JSONObject room = room(r);
            if (room == null) return Server.fail("Room not found");
            room.put("hot", room.getIntValue("hot") + 1);
            return "";
        });
        // check/barrage {user_id, room_id, msg, is_barrage, money_type 2 gold / 1 diamonds} -> DanmakuModel of the sender:
        // BARRAGE_PRICE is paid; money_type in the answer is the kind that fell short ("" when paid)
        Server.on("api/check/barrage", r -> {
            JSONObject me = r.user();
            if (me == null) return Server.fail("not logged in");
            String kind = "1".equals(r.param("money_type")) ? "diamond_num" : "coin_num";
            String shortOf = "";
            synchronized (me) {
                if (me.getIntValue(kind) < BARRAGE_PRICE) shortOf = "1".equals(r.param("money_type")) ? "1" : "2";
                else me.put(kind, me.getIntValue(kind) - BARRAGE_PRICE);
            }
            return new JSONObject(true).fluentPut("content", r.param("msg", "")).fluentPut("head_url", me.getString("icon_url"))
                    .fluentPut("icon_url", "").fluentPut("money_type", shortOf)
                    .fluentPut("coin_num", me.getIntValue("coin_num")).fluentPut("diamond_num", me.getIntValue("diamond_num"));
        });
        // user/getUserHomeInfo {wowo_id} -> UserModel
        Server.on("api/user/getUserHomeInfo", r -> {
            JSONObject u = State.get().user(r.param("wowo_id"));
            return u == null ? Server.fail("user not found") : u;
        });
        // count/index {wowo_id, action, opt_label, opt_value} -> "" (usage report)
        Server.on("api/count/index", r -> "");

        Mqtt.listen(Rooms::rtm);
    }

    /** RTM relay: requests on rtm/up {op, uid, channel, to, text, req}; see io.agora.rtm.RtmClient. */
    static void rtm(String topic, String payload, String clientId) {
        if (!"rtm/up".equals(topic)) return;
        JSONObject m = JSONObject.parseObject(payload);
        String op = m.getString("op");
        String uid = m.getString("uid");
        String channel = m.getString("channel");
        Set<String> members = channel == null ? null : rtmMembers(channel);
        JSONObject answer = new JSONObject(true).fluentPut("req", m.getString("req")).fluentPut("op", op).fluentPut("channel", channel);
        switch (op) {
            case "join":
                members.add(uid);
                Mqtt.publish("rtm/channel/" + channel, new JSONObject(true).fluentPut("op", "joined").fluentPut("uid", uid).fluentPut("count", members.size()).toJSONString());
                Mqtt.publish("rtm/peer/" + uid, answer.toJSONString());
                break;
            case "leave":
                if (members.remove(uid)) left(channel, uid);
                break;
            case "logout":
                for (String c : rtmChannels()) {
                    if (rtmMembers(c).remove(uid)) left(c, uid);
                }
                break;
            case "send":
                Mqtt.publish("rtm/channel/" + channel, new JSONObject(true).fluentPut("op", "msg").fluentPut("uid", uid).fluentPut("text", m.getString("text")).toJSONString());
                break;
            case "peer":
                Mqtt.publish("rtm/peer/" + m.getString("to"), new JSONObject(true).fluentPut("op", "peer").fluentPut("from", uid).fluentPut("text", m.getString("text")).toJSONString());
                break;
            case "members":
                Mqtt.publish("rtm/peer/" + uid, answer.fluentPut("members", new JSONArray(new java.util.ArrayList<>(members))).toJSONString());
                break;
            default:
                break;
        }
    }

    private static void left(String channel, String uid) {
        Mqtt.publish("rtm/channel/" + channel, new JSONObject(true).fluentPut("op", "left").fluentPut("uid", uid).fluentPut("count", rtmMembers(channel).size()).toJSONString());
    }

    /** RTM channel members (kept apart from who the app server counts in a room, as with Agora). */
    @SuppressWarnings("unchecked")
    private static synchronized Set<String> rtmMembers(String channel) {
        java.util.List<JSONObject> t = State.get().table("rtm_channels");
        for (JSONObject c : t) {
            if (channel.equals(c.getString("channel"))) return (Set<String>) c.get("members");
        }
        Set<String> s = Collections.newSetFromMap(new ConcurrentHashMap<>());
        t.add(new JSONObject(true).fluentPut("channel", channel).fluentPut("members", s));
        return s;
    }

    private static Set<String> rtmChannels() {
        Set<String> out = new java.util.HashSet<>();
        for (JSONObject c : State.get().table("rtm_channels")) out.add(c.getString("channel"));
        return out;
    }
}
