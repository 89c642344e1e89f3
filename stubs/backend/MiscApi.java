/*
 * Backend stand-in (see BackendServer): the endpoints of one area of the app's HTTP backend.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer.ApiError;

/**
 * Backend stand-in: the client's start configuration, versions, discovery, sign-in, tasks, voice
 * cards and voice matching, visitors, medals, badges and nobles.
 */
final class MiscApi {

    private MiscApi() {
    }

    /** Gold a daily sign-in gives, and the extra on the 7th day in a row. */
    static final int SIGN_GOLD = 10;
    static final int SIGN_WEEK_BONUS = 50;

    /** The public chat hall: the IM chat room everyone enters, and its owner's uid (below the users' uids). */
    static final long PUBLIC_HALL_ROOM_ID = 70000001L;
    static final long PUBLIC_HALL_UID = 100000L;

    static void register(BackendServer s) {
        Store st = s.store;
        s.on("GET", "client/init", r -> {
            JsonObject o = new JsonObject();
            List<JsonObject> splash = st.list("splash");
            if (!splash.isEmpty()) {
                o.add("splashVo", splash.get(splash.size() - 1));
            }
            o.addProperty("exchangeGoldRate", Store.GOLD_PER_DIAMOND);
            o.addProperty("exchangeRate", Store.DIAMOND_PER_GOLD);
            o.addProperty("webHostName", st.baseUrl);
            o.add("rights", new JsonArray());
            o.add("monsters", new JsonArray());
            // the server keeps the hall's IM chat room, made in its owner's name
            if (com.netease.nimlib.LocalIM.get().room(String.valueOf(PUBLIC_HALL_ROOM_ID), false) == null) {
                com.netease.nimlib.LocalIM.get().createRoom(String.valueOf(PUBLIC_HALL_ROOM_ID), String.valueOf(PUBLIC_HALL_UID), null);
            }
            o.addProperty("publicChatRoomId", PUBLIC_HALL_ROOM_ID);
            o.addProperty("publicChatRoomUid", String.valueOf(PUBLIC_HALL_UID));
            GameApi.initConfig(st, o);
            return o;
        });
        // An operator's version set-up: the client's own version may carry status 2 (under review)
        // and switchInstagram; a client older than the newest released version is to update (3 when
        // the newer one is forced, else 4).
        s.on("GET", "version/get", r -> {
            String given = r.str("version", "");
            JsonObject own = version(st, given);
            JsonObject newest = newestFor(st, given);
            JsonObject o = new JsonObject();
            int status = newest != null ? updateStatus(newest) : 1;
            if (own != null && own.has("status") && newest == null) {
                status = own.get("status").getAsInt();
            }
            o.addProperty("status", status);
            o.addProperty("versionDesc", newest != null ? newest.get("updateVersionDesc").getAsString() : "");
            o.addProperty("switchInstagram", own != null && own.has("switchInstagram") && own.get("switchInstagram").getAsBoolean());
            return o;
        });
        // The newest released version for the client's version (the appVersion every call carries),
        // or none when the client has it.
        s.on("GET", "version/getNewestVersion", r -> {
            JsonObject newest = newestFor(st, r.str("appVersion", ""));
            if (newest == null) {
                return null;
            }
            JsonObject v = newest.deepCopy();
            v.addProperty("updateStatus", updateStatus(newest));
            return v;
        });
        s.on("GET", "version/get/tips", r -> {
            List<JsonObject> tips = st.list("logintip");
            return tips.isEmpty() ? "" : tips.get(tips.size() - 1).get("text").getAsString();
        });
        s.on("GET", "aliyun/log/gettoken", r -> {
            // A short-lived credential for the log-service stand-in, which sends nothing away.
            JsonObject o = new JsonObject();
            o.addProperty("accessKeyId", st.token());
            o.addProperty("accessKeySecret", st.token());
            o.addProperty("securityToken", st.token());
            o.addProperty("expiration", java.time.Instant.now().plusSeconds(3600).toString());
            return o;
        });
        BackendServer.Handler discovery = r -> {
            JsonObject o = new JsonObject();
            o.add("banners", Store.array(st.list("discovery")));
            // the headlines an operator sets up (kind headline: sendName, receiveName, giftPic, giftNum);
            // none hides the bar
            if (!st.list("headline").isEmpty()) {
                o.add("topLineVos", Store.array(st.list("headline")));
            }
            return o;
        };
        s.on("GET", "discovery", discovery);
        s.on("GET", "discovery/v2/get", discovery);

        // Daily sign-in: one a day, gold for each, a bonus on the 7th day in a row.
        s.on("POST", "sign/sign", r -> sign(st, r.me()));
        s.on("GET", "sign/insertSignRecord", r -> sign(st, r.me()));
        s.on("GET", "daily/sign/summary", r -> signSummary(st, r.lng("uid")));
        s.on("POST", "sign/signDetail", r -> {
            long uid = r.lng("uid");
            List<String> days = signDays(st, uid);
            JsonObject u = st.user(uid);
            boolean signed = days.contains(today());
            JsonObject o = new JsonObject();
            o.addProperty("isSign", signed ? 1 : 0);
            // 0 not signed, 1 signed and the gold pool not drawn, 2 drawn (sign/draw)
            boolean drawn = u.has("draw_dailyprize_draw" + today());
            o.addProperty("isDrawGold", !signed ? 0 : drawn ? 2 : 1);
            long drawGold = u.has("drawGold" + today()) ? u.get("drawGold" + today()).getAsLong() : 0;
            o.addProperty("drawGoldNum", drawGold);
            o.addProperty("showGoldNum", SIGN_GOLD);
            // the day's gain, after "Today you got ": the sign's gold and the draw's
            o.addProperty("showText", !signed ? "" : (u.get("signGold" + today()).getAsLong() + drawGold) + " coins");
            o.addProperty("totalDay", days.size());
            o.addProperty("todaySignDay", streak(days));
            o.addProperty("drawGoldDate", today());
            o.addProperty("signRemind", u.has("signRemind") && u.get("signRemind").getAsBoolean());
            o.addProperty("needSignDialog", !signed);
            return o;
        });
        // Rewards for the total of days signed (set-up kind signreward: signRewardConfigId,
        // signRewardName, icon, signDays, goldNum), each received once.
        s.on("POST", "sign/rewardTotalNotice", r -> signRewards(st, r.lng("uid"), false));
        s.on("POST", "sign/rewardTodayNotice", r -> signRewards(st, r.lng("uid"), true));
        s.on("POST", "sign/receiveTotalReward", r -> {
            long me = r.me();
            JsonObject reward = st.find("signreward", "signRewardConfigId", r.lng("configId"));
            if (reward == null) {
                throw new ApiError(404, "no such reward");
            }
            JsonObject u = st.user(me);
            String key = "signreward_" + r.lng("configId");
            int total = signDays(st, me).size();
            if (u.has(key) || total < reward.get("signDays").getAsInt()) {
                throw new ApiError(2003, "no reward to receive");
            }
            u.addProperty(key, true);
            double gold = reward.has("goldNum") ? reward.get("goldNum").getAsDouble() : 0;
            st.add(me, "goldNum", gold);
            st.bill(me, "signReward", "goldNum", gold, 0, reward.get("signRewardName").getAsString());
            JsonObject o = new JsonObject();
            o.add("prizeName", reward.get("signRewardName"));
            o.add("prizePic", reward.get("icon"));
            o.addProperty("showText", "");
            o.add("signDays", reward.get("signDays"));
            o.addProperty("prizeDays", String.valueOf(total));
            o.addProperty("num", (long) gold);
            return o;
        });
        s.on("POST", "sign/remind", r -> {
            st.user(r.lng("operUid")).addProperty("signRemind", !st.user(r.lng("operUid")).has("signRemind")
                    || !st.user(r.lng("operUid")).get("signRemind").getAsBoolean());
            return "";
        });
        s.on("POST", "sign/signShare", r -> {
            st.user(r.lng("uid")).addProperty("signShared", today());
            return "";
        });
        s.on("GET", "sign/draw/daily/prizes", r -> Store.array(st.list("dailyprize")));
        s.on("GET", "sign/draw/weekly/prizes", r -> Store.array(st.list("weeklyprize")));
        s.on("POST", "sign/drawNotice", r -> Store.array(st.list("drawlog")));

        // Tasks: progress is the count of the user's bills of the task's billType (set-up gives
        // configId, name, target, billType, prizeName, prizeNum = gold).
        s.on("POST", "act/mission/center/dailyList", r -> tasks(st, r.lng("uid"), "daily"));
        s.on("POST", "act/mission/center/achuevementList", r -> tasks(st, r.lng("uid"), "achievement"));
        s.on("GET", "act/mission/center/incomplete/count", r -> {
            int n = 0;
            for (com.google.gson.JsonElement t : tasks(st, r.lng("uid"), null)) {
                if (t.getAsJsonObject().get("status").getAsInt() == 1) {
                    n++;
                }
            }
            return n;
        });
        s.on("POST", "act/mission/center/receive", r -> {
            long me = r.me();
            for (com.google.gson.JsonElement e : tasks(st, me, null)) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("configId").getAsLong() == r.lng("configId")) {
                    if (t.get("status").getAsInt() != 1) {
                        throw new ApiError(1900, "task not finished or already received");
                    }
                    st.user(me).addProperty("task_" + r.lng("configId"), true);
                    double gold = t.has("prizeNum") ? t.get("prizeNum").getAsDouble() : 0;
                    st.add(me, "goldNum", gold);
                    st.bill(me, "task", "goldNum", gold, 0, t.get("name").getAsString());
                    return st.wallet(me);
                }
            }
            throw new ApiError(404, "no such task");
        });

        // Voice cards and voice matching.
        s.on("GET", "voice/pia/get", r -> Store.array(r.pageOf(st.list("pia"))));
        s.on("POST", "voice/save", r -> {
            long me = r.me();
            JsonObject v = r.has("voiceId") ? st.find("voice", "id", r.lng("voiceId")) : null;
            if (v != null && v.get("uid").getAsLong() != me) {
                throw new ApiError(403, "not your voice card");
            }
            if (v == null) {
                v = st.put("voice", new JsonObject());
                v.addProperty("id", st.newId());
                v.addProperty("likeCount", 0);
                v.addProperty("playCount", 0);
            }
            v.addProperty("uid", me);
            v.addProperty("voiceUrl", r.str("voiceUrl"));
            v.addProperty("voiceLength", r.lng("voiceLength", 0));
            v.addProperty("type", r.integer("type", 0));
            if (r.has("piaId")) {
                JsonObject pia = st.find("pia", "id", r.lng("piaId"));
                v.addProperty("piaId", r.lng("piaId"));
                if (pia != null) {
                    v.add("content", pia.get("content"));
                }
            }
            return v;
        });
        s.on("POST", "voice/my", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject v : st.list("voice")) {
                if (v.get("uid").getAsLong() == r.lng("uid")) {
                    mine.add(v);
                }
            }
            return Store.array(mine);
        });
        s.on("POST", "voice/list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : st.list("voice")) {
                long owner = v.get("uid").getAsLong();
                JsonObject u = st.user(owner);
                int gender = r.integer("gender", 0);
                if (owner != r.lng("uid", 0) && (gender == 0 || u.get("gender").getAsInt() == gender)) {
                    JsonObject m = st.brief(owner);
                    m.add("id", v.get("id"));
                    m.add("voiceUrl", v.get("voiceUrl"));
                    m.add("voiceLength", v.get("voiceLength"));
                    m.add("likeCount", v.get("likeCount"));
                    m.add("location", u.get("region"));
                    list.add(m);
                }
            }
            return Store.array(list.subList(0, Math.min(list.size(), r.pageSize())));
        });
        s.on("POST", "voice/like", r -> {
            JsonObject v = voice(st, r.lng("voiceId"));
            String key = "like_" + r.me();
            boolean like = r.integer("type", 1) == 1;
            if (like != v.has(key)) {
                v.addProperty("likeCount", v.get("likeCount").getAsInt() + (like ? 1 : -1));
                if (like) {
                    v.addProperty(key, true);
                } else {
                    v.remove(key);
                }
            }
            return v.get("likeCount");
        });
        s.on("POST", "voice/add/play/count", r -> {
            JsonObject v = voice(st, r.lng("voiceId"));
            v.addProperty("playCount", v.get("playCount").getAsInt() + 1);
            return v.get("playCount");
        });
        s.on("POST", "voice/history/sync", r -> {
            st.user(r.me()).addProperty("historyVoiceId", r.lng("voiceId"));
            return "";
        });
        s.on("POST", "voice/history/query", r -> {
            JsonObject u = st.user(r.lng("uid"));
            JsonObject o = new JsonObject();
            JsonObject v = u.has("historyVoiceId") ? st.find("voice", "id", u.get("historyVoiceId").getAsLong()) : null;
            // hasVoice: whether the user has a voice card (voice/save), whatever the history holds
            o.addProperty("hasVoice", st.find("voice", "uid", r.lng("uid")) != null);
            if (v != null) {
                o.add("historyVoice", v);
                o.add("id", v.get("id"));
                o.add("voiceUrl", v.get("voiceUrl"));
                o.add("voiceLength", v.get("voiceLength"));
            }
            return o;
        });

        // Visitors of a user's page: one record a visitor a day, the latest visit first.
        s.on("POST", "my/visitor/save/access/record", r -> {
            long uid = r.lng("uid");
            long visitor = r.lng("visitorUid");
            st.list("visit").removeIf(v -> v.get("uid").getAsLong() == uid && v.get("visitorUid").getAsLong() == visitor
                    && dayStart(v.get("visitTime").getAsLong()) == dayStart(System.currentTimeMillis()));
            JsonObject v = new JsonObject();
            v.addProperty("uid", uid);
            v.addProperty("visitorUid", visitor);
            v.addProperty("visitTime", System.currentTimeMillis());
            st.list("visit").add(0, v);
            return "";
        });
        // A page of the visitors, grouped by the day's start (ms) as MyVisitorPresenter reads them;
        // the owner has then seen the visits so far.
        s.on("POST", "my/visitor/get/data/list", r -> {
            long uid = r.lng("uid");
            List<JsonObject> visits = visits(st, uid);
            JsonObject days = new JsonObject();
            for (JsonObject v : r.pageOf(visits)) {
                long visitor = v.get("visitorUid").getAsLong();
                JsonObject b = st.brief(visitor);
                b.addProperty("visitorUid", visitor);
                b.add("visitorDate", v.get("visitTime"));
                b.addProperty("age", age(st.user(visitor)));
                String day = String.valueOf(dayStart(v.get("visitTime").getAsLong()));
                if (!days.has(day)) {
                    days.add(day, new JsonArray());
                }
                days.getAsJsonArray(day).add(b);
            }
            st.user(uid).addProperty("visitsSeen", System.currentTimeMillis());
            JsonObject o = new JsonObject();
            o.add("recorMaps", days);
            o.addProperty("totalRecordNum", visits.size());
            o.addProperty("toDayRecordNum", today(visits));
            return o;
        });
        // The counts of a page's visitors; newVisitMark counts the visits the owner has not seen.
        s.on("POST", "my/visitor/get/data/preview", r -> {
            List<JsonObject> visits = visits(st, r.lng("uid"));
            JsonObject u = st.user(r.lng("uid"));
            long seen = u.has("visitsSeen") ? u.get("visitsSeen").getAsLong() : 0;
            int unseen = 0;
            for (JsonObject v : visits) {
                if (v.get("visitTime").getAsLong() > seen) {
                    unseen++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("totalNum", visits.size());
            o.addProperty("todayNum", today(visits));
            o.addProperty("newVisitMark", unseen);
            return o;
        });

        // Medals (kind medal: medalId, medalLevel, medalName, medalCategory ACHIEVEMENT or ACTIVITY,
        // medalPic, medalIcon, medalDesc; with uid, that user holds that level), badges (kind badge
        // with uid and type 0 achievement or 1 honour) and nobles (kind noble with uid).
        s.on("POST", "medal/wall", r -> {
            JsonArray a = new JsonArray();
            for (Integer id : medalIds(st, null)) {
                a.add(medalSeries(st, r.lng("uid"), id));
            }
            return a;
        });
        s.on("POST", "medal/backpack", r -> {
            JsonArray achievements = new JsonArray();
            JsonArray activities = new JsonArray();
            for (Integer id : medalIds(st, r.lng("uid"))) {
                JsonObject m = medalSeries(st, r.lng("uid"), id);
                ("ACTIVITY".equals(str(m, "medalCategory")) ? activities : achievements).add(m);
            }
            JsonObject o = new JsonObject();
            o.add("achievementMedals", achievements);
            o.add("activityMedals", activities);
            return o;
        });
        s.on("POST", "medal/use", r -> {
            boolean held = false;
            for (JsonObject m : ofUser(st, "medal", r.me())) {
                if (m.get("medalId").getAsInt() == r.integer("medalId", 0)) {
                    m.addProperty("worn", r.bool("isWear"));
                    held = true;
                }
            }
            if (!held) {
                throw new ApiError(404, "no such medal");
            }
            return "";
        });
        s.on("GET", "badge", r -> {
            List<JsonObject> badges = new ArrayList<>();
            for (JsonObject b : ofUser(st, "badge", r.lng("uid"))) {
                if ((b.has("type") ? b.get("type").getAsInt() : 0) == r.integer("type", 0)) {
                    badges.add(b);
                }
            }
            return Store.array(badges);
        });
        s.on("GET", "noble/users/get", r -> noble(st, r.lng("uid")));
        // Live tags (kind livetag: uid, liveId, skillName, skillPicture): status 2 uses one of the
        // caller's, 1 deletes it.
        s.on("POST", "live/useOrDelete", r -> {
            List<JsonObject> tags = ofUser(st, "livetag", r.me());
            JsonObject tag = null;
            for (JsonObject t : tags) {
                if (t.get("liveId").getAsLong() == r.lng("liveId")) {
                    tag = t;
                }
            }
            if (tag == null) {
                throw new ApiError(404, "no such tag");
            }
            if (r.integer("status", 0) == 1) {
                st.list("livetag").remove(tag);
            } else if (r.integer("status", 0) == 2) {
                for (JsonObject t : tags) {
                    t.addProperty("hasUse", t == tag ? 1 : 0);
                }
            } else {
                throw new ApiError(400, "bad status");
            }
            return "";
        });
        s.on("POST", "game/v3/week", r -> Store.array(ofUser(st, "gameweek", r.lng("uid"))));
        s.on("GET", "anchor/isAnchor", r -> st.user(r.lng("uid")).has("anchor")
                && st.user(r.lng("uid")).get("anchor").getAsBoolean());
    }

    static List<JsonObject> ofUser(Store st, String kind, long uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.list(kind)) {
            if (o.has("uid") && o.get("uid").getAsLong() == uid) {
                out.add(o);
            }
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static long num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    /** What a user's profile shows of medals, nobility and live tags (see userView). */
    static void profile(Store st, long uid, JsonObject view) {
        List<Integer> held = medalIds(st, uid);
        view.addProperty("medalCount", held.size());
        JsonArray worn = new JsonArray();
        for (Integer id : held) {
            JsonObject m = medalSeries(st, uid, id);
            if (m.get("status").getAsInt() == 2) {
                worn.add(m);
            }
        }
        view.add("medals", worn);
        view.add("nobleUsers", noble(st, uid));
        JsonObject skills = new JsonObject();
        JsonArray tags = new JsonArray();
        for (JsonObject t : ofUser(st, "livetag", uid)) {
            JsonObject tag = t.deepCopy();
            tag.remove("uid");
            tag.addProperty("hasUse", num(t, "hasUse"));
            if (num(t, "hasUse") == 1) {
                skills.add("skillTag", t.get("skillPicture"));
            }
            tags.add(tag);
        }
        JsonObject room = st.rooms.get(uid);
        skills.addProperty("liveTag", room != null && room.get("valid").getAsBoolean());
        skills.add("liveSkillVoList", tags);
        view.add("userInfoSkillVo", skills);
    }

    /** The latest nobility set up for uid, or null. */
    static JsonObject noble(Store st, long uid) {
        List<JsonObject> n = ofUser(st, "noble", uid);
        return n.isEmpty() ? null : n.get(n.size() - 1);
    }

    /** The ids of the medals set up (holder null) or of those holder holds, in set-up order. */
    private static List<Integer> medalIds(Store st, Long holder) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject m : st.list("medal")) {
            int id = m.get("medalId").getAsInt();
            if (!ids.contains(id) && (holder == null || num(m, "uid") == holder)) {
                ids.add(id);
            }
        }
        return ids;
    }

    /**
     * A medal as uid sees it: the highest level uid holds (else the first level) with its status
     * (2 worn, 1 held, 0 not), and allLevelMedals: each level with uid's state, how many hold it
     * and uid's rank among them by the time it was acquired.
     */
    private static JsonObject medalSeries(Store st, long uid, int id) {
        java.util.TreeMap<Long, JsonObject> levels = new java.util.TreeMap<>();
        java.util.Map<Long, List<JsonObject>> holders = new java.util.HashMap<>();
        for (JsonObject m : st.list("medal")) {
            if (m.get("medalId").getAsInt() == id) {
                long level = m.has("medalLevel") ? num(m, "medalLevel") : 1;
                levels.putIfAbsent(level, m);
                if (m.has("uid")) {
                    if (!m.has("acquiredTime")) {
                        m.addProperty("acquiredTime", System.currentTimeMillis());
                    }
                    holders.computeIfAbsent(level, k -> new ArrayList<>()).add(m);
                }
            }
        }
        JsonArray all = new JsonArray();
        JsonObject shown = null;
        int held = 0;
        for (java.util.Map.Entry<Long, JsonObject> e : levels.entrySet()) {
            JsonObject v = e.getValue().deepCopy();
            v.remove("uid");
            v.remove("worn");
            v.addProperty("status", 0);
            v.addProperty("acquiredTime", 0);
            v.addProperty("medalRank", 0);
            List<JsonObject> hs = holders.getOrDefault(e.getKey(), new ArrayList<>());
            hs.sort(java.util.Comparator.comparingLong(m -> num(m, "acquiredTime")));
            v.addProperty("acquiredCount", hs.size());
            for (int i = 0; i < hs.size(); i++) {
                if (num(hs.get(i), "uid") == uid) {
                    v.addProperty("status", hs.get(i).has("worn") && hs.get(i).get("worn").getAsBoolean() ? 2 : 1);
                    v.add("acquiredTime", hs.get(i).get("acquiredTime"));
                    v.addProperty("medalRank", i + 1);
                    shown = v;
                    held++;
                }
            }
            all.add(v);
        }
        JsonObject medal = (shown != null ? shown : all.get(0).getAsJsonObject()).deepCopy();
        medal.addProperty("hasOtherLevel", held > 1);
        medal.add("allLevelMedals", all);
        return medal;
    }

    /** uid's recommend cards (kind recommendcard) of a state: 1 unused, 2 in use, 3 used, 4 expired. */
    static List<JsonObject> recommendCards(Store st, long uid, int type) {
        long now = System.currentTimeMillis();
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject c : ofUser(st, "recommendcard", uid)) {
            int state = num(c, "useStartTime") > 0 ? (now < num(c, "useEndTime") ? 2 : 3)
                    : num(c, "validEndTime") > 0 && num(c, "validEndTime") < now ? 4 : 1;
            if (state == type) {
                cards.add(c);
            }
        }
        return cards;
    }

    /**
     * Whether a public chat hall message (as /recive/msg keeps it) is one of uid's: type 1 mentions
     * uid (the atUids of its custom attachment, as the hall's screen records them), 2 was sent by uid.
     */
    static boolean hallMessageOf(JsonObject m, String uid, int type) {
        if (type == 2) {
            return str(m, "fromAccount").equals(uid);
        }
        List<String> to = new ArrayList<>();
        if ("CUSTOM".equals(str(m, "msgType"))) {
            try {
                JsonObject data = new com.google.gson.JsonParser().parse(str(m, "attach")).getAsJsonObject()
                        .getAsJsonObject("data");
                if (data != null && data.has("atUids")) {
                    for (com.google.gson.JsonElement id : data.getAsJsonArray("atUids")) {
                        to.add(id.getAsString());
                    }
                }
            } catch (RuntimeException e) {
                // an attachment that is no JSON mentions nobody
            }
        }
        return to.contains(uid);
    }

    /** The start of the (UTC) day of a time, in ms. */
    private static long dayStart(long time) {
        return java.time.Instant.ofEpochMilli(time).atZone(ZoneOffset.UTC).toLocalDate()
                .atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    private static List<JsonObject> visits(Store st, long uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : st.list("visit")) {
            if (v.get("uid").getAsLong() == uid) {
                list.add(v);
            }
        }
        return list;
    }

    private static int today(List<JsonObject> visits) {
        int n = 0;
        for (JsonObject v : visits) {
            if (dayStart(v.get("visitTime").getAsLong()) == dayStart(System.currentTimeMillis())) {
                n++;
            }
        }
        return n;
    }

    /** A user's age in whole years from the birth day, 0 when unknown. */
    private static int age(JsonObject user) {
        long birth = num(user, "birth");
        return birth == 0 ? 0 : java.time.Period.between(java.time.Instant.ofEpochMilli(birth).atZone(ZoneOffset.UTC)
                .toLocalDate(), LocalDate.now(ZoneOffset.UTC)).getYears();
    }

    private static JsonObject voice(Store st, long id) {
        JsonObject v = st.find("voice", "id", id);
        if (v == null) {
            throw new ApiError(404, "no such voice");
        }
        return v;
    }

    /** The set-up of a version by its name, or null. */
    private static JsonObject version(Store st, String name) {
        JsonObject found = null;
        for (JsonObject v : st.list("version")) {
            if (v.get("updateVersion").getAsString().equals(name)) {
                found = v;
            }
        }
        return found;
    }

    /** The newest released version (not under review, 2, nor deleted, 5) newer than given, or null. */
    private static JsonObject newestFor(Store st, String given) {
        JsonObject newest = null;
        for (JsonObject v : st.list("version")) {
            int status = v.has("status") ? v.get("status").getAsInt() : 1;
            if (status != 2 && status != 5 && (newest == null
                    || compare(v.get("updateVersion").getAsString(), newest.get("updateVersion").getAsString()) >= 0)) {
                newest = v;
            }
        }
        return newest != null && compare(given, newest.get("updateVersion").getAsString()) < 0 ? newest : null;
    }

    /** 3 when the operator forces the update, else 4 (recommended). */
    private static int updateStatus(JsonObject version) {
        return version.has("force") && version.get("force").getAsBoolean() ? 3 : 4;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String today() {
        return LocalDate.now(ZoneOffset.UTC).toString();
    }

    private static List<String> signDays(Store st, long uid) {
        List<String> days = new ArrayList<>();
        JsonObject u = st.user(uid);
        if (u.has("signDays")) {
            for (com.google.gson.JsonElement d : u.getAsJsonArray("signDays")) {
                days.add(d.getAsString());
            }
        }
        return days;
    }

    /** Days signed in a row up to today (or yesterday, when today is not signed yet). */
    private static int streak(List<String> days) {
        LocalDate d = LocalDate.now(ZoneOffset.UTC);
        if (!days.contains(d.toString())) {
            d = d.minusDays(1);
        }
        int n = 0;
        while (days.contains(d.toString())) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    private static JsonObject sign(Store st, long uid) {
        List<String> days = signDays(st, uid);
        if (days.contains(today())) {
            throw new ApiError(1901, "already signed in today");
        }
        JsonObject u = st.user(uid);
        if (!u.has("signDays")) {
            u.add("signDays", new JsonArray());
        }
        u.getAsJsonArray("signDays").add(today());
        days.add(today());
        int row = streak(days);
        long gold = SIGN_GOLD + (row % 7 == 0 ? SIGN_WEEK_BONUS : 0);
        st.add(uid, "goldNum", gold);
        st.bill(uid, "sign", "goldNum", gold, 0, "sign");
        u.addProperty("signGold" + today(), gold);
        JsonObject o = new JsonObject();
        o.addProperty("signGoldNum", gold);
        o.addProperty("day", today());
        o.addProperty("isBig", row % 7 == 0);
        o.addProperty("signFlag", true);
        o.addProperty("weekIndex", (row - 1) % 7 + 1);
        return o;
    }

    private static JsonArray signRewards(Store st, long uid, boolean todayOnly) {
        int total = signDays(st, uid).size();
        JsonObject u = st.user(uid);
        JsonArray a = new JsonArray();
        for (JsonObject reward : st.list("signreward")) {
            if (todayOnly && reward.get("signDays").getAsInt() != total) {
                continue;
            }
            JsonObject v = reward.deepCopy();
            v.addProperty("receive", u.has("signreward_" + reward.get("signRewardConfigId").getAsLong()));
            a.add(v);
        }
        return a;
    }

    /**
     * The url of uid's sign-in share image, made from this week's sign-ins (signSummary): a square
     * a day, gold where signed, grey where not; served from the server's files.
     */
    static String signShareImage(Store st, long uid) {
        JsonArray week = signSummary(st, uid).getAsJsonArray("week");
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(7 * 48, 48,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < 48; y++) {
                boolean signed = week.get(x / 48).getAsJsonObject().get("signFlag").getAsBoolean();
                boolean square = x % 48 >= 4 && x % 48 < 44 && y >= 4 && y < 44;
                image.setRGB(x, y, !square ? 0xFFFFFF : signed ? 0xFBB606 : 0xDDDDDD);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        String path = "signshare/" + uid + "-" + st.newId() + ".png";
        st.files.put(path, png.toByteArray());
        return st.baseUrl + "files/" + path;
    }

    private static JsonObject signSummary(Store st, long uid) {
        List<String> days = signDays(st, uid);
        int row = streak(days);
        boolean signedToday = days.contains(today());
        int todayIndex = signedToday ? (row - 1) % 7 + 1 : row % 7 + 1;
        JsonArray week = new JsonArray();
        LocalDate start = LocalDate.now(ZoneOffset.UTC).minusDays(todayIndex - 1);
        for (int i = 1; i <= 7; i++) {
            JsonObject d = new JsonObject();
            String day = start.plusDays(i - 1).toString();
            d.addProperty("weekIndex", i);
            d.addProperty("day", day);
            d.addProperty("isBig", i == 7);
            d.addProperty("signGoldNum", SIGN_GOLD + (i == 7 ? SIGN_WEEK_BONUS : 0));
            d.addProperty("signFlag", days.contains(day));
            d.addProperty("state", days.contains(day) ? 1 : 0);
            week.add(d);
        }
        JsonObject o = new JsonObject();
        o.add("week", week);
        o.addProperty("conSignedDays", row);
        o.addProperty("todayWeekIndex", todayIndex);
        return o;
    }

    /** The set-up tasks of a kind ("daily", "achievement"; null for all) with uid's progress. */
    private static JsonArray tasks(Store st, long uid, String kind) {
        JsonArray out = new JsonArray();
        JsonObject u = st.user(uid);
        for (JsonObject t : st.list("task")) {
            if (kind != null && t.has("kind") && !t.get("kind").getAsString().equals(kind)) {
                continue;
            }
            JsonObject v = t.deepCopy();
            String billType = t.has("billType") ? t.get("billType").getAsString() : "";
            String todayOnly = "daily".equals(t.has("kind") ? t.get("kind").getAsString() : "") ? today() : null;
            long current = 0;
            for (JsonObject b : st.bills) {
                if (b.get("uid").getAsLong() == uid && b.get("type").getAsString().equals(billType)
                        && (todayOnly == null || java.time.Instant.ofEpochMilli(b.get("recordTime").getAsLong())
                        .atZone(ZoneOffset.UTC).toLocalDate().toString().equals(todayOnly))) {
                    current++;
                }
            }
            long target = t.has("target") ? t.get("target").getAsLong() : 1;
            v.addProperty("current", Math.min(current, target));
            v.addProperty("target", target);
            boolean received = u.has("task_" + t.get("configId").getAsLong());
            // 0 not finished, 1 finished and not received, 2 received (TaskInfo)
            v.addProperty("status", received ? 2 : current >= target ? 1 : 0);
            out.add(v);
        }
        return out;
    }
}
