/*
 * Returns the SVGA view to the GiftV2View's pool when the attached animator ends, so that later
 * gifts can reuse it; Android also calls onAnimationEnd after a cancel.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.opensource.svgaplayer.SVGAImageView;

class RecycleOnAnimationEnd extends AnimatorListenerAdapter{
    final GiftV2View giftView;
    final SVGAImageView svgaView;

    RecycleOnAnimationEnd(GiftV2View giftView, SVGAImageView  svgaView) {
        this.giftView = giftView;
        this.svgaView = svgaView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        giftView.svgaPool.returnObject(svgaView);
    }
}
