/*
 * Forwards a history query result to the loader only when the call returns code 200 with no
 * exception; any failure is dropped, so the loader is never told about it.
 */
package cn.com.bralavan.hayo.ui.im;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

class LoadHistoryCallback extends RequestCallbackWrapper<List<IMMessage>> {
    final ChatMessageListPanel.HistoryLoader loader;

    LoadHistoryCallback(ChatMessageListPanel.HistoryLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
        if (code == 200 && exception == null) {
            loader.onHistoryMessagesLoaded(messages);
        }
    }
}
