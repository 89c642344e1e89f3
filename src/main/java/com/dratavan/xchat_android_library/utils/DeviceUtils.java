package com.dratavan.xchat_android_library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * A stable id of this device for the backend: ANDROID_ID, or when that is missing a random id
 * made once and kept in the app's preferences.
 */
public class DeviceUtils {

    private static final String PREFS = "device_id";
    private static String deviceId;

    protected DeviceUtils() {
    }

    public static synchronized String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            id = prefs.getString(PREFS, null);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(PREFS, id).apply();
            }
        }
        deviceId = id;
        return id;
    }
}
