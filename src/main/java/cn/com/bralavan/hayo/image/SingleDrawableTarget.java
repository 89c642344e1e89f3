/*
 * Bridges one Glide load into an RxJava Single, where the decoded drawable becomes onSuccess and a
 * failed or cleared load becomes onError.
 */
package cn.com.bralavan.hayo.image;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.SingleEmitter;

final class SingleDrawableTarget extends SimpleTarget<Drawable> {

    final SingleEmitter emitter;

    SingleDrawableTarget(SingleEmitter emitter) {
        super();
        this.emitter = emitter;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        super.onLoadCleared(placeholder);
        // The emitter reports disposed after a success or a dispose, so a clear at that point
        // sends no second terminal event.
        if (!emitter.isDisposed()) {
            emitter.onError(new Throwable("onLoadCleared"));
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable placeholder) {
        super.onLoadFailed(placeholder);
        emitter.onError(new Throwable("onLoadCleared"));
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        emitter.onSuccess(resource);
    }
}
