/*
 * Glide request listener that tints a medal icon once its drawable is ready. A status of 0 gets a
 * zero-saturation color filter so the icon renders gray, and any other status clears the filter.
 * Both callbacks return false, so Glide still hands the drawable or the error to the target
 * itself.
 */
package cn.com.bralavan.hayo.ui.user.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dratavan.xchat_android_core.user.bean.MedalInfo;

class MedalIconListener implements RequestListener<Drawable> {
    final MedalWallAdapter adapter;
    final MedalInfo info;

    MedalIconListener(MedalWallAdapter adapter, MedalInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Medals not yet obtained are shown in grayscale
        if (info.getStatus() == 0) {
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            resource.setColorFilter(filter);
        } else {
            // The filter is cleared explicitly because a reused drawable may still carry the gray
            // filter from an earlier bind.
            resource.clearColorFilter();
        }
        return false;
    }
}
