/*
 * Plays gift, magic and monster-attack animations over a room by flying pooled SVGAImageViews from
 * a sender's mic point to a receiver's. Mic points come from AvRoomDataManager's mMicPointMap, and
 * each animation moves its view through translation offsets from the borrowed start point. Gift
 * batches whose total gold price reaches 520 are posted to messageHandler as what 0, then queued
 * in pendingGiftEffects for effectView, which asks for the next entry through onEffectFinished.
 * Magic explosions queue in pendingMagicInfos and are posted as what 1. Parsed SVGA entities are
 * cached by URL, and release(), run on detach, clears the queues and handler and shuts the pool
 * down.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.UIUtil;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftEffectInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiver;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo;
import com.dratavan.xchat_android_core.magic.MagicModel;
import com.dratavan.xchat_android_core.magic.ObjectPool;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicReceivedInfo;
import com.dratavan.xchat_android_core.magic.bean.MultiMagicReceivedInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterAttackInfo;
import com.dratavan.xchat_android_library.utils.ScreenUtil;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * Listens to effectView so that each finished full-screen gift effect can start the next queued
 * one.
 */
public class GiftV2View extends FrameLayout implements GiftEffectView.GiftEffectListener {

    private static final String TAG = "GiftV2View";
    /**
     * Scale curve shared by every gift flight, as fraction to scale: a pop to 1.3 at 10%, back to
     * 1 by 20%, held to 30%, grown to 2 by 50%, held to 80%, back to 1 at the end. Over the 3200
     * ms duration, 50% falls at 1600 ms.
     */
    private Keyframe[] scaleKeyframes;
    /**
     * Holds translation at 0 through the first 30% of a gift flight, so the icon pulses in place
     * before it moves. These instances are reused by every gift animation.
     */
    private Keyframe[] startKeyframes;
    private SVGAParser svgaParser;
    /**
     * FIFO of large-gift effects waiting for effectView. The head is removed when it is handed
     * over.
     */
    private List<GiftEffectInfo> pendingGiftEffects;
    /**
     * Parsed SVGA entities keyed by their URL string. It is filled through cacheSvga and checked
     * by loadSvga before any network parse.
     */
    private HashMap<String, SVGAVideoEntity> svgaCache;
    private int screenWidth;
    private int screenHeight;

    private int itemWidth;
    private int itemHeight;

    private GiftEffectView effectView;
    private GiftMessageHandler messageHandler;
    private int leadingOffset;
    /**
     * Set by release(). Once true, returnObject stops detaching returned views from this layout.
     */
    private boolean released = false;

    /**
     * Explosion player from the inflated layout. Its isAnimating state decides whether a newly
     * queued explosion is posted at once.
     */
    SVGAImageView explodeView;
    /**
     * Explosion queue. Index 0 is the entry currently being handled, and handler case 1 reads and
     * removes from the head.
     */
    List<MagicReceivedInfo> pendingMagicInfos;
    SvgaImageViewPool svgaPool;


    /**
     * Pool of SVGAImageViews that holds its parent only weakly, so the pool never keeps the parent
     * alive. Every method returns null or does nothing once the parent is gone. Borrowed views are
     * reset, sized itemWidth by itemHeight, placed by margins and added as children if needed.
     */
    static class SvgaImageViewPool extends ObjectPool<SVGAImageView> {
        private WeakReference<GiftV2View> viewRef;

