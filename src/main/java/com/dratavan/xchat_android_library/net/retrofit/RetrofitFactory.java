package com.dratavan.xchat_android_library.net.retrofit;

import com.dratavan.xchat_android_library.net.http.ServiceFactory;

/**
 * Another name the models use for ServiceFactory; create(Class) and init come from it.
 */
public final class RetrofitFactory extends ServiceFactory {

    private RetrofitFactory() {
    }
}
