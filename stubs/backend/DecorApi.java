/*
 * Backend stand-in (see BackendServer): the endpoints of one area of the app's HTTP backend.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;

/**
 * Backend stand-in: the decoration shops (cars and headwear). Their catalogues come from set-up
 * (car: carId, name, pic, price, radishPrice, days; headwear: headwearId, headwearName, pic, price,
 * radishPrice, days). Buying or giving pays in gold (currencyType 0) or radishes (1) and adds the
 * item's days to the owner's; a user wears one of each that has days left (0 takes it off).
 */
final class DecorApi {

    private DecorApi() {
    }

    private static final long DAY = 24 * 3600 * 1000L;

    static void register(BackendServer s) {
        Store st = s.store;
        for (String kind : new String[]{"car", "headwear"}) {
            String id = kind + "Id";
            s.on("GET", kind + "/store/list", r -> {
                JsonArray a = new JsonArray();
                for (JsonObject item : r.pageOf(st.list(kind))) {
                    a.add(view(st, kind, item, r.lng("uid", r.meOrZero())));
                }
                return a;
            });
            s.on("GET", kind + "/user/list", r -> {
                long owner = r.lng("queryUid", r.lng("uid", 0));
                JsonArray a = new JsonArray();
                for (JsonObject item : st.list(kind)) {
                    if (daysLeft(st, kind, owner, item.get(id).getAsLong()) > 0) {
                        a.add(view(st, kind, item, owner));
                    }
                }
                return a;
            });
            s.on("POST", kind + "/buy", r -> {
                long me = r.me();
                buy(st, kind, r, me, me);
                return "";
            });
            s.on("POST", kind + "/give", r -> {
                long me = r.me();
                long target = r.lng("targetUid");
                st.user(target);
                buy(st, kind, r, me, target);
                return "";
            });
            s.on("POST", kind + "/use", r -> {
                long me = r.me();
                long itemId = r.lng(id);
                if (itemId != 0 && daysLeft(st, kind, me, itemId) <= 0) {
                    throw new ApiError(2301, "you do not have this " + kind);
                }
                st.user(me).addProperty("using_" + kind, itemId);
                return "";
            });
        }
    }

    private static JsonObject item(Store st, String kind, long id) {
        return WalletApi.gift(st, kind, kind + "Id", id);
    }

    private static long daysLeft(Store st, String kind, long uid, long id) {
        JsonObject u = st.users.get(uid);
        String key = kind + "_" + id;
        if (u == null || !u.has(key)) {
            return 0;
        }
        long left = u.get(key).getAsLong() - System.currentTimeMillis();
        return left <= 0 ? 0 : (left + DAY - 1) / DAY;
    }

    private static void buy(Store st, String kind, Req r, long payer, long owner) {
        JsonObject item = item(st, kind, r.lng(kind + "Id"));
        boolean radish = r.integer("currencyType", 0) == 1;
        String priceField = radish ? "radishPrice" : "price";
        if (!item.has(priceField)) {
            throw new ApiError(2302, "not sold for this currency");
        }
        double price = item.get(priceField).getAsDouble();
        String currency = radish ? "radishNum" : "goldNum";
        if (!st.wallet(payer).has(currency)) {
            st.wallet(payer).addProperty(currency, 0.0);
        }
        st.add(payer, currency, -price);
        st.bill(payer, kind, currency, -price, owner, item.has("name") ? item.get("name").getAsString()
                : item.get("headwearName").getAsString());
        JsonObject u = st.user(owner);
        String key = kind + "_" + item.get(kind + "Id").getAsLong();
        long from = Math.max(System.currentTimeMillis(), u.has(key) ? u.get(key).getAsLong() : 0);
        long days = item.has("days") ? item.get("days").getAsLong() : 30;
        u.addProperty(key, from + days * DAY);
    }

    /** An item with the viewer's days left and whether it is worn. */
    static JsonObject view(Store st, String kind, JsonObject item, long viewer) {
        JsonObject v = item.deepCopy();
        long id = item.get(kind + "Id").getAsLong();
        long left = viewer == 0 ? 0 : daysLeft(st, kind, viewer, id);
        JsonObject u = st.users.get(viewer);
        boolean using = left > 0 && u != null && u.has("using_" + kind) && u.get("using_" + kind).getAsLong() == id;
        if (kind.equals("car")) {
            // the cars' states as the shop and the car lists read them: 3 owned, 2 expired
            boolean had = u != null && u.has("car_" + id);
            v.addProperty("status", left > 0 ? 3 : had ? 2 : 0);
            v.addProperty("remainingDay", left);
            v.addProperty("using", using ? 1 : 0);
        } else {
            v.addProperty("status", left > 0 ? 1 : 0);
            v.addProperty("expireDays", left);
            v.addProperty("used", using);
            v.addProperty("enableStatus", left > 0);
        }
        return v;
    }

    /** What uid wears now, for the user's profile: "carport" and "userHeadwear". */
    static void wear(Store st, long uid, JsonObject userView) {
        JsonObject u = st.user(uid);
        for (String kind : new String[]{"car", "headwear"}) {
            if (u.has("using_" + kind) && u.get("using_" + kind).getAsLong() != 0
                    && daysLeft(st, kind, uid, u.get("using_" + kind).getAsLong()) > 0) {
                JsonObject item = st.find(kind, kind + "Id", u.get("using_" + kind).getAsLong());
                if (item != null) {
                    userView.add(kind.equals("car") ? "carport" : "userHeadwear", view(st, kind, item, uid));
                }
            }
        }
    }
}
