/*
 * Bridges NIM audio player events to the recording screen by writing the try-listen image on the
 * activity's binding. Each event is also logged under the AudioRecordActivity tag.
 */
package cn.com.bralavan.hayo.audio;

import android.util.Log;

import cn.com.bralavan.hayo.R;

import com.netease.nimlib.sdk.media.player.OnPlayListener;

/**
 * Swaps the try-listen icon on player events. Prepared and playing show the pause
 * icon, while completion, error and interrupted show the listen icon.
 */
class PlayerListener implements OnPlayListener {
    /**
     * Owning screen. Its mBinding must already hold the inflated views before any player event
     * arrives, because every handler dereferences it.
     */
    final AudioRecordActivity activity;

    PlayerListener(AudioRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared() {
        Log.d("AudioRecordActivity", "onPrepared");
        activity.mBinding.ivTryListen.setImageResource(R.drawable.icon_try_listen_pause);

    }

    @Override
    public void onPlaying(long l) {
        // The value passed by the player is only logged. The same pause icon is set again on every
        // call.
        Log.d("AudioRecordActivity", "onPlaying :" + l);
        activity.mBinding.ivTryListen.setImageResource(R.drawable.icon_try_listen_pause);
    }

    @Override
    public void onCompletion() {
        Log.d("AudioRecordActivity", "onCompletion");
        activity.mBinding.ivTryListen.setImageResource(R.drawable.icon_try_listen);

    }

    @Override
    public void onError(String s) {
        Log.d("AudioRecordActivity", "onError :" + s);
        // The error text only goes to the log. The icon returns to the listen state, the same as
        // after completion.
        activity.mBinding.ivTryListen.setImageResource(R.drawable.icon_try_listen);
    }

    @Override
    public void onInterrupt() {
        Log.d("AudioRecordActivity", "onInterrupt");
        activity.mBinding.ivTryListen.setImageResource(R.drawable.icon_try_listen);
    }

}
