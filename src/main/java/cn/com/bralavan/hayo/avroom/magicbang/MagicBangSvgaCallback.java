/*
 * Parse callback that, once an SVGA file is parsed, makes the activity's SVGA view visible and
 * plays the parsed animation in it.
 */
package cn.com.bralavan.hayo.avroom.magicbang;

import android.view.View;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 *
 * <p>
 * 类描述:SVGA解析完成后显示并播放动画
 * </p>
 * ==========================
 */
class MagicBangSvgaCallback implements SVGAParser.ParseCompletion {

    final MagicBangActivity activity;

    MagicBangSvgaCallback(MagicBangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
        activity.mBinding.svgaAnimation.setVisibility(View.VISIBLE);
        // The view clears its frame when playback stops, so the last frame does not stay on
        // screen.
        activity.mBinding.svgaAnimation.setClearsAfterStop(true);
        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
        activity.mBinding.svgaAnimation.setImageDrawable(drawable);
        activity.mBinding.svgaAnimation.startAnimation();
    }

    @Override
    public void onError() {

    }
}
