/*
 * Relays the start and end of the bottom layout's slide-in, which MonsterAnimator.animateBottomIn
 * attaches, into the processor shared through the MonsterAnimator singleton as numbered
 * MonsterEvents.
 */
package cn.com.bralavan.hayo.monsterhunting;

import android.view.animation.Animation;

import com.dratavan.xchat_android_core.monsterhunting.SimpleAnimationListener;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterEvent;

/*
 * Posts monster event 15 when the animation starts and event 16 when it ends.
 */
class BottomLayoutInAnimationListener extends SimpleAnimationListener{

    /**
     * Holds the animator whose processor receives each event; animateBottomIn passes itself here.
     */
    final MonsterAnimator animator;
    BottomLayoutInAnimationListener(MonsterAnimator animator) {
        super();
        this.animator = animator;
    }

  @Override public void onAnimationEnd(Animation animation) {
      super.onAnimationEnd(animation);
      // A PublishProcessor delivers only to subscribers attached at this moment, so the event is
      // lost if none is listening.
      animator.getProcessor().onNext(new MonsterEvent(16));
  }

  @Override public void onAnimationStart(Animation animation) {
      super.onAnimationStart(animation);
      animator.getProcessor().onNext(new MonsterEvent(15));
  }
}
