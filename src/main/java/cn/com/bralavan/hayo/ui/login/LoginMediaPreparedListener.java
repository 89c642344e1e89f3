/*
 * Starts LoginActivity's player once preparation completes, unless it is already playing; it acts
 * on activity.player, not on the mp passed in.
 */
package cn.com.bralavan.hayo.ui.login;

import android.media.MediaPlayer;

class LoginMediaPreparedListener implements MediaPlayer.OnPreparedListener {

    final LoginActivity activity;

    LoginMediaPreparedListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

        if (!activity.player.isPlaying()) {
            //准备完成之后开始播放
            activity.player.start();
        }
    }
}
