package com.dratavan.xchat_android_core.utils;

import android.text.TextUtils;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a failed request into a message fit for the user: the transport failures (no network,
 * timeout, HTTP error) get the generic network text, any other error keeps its own message.
 */
public class OldHttpErrorHandleUtil {

    public static String handle(Throwable e) {
        if (e == null) {
            return networkError();
        }
        if (e instanceof UnknownHostException || e instanceof ConnectException
                || e instanceof SocketTimeoutException || e instanceof HttpException
                || e instanceof IOException) {
            return networkError();
        }
        if (!TextUtils.isEmpty(e.getMessage())) {
            return e.getMessage();
        }
        return networkError();
    }

    private static String networkError() {
        return BasicConfig.INSTANCE.getAppContext().getString(R.string.network_request_failed);
    }
}
