/*
 * Passes a loaded list of chat room members straight to the presenter's view as the success
 * handler of the black-list load.
 */
package cn.com.bralavan.hayo.avroom.presenter;


import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import io.reactivex.functions.Consumer;

import java.util.List;

class BlackListConsumer implements Consumer<List<ChatRoomMember>> {
    final RoomBlackPresenter presenter;

    BlackListConsumer(RoomBlackPresenter roomBlackPresenter) {
        this.presenter = roomBlackPresenter;
    }

    @Override
    public void accept(List<ChatRoomMember> list) throws Exception {
        // Without an attached view the list is dropped; unlike ManagerListConsumer, nothing stores
        // it anywhere.
        if (this.presenter.getMvpView() != null) {
            this.presenter.getMvpView().onBlackListLoaded(list);
        }
    }
}
