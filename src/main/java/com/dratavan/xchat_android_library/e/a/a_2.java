package com.dratavan.xchat_android_library.e.a;

import com.dratavan.xchat_android_library.net.http.ServiceFactory;

/**
 * Another name the models use for ServiceFactory; create(Class) and init come from it.
 */
public final class a_2 extends ServiceFactory {

    private a_2() {
    }

    /**
     * The name the decompiler left on create(Class) in some models.
     */
    public static <T> T a(Class<T> service) {
        return create(service);
    }
}
