package com.dratavan.xchat_android_library.utils.cache;

/**
 * Receives a value read from a CacheClient: what was stored, as Gson reads it back (objects as
 * LinkedTreeMap, arrays as lists), or null when nothing is stored.
 */
public interface CacheCallback {

    void onLoaded(Object value) throws Exception;
}
