package cn.com.bralavan.hayo.avroom.fragment;

import android.view.View;

import com.opensource.svgaplayer.b_2;
import com.opensource.svgaplayer.k;
import com.opensource.svgaplayer.r;

class SvgaLoadListener implements k.b_2 {
    final ChatRoomGameFragment owner;

    SvgaLoadListener(ChatRoomGameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(r point) {
        // Plays once and clears the frame after stopping, so the view shows nothing between
        // effects.
        owner.carSvgaView.setVisibility(View.VISIBLE);
        owner.carSvgaView.setLoops(1);
        owner.carSvgaView.setClearsAfterStop(true);
        b_2 drawable = new b_2(point);
        owner.carSvgaView.setImageDrawable(drawable);
        owner.carSvgaView.b();
    }

    @Override
    public void a() {
        // Resets the playing flag and hides the view so a later effect can start.
        owner.carEffectPlaying = false;
        owner.carSvgaView.setVisibility(View.GONE);
    }
}
