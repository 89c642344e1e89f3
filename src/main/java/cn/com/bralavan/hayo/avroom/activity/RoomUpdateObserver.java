/*
 * Receives the result of a room settings update. It closes the activity's dialog on success or
 * failure and shows the error message on failure. On success it passes the returned room info to
 * the presenter only when asked to notify and not silent.
 */
package cn.com.bralavan.hayo.avroom.activity;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

/**
 * 房间信息设置回调
 */
class RoomUpdateObserver extends BeanObserver<RoomInfo> {

    final RoomSettingActivity activity;
    final boolean notifyPresenter;
    final boolean silent;

    RoomUpdateObserver(RoomSettingActivity activity, boolean notifyPresenter, boolean silent) {
        this.activity = activity;
        this.notifyPresenter = notifyPresenter;
        this.silent = silent;
    }

    @Override
    public void onSuccess(RoomInfo roomInfo) {
        activity.getDialogManager().dismissDialog();
        // Both flags must agree. notifyPresenter true with silent true still skips the presenter,
        // so silent takes priority.
        if (notifyPresenter && !silent) {
            activity.getMvpPresenter().updateGiftEffect2(roomInfo);// 通知Presenter更新房间信息
        }
    }

    @Override
    public void onErrorMsg(String message) {
        // The message is shown before the dialog is dismissed. Failures never reach the presenter,
        // whatever the flags are.
        activity.toast(message);
        activity.getDialogManager().dismissDialog();
    }
}
