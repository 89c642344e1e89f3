package com.dratavan.xchat_android_core.decoration.headwear;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

public class HeadwearModel extends BaseModel {

    private final Api api;

    private HeadwearModel() {
        api = ServiceFactory.create(Api.class);
    }

    public static HeadwearModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final HeadwearModel INSTANCE = new HeadwearModel();
    }

    private interface Api {
    }
}
