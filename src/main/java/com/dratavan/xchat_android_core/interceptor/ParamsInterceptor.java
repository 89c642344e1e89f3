/*
 * Signs each request and appends fixed common query parameters. It collects the URL query
 * parameters into one map, plus the form or other text body for POST and DELETE. It then adds a
 * millisecond timestamp, removes any ticket entry and signs the map through APIEncryptUtil. The
 * current ticket and uid go into headers. The fixed constructor map, pub_timestamp and pub_sign go
 * onto the URL, and the method and body are kept. With a null or empty fixed map the request
 * passes through unsigned.
 */
package com.dratavan.xchat_android_core.interceptor;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.utils.APIEncryptUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

/**
 * 网络请求参数拦截器
 */

public class ParamsInterceptor implements Interceptor {

    /**
     * Fixed parameters added to every URL; they are appended after signing, so they are not part
     * of the signed map.
     */
    private Map<String, String> mHttpParams;

    public ParamsInterceptor(Map<String, String> httpParams) {
        this.mHttpParams = httpParams;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mHttpParams == null || mHttpParams.isEmpty()) {
            return chain.proceed(chain.request().newBuilder().build());
        }

        Map<String, String> lBodyMap = new HashMap<String, String>();

        // For other methods such as PUT, the signed map holds only pub_timestamp.
        if ("GET".equals(request.method())) {
            for (int i = 0; i < request.url().querySize(); i++) {
                lBodyMap.put(request.url().queryParameterName(i), request.url().queryParameterValue(i));
            }
        } else if ("POST".equals(request.method()) || "DELETE".equals(request.method())) {
            for (int i = 0; i < request.url().querySize(); i++) {
                lBodyMap.put(request.url().queryParameterName(i), request.url().queryParameterValue(i));
            }

            if (request.body() != null) {
                if (request.body() instanceof FormBody) {
                    FormBody formBody = (FormBody) request.body();
                    for (int i = 0; i < formBody.size(); i++) {
                        // Body values are put after query values, so a body field overrides a
                        // query parameter with the same name in the signed map.
                        lBodyMap.put(formBody.name(i), formBody.value(i));
                    }
                } else if (request.body() instanceof MultipartBody){
                    //multipartBody 不做处理
                } else {
                    // 解决其他类型参数处理问题
                    try {
                        // Any other body is read as UTF-8 text and passed to urlEncodeToMap. If
                        // that fails, the body is left out of the signature and the request still
                        // goes ahead.
                        Buffer buffer = new Buffer();
                        request.body().writeTo(buffer);
                        String oldParamsJson = buffer.readString(Charset.forName("UTF-8"));
                        lBodyMap.putAll(APIEncryptUtil.urlEncodeToMap(oldParamsJson));
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        long uid = AuthModel.get().getCurrentUid();
        String ticket = AuthModel.get().getTicket();
        // One timestamp string is used both in the signature and as the pub_timestamp query value,
        // so the two match.
        String timestamp = String.valueOf(System.currentTimeMillis());

        lBodyMap.put("pub_timestamp", timestamp);
        // ticket is never signed, even if sent as a query or body field; the current ticket
        // travels in the pub_ticket header instead.
        lBodyMap.remove("ticket");
        String sign;
        try {
            sign = APIEncryptUtil.paramsToSign(lBodyMap);
        } catch (Exception e) {
            e.printStackTrace();
            // If signing throws, pub_sign is sent empty.
            sign = "";
        }

        Headers.Builder headerBuilder = request.headers().newBuilder();
        headerBuilder.add("pub_ticket", ticket);
        // A uid of 0 is sent as an empty header value.
        headerBuilder.add("pub_uid", (uid == 0 ? "" : String.valueOf(uid)));
        Headers headers = headerBuilder.build();

        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        urlBuilder.scheme(request.url().scheme());
        urlBuilder.host(request.url().host());


        for (Map.Entry<String, String> param : mHttpParams.entrySet()) {
            // addQueryParameter appends, so a key already in the URL ends up there twice.
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }


        urlBuilder.addQueryParameter("pub_timestamp", timestamp);
        urlBuilder.addQueryParameter("pub_sign", sign);

        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.method(request.method(), request.body());
        requestBuilder.headers(headers);
        requestBuilder.url(urlBuilder.build());


        return chain.proceed(requestBuilder.build());
    }
}
