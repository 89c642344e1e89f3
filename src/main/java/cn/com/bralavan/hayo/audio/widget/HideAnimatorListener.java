/*
 * Listener for the player's hide animation: as soon as it starts, it sets the player view's
 * bgClick to GONE, so that view no longer shows or takes touches.
 */
package cn.com.bralavan.hayo.audio.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 隐藏动画监听器
 */
class HideAnimatorListener extends AnimatorListenerAdapter {
    final MusicPlayerView playerView;

    HideAnimatorListener(MusicPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        playerView.bgClick.setVisibility(View.GONE);
    }
}
