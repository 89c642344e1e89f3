/*
 * After an SVGA entity loads, it caches the entity by giftId and plays it once on the given view,
 * attaching ReturnViewCallback for when playback finishes. Load errors go to the base class's
 * onError.
 */
package cn.com.bralavan.hayo.avroom.widget;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;

class SvgaLoadCallbackImpl extends GiftV2View.NoOpLoadCallback{
    final GiftV2View giftView;
    final String giftId;
    final SVGAImageView svgaView;


    SvgaLoadCallbackImpl(GiftV2View giftV2View, String giftId, SVGAImageView svgaView) {
        this.giftView = giftV2View;
        this.giftId = giftId;
        this.svgaView = svgaView;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        // Unlike GiftLoadCallback, the gift view here is held strongly for the whole load.
        giftView.cacheSvga(giftId, videoItem);
        SVGADrawable drawable = new SVGADrawable(videoItem);
        svgaView.setLoops(1);
        svgaView.setImageDrawable(drawable);
        svgaView.setClearsAfterStop(true);
        svgaView.startAnimation();
        // The callback is attached after the animation starts, so it sees only the end of this
        // run.
        svgaView.setCallback(new GiftV2View.ReturnViewCallback(giftView, svgaView));
    }

    @Override
    public void onError() {
        super.onError();
    }
}
