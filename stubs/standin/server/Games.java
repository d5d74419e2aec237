// Stand-in for the app's backend: the room games' endpoints and the games' server side. The
// room screen publishes LinkSendModel JSON on msg/<msg_type>/0; this answers with LinkResultModel JSON
// on the room's topic (room_id) or the player's own topic (connected/<wowo_id>), working on the players'
// coin balances in State. The box and wheel-1-9 games start over HTTP (insert_flag_new/..., turn_new/...) and go on over
// MQTT. Draws (the turntable, the dice, the hidden flags, the wheel's prizes, the card deck) are random.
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

/**
 * Runs the server side of the room games on top of the Server, Mqtt and State helpers: register
 * hooks the HTTP routes and one MQTT listener, and each room holds at most one Game in GAMES from
 * its invitation until it is removed. Turntable, dice and poker arrive as MQTT messages sorted by
 * msg_type in onMessage, while the box and wheel 1-9 games start and advance through HTTP handlers
 * and report on the room topic. Stakes are taken from, and paid back to, the coin_num of State
 * users. Timed steps all run on one daemon scheduler, and many of them first check that GAMES
 * still maps the room to their own Game, so a finished game ignores its late timers. The
 * ten-second game and the 1v1 matching keep their records in State tables and static maps instead
 * of GAMES.
 */
final class Games {

    private Games() {
    }

    static final Random RANDOM = new Random();
    /** Seconds a game waits for players or bets (-Dstandin.game.seconds, tests use a small value). */
    static int waitSeconds() {
        // Read again on each call, so a change to the property applies to the next game or timer;
        // when the property is unset or not an integer, the wait is 15 seconds.
        return Integer.getInteger("standin.game.seconds", 15);
    }

