package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.ui.widget.GiftDialog;

import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Turns a gift sent to one user of the room into one callback call: an error is shown and fails
 * the callback; otherwise the send succeeded.
 */
class RoomGiftSendObserver implements SingleObserver<ServiceResult<GiftReceiveInfo>> {
    final AvRoomGameFragment fragment;
    final GiftDialog.SendCallback callback;

    RoomGiftSendObserver(AvRoomGameFragment fragment, GiftDialog.SendCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(ServiceResult<GiftReceiveInfo> result) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.show(e.getMessage());
        if (callback != null) {
            callback.onFail();
        }
    }
}
