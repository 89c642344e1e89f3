/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.LocalIM;
import com.netease.nimlib.MessageNotifier;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.api.RequestResult;

import java.util.HashMap;
import java.util.Map;

/** Hands out the IM services; each service is made once and works on the in-memory store. */
public final class NIMClient {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    private NIMClient() {
    }

    /**
     * Keeps the options and starts following whether the app is in front (for notifications);
     * with a saved login the account logs in at once.
     */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        LocalIM.get().options = options != null ? options : new SDKOptions();
        MessageNotifier.start(context);
        if (loginInfo != null) {
            getService(AuthService.class).login(loginInfo);
        }
    }

    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = SERVICES.get(clazz);
        if (service == null) {
            try {
                service = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no IM service " + clazz.getName(), e);
            }
            SERVICES.put(clazz, service);
        }
        return clazz.cast(service);
    }

    /** Waits for a request; requests here finish when made, so this only reads the outcome. */
    public static <T> RequestResult<T> syncRequest(InvocationFuture<T> future) {
        return new RequestResult<>(future.code, future.result, future.exception);
    }

    /** Switches the status-bar notification of new messages (see MessageNotifier). */
    public static void toggleNotification(boolean on) {
        LocalIM.get().notificationEnabled = on;
    }
}