        SvgaImageViewPool(GiftV2View view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        protected SVGAImageView createObject() {
            // Returns null when the parent has been collected. New views are built with the
            // parent's context.
            GiftV2View view = viewRef.get();
            if (view == null) return null;

            return new SVGAImageView(view.context);
        }

        /**
         * Wipes everything a previous animation could leave behind: the image, a running SVGA
         * (cleared), translation, alpha, scale and callback. It leaves the view GONE and returns
         * it unchanged for chaining.
         */
        private SVGAImageView resetView(SVGAImageView imageView) {
            imageView.setBackground(null);
            imageView.setImageDrawable(null);
            imageView.stopAnimation(true);
            imageView.setTranslationX(0);
            imageView.setTranslationY(0);
            imageView.setAlpha(1);
            imageView.setScaleX(1);
            imageView.setScaleY(1);
            imageView.setClearsAfterStop(true);
            imageView.setCallback(null);
            imageView.setVisibility(GONE);
            return imageView;
        }

        /**
         * Places the view with margins at startPoint, so later translation values are offsets from
         * that point and a path starting at (0,0) begins exactly there.
         */
        SVGAImageView borrowView(Point startPoint) {
            GiftV2View view = viewRef.get();
            if (view == null) return null;

            SVGAImageView imageView = super.borrowObject();
            resetView(imageView);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(view.itemWidth, view.itemHeight);
            // The margins below are set on this same params object after assignment, so they still
            // take effect.
            imageView.setLayoutParams(layoutParams);
            layoutParams.leftMargin = startPoint.x;
            layoutParams.topMargin = startPoint.y;
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // A returned view may still be a child, since returnObject does not always remove it.
            // Adding a view that already has a parent throws IllegalStateException.
            if (view.indexOfChild(imageView) == -1) {
                view.addView(imageView);
            }
            imageView.setVisibility(VISIBLE);
            return imageView;
        }

        @Override
        public void returnObject(SVGAImageView object) {
            GiftV2View view = viewRef.get();
            if (view == null) return;
            if (object == null) return;
            int childIndex = view.indexOfChild(object);
            if (childIndex >= 0 && object.isAttachedToWindow()) {
                if (!view.released) {
                    Log.e(TAG, ", stopAgain: " + view.getChildCount());
                    boolean hasFocus = false;
                    if (view.context instanceof Activity)
                        hasFocus = ((Activity) view.context).hasWindowFocus();
                    if (hasFocus) {
                        view.removeViewAt(childIndex);
                    }
                }
            }

            Log.e(TAG, "returnObject: " + view.released);
            Log.e(TAG, "parent svga image view count: " + (view.getChildCount() - 2));

            // The reset leaves the view GONE even when it stays a child, so nothing stale is
            // drawn.
            resetView(object);

            super.returnObject(object);
        }

        /**
         * Same as borrowView except the view starts at 1.5x scale. The scale is set after
         * resetView, which would otherwise restore it to 1.
         */
        SVGAImageView borrowScaledView(Point point) {
            GiftV2View view = viewRef.get();
            if (view == null) return null;

            SVGAImageView imageView = super.borrowObject();
            resetView(imageView);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(view.itemWidth, view.itemHeight);
            imageView.setLayoutParams(layoutParams);
            layoutParams.leftMargin = point.x;
            layoutParams.topMargin = point.y;
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setScaleX(1.5f);
            imageView.setScaleY(1.5f);
            if (view.indexOfChild(imageView) == -1) {
                view.addView(imageView);
            }
            imageView.setVisibility(VISIBLE);
            return imageView;
        }
    }

    public GiftV2View(Context context) {
        this(context, null);
    }

    private Context context;

    public GiftV2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
        System.out.println(TAG + "onDetachedFromWindow: " + released);
    }

    /**
     * Sets released first, so any view returned after this point is left in place instead of being
     * removed. removeCallbacksAndMessages(null) drops every queued message and posted runnable,
     * including delayed gift effects.
     */
    public void release() {
        this.released = true;
        pendingGiftEffects.clear();
        effectView.cancelDismiss();
        messageHandler.removeCallbacksAndMessages(null);
        messageHandler.removeMessages(0);
        explodeView.stopAnimation(true);
        explodeView.clearAnimation();
        svgaPool.shutdown();
    }

