/*
 * Relays the start and end of the left layout's slide-in, which MonsterAnimator.animateLeftIn
 * attaches, into the processor shared through the singleton as numbered MonsterEvents.
 */
package cn.com.bralavan.hayo.monsterhunting;

import android.view.animation.Animation;

import com.dratavan.xchat_android_core.monsterhunting.SimpleAnimationListener;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterEvent;

/*
 * Posts monster event 11 when the animation starts and event 12 when it ends.
 */
class LeftLayoutInAnimationListener extends SimpleAnimationListener {

    /**
     * Holds the animator whose processor receives each event; animateLeftIn passes itself here.
     */
    final MonsterAnimator animator;
    LeftLayoutInAnimationListener(MonsterAnimator animator) {
        super();
        this.animator = animator;
    }

  @Override public void onAnimationEnd(Animation animation) {
      super.onAnimationEnd(animation);
      // Only subscribers attached to the PublishProcessor at this moment see the end event.
      animator.getProcessor().onNext(new MonsterEvent(12));
  }

  @Override public void onAnimationStart(Animation animation) {
      super.onAnimationStart(animation);
      animator.getProcessor().onNext(new MonsterEvent(11));
  }
}
