/*
 * Confirm-dialog callback that, on OK, asks the game mode for a watch URL. The URL is built from
 * the game id, the game channel and the chat-room message uuid, and the game page opens on it;
 * cancel does nothing.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.avroom.game.PlayGameActivity;
import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.dratavan.xchat_android_core.im.game.ImGameInfo;
import com.dratavan.xchat_android_core.im.game.ImGameMode;

class WatchGameConfirm implements DialogManager.DialogCallback {
    final AvRoomGameFragment roomFragment;
    final ImGameInfo gameInfo;
    final ChatRoomMessage message;

    WatchGameConfirm(AvRoomGameFragment roomFragment, ImGameInfo gameInfo, ChatRoomMessage message) {
        this.roomFragment = roomFragment;
        this.gameInfo = gameInfo;
        this.message = message;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onOk() {
        // The game page is started with a uid of 0L. Failures are only printed as a stack trace,
        // so no page opens and nothing is shown.
        ImGameMode.get().getWatchGameUrl(gameInfo.getGameInfo().getGameId(), gameInfo.getGameInfo().getGameChannel(), message.getUuid())
                .subscribe(info -> PlayGameActivity.startWithAiUid(roomFragment.mContext, info.getUrl(), 0L),
                        Throwable::printStackTrace);
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
