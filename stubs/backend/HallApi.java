/*
 * Backend stand-in (see BackendServer): the endpoints of one area of the app's HTTP backend.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;

/**
 * Backend stand-in: halls (guilds). A hall is made by the operator (set-up kind hall: hallId,
 * hallName, hallAvatar, ownerUid); users join by application (the owner gets an IM notice whose url
 * answers it), invitation or an emoji secret code;
 * the owner makes managers and gives them rights; members' gift income is summed from the gift
 * log; halls have group chats with their own roles, bans and prompts.
 */
final class HallApi {

    private HallApi() {
    }

    /** Roles in a hall and in its chats. */
    static final int OWNER = 1;
    static final int MANAGER = 2;
    static final int MEMBER = 3;
    /** Chats a hall may have: public ones, private ones, and members in each. */
    static final int PUBLIC_MAX = 1;
    static final int PRIVATE_MAX = 5;
    static final int CHAT_MEMBER_MAX = 500;
    /** Days a secret code stays valid. */
    static final int CODE_DAYS = 7;

    /** The rights a hall's owner can give managers (code and name). */
    private static final String[][] RIGHTS = {
            {"member_join_manager", "approve members"},
            {"member_exit_manager", "remove members"},
            {"hall_manager_set", "set managers"},
            {"hall_name_set", "rename the hall"},
            {"hall_income_click", "see the income"}};

    /** The hall page's tiles: menu code, the right it needs, its name and its colour. */
    private static final String[][] MENUS = {
            {"look_hall_income", "hall_income_click", "income", "F5A623"},
            {"member_join_manager", "member_join_manager", "invite members", "4A90E2"}};

