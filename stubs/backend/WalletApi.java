/*
 * Backend stand-in (see BackendServer): the endpoints of one area of the app's HTTP backend.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;

/**
 * Backend stand-in: gifts and magics (their catalogues come from set-up) that move gold from the
 * sender's wallet to diamonds in the receivers' and land in both sides' bills; backpack gifts;
 * the gift and magic walls; wallets, exchange, charge products and orders. An order stays unpaid
 * until the app reports a purchase that the billing stand-in holds (only a test's own call makes
 * one); redeem codes come from set-up and work once.
 */
final class WalletApi {

    private WalletApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        s.on("GET", "gift/listV2", r -> {
            JsonObject o = new JsonObject();
            o.add("gift", Store.array(st.list("gift")));
            return o;
        });
        s.on("GET", "gift/radish/list", r -> Store.array(st.list("radishgift")));
        s.on("POST", "giftmagic/list", r -> Store.array(st.list("magic")));
        s.on("GET", "backpack/listUserBackpack", r -> {
            JsonArray a = new JsonArray();
            for (Map.Entry<Integer, Integer> e : st.backpacks.getOrDefault(r.lng("uid"), new java.util.HashMap<>()).entrySet()) {
                if (e.getValue() > 0) {
                    JsonObject g = gift(st, "gift", "giftId", e.getKey()).deepCopy();
                    g.addProperty("count", e.getValue());
                    a.add(g);
                }
            }
            return a;
        });

        s.on("POST", "gift/sendV3", r -> single(sendGift(st, r, uids(r.str("targetUid")), false, false)));
        s.on("POST", "gift/sendBackpackGift", r -> single(sendGift(st, r, uids(r.str("targetUid")), true, false)));
        s.on("POST", "gift/mentoring/send", r -> single(sendGift(st, r, uids(r.str("targetUid")), false, false)));
        s.on("POST", "gift/batch/send", r -> sendGift(st, r, uids(r.str("targetUids")), false, false));
        s.on("POST", "gift/batch/send/backpack", r -> sendGift(st, r, uids(r.str("targetUids")), true, false));
        s.on("POST", "gift/radish/send", r -> sendGift(st, r, uids(r.str("targetUids")), false, true));
        s.on("POST", "gift/charge/send", r -> {
            sendGift(st, r, uids(r.str("targetUid")), false, false);
            return "";
        });
        s.on("POST", "gift/charge/getAlternativeChargeGold", r -> {
            JsonObject o = new JsonObject();
            double min = Double.MAX_VALUE;
            for (JsonObject g : st.list("gift")) {
                min = Math.min(min, g.get("goldPrice").getAsDouble());
            }
            o.addProperty("minGold", String.valueOf(min == Double.MAX_VALUE ? 0 : (long) min));
            o.addProperty("userGold", String.valueOf((long) st.gold(r.me())));
            return o;
        });
        s.on("GET", "giftwall/get", r -> {
            JsonArray a = new JsonArray();
            for (Map.Entry<Integer, Integer> e : st.giftWall.getOrDefault(r.lng("uid"), new java.util.HashMap<>()).entrySet()) {
                JsonObject g = gift(st, "gift", "giftId", e.getKey());
                JsonObject w = new JsonObject();
                w.addProperty("giftId", e.getKey());
                w.add("giftName", g.get("giftName"));
                w.add("picUrl", g.get("giftUrl"));
                w.addProperty("reciveCount", e.getValue());
                a.add(w);
            }
            return a;
        });

