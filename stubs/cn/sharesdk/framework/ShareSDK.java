/*
 * Stand-in for Mob's ShareSDK entry point (not served; the real one needs Mob's servers and the
 * platforms' apps). It hands out one Platform per supported name, and keeps the device's one
 * account on each platform, which every sign-in with that platform signs in as.
 */
package cn.sharesdk.framework;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.twitter.Twitter;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();
    /** The device's account per platform name: its id and its name. */
    private static final Map<String, String[]> accounts = new HashMap<>();

    private ShareSDK() {
    }

    /** The platform of that name, made on first use; null for a platform this app does not ship. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (Facebook.NAME.equals(name)) {
                platform = new Facebook();
            } else if (Twitter.NAME.equals(name)) {
                platform = new Twitter();
            } else if (GooglePlus.NAME.equals(name)) {
                platform = new GooglePlus();
            } else if (Instagram.NAME.equals(name)) {
                platform = new Instagram();
            } else {
                return null;
            }
            platforms.put(name, platform);
        }
        return platform;
    }

    /** The device's account on a platform, made on first use: {id, name}. */
    static synchronized String[] deviceAccount(String platform) {
        String[] account = accounts.get(platform);
        if (account == null) {
            account = new String[]{UUID.randomUUID().toString().replace("-", ""), platform + " user"};
            accounts.put(platform, account);
        }
        return account;
    }
}
