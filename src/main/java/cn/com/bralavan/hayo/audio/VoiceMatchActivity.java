/*
 * Runs the voice bottle matching screen. onCreate resets the record, player and match managers,
 * picks a gender filter and calls startMatch. startMatch shows a loading view, prepares
 * VoiceMatchManager, fetches matches and passes them to BottleListObserver. Like and dislike
 * clicks go through handleLikeChoice, which reads the per-user voice_must_limit_ flag. When the
 * flag is set, the bottle container takes the swipe and calls back through
 * BottleContainerListener. When it is cleared, applyLikeState animates and dismisses the bottle
 * directly.
 */
package cn.com.bralavan.hayo.audio;

import android.content.Intent;
import android.os.Bundle;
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

import butterknife.ButterKnife;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.audio.manager.AudioPlayerManager;
import cn.com.bralavan.hayo.audio.manager.LikeAnimator;
import cn.com.bralavan.hayo.audio.manager.RefreshCallback;
import cn.com.bralavan.hayo.audio.manager.VoiceMatchManager;
import cn.com.bralavan.hayo.audio.manager.VoiceRecordManager;
import cn.com.bralavan.hayo.audio.view.BottleContainer;
import cn.com.bralavan.hayo.audio.widget.GenderFilterDialog;
import cn.com.bralavan.hayo.audio.widget.VoiceLine;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.base.TitleBar;

