/*
 * Floating room music player: a small flag button that, when tapped, slides aside while a control
 * panel slides in. The panel has play/pause, next, playlist and volume controls wired to the
 * shared PlayerModel. The view registers on the default EventBus while it is built, and its four
 * music event handlers repaint the track name, play icon and spinning flag through
 * updateMusicState. Only release() unregisters it. Play/pause and next open AddMusicListActivity
 * instead of playing when the playlist is empty or missing.
 */
package cn.com.bralavan.hayo.audio.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.audio.activity.AddMusicListActivity;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.ui.widget.magicindicator.util.UIUtil;

import com.dratavan.xchat_android_core.player.PlayerModel;
import com.dratavan.xchat_android_core.player.bean.LocalMusicInfo;
import com.dratavan.xchat_android_core.player.event.CurrentMusicUpdateEvent;
import com.dratavan.xchat_android_core.player.event.MusicPauseEvent;
import com.dratavan.xchat_android_core.player.event.MusicPlayingEvent;
import com.dratavan.xchat_android_core.player.event.MusicStopEvent;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicPlayerView extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private FrameLayout musicFlagLayout;
    private RelativeLayout musicBoxLayout;
    private ImageView musicFlag;
    private ImageView packUp;
    private ImageView musicListMore;
    private ImageView musicPlayPause;
    private SeekBar voiceSeek;
    private TextView musicName;
    private ImageView musicPlayNext;
    /**
     * Background hit area that starts invisible. Tapping it hides the panel, the same as the
     * pack-up button.
     */
    View bgClick;

    private String room_pub_id;
    private int screenWidth;

    public MusicPlayerView(Context context) {
        this(context, null);
    }

    public MusicPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain to this one, so inflation and EventBus registration happen
     * once per instance.
     */
    public MusicPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        screenWidth = UIUtil.getScreenWidth(context);
    }

    public void setImageBg(final String url) {
    }

    private void initViews() {
        // This registration stays active until release() runs. Until then EventBus holds a
        // reference to this view.
        EventBus.getDefault().register(this);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_music_player_view, this, true);
        musicFlagLayout = (FrameLayout) findViewById(R.id.music_flag_layout);
        musicFlagLayout.setOnClickListener(this);
        musicFlag = (ImageView) findViewById(R.id.music_flag);
        packUp = (ImageView) findViewById(R.id.pack_up);
        packUp.setOnClickListener(this);
        musicBoxLayout = (RelativeLayout) findViewById(R.id.music_box_layout);
        musicBoxLayout.setOnClickListener(this);
        musicListMore = (ImageView) findViewById(R.id.music_list_more);
        musicListMore.setOnClickListener(this);
        musicPlayPause = (ImageView) findViewById(R.id.music_play_pause);
        musicPlayPause.setOnClickListener(this);
        voiceSeek = (SeekBar) findViewById(R.id.voice_seek);
        // Volume uses a 0 to 100 scale. The bar is set from PlayerModel's current volume before
        // the listener is attached, so this first setProgress does not call seekVolume.
        voiceSeek.setMax(100);
        voiceSeek.setProgress(PlayerModel.get().getCurrentVolume());
        voiceSeek.setOnSeekBarChangeListener(this);
        musicName = (TextView) findViewById(R.id.music_name);
        musicPlayNext = (ImageView) findViewById(R.id.music_play_next);
        musicPlayNext.setOnClickListener(this);

        bgClick = findViewById(R.id.layout_music_bg_click);
        bgClick.setOnClickListener(this);
        bgClick.setVisibility(INVISIBLE);

        // 是否在播放
        updateMusicState();
    }

    private void startRotateAnim() {
        // The animation resource is loaded fresh on each call and given a linear interpolator so
        // the flag spins at a constant speed. Calling this again replaces the running animation.
        Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_quick_anim);
        rotate.setInterpolator(new LinearInterpolator());
        musicFlag.startAnimation(rotate);
    }

    private void showPanel() {
        // First step of showing: the flag moves 79 dp to the right over 150 ms.
        ObjectAnimator transFlagYAnim = ObjectAnimator.ofFloat(musicFlagLayout, "translationX", 0, UIUtil.dip2px(getContext(), 79))
                .setDuration(150);
        transFlagYAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        transFlagYAnim.start();

        ObjectAnimator transAnim = ObjectAnimator.ofFloat(musicBoxLayout, "translationX", -UIUtil.dip2px(getContext(), 287), 0f)
                .setDuration(150);
        transAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        // The 150 ms start delay equals the flag's duration. The panel therefore slides in from
        // 287 dp off to the left only after the flag has moved away, and ShowAnimatorListener is
        // told when it ends.
        transAnim.setStartDelay(150);
        transAnim.addListener(new ShowAnimatorListener(MusicPlayerView.this));
        transAnim.start();
    }

    private void hidePanel() {
        // Hiding runs the show sequence in reverse, with the panel leaving first.
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(musicBoxLayout, "translationX", 0, -UIUtil.dip2px(getContext(), 287))
                .setDuration(150);
        transAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        transAnim.start();

        ObjectAnimator transFlagYAnim = ObjectAnimator.ofFloat(musicFlagLayout, "translationX", UIUtil.dip2px(getContext(), 79), 0)
                .setDuration(150);
        transFlagYAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        // Delayed by the panel's 150 ms so that the flag returns only after the panel has gone.
        // HideAnimatorListener is told when this animation ends.
        transFlagYAnim.setStartDelay(150);
        transFlagYAnim.addListener(new HideAnimatorListener(MusicPlayerView.this));
        transFlagYAnim.start();

    }

    private void stopRotateAnim() {
        musicFlag.clearAnimation();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.music_flag_layout:
                showPanel();
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_PLAYER,"房间播放器");
                break;
            case R.id.layout_music_bg_click:
            case R.id.pack_up:
                hidePanel();
                break;
            case R.id.music_list_more:
                AddMusicListActivity.start(getContext(), room_pub_id);
                break;
            case R.id.music_play_pause:
                List<LocalMusicInfo> infos1 = PlayerModel.get().getPlayerListMusicInfos();
                // With a null or empty playlist, the tap opens the list screen for adding music
                // and the player is not touched.
                if (infos1 == null || infos1.size() <= 0) {
                    AddMusicListActivity.start(getContext(), room_pub_id);
                    break;
                }
                int state = PlayerModel.get().getState();
                // state 1: playing, 2: paused
                if (state == PlayerModel.STATE_PLAY) {
                    PlayerModel.get().pause();
                } else if (state == PlayerModel.STATE_PAUSE) {
                    PlayerModel.get().play(null);
                } else {
                    // When the player is neither playing nor paused, the tap starts the next track
                    // instead. Any negative code other than -3 shows the file-error toast. Both
                    // toasts cast the context to BaseMvpActivity, so the view must be hosted by
                    // one.
                    int i = PlayerModel.get().playNext();
                    if (i < 0) {
                        // -3: nothing left in the playlist
                        if (i == -3) {
                            ((BaseMvpActivity)getContext()).toast(getContext().getString(R.string.playlist_no_data));
                        } else {
                            ((BaseMvpActivity)getContext()).toast(getContext().getString(R.string.play_music_failed_file_error));
                        }
                    }
                }
                break;
            case R.id.music_play_next:
                // Next uses the same empty-playlist check and the same error toasts as play/pause,
                // but it always calls playNext, whatever the current state.
                List<LocalMusicInfo> infos = PlayerModel.get().getPlayerListMusicInfos();
                if (infos == null || infos.size() <= 0) {
                    AddMusicListActivity.start(getContext(), room_pub_id);
                    break;
                }
                int i = PlayerModel.get().playNext();
                if (i < 0) {
                    if (i == -3) {
                        ((BaseMvpActivity)getContext()).toast(getContext().getString(R.string.playlist_no_data));
                    } else {
                        ((BaseMvpActivity)getContext()).toast(getContext().getString(R.string.play_music_failed_file_error));
                    }
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so every change is forwarded, including values set in code such
        // as in refreshVolume. A drag sends many calls in a row.
        PlayerModel.get().seekVolume(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    private void updateMusicState() {
        LocalMusicInfo info = PlayerModel.get().getCurrent();
        if (info != null) {
            musicName.setText(info.getSongName());

            // The icon follows the player state: icon_music_play for STATE_PLAY and
            // icon_music_pause for every other state. The flag spins whenever a track is current,
            // whatever the state.
            if (PlayerModel.get().getState() == PlayerModel.STATE_PLAY) {
                musicPlayPause.setImageResource(R.drawable.icon_music_play);
            } else {
                musicPlayPause.setImageResource(R.drawable.icon_music_pause);
            }
            startRotateAnim();
        } else {
            // The placeholder text is read through the application context.
            musicName.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.no_songs));
            musicPlayPause.setImageResource(R.drawable.icon_music_pause);
            stopRotateAnim();
        }
    }

    public void refreshVolume() {
        // If the new value differs from the bar's, SeekBar calls onProgressChanged, which writes
        // the same volume back through seekVolume.
        voiceSeek.setProgress(PlayerModel.get().getCurrentVolume());
    }

    public void release() {
        // Once this has run, the event handlers below stop firing and the flag stops spinning.
        stopRotateAnim();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With ThreadMode.MAIN, each of these events is delivered on the main thread, so the handlers
     * can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentMusicUpdate(CurrentMusicUpdateEvent event) {
        updateMusicState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicPause(MusicPauseEvent event) {
        updateMusicState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicPlaying(MusicPlayingEvent event) {
        LocalMusicInfo musicInfo = PlayerModel.get().getCurrent();
        updateMusicState();
        // Calling startRotateAnim after updateMusicState means that a playing event starts the
        // spin even when getCurrent() returns null.
        startRotateAnim();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicStop(MusicStopEvent event) {
        updateMusicState();
    }
}
