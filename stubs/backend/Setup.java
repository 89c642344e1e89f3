/*
 * Backend stand-in (see BackendServer): the server's own set-up calls, outside the app's endpoints.
 */
package backend;

import com.google.gson.JsonObject;

import backend.BackendServer.ApiError;

/**
 * Backend stand-in: the server's own set-up calls (not the app's), for what an operator or a test
 * puts in before the app runs. All take a JSON body or form/query parameters; none is signed.
 * <ul>
 * <li>POST /stub/setup/{kind}: adds one item to a catalogue or list: gift (giftId, giftName,
 * goldPrice, giftUrl, ...), radishgift, magic (giftMagicId, name, price, playEffect, ...), chargeprod
 * (chargeProdId, prodName, money, giftGoldNum, channel), banner (bannerId, bannerName, bannerPic,
 * skipType, skipUri), splash (pict, link, type), tag (id, name, pict), country (countryId,
 * countryName, countryPic, top), redeemcode (code, goldNum), discovery, familybanner, activity,
 * music (id, musicName, ...), dailyprize/weeklyprize (rewards), task (configId, ...), pia (voice
 * card texts), boxprize/eggprize (prizeName, giftId or platformValue = gold, weight; an eggprize's
 * prizeId and level, and may carry luckyFlag), guessprize (id, giftPrice, num, giftPicPath), monster (monsterId, appearRoomUid, totalBlood, remainBlood;
 * awards: MonsterHuntingReward rows, prodType, prodName, prodImage, prodValue, expireDays), game (gameId, gameName,
 * gameUrl), numberprice (price), wheelbet (amount), version (updateVersion, updateVersionDesc,
 * force, updateDownloadLink, updateFileMd5; status 2 under review or 5 deleted, switchInstagram),
 * headline (sendName, receiveName, giftPic, giftNum), logintip (text), customservice; medal (see
 * MiscApi; with uid, held); per user (with uid): badge (type), noble, livetag,
 * gameweek, recommendcard; cashprod (cashProdId, cashProdName, diamondNum, cashNum), redwithdraw
 * (packetId, packetNum); sharereward (sharePageId as ShareModel sends it, packetName, packetNum,
 * type: the red packet a user's first share of that page earns); car and headwear (see DecorApi);
 * signreward (signRewardConfigId,
 * signRewardName, icon, signDays, goldNum); hall (hallId, hallName, hallAvatar, ownerUid); face (a room
 * face as FaceInfo reads it: id, faceType, resultIndexStart, resultCount, ...) and switch (name of a
 * client/init switch such as luckyWheelSwitch, on; or name hasDragonGame, on and an optional roomUid:
 * that room's info, or every room's, says whether it has the dragon game).</li>
 * <li>POST /stub/account (phone, password): an account, as register makes it; answers the uid.</li>
 * <li>POST /stub/gold (uid, goldNum, optional currency: goldNum, diamondNum, radishNum or
 * redPacketNum; reason): adds to a wallet, with a bill line of type grant named by reason;
 * /stub/backpack (uid, giftId, count): gifts into a backpack.</li>
 * <li>GET /stub/smscode (phone): the last SMS code sent to phone.</li>
 * </ul>
 */
final class Setup {

    private Setup() {
    }

    private static final String[] KINDS = {"gift", "radishgift", "magic", "chargeprod", "banner", "splash", "tag",
            "country", "redeemcode", "discovery", "familybanner", "activity", "music", "dailyprize", "weeklyprize",
            "task", "pia", "boxprize", "eggprize", "guessprize", "monster", "game", "numberprice", "wheelbet",
            "version", "headline", "logintip", "customservice", "medal", "badge", "noble", "livetag", "gameweek",
            "recommendcard", "cashprod", "redwithdraw", "sharereward", "car", "headwear", "signreward", "hall", "face", "switch"};

    /** Parameters the client's protocol adds to every request; not part of an item. */
    private static final java.util.Set<String> PROTOCOL = new java.util.HashSet<>(java.util.Arrays.asList(
            "pub_sign", "pub_timestamp", "os", "osVersion", "model", "appVersion", "ticket"));

    /** A form value as JSON: numbers and booleans as such, the rest as text. */
    private static com.google.gson.JsonElement value(String v) {
        if (v.matches("-?\\d+")) {
            return new com.google.gson.JsonPrimitive(Long.parseLong(v));
        }
        if (v.matches("-?\\d*\\.\\d+")) {
            return new com.google.gson.JsonPrimitive(Double.parseDouble(v));
        }
        if (v.equals("true") || v.equals("false")) {
            return new com.google.gson.JsonPrimitive(Boolean.parseBoolean(v));
        }
        return new com.google.gson.JsonPrimitive(v);
    }

    static void register(BackendServer s) {
        Store st = s.store;
        for (String kind : KINDS) {
            s.on("POST", "stub/setup/" + kind, r -> {
                JsonObject item = r.json != null ? r.json : new JsonObject();
                if (r.json == null) {
                    for (java.util.Map.Entry<String, String> e : r.params.entrySet()) {
                        if (!PROTOCOL.contains(e.getKey())) {
                            item.add(e.getKey(), value(e.getValue()));
                        }
                    }
                }
                return st.put(kind, item);
            });
        }
        s.on("POST", "stub/account", r -> st.createAccount(r.str("phone"), r.str("password")));
        s.on("POST", "stub/gold", r -> {
            String currency = r.str("currency", "goldNum");
            st.user(r.lng("uid"));
            if (!st.wallet(r.lng("uid")).has(currency)) {
                st.wallet(r.lng("uid")).addProperty(currency, 0.0);
            }
            st.add(r.lng("uid"), currency, r.dbl("goldNum"));
            st.bill(r.lng("uid"), "grant", currency, r.dbl("goldNum"), 0, r.str("reason", "grant"));
            return st.wallet(r.lng("uid"));
        });
        s.on("POST", "stub/backpack", r -> {
            st.user(r.lng("uid"));
            st.backpacks.computeIfAbsent(r.lng("uid"), k -> new java.util.HashMap<>())
                    .merge(r.integer("giftId", 0), r.integer("count", 1), Integer::sum);
            return "";
        });
        s.on("GET", "stub/smscode", r -> {
            String code = st.smsCodes.get(r.str("phone"));
            if (code == null) {
                throw new ApiError(404, "no code sent to this phone");
            }
            return code;
        });
    }
}
