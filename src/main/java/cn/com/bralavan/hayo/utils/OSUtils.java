package cn.com.bralavan.hayo.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Which vendor system the phone runs, for the places where MIUI and Flyme behave differently
 * (soft input, status bar).
 */
public final class OSUtils {

    private OSUtils() {
    }

    /**
     * MIUI sets its version name in the system properties.
     */
    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * Flyme names itself in the display id.
     */
    public static boolean isFlyme() {
        String display = Build.DISPLAY;
        return display != null && display.toLowerCase().contains("flyme");
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
