/*
 * Answers the confirm dialog for sending a gold gift. Cancel fails the pending callback, and OK
 * sends the gift and leaves GiftSendObserver to finish the callback. The target uid, room, gift,
 * count and callback are fixed at construction.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.ui.widget.GiftDialog;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

class GoldGiftConfirmListener implements DialogManager.DialogCallback {
    final AvRoomGameFragment owner;
    final long uid;
	final RoomInfo roomInfo;
	final GiftInfo gift;
	final int count;
    final GiftDialog.SendCallback callback;
    GoldGiftConfirmListener(AvRoomGameFragment owner, long uid, RoomInfo roomInfo, GiftInfo gift, int count, GiftDialog.SendCallback callback) {
        this.owner = owner;
        this.uid = uid;
        this.roomInfo = roomInfo;
        this.gift = gift;
        this.count = count;
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        // The callback is used unguarded here and in GiftSendObserver, so it must not be null.
        callback.onFail();
    }

    @Override
    public void onOk() {
        // Both ids go as strings: the target uid and the room owner's uid from roomInfo; the
        // stream is cut off once the owner fragment reaches DESTROY.
        GiftModel.get().sendGoldGiftToMultiPeople(String.valueOf(uid), String.valueOf(roomInfo.getUid()), gift.getGiftId(), count)
                .compose(owner.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new GiftSendObserver(this));    }

    @Override
    public void dismiss() {
        // Dismissal is handed to the shared dialog helper, which is given this callback.
        DialogCallbackUtil.notifyDismiss(this);
    }
}
