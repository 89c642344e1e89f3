/*
 * When an SVGA file finishes loading, it caches the parsed entity under giftId, plays it once on
 * the GiftV2View's explode view, and chains NextGiftCallback so that the next pending gift is
 * dispatched when playback ends.
 */
package cn.com.bralavan.hayo.avroom.widget;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;

class GiftLoadCallback extends GiftV2View.NoOpLoadCallback{
    final GiftV2View.GiftMessageHandler holder;
    final String giftId;

    GiftLoadCallback(GiftV2View.GiftMessageHandler holder, String giftId) {
        this.holder = holder;
        this.giftId = giftId;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        GiftV2View giftView = holder.viewRef.get();
        // The view is reached through the handler's weak reference; if it has been collected, the
        // result is neither cached nor played.
        if (giftView == null) return;
        giftView.cacheSvga(giftId, videoItem);
        SVGAImageView explodeSvgaView = giftView.explodeView;
        SVGADrawable drawable = new SVGADrawable(videoItem);
        explodeSvgaView.setLoops(1);
        explodeSvgaView.setImageDrawable(drawable);
        explodeSvgaView.setClearsAfterStop(true);
        explodeSvgaView.startAnimation();
        // The callback is attached after startAnimation, so it applies only to the end of this
        // run.
        explodeSvgaView.setCallback(new NextGiftCallback(this, giftView));
    }
}
