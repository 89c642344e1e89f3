package cn.com.bralavan.hayo.monsterhunting;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

/**
 * Plays the monster hunting view animations and posts a MonsterEvent when each one starts and ends.
 */
public class MonsterAnimator {
    /**
     * This is created on the first getProcessor() call and then reused, so every listener posts
     * into the same stream.
     */
    private PublishProcessor<MonsterEvent> processor;
    /**
     * Returns the shared MonsterAnimator instance.
     */
    public static MonsterAnimator getInstance(){
        // The JVM creates the holder's instance once, on first access to InstanceHolder, so no
        // explicit lock is needed here.
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final MonsterAnimator instance = new MonsterAnimator();
    }

    /**
     * The second null test stops two threads that both passed the first test from each creating a
     * processor.
     */
    public PublishProcessor<MonsterEvent> getProcessor() {
        if (processor == null) {
            synchronized (IMNetEaseManager.class) {
                if (processor == null) {
                    // A PublishProcessor delivers only events posted after subscription. Subscribe
                    // before starting an animation or its start event is missed.
                    processor = PublishProcessor.create();
                   processor.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
                }
            }
        }
        return processor;
    }


    /**
     * Plays anim_left_in on the layout, posting events 11 and 12.
     *
     * @param context context used to load the animation
     * @param view    view to be animated
     */
    public void animateLeftIn(Context context, RelativeLayout view) {
        // This uses the same resource as animateLeftInEvents; only the ids differ, 11/12 here
        // versus 7/8, so subscribers tell the callers apart by id.
        Animation rightIn = AnimationUtils.loadAnimation(context, R.anim.anim_left_in);
        rightIn.setAnimationListener(new LeftLayoutInAnimationListener(this));
        // This replaces any animation still attached to the view before the new one starts.
        view.clearAnimation();
        view.startAnimation(rightIn);
    }

    /**
     * Plays anim_left_out on the layout, posting events 13 and 14.
     *
     * @param context context used to load the animation
     * @param view    view to be animated
     */
    public void animateLeftOut(Context context, RelativeLayout view) {
        // This uses the same resource as animateLeftOutEvents; ids 13/14 here versus 9/10 tell the
        // callers apart.
        Animation rightIn = AnimationUtils.loadAnimation(context, R.anim.anim_left_out);
        rightIn.setAnimationListener(new LeftLayoutOutAnimationListener(this));
        view.clearAnimation();
        view.startAnimation(rightIn);
    }

    /**
     * Plays anim_left_in on the layout, posting events 7 and 8.
     *
     * @param context context used to load the animation
     * @param view    view to be animated
     */
    public void animateLeftInEvents(Context context, RelativeLayout view) {
        // Each call loads a fresh Animation and listener, so no two views share one animation
        // instance.
        Animation rightIn = AnimationUtils.loadAnimation(context, R.anim.anim_left_in);
        rightIn.setAnimationListener(new MonsterLayoutInAnimationListener(this));
        view.clearAnimation();
        view.startAnimation(rightIn);
    }

    /**
     * Plays anim_left_out on the layout, posting events 9 and 10.
     *
     * @param context context used to load the animation
     * @param view    view to be animated
     */
    public void animateLeftOutEvents(Context context, RelativeLayout view) {
        Animation rightIn = AnimationUtils.loadAnimation(context, R.anim.anim_left_out);
        rightIn.setAnimationListener(new MonsterLayoutOutAnimationListener(this));
        view.clearAnimation();
        view.startAnimation(rightIn);
    }

    /**
     * Plays anim_bottom_in on the layout, posting events 15 and 16.
     *
     * @param context context used to load the animation
     * @param view    view to be animated
     */
    public void animateBottomIn(Context context, RelativeLayout view) {
        Animation bottomIn = AnimationUtils.loadAnimation(context, R.anim.anim_bottom_in);
        bottomIn.setAnimationListener(new BottomLayoutInAnimationListener(this));
        view.clearAnimation();
        view.startAnimation(bottomIn);
    }

    /**
     * Plays anim_top_in on the text view, posting events 19 and 20.
     *
     * @param context context used to load the animation
     * @param view    view to be animated
     */
    public void animateTopInText(Context context, TextView view) {
        Animation topIn = AnimationUtils.loadAnimation(context, R.anim.anim_top_in);
        topIn.setAnimationListener(new CountDownInAnimationListener(this));
        view.clearAnimation();
        view.startAnimation(topIn);
    }

    /**
     * Plays anim_bottom_out on the layout, posting events 17 and 18.
     *
     * @param context context used to load the animation
     * @param view    view to be animated
     */
    public void animateBottomOut(Context context, RelativeLayout view) {
        Animation bottomOut = AnimationUtils.loadAnimation(context, R.anim.anim_bottom_out);
        bottomOut.setAnimationListener(new BottomLayoutOutAnimationListener(this));
        view.clearAnimation();
        view.startAnimation(bottomOut);
    }

    /**
     * Plays anim_top_in on the image view, posting events 23 and 24.
     *
     * @param context context used to load the animation
     * @param view    view to be animated
     */
    public void animateTopInImage(Context context, ImageView view) {
        // This uses the same resource as animateTopInText; ids 23/24 mark the image view and 19/20
        // the text view.
        Animation topIn = AnimationUtils.loadAnimation(context, R.anim.anim_top_in);
        topIn.setAnimationListener(new ExitButtonInAnimationListener(this));
        view.clearAnimation();
        view.startAnimation(topIn);
    }

    /**
     * Plays anim_top_out on the text view, posting events 21 and 22.
     *
     * @param context context used to load the animation
     * @param view    view to be animated
     */
    public void animateTopOutText(Context context, TextView view) {
        // This uses the same resource as animateTopOutImage; only this text variant posts ids
        // 21/22.
        Animation topOut = AnimationUtils.loadAnimation(context, R.anim.anim_top_out);
        topOut.setAnimationListener(new CountDownOutAnimationListener(this));
        view.clearAnimation();
        view.startAnimation(topOut);
    }

    /**
     * Plays anim_top_out on the image view.
     *
     * @param context context used to load the animation
     * @param view    view to be animated
     */
    public void animateTopOutImage(Context context, ImageView view) {
        Animation topOut = AnimationUtils.loadAnimation(context, R.anim.anim_top_out);
        topOut.setAnimationListener(new MonsterAnimationListener(this));
        view.clearAnimation();
        view.startAnimation(topOut);
    }
}
