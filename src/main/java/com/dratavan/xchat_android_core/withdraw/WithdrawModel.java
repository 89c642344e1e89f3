package com.dratavan.xchat_android_core.withdraw;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

public class WithdrawModel extends BaseModel {

    private final Api api;

    private WithdrawModel() {
        api = ServiceFactory.create(Api.class);
    }

    public static WithdrawModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final WithdrawModel INSTANCE = new WithdrawModel();
    }

    private interface Api {
    }
}
