/*
 * Backend stand-in (see BackendServer): the endpoints of one area of the app's HTTP backend.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;

/**
 * Backend stand-in: accounts (SMS codes, register, password login, tickets, passwords, phone and
 * third-party binding), users (get, update, lists, search, photos), follows and file uploads.
 */
final class AuthUserApi {

    private AuthUserApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        s.on("POST", "acc/verification/code", r -> {
            // type 1 sign-up needs a new phone; 3 password reset a registered one
            String phone = r.str("phone");
            if ("1".equals(r.str("type")) && st.accountsByPhone.containsKey(phone)) {
                throw new ApiError(1402, "phone already registered");
            }
            if ("3".equals(r.str("type")) && !st.accountsByPhone.containsKey(phone)) {
                throw new ApiError(1404, "phone not registered");
            }
            return sendCode(st, phone);
        });
        s.on("POST", "withDraw/verification/code", r -> sendCode(st, account(st, r.me()).phone));
        s.on("POST", "sms/getCode", r -> {
            String mobile = r.str("mobile");
            if (r.bool("checkExists") && st.accountsByPhone.containsKey(mobile)) {
                throw new ApiError(1402, "phone already registered");
            }
            return sendCode(st, mobile);
        });
        s.on("GET", "sms/verify", r -> checkCode(st, r.str("mobile"), r.str("code")));
        s.on("GET", "sms/verify/code", r -> {
            String mobile = r.str("mobile");
            String cc = r.str("countryCode");
            if (cc != null && !cc.isEmpty() && !st.smsCodes.containsKey(mobile)) {
                mobile = cc + "-" + mobile;
            }
            return checkCode(st, mobile, r.str("code"));
        });
        s.on("POST", "withDraw/phoneCode", r -> {
            // params is the encrypted JSON of {phone}; sign is the MD5 of "phone=..."
            JsonObject p = BackendServer.GSON.fromJson(Store.decodePassword(r.str("params")), JsonObject.class);
            String phone = p.get("phone").getAsString();
            if (!BackendServer.md5("phone=" + phone).equals(r.str("sign"))) {
                throw new ApiError(403, "invalid sign");
            }
            return sendCode(st, phone);
        });