    /**
     * All constructors funnel here, so initView runs exactly once per instance.
     */
    public GiftV2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * The layout must be inflated before findViewById can resolve effectView and explodeView. The
     * listener, handler and pool are created only after those views exist.
     */
    private void initView(Context context) {
        this.context = context;
        svgaParser = new SVGAParser(context);
        svgaCache = new HashMap<>(20);

        inflate(getContext(), R.layout.layout_gift_v2_view, this);
        // Forced left-to-right so that margin and translation coordinates match screen coordinates
        // under RTL locales too.
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        screenWidth = ScreenUtil.getScreenWidth(getContext());
        screenHeight = ScreenUtil.getScreenHeight(getContext());
        leadingOffset = UIUtil.dip2px(context, 90);
        itemWidth = UIUtil.dip2px(context, 80);
        itemHeight = UIUtil.dip2px(context, 80);
        scaleKeyframes = new Keyframe[7];
        scaleKeyframes[0] = Keyframe.ofFloat(0.0f, 1.0f);
        scaleKeyframes[1] = Keyframe.ofFloat(0.1f, 1.3f);
        scaleKeyframes[2] = Keyframe.ofFloat(0.2f, 1.0f);
        scaleKeyframes[3] = Keyframe.ofFloat(0.3f, 1.0f);
        scaleKeyframes[4] = Keyframe.ofFloat(0.5f, 2.0f);
        scaleKeyframes[5] = Keyframe.ofFloat(0.8f, 2.0f);
        scaleKeyframes[6] = Keyframe.ofFloat(1.0f, 1.0f);

        startKeyframes = new Keyframe[3];
        startKeyframes[0] = Keyframe.ofFloat(0.0f, 0.0f);
        startKeyframes[1] = Keyframe.ofFloat(0.2f, 0.0f);
        startKeyframes[2] = Keyframe.ofFloat(0.3f, 0.0f);
        pendingGiftEffects = new ArrayList<>();
        pendingMagicInfos = new ArrayList<>();
        effectView = findViewById(R.id.gift_effect_view);
        explodeView = findViewById(R.id.magic_explode_view);
        effectView.setGiftEffectListener(this);
        messageHandler = new GiftMessageHandler(this);
        svgaPool = new SvgaImageViewPool(this);
    }

    private SVGAVideoEntity getCachedSvga(String url) {
        return svgaCache.get(url);
    }

    void cacheSvga(String url, SVGAVideoEntity item) {
        svgaCache.put(url, item);
    }

    /**
     * Flies a gift icon from start to end and does nothing when effects are turned off. A null
     * start defaults to top centre: x is screenWidth/2 minus half the item width, and y is 25dp.
     * The end point is used as the view's top-left corner.
     */
    private void animateGift(Point start, Point end, GiftInfo gift) {
        if (!AvRoomDataManager.get().mIsNeedGiftEffect) return;
        Point center = new Point();
        center.x = context.getResources().getDisplayMetrics().widthPixels / 2;
        center.y = context.getResources().getDisplayMetrics().heightPixels / 2;
        if (start == null) {
            start = new Point(screenWidth / 2 - itemWidth / 2, UIUtil.dip2px(context, 25));
        }
        PropertyValuesHolder translationXKeyframe = null;
        PropertyValuesHolder translationYKeyframe = null;

        SVGAImageView imageView = svgaPool.borrowView(start);
        ImageLoader.loadImageNoAnimate(context, gift.getGiftUrl(), imageView);

        // At 50% and 80%, a translation of center minus start minus half the item size puts the
        // view's centre on the screen centre. For example, with a width of 1080, an item of 240
        // and start x of 100: 540-100-120=320, the left edge becomes 420, and the centre becomes
        // 540.
        Keyframe frame1X = Keyframe.ofFloat(0.5f, center.x - start.x - itemWidth / 2);
        Keyframe frame2X = Keyframe.ofFloat(0.8f, center.x - start.x - itemWidth / 2);
        // At the end, the translation end minus start lands the view's top-left exactly on end.
        Keyframe frame3X = Keyframe.ofFloat(1f, end.x - start.x);

        Keyframe frame1Y = Keyframe.ofFloat(0.5f, center.y - start.y - itemHeight / 2);
        Keyframe frame2Y = Keyframe.ofFloat(0.8f, center.y - start.y - itemHeight / 2);
        Keyframe frame3Y = Keyframe.ofFloat(1f, end.y - start.y);

        translationXKeyframe = PropertyValuesHolder.ofKeyframe("translationX", startKeyframes[0],
                startKeyframes[1], startKeyframes[2], frame1X, frame2X, frame3X);
        translationYKeyframe = PropertyValuesHolder.ofKeyframe("translationY", startKeyframes[0],
                startKeyframes[1], startKeyframes[2], frame1Y, frame2Y, frame3Y);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(imageView,
                PropertyValuesHolder.ofKeyframe("scaleX",
                        scaleKeyframes),
                PropertyValuesHolder.ofKeyframe("scaleY",
                        scaleKeyframes),
                translationYKeyframe,
                translationXKeyframe);

        // At 3200 ms the timeline runs: pulse in place until 960 ms, travel to the centre by 1600
        // ms, wait there until 2560 ms, then fly to the receiver.
        animator.setDuration(3200);
        animator.start();

        // A listener added after start() still gets the end callback, because the animation
        // finishes later on the main looper.
        animator.addListener(new RecycleOnAnimationEnd(this, imageView));
    }


