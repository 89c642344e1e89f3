/*
 * Backend stand-in (see BackendServer): its in-memory state.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Backend stand-in: the server's in-memory state. It starts empty; accounts, rooms, follows,
 * wallets and the rest come from the app's calls, and catalogues (gifts, magics, charge products,
 * banners, room tags, ...) from the set-up calls (Setup) or a test's own calls on this object.
 * Entities are kept as JSON objects under the field names of the app's beans, so an edit is a
 * property change and an answer is the object itself.
 */
public class Store {

    /** The DES key the request protocol encrypts passwords with (agreed with the client). */
    private static final String PWD_KEY = "xchat.pwd";
    /** Diamonds a receiver gets for each gold coin a gift or magic costs its sender. */
    static final double DIAMOND_PER_GOLD = 1.0;
    /** Gold a diamond buys at /change/gold. */
    static final double GOLD_PER_DIAMOND = 1.0;

    private final SecureRandom random = new SecureRandom();
    String baseUrl = "";
    private long nextUid = 100001;
    private long nextErbanNo = 1000001;
    private long nextId = 1;

    /** An account: phone, password (plain, as decoded), tokens. */
    static class Account {
        long uid;
        String phone;
        String password;
        String accessToken;
        String netEaseToken;
        String payPassword;
    }

    final Map<String, Account> accountsByPhone = new HashMap<>();
    final Map<Long, Account> accountsByUid = new HashMap<>();
    final Map<String, Long> accessTokens = new HashMap<>();
    final Map<String, Long> tickets = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<Long, JsonObject> users = new LinkedHashMap<>();

    {
        // The system account the server's notices come from (ImNotice.SYSTEM_ACCOUNT) is a user
        // too: the app's chat with it reads its profile.
        JsonObject system = new JsonObject();
        system.addProperty("uid", Long.parseLong(ImNotice.SYSTEM_ACCOUNT));
        system.addProperty("erbanNo", Long.parseLong(ImNotice.SYSTEM_ACCOUNT));
        system.addProperty("nick", "System");
        system.addProperty("avatar", "");
        system.addProperty("gender", 0);
        system.add("privatePhoto", new JsonArray());
        users.put(Long.parseLong(ImNotice.SYSTEM_ACCOUNT), system);
    }
    final Map<Long, JsonObject> wallets = new HashMap<>();
    final List<JsonObject> bills = new ArrayList<>();
    /** Rooms by their owner's uid. */
    final Map<Long, JsonObject> rooms = new LinkedHashMap<>();
    /** Who is in each room now, by room owner uid. */
    final Map<Long, LinkedHashSet<Long>> inRoom = new HashMap<>();
    /** Mic positions taken in each room: position to uid. */
    final Map<Long, TreeMap<Integer, Long>> mics = new HashMap<>();
    /** Mic queue of each room, and whether queuing is on. */
    final Map<Long, List<Long>> queues = new HashMap<>();
    /** Club members, pending applications and managers of each room. */
    final Map<Long, LinkedHashSet<Long>> members = new HashMap<>();
    final Map<Long, LinkedHashSet<Long>> pending = new HashMap<>();
    final Map<Long, LinkedHashSet<Long>> managers = new HashMap<>();
    /** Rooms each user visited, latest first. */
    final Map<Long, List<Long>> visits = new HashMap<>();
    /** Whom each user follows. */
    final Map<Long, LinkedHashSet<Long>> following = new HashMap<>();
    /** Gifts each user holds in the backpack: gift id to count. */
    final Map<Long, Map<Integer, Integer>> backpacks = new HashMap<>();
    /** Gifts and magics each user received: id to count. */
    final Map<Long, Map<Integer, Integer>> giftWall = new HashMap<>();
    final Map<Long, Map<Integer, Integer>> magicWall = new HashMap<>();
    /** Catalogues and other lists by kind (gift, magic, chargeprod, banner, tag, ...). */
    final Map<String, List<JsonObject>> lists = new HashMap<>();
    final Map<String, JsonObject> orders = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    long newId() {
        return nextId++;
    }

    String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    /** A five-digit code, as an SMS would bring it (the length BinderAlipayActivity's field takes). */
    String smsCode() {
        return String.valueOf(10000 + random.nextInt(90000));
    }

