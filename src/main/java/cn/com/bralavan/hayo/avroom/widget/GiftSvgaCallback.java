/*
 * Receives the parsed SVGA animation for the gift effect view and plays it in that view's SVGA
 * view. It also fades the background in over 800 ms on an accelerate-decelerate curve. Parse
 * errors leave everything as it was.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class GiftSvgaCallback implements SVGAParser.ParseCompletion {
    final GiftEffectView giftView;

    GiftSvgaCallback(GiftEffectView view) {
        giftView = view;
    }

    /**
     * Nothing is shown and no listener is told when parsing fails.
     */
    @Override
    public void onError() {
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        SVGADrawable drawable = new SVGADrawable(videoItem);
        giftView.svgaView.setImageDrawable(drawable);
        giftView.svgaView.startAnimation();
        // The background is made visible before the animator starts, so the alpha fade from 0 to 1
        // is actually drawn.
        giftView.svgaBg.setVisibility(View.VISIBLE);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(giftView.svgaBg, "alpha", new float[]{0.0F, 1.0F}).setDuration(800L);
        alphaAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnim.start();
    }
}
