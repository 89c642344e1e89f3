/*
 * Stand-in for ShareSDK's Platform: one social network the app can share to or sign in with.
 * No platform or its app can be reached from here, so a sign-in signs in as the device's one
 * account on that platform (see ShareSDK.deviceAccount) and a share completes without leaving the
 * machine. Outcomes reach the listener on the main thread, after the call returns.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** True once a sign-in has stored an account. */
    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    /** Whether the platform's own app can take the request: this stand-in takes it in its place. */
    public boolean isClientValid() {
        return true;
    }

    /** Forgets the stored account (the cookie flag has no meaning without a web sign-in). */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /** true turns off single sign-on through the platform's app; no sign-in runs here to use it. */
    public void SSOSetting(boolean disabled) {
    }

    /**
     * Signs in and fetches the user's profile (account null = the signed-in user): the device's
     * account on this platform is stored and reported as its profile (id and name).
     */
    public void showUser(String account) {
        String[] me = ShareSDK.deviceAccount(getName());
        db.put("userID", me[0]);
        db.put("nickname", me[1]);
        HashMap<String, Object> profile = new HashMap<>();
        profile.put("id", me[0]);
        profile.put("name", me[1]);
        reportComplete(ACTION_USER_INFOR, profile);
    }

    /** Shares params; there is nowhere to post it, so the share completes as it is. */
    public void share(ShareParams params) {
        reportComplete(ACTION_SHARE, new HashMap<String, Object>());
    }

    /** Tells the listener set when the call was made, as the SDK does, after the call returns. */
    private void reportComplete(int action, HashMap<String, Object> result) {
        PlatformActionListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onComplete(this, action, result));
        }
    }

    /** The content of one share; kept as named values, as the platforms read them. */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            params.put("imagePath", imagePath);
        }

        public void setSite(String site) {
            params.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            params.put("siteUrl", siteUrl);
        }

        public void setHashtag(String hashtag) {
            params.put("hashtag", hashtag);
        }
    }
}
