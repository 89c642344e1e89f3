/*
 * Confirm listener for a gold gift sent from the public chat hall. It keeps the recipient uid, the
 * gift and the count given at construction. Confirming dismisses the fragment's balanceDialog,
 * sends the gift, and reports the outcome by toast and through the SendCallback. Cancelling only
 * fails the callback.
 */
package cn.com.bralavan.hayo.chatroom.social;

import android.text.TextUtils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.ConfirmDialog;
import cn.com.bralavan.hayo.ui.widget.GiftDialog;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

class GoldGiftConfirmListener implements ConfirmDialog.OnConfirmListener {
    final PublicChatHallFragment outer;
    final GiftDialog.SendCallback callback;
    final long uid;
    final GiftInfo gift;
    final int count;

    GoldGiftConfirmListener(PublicChatHallFragment publicChatHallFragment, GiftDialog.SendCallback callback, long j, GiftInfo giftInfo, int i) {
        this.outer = publicChatHallFragment;
        this.callback = callback;
        this.uid = j;
        this.gift = giftInfo;
        this.count = i;
    }

    @Override
    public void onCancel() {
        this.callback.onFail();
    }

    @Override
    public void onOk() {
        this.outer.balanceDialog.dismiss();
        // The single recipient uid is passed as a string to the multi-recipient send, with an
        // empty second argument.
        Disposable sub = GiftModel.get().sendGoldGiftToMultiPeople(String.valueOf(this.uid), "",  this.gift.getGiftId(),  this.count).doOnSuccess((Consumer<ServiceResult>) serviceResult -> {
            // A reply that is not a success shows its own error message, or the network error text
            // when that message is empty, and fails the callback.
            if (!serviceResult.isSuccess()) {
                if (!TextUtils.isEmpty(serviceResult.getErrorMessage())) {
                    ToastUtil.show(serviceResult.getErrorMessage());
                } else {
                    ToastUtil.show(this.outer.getString(R.string.netword_error));
                }
                this.callback.onFail();
                return;
            }
            ToastUtil.show(this.outer.getString(R.string.send_gold_gift_tip_success));
            this.callback.onSuccess();
        }).doOnError((Consumer<Throwable>) throwable -> {
            ToastUtil.show(this.outer.getString(R.string.netword_error));
            this.callback.onFail();
        }).subscribe(serviceResult -> { }, throwable -> { });
        // The disposable is added to the fragment's subscriptions.
        this.outer.subscriptions.add(sub);
    }
}
