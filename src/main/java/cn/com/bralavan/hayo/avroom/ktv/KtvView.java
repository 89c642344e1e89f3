/*
 * A rounded card that shows the room's KTV state: a play container for the remote singer's video,
 * and a status container that holds one overlay panel at a time (no song, prepare countdown,
 * command controls or choose song). init inflates the layout, picks the first panel from the RTC
 * engine and music list, and subscribes to RemoteVideoEvent and KtvEvent on the main thread. Every
 * create*View method goes through showStatusView, which replaces the container's content.
 * dismissView hides the container and resets the flags. Timers and subscriptions are disposed on
 * detach.
 */
package cn.com.bralavan.hayo.avroom.ktv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.utils.CommonUtils;

import com.coorchice.library.SuperTextView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RtcEngineManager;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.room.ktv.event.KtvEvent;
import com.dratavan.xchat_android_core.room.ktv.event.RemoteVideoEvent;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class KtvView extends CardView {
    /**
     * Disposed before a new countdown starts and when the view is detached.
     */
    Disposable prepareTimer;
    /**
     * Rotates the no-song tips every five seconds and is replaced each time that panel is rebuilt.
     */
    private Disposable tipsTimer;
    /**
     * Ticks once a second while the command panel is up. disposeSeekTimer nulls it so at most one
     * runs.
     */
    private Disposable seekTimer;
    /**
     * Inflated once and reused, so each createCommandView binds a fresh holder to the same view.
     */
    private View commandView;
    private FrameLayout playContainer;
    private FrameLayout statusContainer;
    Context context;
    private CompositeDisposable disposables;
    /**
     * Close button of the current no-song panel, kept so event type 13 can reapply the visibility
     * rules. dismissView clears it.
     */
    private ImageButton closeButton;
    /**
     * True while the no-song panel is shown. Event type 11 reads it to avoid rebuilding or
     * dismissing that panel twice.
     */
    private boolean noSongShowing;

    @Nullable
    View currentView;
    /**
     * Posted on playContainer with a 3000 ms delay by the command and choose-song panels, so those
     * panels close by themselves.
     */
    private Runnable hideRunnable = () -> dismissView();
    private View.OnClickListener clickListener = new KtvViewClickListener(this);
    private String[] tips = new String[]{
            BasicConfig.INSTANCE.getString(R.string.ktv_show_tip1),
            BasicConfig.INSTANCE.getString(R.string.ktv_show_tip2),
            BasicConfig.INSTANCE.getString(R.string.ktv_show_tip3),
            BasicConfig.INSTANCE.getString(R.string.ktv_show_tip4),
            BasicConfig.INSTANCE.getString(R.string.ktv_show_tip5),
    };

    /**
     * Static, so it is shared by every KtvView. It is true while the prepare panel is shown, and
     * setupRemoteVideo then skips dismissing.
     */
    public static boolean preparing;

    public KtvView(@NonNull Context context) {
        this(context, null);
    }

    public KtvView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Containers must be found before listeners are set and before createNoSongView or
     * setupRemoteVideo use them.
     */
    private void init() {
        FrameLayout.inflate(context, R.layout.layout_ktv_view, this);
        setRadius(ScreenUtil.dip2px(10));

        disposables = new CompositeDisposable();

        playContainer = findViewById(R.id.play_container);
        statusContainer = findViewById(R.id.status_container);

        setOnClickListener(clickListener);
        playContainer.setOnClickListener(clickListener);
        statusContainer.setOnClickListener(clickListener);

        updateSwitchState(RtcEngineManager.get().isPush());

        // With no live stream or an empty list, the no-song panel opens. Otherwise a listener
        // starts the remote uid's video, and a pusher gets no panel here.
        if (!RtcEngineManager.get().isLive() || KtvMusicManager.INSTANCE.getMusicList().size() == 0) {

            currentView = createNoSongView();

        } else {
            if (!RtcEngineManager.get().isPush()) {
                setupRemoteVideo(RtcEngineManager.get().getRemoteUid());
            }
        }

        subscribeEvents();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setSeekDuration(CommandViewHolder holder) {
    }

    private void subscribeEvents() {
        Disposable remoteVideoDisposable = RxBus.getInstance().toObservable(RemoteVideoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> setupRemoteVideo(event.getUid()));
        Disposable ktvDisposable = RxBus.getInstance().toObservable(KtvEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> handleKtvEvent(event));

        disposables.addAll(remoteVideoDisposable, ktvDisposable);
    }

    /**
     * Dispatches on the event type number. 2 opens the prepare panel when music info is present. 8
     * pauses and 9 resumes, only for the pusher and only when the state differs. 7 opens the
     * no-song panel. 13 reapplies the close-button rules.
     */
    private void handleKtvEvent(KtvEvent event) {
        MusicInfo musicInfo = event.getMusicInfo();
        switch (event.getType()) {
            case 2:
                if (musicInfo != null) {
                    currentView = createPrepareView(musicInfo);
                }
                break;

            case 8:
                // The same playOrPause call is used for both pausing and resuming, so the
                // isPlaying check stops a repeated event from flipping the state back.
                if (RtcEngineManager.get().isPush()) {
                    if (RtcEngineManager.get().isPlaying()) {
                        RtcEngineManager.get().playOrPause();
                    }
                }
                break;

            case 9:
                if (RtcEngineManager.get().isPush()) {
                    if (!RtcEngineManager.get().isPlaying()) {
                        RtcEngineManager.get().playOrPause();
                    }
                }
                break;

            case 7:
                currentView = createNoSongView();
                break;

            // A list that gained songs closes a showing no-song panel. An emptied list opens one
            // if it is not already shown. Any other combination is left alone.
            case 11:
                if (KtvMusicManager.INSTANCE.getMusicList().size() > 0 && noSongShowing) {
                    dismissView();
                }
                if (KtvMusicManager.INSTANCE.getMusicList().size() == 0 && !noSongShowing) {
                    currentView = createNoSongView();
                }
                break;

            case 13:
                if (closeButton != null) {
                    setupCloseButton(closeButton);
                }
                break;
        }
    }

    /**
     * Releases the bus subscriptions and the timers so their callbacks stop touching views after
     * detach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (disposables != null) disposables.dispose();
        if (tipsTimer != null) tipsTimer.dispose();
        if (prepareTimer != null) prepareTimer.dispose();
        disposeSeekTimer();
    }

    /**
     * Ignored for the user's own uid and on the pushing device. Otherwise the old renderer is
     * removed, and a new SurfaceView, made from the application context, is bound to uid through
     * the engine.
     */
    public synchronized void setupRemoteVideo(int uid) {
        if (CommonUtils.getUid() == uid || RtcEngineManager.get().isPush()) return;
        // While the prepare countdown runs, its panel stays visible when the video arrives.
        if (!preparing) {
            dismissView();
        }
        playContainer.removeAllViews();
        SurfaceView surfaceView = RtcEngine.CreateRendererView(context.getApplicationContext());
        playContainer.addView(surfaceView);
        VideoCanvas videoCanvas = new VideoCanvas(surfaceView, 3, uid);
        RtcEngineManager.get().setupRemoteVideo(videoCanvas, uid);
    }

    /**
     * Sets the flags before building the panel so handleKtvEvent sees it as showing. Any pending
     * auto-hide is cancelled because this panel stays until it is replaced.
     */
    private View createNoSongView() {
        noSongShowing = true;
        preparing = false;

        playContainer.removeCallbacks(hideRunnable);

        View view = FrameLayout.inflate(context, R.layout.layout_ktv_no_song, null);
        NoSongViewHolder holder = new NoSongViewHolder(view);
        // swallow clicks so they don't reach the container
        view.setOnClickListener(v -> {
        });

        Logger.i("显示无人唱歌的ui");

        closeButton = holder.ibClose;
        setupCloseButton(closeButton);

        if (tipsTimer != null) {
            tipsTimer.dispose();
        }
        // Emits 0, 1, 2… every five seconds, starting at once. Tick 7 shows tips[7 % 5], the third
        // tip, so the five tips loop.
        tipsTimer = Observable.interval(0, 5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(position -> {
                    holder.tvTips.setText(tips[(int) (position % tips.length)]);
                });

        holder.tvChooseSong.setOnClickListener(v -> {
            KtvSelectSongActivity.launch(context, true);
        });

        showStatusView(view);

        return view;
    }

    /**
     * Shows the command panel, which hides after 3000 ms. Only user type 3 sees the seek-bar
     * group. Each voice bar maps 0..100 to 0.0..1.0: a stored volume of 0.8 shows as 80, and
     * dragging to 35 sets 0.35.
     */
    final View createCommandView() {
        playContainer.postDelayed(hideRunnable, 3000);
        if (commandView == null) {
            commandView = FrameLayout.inflate(context, R.layout.layout_ktv_command, null);
        }
        CommandViewHolder holder = new CommandViewHolder(commandView);

        if (getUserType() == 3) {
            holder.group.setVisibility(VISIBLE);
        } else {
            holder.group.setVisibility(GONE);
        }

        holder.tvSongName.setText(KtvMusicManager.INSTANCE.getCurrMusic().getMusicName());

        updatePlayButton(holder);
        setupCloseButton(holder.ibClose);
        updateAccompanyText(holder.tvChangeAudio);
        // Each action calls dismissView afterwards, so the panel closes at once instead of waiting
        // for the auto-hide.
        holder.tvChangeAudio.setOnClickListener(v -> {
            RtcEngineManager.get().changeAudioStream();
            updateAccompanyText(holder.tvChangeAudio);
            dismissView();
        });

        holder.tvCommitErr.setOnClickListener(v -> {
            MusicErrorDialog.create(context, KtvMusicManager.INSTANCE.getCurrMusic().getMusicId())
                    .show();
        });

        holder.ivPlayOrPause.setOnClickListener(v -> {
            // Only the pusher changes playback. Everyone else just sees the icon refreshed from
            // the engine state.
            if (RtcEngineManager.get().isPush()) {
                RtcEngineManager.get().playOrPause();
            }
            updatePlayButton(holder);
            dismissView();
        });

        holder.ivSwitchSong.setOnClickListener(v -> {
            KtvMusicManager.INSTANCE.switchSong(true);
            dismissView();
        });

        holder.sbAccompanyVoice.setProgress((int) (RtcEngineManager.get().getAccompanyVoice() * 100));
        holder.sbAccompanyVoice.setOnSeekBarChangeListener((SeekBarListener) (seekBar, progress, fromUser) -> {
            RtcEngineManager.get().setAccompanyVoice(progress / 100d);
        });

        holder.sbPersonVoice.setProgress((int) (RtcEngineManager.get().getPersonVoice() * 100));
        holder.sbPersonVoice.setOnSeekBarChangeListener((SeekBarListener) (seekBar, progress, fromUser) -> {
            RtcEngineManager.get().setPersonVoice(progress / 100d);
        });

        // Runs on the main-thread scheduler, so setSeekDuration is called on the UI thread. The
        // old timer is disposed first.
        disposeSeekTimer();
        seekTimer = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe((tick) -> {
                    setSeekDuration(holder);
                });

        showStatusView(commandView);
        return commandView;
    }

    /**
     * Shows the current song name with a choose-song button, and hides after 3000 ms like the
     * command panel.
     */
    final View createChooseSongView() {
        playContainer.postDelayed(hideRunnable, 3000);

        View view = FrameLayout.inflate(context, R.layout.layout_ktv_choose_song, null);
        ChooseSongViewHolder holder = new ChooseSongViewHolder(view);

        holder.tvTips.setText(KtvMusicManager.INSTANCE.getCurrMusic().getMusicName());
        holder.tvChooseSong.setOnClickListener(v -> {
            KtvSelectSongActivity.launch(context, true);
        });

        showStatusView(view);

        return view;
    }

    /**
     * Marks the prepare state and shows the nick. It also shows the avatar when musicInfo's uid
     * has a room-queue entry with member data. Then it starts the countdown handled by
     * CountdownObserver.
     */
    private View createPrepareView(MusicInfo musicInfo) {
        preparing = true;
        noSongShowing = false;

        View view = FrameLayout.inflate(context, R.layout.layout_ktv_prepare, null);
        // swallow clicks so they don't reach the container
        view.setOnClickListener(v -> {
        });
        PrepareViewHolder holder = new PrepareViewHolder(view);

        RoomQueueInfo roomQueueInfo =
                AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(String.valueOf(musicInfo.getUid()));
        if (roomQueueInfo != null) {
            ChatRoomMember mChatRoomMember = roomQueueInfo.mChatRoomMember;
            if (mChatRoomMember != null) {
                ImageLoader.loadUserHeadDefault(context, mChatRoomMember.getAvatar(), holder.ivAvatar);
                ImageLoader.loadTransformedImage(context, roomQueueInfo.mChatRoomMember.getAvatar(),
                        holder.ivSingerAvatarBg, 24, 10);
            }
        }

        holder.tvNoUser.setText(context.getString(R.string.someone_be_prepared, musicInfo.getUserNick()));

        setupCloseButton(holder.ibClose);

        if (prepareTimer != null) {
            prepareTimer.dispose();
        }
        updateSwitchState(CommonUtils.getUid() == musicInfo.getUid());
        // intervalRange(0, 4, 0, 1, SECONDS) emits 0, 1, 2 and 3, the first at once and the rest a
        // second apart, then completes.
        Observable.intervalRange(0, 4, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CountdownObserver(this, holder, musicInfo));

        showStatusView(view);

        return view;
    }

    /**
     * Panel state is reset only when a panel is current. closeButton and the seek timer are
     * cleared in either case.
     */
    final void dismissView() {
        if (currentView != null) {

            noSongShowing = false;
            preparing = false;

            // Removes every pending post of hideRunnable, so a stale one cannot hide a later
            // panel.
            playContainer.removeCallbacks(hideRunnable);
            statusContainer.setVisibility(GONE);
            currentView = null;
        }
        closeButton = null;
        disposeSeekTimer();
    }

    /**
     * Nulls the field only while the timer is still live. A timer already disposed elsewhere keeps
     * its reference.
     */
    private void disposeSeekTimer() {
        if (seekTimer != null && !seekTimer.isDisposed()) {
            seekTimer.dispose();
            seekTimer = null;
        }
    }

    /**
     * Checked in order: 3 when the current song's uid is the user's, then 1 for owner, 2 for
     * admin, 4 otherwise. So a room owner who is singing gets 3.
     */
    final int getUserType() {
        if (KtvMusicManager.INSTANCE.getCurrMusic().getUid() == CommonUtils.getUid()) {
            return 3;
        } else if (AvRoomDataManager.get().isRoomOwner()) {
            //房主
            return 1;
        } else if (AvRoomDataManager.get().isRoomAdmin()) {
            //管理员
            return 2;
        } else {
            //游客
            return 4;
        }
    }

    /**
     * Managers see the button and get a confirmation dialog whose OK reaches sendStartMessage
     * through CloseSongConfirm. Others get INVISIBLE, which keeps the button's layout space.
     */
    private void setupCloseButton(ImageButton button) {
        if (AvRoomDataManager.get().isManager()) {
            button.setVisibility(VISIBLE);
            button.setOnClickListener(v -> {
                if (AvRoomDataManager.get().isCpRoom()) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.roomcp_ktv_close_click, context.getString(R.string.close_ktv));
                }
                new DialogManager(context).showOkDialogWithCallback(context.getString(R.string.close_ktv_will_del_song), CloseSongConfirm.INSTANCE);
            });
        } else {
            button.setVisibility(INVISIBLE);
        }
    }

    /**
     * Posts KtvEvent(1) on the local bus, then sends message type 2711 with an empty MusicInfo and
     * adds the emitted message to the local IM message list.
     */
    static void sendStartMessage() {
        RxBus.getInstance().post(new KtvEvent(1));
        MusicInfo musicInfo = new MusicInfo();
        KtvViewHelper.sendMusicMessage(2711, musicInfo)
                .subscribe(msg -> {
                    IMNetEaseManager.get().addMessages(msg);
                });
    }

    /**
     * Replaces the container's content, so at most one panel is attached at a time.
     */
    private void showStatusView(View view) {
        statusContainer.setVisibility(VISIBLE);
        statusContainer.removeAllViews();
        statusContainer.addView(view);
    }

    private void updateSwitchState(boolean userModeEnabled) {
    }

    private void updatePlayButton(CommandViewHolder holder) {
        if (RtcEngineManager.get().isPlaying()) {
            holder.ivPlayOrPause.setImageResource(R.drawable.icon_ktv_pause);
        } else {
            holder.ivPlayOrPause.setImageResource(R.drawable.icon_ktv_play);
        }
    }

    /**
     * Shows the original-sing label in the accent colour when accompany is off, and the
     * accompaniment label in translucent white when it is on.
     */
    private void updateAccompanyText(SuperTextView tvChangeAudio) {
        if (!RtcEngineManager.get().isAccompany()) {
            tvChangeAudio.setTextColor(getResources().getColor(R.color.color_CCFF5B69));
            tvChangeAudio.setText(context.getString(R.string.original_sing));
        } else {
            tvChangeAudio.setTextColor(getResources().getColor(R.color.white_transparent_60));
            tvChangeAudio.setText(context.getString(R.string.accompaniment));
        }
    }

    /**
     * ButterKnife.bind fills these fields through KtvView$CommandViewHolder_ViewBinding, so their
     * names and types must match it.
     */
    static class CommandViewHolder {
        ImageButton ibClose;
        SuperTextView tvChangeAudio;
        TextView tvSongName;
        ImageView ivPlayOrPause;
        ImageView ivSwitchSong;
        SeekBar sbPersonVoice;
        SeekBar sbAccompanyVoice;
        SeekBar sbSongCurrentPosition;
        Group group;
        TextView tvSurplusTime;
        TextView tvCommitErr;

        CommandViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class PrepareViewHolder {
        ImageButton ibClose;
        ImageView ivAvatar;
        TextView tvNoUser;
        TextView tvSongName;
        SuperTextView tvTips;
        ImageView ivSingerAvatarBg;

        PrepareViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * createNoSongView keeps ibClose as closeButton.
     */
    static class NoSongViewHolder {
        TextView tvNoUser;
        TextView tvTips;
        SuperTextView tvChooseSong;
        ImageButton ibClose;

        NoSongViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ChooseSongViewHolder {
        TextView tvTips;
        SuperTextView tvChooseSong;

        ChooseSongViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
