package com.dratavan.xchat_android_library.utils.cache;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.io.File;

/**
 * Hands out the app's default CacheClient, kept in the "cache_client" folder of the app's files.
 */
public final class CacheClientFactory {

    private static volatile CacheClient defaultClient;

    private CacheClientFactory() {
    }

    public static CacheClient getDefault() {
        if (defaultClient == null) {
            synchronized (CacheClientFactory.class) {
                if (defaultClient == null) {
                    defaultClient = new CacheClient(new File(BasicConfig.INSTANCE.getAppContext().getFilesDir(), "cache_client"));
                }
            }
        }
        return defaultClient;
    }
}
