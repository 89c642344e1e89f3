/*
 * Deferred redraw of a single row by position; negative positions are skipped so the adapter is
 * never asked to redraw an invalid index.
 */
package cn.com.bralavan.hayo.ui.im;

class NotifyItemChangedTask implements Runnable {
    final ChatMessageListPanel panel;
    final int position;

    NotifyItemChangedTask(ChatMessageListPanel panel, int position) {
        this.panel = panel;
        this.position = position;
    }
    @Override
    public void run() {
        if (position < 0){
            return;
        }
        panel.adapter.notifyDataItemChanged(position);
    }
}
