package cn.com.bralavan.hayo.avroom.game;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.game.GameEvent;
import com.dratavan.xchat_android_core.room.game.GameResultInfo;
import com.dratavan.xchat_android_library.net.service.callback.RequestCallback;
import com.dratavan.xchat_android_library.rxbus.RxBus;

/**
 * Completion callback for the game result chat-room message sent by GameViewModel.sendGameResult.
 */
class GameMessageCallback implements RequestCallback<ChatRoomMessage> {

    final GameViewModel viewModel;
    final GameResultInfo.ResultBean result;

    GameMessageCallback(GameViewModel viewModel, GameResultInfo.ResultBean result) {
        this.viewModel = viewModel;
        this.result = result;
    }

    @Override
    public void onSuccess(ChatRoomMessage param) {
        // The result event is posted once the send completes. On failure there is no local
        // message, but the result event is still posted.
        RxBus.getInstance().post(new GameEvent().setType(6).setResultInfo(result));
        IMNetEaseManager.get().addMessagesImmediately(param);
    }

    @Override
    public void onFail(int code, String error) {
        RxBus.getInstance().post(new GameEvent().setType(6).setResultInfo(result));
    }
}
