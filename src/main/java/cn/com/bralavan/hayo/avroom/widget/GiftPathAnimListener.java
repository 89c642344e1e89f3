/*
 * Moves an SVGA view along a path while a value animator runs. It maps the animated fraction to a
 * distance along the path and applies the point found there as the view's translation.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;

import com.opensource.svgaplayer.SVGAImageView;

class GiftPathAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final GiftV2View giftView;
    final Path path;
    /**
     * Reused buffer that getPosTan fills with x then y on each frame.
     */
    float position[];
    final SVGAImageView svgaView;

    GiftPathAnimListener(GiftV2View view, Path path1, SVGAImageView view1) {
        giftView = view;
        path = path1;
        svgaView = view1;
        position = new float[2];
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        float valur = animation.getAnimatedFraction();
        // A new PathMeasure is built every frame; false measures the path as drawn without joining
        // its end to its start.
        PathMeasure measure = new PathMeasure(path, false);
        // Fraction 0.25 on a 400-pixel path gives the point 100 pixels along; the tangent is not
        // needed, so null is passed.
        measure.getPosTan(valur * measure.getLength(), position, null);
        svgaView.setTranslationX(position[0]);
        svgaView.setTranslationY(position[1]);
    }
}
