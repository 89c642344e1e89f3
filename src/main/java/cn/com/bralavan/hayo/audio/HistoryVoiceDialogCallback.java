/*
 * Activity counterpart of FragmentHistoryVoiceDialogCallback for the history-voice dialog. Both
 * buttons stop playback first. Cancel opens voice recording for a result with request code 2 and
 * the bean's id, and OK submits that history voice through the activity. Unlike the fragment
 * version, it logs no statistics event.
 */
package cn.com.bralavan.hayo.audio;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.audio.bean.HistoryVoiceInfo;

class HistoryVoiceDialogCallback
        implements DialogManager.DialogCallback {
        final HistoryVoiceInfo.HistoryVoiceBean bean;
        final VoiceMatchActivity activity;

        HistoryVoiceDialogCallback(VoiceMatchActivity activity, HistoryVoiceInfo.HistoryVoiceBean bean) {
            this.activity = activity;
            this.bean = bean;
        }

        @Override
        public void onCancel() {
            activity.stopPlayback();
            ActivityNavigator.startRecordingVoiceForResult(activity, 2, bean.getId());
        }

        @Override
        public void onOk() {
            activity.stopPlayback();
            activity.submitHistoryVoice(bean.getId());
        }

        @Override
        public void dismiss() {
            DialogCallbackUtil.notifyDismiss(this);
        }
    }
