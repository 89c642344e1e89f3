/*
 * Once SVGAParser delivers the parsed animation, the dialog's image view is shown, given an
 * SVGADrawable of it and started, unless the dialog is finishing by then.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.view.View;

import cn.com.bralavan.hayo.databinding.BadgeBaseBinding;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Plays the level-up animation on the dialog once it is parsed; a failed parse shows nothing.
 */
class LevelUpAnimationCallback implements SVGAParser.ParseCompletion {
    final LevelUpDialog dialog;

    LevelUpAnimationCallback(LevelUpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoEntity) {
        // The dialog can be finishing by the time parsing completes; its views are then left
        // alone.
        if (dialog.isFinishing()) {
            return;
        }
        BadgeBaseBinding binding = dialog.mBinding;
        binding.svgaImage.setVisibility(View.VISIBLE);
        binding.svgaImage.setImageDrawable(new SVGADrawable(videoEntity));
        binding.svgaImage.startAnimation();
    }

    @Override
    public void onError() {
    }
}
