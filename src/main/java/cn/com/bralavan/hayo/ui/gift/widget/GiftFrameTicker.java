package cn.com.bralavan.hayo.ui.gift.widget;

/**
 * Reposts frameLayout.tickRunnable every 299 ms and never stops itself.
 */
class GiftFrameTicker implements Runnable {
    final GiftFrameLayout frameLayout;

    GiftFrameTicker(GiftFrameLayout layout) {
        this.frameLayout = layout;
    }

    @Override
    public void run() {
        // Strictly greater: once currentTick passes maxTick, MSG_CLEAR is sent on every following tick.
        if (this.frameLayout.currentTick > this.frameLayout.maxTick) {
            this.frameLayout.handler.sendEmptyMessage(GiftFrameLayout.MSG_CLEAR);
        }

        this.frameLayout.tickPoster.postDelayed(this.frameLayout.tickRunnable, 299L);
    }
}
