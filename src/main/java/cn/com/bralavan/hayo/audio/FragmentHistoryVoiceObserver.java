/*
 * Sets the per-user "voice_must_limit_" preference from a history-voice query. When a history
 * voice exists, it also asks VoiceMatchFragment to show the dialog about it. Because the key ends
 * with the current uid, each account keeps its own flag.
 */
package cn.com.bralavan.hayo.audio;

import com.dratavan.xchat_android_core.audio.bean.HistoryVoiceInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;

class FragmentHistoryVoiceObserver extends DontWarnObserver<HistoryVoiceInfo> {

        final VoiceMatchFragment fragment;

        FragmentHistoryVoiceObserver(VoiceMatchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void accept(HistoryVoiceInfo apiResult, String error) {
            super.accept(apiResult, error);
            // In summary, an error, a null result, or a result with neither a history voice nor
            // hasVoice stores true. A history voice stores true and shows the dialog. No history
            // voice but hasVoice stores false, and that is the only case here that lifts the
            // limit.
            if (error == null) {
                if (apiResult != null) {
                    HistoryVoiceInfo.HistoryVoiceBean historyVoice = apiResult.getHistoryVoice();
                    boolean hasVoice = apiResult.isHasVoice();

                    if (historyVoice != null) {
                        // 本地弹窗
                        fragment.showHistoryVoiceDialog(historyVoice);

                        // The flag stays true while the dialog is pending;
                        // FragmentMustLimitUpdateObserver is one place that writes false, after a
                        // successful update.
                        SharedPreferenceUtils.put("voice_must_limit_" + AuthModel.get().getCurrentUid(), true);
                    } else {
                        if (hasVoice) {
                            SharedPreferenceUtils.put("voice_must_limit_" + AuthModel.get().getCurrentUid(), false);
                        } else {
                            // 没有声音，设置为必须录制状态
                            SharedPreferenceUtils.put("voice_must_limit_" + AuthModel.get().getCurrentUid(), true);
                        }
                    }
                } else {
                    SharedPreferenceUtils.put("voice_must_limit_" + AuthModel.get().getCurrentUid(), true);
                }
            } else {
                SharedPreferenceUtils.put("voice_must_limit_" + AuthModel.get().getCurrentUid(), true);
            }
        }
    }
