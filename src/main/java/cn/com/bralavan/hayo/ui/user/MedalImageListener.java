/*
 * Glide listener that greys out a medal icon once its drawable is ready. It first clears any
 * colour filter on the drawable. If the MedalInfo it was built with has status 0, it then applies
 * a zero-saturation filter. Both callbacks return false, so Glide still hands the image, or the
 * failure, to the target as it normally would.
 */
package cn.com.bralavan.hayo.ui.user;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dratavan.xchat_android_core.user.bean.MedalInfo;

class MedalImageListener implements RequestListener<Drawable> {
    final MedalInfo medalInfo;
    final MedalWallActivity activity;

    MedalImageListener(MedalWallActivity activity, MedalInfo medalInfo){
        this.activity = activity;
        this.medalInfo = medalInfo;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Clearing comes first so a filter already on this drawable does not leave a medal with a
        // non-zero status greyed.
        resource.clearColorFilter();
        if (medalInfo.getStatus() == 0){
            ColorMatrix matrix=new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            resource.setColorFilter(filter);
        }
        return false;
    }
}
