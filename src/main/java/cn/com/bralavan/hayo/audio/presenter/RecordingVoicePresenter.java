/*
 * Drives the voice-recording screen as a state machine held in recordState: 0 idle, 1 recording, 2
 * finished. From 0, onActionClick starts recording unless a room is current. From 1 it stops
 * recording, and from 2 it uploads the file. UploadObserver then stores the URL, and saveVoice2
 * saves it with the duration. RecordingCallback, VolumeHandlerCallback and PlayerCallbackAdapter
 * read and write this presenter's package-private fields to pass recorder results, volume and
 * playback state back to the view. initAudioManager must run before recording starts or stops,
 * since both use audioManager directly.
 */
package cn.com.bralavan.hayo.audio.presenter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.audio.manager.AudioPlayerManager;
import cn.com.bralavan.hayo.audio.view.VoiceCardView;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;

import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.dratavan.xchat_android_core.audio.AudioModel;
import com.dratavan.xchat_android_core.audio.AudioPlayAndRecordManager;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.file.FileModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.utils.ToastUtil;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.Logger2;

import java.io.File;

public class RecordingVoicePresenter extends BaseMvpPresenter<VoiceCardView> {

    /**
     * Rounded length in seconds of the last successful recording, set by RecordingCallback and
     * sent with the save.
     */
    int audioDuration;
    File audioFile;
    /**
     * Remote URL from the upload, read by saveVoice2 and by SaveVoiceObserver for its result
     * intent.
     */
    String uploadedUrl;
    /**
     * VolumeHandlerCallback reads this recorder's amplitude and stops polling once the field is
     * null.
     */
    AudioRecorder audioRecorder;
    //录制状态：0 未录制，1 录制中，2 录制完成
    private int recordState = 0;

    /**
     * Message 1 on this handler drives the repeating volume poll.
     */
    Handler handler = new Handler(new VolumeHandlerCallback(this));
    private AudioPlayAndRecordManager audioManager;

