package cn.com.bralavan.hayo.ui.webview;

import com.dratavan.xchat_android_library.net.result.callback.CallBack;

/**
 * The app's name of the library's request callback (onSuccess with the data, onFail with the code and
 * message), so a callback of this name reaches any method that takes one.
 */
public interface ResultCallback<T> extends CallBack<T> {
}
