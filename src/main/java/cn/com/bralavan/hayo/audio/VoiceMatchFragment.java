/*
 * Runs a voice-matching screen that fetches candidate voices, shows them in a BottleContainer and
 * records like or dislike choices. onFindViews looks up the views and initialises the record,
 * player and match managers, and onDestroy releases them. A login-user update or a retry calls
 * startMatch, which sets the matching flag, shows a loading status and subscribes a list observer
 * to an asynchronous fetch. Visibility changes in onHiddenChanged, onPause and onResume pause or
 * resume the bottle container, post a VisibilityEvent and leave any current audio room. Several
 * package-private methods are handed to helper observers and callbacks that are built with this
 * fragment.
 */
package cn.com.bralavan.hayo.audio;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.audio.manager.AudioPlayerManager;
import cn.com.bralavan.hayo.audio.manager.RefreshCallback;
import cn.com.bralavan.hayo.audio.manager.VoiceMatchManager;
import cn.com.bralavan.hayo.audio.manager.VoiceRecordManager;
import cn.com.bralavan.hayo.audio.manager.LikeAnimator;
import cn.com.bralavan.hayo.audio.view.BottleContainer;
import cn.com.bralavan.hayo.audio.widget.VoiceLine;
import cn.com.bralavan.hayo.audio.widget.GenderFilterDialog;
import cn.com.bralavan.hayo.base.BaseFragment;