    private void uploadAudioFile() {
        // Without a recorded file nothing is uploaded and the click has no effect.
        if(audioFile != null) {
            Log.i("result_url", "upload before:" + audioFile.getAbsolutePath());
            if(getMvpView()!=null){
                getMvpView().hideLoading();
            }
            FileModel.get().uploadFile(audioFile.getAbsolutePath())
                    .compose(bindToLifecycle())
                    .subscribe(new UploadObserver(this));
        }
    }
    //录音时间太短，收回，添加吐司提示
    final void onRecordTooShort() {
        ToastUtil.show(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.record_time_too_short));
        this.resetRecording();
    }


    final void saveVoice2() {
        if(getMvpView()!=null){
            Long cardId = getMvpView().getSelectedUid();
            Long bgId = getMvpView().getCurrentCardId();
            // Sends the URL that UploadObserver stored just before, together with the duration set
            // by RecordingCallback.
            AudioModel.get().saveVoice(AuthModel.get().getCurrentUid(), uploadedUrl, audioDuration, bgId, cardId, 0)
                    .compose(bindUntilEvent(PresenterEvent.DESTROY))
                    .subscribe(new SaveVoiceObserver(this));
        }
    }


    final void resetRecording() {
        // Besides resetting state, destroying and nulling the recorder makes the volume handler
        // stop at its next message.
        recordState = 0;
        if(getMvpView()!=null){
            getMvpView().showVoiceCount(recordState);
        }

        if (audioRecorder != null) {
            audioRecorder.destroyAudioRecorder();
            audioRecorder = null;
        }
    }


    final void setRecordFinished() {
        recordState = 2;
        if(getMvpView()!=null){
            getMvpView().showVoiceCount(recordState);
        }
    }


    private void startRecording() {
        recordState = 1;
        if(getMvpView()!=null){
            getMvpView().showVoiceCount(recordState);
            getMvpView().showNetworkError();
        }
        // The attached view is cast to Context, so this throws if the view is not one; state later
        // leaves 1 only through RecordingCallback's end events.
        audioRecorder = audioManager.getAudioRecorder((Context) mMvpView, new RecordingCallback(this));
        audioManager.startRecord();
    }


    private void startRecordingIfAllowed() {
        // While a room is current, recording is refused, the view shows its empty state and
        // recordState stays 0.
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            if(getMvpView()!=null){
                getMvpView().showEmpty();
            }
            return;
        }

        startRecording();
    }

    public void stopRecording() {
        // State is not changed here; RecordingCallback's end events set it.
        audioManager.stopRecord(false);
        if(getMvpView()!=null){
            getMvpView().onMatchStart();
        }
    }


    public void togglePlayback() {
        // Playback applies only to a finished recording. Playing pauses, paused resumes, preparing
        // stops, and otherwise the saved file starts if it exists.
        if (recordState == 2) {
            if (AudioPlayerManager.get().isPlaying()) {
                AudioPlayerManager.get().pause();
                if(getMvpView()!=null){
                    getMvpView().setPlaying(false);
                }
            } else if (AudioPlayerManager.get().isPaused()) {
                AudioPlayerManager.get().resume();
                if(getMvpView()!=null){
                    getMvpView().setPlaying(true);
                 }
            } else if (AudioPlayerManager.get().isPreparing()) {
                AudioPlayerManager.get().stop();
                if(getMvpView()!=null){
                    getMvpView().setPlaying(false);
                }
            } else if (audioFile != null && audioFile.exists()) {
                Logger2.info("RecordingVoiceActivity", "play audioFilePath: " + audioFile.getPath());

                AudioPlayerManager.get().play(audioFile.getPath(), new PlayerCallbackAdapter(this));
                if(getMvpView()!=null){
                    getMvpView().setPlaying(true);
                }
            }
        }
    }


    public void loadVoiceCards() {
        AudioModel.get().getVoiceCardInfoList(AuthModel.get().getCurrentUid(), null, 10)
                .compose(this.bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new VoiceCardListObserver(this));
    }


    public void initAudioManager() {
        audioManager = AudioPlayAndRecordManager.getInstance();
    }

    public void handleClose() {
        // Closing while recording only stops the recorder. Otherwise playback stops, and the view
        // shows matching when a recording is finished or gets a null intent.
        if (audioRecorder != null && audioRecorder.isRecording()) {
            stopRecording();
        } else {
            if (AudioPlayerManager.get().isPlaying()) {
                AudioPlayerManager.get().stop();
                if(getMvpView()!=null){
                    getMvpView().setPlaying(false);
                }
            }
            if(recordState == 2) {
                if(getMvpView()!= null){
                    getMvpView().showMatching();
                }
            }else {
                if(getMvpView()!= null){
                    getMvpView().handleIntent(null);
                }
            }

        }
    }


    public void stopAllPlayback() {
        if (audioRecorder != null && audioRecorder.isRecording()) {
            stopRecording();
        }

        AudioPlayerManager.get().reset();
        if(getMvpView()!=null){
            getMvpView().setPlaying(false);
        }
    }


    public void discardRecording() {
        // Only a finished recording is discarded; in other states this does nothing.
        if(recordState == 2) {
            AudioPlayerManager.get().stop();
            resetRecording();
        }
    }


    public void release() {
        if (audioManager != null) {
            audioManager.release();
        }

        AudioPlayerManager.get().release();
        if(getMvpView()!= null){
            getMvpView().setPlaying(false);
        }

    }

    public void onActionClick(){
        // Each click acts on the current state, which is changed in startRecording, the recorder
        // callbacks and the save result.
        switch (recordState) {
            case 0:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_SOUND_RECORD,"录制");
                startRecordingIfAllowed();
                break;
            case 1:

                stopRecording();
                break;
            case 2:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_SOUND_RECORD_SAVE,"保存录音");
                uploadAudioFile();
                break;
            default:
                break;
        }
    }
}
