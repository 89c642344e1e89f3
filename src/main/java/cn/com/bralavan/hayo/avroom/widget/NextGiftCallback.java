/*
 * When the explode animation finishes, removes the head of pendingMagicInfos and, if any remain,
 * posts what=1 carrying the new head so that the handler plays it next.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.os.Message;

class NextGiftCallback extends GiftV2View.ReturnViewCallback{
    final GiftLoadCallback owner;

    NextGiftCallback(GiftLoadCallback owner, GiftV2View giftView) {
        super(giftView);
        this.owner = owner;
    }

    @Override
    public void onFinished() {
        GiftV2View giftView = owner.holder.viewRef.get();
        if (giftView == null) return;
        // The head is the entry that just played, so the list must be non-empty when this runs.
        giftView.pendingMagicInfos.remove(0);
        if (giftView.pendingMagicInfos.size() > 0) {
            final Message message = Message.obtain();
            message.what = 1;
            message.obj = giftView.pendingMagicInfos.get(0);
            owner.holder.sendMessage(message);
        }

    }
}
