/*
 * Handles a bottle-list result for VoiceMatchFragment in the same way BottleListObserver does for
 * the activity. A non-empty list fills the bottle container and clears the status. An empty or
 * null list calls leaveVoiceMatch, hides the voice layout and shows a status view with a retry
 * listener. Unlike the activity version, it never loads history voice.
 */
package cn.com.bralavan.hayo.audio;

import android.view.View;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.audio.bean.VoiceMatchInfo;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;

import java.util.List;

class FragmentBottleListObserver extends DontWarnObserver<List<VoiceMatchInfo>> {

        final VoiceMatchFragment fragment;

        FragmentBottleListObserver(VoiceMatchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void accept(List<VoiceMatchInfo> apiResult, String error) {
            super.accept(apiResult, error);
            // getActivity returns null once the fragment is detached, so this check must come
            // before the finishing and destroyed checks that call methods on it. Both early
            // returns leave matching unchanged.
            if (fragment.getActivity() == null) {
                return;
            }

            if (fragment.getActivity().isFinishing() || fragment.getActivity().isDestroyed()) {
                return;
            }

            if (apiResult != null) {
                // Both failure branches call leaveVoiceMatch before touching views; they differ
                // only in drawable and message, and a null result is shown as no signal.
                if (apiResult.size() == 0) {
                    fragment.leaveVoiceMatch();
                    fragment.voiceLayout.setVisibility(View.INVISIBLE);
                    fragment.showStatus(fragment.new RetryListener(), R.drawable.icon_voice_no_bottle, fragment.getResources().getString(R.string.voice_nomore_bottle));
                } else {
                    fragment.clearStatus();
                    fragment.voiceLayout.setVisibility(View.VISIBLE);
                    fragment.bottleContainer.setData(apiResult);
                }
            } else {
                fragment.leaveVoiceMatch();
                fragment.voiceLayout.setVisibility(View.INVISIBLE);
                fragment.showStatus(fragment.new RetryListener(), R.drawable.icon_voice_net_error, fragment.getResources().getString(R.string.voice_no_signal));
            }

            fragment.matching = false;
        }
    }
