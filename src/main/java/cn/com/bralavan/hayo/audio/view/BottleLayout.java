/*
 * Draws one voice bottle card for a VoiceMatchInfo and, when the card is draggable, lets the user
 * throw it left or right. Touch moves change the layout margins directly. On release the card
 * springs back if it moved no more than the threshold horizontally; otherwise it either slides off
 * screen or goes through onReleased, which allows three left swipes per user (counted in shared
 * preferences) and bounces right swipes back. Playback, the play icon and the play button all use
 * the single player from VoiceRecordManager, and the parent learns of limit results through
 * OnNextPageListener.
 */
package cn.com.bralavan.hayo.audio.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.audio.manager.VoiceMatchManager;
import cn.com.bralavan.hayo.audio.manager.VoiceRecordManager;
import cn.com.bralavan.hayo.common.widget.CircleImageView;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.UIUtil;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.coorchice.library.SuperTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.dratavan.xchat_android_core.audio.bean.VoiceMatchInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.utils.DateUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 漂流瓶布局
 * 每个漂流瓶就是这个布局
 */


public class BottleLayout extends FrameLayout {
    Context context;
    /**
     * 漂流瓶的长宽
     */
    int bottleWidth, bottleHeight;
    /**
     * 漂流瓶步长
     */
    int stepWidth, stepHeight;
    /**
     * 漂流瓶初始化的left
     */
    int initLeft;
    int initTopValue;
    /**
     * 临界距离，最小距离
     */
    int thresholdDistance;
    /**
     * 屏幕宽度
     */
    int screenWidth;

    /* 上次触摸的点 */
    private int lastX = 0;
    private int lastY = 0;

    /* 上次点击播放按钮的时间，用于防止连续点击 */
    private long lastClickTime = 0;


    /**
     * 是否可以拖拽
     */
    private boolean canDrag;

    /**
     * 已开始滑出屏幕
     */
    boolean dismissed;

    /**
     * 为 true 时忽略播放按钮的点击
     */
    boolean clickBlocked = false;


    CircleImageView civAvatarBg;

    CircleImageView civAvatar;

    SVGAImageView svgaVoiceBubble;

    SVGAImageView svgaVoiceBottle;

    TextView tvNick;

    ImageView ivGender;

    SuperTextView stvConstellation;

    SuperTextView stvLocation;

    PlayLoadingImageView plivPlay;

    TextView tvLikeValue;

    View ivReport;

    private VoiceMatchInfo voiceMatchInfo;


    OnNextPageListener pageListener;


    /** Length of the voice playing, in ms (set when it is prepared). */
    long duration;
    /** The voice played to its end; cleared once the player is stopped after it. */
    boolean playCompleted;

    public BottleLayout(@NonNull Context context, boolean canDrag) {
        super(context);
        this.context = context;
        this.canDrag = canDrag;
        // Inflates into this view and binds the child fields before any of them are read.
        inflate(context, R.layout.layout_item_voice_bottle, this);
        ButterKnife.bind(this);
        // 初始化各种数值
        bottleWidth = UIUtil.dip2px(context, 295);
        bottleHeight = UIUtil.dip2px(context, 441);
        stepWidth = bottleWidth/3;
        stepHeight = bottleHeight/3;
        screenWidth = UIUtil.getScreenWidth(context);
        // Centres the bottle vertically, then raises it 100 dp. Example at density 2 on a 1600 px
        // tall screen: (1600 − 882) / 2 − 200 = 159 px.
        initTopValue = (context.getResources().getDisplayMetrics().heightPixels - bottleHeight) / 2 - UIUtil.dip2px(context, 100);
        thresholdDistance = UIUtil.dip2px(context, 80);
        // Example: a 1080 px wide screen at density 3 gives bottleWidth 885 and initLeft (1080 −
        // 885) / 2 = 97.
        initLeft = (screenWidth - bottleWidth) / 2;
        applyLayoutParams();
    }

