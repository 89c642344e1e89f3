/*
 * Plays a parsed SVGA animation on a MicroView. On success it shows the SVGA view, wraps the video
 * entity in a drawable and starts it; a parse error leaves the view untouched.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.view.View;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class SvgaPlayCallback implements SVGAParser.ParseCompletion {
    final MicroView view;

    SvgaPlayCallback(MicroView view) {
        this.view = view;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        view.binding.svgaMicroView.setVisibility(View.VISIBLE);
        // With clear-after-stop on, the view does not keep the last frame once the animation
        // stops.
        view.binding.svgaMicroView.setClearsAfterStop(true);
        SVGADrawable drawable = new SVGADrawable(videoItem);
        view.binding.svgaMicroView.setImageDrawable(drawable);
        view.binding.svgaMicroView.startAnimation();
    }

    @Override
    public void onError() {

    }
}
