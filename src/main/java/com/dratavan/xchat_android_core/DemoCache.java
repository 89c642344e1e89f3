package com.dratavan.xchat_android_core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dratavan.xchat_android_core.auth.entity.AccountInfo;
import com.dratavan.xchat_android_core.auth.entity.ThirdUserInfo;
import com.dratavan.xchat_android_core.auth.entity.TicketInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftListInfo;
import com.dratavan.xchat_android_core.noble.NobleConfig;
import com.dratavan.xchat_android_core.noble.NobleRight;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * What the app keeps between launches: the logged-in account and its ticket, the third-party
 * profile, the gift list, the noble resources, and a few "first time" flags. Objects are stored
 * as JSON in one preference file.
 */
public class DemoCache {
    private static final String FILE_NAME = "xchat_demo_cache";
    private static final String KEY_ACCOUNT_INFO = "account_info";
    private static final String KEY_TICKET_INFO = "ticket_info";
    private static final String KEY_THIRD_USER_INFO = "third_user_info";
    private static final String KEY_GIFT_LIST = "gift_list";
    private static final String KEY_NOBLE_VERSION = "noble_version";
    private static final String KEY_NOBLE_RIGHTS = "noble_rights";
    private static final String KEY_NOBLE_CONFIGS = "noble_configs";
    private static final String KEY_FIRST_EXIT_ROOM = "first_exit_room";
    private static final String KEY_FIRST_MATCH_DIALOG = "first_match_dialog";

    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs() {
        return BasicConfig.INSTANCE.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static void putJson(String key, Object value) {
        prefs().edit().putString(key, value == null ? null : GSON.toJson(value)).apply();
    }

    private static <T> T readJson(String key, Type type) {
        String json = prefs().getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            // A copy written by an older version that no longer parses counts as none.
            return null;
        }
    }

    public static void saveCurrentAccountInfo(AccountInfo accountInfo) {
        putJson(KEY_ACCOUNT_INFO, accountInfo);
    }

    public static AccountInfo readCurrentAccountInfo() {
        return readJson(KEY_ACCOUNT_INFO, AccountInfo.class);
    }

    public static void saveTicketInfo(TicketInfo ticketInfo) {
        putJson(KEY_TICKET_INFO, ticketInfo);
    }

    public static TicketInfo readTicketInfo() {
        return readJson(KEY_TICKET_INFO, TicketInfo.class);
    }

    public static void saveThirdUserInfo(ThirdUserInfo thirdUserInfo) {
        putJson(KEY_THIRD_USER_INFO, thirdUserInfo);
    }

    public static void saveGiftList(GiftListInfo giftListInfo) {
        putJson(KEY_GIFT_LIST, giftListInfo);
    }

    public static GiftListInfo readGiftList() {
        return readJson(KEY_GIFT_LIST, GiftListInfo.class);
    }

    public static void saveNobleVersion(String version) {
        prefs().edit().putString(KEY_NOBLE_VERSION, version).apply();
    }

    public static String readNobleVersion() {
        return prefs().getString(KEY_NOBLE_VERSION, null);
    }

    /** json: the map of right id to NobleRight, as NobleDataManager merged it. */
    public static void saveNobleRights(String json) {
        prefs().edit().putString(KEY_NOBLE_RIGHTS, json).apply();
    }

    public static Map<String, NobleRight> readNobleRights() {
        return readJson(KEY_NOBLE_RIGHTS, new TypeToken<Map<String, NobleRight>>() {
        }.getType());
    }

    /** json: the map of config key to NobleConfig, as NobleDataManager merged it. */
    public static void saveNobleConfigs(String json) {
        prefs().edit().putString(KEY_NOBLE_CONFIGS, json).apply();
    }

    public static Map<String, NobleConfig> readNobleConfigs() {
        return readJson(KEY_NOBLE_CONFIGS, new TypeToken<Map<String, NobleConfig>>() {
        }.getType());
    }

    /** True until saveFirstExitRoom: the first minimising of a room during a game warns once. */
    public static boolean readFirstExitRoom() {
        return prefs().getBoolean(KEY_FIRST_EXIT_ROOM, true);
    }

    public static void saveFirstExitRoom() {
        prefs().edit().putBoolean(KEY_FIRST_EXIT_ROOM, false).apply();
    }

    /** True until saveFirstMatchDialog: leaving a room to match a game warns once. */
    public static boolean readFirstMatchDialog() {
        return prefs().getBoolean(KEY_FIRST_MATCH_DIALOG, true);
    }

    public static void saveFirstMatchDialog() {
        prefs().edit().putBoolean(KEY_FIRST_MATCH_DIALOG, false).apply();
    }
}
