/*
 * Receives the parse result of an SVGA animation for one sign-in item view: on success it makes
 * the view visible, sets it to clear its frame when stopped, installs the drawable and starts
 * playback, while a parse error changes nothing.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.view.View;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class SignInAdapterSvgaCallback implements SVGAParser.ParseCompletion {

    final SignInAdapter adapter;
    final SVGAImageView signInItemSvga;

    SignInAdapterSvgaCallback(SignInAdapter adapter, SVGAImageView imageView) {
        this.adapter = adapter;
        this.signInItemSvga = imageView;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
        this.signInItemSvga.setVisibility(View.VISIBLE);
        this.signInItemSvga.setClearsAfterStop(true);
        this.signInItemSvga.setImageDrawable(new SVGADrawable(svgaVideoEntity));
        this.signInItemSvga.startAnimation();
    }
}
