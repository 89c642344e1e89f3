package com.dratavan.xchat_android_core.recall;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

public class RecallModel extends BaseModel {

    private final Api api;

    private RecallModel() {
        api = ServiceFactory.create(Api.class);
    }

    public static RecallModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final RecallModel INSTANCE = new RecallModel();
    }

    private interface Api {
    }
}
