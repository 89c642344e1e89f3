/*
 * Animation listener that clears the host fragment's binding container and sets it to GONE when
 * the animation finishes; the start and repeat callbacks do nothing.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.view.View;
import android.view.animation.Animation;

class AnimationEndHandlerTwo implements Animation.AnimationListener {
    final ChatRoomGameFragment host;

    AnimationEndHandlerTwo(ChatRoomGameFragment host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Children go first, so a later reveal starts from an empty container.
        host.binding.container.removeAllViews();
        host.binding.container.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
