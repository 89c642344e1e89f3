package com.dratavan.xchat_android_library.net.retrofit;

import com.dratavan.xchat_android_library.net.http.ServiceFactory;

/**
 * Another name the models use for ServiceFactory; create(Class) and init come from it.
 */
public final class RetrofitServiceFactory extends ServiceFactory {

    private RetrofitServiceFactory() {
    }

    public static <T> T createService(Class<T> service) {
        return create(service);
    }
}
