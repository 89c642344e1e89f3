package cn.com.bralavan.hayo.public_chat_hall.module;

import android.os.CountDownTimer;

import com.dratavan.xchat_android_core.im.custom.bean.ImGameAttachment;
import com.dratavan.xchat_android_core.im.game.ImGameInfo;
import com.dratavan.xchat_android_core.im.game.ImGameMode;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

/**
 * Counts down the game invitations shown in the hall: each tick sets the seconds left of every
 * game message and redraws it; a game whose time is up is marked over (status 3) unless it was
 * played (2). When the timer ends it starts again while some game is still open.
 */
class HideNewMessageTimer extends CountDownTimer {
    final PublicChatMsgPresenter presenter;

    HideNewMessageTimer(PublicChatMsgPresenter presenter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.presenter = presenter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        for (int i = presenter.messages.size() - 1; i >= 0; i--) {
            ChatRoomMessage message = presenter.messages.get(i);
            if (message.getAttachment() instanceof ImGameAttachment) {
                ImGameInfo info = ((ImGameAttachment) message.getAttachment()).getImGameInfo();
                if (info == null) {
                    continue;
                }
                if (info.getTime() > 0) {
                    info.setTime((int) (info.getStartTime() + 1000L * ImGameMode.TIME - System.currentTimeMillis()) / 1000);
                } else if (info.getStatus() != 2) {
                    info.setStatus(3);
                }
                presenter.adapter.notifyDataItemChanged(i);
            }
        }
    }

    @Override
    public void onFinish() {
        presenter.timer = null;
        for (int i = presenter.messages.size() - 1; i >= 0; i--) {
            ChatRoomMessage message = presenter.messages.get(i);
            if (message.getAttachment() instanceof ImGameAttachment
                    && ((ImGameAttachment) message.getAttachment()).getImGameInfo() != null
                    && ((ImGameAttachment) message.getAttachment()).getImGameInfo().getStartTime()
                    + 1000L * ImGameMode.TIME > System.currentTimeMillis()) {
                presenter.startCountDown();
                return;
            }
        }
    }
}
