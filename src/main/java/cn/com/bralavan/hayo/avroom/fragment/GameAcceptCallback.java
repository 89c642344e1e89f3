/*
 * Callback for a request that accepts the game carried by a chat-room message. On success it
 * records the current user as the accepting uid, sets the message's status in the message view and
 * opens the game page for that message.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.avroom.game.PlayGameActivity;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.custom.bean.ImGameAttachment;
import com.dratavan.xchat_android_core.im.game.ImGameMode;
import com.dratavan.xchat_android_core.room.game.GameUrlInfo;
import com.dratavan.xchat_android_library.net.request.callback.RequestCallback;

class GameAcceptCallback implements RequestCallback<ChatRoomMessage> {
    final AvRoomGameFragment roomFragment;
    final ChatRoomMessage message;
    final GameUrlInfo info;

    GameAcceptCallback(AvRoomGameFragment roomFragment, ChatRoomMessage message, GameUrlInfo info) {
        this.roomFragment = roomFragment;
        this.message = message;
        this.info = info;
    }

    @Override
    public void onSuccess(ChatRoomMessage data) {
        // exitCancelGame(true) runs first; the next line's cast requires the message attachment to
        // be an ImGameAttachment, and any other type throws ClassCastException.
        ImGameMode.get().exitCancelGame(true);
        ((ImGameAttachment) message.getAttachment()).getImGameInfo().setAcceptUid(AuthModel.get().getCurrentUid());
        // Status 2 is set on the entry keyed by this message's uuid, after the accept uid has been
        // written into its game info.
        roomFragment.messageView.updateGameStatus(message.getUuid(), 2);
        // The page opens with the receive URL from the GameUrlInfo captured at construction, not
        // from the callback data, and is tied to the same message uuid.
        PlayGameActivity.startWithUuid(roomFragment.mContext, info.getReceiveGameUrl(), message.getUuid());
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {

    }
}
