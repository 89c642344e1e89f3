/*
 * Requests carrying the _NO_PARAMS_HEADER_ marker are rebuilt from only the scheme, host and
 * encoded path. Other requests pass through untouched. NO_PARAMS_HEADER is the "name:1" form that
 * callers attach.
 */
package com.dratavan.xchat_android_core.interceptor;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p> 无参 拦截器 </p>
 * 
 */

public final class NoParamsInterceptor implements Interceptor {
    private static final String NO_PARAMS_HEADER_KEY = "_NO_PARAMS_HEADER_";
    public static final String NO_PARAMS_HEADER = NO_PARAMS_HEADER_KEY+":1";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Headers header = request.headers();
        if (header.get(NO_PARAMS_HEADER_KEY) != null) {
            // A fresh builder makes the method GET and drops every original header (the marker
            // included), the body, the query and any non-default port.
            Request.Builder requestBuilder = new Request.Builder();
            HttpUrl url = request.url();
            HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
            urlBuilder.scheme(url.scheme());
            urlBuilder.host(url.host());
            urlBuilder.encodedPath(url.encodedPath());
            requestBuilder.url(urlBuilder.build());
            return chain.proceed(requestBuilder.build());
        }
        return chain.proceed(request);
    }
}