        s.on("POST", "acc/signup", r -> {
            String phone = r.str("phone");
            checkCode(st, phone, r.str("smsCode"));
            long uid = st.createAccount(phone, Store.decodePassword(r.str("password")));
            st.smsCodes.remove(phone);
            if (r.has("linkedmeChannel")) {
                st.user(uid).addProperty("channel", r.str("linkedmeChannel"));
            }
            return String.valueOf(uid);
        });
        s.on("POST", "oauth/token", r -> {
            if (!"password".equals(r.str("grant_type"))) {
                throw new ApiError(400, "unsupported grant_type");
            }
            // the phone in the server's form ("areaCode-phone"), else the account as typed (a phone
            // or the user's number)
            String name = r.str("username", "");
            Store.Account a = st.accountsByPhone.get(r.str("phone", ""));
            if (a == null) {
                a = st.accountsByPhone.get(name);
            }
            if (a == null) {
                a = byErbanNo(st, name);
            }
            String pwd = Store.decodePassword(r.str("password", ""));
            if (a == null || a.password == null || !a.password.equals(pwd)) {
                throw new ApiError(1404, "wrong account or password");
            }
            return issueToken(st, a);
        });
        s.on("POST", "acc/third/login", r -> {
            String key = "third:" + r.str("type") + ":" + r.str("openid");
            Store.Account a = st.accountsByPhone.get(key);
            if (a == null) {
                a = st.accountsByUid.get(st.createAccount(key, null));
                JsonObject u = st.user(a.uid);
                u.remove("phone");
                u.addProperty("isBindPhone", false);
                bindType(u, r.str("type"), true);
            }
            return issueToken(st, a);
        });
        s.on("GET", "oauth/ticket", r -> {
            Long uid = st.accessTokens.get(String.valueOf(r.str("access_token")));
            if (uid == null) {
                throw new ApiError(401, "access token invalid, please log in again");
            }
            String t = st.token();
            st.tickets.put(t, uid);
            JsonObject ticket = new JsonObject();
            ticket.addProperty("type", "pub");
            ticket.addProperty("ticket", t);
            ticket.addProperty("expires_in", 3600 * 24 * 30);
            JsonObject info = new JsonObject();
            info.addProperty("issue_type", r.str("issue_type"));
            JsonArray list = new JsonArray();
            list.add(ticket);
            info.add("tickets", list);
            return info;
        });
        s.on("POST", "acc/logout", r -> {
            Long uid = st.accessTokens.remove(String.valueOf(r.str("access_token")));
            if (uid != null) {
                st.tickets.values().removeIf(v -> v.longValue() == uid);
            }
            return "";
        });
        s.on("POST", "acc/pwd/reset", r -> {
            Store.Account a = st.accountsByPhone.get(r.str("phone"));
            if (a == null) {
                throw new ApiError(1404, "phone not registered");
            }
            checkCode(st, r.str("phone"), r.str("smsCode"));
            a.password = Store.decodePassword(r.str("newPwd"));
            return "";
        });
        s.on("POST", "acc/pwd/modify", r -> {
            Store.Account a = account(st, r.me());
            if (!Store.decodePassword(r.str("pwd")).equals(a.password)) {
                throw new ApiError(1404, "wrong password");
            }
            a.password = Store.decodePassword(r.str("newPwd"));
            return "";
        });
        s.on("POST", "acc/pwd/set", r -> {
            Store.Account a = account(st, r.me());
            a.password = Store.decodePassword(r.str("newPwd"));
            st.user(a.uid).addProperty("isBindPasswd", true);
            return "";
        });
        s.on("POST", "user/paymentPasswd/reset", r -> {
            Store.Account a = account(st, r.me());
            a.payPassword = Store.decodePassword(r.str("newPasswd"));
            st.user(a.uid).addProperty("isBindPaymentPwd", true);
            return "";
        });
        s.on("POST", "user/paymentPasswd/modify", r -> {
            Store.Account a = account(st, r.me());
            if (a.payPassword == null || !a.payPassword.equals(Store.decodePassword(r.str("oldPasswd")))) {
                throw new ApiError(1404, "wrong payment password");
            }
            a.payPassword = Store.decodePassword(r.str("newPasswd"));
            return "";
        });
        s.on("GET", "user/isBindPhone", r -> {
            if (!st.user(r.lng("uid")).get("isBindPhone").getAsBoolean()) {
                throw new ApiError(1404, "phone not bound");
            }
            return true;
        });
        BackendServer.Handler bindPhone = r -> {
            Store.Account a = account(st, r.me());
            String phone = sentForm(st, r.str("phone"));
            checkCode(st, phone, r.str("code"));
            if (st.accountsByPhone.containsKey(phone) && st.accountsByPhone.get(phone) != a) {
                throw new ApiError(1402, "phone already bound");
            }
            st.accountsByPhone.remove(a.phone);
            a.phone = phone;
            st.accountsByPhone.put(phone, a);
            st.user(a.uid).addProperty("phone", phone);
            st.user(a.uid).addProperty("isBindPhone", true);
            if (r.has("pwd")) {
                a.password = Store.decodePassword(r.str("pwd"));
                st.user(a.uid).addProperty("isBindPasswd", true);
                return true;
            }
            return "";
        };
        s.on("POST", "withDraw/phone", bindPhone);
        s.on("POST", "withDraw/phone/first", bindPhone);
        s.on("GET", "account/bindinfo/get", r -> bindInfo(st.user(r.me())));
        s.on("POST", "account/thrid/bind", r -> {
            JsonObject u = st.user(r.me());
            bindType(u, r.str("type"), true);
            return bindInfo(u);
        });
        s.on("POST", "account/thrid/unbind", r -> {
            JsonObject u = st.user(r.me());
            bindType(u, r.str("type"), false);
            return bindInfo(u);
        });

