/*
 * Adds extra headers to each outgoing OkHttp request, including an Accept-Language header set to
 * the current language code. The header map is either passed in by the caller or created on first
 * use, and required() rewrites its language entry on every request before the map is copied onto
 * the request headers. A header already on the original request is kept, and the map's value for
 * it is skipped. Map writes and the copy loop both hold this object's lock.
 */
package com.dratavan.xchat_android_core.interceptor;

import com.dratavan.xchat_android_library.utils.locale.LanguageManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 增加header
 */

public class HeadersInterceptor implements Interceptor {

    /**
     * When passed to the constructor this is the caller's own map, so the Accept-Language entry
     * that required() writes also appears in the caller's map.
     */
    private Map<String, String> mHeadersMap;

    public HeadersInterceptor(Map<String, String> headersMap) {
        this.mHeadersMap = headersMap;
    }

    public HeadersInterceptor() {
    }

    private synchronized void required(){
        if (mHeadersMap == null){
            mHeadersMap = new HashMap<>();
        }
        // Refreshed on every request, so a language change takes effect on the next call without
        // rebuilding the interceptor.
        mHeadersMap.put("Accept-Language", LanguageManager.getInstance().getLanguageCode());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request origin = chain.request();
        required();
        if (mHeadersMap != null && mHeadersMap.size() != 0) {
            Request.Builder request = origin.newBuilder();
            Headers.Builder headerBuilder = origin.headers().newBuilder();
            //接利参数加入原有的header
            synchronized (this) {
            for (Map.Entry<String, String> param : mHeadersMap.entrySet()) {
                //判断原有的头部是否含有
                if (param != null && param.getKey() != null && param.getValue() != null && origin.headers().get(param.getKey()) == null) {
                    headerBuilder.add(param.getKey(), param.getValue());
                }
            }
            }
            //重新设置request
            Headers builder = headerBuilder.build();
            //获取url构建器
            HttpUrl.Builder lBuilder = origin.url().newBuilder();
            // Sets the same scheme and host back, so the URL is rebuilt unchanged.
            lBuilder.scheme(origin.url().scheme());
            lBuilder.host(origin.url().host());
            request.method(origin.method(), origin.body());
            request.headers(builder);
            request.url(lBuilder.build());
            return chain.proceed(request.build());
        } else {
            return chain.proceed(origin.newBuilder().build());
        }
    }
}