        s.on("POST", "giftmagic/v1/send/single", r -> {
            JsonObject o = sendMagic(st, r, uids(r.str("targetUid")), 1);
            o.add("targetUid", o.getAsJsonArray("targetUsers").get(0).getAsJsonObject().get("uid"));
            o.add("targetNick", o.getAsJsonArray("targetUsers").get(0).getAsJsonObject().get("nick"));
            o.add("targetAvatar", o.getAsJsonArray("targetUsers").get(0).getAsJsonObject().get("avatar"));
            return o;
        });
        s.on("POST", "giftmagic/v1/send/wholemicro", r -> {
            JsonObject o = sendMagic(st, r, uids(r.str("targetUids")), 1);
            JsonArray ids = new JsonArray();
            for (long id : uids(r.str("targetUids"))) {
                ids.add(id);
            }
            o.add("targetUids", ids);
            return o;
        });
        s.on("POST", "giftmagic/v1/batch/send", r -> sendMagic(st, r, uids(r.str("targetUids")),
                Math.max(1, r.integer("giftMagicNum", 1))));
        s.on("GET", "magicwall/get", r -> {
            JsonArray a = new JsonArray();
            for (Map.Entry<Integer, Integer> e : st.magicWall.getOrDefault(r.lng("uid"), new java.util.HashMap<>()).entrySet()) {
                JsonObject m = gift(st, "magic", "giftMagicId", e.getKey()).deepCopy();
                m.addProperty("amount", e.getValue());
                a.add(m);
            }
            return a;
        });

