package com.dratavan.xchat_android_library.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Network facts as the web pages and logs want them, on top of NetworkUtils.
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /**
     * "wifi", "mobile" or "none".
     */
    public static String getNetworkType(Context context) {
        switch (NetworkUtils.getNetworkType(context)) {
            case NetworkUtils.TYPE_WIFI:
                return "wifi";
            case NetworkUtils.TYPE_NONE:
                return "none";
            default:
                return "mobile";
        }
    }

    /**
     * NetworkUtils' type number.
     */
    public static int getNetType(Context context) {
        return NetworkUtils.getNetworkType(context);
    }

    /**
     * The SIM operator as its MCC+MNC number (e.g. 310260), or 0 when unknown.
     */
    public static int getIspType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        if (TextUtils.isEmpty(operator) || !TextUtils.isDigitsOnly(operator)) {
            return 0;
        }
        return Integer.parseInt(operator);
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
