/*
 * Handles the server reply to a song request made from SelectSongDialog. On success it closes the
 * dialog, shows a confirmation toast, posts two KtvEvent notifications carrying the dialog's song,
 * and sends a chat-room music message that is then added to the local message list. On failure it
 * shows the error text.
 */
package cn.com.bralavan.hayo.avroom.ktv;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.ktv.event.KtvEvent;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.dratavan.xchat_android_library.utils.ToastUtil;

class AddMusicObserver extends BeanObserver<String> {
    /**
     * Held so the callbacks can reach both the dialog's context and its musicInfo field.
     */
    final SelectSongDialog dialog;

    AddMusicObserver(SelectSongDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String s) {
        dialog.dismissSafely();
        ToastUtil.show(dialog.getContext().getString(R.string.songs_success));
        RxBus.getInstance().post(KtvEvent.newInstance(10, dialog.musicInfo));
        RxBus.getInstance().post(KtvEvent.newInstance(4, dialog.musicInfo));
        // The message returned by the send is also passed to IMNetEaseManager.addMessages, so it
        // lands in the local message list.
        KtvViewHelper.sendMusicMessage(271, dialog.musicInfo).subscribe(chatRoomMessage -> IMNetEaseManager.get().addMessages(chatRoomMessage));
    }

    @Override
    public void onErrorMsg(String s) {
        ToastUtil.show(s);
    }
}