        s.on("GET", "purse/query", r -> st.wallet(r.me()));
        s.on("GET", "wallet/get", r -> {
            JsonObject w = st.wallet(r.lng("uid"));
            JsonObject o = new JsonObject();
            o.addProperty("uid", r.lng("uid"));
            o.addProperty("amount", w.has("radishNum") ? w.get("radishNum").getAsLong() : 0);
            o.addProperty("currencyType", r.integer("currencyType", 0));
            o.addProperty("useStaus", 1);
            return o;
        });
        s.on("POST", "change/gold", r -> {
            long me = r.me();
            checkPayPassword(st, me, r.str("paymentPwd", ""));
            double diamonds = r.dbl("diamondNum");
            if (diamonds <= 0) {
                throw new ApiError(400, "bad diamondNum");
            }
            st.add(me, "diamondNum", -diamonds);
            st.add(me, "goldNum", diamonds * Store.GOLD_PER_DIAMOND);
            st.bill(me, "exchange", "diamondNum", -diamonds, 0, "exchange");
            st.bill(me, "exchange", "goldNum", diamonds * Store.GOLD_PER_DIAMOND, 0, "exchange");
            return st.wallet(me);
        });
        s.on("GET", "chargeprod/list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : st.list("chargeprod")) {
                if (!p.has("channel") || p.get("channel").getAsString().equals(r.str("channelType"))) {
                    list.add(p);
                }
            }
            return Store.array(list);
        });
        s.on("POST", "charge/pay/order", r -> {
            long me = r.me();
            JsonObject prod = null;
            for (JsonObject p : st.list("chargeprod")) {
                if (p.get("chargeProdId").getAsString().equals(r.str("chargeProdId"))) {
                    prod = p;
                }
            }
            if (prod == null) {
                throw new ApiError(404, "no such charge product");
            }
            JsonObject order = new JsonObject();
            String id = "order" + st.newId();
            order.addProperty("recordId", id);
            order.addProperty("developerPayload", id);
            order.addProperty("orderId", id);
            order.addProperty("uid", me);
            order.add("chargeProdId", prod.get("chargeProdId"));
            order.add("goldNum", prod.has("giftGoldNum") ? prod.get("giftGoldNum") : prod.get("goldAmount"));
            order.addProperty("payChannel", r.str("payChannel"));
            order.addProperty("status", "unpaid");
            st.orders.put(id, order);
            return order;
        });
        s.on("POST", "notify/url/google", r -> {
            JsonObject order = st.orders.get(r.str("developerPayload"));
            if (order == null || order.get("uid").getAsLong() != r.me()) {
                throw new ApiError(404, "no such order");
            }
            if (!order.get("status").getAsString().equals("unpaid")) {
                throw new ApiError(1802, "order already paid");
            }
            verifyPurchase(st, order, r.str("signedData", ""), r.str("signature", ""));
            pay(st, order);
            return order.get("orderId").getAsString();
        });
        s.on("POST", "notify/url/check", r -> {
            // transcationArr: the purchases the billing library holds (uid, developerPayload,
            // signedData = the store's purchase data, signature); each that matches an unpaid
            // order of the caller pays it
            long me = r.me();
            int paid = 0;
            for (com.google.gson.JsonElement e : new com.google.gson.JsonParser().parse(r.str("transcationArr", "[]")).getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                String payload = p.has("developerPayload") ? p.get("developerPayload").getAsString() : "";
                JsonObject order = st.orders.get(payload);
                if (order != null && order.get("uid").getAsLong() == me && order.get("status").getAsString().equals("unpaid")
                        && p.has("signedData")) {
                    verifyPurchase(st, order, p.get("signedData").getAsString(),
                            p.has("signature") ? p.get("signature").getAsString() : "");
                    pay(st, order);
                    paid++;
                }
            }
            return String.valueOf(paid);
        });
        s.on("POST", "redeemcode/use", r -> {
            long me = r.me();
            for (JsonObject c : st.list("redeemcode")) {
                if (c.get("code").getAsString().equals(r.str("code"))) {
                    if (c.has("usedBy")) {
                        throw new ApiError(1801, "code already used");
                    }
                    c.addProperty("usedBy", me);
                    double gold = c.get("goldNum").getAsDouble();
                    st.add(me, "goldNum", gold);
                    st.bill(me, "redeem", "goldNum", gold, 0, r.str("code"));
                    // the wallet, with the redeemed gold as its amount (the success dialog shows it)
                    JsonObject w = st.wallet(me).deepCopy();
                    w.addProperty("amount", (long) gold);
                    return w;
                }
            }
            throw new ApiError(404, "no such code");
        });
        // Withdrawals: diamonds to cash for a bound payee account; the payout itself is not made
        // here (no payment service), the request is recorded as pending.
        s.on("GET", "withDraw/exchange", r -> {
            long me = r.me();
            JsonObject u = st.user(me);
            JsonObject o = new JsonObject();
            o.addProperty("uid", me);
            o.add("alipayAccount", u.get("alipayAccount"));
            o.add("alipayAccountName", u.get("alipayAccountName"));
            o.addProperty("isNotBoundPhone", !u.get("isBindPhone").getAsBoolean());
            o.add("diamondNum", st.wallet(me).get("diamondNum"));
            return o;
        });
        s.on("GET", "withDraw/findList", r -> Store.array(st.list("cashprod")));
        s.on("POST", "withDraw/bound", r -> {
            long me = r.me();
            Store.Account a = AuthUserApi.account(st, me);
            if (r.str("code") == null || !AuthUserApi.codeSentTo(st, a.phone, r.str("code"))) {
                throw new ApiError(1405, "wrong verification code");
            }
            st.user(me).addProperty("alipayAccount", r.str("alipayAccount"));
            st.user(me).addProperty("alipayAccountName", r.str("alipayAccountName"));
            return "";
        });
        s.on("POST", "withDraw/withDrawCash", r -> {
            long me = r.me();
            checkPayPassword(st, me, r.str("paymentPwd", ""));
            if (!st.user(me).has("alipayAccount")) {
                throw new ApiError(1411, "bind a payee account first");
            }
            JsonObject prod = null;
            for (JsonObject p : st.list("cashprod")) {
                if (p.get("cashProdId").getAsString().equals(r.str("pid"))) {
                    prod = p;
                }
            }
            if (prod == null) {
                throw new ApiError(404, "no such withdrawal product");
            }
            double diamonds = prod.get("diamondNum").getAsDouble();
            st.add(me, "diamondNum", -diamonds);
            JsonObject b = st.bill(me, "withdraw", "diamondNum", -diamonds, 0, prod.get("cashProdName").getAsString());
            b.addProperty("status", "pending");
            b.addProperty("diamondNum", diamonds);
            b.add("money", prod.get("cashNum"));
            JsonObject o = new JsonObject();
            o.add("diamondNum", st.wallet(me).get("diamondNum"));
            o.add("goldNum", st.wallet(me).get("goldNum"));
            return o;
        });
        s.on("GET", "redpacket/get", r -> {
            long me = r.me();
            JsonObject o = new JsonObject();
            o.addProperty("packetName", "red packet");
            o.addProperty("packetNum", redPackets(st, me));
            int invited = 0;
            for (JsonObject u : st.users.values()) {
                if (u.has("shareUid") && u.get("shareUid").getAsLong() == me) {
                    invited++;
                }
            }
            o.addProperty("registerCout", invited);
            o.addProperty("chargeBonus", 0);
            o.addProperty("minWithdrawNum", minRedWithdraw(st));
            return o;
        });
        s.on("GET", "redpacket/list", r -> Store.array(st.list("redwithdraw")));
        s.on("POST", "redpacket/withdraw", r -> {
            long me = r.me();
            JsonObject opt = null;
            for (JsonObject p : st.list("redwithdraw")) {
                if (p.get("packetId").getAsString().equals(r.str("packetId"))) {
                    opt = p;
                }
            }
            if (opt == null) {
                throw new ApiError(404, "no such withdrawal");
            }
            double num = opt.get("packetNum").getAsDouble();
            if (redPackets(st, me) < num) {
                throw new ApiError(2103, "not enough red packets");
            }
            st.add(me, "redPacketNum", -num);
            JsonObject b = st.bill(me, "redbag", "redPacketNum", -num, 0, "withdraw");
            b.addProperty("typeStr", "withdraw");
            b.addProperty("status", "pending");
            JsonObject o = new JsonObject();
            o.addProperty("packetNum", redPackets(st, me));
            return o;
        });
        s.on("GET", "redpacket/drawlist", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject b : st.bills) {
                if (b.get("type").getAsString().equals("redbag") && b.get("amount").getAsDouble() < 0) {
                    JsonObject d = new JsonObject();
                    d.add("uid", b.get("uid"));
                    d.add("nick", st.user(b.get("uid").getAsLong()).get("nick"));
                    d.addProperty("packetNum", -b.get("amount").getAsDouble());
                    a.add(d);
                }
            }
            return a;
        });
        s.on("GET", "radish/bill/record/get", r -> radishRecords(st, r));
        s.on("GET", "billrecord/get", r -> {
            // 1 gift income, 2 gift expense (in coins), 3 chat income, 4 charges, 5 red bags, 6 nobles, 7 withdrawals
            String[][] types = {{}, {"giftReceive", "magicReceive"}, {"giftSend", "magicSend"}, {"chat"},
                    {"charge", "redeem"}, {"redbag"}, {"noble"}, {"withdraw"}};
            int type = r.integer("type", 1);
            if (type < 1 || type >= types.length) {
                throw new ApiError(400, "bad type");
            }
            long until = r.lng("date", 0) > 0 ? r.lng("date", 0) + 24 * 3600 * 1000L : Long.MAX_VALUE;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : st.bills) {
                if (b.get("uid").getAsLong() == r.lng("uid") && java.util.Arrays.asList(types[type]).contains(b.get("type").getAsString())
                        && b.get("recordTime").getAsLong() < until && !(type == 2 && b.has("radish"))) {
                    JsonObject v = b.deepCopy();
                    if (!v.has("goldNum")) {
                        v.addProperty("goldNum", (long) Math.abs(b.get("amount").getAsDouble()));
                    }
                    v.addProperty("showStr", b.get("objName").getAsString());
                    // the bean's type is the list's number; the bill's own kind stays as billType
                    v.add("billType", b.get("type"));
                    v.addProperty("type", type);
                    if (!v.has("typeStr")) {
                        v.add("typeStr", b.get("objName"));
                    }
                    v.addProperty("packetNum", b.get("amount").getAsDouble());
                    v.add("createTime", b.get("recordTime"));
                    if (type == 1) {
                        // an income row's other party is the sender
                        v.add("targetNick", b.get("userNick"));
                        v.add("targetAvatar", b.get("userAvatar"));
                    }
                    list.add(v);
                }
            }
            return byDay(r.pageOf(list));
        });
    }

    /**
     * The radish bills of uid, type 2 those that brought radishes, 1 those that spent them, latest
     * first, one page, each as RadishRecordInfo reads it.
     */
    static JsonObject radishRecords(Store st, Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : st.bills) {
            double amount = b.get("amount").getAsDouble();
            if (b.get("uid").getAsLong() == r.lng("uid") && b.get("currency").getAsString().equals("radishNum")
                    && amount != 0 && (amount > 0) == (r.integer("type", 1) == 2)) {
                JsonObject v = b.deepCopy();
                v.add("describeStr", b.get("objName"));
                v.addProperty("amountStr", (amount > 0 ? "+" : "") + java.math.BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString());
                v.add("createTime", b.get("recordTime"));
                list.add(v);
            }
        }
        return byDay(r.pageOf(list));
    }

    /** Bill lines grouped by day, as {"billList": [{"day's start in ms": [lines]}, ...]} (BillBaseAdapter). */
    static JsonObject byDay(List<JsonObject> lines) {
        JsonArray days = new JsonArray();
        JsonObject day = null;
        String current = null;
        for (JsonObject b : lines) {
            String key = String.valueOf(java.time.Instant.ofEpochMilli(b.get("recordTime").getAsLong())
                    .atZone(java.time.ZoneOffset.UTC).toLocalDate().atStartOfDay(java.time.ZoneOffset.UTC)
                    .toInstant().toEpochMilli());
            if (!key.equals(current)) {
                day = new JsonObject();
                day.add(key, new JsonArray());
                days.add(day);
                current = key;
            }
            day.getAsJsonArray(key).add(b);
        }
        JsonObject o = new JsonObject();
        o.add("billList", days);
        return o;
    }

    /**
     * The purchase must be one the store holds (the billing stand-in, where only a test's own
     * addPurchase makes one), with that signature, for the order's product and payload, with a
     * purchase token not used before.
     */
    private static void verifyPurchase(Store st, JsonObject order, String purchaseData, String signature) {
        if (!com.android.vending.billing.InAppBillingService.holds(purchaseData, signature)) {
            throw new ApiError(1800, "purchase not verified");
        }
        JsonObject p;
        try {
            p = new com.google.gson.JsonParser().parse(purchaseData).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(1800, "purchase not verified");
        }
        String token = p.has("purchaseToken") ? p.get("purchaseToken").getAsString() : "";
        if (!p.has("productId") || !p.get("productId").getAsString().equals(order.get("chargeProdId").getAsString())
                || p.has("developerPayload") && !p.get("developerPayload").getAsString().equals(order.get("orderId").getAsString())
                || token.isEmpty()) {
            throw new ApiError(1800, "purchase not verified");
        }
        if (usedToken(st, token)) {
            throw new ApiError(1800, "purchase not verified");
        }
        JsonObject used = new JsonObject();
        used.addProperty("token", token);
        st.put("purchasetoken", used);
    }

    private static boolean usedToken(Store st, String token) {
        for (JsonObject t : st.list("purchasetoken")) {
            if (t.get("token").getAsString().equals(token)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject pay(Store st, JsonObject order) {
        if (!order.get("status").getAsString().equals("unpaid")) {
            throw new ApiError(1802, "order already paid");
        }
        order.addProperty("status", "paid");
        long uid = order.get("uid").getAsLong();
        double gold = order.get("goldNum").getAsDouble();
        st.add(uid, "goldNum", gold);
        st.add(uid, "chargeGoldNum", gold);
        st.bill(uid, "charge", "goldNum", gold, 0, order.get("chargeProdId").getAsString());
        return st.wallet(uid);
    }

    /** The payment password as sent: encrypted like the login password, or (some screens) plain. */
    private static void checkPayPassword(Store st, long uid, String given) {
        Store.Account a = AuthUserApi.account(st, uid);
        if (a.payPassword == null) {
            throw new ApiError(1410, "set a payment password first");
        }
        if (!given.equals(a.payPassword) && !readable(given).equals(a.payPassword)) {
            throw new ApiError(1404, "wrong payment password");
        }
    }

    static double redPackets(Store st, long uid) {
        JsonObject w = st.wallet(uid);
        if (!w.has("redPacketNum")) {
            w.addProperty("redPacketNum", 0.0);
        }
        return w.get("redPacketNum").getAsDouble();
    }

    private static double minRedWithdraw(Store st) {
        double min = 0;
        for (JsonObject p : st.list("redwithdraw")) {
            double n = p.get("packetNum").getAsDouble();
            min = min == 0 ? n : Math.min(min, n);
        }
        return min;
    }

    private static String readable(String maybeEncoded) {
        try {
            return Store.decodePassword(maybeEncoded);
        } catch (ApiError e) {
            return "";
        }
    }

    static List<Long> uids(String csv) {
        List<Long> out = new ArrayList<>();
        if (csv != null) {
            for (String p : csv.split(",")) {
                if (!p.trim().isEmpty()) {
                    out.add(Long.parseLong(p.trim()));
                }
            }
        }
        if (out.isEmpty()) {
            throw new ApiError(400, "no target");
        }
        return out;
    }

    static JsonObject gift(Store st, String kind, String idField, long id) {
        JsonObject g = st.find(kind, idField, id);
        if (g == null) {
            throw new ApiError(404, "no such " + kind);
        }
        return g;
    }

    /** The single-receiver form of a send's answer. */
    private static JsonObject single(JsonObject multi) {
        JsonObject t = multi.getAsJsonArray("targetUsers").get(0).getAsJsonObject();
        multi.add("targetUid", t.get("uid"));
        multi.add("targetNick", t.get("nick"));
        multi.add("targetAvatar", t.get("avatar"));
        return multi;
    }

    /**
     * Sends giftNum of a gift to each target: from the backpack, or else for gold (radish gifts for
     * radishes); each target gets diamonds for the gold; bills on both sides and a gift log line
     * for the room rankings.
     */
    private static JsonObject sendGift(Store st, Req r, List<Long> targets, boolean backpack, boolean radish) {
        long me = r.me();
        int giftId = r.integer("giftId", 0);
        int num = Math.max(1, r.integer("giftNum", 1));
        JsonObject g = gift(st, radish ? "radishgift" : "gift", "giftId", giftId);
        double price = g.get("goldPrice").getAsDouble();
        for (long t : targets) {
            st.user(t);
        }
        int total = num * targets.size();
        if (backpack) {
            Map<Integer, Integer> bp = st.backpacks.computeIfAbsent(me, k -> new java.util.HashMap<>());
            if (bp.getOrDefault(giftId, 0) < total) {
                throw new ApiError(2103, "not enough gifts in the backpack");
            }
            bp.merge(giftId, -total, Integer::sum);
        } else {
            String currency = radish ? "radishNum" : "goldNum";
            if (radish && !st.wallet(me).has("radishNum")) {
                st.wallet(me).addProperty("radishNum", 0.0);
            }
            st.add(me, currency, -price * total);
            for (long t : targets) {
                JsonObject b = st.bill(me, "giftSend", currency, -price * num, t, g.get("giftName").getAsString());
                giftBill(st, b, g, num, me, t);
                b.addProperty("goldNum", (long) (price * num));
                if (radish) {
                    b.addProperty("radish", true);
                }
            }
        }
        long roomUid = r.lng("roomUid", 0);
        JsonArray receivers = new JsonArray();
        for (long t : targets) {
            double diamonds = price * num * Store.DIAMOND_PER_GOLD;
            st.add(t, "diamondNum", diamonds);
            JsonObject b = st.bill(t, "giftReceive", "diamondNum", diamonds, me, g.get("giftName").getAsString());
            giftBill(st, b, g, num, me, t);
            b.addProperty("diamondNum", diamonds);
            if (radish) {
                b.addProperty("radish", true);
            }
            st.giftWall.computeIfAbsent(t, k -> new java.util.HashMap<>()).merge(giftId, num, Integer::sum);
            JsonObject log = new JsonObject();
            log.addProperty("uid", me);
            log.addProperty("targetUid", t);
            log.addProperty("roomUid", roomUid);
            log.addProperty("giftId", giftId);
            log.addProperty("gold", price * num);
            log.addProperty("time", System.currentTimeMillis());
            st.put("giftlog", log);
            receivers.add(st.brief(t));
        }
        GameApi.giftSent(st, me, roomUid, g, num, targets, radish ? 0 : price * total);
        JsonObject o = st.brief(me);
        o.addProperty("giftId", giftId);
        o.addProperty("giftNum", num);
        o.add("gift", g);
        o.add("targetUsers", receivers);
        o.addProperty("useGiftPurseGold", price * total);
        o.add("userPurse", st.wallet(me));
        return o;
    }

    /** The gift and the two sides in a bill line, as the bill screens show them. */
    private static void giftBill(Store st, JsonObject b, JsonObject g, int num, long from, long to) {
        b.add("giftName", g.has("giftName") ? g.get("giftName") : g.get("name"));
        b.add("giftPic", g.has("giftUrl") ? g.get("giftUrl") : g.get("icon"));
        b.addProperty("giftNum", num);
        b.add("giftId", g.has("giftId") ? g.get("giftId") : g.get("giftMagicId"));
        b.add("userNick", st.user(from).get("nick"));
        b.add("userAvatar", st.user(from).get("avatar"));
        b.add("targetNick", st.user(to).get("nick"));
        b.add("targetAvatar", st.user(to).get("avatar"));
    }

    private static JsonObject sendMagic(Store st, Req r, List<Long> targets, int num) {
        long me = r.me();
        int id = r.integer("giftMagicId", 0);
        JsonObject m = gift(st, "magic", "giftMagicId", id);
        double price = m.get("price").getAsDouble();
        for (long t : targets) {
            st.user(t);
        }
        st.add(me, "goldNum", -price * num * targets.size());
        for (long t : targets) {
            JsonObject b = st.bill(me, "magicSend", "goldNum", -price * num, t, m.get("name").getAsString());
            giftBill(st, b, m, num, me, t);
            b.addProperty("goldNum", (long) (price * num));
        }
        JsonArray receivers = new JsonArray();
        for (long t : targets) {
            double diamonds = price * num * Store.DIAMOND_PER_GOLD;
            st.add(t, "diamondNum", diamonds);
            JsonObject b = st.bill(t, "magicReceive", "diamondNum", diamonds, me, m.get("name").getAsString());
            giftBill(st, b, m, num, me, t);
            b.addProperty("diamondNum", diamonds);
            st.magicWall.computeIfAbsent(t, k -> new java.util.HashMap<>()).merge(id, num, Integer::sum);
            receivers.add(st.brief(t));
        }
        JsonObject o = st.brief(me);
        o.addProperty("giftMagicId", id);
        o.addProperty("giftMagicNum", num);
        o.add("magicSvgUrl", m.get("magicSvgUrl"));
        o.add("effectSvgUrl", m.get("effectSvgUrl"));
        o.add("playPosition", m.get("playPosition"));
        o.addProperty("playEffect", m.has("playEffect") && m.get("playEffect").getAsBoolean());
        o.add("targetUsers", receivers);
        return o;
    }
}
