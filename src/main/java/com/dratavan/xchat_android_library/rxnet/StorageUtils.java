/*
 * Picks the app's cache directory path, preferring the external cache and falling back to the
 * internal one.
 */
package com.dratavan.xchat_android_library.rxnet;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {
    //获取缓存文件夹
    public static String getDiskCacheDir(Context context) {
        File cacheFile = context.getCacheDir();
        File eCacheFile = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable; a non-null
        // directory is still used only while storage reports mounted.
        if (eCacheFile == null) {
            return cacheFile.getAbsolutePath();
        }
        return isExternalStorageMounted() ? eCacheFile.getAbsolutePath() : cacheFile.getAbsolutePath();
    }
    //SD卡是否被挂载
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
