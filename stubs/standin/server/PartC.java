// Stand-in for the app's backend: the endpoints of part C (room games) and the games' server side. The
// room screen publishes LinkSendModel JSON on msg/<msg_type>/0; this answers with LinkResultModel JSON
// on the room's topic (room_id) or the player's own topic (connected/<wowo_id>), working on the players'
// coin balances in State. Draws (the wheel, the dice, the ten-second targets) are random.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class PartC {

    private PartC() {
    }

    static final Random RANDOM = new Random();
    /** Seconds a game waits for players or bets (-Dstandin.game.seconds, tests use a small value). */
    static int waitSeconds() {
        return Integer.getInteger("standin.game.seconds", 15);
    }

    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "standin-games");
        t.setDaemon(true);
        return t;
    });
    /** The running game of each room (one at a time, as 2070 checks), by room_id. */
    static final Map<String, Game> GAMES = new ConcurrentHashMap<>();

    /** One game in a room: who invited, the stake, the players who joined, and what they chose. */
    static final class Game {
        final String linkid = State.get().nextId();
        String room;
        String type;
        String inviter;
        int need;
        int people;
        int pot;
        final List<String> players = new ArrayList<>();
        final Map<String, String> bets = new ConcurrentHashMap<>();
        boolean started;
    }

    static void register() {
        Mqtt.listen((topic, payload, client) -> {
            if (topic.startsWith("msg/") && payload.startsWith("{")) onMessage(JSON.parseObject(payload));
        });
        // rule/rule {game_type}: the stakes and player counts the start dialog offers (PlateStartModel)
        Server.on("wa/api/game/rule/rule", r -> {
            JSONObject o = new JSONObject(true);
            o.put("game_type", r.param("game_type", "TurnNew"));
            o.put("coin", JSONArray.parseArray("[\"10\",\"50\",\"100\",\"500\"]"));
            o.put("people", JSONArray.parseArray("[\"2\",\"3\",\"5\",\"8\"]"));
            o.put("flag", JSONArray.parseArray("[\"1\",\"2\",\"3\"]"));
            return o;
        });
        // rule/info {game_type}: the rule text (GameHelpModel)
        Server.on("wa/api/game/rule/info", r -> {
            String type = r.param("game_type", "");
            String[] t = HELP.getOrDefault(type, new String[]{type, "Play with the others in the room."});
            JSONObject o = new JSONObject(true);
            o.put("game_type", type);
            o.put("en_title", t[0]);
            o.put("zh_title", t[0]);
            o.put("ar_title", t[0]);
            o.put("en", t[1]);
            o.put("zh", t[1]);
            o.put("ar", t[1]);
            return o;
        });
        // turn_new/win_list {room_id}: the turntable's winners of the room, newest first (PlateUserModel)
        Server.on("wa/api/game/turn_new/win_list", r -> newestFirst("plate_wins", r.param("room_id", r.param("roomid"))));
        // dice/win_list {room_id}: the dice results of the room, newest first (DiceHistoryModel)
        Server.on("wa/api/game/dice/win_list", r -> newestFirst("dice_history", r.param("room_id", r.param("roomid"))));
        registerTen();
        registerSingle();
    }

    private static final Map<String, String[]> HELP = new ConcurrentHashMap<>();

    static {
        HELP.put("TurnNew", new String[]{"Turntable", "Everyone pays the stake into the pot. The wheel drops one player a spin; the last one takes the pot."});
        HELP.put("dice", new String[]{"Dice", "The inviter holds the bank. Players bet big (11-18) or small (3-10) on three dice; right bets win the stake from the bank, wrong ones pay it."});
        HELP.put("ten", new String[]{"Ten seconds", "Stop the clock as close to 10.00 s as you can. The closer you stop, the more coins you win."});
        HELP.put("TurnNew1_9", new String[]{"Wheel 1-9", "Each player picks numbers; the wheel draws one."});
    }

    private static JSONArray newestFirst(String table, String room) {
        JSONArray a = new JSONArray();
        List<JSONObject> all = State.get().table(table);
        for (int i = all.size() - 1; i >= 0; i--) {
            if (room == null || room.equals(all.get(i).getString("room_id"))) a.add(all.get(i));
        }
        return a;
    }

    // ---- MQTT side ----

    static void onMessage(JSONObject m) {
        String room = m.getString("roomid");
        String from = m.getString("send_wowoid");
        if (room == null || from == null) return;
        switch (m.getIntValue("msg_type")) {
            case 2070: // is a game running? -> 2071
                JSONObject check = result(room, 2071);
                check.put("game_type", m.getString("game_type"));
                check.put("game_status", GAMES.containsKey(room) ? 2 : 1);
                if (GAMES.containsKey(room)) check.put("pk_invite_msg_lan", lan("A game is already running in this room."));
                toUser(from, check);
                break;
            case 2111: // may the ten-second game start? -> 2112
                JSONObject ten = result(room, 2112);
                ten.put("game_status", 1);
                toUser(from, ten);
                break;
            case 2079: // turntable invite
            case 2090: // dice invite
                invite(m, room, from);
                break;
            case 2082: // turntable join / refuse
            case 2092: // dice join / refuse
                join(m, room, from);
                break;
            case 2115: // 1v1 voice chat: a mic on/off, shown to the other side
                JSONObject mic = result(room, 2115);
                mic.put("send_wowoid", from);
                mic.put("type", m.getString("type"));
                toRoom(room, mic);
                break;
            case 2096: // dice bet big / small
                bet(m, room, from);
                break;
            default:
                break;
        }
    }

    static JSONObject result(String room, int type) {
        JSONObject o = new JSONObject(true);
        o.put("msg_type", type);
        o.put("roomid", room);
        return o;
    }

    static JSONObject lan(String en) {
        JSONObject o = new JSONObject(true);
        o.put("zh", en);
        o.put("en", en);
        o.put("ar", en);
        return o;
    }

    static void toRoom(String room, JSONObject o) {
        Mqtt.publish(room, o.toJSONString());
    }

    static void toUser(String wowoId, JSONObject o) {
        Mqtt.publish("connected/" + wowoId, o.toJSONString());
    }

    /** Takes coins from a player; false (and the recharge prompt 2080 is_cz 1) when the balance is short. */
    static boolean pay(String room, String wowoId, int coins, JSONObject params) {
        JSONObject u = State.get().user(wowoId);
        if (u == null || u.getIntValue("coin_num") < coins) {
            JSONObject o = result(room, 2080);
            o.put("is_cz", 1);
            o.put("pk_invite_msg_lan", lan("Not enough coins: this game needs " + coins + ". Recharge?"));
            o.put("params", params);
            toUser(wowoId, o);
            return false;
        }
        u.put("coin_num", u.getIntValue("coin_num") - coins);
        return true;
    }

    static void credit(String wowoId, int coins) {
        JSONObject u = State.get().user(wowoId);
        if (u != null) u.put("coin_num", u.getIntValue("coin_num") + coins);
    }

    /** PlateUserModel / DiceUserModel fields of a player, with the balances after the game. */
    static JSONObject player(String wowoId) {
        JSONObject u = State.get().user(wowoId);
        JSONObject o = new JSONObject(true);
        o.put("user_id", wowoId);
        o.put("send_wowoid", wowoId);
        o.put("nickname", u == null ? wowoId : u.getString("nickname"));
        o.put("icon_url", u == null ? "" : u.getString("icon_url"));
        o.put("coin_num", u == null ? 0 : u.getIntValue("coin_num"));
        o.put("diamond_num", u == null ? 0 : u.getIntValue("diamond_num"));
        return o;
    }

    static void invite(JSONObject m, String room, String from) {
        boolean plate = m.getIntValue("msg_type") == 2079;
        if (GAMES.containsKey(room)) {
            JSONObject busy = result(room, 999);
            busy.put("pk_invite_msg_lan", lan("A game is already running in this room."));
            toUser(from, busy);
            return;
        }
        Game g = new Game();
        g.room = room;
        g.type = plate ? "TurnNew" : "dice";
        g.inviter = from;
        g.need = parse(m.getString("coin_num_need"), 10);
        g.people = Math.max(2, parse(m.getString("people_num"), 2));
        if (!pay(room, from, g.need, m)) return;
        g.pot = g.need;
        g.players.add(from);
        GAMES.put(room, g);
        JSONObject inv = gameResult(g, plate ? 2081 : 2091);
        inv.put("send_wowoid", from);
        inv.put("pk_invite_msg_lan", lan(player(from).getString("nickname") + " invites you to " + (plate ? "the turntable" : "dice")
                + " for " + g.need + " coins"));
        toRoom(room, inv);
        if (plate) {
            JSONObject show = gameResult(g, 2089);
            show.put("sub_type", 1);
            toRoom(room, show);
        } else {
            toRoom(room, gameResult(g, 2099));
        }
        TIMER.schedule(() -> inviteOver(g), waitSeconds(), TimeUnit.SECONDS);
    }

    static void join(JSONObject m, String room, String from) {
        Game g = GAMES.get(room);
        if (g == null || g.started || !g.linkid.equals(m.getString("linkid")) || g.players.contains(from)) return;
        if (!"1".equals(m.getString("pk_is_agree"))) return; // refused: nothing changes for the others
        if (!pay(room, from, g.need, m)) return;
        synchronized (g) {
            g.pot += g.need;
            g.players.add(from);
        }
        boolean plate = "TurnNew".equals(g.type);
        JSONObject o = gameResult(g, plate ? 2089 : 2097);
        o.put("sub_type", 2);
        o.put("send_wowoid_own", from);
        o.put("add_coin_num", String.valueOf(g.need));
        JSONObject me = player(from);
        o.put("coin_num", me.getIntValue("coin_num"));
        o.put("diamond_num", me.getIntValue("diamond_num"));
        toRoom(room, o);
        if (g.players.size() >= g.people) start(g);
    }

    /** The invitation time is over: too few players ends the game with the stakes paid back. */
    static void inviteOver(Game g) {
        if (g.started || GAMES.get(g.room) != g) return;
        if (g.players.size() >= 2) {
            start(g);
            return;
        }
        GAMES.remove(g.room);
        for (String p : g.players) credit(p, g.need);
        JSONObject o = gameResult(g, "TurnNew".equals(g.type) ? 2088 : 2093);
        o.put("type_status", "people_low");
        toRoom(g.room, o);
    }

    static synchronized void start(Game g) {
        if (g.started) return;
        g.started = true;
        if ("TurnNew".equals(g.type)) {
            JSONObject o = gameResult(g, 2088);
            o.put("type_status", "start_turn");
            toRoom(g.room, o);
            TIMER.schedule(() -> spin(g, new ArrayList<>(g.players)), 3, TimeUnit.SECONDS);
        } else {
            JSONObject o = gameResult(g, 2095);
            o.put("user_canyu", players(g.players));
            toRoom(g.room, o);
            TIMER.schedule(() -> roll(g), waitSeconds(), TimeUnit.SECONDS);
        }
    }

    /** One turn of the wheel: a random player drops out; the last one left takes the pot. */
    static void spin(Game g, List<String> left) {
        String out = left.remove(RANDOM.nextInt(left.size()));
        JSONObject o = gameResult(g, 2087);
        o.put("rank_info", plateRank(g, left));
        o.put("out_user", player(out));
        if (left.size() == 1) {
            String winner = left.get(0);
            credit(winner, g.pot);
            JSONObject w = player(winner);
            w.put("all_coin_num", String.valueOf(g.pot));
            o.put("win_data", w);
            JSONObject rec = new JSONObject(true);
            rec.putAll(w);
            rec.put("room_id", g.room);
            State.get().table("plate_wins").add(rec);
            GAMES.remove(g.room);
        } else {
            TIMER.schedule(() -> spin(g, left), 3, TimeUnit.SECONDS);
        }
        toRoom(g.room, o);
    }

    /** The bets are closed: three dice, big is 11-18. The bank (the inviter) pays right bets and takes wrong ones. */
    static void roll(Game g) {
        int d1 = 1 + RANDOM.nextInt(6), d2 = 1 + RANDOM.nextInt(6), d3 = 1 + RANDOM.nextInt(6);
        String win = d1 + d2 + d3 >= 11 ? "big" : "small";
        JSONArray winners = new JSONArray();
        JSONArray losers = new JSONArray();
        int bank = 0;
        for (Map.Entry<String, String> b : g.bets.entrySet()) {
            boolean right = win.equals(b.getValue());
            credit(b.getKey(), right ? 2 * g.need : 0); // the stake back plus the win, or nothing
            bank += right ? -g.need : g.need;
        }
        for (String p : g.players) {
            if (!p.equals(g.inviter) && !g.bets.containsKey(p)) credit(p, g.need); // no bet: stake back
        }
        credit(g.inviter, g.need + bank);
        for (Map.Entry<String, String> b : g.bets.entrySet()) {
            JSONObject u = player(b.getKey());
            u.put("bet_type", b.getValue());
            u.put("coin_num_need", String.valueOf(g.need));
            (win.equals(b.getValue()) ? winners : losers).add(u);
        }
        JSONObject pk = player(g.inviter);
        pk.put("bet_type", "pk_user");
        pk.put("coin_num_need", String.valueOf(Math.abs(bank)));
        (bank >= 0 ? winners : losers).add(pk);
        JSONObject o = gameResult(g, 2100);
        JSONObject dices = new JSONObject(true);
        dices.put("dice1", d1);
        dices.put("dice2", d2);
        dices.put("dice3", d3);
        o.put("dices", dices);
        o.put("dice_win_type", win);
        o.put("win_user", winners);
        o.put("lost_user", losers);
        JSONObject rec = new JSONObject(true);
        rec.put("room_id", g.room);
        rec.put("win_type", win);
        rec.put("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        State.get().table("dice_history").add(rec);
        GAMES.remove(g.room);
        toRoom(g.room, o);
    }

    static void bet(JSONObject m, String room, String from) {
        Game g = GAMES.get(room);
        String type = m.getString("bet_type");
        if (g == null || !g.started || from.equals(g.inviter) || !g.players.contains(from)
                || !("big".equals(type) || "small".equals(type)) || g.bets.containsKey(from)) return;
        g.bets.put(from, type);
        toRoom(room, gameResult(g, 2097));
    }

    /** The fields every turntable and dice message carries. */
    static JSONObject gameResult(Game g, int type) {
        JSONObject o = result(g.room, type);
        o.put("game_type", g.type);
        o.put("linkid", g.linkid);
        o.put("pk_fa_wowoid", g.inviter);
        o.put("pk_invite_time", waitSeconds());
        o.put("coin_num_need", String.valueOf(g.need));
        o.put("people_num", String.valueOf(g.people));
        o.put("canyu_num", String.valueOf(g.players.size()));
        o.put("all_coin_num", String.valueOf(g.pot));
        if ("TurnNew".equals(g.type)) {
            o.put("rank_info", plateRank(g, g.players));
        } else {
            o.put("history_win", newestFirst("dice_history", g.room));
            JSONObject bets = new JSONObject(true);
            JSONArray small = new JSONArray();
            JSONArray big = new JSONArray();
            for (Map.Entry<String, String> b : g.bets.entrySet()) {
                JSONObject u = player(b.getKey());
                u.put("bet_type", b.getValue());
                u.put("coin_num_need", String.valueOf(g.need));
                ("big".equals(b.getValue()) ? big : small).add(u);
            }
            bets.put("bet_small", small);
            bets.put("bet_big", big);
            o.put("bet_info", bets);
        }
        return o;
    }

    static JSONArray plateRank(Game g, List<String> left) {
        JSONArray a = new JSONArray();
        for (int i = 0; i < left.size(); i++) {
            JSONObject u = player(left.get(i));
            u.put("rank", String.valueOf(i + 1));
            u.put("rank_min", String.valueOf(i));
            u.put("coin", String.valueOf(g.need));
            u.put("own_user_add_coin_num", String.valueOf(g.need));
            u.put("all_coin_num", String.valueOf(g.pot));
            a.add(u);
        }
        return a;
    }

    static JSONArray players(List<String> ids) {
        JSONArray a = new JSONArray();
        for (String id : ids) a.add(player(id));
        return a;
    }

    static int parse(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    // ---- ten-second game (HTTP) ----

    /** The stakes and the prize bands: the nearer the stop is to 10.00 s, the bigger the prize. */
    static final int[] TEN_STAKES = {10, 50, 100};
    static final double[][] TEN_BANDS = {{9.95, 10.05, 5}, {9.8, 10.2, 2}, {9.5, 10.5, 1}};

    static void registerTen() {
        // ten_second/getRule -> [GameTenAllModel{need_coid, list:[GameTenItemModel]}]
        Server.on("api/ten_second/getRule", r -> {
            JSONArray all = new JSONArray();
            for (int stake : TEN_STAKES) {
                JSONObject s = new JSONObject(true);
                s.put("need_coid", stake);
                JSONArray list = new JSONArray();
                for (int i = 0; i < TEN_BANDS.length; i++) {
                    JSONObject item = new JSONObject(true);
                    item.put("id", String.valueOf(i + 1));
                    item.put("type", String.valueOf(i + 1));
                    item.put("second_min", String.valueOf(TEN_BANDS[i][0]));
                    item.put("second_max", String.valueOf(TEN_BANDS[i][1]));
                    item.put("win_coin", String.valueOf((int) (stake * TEN_BANDS[i][2])));
                    item.put("msg", TEN_BANDS[i][0] + "-" + TEN_BANDS[i][1] + " s");
                    list.add(item);
                }
                s.put("list", list);
                all.add(s);
            }
            return all;
        });
        // ten_second/startGame {user_id, need_coid}: takes the stake -> GameTenResultModel{linkid}
        Server.on("api/ten_second/startGame", r -> {
            JSONObject u = r.user();
            int need = r.intParam("need_coid", 0);
            if (u == null) return Server.fail("user not found");
            if (u.getIntValue("coin_num") < need) return Server.fail("Not enough coins. Please recharge.");
            u.put("coin_num", u.getIntValue("coin_num") - need);
            JSONObject round = new JSONObject(true);
            round.put("linkid", State.get().nextId());
            round.put("user_id", u.getString("user_id"));
            round.put("need_coid", String.valueOf(need));
            State.get().table("ten_rounds").add(round);
            JSONObject o = new JSONObject(true);
            o.put("linkid", round.getString("linkid"));
            o.put("need_coid", String.valueOf(need));
            o.put("coin_num", u.getIntValue("coin_num"));
            o.put("diamond_num", u.getIntValue("diamond_num"));
            return o;
        });
        // ten_second/endGame {user_id, linkid, now_second}: pays the band's prize -> GameTenResultModel
        Server.on("api/ten_second/endGame", r -> {
            JSONObject u = r.user();
            JSONObject round = null;
            for (JSONObject t : State.get().table("ten_rounds")) {
                if (t.getString("linkid").equals(r.param("linkid")) && u != null && u.getString("user_id").equals(t.getString("user_id"))) round = t;
            }
            if (round == null) return Server.fail("no such game");
            State.get().table("ten_rounds").remove(round);
            int need = round.getIntValue("need_coid");
            double second;
            try {
                second = Double.parseDouble(r.param("now_second", "0"));
            } catch (NumberFormatException e) {
                second = 0;
            }
            int win = 0;
            for (double[] band : TEN_BANDS) {
                if (second >= band[0] && second <= band[1]) {
                    win = (int) (need * band[2]);
                    break;
                }
            }
            u.put("coin_num", u.getIntValue("coin_num") + win);
            JSONObject o = new JSONObject(true);
            o.put("linkid", round.getString("linkid"));
            o.put("need_coid", String.valueOf(need));
            o.put("win_coin", String.valueOf(win));
            o.put("now_second", second);
            o.put("show_msg", win > need ? "1" : "0");
            o.put("coin_num", u.getIntValue("coin_num"));
            o.put("diamond_num", u.getIntValue("diamond_num"));
            return o;
        });
    }

    // ---- single 1v1 voice match (HTTP) ----

    static final String[] LABELS = {"Funny", "Good listener", "Kind", "Great voice", "Music lover", "Gamer"};
    /** Who waits for a match (wowo_id -> since, ms) and the matches made (wowo_id -> SingleInfoModel). */
    static final Map<String, Long> WAITING = new ConcurrentHashMap<>();
    static final Map<String, JSONObject> MATCHED = new ConcurrentHashMap<>();
    static final int SINGLE_PRICE = 10;

    static JSONObject singleUser(JSONObject u) {
        JSONObject o = new JSONObject(true);
        o.put("user_id", u.getString("wowo_id"));
        o.put("nickname", u.getString("nickname"));
        o.put("icon_url", u.getString("icon_url"));
        o.put("head_img", u.getString("icon_url"));
        return o;
    }

    /** The user's labels (SingleEvaluationModel: id, label, label_id, count, is_show), made on first use. */
    static List<JSONObject> labelsOf(String wowoId) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject l : State.get().table("single_labels")) {
            if (wowoId.equals(l.getString("wowo_id"))) mine.add(l);
        }
        return mine;
    }

    static JSONObject label(String wowoId, String labelId, String text) {
        for (JSONObject l : labelsOf(wowoId)) {
            if (l.getString("label_id").equals(labelId)) return l;
        }
        JSONObject l = new JSONObject(true);
        l.put("id", State.get().nextId());
        l.put("wowo_id", wowoId);
        l.put("label_id", labelId);
        l.put("label", text);
        l.put("count", "0");
        l.put("is_show", "1");
        State.get().table("single_labels").add(l);
        return l;
    }

    static JSONArray catalogue() {
        JSONArray a = new JSONArray();
        for (int i = 0; i < LABELS.length; i++) {
            JSONObject l = new JSONObject(true);
            l.put("id", String.valueOf(i + 1));
            l.put("label_id", String.valueOf(i + 1));
            l.put("label", LABELS[i]);
            a.add(l);
        }
        return a;
    }

    static void registerSingle() {
        // matching/getRandomHead: faces shown while matching -> [SingleUserModel]
        Server.on("api/matching/getRandomHead", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject u : State.get().usersList()) a.add(singleUser(u));
            return a;
        });
        // matching/speechMatching {user_id, is_money}: polled every 3 s until two waiting users are paired.
        // The first match of a day is free; later ones cost SINGLE_PRICE coins, asked first (is_free 2),
        // and a short balance answers no_money 1 (the screen routes to recharge).
        Server.on("api/matching/speechMatching", r -> {
            JSONObject u = r.user();
            if (u == null) return Server.fail("user not found");
            String me = u.getString("wowo_id");
            JSONObject done = MATCHED.remove(me);
            if (done != null) return done;
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            boolean free = !today.equals(u.getString("single_free_day"));
            JSONObject o = new JSONObject(true);
            o.put("money", String.valueOf(SINGLE_PRICE));
            o.put("is_free", free ? "1" : "2");
            if (!free && !"2".equals(r.param("is_money"))) return o;
            if (!free && u.getIntValue("coin_num") < SINGLE_PRICE) {
                o.put("no_money", "1");
                return o;
            }
            o.put("is_free", "1");
            for (String other : WAITING.keySet()) {
                if (other.equals(me) || System.currentTimeMillis() - WAITING.get(other) > 10_000) continue;
                if (WAITING.remove(other) == null) continue;
                WAITING.remove(me);
                if (free) u.put("single_free_day", today);
                else u.put("coin_num", u.getIntValue("coin_num") - SINGLE_PRICE);
                JSONObject them = State.get().user(other);
                String room = other + "_" + me;
                u.put("single_room", room);
                them.put("single_room", room);
                o.put("room_id", room);
                o.put("call_time", 300);
                o.put("user", singleUser(them));
                o.put("to_user", singleUser(u));
                MATCHED.put(other, o);
                return o;
            }
            WAITING.put(me, System.currentTimeMillis());
            return o;
        });
        // matching/userAnswer: the answer to an invitation; nothing more to keep
        Server.on("api/matching/userAnswer", r -> "");
        // matching/leavePage {wowo_id}: stops waiting
        Server.on("api/matching/leavePage", r -> {
            WAITING.remove(r.param("wowo_id", ""));
            return "";
        });
        // matching/setIsLabel {wowo_id, is_label}: shows or hides the user's labels to the other side (2128)
        Server.on("wa/api/matching/setIsLabel", r -> {
            JSONObject u = r.user();
            if (u == null) return Server.fail("user not found");
            u.put("is_label", r.param("is_label", "1"));
            JSONObject o = new JSONObject(true);
            o.put("is_label", u.getString("is_label"));
            if (u.getString("single_room") != null) {
                JSONObject shown = result(u.getString("single_room"), 2128);
                shown.put("send_wowoid", u.getString("wowo_id"));
                shown.put("is_label", u.getString("is_label"));
                toRoom(u.getString("single_room"), shown);
            }
            return o;
        });
        // label/getUserLabelInfo {wowo_id, is_me}: the catalogue and the user's labels -> SingleLabelInfoModel
        Server.on("api/label/getUserLabelInfo", r -> {
            JSONObject u = r.user();
            if (u == null) return Server.fail("user not found");
            JSONArray mine = new JSONArray();
            for (JSONObject l : labelsOf(u.getString("wowo_id"))) {
                if ("1".equals(r.param("is_me")) || "1".equals(l.getString("is_show"))) mine.add(l);
            }
            JSONObject o = new JSONObject(true);
            o.put("label_list", catalogue());
            o.put("user_label", mine);
            o.put("is_label", u.getString("is_label") == null ? "1" : u.getString("is_label"));
            return o;
        });
        // label/addUserLabel {user_id, label}: a label of the user's own
        Server.on("api/label/addUserLabel", r -> {
            JSONObject u = r.user();
            if (u == null || r.param("label", "").trim().isEmpty()) return Server.fail("no label");
            label(u.getString("wowo_id"), "u" + State.get().nextId(), r.param("label").trim());
            return "";
        });
        // label/delUserLabel {user_id, label_id}
        Server.on("api/label/delUserLabel", r -> {
            JSONObject u = r.user();
            if (u == null) return Server.fail("user not found");
            for (JSONObject l : labelsOf(u.getString("wowo_id"))) {
                if (l.getString("label_id").equals(r.param("label_id"))) State.get().table("single_labels").remove(l);
            }
            return "";
        });
        // label/isShowUserLabel {user_id, label_id | user_label_id, is_show}
        Server.on("api/label/isShowUserLabel", r -> {
            JSONObject u = r.user();
            if (u == null) return Server.fail("user not found");
            for (JSONObject l : labelsOf(u.getString("wowo_id"))) {
                if (l.getString("label_id").equals(r.param("label_id")) || l.getString("id").equals(r.param("user_label_id"))) {
                    l.put("is_show", r.param("is_show", "1"));
                }
            }
            return "";
        });
        // label/getLabelInfo: the labels one may give the other side -> [SingleEvaluationModel]
        Server.on("api/label/getLabelInfo", r -> catalogue());
        // label/addUserLabelLog {to_wowo_id (the giver), wowo_id (the other side), label_ids, label_names}
        Server.on("api/label/addUserLabelLog", r -> {
            String to = r.param("wowo_id", "");
            String[] ids = r.param("label_ids", "").split(",");
            String[] names = r.param("label_names", "").split(",");
            for (int i = 0; i < ids.length; i++) {
                if (ids[i].isEmpty()) continue;
                JSONObject l = label(to, ids[i], i < names.length ? names[i] : ids[i]);
                l.put("count", String.valueOf(parse(l.getString("count"), 0) + 1));
                JSONObject log = new JSONObject(true);
                log.put("wowo_id", to);
                log.put("label_id", ids[i]);
                log.put("from", r.param("to_wowo_id"));
                State.get().table("single_label_log").add(log);
            }
            return "";
        });
        // label/getUserLabelLog {user_id, label_id}: who gave the user this label -> [SingleUserModel]
        Server.on("api/label/getUserLabelLog", r -> {
            JSONObject u = r.user();
            JSONArray a = new JSONArray();
            if (u == null) return a;
            for (JSONObject log : State.get().table("single_label_log")) {
                JSONObject from = State.get().user(log.getString("from"));
                if (u.getString("wowo_id").equals(log.getString("wowo_id")) && log.getString("label_id").equals(r.param("label_id")) && from != null) {
                    a.add(singleUser(from));
                }
            }
            return a;
        });
    }
}
