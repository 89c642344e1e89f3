/*
 * Glide callback that fits a tag image to the picture it loaded. It fixes the height to the
 * adapter's tagSize, scales the width to keep the picture's aspect ratio, and then sets the
 * drawable on the view itself.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageLoadListener  implements  RequestListener<Drawable>{

    final ImageView imageView;
    final ErbanRecommendAdapter adapter;

    ImageLoadListener(ErbanRecommendAdapter adapter,ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide's normal path.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Example: a 60 by 20 picture gives a ratio of 0.333. With a tagSize of 15, the width is
        // round(15 / 0.333) = 45 and the height is 15.
        float ratio = (resource.getIntrinsicHeight() + 0f) / resource.getIntrinsicWidth();
        int width2 = Math.round(adapter.tagSize / ratio);
        int height = adapter.tagSize;

        //根据图片的比例调整tag的显示.
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = width2;
        lp.height = height;
        imageView.setLayoutParams(lp);
        imageView.setImageDrawable(resource);
        // Returning true tells Glide the resource was handled here, so Glide does not also apply
        // it to the target.
        return true;
    }
}
