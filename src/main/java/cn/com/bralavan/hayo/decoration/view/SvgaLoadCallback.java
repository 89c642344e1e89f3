/*
 * Receives the parsed SVGA animation for DecorationStoreActivity and plays it in the activity's
 * animation layer, or shows a network error toast when parsing fails.
 */
package cn.com.bralavan.hayo.decoration.view;

import android.view.View;
import android.widget.Toast;

import cn.com.bralavan.hayo.R;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * svg download listener
 */
class SvgaLoadCallback implements SVGAParser.ParseCompletion {
    final DecorationStoreActivity activity;

    SvgaLoadCallback(DecorationStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        // If the layer was closed while the file loaded, the result is dropped instead of playing
        // while hidden.
        if (activity.mBinding.svgaLayout.getVisibility() == View.GONE) {
            return;
        }
        SVGADrawable drawable = new SVGADrawable(videoItem);
        activity.mBinding.svgaImage.setLoops(-1);
        activity.mBinding.svgaImage.setImageDrawable(drawable);
        activity.mBinding.svgaImage.startAnimation();
        // Clearing after stop makes the view drop its frames once the animation stops.
        activity.mBinding.svgaImage.setClearsAfterStop(true);
    }

    @Override
    public void onError() {
        Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
    }
}
