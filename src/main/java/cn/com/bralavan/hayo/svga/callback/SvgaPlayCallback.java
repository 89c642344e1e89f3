/*
 * Gives onStep, onRepeat and onFinished empty bodies, so a subclass can override just the events
 * it handles.
 */
package cn.com.bralavan.hayo.svga.callback;

import com.opensource.svgaplayer.SVGACallback;

public class SvgaPlayCallback implements SVGACallback {
    @Override
    public void onStep(int frameIndex, double percentage) {

    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onFinished() {

    }
}
