/*
 * Success handler for the manager-list load that stores the list in the shared AvRoomDataManager
 * instance and then hands it to the view.
 */
package cn.com.bralavan.hayo.avroom.presenter;


import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

import io.reactivex.functions.Consumer;

import java.util.List;

class ManagerListConsumer implements Consumer<List<ChatRoomMember>> {
    final RoomManagerPresenter presenter;

    ManagerListConsumer(RoomManagerPresenter roomManagerPresenter) {
        this.presenter = roomManagerPresenter;
    }

    @Override
    public void accept(List<ChatRoomMember> list) throws Exception {
        // The shared field is set before the view check, so it updates even with no view attached;
        // the view and the shared field receive the same list object.
        AvRoomDataManager.get().mRoomManagerList = list;
        if (this.presenter.getMvpView() != null) {
            this.presenter.getMvpView().onManagerListLoaded(list);
        }
    }
}