    private void animateBack() {
        // 回到原位的动画
        ValueAnimator animator = ValueAnimator.ofInt(getLeft(), initLeft);
        animator.setDuration(150);
        animator.addUpdateListener(animation -> {
            int real = (int) animation.getAnimatedValue();
            LayoutParams layoutParams = (LayoutParams) getLayoutParams();
            layoutParams.leftMargin = real;
            setLayoutParams(layoutParams);
        });
        animator.start();

        // 回到原位的动画
        ValueAnimator leftAnimator = ValueAnimator.ofInt(getTop(), initTopValue);
        leftAnimator.setDuration(150);
        leftAnimator.addUpdateListener(animation -> {
            int real = (int) animation.getAnimatedValue();
            LayoutParams layoutParams = (LayoutParams) getLayoutParams();
            layoutParams.topMargin = real;
            setLayoutParams(layoutParams);
        });
        leftAnimator.start();
    }

    /**
     * 拖动时的当前位置
     */

    int curLeft;
    int curTop;

    /**
     * Puts the card back at its start point. A non-draggable back bottle gets scale 0, so it
     * cannot be seen until the container's scale listener enlarges it.
     */
    private void applyLayoutParams() {
        // 设置参数
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bottleWidth, bottleHeight);
        layoutParams.leftMargin = initLeft;
        layoutParams.topMargin = initTopValue;
        setLayoutParams(layoutParams);

