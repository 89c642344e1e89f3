/*
 * Stand-in for Mob's ShareSDK entry point (not served; the real one needs Mob's servers and the
 * platforms' apps). It hands out one Platform per supported name; sharing and third-party sign-in
 * through them report an error to their listener, since those services are not rebuilt here.
 */
package cn.sharesdk.framework;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.twitter.Twitter;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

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
}
