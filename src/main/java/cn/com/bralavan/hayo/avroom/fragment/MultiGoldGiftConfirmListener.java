/*
 * Confirmation-dialog callback for sending a gold gift to several receivers at once. OK sends the
 * captured receiver text, the room's uid, the gift id and the count, and GoldGiftSendObserver
 * reports the outcome. Cancel reports failure straight to the send callback.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.ui.widget.GiftDialog;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

class MultiGoldGiftConfirmListener implements DialogManager.DialogCallback {

    final AvRoomGameFragment fragment;

    /**
     * Gets exactly one call per dialog outcome: onFail here on cancel, or onSuccess or onFail from
     * the observer after OK.
     */
    final GiftDialog.SendCallback callback;

    final int count;
    final GiftInfo gift;

    /**
     * Held as a StringBuilder and read only in onOk, so the request carries whatever it contains
     * at that moment.
     */
    final StringBuilder message;

    final RoomInfo room;

    MultiGoldGiftConfirmListener(AvRoomGameFragment avRoomGameFragment, StringBuilder sb, RoomInfo roomInfo, GiftInfo giftInfo, int i, GiftDialog.SendCallback sendCallback) {
        this.fragment = avRoomGameFragment;
        this.message = sb;
        this.room = roomInfo;
        this.gift = giftInfo;
        this.count = i;
        this.callback = sendCallback;
    }

    @Override
    public void onCancel() {
        this.callback.onFail();
    }

    @Override
    public void onOk() {
        // The observer is handed this listener so it can reach the fragment and the callback. The
        // request is tied to the fragment's DESTROY event.
        GiftModel.get().sendGoldGiftToMultiPeople(String.valueOf(this.message.toString()), String.valueOf(this.room.getUid()), this.gift.getGiftId(), this.count).compose(this.fragment.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new GoldGiftSendObserver(this));
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
