/*
 * Handles the result of a bottle-list request for VoiceMatchActivity. A non-empty list goes to the
 * activity's bottle container. An empty list or a null result hides the voice group and shows a
 * status view with a retry listener. When initialLoaded is set, it also triggers the history-voice
 * load, and it clears the activity's matching flag.
 */
package cn.com.bralavan.hayo.audio;

import android.view.View;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.audio.bean.VoiceMatchInfo;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;

import java.util.List;

class BottleListObserver extends DontWarnObserver<List<VoiceMatchInfo>> {

        final VoiceMatchActivity activity;

        BottleListObserver(VoiceMatchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void accept(List<VoiceMatchInfo> apiResult, String error) {
            super.accept(apiResult, error);
            // A result that arrives after the activity is finishing or destroyed is dropped before
            // any view is touched, so matching keeps its current value in that case.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (apiResult != null) {
                // The empty and null cases share the hidden layout and retry status view and
                // differ only in icon and message; a null result is treated as the no-signal case.
                if (apiResult.size() == 0) {
                    activity.groupVoiceLayout.setVisibility(View.INVISIBLE);
                    activity.showStatusView(activity.new RetryListener(), R.drawable.icon_voice_no_bottle, activity.getResources().getString(R.string.voice_nomore_bottle));
                } else {
                    activity.clearStatusViews();
                    activity.groupVoiceLayout.setVisibility(View.VISIBLE);
                    activity.bottleContainer.setData(apiResult);
                }
            } else {
                activity.groupVoiceLayout.setVisibility(View.INVISIBLE);
                activity.showStatusView(activity.new RetryListener(), R.drawable.icon_voice_net_error, activity.getResources().getString(R.string.voice_no_signal));
            }

            // initialLoaded is reset right after use, so loadHistoryVoice runs once each time the
            // flag is set, not on every later refresh.
            if (activity.initialLoaded) {
                activity.loadHistoryVoice();
                activity.initialLoaded = false;
            }

            // This is cleared last so that GenderFilterAction, which returns early while matching
            // is true, responds to taps again.
            activity.matching = false;
        }
    }