    /** The last code sent to phone (what the user would read from the SMS), or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Decodes a password as the request protocol encodes it (DES/ECB/PKCS5, Base64). */
    static String decodePassword(String encoded) {
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(PWD_KEY.getBytes(StandardCharsets.UTF_8))));
            return new String(c.doFinal(Base64.getDecoder().decode(encoded.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new BackendServer.ApiError(400, "password not readable");
        }
    }

    /** Makes an account and its user; the same as register does. */
    public synchronized long createAccount(String phone, String password) {
        if (accountsByPhone.containsKey(phone)) {
            throw new BackendServer.ApiError(1402, "phone already registered");
        }
        Account a = new Account();
        a.uid = nextUid++;
        a.phone = phone;
        a.password = password;
        a.netEaseToken = token();
        accountsByPhone.put(phone, a);
        accountsByUid.put(a.uid, a);
        JsonObject u = new JsonObject();
        u.addProperty("uid", a.uid);
        u.addProperty("erbanNo", nextErbanNo++);
        u.addProperty("nick", "");
        u.addProperty("avatar", "");
        u.addProperty("gender", 0);
        u.addProperty("followNum", 0);
        u.addProperty("fansNum", 0);
        u.addProperty("phone", phone);
        u.addProperty("isBindPhone", true);
        u.addProperty("isBindPasswd", password != null && !password.isEmpty());
        u.addProperty("isBindPaymentPwd", false);
        u.addProperty("newUser", true);
        u.addProperty("createTime", System.currentTimeMillis());
        u.add("privatePhoto", new JsonArray());
        users.put(a.uid, u);
        return a.uid;
    }

    JsonObject user(long uid) {
        JsonObject u = users.get(uid);
        if (u == null) {
            throw new BackendServer.ApiError(404, "user not found");
        }
        return u;
    }

    /** The few user fields the app's list items read (nick, avatar, gender, ...). */
    JsonObject brief(long uid) {
        JsonObject u = user(uid);
        JsonObject b = new JsonObject();
        for (String k : new String[]{"uid", "erbanNo", "nick", "avatar", "gender", "birth", "userDesc",
                "signture", "newUser", "hasPrettyErbanNo"}) {
            if (u.has(k)) {
                b.add(k, u.get(k));
            }
        }
        return b;
    }

    JsonObject wallet(long uid) {
        return wallets.computeIfAbsent(uid, k -> {
            JsonObject w = new JsonObject();
            w.addProperty("uid", k);
            w.addProperty("goldNum", 0.0);
            w.addProperty("diamondNum", 0.0);
            w.addProperty("depositNum", 0.0);
            w.addProperty("nobleGoldNum", 0.0);
            w.addProperty("chargeGoldNum", 0.0);
            w.addProperty("amount", 0.0);
            return w;
        });
    }

    double gold(long uid) {
        return wallet(uid).get("goldNum").getAsDouble();
    }

    /**
     * Moves amount of currency ("goldNum", "diamondNum" or "radishNum") in uid's wallet; refuses to
     * go below 0 (radishes with their own code, 881201, as GiftModel reads it).
     */
    void add(long uid, String currency, double amount) {
        JsonObject w = wallet(uid);
        double now = w.get(currency).getAsDouble() + amount;
        if (now < 0 && currency.equals("radishNum")) {
            throw new BackendServer.ApiError(881201, "not enough radishes");
        }
        if (now < 0) {
            throw new BackendServer.ApiError(2103, currency.equals("goldNum")
                    ? "not enough gold" : "not enough diamonds");
        }
        w.addProperty(currency, now);
    }

    /** Adds to a user's wallet from outside the app (a test's or the operator's set-up). */
    public synchronized void addGold(long uid, double gold) {
        user(uid);
        add(uid, "goldNum", gold);
    }

    /** Writes a bill line of uid's: what moved, which way, and why. */
    JsonObject bill(long uid, String type, String currency, double amount, long targetUid, String objName) {
        JsonObject b = new JsonObject();
        b.addProperty("billId", newId());
        b.addProperty("uid", uid);
        b.addProperty("type", type);
        b.addProperty("currency", currency);
        b.addProperty("amount", amount);
        b.addProperty("targetUid", targetUid);
        b.addProperty("objName", objName);
        b.addProperty("recordTime", System.currentTimeMillis());
        bills.add(0, b);
        return b;
    }

    public synchronized List<JsonObject> list(String kind) {
        return lists.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** Adds an item to a catalogue or list (gift, magic, chargeprod, banner, tag, ...). */
    public synchronized JsonObject put(String kind, JsonObject item) {
        list(kind).add(item);
        return item;
    }

    JsonObject find(String kind, String idField, long id) {
        for (JsonObject o : list(kind)) {
            if (o.has(idField) && o.get(idField).getAsLong() == id) {
                return o;
            }
        }
        return null;
    }

    <K> LinkedHashSet<Long> set(Map<K, LinkedHashSet<Long>> m, K key) {
        return m.computeIfAbsent(key, k -> new LinkedHashSet<>());
    }

    JsonObject room(long roomUid) {
        JsonObject r = rooms.get(roomUid);
        if (r == null) {
            throw new BackendServer.ApiError(404, "room not found");
        }
        return r;
    }

    JsonObject roomByRoomId(long roomId) {
        for (JsonObject r : rooms.values()) {
            if (r.get("roomId").getAsLong() == roomId) {
                return r;
            }
        }
        throw new BackendServer.ApiError(404, "room not found");
    }

    /** A room as the lists show it: the room with its owner's nick, avatar and the online count. */
    JsonObject roomView(JsonObject r) {
        JsonObject v = r.deepCopy();
        for (String internal : new String[]{"pkQueue", "applyReadNum", "queueMode", "pkMode",
                "lockedPositions", "mutedPositions"}) {
            v.remove(internal);
        }
        long owner = r.get("uid").getAsLong();
        JsonObject u = users.get(owner);
        if (u != null) {
            v.add("nick", u.get("nick"));
            v.add("erbanNo", u.get("erbanNo"));
            v.add("gender", u.get("gender"));
        }
        for (JsonObject sw : list("switch")) {
            // the operator's hasDragonGame switch, for one room (roomUid) or for all
            if (sw.get("name").getAsString().equals("hasDragonGame") && (!sw.has("roomUid") || sw.get("roomUid").getAsLong() == owner)) {
                v.add("hasDragonGame", sw.get("on"));
            }
        }
        int online = set(inRoom, owner).size();
        v.addProperty("onlineNum", online);
        v.addProperty("onlineUserCount", online);
        return v;
    }

    List<JsonObject> openRooms() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rooms.values()) {
            if (r.get("valid").getAsBoolean()) {
                out.add(roomView(r));
            }
        }
        out.sort((a, b) -> b.get("onlineNum").getAsInt() - a.get("onlineNum").getAsInt());
        return out;
    }

    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    Set<Long> followingOf(long uid) {
        return set(following, uid);
    }
}
