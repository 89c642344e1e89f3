package com.dratavan.xchat_android_core.module_hall.team;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

public class HTeamModel extends BaseModel {

    private final Api api;

    private HTeamModel() {
        api = ServiceFactory.create(Api.class);
    }

    public static HTeamModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final HTeamModel INSTANCE = new HTeamModel();
    }

    private interface Api {
    }
}
