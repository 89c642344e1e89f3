/*
 * Handles the two buttons of the history-voice dialog that VoiceMatchFragment shows for one
 * history voice bean. Either choice first stops playback and logs the same statistics event with a
 * label specific to that choice. Cancel then opens voice recording for a result with request code
 * 2 and the bean's id. OK asks the fragment to sync that history voice by id. Dismissal is
 * delegated to DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.audio;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.audio.bean.HistoryVoiceInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

class FragmentHistoryVoiceDialogCallback
        implements DialogManager.DialogCallback {
        final HistoryVoiceInfo.HistoryVoiceBean bean;
        final VoiceMatchFragment fragment;

        FragmentHistoryVoiceDialogCallback(VoiceMatchFragment fragment, HistoryVoiceInfo.HistoryVoiceBean bean) {
            this.fragment = fragment;
            this.bean = bean;
        }

        @Override
        public void onCancel() {
            fragment.stopPlayback();
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SOUND_MATCH_USE_OLD_POP
                    , "声音瓶子-询问使用弹窗-重新录制");
            // Passing the bean's id links the recording screen to the same history voice the
            // dialog offered.
            ActivityNavigator.startRecordingVoiceForResult(fragment.getActivity(), 2, bean.getId());
        }

        @Override
        public void onOk() {
            fragment.stopPlayback();
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SOUND_MATCH_USE_OLD_POP
                    , "声音瓶子-询问使用弹窗-确定使用");
            fragment.syncHistoryVoice2(bean.getId());
        }

        @Override
        public void dismiss() {
            DialogCallbackUtil.notifyDismiss(this);
        }
    }