    /**
     * A single thread runs the scheduled steps of every game one after another, and as a daemon it
     * does not keep the process alive.
     */
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "standin-games");
        t.setDaemon(true);
        return t;
    });
    /** The running game of each room (one at a time, as 2070 checks), by room_id. */
    static final Map<String, Game> GAMES = new ConcurrentHashMap<>();

    /** One game in a room: who invited, the stake, the players who joined, and what they chose. */
    static final class Game {
        /**
         * Each game takes a fresh id from State; joins, bets, stops and HTTP calls must quote it
         * as linkid, so messages meant for an earlier game in the same room are ignored.
         */
        final String linkid = State.get().nextId();
        String room;
        String type;
        String inviter;
        /**
         * need is the stake each player pays (for poker, the cards in a hand), people the player
         * count that starts the game at once, and pot the stakes paid so far.
         */
        int need;
        int people;
        int pot;
        final List<String> players = new ArrayList<>();
        /**
         * Dice only: each betting player mapped to "big" or "small", one bet a player.
         */
        final Map<String, String> bets = new ConcurrentHashMap<>();
        /**
         * Set once, under the class lock in start or httpStart; joins and invitation timeouts stop
         * acting as soon as it is true.
         */
        boolean started;
        /** box: flags hidden, the boxes each player opened; turn: the wheel's prizes and where each landed. */
        int flags;
        /**
         * Indexes 0 to 24 of the boxes that hide a flag, chosen when the box game starts.
         */
        final List<Integer> flagBoxes = new ArrayList<>();
        /**
         * Box index to the players who opened it, in the order they opened it.
         */
        final Map<Integer, List<String>> opened = new ConcurrentHashMap<>();
        /**
         * Prize k (1-based) is at index k-1; landed maps each player to the 1-based prize the ball
         * stopped on.
         */
        final List<Integer> prizes = new ArrayList<>();
        final Map<String, Integer> landed = new ConcurrentHashMap<>();
        /**
         * turnOf is the player the ball currently turns for and draw the prize it will stop on;
         * turnOf is null between turns, which makes a second stop for the same turn do nothing.
         */
        String turnOf;
        int draw;
        /** poker: cards a hand, the dealer (may be ""), agreed players, hands, table cards, shown cards. */
        String dealer = "";
        final List<String> agreed = new ArrayList<>();
        /**
         * Hands are dealt to every invited player except the dealer; the game counts as dealt once
         * this map is not empty.
         */
        final Map<String, JSONArray> hands = new ConcurrentHashMap<>();
        JSONArray table = new JSONArray();
        /**
         * What each player chose to show; when it has as many entries as hands, every dealt player
         * has played.
         */
        final Map<String, JSONArray> shown = new ConcurrentHashMap<>();
    }

    /**
     * Hooks up the shared game routes and the MQTT listener, then the routes of each game group.
     */
    static void register() {
        // files/banner.png: the room banners' picture (roomBanner), one colour
        Server.on("files/banner.png", r -> Startup.png(0x3D85C6, 360, 100));
        // Only payloads on msg/ topics that start like a JSON object reach onMessage; anything
        // else on the broker is ignored here.
        Mqtt.listen((topic, payload, client) -> {
            if (topic.startsWith("msg/") && payload.startsWith("{")) onMessage(JSON.parseObject(payload));
        });
        // rule/rule {game_type}: the stakes and player counts the start dialog offers (PlateStartModel)
        Server.Handler rule = r -> {
            JSONObject o = new JSONObject(true);
            o.put("game_type", r.param("game_type", "TurnNew"));
            o.put("coin", JSONArray.parseArray("[\"10\",\"50\",\"100\",\"500\"]"));
            o.put("people", JSONArray.parseArray("[\"2\",\"3\",\"5\",\"8\"]"));
            o.put("flag", JSONArray.parseArray("[\"1\",\"2\",\"3\"]"));
            return o;
        };
        Server.on("wa/api/game/rule/rule", rule);
        // rule/info {game_type}: the rule text (GameHelpModel)
        Server.on("wa/api/game/rule/info", r -> {
            String type = r.param("game_type", "");
            // Types without a HELP entry, the flag games among them, get their own key as title
            // and a general sentence as text.
            String[] t = HELP.getOrDefault(type, new String[]{type, "Play with the others in the room."});
            JSONObject o = new JSONObject(true);
            o.put("game_type", type);
            // All three languages carry the same English title and text.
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
        // rule/rule_insert_flag {game_type newFlag}: the box game's stakes, players and flags (PlateStartModel)
        Server.on("wa/api/game/rule/rule_insert_flag", rule);
        registerBox();
        registerTurn();
        registerTen();
        registerSingle();
    }

    /** The room's games menu (getRoomInfo gameInfo, BottomGameModel): the keys HChatRoomDialog's menu starts. */
    static JSONArray gameMenu() {
        // Five fixed entries, each with the same icon under State.BASE.
        JSONArray a = new JSONArray();
        String[][] games = {{"TurnNew", "Turntable"}, {"dice", "Dice"}, {"InsertFlag", "Find the flags"}, {"TurnNew1_9", "Wheel 1-9"}, {"ten", "Ten seconds"}};
        for (String[] g : games) {
            JSONObject o = new JSONObject(true);
            o.put("game", g[0]);
            o.put("game_name", g[1]);
            o.put("imgName", State.BASE + "files/icon.png");
            a.add(o);
        }
        return a;
    }

    /** A room banner (getActivity room_activity / room_active_list_2, BannerModel) that starts a game: wowo_dp://poker or wowo_dp://flag. */
    static JSONArray roomBanner(String game, String title) {
        JSONObject b = new JSONObject(true);
        b.put("title", title);
        b.put("banner_url", State.BASE + "files/banner.png");
        b.put("h5_url", "wowo_dp://" + game);
        b.put("banner_type", "1");
        JSONArray a = new JSONArray();
        a.add(b);
        return a;
    }

    /**
     * Rule texts by game type, title first and body second, filled by the static block below.
     */
    private static final Map<String, String[]> HELP = new ConcurrentHashMap<>();

    static {
        HELP.put("TurnNew", new String[]{"Turntable", "Everyone pays the stake into the pot. The wheel drops one player a spin; the last one takes the pot."});
        HELP.put("dice", new String[]{"Dice", "The inviter holds the bank. Players bet big (11-18) or small (3-10) on three dice; right bets win the stake from the bank, wrong ones pay it."});
        HELP.put("ten", new String[]{"Ten seconds", "Stop the clock as close to 10.00 s as you can. The closer you stop, the more coins you win."});
        HELP.put("TurnNew1_9", new String[]{"Wheel 1-9", "Each player picks numbers; the wheel draws one."});
    }

    /**
     * Walks the State table from its end, so the record added last comes first; a null room
     * returns the records of every room.
     */
    private static JSONArray newestFirst(String table, String room) {
        JSONArray a = new JSONArray();
        List<JSONObject> all = State.get().table(table);
        // Example: records for rooms A, B, A in that order give, for room A, the third record and
        // then the first.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (room == null || room.equals(all.get(i).getString("room_id"))) a.add(all.get(i));
        }
        return a;
    }

    // ---- MQTT side ----

    static void onMessage(JSONObject m) {
        // A message without roomid or send_wowoid is dropped before the switch.
        String room = m.getString("roomid");
        String from = m.getString("send_wowoid");
        if (room == null || from == null) return;
        // A missing msg_type reads as 0 and falls to the default case, which does nothing.
        switch (m.getIntValue("msg_type")) {
            case 2070: // is a game running? -> 2071
                JSONObject check = result(room, 2071);
                check.put("game_type", m.getString("game_type"));
                // 2 when any game of any type, poker included, holds the room; 1 when the room is
                // free.
                check.put("game_status", GAMES.containsKey(room) ? 2 : 1);
                if (GAMES.containsKey(room)) check.put("pk_invite_msg_lan", lan("A game is already running in this room."));
                toUser(from, check);
                break;
            case 2044: // is a flag game running? -> 2071 with game_type insertFlag
                JSONObject flag = result(room, 2071);
                flag.put("game_type", "insertFlag");
                flag.put("game_status", GAMES.containsKey(room) ? 2 : 1);
                toUser(from, flag);
                break;
            // Always answers 1, since the ten-second game runs over HTTP and never takes a place
            // in GAMES.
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
                // The mic state goes to the whole room, tagged with the sender, so the other side
                // of the call sees it.
                JSONObject mic = result(room, 2115);
                mic.put("send_wowoid", from);
                mic.put("type", m.getString("type"));
                toRoom(room, mic);
                break;
            case 2096: // dice bet big / small
                bet(m, room, from);
                break;
            case 2137: // the wheel 1-9: the player whose turn it is stops the ball
                Game t = GAMES.get(room);
                // Only the player whose turn it is, quoting this game's linkid, can stop the ball;
                // other stops are ignored without an answer.
                if (t != null && from.equals(t.turnOf) && t.linkid.equals(m.getString("linkid"))) turnStop(t);
                break;
            case 2023: // is a poker game running? -> 2024
                JSONObject pc = result(room, 2024);
                pc.put("game_status", GAMES.containsKey(room) ? 2 : 1);
                if (GAMES.containsKey(room)) pc.put("pk_invite_msg_lan", lan("A game is already running in this room."));
                toUser(from, pc);
                break;
            case 2000: // poker invite
            case 2003: // poker join / refuse
            case 2007: // poker: the dealer's table cards, or stop
            case 2011: // poker: the cards a player shows
            case 2017: // poker: the player's time is over
            case 2019: // poker: the player shows nothing
                poker(m, room, from);
                break;
            case 2027: // flag: plant the starter's flag on the chosen seats -> 2043
                JSONArray flags = new JSONArray();
                JSONObject starter = State.get().user(from);
                // Seat ids are split on ###, and a missing list plants no flags; no Game is
                // created for this message.
                for (String w : m.getString("pk_invitation_wowoid") == null ? new String[0] : m.getString("pk_invitation_wowoid").split("###")) {
                    JSONObject f = new JSONObject(true);
                    f.put("send_wowoid", w);
                    String flagImg = starter == null ? "" : starter.getString("country_img");
                    // Every flag uses the starter's country image, or the shared icon when the
                    // starter has none or is unknown.
                    f.put("country_image", flagImg == null || flagImg.isEmpty() ? State.BASE + "files/icon.png" : flagImg); // the seat flag needs an image
                    f.put("pk_invite_time", waitSeconds());
                    flags.add(f);
                }
                JSONObject fl = result(room, 2043);
                fl.put("flag_list", flags);
                toRoom(room, fl);
                break;
            default:
                break;
        }
    }

    /**
     * Base of every answer; JSONObject(true) keeps fields in the order they are put.
     */
    static JSONObject result(String room, int type) {
        JSONObject o = new JSONObject(true);
        o.put("msg_type", type);
        o.put("roomid", room);
        return o;
    }

    /**
     * The same text under each of the three language keys.
     */
    static JSONObject lan(String en) {
        JSONObject o = new JSONObject(true);
        o.put("zh", en);
        o.put("en", en);
        o.put("ar", en);
        return o;
    }

    /**
     * The room topic is the room id itself, so everyone in the room receives it.
     */
    static void toRoom(String room, JSONObject o) {
        Mqtt.publish(room, o.toJSONString());
    }

    /**
     * Only the one user's own topic receives it.
     */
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

    /**
     * An unknown user receives nothing and no error; a negative amount lowers the balance.
     */
    static void credit(String wowoId, int coins) {
        JSONObject u = State.get().user(wowoId);
        if (u != null) u.put("coin_num", u.getIntValue("coin_num") + coins);
    }

    /** PlateUserModel / DiceUserModel fields of a player, with the balances after the game. */
    static JSONObject player(String wowoId) {
        // An unknown user shows the id as nickname, an empty icon and zero balances.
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
        // msg_type 2079 makes a turntable, 2090 a dice game.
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
        // Unreadable values fall back: stake 10, players 2, and a people_num below 2 is raised to
        // 2, so "1" becomes 2.
        g.need = parse(m.getString("coin_num_need"), 10);
        g.people = Math.max(2, parse(m.getString("people_num"), 2));
        // The inviter pays before the game is put into GAMES, so a short balance leaves the room
        // free.
        if (!pay(room, from, g.need, m)) return;
        g.pot = g.need;
        g.players.add(from);
        GAMES.put(room, g);
        JSONObject inv = gameResult(g, plate ? 2081 : 2091);
        inv.put("send_wowoid", from);
        inv.put("pk_invite_msg_lan", lan(player(from).getString("nickname") + " invites you to " + (plate ? "the turntable" : "dice")
                + " for " + g.need + " coins"));
        toRoom(room, inv);
        // The turntable follows with 2089 sub_type 1, dice with 2099, both on the room topic.
        if (plate) {
            JSONObject show = gameResult(g, 2089);
            show.put("sub_type", 1);
            toRoom(room, show);
        } else {
            toRoom(room, gameResult(g, 2099));
        }
        // After waitSeconds, inviteOver either starts the game or calls it off.
        TIMER.schedule(() -> inviteOver(g), waitSeconds(), TimeUnit.SECONDS);
    }

    static void join(JSONObject m, String room, String from) {
        Game g = GAMES.get(room);
        // Joins for an unknown, started or different game, or from a player already in, are
        // ignored without an answer.
        if (g == null || g.started || !g.linkid.equals(m.getString("linkid")) || g.players.contains(from)) return;
        if (!"1".equals(m.getString("pk_is_agree"))) return; // refused: nothing changes for the others
        // The joiner pays before being added, so a refused payment leaves the game as it was.
        if (!pay(room, from, g.need, m)) return;
        // Pot and player list change together under the game's lock, so two joins at once both
        // count.
        synchronized (g) {
            g.pot += g.need;
            g.players.add(from);
        }
        boolean plate = "TurnNew".equals(g.type);
        JSONObject o = gameResult(g, plate ? 2089 : 2097);
        o.put("sub_type", 2);
        o.put("send_wowoid_own", from);
        JSONObject me = player(from);
        o.put("coin_num", me.getIntValue("coin_num"));
        o.put("diamond_num", me.getIntValue("diamond_num"));
        toRoom(room, o);
        // Reaching the asked player count starts at once; start's started flag keeps a second call
        // from starting it twice. Example: people 3, the inviter and two joins make 3.
        if (g.players.size() >= g.people) start(g);
    }

    /** The invitation time is over: too few players ends the game with the stakes paid back. */
    static void inviteOver(Game g) {
        // A game already started, or no longer the room's game, is left alone.
        if (g.started || GAMES.get(g.room) != g) return;
        // Two players are enough even when more were asked: people 5 with 2 joined still starts.
        if (g.players.size() >= 2) {
            start(g);
            return;
        }
        // With only the inviter left the room is freed, the stake is paid back and the room gets
        // type_status people_low.
        GAMES.remove(g.room);
        for (String p : g.players) credit(p, g.need);
        JSONObject o = gameResult(g, "TurnNew".equals(g.type) ? 2088 : 2093);
        o.put("type_status", "people_low");
        toRoom(g.room, o);
    }

    /**
     * Synchronized on the class, so join and inviteOver cannot start the same game twice.
     */
    static synchronized void start(Game g) {
        if (g.started) return;
        g.started = true;
        if ("TurnNew".equals(g.type)) {
            JSONObject o = gameResult(g, 2088);
            o.put("type_status", "start_turn");
            toRoom(g.room, o);
            // The first spin is 3 s later and works on a copy of the players, so removing losers
            // leaves g.players whole for ranks and messages.
            TIMER.schedule(() -> spin(g, new ArrayList<>(g.players)), 3, TimeUnit.SECONDS);
        } else {
            JSONObject o = gameResult(g, 2095);
            o.put("user_canyu", players(g.players));
            toRoom(g.room, o);
            // Bets stay open for waitSeconds, then roll settles them.
            TIMER.schedule(() -> roll(g), waitSeconds(), TimeUnit.SECONDS);
        }
    }

    /** One turn of the wheel: a random player drops out; the last one left takes the pot. */
    static void spin(Game g, List<String> left) {
        // Each spin drops one random player, so n players take n-1 spins 3 s apart. Example: A, B,
        // C with pot 30: B drops, then A, and C is credited 30.
        String out = left.remove(RANDOM.nextInt(left.size()));
        JSONObject o = gameResult(g, 2087);
        o.put("rank_info", plateRank(g, left));
        o.put("out_user", player(out));
        // The list never empties here, because a game only starts with at least two players.
        if (left.size() == 1) {
            String winner = left.get(0);
            credit(winner, g.pot);
            JSONObject w = player(winner);
            w.put("all_coin_num", String.valueOf(g.pot));
            o.put("win_data", w);
            JSONObject rec = new JSONObject(true);
            rec.putAll(w);
            rec.put("room_id", g.room);
            // The win is kept in plate_wins for the room's winners list; the game then leaves
            // GAMES.
            State.get().table("plate_wins").add(rec);
            GAMES.remove(g.room);
        } else {
            TIMER.schedule(() -> spin(g, left), 3, TimeUnit.SECONDS);
        }
        // Sent after the credit, so win_data already shows the winner's balance with the pot
        // added.
        toRoom(g.room, o);
    }

    /** The bets are closed: three dice, big is 11-18. The bank (the inviter) pays right bets and takes wrong ones. */
    static void roll(Game g) {
        // Three dice give 3 to 18; 11 or more is big.
        int d1 = 1 + RANDOM.nextInt(6), d2 = 1 + RANDOM.nextInt(6), d3 = 1 + RANDOM.nextInt(6);
        String win = d1 + d2 + d3 >= 11 ? "big" : "small";
        JSONArray winners = new JSONArray();
        JSONArray losers = new JSONArray();
        int bank = 0;
        // Example: stake 10, inviter A, B bets big, C bets small, D does not bet, dice 4+5+3=12
        // (big): B gets 20, C gets 0, D gets 10 back, bank is 0, and A gets 10, so the 40 paid in
        // all go back out.
        for (Map.Entry<String, String> b : g.bets.entrySet()) {
            boolean right = win.equals(b.getValue());
            credit(b.getKey(), right ? 2 * g.need : 0); // the stake back plus the win, or nothing
            // Each right bet costs the bank one stake and each wrong bet gains it one.
            bank += right ? -g.need : g.need;
        }
        for (String p : g.players) {
            if (!p.equals(g.inviter) && !g.bets.containsKey(p)) credit(p, g.need); // no bet: stake back
        }
        // The inviter gets the own stake plus the bank's result; with two right bets and none
        // wrong, bank -20 and stake 10 credit -10, lowering the inviter's balance.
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
        // The date is written in the server's local time.
        rec.put("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        State.get().table("dice_history").add(rec);
        GAMES.remove(g.room);
        toRoom(g.room, o);
    }

    static void bet(JSONObject m, String room, String from) {
        Game g = GAMES.get(room);
        String type = m.getString("bet_type");
        // Only joined players other than the inviter may bet, after the start, once each, and only
        // big or small; anything else is ignored.
        if (g == null || !g.started || from.equals(g.inviter) || !g.players.contains(from)
                || !("big".equals(type) || "small".equals(type)) || g.bets.containsKey(from)) return;
        g.bets.put(from, type);
        // Every bet sends the full bet board again as 2097.
        toRoom(room, gameResult(g, 2097));
    }

    /** The fields every turntable and dice message carries. */
    static JSONObject gameResult(Game g, int type) {
        // Numbers are sent as strings; the turntable adds the ranking of all players, dice the
        // room's history and the bets split into big and small.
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
            o.put("add_coin_num", String.valueOf(g.need)); // each player's stake, the bubbles' "+n"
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

    /**
     * rank counts from 1 and rank_min from 0, following the list's order; every entry shows the
     * same stake and the current pot.
     */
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

    /**
     * Surrounding spaces are trimmed; null or non-numeric text gives def. Example: " 50 " gives
     * 50, null gives def.
     */
    static int parse(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    // ---- box "newFlag" and wheel "TurnNew1_9" (HTTP in, MQTT out) ----

    /** BoxResultModel: back_status 1 with is_cz 1 is the recharge prompt, 2/4 a message, 3 goes on. */
    static JSONObject answer(Req r, String status, String cz, String msg) {
        // send_wowoid is the request's send_wowoid or else pk_fa_wowoid; params copies every
        // request parameter so the client can repeat the call.
        JSONObject o = new JSONObject(true);
        o.put("game_type", r.param("game_type"));
        o.put("back_status", status);
        o.put("is_cz", cz);
        o.put("roomid", r.param("roomid"));
        o.put("send_wowoid", r.param("send_wowoid", r.param("pk_fa_wowoid")));
        if (msg != null) o.put("pk_invite_msg_lan", lan(msg));
        JSONObject params = new JSONObject(true);
        params.putAll(r.params);
        o.put("params", params);
        return o;
    }

    /**
     * Like pay but without the MQTT prompt, since the HTTP answer carries the recharge status.
     */
    static boolean afford(String wowoId, int coins) {
        JSONObject u = State.get().user(wowoId);
        if (u == null || u.getIntValue("coin_num") < coins) return false;
        u.put("coin_num", u.getIntValue("coin_num") - coins);
        return true;
    }

    /** yaoqing {coin_num_need, people_num, flag_num, pk_fa_wowoid, roomid}: the stake is paid, the room invited. */
    static Object httpInvite(Req r, String type, int inviteType) {
        // Missing roomid and inviter become empty strings.
        String room = r.param("roomid", "");
        String from = r.param("pk_fa_wowoid", "");
        if (GAMES.containsKey(room)) return answer(r, "2", "0", "A game is already running in this room.");
        Game g = new Game();
        g.room = room;
        g.type = type;
        g.inviter = from;
        g.need = parse(r.param("coin_num_need"), 10);
        g.people = Math.max(2, parse(r.param("people_num"), 2));
        // At least one flag; flag_num "0" or text that is not a number gives 1.
        g.flags = Math.max(1, parse(r.param("flag_num"), 1));
        // The stake is taken before the game enters GAMES, so a refusal leaves the room free.
        if (!afford(from, g.need)) return answer(r, "1", "1", "Not enough coins: this game needs " + g.need + ". Recharge?");
        g.pot = g.need;
        g.players.add(from);
        GAMES.put(room, g);
        JSONObject inv = gameResult(g, inviteType);
        inv.put("pk_invite_msg_lan", lan(player(from).getString("nickname") + " invites you to " + ("newFlag".equals(type) ? "find the flags" : "the wheel")
                + " for " + g.need + " coins"));
        toRoom(room, inv);
        // The invitation runs for waitSeconds before httpInviteOver judges it.
        TIMER.schedule(() -> httpInviteOver(g), waitSeconds(), TimeUnit.SECONDS);
        // Status 3 tells the inviter the invitation went out.
        return answer(r, "3", "0", null);
    }

    /** agree_refuse {pk_is_agree 1 | 3, linkid, send_wowoid}: a player pays the stake and joins. */
    static Object httpAgree(Req r) {
        Game g = GAMES.get(r.param("roomid", ""));
        String from = r.param("send_wowoid", "");
        // Status 4 covers a missing game, a started one and a wrong linkid alike.
        if (g == null || g.started || !g.linkid.equals(r.param("linkid"))) return answer(r, "4", "0", "This game has already started or ended.");
        // A refusal or a second agree from a player already in changes nothing and still answers
        // 3.
        if (!"1".equals(r.param("pk_is_agree")) || g.players.contains(from)) return answer(r, "3", "0", null);
        if (!afford(from, g.need)) return answer(r, "1", "1", "Not enough coins: this game needs " + g.need + ". Recharge?");
        synchronized (g) {
            g.pot += g.need;
            g.players.add(from);
        }
        // The last asked player starts the game from inside this request.
        if (g.players.size() >= g.people) httpStart(g);
        return answer(r, "3", "0", null);
    }

    /** The invitation time is over: too few players pay back (2118 / 2131); fewer than asked asks the inviter (2117 / 2133). */
    static void httpInviteOver(Game g) {
        if (g.started || GAMES.get(g.room) != g) return;
        boolean box = "newFlag".equals(g.type);
        // With fewer than two players the stakes go back and the room hears the call-off from the
        // inviter.
        if (g.players.size() < 2) {
            end(g);
            JSONObject o = gameResult(g, box ? 2118 : 2131);
            o.put("send_wowoid", g.inviter);
            toRoom(g.room, o);
            return;
        }
        // Here at least two but fewer than people joined, since a full game starts at once; the
        // inviter alone is asked. Example: people 5 and 3 joined gives "3 of 5 players joined".
        JSONObject ask = gameResult(g, box ? 2117 : 2133);
        ask.put("pk_invite_msg_lan", lan(g.players.size() + " of " + g.people + " players joined. Start now?"));
        toUser(g.inviter, ask);
        // A second wait of waitSeconds: with no start or stop from the inviter, stakes go back and
        // the room is told.
        TIMER.schedule(() -> { // no answer: called off
            if (!g.started && GAMES.get(g.room) == g) {
                end(g);
                JSONObject o = gameResult(g, box ? 2118 : 2131);
                o.put("send_wowoid", g.inviter);
                toRoom(g.room, o);
            }
        }, waitSeconds(), TimeUnit.SECONDS);
    }

    /** start/play {pk_start_again 1 | 2, linkid}: the inviter starts with the players there are, or calls it off. */
    static Object httpStartPlay(Req r) {
        Game g = GAMES.get(r.param("roomid", ""));
        if (g == null || g.started || !g.linkid.equals(r.param("linkid"))) return answer(r, "4", "0", "This game has already started or ended.");
        // pk_start_again 1 starts with whoever has joined; any other value calls the game off and
        // pays back.
        if ("1".equals(r.param("pk_start_again"))) httpStart(g);
        else end(g);
        return answer(r, "3", "0", null);
    }

    /** Ends a game that did not start: every stake goes back. */
    static void end(Game g) {
        // The two-argument remove frees the room only while it still holds this game; no message
        // is sent here.
        GAMES.remove(g.room, g);
        for (String p : g.players) credit(p, g.need);
    }

    static synchronized void httpStart(Game g) {
        if (g.started) return;
        g.started = true;
        if ("newFlag".equals(g.type)) {
            // The 25 indexes are shuffled and the first flags taken, at most 24, so at least one
            // box stays empty. Example: flags 3 hides 3 random boxes.
            List<Integer> all = new ArrayList<>();
            for (int i = 0; i < BOXES; i++) all.add(i);
            java.util.Collections.shuffle(all, RANDOM);
            g.flagBoxes.addAll(all.subList(0, Math.min(g.flags, BOXES - 1)));
            JSONObject o = boxResult(g, 2124, false);
            o.put("pk_invite_time", waitSeconds());
            o.put("flag_show_close", 3);
            toRoom(g.room, o);
            // Players open boxes for waitSeconds, then boxReveal settles.
            TIMER.schedule(() -> boxReveal(g), waitSeconds(), TimeUnit.SECONDS);
        } else {
            // the pot split over one prize a player: the first takes most, the last nothing; the ball lands once a player
            int n = g.players.size();
            int given = 0;
            for (int k = 1; k <= n; k++) {
                int v = k == 1 ? 0 : 2 * g.pot * (n - k) / (n * (n - 1));
                g.prizes.add(v);
                given += v;
            }
            g.prizes.set(0, g.pot - given);
            JSONObject o = turnResult(g, 2134);
            JSONArray data = new JSONArray();
            // One segment a prize, 1 to n, each with no player yet.
            for (int k = 0; k < n; k++) data.add(segment(g, k + 1));
            o.put("turn_data", data);
            o.put("background_img", "");
            toRoom(g.room, o);
            // The first turn starts 1 s after the wheel is shown.
            TIMER.schedule(() -> turnNext(g), 1, TimeUnit.SECONDS);
        }
    }

    /**
     * The board has 25 boxes, indexes 0 to 24.
     */
    static final int BOXES = 25;

    /** BoxUserModel of a player. */
    static JSONObject boxUser(Game g, String w) {
        JSONObject p = player(w);
        JSONObject u = State.get().user(w);
        JSONObject o = new JSONObject(true);
        o.put("wowo_id", w);
        o.put("icon_url", p.getString("icon_url"));
        o.put("coin_num_need", String.valueOf(g.need));
        o.put("coin_num", p.getIntValue("coin_num"));
        o.put("diamon_num", p.getIntValue("diamond_num"));
        // An unknown user shows an empty country image.
        o.put("country_image", u == null ? "" : u.getString("country_img"));
        return o;
    }

    /** The board (chequer of FlagGameModel): who opened which box; at the end, where the flags were and who found them. */
    static JSONObject boxResult(Game g, int type, boolean reveal) {
        JSONObject o = result(g.room, type);
        o.put("game_type", g.type);
        o.put("linkid", g.linkid);
        o.put("pk_fa_wowoid", g.inviter);
        o.put("start_num", "1");
        o.put("flag_num", String.valueOf(g.flags));
        JSONArray agree = new JSONArray();
        for (String p : g.players) agree.add(boxUser(g, p));
        o.put("flag_agree_list", agree);
        JSONArray chequer = new JSONArray();
        for (int i = 0; i < BOXES; i++) {
            JSONObject box = new JSONObject(true);
            box.put("index", i);
            box.put("linkid", g.linkid);
            // Unopened boxes show an empty list without adding an entry to opened.
            List<String> by = g.opened.getOrDefault(i, new ArrayList<>());
            box.put("choice", by);
            if (reveal && g.flagBoxes.contains(i)) {
                box.put("flag", true);
                JSONArray found = new JSONArray();
                for (String w : by) {
                    JSONObject f = new JSONObject(true);
                    f.put("send_wowoid", w);
                    f.put("country_image", boxUser(g, w).getString("country_image"));
                    found.add(f);
                }
                box.put("win_userinfo", found);
            }
            chequer.add(box);
        }
        o.put("chequer", chequer);
        return o;
    }

    /** guess/start {index, linkid, send_wowoid}: a player opens a box (as many boxes as there are flags). */
    static Object boxOpen(Req r) {
        Game g = GAMES.get(r.param("roomid", ""));
        String from = r.param("send_wowoid", "");
        int index = parse(r.param("index"), -1);
        // Status 4 for a missing or unstarted game, a wrong linkid, a stranger or an index outside
        // 0 to 24.
        if (g == null || !g.started || !g.linkid.equals(r.param("linkid")) || !g.players.contains(from) || index < 0 || index >= BOXES) {
            return answer(r, "4", "0", "This game has already ended.");
        }
        // Counting and opening happen under the game's lock, so quick repeated requests cannot
        // exceed the limit.
        synchronized (g) {
            int mine = 0;
            for (List<String> by : g.opened.values()) mine += by.contains(from) ? 1 : 0;
            List<String> by = g.opened.computeIfAbsent(index, k -> new ArrayList<>());
            // A player may open as many distinct boxes as there are flags, and never the same box
            // twice. Example: flags 2 after boxes 3 and 7 refuses a third.
            if (mine >= g.flags || by.contains(from)) return answer(r, "4", "0", "You have opened all your boxes.");
            by.add(from);
        }
        // Every accepted opening sends the board to the room without showing the flags.
        toRoom(g.room, boxResult(g, 2125, false));
        return answer(r, "3", "0", null);
    }

    /** Time is over: the flags show; the finders share the pot a flag found; no finder, and every stake goes back ("kui"). */
    static void boxReveal(Game g) {
        // A game already removed is not settled again.
        if (GAMES.get(g.room) != g) return;
        GAMES.remove(g.room);
        Map<String, Integer> found = new java.util.LinkedHashMap<>();
        int finds = 0;
        // A player who found two flags counts twice, and finds counts every find.
        for (int i : g.flagBoxes) {
            for (String w : g.opened.getOrDefault(i, new ArrayList<>())) {
                found.merge(w, 1, Integer::sum);
                finds++;
            }
        }
        Map<String, Integer> won = new java.util.LinkedHashMap<>();
        if (finds == 0) {
            // No find at all pays every stake back, the inviter's included.
            for (String p : g.players) won.put(p, g.need);
        } else {
            int given = 0;
            for (Map.Entry<String, Integer> e : found.entrySet()) {
                // The pot is shared by finds, rounded down, and the remainder goes to the first
                // finder. Example: pot 20, A two finds, B one: A gets 13 and B 6, so A ends with
                // 14.
                int v = g.pot * e.getValue() / finds;
                won.put(e.getKey(), v);
                given += v;
            }
            // First means the first found walking flagBoxes in shuffled order, then that box's
            // openers in opening order.
            String first = found.keySet().iterator().next();
            won.put(first, won.get(first) + g.pot - given);
        }
        for (Map.Entry<String, Integer> e : won.entrySet()) credit(e.getKey(), e.getValue());
        JSONObject o = boxResult(g, 2121, true);
        // type is "kui" when nobody found a flag, otherwise "win".
        o.put("type", finds == 0 ? "kui" : "win");
        JSONArray rank = new JSONArray();
        JSONArray lost = new JSONArray();
        for (String p : g.players) {
            JSONObject u = player(p);
            // Finders go to rank_user with their winnings; the rest go to lost_user with what they
            // got back, the stake on "kui" and 0 otherwise.
            u.put("coin_num_need", String.valueOf(won.getOrDefault(p, 0)));
            (found.containsKey(p) ? rank : lost).add(u);
        }
        o.put("rank_user", rank);
        o.put("lost_user", lost);
        toRoom(g.room, o);
    }

    /** TurnInfoModel of prize k (1-based): its coins and the player the ball landed on there. */
    static JSONObject segment(Game g, int k) {
        JSONObject s = new JSONObject(true);
        s.put("index_num", k);
        s.put("turn_bv", String.valueOf(g.prizes.get(k - 1)));
        s.put("turn_bv_show", g.prizes.get(k - 1) + "");
        JSONArray choice = new JSONArray();
        for (Map.Entry<String, Integer> e : g.landed.entrySet()) {
            // choice holds the players whose landed prize is k; at most one, since each draw takes
            // a free prize.
            if (e.getValue() == k) choice.add(turnUser(g, e.getKey()));
        }
        s.put("choice", choice);
        return s;
    }

    /** DiceUserModel of a wheel player: coin_num_need is the stake, then what the player won. */
    static JSONObject turnUser(Game g, String w) {
        JSONObject u = player(w);
        Integer k = g.landed.get(w);
        // Before landing it shows the stake, after landing the coins of the prize.
        u.put("coin_num_need", String.valueOf(k == null ? g.need : g.prizes.get(k - 1)));
        return u;
    }

    static JSONObject turnResult(Game g, int type) {
        JSONObject o = result(g.room, type);
        o.put("game_type", g.type);
        o.put("linkid", g.linkid);
        o.put("pk_fa_wowoid", g.inviter);
        JSONArray users = new JSONArray();
        for (String p : g.players) users.add(turnUser(g, p));
        o.put("agree_list_info", users);
        return o;
    }

    /** The next player's turn (2136): the ball turns until the player stops it (2137) or the time is over. */
    static synchronized void turnNext(Game g) {
        if (GAMES.get(g.room) != g) return;
        // Takes the first player, in join order, who has not landed, and returns after starting
        // one turn; with everyone landed it does nothing.
        for (String p : g.players) {
            if (g.landed.containsKey(p)) continue;
            List<Integer> free = new ArrayList<>();
            for (int k = 1; k <= g.prizes.size(); k++) {
                if (!g.landed.containsValue(k)) free.add(k);
            }
            g.turnOf = p;
            // The draw comes only from prizes nobody holds, so each prize goes to one player.
            // Example: A on 2 leaves B a draw from 1 and 3.
            g.draw = free.get(RANDOM.nextInt(free.size()));
            JSONObject o = turnResult(g, 2136);
            o.put("send_wowoid", p);
            o.put("win_index_num", g.draw);
            toRoom(g.room, o);
            // The ball stops itself after waitSeconds if the turn is still this player's; a stop
            // already made clears turnOf and makes this a no-op.
            TIMER.schedule(() -> {
                if (p.equals(g.turnOf)) turnStop(g);
            }, waitSeconds(), TimeUnit.SECONDS);
            return;
        }
    }

    /** The ball stops (2138): the player gets the prize it landed on; after the last player the prizes are paid. */
    static synchronized void turnStop(Game g) {
        // A stop with no turn running, from the timer after a player's stop or a repeated 2137, is
        // ignored.
        if (g.turnOf == null) return;
        g.landed.put(g.turnOf, g.draw);
        g.turnOf = null;
        // The last landing removes the game and pays each player's prize; prizes add up to the
        // pot, so the whole pot is paid.
        boolean over = g.landed.size() == g.players.size();
        if (over) {
            GAMES.remove(g.room, g);
            for (String p : g.players) credit(p, g.prizes.get(g.landed.get(p) - 1));
        }
        JSONObject o = turnResult(g, 2138);
        JSONArray list = new JSONArray();
        // The TreeSet lists the landed prizes in prize order.
        for (int k : new java.util.TreeSet<>(g.landed.values())) list.add(segment(g, k));
        o.put("msg_list", list);
        o.put("game_over", String.valueOf(over));
        toRoom(g.room, o);
        // The next turn begins after 3 s, or sooner when waitSeconds is smaller.
        if (!over) TIMER.schedule(() -> turnNext(g), Math.min(3, waitSeconds()), TimeUnit.SECONDS);
    }

    static void registerBox() {
        // Box and wheel share the agree and start handlers and differ in game type and invitation
        // message (2123 or 2129).
        Server.on("wa/api/game/insert_flag_new/yaoqing/yaoqing", r -> httpInvite(r, "newFlag", 2123));
        Server.on("wa/api/game/insert_flag_new/agree/agree_refuse", Games::httpAgree);
        Server.on("wa/api/game/insert_flag_new/start/play", Games::httpStartPlay);
        Server.on("wa/api/game/insert_flag_new/guess/start", Games::boxOpen);
    }

    static void registerTurn() {
        Server.on("wa/api/game/turn_new/yaoqing/yaoqing", r -> httpInvite(r, "TurnNew1_9", 2129));
        Server.on("wa/api/game/turn_new/agree/agree_refuse", Games::httpAgree);
        Server.on("wa/api/game/turn_new/start/play", Games::httpStartPlay);
    }

    // ---- poker "card" (MQTT) ----

    /**
     * The inviter picks players (and maybe a dealer); each agrees (2001 -> 2003, seat marks 2002). The dealer
     * picks how many table cards (2005 -> 2007); a shuffled deck deals the hands (2010). Each player shows
     * cards (2011, 2012); when all have, the best shown hand wins (most cards of one number, then the sum): 2026, 2015, 2021.
     */
    static void poker(JSONObject m, String room, String from) {
        int type = m.getIntValue("msg_type");
        Game g = GAMES.get(room);
        if (type == 2000) {
            // A room with any running game ignores a new invitation without an answer.
            if (g != null) return;
            g = new Game();
            g.room = room;
            g.type = "card";
            g.inviter = from;
            // Cards a hand are kept in need, held to 2 to 4: "7" gives 4, text that is not a
            // number gives 2.
            g.need = Math.max(2, Math.min(4, parse(m.getString("poker_card_Num"), 2)));
            g.dealer = m.getString("dealer_wowoid") == null ? "" : m.getString("dealer_wowoid");
            // Empty parts of the ### list are skipped; the inviter plays only when listed.
            for (String w : m.getString("pk_invitation_wowoid").split("###")) {
                if (!w.isEmpty()) g.players.add(w);
            }
            GAMES.put(room, g);
            for (String w : g.players) {
                JSONObject inv = pokerResult(g, 2001);
                inv.put("pk_is_dealer", w.equals(g.dealer) ? 1 : 0);
                inv.put("pk_invite_msg_lan", lan(player(from).getString("nickname") + " invites you to cards" + (w.equals(g.dealer) ? " as the dealer" : "")));
                toUser(w, inv);
                pokerMark(g, w, "1");
            }
            Game started = g;
            // If nothing has been dealt after twice waitSeconds, the game ends with no winner.
            TIMER.schedule(() -> {
                if (GAMES.get(room) == started && started.hands.isEmpty()) pokerEnd(started, null);
            }, 2L * waitSeconds(), TimeUnit.SECONDS);
            return;
        }
        // Later poker messages count only from invited players of a card game in this room.
        if (g == null || !"card".equals(g.type) || !g.players.contains(from)) return;
        if (type == 2003) {
            // A refusal (3) from any invited player cancels the game for all with 2025.
            if ("3".equals(m.getString("pk_is_agree"))) {
                JSONObject no = pokerResult(g, 2025);
                no.put("send_wowoid", g.inviter);
                toRoom(room, no);
                GAMES.remove(room, g);
                return;
            }
            if (g.agreed.contains(from)) return;
            g.agreed.add(from);
            // Seat marks: 1 when invited, 2 for the dealer's agreement, 3 for another player's.
            pokerMark(g, from, from.equals(g.dealer) ? "2" : "3");
            if (g.agreed.size() < g.players.size()) return;
            // When the last player agrees, a game without a dealer deals at once with no table
            // cards; otherwise the dealer alone is asked for the table count.
            if (g.dealer.isEmpty()) {
                deal(g, 0);
            } else {
                JSONObject ask = pokerResult(g, 2005);
                JSONArray agree = new JSONArray();
                for (String w : g.agreed) {
                    JSONObject a = new JSONObject(true);
                    a.put("send_wowoid", w);
                    a.put("status", 1);
                    agree.add(a);
                }
                ask.put("agree_list", agree);
                ask.put("start_status", 1);
                toUser(g.dealer, ask);
            }
        } else if (type == 2007 && from.equals(g.dealer) && g.hands.isEmpty()) {
            // Only the dealer, before the deal: table cards held to 0 to 5, and any other
            // pk_start_again ends the game without a winner.
            if ("1".equals(m.getString("pk_start_again"))) deal(g, Math.max(0, Math.min(5, parse(m.getString("public_poker_card_num"), 0))));
            else pokerEnd(g, null);
        } else if ((type == 2011 || type == 2017 || type == 2019) && g.hands.containsKey(from) && !g.shown.containsKey(from)) {
            JSONArray show = new JSONArray();
            // 2017 and 2019 record an empty show, so an out-of-time or silent player still counts
            // as played.
            if (type == 2011) {
                for (Object o : g.hands.get(from)) {
                    JSONObject c = (JSONObject) o;
                    // Hand cards match by colour and number, and shown ones are marked face up
                    // (show 2) in the hand itself.
                    if (has(m.getJSONArray("send_cards"), c)) {
                        c.put("show", 2);
                        show.add(c);
                    }
                }
                // Table cards the player names count in that player's shown set and score.
                for (Object o : g.table) {
                    if (has(m.getJSONArray("dealer_card"), (JSONObject) o)) show.add(o);
                }
            }
            g.shown.put(from, show);
            JSONObject o = pokerResult(g, 2012);
            o.put("user_card_info", JSONArray.parseArray("[" + hand(g, from, show).toJSONString() + "]"));
            o.put("dealer_card", g.table);
            o.put("pk_is_dealer", g.dealer.isEmpty() ? 0 : 1);
            toRoom(room, o);
            // Once every dealt player has shown, the highest score wins; a tie goes to whoever
            // comes first in the map's order, which need not be join order.
            if (g.shown.size() == g.hands.size()) {
                String best = null;
                for (String w : g.hands.keySet()) {
                    if (best == null || score(g.shown.get(w)) > score(g.shown.get(best))) best = w;
                }
                pokerEnd(g, best);
            }
        }
    }

    static boolean has(JSONArray cards, JSONObject c) {
        // A missing card list matches nothing.
        if (cards == null) return false;
        for (int i = 0; i < cards.size(); i++) {
            JSONObject x = cards.getJSONObject(i);
            if (x.getIntValue("color") == c.getIntValue("color") && x.getIntValue("num") == c.getIntValue("num")) return true;
        }
        return false;
    }

    /** Most cards of one number first, then the sum of the numbers. */
    static int score(JSONArray cards) {
        // Example: 7, 7, 3 scores 2017 and 13, 12, 11 scores 1036, so a pair beats any sum; at
        // most 9 cards of 13 add up to 117, below 1000. An empty show scores 0.
        int[] count = new int[14];
        int sum = 0;
        int most = 0;
        for (int i = 0; i < cards.size(); i++) {
            int n = cards.getJSONObject(i).getIntValue("num");
            most = Math.max(most, ++count[n]);
            sum += n;
        }
        return most * 1000 + sum;
    }

    static JSONObject pokerResult(Game g, int type) {
        JSONObject o = result(g.room, type);
        o.put("game_type", "card");
        o.put("linkid", g.linkid);
        o.put("pk_fa_wowoid", g.inviter);
        // Every poker message carries the wait time and the game's linkid and inviter.
        o.put("pk_invite_time", waitSeconds());
        return o;
    }

    static void pokerMark(Game g, String w, String mark) {
        JSONObject o = pokerResult(g, 2002);
        o.put("send_wowoid", w);
        o.put("type", mark);
        o.put("sync", 1);
        toRoom(g.room, o);
    }

    /** PokerListModel of a player: type 1, the hand (face-up cards show 2), the table cards the player used. */
    static JSONObject hand(Game g, String w, JSONArray fromTable) {
        JSONObject h = new JSONObject(true);
        h.put("type", 1);
        h.put("send_wowoid", w);
        h.put("user_cards", g.hands.get(w));
        JSONArray used = new JSONArray();
        // Only named cards that really lie on the table are listed as used; null gives an empty
        // list.
        for (Object o : fromTable == null ? new JSONArray() : fromTable) {
            if (has(g.table, (JSONObject) o)) used.add(o);
        }
        h.put("send_dealer_card", used);
        return h;
    }

    /** A shuffled deck (colour 1-4, number 1-13): each player gets the hand size, the table the dealer's count. */
    static void deal(Game g, int onTable) {
        // 52 cards, each colour 1-4 with numbers 1-13, first face down.
        List<JSONObject> deck = new ArrayList<>();
        for (int c = 1; c <= 4; c++) {
            for (int n = 1; n <= 13; n++) {
                JSONObject card = new JSONObject(true);
                card.put("color", c);
                card.put("num", n);
                card.put("show", 1);
                card.put("open", 1);
                deck.add(card);
            }
        }
        java.util.Collections.shuffle(deck, RANDOM);
        JSONArray info = new JSONArray();
        // Each player except the dealer takes need cards from the top of the shuffled deck; the
        // table cards come after.
        for (String w : g.players) {
            if (w.equals(g.dealer)) continue;
            JSONArray h = new JSONArray();
            for (int i = 0; i < g.need; i++) h.add(deck.remove(0));
            g.hands.put(w, h);
            info.add(hand(g, w, null));
        }
        for (int i = 0; i < onTable; i++) g.table.add(deck.remove(0));
        JSONObject o = pokerResult(g, 2010);
        o.put("user_card_info", info);
        o.put("dealer_card", g.table);
        o.put("sync", 0);
        o.put("pk_is_dealer", g.dealer.isEmpty() ? 0 : 1);
        // All hands go to the room topic in one 2010 message.
        toRoom(g.room, o);
        // A backstop ends the game with no winner if it is still running after four times
        // waitSeconds.
        TIMER.schedule(() -> {
            if (GAMES.get(g.room) == g) pokerEnd(g, null);
        }, 4L * waitSeconds(), TimeUnit.SECONDS);
    }

    /** The round is over: the winner is told to the room (2026); a while later the game ends (2015) and the seats clear (2021). */
    static synchronized void pokerEnd(Game g, String winner) {
        // The two-argument remove succeeds only once, so a game is never ended twice.
        if (!GAMES.remove(g.room, g)) return;
        JSONObject o = pokerResult(g, 2026);
        o.put("start_status", 2);
        o.put("pk_invite_msg_lan", lan(winner == null ? "The card game is over." : player(winner).getString("nickname") + " wins the cards!"));
        o.put("send_wowoid", winner);
        toRoom(g.room, o);
        // The closing messages follow waitSeconds later whether or not a new game has begun in the
        // room.
        TIMER.schedule(() -> { // the winner and the hands stay shown a while, then the game ends (2015 closes the card dialogs)
            toRoom(g.room, pokerResult(g, 2015));
            toRoom(g.room, pokerResult(g, 2021));
        }, waitSeconds(), TimeUnit.SECONDS);
    }

    // ---- ten-second game (HTTP) ----

    /** The stakes and the prize bands: the nearer the stop is to 10.00 s, the bigger the prize. */
    static final int[] TEN_STAKES = {10, 50, 100};
    /**
     * Each band is min, max and multiplier, checked narrowest first so a stop gets the best band
     * it falls in. Example: stake 50 at 9.97 s wins 250, at 10.3 s wins 50, at 9.4 s wins 0.
     */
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
                    // win_coin is the stake times the multiplier, as a whole number.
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
            // A missing need_coid is a stake of 0.
            int need = r.intParam("need_coid", 0);
            if (u == null) return Server.fail("user not found");
            if (u.getIntValue("coin_num") < need) return Server.fail("Not enough coins. Please recharge.");
            // The stake is taken when the round starts, and the round is kept in ten_rounds until
            // endGame.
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
                // The round must carry both the linkid and the caller's user_id.
                if (t.getString("linkid").equals(r.param("linkid")) && u != null && u.getString("user_id").equals(t.getString("user_id"))) round = t;
            }
            if (round == null) return Server.fail("no such game");
            // Removing the round means a second endGame for it answers "no such game".
            State.get().table("ten_rounds").remove(round);
            int need = round.getIntValue("need_coid");
            double second;
            try {
                second = Double.parseDouble(r.param("now_second", "0"));
            } catch (NumberFormatException e) {
                // An unreadable stop time counts as 0, which no band holds, so it wins nothing.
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
            // show_msg is 1 only when the prize beats the stake, which the 2 and 5 bands do.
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
    /**
     * A match is stored under both users' ids as the same answer object.
     */
    static final Map<String, JSONObject> MATCHED = new ConcurrentHashMap<>();
    /**
     * Cost of a match after the day's free one.
     */
    static final int SINGLE_PRICE = 10;

    static JSONObject singleUser(JSONObject u) {
        JSONObject o = new JSONObject(true);
        // user_id is filled from wowo_id, and the icon goes under two keys.
        o.put("user_id", u.getString("wowo_id"));
        o.put("nickname", u.getString("nickname"));
        o.put("icon_url", u.getString("icon_url"));
        o.put("head_img", u.getString("icon_url"));
        return o;
    }

    /** The user's labels (SingleEvaluationModel: id, label, label_id, count, is_show), made on first use. */
    static List<JSONObject> labelsOf(String wowoId) {
        // Filters the single_labels table by owner; nothing is created here.
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject l : State.get().table("single_labels")) {
            if (wowoId.equals(l.getString("wowo_id"))) mine.add(l);
        }
        return mine;
    }

    static JSONObject label(String wowoId, String labelId, String text) {
        // Returns the user's label with this label_id, or adds one with count 0 that is shown.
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
            // Catalogue labels take ids 1 to 6, from their place in LABELS.
            l.put("id", String.valueOf(i + 1));
            l.put("label_id", String.valueOf(i + 1));
            l.put("label", LABELS[i]);
            a.add(l);
        }
        return a;
    }

    static void registerSingle() {
        // matching/getRandomHead: ten faces drawn from the users, shown while matching (the screen needs ten) -> [SingleUserModel]
        Server.on("api/matching/getRandomHead", r -> {
            JSONArray a = new JSONArray();
            List<JSONObject> users = State.get().usersList();
            // Faces are drawn with replacement, so the same user can appear more than once.
            for (int i = 0; i < 10; i++) a.add(singleUser(users.get(RANDOM.nextInt(users.size()))));
            return a;
        });
        // matching/speechMatching {user_id, is_money}: polled every 3 s until two waiting users are paired.
        // The first match of a day is free; later ones cost SINGLE_PRICE coins, asked first (is_free 2),
        // and a short balance answers no_money 1 (the screen routes to recharge).
        Server.on("api/matching/speechMatching", r -> {
            JSONObject u = r.user();
            if (u == null) return Server.fail("user not found");
            String me = u.getString("wowo_id");
            JSONObject done = MATCHED.get(me); // a matched user's later polls get the match, until the user leaves the page
            // A paired user's polls keep returning the same match until leavePage.
            if (done != null) return done;
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            // Free when the last free day is not today, including a user who never had one.
            boolean free = !today.equals(u.getString("single_free_day"));
            JSONObject o = new JSONObject(true);
            o.put("money", String.valueOf(SINGLE_PRICE));
            o.put("is_free", free ? "1" : "2");
            // A paid match needs is_money 2 as consent; without it the answer only offers the
            // price (is_free 2).
            if (!free && !"2".equals(r.param("is_money"))) return o;
            if (!free && u.getIntValue("coin_num") < SINGLE_PRICE) {
                o.put("no_money", "1");
                return o;
            }
            // From here the answer says 1, whether the match is free or paid.
            o.put("is_free", "1");
            for (String other : WAITING.keySet()) {
                // Partners who last polled more than 10 s ago are skipped, and a partner another
                // request already removed is passed over.
                if (other.equals(me) || System.currentTimeMillis() - WAITING.get(other) > 10_000) continue;
                if (WAITING.remove(other) == null) continue;
                WAITING.remove(me);
                // The caller pays, or spends the free day, only when a pair forms.
                if (free) u.put("single_free_day", today);
                else u.put("coin_num", u.getIntValue("coin_num") - SINGLE_PRICE);
                JSONObject them = State.get().user(other);
                // The room id joins the partner's id and the caller's id with "_"; both users
                // store it for later room messages.
                String room = other + "_" + me;
                u.put("single_room", room);
                them.put("single_room", room);
                o.put("room_id", room);
                o.put("call_time", 300);
                o.put("user", singleUser(them));
                o.put("to_user", singleUser(u));
                MATCHED.put(other, o);
                MATCHED.put(me, o);
                return o;
            }
            // With no partner found, the caller waits from now, and the timestamp is renewed on
            // each poll.
            WAITING.put(me, System.currentTimeMillis());
            return o;
        });
        // matching/userAnswer: the answer to an invitation; nothing more to keep
        Server.on("api/matching/userAnswer", r -> "");
        // matching/leavePage {wowo_id}: stops waiting, and ends the user's match
        Server.on("api/matching/leavePage", r -> {
            // Clears both the waiting entry and the match, so the next poll starts over.
            WAITING.remove(r.param("wowo_id", ""));
            MATCHED.remove(r.param("wowo_id", ""));
            return "";
        });
        // matching/setIsLabel {wowo_id, is_label}: shows or hides the user's labels to the other side (2128)
        Server.on("wa/api/matching/setIsLabel", r -> {
            JSONObject u = r.user();
            if (u == null) return Server.fail("user not found");
            u.put("is_label", r.param("is_label", "1"));
            JSONObject o = new JSONObject(true);
            o.put("is_label", u.getString("is_label"));
            // Users in a 1v1 room also tell the room with 2128.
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
                // is_me 1 sees hidden labels too; others see only labels that are shown.
                if ("1".equals(r.param("is_me")) || "1".equals(l.getString("is_show"))) mine.add(l);
            }
            JSONObject o = new JSONObject(true);
            o.put("label_list", catalogue());
            o.put("user_label", mine);
            // A user who never set is_label reads as 1.
            o.put("is_label", u.getString("is_label") == null ? "1" : u.getString("is_label"));
            return o;
        });
        // label/addUserLabel {user_id, label}: a label of the user's own
        Server.on("api/label/addUserLabel", r -> {
            JSONObject u = r.user();
            if (u == null || r.param("label", "").trim().isEmpty()) return Server.fail("no label");
            // Own labels take ids starting with u, so they never equal the catalogue's ids 1 to 6.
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
            // label_ids and label_names are comma lists paired by place; a missing name falls back
            // to the id, and empty ids are skipped.
            String[] ids = r.param("label_ids", "").split(",");
            String[] names = r.param("label_names", "").split(",");
            for (int i = 0; i < ids.length; i++) {
                if (ids[i].isEmpty()) continue;
                JSONObject l = label(to, ids[i], i < names.length ? names[i] : ids[i]);
                // Each gift adds one to the count, kept as text, and logs the giver.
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
                // Givers unknown to State are skipped; a giver who gave the label twice appears
                // twice.
                if (u.getString("wowo_id").equals(log.getString("wowo_id")) && log.getString("label_id").equals(r.param("label_id")) && from != null) {
                    a.add(singleUser(from));
                }
            }
            return a;
        });
    }
}
