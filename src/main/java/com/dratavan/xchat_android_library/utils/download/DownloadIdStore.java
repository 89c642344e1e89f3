/*
 * Holds in memory the download ids being tracked, as string keys of a map that DownloadIdCallback
 * loads from the cache.
 */
package com.dratavan.xchat_android_library.utils.download;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.dratavan.xchat_android_library.utils.cache.CacheClientFactory;

public class DownloadIdStore {

    static LinkedTreeMap<String, String> downloadIds;

    /**
     * Returns false while the map has not been loaded yet.
     */
    public static boolean containsDownloadId(long downloadId){
        if(downloadIds != null){
            return downloadIds.containsKey(String.valueOf(downloadId));
        }
        return false;
    }

    public static void removeDownloadId(Context context, long downloadId){
        if (context == null) {
            return;
        }
        CacheClientFactory.getDefault().get("DOWNLOAD_FILE_ID", new DownloadIdCallback(downloadId));
    }
}