        s.on("GET", "user/get", r -> userView(st, r.lng("uid")));
        s.on("POST", "user/v2/update", r -> {
            long uid = r.me();
            JsonObject u = st.user(uid);
            for (String k : new String[]{"nick", "avatar", "signture", "userVoice", "region", "userDesc", "hobby"}) {
                if (r.has(k)) {
                    u.addProperty(k, r.str(k));
                }
            }
            for (String k : new String[]{"gender", "voiceDura", "countryId"}) {
                if (r.has(k)) {
                    u.addProperty(k, r.lng(k));
                }
            }
            if (r.has("birth")) {
                String b = r.str("birth");
                u.addProperty("birthStr", b);
                try {
                    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    f.setTimeZone(TimeZone.getTimeZone("UTC"));
                    u.addProperty("birth", f.parse(b).getTime());
                } catch (Exception e) {
                    u.addProperty("birth", Long.parseLong(b));
                }
            }
            if (r.has("nick") && !r.str("nick").isEmpty()) {
                u.addProperty("newUser", false);
            }
            // The server keeps the user's IM profile (the IM stand-in's card) in step, as others see it.
            com.netease.nimlib.sdk.uinfo.model.NimUserInfo card = com.netease.nimlib.LocalIM.get().user(String.valueOf(uid));
            card.setName(u.get("nick").getAsString());
            card.setAvatar(u.get("avatar").getAsString());
            return userView(st, uid);
        });
        s.on("GET", "user/list", r -> {
            JsonArray a = new JsonArray();
            for (String id : r.str("uids", "").split(",")) {
                if (!id.trim().isEmpty() && st.users.containsKey(Long.parseLong(id.trim()))) {
                    a.add(userView(st, Long.parseLong(id.trim())));
                }
            }
            return a;
        });
        s.on("GET", "user/list/new", r -> {
            List<JsonObject> newest = new ArrayList<>();
            for (JsonObject u : st.users.values()) {
                JsonObject b = st.brief(u.get("uid").getAsLong());
                b.add("createTime", u.get("createTime"));
                newest.add(0, b);
            }
            return Store.array(r.pageOf(newest));
        });
        s.on("GET", "search/user", r -> {
            String key = r.str("key", "").trim();
            for (JsonObject u : st.users.values()) {
                if (u.get("erbanNo").getAsString().equals(key) || u.get("uid").getAsString().equals(key)
                        || (!key.isEmpty() && u.get("nick").getAsString().contains(key))) {
                    return userView(st, u.get("uid").getAsLong());
                }
            }
            throw new ApiError(404, "user not found");
        });
        s.on("POST", "photo/upload", r -> {
            JsonObject u = st.user(r.me());
            JsonObject p = new JsonObject();
            p.addProperty("pid", st.newId());
            p.addProperty("photoUrl", r.str("photoStr"));
            u.getAsJsonArray("privatePhoto").add(p);
            return "";
        });
        s.on("POST", "photo/delPhoto", r -> {
            JsonArray photos = st.user(r.me()).getAsJsonArray("privatePhoto");
            for (int i = 0; i < photos.size(); i++) {
                if (photos.get(i).getAsJsonObject().get("pid").getAsLong() == r.lng("pid")) {
                    photos.remove(i);
                    return "";
                }
            }
            throw new ApiError(404, "photo not found");
        });
        s.on("GET", "user/shareCode", r -> {
            JsonObject u = st.user(r.lng("uid"));
            if (!u.has("shareCode")) {
                u.addProperty("shareCode", st.token().substring(0, 8).toUpperCase(Locale.US));
            }
            return u.get("shareCode").getAsString();
        });

        s.on("POST", "fans/like", r -> {
            long me = r.me();
            long other = r.lng("likedUid");
            st.user(other);
            if (me == other) {
                throw new ApiError(400, "cannot follow yourself");
            }
            if ("1".equals(r.str("type"))) {
                st.followingOf(me).add(other);
            } else {
                st.followingOf(me).remove(other);
            }
            return "";
        });
        s.on("POST", "fans/fdelete", r -> {
            // Removes a fan: likedUid stops following the caller.
            st.followingOf(r.lng("likedUid")).remove(r.me());
            return "";
        });
        s.on("GET", "fans/islike", r -> st.followingOf(r.lng("uid")).contains(r.lng("isLikeUid")));
        s.on("GET", "fans/following", r -> following(st, r));
        // the older form answers the same list as JSON text
        s.on("POST", "fans/following", r -> BackendServer.GSON.toJson(following(st, r)));
        s.on("GET", "fans/friends", r -> {
            // friends: those who follow each other
            long uid = r.lng("uid");
            List<JsonObject> out = new ArrayList<>();
            for (long f : st.followingOf(uid)) {
                if (st.followingOf(f).contains(uid)) {
                    out.add(userView(st, f));
                }
            }
            return Store.array(r.pageOf(out));
        });
        s.on("GET", "fans/fanslist", r -> {
            long uid = r.lng("uid");
            List<JsonObject> out = new ArrayList<>();
            for (long fan : fansOf(st, uid)) {
                JsonObject b = st.brief(fan);
                b.addProperty("valid", true);
                b.addProperty("isFriend", st.followingOf(uid).contains(fan));
                out.add(b);
            }
            JsonObject o = new JsonObject();
            o.add("fansList", Store.array(r.pageOf(out)));
            return o;
        });

