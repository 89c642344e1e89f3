/*
 * Delivers a loaded member list to the invite view, echoing back the position this consumer was
 * created with.
 */
package cn.com.bralavan.hayo.avroom.presenter;


import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import io.reactivex.functions.Consumer;

import java.util.List;

class InviteListConsumer implements Consumer<List<ChatRoomMember>> {
    final RoomInvitePresenter presenter;
    final int position;

    InviteListConsumer(RoomInvitePresenter roomInvitePresenter, int i) {
        this.presenter = roomInvitePresenter;
        this.position = i;
    }

    @Override
    public void accept(List<ChatRoomMember> list) throws Exception {
        // With no view attached the result is discarded.
        if (this.presenter.getMvpView() != null) {
            this.presenter.getMvpView().onMembersLoaded(list, this.position);
        }
    }
}
