package com.dratavan.xchat_android_core.module_hall.hall;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

public class HallModel extends BaseModel {

    private final Api api;

    private HallModel() {
        api = ServiceFactory.create(Api.class);
    }

    public static HallModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final HallModel INSTANCE = new HallModel();
    }

    private interface Api {
    }
}
