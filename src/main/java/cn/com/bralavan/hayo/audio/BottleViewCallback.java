/*
 * Forwards bottle-view events to VoiceMatchFragment. A match-state change toggles the record
 * dialog, and a like or unlike decision is passed to the fragment and reflected in its like state.
 */
package cn.com.bralavan.hayo.audio;

import android.view.View;

import cn.com.bralavan.hayo.audio.view.VoiceMatchCallback;

import com.dratavan.xchat_android_core.audio.bean.VoiceMatchInfo;

class BottleViewCallback implements VoiceMatchCallback {

        final VoiceMatchFragment fragment;

        BottleViewCallback(VoiceMatchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onMatchStateChanged(boolean matching) {
            fragment.showRecordDialog(matching);
        }

        @Override
        public void onVoiceMatched(VoiceMatchInfo info, boolean isLike, boolean unlike) {
            // On unlike, the voice layout is hidden before the fragment handles the decision; a
            // like leaves the layout as it is.
            if (unlike) {
                fragment.voiceLayout.setVisibility(View.INVISIBLE);
            }

            fragment.likeOrUnlike(info, isLike, unlike);
            fragment.setLikeState(isLike,false);
        }
    }
