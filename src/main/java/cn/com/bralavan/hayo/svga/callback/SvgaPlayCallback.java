package cn.com.bralavan.hayo.svga.callback;

import com.opensource.svgaplayer.a_2;

/**
 * Every callback is left empty, so a subclass overrides only those it needs.
 */
public class SvgaPlayCallback implements a_2 {
    @Override
    public void a(int frameIndex, double percentage) {

    }

    @Override
    public void b() {
    }

    @Override
    public void a() {

    }
}
