/*
 * Finishes removing one download id from the cached id map. When the cache hands over the stored
 * value, it becomes the shared map in DownloadIdStore, or a fresh empty map if the value is
 * missing or of another type. If the id is present, it is removed and the map is written back
 * under the same cache key.
 */
package com.dratavan.xchat_android_library.utils.download;

import com.google.gson.internal.LinkedTreeMap;
import com.dratavan.xchat_android_library.utils.cache.CacheCallback;
import com.dratavan.xchat_android_library.utils.cache.CacheClientFactory;
import com.dratavan.xchat_android_library.utils.log.Logger2;

final class DownloadIdCallback implements CacheCallback {

    /**
     * Id to remove; map keys are its decimal text, so 42 matches "42".
     */
    final long downloadId;

    DownloadIdCallback(long downloadId) {
        this.downloadId = downloadId;
    }

    @Override
    public void onLoaded(Object o) throws Exception {
        try {
            if (o != null && o instanceof LinkedTreeMap)
                DownloadIdStore.downloadIds = (LinkedTreeMap<String, String>) o;
            else
                DownloadIdStore.downloadIds = new LinkedTreeMap<>();
        } catch (Exception e) {
            Logger2.i("CacheClient", e.toString());
            DownloadIdStore.downloadIds = new LinkedTreeMap<>();
        }
        if (DownloadIdStore.downloadIds != null && DownloadIdStore.downloadIds.containsKey(String.valueOf(downloadId))) {
            DownloadIdStore.downloadIds.remove(String.valueOf(downloadId));
            CacheClientFactory.getDefault().put("DOWNLOAD_FILE_ID", DownloadIdStore.downloadIds);
        }
    }
}
