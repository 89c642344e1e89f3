/*
 * The recorder reports through the RecordCallback handed to it in init, and the chronometer ticks
 * go to RecordTimerListener. The buttons move between the states, and updateState shows each one.
 * Saving chains the file upload into a user-info update and delivers the outcome on the main
 * thread to RecordResultObserver. Leaving the room is offered once on entry and again at each
 * attempt to record.
 */
package cn.com.bralavan.hayo.audio;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import java.io.File;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.ActivityAudioRecordBinding;

import com.dratavan.xchat_android_core.audio.AudioPlayAndRecordManager;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.file.FileModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Records the user's voice signature (2 to 10 seconds), lets the user listen to it, and saves it:
 * the file is uploaded and its address and length go into the user's info. Recording needs the
 * microphone, so a user still in a room is asked to leave it first (ExitRoomListener).
 * recordState: 0 nothing recorded, 1 recording, 2 recorded.
 */
@ActivityLayout(R.layout.activity_audiorecord)
public class AudioRecordActivity extends BaseBindingActivity<ActivityAudioRecordBinding> {

    AudioPlayAndRecordManager audioRecorder;
    int recordState;
    /** Seconds shown by the chronometer; -1 before the first tick of a recording. */
    long recordSeconds = -1;
    /** Length of the kept recording in whole seconds. */
    int recordDuration;
    File recordFile;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AudioRecordActivity.class));
    }

    @Override
    protected void init() {
        audioRecorder = AudioPlayAndRecordManager.getInstance();
        audioRecorder.getAudioRecorder(this, new RecordCallback(this));
        mBinding.imgBack.setOnClickListener(this);
        mBinding.ivRecord.setOnClickListener(this);
        mBinding.ivRecordSave.setOnClickListener(this);
        mBinding.ivTryListen.setOnClickListener(this);
        mBinding.ivRetryRecord.setOnClickListener(this);
        mBinding.tvChronometer.setOnChronometerTickListener(new RecordTimerListener(this));
        updateState(0);
        // Only an offer: a user who cancels can still get here again through startRecord, which
        // repeats the check.
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            getDialogManager().showOkCancelDialog("录制声音需要退出当前房间，是否退出？", true, new ExitRoomListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_record:
                // One button both starts and stops. Stopping leaves recordState unchanged here.
                // The button is hidden in state 2, so that state is ignored.
                if (recordState == 1) {
                    audioRecorder.stopRecord(false);
                } else if (recordState == 0) {
                    startRecord();
                }
                break;
            case R.id.iv_try_listen:
                tryListen();
                break;
            case R.id.iv_retry_record:
                // Playback stops before the file is deleted, so the player is not left on a file
                // that is gone.
                audioRecorder.stopPlay();
                deleteRecord();
                updateState(0);
                break;
            case R.id.iv_record_save:
                save();
                break;
            default:
                break;
        }
    }

    private void startRecord() {
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            getDialogManager().showOkCancelDialog("录制声音需要退出当前房间，是否退出？", true, new ExitRoomListener(this));
            return;
        }
        // Any playback and any earlier recording are dropped before the new one starts, so only
        // one recording file exists at a time.
        audioRecorder.stopPlay();
        deleteRecord();
        recordSeconds = -1;
        recordState = 1;
        updateState(recordState);
        // The base is set to now so the chronometer counts from 00:00. It starts before the
        // recorder does.
        mBinding.tvChronometer.setBase(SystemClock.elapsedRealtime());
        mBinding.tvChronometer.start();
        audioRecorder.startRecord();
    }

    private void tryListen() {
        if (recordFile == null) {
            return;
        }
        // The same button toggles. A new player is built for the file each time playback starts.
        if (audioRecorder.isPlaying()) {
            audioRecorder.stopPlay();
            mBinding.ivTryListen.setImageResource(R.drawable.icon_try_listen);
        } else {
            audioRecorder.getAudioPlayer(recordFile.getPath(), new PlayerListener(this));
            audioRecorder.play();
        }
    }

    private void save() {
        // Only a finished recording (state 2) with a file can be saved.
        if (recordFile == null || recordState != 2) {
            return;
        }
        audioRecorder.stopPlay();
        getDialogManager().showProgressDialog(this, false, null);
        // The duration is copied when save is tapped, so a later reset of recordDuration cannot
        // change what is uploaded.
        int duration = recordDuration;
        FileModel.get().uploadFile(recordFile.getPath())
                .flatMap(url -> {
                    // A fresh UserInfo carries only the uid, the uploaded file's address and the
                    // length, e.g. 7 seconds.
                    UserInfo info = new UserInfo();
                    info.setUid(AuthModel.get().getCurrentUid());
                    info.setUserVoice(url);
                    info.setVoiceDura(duration);
                    return UserModel.get().requestUpdateUserInfo(info);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecordResultObserver(this));
    }

    /** Shows the controls of a state: the record button, or listen / redo / save once recorded. */
    void updateState(int state) {
        boolean recorded = state == 2;
        mBinding.ivTryListen.setVisibility(recorded ? View.VISIBLE : View.GONE);
        mBinding.ivRetryRecord.setVisibility(recorded ? View.VISIBLE : View.GONE);
        mBinding.ivRecordSave.setVisibility(recorded ? View.VISIBLE : View.GONE);
        mBinding.ivRecord.setVisibility(recorded ? View.GONE : View.VISIBLE);
        mBinding.ivRecord.setSelected(state == 1);
        // The chronometer runs only while recording. Every other state freezes or resets it.
        if (state != 1) {
            mBinding.tvChronometer.stop();
        }
        if (state == 0) {
            mBinding.tvChronometer.setText("00:00");
            mBinding.tvState.setText("点击开始录音");
        } else if (state == 1) {
            mBinding.tvState.setText("录音中，点击结束");
        } else {
            // Once recorded, the label shows the length, e.g. "7s" for a 7-second recording.
            mBinding.tvState.setText(recordDuration + "s");
        }
    }

    void onUpdateSuccess() {
        getDialogManager().dismissDialog();
        toast(getString(R.string.record_complete));
        // RESULT_OK tells the caller the voice was saved.
        setResult(RESULT_OK);
        finish();
    }

    void onUpdateFailed(String message) {
        getDialogManager().dismissDialog();
        // The recording is kept, so the user can press save again.
        toast(message);
    }

    private void deleteRecord() {
        if (recordFile != null) {
            recordFile.delete();
            recordFile = null;
        }
        // The length is reset even when there is no file, so state 2 never shows a stale length.
        recordDuration = 0;
    }

    @Override
    protected void onDestroy() {
        // audioRecorder is only set in init.
        if (audioRecorder != null) {
            audioRecorder.release();
        }
        super.onDestroy();
    }
}
