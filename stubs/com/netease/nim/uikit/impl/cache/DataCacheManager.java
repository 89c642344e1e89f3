/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.impl.cache;

import com.netease.nim.uikit.impl.NimUIKitImpl;

/** Fills the kit's caches after login. */
public final class DataCacheManager {
    private DataCacheManager() {
    }

    /** Loads the logged-in account's own profile; the other caches read the IM store directly. */
    public static void buildDataCacheAsync() {
        String account = NimUIKitImpl.getAccount();
        if (account != null) {
            NimUserInfoCache.getInstance().getUserInfoFromRemote(account, null);
        }
    }
}
