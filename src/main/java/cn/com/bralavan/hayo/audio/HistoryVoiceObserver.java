/*
 * Handles the history voice query for the current user and stores the per-user voice_must_limit_
 * flag, which VoiceMatchActivity reads before it lets a like or dislike skip the bottle container.
 * The flag is cleared only when there is no message, a non-null reply, no history voice and
 * hasVoice is true. Every other outcome sets the flag.
 */
package cn.com.bralavan.hayo.audio;

import com.dratavan.xchat_android_core.audio.bean.HistoryVoiceInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;

class HistoryVoiceObserver extends DontWarnObserver<HistoryVoiceInfo> {
    final VoiceMatchActivity activity;

    HistoryVoiceObserver(VoiceMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(HistoryVoiceInfo historyVoiceInfo, String message) {
        super.accept(historyVoiceInfo, message);
        if (message != null) {
            // Any message counts as a failure here, so the limit stays on.
            SharedPreferenceUtils.put("voice_must_limit_" + AuthModel.get().getCurrentUid(), true);
        } else if (historyVoiceInfo != null) {
            HistoryVoiceInfo.HistoryVoiceBean historyVoice = historyVoiceInfo.getHistoryVoice();
            boolean hasVoice = historyVoiceInfo.isHasVoice();
            if (historyVoice != null) {
                // A history voice keeps the limit on while the user confirms or replaces it in the
                // dialog.
                activity.showHistoryVoiceDialog(historyVoice);
                SharedPreferenceUtils.put("voice_must_limit_" + AuthModel.get().getCurrentUid(), true);
            } else if (hasVoice) {
                SharedPreferenceUtils.put("voice_must_limit_" + AuthModel.get().getCurrentUid(), false);
            } else {
                SharedPreferenceUtils.put("voice_must_limit_" + AuthModel.get().getCurrentUid(), true);
            }
        } else {
            SharedPreferenceUtils.put("voice_must_limit_" + AuthModel.get().getCurrentUid(), true);
        }
    }
}
