/*
 * Only logs the outcome of an up-mic request for userId: the returned data on success, or the
 * error text on failure. No view is notified.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_library.net.request.callback.RequestCallback;

class UpMicCallback implements RequestCallback<String> {
    final AvRoomPresenter presenter;
    final String userId;

    UpMicCallback(AvRoomPresenter presenter, String userId) {
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public void onSuccess(String data) {
        Logger.i("用户%1$s上麦成功：%2$s", this.userId, data);
    }

    @Override
    public void onFail(int code, String error) {
        Logger.i("用户%1$s上麦失败：%2$s----", this.userId, error);
    }
}
