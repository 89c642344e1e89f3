/*
 * Observes the request that toggles the room screen lock. On success it flips closeScreen in the
 * local RoomInfo and updates the switch icon. The dialog is dismissed on both success and error,
 * and on error the local state is kept.
 */
package cn.com.bralavan.hayo.avroom.activity;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class RoomLockToggleObserver implements SingleObserver<Object> {

    final RoomSettingActivity activity;

    final RoomInfo roomInfo;

    RoomLockToggleObserver(RoomSettingActivity activity, RoomInfo roomInfo) {
        this.activity = activity;
        this.roomInfo = roomInfo;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Object o) {
        // The local flag flips only after the server call succeeds. For example, false becomes
        // true, and the icon then shows lock_false.
        roomInfo.setCloseScreen(!roomInfo.isCloseScreen());
        activity.binding.switchScreen.setImageResource(!roomInfo.isCloseScreen() ? R.drawable.icon_room_set_lock_true : R.drawable.icon_room_set_lock_false);
        activity.getDialogManager().dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        activity.getDialogManager().dismissDialog();
    }
}
