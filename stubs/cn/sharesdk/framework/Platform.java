/*
 * Stand-in for ShareSDK's Platform: one social network the app can share to or sign in with.
 * Neither service is rebuilt here, and no platform app can be reached, so share() and showUser()
 * report onError to the listener, and the account store stays empty.
 */
package cn.sharesdk.framework;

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

    /** Whether the platform's own app can take the request; none can be reached from here. */
    public boolean isClientValid() {
        return false;
    }

    /** Forgets the stored account (the cookie flag has no meaning without a web sign-in). */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /** true turns off single sign-on through the platform's app; no sign-in runs here to use it. */
    public void SSOSetting(boolean disabled) {
    }

    /** Signs in and fetches the user's profile (account null = the signed-in user). */
    public void showUser(String account) {
        reportError(ACTION_USER_INFOR, "Sign-in with " + getName() + " is not available");
    }

    public void share(ShareParams params) {
        reportError(ACTION_SHARE, "Sharing to " + getName() + " is not available");
    }

    private void reportError(int action, String message) {
        if (listener != null) {
            listener.onError(this, action, new Throwable(message));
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
