/*
 * Runnable that redraws the whole message list through notifyDataSetChanged, for queuing so the
 * refresh runs later.
 */
package cn.com.bralavan.hayo.ui.im;

class RefreshAdapterTask implements Runnable {
    final ChatMessageListPanel panel;

    RefreshAdapterTask(ChatMessageListPanel panel) {
        this.panel = panel;
    }
    @Override
    public void run() {
        panel.adapter.notifyDataSetChanged();
    }
}