    static void register(BackendServer s) {
        Store st = s.store;
        s.on("GET", "hall/get", r -> {
            JsonObject h = hall(st, r.lng("hallId"));
            JsonObject o = new JsonObject();
            o.add("hallId", h.get("hallId"));
            o.add("hallName", h.get("hallName"));
            o.add("hallAvatar", h.get("hallAvatar"));
            o.addProperty("roleType", role(h, r.lng("uid", r.meOrZero())));
            return o;
        });
        s.on("GET", "hall/getOwnerHallInfo", r -> {
            long owner = r.lng("ownerUid");
            for (JsonObject h : st.list("hall")) {
                if (h.get("ownerUid").getAsLong() == owner) {
                    JsonObject o = new JsonObject();
                    o.add("hallId", h.get("hallId"));
                    o.add("hallName", h.get("hallName"));
                    o.addProperty("inHall", role(h, r.lng("uid", r.meOrZero())) > 0);
                    JsonObject pub = null;
                    for (JsonObject c : chats(st, h.get("hallId").getAsLong())) {
                        if (c.get("type").getAsInt() == 1) {
                            pub = c;
                        }
                    }
                    o.addProperty("hasPublicChat", pub != null);
                    if (pub != null) {
                        o.add("publicChatId", pub.get("chatId"));
                        o.add("publicTeamId", pub.get("tid"));
                        o.add("publicChat", chatView(st, pub, r.lng("uid", r.meOrZero())));
                    }
                    return o;
                }
            }
            throw new ApiError(404, "this user has no hall");
        });
        s.on("POST", "hall/apply", r -> {
            long me = r.me();
            JsonObject h = hall(st, r.lng("hallId"));
            if (hallOf(st, me) != null) {
                throw new ApiError(2401, "already in a hall");
            }
            JsonArray apps = h.has("applications") ? h.getAsJsonArray("applications") : new JsonArray();
            apps.add(me);
            h.add("applications", apps);
            // the owner gets a notice (32/321) whose url answers the application
            JsonObject app = st.put("hallapply", new JsonObject());
            app.addProperty("applyId", st.newId());
            app.add("hallId", h.get("hallId"));
            app.addProperty("uid", me);
            app.addProperty("state", 0);
            JsonObject title = new JsonObject();
            title.addProperty("content", st.user(me).get("nick").getAsString() + " applies to join " + h.get("hallName").getAsString());
            title.addProperty("fontColor", "#333333");
            title.addProperty("fontSize", 14);
            JsonObject layout = new JsonObject();
            layout.add("title", title);
            layout.add("contents", new JsonArray());
            JsonObject notice = new JsonObject();
            notice.addProperty("layout", layout.toString());
            notice.addProperty("url", st.baseUrl + "hall/apply/deal?applyId=" + app.get("applyId").getAsLong());
            notice.addProperty("type", 0);
            ImNotice.send(h.get("ownerUid").getAsLong(), 32, 321, notice);
            return "";
        });
        s.on("POST", "hall/apply/deal", r -> {
            JsonObject app = st.find("hallapply", "applyId", r.lng("applyId"));
            if (app == null) {
                throw new ApiError(404, "no such application");
            }
            JsonObject h = hall(st, app.get("hallId").getAsLong());
            requireRight(h, r.me(), "member_join_manager");
            JsonObject o = new JsonObject();
            if (app.get("state").getAsInt() != 0) {
                // 90122: handled before
                o.addProperty("code", 90122);
                o.addProperty("message", "already handled");
                return o;
            }
            boolean accept = r.integer("type", 0) == 1;
            long applicant = app.get("uid").getAsLong();
            if (accept && hallOf(st, applicant) != null) {
                throw new ApiError(2401, "already in a hall");
            }
            app.addProperty("state", accept ? 1 : 2);
            if (accept) {
                members(h).addProperty(String.valueOf(applicant), MEMBER);
            }
            o.addProperty("code", 200);
            o.addProperty("message", "");
            return o;
        });
        s.on("POST", "hall/invite", r -> {
            JsonObject h = hall(st, r.lng("hallId"));
            requireRight(h, r.me(), "member_join_manager");
            long target = r.lng("targetUid");
            st.user(target);
            if (hallOf(st, target) != null) {
                throw new ApiError(2401, "already in a hall");
            }
            members(h).addProperty(String.valueOf(target), MEMBER);
            return "";
        });
        s.on("POST", "hall/quit", r -> {
            long me = r.me();
            JsonObject h = hall(st, r.lng("hallId"));
            if (role(h, me) == OWNER) {
                throw new ApiError(2402, "the owner cannot leave the hall");
            }
            leave(st, h, me);
            return "";
        });
        s.on("POST", "hall/member/remove", r -> {
            JsonObject h = hall(st, r.lng("hallId"));
            requireRight(h, r.me(), "member_exit_manager");
            if (role(h, r.lng("targetUid")) <= role(h, r.me())) {
                throw new ApiError(1401, "no permission");
            }
            leave(st, h, r.lng("targetUid"));
            return "";
        });
        s.on("GET", "hall/member/list", r -> memberList(st, r, hall(st, r.lng("hallId")), "", 0));
        s.on("GET", "hall/member/search", r -> memberList(st, r, hall(st, r.lng("hallId")), r.str("key", ""), 0));
        s.on("GET", "hall/manager/list", r -> memberList(st, r, hall(st, r.lng("hallId")), "", MANAGER));
        s.on("POST", "hall/manager/add", r -> {
            JsonObject h = hall(st, r.lng("hallId"));
            requireRight(h, r.me(), "hall_manager_set");
            if (role(h, r.lng("targetUid")) != MEMBER) {
                throw new ApiError(404, "not a member of the hall");
            }
            members(h).addProperty(String.valueOf(r.lng("targetUid")), MANAGER);
            return "";
        });
        s.on("POST", "hall/manager/remove", r -> {
            JsonObject h = hall(st, r.lng("hallId"));
            requireRight(h, r.me(), "hall_manager_set");
            if (role(h, r.lng("targetUid")) == MANAGER) {
                members(h).addProperty(String.valueOf(r.lng("targetUid")), MEMBER);
                rights(h).remove(String.valueOf(r.lng("targetUid")));
            }
            return "";
        });
        s.on("GET", "hall/auth/list", r -> auths(hall(st, r.lng("hallId")), r.lng("uid", r.meOrZero())));
        s.on("GET", "hall/manager/auth/list", r -> auths(hall(st, r.lng("hallId")), r.lng("managerUid")));
        s.on("POST", "hall/manager/auth/set", r -> {
            JsonObject h = hall(st, r.lng("hallId"));
            if (role(h, r.me()) != OWNER) {
                throw new ApiError(1401, "no permission");
            }
            if (role(h, r.lng("managerUid")) != MANAGER) {
                throw new ApiError(404, "not a manager");
            }
            JsonArray codes = new JsonArray();
            for (String c : r.str("authStr", "").split(",")) {
                if (!c.trim().isEmpty()) {
                    codes.add(c.trim());
                }
            }
            rights(h).add(String.valueOf(r.lng("managerUid")), codes);
            return "";
        });
        // The hall page's tiles the user's rights give, each with its pictures (no url: the app's
        // own screens).
        s.on("GET", "hall/menu/list", r -> {
            JsonObject h = hall(st, r.lng("hallId"));
            JsonArray a = new JsonArray();
            for (String[] menu : MENUS) {
                if (has(h, r.lng("uid", r.meOrZero()), menu[1])) {
                    JsonObject o = new JsonObject();
                    o.addProperty("code", menu[0]);
                    o.addProperty("name", menu[2]);
                    o.addProperty("url", "");
                    o.addProperty("minImage", tile(st, menu[0] + "_min", 200, 120, Integer.parseInt(menu[3], 16)));
                    o.addProperty("maxImage", tile(st, menu[0] + "_max", 320, 160, Integer.parseInt(menu[3], 16)));
                    a.add(o);
                }
            }
            return a;
        });
        s.on("POST", "hall/name/update", r -> {
            JsonObject h = hall(st, r.lng("hallId"));
            requireRight(h, r.me(), "hall_name_set");
            h.addProperty("hallName", r.str("hallName"));
            return "";
        });
        s.on("GET", "hall/income/total", r -> {
            JsonObject h = hall(st, r.lng("hallId"));
            requireRight(h, r.me(), "hall_income_click");
            Map<Long, Long> byMember = new LinkedHashMap<>();
            for (String id : members(h).keySet()) {
                byMember.put(Long.parseLong(id), 0L);
            }
            for (JsonObject g : giftsIn(st, r)) {
                byMember.computeIfPresent(g.get("targetUid").getAsLong(), (k, v) -> v + g.get("gold").getAsLong());
            }
            List<JsonObject> rows = new ArrayList<>();
            long total = 0;
            for (Map.Entry<Long, Long> e : byMember.entrySet()) {
                JsonObject u = st.user(e.getKey());
                JsonObject row = new JsonObject();
                row.addProperty("reciveUid", e.getKey());
                row.add("erbanNo", u.get("erbanNo"));
                row.add("nick", u.get("nick"));
                row.add("avatar", u.get("avatar"));
                row.addProperty("totalGoldNum", e.getValue());
                rows.add(row);
                total += e.getValue();
            }
            rows.sort((a, b) -> Long.compare(b.get("totalGoldNum").getAsLong(), a.get("totalGoldNum").getAsLong()));
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).addProperty("rowNum", String.valueOf(i + 1));
            }
            JsonObject o = new JsonObject();
            o.addProperty("total", total);
            o.add("vos", Store.array(rows));
            return o;
        });
        s.on("GET", "hall/income/detail", r -> {
            JsonObject h = hall(st, r.lng("hallId"));
            long member = r.lng("memberUid");
            if (member != r.me()) {
                requireRight(h, r.me(), "hall_income_click");
            }
            Map<Long, JsonObject> byGift = new LinkedHashMap<>();
            for (JsonObject g : giftsIn(st, r)) {
                if (g.get("targetUid").getAsLong() != member) {
                    continue;
                }
                long giftId = g.get("giftId").getAsLong();
                JsonObject row = byGift.computeIfAbsent(giftId, k -> {
                    JsonObject gift = st.find("gift", "giftId", k);
                    JsonObject v = new JsonObject();
                    v.addProperty("giftId", k);
                    v.add("giftName", gift == null ? null : gift.get("giftName"));
                    v.add("picUrl", gift == null ? null : gift.get("giftUrl"));
                    v.add("goldPrice", gift == null ? null : gift.get("goldPrice"));
                    v.addProperty("giftNum", 0);
                    return v;
                });
                JsonObject gift = st.find("gift", "giftId", giftId);
                double price = gift == null ? 1 : Math.max(1, gift.get("goldPrice").getAsDouble());
                row.addProperty("giftNum", row.get("giftNum").getAsInt() + (int) Math.round(g.get("gold").getAsDouble() / price));
            }
            return Store.array(byGift.values());
        });

        // Secret codes: a member's emoji code that brings others into the member's hall.
        s.on("GET", "hall/secretcode/get", r -> {
            long me = r.me();
            JsonObject h = hallOf(st, me);
            if (h == null) {
                throw new ApiError(2403, "not in a hall");
            }
            long now = System.currentTimeMillis();
            JsonObject code = st.put("secretcode", new JsonObject());
            code.addProperty("uid", me);
            code.add("hallId", h.get("hallId"));
            code.addProperty("saveTime", now);
            code.addProperty("emojiCode", emojiCode(st));
            code.addProperty("expireDate", now + CODE_DAYS * 24 * 3600 * 1000L);
            code.addProperty("expireDateStr", LocalDate.now(ZoneOffset.UTC).plusDays(CODE_DAYS).toString());
            code.addProperty("shareContent", code.get("emojiCode").getAsString());
            return code;
        });
        s.on("GET", "hall/secretcode/check", r -> {
            JsonObject code = validCode(st, r.str("emojiCode", ""));
            JsonObject o = new JsonObject();
            o.addProperty("emojiCode", r.str("emojiCode", ""));
            if (code == null) {
                // 0: expired or unknown
                o.addProperty("type", 0);
                o.addProperty("showDialog", true);
                return o;
            }
            JsonObject h = hall(st, code.get("hallId").getAsLong());
            o.addProperty("type", 1);
            o.addProperty("code", 200);
            o.addProperty("showDialog", true);
            o.add("nick", st.user(code.get("uid").getAsLong()).get("nick"));
            o.add("hallName", h.get("hallName"));
            o.addProperty("msg", "");
            return o;
        });
        s.on("POST", "hall/secretcode/join", r -> {
            long me = r.me();
            JsonObject code = validCode(st, r.str("emojiCode", ""));
            if (code == null) {
                throw new ApiError(2404, "the code is expired or does not exist");
            }
            if (hallOf(st, me) != null) {
                throw new ApiError(2401, "already in a hall");
            }
            members(hall(st, code.get("hallId").getAsLong())).addProperty(String.valueOf(me), MEMBER);
            return "";
        });

        // Hall chats.
        s.on("GET", "hall/chat/limit", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("publicMax", PUBLIC_MAX);
            o.addProperty("privateMax", PRIVATE_MAX);
            o.addProperty("memberMax", CHAT_MEMBER_MAX);
            return o;
        });
        s.on("POST", "hall/chat/create", r -> {
            long me = r.me();
            JsonObject h = hall(st, r.lng("hallId"));
            if (role(h, me) == 0 || role(h, me) == MEMBER) {
                throw new ApiError(1401, "no permission");
            }
            // the app sends the kind asked for (1 public, 2 private) as onMicPermission; only the
            // owner makes the hall's public chat
            int type = r.integer("onMicPermission", 1) != 2 && role(h, me) == OWNER
                    && countChats(st, h, 1) < PUBLIC_MAX ? 1 : 2;
            if (type == 2 && countChats(st, h, 2) >= PRIVATE_MAX) {
                throw new ApiError(2405, "too many chats");
            }
            JsonObject c = st.put("hchat", new JsonObject());
            long id = st.newId();
            c.addProperty("chatId", id);
            c.addProperty("tid", String.valueOf(id));
            c.add("hallId", h.get("hallId"));
            c.addProperty("name", r.str("name"));
            c.addProperty("icon", r.str("icon"));
            c.addProperty("notice", "");
            c.addProperty("type", type);
            c.addProperty("onMicPermission", r.integer("onMicPermission", 0));
            c.add("roles", new JsonObject());
            c.add("banned", new JsonObject());
            c.add("prompt", new JsonObject());
            c.getAsJsonObject("roles").addProperty(String.valueOf(me), OWNER);
            if (type == 1) {
                for (String m : members(h).keySet()) {
                    if (Long.parseLong(m) != me) {
                        c.getAsJsonObject("roles").addProperty(m, MEMBER);
                    }
                }
            }
            if (r.has("memberUids") && !r.str("memberUids").isEmpty()) {
                for (long u : WalletApi.uids(r.str("memberUids"))) {
                    if (role(h, u) > 0 && u != me) {
                        c.getAsJsonObject("roles").addProperty(String.valueOf(u), MEMBER);
                    }
                }
            }
            ImTeam.sync(c);
            return chatView(st, c, me);
        });
        s.on("GET", "hall/chat/list", r -> {
            long me = r.lng("uid", r.meOrZero());
            JsonArray a = new JsonArray();
            String key = r.str("key", "");
            for (JsonObject c : chats(st, r.lng("hallId"))) {
                if (key.isEmpty() || c.get("name").getAsString().contains(key)) {
                    a.add(chatView(st, c, me));
                }
            }
            return a;
        });
        s.on("GET", "hall/chat/detail", r -> chatView(st, chatByTid(st, r.str("tid")), r.lng("uid", r.meOrZero())));
        s.on("POST", "hall/chat/update", r -> {
            JsonObject c = chat(st, r.lng("chatId"));
            requireChatRole(c, r.me(), MANAGER);
            for (String k : new String[]{"icon", "name", "notice"}) {
                if (r.has(k)) {
                    c.addProperty(k, r.str(k));
                }
            }
            ImTeam.sync(c);
            return "";
        });
        s.on("POST", "hall/chat/delete", r -> {
            JsonObject c = chat(st, r.lng("chatId"));
            requireChatRole(c, r.me(), OWNER);
            st.list("hchat").remove(c);
            c.add("roles", new JsonObject());
            ImTeam.sync(c);
            return "";
        });
        s.on("POST", "hall/chat/join", r -> {
            long me = r.me();
            JsonObject c = chat(st, r.lng("chatId"));
            if (role(hall(st, c.get("hallId").getAsLong()), me) == 0) {
                throw new ApiError(1401, "join the hall first");
            }
            chatJoin(c, me);
            ImTeam.sync(c);
            return "";
        });
        s.on("POST", "hall/chat/quit", r -> {
            JsonObject c = chat(st, r.lng("chatId"));
            if (chatRole(c, r.me()) == OWNER) {
                throw new ApiError(2402, "the owner cannot leave the chat");
            }
            c.getAsJsonObject("roles").remove(String.valueOf(r.me()));
            ImTeam.sync(c);
            return "";
        });
        s.on("POST", "hall/chat/member/invite", r -> {
            JsonObject c = chat(st, r.lng("chatId"));
            requireChatRole(c, r.me(), MEMBER);
            JsonObject h = hall(st, c.get("hallId").getAsLong());
            for (long u : WalletApi.uids(r.str("memberUids"))) {
                if (role(h, u) > 0) {
                    chatJoin(c, u);
                }
            }
            ImTeam.sync(c);
            return "";
        });
        s.on("POST", "hall/chat/member/kick", r -> {
            JsonObject c = chat(st, r.lng("chatId"));
            requireChatRole(c, r.me(), MANAGER);
            for (long u : WalletApi.uids(r.str("targetUid"))) {
                if (chatRole(c, u) <= chatRole(c, r.me())) {
                    throw new ApiError(1401, "no permission");
                }
                c.getAsJsonObject("roles").remove(String.valueOf(u));
            }
            ImTeam.sync(c);
            return "";
        });
        s.on("POST", "hall/chat/manager/set", r -> chatManager(st, r, MANAGER));
        s.on("POST", "hall/chat/manager/remove", r -> chatManager(st, r, MEMBER));
        s.on("POST", "hall/chat/member/ban", r -> {
            JsonObject c = chat(st, r.lng("chatId"));
            requireChatRole(c, r.me(), MANAGER);
            c.getAsJsonObject("banned").addProperty(String.valueOf(r.lng("targetUid")), r.bool("ban"));
            return "";
        });
        s.on("POST", "hall/chat/prompt", r -> {
            JsonObject c = chat(st, r.lng("chatId"));
            c.getAsJsonObject("prompt").addProperty(String.valueOf(r.me()), r.bool("promptStatus"));
            return "";
        });
        s.on("GET", "hall/chat/member/list", r -> {
            JsonObject c = chat(st, r.lng("chatId"));
            List<JsonObject> list = new ArrayList<>();
            int muted = 0;
            int managers = 0;
            for (Map.Entry<String, JsonElement> e : c.getAsJsonObject("roles").entrySet()) {
                JsonObject m = st.brief(Long.parseLong(e.getKey()));
                m.add("chatId", c.get("chatId"));
                m.add("roleType", e.getValue());
                JsonElement b = c.getAsJsonObject("banned").get(e.getKey());
                m.addProperty("bannedStatus", b != null && b.getAsBoolean());
                muted += b != null && b.getAsBoolean() ? 1 : 0;
                managers += e.getValue().getAsInt() == MANAGER ? 1 : 0;
                list.add(m);
            }
            list.sort((a, b) -> a.get("roleType").getAsInt() - b.get("roleType").getAsInt());
            JsonObject o = new JsonObject();
            o.add("members", Store.array(r.pageOf(list)));
            o.addProperty("count", list.size());
            o.addProperty("muteCount", muted);
            o.addProperty("managerCount", managers);
            return o;
        });
        s.on("GET", "hall/chat/member/notInChat", r -> {
            JsonObject h = hall(st, r.lng("hallId"));
            JsonObject c = chat(st, r.lng("chatId"));
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : members(h).entrySet()) {
                if (!c.getAsJsonObject("roles").has(e.getKey())) {
                    list.add(member(st, Long.parseLong(e.getKey()), e.getValue().getAsInt()));
                }
            }
            JsonObject o = new JsonObject();
            o.add("members", Store.array(r.pageOf(list)));
            o.addProperty("count", list.size());
            return o;
        });
    }

    static JsonObject hall(Store st, long hallId) {
        JsonObject h = st.find("hall", "hallId", hallId);
        if (h == null) {
            throw new ApiError(404, "no such hall");
        }
        return h;
    }

    /** The hall's members by uid: role. The owner is a member from the start. */
    private static JsonObject members(JsonObject h) {
        if (!h.has("members")) {
            JsonObject m = new JsonObject();
            m.addProperty(h.get("ownerUid").getAsString(), OWNER);
            h.add("members", m);
        }
        return h.getAsJsonObject("members");
    }

    private static JsonObject rights(JsonObject h) {
        if (!h.has("rights")) {
            h.add("rights", new JsonObject());
        }
        return h.getAsJsonObject("rights");
    }

    static int role(JsonObject h, long uid) {
        JsonElement r = members(h).get(String.valueOf(uid));
        return r == null ? 0 : r.getAsInt();
    }

    static JsonObject hallOf(Store st, long uid) {
        for (JsonObject h : st.list("hall")) {
            if (role(h, uid) > 0) {
                return h;
            }
        }
        return null;
    }

    private static boolean has(JsonObject h, long uid, String right) {
        int role = role(h, uid);
        if (role == OWNER) {
            return true;
        }
        if (role != MANAGER || !rights(h).has(String.valueOf(uid))) {
            return false;
        }
        for (JsonElement c : rights(h).getAsJsonArray(String.valueOf(uid))) {
            if (c.getAsString().equals(right)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The url of a tile's picture, served from the server's files: a plain placeholder, one solid
     * rectangle (the tiles' art can't be had).
     */
    private static String tile(Store st, String name, int width, int height, int rgb) {
        String path = "hallmenu/" + name + ".png";
        if (!st.files.containsKey(path)) {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height,
                    java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    image.setRGB(x, y, rgb);
                }
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(image, "png", png);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            st.files.put(path, png.toByteArray());
        }
        return st.baseUrl + "files/" + path;
    }

    private static void requireRight(JsonObject h, long uid, String right) {
        if (!has(h, uid, right)) {
            throw new ApiError(1401, "no permission");
        }
    }

    private static JsonArray auths(JsonObject h, long uid) {
        JsonArray a = new JsonArray();
        for (String[] right : RIGHTS) {
            JsonObject o = new JsonObject();
            o.addProperty("code", right[0]);
            o.addProperty("name", right[1]);
            o.addProperty("description", right[1]);
            boolean own = has(h, uid, right[0]);
            o.addProperty("status", own ? 1 : 0);
            o.addProperty("ownAuth", own);
            a.add(o);
        }
        return a;
    }

    private static void leave(Store st, JsonObject h, long uid) {
        members(h).remove(String.valueOf(uid));
        rights(h).remove(String.valueOf(uid));
        for (JsonObject c : chats(st, h.get("hallId").getAsLong())) {
            c.getAsJsonObject("roles").remove(String.valueOf(uid));
            ImTeam.sync(c);
        }
    }

    private static JsonObject member(Store st, long uid, int role) {
        JsonObject m = st.brief(uid);
        m.addProperty("roleType", role);
        return m;
    }

    private static JsonObject memberList(Store st, Req r, JsonObject h, String key, int onlyRole) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : members(h).entrySet()) {
            JsonObject m = member(st, Long.parseLong(e.getKey()), e.getValue().getAsInt());
            if ((onlyRole == 0 || e.getValue().getAsInt() == onlyRole)
                    && (key.isEmpty() || m.get("erbanNo").getAsString().equals(key) || m.get("nick").getAsString().contains(key))) {
                list.add(m);
            }
        }
        list.sort((a, b) -> a.get("roleType").getAsInt() - b.get("roleType").getAsInt());
        JsonObject o = new JsonObject();
        o.add("members", Store.array(r.has("pageSize") ? r.pageOf(list) : list));
        o.addProperty("count", list.size());
        return o;
    }

    /** The gift log lines between the call's startDate and endDate (yyyy-MM-dd, both days in). */
    private static List<JsonObject> giftsIn(Store st, Req r) {
        long from = day(r.str("startDate"), 0, Long.MIN_VALUE);
        long to = day(r.str("endDate"), 1, Long.MAX_VALUE);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.list("giftlog")) {
            long t = g.get("time").getAsLong();
            if (t >= from && t < to) {
                out.add(g);
            }
        }
        return out;
    }

    private static long day(String s, int plusDays, long none) {
        try {
            return LocalDate.parse(s).plusDays(plusDays).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return none;
        }
    }

    private static String emojiCode(Store st) {
        String[] emoji = {"\uD83D\uDE00", "\uD83C\uDF39", "\uD83C\uDF88", "\uD83D\uDC8E", "\uD83C\uDF1F", "\uD83C\uDF40",
                "\uD83D\uDC31", "\uD83C\uDF6D"};
        StringBuilder sb = new StringBuilder();
        String hex = st.token();
        for (int i = 0; i < 6; i++) {
            sb.append(emoji[Character.digit(hex.charAt(i), 16) % emoji.length]);
        }
        return sb.toString();
    }

    private static JsonObject validCode(Store st, String emojiCode) {
        for (JsonObject c : st.list("secretcode")) {
            if (c.get("emojiCode").getAsString().equals(emojiCode) && c.get("expireDate").getAsLong() > System.currentTimeMillis()
                    && role(hall(st, c.get("hallId").getAsLong()), c.get("uid").getAsLong()) > 0) {
                return c;
            }
        }
        return null;
    }

    private static List<JsonObject> chats(Store st, long hallId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.list("hchat")) {
            if (c.get("hallId").getAsLong() == hallId) {
                out.add(c);
            }
        }
        return out;
    }

    private static int countChats(Store st, JsonObject h, int type) {
        int n = 0;
        for (JsonObject c : chats(st, h.get("hallId").getAsLong())) {
            n += c.get("type").getAsInt() == type ? 1 : 0;
        }
        return n;
    }

    private static JsonObject chat(Store st, long chatId) {
        JsonObject c = st.find("hchat", "chatId", chatId);
        if (c == null) {
            throw new ApiError(404, "no such chat");
        }
        return c;
    }

    private static JsonObject chatByTid(Store st, String tid) {
        for (JsonObject c : st.list("hchat")) {
            if (c.get("tid").getAsString().equals(tid)) {
                return c;
            }
        }
        throw new ApiError(404, "no such chat");
    }

    private static int chatRole(JsonObject c, long uid) {
        JsonElement r = c.getAsJsonObject("roles").get(String.valueOf(uid));
        return r == null ? 0 : r.getAsInt();
    }

    private static void requireChatRole(JsonObject c, long uid, int atLeast) {
        int r = chatRole(c, uid);
        if (r == 0 || r > atLeast) {
            throw new ApiError(1401, "no permission");
        }
    }

    private static void chatJoin(JsonObject c, long uid) {
        if (c.getAsJsonObject("roles").size() >= CHAT_MEMBER_MAX) {
            throw new ApiError(2406, "the chat is full");
        }
        if (chatRole(c, uid) == 0) {
            c.getAsJsonObject("roles").addProperty(String.valueOf(uid), MEMBER);
        }
    }

    private static Object chatManager(Store st, Req r, int role) {
        JsonObject c = chat(st, r.lng("chatId"));
        requireChatRole(c, r.me(), OWNER);
        if (chatRole(c, r.lng("targetUid")) == 0 || chatRole(c, r.lng("targetUid")) == OWNER) {
            throw new ApiError(404, "not a member of the chat");
        }
        c.getAsJsonObject("roles").addProperty(String.valueOf(r.lng("targetUid")), role);
        return "";
    }

    private static JsonObject chatView(Store st, JsonObject c, long viewer) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"chatId", "tid", "hallId", "name", "icon", "notice", "type"}) {
            v.add(k, c.get(k));
        }
        v.addProperty("role", chatRole(c, viewer));
        v.addProperty("memberCount", c.getAsJsonObject("roles").size());
        v.addProperty("inChat", chatRole(c, viewer) > 0);
        JsonElement p = c.getAsJsonObject("prompt").get(String.valueOf(viewer));
        v.addProperty("promptStatus", p == null || p.getAsBoolean());
        JsonArray members = new JsonArray();
        JsonArray managers = new JsonArray();
        for (Map.Entry<String, JsonElement> e : c.getAsJsonObject("roles").entrySet()) {
            JsonElement avatar = st.user(Long.parseLong(e.getKey())).get("avatar");
            (e.getValue().getAsInt() == MEMBER ? members : managers).add(avatar);
        }
        v.add("memberAvatars", members);
        v.add("managerAvatars", managers);
        return v;
    }
}
