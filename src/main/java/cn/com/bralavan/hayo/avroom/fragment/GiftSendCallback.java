/*
 * Reports the outcome of a gift-send request to an optional GiftDialog callback: an error calls
 * onFail and anything else calls onSuccess.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.ui.widget.GiftDialog;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;

import io.reactivex.functions.BiConsumer;

class GiftSendCallback implements BiConsumer<ServiceResult<GiftReceiveInfo>, Throwable> {
    final AvRoomGameFragment owner;
    final GiftDialog.SendCallback callback;
    GiftSendCallback(AvRoomGameFragment owner, GiftDialog.SendCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void accept(ServiceResult<GiftReceiveInfo> result, Throwable throwable) throws Exception {
        // As a Single's BiConsumer, this gets exactly one non-null argument; the result body is
        // not checked, so any delivered ServiceResult counts as success.
        if (throwable != null) {
            if (callback != null) {
                callback.onFail();
            }
        } else {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }
}
