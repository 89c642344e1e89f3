/*
 * Receives the result of an SVGA parse and plays the animation in UserMatchActivity's effectSvga
 * view, or hides that view if parsing fails.
 */
package cn.com.bralavan.hayo.home.activity;

import android.view.View;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class UserMatchAnimCallback implements SVGAParser.ParseCompletion {
    final UserMatchActivity activity;

    UserMatchAnimCallback(UserMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        activity.mBinding.effectSvga.setVisibility(View.VISIBLE);
        // Loops the animation 100 times, not endlessly.
        activity.mBinding.effectSvga.setLoops(100);
        // Clears the last frame when playback stops, instead of leaving it on screen.
        activity.mBinding.effectSvga.setClearsAfterStop(true);
        activity.mBinding.effectSvga.setImageDrawable(new SVGADrawable(videoItem));
        // The animation is started only after the drawable is set, so the view has frames to play.
        activity.mBinding.effectSvga.startAnimation();
    }

    @Override
    public void onError() {
        // On a parse failure the view is hidden, so no empty effect area is left showing.
        activity.mBinding.effectSvga.setVisibility(View.GONE);
    }
}
