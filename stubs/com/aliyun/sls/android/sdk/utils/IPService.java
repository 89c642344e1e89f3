/*
 * Stand-in for the Aliyun log service SDK's IPService, which asks a web service for the device's
 * public address. That request would leave the machine, so no lookup is made and the handler gets
 * no message: callers keep their "no ip" fallback.
 */
package com.aliyun.sls.android.sdk.utils;

import android.os.Handler;
import android.util.Log;

public class IPService {
    private IPService() {
    }

    public static IPService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void asyncGetIp(String url, Handler handler) {
        Log.d("IPService", "public address lookup skipped: " + url);
    }

    private static class SingletonHolder {
        private static final IPService INSTANCE = new IPService();
    }
}
