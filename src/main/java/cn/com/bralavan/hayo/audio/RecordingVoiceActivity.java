/*
 * Screen for recording a voice clip while a stack of swipeable voice cards is shown. ButterKnife
 * binds the views, and user actions go to RecordingVoicePresenter, which drives the UI back
 * through the VoiceCardView methods. onCreate binds views and attaches the view before initViews
 * and initData. Recording progress is shown with a 60-second Chronometer and a ring progress view.
 * Volume levels reach the VoiceWave through a Handler that holds the activity weakly.
 */
package cn.com.bralavan.hayo.audio;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.audio.manager.AudioPlayerManager;
import cn.com.bralavan.hayo.audio.adapter.SwipeCardAdapter;
import cn.com.bralavan.hayo.audio.presenter.RecordingVoicePresenter;
import cn.com.bralavan.hayo.audio.view.VoiceCardView;
import cn.com.bralavan.hayo.audio.widget.RingProgressView;
import cn.com.bralavan.hayo.audio.widget.VoiceCardLayoutManager;
import cn.com.bralavan.hayo.audio.widget.VoiceCardRecyclerView;
import cn.com.bralavan.hayo.audio.widget.VoiceWave;
import cn.com.bralavan.hayo.audio.widget.SwipeTouchCallback;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.base.TitleBar;

import com.dratavan.xchat_android_core.audio.bean.VoiceCardInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.base.annotation.PresenterHost;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * <p> 录制声音界面</p>
 */
@PresenterHost(RecordingVoicePresenter.class)
public class RecordingVoiceActivity extends BaseMvpActivity<VoiceCardView, RecordingVoicePresenter> implements VoiceCardView, View.OnClickListener {


    /**
     * Holds the activity through a WeakReference so queued messages do not keep it reachable. Each
     * message's what field carries a volume level that showProgress has already cut to an int.
     */
    private static class VolumeHandler extends Handler {

        private final WeakReference<RecordingVoiceActivity> activityRef;

        VolumeHandler(RecordingVoiceActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RecordingVoiceActivity activity = activityRef.get();
            super.handleMessage(msg);
            // If the activity has been collected, the message is dropped.
            if (activity == null) return;
            activity.voiceWave.setVolume(msg.what);

        }
    }

    VoiceCardRecyclerView recyclerViewCard;
    TextView tvRecordHint;
    Chronometer tvRecordChronometer;
    TextView tvRecordLeftIcon;
    RingProgressView viewProgress;
    ImageView ivRecordCenterIcon;
    TextView tvRecordRightIcon;
    VoiceWave voiceWave;
    SwipeTouchCallback touchCallback;
    ItemTouchHelper itemTouchHelper;

    SwipeCardAdapter adapter;
    /**
     * -1 means no voice_id extra was passed. getCurrentCardId turns it into null.
     */
    private long voiceId = -1;

    long startTime;
    /**
     * Backing list handed to the adapter. showVoiceCards appends to this same instance, which is
     * how the adapter sees new cards.
     */
    private List<VoiceCardInfo> voiceCards;
    private Drawable listenIcon;
    private Drawable pauseIcon;
    /**
     * Created in showVoiceWave and null until then, so showProgress drops volume values that
     * arrive before the wave starts.
     */
    private VolumeHandler handler;

    /**
     * Keeps the -1 default when the extra is absent, then has the presenter set up audio and load
     * the cards.
     */
    private void initData() {
        if (null != this.getIntent()) {
            voiceId = this.getIntent().getLongExtra("voice_id", voiceId);
        }
        getMvpPresenter().initAudioManager();
        getMvpPresenter().loadVoiceCards();
    }


    /**
     * Wires the card stack. The layout manager is given the ItemTouchHelper, the helper is
     * attached to the RecyclerView, swipes go to RecordingSwipeListener, and card actions go to
     * CardSwipeHandler.
     */
    private void initViews() {
        startTime = System.currentTimeMillis();
        voiceCards = new ArrayList<>();

        adapter = new SwipeCardAdapter(voiceCards);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerViewCard.setItemAnimator(itemAnimator);
        recyclerViewCard.setAdapter(adapter);

        touchCallback = new SwipeTouchCallback();
        touchCallback.setSwipeListener(new RecordingSwipeListener(this));

        itemTouchHelper = new ItemTouchHelper(touchCallback);
        VoiceCardLayoutManager manager = new VoiceCardLayoutManager(recyclerViewCard, itemTouchHelper);
        recyclerViewCard.setLayoutManager(manager);
        itemTouchHelper.attachToRecyclerView(recyclerViewCard);


        adapter.setCardHandler(new CardSwipeHandler(this));

        // Loaded once and reused by setPlaying and by state 2 of showVoiceCount.
        listenIcon = ContextCompat.getDrawable(context, R.drawable.ic_recording_listener);
        pauseIcon = ContextCompat.getDrawable(context, R.drawable.ic_recording_pause);
        // Puts the controls into the initial press-to-record state.
        showVoiceCount(0);

    }