    /**
     * The catalog entry from MagicModel takes priority over the position carried in the message.
     * Position 1 makes buildPath drop its random end offset.
     */
    private boolean isPositionOne(MagicReceivedInfo magic) {
        int magicId = magic.getMagicId();
        MagicInfo info = MagicModel.get().getMagicInfo(magicId);
        if (info == null) {
            return magic.getPosition() == 1;
        }
        return info.getPosition() == 1;
    }

    /**
     * Flies a magic item along a curved path in 1000 ms. A null start defaults to bottom-right: x
     * is screenWidth minus itemWidth, and y is screenHeight minus 50dp. The view starts at 1.5x
     * scale.
     */
    private void animateMagic(Point start, Point end, MagicReceivedInfo magic) {
        if (!AvRoomDataManager.get().mIsNeedGiftEffect) return;
        if (start == null) {
            start = new Point(screenWidth - itemWidth, screenHeight - UIUtil.dip2px(context, 50));
        }

        SVGAImageView imageView = svgaPool.borrowScaledView(start);
        String svgaUrl = resolvePathAnim(magic.getMagicId(), magic.getPathAnim());

        if (TextUtils.isEmpty(svgaUrl)) return;

        // Loading runs separately from the path animation. A cached entity completes immediately,
        // while an uncached one arrives later from the parser.
        loadSvga(svgaUrl, new SvgaLoadCallbackImpl(this, svgaUrl, imageView));

        Path path = buildPath(start, end, isPositionOne(magic));

        ValueAnimator animator;
        // The two-property ObjectAnimator.ofFloat overload that takes a Path exists only from API
        // 21. Older devices animate a plain 0 to 1 fraction, and the path and view are handed to
        // an update listener.
        if (android.os.Build.VERSION_CODES.LOLLIPOP > android.os.Build.VERSION.SDK_INT) {
            animator = ObjectAnimator.ofFloat(0.0f, 1.0f);

            animator.addUpdateListener(new GiftPathAnimatorListener(this, path, imageView));
        } else {
            animator = ObjectAnimator.ofFloat(imageView, TRANSLATION_X, TRANSLATION_Y, path);
        }

        animator.setDuration(1000);
        animator.start();
    }