        // 设置缩放
        if (!canDrag) {
            setScaleX(0);
            setScaleY(0);
        } else {
            setScaleX(1.0f);
            setScaleY(1.0f);
        }
    }

    public void playSvga() {
        if(!VoiceMatchManager.get().isSvgaEnabled()){
            return;
        }
        // Starts only idle animations, so a running one is not restarted; with SVGA turned off
        // nothing animates.
        if (!svgaVoiceBottle.isAnimating()) {
            svgaVoiceBottle.startAnimation();
        }
        if (!svgaVoiceBubble.isAnimating()) {
            svgaVoiceBubble.startAnimation();
        }
    }

    /** Stops the bottle's voice and empties its progress ring. */
    public void stopPlay() {
        VoiceRecordManager.get().getPlayer().stop();
        resetPlayProgress();
    }

    public void resetPlayProgress() {
        plivPlay.setImageResource(R.drawable.icon_voice_to_start);
        // Progress 0 out of 1000 empties the ring.
        plivPlay.updateProgress(0, 1000);
    }

    public void startPlayVoice() {//可以拖动才播放
        if (!canDrag) return;
        if (voiceMatchInfo == null) return;

        // The raw count is kept in the view tag so increaseLikeCount can add to it, while the text
        // shows the formatted form.
        tvLikeValue.setTag(voiceMatchInfo.getLikeCount());
        tvLikeValue.setText(formatCount(voiceMatchInfo.getLikeCount()));

        // 播放图标变化
        plivPlay.setImageResource(R.drawable.icon_voice_to_stop);
        if (TextUtils.isEmpty(voiceMatchInfo.getVoiceUrl())) return;
        // 播放音乐
        VoiceRecordManager.get().getPlayer().play(voiceMatchInfo.getVoiceUrl(),
                true, new PlayCallback(this));
    }

    public void stopSvga() {
        svgaVoiceBottle.stopAnimation();
        svgaVoiceBubble.stopAnimation();
    }

    public int getInitLeft() {
        return initLeft;
    }

    public int getInitTop() {
        return initTopValue;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Back bottles and cards already sliding out use the default handling, so they neither
        // move nor take the drag.
        if (!canDrag||dismissed){
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates stay stable while the card itself moves; view-relative
                // ones would shift with it.
                int xDown = (int) event.getRawX();
                int yDown = (int) event.getRawY();
                lastX = xDown;
                lastY = yDown;
                break;

            case MotionEvent.ACTION_MOVE:
                int offsetX = (int) (event.getRawX() - lastX);
                int offsetY = (int) (event.getRawY() - lastY);
                // 偏移量
                curLeft = getLeft() + offsetX;
                curTop = getTop() + offsetY;

                //设置imageView的xy
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bottleWidth, bottleHeight);
                layoutParams.leftMargin = curLeft;
                layoutParams.topMargin = curTop;
                setLayoutParams(layoutParams);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();

                break;
            case MotionEvent.ACTION_UP:
                // 杀回去还是其他地方
                if (Math.abs(getLeft() - initLeft) <= thresholdDistance) {
                    animateBack();
                } else {
                    boolean pass = getLeft() > initLeft;
                    // This per-user flag defaults to true. When it is on, onReleased applies the
                    // left-swipe quota; when it is off, the card slides out in either direction.
                    boolean limit = (boolean) SharedPreferenceUtils.get("voice_must_limit_"+AuthModel.get().getCurrentUid(), true);
                    if (limit) {
                        onReleased(pass);
                    } else {
                        animateDismiss(pass);
                    }
                }
                break;
        }
        // Returning true for every event, ACTION_DOWN included, keeps the later moves and the
        // release coming to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 设置是否可以拖动
     */
    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
        // 状态改变，重新布局
        applyLayoutParams();
    }

    public void setData(VoiceMatchInfo matchInfo) {
        this.voiceMatchInfo = matchInfo;
        // A null entry is stored, so startPlayVoice does nothing, but the views keep the previous
        // user's details.
        if(matchInfo==null) return;
        // 加载头像
        ImageLoader.loadUrlUserHead(matchInfo.getAvatar(), civAvatar);
        ImageLoader.loadTransformedImage(context, ImageLoader.buildThumbnailUrl(matchInfo.getAvatar()),
                civAvatarBg, 20, 2);
        // 用戶名
        String nick = matchInfo.getNick();
        if (nick == null) nick = "";
        // Names of 12 or more characters are cut to 11 plus an ellipsis, so a 15-character nick
        // shows as 12 characters.
        if (nick.length() >= 12) {
            nick = nick.substring(0, 11) + "…";
        }
        tvNick.setText(nick);
        // Any gender value other than 1 shows the female icon.
        ivGender.setImageResource(matchInfo.getGender() == 1 ? R.drawable.ic_male : R.drawable.ic_female);
        //星座
        stvConstellation.setText(DateUtils.getConstellation(matchInfo.getBirth()));

        //地址
        String location = matchInfo.getLocation();
        if (TextUtils.isEmpty(location)) {
            stvLocation.setVisibility(GONE);
        } else {
            stvLocation.setVisibility(VISIBLE);
            // Locations of 5 or more characters keep their first 4 plus an ellipsis.
            if(location.length()>=5){
                location = location.substring(0,4)+"…";
            }
            stvLocation.setText(location);
        }

        // Starting the debounce clock at bind time also ignores taps within 400 ms of the card
        // being bound.
        lastClickTime = System.currentTimeMillis();
        plivPlay.setOnClickListener((view) -> {
            long time = System.currentTimeMillis();
            if (time - lastClickTime < 400) return;
            if(clickBlocked) return;
            lastClickTime = time;
            // The branches follow the shared player's state: loading is stopped and reset, playing
            // is paused, paused is resumed, and in any other state this card's voice starts.
            if (VoiceRecordManager.get().getPlayer().isLoading()) {
                VoiceRecordManager.get().getPlayer().stop();
                // 停止并重置进度条
                resetPlayProgress();
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SOUND_MATCH_SUSPEND,
                        "声音瓶子-暂停播放按钮-暂停");
            } else if (VoiceRecordManager.get().getPlayer().isPlaying()) {
                VoiceRecordManager.get().getPlayer().pause();
                // 暂停播放
                plivPlay.setImageResource(R.drawable.icon_voice_to_start);
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SOUND_MATCH_SUSPEND,
                        "声音瓶子-暂停播放按钮-暂停");
            } else if (VoiceRecordManager.get().getPlayer().isPaused()) {
                VoiceRecordManager.get().getPlayer().resume();
                plivPlay.setImageResource(R.drawable.icon_voice_to_stop);
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SOUND_MATCH_SUSPEND,
                        "声音瓶子-暂停播放按钮-继续播放");
            } else {
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SOUND_MATCH_SUSPEND,
                        "声音瓶子-暂停播放按钮-播放");
                startPlayVoice();
            }
        });

        ivReport.setOnClickListener(v -> {
            // The lambda keeps the matchInfo of this bind, and each setData sets a new listener.
            ActivityNavigator.openReportPage(context, matchInfo.getUid());
        });
    }

    public void setOnNextPageListener(OnNextPageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setSvga(boolean current) {
        // With SVGA off the bottle shows a static image and the bubble is left as it is.
        if(!VoiceMatchManager.get().isSvgaEnabled()){
            svgaVoiceBottle.setImageResource(R.drawable.bg_voice_match_android_6);
            return;
        }
        if (current) {
            // Front and back bottles take different drawables from VoiceMatchManager; a null
            // drawable leaves the view's current image.
            if(VoiceMatchManager.get().getFrontBottleDrawable()!=null){
                svgaVoiceBottle.setLoops(0);
                svgaVoiceBottle.setImageDrawable(VoiceMatchManager.get().getFrontBottleDrawable());
            }

            if(VoiceMatchManager.get().getFrontBubbleDrawable()!=null){
                svgaVoiceBubble.setLoops(0);
                svgaVoiceBubble.setImageDrawable(VoiceMatchManager.get().getFrontBubbleDrawable());
            }
        } else {
            if(VoiceMatchManager.get().getBackBottleDrawable()!=null){
                svgaVoiceBottle.setLoops(0);
                svgaVoiceBottle.setImageDrawable(VoiceMatchManager.get().getBackBottleDrawable());
            }

            if(VoiceMatchManager.get().getBackBubbleDrawable()!=null){
                svgaVoiceBubble.setLoops(0);
                svgaVoiceBubble.setImageDrawable(VoiceMatchManager.get().getBackBubbleDrawable());
            }
        }
    }

    public void animateDismiss(boolean pass) {
        /* 停止播放的音乐 */
        VoiceRecordManager.get().getPlayer().stop();

        // From here on touches are ignored and isActive is false, so the container will not
        // dismiss or release this card again.
        dismissed = true;
        // 左右出屏幕，上下不变
        int offset = pass ? screenWidth : - bottleWidth;
        // This local duration is the animation length, not the field: half a millisecond per
        // pixel, clamped to 100–300 ms. From left 97 to 1080 gives 491, cut to 300; from −700 to
        // −885 gives 92, raised to 100.
        int duration = Math.abs(getLeft() - offset) / 2;
        if(duration<100) {
            duration = 100;
        }else if(duration>300) {
            duration = 300;
        }

        ValueAnimator animator = ValueAnimator.ofInt(getLeft(), offset);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            int real = (int) animation.getAnimatedValue();
            LayoutParams layoutParams = (LayoutParams) getLayoutParams();
            layoutParams.leftMargin = real;
            setLayoutParams(layoutParams);
        });
        animator.addListener(new AnimationEndListener(this, pass));
        animator.start();
    }

    public boolean isActive() {
        return !dismissed;
    }

    public void onReleased(boolean pass) {
        if (pass) {
            // A right release never dismisses here: the card returns and the listener gets
            // onSwipeLimit(true).
            animateBack();
            notifyPageListener(true);
        } else {
            // Per-user count of left swipes already let through, 0 when unset.
            int limitCount = (int)SharedPreferenceUtils.get("voice_limit_count_of_" + AuthModel.get().getCurrentUid(),0);
            // Counts 0, 1 and 2 let the card go and add one, so the fourth left swipe bounces back
            // and reports false.
            if (limitCount >= 3) {
                animateBack();
                notifyPageListener(false);
            } else {
                // 直接滑出屏幕
                animateDismiss(false);
                SharedPreferenceUtils.put("voice_limit_count_of_" +AuthModel.get().getCurrentUid(),++limitCount);
            }
        }
    }

    private void notifyPageListener(boolean pass) {
        if (pageListener != null) {
            pageListener.onSwipeLimit(pass);
        }
    }

    public interface OnNextPageListener {
        /**
         * The container's implementation moves the swiped card to the back and advances the list.
         */
        void onSwiped(boolean pass);

        void onSwipeLimit(boolean pass);
    }

    public void updatePlayIcon(boolean pause) {
        plivPlay.setImageResource(pause ? R.drawable.icon_voice_to_start : R.drawable.icon_voice_to_stop);
    }

    public void increaseLikeCount() {
        // Posted to run on the UI thread after pending work. It shows the stored count plus one as
        // a plain number and does nothing if startPlayVoice never stored a count.
        tvLikeValue.post(() -> {
            if (tvLikeValue.getTag() instanceof Integer) {
                int likeCount = (int) tvLikeValue.getTag();
                tvLikeValue.setText(String.valueOf(++likeCount));
            }
        });
    }

    private String formatCount(int likeCount) {
        // 小于0
        if(likeCount <0 ){
            return "0";
        }


        // 小于10000
        if(likeCount< 10000){
            return String.valueOf(likeCount);
        }

        // 处理过万的
        double v = likeCount * 1.0;
        DecimalFormat df = new DecimalFormat("0.00");
        double result = new BigDecimal(v / 10000.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        return result>9999.0?"9999万+":df.format(result)+"万";
    }

}