import com.opensource.svgaplayer.SVGAImageView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.xchat_android_core.audio.AudioModel;
import com.dratavan.xchat_android_core.audio.bean.HistoryVoiceInfo;
import com.dratavan.xchat_android_core.audio.bean.VoiceMatchInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.RtcEngineManager;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class VoiceMatchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These views are assigned by VoiceMatchActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate. They are package-visible so the listener classes in this package can reach them.
     */
    TitleBar titleBar;
    BottleContainer bottleContainer;
    FrameLayout flStatusParent;
    ImageView ivDontLike;
    ImageView ivLike;
    Group groupVoiceLayout;
    SVGAImageView svgaGroupVoiceLike;

    // 语音相关控件
    private ImageView ivVoiceBarPlay;
    /**
     * ivVoiceBarPlay and voiceLine point into the most recently shown history voice dialog and
     * stay null until showHistoryVoiceDialog runs.
     */
    private VoiceLine voiceLine;

    // 过滤条件
    int filterGender;
    GenderFilterDialog touchHelper;
    // 是否正在匹配中
    boolean matching;
    // 是否进入页面就进行了第一次加载
    boolean initialLoaded;
    // 喜欢或者不喜欢动画
    private LikeAnimator likeAnimator = new LikeAnimator();
    // 属性动画
    private TranslateAnimation translateAnimation;
    private AlphaAnimation alphaAnimation;
    // 状态视图
    private VoiceLine statusVoiceLine;
    /**
     * 语音回放
     * @param voiceUrl 语音url
     */
    private void playVoice(String voiceUrl) {
        // Each play gets a new VoiceMatchPlayerCallback bound to this activity.
        AudioPlayerManager.get().play(voiceUrl, new VoiceMatchPlayerCallback(this));
    }

    /**
     * Retry callback for status views. It restarts matching with the current gender filter, and
     * startMatch ignores it while a match is in flight.
     */
    public class RetryListener implements RefreshCallback {
        @Override
        public void refresh() {
            startMatch(filterGender);
        }
    }

    /**
     * 状态Ui根据音频播放状态更新
     *
     * @param playing 是否正在播放
     */
    final void updatePlayingState(boolean playing) {
        // The icon swap is posted to the button's queue, so it runs on the UI thread whichever
        // thread calls this.
        if (ivVoiceBarPlay != null) {
            ivVoiceBarPlay.post(() -> ivVoiceBarPlay.setImageResource(
                    playing ? R.drawable.ic_voice_bar_pause : R.drawable.ic_voice_bar_play));
        }
        if (voiceLine != null) {
            // The line animation is stopped first and is started again only when playing is true.
            voiceLine.stopAnimation();
            if (playing) {
                voiceLine.startAnimation();
            } else {
                voiceLine.stopAnimation();
            }
        }
    }

    /**
     * 显示提示对话框
     */
    final void showTipsDialog(boolean flag) {
        String msg;
        // true picks voice_tips_2 and false picks voice_tips_1; the button text and
        // VoiceMatchDialogListener are the same in both cases.
        if (flag) {
            msg = getResources().getString(R.string.voice_tips_2);
        } else {
            msg = getResources().getString(R.string.voice_tips_1);
        }
        getDialogManager().showTitledOkCancel(
                msg,
                getResources().getString(R.string.task_go_to_finish),
                new VoiceMatchDialogListener(this)
        );
    }


    /**
     * 处理喜欢或不喜欢的选择
     * 受限时交给瓶子容器处理，否则直接执行
     *
     * @param isYes 是否喜欢
     */
    private void handleLikeChoice(boolean isYes) {
        // The flag defaults to true, so a user with no stored value goes through the bottle
        // container.
        if ((boolean) SharedPreferenceUtils.get("voice_must_limit_" + AuthModel.get().getCurrentUid(), true)) {
            bottleContainer.onSwipe(isYes);
        } else {
            applyLikeState(isYes, true);
        }
    }

    /**
     * 清空状态视图
     */
    final void clearStatusViews() {
        flStatusParent.removeAllViews();
    }

    /**
     * 视图添加点击事件
     */
    private void setClickListeners() {
        ivDontLike.setOnClickListener(this);
        // Only the dislike icon and the like animation view receive clicks; ivLike is only
        // animated.
        svgaGroupVoiceLike.setOnClickListener(this);
    }

    final void loadHistoryVoice() {
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so results
        // that arrive later are dropped.
        AudioModel.get().queryHistoryVoice(AuthModel.get().getCurrentUid()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new HistoryVoiceObserver(this));
    }

    /**
     * 停止动画
     */
    private void stopStatusVoiceLine() {
        if (statusVoiceLine != null) {
            statusVoiceLine.stopAnimation();
        }
    }

    private void showLoadingStatus() {
        clearStatusViews();
        // Any previous status view is removed first, so only one view fills flStatusParent.
        View loadingView = View.inflate(context, R.layout.fragment_voice_status_loading, null);
        // The old status line is stopped before its reference is replaced; otherwise its animation
        // would keep running with nothing left to stop it.
        stopStatusVoiceLine();
        statusVoiceLine = loadingView.findViewById(R.id.voice_line);
        // The start is posted so that it runs after addView below has attached the loading view.
        statusVoiceLine.post(statusVoiceLine::startAnimation);
        TextView tvStatusText = loadingView.findViewById(R.id.tv_status_text);
        tvStatusText.setText(getResources().getText(R.string.voice_loading));
        flStatusParent.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }


    /**
     * 暂停语音回放
     */
    final void stopPlayback() {
        AudioPlayerManager.get().stop();
        updatePlayingState(false);
    }

    /**
     * 根据性别过滤开始匹配
     * @param gender 过滤的性别
     */
    final void startMatch(int gender) {
        // A second call while a match is in flight returns at once and leaves the current request
        // and loading view in place.
        if (matching) {
            return;
        }
        groupVoiceLayout.setVisibility(View.INVISIBLE);
        showLoadingStatus();
        matching = true;
        // Prepare runs first, then the list request for the filtered gender with 10 as its count
        // argument. The 300 ms delay holds the loading view briefly, and results are switched to
        // the main thread before BottleListObserver receives them.
        VoiceMatchManager.get().prepare(context).observeOn(AndroidSchedulers.mainThread()).flatMap(e -> AudioModel.get().getVoiceMatchList(gender, 10)).
                // 控制匹配速度
                        delay(300L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).
                // 绑定activity生命周期
                        compose(bindUntilEvent(ActivityEvent.DESTROY)).
                        subscribe(new BottleListObserver(this));
    }

    @Override
    public void initTitleBar(String title) {
        super.initTitleBar(title, R.color.white);
        // Adds a filter action to the title bar, built with this activity and the gender filter
        // icon.
        titleBar.addAction(new GenderFilterAction(this, R.drawable.ic_voice_match_filter_gender));
    }

    /**
     * 跳转到录制页面
     */
    public void openRecordPage() {
        // Request code 1 matches the branch in onActivityResult that clears the limit flag when
        // the recording page returns data.
        ActivityNavigator.startRecordingVoiceForResult(this, 1, -1L);
    }
    /**
     * 页面返回结果
     * @param reqCode 请求码：1 表示录制页面返回，2 重新查询历史语音
     */
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Request code 1 or 3 with RESULT_OK and non-null data clears the per-user limit, so later
        // choices skip the bottle container.
        if (resultCode == RESULT_OK) {
            if (reqCode == 1 && data != null) {
                SharedPreferenceUtils.put("voice_must_limit_" + AuthModel.get().getCurrentUid(), false);
            } else if (reqCode == 3 && data != null) {
                SharedPreferenceUtils.put("voice_must_limit_" + AuthModel.get().getCurrentUid(), false);
            }
        }
        // Request code 2 reloads the history voice whatever the result code is.
        if (reqCode == 2) {
            loadHistoryVoice();
        }
    }

    /**
     * 点击事件
     * 点击喜欢
     * 点击不喜欢
     *
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.svga_group_voice_like:
                handleLikeChoice(true);
                break;
            case R.id.iv_group_dont_like:
                handleLikeChoice(false);
                break;
            default:
                break;
        }
    }

    /**
     * 页面初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_voice_match);
        // Binding must run before any view field is used, including titleBar in initTitleBar just
        // below.
        ButterKnife.bind(this);
        // 重置
        VoiceRecordManager.get().reset();
        AudioPlayerManager.get().reset();
        VoiceMatchManager.get().reset();
        // 初始化title bar
        initTitleBar("声音瓶子");
        setClickListeners();
        UserInfo user = UserModel.get().getCacheLoginUserInfo();
        // Without a cached user no filter can be chosen, so the page closes before matching starts
        // or the container listener is set.
        if (user == null) {
            hideStatus();
            toast("用户信息为空，请重新登录");
            finish();
            return;
        }
        // 默认过滤与自己相反的性别
        int defaultGender = user.getGender() == 1 ? 2 : 1;
        // A stored per-user filter wins. Otherwise the default applies: a user with gender 1 gets
        // 2, and any other value gets 1.
        filterGender = (int) SharedPreferenceUtils.get("voice_match_filter_gender_" + AuthModel.get().getCurrentUid(), defaultGender);
        // 开始匹配
        initialLoaded = true;
        startMatch(filterGender);
        // 瓶子容器操作监听
        bottleContainer.setOpListener(new BottleContainerListener(this));
    }


    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        // The shared managers are released here along with the container, and every animation and
        // voice line is stopped so none keeps running after the page is gone.
        super.onDestroy();
        bottleContainer.release();
        VoiceRecordManager.get().release();
        AudioPlayerManager.get().release();
        VoiceMatchManager.get().release();
        if (translateAnimation != null) {
            translateAnimation.cancel();
            translateAnimation = null;
        }
        if (alphaAnimation != null) {
            alphaAnimation.cancel();
            alphaAnimation = null;
        }
        stopStatusVoiceLine();
        if (voiceLine != null) {
            voiceLine.stopAnimation();
        }
    }

    /**
     * 页面暂停时，状态为1或2则暂停瓶子容器
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Tells RtcEngineManager this page is no longer in front; onResume sets the value back to
        // true.
        RtcEngineManager.get().setOpenVoiceMatchActivity(false);
        // The listener pauses the bottle container for record states 1 and 2.
        VoiceRecordManager.get().setOnRecordStateListener(status -> {
            if (status == 2 || status == 1) {
                bottleContainer.setPaused(true);
            }
        });
    }

    /**
     * 页面恢复时，状态为1或2则恢复瓶子容器
     */
    @Override
    protected void onResume() {
        super.onResume();
        RtcEngineManager.get().setOpenVoiceMatchActivity(true);
        // The container is unpaused when the play state is 1 or 2.
        VoiceRecordManager.get().setOnPlayStateListener(status -> {
            if (status == 2 || status == 1) {
                bottleContainer.setPaused(false);
            }
        });
    }

    /**
     * 提交历史语音
     *
     * @param voiceId 历史语音id
     */
    final void submitHistoryVoice(long voiceId) {
        // A progress dialog is shown before the sync request goes out; MustLimitUpdateObserver
        // receives the result.
        getDialogManager().showProgressCancelable(context, "正在提交...", false);
        AudioModel.get().syncHistoryVoice(AuthModel.get().getCurrentUid(), voiceId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new MustLimitUpdateObserver(this));
        VoiceRecordManager.get().setOnPlayStateListener(status -> {
            if (status == 2 || status == 1) {
                bottleContainer.setPaused(false);
            }
        });
    }

    /**
     * 展示历史语音提示框
     *
     * @param entity 语音实体
     */
    final void showHistoryVoiceDialog(HistoryVoiceInfo.HistoryVoiceBean entity) {
        // Clearing the record state listener stops it from pausing the container while the dialog
        // is built. Tapping the voice bar installs a pausing listener again.
        VoiceRecordManager.get().setOnRecordStateListener(null);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_voice_match_sync_history_voice, null);
        LinearLayout voiceBarLayout = view.findViewById(R.id.layout_voice_bar);
        ivVoiceBarPlay = view.findViewById(R.id.iv_voice_bar_play);
        // The previous line is stopped before voiceLine is pointed at the new dialog's line.
        if (voiceLine != null) {
            voiceLine.stopAnimation();
        }
        voiceLine = view.findViewById(R.id.layout_voice_line);
        TextView voiceDurationTextView = view.findViewById(R.id.tv_voice_duration);
        // The length is shown with an s suffix, so 12 becomes 12s.
        voiceDurationTextView.setText(String.format(Locale.getDefault(), "%ds", entity.getVoiceLength()));
        voiceBarLayout.setOnClickListener(v -> {
            VoiceRecordManager.get().setOnRecordStateListener(status -> {
                if (status == 2 || status == 1) {
                    bottleContainer.setPaused(true);
                }
            });
            // Tapping toggles playback: audio that is playing stops, otherwise this entity's voice
            // starts.
            if (AudioPlayerManager.get().isPlaying()) {
                stopPlayback();
            } else {
                playVoice(entity.getVoiceUrl());
            }
        });
        // HistoryVoiceDialogCallback receives the confirm and re-record choices for this entity.
        getDialogManager().showCustomViewDialog(view, "确定使用", "重新录制", false, new HistoryVoiceDialogCallback(this, entity));
    }

    /**
     * 显示状态视图，回调为空时不显示刷新按钮
     *
     * @param callback 点击回调
     * @param resId    图片资源文件
     * @param text     文本描述
     */
    void showStatusView(RefreshCallback callback, int resId, String text) {
        clearStatusViews();
        View imgView = View.inflate(context, R.layout.fragment_voice_status, null);
        ImageView ivStatusImage = imgView.findViewById(R.id.iv_status_image);
        ivStatusImage.setImageResource(resId);
        TextView tvStatusText = imgView.findViewById(R.id.tv_status_text);
        tvStatusText.setText(text);
        View tvRefresh = imgView.findViewById(R.id.stv_refresh);
        // A null callback sets the refresh button to GONE rather than INVISIBLE, so it takes no
        // space in the layout.
        if (callback != null) {
            tvRefresh.setVisibility(View.VISIBLE);
            tvRefresh.setOnClickListener(v -> callback.refresh());
        } else {
            tvRefresh.setVisibility(View.GONE);

        }
        flStatusParent.addView(imgView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 播放喜欢或不喜欢的动画
     * @param isLike 是否喜欢
     * @param recoverState 是否让瓶子容器提交选择
     *
     */
    final void applyLikeState(boolean isLike, boolean recoverState) {
        // Each branch returns early while its own animation is running, so repeated taps neither
        // restart the animation nor dismiss the bottle.
        if (!isLike) { // if dislike
            if (likeAnimator.isRunning()) {// is running
                return;
            }
            likeAnimator.start(ivDontLike);
        } else {
            if (svgaGroupVoiceLike.isAnimating()) {
                return;
            }
            // The like count rises only when a new like animation actually starts.
            bottleContainer.increaseLikeCount();
            likeAnimator.start(ivLike);
            svgaGroupVoiceLike.startAnimation();
            svgaGroupVoiceLike.setCallback(new EmptySvgaCallback(this));
        }
        // Only handleLikeChoice passes true. BottleContainerListener passes false, so
        // dismissCurrent is skipped for choices that come from the container.
        if (recoverState) {
            bottleContainer.dismissCurrent(isLike);
        }
    }

    void sendLikeRequest(VoiceMatchInfo info, boolean like, boolean reChooseBottle) {
        // A like is sent as 1 and a dislike as 0. SayHiObserver receives reChooseBottle, the
        // choice and the match info.
        AudioModel.get().likeOrUnlikeVoice(AuthModel.get().getCurrentUid(), info.getId(), like ? 1 : 0).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new SayHiObserver(this, reChooseBottle, like, info));
    }
}
