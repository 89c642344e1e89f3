/*
 * SVGA player callback with all three methods empty, so finishing, frame steps and repeats trigger
 * nothing in UserInfoActivity.
 */
package cn.com.bralavan.hayo.ui.user;

import com.opensource.svgaplayer.SVGACallback;

class EmptySvgaCallback implements SVGACallback {
    final UserInfoActivity activity;

    EmptySvgaCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onStep(int frame, double percentage) {

    }

    @Override
    public void onRepeat() {

    }
}
