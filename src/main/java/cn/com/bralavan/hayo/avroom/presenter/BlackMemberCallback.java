/*
 * Relays the outcome of a single black-list change to the presenter's view, carrying the showToast
 * flag fixed at construction unchanged into both the success and the failure callback.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dratavan.xchat_android_library.net.rx.callback.RequestCallback;

class BlackMemberCallback implements RequestCallback<ChatRoomMember> {
    final RoomBlackPresenter presenter;
    final boolean showToast;

    BlackMemberCallback(RoomBlackPresenter roomBlackPresenter, boolean z) {
        this.presenter = roomBlackPresenter;
        this.showToast = z;
    }

    @Override
    public void onSuccess(ChatRoomMember chatRoomMember) {
        if (this.presenter.getMvpView() != null) {
            this.presenter.getMvpView().onBlackListChanged(chatRoomMember, this.showToast);
        }
    }

    @Override
    public void onFail(int i, String str) {
        // The error code and message are forwarded exactly as received, and no view call is made
        // when the view is detached.
        if (this.presenter.getMvpView() != null) {
            this.presenter.getMvpView().onBlackListChangeFailed(i, str, this.showToast);
        }
    }
}