    /**
     * On a cache hit, onComplete runs synchronously on the calling thread. On a miss, SVGAParser
     * parses from the URL and reports later. A malformed URL throws inside the try and is only
     * printed, so the callback is never invoked.
     */
    private void loadSvga(String svgaUrl, NoOpLoadCallback callback) {
        try {
            SVGAVideoEntity drawable = getCachedSvga(svgaUrl);
            if (drawable != null) {
                System.out.println(TAG + ", 用缓存！");
                callback.onComplete(drawable);
            } else {
                System.out.println(TAG + ", 用io！");
                URL url = new URL(svgaUrl);
                svgaParser.parse(url, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMonsterAttack(MonsterAttackInfo attackInfo, View icon) {
        playMonsterAttack(attackInfo, icon);
    }

    /**
     * Attacks keyed by sequence number, so an attack with a repeated sequence replaces the earlier
     * entry. Its size decides whether a new attack starts late.
     */
    volatile Hashtable<Integer, MonsterAttackInfo> pendingMonsterAttacks = new Hashtable<>();

    /**
     * The current user's attack starts at bottom-right. Other users' attacks start at a random x
     * in [0, screenWidth) on the bottom edge.
     */
    private void playMonsterAttack(MonsterAttackInfo attackInfo, View icon) {
        Point start;
        if (Objects.equals(attackInfo.getUid(), AuthModel.get().getCurrentUid())) {
            start = new Point(screenWidth - itemWidth, screenHeight - UIUtil.dip2px(context, 50));
        } else {
            start = new Point(new Random().nextInt(screenWidth), screenHeight);
        }

        SVGAImageView imageView = svgaPool.borrowView(start);

        // Hides the icon again right after borrowing, overriding the VISIBLE that borrowView set.
        imageView.setVisibility(GONE);

        ImageLoader.loadImageNoAnimate(context, attackInfo.getMagicIcon(), imageView);

        int[] location = new int[2];
        icon.getLocationInWindow(location);
        // Centres the item over the icon using window coordinates. For an icon at (300,500) of
        // size 120 and an item of 240: 300+60-120=240 and 500+60-120=440.
        int targetX = location[0] + icon.getWidth() / 2 - itemWidth / 2;
        int targetY = location[1] + icon.getHeight() / 2 - itemHeight / 2;

        Point end = new Point(targetX, targetY);

        Path path = buildPath(start, end, false);

        ValueAnimator animator;
        if (android.os.Build.VERSION_CODES.LOLLIPOP > android.os.Build.VERSION.SDK_INT) {
            animator = ObjectAnimator.ofFloat(0.0f, 1.0f);

            animator.addUpdateListener(new GiftPathAnimListener(this, path, imageView));
        } else {
            animator = ObjectAnimator.ofFloat(imageView, TRANSLATION_X, TRANSLATION_Y, path);
        }

        animator.addListener(new GiftAnimEndListener(this, imageView, attackInfo));

        animator.setDuration(1000);

        pendingMonsterAttacks.put(attackInfo.getSequence(), attackInfo);

        // The count includes the attack just added. From ten pending entries upward, the start is
        // posted 500 ms later instead of running at once.
        if (pendingMonsterAttacks.size() >= 10) {
            postDelayed(animator::start, 500);
        } else {
            animator.start();
        }
    }

    /**
     * Builds a quadratic curve in translation space that starts at the origin and ends at end
     * minus start. The control point sits at half the x distance, and its y is the negated average
     * of both y values minus a random 0 to 199, which pulls the curve upward. For start (100,800)
     * and end (500,300), delta is (400,-500) and the control point is (200, -550-r).
     */
    private Path buildPath(Point start, Point end, boolean isPositionOne) {
        Point delta = new Point(end.x - start.x,
                end.y - start.y);

        // 起点 0，0
        Point inflection = new Point(delta.x / 2,
                -(start.y + end.y) / 2 - new Random().nextInt(200));


        Path path = new Path();
        path.moveTo(0, 0);
        // The same offset, from 0 to 49, is added to both end coordinates. It is negated when the
        // random float is 0.5 or less, and it is forced to 0 for position-one magic.
        float i = new Random().nextFloat();
        int offset = new Random().nextInt(50);
        if (i <= 0.5f) {
            offset = -offset;
        }
        if (isPositionOne) {
            offset = 0;
        }
        path.quadTo(inflection.x, inflection.y, delta.x + offset, delta.y + offset);
        return path;
    }

    /**
     * effectView calls this when an effect ends. It shows the queued head, if there is one, and
     * removes it from the queue.
     */
    @Override
    public void onEffectFinished() {
        if (pendingGiftEffects != null && pendingGiftEffects.size() > 0) {
            effectView.showGiftEffect(pendingGiftEffects.get(0));
            pendingGiftEffects.remove(0);
        }
    }

    /**
     * A URL carried by the message wins, then the catalog's explode animation. It returns "" when
     * the magic is unknown, which makes handler case 1 skip that entry.
     */
    private String resolveExplodeAnim(int magicId, String explodeAnim) {
        if (!TextUtils.isEmpty(explodeAnim)) return explodeAnim;
        MagicInfo magicInfo = MagicModel.get().getMagicInfo(magicId);
        if (magicInfo == null) return "";
        return magicInfo.getExplodeAnim();
    }

    /**
     * Flies one gift per receiver and totals the batch value. Each gift comes from the catalog by
     * id, falling back to the gift object in the message when the catalog has none or its URL is
     * empty. A missing sender point lets animateGift use its top-centre default, and a missing
     * receiver point becomes top centre at 35dp.
     */
    private void showGiftList(List<GiftReceiveInfo> giftReceiveInfos, int giftReceiveType) {
        if (giftReceiveInfos.size() <= 0) return;
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) return;
        int totalGoldPrice = 0;
        List<GiftReceiver> giftReceivers = new ArrayList<>();

        for (GiftReceiveInfo giftReceiveInfo : giftReceiveInfos) {
            SparseArray<Point> mMicPointMap = AvRoomDataManager.get().mMicPointMap;

            GiftInfo gift = GiftModel.get().findGiftInfoById(giftReceiveInfo.getGiftId());
            if (gift == null || TextUtils.isEmpty(gift.getGiftUrl())) {
                gift = giftReceiveInfo.getGift();
            }

            int senderPosition = AvRoomDataManager.get().getMicPosition(giftReceiveInfo.getUid());
            int receiverPosition = AvRoomDataManager.get().getMicPosition(giftReceiveInfo.getTargetUid());


            Log.d("GiftTrace", "senderPosition: " + senderPosition);
            Point start = mMicPointMap.get(senderPosition);
            Point end = mMicPointMap.get(receiverPosition);

            if (end == null) {
                end = new Point(UIUtil.getScreenWidth(context) / 2, UIUtil.dip2px(context, 35));
            }

            animateGift(start, end, gift);

            if (start != null) {
                Log.d("GiftTrace", "drawGiftAnimation: " + start.x + "," + start.y);
            }

            // The total is gold price times count, summed over all receivers. For example, 3
            // receivers of a 100-gold gift sent twice each gives 600, which reaches the 520
            // threshold.
            totalGoldPrice += gift.getGoldPrice() * giftReceiveInfo.getGiftNum();

            GiftReceiver giftReceiver = new GiftReceiver();
            giftReceiver.setUid(giftReceiveInfo.getTargetUid());
            giftReceiver.setAvatar(giftReceiveInfo.getTargetAvatar());
            giftReceiver.setNick(giftReceiveInfo.getTargetNick());
            giftReceivers.add(giftReceiver);
        }

        // The effect carries the first entry's sender and gift data plus every receiver collected
        // above. It is handled as case 0 after 200 ms, which leads to playGiftEffect.
        if (totalGoldPrice >= 520) {
            Message msg = Message.obtain();
            msg.what = 0;
            GiftReceiveInfo info = giftReceiveInfos.get(0);
            GiftEffectInfo giftEffectInfo = new GiftEffectInfo();

            giftEffectInfo.setUid(info.getUid());
            giftEffectInfo.setNick(info.getNick());
            giftEffectInfo.setAvatar(info.getAvatar());
            giftEffectInfo.setGiftId(info.getGiftId());
            giftEffectInfo.setGiftNum(info.getGiftNum());
            giftEffectInfo.setGift(info.getGift());

            giftEffectInfo.setTargetUsers(giftReceivers);

            giftEffectInfo.setGiftReceiveType(giftReceiveType);
            msg.obj = giftEffectInfo;
            messageHandler.sendMessageDelayed(msg, 200);
        }
    }

    /**
     * Always appends the effect. If effectView is idle, it shows this effect immediately and
     * removes the queue head; otherwise the effect waits for onEffectFinished.
     */
    private void playGiftEffect(GiftEffectInfo giftEffectInfo) {
        pendingGiftEffects.add(giftEffectInfo);
        if (!effectView.isShowing()) {
            effectView.showGiftEffect(giftEffectInfo);
            pendingGiftEffects.remove(0);
        }
    }

    /**
     * Animates every magic item, but only the first entry flagged for an explosion is queued, so a
     * batch yields at most one explosion.
     */
    private void showMagicList(List<MagicReceivedInfo> magicReceivedInfos) {
        if (!AvRoomDataManager.get().mIsNeedGiftEffect) return;
        if (magicReceivedInfos.size() <= 0) return;
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) return;
        MagicReceivedInfo info = null;
        boolean isNeedShowExplodeEffect = false;
        for (MagicReceivedInfo giftReceiveInfo : magicReceivedInfos) {
            if (giftReceiveInfo.isNeedShowExplodeEffect()) {
                info = giftReceiveInfo;
                isNeedShowExplodeEffect = true;
                break;
            }
        }

        for (MagicReceivedInfo magicReceivedInfo : magicReceivedInfos) {
            SparseArray<Point> mMicPointMap = AvRoomDataManager.get().mMicPointMap;

            int senderPosition = AvRoomDataManager.get().getMicPosition(magicReceivedInfo.getUid());
            int receiverPosition = AvRoomDataManager.get().getMicPosition(magicReceivedInfo.getTargetUid());
            Point start = mMicPointMap.get(senderPosition);
            Point end = mMicPointMap.get(receiverPosition);

            if (end == null) {
                end = new Point(UIUtil.getScreenWidth(context) / 2, UIUtil.dip2px(context, 35));
            }

            animateMagic(start, end, magicReceivedInfo);
        }

        if (isNeedShowExplodeEffect) {
            // ArrayList.add always returns true. The explosion is posted immediately only when it
            // is the sole queued entry and explodeView is idle; otherwise it waits in the queue.
            if (pendingMagicInfos.add(info)) {
                if (pendingMagicInfos.size() == 1) {
                    if (!explodeView.isAnimating()) {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = pendingMagicInfos.get(0);
                        messageHandler.sendMessage(msg);
                    }
                }
            }
        }
    }

    /**
     * Mirrors resolveExplodeAnim for the flight animation. An empty result makes animateMagic stop
     * before loading.
     */
    private String resolvePathAnim(int magicId, String magicAnim) {
        if (!TextUtils.isEmpty(magicAnim)) return magicAnim;
        MagicInfo magicInfo = MagicModel.get().getMagicInfo(magicId);
        if (magicInfo == null) return "";
        return magicInfo.getPathAnim();
    }


    /**
     * Single-receiver gift with receive type 1. Unlike the multi-receiver entry points, it does
     * not force this view visible.
     */
    public void showGift(GiftReceiveInfo info) {
        List<GiftReceiveInfo> infos = new ArrayList<>();
        infos.add(info);
        showGiftList(infos, 1);
    }

    /**
     * Expands one message into one entry per target uid, each sharing the sender, gift and count,
     * then shows the batch with receive type 3.
     */
    public void showMultiGift(MultiGiftReceiveInfo multiGiftReceiveInfo) {
        if (multiGiftReceiveInfo == null) return;
        setVisibility(VISIBLE);
        List<Long> targetUids = multiGiftReceiveInfo.getTargetUids();
        List<GiftReceiveInfo> giftReceiveInfos = new ArrayList<>();
        for (Long targetUid : targetUids) {
            GiftReceiveInfo giftReceiveInfo = new GiftReceiveInfo();
            giftReceiveInfo.setUid(multiGiftReceiveInfo.getUid());
            giftReceiveInfo.setGiftNum(multiGiftReceiveInfo.getGiftNum());
            giftReceiveInfo.setTargetUid(targetUid);
            giftReceiveInfo.setNick(multiGiftReceiveInfo.getNick());
            giftReceiveInfo.setGiftId(multiGiftReceiveInfo.getGiftId());
            giftReceiveInfo.setAvatar(multiGiftReceiveInfo.getAvatar());
            giftReceiveInfo.setGift(multiGiftReceiveInfo.getGift());
            giftReceiveInfos.add(giftReceiveInfo);
        }
        showGiftList(giftReceiveInfos, 3);
    }

    public void showMagic(MagicReceivedInfo info) {
        List<MagicReceivedInfo> infos = new ArrayList<>();
        infos.add(info);
        showMagicList(infos);
    }

    /**
     * Copies the explode fields into every entry, so showMagicList can pick the first one flagged
     * for an explosion.
     */
    public void showMultiMagic(MultiMagicReceivedInfo multiMagicReceivedInfo) {
        if (multiMagicReceivedInfo == null) return;
        setVisibility(VISIBLE);
        List<Long> targetUids = multiMagicReceivedInfo.getTargetUids();
        List<MagicReceivedInfo> giftReceiveInfos = new ArrayList<>();
        for (Long targetUid : targetUids) {
            MagicReceivedInfo giftReceiveInfo = new MagicReceivedInfo();
            giftReceiveInfo.setUid(multiMagicReceivedInfo.getUid());
            giftReceiveInfo.setNumber(multiMagicReceivedInfo.getNumber());
            giftReceiveInfo.setTargetUid(targetUid);
            giftReceiveInfo.setNick(multiMagicReceivedInfo.getNick());
            giftReceiveInfo.setMagicId(multiMagicReceivedInfo.getMagicId());
            giftReceiveInfo.setAvatar(multiMagicReceivedInfo.getAvatar());
            giftReceiveInfo.setPathAnim(multiMagicReceivedInfo.getPathAnim());
            giftReceiveInfo.setExplodeAnim(multiMagicReceivedInfo.getExplodeAnim());
            giftReceiveInfo.setNeedShowExplodeEffect(multiMagicReceivedInfo.isNeedShowExplode());
            giftReceiveInfo.setPosition(multiMagicReceivedInfo.getPosition());
            giftReceiveInfos.add(giftReceiveInfo);
        }
        showMagicList(giftReceiveInfos);
    }

    /**
     * Builds one entry per receiver object, taking only its uid, and shows the batch with receive
     * type 2.
     */
    public void showMultiReceiverGift(GiftMultiReceiverInfo giftMultiReceiverInfo) {
        if (giftMultiReceiverInfo == null) return;
        setVisibility(VISIBLE);
        List<GiftReceiver> targetUsers = giftMultiReceiverInfo.getTargetUsers();
        List<GiftReceiveInfo> giftReceiveInfos = new ArrayList<>();
        for (GiftReceiver targetUser : targetUsers) {
            GiftReceiveInfo giftReceiveInfo = new GiftReceiveInfo();
            giftReceiveInfo.setUid(giftMultiReceiverInfo.getUid());
            giftReceiveInfo.setGiftNum(giftMultiReceiverInfo.getGiftNum());
            giftReceiveInfo.setTargetUid(targetUser.getUid());
            giftReceiveInfo.setNick(giftMultiReceiverInfo.getNick());
            giftReceiveInfo.setGiftId(giftMultiReceiverInfo.getGiftId());
            giftReceiveInfo.setAvatar(giftMultiReceiverInfo.getAvatar());
            giftReceiveInfo.setGift(giftMultiReceiverInfo.getGift());
            giftReceiveInfos.add(giftReceiveInfo);
        }
        showGiftList(giftReceiveInfos, 2);
    }

    /**
     * Holds the view weakly, so delayed messages never keep a detached view alive. what 0 plays a
     * gift effect, and what 1 starts the explosion at the queue head.
     */
    static class GiftMessageHandler extends Handler {
        WeakReference<GiftV2View> viewRef;

        GiftMessageHandler(GiftV2View giftV2View) {
            this.viewRef = new WeakReference<>(giftV2View);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GiftV2View view = viewRef.get();
            if (view == null) return;
            // The view's context must be an Activity here. Messages are ignored once that Activity
            // is destroyed.
            Activity activity = (Activity) view.context;
            if (activity == null || activity.isDestroyed()) return;
            switch (msg.what) {
                case 0: {
                    GiftEffectInfo giftEffectInfo = (GiftEffectInfo) msg.obj;
                    if (giftEffectInfo != null) {
                        view.playGiftEffect(giftEffectInfo);
                    }
                    break;
                }
                case 1: {
                    Object obj = msg.obj;
                    if (obj == null) return;
                    MagicReceivedInfo info = (MagicReceivedInfo) obj;

                    String svgaUrl = view.resolveExplodeAnim(info.getMagicId(), info.getExplodeAnim());

                    // An explosion with no resolvable URL is dropped from the head of the queue
                    // and the next one is posted, so the queue does not stay blocked on it.
                    if (TextUtils.isEmpty(svgaUrl)) {
                        view.pendingMagicInfos.remove(0);
                        if (view.pendingMagicInfos.size() > 0) {
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = view.pendingMagicInfos.get(0);
                            sendMessage(message);
                        }
                    } else {
                        // A resolvable URL is loaded through the cache-or-parse path, and the
                        // callback receives this handler and the URL.
                        view.loadSvga(svgaUrl, new GiftLoadCallback(this, svgaUrl));
                    }
                    break;
                }
            }

        }
    }

    /**
     * Base callback type that loadSvga accepts. onComplete throws a NullPointerException, as throw
     * null does, so any subclass passed to loadSvga has to override it. onError does nothing.
     */
    static class NoOpLoadCallback implements SVGAParser.ParseCompletion {
        @Override
        public void onComplete(SVGAVideoEntity videoItem) {
            throw null;
        }

        @Override
        public void onError() {

        }
    }

    /**
     * When an SVGA finishes playing, stops it and returns its view to the parent's pool. It does
     * nothing if the parent is gone or no view was given, as with the one-argument constructor.
     * Step and repeat events are ignored.
     */
    static class ReturnViewCallback implements SVGACallback {
        private WeakReference<GiftV2View> viewRef;

        ReturnViewCallback(GiftV2View view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onStep(int frame, double percentage) {

        }

        @Override
        public void onFinished() {
            GiftV2View view = viewRef.get();
            if (view == null) return;
            if (imageView == null) return;
            imageView.stopAnimation(true);
            view.svgaPool.returnObject(imageView);
        }

        @Override
        public void onRepeat() {

        }

        /**
         * Strong reference to the view being played, set only by the two-argument constructor.
         */
        private SVGAImageView imageView;

        ReturnViewCallback(GiftV2View view, SVGAImageView imageView) {
            this.viewRef = new WeakReference<>(view);
            this.imageView = imageView;
        }
    }
}
