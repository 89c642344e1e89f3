package com.dratavan.xchat_android_library.base;

/**
 * <b>Function:</b> VIEW绑定接口
 */
public interface MvpView{
}
