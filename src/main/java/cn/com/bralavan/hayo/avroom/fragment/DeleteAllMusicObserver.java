/*
 * Observer for a boolean result. On success it closes the fragment's current dialog, calls
 * exitKtvMode and then starts the manager's delete of all chosen room music. On error it toasts
 * the message and closes the dialog, and the fragment stays in its current mode.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.avroom.ktv.KtvMusicManager;

import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class DeleteAllMusicObserver extends BeanObserver<Boolean> {
    final AvRoomGameFragment roomFragment;

    DeleteAllMusicObserver(AvRoomGameFragment roomFragment) {
        this.roomFragment = roomFragment;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        roomFragment.getDialogManager().dismissDialog();
        roomFragment.exitKtvMode();
        // The returned stream is subscribed with no handlers, so its outcome is not observed here.
        KtvMusicManager.INSTANCE.deleteRoomAllChooseMusic().subscribe();
    }

    @Override
    public void onErrorMsg(String msg) {
        roomFragment.toast(msg);
        roomFragment.getDialogManager().dismissDialog();
    }
}