        // Recall: a user back after a week or more away may claim the welcome-back once.
        s.on("GET", "user/recall/check", r -> {
            JsonObject u = st.user(r.me());
            JsonObject o = new JsonObject();
            o.addProperty("lostUser", lost(u));
            o.addProperty("claimedAward", u.has("recallClaimed"));
            return o;
        });
        s.on("POST", "user/recall/goBack", r -> {
            JsonObject u = st.user(r.me());
            if (!lost(u) || u.has("recallClaimed")) {
                throw new ApiError(2003, "nothing to claim");
            }
            u.addProperty("recallClaimed", System.currentTimeMillis());
            u.addProperty("recallMessage", r.str("message", ""));
            return "";
        });
        s.on("POST", "file/upload", r -> {
            if (r.parts.isEmpty()) {
                throw new ApiError(400, "no file");
            }
            String id = st.token();
            st.files.put(id, r.parts.values().iterator().next());
            return st.baseUrl + "files/" + id;
        });
        s.on("POST", "feedback", r -> {
            JsonObject f = new JsonObject();
            f.addProperty("uid", r.me());
            f.addProperty("feedbackDesc", r.str("feedbackDesc"));
            f.addProperty("contact", r.str("contact"));
            st.put("feedback", f);
            return "";
        });
    }

    private static boolean lost(JsonObject u) {
        return u.has("prevLoginTime")
                && u.get("lastLoginTime").getAsLong() - u.get("prevLoginTime").getAsLong() >= 7 * 24 * 3600 * 1000L;
    }

    private static String sendCode(Store st, String phone) {
        if (phone == null || phone.isEmpty()) {
            throw new ApiError(400, "missing phone");
        }
        String code = st.smsCode();
        st.smsCodes.put(phone, code);
        // No SMS goes out here. The code is only printed to standard output, so it has to be read
        // from the server's console rather than from a text message sent to the phone, as the
        // app's real backend would send.
        System.out.println("backend stand-in: SMS code for " + phone + " is " + code);
        return "";
    }

    private static String checkCode(Store st, String phone, String code) {
        if (code == null || !code.equals(st.smsCodes.get(sentForm(st, phone)))) {
            throw new ApiError(1405, "wrong verification code");
        }
        return "";
    }

    /**
     * phone in the form a code was sent to it: as given, or with or without the separator after
     * its country code ("971501234568" for a code sent to "971-501234568").
     */
    private static String sentForm(Store st, String phone) {
        if (phone == null || st.smsCodes.containsKey(phone)) {
            return phone;
        }
        for (String sent : st.smsCodes.keySet()) {
            if (sent.replace("-", "").equals(phone.replace("-", ""))) {
                return sent;
            }
        }
        return phone;
    }

    /**
     * Whether code is the one last sent to phone, in the form the account holds it or with an area
     * code in front ("+86-phone"), the form CodeModel.sendCode sends to a phone that carries none.
     */
    static boolean codeSentTo(Store st, String phone, String code) {
        for (Map.Entry<String, String> e : st.smsCodes.entrySet()) {
            if ((e.getKey().equals(phone) || e.getKey().endsWith("-" + phone)) && e.getValue().equals(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The users a search finds who own no room (by number, or a nick containing key), as the
     * search list shows them: not valid, so the row offers no room to enter.
     */
    static List<JsonObject> usersWithoutRooms(Store st, String key) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : st.users.values()) {
            long uid = u.get("uid").getAsLong();
            if (!st.rooms.containsKey(uid) && (u.get("erbanNo").getAsString().equals(key)
                    || (!key.isEmpty() && u.get("nick").getAsString().contains(key)))) {
                JsonObject b = st.brief(uid);
                b.addProperty("valid", false);
                b.add("nobleUsers", MiscApi.noble(st, uid));
                found.add(b);
            }
        }
        return found;
    }

    static Store.Account account(Store st, long uid) {
        Store.Account a = st.accountsByUid.get(uid);
        if (a == null) {
            throw new ApiError(404, "user not found");
        }
        return a;
    }

    private static Store.Account byErbanNo(Store st, String no) {
        for (JsonObject u : st.users.values()) {
            if (u.get("erbanNo").getAsString().equals(no)) {
                return st.accountsByUid.get(u.get("uid").getAsLong());
            }
        }
        return null;
    }

    private static JsonObject issueToken(Store st, Store.Account a) {
        JsonObject u = st.user(a.uid);
        if (u.has("lastLoginTime")) {
            u.add("prevLoginTime", u.get("lastLoginTime"));
        }
        u.addProperty("lastLoginTime", System.currentTimeMillis());
        if (a.accessToken != null) {
            st.accessTokens.remove(a.accessToken);
        }
        a.accessToken = st.token();
        st.accessTokens.put(a.accessToken, a.uid);
        JsonObject o = new JsonObject();
        o.addProperty("uid", a.uid);
        o.addProperty("access_token", a.accessToken);
        o.addProperty("refresh_token", st.token());
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", 3600 * 24 * 30);
        o.addProperty("netEaseToken", a.netEaseToken);
        return o;
    }

    private static final String[] BIND_TYPES = {"4", "fb", "5", "gg", "6", "ins", "7", "twi", "8", "wa"};

    private static void bindType(JsonObject u, String type, boolean bound) {
        for (int i = 0; i < BIND_TYPES.length; i += 2) {
            if (BIND_TYPES[i].equals(type)) {
                u.addProperty("bind_" + BIND_TYPES[i + 1], bound);
            }
        }
    }

    private static JsonObject bindInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("isPh", u.has("phone") ? u.get("phone").getAsString() : "");
        for (int i = 1; i < BIND_TYPES.length; i += 2) {
            String k = "bind_" + BIND_TYPES[i];
            o.addProperty(BIND_TYPES[i], u.has(k) && u.get(k).getAsBoolean());
        }
        return o;
    }

    /** A user with what follows from the state (follows, fans, room, decorations, medals, ...). */
    static JsonObject userView(Store st, long uid) {
        JsonObject u = st.user(uid).deepCopy();
        u.addProperty("followNum", st.followingOf(uid).size());
        u.addProperty("fansNum", fansOf(st, uid).size());
        DecorApi.wear(st, uid, u);
        MiscApi.profile(st, uid, u);
        JsonObject hall = HallApi.hallOf(st, uid);
        if (hall != null) {
            u.add("hallId", hall.get("hallId"));
        }
        for (String k : new String[]{"signDays", "lastLoginTime", "prevLoginTime", "shareCode", "recallClaimed", "visitsSeen"}) {
            u.remove(k);
        }
        u.add("userLevelVo", levels(st, uid));
        return u;
    }

    /** Gold (or diamonds) each level of experience, wealth and charm needs, level by level. */
    private static final long[] LEVEL_AMOUNTS = {10, 100, 1000, 10000, 100000};

    /**
     * The user's levels as UserLevelVo reads them: experience and wealth from the gold the user's
     * bills spent, charm from the diamonds the gifts and magic they received brought; each
     * LevelSeq the levels that amount reaches.
     */
    private static JsonObject levels(Store st, long uid) {
        long spent = 0;
        long charm = 0;
        for (JsonObject b : st.bills) {
            double amount = b.get("amount").getAsDouble();
            if (b.get("uid").getAsLong() == uid && b.get("currency").getAsString().equals("goldNum") && amount < 0) {
                spent -= amount;
            } else if (b.get("uid").getAsLong() == uid && b.get("type").getAsString().matches("giftReceive|magicReceive")) {
                charm += amount;
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("experAmount", spent);
        v.addProperty("experLevelSeq", GameApi.level(LEVEL_AMOUNTS, spent));
        v.addProperty("wealthAmount", spent);
        v.addProperty("wealthLevelSeq", GameApi.level(LEVEL_AMOUNTS, spent));
        v.addProperty("charmAmount", charm);
        v.addProperty("charmLevelSeq", GameApi.level(LEVEL_AMOUNTS, charm));
        return v;
    }

    /** Whom uid follows, each with the room they are in now (if any). */
    private static JsonArray following(Store st, Req r) {
        long uid = r.lng("uid");
        List<JsonObject> out = new ArrayList<>();
        for (long f : st.followingOf(uid)) {
            JsonObject b = st.brief(f);
            long roomUid = roomOf(st, f);
            if (roomUid != 0) {
                b.add("userInRoom", st.roomView(st.room(roomUid)));
            }
            out.add(b);
        }
        return Store.array(r.pageOf(out));
    }

    static List<Long> fansOf(Store st, long uid) {
        List<Long> fans = new ArrayList<>();
        for (Map.Entry<Long, java.util.LinkedHashSet<Long>> e : st.following.entrySet()) {
            if (e.getValue().contains(uid)) {
                fans.add(e.getKey());
            }
        }
        return fans;
    }

    /** The room uid is in now, or 0. */
    static long roomOf(Store st, long uid) {
        for (Map.Entry<Long, java.util.LinkedHashSet<Long>> e : st.inRoom.entrySet()) {
            if (e.getValue().contains(uid)) {
                return e.getKey();
            }
        }
        return 0;
    }
}
