/*
 * Moves an SVGA view along a Path while a ValueAnimator runs: on each frame the animated fraction
 * becomes a distance along the path, and the view's translation is set to the point at that
 * distance.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;

import com.opensource.svgaplayer.SVGAImageView;

class GiftPathAnimatorListener implements ValueAnimator.AnimatorUpdateListener{
    final GiftV2View giftView;
    final Path path;
    final SVGAImageView svgaView;
    float[] position;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = animation.getAnimatedFraction();
        PathMeasure measure = new PathMeasure(path, false);
        // For example, with a path 300px long and a fraction of 0.5, the point 150px along the
        // path is written into position as x and y.
        measure.getPosTan(measure.getLength() * value, position, null);
        svgaView.setTranslationX(position[0]);
        svgaView.setTranslationY(position[1]);
    }

    GiftPathAnimatorListener(GiftV2View giftView, Path path, SVGAImageView svgaImageView) {
        this.giftView = giftView;
        this.path = path;
        this.svgaView = svgaImageView;
        // A two-element buffer for x and y, reused on every frame.
        position = new float[2];
    }

}
