/*
 * Holds a Retrofit API whose one POST call goes to a caller-supplied URL with type, uid and extra
 * query pairs, and returns an ApproveMsgInfo result as an RxJava Single.
 */
package com.dratavan.xchat_android_core.msg.sys;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class ErbanSysMsgModel {

    public interface Api {

        @POST
        Single<ServiceResult<ApproveMsgInfo>> requestUrl(@Url String url, @Query("type") int type, @Query("uid") String uid, @QueryMap Map<String, String> maps);
    }
}
