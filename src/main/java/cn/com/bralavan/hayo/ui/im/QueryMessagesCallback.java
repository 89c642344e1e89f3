/*
 * Routes a message query result: on success with a non-null list it hands the messages to the
 * loader, and on failure it reports to the adapter according to the loader's direction.
 */
package cn.com.bralavan.hayo.ui.im;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.List;

class QueryMessagesCallback extends RequestCallbackWrapper<List<IMMessage>> {
    final ChatMessageListPanel.HistoryLoader loader;

    QueryMessagesCallback(ChatMessageListPanel.HistoryLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
        if (code != 200 || exception != null) {
            // Older-message queries fail the fetch-more indicator and newer-message queries the
            // load-more one; any other direction reports nothing.
            if (loader.direction == QueryDirectionEnum.QUERY_OLD) {
                loader.panel.adapter.fetchMoreFailed();
            } else if (loader.direction == QueryDirectionEnum.QUERY_NEW) {
                loader.panel.adapter.loadMoreFail();
            }
            return;
        }
        if (messages != null) {
            loader.onMessageLoaded(messages);
        }
    }
}
