package cn.com.bralavan.hayo.public_chat_hall.module;

import java.util.ArrayList;
import java.util.List;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

/**
 * Result of a fetch of older hall messages: they go to the loader; a failure only ends the fetch,
 * so the next scroll to the top tries again.
 */
class HistoryRequestCallback implements RequestCallback<List<ChatRoomMessage>> {
    final PublicChatMsgPresenter.HistoryLoader loader;

    HistoryRequestCallback(PublicChatMsgPresenter.HistoryLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(List<ChatRoomMessage> list) {
        loader.loading = false;
        loader.onHistoryFetched(list == null ? new ArrayList<>() : new ArrayList<>(list));
    }

    @Override
    public void onFailed(int code) {
        loader.loading = false;
    }

    @Override
    public void onException(Throwable exception) {
        loader.loading = false;
    }
}
