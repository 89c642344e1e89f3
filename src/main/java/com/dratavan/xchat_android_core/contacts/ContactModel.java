/*
 * Sends the search key to the server's room search endpoint through a Retrofit interface built
 * once, and passes the reply through RxHelper's handleSchAndExce before the caller subscribes. The
 * single instance is created on the first call to get(), when the holder class loads.
 */
package com.dratavan.xchat_android_core.contacts;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Finding people to mention: the server's user and room search by name or id.
 */
public class ContactModel extends BaseModel {
    private final Api api = ServiceFactory.create(Api.class);

    private ContactModel() {
    }

    public static ContactModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final ContactModel INSTANCE = new ContactModel();
    }

    /**
     * The key goes to the server as it is, with no trimming or empty check, so an empty key still
     * makes a request.
     */
    public Single<ServiceResult<List<SearchRoomInfo>>> searchContacts(String key) {
        return api.search(key).compose(RxHelper.<ServiceResult<List<SearchRoomInfo>>>handleSchAndExce());
    }

    private interface Api {
        @GET("/search/room")
        Single<ServiceResult<List<SearchRoomInfo>>> search(@Query("key") String key);
    }
}
