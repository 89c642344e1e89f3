/*
 * Takes a chat room info update and copies its online user count to two places: the current room
 * held by AvRoomDataManager and the view of the presenter reached through the owning
 * OnlineCountObserver.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

import io.reactivex.functions.Consumer;

class OnlineCountConsumer implements Consumer<ChatRoomInfo> {
    final OnlineCountObserver owner;

    OnlineCountConsumer(OnlineCountObserver statisticPresenter$OnlineCountObserver) {
        owner = statisticPresenter$OnlineCountObserver;
    }

    @Override
    public void accept(ChatRoomInfo chatRoomInfo) throws Exception {
        // A null update is ignored. Each target is checked separately, so a missing current room
        // does not stop the view update, and a detached view does not stop the room update.
        if (chatRoomInfo != null) {
            int onlineUserCount = chatRoomInfo.getOnlineUserCount();
            if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
                AvRoomDataManager.get().mCurrentRoomInfo.onlineNum = onlineUserCount;
            }
            if (owner.presenter.getMvpView() != null) {
                owner.presenter.getMvpView().updateOnlineCount(onlineUserCount);
            }
        }
    }
}
