/*
 * Receives the parsed SVGA animation for the sign-in dialog's top view through its binding: on
 * success it shows the view, clears the frame after stop, sets the drawable and starts playing;
 * errors are ignored.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.view.View;


import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class SignInDialogSvgaCallback implements SVGAParser.ParseCompletion {

    final SignInDialog dialog;

    SignInDialogSvgaCallback(SignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
        this.dialog.mBinding.signInTopSvga.setVisibility(View.VISIBLE);
        this.dialog.mBinding.signInTopSvga.setClearsAfterStop(true);
        this.dialog.mBinding.signInTopSvga.setImageDrawable(new SVGADrawable(svgaVideoEntity));
        this.dialog.mBinding.signInTopSvga.startAnimation();
    }
}