    private void setClickListeners() {
        tvRecordLeftIcon.setOnClickListener(this);
        ivRecordCenterIcon.setOnClickListener(this);
        tvRecordRightIcon.setOnClickListener(this);

    }

    /**
     * Despite its name, this dismisses the current dialog. It is posted with runOnUiThread so the
     * presenter can call it from any thread.
     */
    @Override
    public void showLoading3() {
        runOnUiThread(() -> {
            getDialogManager().dismissDialog();
        });
    }

    /**
     * Shows the please-wait progress dialog, also on the UI thread.
     */
    @Override
    public void hideLoading() {
        runOnUiThread(() -> {
            getDialogManager().showProgressDialog(context, getResources().getString(R.string.please_wait));
        });
    }

    /**
     * OK/cancel dialog carrying the exit-room tip. The choice is handled by
     * ExitRoomDialogListener.
     */
    @Override
    public void showEmpty() {
        getDialogManager().showOkCancelDialog(getResources().getString(R.string.voice_record_exit_room_tips), true, new ExitRoomDialogListener(this));

    }

    /**
     * Starts the recording timer. It swaps the hint for the chronometer, and on each tick it shows
     * elapsed seconds out of 60, updates the ring and asks the presenter to stop at 60 s.
     */
    @Override
    public void showNetworkError() {
        tvRecordHint.setVisibility(View.GONE);
        tvRecordChronometer.setVisibility(View.VISIBLE);
        tvRecordChronometer.setOnChronometerTickListener(chronometer -> {
            // Whole seconds since the base. For example, 12.8 s elapsed gives 12.
            int time = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000);

            chronometer.setText(String.format(Locale.getDefault(), "%ds / %ds", time, 60));
            viewProgress.post(() -> {
                // Integer percent of 60 s. For example, 12 s gives 1200 / 60 = 20, and 45 s gives
                // 75.
                int progress = time * 100 / 60;
                viewProgress.setCurrentProgress(progress);
            });
            // In this file the chronometer itself is stopped only in onMatchStart, so ticks at or
            // past 60 s can request a stop more than once.
            if (time >= 60) {
                getMvpPresenter().stopRecording();
            }

        });

