package com.dratavan.xchat_android_core.module_hall.income;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

public class IncomeModel extends BaseModel {

    private final Api api;

    private IncomeModel() {
        api = ServiceFactory.create(Api.class);
    }

    public static IncomeModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final IncomeModel INSTANCE = new IncomeModel();
    }

    private interface Api {
    }
}
