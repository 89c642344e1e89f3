/*
 * SVGA playback callback that steps through the host's gift effect queue: when an animation
 * finishes it removes the head entry and plays the next one, or hides the SVGA view when none are
 * left.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.view.View;

import com.opensource.svgaplayer.SVGACallback;
import com.dratavan.xchat_android_library.utils.ListUtils;

class GiftAnimationCallback implements SVGACallback {
    final ChatRoomGameFragment owner;

    GiftAnimationCallback(ChatRoomGameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished() {
        owner.carEffectPlaying = false;
        // With an empty or null queue there is nothing to advance, so the view is just hidden.
        if (ListUtils.isListEmpty(owner.giftEffectQueue)) {
            owner.carSvgaView.setVisibility(View.GONE);
            return;
        }
        // The head is the entry that just played; with a queue of [a, b], a is removed and b is
        // played.
        owner.giftEffectQueue.remove(0);
        if (!ListUtils.isListEmpty(owner.giftEffectQueue)) {
            owner.playCarEffect(owner.giftEffectQueue.get(0));
        } else {
            owner.carSvgaView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStep(int frame, double percentage) {
    }

    @Override
    public void onRepeat() {

    }
}
