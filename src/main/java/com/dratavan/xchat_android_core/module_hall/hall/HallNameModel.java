package com.dratavan.xchat_android_core.module_hall.hall;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

public class HallNameModel extends BaseModel {

    private final Api api;

    private HallNameModel() {
        api = ServiceFactory.create(Api.class);
    }

    public static HallNameModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final HallNameModel INSTANCE = new HallNameModel();
    }

    private interface Api {
    }
}
