/*
 * Handles the save result for RecordingVoicePresenter, where a null message means success. On
 * success the recording is reset, and the uploaded URL and duration go to the view in an intent. A
 * per-user preference flag is also set to false. On an error the message is shown as a toast and
 * recordState stays 2, so another click uploads again.
 */
package cn.com.bralavan.hayo.audio.presenter;

import android.content.Intent;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.audio.bean.SaveVoiceSuccessResultInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;
import com.dratavan.xchat_android_library.utils.ToastUtil;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

class SaveVoiceObserver extends DontWarnObserver<SaveVoiceSuccessResultInfo> {
    final RecordingVoicePresenter presenter;
    SaveVoiceObserver(RecordingVoicePresenter presenter) {this.presenter = presenter;}

    @Override
    public void accept(SaveVoiceSuccessResultInfo saveVoiceSuccessResultInfo, String msg) {
        super.accept(saveVoiceSuccessResultInfo, msg);
        if (presenter.getMvpView() == null) {
            return;
        }

        if (msg == null) {
            // resetRecording leaves uploadedUrl and audioDuration untouched, so the intent below
            // still carries them.
            presenter.resetRecording();
            presenter.getMvpView().showLoading3();
            ToastUtil.show(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.success));
            Intent intent = new Intent();
            intent.putExtra("AUDIO_FILE", presenter.uploadedUrl);
            intent.putExtra("AUDIO_DURA", presenter.audioDuration);
            presenter.getMvpView().handleIntent(intent);
            // The key joins a fixed prefix with the uid; uid 42 gives voice_must_limit_42.
            SharedPreferenceUtils.put("voice_must_limit_" + AuthModel.get().getCurrentUid(), false);
        }else {
            ToastUtil.show(msg);
            presenter.getMvpView().showLoading3();
        }
    }
}
