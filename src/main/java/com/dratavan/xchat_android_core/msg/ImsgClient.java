/*
 * Core-client callback interface notified through onGetMsg, with METHOD_ON_GET_MSG holding that
 * method's name as a string.
 */
package com.dratavan.xchat_android_core.msg;

import com.dratavan.xchat_android_library.coremanager.ICoreClient;

/**
 * 消息模块客户端
 */
public interface ImsgClient extends ICoreClient {

    String METHOD_ON_GET_MSG = "onGetMsg";

    void onGetMsg();
}