import com.opensource.svgaplayer.SVGAImageView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dratavan.xchat_android_core.audio.AudioModel;
import com.dratavan.xchat_android_core.audio.bean.HistoryVoiceInfo;
import com.dratavan.xchat_android_core.audio.bean.VoiceMatchInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.RtcEngineManager;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VoiceMatchFragment extends BaseFragment implements View.OnClickListener {

    private FrameLayout statusContainer;
    /**
     * Package-private, unlike most of the views, so other classes in this package can reach it;
     * startMatch hides it while a fetch is loading.
     */
    Group voiceLayout;

    private ImageView dontLikeButton;
    private ImageView likeButton;
    BottleContainer bottleContainer;
    private SVGAImageView likeAnimView;

    private View genderFilterButton;
    private ImageView voiceBarPlayButton;
    private View entranceTips;
    private VoiceLine voiceLine;
    /**
     * Re-entry guard: startMatch sets it and returns early while it is true, and the gender filter
     * button is ignored while it is true; nothing in this class clears it.
     */
    boolean matching;
    /**
     * Gender filter sent to the match list request; the dialog gives 1, 2 and any other value
     * three different labels. It is restored per user in onLoginUserInfoUpdateEvent.
     */
    int filterGender;
    /**
     * Built on the first tap of the filter button and then reused, so the constructor only ever
     * receives the filter value current at that first tap.
     */
    private GenderFilterDialog genderDialog;

    /**
     * translateAnim and alphaAnim are only cancelled and cleared in onDestroy.
     */
    private TranslateAnimation translateAnim;
    private AlphaAnimation alphaAnim;
    /**
     * Animated line inside the current loading status view, kept so that it can be stopped before
     * the status view is replaced.
     */
    private VoiceLine loadingVoiceLine;
    /**
     * Shared by the like and dislike buttons; while it is running, setLikeState ignores a new
     * dislike.
     */
    private LikeAnimator likeAnimator = new LikeAnimator();

    /**
     * Each play gets a new callback that holds this fragment, so the player can report back to
     * updatePlayState-style handlers here.
     */
    private void playVoiceUrl(String url) {
        FragmentVoicePlayerCallback callback = new FragmentVoicePlayerCallback(this);
        AudioPlayerManager.get().play(url, callback);
    }

    public static VoiceMatchFragment newInstance() {
        VoiceMatchFragment voiceMatchFragment = new VoiceMatchFragment();
        Bundle args = new Bundle();
        voiceMatchFragment.setArguments(args);
        return voiceMatchFragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_voice_match;
    }

    /**
     * Views come from mView, which means this runs after the root layout has been inflated; the
     * three manager init calls are paired with the release calls in onDestroy.
     */
    @Override
    public void onFindViews() {
        super.onFindViews();
        bottleContainer = mView.findViewById(R.id.fl_group_content);
        genderFilterButton = mView.findViewById(R.id.filter_gender_btn);
        statusContainer = mView.findViewById(R.id.fl_status_parent);
        dontLikeButton = mView.findViewById(R.id.iv_group_dont_like);
        likeButton = mView.findViewById(R.id.iv_group_like);
        voiceLayout = mView.findViewById(R.id.group_voice_layout);
        likeAnimView = mView.findViewById(R.id.svga_group_voice_like);
        entranceTips = mView.findViewById(R.id.entrance_tips);
        VoiceRecordManager.get().init();
        AudioPlayerManager.get().init();
        VoiceMatchManager.get().init();
        bindClickListeners();
        bottleContainer.setOpListener(new BottleViewCallback(this));
    }

    @Override
    public void initiate() {

    }

    private void bindClickListeners() {
        this.genderFilterButton.setOnClickListener(this);
        this.dontLikeButton.setOnClickListener(this);
        this.likeAnimView.setOnClickListener(this);
        this.entranceTips.setOnClickListener(this);
    }

    @Override
    public void onSetListener() {}

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_group_dont_like:
                // Each choice logs a statistics event with a fixed label before acting; unlike
                // passes false to handleLike and like passes true.
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SOUND_MATCH_UNLIKE, "声音瓶子-不喜欢");
                this.handleLike(false);
                break;
            case R.id.svga_group_voice_like:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SOUND_MATCH_LIKE, "声音瓶子-喜欢");
                this.handleLike(true);
                break;
            case R.id.entrance_tips:
                entranceTips.setVisibility(View.GONE);
                // The persisted flag is read in onResume, so once the tips are tapped they are
                // never shown again for this install.
                SharedPreferenceUtils.put("hideEntranceTips", true);
                break;
            case R.id.filter_gender_btn:
                // Changing the filter while a fetch is in progress would start a second match, so
                // the tap is dropped.
                if (this.matching) {
                    return;
                }
                if (genderDialog == null) {
                    genderDialog = new GenderFilterDialog(this.mContext, this.filterGender, gender -> {
                        String genderText = gender == 1 ? "男生" : gender == 2 ? "女生" : "不限";
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SOUND_MATCH_CHOICE_SEX, "声音瓶子-选择性别-" + genderText);
                        this.filterGender = gender;
                        // The preference key is per user, e.g. uid 42 stores under
                        // "voice_match_filter_gender_42", and is read back in
                        // onLoginUserInfoUpdateEvent.
                        SharedPreferenceUtils.put("voice_match_filter_gender_" + AuthModel.get().getCurrentUid(), this.filterGender);
                        // The recording session is reset before a new match starts with the newly
                        // chosen gender.
                        VoiceRecordManager.get().getSession().reset();
                        this.startMatch(gender);
                    });
                }
                this.genderDialog.show();
                break;
        }
    }

    /**
     * The result of prepare is discarded and only used to sequence the list fetch of 10 entries.
     * bindUntilEvent(DESTROY) stops delivery once the fragment is destroyed, and
     * FragmentBottleListObserver receives either the list or the error on the main thread.
     */
    final void startMatch(int filterGender) {
        if (matching) return;
        matching = true;
        // The voice layout is hidden and the loading status is shown until the observer handles
        // the result.
        voiceLayout.setVisibility(View.INVISIBLE);
        showLoading4();

        // Loads up to 10 matches for the chosen gender filter, delayed slightly so the loading state shows
        VoiceMatchManager.get().prepare(this.mContext)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((Function) ((Function<String, SingleSource>) result -> AudioModel.get().getVoiceMatchList(filterGender, 10)))
                .delay(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new FragmentBottleListObserver(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister call at the end of onDestroy, so events
        // reach this fragment only between these two callbacks.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        // While the user is in an audio room, no match is started and the filter is not reloaded.
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            return;
        }

        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        if (userInfo != null) {
            // Default filter is the gender opposite to the user's own
            int gender = userInfo.getGender() == 1 ? 2 : 1;
            filterGender = (int) SharedPreferenceUtils.get("voice_match_filter_gender_" + AuthModel.get().getCurrentUid(), gender);
            // A hidden fragment only loads the filter; it does not start a match.
            if (!this.isHidden()) {
                startMatch(filterGender);
                enterVoiceMatch();
            }
        } else {
            hideStatus();
        }
    }

    @Override
    public void onDestroy() {
        // After super.onDestroy, the container, the three managers, both animations, the loading
        // line and the playback line are released or stopped, and then the EventBus registration
        // is removed.
        super.onDestroy();
        bottleContainer.release();
        VoiceRecordManager.get().release();
        AudioPlayerManager.get().release();
        VoiceMatchManager.get().release();
        if (translateAnim != null) {
            translateAnim.cancel();
            translateAnim = null;
        }
        if (alphaAnim != null) {
            alphaAnim.cancel();
            alphaAnim = null;
        }
        stopLoadingAnimation();
        if (voiceLine != null) {
            voiceLine.stopAnimation();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VisibilityEvent event = new VisibilityEvent();
        // The event is posted in both branches, with visible false when hidden and true when
        // shown.
        if (hidden) {
            leaveVoiceMatch();
            event.visible = false;
        } else {
            RtcEngineManager.get().setOpenVoiceMatchActivity(true);
            // The bottle container is only resumed when the record state is 1 or 2.
            VoiceRecordManager.get().checkState((VoiceRecordManager.StateCallback) state -> {
                if (state == 2 || state == 1) {
                    bottleContainer.setPaused(false);
                }
            });
            event.visible = true;
            // Becoming visible always leaves any current audio room and shows a toast; unlike
            // enterVoiceMatch, this path does not skip when a room is present.
            if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
                AvRoomModel.get().exitRoom(null);
                ToastUtil.show(getResources().getString(R.string.voice_exit_room_tips));
            }
        }
        EventBus.getDefault().post(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding the tips here means onResume decides afresh, from the saved flag, whether to show
        // them.
        leaveVoiceMatch();
        if (entranceTips.getVisibility() == View.VISIBLE) {
            entranceTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Entering the match, loading history, posting visibility and leaving the room only happen
        // when the fragment is not hidden. The tips check below runs either way.
        if (!this.isHidden()) {
            enterVoiceMatch();
            loadHistoryVoice();
            VisibilityEvent event = new VisibilityEvent();
            event.visible = true;
            EventBus.getDefault().post(event);

            if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
                AvRoomModel.get().exitRoom(null);
                ToastUtil.show(getResources().getString(R.string.voice_exit_room_tips));
            }
        }
        Object hideEntranceTips = SharedPreferenceUtils.get("hideEntranceTips", false);
        // A missing preference value counts as not dismissed, so the tips are shown.
        if (hideEntranceTips == null || !((boolean) hideEntranceTips)) {

            entranceTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on every visible resume; FragmentHistoryVoiceObserver receives the result, and the
     * subscription is cut on destroy.
     */
    private void loadHistoryVoice() {
        AudioModel.get().queryHistoryVoice(AuthModel.get().getCurrentUid())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new FragmentHistoryVoiceObserver(this));
    }

    private void stopLoadingAnimation() {
        if (loadingVoiceLine != null) {
            loadingVoiceLine.stopAnimation();
        }
    }

    final void clearStatus() {
        statusContainer.removeAllViews();
    }

    /**
     * Returns without changes while in an audio room; otherwise it flags the voice match activity
     * as open and unpauses the container for record states 1 or 2.
     */
    private void enterVoiceMatch() {
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            return;
        }

        RtcEngineManager.get().setOpenVoiceMatchActivity(true);
        VoiceRecordManager.get().checkState((VoiceRecordManager.StateCallback) state -> {
            if (state == 2 || state == 1) {
                bottleContainer.setPaused(false);
            }
        });
    }

    /**
     * Runs unconditionally, even when in a room: it clears the voice match flag and pauses the
     * container for record states 1 or 2.
     */
    final void leaveVoiceMatch() {
        RtcEngineManager.get().setOpenVoiceMatchActivity(false);
        VoiceRecordManager.get().checkState((VoiceRecordManager.StateListener) state -> {
            if (state == 2 || state == 1) {
                bottleContainer.setPaused(true);
            }
        });
    }

    final void stopPlayback() {
        AudioPlayerManager.get().stop();
        this.updatePlayState(false);
    }

    /**
     * The icon change is posted to the button's own queue so it runs on the UI thread. Both views
     * stay null until showHistoryVoiceDialog has run once.
     */
    void updatePlayState(boolean playing) {
        if (voiceBarPlayButton != null) {
            voiceBarPlayButton.post(() -> voiceBarPlayButton.setImageResource(playing ? R.drawable.ic_voice_bar_pause : R.drawable.ic_voice_bar_play));
        }
        if (voiceLine != null) {
            voiceLine.stopAnimation();
            if (playing) {
                voiceLine.startAnimation();
            } else {
                voiceLine.stopAnimation();
            }
        }
    }

    public void openEntrance() {
        // Starts the recording screen for a result with request code 1.
        ActivityNavigator.startRecordingVoiceForResult(this.getActivity(), 1, -1);
    }

    final void showRecordDialog(boolean isLike) {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SOUND_MATCH_RECORD_POP, isLike ? "声音瓶子-去录制弹窗-喜欢" : "声音瓶子-去录制弹窗-不喜欢");
        // A like shows voice_tips_2 and a dislike shows voice_tips_1; OK is relabelled with
        // task_go_to_finish, and VoiceDialogListener handles the buttons.
        String text = isLike ? this.getResources().getString(R.string.voice_tips_2) : this.getResources().getString(R.string.voice_tips_1);
        this.getDialogManager().showOkCancelWithOkText(text, this.getResources().getString(R.string.task_go_to_finish), new VoiceDialogListener(this));
    }

    private void handleLike(boolean isLike) {
        // The per-user flag defaults to true when unset. When it is true the choice goes through
        // the container's swipe; otherwise setLikeState is applied directly with overlap true.
        boolean mustLimit = (boolean) SharedPreferenceUtils.get("voice_must_limit_" + AuthModel.get().getCurrentUid(), true);
        if (mustLimit) {
            bottleContainer.onSwipe(isLike);
        } else {
            this.setLikeState(isLike, true);
        }
    }

    void syncHistoryVoice2(long voiceId) {
        this.getDialogManager().showProgressCancelable(this.mContext, this.getResources().getString(R.string.please_wait), false);
        // FragmentMustLimitUpdateObserver receives the sync result; the container is resumed right
        // away for record states 1 or 2, without waiting for that result.
        AudioModel.get().syncHistoryVoice(AuthModel.get().getCurrentUid(), voiceId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new FragmentMustLimitUpdateObserver(this));
        VoiceRecordManager.get().checkState((VoiceRecordManager.StateCallback) state -> {
            if (state == 2 || state == 1) {
                bottleContainer.setPaused(false);
            }
        });
    }

    final void showHistoryVoiceDialog(HistoryVoiceInfo.HistoryVoiceBean voiceBean) {
        VoiceRecordManager.get().checkState((VoiceRecordManager.StateListener) null);
        View dialogLayout = LayoutInflater.from(mContext)
                .inflate(R.layout.dialog_custom_voice_match_sync_history_voice, null);

        LinearLayout voiceBarView = dialogLayout.findViewById(R.id.layout_voice_bar);
        voiceBarPlayButton = dialogLayout.findViewById(R.id.iv_voice_bar_play);

        // The previous dialog's line is stopped before its reference is replaced, because
        // afterwards this fragment would have no handle left to stop it.
        if (voiceLine != null) {
            voiceLine.stopAnimation();
        }
        voiceLine = dialogLayout.findViewById(R.id.layout_voice_line);
        TextView longTextView = dialogLayout.findViewById(R.id.tv_voice_duration);
        // Duration is shown as whole seconds, e.g. a length of 15 becomes "15s".
        longTextView.setText(String.format(Locale.getDefault(), "%ds", voiceBean.getVoiceLength()));

        // Tapping the voice bar pauses the bottle container for record states 1 or 2, then toggles
        // playback: it stops audio that is playing, and otherwise plays this bean's URL.
        voiceBarView.setOnClickListener(v -> {
            VoiceRecordManager.get().checkState((VoiceRecordManager.StateListener) state -> {
                if (state == 2 || state == 1) {
                    bottleContainer.setPaused(true);
                }
            });
            if (AudioPlayerManager.get().isPlaying()) {
                stopPlayback();
            } else {
                playVoiceUrl(voiceBean.getVoiceUrl());
            }
        });

        // Confirm and re-record buttons are handled by FragmentHistoryVoiceDialogCallback, which
        // receives this fragment and the bean.
        getDialogManager().showCustomViewDialog(dialogLayout,
                getResources().getString(R.string.confirm),
                getResources().getString(R.string.voice_re_record), false,
                new FragmentHistoryVoiceDialogCallback(this, voiceBean));
    }

    private void showLoading4() {
        // The old status view is removed and its loading line stopped before a new one is built,
        // so at most one loading animation runs.
        clearStatus();
        View statusView = View.inflate(mContext, R.layout.fragment_voice_status_loading, null);
        stopLoadingAnimation();
        loadingVoiceLine = statusView.findViewById(R.id.voice_line);
        // Posting defers the start until the new view has been attached to the window.
        loadingVoiceLine.post(loadingVoiceLine::startAnimation);
        TextView textView = statusView.findViewById(R.id.tv_status_text);
        textView.setText(getResources().getText(R.string.voice_loading));
        statusContainer.addView(statusView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A null callback hides the refresh button; a non-null one is invoked on each tap of that
     * button.
     */
    void showStatus(RefreshCallback callback, int imageId, String text) {
        this.clearStatus();
        View statusView = View.inflate(this.mContext, R.layout.fragment_voice_status, null);
        ImageView imageView = statusView.findViewById(R.id.iv_status_image);
        imageView.setImageResource(imageId);
        TextView textView = statusView.findViewById(R.id.tv_status_text);
        textView.setText(text);
        View refreshBtn = statusView.findViewById(R.id.stv_refresh);
        if (callback != null) {
            refreshBtn.setVisibility(View.VISIBLE);
            refreshBtn.setOnClickListener(view -> callback.refresh());
        } else {
            refreshBtn.setVisibility(View.GONE);
        }
        statusContainer.addView(statusView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Posted on the default EventBus with visible false when the fragment is hidden and true when
     * it is shown or resumed while visible.
     */
    public static class VisibilityEvent {

        public boolean visible = true;

    }

    /**
     * Inner class, so each refresh reads the fragment's current filterGender rather than a copy.
     */
    public class RetryListener implements RefreshCallback {

        @Override
        public void refresh() {
            startMatch(filterGender);
        }
    }

    final void setLikeState(boolean isLike, boolean overlap) {
        // Repeated taps are dropped while an animation is still running: for a dislike this checks
        // likeAnimator, and for a like it checks the SVGA view.
        if (!isLike) {
            if (likeAnimator.isRunning()) {
                return;
            }
            likeAnimator.start(dontLikeButton);
        } else {
            if (likeAnimView.isAnimating()) {
                return;
            }
            // A like also bumps the container's like count and plays the SVGA animation, with
            // FragmentEmptySvgaCallback attached after it starts.
            bottleContainer.increaseLikeCount();
            likeAnimator.start(likeButton);
            likeAnimView.startAnimation();
            likeAnimView.setCallback(new FragmentEmptySvgaCallback(this));
        }
        // With overlap true, as handleLike passes when the limit flag is off, the current bottle
        // is dismissed right after the animation starts.
        if (overlap) {
            bottleContainer.dismissCurrent(isLike);
        }
    }

    void likeOrUnlike(VoiceMatchInfo matchInfo, boolean isLike, boolean isOverlap) {
        // A like is sent as 1 and an unlike as 0; FragmentSayHiObserver receives the overlap and
        // like flags and the match info to act on the response.
        AudioModel.get().likeOrUnlikeVoice(AuthModel.get().getCurrentUid(), matchInfo.getId(), isLike ? 1 : 0)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new FragmentSayHiObserver(this, isOverlap, isLike, matchInfo));
    }
}
