package com.dratavan.xchat_android_core.bills;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

public class BillModel extends BaseModel {

    private final Api api;

    private BillModel() {
        api = ServiceFactory.create(Api.class);
    }

    public static BillModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final BillModel INSTANCE = new BillModel();
    }

    private interface Api {
    }
}
