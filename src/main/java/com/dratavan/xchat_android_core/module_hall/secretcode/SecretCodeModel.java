package com.dratavan.xchat_android_core.module_hall.secretcode;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

public class SecretCodeModel extends BaseModel {

    private final Api api;

    private SecretCodeModel() {
        api = ServiceFactory.create(Api.class);
    }

    public static SecretCodeModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final SecretCodeModel INSTANCE = new SecretCodeModel();
    }

    private interface Api {
    }
}
