/*
 * Abstract parse-completion callback with an empty onError, leaving its remaining completion
 * method to subclasses.
 */
package cn.com.bralavan.hayo.svga.callback;

import com.opensource.svgaplayer.SVGAParser;

public abstract class SvgaStepCallback implements SVGAParser.ParseCompletion {
    @Override
    public void onError() {

    }
}
