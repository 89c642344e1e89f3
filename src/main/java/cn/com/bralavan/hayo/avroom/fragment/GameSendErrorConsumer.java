/*
 * Error handler for a game request that passes the failure to the fragment's onGameUrlError. It
 * passes the game info and chat-room message captured at construction along with it, so the
 * fragment can tell which game and message failed.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.dratavan.xchat_android_core.im.game.ImGameInfo;
import com.dratavan.xchat_android_core.utils.net.ErrorConsumer;

class GameSendErrorConsumer extends ErrorConsumer {
    final AvRoomGameFragment roomFragment;
    final ImGameInfo gameInfo;
    final ChatRoomMessage message;

    GameSendErrorConsumer(AvRoomGameFragment roomFragment, ImGameInfo gameInfo, ChatRoomMessage message) {
        this.roomFragment = roomFragment;
        this.gameInfo = gameInfo;
        this.message = message;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        roomFragment.onGameUrlError(throwable, gameInfo, message);
    }
}
