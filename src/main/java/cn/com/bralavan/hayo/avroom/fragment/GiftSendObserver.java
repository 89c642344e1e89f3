/*
 * Handles the reply to a gold-gift send started by GoldGiftConfirmListener. It shows a toast, then
 * completes the sender's callback with onSuccess or onFail.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.text.TextUtils;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class GiftSendObserver implements SingleObserver<ServiceResult<String>> {
    final GoldGiftConfirmListener sender;
    GiftSendObserver(GoldGiftConfirmListener sender) {
        this.sender = sender;
    }

    @Override
    public void onSuccess(ServiceResult<String> result) {
        // A reply that arrives without success is still a failure; the server's message is shown
        // when present, and otherwise the generic network-error string.
        if (result.isSuccess()) {
            ToastUtil.show(sender.owner.getString(R.string.send_gold_gift_tip_success));
            // sender.callback is called without a null check, so the sender must be built with a
            // non-null callback.
            sender.callback.onSuccess();
        } else {
            if (!TextUtils.isEmpty(result.getErrorMessage())) {
                ToastUtil.show(result.getErrorMessage());
            }else{
                ToastUtil.show(sender.owner.getString(R.string.netword_error));
            }
            sender.callback.onFail();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Transport errors have no server message, so they always use the generic string.
        ToastUtil.show(sender.owner.getString(R.string.netword_error));
        sender.callback.onFail();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
