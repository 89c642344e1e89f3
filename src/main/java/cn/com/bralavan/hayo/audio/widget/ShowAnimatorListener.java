/*
 * Listener for the player's show animation: as soon as it starts, it makes the player view's
 * bgClick VISIBLE, so the view is shown throughout the animation.
 */
package cn.com.bralavan.hayo.audio.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 显示动画监听器
 */
class ShowAnimatorListener extends AnimatorListenerAdapter {
    final MusicPlayerView playerView;

    ShowAnimatorListener(MusicPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        playerView.bgClick.setVisibility(View.VISIBLE);
    }

}
