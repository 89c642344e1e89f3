/*
 * Glide target that turns each loaded prize bitmap into a particle sized to the cover's current
 * view dimensions and then restarts the cover's drawing loop.
 */
package cn.com.bralavan.hayo.avroom.treasurebox;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class CoverBitmapTarget extends SimpleTarget<Bitmap> {

    final PrizeCover cover;

    CoverBitmapTarget(PrizeCover cover) {
        this.cover = cover;
    }


    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        cover.particles.add(new PrizeParticle(resource, cover.viewWidth, cover.viewHeight));

        cover.start();
    }
}
