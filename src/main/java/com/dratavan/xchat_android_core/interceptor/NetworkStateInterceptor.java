/*
 * Turns offline, failed and unexpected HTTP results into a made-up 200 response whose JSON body is
 * a ServiceResult with code 400, no data and a localized failure message. The active network is
 * checked through ConnectivityManager before the request goes on. After it returns, only status
 * 200 or 400 passes through. Exceptions from the rest of the chain are caught, so callers parse a
 * body instead of handling a network error.
 */
package com.dratavan.xchat_android_core.interceptor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络监测
 */

public class NetworkStateInterceptor implements Interceptor {

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        final String errMessage = BasicConfig.INSTANCE.getAppContext().getString(R.string.network_request_failed);
        try {
            if (!isConnected()) {
                return getCustomResponse(chain, errMessage);
            }
            Response response = chain.proceed(chain.request());
            //200是个正常的int请求，400是内部返回非正常的响应
            if (response.code() == 200 || response.code() == 400) {
                return response;
            } else {
                // Closes the discarded response so its body and connection are released before a
                // substitute is returned.
                response.close();
                return getCustomResponse(chain, errMessage);
            }
        } catch (Exception ex) {
            // IOExceptions from later interceptors or the network also end here, becoming the same
            // failure body.
            return getCustomResponse(chain, errMessage);
        }
    }

    @SuppressWarnings("unchecked")
    private Response getCustomResponse(Chain chain, String errorMsg) {
        //定义自定义实体
        ServiceResult serviceResult = new ServiceResult();
        serviceResult.setCode(400);
        serviceResult.setData(null);
        serviceResult.setMessage(errorMsg);

        //相当于new响应的builder
        Response.Builder responseBuilder = new Response.Builder();
        responseBuilder.request(chain.request());
        responseBuilder.protocol(Protocol.HTTP_1_1);
        // The HTTP status is 200 while the body's code is 400, so clients read the failure from
        // the JSON code field rather than from the HTTP status.
        responseBuilder.code(200);
        responseBuilder.message(errorMsg);
        // A null media type sends the JSON with no Content-Type.
        responseBuilder.body(ResponseBody.create(null, new Gson().toJson(serviceResult)));

        return responseBuilder.build();
    }

    @SuppressLint("MissingPermission")
    private boolean isConnected() {
        Context appContext = BasicConfig.INSTANCE.getAppContext();
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            NetworkInfo netWorkInfo = cm.getActiveNetworkInfo();
            // A network that is still connecting counts as connected. A null result means there is
            // no active network, which counts as offline.
            return null != netWorkInfo && netWorkInfo.isAvailable() && netWorkInfo.isConnectedOrConnecting();
        }
    }
}
