/*
 * Keeps the panel in step with local message changes: a non-null message for the open session is
 * appended, and a clear empties the list regardless of the account passed.
 */
package cn.com.bralavan.hayo.ui.im;

import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nimlib.sdk.msg.model.IMMessage;

class LocalMessageListener implements MessageListPanelHelper.LocalMessageObserver {
    final ChatMessageListPanel panel;

    LocalMessageListener(ChatMessageListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAddMessage(IMMessage message) {
        if (message == null || !panel.container.account.equals(message.getSessionId())) {
            return;
        }

        panel.appendLocalMessage(message);
    }

    @Override
    public void onClearMessages(String account) {
        panel.items.clear();
        // After emptying, redraw the list, then mark fetching older messages as ended so no more
        // history is requested.
        panel.refreshMessageList();
        panel.adapter.fetchMoreEnd(null, true);
    }
}
