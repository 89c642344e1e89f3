/*
 * Backend stand-in (see BackendServer): the endpoints of one area of the app's HTTP backend.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;

/**
 * Backend stand-in: families (create, join by application or invitation, quit, kick, members,
 * search, the family currency that members donate gold into and the leader hands out), family
 * groups (teams: create, members, managers, mutes, red packets) and master/apprentice relations.
 */
final class FamilyApi {

    private FamilyApi() {
    }

    /** Positions in a family: leader, manager, member. */
    static final int LEADER = 10;
    static final int MANAGER = 5;
    static final int MEMBER = 1;
    /** Roles in a group: owner, manager, member. */
    static final int OWNER = 1;
    static final int GROUP_MANAGER = 2;
    static final int GROUP_MEMBER = 3;
    /** Gold it costs to found a family. */
    static final int CREATE_FAMILY_GOLD = 0;
    /**
     * The actionType of the family notices a user gets (23/231 with familyId and actionType,
     * which the app turns into a FamilyMineEvent and a sync of its family): joined, kicked out,
     * left. The app reads 9 to 12 as currency notices; these are none of them.
     */
    static final int JOINED = 1;
    static final int KICKED = 2;
    static final int QUIT = 3;
    /** Hours a group's lucky money can be claimed. */
    static final int PACKET_HOURS = 24;

