/*
 * Parse callback for a car SVGA file. On success it shows the SVGA view and plays the parsed
 * animation once. On failure it clears the playing flag and hides the view.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.view.View;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class SvgaLoadListener implements SVGAParser.ParseCompletion {
    final ChatRoomGameFragment owner;

    SvgaLoadListener(ChatRoomGameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(SVGAVideoEntity point) {
        owner.carSvgaView.setVisibility(View.VISIBLE);
        // One loop, so the animation plays a single time before stopping.
        owner.carSvgaView.setLoops(1);
        // Clears the drawn frame when playback stops, so the last frame does not stay on screen.
        owner.carSvgaView.setClearsAfterStop(true);
        SVGADrawable drawable = new SVGADrawable(point);
        owner.carSvgaView.setImageDrawable(drawable);
        owner.carSvgaView.startAnimation();
    }

    @Override
    public void onError() {
        // The flag is reset here because no animation starts on this path.
        owner.carEffectPlaying = false;
        owner.carSvgaView.setVisibility(View.GONE);
    }
}
