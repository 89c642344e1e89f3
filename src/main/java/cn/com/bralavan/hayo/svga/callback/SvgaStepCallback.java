package cn.com.bralavan.hayo.svga.callback;

import com.opensource.svgaplayer.k;

/**
 * The single callback is empty, so this serves as a no-op default.
 */
public class SvgaStepCallback implements k.b_2 {
    @Override
    public void a() {

    }
}
