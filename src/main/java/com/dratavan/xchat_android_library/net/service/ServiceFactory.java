package com.dratavan.xchat_android_library.net.service;


/**
 * Another name the models use for ServiceFactory; create(Class) and init come from it.
 */
public final class ServiceFactory extends com.dratavan.xchat_android_library.net.http.ServiceFactory {

    private ServiceFactory() {
    }
}
