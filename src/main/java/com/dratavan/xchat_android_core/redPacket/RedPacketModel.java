package com.dratavan.xchat_android_core.redPacket;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

public class RedPacketModel extends BaseModel {

    private final Api api;

    private RedPacketModel() {
        api = ServiceFactory.create(Api.class);
    }

    public static RedPacketModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final RedPacketModel INSTANCE = new RedPacketModel();
    }

    private interface Api {
    }
}
