/*
 * Shows prize images flying up and fading in over the treasure box. Prizes queued by addPrizes are
 * taken one at a time on a 200 ms main-thread timer. Each image is loaded through Glide into a
 * CoverBitmapTarget, which adds a PrizeParticle to particles and calls start(). draw() then
 * renders the live particles, drops those older than two seconds, and keeps invalidating while any
 * remain. The running flag is shared by draw, start and stop and decides whether the redraw loop
 * continues.
 */
package cn.com.bralavan.hayo.avroom.treasurebox;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.com.bralavan.hayo.R;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.room.bean.PrizeInfo;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PrizeCover extends View {

    private Context context;

    private boolean running;
    private Disposable disposable;
    /**
     * Package-private so CoverBitmapTarget can read it; stays 0 until the first layout calls
     * onSizeChanged, so particles created earlier start from a zero-sized area.
     */
    int viewWidth;
    int viewHeight;
    private int imageSize = ScreenUtil.dip2px(50.0F);
    /**
     * FIFO queue filled by addPrizes and drained one item per timer tick on the main thread.
     */
    private ArrayList<PrizeInfo> pendingPrizes;
    /**
     * Live particles, appended by CoverBitmapTarget and pruned in draw.
     */
    ArrayList<PrizeParticle> particles;

    public PrizeCover(Context context) {
        this(context, null);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    public PrizeCover(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.running = true;
        setup(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the 200 ms timer so it stops touching the queue and Glide once the view is gone.
        if (disposable != null)
            disposable.dispose();
    }

    private void setup(Context context) {
        this.context = context;
        particles = new ArrayList<>();
        pendingPrizes = new ArrayList<>();
        startPrizeQueue();
    }

    /**
     * 每 200ms 取出一个待展示的奖品加载图片，出错后重新开始
     */
    private void startPrizeQueue() {
        // Fires immediately and then every 200 ms, so a batch of ten prizes reaches the screen
        // over about two seconds. Empty ticks are filtered out. Any error subscribes a fresh
        // interval and replaces disposable.
        disposable = Observable.interval(0L, 200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter((Predicate<Long>) tick -> pendingPrizes.size() > 0)
                .subscribe(tick -> {
                    String url = pendingPrizes.get(0).getPrizeImgUrl();
                    if (pendingPrizes.size() > 0)
                        pendingPrizes.remove(0);
                    // An entry with an empty URL is still dequeued but produces no particle.
                    if (!TextUtils.isEmpty(url)) {
                        GlideApp.with(context).asBitmap()
                                .override(imageSize)
                                .load(url)
                                .error(R.drawable.icon_gold)
                                .placeholder(R.drawable.icon_gold)
                                .into(new CoverBitmapTarget(this));
                    }
                }, throwable -> startPrizeQueue());
    }

    public void addPrizes(List<PrizeInfo> prizes) {
        // A null or empty list leaves the queue unchanged.
        if (ListUtils.isListEmpty(prizes))
            return;
        pendingPrizes.addAll(prizes);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // After stop(), or once every particle has expired, frames draw only the base view until
        // start() is called.
        if (!running) return;
        Iterator<PrizeParticle> it = particles.iterator();
        // Cleared before the loop and set again for each particle still in the list, so it stays
        // false only when the list is empty.
        running = false;
        while (it.hasNext()) {
            running = true;
            PrizeParticle particle = it.next();
            // Each particle lives 2000 ms from its construction; older ones are removed while
            // iterating, which the Iterator allows.
            if (System.currentTimeMillis() - particle.getStartTime() > 2 * 1000)
                it.remove();
            else
                particle.draw(canvas);
        }
        // Requesting another frame keeps the animation going without a timer.
        if (running)
            invalidate();
    }

    public void start() {
        running = true;
        invalidate();
    }

    /**
     * Only clears the flag; particles stay in the list and are drawn again after start().
     */
    public void stop() {
        running = false;
    }

}
