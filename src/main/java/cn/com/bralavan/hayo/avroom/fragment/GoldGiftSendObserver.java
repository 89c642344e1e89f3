/*
 * Handles the one reply to the gold-gift request fired from MultiGoldGiftConfirmListener, reaching
 * the fragment and send callback through that listener's fields instead of holding its own.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.text.TextUtils;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Shows a toast for the gold gift send and then makes exactly one callback call, success or
 * failure. Disposal is left to the DESTROY binding added in MultiGoldGiftConfirmListener.
 */
class GoldGiftSendObserver implements SingleObserver<ServiceResult<String>> {
    final MultiGoldGiftConfirmListener confirmListener;

    GoldGiftSendObserver(MultiGoldGiftConfirmListener multiGoldGiftConfirmListener) {
        this.confirmListener = multiGoldGiftConfirmListener;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onError(Throwable th) {
        // A transport error gets the generic network-error tip, the same text used when a failed
        // result carries no message.
        ToastUtil.show(this.confirmListener.fragment.getString(R.string.netword_error));
        this.confirmListener.callback.onFail();
    }

    @Override
    public void onSuccess(ServiceResult<String> serviceResult) {
        // The reply has three cases. A success flag gives the success tip and onSuccess. A failure
        // with a message shows that message. A failure without one falls back to the network-error
        // tip. Both failure cases end in onFail.
        if (serviceResult.isSuccess()) {
            ToastUtil.show(this.confirmListener.fragment.getString(R.string.send_gold_gift_tip_success));
            this.confirmListener.callback.onSuccess();
        } else if (!TextUtils.isEmpty(serviceResult.getErrorMessage())) {
            ToastUtil.show(serviceResult.getErrorMessage());
            this.confirmListener.callback.onFail();
        } else {
            ToastUtil.show(this.confirmListener.fragment.getString(R.string.netword_error));
            this.confirmListener.callback.onFail();
        }
    }
}