    static void register(BackendServer s) {
        Store st = s.store;
        s.on("POST", "family/familyParams", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("createFamilyNeedGold", String.valueOf(CREATE_FAMILY_GOLD));
            o.addProperty("paramPicUrl", "");
            return o;
        });
        s.on("POST", "family/addFamily", r -> {
            long me = r.me();
            if (familyOf(st, me) != null) {
                throw new ApiError(2001, "already in a family");
            }
            st.add(me, "goldNum", -CREATE_FAMILY_GOLD);
            JsonObject f = st.put("family", new JsonObject());
            f.addProperty("familyId", String.valueOf(st.newId()));
            f.addProperty("familyName", r.str("name"));
            f.addProperty("familyIcon", r.str("icon"));
            f.addProperty("verifyType", 0);
            f.addProperty("familyMoney", 0.0);
            f.addProperty("moneyName", "coin");
            f.addProperty("openMoney", true);
            f.addProperty("openGame", true);
            f.add("memberPositions", new JsonObject());
            f.add("applications", new JsonArray());
            f.addProperty("createTime", System.currentTimeMillis());
            join(st, f, me, LEADER);
            JsonObject o = new JsonObject();
            o.add("familyId", f.get("familyId"));
            o.add("familyName", f.get("familyName"));
            o.add("familyIcon", f.get("familyIcon"));
            return o;
        });
        // Shown once, to the family's new leader.
        s.on("GET", "family/familyCreateSuccessNotice", r -> {
            JsonObject f = family(st, r.str("familyId"));
            if (position(f, r.lng("uid", r.me())) != LEADER || f.has("createNoticed")) {
                return false;
            }
            f.addProperty("createNoticed", true);
            return true;
        });
        s.on("GET", "family/familyInfo", r -> view(st, family(st, r.str("familyId")), r.meOrZero(), false));
        s.on("GET", "family/detail", r -> view(st, family(st, r.str("familyId")), r.lng("uid", r.meOrZero()), true));
        s.on("GET", "family/userFamily", r -> {
            JsonObject f = familyOf(st, r.lng("uid"));
            return f == null ? null : view(st, f, r.lng("uid"), false);
        });
        s.on("GET", "family/list", r -> families(st, r, st.list("family")));
        s.on("GET", "family/family/search", r -> {
            List<JsonObject> found = new ArrayList<>();
            String key = r.str("key", "");
            for (JsonObject f : st.list("family")) {
                if (f.get("familyId").getAsString().equals(key) || !key.isEmpty() && f.get("familyName").getAsString().contains(key)) {
                    found.add(f);
                }
            }
            return families(st, r, found);
        });
        s.on("GET", "family/square", r -> {
            JsonObject o = new JsonObject();
            o.add("banners", Store.array(st.list("familybanner")));
            o.add("familys", families(st, r, st.list("family")).get("familys"));
            JsonObject mine = familyOf(st, r.lng("uid", r.meOrZero()));
            if (mine != null) {
                o.add("myFamily", view(st, mine, r.lng("uid", r.meOrZero()), false));
            }
            return o;
        });
        s.on("GET", "family/v3/banner", r -> Store.array(st.list("familybanner")));
        s.on("GET", "family/charm/rank", r -> {
            List<JsonObject> list = new ArrayList<>(st.list("family"));
            list.sort((a, b) -> Double.compare(b.get("familyMoney").getAsDouble(), a.get("familyMoney").getAsDouble()));
            JsonArray a = new JsonArray();
            int rank = (r.page() - 1) * r.pageSize();
            for (JsonObject f : r.pageOf(list)) {
                JsonObject v = new JsonObject();
                v.add("id", f.get("familyId"));
                v.add("name", f.get("familyName"));
                v.add("icon", f.get("familyIcon"));
                v.addProperty("familyCharm", f.get("familyMoney").getAsLong());
                v.addProperty("ranking", ++rank);
                a.add(v);
            }
            JsonObject o = new JsonObject();
            o.add("familys", a);
            return o;
        });
        s.on("POST", "family/apply", r -> {
            long me = r.me();
            JsonObject f = family(st, r.str("familyId"));
            if (familyOf(st, me) != null) {
                throw new ApiError(2001, "already in a family");
            }
            if (f.get("verifyType").getAsInt() == 1) {
                JsonObject a = new JsonObject();
                a.addProperty("uid", me);
                a.addProperty("content", r.str("content"));
                f.getAsJsonArray("applications").add(a);
            } else {
                join(st, f, me, MEMBER);
                notice(st, f, me, JOINED, "You joined the family " + f.get("familyName").getAsString());
            }
            return null;
        });
        s.on("POST", "family/invite", r -> {
            long me = r.me();
            JsonObject f = requireFamily(st, me);
            st.user(r.lng("targetId"));
            JsonObject inv = st.put("familyinvite", new JsonObject());
            inv.addProperty("inviteId", st.newId());
            inv.add("familyId", f.get("familyId"));
            inv.addProperty("uid", r.lng("targetId"));
            inv.addProperty("inviter", me);
            return null;
        });
        s.on("POST", "family/invitation/accept", r -> {
            long me = r.me();
            JsonObject inv = st.find("familyinvite", "inviteId", r.lng("inviteId"));
            if (inv == null || inv.get("uid").getAsLong() != me) {
                throw new ApiError(404, "no such invitation");
            }
            st.list("familyinvite").remove(inv);
            if (r.integer("type", 1) == 1) {
                if (familyOf(st, me) != null) {
                    throw new ApiError(2001, "already in a family");
                }
                JsonObject f = family(st, inv.get("familyId").getAsString());
                join(st, f, me, MEMBER);
                notice(st, f, me, JOINED, "You joined the family " + f.get("familyName").getAsString());
            }
            return null;
        });
        s.on("POST", "family/quit", r -> {
            long me = r.me();
            JsonObject f = family(st, r.str("familyId"));
            if (position(f, me) == LEADER) {
                throw new ApiError(2002, "the leader cannot leave the family");
            }
            leave(st, f, me);
            notice(st, f, me, QUIT, "You left the family " + f.get("familyName").getAsString());
            return "";
        });
        s.on("POST", "family/kick", r -> {
            long me = r.me();
            JsonObject f = requireFamily(st, me);
            if (position(f, me) < MANAGER || position(f, r.lng("targetId")) >= position(f, me)) {
                throw new ApiError(1401, "no permission");
            }
            leave(st, f, r.lng("targetId"));
            notice(st, f, r.lng("targetId"), KICKED, "You were removed from the family " + f.get("familyName").getAsString());
            return "";
        });
        s.on("POST", "family/modify", r -> {
            long me = r.me();
            JsonObject f = family(st, r.str("familyId"));
            if (position(f, me) < MANAGER) {
                throw new ApiError(1401, "no permission");
            }
            if (r.has("familyName")) {
                f.addProperty("familyName", r.str("familyName"));
            }
            if (r.has("inputfile")) {
                f.addProperty("familyIcon", r.str("inputfile"));
            }
            if (r.has("verifyType")) {
                f.addProperty("verifyType", r.integer("verifyType", 0));
            }
            return view(st, f, me, false);
        });
        BackendServer.Handler members = r -> {
            JsonObject f = family(st, r.str("familyId"));
            List<JsonObject> list = memberList(st, f, r.str("key", ""));
            JsonObject o = new JsonObject();
            o.add("members", Store.array(r.pageOf(list)));
            o.addProperty("count", list.size());
            return o;
        };
        s.on("GET", "family/allFamilymembers", members);
        s.on("GET", "family/familymember", members);
        // Members not in a group; without a tid (a group being made), all of the caller's family.
        s.on("GET", "family/disJoin", r -> {
            JsonObject team = r.str("tid", "").isEmpty() ? null : team(st, r.str("tid"));
            JsonObject f = team == null ? requireFamily(st, r.lng("uid", r.me())) : family(st, team.get("familyId").getAsString());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : memberList(st, f, r.str("key", ""))) {
                if (team == null || !team.getAsJsonObject("roles").has(m.get("uid").getAsString())) {
                    list.add(m);
                }
            }
            JsonObject o = new JsonObject();
            o.add("members", Store.array(r.pageOf(list)));
            o.addProperty("count", list.size());
            return o;
        });
        s.on("GET", "family/game/list", r -> {
            List<JsonObject> games = games(st, family(st, r.str("familyId")));
            JsonObject o = new JsonObject();
            o.add("games", Store.array(r.pageOf(games)));
            o.addProperty("count", games.size());
            return o;
        });
        s.on("GET", "family/customservice", r -> {
            JsonObject o = new JsonObject();
            o.add("services", Store.array(st.list("customservice")));
            return o;
        });
        s.on("POST", "family/receiveReward", r -> {
            throw new ApiError(2003, "no reward to receive");
        });
        s.on("GET", "family/getShareImage", r -> {
            JsonObject f = requireFamily(st, r.me());
            return f.get("familyIcon").getAsString();
        });

        // The family currency: gold donated into the family pool; the leader hands it to members.
        s.on("POST", "family/money/donate", r -> {
            long me = r.me();
            JsonObject f = requireFamily(st, me);
            double amount = r.dbl("amount");
            if (amount <= 0) {
                throw new ApiError(400, "bad amount");
            }
            st.add(me, "goldNum", -amount);
            st.bill(me, "familyDonate", "goldNum", -amount, 0, f.get("familyName").getAsString());
            f.addProperty("familyMoney", f.get("familyMoney").getAsDouble() + amount);
            moneyRecord(st, f, me, me, amount, "donate", 1);
            return "";
        });
        s.on("POST", "family/money/trade", r -> {
            long me = r.me();
            JsonObject f = requireFamily(st, me);
            long target = r.lng("targetUid");
            double amount = r.dbl("amount");
            if (position(f, me) != LEADER || position(f, target) == 0) {
                throw new ApiError(1401, "no permission");
            }
            if (amount <= 0 || amount > f.get("familyMoney").getAsDouble()) {
                throw new ApiError(2103, "not enough family money");
            }
            f.addProperty("familyMoney", f.get("familyMoney").getAsDouble() - amount);
            addFamilyMoney(st, target, amount);
            moneyRecord(st, f, target, me, amount, "trade", 2);
            return "";
        });
        s.on("GET", "family/money/summary", r -> {
            long uid = r.lng("targetUid");
            JsonObject f = familyOf(st, uid);
            JsonObject o = new JsonObject();
            o.addProperty("totalAmount", position(f, uid) == LEADER ? f.get("familyMoney").getAsDouble() : familyMoney(st, uid));
            o.addProperty("moneyName", f == null ? "" : f.get("moneyName").getAsString());
            o.addProperty("position", position(f, uid));
            o.add("incomeAndCost", month(st, uid, System.currentTimeMillis()));
            return o;
        });
        s.on("GET", "family/member/money/record", r -> {
            JsonObject o = new JsonObject();
            JsonArray months = new JsonArray();
            // the month the app's time (epoch ms, as its picker gives it) falls in
            JsonObject month = month(st, r.lng("targetUid"), r.lng("time", System.currentTimeMillis()));
            // one page of the month's records (an empty one past the last ends the app's loading)
            List<JsonElement> rows = new ArrayList<>();
            month.getAsJsonArray("list").forEach(rows::add);
            month.add("list", Store.array(r.pageOf(rows)));
            months.add(month);
            o.add("recordMonVos", months);
            return o;
        });

        // Family groups (IM teams).
        s.on("POST", "family/group/create", r -> {
            long me = r.me();
            JsonObject f = family(st, r.str("familyId"));
            if (position(f, me) < MANAGER) {
                throw new ApiError(1401, "no permission");
            }
            JsonObject t = st.put("team", new JsonObject());
            long id = st.newId();
            t.addProperty("id", id);
            t.addProperty("tid", String.valueOf(id));
            t.add("familyId", f.get("familyId"));
            t.addProperty("name", r.str("name"));
            t.addProperty("icon", r.str("icon"));
            t.addProperty("isVerify", r.bool("isVerify"));
            t.addProperty("verify", r.bool("isVerify"));
            t.addProperty("uid", me);
            t.add("roles", new JsonObject());
            t.add("muted", new JsonObject());
            t.add("quiet", new JsonObject());
            t.getAsJsonObject("roles").addProperty(String.valueOf(me), OWNER);
            for (long m : r.has("members") && !r.str("members").isEmpty() ? WalletApi.uids(r.str("members")) : new ArrayList<Long>()) {
                t.getAsJsonObject("roles").addProperty(String.valueOf(m), GROUP_MEMBER);
            }
            ImTeam.sync(t);
            return t.get("tid").getAsString();
        });
        s.on("GET", "family/group/get", r -> teamView(st, team(st, r.str("tid")), r.lng("uid", r.meOrZero())));
        s.on("GET", "family/group/query", r -> teams(st, r.str("familyId"), r.lng("uid", r.meOrZero()), false));
        s.on("GET", "family/group/queryJoin", r -> teams(st, r.str("familyId"), r.lng("uid", r.meOrZero()), true));
        s.on("POST", "family/group/update", r -> {
            JsonObject t = team(st, r.str("chatId"));
            requireRole(t, r.me(), GROUP_MANAGER);
            for (String k : new String[]{"name", "icon"}) {
                if (r.has(k)) {
                    t.addProperty(k, r.str(k));
                }
            }
            if (r.has("isVerify")) {
                t.addProperty("isVerify", r.bool("isVerify"));
                t.addProperty("verify", r.bool("isVerify"));
            }
            ImTeam.sync(t);
            return teamView(st, t, r.me());
        });
        s.on("POST", "family/group/remove", r -> {
            JsonObject t = team(st, r.str("chatId"));
            requireRole(t, r.me(), OWNER);
            st.list("team").remove(t);
            t.add("roles", new JsonObject());
            ImTeam.sync(t);
            return "";
        });
        s.on("POST", "family/group/member/join", r -> {
            long me = r.me();
            JsonObject t = team(st, r.str("chatId"));
            if (position(family(st, t.get("familyId").getAsString()), me) == 0) {
                throw new ApiError(1401, "join the family first");
            }
            t.getAsJsonObject("roles").addProperty(String.valueOf(me), GROUP_MEMBER);
            ImTeam.sync(t);
            return "";
        });
        s.on("POST", "family/group/member/add", r -> {
            JsonObject t = team(st, r.str("chatId"));
            requireRole(t, r.me(), GROUP_MANAGER);
            for (long u : WalletApi.uids(r.str("targetUids"))) {
                st.user(u);
                t.getAsJsonObject("roles").addProperty(String.valueOf(u), GROUP_MEMBER);
            }
            ImTeam.sync(t);
            return "";
        });
        s.on("POST", "family/group/member/leave", r -> {
            JsonObject t = team(st, r.str("chatId"));
            if (role(t, r.me()) == OWNER) {
                throw new ApiError(2002, "the owner cannot leave the group");
            }
            t.getAsJsonObject("roles").remove(String.valueOf(r.me()));
            ImTeam.sync(t);
            return "";
        });
        s.on("POST", "family/group/member/kick", r -> {
            JsonObject t = team(st, r.str("chatId"));
            requireRole(t, r.me(), GROUP_MANAGER);
            if (role(t, r.lng("targetUid")) <= role(t, r.me())) {
                throw new ApiError(1401, "no permission");
            }
            t.getAsJsonObject("roles").remove(String.valueOf(r.lng("targetUid")));
            ImTeam.sync(t);
            return "";
        });
        s.on("POST", "family/group/member/setManager", r -> setRole(st, r, GROUP_MANAGER));
        s.on("POST", "family/group/member/unManager", r -> setRole(st, r, GROUP_MEMBER));
        s.on("POST", "family/group/member/disable", r -> {
            JsonObject t = team(st, r.str("chatId"));
            requireRole(t, r.me(), GROUP_MANAGER);
            t.getAsJsonObject("muted").addProperty(String.valueOf(r.lng("targetUid")), r.bool("mute"));
            return "";
        });
        s.on("POST", "family/group/member/mute", r -> {
            JsonObject t = team(st, r.str("chatId"));
            // ope is the member's reminder switch: true = remind (the app sends it as promt).
            t.getAsJsonObject("quiet").addProperty(String.valueOf(r.me()), !r.bool("ope"));
            return "";
        });
        s.on("POST", "family/group/member/count", r -> team(st, r.str("chatId")).getAsJsonObject("roles").size());
        s.on("GET", "family/group/member/queryMember", r -> {
            JsonObject t = team(st, r.str("chatId"));
            List<JsonObject> list = teamMembers(st, t, "");
            JsonObject o = new JsonObject();
            o.add("memberList", Store.array(r.pageOf(list)));
            o.addProperty("count", list.size());
            return o;
        });
        s.on("GET", "family/group/member/queryByErbanNo", r -> Store.array(r.pageOf(teamMembers(st, team(st, r.str("chatId")), r.str("key", "")))));
        // The group's lucky money this week, newest first: each packet sent (data negative) and
        // each share claimed, in the family's currency; erbanNo narrows it to one member.
        s.on("GET", "family/group/money/record/week", r -> {
            JsonObject t = team(st, r.str("groupId"));
            JsonElement moneyName = family(st, t.get("familyId").getAsString()).get("moneyName");
            List<JsonObject> list = new ArrayList<>();
            double total = 0;
            long weekAgo = System.currentTimeMillis() - 7 * 24 * 3600 * 1000L;
            double all = 0;
            java.text.SimpleDateFormat date = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
            for (JsonObject p : st.list("redpacket")) {
                if (p.get("tid").getAsString().equals(t.get("tid").getAsString())) {
                    all += p.get("amount").getAsDouble();
                    if (p.get("createTime").getAsLong() >= weekAgo) {
                        total += p.get("amount").getAsDouble();
                        List<JsonObject> rows = new ArrayList<>();
                        rows.add(weekRow(st, p.get("uid").getAsLong(), -p.get("amount").getAsDouble(), p.get("message"), p));
                        for (JsonElement c : p.getAsJsonArray("claims")) {
                            rows.add(weekRow(st, c.getAsJsonObject().get("uid").getAsLong(),
                                    c.getAsJsonObject().get("amount").getAsDouble(), p.get("message"), c.getAsJsonObject()));
                        }
                        for (JsonObject row : rows) {
                            if (r.str("erbanNo", "").isEmpty() || row.get("erbanNo").getAsString().equals(r.str("erbanNo"))) {
                                row.add("moneyName", moneyName);
                                row.addProperty("date", date.format(new java.util.Date(row.remove("time").getAsLong())));
                                list.add(0, row);
                            }
                        }
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.add("weekRecords", Store.array(r.pageOf(list)));
            o.addProperty("weekAmount", total);
            o.addProperty("totalAmount", all);
            return o;
        });
        s.on("POST", "family/red_packet/dispatch", r -> {
            long me = r.me();
            JsonObject t = team(st, r.str("tid"));
            if (role(t, me) == 0) {
                throw new ApiError(1401, "not in this group");
            }
            double amount = r.dbl("amount");
            int count = r.integer("count", 1);
            if (amount <= 0 || count <= 0) {
                throw new ApiError(400, "bad amount or count");
            }
            if (familyMoney(st, me) < amount) {
                throw new ApiError(2103, "not enough family money");
            }
            addFamilyMoney(st, me, -amount);
            JsonObject p = st.put("redpacket", st.brief(me));
            p.addProperty("id", st.newId());
            p.addProperty("redPacketId", p.get("id").getAsLong());
            p.add("tid", t.get("tid"));
            p.addProperty("amount", amount);
            p.addProperty("remainAmount", amount);
            p.addProperty("count", count);
            p.addProperty("remainCount", count);
            p.addProperty("message", r.str("message", ""));
            p.addProperty("createTime", System.currentTimeMillis());
            p.add("claims", new JsonArray());
            return packetView(p, me);
        });
        s.on("POST", "family/red_packet/claim", r -> {
            long me = r.me();
            JsonObject p = packet(st, r.lng("redPacketId"));
            for (JsonElement c : p.getAsJsonArray("claims")) {
                if (c.getAsJsonObject().get("uid").getAsLong() == me) {
                    return packetView(p, me);
                }
            }
            int left = p.get("remainCount").getAsInt();
            if (left == 0 || expired(p)) {
                return packetView(p, me);
            }
            double remain = p.get("remainAmount").getAsDouble();
            // an even share of what is left, all of it for the last one
            double share = left == 1 ? remain : Math.floor(remain / left * 100) / 100;
            p.addProperty("remainAmount", remain - share);
            p.addProperty("remainCount", left - 1);
            addFamilyMoney(st, me, share);
            JsonObject c = st.brief(me);
            c.addProperty("amount", share);
            c.addProperty("createTime", System.currentTimeMillis());
            p.getAsJsonArray("claims").add(c);
            return packetView(p, me);
        });
        s.on("GET", "family/red_packet/record", r -> {
            JsonObject p = packet(st, r.lng("redPacketId"));
            JsonObject o = packetView(p, r.meOrZero());
            JsonArray claims = p.getAsJsonArray("claims").deepCopy();
            double best = 0;
            for (JsonElement c : claims) {
                best = Math.max(best, c.getAsJsonObject().get("amount").getAsDouble());
            }
            for (JsonElement c : claims) {
                c.getAsJsonObject().addProperty("luckiest", p.get("remainCount").getAsInt() == 0
                        && c.getAsJsonObject().get("amount").getAsDouble() == best);
            }
            o.add("records", claims);
            return o;
        });

        // Master and apprentice.
        s.on("POST", "master/apprentice/enable", r -> {
            JsonObject o = new JsonObject();
            // one apprentice a day may be picked up
            long me = Long.parseLong(r.str("operUid"));
            JsonObject u = st.user(me);
            long last = u.has("lastPickUp") ? u.get("lastPickUp").getAsLong() : 0;
            long wait = Math.max(0, last + 24 * 3600 * 1000L - System.currentTimeMillis());
            o.addProperty("canPickUp", wait == 0);
            o.addProperty("remainTime", wait);
            o.addProperty("message", wait == 0 ? "" : "one apprentice a day");
            return o;
        });
        s.on("POST", "master/apprentice/get/apprentice", r -> {
            // The newest user who has no master yet and is not the caller.
            long me = Long.parseLong(r.str("operUid"));
            List<Long> ids = new ArrayList<>(st.users.keySet());
            for (int i = ids.size() - 1; i >= 0; i--) {
                long u = ids.get(i);
                if (u != me && masterOf(st, u) == 0 && !apprentices(st, u).contains(me)) {
                    st.user(me).addProperty("lastPickUp", System.currentTimeMillis());
                    return u;
                }
            }
            throw new ApiError(404, "no apprentice available");
        });
        s.on("GET", "master/apprentice/invite/enable", r -> {
            if (masterOf(st, r.lng("apprenticeUid")) != 0) {
                throw new ApiError(2004, "already has a master");
            }
            return "";
        });
        BackendServer.Handler note = r -> {
            st.user(r.lng("masterUid"));
            st.user(r.lng("apprenticeUid"));
            JsonObject n = st.put("masternote", new JsonObject());
            n.addProperty("masterUid", r.lng("masterUid"));
            n.addProperty("apprenticeUid", r.lng("apprenticeUid"));
            n.addProperty("path", r.path);
            n.addProperty("time", System.currentTimeMillis());
            return "";
        };
        s.on("POST", "master/apprentice/greet", note);
        s.on("POST", "master/apprentice/invite", note);
        s.on("POST", "master/apprentice/report", note);
        s.on("POST", "master/apprentice/build", r -> {
            long master = r.lng("masterUid");
            long apprentice = r.lng("apprenticeUid");
            if (r.me() != apprentice && r.me() != master) {
                throw new ApiError(1401, "no permission");
            }
            if (masterOf(st, apprentice) != 0) {
                throw new ApiError(2004, "already has a master");
            }
            if (r.integer("type", 1) == 1) {
                JsonObject rel = st.put("mentoring", new JsonObject());
                rel.addProperty("masterUid", master);
                rel.addProperty("apprenticeUid", apprentice);
                rel.addProperty("createTime", System.currentTimeMillis());
            }
            return "";
        });
        s.on("POST", "master/apprentice/relation/remove", r -> {
            st.list("mentoring").removeIf(m -> m.get("masterUid").getAsLong() == r.lng("masterUid")
                    && m.get("apprenticeUid").getAsLong() == r.lng("apprenticeUid"));
            return "";
        });
        s.on("GET", "master/apprentice/relations", r -> {
            // the caller's master (type 1) and apprentices (type 2), with when each tie began
            long me = r.lng("uid");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject rel : st.list("mentoring")) {
                boolean mine = rel.get("apprenticeUid").getAsLong() == me;
                if (mine || rel.get("masterUid").getAsLong() == me) {
                    JsonObject m = st.brief(rel.get(mine ? "masterUid" : "apprenticeUid").getAsLong());
                    m.addProperty("type", mine ? 1 : 2);
                    m.add("createTime", rel.get("createTime"));
                    list.add(m);
                }
            }
            list.sort((x, y) -> x.get("type").getAsInt() - y.get("type").getAsInt());
            return Store.array(r.pageOf(list));
        });
        s.on("GET", "master/apprentice/master/list", r -> {
            Map<Long, Integer> counts = new LinkedHashMap<>();
            for (JsonObject m : st.list("mentoring")) {
                counts.merge(m.get("masterUid").getAsLong(), 1, Integer::sum);
            }
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<Long, Integer> e : counts.entrySet()) {
                JsonObject u = st.brief(e.getKey());
                u.addProperty("apprenticeNum", e.getValue());
                list.add(u);
            }
            list.sort((a, b) -> b.get("apprenticeNum").getAsInt() - a.get("apprenticeNum").getAsInt());
            for (int i = 0; i < list.size(); i++) {
                list.get(i).addProperty("ranking", i + 1);
            }
            JsonObject o = new JsonObject();
            o.add("rankings", Store.array(r.pageOf(list)));
            long uid = r.lng("uid", 0);
            if (st.users.containsKey(uid)) {
                JsonObject me = st.brief(uid);
                me.addProperty("apprenticeNum", counts.getOrDefault(uid, 0));
                int rank = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).get("uid").getAsLong() == uid) {
                        rank = i + 1;
                    }
                }
                me.addProperty("ranking", rank);
                o.add("me", me);
            }
            return o;
        });
        s.on("GET", "master/apprentice/notice", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : st.list("mentoring")) {
                JsonObject n = new JsonObject();
                for (String side : new String[]{"master", "apprentice"}) {
                    JsonObject u = st.user(m.get(side + "Uid").getAsLong());
                    n.add(side + "Uid", u.get("uid"));
                    n.add(side + "Nick", u.get("nick"));
                    n.add(side + "Avatar", u.get("avatar"));
                }
                list.add(0, n);
            }
            return Store.array(r.pageOf(list));
        });
    }

    static JsonObject family(Store st, String id) {
        for (JsonObject f : st.list("family")) {
            if (f.get("familyId").getAsString().equals(id)) {
                return f;
            }
        }
        throw new ApiError(404, "no such family");
    }

    static JsonObject familyOf(Store st, long uid) {
        for (JsonObject f : st.list("family")) {
            if (f.getAsJsonObject("memberPositions").has(String.valueOf(uid))) {
                return f;
            }
        }
        return null;
    }

    private static JsonObject requireFamily(Store st, long uid) {
        JsonObject f = familyOf(st, uid);
        if (f == null) {
            throw new ApiError(2005, "not in a family");
        }
        return f;
    }

    static int position(JsonObject f, long uid) {
        if (f == null) {
            return 0;
        }
        JsonElement p = f.getAsJsonObject("memberPositions").get(String.valueOf(uid));
        return p == null ? 0 : p.getAsInt();
    }

    private static void join(Store st, JsonObject f, long uid, int position) {
        f.getAsJsonObject("memberPositions").addProperty(String.valueOf(uid), position);
        st.user(uid).add("familyId", f.get("familyId"));
    }

    private static void leave(Store st, JsonObject f, long uid) {
        f.getAsJsonObject("memberPositions").remove(String.valueOf(uid));
        st.user(uid).remove("familyId");
        for (JsonObject t : st.list("team")) {
            if (t.get("familyId").getAsString().equals(f.get("familyId").getAsString())) {
                t.getAsJsonObject("roles").remove(String.valueOf(uid));
                ImTeam.sync(t);
            }
        }
    }

    private static JsonObject member(Store st, JsonObject f, long uid) {
        JsonObject u = st.user(uid);
        JsonObject m = new JsonObject();
        m.addProperty("uid", uid);
        m.add("erbanNo", u.get("erbanNo"));
        m.add("name", u.get("nick"));
        m.add("icon", u.get("avatar"));
        m.add("gender", u.get("gender"));
        if (u.has("birth")) {
            m.add("birth", u.get("birth"));
        }
        m.addProperty("position", position(f, uid));
        return m;
    }

    private static List<JsonObject> memberList(Store st, JsonObject f, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : f.getAsJsonObject("memberPositions").keySet()) {
            JsonObject m = member(st, f, Long.parseLong(id));
            if (key.isEmpty() || m.get("erbanNo").getAsString().equals(key) || m.get("name").getAsString().contains(key)) {
                list.add(m);
            }
        }
        list.sort((a, b) -> b.get("position").getAsInt() - a.get("position").getAsInt());
        return list;
    }

    /** A family as the app reads it, from viewer's side (position, enterStatus). */
    private static JsonObject view(Store st, JsonObject f, long viewer, boolean full) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"familyId", "familyName", "familyIcon", "familyNotice", "background",
                "verifyType", "openMoney", "openGame", "moneyName", "familyMoney"}) {
            if (f.has(k)) {
                v.add(k, f.get(k));
            }
        }
        List<JsonObject> members = memberList(st, f, "");
        v.addProperty("memberCount", members.size());
        v.addProperty("position", position(f, viewer));
        v.addProperty("enterStatus", position(f, viewer) > 0 ? 1 : 0);
        for (JsonObject m : members) {
            if (m.get("position").getAsInt() == LEADER) {
                v.add("leader", m);
            }
        }
        if (full) {
            v.add("members", Store.array(members));
            JsonArray groups = new JsonArray();
            for (JsonElement t : teams(st, f.get("familyId").getAsString(), viewer, false)) {
                groups.add(t);
            }
            v.add("groups", groups);
            v.add("games", Store.array(games(st, f)));
        }
        return v;
    }

    private static JsonObject families(Store st, Req r, List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject f : r.pageOf(list)) {
            a.add(view(st, f, r.meOrZero(), false));
        }
        JsonObject o = new JsonObject();
        o.add("familys", a);
        o.addProperty("count", list.size());
        return o;
    }

    private static double familyMoney(Store st, long uid) {
        JsonObject w = st.wallet(uid);
        return w.has("familyMoney") ? w.get("familyMoney").getAsDouble() : 0;
    }

    private static void addFamilyMoney(Store st, long uid, double amount) {
        st.wallet(uid).addProperty("familyMoney", familyMoney(st, uid) + amount);
    }

    private static void moneyRecord(Store st, JsonObject f, long uid, long from, double amount, String source, int type) {
        JsonObject rec = st.put("familymoney", st.brief(from));
        rec.addProperty("owner", uid);
        rec.addProperty("title", st.user(from).get("nick").getAsString());
        rec.addProperty("amount", amount);
        rec.addProperty("source", source);
        rec.addProperty("type", type);
        rec.addProperty("time", System.currentTimeMillis());
        rec.add("familyId", f.get("familyId"));
        rec.add("moneyName", f.get("moneyName"));
    }

    private static JsonObject month(Store st, long uid, long time) {
        java.time.ZonedDateTime start = java.time.Instant.ofEpochMilli(time).atZone(java.time.ZoneId.systemDefault())
                .toLocalDate().withDayOfMonth(1).atStartOfDay(java.time.ZoneId.systemDefault());
        long first = start.toInstant().toEpochMilli();
        long next = start.plusMonths(1).toInstant().toEpochMilli();
        JsonObject m = new JsonObject();
        double income = 0;
        double cost = 0;
        JsonArray items = new JsonArray();
        for (JsonObject rec : st.list("familymoney")) {
            long owner = rec.get("owner").getAsLong();
            long from = rec.get("uid").getAsLong();
            long at = rec.get("time").getAsLong();
            if ((owner == uid || from == uid) && at >= first && at < next) {
                // uid's side: a transfer to uid is received, one it made (or its donation) spent and
                // negative; a row shows the other party of a transfer
                JsonObject row = rec.deepCopy();
                double amount = rec.get("amount").getAsDouble();
                if (owner == uid && from != uid) {
                    income += amount;
                } else {
                    cost += amount;
                    row.addProperty("amount", -amount);
                }
                if (from == uid && owner != uid) {
                    row.addProperty("uid", owner);
                    row.add("avatar", st.user(owner).get("avatar"));
                    row.add("title", st.user(owner).get("nick"));
                }
                items.add(row);
            }
        }
        m.addProperty("month", first);
        m.addProperty("income", income);
        m.addProperty("cost", cost);
        JsonObject f = familyOf(st, uid);
        m.add("moneyName", f == null ? null : f.get("moneyName"));
        m.add("list", items);
        return m;
    }

    /** The games a family offers (set-up kind game, as FamilyGameInfo reads them), none while closed. */
    private static List<JsonObject> games(Store st, JsonObject f) {
        List<JsonObject> list = new ArrayList<>();
        if (f.has("openGame") && f.get("openGame").getAsBoolean()) {
            for (JsonObject g : st.list("game")) {
                JsonObject v = new JsonObject();
                v.add("id", g.get("gameId"));
                v.add("name", g.get("gameName"));
                v.add("icon", g.has("gameIcon") ? g.get("gameIcon") : g.get("gamePicture"));
                v.add("link", g.get("gameUrl"));
                list.add(v);
            }
        }
        return list;
    }

    /** The family notice uid gets (a system message from the server's account). */
    private static void notice(Store st, JsonObject f, long uid, int actionType, String content) {
        JsonObject params = new JsonObject();
        params.add("familyId", f.get("familyId"));
        params.addProperty("actionType", String.valueOf(actionType));
        JsonObject info = new JsonObject();
        info.add("title", f.get("familyName"));
        info.addProperty("content", content);
        info.addProperty("createTime", System.currentTimeMillis());
        info.add("params", params);
        ImNotice.send(uid, 23, 231, info);
    }

    static JsonObject team(Store st, String tid) {
        for (JsonObject t : st.list("team")) {
            if (t.get("tid").getAsString().equals(tid)) {
                return t;
            }
        }
        throw new ApiError(404, "no such group");
    }

    private static int role(JsonObject t, long uid) {
        JsonElement r = t.getAsJsonObject("roles").get(String.valueOf(uid));
        return r == null ? 0 : r.getAsInt();
    }

    private static void requireRole(JsonObject t, long uid, int atLeast) {
        int r = role(t, uid);
        if (r == 0 || r > atLeast) {
            throw new ApiError(1401, "no permission");
        }
    }

    private static Object setRole(Store st, Req r, int role) {
        JsonObject t = team(st, r.str("chatId"));
        requireRole(t, r.me(), OWNER);
        if (role(t, r.lng("targetUid")) == 0) {
            throw new ApiError(404, "not in this group");
        }
        t.getAsJsonObject("roles").addProperty(String.valueOf(r.lng("targetUid")), role);
        return "";
    }

    private static JsonObject teamView(Store st, JsonObject t, long viewer) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "tid", "familyId", "name", "icon", "isVerify", "verify", "uid"}) {
            v.add(k, t.get(k));
        }
        int managers = 0;
        for (Map.Entry<String, JsonElement> e : t.getAsJsonObject("roles").entrySet()) {
            if (e.getValue().getAsInt() == GROUP_MANAGER) {
                managers++;
            }
        }
        int disabled = 0;
        for (Map.Entry<String, JsonElement> e : t.getAsJsonObject("muted").entrySet()) {
            if (e.getValue().getAsBoolean()) {
                disabled++;
            }
        }
        double total = 0;
        for (JsonObject p : st.list("redpacket")) {
            if (p.get("tid").getAsString().equals(t.get("tid").getAsString())) {
                total += p.get("amount").getAsDouble();
            }
        }
        v.addProperty("totalAmount", total);
        v.addProperty("memberCount", t.getAsJsonObject("roles").size());
        v.addProperty("managerCount", managers);
        v.addProperty("disabledCount", disabled);
        v.addProperty("role", role(t, viewer));
        v.addProperty("exists", role(t, viewer) > 0);
        JsonElement quiet = t.getAsJsonObject("quiet").get(String.valueOf(viewer));
        v.addProperty("promt", quiet == null || !quiet.getAsBoolean());
        return v;
    }

    private static JsonArray teams(Store st, String familyId, long viewer, boolean joinedOnly) {
        JsonArray a = new JsonArray();
        for (JsonObject t : st.list("team")) {
            if (t.get("familyId").getAsString().equals(familyId) && (!joinedOnly || role(t, viewer) > 0)) {
                a.add(teamView(st, t, viewer));
            }
        }
        return a;
    }

    private static List<JsonObject> teamMembers(Store st, JsonObject t, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : t.getAsJsonObject("roles").entrySet()) {
            JsonObject m = st.brief(Long.parseLong(e.getKey()));
            if (!key.isEmpty() && !m.get("erbanNo").getAsString().equals(key)) {
                continue;
            }
            m.addProperty("id", e.getKey());
            m.addProperty("role", e.getValue().getAsInt());
            JsonElement muted = t.getAsJsonObject("muted").get(e.getKey());
            m.addProperty("disable", muted != null && muted.getAsBoolean());
            list.add(m);
        }
        list.sort((a, b) -> a.get("role").getAsInt() - b.get("role").getAsInt());
        return list;
    }

    private static JsonObject packet(Store st, long id) {
        JsonObject p = st.find("redpacket", "id", id);
        if (p == null) {
            throw new ApiError(404, "no such red packet");
        }
        return p;
    }

    /** A row of a group's week records, as TeamTransactionRecordInfo reads it (time: when, in ms). */
    private static JsonObject weekRow(Store st, long uid, double data, JsonElement desc, JsonObject when) {
        JsonObject row = st.brief(uid);
        row.add("title", desc);
        row.add("desc", desc);
        row.addProperty("data", data);
        row.add("time", when.get("createTime"));
        return row;
    }

    /**
     * A packet as the viewer sees it (LuckyMoneyDialog): claimStatus 1 may be opened, 2 drawn by
     * the viewer (amount then the viewer's share), 3 expired, 4 none left.
     */
    private static JsonObject packetView(JsonObject p, long viewer) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "redPacketId", "uid", "nick", "avatar", "tid", "amount", "count",
                "remainAmount", "remainCount", "message", "createTime"}) {
            if (p.has(k)) {
                v.add(k, p.get(k));
            }
        }
        v.add("tId", p.get("tid"));
        v.addProperty("senderUid", p.get("uid").getAsString());
        int status = 1;
        for (JsonElement c : p.getAsJsonArray("claims")) {
            if (c.getAsJsonObject().get("uid").getAsLong() == viewer) {
                status = 2;
                v.add("amount", c.getAsJsonObject().get("amount"));
                v.add("claimAmount", c.getAsJsonObject().get("amount"));
            }
        }
        if (status == 1 && expired(p)) {
            status = 3;
        } else if (status == 1 && p.get("remainCount").getAsInt() == 0) {
            status = 4;
        }
        v.addProperty("claimStatus", status);
        return v;
    }

    private static boolean expired(JsonObject p) {
        return System.currentTimeMillis() > p.get("createTime").getAsLong() + PACKET_HOURS * 3600 * 1000L;
    }

    private static long masterOf(Store st, long uid) {
        for (JsonObject m : st.list("mentoring")) {
            if (m.get("apprenticeUid").getAsLong() == uid) {
                return m.get("masterUid").getAsLong();
            }
        }
        return 0;
    }

    private static List<Long> apprentices(Store st, long uid) {
        List<Long> out = new ArrayList<>();
        for (JsonObject m : st.list("mentoring")) {
            if (m.get("masterUid").getAsLong() == uid) {
                out.add(m.get("apprenticeUid").getAsLong());
            }
        }
        return out;
    }
}
