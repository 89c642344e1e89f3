/*
 * Completion handler for parsing the user's car effect animation: a parsed animation is played in
 * the activity's SVGA view, and a parse error hides that view.
 */
package cn.com.bralavan.hayo.ui.user;

import android.view.View;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class SvgaCarCallback implements SVGAParser.ParseCompletion {
    final UserInfoLoadObserver owner;

    SvgaCarCallback(UserInfoLoadObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        owner.activity.mBinding.svgaImage.setVisibility(View.VISIBLE);
        // One loop, so the effect plays a single time instead of repeating.
        owner.activity.mBinding.svgaImage.setLoops(1);
        SVGADrawable drawable = new SVGADrawable(videoItem);
        owner.activity.mBinding.svgaImage.setImageDrawable(drawable);
        owner.activity.mBinding.svgaImage.startAnimation();
    }

    @Override
    public void onError() {
        // GONE rather than INVISIBLE also removes the view's space from the layout.
        owner.activity.mBinding.svgaImage.setVisibility(View.GONE);
    }
}
