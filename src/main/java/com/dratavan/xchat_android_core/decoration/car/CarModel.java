package com.dratavan.xchat_android_core.decoration.car;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

public class CarModel extends BaseModel {

    private final Api api;

    private CarModel() {
        api = ServiceFactory.create(Api.class);
    }

    public static CarModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final CarModel INSTANCE = new CarModel();
    }

    private interface Api {
    }
}
