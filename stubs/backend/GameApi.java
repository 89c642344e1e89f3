/*
 * Backend stand-in (see BackendServer): the endpoints of one area of the app's HTTP backend.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.netease.nimlib.LocalIM;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;

/**
 * Backend stand-in: the room's plays and extras: KTV song lists, PK, the lucky wheel, treasure
 * boxes (keys bought with gold, prizes drawn from the set-up pool), the energy egg, the number and
 * guess games, monsters, the dragon bar, mini games, mic locks, CP invitations, recommend cards,
 * radish gifts, sign-in draws, sharing and the public chat hall's history.
 */
final class GameApi {

    private GameApi() {
    }

    /** Gold a treasure-box key costs. */
    static final int KEY_PRICE = 20;
    /** Energy (gold of the gifts sent in a room) each level of its egg needs. */
    private static final long[] EGG_LEVELS = {1000, 5000, 20000};
    /** Gold one send of a gift needs for each level of the whole-server banner, and how long it stays. */
    private static final long[] BANNER_LEVELS = {1000, 5000, 10000};
    private static final int BANNER_SECONDS = 5;
    /** How long a game match request waits for another player before the robot plays. */
    private static final long ROBOT_WAIT_MS = 5000;
    /** How long after the request answered the IM server pushes its result (a match, a hunt's end). */
    private static final long MATCH_PUSH_MS = 500;
    /** Gold a box prize is worth at least for every open room to be told of it. */
    private static final int BOX_NOTICE_GOLD = 1000;

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendServer s) {
        Store st = s.store;

        // KTV: the room's chosen songs in order; the first is being sung.
        s.on("GET", "ktv/listHotMusic", r -> Store.array(r.pageOf(st.list("music"))));
        s.on("GET", "ktv/searchMusic", r -> {
            List<JsonObject> found = new ArrayList<>();
            String key = r.str("searchKey", "");
            for (JsonObject m : st.list("music")) {
                if (m.get("musicName").getAsString().contains(key) || m.has("singer") && m.get("singer").getAsString().contains(key)) {
                    found.add(m);
                }
            }
            return Store.array(r.pageOf(found));
        });
        s.on("POST", "ktv/chooseMusic", r -> {
            long me = r.me();
            JsonObject m = WalletApi.gift(st, "music", "musicId", r.integer("musicId", 0)).deepCopy();
            m.addProperty("uid", me);
            m.add("userNick", st.user(me).get("nick"));
            m.addProperty("roomUid", r.lng("roomUid"));
            st.put("ktvqueue", m);
            return "";
        });
        s.on("GET", "ktv/getRoomChooseMusics", r -> {
            List<JsonObject> q = ktvQueue(st, r.lng("roomUid"));
            JsonObject o = new JsonObject();
            if (!q.isEmpty()) {
                o.add("singingMusicVo", q.get(0));
            }
            o.add("userChooseMusicVos", Store.array(q));
            return o;
        });
        s.on("POST", "ktv/switchMusic", r -> {
            List<JsonObject> q = ktvQueue(st, r.lng("roomUid"));
            if (!q.isEmpty()) {
                st.list("ktvqueue").remove(q.get(0));
            }
            return "";
        });
        s.on("POST", "ktv/popMusic", r -> {
            // moves the song to the top, after the one being sung
            JsonObject m = ktvSong(st, r);
            List<JsonObject> q = ktvQueue(st, r.lng("roomUid"));
            st.list("ktvqueue").remove(m);
            int at = q.isEmpty() ? 0 : st.list("ktvqueue").indexOf(q.get(0)) + 1;
            st.list("ktvqueue").add(Math.min(at, st.list("ktvqueue").size()), m);
            return "";
        });
        s.on("POST", "ktv/deleteUserChooseMusic", r -> {
            // a song is taken off by its chooser or a manager of the room
            if (r.lng("targetUid") != r.me()) {
                RoomApi.requireManager(st, r.lng("roomUid"), r.me());
            }
            st.list("ktvqueue").remove(ktvSong(st, r));
            return "";
        });
        s.on("POST", "ktv/deleteUserAllChooseMusic", r -> {
            st.list("ktvqueue").removeIf(m -> m.get("roomUid").getAsLong() == r.lng("roomUid")
                    && m.get("uid").getAsLong() == r.lng("targetUid"));
            return "";
        });
        s.on("POST", "ktv/deleteRoomAllChooseMusic", r -> {
            st.list("ktvqueue").removeIf(m -> m.get("roomUid").getAsLong() == r.lng("roomUid"));
            return "";
        });
        s.on("POST", "ktv/musicError", r -> {
            JsonObject e = st.put("musicerror", new JsonObject());
            e.addProperty("musicId", r.integer("musicId", 0));
            e.addProperty("errorUid", r.lng("errorUid", 0));
            e.addProperty("errorMsg", r.str("errorMsg"));
            return "";
        });

        // PK: a room's PK mode, its queue of those who joined, and PK rounds.
        s.on("POST", "room/pk/enable", r -> pkMode(st, r, true));
        s.on("DELETE", "room/pk/enable", r -> pkMode(st, r, false));
        s.on("POST", "room/pk/join", r -> {
            JsonObject room = st.room(r.lng("roomUid"));
            if (!room.has("pkMode") || !room.get("pkMode").getAsBoolean()) {
                throw new ApiError(1600, "PK mode is off");
            }
            JsonObject q = pkQueue(st, r.lng("roomUid"));
            q.addProperty(String.valueOf(r.lng("operUid")), r.integer("groupType", 1));
            return pkQueueView(st, r, r.lng("roomUid"));
        });
        s.on("DELETE", "room/pk/join", r -> {
            pkQueue(st, r.lng("roomUid")).remove(String.valueOf(r.lng("operUid")));
            return pkQueueView(st, r, r.lng("roomUid"));
        });
        s.on("GET", "room/pk/queue/list", r -> pkQueueView(st, r, r.lng("roomUid")));
        s.on("POST", "room/pk/queue/size", r -> String.valueOf(pkQueue(st, r.lng("roomUid")).size()));
        s.on("POST", "room/pk/create", r -> {
            RoomApi.requireManager(st, r.lng("roomUid"), r.me());
            JsonObject pk = st.put("pk", new JsonObject());
            pk.addProperty("pkId", String.valueOf(st.newId()));
            pk.addProperty("roomUid", r.lng("roomUid"));
            pk.addProperty("operUid", r.lng("operUid"));
            pk.addProperty("pkMode", r.integer("pkMode", 0));
            pk.addProperty("voteMode", r.integer("voteMode", 0));
            pk.addProperty("duration", r.lng("duration", 0));
            // 1 created, 2 running, 3 finished
            pk.addProperty("pkStatus", 1);
            pk.add("teams", new JsonArray());
            // the room learns of the new PK (31/313)
            ImRoom.notice(st.room(r.lng("roomUid")), 31, 313, pkView(st, pk));
            return pkView(st, pk);
        });
        // Begun, the PK is told to the room through its IM room (31/315), and its result (31/316)
        // once its time is up.
        s.on("POST", "room/pk/begin", r -> {
            RoomApi.requireManager(st, r.lng("roomUid"), r.me());
            JsonObject pk = pk(st, r.str("pkId"));
            if (pk.get("pkStatus").getAsInt() != 1) {
                throw new ApiError(2207, "this PK has started already");
            }
            JsonArray teams = new JsonArray();
            for (int team = 1; team <= 2; team++) {
                JsonObject t = new JsonObject();
                t.addProperty("team", team);
                t.add("teamMembers", new JsonArray());
                teams.add(t);
            }
            // joinUsers: the app's JSON array of {uid, type}, type being the member's team
            for (JsonElement je : new com.google.gson.JsonParser().parse(r.str("joinUsers")).getAsJsonArray()) {
                long u = je.getAsJsonObject().get("uid").getAsLong();
                int team = je.getAsJsonObject().get("type").getAsInt() != 2 ? 1 : 2;
                JsonObject m = st.brief(u);
                m.addProperty("uid", String.valueOf(u));
                teams.get(team - 1).getAsJsonObject().getAsJsonArray("teamMembers").add(m);
            }
            long now = System.currentTimeMillis();
            pk.add("teams", teams);
            pk.addProperty("pkStatus", 2);
            pk.addProperty("beginTime", now);
            pk.addProperty("endTime", now + pk.get("duration").getAsLong() * 1000);
            ImRoom.notice(st.room(r.lng("roomUid")), 31, 315, pkView(st, pk));
            s.later(pk.get("duration").getAsLong() * 1000 + 100, () -> {
                JsonObject room = st.rooms.get(pk.get("roomUid").getAsLong());
                if (room != null && room.get("valid").getAsBoolean() && room.has("pkMode")
                        && room.get("pkMode").getAsBoolean()) {
                    ImRoom.notice(room, 31, 316, pkView(st, pk));
                }
            });
            return pkView(st, pk);
        });
        s.on("GET", "room/pk/query", r -> pkView(st, pk(st, r.str("pkId"))));
        s.on("GET", "room/pk/get", r -> {
            st.room(r.lng("roomUid"));
            JsonObject o = new JsonObject();
            JsonObject last = null;
            for (JsonObject pk : st.list("pk")) {
                if (pk.get("roomUid").getAsLong() == r.lng("roomUid")) {
                    last = pk;
                }
            }
            if (last != null) {
                o.add("roomPK", pkView(st, last));
            }
            o.addProperty("now", System.currentTimeMillis());
            return o;
        });
        s.on("GET", "room/pk/recored", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject pk : st.list("pk")) {
                if (pk.get("roomUid").getAsLong() == r.lng("roomUid") && pkView(st, pk).get("pkStatus").getAsInt() == 3) {
                    list.add(0, pkView(st, pk));
                }
            }
            JsonObject o = new JsonObject();
            o.add("records", Store.array(r.pageOf(list)));
            return o;
        });

        // The lucky wheel: players stake the same gold; a random one wins the pot. The room is told
        // of each change through its IM room (53: 531 members, 532 result, 533 closed).
        s.on("POST", "room/lucky/wheel/open", r -> {
            long me = r.me();
            JsonObject room = st.roomByRoomId(r.lng("roomId"));
            if (wheel(st, r.lng("roomId")) != null) {
                throw new ApiError(2201, "a lucky wheel is on already");
            }
            JsonObject w = st.put("wheel", new JsonObject());
            w.addProperty("roomId", r.lng("roomId"));
            w.add("roomUid", room.get("uid"));
            w.addProperty("originatorUid", me);
            w.addProperty("gameStatus", 0);
            w.addProperty("openTime", String.valueOf(System.currentTimeMillis()));
            w.addProperty("unitGoldNum", r.lng("betAmount"));
            w.addProperty("totalGoldNum", 0);
            w.addProperty("wheelVersion", String.valueOf(st.newId()));
            w.add("members", new JsonArray());
            if (r.bool("joinSelf")) {
                joinWheel(st, w, me);
            }
            ImRoom.notice(room, 53, 531, w);
            return w;
        });
        s.on("POST", "room/lucky/wheel/join", r -> {
            JsonObject w = joinWheel(st, openWheel(st, r), r.me());
            ImRoom.notice(st.roomByRoomId(r.lng("roomId")), 53, 531, w);
            return w;
        });
        s.on("POST", "room/lucky/wheel/members", r -> {
            JsonObject w = wheel(st, r.lng("roomId"));
            if (w == null) {
                // the server's answer when no wheel is on: the app opens the wheel only on 200
                throw new ApiError(32000, "no lucky wheel is on");
            }
            JsonObject o = new JsonObject();
            if (w != null) {
                o.add("luckyWheelSummary", w);
                o.addProperty("haveJoined", inWheel(w, r.lng("uid")));
            }
            return o;
        });
        s.on("POST", "room/lucky/wheel/start", r -> {
            JsonObject w = openWheel(st, r);
            JsonArray members = w.getAsJsonArray("members");
            if (w.get("originatorUid").getAsLong() != r.me() || members.size() < 2) {
                throw new ApiError(2202, "the wheel needs its starter and two players");
            }
            JsonObject winner = members.get(RANDOM.nextInt(members.size())).getAsJsonObject();
            long pot = w.get("totalGoldNum").getAsLong();
            st.add(winner.get("uid").getAsLong(), "goldNum", pot);
            st.bill(winner.get("uid").getAsLong(), "wheelWin", "goldNum", pot, 0, "lucky wheel");
            w.addProperty("gameStatus", 1);
            w.addProperty("finishTime", String.valueOf(System.currentTimeMillis()));
            st.list("wheel").remove(w);
            JsonObject res = w.deepCopy();
            res.remove("members");
            res.addProperty("winGoldNum", pot);
            res.add("winner", winner);
            JsonArray losers = new JsonArray();
            for (JsonElement m : members) {
                if (m != winner) {
                    losers.add(m);
                }
            }
            res.add("losers", losers);
            ImRoom.notice(st.roomByRoomId(r.lng("roomId")), 53, 532, res);
            return res;
        });
        s.on("POST", "room/lucky/wheel/close", r -> {
            JsonObject w = openWheel(st, r);
            if (w.get("originatorUid").getAsLong() != r.me()) {
                throw new ApiError(1401, "no permission");
            }
            for (JsonElement m : w.getAsJsonArray("members")) {
                long u = m.getAsJsonObject().get("uid").getAsLong();
                st.add(u, "goldNum", w.get("unitGoldNum").getAsDouble());
                st.bill(u, "wheelRefund", "goldNum", w.get("unitGoldNum").getAsDouble(), 0, "lucky wheel");
            }
            st.list("wheel").remove(w);
            ImRoom.notice(st.roomByRoomId(r.lng("roomId")), 53, 533, w);
            return "";
        });
        s.on("GET", "room/lucky/wheel/bet/list", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject b : st.list("wheelbet")) {
                a.add(b.get("amount"));
            }
            return a;
        });

        // Treasure boxes: keys for gold, each key draws a prize from the set-up pool.
        s.on("GET", "box/key", r -> keyInfo(st, r.me()));
        s.on("POST", "box/key/buy", r -> {
            long me = r.me();
            int n = r.integer("keyNum", 1);
            if (n <= 0) {
                throw new ApiError(400, "bad keyNum");
            }
            st.add(me, "goldNum", -KEY_PRICE * n);
            st.bill(me, "boxKey", "goldNum", -KEY_PRICE * n, 0, "box key");
            st.wallet(me).addProperty("keyNum", keys(st, me) + n);
            return keyInfo(st, me);
        });
        s.on("POST", "box/open", r -> {
            long me = r.me();
            int n = r.integer("keyNum", 1);
            if (n <= 0 || keys(st, me) < n) {
                throw new ApiError(2103, "not enough keys");
            }
            List<JsonObject> pool = st.list("boxprize");
            if (pool.isEmpty()) {
                throw new ApiError(2203, "the box has no prizes");
            }
            st.wallet(me).addProperty("keyNum", keys(st, me) - n);
            JsonArray won = new JsonArray();
            for (int i = 0; i < n; i++) {
                JsonObject p = draw(pool).deepCopy();
                p.addProperty("prizeNum", 1);
                p.addProperty("createTime", System.currentTimeMillis());
                award(st, me, p);
                JsonObject rec = st.put("boxrecord", p.deepCopy());
                rec.addProperty("uid", me);
                rec.addProperty("roomUid", r.lng("roomUid", 0));
                won.add(p);
                JsonObject room = st.rooms.get(r.lng("roomUid", 0));
                if (room != null && room.get("valid").getAsBoolean()) {
                    boxNotice(st, me, room, p, r.bool("sendMessage"));
                }
            }
            JsonObject o = new JsonObject();
            o.add("prizeItemList", won);
            o.addProperty("remainKeyNum", keys(st, me));
            return o;
        });
        s.on("GET", "box/prizes", r -> Store.array(st.list("boxprize")));
        s.on("GET", "box/record", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : st.list("boxrecord")) {
                if (p.get("uid").getAsLong() == r.lng("uid")) {
                    list.add(0, p);
                }
            }
            return Store.array(r.pageOf(list));
        });
        s.on("GET", "box/rule", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("ruleUrl", st.baseUrl + "modules/rule/box.html");
            return o;
        });

        // Sign-in draws: a prize from the daily or weekly pool, once a day / a week.
        s.on("POST", "sign/draw/daily", r -> signDraw(st, r.me(), "dailyprize", MiscApi.today()));
        s.on("POST", "sign/draw/weekly", r -> signDraw(st, r.me(), "weeklyprize",
                java.time.LocalDate.now(java.time.ZoneOffset.UTC).with(java.time.DayOfWeek.MONDAY).toString()));
        s.on("POST", "sign/draw", r -> {
            JsonObject items = signDraw(st, r.me(), "dailyprize", "draw" + MiscApi.today());
            JsonObject p = items.getAsJsonArray("prizeItemList").get(0).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("uid", r.me());
            o.addProperty("id", st.newId());
            o.addProperty("goldNum", p.has("platformValue") ? p.get("platformValue").getAsLong() : 0);
            st.user(r.me()).add("drawGold" + MiscApi.today(), o.get("goldNum"));
            o.addProperty("createTime", System.currentTimeMillis());
            return o;
        });
        s.on("GET", "sign/getShareImage", r -> MiscApi.signShareImage(st, r.lng("uid")));

        // The energy egg: a room's energy grows with the gold of gifts sent in it.
        s.on("GET", "room/energy/egg/get/energy", r -> energy(st, r.lng("roomUid")));
        s.on("GET", "room/energy/egg/get/summary", r -> {
            JsonObject room = st.room(r.lng("roomUid"));
            JsonObject o = new JsonObject();
            o.add("energyEggSimpleVo", energy(st, r.lng("roomUid")));
            o.add("roomUid", room.get("uid"));
            o.add("roomTitle", room.get("title"));
            o.add("roomAvatar", room.get("avatar"));
            // Per level, the users whose draw there (eggrecord) won a prize set up with luckyFlag.
            JsonObject lucky = new JsonObject();
            for (JsonObject rec : st.list("eggrecord")) {
                JsonObject p = rec.getAsJsonObject("prizeVo");
                if (rec.get("roomUid").getAsLong() == r.lng("roomUid") && p.has("luckyFlag") && p.get("luckyFlag").getAsBoolean()) {
                    String level = rec.get("prizePoolType").getAsString();
                    if (!lucky.has(level)) {
                        lucky.add(level, new JsonArray());
                    }
                    lucky.getAsJsonArray(level).add(st.brief(rec.get("uid").getAsLong()));
                }
            }
            o.add("luckyListInfo", lucky);
            return o;
        });
        s.on("GET", "room/energy/egg/get/prize/pool", r -> {
            JsonObject o = new JsonObject();
            for (JsonObject p : st.list("eggprize")) {
                String level = p.has("level") ? p.get("level").getAsString() : "1";
                if (!o.has(level)) {
                    o.add(level, new JsonArray());
                }
                o.getAsJsonArray(level).add(p);
            }
            return o;
        });
        s.on("GET", "room/energy/egg/get/valid/record", r -> {
            for (JsonObject p : st.list("eggrecord")) {
                if (p.get("uid").getAsLong() == r.lng("uid") && p.get("receiveStatus").getAsInt() == 0) {
                    return p;
                }
            }
            return null;
        });
        // A prize drawn when the egg reached a level (see giftSent) is received once.
        s.on("POST", "room/energy/egg/receive", r -> {
            long me = r.me();
            for (JsonObject rec : st.list("eggrecord")) {
                if (rec.get("uid").getAsLong() == me && rec.get("roomUid").getAsLong() == r.lng("roomUid")
                        && rec.get("receiveStatus").getAsInt() == 0) {
                    award(st, me, rec.getAsJsonObject("prizeVo"));
                    rec.addProperty("receiveStatus", 1);
                    return rec;
                }
            }
            throw new ApiError(2204, "no egg prize to receive");
        });

        // The number game: one draw (the number the client rolled, randomNumber) costs the price
        // once; the answer is the ten digit pictures the room shows the number with.
        s.on("GET", "room/game/number/price", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", 1);
            o.addProperty("price", String.valueOf(numberPrice(st)));
            return o;
        });
        s.on("POST", "room/game/number/play", r -> {
            long me = r.me();
            st.add(me, "goldNum", -numberPrice(st));
            st.bill(me, "numberGame", "goldNum", -numberPrice(st), 0, "number game " + r.str("randomNumber", ""));
            JsonArray a = new JsonArray();
            for (int i = 0; i < 10; i++) {
                JsonObject b = new JsonObject();
                b.addProperty("id", i);
                b.addProperty("numUrl", st.baseUrl + "files/number/" + i + ".png");
                b.addProperty("price", String.valueOf(numberPrice(st)));
                a.add(b);
            }
            return a;
        });

        // The guess game: a promoter stakes num of a prize's gift and the room is told (98/981);
        // a participant picks an index and the room is told the result (98/982).
        s.on("POST", "fgc/prizeList", r -> Store.array(st.list("guessprize")));
        s.on("POST", "fgc/promoter", r -> {
            long me = r.me();
            JsonObject prize = WalletApi.gift(st, "guessprize", "id", r.lng("fgpId"));
            int num = prize.has("num") ? prize.get("num").getAsInt() : 1;
            double price = num * prize.get("giftPrice").getAsDouble();
            JsonObject room = st.roomByRoomId(r.lng("roomId", 0));
            st.add(me, "goldNum", -price);
            st.bill(me, "guessGame", "goldNum", -price, 0, "guess game");
            JsonObject g = st.put("guess", new JsonObject());
            g.addProperty("fgpkId", st.newId());
            g.addProperty("uid", me);
            g.addProperty("index", r.integer("hofgIndex", 0));
            g.addProperty("roomId", r.lng("roomId", 0));
            g.addProperty("price", price);
            JsonObject msg = new JsonObject();
            msg.add("fgpkId", g.get("fgpkId"));
            msg.addProperty("pkUid", me);
            msg.add("pkName", st.user(me).get("nick"));
            msg.addProperty("fgpId", r.lng("fgpId"));
            msg.addProperty("prizeNum", num);
            msg.add("picPath", prize.get("giftPicPath"));
            ImRoom.notice(room, 98, 981, msg);
            g.add("notice", msg);
            return g.get("fgpkId");
        });
        s.on("POST", "fgc/participant", r -> {
            long me = r.me();
            JsonObject g = WalletApi.gift(st, "guess", "fgpkId", r.lng("fgpkId"));
            if (g.has("winner")) {
                throw new ApiError(2205, "this game is over");
            }
            double price = g.get("price").getAsDouble();
            st.add(me, "goldNum", -price);
            boolean guessed = g.get("index").getAsInt() == r.integer("ofgIndex", -1);
            long winner = guessed ? me : g.get("uid").getAsLong();
            st.add(winner, "goldNum", price * 2);
            st.bill(winner, "guessWin", "goldNum", price * 2, 0, "guess game");
            g.addProperty("winner", winner);
            // the room is told both picks and who won (resultType 1 the promoter, 2 the participant)
            JsonObject result = g.getAsJsonObject("notice").deepCopy();
            result.add("pkFistType", g.get("index"));
            result.addProperty("uid", me);
            result.add("name", st.user(me).get("nick"));
            result.addProperty("challengeFistType", r.integer("ofgIndex", -1));
            result.addProperty("resultType", guessed ? 2 : 1);
            ImRoom.notice(st.roomByRoomId(g.get("roomId").getAsLong()), 98, 982, result);
            JsonObject o = new JsonObject();
            o.addProperty("win", guessed);
            o.addProperty("winner", winner);
            return o;
        });

        // Monsters: set-up puts one in a room; attacks by gold-paid magics lower its blood.
        s.on("GET", "monster/room", r -> {
            for (JsonObject m : st.list("monster")) {
                if (m.get("appearRoomUid").getAsLong() == r.lng("roomUid") && m.get("remainBlood").getAsInt() > 0) {
                    m.addProperty("serverTime", System.currentTimeMillis());
                    return m;
                }
            }
            return null;
        });
        s.on("POST", "monster/attack", r -> {
            long me = r.me();
            JsonObject m = WalletApi.gift(st, "monster", "monsterId", r.lng("monsterId"));
            if (m.get("remainBlood").getAsInt() <= 0) {
                throw new ApiError(6502, "the monster is defeated");
            }
            // the skill is a magic of the catalogue: its price is paid, its impactValue hits (1 if none)
            JsonObject skill = WalletApi.gift(st, "magic", "giftMagicId", r.lng("giftMagicId"));
            st.add(me, "goldNum", -skill.get("price").getAsDouble());
            st.bill(me, "monsterAttack", "goldNum", -skill.get("price").getAsDouble(), 0, skill.get("name").getAsString());
            int impact = Math.min(m.get("remainBlood").getAsInt(), skill.has("impactValue") ? skill.get("impactValue").getAsInt() : 1);
            m.addProperty("remainBlood", m.get("remainBlood").getAsInt() - impact);
            JsonObject hurt = m.has("hurt") ? m.getAsJsonObject("hurt") : new JsonObject();
            hurt.addProperty(String.valueOf(me), (hurt.has(String.valueOf(me)) ? hurt.get(String.valueOf(me)).getAsInt() : 0) + impact);
            m.add("hurt", hurt);
            JsonObject o = new JsonObject();
            o.addProperty("uid", String.valueOf(me));
            o.add("monsterId", m.get("monsterId"));
            o.addProperty("roomUid", r.lng("roomUid"));
            o.addProperty("impactValue", impact);
            o.addProperty("monsterRemainBlood", m.get("remainBlood").getAsString());
            o.addProperty("sequence", hurt.size());
            if (m.get("remainBlood").getAsInt() == 0) {
                // the killing blow: a moment after it is answered, the room is told the monster is
                // defeated (status 3; the hunt screens end the battle on it), then the hunt's result
                m.addProperty("monsterStatus", 3);
                JsonObject room = st.room(m.get("appearRoomUid").getAsLong());
                s.later(MATCH_PUSH_MS, () -> {
                    ImRoom.notice(room, 17, 172, m);
                    ImRoom.notice(room, 17, 173, result(st, m));
                });
            }
            return o;
        });
        s.on("GET", "monster/result", r -> result(st, WalletApi.gift(st, "monster", "monsterId", r.lng("monsterId"))));

        // The dragon bar: a random value per user and room until cleared, one of the results of
        // the set-up dragon face (id 40; 100 when it has none).
        s.on("POST", "room/dragon/get", r -> {
            String key = "dragon_" + r.lng("roomUid");
            JsonObject u = st.user(r.me());
            boolean gen = !u.has(key);
            if (gen) {
                JsonObject face = st.find("face", "id", 40);
                int results = face != null && face.has("resultCount") ? face.get("resultCount").getAsInt() : 100;
                u.addProperty(key, String.valueOf(RANDOM.nextInt(results)));
            }
            JsonObject o = new JsonObject();
            o.add("value", u.get(key));
            o.addProperty("isGen", gen);
            return o;
        });
        s.on("POST", "room/dragon/clear", r -> {
            st.user(r.me()).remove("dragon_" + r.lng("roomUid"));
            return "";
        });

        // Mini games.
        s.on("GET", "game/list", r -> Store.array(st.list("game")));
        s.on("GET", "game/room/list", r -> Store.array(st.list("game")));
        s.on("GET", "game/get", r -> game(st, r.str("gameId")));
        s.on("GET", "game/url", r -> {
            JsonObject g = game(st, r.str("gameId"));
            String url = g.has("gameUrl") ? g.get("gameUrl").getAsString() : "";
            JsonObject o = new JsonObject();
            o.addProperty("url", url + "?uid=" + r.lng("uid", 0) + "&roomId=" + r.lng("roomId", 0));
            o.addProperty("gameUrl", url);
            o.addProperty("receiveGameUrl", url);
            return o;
        });
        // A game between two users in a private chat: one session per uuid.
        s.on("GET", "game/im/url", r -> {
            JsonObject g = game(st, r.str("gameId"));
            JsonObject session = st.put("imgame", new JsonObject());
            session.addProperty("uuid", r.str("uuid"));
            session.addProperty("gameId", r.str("gameId"));
            session.addProperty("startUid", r.lng("startUid"));
            session.addProperty("acceptUid", r.lng("acceptUid"));
            session.addProperty("status", "open");
            String url = g.has("gameUrl") ? g.get("gameUrl").getAsString() : "";
            JsonObject o = new JsonObject();
            o.addProperty("url", url + "?uuid=" + r.str("uuid") + "&uid=" + r.lng("startUid"));
            // the sponsor's page, which the accepter hands the sponsor (MsgViewHolderGame, the room's and the hall's accepts)
            o.add("gameUrl", o.get("url"));
            o.addProperty("receiveGameUrl", url + "?uuid=" + r.str("uuid") + "&uid=" + r.lng("acceptUid"));
            return o;
        });
        s.on("GET", "game/im/watch", r -> {
            JsonObject session = null;
            for (JsonObject x : st.list("imgame")) {
                if (x.get("uuid").getAsString().equals(r.str("uuid")) && x.get("status").getAsString().equals("open")) {
                    session = x;
                }
            }
            if (session == null) {
                throw new ApiError(404, "no such game");
            }
            String url = game(st, session.get("gameId").getAsString()).get("gameUrl").getAsString();
            JsonObject o = new JsonObject();
            o.addProperty("url", url + "?uuid=" + r.str("uuid") + "&watch=" + r.lng("uid"));
            o.addProperty("gameUrl", url);
            return o;
        });
        s.on("POST", "game/im/cancel", r -> {
            for (JsonObject x : st.list("imgame")) {
                if (x.get("uuid").getAsString().equals(r.str("uuid"))) {
                    x.addProperty("status", "canceled");
                    return "";
                }
            }
            throw new ApiError(404, "no such game");
        });
        s.on("GET", "game/getShareImage", r -> st.user(r.lng("uid")).get("avatar").getAsString());
        // Matching: a request is paired with another waiting for the same game, or after
        // ROBOT_WAIT_MS with the server's robot; both players are told (see match).
        BackendServer.Handler matchAdd = r -> {
            long me = r.me();
            game(st, r.str("gameId"));
            st.list("gamematch").removeIf(m -> m.get("uid").getAsLong() == me);
            for (JsonObject other : st.list("gamematch")) {
                if (other.get("gameId").getAsString().equals(r.str("gameId"))) {
                    st.list("gamematch").remove(other);
                    match(s, r.str("gameId"), other.get("uid").getAsLong(), me, false);
                    return "";
                }
            }
            JsonObject m = st.put("gamematch", new JsonObject());
            m.addProperty("uid", me);
            m.addProperty("gameId", r.str("gameId"));
            s.later(ROBOT_WAIT_MS, () -> {
                if (st.list("gamematch").remove(m)) {
                    match(s, m.get("gameId").getAsString(), me, robot(st), true);
                }
            });
            return "";
        };
        BackendServer.Handler matchRemove = r -> {
            long me = r.me();
            st.list("gamematch").removeIf(m -> m.get("uid").getAsLong() == me && m.get("gameId").getAsString().equals(r.str("gameId")));
            return "";
        };
        s.on("POST", "game/v1/match/add", matchAdd);
        s.on("POST", "game/v1/match/remove", matchRemove);
        s.on("POST", "game/match/remove", matchRemove);
        s.on("POST", "game/result/save", r -> {
            JsonObject res = st.put("gameresult", new JsonObject());
            res.addProperty("uid", r.me());
            res.addProperty("order", r.str("order"));
            res.addProperty("code", r.str("code"));
            return "";
        });
        s.on("POST", "room/game/status", r -> {
            // the game of the room the caller is in (or owns): 0 none, 1 waiting, 2 playing
            long me = r.me();
            long roomUid = AuthUserApi.roomOf(st, me);
            JsonObject room = st.room(roomUid != 0 ? roomUid : me);
            int status = r.integer("status", 0);
            if (status == 0) {
                room.remove("roomGame");
            } else {
                JsonObject g = new JsonObject();
                g.addProperty("startUid", me);
                g.addProperty("status", status);
                g.addProperty("gameId", r.str("gameId"));
                g.addProperty("gameName", r.str("gameName"));
                room.add("roomGame", g);
            }
            if (r.bool("clearPool")) {
                st.list("gamematch").removeIf(m -> m.get("uid").getAsLong() == me);
            }
            return "";
        });
        s.on("POST", "room/game/switch", r -> {
            RoomApi.requireManager(st, r.lng("roomUid"), r.me());
            st.room(r.lng("roomUid")).addProperty("isOpenGame", r.bool("open"));
            return "";
        });

        // Mic locks and mutes by position.
        s.on("POST", "room/mic/lockpos", r -> micState(st, r, "lockedPositions"));
        s.on("POST", "room/mic/lockmic", r -> micState(st, r, "mutedPositions"));
        s.on("POST", "room/cp/invite", r -> {
            long roomUid = r.lng("roomUid");
            RoomApi.requireManager(st, roomUid, r.me());
            for (long u : WalletApi.uids(r.str("inviteUids"))) {
                JsonObject inv = st.put("cpinvite", new JsonObject());
                inv.addProperty("roomUid", roomUid);
                inv.addProperty("uid", u);
                inv.addProperty("inviter", r.me());
            }
            return "";
        });
        s.on("GET", "recommend/card/bag", r -> Store.array(r.pageOf(MiscApi.recommendCards(st, r.lng("uid"), r.integer("type", 1)))));

        // Radish gifts: the wall and the records.
        s.on("GET", "giftwall/radish/get", r -> {
            JsonArray a = new JsonArray();
            Map<Long, Integer> counts = new TreeMap<>();
            for (JsonObject b : st.bills) {
                if (b.get("uid").getAsLong() == r.lng("uid") && b.get("type").getAsString().equals("giftReceive")
                        && b.has("radish")) {
                    counts.merge(b.get("giftId").getAsLong(), b.get("giftNum").getAsInt(), Integer::sum);
                }
            }
            for (Map.Entry<Long, Integer> e : counts.entrySet()) {
                JsonObject g = WalletApi.gift(st, "radishgift", "giftId", e.getKey());
                JsonObject w = new JsonObject();
                w.addProperty("uid", r.lng("uid"));
                w.addProperty("giftId", e.getKey());
                w.add("giftName", g.get("giftName"));
                w.add("picUrl", g.get("giftUrl"));
                w.addProperty("receiveCount", e.getValue());
                a.add(w);
            }
            return a;
        });
        s.on("GET", "radish/gift/record/get", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : st.bills) {
                if (b.get("uid").getAsLong() == r.lng("uid") && b.has("radish")) {
                    JsonObject v = b.deepCopy();
                    v.add("giftPicUrl", b.get("giftPic"));
                    v.add("createTime", b.get("recordTime"));
                    v.addProperty("amountStr", String.valueOf(b.get("amount").getAsDouble()));
                    // the other party and the currency, as the server words them
                    boolean sent = b.get("type").getAsString().equals("giftSend");
                    v.addProperty("describeStr", sent ? "To " + b.get("targetNick").getAsString()
                            : "From " + b.get("userNick").getAsString());
                    v.addProperty("currencyStr", b.get("currency").getAsString().equals("radishNum") ? "radishes" : "diamonds");
                    list.add(v);
                }
            }
            return WalletApi.byDay(r.pageOf(list));
        });

        // Sharing and the public chat hall.
        s.on("POST", "usershare/save", r -> {
            // The first share of a page the operator rewards (sharereward for its sharePageId) earns
            // that red packet: into the sharer's red bag, answered with needAlert for the popup.
            String page = r.str("sharePageId", "");
            JsonObject reward = null;
            for (JsonObject p : st.list("sharereward")) {
                reward = p.get("sharePageId").getAsString().equals(page) ? p : reward;
            }
            for (JsonObject old : st.list("share")) {
                reward = old.get("uid").getAsLong() == r.me() && old.get("sharePageId").getAsString().equals(page)
                        ? null : reward;
            }
            JsonObject sh = st.put("share", new JsonObject());
            sh.addProperty("uid", r.me());
            sh.addProperty("shareType", r.str("shareType"));
            sh.addProperty("sharePageId", page);
            sh.addProperty("shareUrl", r.str("shareUrl"));
            sh.addProperty("time", System.currentTimeMillis());
            JsonObject o = new JsonObject();
            o.addProperty("needAlert", reward != null);
            o.addProperty("packetNum", reward == null ? 0 : reward.get("packetNum").getAsDouble());
            if (reward != null) {
                o.add("packetName", reward.get("packetName"));
                o.add("type", reward.get("type"));
                WalletApi.redPackets(st, r.me());
                st.add(r.me(), "redPacketNum", reward.get("packetNum").getAsDouble());
                st.bill(r.me(), "redbag", "redPacketNum", reward.get("packetNum").getAsDouble(), 0, "share");
            }
            return o;
        });
        s.on("POST", "recive/msg", r -> {
            // The IM's copy of a public chat hall message; its MD5 header is the MD5 of the body.
            String md5 = r.header("MD5");
            if (md5 != null && !md5.equalsIgnoreCase(BackendServer.md5(r.rawBody))) {
                throw new ApiError(403, "body does not match its MD5");
            }
            JsonObject msg = r.json != null ? r.json : new JsonObject();
            st.put("hallmsg", msg);
            return "";
        });
        s.on("GET", "public/chatroom/getMsg", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : st.list("hallmsg")) {
                if (MiscApi.hallMessageOf(m, r.str("uid"), r.integer("type", 2))) {
                    list.add(0, m);
                }
            }
            return Store.array(r.pageOf(list));
        });
    }

    private static JsonObject game(Store st, String id) {
        for (JsonObject g : st.list("game")) {
            if (g.get("gameId").getAsString().equals(id)) {
                return g;
            }
        }
        throw new ApiError(404, "no such game");
    }

    /**
     * Pairs two players of a game in the first one's room (opened for the game) and tells each
     * human player with a custom notification ({first 35, second 351 (a game for the player), data:
     * roomId (the room's uid), aiUid, player1, player2}, each player with uid, nick, avatar, gender
     * and the url of the game for them). The IM server pushes it a moment after the request is
     * answered: the app listens for it only once it has asked.
     */
    private static void match(BackendServer s, String gameId, long first, long second, boolean robot) {
        Store st = s.store;
        JsonObject room = RoomApi.open(st, first, 3);
        if (!room.has("title")) {
            room.add("title", game(st, gameId).get("gameName"));
        }
        ImRoom.open(st, room);
        JsonObject data = new JsonObject();
        data.add("roomId", room.get("uid"));
        data.addProperty("aiUid", robot ? second : 0);
        data.add("player1", player(st, gameId, first, room));
        data.add("player2", player(st, gameId, second, room));
        JsonObject content = new JsonObject();
        content.addProperty("first", 35);
        content.addProperty("second", 351);
        content.add("data", data);
        for (long uid : robot ? new long[]{first} : new long[]{first, second}) {
            CustomNotification n = new CustomNotification();
            n.setSessionId(String.valueOf(uid));
            n.setFromAccount(ImNotice.SYSTEM_ACCOUNT);
            n.setContent(content.toString());
            s.later(MATCH_PUSH_MS, () -> {
                n.setTime(System.currentTimeMillis());
                LocalIM.get().customNotification.notify(String.valueOf(uid), n);
            });
        }
    }

    private static JsonObject player(Store st, String gameId, long uid, JsonObject room) {
        JsonObject p = st.brief(uid);
        JsonObject g = game(st, gameId);
        p.addProperty("gameUrl", (g.has("gameUrl") ? g.get("gameUrl").getAsString() : "")
                + "?uid=" + uid + "&roomId=" + room.get("roomId").getAsLong());
        return p;
    }

    /** The server's robot player, made the first time one is needed. */
    private static long robot(Store st) {
        List<JsonObject> robots = st.list("robot");
        if (robots.isEmpty()) {
            long uid = st.createAccount("robot:" + st.token(), st.token());
            st.user(uid).addProperty("nick", "Robot");
            JsonObject r = new JsonObject();
            r.addProperty("uid", uid);
            robots.add(r);
        }
        return robots.get(0).get("uid").getAsLong();
    }

    private static List<JsonObject> ktvQueue(Store st, long roomUid) {
        List<JsonObject> q = new ArrayList<>();
        for (JsonObject m : st.list("ktvqueue")) {
            if (m.get("roomUid").getAsLong() == roomUid) {
                q.add(m);
            }
        }
        return q;
    }

    private static JsonObject ktvSong(Store st, Req r) {
        for (JsonObject m : ktvQueue(st, r.lng("roomUid"))) {
            if (m.get("musicId").getAsInt() == r.integer("musicId", 0) && m.get("uid").getAsLong() == r.lng("targetUid")) {
                return m;
            }
        }
        throw new ApiError(404, "no such song in the list");
    }

    /** PK mode on or off; the room is told (the room anew, and 31/314 when PK mode closes). */
    private static Object pkMode(Store st, Req r, boolean on) {
        RoomApi.requireManager(st, r.lng("roomUid"), r.me());
        JsonObject room = st.room(r.lng("roomUid"));
        room.addProperty("pkMode", on);
        room.addProperty("roomModeType", on ? 2 : 0);
        if (!on) {
            room.add("pkQueue", new JsonObject());
        }
        ImRoom.roomChanged(st, room);
        if (!on) {
            ImRoom.notice(room, 31, 314, new JsonObject());
        }
        return "";
    }

    private static JsonObject pkQueue(Store st, long roomUid) {
        JsonObject room = st.room(roomUid);
        if (!room.has("pkQueue")) {
            room.add("pkQueue", new JsonObject());
        }
        return room.getAsJsonObject("pkQueue");
    }

    private static JsonObject pkQueueView(Store st, Req r, long roomUid) {
        List<JsonObject> list = new ArrayList<>();
        // the caller's place in the queue, from 1; -1 when not in it
        int myPos = -1;
        for (Map.Entry<String, JsonElement> e : pkQueue(st, roomUid).entrySet()) {
            JsonObject m = st.brief(Long.parseLong(e.getKey()));
            m.add("groupType", e.getValue());
            list.add(m);
            if (Long.parseLong(e.getKey()) == r.meOrZero()) {
                myPos = list.size();
            }
        }
        JsonObject o = new JsonObject();
        o.add("queue", Store.array(r.pageOf(list)));
        o.addProperty("count", list.size());
        o.addProperty("myPos", myPos);
        return o;
    }

    /**
     * A PK as it stands now: each team's score is the gold of the gifts sent in the room to its
     * members while it ran (vote mode 1), or, by people count (vote mode 2), the number of
     * different senders to each member, summed; once its time is up it is finished and the higher
     * score wins (result: the winning team, 0 for a draw).
     */
    private static JsonObject pkView(Store st, JsonObject pk) {
        long now = System.currentTimeMillis();
        JsonObject v = pk.deepCopy();
        if (pk.get("pkStatus").getAsInt() == 1) {
            return v;
        }
        long begin = pk.get("beginTime").getAsLong();
        long end = pk.get("endTime").getAsLong();
        long[] scores = new long[3];
        for (JsonElement te : v.getAsJsonArray("teams")) {
            JsonObject t = te.getAsJsonObject();
            int team = t.get("team").getAsInt();
            for (JsonElement m : t.getAsJsonArray("teamMembers")) {
                long uid = Long.parseLong(m.getAsJsonObject().get("uid").getAsString());
                java.util.Set<Long> senders = new java.util.HashSet<>();
                for (JsonObject g : st.list("giftlog")) {
                    long time = g.get("time").getAsLong();
                    if (g.get("roomUid").getAsLong() == pk.get("roomUid").getAsLong() && g.get("targetUid").getAsLong() == uid
                            && time >= begin && time <= end) {
                        scores[team] += pk.get("voteMode").getAsInt() == 2 ? (senders.add(g.get("uid").getAsLong()) ? 1 : 0)
                                : g.get("gold").getAsLong();
                    }
                }
            }
            t.addProperty("score", scores[team]);
        }
        boolean over = now >= end;
        v.addProperty("pkStatus", over ? 3 : 2);
        v.addProperty("curPkTimeUntilEnd", Math.max(0, end - now) / 1000);
        v.addProperty("result", !over || scores[1] == scores[2] ? 0 : scores[1] > scores[2] ? 1 : 2);
        return v;
    }

    private static JsonObject pk(Store st, String id) {
        for (JsonObject pk : st.list("pk")) {
            if (pk.get("pkId").getAsString().equals(id)) {
                return pk;
            }
        }
        throw new ApiError(404, "no such PK");
    }

    private static JsonObject wheel(Store st, long roomId) {
        for (JsonObject w : st.list("wheel")) {
            if (w.get("roomId").getAsLong() == roomId) {
                return w;
            }
        }
        return null;
    }

    private static JsonObject openWheel(Store st, Req r) {
        JsonObject w = wheel(st, r.lng("roomId"));
        if (w == null || r.has("wheelVersion") && !w.get("wheelVersion").getAsString().equals(r.str("wheelVersion"))) {
            throw new ApiError(2200, "no lucky wheel is on");
        }
        return w;
    }

    private static boolean inWheel(JsonObject w, long uid) {
        for (JsonElement m : w.getAsJsonArray("members")) {
            if (m.getAsJsonObject().get("uid").getAsLong() == uid) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject joinWheel(Store st, JsonObject w, long uid) {
        if (inWheel(w, uid)) {
            throw new ApiError(2203, "already in the lucky wheel");
        }
        long stake = w.get("unitGoldNum").getAsLong();
        st.add(uid, "goldNum", -stake);
        st.bill(uid, "wheelStake", "goldNum", -stake, 0, "lucky wheel");
        JsonObject m = st.brief(uid);
        m.addProperty("id", st.newId());
        boolean originator = w.get("originatorUid").getAsLong() == uid;
        m.addProperty("originator", originator);
        m.addProperty("isOriginator", originator);
        w.getAsJsonArray("members").add(m);
        w.addProperty("totalGoldNum", w.get("totalGoldNum").getAsLong() + stake);
        return w;
    }

    private static int keys(Store st, long uid) {
        JsonObject w = st.wallet(uid);
        return w.has("keyNum") ? w.get("keyNum").getAsInt() : 0;
    }

    private static JsonObject keyInfo(Store st, long uid) {
        JsonObject o = new JsonObject();
        o.addProperty("keyNum", keys(st, uid));
        o.addProperty("goldNum", st.gold(uid));
        o.addProperty("keyPrice", KEY_PRICE);
        return o;
    }

    /** One prize from a pool, by each prize's weight (default 1). */
    private static JsonObject draw(List<JsonObject> pool) {
        double total = 0;
        for (JsonObject p : pool) {
            total += p.has("weight") ? p.get("weight").getAsDouble() : 1;
        }
        double x = RANDOM.nextDouble() * total;
        for (JsonObject p : pool) {
            x -= p.has("weight") ? p.get("weight").getAsDouble() : 1;
            if (x < 0) {
                return p;
            }
        }
        return pool.get(pool.size() - 1);
    }

    /** Gives a drawn prize: a gift into the backpack (giftId), or gold (platformValue). */
    private static void award(Store st, long uid, JsonObject p) {
        if (p.has("giftId") && !p.get("giftId").getAsString().isEmpty()) {
            st.backpacks.computeIfAbsent(uid, k -> new java.util.HashMap<>())
                    .merge(p.get("giftId").getAsInt(), p.has("eachPrizeNum") ? p.get("eachPrizeNum").getAsInt() : 1, Integer::sum);
        } else if (p.has("platformValue")) {
            double gold = p.get("platformValue").getAsDouble();
            st.add(uid, "goldNum", gold);
            st.bill(uid, "prize", "goldNum", gold, 0, p.has("prizeName") ? p.get("prizeName").getAsString() : "prize");
        }
    }

    private static JsonObject signDraw(Store st, long uid, String pool, String period) {
        JsonObject u = st.user(uid);
        String key = "draw_" + pool + "_" + period;
        if (u.has(key)) {
            throw new ApiError(1901, "already drawn");
        }
        if (st.list(pool).isEmpty()) {
            throw new ApiError(2203, "no prizes");
        }
        u.addProperty(key, true);
        JsonObject p = draw(st.list(pool)).deepCopy();
        award(st, uid, p);
        JsonObject log = st.put("drawlog", st.brief(uid));
        log.add("prizeName", p.get("prizeName"));
        log.addProperty("goldNum", p.has("platformValue") ? p.get("platformValue").getAsLong() : 0);
        log.addProperty("time", System.currentTimeMillis());
        JsonObject o = new JsonObject();
        JsonArray items = new JsonArray();
        items.add(p);
        o.add("prizeItemList", items);
        o.addProperty("remainKeyNum", "0");
        return o;
    }

    private static JsonObject energy(Store st, long roomUid) {
        st.room(roomUid);
        long value = 0;
        for (JsonObject g : st.list("giftlog")) {
            if (g.get("roomUid").getAsLong() == roomUid) {
                value += g.get("gold").getAsLong();
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("roomUid", roomUid);
        o.addProperty("currentEnergyValue", value);
        JsonArray lv = new JsonArray();
        for (long l : EGG_LEVELS) {
            lv.add(l);
        }
        o.add("levelEnergyValues", lv);
        // The level being filled, 1 to 3 (the top one once full), as the app counts it.
        o.addProperty("currentEggLevel", Math.min(level(EGG_LEVELS, value) + 1, EGG_LEVELS.length));
        // Its round is over once the top level is full.
        o.addProperty("expire", value >= EGG_LEVELS[EGG_LEVELS.length - 1]);
        return o;
    }

    /**
     * The room's parts of client/init: the face package (faceJson: version, json the set-up faces
     * as text, no zip) and each set-up switch (name, on) as that field (luckyWheelSwitch, ...).
     */
    static void initConfig(Store st, JsonObject init) {
        List<JsonObject> faces = st.list("face");
        if (!faces.isEmpty()) {
            JsonObject face = new JsonObject();
            face.addProperty("version", faces.size());
            face.addProperty("json", Store.array(faces).toString());
            face.addProperty("zipUrl", "");
            init.add("faceJson", face);
        }
        for (JsonObject sw : st.list("switch")) {
            init.add(sw.get("name").getAsString(), sw.get("on"));
        }
    }

    /**
     * How a monster's hunt ended (MonsterHuntingResult): the monster, the hunter who hurt it most
     * (luckyDog) and the awards the monster was set up with.
     */
    private static JsonObject result(Store st, JsonObject m) {
        JsonObject o = new JsonObject();
        o.add("monster", m);
        if (m.has("hurt")) {
            long best = 0;
            int most = -1;
            for (Map.Entry<String, JsonElement> e : m.getAsJsonObject("hurt").entrySet()) {
                if (e.getValue().getAsInt() > most) {
                    most = e.getValue().getAsInt();
                    best = Long.parseLong(e.getKey());
                }
            }
            JsonObject dog = st.brief(best);
            dog.addProperty("hurt", String.valueOf(most));
            o.add("luckyDog", dog);
        }
        o.add("awards", m.has("awards") ? m.get("awards") : new JsonArray());
        return o;
    }

    /** How many of the ascending thresholds value reaches. */
    static int level(long[] thresholds, long value) {
        int level = 0;
        while (level < thresholds.length && value >= thresholds[level]) {
            level++;
        }
        return level;
    }

    /**
     * What the server does after a gift is sent (WalletApi): when the room's energy, this gift
     * counted, passes a level of its egg, each user who sent gifts in the room draws a prize of
     * that level (set-up eggprize with that level, 1 when none), kept until received
     * (receiveStatus 0), and the room is told (55/552: eggLevel, result: uid to prizeId); a send
     * worth a banner level is told to everyone online (the broadcast 3/32 the banners show).
     */
    static void giftSent(Store st, long sender, long roomUid, JsonObject gift, int num, List<Long> targets, double gold) {
        JsonObject room = st.rooms.get(roomUid);
        if (room != null && gold > 0) {
            long value = energy(st, roomUid).get("currentEnergyValue").getAsLong();
            for (int level = level(EGG_LEVELS, value - (long) gold) + 1; level <= level(EGG_LEVELS, value); level++) {
                eggResult(st, room, level);
            }
        }
        int level = level(BANNER_LEVELS, (long) gold);
        if (level > 0) {
            JsonObject data = new JsonObject();
            data.addProperty("giftUrl", gift.has("giftUrl") ? gift.get("giftUrl").getAsString() : "");
            data.addProperty("levelNum", String.valueOf(level));
            data.addProperty("msg", st.user(sender).get("nick").getAsString() + " sent " + gift.get("giftName").getAsString()
                    + " x" + num + " to " + st.user(targets.get(0)).get("nick").getAsString());
            data.addProperty("roomUid", roomUid);
            data.addProperty("sendMsg", room != null);
            data.addProperty("notifyStaySecond", BANNER_SECONDS);
            JsonObject body = new JsonObject();
            body.addProperty("first", 3);
            body.addProperty("second", 32);
            body.add("data", data);
            JsonObject content = new JsonObject();
            content.addProperty("body", body.toString());
            LocalIM.get().broadcast.notifyAll(new BroadcastMessage(st.newId(), ImNotice.SYSTEM_ACCOUNT,
                    System.currentTimeMillis(), content.toString()));
        }
    }

    private static void eggResult(Store st, JsonObject room, int level) {
        List<JsonObject> pool = new ArrayList<>();
        for (JsonObject p : st.list("eggprize")) {
            if ((p.has("level") ? p.get("level").getAsInt() : 1) == level) {
                pool.add(p);
            }
        }
        if (pool.isEmpty()) {
            return;
        }
        long roomUid = room.get("uid").getAsLong();
        java.util.Set<Long> senders = new java.util.LinkedHashSet<>();
        for (JsonObject g : st.list("giftlog")) {
            if (g.get("roomUid").getAsLong() == roomUid) {
                senders.add(g.get("uid").getAsLong());
            }
        }
        JsonObject result = new JsonObject();
        for (long uid : senders) {
            JsonObject p = draw(pool).deepCopy();
            JsonObject rec = st.put("eggrecord", new JsonObject());
            rec.addProperty("uid", uid);
            rec.addProperty("roomUid", roomUid);
            rec.add("prizeVo", p);
            rec.addProperty("prizePoolType", level);
            rec.addProperty("receiveStatus", 0);
            result.addProperty(String.valueOf(uid), p.has("prizeId") ? p.get("prizeId").getAsInt() : 0);
        }
        JsonObject data = new JsonObject();
        data.addProperty("eggLevel", level);
        data.add("result", result);
        ImRoom.notice(room, 55, 552, data);
    }

    /**
     * A box prize told to the room it was won in: to everyone when the winner lets it be told
     * (26/262), else to the winner alone (26/261); one worth BOX_NOTICE_GOLD or more is told to
     * every other open room too (26/264, the rooms' prize banner).
     */
    private static void boxNotice(Store st, long uid, JsonObject room, JsonObject prize, boolean tell) {
        JsonObject n = new JsonObject();
        n.addProperty("uid", uid);
        n.add("nick", st.user(uid).get("nick"));
        n.add("roomUid", room.get("uid"));
        n.addProperty("boxType", 1);
        n.add("prizeName", prize.get("prizeName"));
        n.add("prizeImgUrl", prize.get("prizeImgUrl"));
        n.addProperty("prizeNum", 1);
        long each = prize.has("eachPrizeNum") ? prize.get("eachPrizeNum").getAsLong() : 1;
        n.addProperty("eachPrizeNum", each);
        ImRoom.notice(room, 26, tell ? 262 : 261, n);
        JsonObject gift = prize.has("giftId") ? st.find("gift", "giftId", prize.get("giftId").getAsLong()) : null;
        double worth = gift != null ? gift.get("goldPrice").getAsDouble() * each
                : prize.has("platformValue") ? prize.get("platformValue").getAsDouble() : 0;
        if (tell && worth >= BOX_NOTICE_GOLD) {
            for (JsonObject other : st.rooms.values()) {
                if (other != room && other.get("valid").getAsBoolean()) {
                    ImRoom.notice(other, 26, 264, n);
                }
            }
        }
    }

    /** Whole gold: the client reads the price as a long. */
    private static long numberPrice(Store st) {
        List<JsonObject> p = st.list("numberprice");
        return p.isEmpty() ? 10 : p.get(p.size() - 1).get("price").getAsLong();
    }

    private static Object micState(Store st, Req r, String field) {
        long roomUid = r.lng("roomUid");
        RoomApi.requireManager(st, roomUid, r.me());
        JsonObject room = st.room(roomUid);
        if (!room.has(field)) {
            room.add(field, new JsonObject());
        }
        room.getAsJsonObject(field).addProperty(String.valueOf(r.integer("position", 0)), r.integer("state", 0) == 1);
        ImRoom.seatChanged(st, room, r.integer("position", 0));
        return "";
    }
}
