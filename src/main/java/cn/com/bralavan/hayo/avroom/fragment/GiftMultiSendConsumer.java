/*
 * Turns the result of a gift send to several receivers into one call on the gift dialog's send
 * callback.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.ui.widget.GiftDialog;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;

import io.reactivex.functions.BiConsumer;

class GiftMultiSendConsumer implements BiConsumer<ServiceResult<GiftMultiReceiverInfo>, Throwable> {

    final AvRoomGameFragment fragment;

    final GiftDialog.SendCallback callback;

    GiftMultiSendConsumer(AvRoomGameFragment avRoomGameFragment, GiftDialog.SendCallback sendCallback) {
        this.fragment = avRoomGameFragment;
        this.callback = sendCallback;
    }

    @Override
    public void accept(ServiceResult<GiftMultiReceiverInfo> result, Throwable e) throws Exception {
        // Only the throwable decides the outcome: a null one means onSuccess, even when the result
        // body holds a failure, because the body is never read.
        if (e != null) {
            this.callback.onFail();
            return;
        }
        this.callback.onSuccess();
    }
}
