package com.dratavan.xchat_android_library.net.rx;

import com.dratavan.xchat_android_library.net.http.ServiceFactory;

/**
 * Another name the models use for ServiceFactory; create(Class) and init come from it.
 */
public final class ApiCreator extends ServiceFactory {

    private ApiCreator() {
    }
}
