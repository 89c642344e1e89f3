/*
 * Receives the result of parsing an SVGA animation for one view. On success it shows the view,
 * wraps the parsed entity in a drawable and starts playing it. On a parse error it hides the view,
 * so nothing broken is shown.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.view.View;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

final class SvgaViewCallback implements SVGAParser.ParseCompletion {

    final SVGAImageView view;

    SvgaViewCallback(SVGAImageView view) {
        this.view = view;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        // The view is made visible before playback, because it may have been hidden by an earlier
        // error.
        view.setVisibility(View.VISIBLE);
        SVGADrawable drawable = new SVGADrawable(videoItem);
        view.setImageDrawable(drawable);
        view.startAnimation();
    }

    @Override
    public void onError() {
        view.setVisibility(View.GONE);
    }
}