        // The base is reset before start so the first tick reads 0 s.
        tvRecordChronometer.setBase(SystemClock.elapsedRealtime());
        tvRecordChronometer.start();
    }

    @Override
    public void showMatching() {

        // Titled continue/return dialog offering to save the voice. The choice is handled by
        // CancelDialogListener.
        getDialogManager().showTitledOkCancelDialog(getResources().getString(R.string.common_tip), getString(R.string.voice_tips_save_voice), getResources().getString(R.string.voice_record_continue), getResources().getString(R.string.voice_record_return), false, true, new CancelDialogListener(this));
    }


    @Override
    public void showVoiceWave() {
        voiceWave.setVisibility(View.VISIBLE);
        voiceWave.startAnimation();
        // A new handler is created on each call. The first empty message sets the wave volume to
        // 0.
        handler = new VolumeHandler(this);
        handler.sendEmptyMessage(0);
    }


    @Override
    public Long getSelectedUid() {
        // Returns null when the adapter reports no current card.
        VoiceCardInfo card = adapter.getCurrentCard();
        return card == null ? null : card.getId();
    }


    @Override
    public void onMatchStart() {
        tvRecordChronometer.stop();
    }

    @Override
    public void onMatchStop() {
        voiceWave.stopAnimation();
        voiceWave.setVisibility(View.INVISIBLE);
        // The handler is null if the wave was never shown. Clearing all its messages stops queued
        // volume updates from reaching the hidden wave.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void setPlaying(boolean isPlaying) {
        // The label is set right away, while the drawable swap is posted to the view.
        tvRecordRightIcon.setText(isPlaying ? getResources().getText(R.string.voice_record_pause) : getResources().getText(R.string.voice_record_listener));
        tvRecordRightIcon.post(() -> {
            tvRecordRightIcon.setCompoundDrawablesWithIntrinsicBounds(null, isPlaying ? pauseIcon : listenIcon, null, null);
        });

    }


    @Override
    public Long getCurrentCardId() {
        // Maps the -1 sentinel back to null for the presenter.
        return voiceId == -1 ? null : voiceId;
    }

    @Override
    public void showVoiceCount(int count) {
        // count selects a UI state rather than a number of cards: 0 is idle, 1 is recording, and 2
        // is recorded with re-record and listen controls. Any other value changes nothing.
        switch (count) {
            case 0:
                //显示初始状态
                viewProgress.setVisibility(View.INVISIBLE);
                ivRecordCenterIcon.post(() -> {
                    ivRecordCenterIcon.setImageResource(R.drawable.ic_recording);
                });
                tvRecordHint.setText(getResources().getText(R.string.voice_press_to_record));
                tvRecordHint.setVisibility(View.VISIBLE);
                tvRecordChronometer.setVisibility(View.INVISIBLE);
                tvRecordLeftIcon.setVisibility(View.INVISIBLE);
                tvRecordRightIcon.setVisibility(View.INVISIBLE);
                break;
            case 1:

                //显示录音中,未录完
                viewProgress.setVisibility(View.VISIBLE);
                ivRecordCenterIcon.post(() -> {
                    ivRecordCenterIcon.setImageResource(R.drawable.ic_recording_end);
                });
                tvRecordHint.setVisibility(View.GONE);
                tvRecordChronometer.setVisibility(View.VISIBLE);
                tvRecordLeftIcon.setVisibility(View.INVISIBLE);
                tvRecordRightIcon.setVisibility(View.INVISIBLE);
                break;
            case 2:

                //录音完成,显示试听,重录
                viewProgress.setVisibility(View.INVISIBLE);
                ivRecordCenterIcon.post(() -> {
                    ivRecordCenterIcon.setImageResource(R.drawable.ic_recording_finish);
                });
                tvRecordHint.setVisibility(View.GONE);
                tvRecordChronometer.setVisibility(View.VISIBLE);
                tvRecordLeftIcon.setVisibility(View.VISIBLE);
                // Entering state 2 always resets the right control to the listen icon, the same as
                // setPlaying(false).
                tvRecordRightIcon.post(() -> {
                    tvRecordRightIcon.setCompoundDrawablesWithIntrinsicBounds(null, listenIcon, null, null);
                });
                tvRecordRightIcon.setText(getResources().getText(R.string.voice_record_listener));
                tvRecordRightIcon.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        tvRecordChronometer.setVisibility(View.VISIBLE);
        // Shows the position as seconds out of 60. For example, position 3 gives "3s / 60s".
        String timeText = String.format(Locale.getDefault(), "%ds / %ds", position, 60);
        tvRecordChronometer.setText(timeText);


    }

    @Override
    public void initTitleBar(String title) {

        // Transparent title bar with a white title and arrow. The arrow and the system back key
        // both reach the presenter's handleClose through onLeftClickListener.
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            // 沉浸式状态栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && needSteepStateBar()) {
                mTitleBar.setImmersive(true);
            } else {
                mTitleBar.setImmersive(false);
            }
            mTitleBar.setTitle(title);
            mTitleBar.setBackgroundColor(Color.TRANSPARENT);
            mTitleBar.setTitleColor(Color.WHITE);
            mTitleBar.setLeftImageResource(R.drawable.rtl_arrow_left_white);
            mTitleBar.setLeftClickListener(view -> onLeftClickListener());
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the presenter decides whether the screen closes.
        onLeftClickListener();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_record_left_icon) {
            // Logs the re-record statistic event before discarding the current recording.
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_SOUND_TEXT_SWITCH, "重新录制");
            getMvpPresenter().discardRecording();

        } else if (id == R.id.iv_record_center_icon) {
            // Without RECORD_AUDIO, permission is requested and onActionClick runs from the grant
            // callback. With it, onActionClick runs immediately.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                checkPermission(() -> getMvpPresenter().onActionClick(), R.string.ask_again, new String[]{Manifest.permission.RECORD_AUDIO});
            } else {
                getMvpPresenter().onActionClick();
            }
        } else if (id == R.id.tv_record_right_icon) {
            getMvpPresenter().togglePlayback();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recording_voice);
        // Binding must come before initViews and showVoiceCount, which use the bound views.
        ButterKnife.bind(this);
        getMvpPresenter().attachMvpView(this);
        // Stops any playback left running in the shared player before recording starts.
        AudioPlayerManager.getInstance().stopPlayback();
        initTitleBar(getResources().getString(R.string.record_your_voice));
        initViews();
        // Runs after initViews so the list and adapter exist if loaded cards arrive.
        initData();
        setClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getMvpPresenter().release();
    }

    @Override
    public void onLeftClickListener() {
        getMvpPresenter().handleClose();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped whenever the screen leaves the foreground.
        getMvpPresenter().stopAllPlayback();
    }

    @Override
    public void showVoiceCards(List<VoiceCardInfo> voiceCardInfoList) {
        // Appends without clearing, then refreshes the whole list.
        voiceCards.addAll(voiceCardInfoList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void handleIntent(Intent intent) {
        // A null intent finishes without setting a result, so the caller gets the default
        // RESULT_CANCELED.
        if (intent != null) {
            setResult(RESULT_OK, intent);
        }
        finish();
    }


    @Override
    public void showProgress(double volumn) {

        if (null != handler) {
            // The volume is cut to an int and carried in Message.what, so 37.9 becomes 37. It is
            // dropped if the wave handler does not exist yet.
            handler.sendEmptyMessage((int) volumn);
        }

    }
}
