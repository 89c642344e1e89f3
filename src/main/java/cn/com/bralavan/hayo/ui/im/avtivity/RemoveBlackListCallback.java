/*
 * Adapts the NIM SDK's blacklist-remove callback to an RxJava SingleEmitter. Success emits true,
 * and a failure code becomes an Exception carrying the formatted error_code_num message. An SDK
 * exception is forwarded as is, and each of the three outcomes ends the Single.
 */
package cn.com.bralavan.hayo.ui.im.avtivity;

import cn.com.bralavan.hayo.R;

import com.netease.nimlib.sdk.RequestCallback;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

class RemoveBlackListCallback implements RequestCallback<Void> {
    final BlackListManager manager;
    final io.reactivex.SingleEmitter emitter;

    RemoveBlackListCallback(BlackListManager manager, io.reactivex.SingleEmitter emitter) {
        this.manager = manager;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Void param) {
        emitter.onSuccess(true);
    }

    @Override
    public void onFailed(int code) {
        emitter.onError(new Exception(BasicConfig.INSTANCE.getString(R.string.error_code_num, code)));
    }

    @Override
    public void onException(Throwable exception) {
        emitter.onError(exception);
    }
}
