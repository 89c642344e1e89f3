package com.dratavan.xchat_android_core.bills;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

public class RadishGiftModel extends BaseModel {

    private final Api api;

    private RadishGiftModel() {
        api = ServiceFactory.create(Api.class);
    }

    public static RadishGiftModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final RadishGiftModel INSTANCE = new RadishGiftModel();
    }

    private interface Api {
    }
}
