/*
 * Wraps the panel's runDeferredUpdate in a Runnable so the update can be queued and run later.
 */
package cn.com.bralavan.hayo.ui.im;

class DeferredPanelTask implements Runnable {
    final ChatMessageListPanel panel;

    DeferredPanelTask(ChatMessageListPanel panel) {
        this.panel = panel;
    }
    @Override
    public void run() {
        panel.runDeferredUpdate();
    }
}
